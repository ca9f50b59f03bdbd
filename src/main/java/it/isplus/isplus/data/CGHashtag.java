package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.HashMap;

/**
 * Hashtag record, with its data kept under data_name "hashtag". The constructor always sets its
 * type to "HASHTAG".
 */
public class CGHashtag extends CGDataWithLinks {

	/**
	 * Fixed so that serialized instances stay compatible while the class changes.
	 */
	private static final long serialVersionUID = 7378388783302688078L;

	/**
	 * setType must come after data_name is set, because it writes through getDati().
	 */
	public CGHashtag(){
		this.data_name = "hashtag";
		this.setType("HASHTAG");
	}
	
	/**
	 * Prendere il nome dell'oggetto censito
	 * @return
	 */
	public String getName() {
		return getDati().getString("name");
	}
	
	/**
	 * Settare il nome dell'oggetto censito
	 */
	public void setName(String value) {
		getDati().set("name", value);
	}
	
	/**
	 * Prendere la label dell'oggetto censito
	 * @return
	 */
	public String getLabel() {
		return getDati().getString("label");
	}
	
	/**
	 * Setta la label dell'oggetto censito
	 */
	public void setLabel(String value) {
		getDati().set("label", value);
	}
	
	/**
	 * Prendere il nome completo dell'oggetto censito
	 * @return
	 */
	public String getFullname() {
		return getDati().getString("full_name");
	}
	
	/**
	 * Settare il nome completo dell'oggetto censito
	 */
	public void setFullname(String value) {
		getDati().set("full_name", value);
	}
	
	/**
	 * Prendere l'url RSS Atom
	 * @return
	 */
	public String getRSSAtomUrl() {
		return getDati().getString("rssurl_atom");
	}
	
	/**
	 * Settare l'url RSS Atom
	 */
	public void setRSSAtomUrl(String value) {
		getDati().set("rssurl_atom", value);
	}
	
	/**
	 * Prendere l'url RSS 1
	 * @return
	 */
	public String getRSS1Url() {
		return getDati().getString("rssurl_rss1");
	}
	
	/**
	 * Settare l'url RSS 1
	 */
	public void setRSS1Url(String value) {
		getDati().set("rssurl_rss1", value);
	}
	
	/**
	 * Prendere l'url RSS 2
	 * @return
	 */
	public String getRSS2Url() {
		return getDati().getString("rssurl_rss2");
	}
	
	/**
	 * Settare l'url RSS 2
	 */
	public void setRSS2Url(String value) {
		getDati().set("rssurl_rss2", value);
	}
	
	/**
	 * Prendere la descrizione dell'oggetto
	 * @return
	 */
	public String getDescrizione() {
		return getDati().getString("descr");
	}
	
	/**
	 * Setta la descrizione dell'oggetto
	 */
	public void setDescrizione(String value) {
		getDati().set("descr", value);
	}
	
	/**
	 * Numero ordine.
	 * Prendere il numero d'ordine dell'oggetto censito
	 * @return
	 */
	public String getOrderNumber() {
		return getDati().getString("order_number");
	}
	
	/**
	 * Settare il numero d'ordine dell'oggetto censito
	 */
	public void setOrderNumber(String value) {
		getDati().set("order_number", value);
	}
	
	/**
	 * Prendere chi può vedere l'oggetto
	 * @return
	 */
	public String getVisibleBy() {
		return getDati().getString("visible_by");
	}
	
	/**
	 * Settare chi può vedere l'oggetto
	 */
	public void setVisibleBy(String value) {
		getDati().set("visible_by", value);
	}
	
	/**
	 * Prendere chi può pubblicare l'oggetto
	 * @return
	 */
	public String getPublishableBy() {
		return getDati().getString("publishable_by");
	}
	
	/**
	 * Settare chi può pubblicare l'oggetto
	 */
	public void setPublishableBy(String value) {
		getDati().set("publishable_by", value);
	}
	
	/**
	 * ID news di aggiornamento notizie per follow.
	 * Prendere il parametro "id_news" per gestire l'aggiornamento delle notizie per follow.
	 * @return
	 */
	public String getFollownewsNewsIdNews() {
		return getDati().getString("follownews_news_id_news");
	}
	
	/**
	 * ID news di aggiornamento notizie per follow.
	 * Settare il parametro "id_news" per gestire l'aggiornamento delle notizie per follow.
	 */
	public void setFollownewsNewsIdNews(String value) {
		getDati().set("follownews_news_id_news", value);
	}
	
	/**
	 * Numero notizie di aggiornamento per follow.
	 * Prendere il numero di notizie da aggiornare per follow.
	 * @return
	 */
	public Integer getFollownewsNewsCount() {
		// Returns the stored Integer, which can be null when the server omitted the count.
		return getDati().getInteger("follownews_news_count");
	}
	
	/**
	 * Numero notizie di aggiornamento per follow.
	 * Settare il numero di notizie da aggiornare per follow.
	 */
	public void setFollownewsNewsCount(Integer value) {
		getDati().set("follownews_news_count", value);
	}
	
	/**
	 * Home di default
	 * @return
	 */
	public String getHomeDefault() {
		return getDati().getString("home_default");
	}
	
	/**
	 * Home di default
	 */
	public void setHomeDefault(String value) {
		getDati().set("home_default", value);
	}

	public String getColor() {
		return getDati().getString("color");
	}

	public void setColor(String value) {
		 getDati().set("color",value);
	}
	/**
	 * Any value that is not a HashMap, including a missing one, gives a new empty map. Edits to
	 * that map are not stored unless setListStyleProperties is called.
	 */
	public HashMap<String, Object> getListStyleProperties(){
		if(getDati().get("list_style_properties") instanceof HashMap){
			// Unchecked cast: the keys and values of the stored map are not verified.
			return (HashMap<String, Object>) getDati().get("list_style_properties");
		}else{
			return new HashMap<String, Object>();
		}
	
	}
	
	public void setListStyleProperties(HashMap<String, Object> value) {
		getDati().set("list_style_properties", value);
	}
	
	/**
	 * False when the property is absent or not a Boolean; the ClassCastException is caught and
	 * logged.
	 */
	public boolean getFlGeolocalizza(){
		HashMap<String, Object> listProperties = getListStyleProperties();
		if(listProperties!= null && listProperties.get("geolocalizza")!= null){
			try {
				// The cast Boolean is unboxed on return; a non-null value is guaranteed by the
				// check above.
				return (Boolean) listProperties.get("geolocalizza");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Returns "" when the property is missing or not a String, never null.
	 */
	public String getTipoVisualizzazione(){
		String visualizzazione = "";
		HashMap<String, Object> listProperties = getListStyleProperties();
		if(listProperties!= null && listProperties.get("tipoVisualizzazione")!= null){
			try {
				visualizzazione =  (String) listProperties.get("tipoVisualizzazione");
			} catch (Exception e) {
				e.printStackTrace();
				return visualizzazione;
			}
		}else{
			return visualizzazione;
		}
		
		return visualizzazione;
	}
	
	/**
	 * Same contract as getTipoVisualizzazione: "" on missing or non-String values.
	 */
	public String getTipoGeolocalizza(){
		String tipoGeolocalizza = "";
		HashMap<String, Object> listProperties = getListStyleProperties();
		if(listProperties!= null && listProperties.get("tipoGeolocalizza")!= null){
			try {
				tipoGeolocalizza =  (String) listProperties.get("tipoGeolocalizza");
			} catch (Exception e) {
				e.printStackTrace();
				return tipoGeolocalizza;
			}
		}else{
			return tipoGeolocalizza;
		}
		
		return tipoGeolocalizza;
	}
	
	

	@Override
	public String getType() {
		return this.getDati().getString("type");
	}

	@Override
	public void setType(String value) {
		this.getDati().set("type", value);
	}

	/**
	 * Legame specifico
	 * Prendere il tipo di legame
	 * @return
	 */
	public String getLinkType() {
		return getDati().getString("lnk_type");
	}
	
	/**
	 * Legame specifico
	 * Settare il tipo di legame
	 */
	public void setLinkType(String value) {
		getDati().set("lnk_type", value);
	}
	
	/**
	 * Legame specifico
	 * Settare il parametro di aggiornabilità del legame
	 * @param value
	 */
	public void setLinkUpdable(boolean value) {
		getDati().set("lnk_updatable", value);
	}
	
	/**
	 * Legame specifico
	 * Settare il parametro di cancellabilità del legame
	 * @param value
	 */
	public void setLinkDeletable(boolean value) {
		getDati().set("lnk_deletable", value);
	}

	/**
	 * Prendere la tabella di permessi per la visibilità
	 * @return
	 */
	public CXRDataTable getTableVisibility() {
		// Visibility roles come from the link table filtered by "permission.visible.role", not
		// from the visible_by string field.
		return getSpecificTableFromLinks("permission.visible.role");
	}
	
	/**
	 * Settare la tabella di permessi per la visibilità
	 */
	public void setTableVisibility(CXRDataTable table) {
		setSpecificTableFromLinks(table, "permission.visible.role");
	}
	
	/**
	 * Prendere la tabella di permessi per le pubblicazione
	 * @return
	 */
	public CXRDataTable getTablePublishable() {
		// Counterpart for publishing roles; it is kept separate from the publishable_by string.
		return getSpecificTableFromLinks("permission.publishable.role");
	}
	
	/**
	 * Settare la tabella di permessi per le pubblicazione
	 */
	public void setTablePublishable(CXRDataTable table) {
		setSpecificTableFromLinks(table, "permission.publishable.role");
	}
	
}
