/*
 * Wraps one movement record kept as a key-value data block reached through getDati(), and gives
 * typed getters and setters over its keys, its nested blocks (obj_combinato with obj_articolo,
 * obj_listino, obj_offerte_cumulate) and its tables (tab_scarico, document lists, link tables).
 * Many boolean getters return false when SM.isEmpty holds for the stored string form, and several
 * numeric getters first write 0.0 into the block and then read it back, so a read can change the
 * data. Most getters for nested blocks and tables return a new empty object when the key is
 * absent, and a write into such a new object is not stored in the data. Date keys go through
 * DM.convert between a stored yyyy-MM-dd form and display patterns, and fall back to null, 0 or
 * the literal 0000-00-00 on ParseException. Link rows come from the CGDataWithLinks parent through
 * the link names riferimento and legame_movs.
 */
package it.isplus.isplus.data;

import android.text.TextUtils;

import com.britevo.xmlrpc.data.CXRDataArray;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * State lives in the block handed to setDati, reached through getDati(); the fields below hold
 * only number formats and a fixed message.
 */
public class CGMovimento extends CGDataWithLinks {

	/**
	 * Used in the code shown only by modifyMagScarico to log a debug line.
	 */
	private static final Logger LOGGER = Logger.getLogger(CGMovimento.class);
	/**
	 * Built from Locale.getDefault() in each constructor, so it follows the device locale at the
	 * time the object is created, not when it is used.
	 */
	protected NumberFormat nf4dec; 
	protected NumberFormat nf;
	/**
	 * Both constructors set the same fixed Italian text; it is protected, so a subclass can
	 * replace it.
	 */
	protected String stringaModificabilita;


	/**
	 * Sets the data name and the type but calls no setDati, so the backing data is whatever
	 * super() prepared.
	 */
	public CGMovimento() {
		super();

		// DecimalFormat.getInstance is the static NumberFormat factory, so both fields hold
		// locale-dependent NumberFormat objects rather than patterns chosen here.
		nf4dec = DecimalFormat.getInstance(Locale.getDefault());
		nf = DecimalFormat.getInstance(Locale.getDefault());

		stringaModificabilita = "Movimento non modificabile perch\u00e8 utilizzato in documenti bloccati dalla liquidazione dell'IVA";

		// data_name and setType come from the parent; every movement instance uses obj_movimento
		// and MOVIMENTO whichever constructor runs.
		data_name = "obj_movimento";
		setType("MOVIMENTO");
	}

	/**
	 * Same setup as the no-argument constructor, then wraps the given block as the backing data.
	 */
	public CGMovimento(CXRDataBlock e) {
		super();

		nf4dec = DecimalFormat.getInstance(Locale.getDefault());
		nf = DecimalFormat.getInstance(Locale.getDefault());

		stringaModificabilita = "Movimento non modificabile perch\u00e8 utilizzato in documenti bloccati dalla liquidazione dell'IVA";


		data_name = "obj_movimento";
		setType("MOVIMENTO");
		// Runs after data_name and type are set, so the given block is installed last and the
		// object is fully configured when it arrives.
		setDati(e);
	}


	/**
	 * Removes the key id from the data block itself; rows of the link tables are removed through
	 * removeLegame instead.
	 */
	@Override
	public void remove(String id) {
		getDati().remove(id);
	}

	public CXRDataTable getTableLegameRiferimento() {
		// Reads the link table named riferimento through the parent's helper; the setter below
		// writes under the same name.
		return getSpecificTableFromLinks("riferimento");
	}

	public void setTableLegameRiferimento(CXRDataTable table) {
		setSpecificTableFromLinks(table, "riferimento");
	}

	/**
	 * Linear scan that returns the first row whose lnk_id equals id and null when no row matches;
	 * it fetches the link table again on every pass through the loop.
	 */
	public CXRDataBlock getLegameRiferimentoFromLnk_id(int id) {

		for (int i = 0; i < getTableLegameRiferimento().getNumRows(); i++) {

			CXRDataBlock e = getTableLegameRiferimento().getRow(i);
			if (id == e.getInteger("lnk_id")) {

				return e;
			}
		}

		return null;
	}

	public int getNumLegamiRiferimento() {
		return getTableLegameRiferimento().getNumRows();
	}

	public CXRDataTable getTableLegameContatto() {
		// The contact links are kept under the link name legame_movs, not under a name matching
		// the method.
		return getSpecificTableFromLinks("legame_movs");
	}

	public void setTableLegameContatto(CXRDataTable table) {
		setSpecificTableFromLinks(table, "legame_movs");
	}

	/**
	 * Passes the index straight to getRow with no range check here.
	 */
	public CXRDataBlock getLegameContatto(int i) {
		return getTableLegameContatto().getRow(i);
	}

	public int getNumLegamiContatto() {
		return getTableLegameContatto().getNumRows();
	}

	public void removeLegame(CXRDataBlock data) {
		// Delegates to the parent, which removes the given block from the link tables.
		removeBlockFromTableLinks(data);
	}

	public void setTitolo(String titolo) {
		getDati().set("titolo", titolo);
	}

	public String getTitolo() {
		return getDati().getString("titolo");
	}

	public void setUso(String uso) {
		getDati().set("uso", uso);
	}

	public String getUso() {
		return getDati().getString("uso");
	}

	public void setEnabled(boolean enabled) {
		getDati().set("enabled", enabled);
	}

	/**
	 * Returns false when the stored string form of enabled is empty per SM.isEmpty, and otherwise
	 * the boolean read of the same key; most flag getters below follow this pattern.
	 */
	public boolean getEnabled() {
		if (!SM.isEmpty(getDati().getString("enabled")))
			return getDati().getBoolean("enabled");
		else
			return false;
	}

	public boolean getFlDisimpegna() {
		if (!SM.isEmpty(getDati().getString("fl_disimpegna")))
			return getDati().getBoolean("fl_disimpegna");
		else
			return false;
	}

	public boolean getFlQuaxpre() {
		if (!SM.isEmpty(getDati().getString("quaxpre")))
			return getDati().getBoolean("quaxpre");
		else
			return false;
	}

	public void setFlQuaxpre(boolean b) {
		getDati().set("quaxpre", b);
	}

	/**
	 * Same guard as getEnabled with the branches swapped: an empty fl_scarica_mag gives false.
	 */
	public boolean getFlScaricoMag() {
		if (SM.isEmpty(getDati().getString("fl_scarica_mag")))
			return false;
		else
			return getDati().getBoolean("fl_scarica_mag");
	}

	public void setFlScaricoMag(boolean scarico) {
		getDati().set("fl_scarica_mag", scarico);
	}

	public boolean getFlMovimenta() {
		if (!SM.isEmpty(getDati().getString("fl_movimenta")))
			return getDati().getBoolean("fl_movimenta");
		else
			return false;
	}

	public void setFlMovimenta(boolean scarico) {
		getDati().set("fl_movimenta", scarico);
	}

	public void setFlDisimpegna(boolean disimpegna) {
		getDati().set("fl_disimpegna", disimpegna);
	}

	/**
	 * The value under metodo_scarico_mag is what isMagSern and isSernCodeLotto compare against.
	 */
	public String getMagMetodoScarico() {
		return getDati().getString("metodo_scarico_mag");
	}

	public void setMagMetodoScarico(String magMetodoScarico) {
		getDati().set("metodo_scarico_mag", magMetodoScarico);
	}

	public Double getCostoTotale() {
		return getDati().getDouble("costo_totale");
	}

	public void setCostoTotale(Double costoTotale) {
		getDati().set("costo_totale", costoTotale);
	}

	/**
	 * Reads prezzo_listino from the nested obj_listino block, while setPrezzoListino writes a
	 * top-level prezzo_listino key; the same split holds for the three price getters and setters
	 * that follow.
	 */
	public Double getPrezzoListino() {
		return getObjListino().getDouble("prezzo_listino");
	}

	/**
	 * The price setters here take strings and store them without parsing.
	 */
	public void setPrezzoListino(String prezzo) {
		getDati().set("prezzo_listino", prezzo);
	}

	public Double getPrezzoListinoIvato() {
		return getObjListino().getDouble("prezzo_listino_ivato");
	}

	public void setPrezzoListinoIvato(String prezzo) {
		getDati().set("prezzo_listino_ivato", prezzo);
	}

	public Double getPrezzoCalcolato() {
		return getObjListino().getDouble("prezzo_calcolato");
	}

	public void setPrezzoCalcolato(String prezzo) {
		getDati().set("prezzo_calcolato", prezzo);
	}

	public Double getPrezzoCalcolatoIvato() {
		return getObjListino().getDouble("prezzo_calcolato_ivato");
	}

	public void setPrezzoCalcolatoIvato(String prezzo) {
		getDati().set("prezzo_calcolato_ivato", prezzo);
	}

	public String getTotaleListino() {
		return getDati().getString("totale_listino");
	}

	public void setTotaleListino(String totale) {
		getDati().set("totale_listino", totale);
	}

	public Double getCostoUnitario() {
		return getDati().getDouble("costo_unitario");
	}

	public void setCostoUnitario(Double d) {
		getDati().set("costo_unitario", d);
	}

	public String getCliente() {
		return getDati().getString("cliente");
	}

	public void setCliente(String cliente) {
		getDati().set("cliente", cliente);
	}

	/**
	 * Getter and setter share the key scandenza exactly as spelled, so both must change together.
	 */
	public String getScadenza() {
		return getDati().getString("scandenza");
	}

	public void setScadenza(String d) {
		getDati().set("scandenza", d);
	}

	public String getMagCodiceLottoSern() {
		return getDati().getString("codice_lotto");
	}

	public void setMagCodiceLottoSern(String magCodiceLotto) {
		getDati().set("codice_lotto", magCodiceLotto);
	}

	public String getInizioCompetenza() {
		return getDati().getString("inizio_competenza");
	}

	public void setInizioCompetenza(String d) {
		getDati().set("inizio_competenza", d);
	}

	public String getCodeMetodoScarico() {
		return getDati().getString("code_metodo_scarico");
	}

	public void setCodeMetodoScarico(String cod) {
		getDati().set("code_metodo_scarico", cod);
	}

	public boolean getFlIncompleta() {
		if (SM.isEmpty(getDati().getString("fl_incompleta")))
			return false;
		else
			return getDati().getBoolean("fl_incompleta");
	}

	public void setFlIncompleta(boolean set) {
		getDati().set("fl_incompleta", set);
	}

	public boolean getFlAggPrezzo() {
		if (SM.isEmpty(getDati().getString("fl_agg_prezzo")))
			return false;
		else
			return getDati().getBoolean("fl_agg_prezzo");
	}

	public void setFlAggPrezzo(boolean set) {
		getDati().set("fl_agg_prezzo", set);
	}

	public String getFineCompetenza() {
		return getDati().getString("fine_competenza");
	}

	public void setFineCompetenza(String d) {
		getDati().set("fine_competenza", d);
	}

	public String getTsMovimento() {
		return getDati().getString("ts_movimento");
	}

	public void setTsMovimento(String d) {
		getDati().set("ts_movimento", d);
	}

	public String getCodeInternalMagazzino() {
		return getDati().getString("code_internal_magazzino");
	}

	public void setCodeInternalMagazzino(String code) {
		getDati().set("code_internal_magazzino", code);
	}

	public String getCodeInternalMagazzinoCarico() {
		return getDati().getString("code_internal_magazzino_carico");
	}

	public void setCodeInternalMagazzinoCarico(String code) {
		getDati().set("code_internal_magazzino_carico", code);
	}

	public String getCommessaDescrizione() {
		return getDati().getString("commessa_descrizione");
	}

	public void setCommessaDescrizione(String code) {
		getDati().set("commessa_descrizione", code);
	}

	/**
	 * Returns a new empty block when obj_combinato is absent; that block is not put into the data.
	 */
	public CXRDataBlock getObjCombinato() {
		CXRDataBlock out;

		if (getDati().get("obj_combinato") != null)
			out = getDati().getCXRDataBlock("obj_combinato");
		else out = new CXRDataBlock();

		return out;
	}

	public void setObjCombinato(CXRDataBlock data) {
		getDati().set("obj_combinato", data);
	}

	/**
	 * Same fallback as getObjCombinato: a new, unstored empty block when obj_listino is absent, so
	 * every listino-based getter still has a block to read.
	 */
	public CXRDataBlock getObjListino() {
		CXRDataBlock out;

		if (getDati().get("obj_listino") != null)
			out = getDati().getCXRDataBlock("obj_listino");
		else out = new CXRDataBlock();

		return out;
	}

	public void setObjListino(CXRDataBlock data) {
		getDati().set("obj_listino", data);
	}

	/**
	 * No fallback here: the result is whatever getCXRDataBlock gives for obj_contatto, with no
	 * empty block substituted.
	 */
	public CXRDataBlock getObjContatto() {
		return getDati().getCXRDataBlock("obj_contatto");

	}

	public void setObjContatto(CXRDataBlock data) {
		getDati().set("obj_contatto", data);
	}

	/**
	 * Reads two levels down, obj_combinato then obj_articolo; an empty block comes back when
	 * either level is missing.
	 */
	public CXRDataBlock getObjArticolo() {	
		CXRDataBlock out;

		if (getObjCombinato().get("obj_articolo") != null)
			out = getObjCombinato().getCXRDataBlock("obj_articolo");
		else out = new CXRDataBlock();

		return out;
	}

	/**
	 * Writes into the block returned by getObjCombinato; when obj_combinato is absent that is a
	 * new block that is not stored in the data.
	 */
	public void setObjArticolo(CXRDataBlock data) {
		getObjCombinato().set("obj_articolo", data);
	}


	


	public String getTsRifListino() {
		return getDati().getString("ts_rif_listino");
	}

	public void setTsRifListino(String value) {
		getDati().set("ts_rif_listino", value);
	}

	public String getListino() {
		return getDati().getString("listino");
	}

	public void setListino(String value) {
		getDati().set("listino", value);
	}

	public CXRDataArray getContatoreInputArray() {
		return getDati().getArray("contatore_input_array");
	}

	public void setContatoreInputArray(CXRDataArray data) {
		getDati().set("contatore_input_array", data);
	}

	/**
	 * Reads the boolean with no emptiness guard, unlike most flag getters in this class.
	 */
	public boolean getFlNoAggiornaDescrizione() {
		return getDati().getBoolean("fl_no_aggiorna_descrizione");
	}

	public void setFlNoAggiornaDescrizione(boolean fl_no_aggiorna_descrizione) {
		getDati().set("fl_no_aggiorna_descrizione", fl_no_aggiorna_descrizione);
	}

	/**
	 * Exact, case-sensitive match on SERN; an empty method gives false before equals is reached.
	 */
	public boolean isMagSern() {
		return (!SM.isEmpty(getMagMetodoScarico()) && getMagMetodoScarico().equals("SERN"));
	}

	/**
	 * True for BLIFO, BFIFO or SERN under metodo_scarico_mag, matched with case;
	 * metodoScaricoWithCode tests the same three codes on another key and ignores case.
	 */
	public boolean isSernCodeLotto() {
		return (!SM.isEmpty(getMagMetodoScarico()) && (getMagMetodoScarico().equals("BLIFO") || getMagMetodoScarico().equals("BFIFO")|| getMagMetodoScarico().equals("SERN")));
	}	

	/**
	 * Overrides the parent so the flag is stored as deletable in this movement's data block.
	 */
	@Override
	public void setDeletable(boolean value) {
		getDati().set("deletable", value);
	}

	/**
	 * An empty deletable value reads as false, so a movement whose flag was never set is not
	 * deletable.
	 */
	@Override
	public boolean getDeletable() {
		if (!SM.isEmpty(getDati().getString("deletable")))
			return getDati().getBoolean("deletable");
		else
			return false;
	}

	@Override
	public void setUpdatable(boolean value) {
		getDati().set("updatable", value);
	}

	/**
	 * An empty updatable value reads as false; isUpdatable below reads a different key,
	 * fl_movimento_updatable.
	 */
	@Override
	public boolean getUpdatable() {
		if (!SM.isEmpty(getDati().getString("updatable")))
			return getDati().getBoolean("updatable");
		else
			return false;
	}

	public void setAnomaliaGenerale(boolean value) {
		getDati().set("anomalia_generale", value);
	}

	public boolean getAnomaliaGenerale() {
		if (!SM.isEmpty(getDati().getString("anomalia_generale")))
			return getDati().getBoolean("anomalia_generale");
		else
			return false;
	}

	/**
	 * Both branches give a value, so the Boolean result is never null even though the return type
	 * allows it.
	 */
	public Boolean getFl_Costo_Scarico_Media() {
		if (SM.isEmpty(getDati().getString("fl_costo_scarico_media")))
			return false;
		else
			return getDati().getBoolean("fl_costo_scarico_media");
	}

	/**
	 * This overload and the Double one below write the same key; the getter always reads it back
	 * as a boolean.
	 */
	public void setFl_Costo_Scarico_Media(Boolean costoscarico) {
		getDati().set("fl_costo_scarico_media", costoscarico);
	}
	public void setFl_Costo_Scarico_Media(Double costoscarico) {
		getDati().set("fl_costo_scarico_media", costoscarico);
	}

	public Boolean getFlCaricaMag() {
		return getDati().getBoolean("fl_carica_mag");
	}
	public void setFlCaricaMag(Boolean fl) {
		getDati().set("fl_carica_mag",fl);
	}

	/**
	 * id_ubimag can be set as a String or an Integer and is read back as an Integer.
	 */
	public Integer getMagIdUbi() {
		return getDati().getInteger("id_ubimag");
	}
	public void setMagIdUbi(String id) {
		getDati().set("id_ubimag",id);
	}
	public void setMagIdUbi(Integer id) {
		getDati().set("id_ubimag",id);
	}

	public void setTreeUbiMag(CXRDataTree tree) {
		getDati().set("ubi_mag", tree);
	}
	/**
	 * Tests the string form of ubi_mag for emptiness and gives a new empty tree in that case.
	 */
	public CXRDataTree getTreeUbiMag() {
		if (SM.isEmpty(getDati().getString("ubi_mag")))
			return new CXRDataTree();
		else return getDati().getCXRDataTree("ubi_mag");
	}

	/**
	 * Returns true only when articolo_getinfo is non-empty and its movmag entry is non-empty and
	 * reads as true; a missing level at either step gives false.
	 */
	public boolean getFlMovMagFromGetinfo()
	{
		boolean flmov;
		if (!SM.isEmpty(getDati().getString("articolo_getinfo")))
		{
			// getArray is called again for each access, so both reads look at the current
			// articolo_getinfo value.
			if (!SM.isEmpty(getDati().getArray("articolo_getinfo").getString("movmag"))) 
				flmov=getDati().getArray("articolo_getinfo").getBoolean("movmag");
			else flmov = false;
		}
		else
			flmov=  false;

		return flmov;
	}	

	public void setArticoloGetInfo(CXRDataArray articoloGetinfoArray) {
		getDati().set("articolo_getinfo", articoloGetinfoArray);
	}

	/**
	 * Reads movmag from obj_articolo inside obj_combinato; an absent obj_combinato, obj_articolo
	 * or movmag all give false.
	 */
	public boolean getFlMovMagFrom_obj_combinato_obj_articolo() {
		boolean flmov;

		if (getObjArticolo()!= null && !SM.isEmpty(getObjArticolo().getString("movmag")))
			flmov = getObjArticolo().getBoolean("movmag");
		else
			flmov = false;

		return flmov;
	}

	/**
	 * Returns null instead of false when movmag is empty, so callers can tell an unset value from
	 * an explicit false.
	 */
	public Boolean getRealFlMovMagFrom_obj_combinato_obj_articolo()
	{
		if (getObjArticolo()!= null)
		{
			if (!SM.isEmpty(getObjArticolo().getString("movmag")) )
				return getObjArticolo().getBoolean("movmag");
			else return null;
		}
		else return null;
	}

	/**
	 * Falls back to a new empty array when articolo_getinfo is empty, so callers can read fields
	 * without a null check.
	 */
	public CXRDataArray getArticoloGetInfo() {
		if (SM.isEmpty(getDati().getString("articolo_getinfo")))
			return new CXRDataArray();
		else
			return getDati().getArray("articolo_getinfo");
	}

	public void setMovMag(CXRDataTable rs_movmag) {
		getDati().set("movmag", rs_movmag);
	}
	/**
	 * Same empty-string fallback as the other table getters; the key movmag here is top-level, not
	 * the movmag inside obj_articolo.
	 */
	public CXRDataTable getMovMag() {
		if (SM.isEmpty(getDati().getString("movmag")))
			return new CXRDataTable();
		else
			return getDati().getTable("movmag");
	}

	public void setListaAttributi(CXRDataTable lista_attributi) {
		getDati().set("lista_attributi", lista_attributi);
	}
	public CXRDataTable getListaAttributi() {
		if (SM.isEmpty(getDati().getString("lista_attributi")))
			return new CXRDataTable();
		else
			return getDati().getTable("lista_attributi");
	}

	public void setTabArtFor(CXRDataTable tab_art_for) {
		getDati().set("tab_art_for", tab_art_for);
	}
	public CXRDataTable getTabArtFor() {
		if (SM.isEmpty(getDati().getString("tab_art_for")))
			return new CXRDataTable();
		else
			return getDati().getTable("tab_art_for");
	}

	public void setListaDocumenti(CXRDataTable documenti) {
		getDati().set("lista_documenti", documenti);
	}
	public CXRDataTable getListaDocumenti() {
		// Tests the raw value for null rather than testing its string form, as the
		// SM.isEmpty-based getters do.
		if (getDati().get("lista_documenti")==null)
			return new CXRDataTable();
		else return getDati().getCXRDataTable("lista_documenti");
	}

	public void setListaTipoDocTemp(CXRDataTable tipo_doc_temp) {
		getDati().set("lista_tipo_doc_temp", tipo_doc_temp);
	}
	public CXRDataTable getListaTipoDocTemp() {
		if (getDati().get("lista_tipo_doc_temp")==null)
			return new CXRDataTable();
		else return getDati().getCXRDataTable("lista_tipo_doc_temp");
	}

	/**
	 * Only a setter exists for lista_doc_assoc in this class.
	 */
	public void setListaDocAssoc(CXRDataTable doc_assoc) {
		getDati().set("lista_doc_assoc", doc_assoc);
	}

	public void setTabScarico(CXRDataTable table) {
		getDati().set("tab_scarico", table);
	}
	public CXRDataTable getTabScarico() {
		if (SM.isEmpty(getDati().getString("tab_scarico")))
			return new CXRDataTable();
		else
			return getDati().getTable("tab_scarico");
	}

	public void setMagazzino(CXRDataTree table) {
		getDati().set("magazzino", table);
	}

	// rimuove tab_carico da ogni riga di obj_tab_movmag
	public void clearTabCarico()
	{
		// Builds a new table instead of editing in place: each row is copied after its tab_carico
		// is removed, and when obj_tab_movmag is absent or has no rows an empty table is still
		// stored under the key.
		CXRDataTable n = getobj_tab_movmag();
		CXRDataTable n2 = new CXRDataTable();
		if (n!=null && n.getNumRows()>0)
		{
			for (int i=0;i<n.getNumRows();i++)
			{
				CXRDataBlock row = n.getRow(i);
				if (row!=null)
				{
					row.remove("tab_carico");
				}
				// Runs for null rows as well, so the new table keeps the same row count and order
				// as the old one.
				n2.addRow(row);
			}
		}
		// Stores the rebuilt table even when it is empty, so obj_tab_movmag is present after every
		// call.
		setobj_tab_movmag(n2);
	}

	/**
	 * Tests the tree value for null, whereas getTreeUbiMag tests the string form of its key.
	 */
	public CXRDataTree getMagazzino() {

		// Reads the key "magazzino", as written by setMagazzino.
		if (getDati().getCXRDataTree("magazzino") == null)
			return new CXRDataTree();
		else
			return getDati().getCXRDataTree("magazzino");
	}



	public void setTabScaricoGiacenzeTotale(CXRDataTable table) {
		getDati().set("tab_scarico_giacenze_totale", table);
	}

	/**
	 * Empty-string fallback to a new table; getTableMagScarichiGiacenzeTotale reads the same key
	 * with a null test instead.
	 */
	public CXRDataTable getTabScaricoGiacenzeTotale() {
		if (SM.isEmpty(getDati().getString("tab_scarico_giacenze_totale")))
			return new CXRDataTable();
		else
			return getDati().getTable("tab_scarico_giacenze_totale");
	}

	public void setDoubleEntryBox(CXRDataTable table) {
		getDati().set("double_entry_box", table);
	}
	public CXRDataTable getDoubleEntryBox() {
		if (getDati().get("double_entry_box")==null)
			return new CXRDataTable();
		else return getDati().getTable("double_entry_box");
	}

	/**
	 * Neither fl_movmag getter guards against an empty value, unlike most flag getters here.
	 */
	public Boolean getFlMovMag() {
		return getDati().getBoolean("fl_movmag");
	}
	public Boolean getFlMovMagDefaut() {
		return getDati().getBoolean("fl_movmag_default");
	}

	public void setFlMovMag(Boolean fl) {
		getDati().set("fl_movmag",fl);
	}

	/**
	 * Returns null rather than 0 when the id is empty, so an absent id stays distinguishable.
	 */
	public Integer getIdMovMagPrincipale()
	{
		if (!SM.isEmpty(getDati().getString("id_movmag_principale")))
			return getDati().getInteger("id_movmag_principale");
		else return null;
	}

	/**
	 * Returns null, not 0.0, when sconto_user is empty, so an unset user discount differs from a
	 * zero one.
	 */
	public Double getScontoUser() {
		if(!SM.isEmpty(getDati().getString("sconto_user")))
			return getDati().getDouble("sconto_user");
		else return null;
	}

	public void setScontoUser(Double sconto_user) {
		getDati().set("sconto_user",sconto_user);
	}

	public Double getUltimoPrezzo() {
		return getDati().getDouble("ultimoprezzo");
	}

	public void setUltimoPrezzo(Double d) {
		getDati().set("ultimoprezzo",d);
	}
	public Double getUltimoprezzoFor() {
		return getDati().getDouble("ultimoprezzo_for");
	}

	public void setUltimoprezzoFor(Double d) {
		getDati().set("ultimoprezzo_for",d);
	}

	public Double getPrezzoMovAuto()
	{
		return getDati().getDouble("prezzomovauto");
	}
	public void setPrezzoMovAuto(Double d) 
	{
		getDati().set("prezzomovauto",d);
	}
	public Double getScontoCli() {
		return getDati().getDouble("sconto_cli");
	}

	public Double getScontoFor() {
		return getDati().getDouble("sconto_for");
	}

	public Integer getMagIdMov() {
		if (!SM.isEmpty(getDati().getString("id_movmag")))
			return getDati().getInteger("id_movmag");
		else return null;
	}
	public void setMagIdMov(String id) {
		getDati().set("id_movmag",id);
	}
	public void setMagIdMov(Integer id) {
		getDati().set("id_movmag",id);
	}
	public Integer getMagId() {
		if (!SM.isEmpty(getDati().getString("id_mag")))
			return getDati().getInteger("id_mag");
		else return null;
	}
	public void setMagId(String id) {
		getDati().set("id_mag",id);
	}
	public void setMagId(Integer id) {
		getDati().set("id_mag",id);
	}

	/**
	 * Has a side effect: an empty giacenza is first stored as 0.0 and then read, so after the
	 * first call the key exists in the data; the three getters below work the same way.
	 */
	public Double getMagGiacenze() {
		if (SM.isEmpty(getDati().getString("giacenza")))
			setMagGiacenze(0.0);
		return getDati().getDouble("giacenza");
	}
	public void setMagGiacenze(Double giacenza) {
		getDati().set("giacenza",giacenza);
	}
	public Double getMagDisponibilita() {
		if (SM.isEmpty(getDati().getString("disponibilita")))
			setMagDisponibilita(0.0);
		return getDati().getDouble("disponibilita");
	}
	public void setMagDisponibilita(Double disponibilita) {
		getDati().set("disponibilita",disponibilita);
	}
	public Double getMagPrezzoScarico() {
		if (SM.isEmpty(getDati().getString("prezzo_scarico")))
			setMagPrezzoScarico(0.0);
		return getDati().getDouble("prezzo_scarico");
	}
	public void setMagPrezzoScarico(Double prezzo_scarico) {
		getDati().set("prezzo_scarico",prezzo_scarico);
	}
	public Double getMagPrezzoCarico() {
		if (SM.isEmpty(getDati().getString("prezzo_carico")))
			setMagPrezzoCarico(0.0);
		return getDati().getDouble("prezzo_carico");
	}
	public void setMagPrezzoCarico(Double prezzo_carico) {
		getDati().set("prezzo_carico",prezzo_carico);
	}
	public String getTime() {
		return getDati().getString("time");
	}
	public void setTime(String time) {
		getDati().set("time",time);
	}

	/**
	 * Counts rows of tab_scarico and gives 0 when the table is absent.
	 */
	public int getNumMagScarichi() {
		CXRDataTable scarichi = getDati().getTable("tab_scarico");

		if (scarichi==null)
			return 0;
		else
			return scarichi.getNumRows();
	}

	public int getNumMagScarichiGiacenzeTotale() {
		CXRDataTable scarichi = getDati().getTable("tab_scarico_giacenze_totale");

		if (scarichi==null)
			return 0;
		else
			return scarichi.getNumRows();
	}

	/**
	 * parametro must not be null, since equals is called on it; the match is case-sensitive, so
	 * Visualizza falls through to tab_scarico.
	 */
	public int getNumMagScarichi(String parametro) { //con "visualizza" legge tab_scarico_view, altrimenti tab_scarico
		CXRDataTable scarichi;

		scarichi = new CXRDataTable();

		if (parametro.equals("visualizza"))
		{
			scarichi = getDati().getTable("tab_scarico_view");
		}
		else
			scarichi = getDati().getTable("tab_scarico");

		if (scarichi==null)
			return 0;
		else
			return scarichi.getNumRows();
	}

	/**
	 * Does nothing when tab_scarico is absent; otherwise empties the table and stores it back
	 * under the same key.
	 */
	public void removeAllMagScarichi() {
		CXRDataTable scarichi = getDati().getTable("tab_scarico");

		if (scarichi==null) return;

		scarichi.removeAllRows();

		getDati().setTable("tab_scarico", scarichi);
	}

	public void removeAllMagScarichiGiacenzeTotale() {
		CXRDataTable scarichi = getDati().getTable("tab_scarico_giacenze_totale");

		if (scarichi==null) return;

		scarichi.removeAllRows();

		getDati().setTable("tab_scarico_giacenze_totale", scarichi);
	}

	/**
	 * Returns a new empty block both when tab_scarico is absent and when getRow gives null for
	 * index i.
	 */
	public CXRDataBlock getMagTabScarico(int i) {
		CXRDataTable scarichi = getDati().getTable("tab_scarico");

		if (scarichi==null) return  new CXRDataBlock();

		CXRDataBlock e = scarichi.getRow(i);

		if (e==null) return new CXRDataBlock();
		else return e;
	}

	public CXRDataBlock getMagTabScaricoGiacenzeTotale(int i) {
		CXRDataTable scarichi = getDati().getTable("tab_scarico_giacenze_totale");

		if (scarichi==null) return  new CXRDataBlock();

		CXRDataBlock e = scarichi.getRow(i);

		if (e==null) return new CXRDataBlock();
		else return e;
	}

	/**
	 * Same fallbacks as getMagTabScarico, applied to tab_scarico_view.
	 */
	public CXRDataBlock getMagTabScaricoView(int i) { //legge la riga dalla tab_scarico_view (visualizza scarico)

		CXRDataTable scarichi = getDati().getTable("tab_scarico_view");

		if (scarichi==null) return  new CXRDataBlock();

		CXRDataBlock e = scarichi.getRow(i);

		if (e==null) return new CXRDataBlock();
		else return e;
	}

	/**
	 * Replaces the whole table under the key rather than appending rows to the existing one.
	 */
	public void addTableMagScarichiGiacenzeTotale(CXRDataTable scarichi) {
		getDati().setTable("tab_scarico_giacenze_totale", scarichi);
	}

	public void addTableMagScarichi(CXRDataTable scarichi) {
		getDati().setTable("tab_scarico", scarichi);
	}

	/**
	 * No fallback, unlike getTabScarico, which gives an empty table when the key is empty.
	 */
	public CXRDataTable getMagTabScarichi() {
		return getDati().getCXRDataTable("tab_scarico");
	}

	public CXRDataTable getMagTabScarichiView() {
		return getDati().getCXRDataTable("tab_scarico_view");		
	}
	
	/**
	 * Null test with a new empty table as fallback; the setter below writes through set, where
	 * addTableMagScarichiGiacenzeTotale writes through setTable.
	 */
	public CXRDataTable getTableMagScarichiGiacenzeTotale() {
		CXRDataTable scarichi = getDati().getTable("tab_scarico_giacenze_totale");

		if (scarichi==null) return new CXRDataTable();
		else return scarichi;
	}

	public void setTableMagScarichiGiacenzeTotale(CXRDataTable scarichi) {
		getDati().set("tab_scarico_giacenze_totale", scarichi);		
	}

	/**
	 * Writes the scarico value into row i as getMagTabScarico finds it; when the table or the row
	 * is missing, that is a new block not stored in the data.
	 */
	public void modifyMagScarico(int i, Double costo) {
		LOGGER.debug("modifico il costo");
		getMagTabScarico(i).set("scarico", costo);
	}

	public void setArrayMetodoScarico(CXRDataArray e) {
		getDati().set("metodo_scarico", e);
	}

	/**
	 * Falls back to a new empty array when metodo_scarico is empty, so the accessors below read
	 * from an empty array instead of failing.
	 */
	public CXRDataArray getArrayMetodoScarico() {
		if (!SM.isEmpty(getDati().getString("metodo_scarico")))
			return getDati().getArray("metodo_scarico");
		else
			return new CXRDataArray();
	}

	public Integer getArrayMetodoScaricoId()
	{
		return getArrayMetodoScarico().getInteger("id");

	}

	public String getArrayMetodoScaricoDescrizione()
	{
		return getArrayMetodoScarico().getString("descrizione");
	}	

	public Integer getArrayMetodoScaricoSort()
	{
		return getArrayMetodoScarico().getInteger("sort");
	}	

	public Integer getArrayMetodoScaricoTipo()
	{
		return getArrayMetodoScarico().getInteger("tipo");
	}	

	/**
	 * Both this flag and the one below give false when the entry in the metodo_scarico array is
	 * empty.
	 */
	public Boolean getArrayMetodoScaricoFlVisuaTabScarico()
	{
		Boolean out;
		if (!SM.isEmpty(getArrayMetodoScarico().getString("fl_visua_tabscarico")))
		{
			out = getArrayMetodoScarico().getBoolean("fl_visua_tabscarico");
		}
		else out = false;

		return out;
	}	

	public Boolean getArrayMetodoScaricoFlModTabScarico()
	{
		Boolean out;
		if (!SM.isEmpty(getArrayMetodoScarico().getString("fl_mod_tabscarico")))
		{
			out = getArrayMetodoScarico().getBoolean("fl_mod_tabscarico");
		}
		else out = false;

		return out;
	}	

	public String getArrayMetodoScaricoCode()
	{
		return getArrayMetodoScarico().getString("code");
	}

	public Boolean getArrayMetodoScaricoDisable()
	{
		return getArrayMetodoScarico().getBoolean("disable");
	}

	/**
	 * Case-insensitive, so a code of bfifo gives true here; isSernCodeLotto reads
	 * metodo_scarico_mag instead and matches case exactly.
	 */
	public Boolean metodoScaricoWithCode()
	{
		if (getArrayMetodoScarico()!=null)
		{
			if (!SM.isEmpty(getArrayMetodoScarico().getString("code")))
			{
				if (getArrayMetodoScarico().getString("code").equalsIgnoreCase("SERN") || getArrayMetodoScarico().getString("code").equalsIgnoreCase("BFIFO") || getArrayMetodoScarico().getString("code").equalsIgnoreCase("BLIFO"))
					return true;
				else  return false;
			}
			else return false;
		}
		else return false;
	}

	/**
	 * Returns null for an empty id_cli; getIdCli2String returns the raw string form of the same
	 * key.
	 */
	public Integer getIdCli() {
		if (!SM.isEmpty(getDati().getString("id_cli")))
			return getDati().getInteger("id_cli");
		else return null;
	}

	public String getIdCli2String() {
		return getDati().getString("id_cli");
	}

	public void setIdCli(String idcli) {
		getDati().set("id_cli", idcli);
	}

	public void setIdCli(int idcli) {
		getDati().set("id_cli", idcli);
	}

	public void setIdFor(int value) {
		getDati().set("id_cli", value);
	}

	public String getIdDoc() {
		return getDati().getString("id_doc");
	}

	public void setIdDoc(String idcli) {
		getDati().set("id_doc", idcli);
	}

	public String getIdArt2String() {
		return getDati().getString("id_art");
	}

	/**
	 * Returns 0 rather than null when id_art is empty, so 0 stands for both a missing id and an id
	 * of 0.
	 */
	public int getIdArt() {
		if (!SM.isEmpty(getDati().getString("id_art")))
			return getDati().getInteger("id_art");
		else return 0;
	}

	public void setIdArt(String idcli) {
		getDati().set("id_art", idcli);
	}

	public void setIdArt(int idcli) {
		getDati().set("id_art", idcli);
	}

	public String getCodArtForn() {
		return getDati().getString("cod_art_forn");
	}

	public void setCodArtForn(String value) {
		getDati().set("cod_art_forn", value);
	}


	public String getData() {
		return getDati().getString("data");
	}

	public void setData(String data) {
		getDati().set("data", data);
	}

	public String getStatoOrdine() {
		return getDati().getString("stato_ordine");
	}

	public void setStatoOrdine(String data) {
		getDati().set("stato_ordine", data);
	}

	public String getStatoOrdineName() {
		return getDati().getString("stato_ordine_name");
	}

	public void setStatoOrdineName(String data) {
		getDati().set("stato_ordine_name", data);
	}

	public String getNome() {
		return getDati().getString("nome");
	}

	public void setNome(String data) {
		getDati().set("nome", data);
	}



	/**
	 * False when obj_offerte_cumulate is absent; otherwise true only when its obj_tab_offerte has
	 * at least one row.
	 */
	public boolean haofferte() {
		if (getDati().get("obj_offerte_cumulate")==null)
			return false;
		else return (gettableofferte().getNumRows()!=0);
	}

	/**
	 * A new empty block stands in when the key is absent, so the offer getters below never read
	 * from null.
	 */
	public CXRDataBlock getobj_offerte_cumulate() {
		if (getDati().get("obj_offerte_cumulate")==null)
			return new CXRDataBlock();
		else
			return getDati().getCXRDataBlock("obj_offerte_cumulate");
	}

	public void setobj_offerte_cumulate(CXRDataBlock d) {
		getDati().set("obj_offerte_cumulate", d);
	}

	/**
	 * The offer getters read fields inside obj_offerte_cumulate, while their setters write keys at
	 * the top level of the data block.
	 */
	public boolean getAnomaliaOff() {
		return getobj_offerte_cumulate().getBoolean("anomalia_off");
	}

	public void setAnomaliaOff(boolean d) {
		getDati().set("anomalia_off",d);
	}

	public String getUnitaMisuraOff() {
		return getobj_offerte_cumulate().getString("unita_misura_off");
	}

	public void setUnitaMisuraOff(String dato) {
		getDati().set("unita_misura_off",dato);
	}

	public int getIdOfferta() {
		return getobj_offerte_cumulate().getInteger("id_offerta");
	}

	public void setIdOfferta(int d) {
		getDati().set("id_offerta",d);
	}

	/**
	 * Reads the field sconto_offerta, while setOffSconto writes off_sconto at the top level.
	 */
	public Double getOffSconto() {
		return getobj_offerte_cumulate().getDouble("sconto_offerta");
	}

	public void setOffSconto(Double d) {
		getDati().set("off_sconto",d);
	}

	public Double getOffPrezzo() {
		return getobj_offerte_cumulate().getDouble("off_prezzo");
	}

	public void setOffPrezzo(Double val) {
		getDati().set("off_prezzo",val);
	}

	/**
	 * Reads importo_offerta from the offers block, while setOffPrice writes off_price.
	 */
	public Double getOffPrice() {
		return getobj_offerte_cumulate().getDouble("importo_offerta");
	}

	public void setOffPrice(Double d) {	
		getDati().set("off_price",d);
	}

	public String getDescrizioneOff() {
		return getobj_offerte_cumulate().getString("descrizione_off");
	}

	public void setDescrizioneOff(String dato) {
		getDati().set("descrizione_off",dato);
	}

	public String getDataCreazione() {
		return getDati().getString("data_creazione");
	}

	public void setDataCreazione(String data) {
		getDati().set("data_creazione", data);
	}

	public CXRDataTable getListaStatiOrdini() {
		return getDati().getCXRDataTable("lista_stati_ordini");
	}

	public CXRDataTable getTableIdDel() {
		return getDati().getCXRDataTable("table_id_del");
	}

	public void setTableIdDel(CXRDataTable table) {
		getDati().set("table_id_del",table);
	}

	public String getCodArt() {
		return getDati().getString("cod_articolo");
	}

	public void setCodArt(String name) {
		getDati().set("cod_articolo",name);
	}

	public String getPrezzoConsigliato() {
		return getDati().getString("prezzoconsigliato");
	}

	public void setPrezzoConsigliato(String prezzo) {
		getDati().set("prezzoconsigliato",prezzo);
	}

	public String getDescrizione() {
		return getDati().getString("descrizione");
	}

	public void setDescrizione(String descrizione) {
		getDati().set("descrizione",descrizione);
	}

	public String getDescrizioneAggiuntiva() {
		return getDati().getString("descrizione_aggiuntiva");
	}

	public void setDescrizioneAggiuntiva(String descrizione) {
		getDati().set("descrizione_aggiuntiva",descrizione);
	}

	public Integer getIva11() {
		return getDati().getInteger("codice_iva_11");
	}

	public void setIva11(Integer descrizione) {
		getDati().set("codice_iva_11",descrizione);
	}

	public String getUnitaOrdinabile() {
		return getDati().getString("unita_ordinabile");
	}

	public void setUnitaOrdinabile(String unitaOrd) {
		getDati().set("unita_ordinabile",unitaOrd);
	}

	public String getUnita() {
		return getDati().getString("unita");
	}

	public void setUnita(String unita) {
		getDati().set("unita",unita);
	}

	/**
	 * Reads unita_sca from obj_articolo, while the setter writes a top-level unita_sca key.
	 */
	public String getUnitaSca() {
		return getObjArticolo().getString("unita_sca");
	}

	public void setUnitaSca(String unita_sca) {
		getDati().set("unita_sca",unita_sca);
	}	

	/**
	 * Returns 0.0 for an empty value without storing it, unlike getQuantita, which writes the
	 * default into the data.
	 */
	public Double getQuantitaMinima() {
		if (!SM.isEmpty(getDati().getString("mini_quant"))) 
			return getDati().getDouble("mini_quant");
		else return 0.0;
	}

	public void setQuantitaMinima(Double quantita_minima) {
		getDati().set("mini_quant",quantita_minima);
	}

	/**
	 * An empty quantita is stored as 0.0 before being read, so this getter can add the key to the
	 * data.
	 */
	public Double getQuantita() {
		if (SM.isEmpty(getDati().getString("quantita"))) 
			setQuantita(0.0);
		return getDati().getDouble("quantita");
	}

	public Double getQuantitaOrdinata() {
		if (SM.isEmpty(getDati().getString("quantita_ordinata"))) 
			setQuantitaOrdinata(0.0);
		return getDati().getDouble("quantita_ordinata");
	}

	public void setQuantitaOrdinata(Double quantita_ordinata) {
		getDati().set("quantita_ordinata",quantita_ordinata);
	}

	/**
	 * Applies the same 0.0 default, then replaces every dot in the string form with a comma; a
	 * string form of 12.5 becomes 12,5.
	 */
	public String getQuantita2String() {
		if (SM.isEmpty(getDati().getString("quantita"))) 
			setQuantita(0.0);
		return getDati().getString("quantita").replace(".", ",");
	}

	
	public void setQuantita(Double quantita) {
		getDati().set("quantita",quantita);
	}

	/**
	 * Clears quantita by storing null, so the next getQuantita call writes 0.0.
	 */
	public void setQuantita() {
		getDati().set("quantita",null);
	}

	/**
	 * Double.parseDouble accepts only dot decimals, so 12,5 throws NumberFormatException while
	 * 12.5 stores 12.5; an empty string stores null.
	 */
	public void setQuantita(String qta) {
		Double valore;
		if (!SM.isEmpty(qta))
			valore = Double.parseDouble(qta);
		else valore = null;

		getDati().set("quantita",valore);
	}

	/**
	 * Same write-then-read default of 0.0 as getQuantita.
	 */
	public Double getSconto() {
		if (SM.isEmpty(getDati().getString("sconto"))) 
			setSconto(0.0);
		return getDati().getDouble("sconto");
	}

	public void setSconto(Double quantita) {
		getDati().set("sconto",quantita);
	}

	public void setSconto(String qta) {
		Double valore;
		if (!SM.isEmpty(qta))
			valore = Double.parseDouble(qta);
		else valore = null;

		getDati().set("sconto",valore);
	}

	public Double getImporto() {
		return getDati().getDouble("importo");
	}

	public void setImporto(Double importo) {
		getDati().set("importo",importo);
	}

	/**
	 * Parses as setQuantita(String) does; the Double overload stores its value directly.
	 */
	public void setImporto(String qta) {
		Double valore;
		if (!SM.isEmpty(qta))
			valore = Double.parseDouble(qta);
		else valore = null;

		getDati().set("importo",valore);
	}

	public void setArrBarcode(CXRDataTable barcode)
	{
		getDati().set("arr_barcode",barcode); 
	}	
	public CXRDataTable getArrBarcode()
	{
		return getDati().getTable("arr_barcode"); 
	}

	public void setVisuaQuant(boolean flag)
	{
		getDati().set("visua_quant", flag);
	}

	public boolean getVisuaQuant() {
		if (SM.isEmpty(getDati().getString("visua_quant")))
			return false;
		else
			return getDati().getBoolean("visua_quant");
	}

	public void setVisuaQuantOfferta(boolean flag)
	{
		getDati().set("visua_quant_offerta", flag);
	}

	public boolean getVisuaQuantOfferta() {
		if (SM.isEmpty(getDati().getString("visua_quant_offerta")))
			return false;
		else
			return getDati().getBoolean("visua_quant_offerta");
	}

	public void setVisuaBaseOfferta(boolean flag)
	{
		getDati().set("visua_base_offerta", flag);
	}

	public boolean getVisuaBaseOfferta() {
		if (SM.isEmpty(getDati().getString("visua_base_offerta")))
			return false;
		else
			return getDati().getBoolean("visua_base_offerta");
	}

	public void setVisuaBase(boolean flag)
	{
		getDati().set("visua_base", flag);
	}

	public boolean getVisuaBase() {
		if (SM.isEmpty(getDati().getString("visua_base")))
			return false;
		else
			return getDati().getBoolean("visua_base");
	}

	/**
	 * Reads tipo_calcolo from obj_articolo, while setArticoloTipoCalcolo writes a top-level
	 * tipo_calcolo key.
	 */
	public Integer getArticoloTipoCalcolo() {
		return getObjArticolo().getInteger("tipo_calcolo");
	}
	public void setArticoloTipoCalcolo(Integer id)
	{
		getDati().set("tipo_calcolo",id);
	}

	/**
	 * The six flags merce, prest, spesa, inps, caspre and ritacco share one pattern: setter stores
	 * the boolean, getter gives false for an empty value.
	 */
	public void setMerce(boolean flag)
	{
		getDati().set("merce", flag);
	}
	public boolean isMerce() {
		if (SM.isEmpty(getDati().getString("merce")))
			return false;
		else
			return getDati().getBoolean("merce");
	}
	public void setPrest(boolean flag)
	{
		getDati().set("prest", flag);
	}
	public boolean isPrest() {
		if (SM.isEmpty(getDati().getString("prest")))
			return false;
		else
			return getDati().getBoolean("prest");
	}
	public void setSpesa(boolean flag)
	{
		getDati().set("spesa", flag);
	}
	public boolean isSpesa() {
		if (SM.isEmpty(getDati().getString("spesa")))
			return false;
		else
			return getDati().getBoolean("spesa");
	}
	public void setInps(boolean flag)
	{
		getDati().set("inps", flag);
	}
	public boolean isInps() {
		if (SM.isEmpty(getDati().getString("inps")))
			return false;
		else
			return getDati().getBoolean("inps");
	}
	public void setCasPre(boolean flag)
	{
		getDati().set("caspre", flag);
	}
	public boolean isCasPre() {
		if (SM.isEmpty(getDati().getString("caspre")))
			return false;
		else
			return getDati().getBoolean("caspre");
	}
	public void setRitacco(boolean flag)
	{
		getDati().set("ritacco", flag);
	}
	public boolean isRitacco() {
		if (SM.isEmpty(getDati().getString("ritacco")))
			return false;
		else
			return getDati().getBoolean("ritacco");
	}


	public void setSerieDefault(String serieDefault)
	{
		getDati().set("serie_default", serieDefault);
	}	
	public String getSerieDefault ()
	{
		return getDati().getString("serie_default"); 
	}

	/**
	 * code_iva and iva_code are separate keys, as are codiva and codeiva_user further down, so
	 * each getter must be paired with its own setter.
	 */
	public void setCodeIva(String iva_code)
	{
		getDati().set("code_iva", iva_code);
	}	
	public String getCodeIva()
	{
		return getDati().getString("code_iva"); 
	}	

	public void setIvaCode(String iva_code)
	{
		getDati().set("iva_code", iva_code);
	}	
	public String getIvaCode()
	{
		return getDati().getString("iva_code"); 
	}

	public void setDescrizioneIva(String descrizione_iva)
	{
		getDati().set("descrizione_iva", descrizione_iva);
	}
	public String getDescrizioneIva()
	{
		return getDati().getString("descrizione_iva"); 
	}	

	public void setAliquota(Double aliquota)
	{
		getDati().set("aliquota", aliquota);
	}	

	public Double getAliquota()
	{
		return getDati().getDouble("aliquota"); 
	}

	public void setIvaCodSort(Integer codsort)
	{
		getDati().set("iva_codsort", codsort);
	}	

	public Integer getIvaCodSort()
	{
		return getDati().getInteger("iva_codsort"); 
	}

	public void setTreeScarico(CXRDataTree treeScarico)
	{
		getDati().set("tree_scarico", treeScarico); 
	}	
	public CXRDataTree getTreeScarico()
	{
		return getDati().getCXRDataTree("tree_scarico");
	}

	/**
	 * Writes 0.0 into prezzo when it is empty, then reads it.
	 */
	public Double getPrezzo() {
		if (SM.isEmpty(getDati().getString("prezzo"))) 
			setPrezzo(0.0);
		return getDati().getDouble("prezzo");
	}

	public Double getPrezzoUser() {
		return getDati().getDouble("prezzo_user");
	}


	public Double getPrezzoIvatoUser() {
		return getDati().getDouble("prezzo_ivato_user");
	}

	/**
	 * Parses with Double.parseDouble, so only dot decimals are accepted; an empty string stores
	 * null.
	 */
	public void setTotale(String totale) {
		Double valore;
		if (!SM.isEmpty(totale))
			valore = Double.parseDouble(totale);
		else valore = null;

		getDati().set("totale",valore);
	}

	
	
	/**
	 * Shares the key prezzo_scarico with getMagPrezzoScarico; both write the 0.0 default.
	 */
	public Double getPrezzoScarico() {
		if (SM.isEmpty(getDati().getString("prezzo_scarico"))) 
			setPrezzoScarico(0.0);
		return getDati().getDouble("prezzo_scarico");
	}
	
	public void setPrezzoScarico(Double prezzo_scarico) {
		getDati().set("prezzo_scarico",prezzo_scarico);
	}

	/**
	 * Writes the 0.0 default straight into the data rather than through a setter, since no Double
	 * setter for totale exists here.
	 */
	public Double getTotale() {
		if (SM.isEmpty(getDati().getString("totale"))) 
			getDati().set("totale",0.0);
		return getDati().getDouble("totale");
	}
	public Double getPrezzoIvato() {
		if (SM.isEmpty(getDati().getString("prezzo_ivato"))) 
			setPrezzoIvato(0.0);
		return getDati().getDouble("prezzo_ivato");
	}
	
	public Double getImportoIvato() {
		if (SM.isEmpty(getDati().getString("importo_ivato"))) 
			getDati().set("importo_ivato",0.0);
		return getDati().getDouble("importo_ivato");
	}
	
	public void setImportoIvato(Double importo) {
		getDati().set("importo_ivato",importo);
	}
	/**
	 * Stores the string as given, without the parsing that setImporto(String) does.
	 */
	public void setImportoIvato(String importo) {
		getDati().set("importo_ivato",importo);
	}
	
	
	/**
	 * Writes 0.0 into totale_ivato when it is empty, then reads it.
	 */
	public Double getTotaleIvato() {
		if (SM.isEmpty(getDati().getString("totale_ivato"))) 
			getDati().set("totale_ivato",0.0);
		return getDati().getDouble("totale_ivato");
	}
	
	public void setTotaleIvato(Double totale) {
		getDati().set("totale_ivato",totale);
	}

	public Double getIncasso() {
		if (SM.isEmpty(getDati().getString("incasso"))) 
			setIncasso(0.0);
		return getDati().getDouble("incasso");
	}
	
	public void setIncasso(Double incasso) {
		getDati().set("incasso",incasso);
	}
	
	public void setPrezzo(Double prezzo) {
		getDati().set("prezzo",prezzo);
	}
	public void setPrezzo(String prezzo) {
		Double valore;
		if (!SM.isEmpty(prezzo))
			valore = Double.parseDouble(prezzo);
		else valore = null;

		getDati().set("prezzo",valore);
	}
	public void setPrezzoIvato(Double prezzo) {
		getDati().set("prezzo_ivato",prezzo);
	}
	
	public void setPrezzoIvato(String prezzo) {
		Double valore;
		if (!SM.isEmpty(prezzo))
			valore = Double.parseDouble(prezzo);
		else valore = null;

		getDati().set("prezzo_ivato",valore);
	}
	
	public String getCodIva() {
		return getDati().getString("codiva");
	}
	public void setCodIva(String codiva) {
		getDati().set("codiva",codiva);
	}
	public void setCodIva(int codiva) {
		getDati().set("codiva",codiva);
	}

	public String getCodIvaUser() {
		return getDati().getString("codeiva_user");
	}
	
	public void setCodIvaUser(String codiva) {
		getDati().set("codeiva_user",codiva);
	}
	

	/**
	 * elab_ft can be stored as a String, an int or a boolean; this getter always reads it as a
	 * boolean and gives false when empty.
	 */
	public boolean getElabFt() {
		if (!SM.isEmpty(getDati().getString("elab_ft")))
			return getDati().getBoolean("elab_ft");
		else return false;
	}

	public void setElabFt(String elab) {
		getDati().set("elab_ft",elab);
	}

	public void setElabFt(int elab) {
		getDati().set("elab_ft",elab); 
	}
	
	public void setElabFt(boolean elab) {
		getDati().set("elab_ft",elab); 
	}

	

	public String getIdFat() {
		return getDati().getString("id_fat");
	}

	public void setIdFat(String idfat) {
		getDati().set("id_fat",idfat);
	}
	
	public void setIdFat(int idfat) {
		getDati().set("id_fat",idfat);
	}

	
	public String getNetto() {
		return getDati().getString("netto");
	}

	public void setNetto(String netto) {
		getDati().set("netto",netto);
	}
	
	
	
	/**
	 * Reads the boolean with no emptiness guard.
	 */
	public boolean  getFlPrezzoIvato() {
		return getDati().getBoolean("fl_prezzo_ivato");
	}

	public void setFlPrezzoIvato(boolean fl_prezzo) {
		getDati().set("fl_prezzo_ivato",fl_prezzo);
	}

	public boolean  getElabDdt() {
		if (!SM.isEmpty(getDati().getString("elab_ddt")))
			return getDati().getBoolean("elab_ddt");
		else return false;
	}

	public void setElabDdt(boolean en) {
		getDati().set("elab_ddt",en);
	}

	public boolean  getFlLogicDelete() {
		if (SM.isEmpty(getDati().getString("fl_logic_delete")))
			return false;
		else
			return getDati().getBoolean("fl_logic_delete");
	}

	public void setFlLogicDelete(boolean en) {
		getDati().set("fl_logic_delete",en);
	}
	
	public boolean getFlCorrispettivo() {
		return getDati().getBoolean("fl_corrispettivo");
	}

	public void setFlCorrispettivo(boolean en) {
		getDati().set("fl_corrispettivo",en);
	}


	public String getTpdoc() {
		return getDati().getString("tpdoc");
	}

	public void setTpdoc(String tpdoc) {
		getDati().set("tpdoc",tpdoc);
	}

	/**
	 * Returns 0 for an empty nrdoc; setNrdoc stores the string as given.
	 */
	public int getNrdoc() {
		if (!SM.isEmpty(getDati().getString("nrdoc")))
			return getDati().getInteger("nrdoc");
		else return 0;
	}

	public void setNrdoc(String nrdoc) {
		getDati().set("nrdoc",nrdoc);

	}

	/**
	 * Hands the stored value to DM.convert with the patterns yyyy-MM-dd and dd-MM-yyyy; on
	 * ParseException it prints the stack trace and returns null.
	 */
	public String getDtdoc() {
		try {
			return DM.convert(getDati().getString("dtdoc"), "yyyy-MM-dd", "dd-MM-yyyy");
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Takes the opposite pattern pair from getDtdoc; on ParseException the literal 0000-00-00 is
	 * stored instead of failing.
	 */
	public void setDtdoc(String dtdoc) {
		String d;

		try {
			d = DM.convert(dtdoc,"dd-MM-yyyy","yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
			d = "0000-00-00";
		}
		getDati().set("dtdoc",d);
	}

	public String getDataRifDry() {
		return getDati().getString("rif");
	}

	public void setDataRifDry(String d) {
		getDati().set("rif",d);
	}

	/**
	 * Builds anno-mese-15 with no padding or validation; an empty anno becomes 0000, so mese 7
	 * with an empty anno gives 0000-7-15, and a null anno throws.
	 */
	public void setDataRif(String mese,String anno) {
		getDati().set("rif",""+(anno.equals("")?"0000":anno)+"-"+mese+"-15");
	}

	public Date getDataRifDate() {
		return getDati().getDate("rif");
	}

	/**
	 * Parses the month string from DM.convert as an int; a ParseException gives 0.
	 */
	public Integer getRifMese() {
		try {
			return Integer.parseInt(DM.convert(getDati().getString("rif"), "yyyy-MM-dd", "MM"));
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}	

	/**
	 * Same conversion with the pattern yyyy; a ParseException gives null.
	 */
	public String getRifAnno() {
		try {
			return DM.convert(getDati().getString("rif"), "yyyy-MM-dd", "yyyy");
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}	


	/**
	 * Gives the month and year in the MM/yyyy pattern, and null on ParseException.
	 */
	public String getRif() {
		try {
			return DM.convert(getDati().getString("rif"), "yyyy-MM-dd", "MM/yyyy");
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Accepts MM/yyyy; on ParseException the literal 0000-00-00 is stored.
	 */
	public void setRif(String d) {
		String rif;

		try {
			rif = DM.convert(d,"MM/yyyy","yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
			rif = "0000-00-00";
		}

		getDati().set("rif",rif);
	}

	/**
	 * Reads sospeso as an int, while isSospeso reads the same key as a boolean.
	 */
	public int getSospeso() {
		return getDati().getInteger("sospeso");
	}

	/**
	 * Stores true only for the exact string 1; 0, true or any other text store false, and a null
	 * argument throws.
	 */
	public void setSospeso(String sospeso) {
		getDati().set("sospeso", sospeso.equals("1"));
	}

	public boolean isSospeso() {
		if (!SM.isEmpty(getDati().getString("sospeso")))
			return getDati().getBoolean("sospeso");
		else return false;
	}

	public void setSospeso(Boolean sospeso) {
		getDati().set("sospeso", sospeso);
	}
	
	
	public boolean getFlHidePrezzo() {
		if (!SM.isEmpty(getDati().getString("fl_hide_prezzo")))
			return getDati().getBoolean("fl_hide_prezzo");
		else return false;
	}
	
	public void setFlHidePrezzo(Boolean hide_prezzo) {
		getDati().set("fl_hide_prezzo", hide_prezzo);
	}
	
	

	/**
	 * fl_descrittiva is written as 1 or 0 by setDescrittivo, so this int getter and isDescrittivo
	 * read the same value in two forms.
	 */
	public int getDescrittivo() {
		if (!SM.isEmpty(getDati().getString("fl_descrittiva")))
			return getDati().getInteger("fl_descrittiva");
		else return 0;

	}

	public boolean isDescrittivo() {
		if (!SM.isEmpty(getDati().getString("fl_descrittiva")))
			return getDati().getBoolean("fl_descrittiva");
		else return false;

	}
	
	public void setDescrittivo(boolean value) {
		getDati().set("fl_descrittiva",(value?1:0));
	}

	
	/**
	 * Returns 0 for an empty id_cant.
	 */
	public int getIdCant() {
		if (!SM.isEmpty(getDati().getString("id_cant")))
			return getDati().getInteger("id_cant");
		else return 0;
	}


	public void setIdCant(String id) {
		getDati().set("id_cant",id);
	}

	public void setIdCant(Integer id) {
		getDati().set("id_cant",id);
	}

	public String getIdDdt() {
		return getDati().getString("id_ddt");
	}
	
	public void setIdDdt(String id) {
		getDati().set("id_ddt",id);
	}
	
	

	public void setIdDdt(Integer id) {
		getDati().set("id_ddt",id);

	}

	

	public String getIdDdtOrig() {
		return getDati().getString("id_ddt_orig");
	}


	public void setIdDdtOrig(String id) {
		getDati().set("id_ddt_orig",id);
	}

	public int getNrDdt() {
		if (!SM.isEmpty(getDati().getString("nr_ddt")))
			return getDati().getInteger("nr_ddt");
		else return 0;
	}

	public void setNrDdt(String nrdoc) {
		getDati().set("nr_ddt",nrdoc);
	}

	public void setNrDdt(int nrdoc) {
		getDati().set("nr_ddt",nrdoc);
	}


	/**
	 * Same conversion and failure handling as getDtdoc, applied to dt_ddt.
	 */
	public String getDtDdt() {
		try {
			return DM.convert(getDati().getString("dt_ddt"), "yyyy-MM-dd", "dd-MM-yyyy");
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same conversion as setDtdoc; on ParseException the literal 0000-00-00 is stored in dt_ddt.
	 */
	public void setDtDdt(String dtdoc) {
		String d;

		try {
			d = DM.convert(dtdoc,"dd-MM-yyyy","yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
			d = "0000-00-00";
		}
		getDati().set("dt_ddt",d);	
	}

	public Integer getCodSort() {
		return getDati().getInteger("codsort");
	}

	public void setCodSort(String codsort) {
		getDati().set("codsort",codsort); 
	}

	public void setCodSort(int codsort) {
		getDati().set("codsort",codsort); 
	}

	public String getProvenienza() {
		return getDati().getString("provenienza");
	}

	public void setProvenienza(String provenienza) {
		getDati().set("provenienza",provenienza); 
	}




	/**
	 * Returns 0 for an empty id_master.
	 */
	public int getIdMaster() {
		if (!SM.isEmpty(getDati().getString("id_master")))
			return getDati().getInteger("id_master");
		else return 0;
	}


	public void setIdMaster(String idDoc) {
		getDati().set("id_master",idDoc);
	}

	public void setIdMaster(int idMaster) {
		getDati().set("id_master",idMaster);
	}


	public String getTypeGroup() {
		return getDati().getString("type_group");
	}


	public void setTypeGroup(String typeGroup) {
		getDati().set("type_group",typeGroup);
	}


	/**
	 * Writes 0.0 into base when it is empty; getBaseOfferta does the same for base_offerta through
	 * a direct set.
	 */
	public Double getBase() {
		if (SM.isEmpty(getDati().getString("base"))) 
			setBase(0.0);
		return getDati().getDouble("base");
	}

	public void setBaseOfferta(Double importo) {
		getDati().set("base_offerta",importo);
	}

	public Double getBaseOfferta() {
		if (SM.isEmpty(getDati().getString("base_offerta"))) 
			getDati().set("base_offerta",0.0);
		return getDati().getDouble("base_offerta");
	}

	public void setBase(Double importo) {
		getDati().set("base",importo);
	}

	/**
	 * Parses with Double.parseDouble, so only dot decimals are accepted; an empty string stores
	 * null.
	 */
	public void setBase(String base) {
		Double valore;
		if (!SM.isEmpty(base))
			valore = Double.parseDouble(base);
		else valore = null;

		getDati().set("base",valore);
	}

	public String getCodeListino() {
		return getDati().getString("code_listino");
	}

	public void setCodeListino(String list) {
		getDati().set("code_listino",list);
	}

	public String getDataDocFor() {
		return getDati().getString("dtdoc_for");
	}

	public void setDataDocFor(String dtdoc) {
		getDati().set("dtdoc_for",dtdoc);
	}


	public String getNrDocFor() {
		return getDati().getString("nrdoc_for");
	}

	public void setNrDocFor(String nrdoc) {
		getDati().set("nrdoc_for",nrdoc);
	}

	public void setMovAcquisto(Boolean fl) {
		getDati().set("acquisto",fl);
	}

	private boolean isMovAcquisto() {
		if (!SM.isEmpty(getDati().getString("acquisto")))
			return getDati().getBoolean("acquisto");
		else
			return false;
	}

	/**
	 * Reads the same key as getDeletable but as an Integer; the getter below does the same for
	 * updatable.
	 */
	public Integer getfl_deletable() {
		return getDati().getInteger("deletable");
	}

	public Integer getfl_updatable() {
		return getDati().getInteger("updatable"); 
	}

	/**
	 * Returns false as soon as one row of the document list has a non-empty id_liquidazione
	 * greater than 0; rows with 0 or an empty value keep the result true. For values empty, 0 and
	 * 7 the loop stops at 7 and returns false.
	 */
	public Boolean controlloModificabilita(){

		boolean esito = true;
		// getListaDocumenti falls back to a new empty table, so a movement with no documents gives
		// true.
		CXRDataTable tableDocumenti = getListaDocumenti();

		if (tableDocumenti != null){
			for (int i = 0; i < tableDocumenti.getNumRows(); i++){

				CXRDataBlock doc = tableDocumenti.getRow(i);
				String idLiquidazione = doc.getString("id_liquidazione");
				// The emptiness test runs first, so getInteger is reached only for a non-empty
				// value.
				if (!SM.isEmpty(idLiquidazione)){
					if (doc.getInteger("id_liquidazione") > 0){
						esito = false;
						break;
					}
				}		
			}
		}

		return esito;
	}

	/**
	 * Takes any Object and stores it unchanged under fl_reset_code_internal_magazzino.
	 */
	public void setfl_reset_code_internal_magazzino(Object value) {
		getDati().set("fl_reset_code_internal_magazzino", value);
	}

	public CXRDataBlock getObjMagazzino()
	{
		return getDati().getCXRDataBlock("obj_magazzino");
	}
	public void setObjMagazzino(CXRDataBlock d)
	{
		getDati().set("obj_magazzino", d);
	}	

	public CXRDataTable getobj_tab_movmag(){
		// No fallback here; clearTabCarico checks for null before using the result.
		return getDati().getCXRDataTable("obj_tab_movmag");
	}
	
	public void setobj_tab_movmag(CXRDataTable table){
		getDati().set("obj_tab_movmag", table);
	}
	
	/**
	 * Reads obj_tab_distintabase from obj_combinato, which falls back to a new empty block when
	 * absent.
	 */
	public CXRDataTable getobj_tab_distintabase(){
		if (getObjCombinato() != null)
			return getObjCombinato().getCXRDataTable("obj_tab_distintabase");
		else return null;
	}
	
	public void setversione_distinta_base(String versione){
		getDati().set("versione_distinta_base", versione);
	}
	
	public String getversione_distinta_base(){
		return getDati().getString("versione_distinta_base");
	}

	/**
	 * Always stores true; no method here sets the flag back to false.
	 */
	public void setfl_reset_obj_tab_movmag(){
		getDati().set("fl_reset_obj_tab_movmag", true);
	}

	public String getTsMovMag()
	{
		return getDati().getString("ts_movmag");
	}	
	
	public void setTsMovMag(String tsMov)
	{
		getDati().set("ts_movmag", tsMov);
	}

	/**
	 * Writes 0.0 directly when empty; setTotaleUser stores the string as given, and the read here
	 * goes through getDouble.
	 */
	public Double getTotaleUser() {
		if (SM.isEmpty(getDati().getString("totale_user"))) 
			getDati().set("totale_user",0.0);
		return getDati().getDouble("totale_user");
	}
	
	public void setTotaleUser(String totale)
	{
		getDati().set("totale_user",totale);
	}

	public void setFl_scorporo(boolean flag)
	{
		getDati().set("fl_scorporo", flag);
	}
	public boolean getFl_scorporo()
	{
		if (!SM.isEmpty(getDati().getString("fl_scorporo")))
			return getDati().getBoolean("fl_scorporo");
		else
			return false;
	}

	/**
	 * The intento flags are read from obj_listino and give false when the entry is empty.
	 */
	public boolean getfl_intento_anomalia() {
		boolean fl_anomalia;

		if (!SM.isEmpty(getObjListino().getString("fl_intento_anomalia")))
		{
			fl_anomalia = getObjListino().getBoolean("fl_intento_anomalia");
		}
		else fl_anomalia = false;

		return fl_anomalia;
	}

	public boolean getfl_intento_limite_superato_temp() {
		boolean fl_limite;

		if (!SM.isEmpty(getObjListino().getString("fl_intento_limite_superato_temp")))
		{
			fl_limite = getObjListino().getBoolean("fl_intento_limite_superato_temp");
		}
		else fl_limite = false;

		return fl_limite;
	}

	/**
	 * Reads intento_info from obj_listino, which may be a new empty block.
	 */
	public CXRDataArray getintento_info() {
		return  getObjListino().getArray("intento_info");
	}

	public boolean getfl_intento() {
		boolean fl_intento;

		if (!SM.isEmpty(getObjListino().getString("fl_intento")))
			fl_intento = getObjListino().getBoolean("fl_intento");
		else fl_intento = false;

		return fl_intento;
	}

	public String getfl_movmag_da_movimento() {
		return getDati().getString("fl_movmag_da_movimento");
	}

	/**
	 * Empty table when obj_offerte_cumulate or its obj_tab_offerte is absent.
	 */
	public CXRDataTable gettableofferte(){
		if (getobj_offerte_cumulate().get("obj_tab_offerte")==null)
			return new CXRDataTable();
		else return getobj_offerte_cumulate().getTable("obj_tab_offerte");
	}

	public boolean getfl_listino_with_prezzi()
	{
		if (!SM.isEmpty(getDati().getString("fl_listino_with_prezzi")))
			return getDati().getBoolean("fl_listino_with_prezzi");
		else return false;
	}

	public void setfl_listino_with_prezzi(String d)
	{
		getDati().set("fl_listino_with_prezzi", d);
	}

	/**
	 * Goes one level below obj_listino; a new empty block comes back when obj_prezzo is absent.
	 */
	public CXRDataBlock getobj_prezzo() {
		if (getObjListino().get("obj_prezzo")!=null)
			return getObjListino().getCXRDataBlock("obj_prezzo");
		else 
			return new CXRDataBlock();
	}

	/**
	 * Three levels deep, obj_listino then obj_prezzo then obj_table_scaglioni; a missing level at
	 * any step gives a new empty table.
	 */
	public CXRDataTable gettabella_sca()
	{
		if (getobj_prezzo().get("obj_table_scaglioni")==null)
			return new CXRDataTable();
		else return getobj_prezzo().getTable("obj_table_scaglioni");
	}

	public Double getminimo() {
		return getObjListino().getDouble("minimo");
	}

	public Double getmassimo() {
		return getObjListino().getDouble("massimo");
	}

	/**
	 * False when obj_listino has no fl_anomalia_prezzo value.
	 */
	public boolean getfl_anomalia_prezzo()
	{
		if (getObjListino()!= null && !SM.isEmpty(getObjListino().getString("fl_anomalia_prezzo")))
			return getObjListino().getBoolean("fl_anomalia_prezzo");
		else 
			return false;
	}

	/**
	 * Passes null to setDati, dropping the whole backing block at once.
	 */
	public void resetObjMovimento() {
		setDati(null);
	}

	public boolean getfl_low_price() {
		
		if (!SM.isEmpty(getDati().getString("fl_low_price")))
			return getDati().getBoolean("fl_low_price");
		else return false;
	}

	public CXRDataTable getobj_tab_low_price() {
		if (getDati().get("obj_tab_low_price")==null)
			return new CXRDataTable();
		else return getDati().getTable("obj_tab_low_price");
	}
	
	/**
	 * Returns null when filters_tasks is absent, unlike most table getters here, which give an
	 * empty table.
	 */
	public CXRDataTable getFiltersTask()
	{
		if(getDati().get("filters_tasks")!=null)
			return getDati().getCXRDataTable("filters_tasks");
		else return null;
	}

	/**
	 * Returns 0 for an empty filter_tasks_count.
	 */
	public Integer getTasksCount() {
		if(!SM.isEmpty(getDati().getString("filter_tasks_count")))
			return getDati().getInteger("filter_tasks_count");
		else return 0;
	}
	
	
	
	public String getsku_forn(){
		return getDati().getString("codice_sku_forn");
	}
	
	public String getid_artforn(){
		return getDati().getString("id_artforn");
	}

	public void setid_artforn(String id){
		getDati().set("id_artforn",id);
	}
	
	public String getbarcode_forn() {
		return getDati().getString("barcode_forn");
	}

	public String gettipo_barcode_forn() {
		return getDati().getString("tipo_barcode_forn");
	}

	public Double getlast_price() {
		return getDati().getDouble("last_price");
	}
	
	/**
	 * Updates the first riferimento link row whose lnk_id matches data's, or adds data as a new
	 * link when none matches.
	 */
	public void addORupdateLegame(CXRDataBlock data) {
		int lnk_id = data.getInteger("lnk_id");

		for(int i=0; i<getTableLegameRiferimento().getNumRows(); i++) {

			CXRDataBlock row = getTableLegameRiferimento().getRow(i);
			if (lnk_id == row.getInteger("lnk_id")) {

				// Overwrites the matching row in place and stops, so any later rows with the same
				// lnk_id stay unchanged.
				row.setDataBlock(data);
				return;
			}
		}

		// Reached when no row matched, including when the link table is empty.
		addLegame(data);
	}
	
	public String getAutogeneratedCode(){
		if(getDati().get("autogenerated_code")!=null)
			return getDati().getString("autogenerated_code");
		else return null;
	}
	
	public String getImageUrl(){
		return getDati().getString("url_image_articolo");
	}
	
	/**
	 * Android's TextUtils.isEmpty is true for null or a zero-length string, so both give false
	 * here.
	 */
	public boolean getFlagEcommerce(){
		if (!TextUtils.isEmpty(getDati().getString("fl_ecommerce")))
			return getDati().getBoolean("fl_ecommerce");
		else return false;
	}
	
	public void setFlagEcommerce(boolean flag){
		getDati().set("fl_ecommerce", flag);
	}

	/**
	 * Both decimal counts return 0 when their key is empty.
	 */
	public int getDecimalIn() {
		if (!TextUtils.isEmpty(getDati().getString("decimal_in")))
			return getDati().getInteger("decimal_in");
			else return 0;
	}
	
	public int getDecimalOut(){
		if (!TextUtils.isEmpty(getDati().getString("decimal_out")))
			return getDati().getInteger("decimal_out");
		else return 0;
	}
	
	public boolean isFlagRitiro(){
		if (!TextUtils.isEmpty(getDati().getString("fl_ecommerce_ritiro")))
			return getDati().getBoolean("fl_ecommerce_ritiro");
		else return false;
	}
	
	public boolean isFlagConsegna(){
		if (!TextUtils.isEmpty(getDati().getString("fl_ecommerce_consegna")))
			return getDati().getBoolean("fl_ecommerce_consegna");
		else return false;
	}
	
	public String getEcommerceTipoConsegna(){
		return getDati().getString("ecommerce_tipo_consegna");
	}

	public void setEcommerceTipoConsegna(String value) {
		getDati().set("ecommerce_tipo_consegna", value);
	}
	
	/**
	 * sconto2 and sconto3 follow the sconto pattern: the getter stores 0.0 when empty, and the
	 * String setter parses with dot decimals or stores null.
	 */
	public Double getSconto2() {
		if (SM.isEmpty(getDati().getString("sconto2"))) 
			setSconto2(0.0);
		return getDati().getDouble("sconto2");
	}

	public void setSconto2(Double quantita) {
		getDati().set("sconto2",quantita);
	}

	public void setSconto2(String qta) {
		Double valore;
		if (!SM.isEmpty(qta))
			valore = Double.parseDouble(qta);
		else valore = null;

		getDati().set("sconto2",valore);
	}

	public Double getSconto3() {
		if (SM.isEmpty(getDati().getString("sconto3"))) 
			setSconto3(0.0);
		return getDati().getDouble("sconto3");
	}

	public void setSconto3(Double quantita) {
		getDati().set("sconto3",quantita);
	}

	public void setSconto3(String qta) {
		Double valore;
		if (!SM.isEmpty(qta))
			valore = Double.parseDouble(qta);
		else valore = null;

		getDati().set("sconto3",valore);
	}
	
	/**
	 * Returns null when empty, as getScontoUser does, so an unset value differs from 0.
	 */
	public Double getSconto2User() {
		if(!SM.isEmpty(getDati().getString("sconto2_user")))
			return getDati().getDouble("sconto2_user");
		else return null;
	}

	public void setSconto2User(Double sconto_user) {
		getDati().set("sconto2_user",sconto_user);
	}

	public Double getSconto3User() {
		if(!SM.isEmpty(getDati().getString("sconto3_user")))
			return getDati().getDouble("sconto3_user");
		else return null;
	}

	public void setSconto3User(Double sconto_user) {
		getDati().set("sconto3_user",sconto_user);
	}
	
	public String getNomeArticolo() {
		return getDati().getString("nome_articolo");
	}

	public void setNomeArticolo(String value) {
		getDati().set("nome_articolo", value);
	}
	
	public String getDecimalPriceArticolo() {
		return getDati().getString("decimal_price_articolo");
	}

	public void setDecimalPriceArticolo(String value) {
		getDati().set("decimal_price_articolo", value);
	}
	
	/**
	 * Reads fl_movimento_updatable, a key separate from the updatable key behind getUpdatable.
	 */
	public boolean isUpdatable(){
		if(!TextUtils.isEmpty(getDati().getString("fl_movimento_updatable")))
			return getDati().getBoolean("fl_movimento_updatable");
		else return false;
	}

	/**
	 * A null result from getCXRDataTable is replaced by a new empty table.
	 */
	public CXRDataTable getTabCombiVal(){
		CXRDataTable ret = getDati().getCXRDataTable("obj_tab_combi_val");
		if (ret == null )
			return new CXRDataTable();
		else return ret;
	}
	
	public String getVisuaPrezziEcommerce(){
		return getDati().getString("visua_prezzi_ecommerce");
	}
	
	
	public String getCodeCombinato(){
		return getDati().getString("code_combinato");
	}
	
	public void setCodeCombinato(String value) {
		getDati().set("code_combinato", value);
	}
	
	public boolean getFittizio() {
		if (SM.isEmpty(getDati().getString("fittizio")))
			return false;
		else
			return getDati().getBoolean("fittizio");
	}
	
	public void setFittizio(boolean  value) {
		getDati().set("fittizio", value);
	}
	
	/**
	 * Both calculated purchase prices return null when their key is empty.
	 */
	public Double getPrezzoAcqCalcolato(){
		if (!SM.isEmpty(getDati().getString("prezzo_acq_calcolato")))
			return getDati().getDouble("prezzo_acq_calcolato");
		else return null;
	}
	
	public Double getPrezzoAcqCalcolatoIvato(){
		if (!SM.isEmpty(getDati().getString("prezzo_acq_calcolato_ivato")))
			return getDati().getDouble("prezzo_acq_calcolato_ivato");
		else return null;
	}
	
	public boolean getFlUsaPrezziIvatiPurchaseorder(){
		if (!SM.isEmpty(getDati().getString("fl_usa_prezzi_ivati_purchaseorder")))
			return getDati().getBoolean("fl_usa_prezzi_ivati_purchaseorder");
		else return false;
	}
}
