/*
 * Holds one commercial document record as typed getters and setters over the keyed fields that
 * CGFattura inherits from CGData, so the methods mostly read or write a named key of the same
 * underlying block. Per the tpdoc codes it maps, the record can be an invoice, credit note,
 * pro-forma, quote, order or receipt, or one of their AC_ and DR_AC_ variants. Scalar getters
 * usually turn a missing key into a default such as false, 0, the empty string or null. Some flag
 * and counter getters also write that default back, so a read can change the block. Dates are kept
 * as strings: most date setters pass the input and two patterns to DM.convert and store 0000-00-00
 * when it throws ParseException, and the checked date getters treat 0000-00-00 as no date. The
 * child tables movimenti, riepilogo_iva, scadenze, tab_mov_anomali and links are edited in place
 * or rebuilt and written back, while nested blocks such as arr_result, obj_contatto and the cnt_*
 * arrays are read with empty or null fallbacks at each level.
 */
package it.isplus.isplus.data;

import android.text.TextUtils;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataArray;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

public class CGFattura extends CGData
{	 
	
	public CGFattura()
	{
	}
	
	/**
	 * Hands the given block to setDataBlock, so every getter below reads whatever fields that
	 * block carries.
	 */
	public CGFattura(CXRDataBlock block)
	{
		setDataBlock(block);
	}
	
	
	/**
	 * Reads fl_lista_prelievo; when the key is absent it first stores false, so after one call the
	 * block carries an explicit false that later reads and senders of the block see.
	 * getFlMovsDuplicati and getFlMovsNoFatt follow the same read-or-seed rule.
	 */
	public boolean getFlListaPrelievo(){
		if(get("fl_lista_prelievo")!=null){
			Boolean bool = getBoolean("fl_lista_prelievo");
			return bool;
		}else{
			set("fl_lista_prelievo", false);
			return false;
		}
	}
	
	
	
	public boolean getFlMovsDuplicati(){
		if(get("fl_movs_duplicati")!=null){
			Boolean bool = getBoolean("fl_movs_duplicati");
			return bool;
		}else{
			set("fl_movs_duplicati", false);
			return false;
		}
	}
	
	public boolean getFlMovsNoFatt(){
		if(get("fl_movs_no_fatt")!=null){
			Boolean bool = getBoolean("fl_movs_no_fatt");
			return bool;
		}else{
			set("fl_movs_no_fatt", false);
			return false;
		}
	}
	
	
	public String getPriceType(){
		return getString("price_type");
	}
	
	/**
	 * Falls back to 2 decimal places when decimal_price is absent; the second getInteger call is
	 * only reached after the first returned non-null.
	 */
	public int getDecimalPrice(){
		if(getInteger("decimal_price")==null)
			return 2;
		
		return getInteger("decimal_price");
	}
	
	/**
	 * Returns true only when fl_ecomm_cons_diretta_opz holds a non-null true; an absent flag
	 * counts as false without being written back, unlike getFlListaPrelievo.
	 * isEcommerceConsSpedizioneOpz applies the same rule to its own key.
	 */
	public boolean isEcommerceConsDirettaOpz(){
		Boolean bool_iso = getBoolean("fl_ecomm_cons_diretta_opz");
		if(bool_iso!=null){
			if(getBoolean("fl_ecomm_cons_diretta_opz")){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	
	public boolean isEcommerceConsSpedizioneOpz(){
		Boolean bool_iso = getBoolean("fl_ecomm_cons_spedizione_opz");
		if(bool_iso!=null){
			if(getBoolean("fl_ecomm_cons_spedizione_opz")){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	public String getCodeOdl(){
		return getString("code_odl");
	}
	
	public void setCodeOdl(String code_odl)	{
		set("code_odl", code_odl);
	}
		
	public String getIdLine(){
		return getString("id_line");
	}
	
	public void setIdLine(String id_line)	{
		set("id_line", id_line);
	}
	
	public String getCodeLine(){
		return getString("code_line");
	}
	
	public void setCodeLine(String code_line)	{
		set("code_line", code_line);
	}
	
	public String getNameLine(){
		return getString("name_line");
	}
	
	public void setNameLine(String name_line)	{
		set("name_line", name_line);
	}
	
	public String getIdShift(){
		return getString("id_shift");
	}
	
	public void setIdShift(String id_shift)	{
		set("id_shift", id_shift);
	}
	
	public String getCodeShift(){
		return getString("code_shift");
	}
	
	
	
	public void setCodeShift(String code_shift)	{
		set("code_shift", code_shift);
	}
	
	public String getNameShift(){
		return getString("name_shift");
	}
	
	public void setNameShift(String name_shift)	{
		set("name_shift", name_shift);
	}
	
	
	public void setDocOriginal(CXRDataBlob doc_original)	{
		set("doc_original", doc_original);
	}
	
	public CXRDataBlob getDocOriginal(){
		return getCXRDataBlob("doc_original");
	}
	
	public void setFileUpload(CXRDataBlob file_upload)	{
		set("file_upload", file_upload);
	}
	
	public CXRDataBlob getFileUpload(){
		return getCXRDataBlob("file_upload");
	}
	
	
	

	
	/**
	 * Because getobj_contatto substitutes an empty block for a missing obj_contatto, a document
	 * with no contact yields false here. Only the exact string 99 in tipo yields true; a value
	 * such as 099 does not.
	 */
	public boolean isClienteAnonimo(){
		if(getobj_contatto().get("tipo")==null)
			return false;
		
		if("99".equals(getobj_contatto().getString("tipo")))
			return true;
	
		return false;
	}
	
	public void setFlAnomaliaMov(boolean iso){
		set("fl_anomalia_mov", iso);
	}
	

	/**
	 * Seeds fl_nrdoc_mod with false through setFlNrdocMod when absent, then reads it back from the
	 * block.
	 */
	public boolean getFlNrdocMod(){
		if(get("fl_nrdoc_mod")==null){
			setFlNrdocMod(false);
		}
		
		return getBoolean("fl_nrdoc_mod");
	}
	
	public void setFlNrdocMod(boolean iso)	{
		set("fl_nrdoc_mod", iso);
	}
	
	/**
	 * Same read-or-seed rule as getFlNrdocMod, applied to fl_modello.
	 */
	public boolean getFlModello(){
		if(get("fl_modello")==null){
			setFlModello(false);
		}
		
		return getBoolean("fl_modello");
	}
	
	public void setFlModello(boolean iso)	{
		set("fl_modello", iso);
	}
	
	
	
	/**
	 * Returns a new empty table, not null, when lista_stati_sendmail is missing; that fallback is
	 * not stored, so rows added to it are lost unless passed to setListaStatiSendMail.
	 * getDoubleEntryBox, getRiepilogoIva and getListaStati use the same fallback.
	 */
	public CXRDataTable getListaStatiSendMail(){
		CXRDataTable lista_stati = getTable("lista_stati_sendmail");
		if(lista_stati==null)
			return new CXRDataTable();
		
		return lista_stati;
	}
	
	public void setListaStatiSendMail(CXRDataTable lista_stati_sendmail)	{
		set("lista_stati_sendmail", lista_stati_sendmail);
	}
	
	
	public CXRDataTable getDoubleEntryBox(){
		CXRDataTable lista_stati = getTable("doubleentrybox");
		if(lista_stati==null)
			return new CXRDataTable();
		
		return lista_stati;
	}
	
	public void setDoubleEntryBox(CXRDataTable db_box)	{
		set("doubleentrybox", db_box);
	}
	

	public CXRDataTable getRiepilogoIva()
	{
		CXRDataTable lista_iva = getTable("riepilogo_iva");
		if(lista_iva==null)
			return new CXRDataTable();
		
		return lista_iva;
	}
	
	public void setRiepilogoIva(CXRDataTable lista_iva)	{
		set("riepilogo_iva", lista_iva);
	}
	
	public CXRDataTable getListaStati()
	{
		CXRDataTable lista_stati = getTable("lista_stati");
		if(lista_stati==null)
			return new CXRDataTable();
		
		return lista_stati;
	}
	
	/**
	 * Counts rows of lista_stati, the same table getListaStati returns, and gives 0 when the table
	 * is absent.
	 */
	public int getNumListaStatiTrasforma()
	{
		CXRDataTable lista = getTable("lista_stati");
		if(lista==null)
			return 0;
		
		return lista.getNumRows();
	}
	
	/**
	 * Compares tpdoc case-insensitively, so nt and NT both match, and a missing tpdoc gives false.
	 * isTpdocNc matches only nc, not ac_nc, which isTpdocAcNc tests separately.
	 */
	public boolean isTpdocNt() 
	{
		if(get("tpdoc")!=null)
		{
			if(getString("tpdoc").equalsIgnoreCase("nt"))
				return true;
			else
				return false;
		}
		else
			return false;
		
	}
	
	public boolean isTpdocNc() 
	{
		if(get("tpdoc")!=null)
		{
			if(getString("tpdoc").equalsIgnoreCase("nc"))
				return true;
			else
				return false;
		}
		else
			return false;
		
	}
	public boolean isTpdocAcNc() 
	{
		if(get("tpdoc")!=null)
		{
			if(getString("tpdoc").equalsIgnoreCase("ac_nc"))
				return true;
			else
				return false;
		}
		else
			return false;
		
	}
	
	/**
	 * Maps tpdoc to an Italian label by case-insensitive comparison against eighteen codes: six
	 * base codes, their AC_ forms and their DR_AC_ forms. Any other code, or a missing tpdoc,
	 * returns the empty string. For example FT gives Fattura and dr_ac_nc gives Bozza Nota credito
	 * D'Acquisto.
	 */
	public String getDescrizioneTpDoc(){
		if(get("tpdoc")!=null){
			if(getString("tpdoc").equalsIgnoreCase("FT")){
				return "Fattura";
			}else
			if(getString("tpdoc").equalsIgnoreCase("NT")){
				return "Nota proforma";
			}else 
			if(getString("tpdoc").equalsIgnoreCase("NC")){
				return "Nota credito";
			}else
			if(getString("tpdoc").equalsIgnoreCase("PREV")){
				return "Preventivo";
			}else
			if(getString("tpdoc").equalsIgnoreCase("ORD")){
				return "Ordine";
			}else
			if(getString("tpdoc").equalsIgnoreCase("COR")){
				return "Corrispettivo";
			}else                                                       
			if(getString("tpdoc").equalsIgnoreCase("AC_FT")) {
				return "Fattura D'Acquisto";
			}else 
			if(getString("tpdoc").equalsIgnoreCase("AC_NT")) {
				return "Nota proforma D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("AC_NC")) {
				return "Nota credito D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("AC_PREV")) {
				return "Preventivo D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("AC_ORD")) {
				return "Ordine D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("AC_COR")) {
				return "Corrispettivo D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("DR_AC_FT")){
				return "Bozza Fattura D'Acquisto";
			}else 
			if(getString("tpdoc").equalsIgnoreCase("DR_AC_NC")) {
				return "Bozza Nota credito D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("DR_AC_NT")) {
				return "Bozza Nota proforma D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("DR_AC_ORD")) {
				return "Bozza Ordine D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("DR_AC_COR")) {
				return "Bozza Corrispettivo D'Acquisto";
			}else
			if(getString("tpdoc").equalsIgnoreCase("DR_AC_PREV")) {
				return "Bozza Preventivo D'Acquisto";
			}

		}
		return "";
	}
	
	public String getTpDoc(){
		return getString("tpdoc");
	}
	
	/**
	 * Returns at most 50 characters: a 60-character riferimento yields its first 50, while the
	 * stored value is left untouched. A missing key reaches the final return through the empty
	 * first branch and gives the empty string.
	 */
	public String getRiferimento() {
		if(get("riferimento")==null){
			
		}else{
			
			if(getString("riferimento").length() > 50){
				return getString("riferimento").substring(0, 50);
			}
			return getString("riferimento");
		}

		return "";
	}
	public void setRiferimento(String riferimento) {
		set("riferimento", riferimento);
	}
	
	/**
	 * Returns the empty string instead of the stored value whenever SM.isEmpty is true for code;
	 * getCodeOrder does the same for code_order.
	 */
	public String getCode() 
	{
		if(!SM.isEmpty(getString("code")))
		{
			return getString("code");
		}
		
		return "";
	}
	
	
	public void setCode(String code) 
	{
		set("code", code);
	}
	
	public String getCodeOrder() 
	{
		if(!SM.isEmpty(getString("code_order")))
		{
			return getString("code_order");
		}
		
		return "";
	}
	
	
	public void setCodeOrder(String code_order) 
	{
		set("code_order", code_order);
	}
	
	public String getAnomaliaNcTxt()
	{
		return getString("anomalia_nc_txt");
	}
	
	
	public void setAnomaliaNcTxt(String anomalia_nc_txt) 
	{
		set("anomalia_nc_txt", anomalia_nc_txt);
	}
	
	public String getCodeListino()
	{
		return getString("code_listino");
	}
	
	
	public void setCodeListino(String code_listino) 
	{
		set("code_listino", code_listino);
	}
	
	/**
	 * Returns the user_message_deletable text when the key is present, else a fixed Italian
	 * confirmation prompt. Unlike getuser_message_updatable, a present but empty string is
	 * returned as is.
	 */
	public String getuser_message_deletable(){
		if(get("user_message_deletable")!=null)
			return getString("user_message_deletable");
		
		String str_message = "Sicuro di voler eliminare il documento?";
		return str_message;
	}
	
	/**
	 * Returns null when deletable is absent, so callers can tell an unknown state apart from a
	 * stored value.
	 */
	public Integer getFlDeletable(){
			if(get("deletable")!=null){
				return getInteger("deletable");
			}else{
				return null;
			}
	}
	
	public void setFlDeletable(Boolean bool){
		set("deletable", bool);
	}
	
	
	/**
	 * Yields 0 in three cases: key absent, SM.isEmpty true for its string form, or getInteger
	 * returning null; otherwise the stored integer is returned.
	 */
	public Integer getFlUpdatable(){
		if(get("updatable")!=null && !SM.isEmpty(getString("updatable"))){
			if(getInteger("updatable")!=null){
				return getInteger("updatable");
			}else{
				return 0;	
			}
		}else{
			return 0;
		}
		
	}	
	
	
	public void setFlUpdatable(Boolean bool){
		set("updatable", bool);
	}
	
	/**
	 * Falls back to the fixed text Documento non modificabile when user_message_updatable is
	 * missing or SM.isEmpty is true for it.
	 */
	public String getuser_message_updatable(){
		if(get("user_message_updatable")!=null && !SM.isEmpty(getString("user_message_updatable"))){
			return getString("user_message_updatable");
		}else{
			return "Documento non modificabile";
		}
	}
	
	/**
	 * Maps tpdoc to an index by family: FT group 0, NC group 1, NT group 2, PREV group 3, ORD
	 * group 4, COR group 5, where each group also includes the AC_ and DR_AC_ forms. Comparison is
	 * case-sensitive, unlike getDescrizioneTpDoc, so lowercase nc falls through to 0. Unknown
	 * codes and a missing tpdoc also return 0, the same value as the FT group.
	 */
	public int getIndexTpdoc() 
	{
		if(getString("tpdoc")!=null)
		{
			if(getString("tpdoc").equals("FT") || 
					getString("tpdoc").equals("AC_FT") ||
					getString("tpdoc").equals("DR_AC_FT"))
				return 0;
			if(getString("tpdoc").equals("NC") ||
					getString("tpdoc").equals("AC_NC") || 
					getString("tpdoc").equals("DR_AC_NC"))
				return 1;
			if(getString("tpdoc").equals("NT") || 
					getString("tpdoc").equals("AC_NT") || 
					getString("tpdoc").equals("DR_AC_NT"))
				return 2;
			if(getString("tpdoc").equals("ORD") ||
					getString("tpdoc").equals("AC_ORD") ||
					getString("tpdoc").equals("DR_AC_ORD"))
				return 4;
			if(getString("tpdoc").equals("PREV") || 
					getString("tpdoc").equals("AC_PREV") || 
					getString("tpdoc").equals("DR_AC_PREV"))
				return 3;
			if(getString("tpdoc").equals("COR") || 
					getString("tpdoc").equals("AC_COR") ||
					getString("tpdoc").equals("DR_AC_COR"))
				return 5;
		}
			
		return 0;
	}

	
	public void setTpdoc(String tpdoc) 
	{	
		set("tpdoc", tpdoc);
	}
	
	public void setOrderBy(String red_orderby) 
	{
		set("order_by", red_orderby);
	}
	
	public String getOrderBy()
	{
		return getString("order_by");
	}
	
	public void setSerieDoc(String serie) 
	{
		set("serie", serie);
	}
	
	public String getSerieDoc()
	{
		return getString("serie");
	}
	
	public String getNrdocTxTString()
	{
		return getString("nrdoc_txt");
	}
	
	public Integer getNrdoc()
	{
		return getInteger("nrdoc");
	}
	
	public String getNrdocString()
	{
		return getString("nrdoc");
	}
	
	public void setNrdoc(String nr) 
	{
		set("nrdoc", nr);
	}
	
	public void setNrdoc(Integer nr) 
	{
		set("nrdoc", nr);
	}
	
	/**
	 * The Dry accessors read or write dtdoc as the raw string with no conversion or placeholder
	 * check; getDtdoc and getDtdocDate are the checked forms.
	 */
	public String getDtdocDry() 
	{
		return getString("dtdoc");
	}
	
	public void setDtdocDry(String data) 
	{
		set("dtdoc", data);
	}
	
	/**
	 * Returns null for a missing key, for a string SM.isEmpty rejects, and for the placeholder
	 * 0000-00-00 compared case-insensitively; otherwise the field goes through getStringDate.
	 */
	public String getDtdoc() 
	{
		if(get("dtdoc")!=null && !SM.isEmpty(getString("dtdoc")) && !getString("dtdoc").equalsIgnoreCase("0000-00-00"))
		{
			return getStringDate("dtdoc");
		}
		
		return null;
	}
	
	/**
	 * Passes dtdoc to DM.convert with the patterns dd/MM/yyyy and yyyy-MM-dd, with slashes in the
	 * source pattern where setDtdoc uses dashes. A ParseException is printed and turns into null.
	 */
	public String getDtdocToDB() 
	{
		try {
			String dtdoc = DM.convert(getString("dtdoc"), "dd/MM/yyyy" , "yyyy-MM-dd");
			return dtdoc;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * A lighter check than getDtdoc: only a missing key or the exact text 0000-00-00 yields null,
	 * so an empty string still goes to getDate.
	 */
	public Date getDtdocDate() 
	{
		if(get("dtdoc")!=null && !getString("dtdoc").equals("0000-00-00"))
		{
			return getDate("dtdoc");
		}
		
		return null;
	}
	
	/**
	 * Starts from the placeholder 0000-00-00 and replaces it with the DM.convert result for the
	 * patterns dd-MM-yyyy and yyyy-MM-dd. If DM.convert throws ParseException the placeholder is
	 * stored, and the checked date getters then read it as no date.
	 */
	public void setDtdoc(String Date)
	{
		String converted = "0000-00-00";
		try {
			converted = DM.convert(Date,"dd-MM-yyyy", "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("dtdoc", converted);
	}
	
	/**
	 * Runs the patterns the other way, yyyy-MM-dd to dd-MM-yyyy. After this call dtdoc holds a
	 * day-first string, while after setDtdoc it holds a year-first one, so readers depend on which
	 * setter ran last. A failure stores 0000-00-00, as in setDtdoc.
	 */
	public void setDtdocFromDb(String Date)
	{
		String converted = "0000-00-00";
		try {
			converted = DM.convert(Date,"yyyy-MM-dd", "dd-MM-yyyy");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("dtdoc", converted);
	}
	
	/**
	 * Reads dtdoc_for with the same null, SM.isEmpty and 0000-00-00 checks that getDtdoc applies
	 * to dtdoc.
	 */
	public String getDtdocAcq() 
	{
		if(get("dtdoc_for")!=null && !SM.isEmpty(getString("dtdoc_for")) && !getString("dtdoc_for").equalsIgnoreCase("0000-00-00"))
		{
			return getStringDate("dtdoc_for");
		}
		return null;
	}
	
	/**
	 * Returns null when SM.isEmpty is true for dtdoc_for or it equals 0000-00-00 exactly;
	 * otherwise getDate reads it.
	 */
	public Date getDtdocDateAcq() 
	{
		if(!SM.isEmpty(getString("dtdoc_for")) &&  !getString("dtdoc_for").equals("0000-00-00"))
		{
			return getDate("dtdoc_for");
		}
		return null;
	}
	
	/**
	 * validita has the same family of accessors as dtdoc: raw Dry forms, a checked string getter,
	 * a slash-pattern ToDB converter, a Date getter and two converting setters with the 0000-00-00
	 * fallback.
	 */
	public String getValiditaDtdocDry() 
	{
		return getString("validita");
	}
	
	public void setValiditaDtdocDry(String data) 
	{
		set("validita", data);
	}
	
	public String getvaliditaDtdoc() 
	{
		if(get("validita")!=null && !SM.isEmpty(getString("validita")) && !getString("validita").equalsIgnoreCase("0000-00-00"))
		{
			return getStringDate("validita");
		}
		
		return null;
	}
	
	public String getvaliditaaliditaDtdocToDB() 
	{
		try {
			String dtdoc = DM.convert(getString("validita"), "dd/MM/yyyy" , "yyyy-MM-dd");
			return dtdoc;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	public Date getValiditaDtdocDate() 
	{
		if(get("validita")!=null && !getString("validita").equals("0000-00-00"))
		{
			return getDate("validita");
		}
		
		return null;
	}
	
	
	public void setValiditaDtdoc(String Date)
	{
		String converted = "0000-00-00";
		try {
			converted = DM.convert(Date,"dd-MM-yyyy", "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("validita", converted);
	}
	
	public void setValiditaDtdocFromDb(String Date)
	{
		String converted = "0000-00-00";
		try {
			converted = DM.convert(Date,"yyyy-MM-dd", "dd-MM-yyyy");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("validita", converted);
	}
 
	/**
	 * Builds a label of the form tpdoc-serie/nrdoc del date, adding the serie part and its slash
	 * only when getSerieDoc is non-null and non-empty. For tpdoc FT, serie A and nrdoc 12 the
	 * result starts FT-A/12 del, followed by getDtdoc; with no serie it is FT-12 del and the date.
	 * String concatenation renders null parts as the text null.
	 */
	public String getEstremi() 
	{
		String txt = ""; 
		
		if(getSerieDoc()!=null && !getSerieDoc().equals(""))
			txt +=getSerieDoc() + "/";
		
		txt = getTpDoc() + "-" + txt + getNrdoc() + " del "+ getDtdoc();
		return txt;
	}

	public void setFlVisuaCassa(boolean b) 
	{
		set("fl_visua_cassa", b);
	}
	
	/**
	 * An absent fl_visua_cassa means false, and the key is not written back; the Inps, Ritacco and
	 * Enasarco variants below follow the same rule.
	 */
	public boolean getFlVisuaCassa() 
	{
		if(get("fl_visua_cassa")==null)
			return false;
		else 
			return getBoolean("fl_visua_cassa");
	}

	public void setFlVisuaInps(boolean b) 
	{
		set("fl_visua_inps", b);
	}
	
	public boolean getFlVisuaInps() 
	{
		if(get("fl_visua_inps")==null)
			return false;
		else 
			return getBoolean("fl_visua_inps");
	}
	
	public boolean getFlVisuaRitacco() 
	{
		if(get("fl_visua_ritacco")==null)
			return false;
		else 
			return getBoolean("fl_visua_ritacco");
	}
	
	public void setFlVisuaEnasarco(boolean b) 
	{
		set("fl_visua_enasarco", b);
	}
	
	public boolean getFlVisuaEnasarco() 
	{
		if(get("fl_visua_enasarco")==null)
			return false;
		else 
			return getBoolean("fl_visua_enasarco");
	}
	
	
	public void setAnomalia(boolean fl_anomalia)
	{
		set("anomalia", fl_anomalia);
	}
	
	public boolean getAnomalia()
	{
		if(get("anomalia")==null)
			return false;
		else 
			return getBoolean("anomalia");
	}
	
	public void setFattElab(boolean fl_ft_elab)
	{
		set("elab_ft", fl_ft_elab);
	}
	
	public boolean isFattElab()
	{
		if(get("elab_ft")==null)
			return false;
		else 
			return getBoolean("elab_ft");
	}
	
	public void setDttElab(boolean fl_dtt_elab)
	{
		set("elab_dtt", fl_dtt_elab);
	}
	
	public boolean isDttElab()
	{
		if(get("elab_dtt")==null)
			return false;
		else 
			return getBoolean("elab_dtt");
	}
	
	
	public void setFlCondominio(int fl_condominio)
	{
		set("fl_condominio", fl_condominio);
	}
	
	
	/**
	 * Returns null rather than 0 when fl_condominio is absent, so callers can tell unset apart
	 * from a stored 0; getFlPrivatoCliente and getFlRitacco behave the same.
	 */
	public Integer getFlCondominio()
	{
		if(get("fl_condominio")==null)
			return null;
		else 
			return getInteger("fl_condominio");
	}
	
	/**
	 * Seeds fl_iva_sospesa with false when absent, then reads it; getFlIvaXCassa does the same for
	 * fl_ivaxcassa.
	 */
	public boolean getFlIvaSospesa(){
		if(get("fl_iva_sospesa")==null){
			setFlIvaSospesa(false);
		}
		
		return getBoolean("fl_iva_sospesa");
	}
	
	public void setFlIvaSospesa(boolean iso)	{
		set("fl_iva_sospesa", iso);
	}
	
	public boolean getFlIvaXCassa(){
		if(get("fl_ivaxcassa")==null){
			setFlIvaXCassa(false);
		}
		return getBoolean("fl_ivaxcassa");
	}
	
	public void setFlIvaXCassa(boolean iso)	{
		set("fl_ivaxcassa", iso);
	}
	


	public void setFlPrivato(int fl_privato)
	{
		set("fl_privato", fl_privato);
	}
	
	public Integer getFlPrivatoCliente()
	{
		if(get("fl_privato")==null)
			return null;
		else 
			return getInteger("fl_privato");
	}
	
	/**
	 * Stored under cli_ritacc, not ritacco; the ritacco key belongs to the amount accessors
	 * getRitacco and setRitacco further down.
	 */
	public void setFlRitacco(int ritacco)
	{
		set("cli_ritacc", ritacco);
	}
	
	public Integer getFlRitacco()
	{
		if(get("cli_ritacc")==null)
			return null;
		else 
			return getInteger("cli_ritacc");
	}
	
	
	public String getNotaIban()
	{
		return getString("nota_iban");
	}
	
	public void setNotaIban(String nota_iban) 
	{
		set("nota_iban", nota_iban);
	}
	
	public String getTestoFineCorpo()
	{
		return getString("testo_fine_corpo");
	}
	
	public void setTestoFineCorpo(String testo_fine_corpo) 
	{
		set("testo_fine_corpo", testo_fine_corpo);
	}
	
	
	public String getMessaggioTrattamentoIva()
	{
		return getString("messaggio_trattamento_iva");
	}
	
	public void setMessaggioTrattamentoIva(String messaggio_trattamento_iva) 
	{
		set("messaggio_trattamento_iva", messaggio_trattamento_iva);
	}
	
	public String getCodeTrattamentoIva()
	{
		return getString("code_trattamento_iva");
	}
	
	public void setCodeTrattamentoIva(String code_trattamento_iva) 
	{
		set("code_trattamento_iva", code_trattamento_iva);
	}
	
	public Integer getIdCli() 
	{
		return getInteger("id_cli");
	}
	
	public String getIdCli2String()
	{
		return getString("id_cli");
	}

	public void setIdCli(Integer id) 
	{
		set("id_cli", id);
	}
	
	public String getCliente() 
	{
		return getString("cliente");
	}

	public void setCliente(String cliente) 
	{
		set("cliente", cliente);
	}
	
	
	public void setInsegnacli(String insegna_cli) 
	{
		set("insegnacli", insegna_cli);
	}
	
	
	public String getIndcli()
	{
		return getString("indcli");
	}
	
	public void setIndcli(String indcli) 
	{
		set("indcli", indcli);
	}
	
	public String getCapcli()
	{
		return getString("capcli");
	}
	
	public void setCapcli(String capcli) 
	{
		set("capcli", capcli);
	}
	
	public String getComcli()
	{
		return getString("comcli");
	}
	
	public void setComcli(String comcli) 
	{
		set("comcli", comcli);
	}
	
	
	public String getProvcli()
	{
		return getString("provcli");
	}
	
	public void setProvcli(String provcli) 
	{
		set("provcli", provcli);
	}
	
	public String getNazcli()
	{
		return getString("nazcli");
	}
	
	public void setNazcli(String nazcli) 
	{
		set("nazcli", nazcli);
	}
	
	/**
	 * The Alt accessors use the *_dest keys, a second address set kept apart from indcli, capcli,
	 * comcli, provcli and nazcli.
	 */
	public String getInsegnacliAlt()
	{
		return getString("insegna_dest");
	}
	
	public void setInsegnacliAlt(String insegna_dest) 
	{
		set("insegna_dest", insegna_dest);
	}
	
	public String getDestinatariocliAlt()
	{
		return getString("destinatario_dest");
	}
	
	public void setDestinatariocliAlt(String destinatario_dest) 
	{
		set("destinatario_dest", destinatario_dest);
	}
	
	
	
	public String getIndcliAlt()
	{
		return getString("ind_dest");
	}
	
	
	
	public void setIndcliAlt(String ind_dest) 
	{
		set("ind_dest", ind_dest);
	}
	
	public String getCapcliAlt()
	{
		return getString("cap_dest");
	}
	
	
	public void setCapcliAlt(String cap_dest) 
	{
		set("cap_dest", cap_dest);
	}
	
	public String getComcliAlt()
	{
		return getString("com_dest");
	}
	
	
	public void setComcliAlt(String com_dest) 
	{
		set("com_dest", com_dest);
	}
	
	
	public String getProvcliAlt()
	{
		return getString("prov_dest");
	}
	
	
	public void setProvcliAlt(String prov_dest) 
	{
		set("prov_dest", prov_dest);
	}
	
	public String getNazcliAlt()
	{
		return getString("naz_dest");
	}
	
	public void setNazcliAlt(String naz_dest) 
	{
		set("naz_dest", naz_dest);
	}
	
	public String getTrasportoAMezzo() 
	{
		return getString("tipotrasp");
	}

	public void setTrasportoAMezzo(String trasp) 
	{
		set("tipotrasp", trasp);
	}
	
	public void setCausaleTrasporto(String caus_trasp) 
	{
		set("causaletrasp", caus_trasp);
	}
	
	public String getAspetto() 
	{
		return getString("aspetto");
	}

	public void setAspetto(String asp) 
	{
		set("aspetto", asp);
	}
	


	/**
	 * nrcolli is returned as an int; when getInteger yields null the auto-unboxing throws
	 * NullPointerException, which is caught and turned into 0.
	 */
	public int getColli() 
	{
		try{
			return getInteger("nrcolli");
		}catch (NullPointerException e) {
			return 0;
		}
	}
	
	public void setColli(int colli) 
	{
		set("nrcolli", colli);
	}
	
	public void setPeso(double peso) 
	{
		set("peso", peso);
	}

	/**
	 * Returns 0 when peso is absent; the second getDouble call is only reached after the first
	 * returned non-null. Most numeric getters in this class repeat this read-twice pattern.
	 */
	public double getPeso() 
	{
		if(getDouble("peso")!=null)
		{
			return getDouble("peso");
		}
		else
			return 0;
	}
	
	public String getVettore() 
	{
		return getString("vettore");
	}

	public void setVettore(String vettore) 
	{
		set("vettore", vettore);
	}
	
	public Integer getId_Vettore() 
	{
		return getInteger("id_vettore");
	}

	public void setId_Vettore(Integer id) 
	{
		set("id_vettore", id);
	}

	public String getDomicilio() 
	{
		return getString("ind_vett");
	}

	public void setDomicilio(String ind_vett) 
	{
		set("ind_vett", ind_vett);
	}
	
	public String getDataRitiroDry() 
	{
		return getString("data_rit");
	}
	
	public void setDataRitiroDry(String data_rit) 
	{
		set("data_rit", data_rit);
	}
	
	/**
	 * Wraps the usual null, SM.isEmpty and 0000-00-00 checks in a catch-all, so any exception from
	 * getStringDate is printed and turned into null.
	 */
	public String getDataRitiro() 
	{
		try {
			if(get("data_rit")!=null && !SM.isEmpty(getString("data_rit")) && !getString("data_rit").equalsIgnoreCase("0000-00-00"))
			{
				return getStringDate("data_rit");
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	
		
	}
	
	/**
	 * Passes dd-MM-yyyy input and the yyyy-MM-dd pattern to DM.convert, storing 0000-00-00 when it
	 * throws ParseException, as setDtdoc does.
	 */
	public void setDataRitiro(String Date)
	{
		String converted = "0000-00-00";
		try {
			converted = DM.convert(Date,"dd-MM-yyyy", "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("data_rit", converted);
	}
	
	public String getOraRitiro() 
	{
		return getString("ora_rit");
	}
	
	public void setOraRitiro(String ora_rit) 
	{
		set("ora_rit", ora_rit);
	}
	
	
	public String getPivaVettore()
	{
		return getString("piva_cf_vettore");
	}
	
	public void setPivaVettore(String piva_cf_vettore) 
	{
		set("piva_cf_vettore", piva_cf_vettore);
	}
	
	public String getPorto()
	{
		return getString("porto");
	}
	
	public void setPorto(String porto) 
	{
		set("porto", porto);
	}
	
	public String getPivacli()
	{
		return getString("pivacli");
	}
	
	public void setPivacli(String pivacli) 
	{
		set("pivacli", pivacli);
	}
	
	public String getCodfiscli()
	{
		return getString("codfiscli");
	}
	
	/**
	 * getIdAgente returns the stored id as an Integer while setIdAgente takes a String;
	 * getIdAgente2String reads the same key as text.
	 */
	public Integer getIdAgente() 
	{
		return getInteger("id_agente");
	}

	public String getIdAgente2String()
	{
		return getString("id_agente");
	}
	
	
	public void setIdAgente(String id_agente) 
	{
		set("id_agente", id_agente);
	}
	
	public String getNomeAgente() 
	{
		return getString("nome_agente");
	}

	public void setNomeAgente(String nome_agente) 
	{
		set("nome_agente", nome_agente);
	}
	
	
	public void setCodfiscli(String codfiscli) 
	{
		set("codfiscli", codfiscli);
	}
	
	/**
	 * The payment table id is stored as the given String and read back by getIdTabpag through
	 * getInteger.
	 */
	public void setIdTabpag(String id) 
	{
		set("id_tabpag", id);
	}
	
	public Integer getIdTabpag()
	{
		return getInteger("id_tabpag");
	}
	
	public String getCodePagamento()
	{
		return getString("code_pagamento");
	}
	
	public void setCodePagamento(String codePagamento) 
	{
		set("code_pagamento", codePagamento);
	}
	
	
	public String getPagam()
	{
		return getString("pagam");
	}
	
	public void setPagam(String pagam) 
	{
		set("pagam", pagam);
	}
	
	/**
	 * Caps banca at 150 characters and writes the shortened text back, so a read can change the
	 * block: a 180-character value is stored and returned as its first 150. A missing key is
	 * stored as the empty string before that string is returned.
	 */
	public String getBanca()
	{
		if(get("banca")!=null)
		{
			if(getString("banca").length()>150)
				setBanca(getString("banca").substring(0, 150));
		}
		else
		{
			setBanca("");
		}
		
		return getString("banca");
	}
	
	public void setBanca(String banca) 
	{
		set("banca", banca);
	}
	
	/**
	 * Returns 0 instead of null when id_banca is absent.
	 */
	public Integer getIdBanca()
	{
		if(getInteger("id_banca")!=null)
		{
			return getInteger("id_banca");
		}
		else
		{
			return 0;
		}
	}
	
	public void setIdBanca(Integer id_banca) 
	{
		set("id_banca", id_banca);
	}
	
	/**
	 * Decides on the string form: when SM.isEmpty is true for id_conto the result is 0, otherwise
	 * whatever getInteger returns.
	 */
	public Integer getIdConto()
	{
		if(!SM.isEmpty(getString("id_conto")))
			return getInteger("id_conto");
		else
			return 0;
	}
	
	public void setIdConto(Integer id_conto) 
	{
		set("id_conto", id_conto);
	}
	
	/**
	 * Returns 0 for a missing totmov. getTotmovIvato reads totmov_ivato, a key separate from
	 * totmov, with the same fallback.
	 */
	public double getTotmov()
	{
		if(getDouble("totmov")!=null)
			return getDouble("totmov");
		else
			return 0;
	}
	
	public double getTotmovIvato()
	{
		if(getDouble("totmov_ivato")!=null)
			return getDouble("totmov_ivato");
		else
			return 0;
	}
	
	
	public void setTotmov(Double totmov) 
	{
		set("totmov", totmov);
	}
	
	
	public double getTotnetto()
	{
		if(getDouble("totale_netto")!=null)
			return getDouble("totale_netto");
		else
			return 0;
	}
	
	
	public void setTotnetto(Double totnetto) 
	{
		set("totale_netto", totnetto);
	}
	
	public double getSpincasso()
	{
		if(getDouble("spincasso")!=null)
			return getDouble("spincasso");
		else
			return 0;
	}
	
	
	public void setSpincasso(Double spincasso) 
	{
		set("spincasso", spincasso);
	}
	
	public double getSptrasp()
	{
		if(getDouble("sptrasp")!=null)
			return getDouble("sptrasp");
		else
			return 0;
	}
	
	
	public void setSptrasp(Double sptrasp) 
	{
		set("sptrasp", sptrasp);
	}
	
	
	public double getSpimballo()
	{
		if(getDouble("spimballo")!=null)
			return getDouble("spimballo");
		else
			return 0;
	}
	
	
	public void setSpimballo(Double spimballo) 
	{
		set("spimballo", spimballo);
	}
	
	
	public double getSpaltro()
	{
		if(getDouble("spaltro")!=null)
			return getDouble("spaltro");
		else
			return 0;
	}
	
	
	public void setSpaltro(Double spaltro) 
	{
		set("spaltro", spaltro);
	}
	
	public double getTotdocUser()
	{
		if(getDouble("totdoc_user")!=null)
			return getDouble("totdoc_user");
		else
			return 0;
	}
	
	
	public void setTotdocUser(Double totdoc_user) 
	{
		set("totdoc_user", totdoc_user);
	}
	

	public double getSplitpay()
	{
		if(getDouble("splitpay")!=null)
			return getDouble("splitpay");
		else
			return 0;
	}
	
	
	public void setSplitpay(Double splitpay) 
	{
		set("splitpay", splitpay);
	}
	
	public double getCliSconto()
	{
		if(getDouble("cli_sconto")!=null)
			return getDouble("cli_sconto");
		else
			return 0;
	}
	
	
	public void setCliSconto(Double cli_sconto) 
	{
		set("cli_sconto", cli_sconto);
	}

	
	
	/**
	 * Parses the text with Double.parseDouble; on NumberFormatException the trace is printed and
	 * the method returns early, leaving totmov unchanged. For example 12.50 stores 12.5, while
	 * 12,50 throws and keeps the previous value.
	 */
	public void setTotmov(String totmovstring) 
	{
		
		Double totmov = 0d;
		try{
			totmov = Double.parseDouble(totmovstring);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		
		set("totmov", totmov);
	}
	
	public double getTotmerce()
	{
		if(getDouble("totmerce")!=null)
			return getDouble("totmerce");
		else
			return 0;
	}
	
	
	public void setTotmerce(double totmerce) 
	{
		set("totmerce", totmerce);
	}
	
	public double getTotprest()
	{
		if(getDouble("totprest")!=null)
			return getDouble("totprest");
		else
			return 0;
	}
	
	
	public void setTotprest(double totprest) 
	{
		set("totprest", totprest);
	}
	
	
	/**
	 * Returns a boxed Double with 0d as fallback, so a missing totinc gives 0.0, unlike getRitacco
	 * and getEnasarco, which return null.
	 */
	public Double getTotinc()
	{
		if(getDouble("totinc")!=null)
			return getDouble("totinc");
		else
			return 0d;
	}
	
	public Double getTotincIvato()
	{
		if(getDouble("totinc_ivato")!=null)
			return getDouble("totinc_ivato");
		else
			return 0d;
	}
	
	
	/**
	 * Reads the same totdoc_user key as getTotdocUser, boxed, with 0d when missing.
	 */
	public Double getTotdoc_user()
	{
		if(getDouble("totdoc_user")!=null)
			return getDouble("totdoc_user");
		else
			return 0d;
	}
	
	/**
	 * getTotspaltro and setTotspaltro share the spaltro key with getSpaltro and setSpaltro, so
	 * writing through either pair changes what both read.
	 */
	public Double getTotspaltro()
	{
		if(getDouble("spaltro")!=null)
			return getDouble("spaltro");
		else
			return 0d;
	}
	
	
	public void setTotspaltro(double totspaltro) 
	{
		set("spaltro", totspaltro);
	}
	
	/**
	 * The rit_* amounts are keys separate from ritinps, casprev, ritacco and enasarco, which have
	 * their own accessors and return null, not 0, when absent.
	 */
	public Double getRitInps()
	{
		if(getDouble("rit_inps")!=null)
			return getDouble("rit_inps");
		else
			return 0d;
	}
	
	
	public void setRitInps(double val) 
	{
		set("rit_inps", val);
	}
	
	public Double getRitCassa()
	{
		if(getDouble("rit_cassa")!=null)
			return getDouble("rit_cassa");
		else
			return 0d;
	}
	
	
	public void setRitCassa(double val) 
	{
		set("rit_cassa", val);
	}
	
	public Double getRitEnasarco()
	{
		if(getDouble("rit_ritenasarco")!=null)
			return getDouble("rit_ritenasarco");
		else
			return 0d;
	}
	
	
	public void setRitEnasarco(double val) 
	{
		set("rit_ritenasarco", val);
	}
	
	public Double getRitRitacco()
	{
		if(getDouble("rit_ritacco")!=null)
			return getDouble("rit_ritacco");
		else
			return 0d;
	}
	
	
	public void setRitRitacco(double val) 
	{
		set("rit_ritacco", val);
	}
	
	
	
	
	
	public void setScontoImposto(Double sconto_imposto)
	{
		set("sconto_imp", sconto_imposto);
	}
	
	public Double getScontoImposto()
	{
		if(getDouble("sconto_imp")!=null)
			return getDouble("sconto_imp");
		else
			return 0d;
	}
	
	
	
	public void setScontoPercentuale(Double sconto_perc)
	{
		set("sconto_perc", sconto_perc);
	}
	
	public Double getScontoPercentuale()
	{
		if(getDouble("sconto_perc")!=null)
			return getDouble("sconto_perc");
		else
			return 0d;
	}
	
	
	public void setTotinc(Double totinc)
	{
		set("totinc", totinc);
	}
	
	
	public Double getTottrasp()
	{
		if(getDouble("tottrasp")!=null)
			return getDouble("tottrasp");
		else
			return 0d;
	}
	
	public Double getTottraspIvato()
	{
		if(getDouble("tottrasp_ivato")!=null)
			return getDouble("tottrasp_ivato");
		else
			return 0d;
	}
	
	public void setTottrasp(double tottrasp) 
	{
		set("tottrasp", tottrasp);
	}
	
	public double getTotspese()
	{
		if(getDouble("totspese")!=null)
			return getDouble("totspese");
		else
			return 0;
	}
	
	
	public void setTotspese(double totspese) 
	{
		set("totspese", totspese);
	}
	
	
	public double getTotimb()
	{
		if(getDouble("totimb")!=null)
			return getDouble("totimb");
		else
			return 0;
	}
	
	
	public void setTotimb(double totimb) 
	{
		set("totimb", totimb);
	}
	
	/**
	 * Returns null, not 0, when ritacco is absent, so callers can tell an unset amount apart from
	 * zero; getEnasarco, getCasprev and getInps follow the same rule.
	 */
	public Double getRitacco()
	{
		if(getDouble("ritacco")!=null)
			return getDouble("ritacco");
		else
			return null;
	}
	
	
	public void setRitacco(double ritacco) 
	{
		set("ritacco", ritacco);
	}
	
	
	public Double getEnasarco()
	{
		if(getDouble("enasarco")!=null)
			return getDouble("enasarco");
		else
			return null;
	}
	
	
	public void setEnasarco(double enasarco) 
	{
		set("enasarco", enasarco);
	}
	
	/**
	 * An absent fl_accompagnatoria means false and is not written back; getFlRegistraConta and
	 * getpa_art73 use the same pattern.
	 */
	public boolean getFlAccompagnatoria(){
		Boolean bool;
		if(get("fl_accompagnatoria")!=null){
			bool = getBoolean("fl_accompagnatoria");
			return bool;
		}else
			return false;
	}
	
	public void setFlAccompagnatoria(boolean iso)	{
		set("fl_accompagnatoria", iso);
	}
	
	
	public CXRDataBlock getDatiTrasporto() 
	{
		return getCXRDataBlock("dati_trasporto");
	}
	
	public void setDatiTrasporto(CXRDataBlock dati_trasporto) 
	{
		set("dati_trasporto", dati_trasporto);
	}
	
	public CXRDataBlock getArrResult()
	{
		return getCXRDataBlock("arr_result");
	}
	
	public void setArrResult(CXRDataBlock arr_result) 
	{
		set("arr_result", arr_result);
	}
	
	/**
	 * totale_scadenze is set as a String but can be read either as text here or as a Double
	 * through getDoubleTotaleScadenze.
	 */
	public String getTotaleScadenze()
	{
		return getString("totale_scadenze");
	}
	
	public Double getDoubleTotaleScadenze()
	{
		return getDouble("totale_scadenze");
	}
	
	public void setTotaleScadenze(String totale_scadenze) 
	{
		set("totale_scadenze", totale_scadenze);
	}
	
	public String getTipologiaDoc()
	{
		return getString("tipologia_doc");
	}
	
	public void setTipologiaDoc(String tipologia_doc) 
	{
		set("tipologia_doc", tipologia_doc);
	}
	
	
	public String getCodeIva()
	{
		return getString("code_iva");
	}
	
	public void setCodeIva(String code_iva) 
	{
		set("code_iva", code_iva);
	}
	
	
	public String getCodice()
	{
		return getString("codice");
	}
	
	public void setCodice(String codice) 
	{
		set("codice", codice);
	}
	
	/**
	 * Returns an int from getInteger with no null check, so if getInteger yields null for a
	 * missing type the unboxing throws NullPointerException; getStorico, getCliPrivato and
	 * getCliCondominio share this.
	 */
	public int getType() 
	{
		return getInteger("type");
	}
	
	public void setType(int type) 
	{
		set("type", type);
	}
	
	public String getCodeIvaIncasso()
	{
		return getString("code_iva_incasso");
	}
	
	public void setCodeIvaIncasso(String code_iva_incasso) 
	{
		set("code_iva_incasso", code_iva_incasso);
	}
	
	
	public String getCodeIvaImballo()
	{
		return getString("code_iva_imballo");
	}
	
	public void setCodeIvaImballo(String code_iva_imballo) 
	{
		set("code_iva_imballo", code_iva_imballo);
	}
	
	
	public String getCodeIvaTrasporto()
	{
		return getString("code_iva_trasporto");
	}
	
	public void setCodeIvaTrasporto(String code_iva_trasporto) 
	{
		set("code_iva_trasporto", code_iva_trasporto);
	}
	
	
	public String getCodeIvaInps()
	{
		return getString("code_iva_inps");
	}
	
	public void setCodeIvaInps(String code_iva_inps) 
	{
		set("code_iva_inps", code_iva_inps);
	}

	
	
	public String getCodeIvaCassa()
	{
		return getString("code_iva_cassa");
	}
	
	public void setCodeIvaCassa(String code_iva_cassa) 
	{
		set("code_iva_cassa", code_iva_cassa);
	}
	
	
	public String getCodeIvaBollo()
	{
		return getString("code_iva_bollo");
	}
	
	public void setCodeIvaBollo(String code_iva_bollo) 
	{
		set("code_iva_bollo", code_iva_bollo);
	}
	
	
	public String getCodeIvaAltro()
	{
		return getString("code_iva_altro");
	}
	
	public void setCodeIvaAltro(String code_iva_altro) 
	{
		set("code_iva_altro", code_iva_altro);
	}
	
	
	public String getFlCli()
	{
		return getString("fl_cli");
	}
	
	public void setFlCli(String fl_cli) 
	{
		set("fl_cli", fl_cli);
	}
	
	public String getCntCausaleUser()
	{
		return getString("cnt_causale_user");
	}
	
	public void setCntCausaleUser(String cnt_causale_user) 
	{
		set("cnt_causale_user", cnt_causale_user);
	}
	
	public boolean getFlRegistraConta(){
		Boolean bool;
		if(get("fl_registra_conta")!=null){
			bool = getBoolean("fl_registra_conta");
			return bool;
		}else
			return false;
	}
	
	public void setFlRegistraConta(boolean iso)	{
		set("fl_registra_conta", iso);
	}
	
	
	/**
	 * No default here: the Boolean from getBoolean is unboxed directly, unlike the flag getters
	 * that test get first. getFlFromDuplica, getFlRicaricaMovs and getFlNoRicalcolaIva read the
	 * same way.
	 */
	public boolean getFlError()
	{
		return getBoolean("fl_error");
	}
	
	public void setFlError(boolean status)	{
		set("fl_error", status);
	}
	
	public boolean getFlFromDuplica()
	{
		return getBoolean("fl_from_duplica");
	}
	
	public void setFlFromDuplica(boolean status)	{
		set("fl_from_duplica", status);
	}
	
	public boolean getFlRicaricaMovs(){
		return getBoolean("fl_ricarica_movs");
	}
	
	public void setFlRicaricaMovs(boolean iso)	{
		set("fl_ricarica_movs", iso);
	}
	
	/**
	 * Returns false when SM.isEmpty is true for the string form of fl_not_recalculate, otherwise
	 * the stored Boolean.
	 */
	public boolean getFlNotRecalculate()
	{
		if(!SM.isEmpty(getString("fl_not_recalculate")))
		{
			return getBoolean("fl_not_recalculate");
		}
		
		return false;
	}
	
	public void setFlNotRecalculate(boolean status)	{
		set("fl_not_recalculate", status);
	}
	

	public boolean getFlNoRicalcolaIva()
	{
		return getBoolean("fl_no_ricalcola_iva");
	}
	
	public void setFlNoRicalcolaIva(boolean status)	{
		set("fl_no_ricalcola_iva", status);
	}
	
	public CXRDataTable getTableError()
	{
		return getCXRDataTable("table_error");
	}
	
	public void setTableError(CXRDataTable error)	{
		set("table_error", error);
	}
	
	
	public CXRDataTable getListaDocAcq()
	{
		return getCXRDataTable("lista_doc_acq");
	}
	
	public void setListaDocAcq(CXRDataTable lista)	{
		set("lista_doc_acq", lista);
	}
	
	
	public Double getCasprev()
	{
		if(getDouble("casprev")!=null)
			return getDouble("casprev");
		else
			return null;
	}
	
	
	public void setCasprev(double caspre) 
	{
		set("casprev", caspre);
	}
	
	public double getTotimp()
	{
		if(getDouble("totimp")!=null)
			return getDouble("totimp");
		else
			return 0;
	}
	
	
	public void setTotimp(double totimp) 
	{
		set("totimp", totimp);
	}
	
	public Double getInps()
	{
		if(getDouble("ritinps")!=null)
			return getDouble("ritinps");
		else
			return null;
	}
	
	
	public void setInps(Double ritinps) 
	{
		set("ritinps", ritinps);
	}
	
	public double getTotiva()
	{
		if(getDouble("totiva")!=null)
			return getDouble("totiva");
		else
			return 0;
	}
	
	
	public void setTotiva(double totiva) 
	{
		set("totiva", totiva);
	}
	
	public double getTotiva_nd()
	{
		if(getDouble("totiva_nd")!=null)
			return getDouble("totiva_nd");
		else
			return 0;
	}
	
	
	public void setTotiva_nd(double totiva_nd) 
	{
		set("totiva_nd", totiva_nd);
	}
	
	
	public double getTotdoc()
	{
		if(getDouble("totdoc")!=null)
			return getDouble("totdoc");
		else
			return 0;
	}
	
	
	public void setTotdoc(double totdoc) 
	{
		set("totdoc", totdoc);
	}
	
	/**
	 * getTotdocSconto and getSconto read the same sconto key, and setTotdocSconto and setSconto
	 * both write it; they differ only in parameter and fallback types.
	 */
	public double getTotdocSconto()
	{
		if(getDouble("sconto")!=null)
			return getDouble("sconto");
		else
			return 0;
	}
	
	
	public void setTotdocSconto(double val) 
	{
		set("sconto", val);
	}
	
	public double getTotdocScontato()
	{
		if(getDouble("totale_scontato")!=null)
			return getDouble("totale_scontato");
		else
			return 0;
	}
	
	
	public void setTotdocScontato(double val) 
	{
		set("totale_scontato", val);
	}
	
	public double getAcconto()
	{
		if(getDouble("acconto")!=null)
			return getDouble("acconto");
		else
			return 0;
	}
	
	
	public void setAcconto(Double acconto) 
	{
		set("acconto", acconto);
	}
	
	public double getBollo()
	{
		if(getDouble("bollo")!=null)
			return getDouble("bollo");
		else
			return 0;
	}
	
	
	public void setBollo(Double bollo) 
	{
		set("bollo", bollo);
	}
	
	
	public double getApagare()
	{
		if(getDouble("apagare")!=null)
			return getDouble("apagare");
		else
			return 0;
	}
	
	
	public void setApagare(double apagare) 
	{
		set("apagare", apagare);
	}
	

	
	public double getSconto()
	{
		if(getDouble("sconto")!=null)
			return getDouble("sconto");
		else
			return 0d;
	}
	
	
	public void setSconto(Double sconto) 
	{
		set("sconto", sconto);
	}
	
	
	/**
	 * Returns the empty string rather than null when annotaz is absent.
	 */
	public String getAnnotaz()
	{
		if(get("annotaz")!=null)
			return getString("annotaz");
		else
			return "";
 	}
	
	
	public void setAnnotaz(String annotaz) 
	{
		set("annotaz", annotaz);
	}
	
	
	/**
	 * Applies the null, SM.isEmpty and 0000-00-00 checks of getDtdoc to scadenza.
	 */
	public String getScadenza()
	{
		if(get("scadenza")!=null && !SM.isEmpty(getString("scadenza")) &&  !getString("scadenza").equalsIgnoreCase("0000-00-00"))
			return getStringDate("scadenza");
		else
			return null;
	}
	
	
	
	/**
	 * Like setDtdoc: dd-MM-yyyy input goes through DM.convert, and 0000-00-00 is stored when it
	 * throws ParseException.
	 */
	public void setScadenza(String data) 
	{
		String converted = "0000-00-00";
		
		try {
			converted = DM.convert(data,"dd-MM-yyyy", "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		set("scadenza", converted);
	}
	
	
	/**
	 * Returns 0 when stampato is absent.
	 */
	public int getStampato()
	{
		if(getInteger("stampato")!=null)
			return getInteger("stampato");
		else
			return 0;
	}
	
	
	public void setStampato(int stampato) 
	{
		set("stampato", stampato);
	}
	
	public int getStorico()
	{
		return getInteger("storico");
	}
	
	public void setStorico(int storico)
	{
		set("storico", storico);
	}
	
	public int getCliPrivato()
	{
		return getInteger("cli_privato");
	}
	
	public void setCliPrivato(int cli_privato)
	{
		set("cli_privato", cli_privato);
	}
	
	public int getCliCondominio()
	{
		return getInteger("cli_condominio");
	}
	
	public void setCliCondominio(int cli_condominio)
	{
		set("cli_condominio", cli_condominio);
	}
	
	
	
	/**
	 * Reads dtnota through DM.convert with yyyy-MM-dd as the source pattern, so it expects the
	 * year-first form that setDtnota stores. Any exception is printed and gives null.
	 */
	public String getDtnota()
	{
		try{ 
			return DM.convert(getString("dtnota"),"yyyy-MM-dd","dd-MM-yyyy");
 		}catch(Exception e){
 			e.printStackTrace();
 			return null;
 		}
	}
	
	public Date getDtnotaDate()
	{
		try{
			return getDate("dtnota");
 		}catch(Exception e){
 			e.printStackTrace();
 			return null;
 		}
	}
	
	public void setDtnotaDry(String data) 
	{
		set("dtnota", data);
	}
	
	/**
	 * Unlike setDtdoc, the starting value is null, so a ParseException from DM.convert stores null
	 * rather than the 0000-00-00 placeholder.
	 */
	public void setDtnota(String data) 
	{
		String converted = null;
		try {		
			converted = DM.convert(data,"dd-MM-yyyy","yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("dtnota", converted);
	}
	
	public Integer getNrnota()
	{
		return getInteger("nrnota");
 	}
	
	
	/**
	 * Any exception from set is caught, and the key is then set to null instead.
	 */
	public void setNrnota(Integer nrnota) 
	{	
		try{
			set("nrnota", nrnota);
		}
		catch(Exception e){
			set("nrnota", null);
		}
	}
	
	
	public String getCod1()
	{
		return getString("cod1");
 	}
	
	public void setTipoCliente(Integer tipo)
	{
		set("tipo_cliente",tipo);
 	}
	
	/**
	 * Gives 0 when SM.isEmpty is true for the string form of tipo_cliente.
	 */
	public Integer getTipoCliente()
	{
		if(!SM.isEmpty(getString("tipo_cliente")))
		{
			return getInteger("tipo_cliente");
		}
		else
		{
			return 0;
		}
		
 	}
	
	/**
	 * Stores null instead of the given text whenever SM.isEmpty is true for it, so callers can
	 * clear cod1 by passing an empty string; setCod2 applies the same rule.
	 */
	public void setCod1(String cod1) 
	{
		
		if(!SM.isEmpty(cod1)){
			set("cod1", cod1);
		}
		else{
			set("cod1", null);
		}
		
	}
	
	
	public String getCod2()
	{
		return getString("cod2");
 	}
	
	public void setCod2(String cod2) 
	{
		if(!SM.isEmpty(cod2)){
			set("cod2", cod2);
		}
		else{
			set("cod2", null);
		}
	}
	
	public String getSerieNote()
	{
		return getString("serie_note");
		
	}
	
	public String getStato()
	{
		return getString("stato");
	}
	
	public String getValidita()
	{
		return getString("validita");
	}
	
	/**
	 * Returns the raw value's toString unless the key is absent or its text equals false in any
	 * case, so both a Boolean false and the string FALSE give the empty string.
	 */
	public String getInfoStore()
	{
		if(get("info_store")!=null && !"false".equalsIgnoreCase(get("info_store").toString())){
			return get("info_store").toString();
		}else{
			return "";
		}
	}
	
	public String getIdDdt()
	{
		return getString("id_ddt");
	}
	
	public void setSerieNote(String serie_note) 
	{
		set("serie_note", serie_note);
	}
	
	public void setStato(String stato) 
	{
		set("stato", stato);
	}
	
	/**
	 * Writes the same validita key as setValiditaDtdocDry, storing the text unconverted.
	 */
	public void setValidita(String validita) 
	{
		set("validita", validita);
	}
	
	public void setInfoStore(String info_store)
	{
		set("info_store",info_store);
	}
	
	public void setIdDdt(String id_ddt)
	{
		set("id_ddt",id_ddt);
	}
	
	public String getResetType()
	{
		return getString("reset_type");
 	}
	

	/*************************** Gestione MOVIMENTI *******************************************/
	
	
	
	
	public int getNumMovimenti() 
	{
		// Counts rows of movimenti and gives 0 when the table is absent; getQuantArticolo,
		// getNullIdMovs and cambiaIdCliAiMovimenti use this count as their loop bound.
		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null)
			return 0;
		
		return movimenti.getNumRows();
	}
	
	
	/**
	 * Rebuilds movimenti without descriptive rows: a row is kept when fl_descrittiva is absent or
	 * false, and null rows are dropped. Rows flagged absent, true and false leave two rows. The
	 * kept rows go into a new table through addRowUntouched, which then replaces the stored one;
	 * with no table the method does nothing.
	 */
	public void removeMovimentiDescrittivi() 
	{
		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null)
		{
			return;
		}
		
		CXRDataTable movTmp = new CXRDataTable();
		for(int i=0;i<movimenti.getNumRows();i++)
		{
			CXRDataBlock mov = movimenti.getRow(i);
			if(mov!=null && (mov.get("fl_descrittiva")==null ||  !mov.getBoolean("fl_descrittiva"))){
				movTmp.addRowUntouched(mov);
			}
		}
		
		set("movimenti", movTmp);
	}
	
	/**
	 * getNumIva, getNumScadenze and getNumMovAnomali count rows of riepilogo_iva, scadenze and
	 * tab_mov_anomali, each giving 0 for a missing table.
	 */
	public int getNumIva() 
	{
		CXRDataTable iva = getTable("riepilogo_iva");
		if(iva==null)
			return 0;
		
		return iva.getNumRows();
	}
	
	public int getNumScadenze() 
	{
		CXRDataTable scadenze = getTable("scadenze");
		if(scadenze==null)
			return 0;
		
		return scadenze.getNumRows();
	}
	
	public int getNumMovAnomali() 
	{
		CXRDataTable tab_mov_anomali = getTable("tab_mov_anomali");
		if(tab_mov_anomali==null)
			return 0;
		
		return tab_mov_anomali.getNumRows();
	}
	
	
	
	/**
	 * Position-based removals delegate to removeRow on the named table and return its result, or
	 * false when the table is missing; removeMovimento, removeIva and removeScadenza work the same
	 * way.
	 */
	public boolean removeMovAnomalo(int position) 
	{
		CXRDataTable tmp = getTable("tab_mov_anomali");
		if(tmp==null)
			return false;
		
		return tmp.removeRow(position);
	}
	
	
	public boolean removeMovimento(int position) 
	{
		CXRDataTable tmp = getTable("movimenti");
		if(tmp==null)
			return false;
		
		return tmp.removeRow(position);
	}
	
	/**
	 * Removes only the first row whose code_combinato matches case-insensitively and returns true.
	 * A missing table, or an argument for which SM.isEmpty is true, returns false before the scan.
	 * The removal goes through getTableMovimenti, the same movimenti table scanned here.
	 */
	public boolean removeMovimentoByCodeCombinato(String code_combinato) 
	{
		CXRDataTable tmp = getTable("movimenti");
		if(tmp==null)
			return false;
		
		if(SM.isEmpty(code_combinato))
			return false;
		
		for(int i=0;i<tmp.getNumRows();i++)
		{
			CXRDataBlock mov = tmp.getRow(i);
			if(mov!=null && !SM.isEmpty(mov.getString("code_combinato")) && mov.getString("code_combinato").equalsIgnoreCase(code_combinato))
			{
				getTableMovimenti().removeRow(i);
				return true;
			}
		}
		
		return false;
	}
	
	
	
	/**
	 * Does nothing and returns false when mov_to_remove has no id. Ids are compared as strings
	 * case-insensitively, and only the first match is removed.
	 */
	public boolean removeMovimentoById(CXRDataBlock mov_to_remove) 
	{
		if(mov_to_remove.get("id")!=null)
		{
			for(int i=0;i<getNumMovimenti();i++)
			{
				CXRDataBlock mov = new CXRDataBlock();
				mov = getMovimento(i);
				if(mov.get("id")!=null && mov.getString("id").equalsIgnoreCase(mov_to_remove.getString("id")))
				{
					getTableMovimenti().removeRow(i);
					return true;
				}
			}
		}
		
		
		return false;
	}
	
	/**
	 * Integer variant: compares each stored id with compareTo, so a row whose id is 7 matches the
	 * argument 7. Null rows and rows without an id are skipped, and each visited row is logged at
	 * debug level.
	 */
	public boolean removeMovimentoById(int id) 
	{
		CXRDataTable tmp = getTable("movimenti");
		if(tmp==null)
			return false;
		
		for(int i=0;i<tmp.getNumRows();i++)
		{
		  Log.d("CGFattura", "A---> "+tmp.getRow(i));
			CXRDataBlock mov = tmp.getRow(i);
			if(mov!=null && mov.get("id")!=null) {
				if(mov.getInteger("id").compareTo(id)==0)
				{
					getTableMovimenti().removeRow(i);
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean removeIva(int position) 
	{
		CXRDataTable tmp = getTable("riepilogo_iva");
		if(tmp==null)
			return false;
		
		return tmp.removeRow(position);
	}
	
	
	public boolean removeScadenza(int position) 
	{
		CXRDataTable tmp = getTable("scadenze");
		if(tmp==null)
			return false;
		
		return tmp.removeRow(position);
	}
	
	
	/**
	 * Empties the existing table in place and writes it back with setTable; a missing table stays
	 * missing rather than becoming an empty one. The anomalies, VAT and deadline variants below
	 * behave the same.
	 */
	public void removeAllMovimenti() 
	{
		CXRDataTable tmp = getTable("movimenti");
		if(tmp==null)
			return;
		
		tmp.removeAllRows();
		setTable("movimenti",tmp);
		Log.d("CGFattura", "movimenti eliminati");
	}
	
	public void removeAllMovimentiAnomali() 
	{
		CXRDataTable tmp = getTable("tab_mov_anomali");
		if(tmp==null)
			return;
		
		tmp.removeAllRows();
		setTable("tab_mov_anomali",tmp);
	}
	
	public void removeAllIva() 
	{
		CXRDataTable tmp = getTable("riepilogo_iva");
		if(tmp==null)
			return;
		
		tmp.removeAllRows();
		setTable("riepilogo_iva",tmp);
	}
	
	
	public void removeAllScadenze() 
	{
		CXRDataTable tmp = getTable("scadenze");
		if(tmp==null)
			return;
		
		tmp.removeAllRows();
		setTable("scadenze",tmp);
	}
	
	
	/**
	 * Creates the movimenti table on first use, appends the row and writes the table back with
	 * setTable, so the first movement of a new document does not stay in a detached table.
	 */
	public void addMovimento(CXRDataBlock mov) 
	{
		CXRDataTable tmp = getTable("movimenti");
		if(tmp==null)
			tmp = new CXRDataTable();
		
		tmp.addRow(mov);
		setTable("movimenti",tmp);
	}
	
	/**
	 * Clears fl_last on the existing rows through setFlagLastToFalse before tagging the incoming
	 * row with fl_last true and appending it. Clearing runs before the append; run after it, the
	 * loop would also reset the new row's flag.
	 */
	public void addMovimentoCorr(CXRDataBlock mov) 
	{
		CXRDataTable tmp = getTable("movimenti");
		if(tmp==null)
			tmp = new CXRDataTable();
		
		setFlagLastToFalse();
		mov.set("fl_last", true);
		
		tmp.addRow(mov);
		setTable("movimenti",tmp);
	}
	
	
	/**
	 * Appends a summary row labelled descrizione, with imponibile taken from importo and imposta
	 * from imposta; the table is created if missing.
	 */
	public void addIva(String descrizione, double importo,double imposta) 
	{
		CXRDataTable tmp = getTable("riepilogo_iva");
		if(tmp==null)
			tmp = new CXRDataTable();
		
		CXRDataBlock iva = new CXRDataBlock();
		iva.set("descrizione", descrizione);
		iva.set("imponibile", importo);
		iva.set("imposta", imposta);
		tmp.addRow(iva);
		setTable("riepilogo_iva",tmp);
	}
	
	/**
	 * Builds a row holding importo and the scadenza text as given, without the date conversion
	 * that setScadenza applies to the document-level field.
	 */
	public void addScadenza(double importo,String data) 
	{
		CXRDataTable tmp = getTable("scadenze");
		if(tmp==null)
			tmp = new CXRDataTable();
		
		CXRDataBlock scadenza = new CXRDataBlock();
		scadenza.set("importo", importo);
		scadenza.set("scadenza", data);
		
		tmp.addRow(scadenza);
		setTable("scadenze",tmp);
	}
	
	public void addScadenza(CXRDataBlock scadenza) 
	{
		CXRDataTable tmp = getTable("scadenze");
		if(tmp==null)
			tmp = new CXRDataTable();
		
		tmp.addRow(scadenza);
		setTable("scadenze",tmp);
	}
	
	/**
	 * Records an anomaly row holding only id_mov; getRowtab_mov_anomali later finds such rows by
	 * comparing id_mov as a string.
	 */
	public void addMovimentoAnomali(Integer id_mov)
	{
		CXRDataTable tmp = getTable("tab_mov_anomali");
		if(tmp==null)
			tmp = new CXRDataTable();
		
		CXRDataBlock mov = new CXRDataBlock();
		mov.set("id_mov", id_mov);
		
		tmp.addRow(mov);
		setTable("tab_mov_anomali",tmp);
	}
	
	
	/**
	 * Returns a fresh empty block when the table or the row is missing, so callers can read fields
	 * without a null check. That block is not attached to the table, so writes to it are not kept;
	 * getMovimento, getIva and getScadenza follow the same rule.
	 */
	public CXRDataBlock getMovimentoAnomalo(int position) 
	{
		CXRDataTable tmp = getTable("tab_mov_anomali");
		if(tmp==null)
			return new CXRDataBlock();
		
		CXRDataBlock movimento = tmp.getRow(position);
		if(movimento==null)
			return new CXRDataBlock();
					
		return movimento; 
	}
	
	
	/**
	 * Linear search by integer id. Null rows and rows without an id are skipped, and an empty
	 * block, not null, signals that nothing matched.
	 */
	public CXRDataBlock getMovimentoById(int id) 
	{
		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null)
			return new CXRDataBlock();
		
		for(int i=0;i<movimenti.getNumRows();i++){
			
			CXRDataBlock mov = movimenti.getRow(i);
			Log.d("CGFattura", "GetMovimentoById = "+mov);
			if(mov!=null && mov.get("id")!=null ){
				if(mov.getInteger("id").compareTo(id)==0 ){
					return mov;
				}
			}
		}
		return new CXRDataBlock();
	}
	
	
	
	
	
	/**
	 * Sums importo_ivato over all rows, skipping rows where it is absent, after loading each row
	 * into a new block with setDataBlock. Rows of 10.5 and 4.5 plus one without the key give 15.0,
	 * and a missing table gives 0.
	 */
	public Double getTotMovCorr()
	{
		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null)
			return 0d;
		
		Double tot = 0d;
		for(int i=0;i<movimenti.getNumRows();i++){
			CXRDataBlock mov = new CXRDataBlock();
			mov.setDataBlock(movimenti.getRow(i));
			
			if(mov.get("importo_ivato")!=null){
				tot = tot + mov.getDouble("importo_ivato");
			}
		}
		return tot;
	}
	
	
	/**
	 * Calls setFlagLastToFalse before looking up the table, then finds the row whose id matches
	 * mov.getId() case-insensitively, marks mov with fl_last true and loads it into that row with
	 * setDataBlock. Returns false when the table is missing or no id matches. The second log line
	 * parses mov.getId() with Integer.parseInt, so a matched id must be numeric text.
	 */
	public boolean updateMovimento(CGMovimento mov)
	{
		setFlagLastToFalse();

		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null)
			return false;
		
		for(int i=0;i<movimenti.getNumRows();i++)
		{
			
			CXRDataBlock movIesimo = movimenti.getRow(i);
			Log.d("CGFattura", "GetMovimentoById = "+movIesimo);
			if(movIesimo!=null && movIesimo.get("id")!=null )
			{
				if(movIesimo.getString("id").equalsIgnoreCase(mov.getId()))
				{
					mov.set("fl_last", true);
					getTable("movimenti").getRow(i).setDataBlock(mov);
					
					Log.d("CGFattura", "stampo il movimento  = "+mov);
					Log.d("CGFattura", "stampo il movimento modificato = "+getMovimentoById(Integer.parseInt(mov.getId())));
					
					return true;
				}
			}
		}
		return false;
	}
	
	
	
	
	public CXRDataBlock getMovimento(int position) 
	{
		CXRDataTable tmp = getTable("movimenti");
		if(tmp==null)
			return new CXRDataBlock();
		
		CXRDataBlock movimento = tmp.getRow(position);
		if(movimento==null)
			return new CXRDataBlock();
		
		
		return movimento; 
	}
	
	public CXRDataBlock getIva(int position) 
	{
		CXRDataTable iva = getTable("riepilogo_iva");
		if(iva==null)
			return new CXRDataBlock();
		
		CXRDataBlock iva_item = iva.getRow(position);
		if(iva_item==null)
			return new CXRDataBlock();
					
		return iva_item; 
	}
	
	public CXRDataBlock getScadenza(int position) 
	{
		CXRDataTable scadenze = getTable("scadenze");
		if(scadenze==null)
			return new CXRDataBlock();
		
		CXRDataBlock scadenza = scadenze.getRow(position);
		if(scadenza==null)
			return new CXRDataBlock();
					
		return scadenza; 
	}
	
	
	
	/**
	 * Returns null when tab_mov_anomali is absent, unlike getMovimentoAnomalo, which substitutes
	 * an empty block.
	 */
	public CXRDataTable getTableMovimentiAnomali()
	{
		
		return getTable("tab_mov_anomali");
	}
	
	/**
	 * A null argument clears the key with set, and a non-null one goes through setTable;
	 * addTableMovimenti and addTableIva follow the same split.
	 */
	public void addTableMovimentiAnomali(CXRDataTable table_mov_anomali)
	{
		if(table_mov_anomali!=null)
			setTable("tab_mov_anomali",table_mov_anomali);
		else
			set("tab_mov_anomali",null);
	}
	
	public CXRDataTable getTableMovimenti()
	{
		
		return getTable("movimenti");
	}
	
	
	
	public void addTableMovimenti(CXRDataTable table_movimenti)
	{
		if(table_movimenti!=null)
			setTable("movimenti",table_movimenti);
		else
			set("movimenti",null);
	}
	
	public CXRDataTable getTableRiepilogoIva()
	{
		return getTable("riepilogo_iva");
	}
	
	public void addTableIva(CXRDataTable table_iva)
	{
		if(table_iva!=null)
			setTable("riepilogo_iva",table_iva);
		else
			set("riepilogo_iva",null);
	}
	
	/**
	 * Unlike getTableMovimenti, a missing scadenze table yields a new empty table, and
	 * addTableScadenze stores an empty table for a null argument, so these two methods never leave
	 * scadenze as null.
	 */
	public CXRDataTable getTableScadenze()
	{
		if(getTable("scadenze")!=null)
			return getTable("scadenze");
		else
			return new CXRDataTable();
	}
	
	public void addTableScadenze(CXRDataTable table_scadenze)
	{
		if(table_scadenze!=null)
			setTable("scadenze",table_scadenze);
		else
			setTable("scadenze",new CXRDataTable());
	}
	
	
	/**
	 * Sums quantita over rows whose id_art equals id_articolo. When codice_lotto is non-empty, the
	 * row's codice_lotto must match it case-insensitively. When id_movimento_esclusione is given,
	 * rows with that id are skipped, and so are rows with no id at all. Rows (art 5, qty 2, id 1),
	 * (art 5, qty 3, id 2) and (art 6, qty 9), with id_articolo 5 and exclusion 2, give 2.0.
	 */
	public Double getQuantArticolo(int id_articolo,Integer id_movimento_esclusione,String codice_lotto)
	{
		Double tot = 0d;
		
		for(int i=0;i<getNumMovimenti();i++)
		{
			CXRDataBlock movimento = new CXRDataBlock();
			movimento.setDataBlock(getMovimento(i));
			
			if(movimento.get("id_art")!=null && movimento.getInteger("id_art").compareTo(id_articolo)==0)
			{
				if(codice_lotto==null || codice_lotto.isEmpty() || (movimento.getString("codice_lotto")!=null && movimento.getString("codice_lotto").equalsIgnoreCase(codice_lotto)))
				{
					if(id_movimento_esclusione==null || (movimento.get("id")!=null && movimento.getInteger("id").compareTo(id_movimento_esclusione)!=0))
					{
						  if(movimento.get("quantita")!=null)
						  {
							  tot = tot + movimento.getDouble("quantita");
						  }
					}
				}
			}
			
			
		}
		
		
		return tot;
	}
	
	
	
	/**
	 * Copies every movement with its id dropped. Each row's map is shallow-copied with
	 * HashMap.clone and wrapped in a new block, and id is removed before the row goes into the
	 * result. Any exception discards the partial result and returns an empty table, and the stored
	 * movimenti is not replaced.
	 */
	public CXRDataTable getNullIdMovs()
	{
		CXRDataTable table_movimenti = new CXRDataTable();
		try {
			for(int i=0;i<getNumMovimenti();i++)
			{
				
				/**MOVIMENTI**/
				if(getMovimento(i)!=null && getMovimento(i)!=null)
				{
					
					HashMap<String, Object> hp_tmp = getMovimento(i).getHashMap();
					CXRDataBlock movimento = new CXRDataBlock((HashMap<String, Object>) hp_tmp.clone());
					
					movimento.remove("id");
					
					table_movimenti.addRow(movimento);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new CXRDataTable();
		}
		
		
		
		return table_movimenti;
		
	}
	
	
	/**
	 * Walks the movimenti rows through a table and per-row blocks loaded with setDataBlock,
	 * setting fl_last to false on each. addMovimentoCorr and updateMovimento call it before
	 * marking one row true.
	 */
	public void setFlagLastToFalse(){
		
		CXRDataTable table_movs = new CXRDataTable();
		table_movs.setDataBlock(getTableMovimenti());
		
		
		for(int h=0;h<table_movs.getNumRows();h++){
			
			CXRDataBlock row = new CXRDataBlock();
			row.setDataBlock(table_movs.getRow(h));

			row.set("fl_last", false);
		}

	}
	
	
	
	public String getCodeTrattamentoIvaUser(){
		return getString("code_trattamento_iva_user");
	}
	
	
	public void setCodeTrattamentoIvaUser(String str){
		set("code_trattamento_iva_user",str);
	}
	
	public String getDataDocFor() 
	{
		return getString("dtdoc_for");
	}
	
	public void setDataDocFor(String dt_docfor)
	{
		set("dtdoc_for", dt_docfor);
	}
	
	
	public String getNrDocFor()
	{
		return getString("nrdoc_for");
	}
	
	public void setNrDocFor(String nr_docfor)
	{
		set("nrdoc_for", nr_docfor);
	}
	
	
	
	/**
	 * Writes the same nrdoc_for key as setNrDocFor.
	 */
	public void setNrdocAcq(String nrdoc_for)
	{
		set("nrdoc_for",nrdoc_for);
	}

	
	
	/*****************INIZIO GESTIONE INVIO MAIL**********************************/
	public String getstato_doc_send_mail()
	{	
		// The mail-state getters return the empty string for a missing key. Their setters ignore
		// null, so passing null leaves the previous value in place rather than clearing it.
		if(get("stato_doc_send_mail")!=null)
			return getString("stato_doc_send_mail");
		else
			return "";
	}
	
	public String getstato_doc_send_mail_default()
	{	
		if(get("stato_doc_send_mail_default")!=null)
			return getString("stato_doc_send_mail_default");
		else
			return "";
	}
	
	public String getstato_doc_send_mail_name()
	{	
		if(get("stato_doc_send_mail_name")!=null)
			return getString("stato_doc_send_mail_name");
		else
			return "";
	}
	
	public void setstato_doc_send_mail_name(String stato_doc_send_mail_name)
	{
		if(stato_doc_send_mail_name!=null)
			set("stato_doc_send_mail_name",stato_doc_send_mail_name);
	}

	
	public void setstato_doc_send_mail(String stato_doc_send_mail)
	{
		if(stato_doc_send_mail!=null)
			set("stato_doc_send_mail",stato_doc_send_mail);
	}
	
	public void setTableSendMailEmailsCli(CXRDataTable cliente)
	{
		set("doc_send_mail_emails_cli", cliente);
	}
	
	/**
	 * Returns null, not an empty table, when doc_send_mail_emails_cli is absent.
	 */
	public CXRDataTable getTableSendMailEmailsCli()
	{
		if(get("doc_send_mail_emails_cli")!=null)
			return getCXRDataTable("doc_send_mail_emails_cli");
		else
			return null;
	}
	
	/**
	 * Seeds fl_invio with false when absent before reading it.
	 */
	public boolean getFlInvio(){
		if(get("fl_invio")==null){
			setFlInvio(false);
		}
		
		return getBoolean("fl_invio");
	}
	
	public void setFlInvio(boolean iso)	{
		set("fl_invio", iso);
	}
	
	/**
	 * Returns null for a missing emailcli; setEmailCli and setEmailCliToConvert skip null
	 * arguments.
	 */
	public String getEmailCli()
	{	
		if(get("emailcli")!=null)
			return getString("emailcli");
		else
			return null;
	}
	
	public void setEmailCli(String emailcli)
	{
		if(emailcli!=null)
			set("emailcli",emailcli);
	}
	
	public String getEmailCliToConvert()
	{	
		if(get("emailcli_to_convert")!=null)
			return getString("emailcli_to_convert");
		else
			return null;
	}
	
	public void setEmailCliToConvert(String emailcli_to_convert)
	{
		if(emailcli_to_convert!=null)
			set("emailcli_to_convert",emailcli_to_convert);
	}
	
	//****************PREFERENZE DI STAMPA
	
	public boolean getPrefStpAggStp()
	{
		
		// The print preference flags seed their key with false on first read, so the block gains
		// pref_stp_* keys as soon as they are queried; getPrefStpUiLanguage instead returns the
		// empty string without writing.
		if(get("pref_stp_agg_stp")==null)
			setPrefStpAggStp(false);
		

		return getBoolean("pref_stp_agg_stp");
	}
	
	
	public void setPrefStpAggStp(boolean pref_stp_agg_stp)
	{
		set("pref_stp_agg_stp",pref_stp_agg_stp);
	}
	
	public String getPrefStpUiLanguage()
	{	
		if(get("pref_stp_ui_language")!=null)
			return getString("pref_stp_ui_language");
		else
			return "";
	}
	
	public void setPrefStpUiLanguage(String pref_stp_ui_language)
	{
		if(pref_stp_ui_language!=null)
			set("pref_stp_ui_language",pref_stp_ui_language);
	}
	
	
	public boolean getPrefStpSenzaTotali()
	{
		if(get("pref_stp_senza_totali")==null)
			setPrefStpSenzaTotali(false);
		
		
		return getBoolean("pref_stp_senza_totali");
	}
	
	public void setPrefStpSenzaTotali(boolean pref_stp_senza_totali)
	{	
		set("pref_stp_senza_totali", pref_stp_senza_totali);
	}
	
	public boolean getPrefStpExtended()
	{
		if(get("pref_stp_extended")==null)
			setPrefStpExtended(false);
		
		
		return getBoolean("pref_stp_extended");
	}
	
	public void setPrefStpExtended(boolean pref_stp_extended)
	{	
		set("pref_stp_extended", pref_stp_extended);
	}
	
	
	public boolean getPrefStpListaPrelievo()
	{
		
		if(get("pref_stp_lista_prelievo")==null)
			setPrefStpListaPrelievo(false);
			
		return getBoolean("pref_stp_lista_prelievo");
	}
	
	
	public void setPrefStpListaPrelievo(boolean pref_stp_lista_prelievo)
	{	
		set("pref_stp_lista_prelievo", pref_stp_lista_prelievo);
	}

	public String getTime(){
		return getString("time");
	}
	
	public void setTime(String time){
		set("time",time);
	}
	
	
	/**
	 * getIdFor, getIdFor2String and setIdFor reuse the id_cli key of getIdCli, so they read and
	 * write the same value; setIdFornitore alone writes the separate id_for key.
	 */
	public Integer getIdFor(){
		return getInteger("id_cli");
	}

	public String getIdFor2String(){
		return getString("id_cli");
	}
	
	public void setIdFor(int id_for)	{
		set("id_cli", id_for);
	}
	
	public void setIdFornitore(Integer id_for) 
	{
		set("id_for", id_for);
	}
	
	/**
	 * getFornitore and the For address, VAT number and tax code accessors below map onto the same
	 * cliente, indcli, capcli, comcli, provcli, nazcli, pivacli and codfiscli keys as the customer
	 * accessors; only getTableIndFor reads its own indirizzo_for table.
	 */
	public String getFornitore() 
	{
		return getString("cliente");
	}
	
	public void setFornitore(String for_cli)
	{
		set("cliente", for_cli);
	}

	public CXRDataTable getTableIndFor() 
	{
		return getTable("indirizzo_for");
	}

	
	public String getIndFor()
	{
		return getString("indcli");
	}
	
	public void setIndFor(String indcli) 
	{
		set("indcli", indcli);
	}
	
	public String getCapFor()
	{
		return getString("capcli");
	}
	
	public void setCapFor(String capcli)
	{
		set("capcli", capcli);
	}
	
	
	public String getComFor()
	{
		return getString("comcli");
	}
	
	public void setComFor(String comcli)
	{
		set("comcli", comcli);
	}
	
	
	public String getProvFor()
	{
		return getString("provcli");
	}
	
	public void setProvFor(String provcli)
	{
		set("provcli", provcli);
	}
	
	public void setNazFor(String nazfor)
	{
		set("nazcli", nazfor);
	}
	
	public String getNazFor()
	{
		return getString("nazcli");
	}
	
	
	public String getPivaFor(){
		return getString("pivacli");
	}
	
	public void setPivaFor(String pivacli){
		set("pivacli", pivacli);
	}
	
	public String getCodfisFor(){
		return getString("codfiscli");
	}
	
	public void setCodfisFor(String codfiscli){
		set("codfiscli", codfiscli);
	}
	
	public double getForSconto()
	{
		if(getDouble("for_sconto")!=null)
			return getDouble("for_sconto");
		else
			return 0;
	}
	
	
	public void setForSconto(Double for_sconto)
	{
		set("for_sconto", for_sconto);
	}
	
	
	/****DRAFT**/
	
	public void setDraft(){
		// draft becomes true only when tpdoc starts with DR, compared case-sensitively, so
		// DR_AC_FT sets true while dr_ac_ft, AC_FT or a missing tpdoc set false. isDraft stays
		// false until this runs or the block already carries draft.
		String tpdoc = getTpDoc();
		if(tpdoc!=null && tpdoc.startsWith("DR")){
			set("draft", true);
		}else{
			set("draft", false);
		}
	}
	
	public boolean isDraft(){
		if(get("draft")!=null){
			return getBoolean("draft");
		}else{
			return false;
		}
	}
	
	
	/**
	 * Needs a non-empty id_cli string and an integer id above 0: 15 gives true, while 0 or an
	 * empty string gives false.
	 */
	public boolean hasCliente(){
		if(getIdCli2String()==null || getIdCli2String().isEmpty() || getIdCli2String().equalsIgnoreCase("")){
			return false;
		}else{
			if(getIdCli()>0){
				return true;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Counts language_comunicazioni rows via getCXRDataTable and gives 0 when absent;
	 * getLanguagesComunicazioni returns a new empty table in that case.
	 */
	public int getNumLanguagesComunicazioni()
	{	
		CXRDataTable lingue_comunicazioni = getCXRDataTable("language_comunicazioni");
		if(lingue_comunicazioni == null)
			return 0;
		else
			return lingue_comunicazioni.getNumRows();
		
	}
	
	public CXRDataTable getLanguagesComunicazioni()
	{	
		CXRDataTable lingue_comunicazioni = getCXRDataTable("language_comunicazioni");
		if(lingue_comunicazioni == null)
			return new CXRDataTable();
		else
			return lingue_comunicazioni;
		
	}
	
	/**
	 * True when at least two language rows exist and the second one is non-null, so one language
	 * or none gives false.
	 */
	public boolean hasAnotherLanguage()
	{
		return ( 	getLanguagesComunicazioni()!= null && 
					getLanguagesComunicazioni().getNumRows() > 1 &&  
					getLanguagesComunicazioni().getRow(1)!=null);
	}
	
	public int getNumListaStatiInvioMail()
	{
		CXRDataTable lista = getTable("lista_stati_sendmail");
		if(lista==null)
			return 0;
		
		return lista.getNumRows();
	}
	
	public CXRDataTable getListaStatiInvioMail()
	{
		CXRDataTable lista = getTable("lista_stati_sendmail");
		if(lista==null)
			return new CXRDataTable();
		
		return lista;
	}
	
	
	/**
	 * Writes lista_stati_sendmail through setTable, while setListaStatiSendMail uses set for the
	 * same key, which both list getters read.
	 */
	public void setListaStatiInvioMail(CXRDataTable lista_stati_invio)
	{
		setTable("lista_stati_sendmail",lista_stati_invio);
		
	}
	
	
	public boolean getDoc_Incompleto()
	{
		if(get("doc_incompleto")!=null)
		{
			return getBoolean("doc_incompleto");
		}
		
		return false;
	}
	
	/**
	 * The HTML default warns that the document can be printed although required fields are
	 * missing; a doc_incompleto_msg value from the block replaces it. getdoc_incompleto_msg_invio
	 * does the same for sending, using doc_incompleto_msg_invio.
	 */
	public String getdoc_incompleto_msg()
	{
		String msg_incompleto = "<strong>Documento incompleto</strong><br/><br/>"
								+"<i>Può essere stampato ma mancano alcuni campi richiesti.</i><br/><br/>"
								+"Continuare?";
		if(get("doc_incompleto_msg")!=null)
		{
			msg_incompleto = getString("doc_incompleto_msg");
		}
		
		return msg_incompleto;
	}
	
	public String getdoc_incompleto_msg_invio()
	{
		String msg_incompleto = "<strong>Documento incompleto</strong><br/><br/>"
								+"<i>Può essere inviato ma mancano alcuni campi richiesti.</i><br/><br/>"
								+"Continuare?";
		if(get("doc_incompleto_msg_invio")!=null)
		{
			msg_incompleto = getString("doc_incompleto_msg_invio");
		}
		
		return msg_incompleto;
	}
	
	public void setPredocImageFound(boolean ok)	{
		set("doc_predoc_image_found", ok);
	}

	public boolean getPredocImageFound()
	{
		if(get("doc_predoc_image_found")!=null)
			return getBoolean("doc_predoc_image_found");
		
		return false;
	}
	
	
	public void setPostdocImageFound(boolean ok)	{
		set("doc_postdoc_image_found", ok);
	}

	public boolean getPostdocImageFound()
	{
		if(get("doc_postdoc_image_found")!=null)
			return getBoolean("doc_postdoc_image_found");
		
		return false;
	}
	
	public void setIdDestinatario(String id)	{
		set("id_dest", id);
	}

	public String getIdDestinatario()
	{
		if(get("id_dest")!=null)
			return getString("id_dest");
		
		return "";
	}
	
	
	/**
	 * True when either the predoc or the postdoc image flag is set; both getters treat a missing
	 * key as false.
	 */
	public boolean hasAnyDocImageAttached(){
		return (getPredocImageFound() || getPostdocImageFound());
	}

	
	/**
	 * Returns null when filters_tasks is absent, while getTasksCount falls back to 0.
	 */
	public CXRDataTable getFiltersTask(){
		if(get("filters_tasks")!=null){
			return getCXRDataTable("filters_tasks");
		}else{
			return null;
		}
	}
	
	public Integer getTasksCount(){
		if(get("filter_tasks_count")!=null){
			return getInteger("filter_tasks_count");
		}else{
			return 0;
		}
	}
	
	/*RITENUTA D'ACCONTO*/
	public CXRDataArray getCntRitenuta()
	{
		// Returns the stored value only when it is a CXRDataArray; a missing key or a value of
		// another type gives a new empty array that is not stored. The cassa, inps and enasarco
		// variants below behave the same.
		if(get("cnt_ritenuta")!=null && get("cnt_ritenuta") instanceof CXRDataArray){
			return getArray("cnt_ritenuta");
		}else{
			return new CXRDataArray();
		}
	}
	
	
	public void setCntRitenuta(CXRDataArray array_ritenuta){
		set("cnt_ritenuta", array_ritenuta);
	}
	
	
	/*Cassa*/
	public CXRDataArray getCntCassa()
	{
		if(get("cnt_cassa")!=null && get("cnt_cassa") instanceof CXRDataArray){
			return getArray("cnt_cassa");
		}else{
			return new CXRDataArray();
		}
	}
	
	
	public void setCntCassa(CXRDataArray array_cassa){
		set("cnt_cassa", array_cassa);
	}
	
	
	/*INPS*/
	public CXRDataArray getCntInps()
	{
		if(get("cnt_inps")!=null && get("cnt_inps") instanceof CXRDataArray){
			return getArray("cnt_inps");
		}else{
			return new CXRDataArray();
		}
	}
	
	
	public void setCntInps(CXRDataArray array_inps){
		set("cnt_inps", array_inps);
	}
	
	
	/*Enasarco*/		
	public CXRDataArray getCntEnasarco()
	{
		if(get("cnt_enasarco")!=null && get("cnt_enasarco") instanceof CXRDataArray){
			return getArray("cnt_enasarco");
		}else{
			return new CXRDataArray();
		}
	}
	
	
	public void setCntEnasarco(CXRDataArray array_enasarco){
		set("cnt_enasarco", array_enasarco);
	}
	
	

	
	
	/******TAG CAUSALE PAGAMENTO DENTRO CNT_RITENUTA*/
	public String getPaCausalePagamento(){
		// Reads causale_pagamento from inside the cnt_ritenuta array and returns null when that
		// entry is absent.
		if(getCntRitenuta()!=null && getCntRitenuta().getString("causale_pagamento")!=null)
		{
			return getCntRitenuta().getString("causale_pagamento");
		}


		return null; 
	}
	
	/**
	 * Writes causale_pagamento into the array from getCntRitenuta and stores the array back, so a
	 * fresh empty array made by that getter is saved with the new entry instead of being
	 * discarded.
	 */
	public void setPaCausalePagamento(String causale_pagamento){
		CXRDataArray cnt_ritenuta = getCntRitenuta();
		cnt_ritenuta.set("causale_pagamento", causale_pagamento);
		set("cnt_ritenuta", cnt_ritenuta);
	}

	
	
	public String getDataInizio_trasportoDry() 
	{
		return getString("data_inizio_trasporto");
	}
	
	public void setDataInizio_trasportoDry(String data_inizio_trasporto) 
	{
		set("data_inizio_trasporto", data_inizio_trasporto);
	}
	
	public String getDataFatturaDry() 
	{
		return getString("data_fattura");
	}
	
	public void setDataFatturaDry(String data_fattura) 
	{
		set("data_fattura", data_fattura);
	}
	
	
	/**
	 * The guarded read of getDataRitiro applied to data_inizio_trasporto; setDataInizio_trasporto
	 * mirrors setDataRitiro, including the 0000-00-00 fallback.
	 */
	public String getDataInizio_trasporto() 
	{
		try {
			if(get("data_inizio_trasporto")!=null && !SM.isEmpty(getString("data_inizio_trasporto")) && !getString("data_inizio_trasporto").equalsIgnoreCase("0000-00-00"))
			{
				return getStringDate("data_inizio_trasporto");
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	
		
	}
	
	
	public void setDataInizio_trasporto(String Date)
	{
		String converted = "0000-00-00";
		try {

			converted = DM.convert(Date,"dd-MM-yyyy", "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("data_inizio_trasporto", converted);
	}
	
	
	public String getOraInizio_trasporto() 
	{
		return getString("ora_inizio_trasporto");

	}
	
	public void setOraInizio_trasporto(String ora_inizio_trasporto) 
	{
		set("ora_inizio_trasporto", ora_inizio_trasporto);
	}
	
	public String getlicenza_guida_vettore()
	{
		return getString("licenza_guida_vettore");
	}
	
	
	public void setlicenza_guida_vettore(String licenza_guida_vettore) 
	{
		set("licenza_guida_vettore", licenza_guida_vettore);
	}
	
	public String gettipo_resa()
	{
		return getString("tipo_resa");
	}
	
	
	public void settipo_resa(String tipo_resa) 
	{
		set("tipo_resa", tipo_resa);
	}
	
	public String getfattura_principale()
	{
		return getString("numero_fattura_principale");
	}
	
	
	public void setfattura_principale(String numero_fattura_principale) 
	{
		set("numero_fattura_principale", numero_fattura_principale);
	}
	
	
	/**
	 * Returns the empty string when SM.isEmpty is true for unita_peso; getunita_volume does the
	 * same for its key.
	 */
	public String getunita_peso()
	{
		if(!SM.isEmpty(getString("unita_peso")))
		{
			return getString("unita_peso");	
		}
		
		return "";
	}
	
	
	public void setunita_peso(String unita_peso) 
	{
		set("unita_peso", unita_peso);
	}
	
	
	public boolean getpa_art73(){
		Boolean bool;
		if(get("pa_art73")!=null){
			bool = getBoolean("pa_art73");
			return bool;
		}else
			return false;
	}
	
	public void setpa_art73(boolean iso){	

		set("pa_art73", iso);
	}
	
	public String getcausale()
	{
		return getString("causale");
	}
	
	
	public void setcausale(String causale) 
	{
		set("causale", causale);
	}
	
	public String getpa_tipo_documento()
	{
		return getString("pa_tipo_documento");
	}
	
	
	public void setpa_tipo_documento(String pa_tipo_documento) 
	{
		set("pa_tipo_documento", pa_tipo_documento);
	}
	
	
	public void setPesoNetto(double peso_netto) 
	{
		set("peso_netto", peso_netto);
	}
	
	public double getPesoNetto() 
	{
		if(getDouble("peso_netto")!=null)
		{
			return getDouble("peso_netto");
		}
		else
			return 0;
	}
	
	
	public Date getDataRitiroDate(){
		
		return getDate("data_rit");
	}
	
	
	/**
	 * Pads a five-character time such as 14:30 to 14:30:00 and stores the padded text back through
	 * setOraRitiro before getTime reads it, so this read changes ora_rit. Other lengths go to
	 * getTime unchanged, and a missing time returns null.
	 */
	public Date getOraRitiroDate(){
		String ora = getString("ora_rit");
		if(ora==null){
			return null;
		}else{
			
			if(ora.length()==5){
				setOraRitiro(ora+":00");
			}
			return getTime("ora_rit");
		}
	}
	
	public Date getDataInizio_trasportoDate(){
		return getDate("data_inizio_trasporto");
	}
	
	/**
	 * Same padding rule as getOraRitiroDate, applied to ora_inizio_trasporto.
	 */
	public Date getOraInizio_trasportoDate(){
		String ora = getString("ora_inizio_trasporto");
		if(ora==null){
			return null;
		}else{
			
			if(ora.length()==5){
				setOraInizio_trasporto(ora+":00");
			}
			return getTime("ora_inizio_trasporto");
		}
	}
	
	
	public Date getdata_fattura_principaleDate()
	{
		return getDate("data_fattura_principale");
	}
	
	
	public String getdata_fattura_principaleDry()
	{
		return getString("data_fattura_principale");
	}
	
	public void setdata_fattura_principaleDry(String data_fattura_principale) 
	{
		
		set("data_fattura_principale", data_fattura_principale);
	}
	
	/**
	 * Checked string getter for data_fattura_principale, with the null, SM.isEmpty and 0000-00-00
	 * rules of getDtdoc.
	 */
	public String getdata_fattura_principale()
	{
		if(get("data_fattura_principale")!=null && !SM.isEmpty(getString("data_fattura_principale")) && !getString("data_fattura_principale").equalsIgnoreCase("0000-00-00"))
		{
			return getStringDate("data_fattura_principale");
		}
		return null;
	
	}
	
	
	public String getDataconsegnaDry() 
	{
		return getString("data_consegna");
	}
	
	public void setDataconsegnaDry(String data_consegna) 
	{
		set("data_consegna", data_consegna);
	}

	
	/**
	 * The guarded read of getDataRitiro applied to data_consegna, with a catch-all that prints the
	 * trace and returns null.
	 */
	public String getDataconsegna() 
	{
		try {
			if(get("data_consegna")!=null && !SM.isEmpty(getString("data_consegna")) && !getString("data_consegna").equalsIgnoreCase("0000-00-00"))
			{
				return getStringDate("data_consegna");
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	
	public void setDataconsegna(String Date)
	{
		String converted = "0000-00-00";
		try {

			converted = DM.convert(Date,"dd-MM-yyyy", "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		set("data_consegna", converted);
	}
	
	
	
	public String getOraconsegna() 
	{
		return getString("ora_consegna");

	}
	
	public void setOraconsegna(String ora_consegna) 
	{
		set("ora_consegna", ora_consegna);
	}

	public Date getDataconsegnaDate(){
		return getDate("data_consegna");
	}
	
	/**
	 * Same padding rule as getOraRitiroDate, applied to ora_consegna.
	 */
	public Date getOraconsegnaDate(){
		String ora = getString("ora_consegna");
		if(ora==null){
			return null;
		}else{
			
			if(ora.length()==5){
				setOraconsegna(ora+":00");
			}
			return getTime("ora_consegna");
		}
	}
	
	public String getpa_cod_ente_destinatario()
	{
		return getString("pa_cod_ente_destinatario");
	}
	
	
	public void setpa_cod_ente_destinatario(String pa_cod_ente_destinatario) 
	{
		set("pa_cod_ente_destinatario", pa_cod_ente_destinatario);
	}
	
	public String getpa_riferimento_amministrazione()
	{
		return getString("pa_riferimento_amministrazione");
	}
	
	public void setpa_riferimento_amministrazione(String riferimento_amministrazione) 
	{
		set("pa_riferimento_amministrazione", riferimento_amministrazione);
	}
	
	
	
	/***LEGAMI DI RIFERIMENTO**/
	public void setFatturaLinks(CXRDataTable docLinks){
		set("links", docLinks);
	}
	
	/**
	 * Returns null when links is absent. addORupdateLegame creates the table before use, while
	 * getLegameRiferimentoFromLnk_id and removeBlockFromTableLinks call getNumRows on it directly
	 * and so expect the table to exist.
	 */
	public CXRDataTable getFatturaLinks(){
		return getTable("links");
	}
	
	public String getpa_condizioni_pagamento()
	{
		return getString("condizioni_pagamento");
	}
	
	public void setpa_condizioni_pagamento(String condizioni) 
	{
		set("condizioni_pagamento", condizioni);
	}
	
	
	/**
	 * Seeds fl_fattura_pa with false on first read.
	 */
	public boolean getfl_fattura_pa(){
		if(get("fl_fattura_pa")==null){
			setfl_fattura_pa(false);
		}
		
		return getBoolean("fl_fattura_pa");
	}
	
	public void setfl_fattura_pa(boolean iso)	{
		set("fl_fattura_pa", iso);
	}

	
	/**
	 * Walks arr_result, then its calcolaPiede block, then totali, and returns ritinps_calcolato; a
	 * missing block or key at any level returns null. getCassaCalcolato, getRitaccoCalcolato and
	 * getEnasarcoCalcolato walk the same path for caspre_calcolato, ritacco_calcolato and
	 * ritenasarco_calcolato.
	 */
	public Double getInpsCalcolato(){
		
		if(getArrResult()!=null && getArrResult().get("calcolaPiede")!=null && 
			getArrResult().getCXRDataBlock("calcolaPiede").get("totali")!=null && 
			getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").get("ritinps_calcolato")!=null){
			
				return getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").getDouble("ritinps_calcolato");
			
		}else{
			return null;
		}
		
	}
	
	
	public Double getCassaCalcolato(){
		
		if(getArrResult()!=null && getArrResult().get("calcolaPiede")!=null && 
				getArrResult().getCXRDataBlock("calcolaPiede").get("totali")!=null && 
				getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").get("caspre_calcolato")!=null){
				
					return getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").getDouble("caspre_calcolato");
				
			}else{
				
				return null;
			}
	
	}
	
	
	public Double getRitaccoCalcolato(){
		
		if(getArrResult()!=null && getArrResult().get("calcolaPiede")!=null && 
				getArrResult().getCXRDataBlock("calcolaPiede").get("totali")!=null && 
				getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").get("ritacco_calcolato")!=null){
				
					return getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").getDouble("ritacco_calcolato");
				
			}else{
				
				return null;
			}
	
		}
		
		
		public Double getEnasarcoCalcolato(){
			
			if(getArrResult()!=null && getArrResult().get("calcolaPiede")!=null && 
					getArrResult().getCXRDataBlock("calcolaPiede").get("totali")!=null && 
					getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").get("ritenasarco_calcolato")!=null){
					
						return getArrResult().getCXRDataBlock("calcolaPiede").getCXRDataBlock("totali").getDouble("ritenasarco_calcolato");
					
				}else{
					return null;
				}
	
	}
	
	/**
	 * The four fl_anomalia_* getters return false for a missing key without writing it back.
	 */
	public boolean getfl_anomalia_ritinps(){
		if(get("fl_anomalia_ritinps")!=null){
			return getBoolean("fl_anomalia_ritinps");
		}else{
			return false;
		}
	}
	
	
	public boolean getfl_anomalia_ritcassa(){
		if(get("fl_anomalia_ritcassa")!=null){
			return getBoolean("fl_anomalia_ritcassa");
		}else{
			return false;
		}
	}
	
	
	public boolean getfl_anomalia_ritacco(){
		if(get("fl_anomalia_ritacco")!=null){
			return getBoolean("fl_anomalia_ritacco");
		}else{
			return false;
		}
	}
	
	
	public boolean getfl_anomalia_enasarco(){
		if(get("fl_anomalia_enasarco")!=null){
			return getBoolean("fl_anomalia_enasarco");
		}else{
			return false;
		}
	}
	
	
	
	
	
	/**
	 * Scans the table passed in, not the stored one, and returns the first row whose id_mov
	 * matches str_id_mov case-insensitively, or null when none does.
	 */
	public CXRDataBlock getRowtab_mov_anomali(CXRDataTable tab_mov_anomali,String str_id_mov){
		CXRDataBlock row_res = null;
		Log.d("CGFattura", "su idmov:"+str_id_mov+" getRowtab_mov_anomali"+tab_mov_anomali);
		for(int i=0;i<tab_mov_anomali.getNumRows();i++){
			CXRDataBlock row = tab_mov_anomali.getRow(i);
			if(row.getString("id_mov").equalsIgnoreCase(str_id_mov)){
				row_res = row;
				return row;
			}
		}
		
		Log.d("CGFattura", "Non trovato");
		return row_res;
	}
	
	
	public String getcode_causale()
	{
		return getString("code_causale");
	}
	
	
	public void setcode_causale(String code_causale) 
	{
		set("code_causale", code_causale);
	}
	
	/**
	 * Substitutes a new empty block for a missing obj_contatto, so chained reads such as
	 * isClienteAnonimo, getobj_cliente and getContattoNota work on an empty block rather than on
	 * null.
	 */
	public CXRDataBlock getobj_contatto(){
		if(getCXRDataBlock("obj_contatto")!=null)
			return getCXRDataBlock("obj_contatto");
		else
			return new CXRDataBlock();
	}
	
	
	
	public void setObjContatto(CXRDataBlock block)
	{
		set("obj_contatto", block);
	}
	
	public void setObjSignature(CXRDataBlock signature)
	{
		set("signature_obj", signature);
	}
	
	
	public String getunita_volume()
	{
		if(!SM.isEmpty(getString("unita_volume")))
		{
			return getString("unita_volume");	
		}
		
		return "";
	}
	
	
	public void setunita_volume(String unita_volume) 
	{
		set("unita_volume", unita_volume);
	}
	
	
	public void setVolume(double volume) 
	{
		set("volume", volume);
	}
	
	public double getVolume() 
	{
		if(getDouble("volume")!=null)
		{
			return getDouble("volume");
		}
		else
			return 0;
	}
	
	
	public Date getdata_decorrenza_termine(){
		
		return getDate("data_decorrenza_termine");
	}
	
	
	public void setdata_decorrenza_termineDry(String data_decorrenza_termine) 
	{
		set("data_decorrenza_termine", data_decorrenza_termine);
	}
	
	
	/**
	 * Compares lnk_id as an int against each row's Integer lnk_id and returns the first matching
	 * row, or null when none matches.
	 */
	public CXRDataBlock getLegameRiferimentoFromLnk_id(int lnk_id){
		
		CXRDataBlock row = null;
		
		for(int i=0;i<getFatturaLinks().getNumRows();i++){

			row = getFatturaLinks().getRow(i);
			if(lnk_id==row.getInteger("lnk_id")){
				return row;
			}		
		}
		
		return null;
	}
	
	
	public void removeLegame(CXRDataBlock fattura_link){
		removeBlockFromTableLinks(fattura_link);
	}
	
	

	/**
	 * Ignores a null block or one for which SM.isEmpty is true on lnk_id. Otherwise it removes
	 * rows whose lnk_id equals it case-insensitively, re-reading getFatturaLinks on each pass.
	 */
	public void removeBlockFromTableLinks(CXRDataBlock to_remove){
		
			if(to_remove!=null &&  !SM.isEmpty(to_remove.getString("lnk_id"))){
				
				String lnk_id = to_remove.getString("lnk_id");
				
				for(int i=0;i<getFatturaLinks().getNumRows();i++){

					CXRDataBlock row = getFatturaLinks().getRow(i);
					
					if(row!=null){
						if(lnk_id.equalsIgnoreCase(row.getString("lnk_id"))){
							getFatturaLinks().removeRow(i);
						}
					}		
				}
			}
	}
	
	
	/**
	 * Reads lnk_id as an int first and creates an empty links table if none exists. It then either
	 * loads fattura_link into the first row with the same lnk_id through setDataBlock or appends
	 * it with addLegame. With existing links 3 and 8, an incoming lnk_id 8 replaces the second
	 * row's contents and the row count stays 2.
	 */
	public void addORupdateLegame(CXRDataBlock fattura_link){
		
		int lnk_id = fattura_link.getInteger("lnk_id");
		
		if(getFatturaLinks()==null)
			setFatturaLinks(new CXRDataTable("links", new HashMap<String, Object>()));
		
		for(int i=0;i<getFatturaLinks().getNumRows();i++){
			
			
			CXRDataBlock row = getFatturaLinks().getRow(i);
			
			if(lnk_id==row.getInteger("lnk_id")){
				row.setDataBlock(fattura_link);
				return;
			}		
		}
		
		addLegame(fattura_link);
	}
	

	/**
	 * Appends without a duplicate check and without creating the table; addORupdateLegame ensures
	 * both before calling it.
	 */
	public void addLegame(CXRDataBlock fattura_link){
	
		getFatturaLinks().addRow(fattura_link);
		
	}
	
	/**
	 * Rebuilds movimenti from shallow HashMap clones of each row with id_cli replaced, then stores
	 * the new table through addTableMovimenti. With no movements it still stores an empty table,
	 * so movimenti is present afterwards.
	 */
	public void cambiaIdCliAiMovimenti(Integer id_cli){
		
		CXRDataTable table_movimenti = new CXRDataTable();
		for(int i=0;i<getNumMovimenti();i++)
		{
			
			/**MOVIMENTI**/
			if(getMovimento(i)!=null && getMovimento(i)!=null)
			{
				
				HashMap<String, Object> hp_tmp = getMovimento(i).getHashMap();
				CXRDataBlock movimento = new CXRDataBlock((HashMap<String, Object>) hp_tmp.clone());
				
				movimento.set("id_cli", id_cli);
				
				table_movimenti.addRow(movimento);
			}
			
		}

		
		
		addTableMovimenti(table_movimenti);
	}

	
	
	
	/**
	 * Takes obj_cliente from inside the contact block, with both levels falling back to empty
	 * blocks. getClienteInsolvente can therefore read insolv without null checks, and it returns
	 * false when insolv is absent.
	 */
	public CXRDataBlock getobj_cliente(){
		if(getobj_contatto().getCXRDataBlock("obj_cliente")!=null)
			return getobj_contatto().getCXRDataBlock("obj_cliente");
		else
			return new CXRDataBlock();
	}

		
	public boolean getClienteInsolvente(){
		
		if(getobj_cliente().get("insolv")!=null)
			return getobj_cliente().getBoolean("insolv");
		else
			return false;
	}
	
	
	public String getContattoNota()
	{
		String contatto_nota = getobj_contatto().getString("nota");
		return contatto_nota;
		
	}
	
	public String getpa_formato_trasmissione(){
		return getString("pa_formato_trasmissione");
	}
	
	
	public void setpa_formato_trasmissione(String pa_formato_trasmissione) 
	{
		set("pa_formato_trasmissione", pa_formato_trasmissione);
	}
	
	/**
	 * Seeds fl_all_deliveries_selected with false before reading it; isFlAllSlotSelected does the
	 * same with fl_all_slots_selected.
	 */
	public boolean isFlAllDeliveriesSelected(){
		if(get("fl_all_deliveries_selected")==null)
			setFlAllDeliveriesSelected(false);

		return getBoolean("fl_all_deliveries_selected");
	}
	
	public void setFlAllDeliveriesSelected(boolean all_deliveries_selected){
		set("fl_all_deliveries_selected", all_deliveries_selected);
	}
	

	
	
	public boolean isFlAllSlotSelected(){
		if(get("fl_all_slots_selected")==null)
			setFlAllSlotSelected(false);

		return getBoolean("fl_all_slots_selected");
	}
	
	public void setFlAllSlotSelected(boolean fl_all_slots_selected){
		set("fl_all_slots_selected", fl_all_slots_selected);
	}
	
	
	
	public CXRDataTable getTableTipiSlot(){
		return getTable("tab_tipi_slot");
	}
	
	
	/**
	 * Accepts only rows whose fl_ecommerce is true and ignores the others. A row whose
	 * code_combinato equals an existing one's, compared with TextUtils.equals so two nulls also
	 * match, is merged into it. When both rows have unita_ordinabile their quantita_ordinata
	 * values are added, otherwise their quantita values are. An existing quantita 2 plus an
	 * incoming 3 leaves one row with 5, and no match appends the incoming row.
	 */
	public void addMovimentoEcommerce(CXRDataBlock mov){
		
		// Controllo se il movimento è ecommerce
		boolean isEcommerce = (mov.getBoolean("fl_ecommerce")!=null) ? mov.getBoolean("fl_ecommerce") : false;

		if(!isEcommerce)
			return;
		
		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null){
			movimenti = new CXRDataTable();
			setTable("movimenti",movimenti);
		}


		boolean found = false;
		for(CXRDataBlock item:movimenti.getRows()){

			if(TextUtils.equals(item.getString("code_combinato"), mov.getString("code_combinato"))){


				boolean has_new_unita_ordinabili = !TextUtils.isEmpty(mov.getString("unita_ordinabile"));
				boolean has_already_unita_ordinabili = !TextUtils.isEmpty(item.getString("unita_ordinabile"));

				if(has_new_unita_ordinabili && has_already_unita_ordinabili){
					// An empty quantita_ordinata on either side counts as 0, so an incoming 4
					// added to an empty value stores 4.0.
					double quantita_ordinata = (TextUtils.isEmpty(mov.getString("quantita_ordinata")) ? 0d : mov.getDouble("quantita_ordinata"));
					item.set("quantita_ordinata", quantita_ordinata+
							(!TextUtils.isEmpty(item.getString("quantita_ordinata")) ? item.getDouble("quantita_ordinata") : 0d));
				}else{
					double quantita = (TextUtils.isEmpty(mov.getString("quantita")) ? 0 : mov.getDouble("quantita"));
					item.set("quantita", quantita+
							(!TextUtils.isEmpty(item.getString("quantita")) ? item.getDouble("quantita") : 0d));
				}

				found = true;
				break;
			}
		}

		if(!found) {
			movimenti.addRow(mov);
		}


	}
	
	
	/**
	 * Overwrites rather than adds. The first row with a matching code_combinato gets quantita in
	 * quantita_ordinata when it has unita_ordinabile, else in quantita, and true is returned. The
	 * index i tracks that row so the table row can be reloaded from the edited block. No match,
	 * including an empty or newly created table, returns false.
	 */
	public boolean updateQuantMovimentoByCodeCombinato(String code_combinato,Double quantita)
	{
		
		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null){
			movimenti = new CXRDataTable();
			setTable("movimenti",movimenti);
		}
		
		int i = 0;
		for(CXRDataBlock mov:movimenti.getRows())
		{
			
			if(TextUtils.equals(mov.getString("code_combinato"), code_combinato))
			{
				
				if(!TextUtils.isEmpty(mov.getString("unita_ordinabile"))){
					mov.set("quantita_ordinata", quantita);
				}else{
					mov.set("quantita", quantita);
				}
				
				getTable("movimenti").getRow(i).setDataBlock(mov);
				
				return true;
			}
			i++;
		}
		return false;
	}
	
	/**
	 * Debug dump of code_combinato and quantita for each movement through Log.d; does nothing when
	 * movimenti is absent.
	 */
	public void printMovs(){
		
		CXRDataTable movimenti = getTable("movimenti");
		if(movimenti==null)
			return;
		
		for(CXRDataBlock mov:movimenti.getRows())
		{
			
			Log.d("CGFattura", "*** *** *** *** *** *** ");
			Log.d("CGFattura", "code combinato = "+mov.getString("code_combinato"));
			Log.d("CGFattura", "quantita = "+mov.getString("quantita"));
			
			
			
		}
	}



	/**
	 * Seeds fl_ricalcola_slot with false on first read.
	 */
	public boolean isFlRecalcolaSlot() {
		if(get("fl_ricalcola_slot")==null)
			setFLRicalcolaSlot(false);
		
		return getBoolean("fl_ricalcola_slot");
	}

	public void setFLRicalcolaSlot(boolean b) {
		set("fl_ricalcola_slot", b);
	}



	/**
	 * Seeds nr_next_payments with 0 on first read, so a missing value comes back as 0 and is
	 * present in the block from then on.
	 */
	public Integer getNrNextPayments() {
		if(get("nr_next_payments")==null)
			setNrNextPayments(0);
		return getInteger("nr_next_payments");
	}

	public void setNrNextPayments(Integer nr_next_payments) {
		set("nr_next_payments", nr_next_payments);
	}
}
