package com.britevo.xmlrpc.data;

import com.britevo.xmlrpc.ClacXmlRpc;
import com.britevo.xmlrpc.utility.Base64Coder;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.rits.cloning.Cloner;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper of an HashMap in order to simplify the exchange of data between service
 * and client.
 * It provides all functions to support datatype access.
 */
public class CXRDataBlock implements Serializable,Cloneable {
	private static final long serialVersionUID = 8795156827825606393L;

	private static final Logger LOGGER = LoggerFactory.getLogger(CXRDataBlock.class);

	protected HashMap<String,Object> data=null;
	protected ClacXmlRpc cxr=null;
	protected CXRDataBlock father=null;
	
	/**
	*Costruttore di default
	*/
	public CXRDataBlock(){
		setInserted();
	}
	
	public CXRDataBlock(CXRDataBlock dataB){
		// The map is shared with dataB, not copied, and neither father nor cxr is carried over.
		setDataBlock(dataB);
	}
	
	public CXRDataBlock(HashMap<String,Object> dataHashMap){
		// The given map is used as is, with no mark added; a null map leaves data null.
		this.data=dataHashMap;
	}
	
	/**
	 * Restituisce il riferimento al ClacXmlRpc 
	 * @return
	 */
	public ClacXmlRpc getCxr() {
		return cxr;
	}

	/**
	 * Setta il riferimento al ClacXmlRpc 
	 * @param cxr
	 */
	public void setCxr(ClacXmlRpc cxr) {
		// Only the first non-null cxr is kept; later calls cannot replace it.
		if(this.cxr==null)
			this.cxr = cxr;
	}
	
	/**
	 * Costruttore con key e value
	 * @param key è il nome che identifica il dato
	 * @param value è il valore da assegnare
	 */
	public CXRDataBlock(String key, Object value){
		this();
		this.set(key, value);
	}
	
	@Override
	public CXRDataBlock clone(){
		CXRDataBlock returnCXRDB = null;
		try{
			Cloner cloner=new Cloner();
			// The deep clone of this also walks father and cxr; they are then reset on the copy so
			// it shares them with the source.
			returnCXRDB = cloner.deepClone(this);
			if(data!=null){
				// The map is deep-cloned a second time on its own and put in place of the copy
				// from the first pass.
				returnCXRDB.setHashMap(cloner.deepClone(data));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// On failure the copy falls back to a shallow one: the map is new, but its values are
			// shared with the source.
			returnCXRDB = cloneLight();
			if(returnCXRDB!=null){
				LOGGER.warn("Il clone è avvenuto attraverso il metodo clone light: non è quindi deep");
			}
		}
		if(returnCXRDB!=null){
			returnCXRDB.setFather(this.father);
			returnCXRDB.setCxr(this.cxr);
		}
		return returnCXRDB;
	}
	
	public CXRDataBlock cloneLight(){
		CXRDataBlock returnValue=null;
		try{
			returnValue=(CXRDataBlock)super.clone();
			if(data!=null){
				// HashMap.clone copies only the entries, so nested maps and arrays stay shared
				// between source and copy.
				returnValue.setHashMap((HashMap<String, Object>)data.clone());
			}
			
		}
		catch (CloneNotSupportedException e){
			e.printStackTrace();
			throw new RuntimeException();
		}
		return returnValue;
	}
	
	/**
	 * Imposta come hash map interno quello passato come parametro
	 * @param dataB HashMap da settare
	 */
	public void setDataBlock(CXRDataBlock dataB){
		if(dataB!=null)
			data=dataB.getHashMap();
		else
			data=null;
	}
	
	protected void setHashMap(HashMap<String, Object> hashmap) {
		if(hashmap!=null)
			data=hashmap;
		else
			data=null;
	}
	
	/**
	 * data un marcatura U (updated)
	 * @return true se è stata effettuta la markatura false se non si è markato
	 */
	protected boolean setUpdated(){
		if(data==null)
			data=new HashMap<String,Object>();
		//se non ha stato
		if(this.getString("cxr_mark")==null){
			data.put("cxr_mark","U");
			if(father!=null)
				father.setUpdated();
			return true;
		}
		return false;
	}
	
	public boolean isUpdated(){
		String mark=this.getString("cxr_mark");
		return (mark!=null && mark.equalsIgnoreCase("U"));
	}
	
	/**
	 * Assegna la marcatura L (logical deleted)
	 * @return true se è stata effettuta la markatura false se non si è markato
	 */
	protected boolean setLogicalDeleted(){
		if(data==null)
			data=new HashMap<String,Object>();
		
		if(this.getString("cxr_mark")==null || this.isUpdated()){//se non ha stato o e gia U
			data.put("cxr_mark","L");
			if(father!=null)
				father.setUpdated();
			return true;
		}
		else if (this.isInserted()){//se e inserito ci pensa il db
			data.put("cxr_mark","IL");//metto IL e il db in proprio lo capira
			if(father!=null)
				father.setUpdated();
			return true;
		}
		return false;
	}
	
	public boolean isLogicalDeleted(){
		String mark=this.getString("cxr_mark");
		return (mark!=null && mark.equalsIgnoreCase("L"));
	}
	
	/**
	 * data un marcatura D (deleted)
	 * @return true se è stata effettuta la markatura false se non si è markato
	 */
	protected boolean setDeleted(){
		if(data==null)
			data=new HashMap<String,Object>();
		//se non ha stato o stato U oppure stato L allora lo marco eliminato
		if(this.getString("cxr_mark")==null || this.isUpdated() || this.isLogicalDeleted()){
			data.put("cxr_mark","D");
			if(father!=null)
				father.setUpdated();
			return true;
		}
		else if(this.isInserted()){
			data.put("cxr_mark","ID");
			if(father!=null)
				father.setUpdated();
			return true;
		}
		else if(this.isInsertedLogicalDeleted()){
			data.put("cxr_mark","IL");
			if(father!=null)
				father.setUpdated();
			return true;
		}
		return false;
	}
	
	public boolean isDeleted(){
		String mark=this.getString("cxr_mark");
		return (mark!=null && mark.equalsIgnoreCase("D"));
	}
	
	/**
	 * data un marcatura I (inserted)
	 * @return true se è stata effettuta la markatura false se non si è markato
	 */
	protected boolean setInserted(){
		//se non ha stato
		if(data==null)
			data=new HashMap<String,Object>();
		if(this.getString("cxr_mark")==null){
			data.put("cxr_mark","I");
			if(father!=null)
				father.setUpdated();
			return true;
		}
		return false;
	}
	
	public boolean isInserted(){
		String mark=this.getString("cxr_mark");
		return (mark!=null && mark.equalsIgnoreCase("I"));
	}
	
	/**
	 * data un marcatura ID (inserted/deleted) Nota il sistema utente cerca di non farla mai scrivere
	 * ma la sovrascrive con una tra IL e I
	 * @return true se è stata effettuta la markatura false se non si è markato
	 */
	protected boolean setInsertedDeleted(){
		if(data==null)
			data=new HashMap<String,Object>();
		
		if(this.isInserted()){
			data.put("cxr_mark","IL");//metto IL e il db in proprio lo capira
			if(father!=null)
				father.setUpdated();
			return true;
		}
		return false;
	}
	
	public boolean isInsertedDeleted(){
		String mark=this.getString("cxr_mark");
		return (mark!=null && mark.equalsIgnoreCase("ID"));
	}
	
	/**
	 * data un marcatura IL (inserted/logical deleted)
	 * @return true se è stata effettuta la markatura false se non si è markato
	 */
	protected boolean setInsertedLogicalDeleted(){
		if(data==null)
			data=new HashMap<String,Object>();
		
		if(this.isInserted() || this.isInsertedLogicalDeleted()){
			data.put("cxr_mark","ID");//metto ID e il db in proprio lo capira
			if(father!=null)
				father.setUpdated();
			return true;
		}
		return false;
	}
	
	public boolean isInsertedLogicalDeleted(){
		String mark=this.getString("cxr_mark");
		return (mark!=null && mark.equalsIgnoreCase("IL"));
	}
	
	public boolean isUnmodified(){
		return (this.getString("cxr_mark")==null);
	}
	
	/**
	 * Ritorna l'oggetto associato alla variabile passata 
	 * N.B può essere ritornato sia un byte[] che un Object...
	 * @param key identificativo del dato
	 * @return l'oggetto associato o null se non esiste
	 */
	public Object get(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		return data.get(key);
	}
	
	/**
	 * Ritorna la data associato al campo passato
	 * @param key identificativo del dato
	 * @return la data associata al campo passato
	 */
	public Date getDate(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		return DM.convertToDate(data.get(key));
	}
	
	/**
	 * Ritorna la timestamp associata al campo passato
	 * @param key identificativo del dato
	 * @return la timestamp associato al campo passato
	 */
	public Date getTimestamp(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		return DM.convertToTimestamp(data.get(key));
	}
	
	/**
	 * Ritorna la data associata al campo passato e la rimuove
	 * @param key identificativo della data
	 * @return la data associata al campo passato e la rimuove
	 */
	public Date pullDate(String key){
		Date returnDate = getDate(key);
		if(data!=null)
			data.remove(key);
		return returnDate;
	}

	/**
	 * Ritorna l'orario associato al campo passato
	 * @param key identificativo dell'orario
	 * @return l'orario associato al campo passato o null se non esiste
	 */
	public Date getTime(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		return DM.convertToTime(data.get(key));
	}

	/**
	 * Ritorna l'orario associato al campo passato e la rimuove
	 * @param key identificativo dell'orario
	 * @return l'orario associato al campo passato o null se non esiste
	 */
	public Date pullTime(String key){
		Date returnDate = getTime(key);
		if(data!=null)
			data.remove(key);
		return returnDate;
	}

	
	/**
	 * Ritorna l'oggetto associato alla variabile passata 
	 * @param key identificativo del dato
	 * @return l'intero associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	@SuppressWarnings("deprecation")
	public Integer getInteger(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		
		Object value=data.get(key);
		if(value==null)
			return null;
		else{
			if(value instanceof String){
				String val=(String)value;
				// An empty string reads as null rather than failing; any other non-numeric text
				// throws NumberFormatException.
				if(val.equals(""))
					return null;
				else
					return new Integer(val);
			}
			else if(value instanceof Double){
				// Fractional values are truncated toward zero, so 2.9 gives 2 and -2.9 gives -2.
				// Long and BigDecimal values outside the int range wrap around.
				return new Integer(((Double)value).intValue());
			}
			else if(value instanceof Float){
				return new Integer(((Float)value).intValue());
			}
			else if(value instanceof Long){
				return new Integer(((Long)value).intValue());
			}
			else if(value instanceof Boolean){
				// A Boolean reads as 1 or 0, matching the Integer rule in getBoolean.
				return (((Boolean)value).booleanValue())?1:0;
			}
			else if(value instanceof BigDecimal){
				return new Integer(((BigDecimal)value).intValue());
			}
			else
				return (Integer)value;
		}
	}
	
	/**
	 * Ritorna l'oggetto associato alla variabile passata e la cancella 
	 * @param key identificativo del dato
	 * @return l'intero associato al campo passato
	 * @throws ClassCastException 
	 */
	public Integer pullInteger(String key) {
		Integer returnInteger = getInteger(key);
		if (data != null)
			data.remove(key);
		return returnInteger;
	}

	/**
	 * Ritorna il booleano associato al campo passato
	 * I valori contemplati sono TRUE: "true", "1", "T", "V", "S", "si", "Y", "YES", "vero", "on";
	 * FALSE: "false", "0", "", "F", "N", "no", "falso", "off"; qualunque altro valore lancia ClassCastException
	 * @param key identificativo del dato
	 * @return il booleano associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	public Boolean getBoolean(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		Object value=data.get(key);
		if(value==null)
			return null;
		else{
				
			if(value instanceof String){
				String val=(String)value;
				// Text matching ignores case except for "1", "0" and "", which must match exactly.
				if(val.equalsIgnoreCase("true") || val.equals("1") ||
						val.equalsIgnoreCase("T") || val.equalsIgnoreCase("V") || val.equalsIgnoreCase("S") || val.equalsIgnoreCase("si") ||
						val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("YES") || val.equalsIgnoreCase("vero") || val.equalsIgnoreCase("on"))
					return true;
				else if(val.equalsIgnoreCase("false") || val.equals("0") || val.equals("") ||
						val.equalsIgnoreCase("F") || val.equalsIgnoreCase("N") || val.equalsIgnoreCase("no") || val.equalsIgnoreCase("falso") || val.equalsIgnoreCase("off"))	
					return false;
				else
					throw new ClassCastException(key+" = (String)'"+val+"' - Boolean requested.");
			}
			else if(value instanceof Integer){
				Integer val=(Integer)value;
				if(val==1)
					return true;
				else if(val==0)	
					return false;
				else
					throw new ClassCastException(key+" = (Integer)'"+val+"' - Boolean requested.");
			}
			else if(value instanceof Double){
				Double val=(Double)value;
				// Only exact 1 or 0 are accepted; for example 0.5 throws ClassCastException
				// instead of being rounded.
				if(val==1.0)
					return true;
				else if(val==0.0)	
					return false;
				else
					throw new ClassCastException(key+" = (Double)'"+val+"' - Boolean requested.");			
			}
			else if(value instanceof Float){
				Float val=(Float)value;
				if(val==1.0f)
					return true;
				else if(val==0.0f)	
					return false;
				else
				throw new ClassCastException(key+" = (Float)'"+val+"' - Boolean requested.");
			}
			else if(value instanceof BigDecimal){
				BigDecimal val=(BigDecimal)value;
				// compareTo ignores scale, so "1.00" counts as true while equals would not.
				if(val.compareTo(new BigDecimal("1"))==0)
					return true;
				else if(val.compareTo(new BigDecimal("0"))==0)	
					return false;
				else
					throw new ClassCastException(key+" = (BigDecimal)'"+val+"' - Boolean requested.");
			}
			else
				return (Boolean)value;
		}
	}
	
	/**
	 * Ritorna il booleano associato al campo passato e lo elimina
	 * @param key identificativo del dato
	 * @return il booleano associato al campo passato
	 * @throws ClassCastException 
	 */
	public Boolean pullBoolean(String key) {
		Boolean returnBooleal = getBoolean(key);
		if (data != null)
			data.remove(key);
		return returnBooleal;
	}

	/**
	 * Ritorna il double associato al campo passato
	 * @param key identificativo del dato
	 * @return il double associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	public Double getDouble(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		
		Object value=data.get(key);
		if(value==null)
			return null;
		else{			
			if(value instanceof String){
				String val=(String)value;
				if(val.equals(""))
					return null;
				else
					return new Double(val);
			}
			else if(value instanceof Float){
				return new Double(((Float)value).doubleValue());
			}
			else if(value instanceof Integer){
				return new Double(((Integer)value).doubleValue());
			}
			else if(value instanceof Long){
				return new Double(((Long)value).doubleValue());
			}
			else if(value instanceof Boolean){
				return ((Boolean)value).booleanValue()?1.0:0.0;
			}
			else if(value instanceof BigDecimal){
				return new Double(((BigDecimal)value).doubleValue());
			}
			else
				return (Double)value;
		}
	}
	
	/**
	 * Ritorna il double associato al campo passato e lo cancella
	 * @param key identificativo del dato
	 * @return il double associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	public Double pullDouble(String key) {
		Double returnValue = getDouble(key);
		if (data != null)
			data.remove(key);
		return returnValue;
	}

	
	/**
	 * Ritorna il float associato al campo passato
	 * @param key identificativo del dato
	 * @return il float associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	public Float getFloat(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		
		Object value=data.get(key);
		if(value==null)
			return null;
		else{			
			if(value instanceof String){
				String val=(String)value;
				if(val.equals(""))
					return null;
				else
					return new Float(val);
			}
			else if(value instanceof Double){
				return new Float(((Double)value).floatValue());
			}
			else if(value instanceof Integer){
				return new Float(((Integer)value).floatValue());
			}
			else if(value instanceof Long){
				return new Float(((Long)value).floatValue());
			}
			else if(value instanceof Boolean){
				return ((Boolean)value).booleanValue()?1f:0f;
			}
			else if(value instanceof BigDecimal){
				return new Float(((BigDecimal)value).floatValue());
			}
			else
				return (Float)value;
		}
	}
	
	/**
	 * Ritorna il float associato al campo passato e lo cancella
	 * @param key identificativo del dato
	 * @return il float associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	public Float pullFloat(String key) {
		Float returnValue = getFloat(key);
		if (data != null)
			data.remove(key);
		return returnValue;
	}

	
	/**
	 * Ritorna il BigDecimal associato al campo passato
	 * @param key identificativo del dato
	 * @return il BigDecimal associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	public BigDecimal getBigDecimal(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		
		Object value=data.get(key);
		if(value==null)
			return null;
		else{			
			if(value instanceof String){
				String val=(String)value;
				if(val.equals(""))
					return null;
				else
					return new BigDecimal(val);
			}
			else if(value instanceof Integer){
				return new BigDecimal(((Integer)value).intValue());
			}
			else if(value instanceof Long){
				return new BigDecimal(((Long)value).longValue());
			}
			else if(value instanceof Double){
				// The double's shortest decimal form, so a stored 0.1 reads back as 0.1.
				return BigDecimal.valueOf(((Double)value).doubleValue());
			}
			else if(value instanceof Float){
				return new BigDecimal(((Float)value).floatValue());
			}
			else if(value instanceof Boolean){
				return ((Boolean)value).booleanValue()?new BigDecimal("1"):new BigDecimal("0");
			}
			else
				return (BigDecimal)value;
		}
	}
	
	/**
	 * Ritorna il BigDecimal associato al campo passato e la cancella
	 * @param fieldName identificativo del dato
	 * @return il BigDecimal associato al campo passato o null se non esiste
	 * @throws ClassCastException 
	 */
	public BigDecimal pullBigDecimal(String fieldName) {
		BigDecimal returnValue = getBigDecimal(fieldName);
		if (data != null)
			data.remove(fieldName);
		return returnValue;
	}

	/**
	 * Ritorna il String associato al campo passato
	 * @param key identificativo del dato
	 * @return la stringa associata al campo passato
	 */
	public String getString(String key){
		return getString(key, null);
	}
	
	public String getStringDate(String fieldName) {
		ClacXmlRpc cxr = getCxr();
		if (cxr != null) {
			SimpleDateFormat sdf;

			CXRUserInfo userInfo = cxr.getUserInfo();
			String format = null;
			if (userInfo != null)
				format = userInfo.getDateformat();

			if (!SM.isEmpty(format)) {
				sdf = new SimpleDateFormat(format);
			} else {
				sdf = new SimpleDateFormat("yyyy-MM-dd");
				// Falls back to ISO-style yyyy-MM-dd when the user has no date format.
				LOGGER.warn("Formato DATE non trovato usata impostazione di default.");
			}
			// The getDate conversion runs only after the format is chosen, so a missing value
			// still logs the fallback warning.
			Date value = getDate(fieldName);
			if (value == null)
				return null;
			return sdf.format(value);
		}
		LOGGER.error("ATTENZIONE: Formato non applicabile manca cxr (=null). Usare setCxr() su questo CXRDataBlock()");
		// Without cxr the raw string form is returned, unformatted.
		return getString(fieldName);
	}

	public String getStringTime(String fieldName) {
		ClacXmlRpc cxr = getCxr();
		if (cxr != null) {
			SimpleDateFormat sdf;
			CXRUserInfo userInfo = cxr.getUserInfo();
			String format = null;
			if (userInfo != null)
				format = userInfo.getTimeformat();

			if (!SM.isEmpty(format)) {
				sdf = new SimpleDateFormat(format);
			} else {
				sdf = new SimpleDateFormat("HH:mm:ss");
				LOGGER.warn("Formato TIME non trovato usata impostazione di default.");
			}
			// Time text is built from the getDate conversion, not getTime.
			Date value = getDate(fieldName);
			if (value == null)
				return null;
			return sdf.format(value);
		}
		LOGGER.error("ATTENZIONE: Formato non applicabile manca cxr (=null). Usare setCxr() su questo CXRDataBlock()");
		return getString(fieldName);
	}

	public String getStringDateTime(String fieldName) {
		ClacXmlRpc cxr = getCxr();
		if (cxr != null) {
			CXRUserInfo userInfo = cxr.getUserInfo();
			String dateformat = null;
			String timeformat = null;
			if (userInfo != null) {
				dateformat = userInfo.getDateformat();
				timeformat = userInfo.getTimeformat();
			}
			if (SM.isEmpty(dateformat)) {
				dateformat = "yyyy-MM-dd";
				LOGGER.warn("Formato DATE non trovato usata impostazione di default.");
			}
			if (SM.isEmpty(timeformat)) {
				timeformat = "HH:mm:ss";
				LOGGER.warn("Formato TIME non trovato usata impostazione di default.");
			}
			// Example: yyyy-MM-dd and HH:mm:ss give "yyyy-MM-dd HH:mm:ss".
			String dataTimeFormat = dateformat + " " + timeformat;
			SimpleDateFormat sdf = new SimpleDateFormat(dataTimeFormat);

			Date value = getDate(fieldName);
			if (value == null)
				return null;
			return sdf.format(value);
		}
		LOGGER.error("ATTENZIONE: Formato non applicabile manca cxr (=null). Usare setCxr() su questo CXRDataBlock()");
		return getString(fieldName);
	}
	
	/**
	 * Ritorna il String associato al campo passato
	 * @param key identificativo del dato
	 * @param format formato da usare se il dato è una data
	 * @return la stringa associata al campo passato
	 * @throws ClassCastException 
	 */
	public String getString(String key, String format){
		if(data==null)
			return null;
		if(key==null)
			return null;

		// A missing key gives null, but a key present with a null value gives the empty string.
		if (!data.containsKey(key))
			return null;

		Object value=data.get(key);
		if(value==null)
			return "";
		else{			
			if(value instanceof String){
				return (String)value;
			}
			else if(value instanceof Integer){
				return ((Integer)value).toString();
			}
			else if(value instanceof Long){
				return ((Long)value).toString();
			}
			else if(value instanceof Date){
				if(!SM.isEmpty(format)){//se sto restituendo una data ma l'utente mi ha passato un formato di serializzazione specifico
					// Date values use the given format when one is passed; otherwise they go
					// through getStringDate when cxr is set, else they use the Date's own text.
					return new SimpleDateFormat(format).format(getDate(key));
				}else{
					return getCxr()!=null ? getStringDate(key) : value.toString();
				}
			}
			else if(value instanceof Boolean){
				return ((Boolean)value).toString();
			}
			else if(value instanceof Double){
				return ((Double)value).toString();
			}
			else if(value instanceof Float){
				return ((Float)value).toString();
			}
			else if(value instanceof BigDecimal){
				return ((BigDecimal)value).toString();
			}
			else
				return (String)value;
		}
	}
	
	/**
	 * Restituisce il byte[] associato al campo passato
	 * @param key identificativo del dato
	 * @return byte[] associato al campo passato
	 */
	public byte[] getBinary(String key){
		if(data==null)
			return null;
		if(key==null)
			return null;
		
		Object value=data.get(key);
		if(value==null)
			return null;
		else if(value instanceof byte[])
			return (byte[])value;
		else if(value instanceof String) {
			// Strings are treated as base64 because setBinary stores bytes that way; non-base64
			// text makes the decoder fail.
			return Base64Coder.decode((String)value);
		}
		else
			return (byte[])value;
	}
	
	public byte[] pullBinary(String key) {
		byte[] returnValue = getBinary(key);
		if (data != null)
			data.remove(key);
		return returnValue;
	}
	
	public CXRDataBlock setBinary(String key, byte[] value) {
		if(data==null)
			data=new HashMap<String,Object>();
		if(value==null){
			data.put(key,null);
		}
		else{
			// il binario viene memorizzato come stringa base64
			String b64 = new String( Base64Coder.encode(value) );
			data.put(key, b64);
		}
		return this;
	}
	
	public String pullString(String key) {
		String returnString = getString(key);
		if (data != null)
			data.remove(key);
		return returnString;
	}

	/**
	 * Assegna il valore al campo passato
	 * @param key identificativo del campo
	 * @param value valore da assegnare al campo
	 */
	public CXRDataBlock set(String key, Object value) {
		if (SM.isEmpty(key)) {
			return this;
		}
		// Keys starting with table or cxr_ are reserved and are dropped with a warning;
		// setInternal writes without this check.
		if (key.startsWith("table")) {
			LOGGER.warn("Warning CXRDataBlock: '"+key+"' can't be setted 'table*' are all reserved keywords!");
			return this;
		}
		if (key.startsWith("cxr_")) {
			LOGGER.warn("Warning CXRDataBlock: '"+key+"' can't be setted 'cxr_*' are all reserved keywords!");
			return this;
		}
		return setInternal(key, value);
	}
	
	/**
	 * Assegna il valore al campo passato. NON CONTROLLA LA KEY; è utilizzato
	 * all'interno di metodi di CXRDataBlock.
	 * 
	 * @param key
	 *            identificativo del campo
	 * @param value
	 *            valore da assegnare al campo
	 */
	protected CXRDataBlock setInternal(String key, Object value) {
		if(data==null)
			data=new HashMap<String,Object>();
		if(value==null){
			LOGGER.warn("Warning CXRDataBlock: '"+key+"' set to NULL!");
			data.put(key, value);
		}
		else{
			if(value instanceof BigDecimal){
				// BigDecimal values are stored as double, so precision beyond a double is lost on
				// set; getBigDecimal later rebuilds them from that double.
				data.put(key,((BigDecimal)value).doubleValue());
			}
			else if(value instanceof CXRDataBlock){
				CXRDataBlock temp=(CXRDataBlock)value;
				// Only the nested block's HashMap is stored, not the wrapper, so later edits
				// through temp and through this map share the same storage.
				data.put(key, temp.getHashMap());
				// Linking temp to this block makes later marks on temp propagate setUpdated up to
				// this block.
				temp.setFather(this);
			}
			else if(value instanceof CXRDataTable){
				CXRDataTable temp=(CXRDataTable)value;
				data.put(key, temp.getHashMap());
				temp.setFather(this);
			}
			else{
				data.put(key, value);
			}
		}
		// Every successful set marks the block U only when it has no mark yet; a block already
		// marked I, D, L, IL or ID keeps its mark.
		this.setUpdated();
		return this;
	}
	
	/**
	 * Restituisce l'oggetto CXRDataBlock associato all'indice denominato passato
	 * @param key indice della colonna
	 * @return CXRDataBlock associato all'indice passato
	 */
	public CXRDataBlock getCXRDataBlock(String key){
		Object value=this.get(key);
		if(value==null)
			return null;
		if(value instanceof CXRDataBlock) 
			return (CXRDataBlock)value;
		else if(value instanceof com.google.gson.internal.LinkedTreeMap){
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.putAll((com.google.gson.internal.LinkedTreeMap<String, Object>)value);
			return new CXRDataBlock(map);
		}
		else if(value instanceof HashMap) 
			return new CXRDataBlock((HashMap<String, Object>)value);
		else{
			LOGGER.error("CXRDataBlock: '"+key+"' exists but it's not a CXRDataBlock!");
			return null;
		}
	}
	
	/**
	 * Rimuove il dato e lo restituisce
	 * @param key
	 * @return
	 */
	public Object pull(String key){
		return pullInternal(key);
	}
	
	/**
	 * Rimuove il dato e lo restituisce. QUESTO METODO NON CONTROLLA LA KEY e è
	 * utilizzato all'interno di metodi di classe CXRDataBlock.
	 * 
	 * @param key
	 * @return
	 */
	protected Object pullInternal(String key){
		if(data==null)
			return null;
		return data.remove(key);
	}
	
	/**
	 * Rimuove il dato
	 * @param key
	 */
	public void remove(String key){
		this.pull(key);
	}

	/**
	 * Muove il dato identificato con originalKey
	 * in newKey
	 * @param originalKey
	 * @param newKey
	 */
	public Object move(String originalKey, String newKey){
		if(data==null)
			return null;
		// move goes through set, so a reserved newKey drops the value after it has already been
		// removed from originalKey.
		Object value=this.pull( originalKey );
		if( value != null ){
			this.set( newKey, value );
		}
		return value;
	}
	
	/**
	 * Copia il dato identificato con originalKey
	 * in newKey
	 * @param originalKey
	 * @param newKey
	 */
	public Object copy( String originalKey, String newKey ){
		if( this.data == null )
			return null;
		Object value = this.get( originalKey );
		if( value != null ){
			// newKey non viene controllata
			this.setInternal(newKey, value);
		}
		return value;
	}

	
	/**
	 * Converte il tipo in lista di trasmissione per la rete
	 * @return Vector associato al dataList
	 */
	public List<HashMap<String, Object>> getList(){
		Vector<HashMap<String, Object>> v_cxr=new Vector<HashMap<String, Object>>();
		if(data!=null)
			v_cxr.add(data);
		return v_cxr;
	}
	
	/**
	 * Restituisce il numero di colonne del dataBlock
	 * @return numero di colonne
	 */
	public int size(){
		if(data==null)
			return 0;
		return data.size();
	}
	
	/**
	 * Ritorna l'HasMap utilizzata a memorizzare il dataBlock
	 * @return HashMap con il dataBlock
	 */
	public HashMap<String,Object> getHashMap(){
		return data;
	}
	
	/**
	 * Restituisce il riferimento al CXRDataBlock
	 * @return riferimento al CXRDataBlock
	 */
	public CXRDataBlock getCXRDataBlock() {
		CXRDataBlock cxrDataBlock = new CXRDataBlock(data);
		cxrDataBlock.setCxr(getCxr());
		return cxrDataBlock;
	}
	
	protected void setFather(CXRDataBlock father) {
		this.father=father;
	}
	
	/**
	 * Restituisce l'oggetto CXRDataTree associato all'indice denominato passato
	 * @param key indice della colonna
	 * @return CXRDataTree associato all'indice passato
	 */
	public CXRDataTree getCXRDataTree(String key){
		if(data==null)
			return null;
		Object value=data.get(key);
		if(value==null)
			return null;
		else if(value instanceof com.google.gson.internal.LinkedTreeMap){
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.putAll((com.google.gson.internal.LinkedTreeMap<String, Object>)value);
			CXRDataTree dataTree = new CXRDataTree(key, map);
			dataTree.setCxr(getCxr());
			dataTree.setFather(this);
			return dataTree;
		}
		else if(value instanceof HashMap) {
			CXRDataTree dataTree = new CXRDataTree(key, (HashMap<String, Object>)value);
			dataTree.setCxr(getCxr());
			dataTree.setFather(this);
			return dataTree;
		}
		else if(value instanceof CXRDataTree){
			CXRDataTree tree=(CXRDataTree)value;
			tree.setCxr(getCxr());
			tree.setFather(this);
			return tree;
		}
		else if(value instanceof CXRDataBlock){
			// A CXRDataBlock that is not a CXRDataTree fails this cast with ClassCastException.
			CXRDataTree tree=(CXRDataTree)value;
			tree.setCxr(getCxr());
			tree.setFather(this);
			return tree;
		}
		else{
			LOGGER.error("CXRDataBlock: '"+key+"' exists but it's not a CXRDataTree!");
			return null;
		}
	}
	
	/**
	 * Restituisce il dataBlock associato sotto forma di tabella (CXRDataTable)
	 * associato all'indice denominato passato
	 * @param key nome della lista di dati da restituire come tabella
	 * @return CXRDataTable associato all'indice passato
	 */
	public CXRDataTable getCXRDataTable(String key){
		if(data==null)
			return null;
		Object value=data.get(key);
		if(value==null)
			return null;
		else if(value instanceof com.google.gson.internal.LinkedTreeMap){
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.putAll((com.google.gson.internal.LinkedTreeMap<String, Object>)value);
			CXRDataTable dataTable = new CXRDataTable(key, map);
			dataTable.setCxr(getCxr());
			dataTable.setFather(this);
			return dataTable;
		}
		else if(value instanceof HashMap) {
			CXRDataTable dataTable = new CXRDataTable(key, (HashMap<String, Object>)value);
			dataTable.setCxr(getCxr());
			dataTable.setFather(this);
			return dataTable;
		}
		else if(value instanceof CXRDataTable){
			CXRDataTable tree=(CXRDataTable)value;
			tree.setCxr(getCxr());
			tree.setFather(this);
			return tree;
		}
		else if(value instanceof CXRDataBlock){
			// A CXRDataBlock that is not a CXRDataTable fails this cast with ClassCastException.
			CXRDataTable tree=(CXRDataTable)value;
			tree.setCxr(getCxr());
			tree.setFather(this);
			return tree;
		}
		else{
			LOGGER.error("CXRDataBlock: '"+key+"' exists but it's not a CXRDataTable! ("+value.getClass().getName()+" = "+value.toString()+")");
			return null;
		}
	}
		
	/**
	 * Identico a getCXRDataTable(String key)
	 * 
	 * @param key 
	 * @return CXRDataTable associato all'indice passato
	 */
	public CXRDataTable getTable(String key) {
		return getCXRDataTable(key);
	}
	
	@Override
	public String toString(){
		if(data==null)
			return "null";
		return this.data.toString();
	}
	
	/**
	 * Resistituisce l'array di tipo CXRDataArray associtato al nome key
	 * @param key
	 * @return
	 */
	public CXRDataArray getArray(String key) {
		
		if(data==null)
			return null;
		Object value=data.get(key);
		if(value==null)
			return null;
		else if(value instanceof com.google.gson.internal.LinkedTreeMap){
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.putAll((com.google.gson.internal.LinkedTreeMap<String, Object>)value);
			// Unlike tables and trees, the array gets no father, so its marks do not reach this
			// block.
			CXRDataArray ar=new CXRDataArray(key, map);
			ar.setCxr(getCxr());
			return ar;
		}
		else if(value instanceof HashMap) {
			CXRDataArray ar=new CXRDataArray(key, (HashMap<String, Object>)value);
			ar.setCxr(getCxr());
			return ar;
		}
		else if(value instanceof CXRDataArray){
			CXRDataArray ar=(CXRDataArray)value;
			ar.setCxr(getCxr());
			return ar;
		}
		else{
			LOGGER.error("CXRDataBlock: '"+key+"' exists but it's not a CXRDataArray!");
			return null;
		}
	}
	
	/**
	 * Resistituisce il blob di tipo CXRDataBlob associato al nome key
	 * @param key
	 * @return
	 */
	public CXRDataBlob getCXRDataBlob(String key) {
		
		if(data==null)
			return null;
		Object value=data.get(key);
		if(value==null)
			return null;
		else if(value instanceof com.google.gson.internal.LinkedTreeMap){
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.putAll((com.google.gson.internal.LinkedTreeMap<String, Object>)value);
			CXRDataBlob ar=new CXRDataBlob(key, map);
			ar.setCxr(getCxr());
			ar.setFather(this);
			return ar;
		}
		else if(value instanceof HashMap) {
			CXRDataBlob ar=new CXRDataBlob(key, (HashMap<String, Object>)value);
			ar.setCxr(getCxr());
			ar.setFather(this);
			return ar;
		}
		else if(value instanceof CXRDataBlob){
			CXRDataBlob ar=(CXRDataBlob)value;
			ar.setCxr(getCxr());
			ar.setFather(this);
			return ar;
		}
		else if(value instanceof CXRDataBlock){
			// A CXRDataBlock that is not a CXRDataBlob fails this cast with ClassCastException.
			CXRDataBlob ar=(CXRDataBlob)value;
			ar.setCxr(getCxr());
			ar.setFather(this);
			return ar;
		}
		else{
			LOGGER.error("CXRDataBlock: '"+key+"' exists but it's not a CXRDataBlob!");
			return null;
		}
	}
	
	/**
	 * Assegna all'hashmap corrente l'hashmap di una CXRDataTable
	 * @param key
	 * @param table
	 */
	public void setTable(String key, CXRDataTable table) {
		// setInternal is used because the key may start with "table", which set rejects.
		setInternal(key, table.getHashMap());
		table.setFather(this);
	}

	/**
	 * Assegna all'hashmap corrente l'hashmap di una tabella
	 * @param key
	 * @param table
	 */
	public void setTable(String key, HashMap<String, Object> table) {
		setInternal(key, table);
	}
	
	/**
	 * Salva il datablock nella sessione con il nome indicato
	 * @param session
	 * @param blockName
	 * @param cdb
	 * @return
	 */
	public static boolean saveDataBlockIntoSession(HttpSession session, String blockName, CXRDataBlock cdb){
		if(session==null || blockName==null || cdb==null)
			return false;
		// The prefix keeps block attributes apart from other attributes in the session; the same
		// prefix must be used in every session helper here.
		session.setAttribute("com.britevo.cxrj.cxrdatablock."+blockName,  cdb);
		return true;
	}

	/**
	 * Restituisce dalla sessione il datablock salvato con il nome indicato
	 * @param session
	 * @param blockName
	 * @return
	 */
	public static CXRDataBlock getDataBlockFromSession(HttpSession session, String blockName) {
		if (session == null || blockName == null)
			return null;
		return (CXRDataBlock) session.getAttribute("com.britevo.cxrj.cxrdatablock." + blockName);
	}
	
	/**
	 * Distrugge uno DataBlock se c'è nella sessione
	 * @param session Httpsession
	 * @param blockName nome del datablock
	 * @return
	 */
	public static boolean destroyDataBlockFromSession(HttpSession session, String blockName){
		if(session==null || blockName==null)
			return false;
		session.removeAttribute("com.britevo.cxrj.cxrdatablock."+blockName);
		return true;
	}
	
	/**
	 * true se il datablock è presente nella sessione e non nullo
	 * @param session
	 * @param blockName
	 * @return
	 */
	public static boolean existsDataBlockIntoSession(HttpSession session, String blockName) {
		if (session == null || blockName == null)
			return false;
		// A stored null or a missing attribute both give false.
		return (getDataBlockFromSession(session, blockName) != null);
	}

	/**
	 * Setta in un CXRDataTable il paging dei record
	 * 
	 * @param tableName Nome della tabella
	 * @param firstRecord Indice del primo record da mostrare
	 * @param pageSize Numero di record da visualizzare per pagina
	 * @return
	 */
	public Boolean setTablePaging(String tableName, int firstRecord, int pageSize) {
		if (SM.isEmpty(tableName))
			return null;
		CXRDataTable table = getTable(tableName);
		// A missing table is created here so that paging can be set before any rows exist.
		if (table == null) {
			table = new CXRDataTable(tableName);
		}
		table.setFirstRowIndex(firstRecord);
		table.setNumRows(pageSize);
		// Storing the table again marks this block U if it has no mark yet and links the table as
		// a child.
		setTable(tableName, table);
		return true;
	}
	/**
	* Restituisce la serializzazione del pojo (base64)
	* 
	* @param block
	* @return
	*/
	public static String getBlockSerializedBase64(CXRDataBlock block) {
		String serialized = null;
			if (block != null) {
			try {
				// Serialization failures, including out of memory, are only printed, and the
				// result is then null.
				serialized = Base64Coder.toString(block);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (java.lang.OutOfMemoryError ome) {
				ome.printStackTrace();
			}
		}
		return serialized;
	}
	
	/**
	* Restituisce la serializzazione del pojo (json)
	* 
	* @param block
	* @return
	*/
	public static String getBlockSerializedJson(CXRDataBlock block) {
		String serialized = null;
			if (block != null) {
		Gson gson = new Gson();
		try {
				// Gson also sees the cxr and father fields, so a father chain gets serialized
				// along with the block.
				serialized = gson.toJson(block);
			} catch (Exception e) {
				e.printStackTrace();
				LOGGER.error("Errore nella serializzazione del block, exit");
			}
		}
		return serialized;
	}
}
