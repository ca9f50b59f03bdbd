/*
 * Answers whether a function entrypoint or a package code is available, using the "functions" and
 * "pacchetti" tables held in this data block. Each check builds a lookup map from its table on the
 * first call where the table exists. Later calls only look up that map, and nothing here rebuilds
 * it when the table changes. Clones get their own copies of any maps already built.
 */
package com.britevo.xmlrpc.data;

import com.britevo.xmlrpc.utility.SM;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CXRFunctions extends CXRDataBlock {

	private static final long serialVersionUID = 1429682281709776378L;

	private static final Logger LOGGER = LoggerFactory.getLogger(CXRFunctions.class);
	
	/**
	 * Cache of entrypoints from visible and enabled rows. It stays null until isFunctionAvailable
	 * first runs with the table present.
	 */
	protected HashMap<String, String> functions = null;
	/**
	 * Cache of non-empty package codes. It stays null until isPacchettoAvailable first runs with
	 * the table present.
	 */
	protected HashMap<String, String> pacchetti = null;
	
	protected CXRDataTable getTablePacchetti() {
		return this.getTable("pacchetti");
	}
	
	protected CXRDataTable getTableFunctions() {
		return this.getTable("functions");
	}

	// CLONE
	@Override
	public CXRFunctions clone() {
		return setExtraFieldsToClonedBlock((CXRFunctions) super.clone()); 
	}

	@Override
	public CXRFunctions cloneLight() {
		return setExtraFieldsToClonedBlock((CXRFunctions) super.cloneLight()); 
	}
	
	/**
	 * Gives the clone shallow copies of the built caches, so filling or changing one block's map
	 * does not touch the other's. A cache that is still null is left as the clone already has it.
	 */
	private CXRFunctions setExtraFieldsToClonedBlock(CXRFunctions o) {
		if(o != null) {
			if(this.functions != null) o.functions = (HashMap<String, String>) this.functions.clone();
			if(this.pacchetti != null) o.pacchetti = (HashMap<String, String>) this.pacchetti.clone();
		}
		return o;
	}
	
	// MAPPING
	public boolean isFunctionAvailable(String entrypoint) {
		
		CXRDataTable functionsTable = this.getTableFunctions();
		
		// With no table the answer is false and no cache is built, so a later call can still build
		// one once the table exists.
		if(functionsTable == null) return false;
		
		if(this.functions == null) {
			this.functions = new HashMap<String, String>();
			for(int i=0; i<functionsTable.getNumRows(); i++) {
				CXRDataBlock row = functionsTable.getRow(i);
				if(row != null) {
					String function_entrypoint = row.getString("function_entrypoint");
					Boolean visible = row.getBoolean("visible");
					Boolean enabled = row.getBoolean("enabled");
					LOGGER.debug("function_entrypoint = "+function_entrypoint);
					LOGGER.debug("visible = "+visible);
					LOGGER.debug("enabled = "+enabled);
					// A row is kept only if it has a non-empty entrypoint and both flags are
					// Boolean true; a null flag counts as false. For example, visible=true with
					// enabled=null is skipped.
					if(SM.isEmpty(function_entrypoint) || visible == null || !visible || enabled == null || !enabled) {
						
					}else{
						LOGGER.debug("function "+function_entrypoint+" INSERTED");
						this.functions.put(function_entrypoint, "T");
					}
				}
			}
		}
		// The lookup matches the exact key. An entrypoint that is absent, or null, gets null from
		// the map and returns false.
		String res = this.functions.get(entrypoint);
		return (res != null && res.equalsIgnoreCase("T") ? true : false);
	}

	public boolean isPacchettoAvailable(String code) {
		
		CXRDataTable pTable = this.getTablePacchetti();
		
		// A missing table gives false and leaves the cache unbuilt, as in isFunctionAvailable.
		if(pTable == null) return false;
		
		if(this.pacchetti == null) {
			this.pacchetti = new HashMap<String, String>();
			for(int i=0; i<pTable.getNumRows(); i++) {
				CXRDataBlock row = pTable.getRow(i);
				if(row != null) {
					String pacchetto_code = row.getString("code");
					LOGGER.debug("pacchetto_code = "+pacchetto_code);
					// Rows with an empty code are skipped, and repeated codes collapse into one
					// key.
					if(SM.isEmpty(pacchetto_code)) {
						
					}else{
						this.pacchetti.put(pacchetto_code, "T");
					}
				}
			}
		}
		String res = this.pacchetti.get(code);
		return (res != null && res.equalsIgnoreCase("T") ? true : false);
	}
	
}
