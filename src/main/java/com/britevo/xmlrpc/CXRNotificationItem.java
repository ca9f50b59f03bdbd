/*
 * Tracks one server call through a status code: null means not started, setRunning moves it to R
 * and stamps the start, setReady moves R to D and stamps the end, and setKO or kill move it to K.
 * execute runs the call inline and sets D or K from the response, while executeAsync registers the
 * item itself as the callback so responseReceived sets the final status later. Each item runs at
 * most once.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import java.util.Date;
import java.util.HashMap;

public class CXRNotificationItem implements CXRAsync {

	private ClacXmlRpc cxr = null;
	
	//... Informazioni principali
	private Integer id = null;
	private String name = null;
	private String type = null;
	private String descr = null;
	private String icon = null;		// ... Specifica l'icona da caricare

	/**
	 * Checks compare case-insensitively, and the single code K answers both isKO and isKilled.
	 */
	private String status = null;	// ... R=Running, D=Ready, E=Elaborato, EA=Elaborato auto, K=KO/Killed
	
	private CXRNotificationElabora data = null;
	
	// ... Body del processo
	private String method = null;
	private CXRRequest request = null;
	private CXRResponse response = null;
	
	// ... Timing del processo
	private Date creationDate = null;
	private Date startDate = null;
	private Date endDate = null;
	private Long timeoutSecs = null;
	
	// ... Progressivo delle chiamate Async
	private Long idAsync = null;
	
	// ... Valori aggiuntivi associati all'elemento
	private HashMap<String,Object> infos = null;
	
	
	public CXRNotificationItem (ClacXmlRpc cxr){
		this.cxr = cxr;
		this.creationDate = new Date();
	}

	/**
	 * Only a running item can be killed; any other status returns false and is left unchanged.
	 */
	public boolean kill(){
		if (!isRunning()){
			return false;
		}else{
			setKilled();
			return true;
		}
	}
	
	public Object getValue (String key){
		if (infos == null){
			return null;
		}else{
			return infos.get(key);
		}
	}
	
	public void setValue (String key, Object value){
		// The map is created on the first setValue, so getValue returns null for every key before
		// that.
		if (infos == null) infos = new HashMap<String,Object>();
		infos.put(key, value);
	}
	
	public CXRResponse getResponse (){
		return response;
	}
	
	/**
	 * Permette di eseguire la chiamata sincrona
	 */
	public CXRResponse execute(){

		// Any call on an already started item returns null without contacting the server.
		if (isNotStarted()){
			setRunning();
			
			if (	cxr != null 
					&& method != null){
				
				if (getRequest()==null){
					response = cxr.execute(method, true);
				}else{
					response = cxr.execute(method, request, true, 5);
				}
				
				//... Check del KO 
				if (response != null && response.isError()) 
					setKO();
				else
					setReady();
			}
			
			return response;
		}else
			return null;
	}

	public boolean executeAsync(){
		
		// Returns true once the call is handed to the client; the status then stays R until
		// responseReceived runs.
		if (isNotStarted()){
			setRunning();
			
			if (	cxr != null 
					&& method != null){
				
				if (getRequest()==null){
					idAsync = cxr.executeAsync(this, method);
				}else{
					idAsync = cxr.executeAsync(this, method, request);
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	public void setElaborato(){
		// Only D or EA can become E, and only D can become EA, so a K item never counts as
		// processed.
		if (isReady() || isElaboratoAuto()){
			status = "E";
		}
	}

	public boolean isElaborato(){
		return (status != null && status.equalsIgnoreCase("E"));
	}

	public void setElaboratoAuto(){
		if (isReady()) status = "EA";
	}
	
	public boolean isElaboratoAuto(){
		return (status != null && status.equalsIgnoreCase("EA"));
	}	
	
	public void setKO(){
		if (isRunning() || isReady()) status = "K";
	}
	
	public boolean isKO(){
		return (status != null && status.equalsIgnoreCase("K"));
	}
	
	public void setTimeout(Long secs){
		timeoutSecs = secs;
	}
	
	public Long getRunningSeconds(){
		if (isNotStarted()){
			return null;
		}else if (startDate != null && endDate != null){
			// getTime values are milliseconds, so a start at 1000 and an end at 3500 yields 2500;
			// setKO leaves the end unset, so items it finished return null.
			return (endDate.getTime() - startDate.getTime());
		}else{
			return null;
		}
	}

	public boolean isRunning(){
		return (status != null && status.equalsIgnoreCase("R"));
	}
	
	public synchronized void setRunning(){
		if (isNotStarted()){
			status = "R";
			startDate = new Date();
		}
	}

	
	public boolean isNotStarted(){
		return status == null;
	}
	
	public boolean isReady(){
		return (status != null && status.equalsIgnoreCase("D"));
	}
	
	
	public synchronized void setReady(){
		if (isRunning()){
			status = "D";
			endDate = new Date();
		}
	}
	
	public boolean isKilled(){
		return (status != null && status.equalsIgnoreCase("K"));
	}
	
	private synchronized void setKilled(){
		if (isRunning()){
			status = "K";
			endDate = new Date();
		}
	}
	
	
	// SETTER, GETTER

	public Integer getId() {
		return id;
	}

	protected void setId(Integer id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	protected String getStatus() {
		return status;
	}

	protected void setStatus(String status) {
		this.status = status;
	}

	public Double getPercent(){

		// Not started and K give 0.0, D gives 1.0, and R, E and EA all fall through to 0.5.
		if (isNotStarted()) return 0.0; 
		else if (isKilled()) return 0.0;
		else if (isReady()) return 1.0;
		else if (isRunning()) return 0.5;
		else return 0.5;
	}

	public CXRNotificationElabora getData() {
		return data;
	}

	public void setData(CXRNotificationElabora data) {
		this.data = data;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		// Only the first assignment counts: once method is non-null later calls are ignored, and
		// setRequest follows the same rule.
		if (this.method == null) this.method = method;
	}

	public CXRRequest getRequest() {
		return request;
	}

	public void setRequest(CXRRequest request) {
		if (this.request == null) this.request = request;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void responseReceived(Long asyncCode, CXRResponse response) {
		this.response = response;

		//... Check del KO 
		if (this.response != null && this.response.isError())
			setKO();
		else
			setReady();
		
	}
	
}
