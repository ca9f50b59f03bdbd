/*
 * Checks whether a role type code appears in the block's "roletypes" table. The first call that
 * finds the table builds a map of the non-empty codes in its rows. Later calls only look up that
 * map, and clones get a shallow copy of it.
 */
package com.britevo.xmlrpc.data;

import com.britevo.xmlrpc.utility.SM;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CXRRoleTypes extends CXRDataBlock {

	private static final long serialVersionUID = 79435437712154600L;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CXRRoleTypes.class);
	
	/**
	 * It stays null until hasRoleType first runs with the table present. After that it is not
	 * refilled here.
	 */
	protected HashMap<String, String> roletypes = null;
	
	protected CXRDataTable getTableRoles() {
		return this.getTable("roletypes");
	}

	// CLONE
	public CXRRoleTypes clone() {
		return addExtraFieldsToClonedBlock((CXRRoleTypes) super.clone()); 
	}
	
	public CXRRoleTypes cloneLight() {
		return addExtraFieldsToClonedBlock((CXRRoleTypes) super.cloneLight()); 
	}
	
	private CXRRoleTypes addExtraFieldsToClonedBlock(CXRRoleTypes o) {
		if(o != null) {
			if(this.roletypes != null) o.roletypes = (HashMap<String, String>) this.roletypes.clone();
		}
		return o;
	}

	public boolean hasRoleType(String code) {
		CXRDataTable roleTypesTable = this.getTableRoles();
		// Without the table the answer is false and no cache is built, so a later call can still
		// build it.
		if(roleTypesTable == null) return false;
		
		if(this.roletypes == null) {
			this.roletypes = new HashMap<String, String>();
			for(int i=0; i<roleTypesTable.getNumRows(); i++) {
				CXRDataBlock row = roleTypesTable.getRow(i);
				if(row != null) {
					String role_type_code = row.getString("code");
					LOGGER.debug("code = "+role_type_code);
					// Empty codes are skipped and repeated codes collapse into one key. Lookup
					// uses the exact code, so a null or unknown code returns false.
					if(SM.isEmpty(role_type_code)) {
						
					}else{
						this.roletypes.put(role_type_code, "T");
					}
				}
			}
		}
		String res = this.roletypes.get(code);
		return (res != null && res.equalsIgnoreCase("T") ? true : false);
	}
}
