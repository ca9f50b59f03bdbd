/*
 * Keeps a list of notification items and gives each one a sequential id on add; execute,
 * executeAsync and kill find the first item with a given id by a linear scan and delegate to it,
 * returning null or false when the id is null or absent. getList returns a reversed copy for
 * newest-first display, while removeAll clears only items that have finished, failed or been
 * killed.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRResponse;

import java.util.ArrayList;
import java.util.Collections;

public class CXRNotificationCenter {

	/**
	 * Last id handed out; it only grows, so ids start at 1 and are not reused after removal.
	 */
	protected int index = 0;

	
	protected ArrayList<CXRNotificationItem> elements = null;

	
	public CXRNotificationCenter(){
		elements = new ArrayList<CXRNotificationItem>();
	}
	

	/**
	 * Restituisce l'id dell'elemento aggiunto
	 */
	public synchronized Integer add(CXRNotificationItem item){
		// Null items get no id and yield null; for others the counter is bumped before use, so the
		// first item gets 1, the second 2.
		if (item!=null){
			index++;
			item.setId(index);
			elements.add(item);
			return index;
		}else return null;
	}
	
	public CXRResponse execute(Integer id){
		if (id!=null && elements!=null){
			for (int i=0; i<elements.size(); i++){
				CXRNotificationItem item = elements.get(i);
				if (item.getId()!=null && item.getId().equals(id)) return item.execute();
			}
			return null;			
		}else return null;
	}
	
	public boolean executeAsync(Integer id){
		if (id!=null && elements!=null){
			for (int i=0; i<elements.size(); i++){
				CXRNotificationItem item = elements.get(i);
				if (item.getId()!=null && item.getId().equals(id)) return item.executeAsync();
			}
			return false;			
		}else return false;
	}	
	
	public boolean kill(Integer id){
		if (id!=null && elements!=null){
			for (int i=0; i<elements.size(); i++){
				CXRNotificationItem item = elements.get(i);
				if (item.getId()!=null && item.getId().equals(id)) return item.kill();
			}
			return false;			
		}else return false;
	}
	
	public boolean isRunning(){
		if (elements!=null){
			for (int i=0; i<elements.size(); i++){
				CXRNotificationItem item = elements.get(i);
				if (item.isRunning()) return true;
			}
			return false;			
		}else return false;
	}
	
	
	public synchronized void remove(CXRNotificationItem item){
		if (item!=null) remove(item.getId());
	}

	
	public synchronized void remove(Integer id){
		if (id!=null && elements!=null){
			for (int i=0; i<elements.size(); i++){
				CXRNotificationItem item = elements.get(i);
				if (item.getId()!=null && item.getId().equals(id)) {
					item.kill();
					elements.remove(i);
				}
			}				
		}
	}

	
	/**
	 * The copy is shallow: reordering it leaves the center's list alone, but the items themselves
	 * are shared.
	 */
	public ArrayList<CXRNotificationItem> getList(){
		if (elements!=null){
			//... Ricarica array al contrario
			ArrayList<CXRNotificationItem> rit = (ArrayList<CXRNotificationItem>) elements.clone();
			Collections.reverse(rit);
			return rit;
		}else return null;
	}	
	
	/**
	 * Returns the live list in insertion order, so changes made through it affect the center.
	 */
	public ArrayList<CXRNotificationItem> getListAscend(){
		return elements;
	}	
	
	public synchronized void removeAll(){
		if (elements!=null){
			ArrayList<CXRNotificationItem> list = (ArrayList<CXRNotificationItem>) elements.clone();
			for (int i=0; i<list.size(); i++){
				CXRNotificationItem item = list.get(i);
				//... Remove degli elementi elaborati o killati
				if ((!item.isRunning() && (item.isElaborato() || item.isElaboratoAuto() )) || item.isKO() || item.isKilled() ){
					elements.remove(item);
				}
			}			
		}
	}
	
	
	// SETTER, GETTER

	public void setOk (CXRNotificationItem item){
		if (elements.contains(item)){

		}
		
	}
	
}
