/*
 * Wraps a filter record held in the inherited key/value data block: text attributes such as id,
 * type and title, boolean flags, and five tables (conditions, statics, havings, orders, groups),
 * two of which keep a formula string inside the table under "formula". merge folds another filter
 * into this one table by table through mergeTwoConditionTables, which appends rows and joins the
 * two formulas with AND. generateFormulaConditions builds or rewrites the formula text, which
 * refers to rows as c_ tokens. Several getters write a default into the block when a key is
 * absent, so reading can change the stored data.
 */
package it.isplus.isplus.data;

import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

public class CGFiltro extends CGData {

	public CGFiltro() {
		
	}
	
	/**
	 * Adopts the given block as this filter's data through the inherited setDataBlock.
	 */
	public CGFiltro(CXRDataBlock dati){
		setDataBlock(dati);
	}

	@Override
	public String getId() {
		if(get("id")!=null){
			return getString("id");
		}
		return null;
	}

	@Override
	public void setId(String id) {
		set("id", id);		
	}

	public String getType() {
		if(get("type")!=null){
			return getString("type");
		}
		return null;
	}

	public void setType(String type) {
		set("type", type);	
	}

	public String getTitle() {
		if(get("title")!=null){
			return getString("title");
		}
		return null;
	}

	public void setTitle(String title) {
		set("title", title);	
	}

	public String getDescrizione() {
		if(get("descr")!= null){
			return getString("descr");
		}
		return null;
	}

	public void setDescrizione(String descrizione) {
		set("descr", descrizione);	
	}

	/**
	 * The formula lives inside the conditions table under the key formula, not in the filter's own
	 * block.
	 */
	public String getFormulaConditions(){
		if(getTableConditions()!= null){
			if( getTableConditions().getString("formula")!= null){
			return getTableConditions().getString("formula");
			}
			return null;
		}
		return null;
	}
	 
	/**
	 * Set the conditions table first: the formula is written into whatever table
	 * getTableConditions returns, which is a new unstored table when none is set.
	 */
	public void setFormulaConditions(String formula){
		if(getTableConditions()!=null){
			getTableConditions().set("formula", formula);	
		}	
	}

	public String getFormulaStatics(){
		if(getTableStatics() != null){
			if(getTableStatics().getString("formula")!= null){
				return getTableStatics().getString("formula");
			}
			return null;
		}
		return null;
	}
	
	public void setFormulaStatics(String formula){
		if(getTableStatics()!=null){
			getTableStatics().set("formula", formula);
		}

	}

	public boolean isFavorite() {
		return getFavorite();
	}

	/**
	 * Reading an absent flag stores false under favorite before returning it, so a read alters the
	 * block; getSystem, getReadonly, getPrivate, getMultiContext and isRicercaAvanzata follow the
	 * same pattern.
	 */
	public boolean getFavorite() {
		if(get("favorite") == null){
			setFavorite(false);
		}
		return getBoolean("favorite");
	}

	public void setFavorite(boolean favorite) {
		set("favorite", favorite);	
	}

	public boolean isSystem() {
		return getSystem();
	}

	public boolean getSystem() {
		if(get("system") == null){
			setSystem(false);
		}
		return getBoolean("system");
	}

	public void setSystem(boolean system) {
		set("system", system);	
	}

	public boolean getReadonly() {
		if(get("readonly") == null){
			setReadonly(false);
		}
		return getBoolean("readonly");
	}

	public void setReadonly(boolean readonly) {
		set("readonly", readonly);	
	}

	public boolean getPrivate() {
		if(get("private") == null){
			setPrivate(false);
		}
		return getBoolean("private");
	}

	public void setPrivate(boolean priv) {
		set("private", priv);	
	}

	public boolean getMultiContext() {
		if(get("multi_context") == null){
			setMultiContext(false);
		}
		return getBoolean("multi_context");
	}

	public void setMultiContext(boolean multicontext) {
		set("multi_context", multicontext);	
	}

	/**
	 * Unlike the other table getters, this one stores a new empty table under statics when the key
	 * is absent, so later setFormulaStatics calls land in the kept table.
	 */
	public CXRDataTable getTableStatics() {
		if(get("statics") == null){
			set("statics", new CXRDataTable());
		}
		return getCXRDataTable("statics");
	}

	public void setTableStatics(CXRDataTable statics) {
		setTable("statics", statics);	
	}

	/**
	 * Returns a new empty table without storing it when conditions are absent, so changes to it
	 * are lost unless passed to setTableConditions; havings, orders and groups behave the same.
	 */
	public CXRDataTable getTableConditions() {
		if(get("conditions") != null){
			return getCXRDataTable("conditions");
		}
		return new CXRDataTable();
	}

	public void setTableConditions(CXRDataTable conditions) {
		setTable("conditions", conditions);	
	}

	public CXRDataTable getTableHavings() {
		if(get("havings") != null){
			return getCXRDataTable("havings");
		}
		return new CXRDataTable();
	}

	public void setTableHavings(CXRDataTable havings) {
		setTable("havings", havings);	
	}

	public CXRDataTable getTableOrders() {
		if(get("orders") != null){
			return getCXRDataTable("orders");
		}
		return new CXRDataTable();
	}

	public void setTableOrders(CXRDataTable orders) {
		setTable("orders", orders);	
	}

	public CXRDataTable getTableGroups() {
		if(get("groups") != null){
			return getCXRDataTable("groups");
		}
		return new CXRDataTable();
	}

	public void setTableGroups(CXRDataTable groups) {
		setTable("groups", groups);	
	}

	public boolean isRicercaAvanzata() {
		if(get("fl_ricerca_avanzata")==null){
			setFlRicercaAvanzata(false);
		}
		return getBoolean("fl_ricerca_avanzata");
	}

	public void setFlRicercaAvanzata(boolean flRicercaAvanzata) {
		set("fl_ricerca_avanzata", flRicercaAvanzata);	
	}

	public String getContextFE(){
		if(get("context_fe")!=null){
			return getString("context_fe");
		}
		return null;
	}
	
	public void setContextFE(String contextFE){
		set("context_fe",contextFE);
	}
	 
	/**
	 * Unlike the flag getters above, an absent key yields false without writing a default; the
	 * same holds for isUpdatablePartial and isDeletable.
	 */
	public boolean isUpdatable(){
		if(get("updatable")==null){
			return false;
		}
		return getBoolean("updatable");
		
	}
	public boolean isUpdatablePartial(){
		if(get("updatable_partial")==null){
			return false;
		}
		return getBoolean("updatable_partial");
		
	}
	public boolean isDeletable(){
		if(get("deletable")==null){
			return false;
		}
		return getBoolean("deletable");
		
	}
	
	/**
	 * Questo metodo controlla se nella tabella delle condizioni esiste la condizione indicata
	 * @param conditionName
	 * @return true se esiste la condizione, false se non esiste
	 */
	public Boolean containsCondition(String conditionName){
		// An empty name returns false; otherwise rows are scanned in order, null rows are skipped,
		// and the first row whose type equals the name, ignoring case, returns true.
		if(!SM.isEmpty(conditionName)){
			CXRDataTable conditionTable = getTableConditions();
			if(conditionTable!= null && conditionTable.getNumRows()>0){
				for(int i = 0; i <conditionTable.getNumRows(); i++){
					CXRDataBlock rigaCondition = conditionTable.getRow(i);
					if(rigaCondition !=null){
						if(conditionName.equalsIgnoreCase(rigaCondition.getString("type"))){
							return true;
						}
					}
				}
			}
			return false;

		}
		return false;
	}
	
	
	/**
	 * Merge CGFiltro con filtro dato. Se il filtro è nullo viene restituito l'oggetto
	 * su cui viene chiamato il metodo
	 * @param filtro
	 * @return
	 */
	public CGFiltro merge(CGFiltro filtro){
		// A null argument leaves this filter untouched; otherwise this filter is changed in place
		// and returned, and the argument's rows are copied into this filter's tables.
		if(filtro==null){
			return this;
		}else{
			
			String logTag = "CGFILTRO";
		
			// Each table is replaced only when the merge yields a table, and the formula is set
			// after the table so it is written into the merged table rather than the old one.
			CXRDataBlock tablesMerged= mergeTwoConditionTables(this.getTableConditions(),this.getFormulaConditions(),filtro.getTableConditions(),filtro.getFormulaConditions());
			if(tablesMerged.get("tableMerged") != null){
				this.setTableConditions(tablesMerged.getCXRDataTable("tableMerged"));
				
				if(tablesMerged.get("stringMerged")!= null){
					this.setFormulaConditions(tablesMerged.getString("stringMerged"));
				}			
			}
		
			
			CXRDataBlock tableStaticsMerged = mergeTwoConditionTables(this.getTableStatics(), this.getFormulaStatics(), filtro.getTableStatics(), filtro.getFormulaStatics());
			if(tableStaticsMerged.get("tableMerged") != null){
			this.setTableStatics(tableStaticsMerged.getCXRDataTable("tableMerged"));
			if(tableStaticsMerged.get("stringMerged")!= null){
				this.setFormulaStatics(tableStaticsMerged.getString("stringMerged"));
			}			
			}
			
			Log.d(logTag, "NUMERO RIGHEW ORDERS: "+filtro.getTableOrders().getNumRows());
			// Orders, groups and havings pass null formulas, so only their rows are combined and
			// any formula in the result is not applied.
			CXRDataBlock tableOrdersMerged = mergeTwoConditionTables(this.getTableOrders(), null, filtro.getTableOrders(), null);
			if(tableOrdersMerged.get("tableMerged")!= null){
			this.setTableOrders(tableOrdersMerged.getCXRDataTable("tableMerged"));
			}
			
			CXRDataBlock tableGroupsMerged= mergeTwoConditionTables(this.getTableGroups(),null,filtro.getTableGroups(),null);
			if(tableGroupsMerged.get("tableMerged")!= null){
				this.setTableGroups(tableGroupsMerged.getCXRDataTable("tableMerged"));
			}
		
			
			CXRDataBlock tableHavingMerged = mergeTwoConditionTables(this.getTableHavings(), null, filtro.getTableHavings(), null);
			if(tableHavingMerged.get("tableMerged")!= null){
				this.setTableHavings(tableHavingMerged.getCXRDataTable("tableMerged"));
				tableHavingMerged.get("stringMerged");
			}
			
			return this;
		}
		
	}
	
	
	/**
	 * Dati due tabelle di condizioni ed in caso le formule con cui sono state composte, li unisce e restituisce
	 * la nuova tabella delle condizioni unione di quelle passate
	 * @param table1
	 * @param formula1
	 * @param table2
	 * @param formula2
	 * @return
	 */
	protected CXRDataBlock mergeTwoConditionTables(CXRDataTable table1, String formula1, CXRDataTable table2, String formula2){
		
		if(table1==null && table2==null){
			CXRDataBlock dati = new CXRDataBlock();
			dati.set("tableMerged", null);
			dati.set("stringMerged", null);
			return dati;
		}else if(table1 != null && table1.getNumRows()!=0 ){
			if(table2!=null && table2.getNumRows()!= 0){
				int numRowsTable1 = table1.getNumRows();
				int numRowsTable2 = table2.getNumRows();
				CXRDataTable tableMerged = new CXRDataTable();
				// Each row of table2 is copied into a new block and appended to table1 itself, so
				// table1 is mutated and is the table returned as merged.
				for(int i = 0; i< table2.getNumRows(); i++ ){
					CXRDataBlock row = new CXRDataBlock();
					row.setDataBlock(table2.getRow(i));
					table1.addRowUntouched(row);
				}
				// The second formula spans the combined count: with two rows in table1, one in
				// table2 and a null formula2, the loop runs i from 0 to 2, giving {{ c_0) }} AND
				// {{ c_1) }} AND {{ c_2) }}.
				String formulaTable2 = this.generateFormulaConditions(formula2, numRowsTable1, numRowsTable2, null);
				String formulaMerged = "";
				// An AND_ALL or empty formula1 expands to table1's rows joined by AND, OR_ALL
				// joins them by OR, and any other text is kept verbatim; the two halves are always
				// joined with AND, so AND_ALL with the numbers above gives ({{ c_0) }} AND {{ c_1)
				// }}) AND ({{ c_0) }} AND {{ c_1) }} AND {{ c_2) }}).
				if("AND_ALL".equalsIgnoreCase(formula1)){
					formulaMerged = "("+ generateFormulaConditions(null, 0, numRowsTable1, "AND") +") AND ("+formulaTable2+")";
				}else if ("OR_ALL".equalsIgnoreCase(formula1)){
					formulaMerged = "("+ generateFormulaConditions(null, 0, numRowsTable1, "OR")+") AND ("+formulaTable2+")"; 
				}else if(SM.isEmpty(formula1)){
					formulaMerged = "("+ generateFormulaConditions(null, 0, numRowsTable1, "AND") +") AND ("+formulaTable2+")";
				}else {
					formulaMerged = "("+formula1 +") AND ("+formulaTable2+")";
				}
				
				CXRDataBlock dati = new CXRDataBlock();
				dati.set("tableMerged", table1);
				dati.set("stringMerged", formulaMerged);
				 
				return dati;
			}else {
				CXRDataBlock dati = new CXRDataBlock();
				dati.set("tableMerged",table1);
				dati.set("stringMerged",formula1);
				return dati;
			}
		}else{
			CXRDataBlock dati = new CXRDataBlock();
			dati.set("tableMerged",table2);
			dati.set("stringMerged",formula2);
			
			return dati;
		}
		
		
	}
	
	public String generateFormulaConditions(String formula, int rowsStart, int rowsEnd, String def){
		String conditionsFormula = formula;
		String defFormula = def;
		
		if(SM.isEmpty(defFormula)){//se la formula di default non è specializzata sostituisco AND come default
			defFormula ="AND";
		}
		
		
		// With no formula, one token is emitted per row from 0 to rowsStart+rowsEnd-1, each
		// followed by the default operator and a space on each side.
		if(formula == null || formula =="" ){
			String formulaManual ="";
			for(int i = 0; i< rowsStart+rowsEnd; i++){
				formulaManual = formulaManual + "{{ c_"+i+") }} "+defFormula+" ";
			}
			
			if(formulaManual != ""){
				// Cuts the trailing operator plus its two surrounding spaces: with AND and two
				// rows, the five trailing characters of {{ c_0) }} AND {{ c_1) }} AND are removed.
				conditionsFormula = formulaManual.substring(0, formulaManual.length() - (defFormula.length()+2));
			}else {
				conditionsFormula = formulaManual;
			}
			
		}else if(formula != "AND_ALL" && formula != "OR_ALL"){ //e' necessario leggere la formula, ma devo cmq aumentare il numero delle condizioni
			// Only when rowsStart is positive, each c_i for i below rowsEnd is replaced,
			// everywhere it occurs, by c_ followed by i and then rowsStart as text, so with
			// rowsStart 2, c_1 becomes c_12.
			if(rowsStart > 0){
				for(int i = 0; i < rowsEnd; i++){
					conditionsFormula = conditionsFormula.replace("c_"+i, "c_"+i+rowsStart);
				}
			}
		
		}
			
			
		// An empty result, such as zero rows with no formula, becomes AND_ALL or OR_ALL according
		// to the default operator; any other default leaves it empty.
		if(SM.isEmpty(conditionsFormula)){
			if("AND".equalsIgnoreCase(defFormula)){
				conditionsFormula = "AND_ALL"; 
			}else if("OR".equalsIgnoreCase(defFormula)){
				conditionsFormula = "OR_ALL";
			}
		}
		
		return conditionsFormula;
	}
}
