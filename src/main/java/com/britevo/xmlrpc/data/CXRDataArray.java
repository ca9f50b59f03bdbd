/*
 * Keyed data block that also carries a name, which both clone methods copy onto the new block.
 * addFromObjectArray fills entries from a list using index-based keys.
 */
package com.britevo.xmlrpc.data;

import java.util.ArrayList;
import java.util.HashMap;

public class CXRDataArray extends CXRDataBlock {
	
	private static final long serialVersionUID = 7983068116012024108L;

	protected String name;	// Nome dell'array

	public CXRDataArray() {
		super();
		this.name = null;
	}
	
	public CXRDataArray(String arrayName) {
		super();
		this.name = null;
		setName(arrayName);
	}
	
	public CXRDataArray(String arrayName, HashMap<String, Object> data) {
		super(data);
		this.name = null;
		setName(arrayName);
	}
	
	public CXRDataArray(String arrayName, CXRDataBlock dataBlock) {
		this(arrayName, dataBlock.getHashMap());
	}
	
	@Override
	public CXRDataArray clone() {
		// The name field is not part of the inherited data, so it is copied onto the clone by
		// hand.
		CXRDataArray result = (CXRDataArray)super.clone();
		
		result.name = this.name;

		return setExtraFieldsToClonedBlock(result);
	}
	
	@Override
	public CXRDataArray cloneLight() {
		return setExtraFieldsToClonedBlock((CXRDataArray)super.cloneLight());
	}	

	private CXRDataArray setExtraFieldsToClonedBlock(CXRDataArray block) {
		if (block != null) {
			block.name = this.name;
		}
		
		return block;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String value) {
		name = value;
	}
	
	public void addFromObjectArray(ArrayList<Object> objectArray) {
		addFromObjectArray(objectArray, null);
	}
	public void addFromObjectArray(ArrayList<Object> objectArray, String prefix) {
		int num, i;
		
		if (objectArray == null) {
			return;
		}
		
		num = objectArray.size();
		if (num <= 0) {
			return;
		}
		
		if (prefix == null) {
			prefix = "";
		}
		
		// Keys are the prefix plus the index: with prefix "item" and three elements the keys are
		// item0, item1 and item2; a null prefix gives "0", "1" and "2".
		for (i = 0;i < num;i++) {
			set(prefix + i, objectArray.get(i));
		}
	}
}
