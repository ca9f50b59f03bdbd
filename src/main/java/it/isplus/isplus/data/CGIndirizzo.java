package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

/**
 * Postal address with an optional GPS point and polygons, stored as keys of a data block.
 */
public class CGIndirizzo extends CGData {

	/**
	 * Wraps the given block; the fields read and written below are that block's keys.
	 */
	public CGIndirizzo(CXRDataBlock dati) {
		super();
		setDataBlock(dati);
	}
	public CGIndirizzo() {
		super();
	}
	/**
	 * Prendere il codice dell'indirizzo.
	 * 
	 * @return
	 */
	public String getCode() {
		return getString("code");
	}
	
	/**
	 * Settare il codice dell'indirizzo (anche vuoto). 
	 * 
	 */
	public void setCode(String value) {
this.set("code", value);
	}
	
	/**
	 * Prendere la via/indirizzo.
	 * 
	 * @return
	 */
	public String getIndirizzo() {
		return getString("indirizzo");
	}

	/**
	 * Settare la via/indirizzo (anche vuoto). 
	 * 
	 * @param value
	 */
	public void setIndirizzo(String value) {
		this.set("indirizzo", value);
	}
	
	/**
	 * Prendere il cap.
	 * 
	 * @return
	 */
	public String getCap() {
		return getString("cap");
	}

	/**
	 * Settare il cap (anche vuoto). 
	 * 
	 * @param value
	 */
	public void setCap(String value) {
		this.set("cap", value);
	}
	
	/**
	 * Prendere il comune.
	 * 
	 * @return
	 */
	public String getComune() {
		return getString("comune");
	}

	/**
	 * Settare il comune (anche vuoto). 
	 * 
	 * @param value
	 */
	public void setComune(String value) {
		this.set("comune", value);
	}
	
	/**
	 * Prendere la provincia.
	 * 
	 * @return
	 */
	public String getProv() {
		return getString("prov");
	}

	/**
	 * Settare la provincia (anche vuoto). 
	 * 
	 * @param value
	 */
	public void setProv(String value) {
		this.set("prov", value);
	}
	
	/**
	 * Prendere la nazione.
	 * 
	 * @return
	 */
	public String getNazione() {
		return getString("nazione");
	}

	/**
	 * 	Settare la nazione (anche vuoto). 
	 * 
	 * @param value
	 */
	public void setNazione(String value) {
		this.set("nazione", value);
	}
	
	/**
	 * Prendere la descrizione dell'indirizzo.
	 * 
	 * @return
	 */
	public String getDescrizione() {
		return getString("descrizione");
	}

	/**
	 * Settare la descrizione dell'indirizzo (anche vuota). 
	 * 
	 * @param value
	 */
	public void setDescrizione(String value) {
		this.set("descrizione", value);
	}
	
	/**
	 * Prendere la latitudine GPS del punto.
	 * 
	 * @return
	 */
	public Double getGPSLatitude() {
		// Null when the coordinate is absent or cannot be read as a double; the value is read
		// twice.
		if(getDouble("gps_latitude")== null){
			return null;
		}
		return getDouble("gps_latitude");
	}
	
	/**
	 * Settare la latitudine GPS del punto.
	 * 
	 * @param value
	 */
	public void setGPSLatitude(double value) {
		// Takes a primitive double, so a coordinate cannot be cleared to null through this setter.
		this.set("gps_latitude", value);
	}
	
	/**
	 * Prendere la latitudine GPS del punto.
	 * 
	 * @return
	 */
	public String getGPSLatitudeString() {
		// Raw string form of the stored value, for callers that need it without numeric
		// conversion.
		return getString("gps_latitude");
	}
	
	/**
	 * Prendere la longitudine GPS del punto.
	 * 
	 * @return
	 */
	public Double getGPSLongitude() {
		if(getDouble("gps_longitude")== null){
			return null;
		}
		return getDouble("gps_longitude");
	}

	/**
	 * Settare la longitudine GPS del punto.
	 * 
	 * @param value
	 */
	public void setGPSLongitude(double value) {
		this.set("gps_longitude", value);
	}
	
	/**
	 * Prendere la longitudine GPS del punto.
	 * 
	 * @return
	 */
	public String getGPSLongitudeString() {
		return getString("gps_longitude");
	}
	
	/**
	 * Prendere la tabella dei poligoni GPS.
	 * Ogni riga contiene un blocco dati con parametro "geom" e dentro
	 * la tabella dei punti del poligono
	 * @return
	 */
	public CXRDataTable getTableGPSPolygon() {
		// Never returns null: an absent polygon table gives a new empty table that is not stored.
		if(getCXRDataTable("gps_polygon") == null){
			return new CXRDataTable();
		}
		return getCXRDataTable("gps_polygon");
	}
	
	/**
	 * Settare la tabella dei poligoni GPS.
	 * Ogni riga deve contenere un blocco dati con parametro "geom" e dentro
	 * la tabella dei punti del poligono
	 * @param table
	 */
	public void setTableGPSPolygon(CXRDataTable table) {
		this.set("gps_polygon", table);
	}
	/**
	 * Ritorna il numero di poligoni contenuti nell'indirizzo
	 * @return
	 */
	public int getNumGPSPolygon(){
		// Zero when no polygon table is stored.
		return getTableGPSPolygon().getNumRows();
	}
	/**
	 * Ritorna un poligono contenuto all'interno dell'indirizzo
	 * @param index: indice del poligono all'interno dell'indirizzo
	 * @return la tabella dei punti del poligono
	 */
	public CXRDataTable getSingleGPSPolygon(int index){
		CXRDataTable polygonTable = getTableGPSPolygon();  
		// Always false, since getTableGPSPolygon never returns null. How getRow treats an index
		// out of range decides what happens then.
		if( polygonTable  == null){

			return null;
		}else{

			CXRDataBlock currentPolygon = polygonTable.getRow(index);

			if(currentPolygon == null){

				return null;

			}else{
				// Each polygon row keeps its points as a table under "geom"; null if that key is
				// absent.
				return currentPolygon.getCXRDataTable("geom");	
			}
		}
	}
 
	/**
	 * Prendi il blocco dati contenente le proprietà relative a line_size
	 * line_color e area_color del poligono
	 */
	public CXRDataBlock getGPSPolygonProps(){
		return getCXRDataBlock("gps_polygon_props");
	}
	/**
	 * Setta il blocco dati contenente le proprietà del poligono relative a line_size
	 * line_color e area_color del poligono
	 */
	public void setGPSPolygonProps(CXRDataBlock value){
		this.set("gps_polygon_props", value);
	}
	
	/**
	 * Prendo il valore line_size della linea
	 * esterna del poligono 
	 */
	public Float getGPSPolygonLineSize(){
		// Null when there are no props or when line_size cannot be read as a float; read errors
		// are logged, not thrown.
		if(getGPSPolygonProps()== null){
			return null;
		}else{
			Float size=null;
			try {
				 size= getGPSPolygonProps().getFloat("line_size");
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			return size;
		}
		
	}
	
	/**
	 * Prendo il colore di riempimento del poligono
	 * 
	 */
	public String getGPSPolygonAreaColor(){
		// "" when there are no props, but null when props exist without area_color.
		if(getGPSPolygonProps()== null){
			return "";
		}else{

			return getGPSPolygonProps().getString("area_color");
			
		}
	}

	/**
	 * Prendo il colore della linea esterna del poligono
	 *  
	 */
	public String getGPSPolygonLineColor(){
		// Same rule as the area colour: "" without props, possibly null with them.
		if(getGPSPolygonProps()== null){
			return "";
		}else{
			return getGPSPolygonProps().getString("line_color");
		}
	}
	
	/**
	 * Nome associato al poligono
	 * @return
	 */
	public String getGPSPolygonName(){
		return getString("gps_polygon_name");
	}

	
	/**
	* Nome associato al poligono
	* @param value
	*/
	public void setGPSPolygonName(String value){
		set("gps_polygon_name", value);
	}
	
	/**
	 * Tipo del poligono
	 * @return
	 */
	public String getGPSPolygonType(){
		return getString("gps_polygon_type");
	}
	
	/**
	 * Tipo del poligono
	 * @param value
	 */
	public void setGPSPolygonType(String value){
		set("gps_polygon_type", value);
	}
		

	/**
	 * Prendere il titolo dell'indirizzo
	 * 
	 * @return
	 */
	public String getTitleToShow() {
		return getString("title_to_show");
	}

	/**
	 * Settare il titolo dell'indirizzo (anche vuoto). 
	 * 
	 * @param value
	 */
	public void setTitleToShow(String value) {
		this.set("title_to_show", value);
	}
	
	/**
	 * An address is valid only when street, postal code and comune are all non-empty. Province,
	 * country and GPS are not checked.
	 */
	public boolean isValid (){
		if(SM.isEmpty(getIndirizzo()))return false;
		if(SM.isEmpty(getCap()))return false;
		if(SM.isEmpty(getComune()))return false;
		return true;
	}
	 
}
