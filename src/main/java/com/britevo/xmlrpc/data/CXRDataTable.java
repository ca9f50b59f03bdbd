package com.britevo.xmlrpc.data;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A table kept inside the block's data map: rows sit in the "table" map under "r_<index>", rows
 * deleted by removeRow go under "d_<n>" and logically deleted rows under "l_<n>". The counters
 * live under the "table_*" keys.
 */
public class CXRDataTable extends CXRDataBlock {
	
	/**
	 * The table name
	 */
	protected String tableName = null;
	
	/**
	 * The keys of all the rows added to the table
	 */
	protected LinkedList<String> tableHeader = null;
	
	
	/**
	 * The position of the internal pointer of the rows
	 */
	protected Integer row = null;
	
	/**
	 * Used when the user has set the number of rows
	 */
	protected boolean numrowsSettedByUser = false;
	
	private static final long serialVersionUID = 2653808328357825313L;

	private final static Logger LOGGER = LoggerFactory.getLogger(CXRDataTable.class);
	
	/**
	 * Creates a new empty CXRDataTable
	 */
	public CXRDataTable() {
		
	};
	
	/**
	 * Creates a CXRDataTable with a name
	 * @param tableName the table name
	 */
	public CXRDataTable(String tableName) {
		// The data map stays null until a row or a counter is written, so every accessor must
		// handle a null data map.
		setName(tableName);
	};
	
	/**
	 * Creates a CXRDataTable with a name and an HashMap
	 * @param tableName the table name
	 * @param hsfdata a HashMap object containing the table structure and rows
	 */
	public CXRDataTable(String tableName, HashMap<String, Object> hsfdata) {
		super(hsfdata);
		setName(tableName);
	};
	
	/**
	 * Creates a CXRDataTable with a name from a CXRDataBlock
	 * Useful when the table must be stored in a CXRDataBlock
	 * @param tableName
	 * @param table
	 */
	public CXRDataTable(String tableName, CXRDataBlock table) {
		this(tableName, table.getHashMap());
	}
	
	@Override
	public CXRDataTable clone() {
		CXRDataTable rc = (CXRDataTable)super.clone();
		
		// The name, the user-set flag, the cursor and a shallow copy of the header list are copied
		// on top of the cloned data.
		return this.setExtraFieldsToClonedBlock(rc);
	}

	@Override
	public CXRDataTable cloneLight() {
		CXRDataTable rc = (CXRDataTable)super.cloneLight();
		
		return this.setExtraFieldsToClonedBlock(rc);
	}
	
	/**
	 * Set extra fields to cloned table
	 * @param rc
	 * @return
	 */
	private CXRDataTable setExtraFieldsToClonedBlock(CXRDataTable rc) {
		if (rc != null) {
			rc.tableName = tableName;
			rc.numrowsSettedByUser = numrowsSettedByUser;
			if (row != null) rc.row = new Integer(row);
			// The header list is copied so that adding rows to the clone does not grow this
			// table's header.
			if (tableHeader != null) rc.tableHeader = (LinkedList<String>) tableHeader.clone();
		}
		
		return rc;
	}
	
	/**
	 * Get the number of rows in the table
	 * @return the number of rows
	 */
	public int getNumRows() {
		if (data == null) return 0;
		
		HashMap<String,Object> table = null;
		
		Integer numRows = null;
		try {
			// The stored count is read first because, when the user has set it, it is returned as
			// is and not recounted.
			numRows = (Integer)data.get("table_numrows");
		} catch (NumberFormatException nfe) {}
		
		// After setNumRows this stored value wins until a row is added or removed, since those
		// calls reset the flag.
		if (numrowsSettedByUser) {
			return numRows;
		}
		
		Object tmp = data.get("table");
		if (tmp == null) {
			table = new HashMap<String,Object>();
			data.put("table", table);
		} else if (tmp instanceof LinkedTreeMap) {
			table = new HashMap<String,Object>();
			table.putAll((LinkedTreeMap<String,Object>)tmp);
		} else if (tmp instanceof HashMap) {
			table = (HashMap<String,Object>)tmp;
		} else {
			table = new HashMap<String,Object>();
			data.put("table", table);
		}
			
		int finalRowsSize = 0;
		
		
		if (table != null) {
			// Only live rows are counted: every entry minus the "d_" and "l_" entries. For example
			// r_0, r_1, r_2, d_0 and l_0 give 5 - 1 - 1 = 3.
			finalRowsSize = table.size() - getDeletedRows() - getLogicalDeletedRows();
		}
		
		// The recount is cached under "table_numrows" so that the serialized map carries it.
		data.put("table_numrows", finalRowsSize);
		
		return finalRowsSize;
	}
	
	/**
	 * Set the table size.<br>
	 * Returns the number of rows setted.
	 * @param numRows
	 */
	protected int setNumRows(int numRows) {
		if (data == null) data = new HashMap<String, Object>();
		
		// Negative sizes are stored as 0.
		if (numRows < 0) numRows = 0;
		data.put("table_numrows", numRows);
		
		numrowsSettedByUser = true;
		
		return numRows;
	}
	
	/**
	 * Get the real number of rows of the table (counting those that are marked as deleted)
	 * @return the real number of rows
	 */
	public int getTotalRows() {
		if (data == null) return 0;
		
		Integer totalRows = (Integer)data.get("table_totalrows");
		// With no stored total, the live row count is used.
		if (totalRows == null) return getNumRows();
		
		return totalRows;
	}
	
	/**
	 *  Set the table total size.<br>
	 *  Returns the total number of rows.
	 * @param totalRows
	 */
	protected int setTotalRows(int totalRows) {
		if (data == null) data = new HashMap<String,Object>();
		
		if (totalRows < 0) totalRows = 0;
		
		// Total rows must be >= number of rows. If not, sets total number of rows = number of rows
		if (totalRows >= getNumRows()) {
			data.put("table_totalrows", totalRows);
		} else data.put("table_totalrows", getNumRows());
		
		// The value actually stored is returned, which may differ from the argument.
		return getTotalRows();
	}
	
	/**
	 * Get the number of deleted rows in the table
	 * @return the number of rows
	 */
	public int getDeletedRows() {
		if (data == null) return 0;
		
		Integer deletedRows = (Integer)data.get("table_deletedrows");
		if (deletedRows == null) return 0;
		
		return deletedRows;
	}
	
	/**
	 * Set the number of logically deleted rows.<br>
	 * Returns the number of rows setted.
	 * @param deletedRows
	 */
	protected int setLogicalDeletedRows(int deletedRows) {
		if (data == null) data = new HashMap<String, Object>();
		
		if (deletedRows < 0) deletedRows = 0;
		data.put("table_logicaldeletedrows", deletedRows);
		
		return deletedRows;
	}

	/**
	 * Get the number of logically deleted rows in the table
	 * @return the number of rows
	 */
	public int getLogicalDeletedRows() {
		if (data == null) return 0;
		
		Integer deletedRows = (Integer)data.get("table_logicaldeletedrows");
		if (deletedRows == null) return 0;
		
		return deletedRows;
	}

	/**
	 * Set the number of deleted rows.<br>
	 * Returns the number of rows setted.
	 * @param deletedRows
	 */
	protected int setDeletedRows(int deletedRows) {
		if (data == null) data = new HashMap<String, Object>();
		
		if (deletedRows < 0) deletedRows = 0;
		data.put("table_deletedrows", deletedRows);
		
		return deletedRows;
	}

	/**
	 * Get the number of first row index
	 * @return the number of first row index
	 */
	public int getFirstRowIndex() {
		if (data == null) return 0;
		
		Integer firstRowINdex = (Integer)data.get("table_firstrowindex");
		if (firstRowINdex == null) return 0;
		
		return firstRowINdex;
	}
	
	/**
	 * Set the first row index
	 * Returns the first row index setted.
	 * @param newIndex
	 */
	protected int setFirstRowIndex(int newIndex) {
		if (data == null) {
			data = new HashMap<String, Object>();
		}
		
		if (newIndex < 0){
			newIndex = 0;
		}
	
		data.put("table_firstrowindex", newIndex);
		
		// The index is clamped to at least 0, and the stored value is returned.
		return getFirstRowIndex();
	}
		
	/**
	 * Retrieves all table rows as java collection
	 * @return a collection containing the rows
	 */
	@Override
	public List<HashMap<String, Object>> getList() {
		LinkedList<HashMap<String,Object>> listData = new LinkedList<HashMap<String,Object>>();
		
		if (data == null)	return listData;
		
		HashMap<String,Object> hsfData = null;
		Object dataHash = data.get("table");
		if (dataHash == null) return listData;
		if(dataHash instanceof LinkedTreeMap){
			hsfData = new HashMap<String,Object>();
			hsfData.putAll((LinkedTreeMap<String,Object>)dataHash);
		}
		else if(dataHash instanceof HashMap){
			hsfData = (HashMap<String,Object>)dataHash;
		}else{
			return listData;
		}
		
		if (hsfData == null) return listData;
		
		// Rows are read from key r_<first> up to r_<first+numRows-1>, and missing keys are
		// skipped. With first index 2 and 3 rows this reads r_2, r_3 and r_4.
		for (int i=getFirstRowIndex(); i < getNumRows()+getFirstRowIndex(); i++){
			HashMap<String,Object> row = (HashMap<String,Object>)hsfData.get("r_"+i);
			if (row != null) listData.add(row);
		}

		return listData;
	}
	
	/**
	 * Retrieves all table rows as java collection
	 * @return a collection containing the rows
	 */
	public List<CXRDataBlock> getRows() {
		LinkedList<CXRDataBlock> rowsList = new LinkedList<CXRDataBlock>();
		
		if (data == null) return rowsList;
		
		HashMap<String,Object> hsfData = null;
		Object dataHash = data.get("table");
		if (dataHash == null) return rowsList;
		if(dataHash instanceof LinkedTreeMap){
			hsfData = new HashMap<String,Object>();
			hsfData.putAll((LinkedTreeMap<String,Object>)dataHash);
		}
		else if(dataHash instanceof HashMap){
			hsfData = (HashMap<String,Object>)dataHash;
		}else{
			return rowsList;
		}
		
		if (hsfData == null) return rowsList;
		
		for (int i=getFirstRowIndex(); i < getNumRows()+getFirstRowIndex(); i++){
			HashMap<String,Object> myRow = (HashMap<String,Object>)hsfData.get("r_"+i);
			// Each row is wrapped in a new block that shares the row's map, so edits through it
			// change the table.
			if (myRow != null) rowsList.add(new CXRDataBlock(myRow));
		}

		return rowsList;
	}
	
	/**
	 * Retrieves a table row
	 * @param numRow the row index
	 * @return the row
	 */	
	public CXRDataBlock getRow(int numRow) {
		if (data == null) return null;
		
		// The index is relative to the first row index. Because the cursor is moved before the
		// lookup, it moves even when the row turns out to be missing.
		if (numRow >= getNumRows()) return null;
		
		row = numRow;
		
		HashMap<String, Object> hsaData = getTable();
		if (hsaData == null) return null;
		
		HashMap<String,Object> hsfData = (HashMap<String,Object>)hsaData.get("r_"+(numRow + getFirstRowIndex()));
		if (hsfData == null) return null;
		
		CXRDataBlock dataBlock =new CXRDataBlock(hsfData);
		// The father link lets the row block refer back to this table.
		dataBlock.setFather(this);
		
		return dataBlock;
	}
	
	/**
	 * Retrieves a table, creating it if it doesn't exists
	 * @return the table
	 */
	protected HashMap<String,Object> getTable() {
		if (data == null) return null;
		
		HashMap<String,Object> table = null;
		
		Object tmp = data.get("table");
		if (tmp == null) {
			table = new HashMap<String,Object>();
			data.put("table", table);
		} else if (tmp instanceof LinkedTreeMap) {
			table = new HashMap<String,Object>();
			table.putAll((LinkedTreeMap<String,Object>)tmp);
			data.put("table", table);
		} else if (tmp instanceof HashMap) {
			table = (HashMap<String,Object>)tmp;
		} else {
			table = new HashMap<String,Object>();
			data.put("table", table);
		}
		
		return table;
	}
	
	/**
	 * Retrieves a table row's wider associative information
	 * Remember that associative data is row index's dependent
	 * @param numRow the row index
	 * @return the row
	 */	
	public CXRDataBlock getAssocRow(int numRow) {
		if (data == null) return null;
		
		if (numRow >= getNumRows()) return null;
		
		row = numRow;
		
		Object assdata = data.get("cxr_sons_info_assoc");
		if (assdata == null) return null;
		
		HashMap<String, Object> hsaData = null;
		if (assdata instanceof LinkedTreeMap) {
			hsaData = new HashMap<String, Object>();
			hsaData.putAll((LinkedTreeMap<String, Object>)assdata);
		} else if (assdata instanceof HashMap) {
			hsaData = (HashMap<String, Object>)assdata;
		}
		
		if (hsaData == null) return null;
		
		// Associative info is keyed by the same "r_" row keys, so it follows the row's position,
		// not the row itself.
		Object rowData = hsaData.get("r_"+(numRow + getFirstRowIndex()));
		if (rowData == null) return null;
		
		HashMap<String, Object> hsfData = null;
		if (rowData instanceof LinkedTreeMap) {
			hsfData = new HashMap<String, Object>();
			hsfData.putAll((LinkedTreeMap<String, Object>)rowData);
		} else if (rowData instanceof HashMap) {
			hsfData = (HashMap<String, Object>)rowData;
		}
		
		if (hsfData == null) return null;
		
		return new CXRDataBlock(hsfData);
	}
	
	/**
	 * Removes a row from the table
	 * @param numRow the row index
	 * @return true if the row was removed, false otherwise
	 */
	public boolean removeRow(int numRow) {
		if (data == null) {
			return false;
		}	
		
		// check on removing rows to already remove rows
		if (numRow >= 0 && numRow < getNumRows()){
			
			row = numRow;
			
			// The flag is cleared so that later counts are recomputed from the entries.
			numrowsSettedByUser = false;
	
			HashMap<String,Object> dataHash = getTable();
			
			if (dataHash == null) {
				return false;
			}
			
			// The live count is taken before the removal because the shift loop below must cover
			// the original range.
			int numRealRows = getNumRows();
			
			LOGGER.debug("###### REMOVEROW prima = " + numRealRows);
			
			// remove the row putting at first a declared-to-be deleted row
			CXRDataBlock removed = new CXRDataBlock((HashMap<String,Object>)dataHash.remove("r_"+(getFirstRowIndex()+numRow)));
			
			LOGGER.debug("###### removed= " + removed);
			LOGGER.debug("###### cxr_mark= " + removed.getString("cxr_mark"));
	
			boolean check = removed.setDeleted();
			
			LOGGER.debug("###### removed.setDeleted()=" + check);
			
			if (removed.isDeleted()){
				LOGGER.debug("###### isDeleted()");
				// The deleted row goes under the current deleted count, and the count is raised
				// afterwards. For example, the first deletion uses d_0 and the counter becomes 1.
				dataHash.put("d_"+getDeletedRows(), removed.getHashMap());
				setDeletedRows(getDeletedRows()+1);
			}
			
			// update total rows
			setTotalRows(getTotalRows() - 1);
			
			LOGGER.debug("###### REMOVEROW dopo = " + getNumRows());
			
			// then shift other rows index
			for (int i = getFirstRowIndex()+numRow+1; i < getFirstRowIndex()+numRealRows; i++) {
	
				String newKey = "r_"+(i-1);
				HashMap<String,Object> myTable = (HashMap<String,Object>)dataHash.remove("r_"+i);
				if (myTable != null) dataHash.put(newKey, myTable);
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * Removes a row from the table without marking it as deleted
	 * @param numRow the row index
	 * @return true if the row was removed, false otherwise
	 */
	public boolean removeRowUntouched(int numRow) {
		if (data == null) {
			return false;
		}
		
		// check on removing rows to already remove rows
		if (numRow >= 0 && numRow < getNumRows()){
			
			row = numRow;
			
			numrowsSettedByUser = false;
	
			HashMap<String,Object> dataHash = getTable();
			
			if (dataHash == null) {
				return false;
			}
			
			int numRealRows = getNumRows();

			LOGGER.debug("###### REMOVEROW prima = " + numRealRows);
			
			// remove the row
			CXRDataBlock removed = new CXRDataBlock((HashMap<String,Object>)dataHash.remove("r_"+(getFirstRowIndex()+numRow)));
			
			LOGGER.debug("###### removed= " + removed);
	
				setTotalRows(getTotalRows() - 1);
			
			LOGGER.debug("###### REMOVEROW dopo = " + getNumRows());
			
			// then shift other rows index
			for (int i = getFirstRowIndex()+numRow+1; i < getFirstRowIndex()+numRealRows; i++) {
	
				String newKey = "r_"+(i-1);
				HashMap<String,Object> myTable = (HashMap<String,Object>)dataHash.remove("r_"+i);
				if (myTable != null) dataHash.put(newKey, myTable);
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Removes a row from the table marking it as logically deleted
	 * @param numRow the row index
	 * @return true if the row was removed, false otherwise
	 */
	public boolean removeLogicalRow(int numRow) {
		if (data == null) {
			return false;
		}
		
		// check on removing rows to already remove rows
		if (numRow >= 0 && numRow < getNumRows()){
			
			row = numRow;
			
			numrowsSettedByUser = false;
	
			HashMap<String,Object> dataHash = getTable();
			
			if (dataHash == null) {
				return false;
			}
			
			int numRealRows = getNumRows();

			LOGGER.debug("###### REMOVELOGICALROW prima = " + numRealRows);
			
			// remove the row putting at first a declared-to-be logically deleted row
			CXRDataBlock removed = new CXRDataBlock((HashMap<String,Object>)dataHash.remove("r_"+(getFirstRowIndex()+numRow)));
	
			removed.setLogicalDeleted();
			if (removed.isLogicalDeleted()){
				// Same pattern as removeRow, but under "l_" keys and the logical-deleted counter.
				dataHash.put("l_"+getLogicalDeletedRows(), removed.getHashMap());
				setLogicalDeletedRows(getLogicalDeletedRows()+1);
			}
			
			// update total rows
			setTotalRows(getTotalRows() - 1);
			
			LOGGER.debug("###### REMOVELOGICALROW dopo = " + getNumRows());
			
			// then shift other rows index
			for (int i = getFirstRowIndex()+numRow+1; i < getFirstRowIndex()+numRealRows; i++) {
	
				String newKey = "r_"+(i-1);
				HashMap<String,Object> myTable = (HashMap<String,Object>)dataHash.remove("r_"+i);
				if (myTable != null) dataHash.put(newKey, myTable);
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * Removes all rows from the table changing them in deleted rows
	 */
	public void removeAllRows() {
		row = null;
		
		int numRealRows = 0;
		
		numrowsSettedByUser = false;

	
		
		// The data map is created if missing before the rows are moved.
		if (data == null) data = new HashMap<String, Object>();
		
		Object tmp = data.get("table");
		if (tmp == null) {
			return;
		}
			
		HashMap<String,Object> dataHash = null;
		if(tmp instanceof LinkedTreeMap){
			dataHash = new HashMap<String, Object>();
			dataHash.putAll((LinkedTreeMap) tmp);
			data.put("table", dataHash);
		}
		else if(tmp instanceof HashMap){
			dataHash = (HashMap<String, Object>) tmp;
		}
		else{
			dataHash = new HashMap<String, Object>();
			data.put("table", dataHash);
		}
		
		for (int i = getFirstRowIndex(); i < getNumRows()+getFirstRowIndex(); i++) {

			String newKey = "d_"+(getDeletedRows()+i);
			HashMap<String,Object> myTable = (HashMap<String,Object>)dataHash.remove("r_"+i);
			if (myTable != null) {
				dataHash.put(newKey, myTable);
				numRealRows++;
			}
		}
		
		// The counters are raised by the number of rows actually moved, since missing keys are
		// skipped.
		setDeletedRows(getDeletedRows()+numRealRows);
		setTotalRows(getTotalRows() - numRealRows);
	}

	/**
	 * Removes all rows from the table changing them in logical deleted rows
	 */
	public void removeLogicalAllRows() {
		row = null;
		
		int numRealRows = 0;
		
		numrowsSettedByUser = false;

	
		
		if (data == null) data = new HashMap<String, Object>();
		
		Object tmp = data.get("table");
		if (tmp == null) {
			return;
		}
			
		HashMap<String,Object> dataHash = null;
		if(tmp instanceof LinkedTreeMap){
			dataHash = new HashMap<String, Object>();
			dataHash.putAll((LinkedTreeMap) tmp);
			data.put("table", dataHash);
		}
		else if(tmp instanceof HashMap){
			dataHash = (HashMap<String, Object>) tmp;
		}
		else{
			dataHash = new HashMap<String, Object>();
			data.put("table", dataHash);
		}
		
		for (int i = getFirstRowIndex(); i < getNumRows()+getFirstRowIndex(); i++) {

			String newKey = "l_"+(getLogicalDeletedRows()+i);
			HashMap<String,Object> myTable = (HashMap<String,Object>)dataHash.remove("r_"+i);
			if (myTable != null) {
				dataHash.put(newKey, myTable);
				numRealRows++;
			}
		}
		
		setLogicalDeletedRows(getLogicalDeletedRows()+numRealRows);
		setTotalRows(getTotalRows() - numRealRows);
	}

	
	/**
	 * Adds a new row to the table
	 * @param dataBlock the data block containing the row fields
	 */
	public void addRow(CXRDataBlock dataBlock) {
		if (dataBlock == null) return;
		
		// Marks the block as inserted before it is stored, so the row carries that mark.
		dataBlock.setInserted();
		
		addRow(dataBlock.getHashMap());
	}
	
	/**
	 * Same as addRow but removes the block mark instead of setting the block as inserted
	 * @param dataBlock the data block containing the row fields
	 */
	public void addExistingRow(CXRDataBlock dataBlock) {
		if (dataBlock == null) return;
		
		// Drops the block mark so the row is stored without any insert or delete state.
		dataBlock.pullInternal("cxr_mark");
		addRow(dataBlock.getHashMap());
	}
	
	/**
	 * Same as addRow but not set the block as inserted (so the user can directly push without building the block data)
	 * @param dataBlock the data block containing the row fields
	 */
	public void addRowUntouched(CXRDataBlock dataBlock) {
		if (dataBlock == null) return;
		
		addRow(dataBlock.getHashMap());
	}

	private void addRow(HashMap<String, Object> dataHash) {
		if (dataHash == null) return;
		
		if (this.data == null) {
			this.data = new HashMap<String, Object>();
		}
		
		numrowsSettedByUser = false;
		
		HashMap<String,Object> table = null;
		Object tmp = data.get("table");
		if (tmp == null) {
			table = new HashMap<String, Object>();
			data.put("table", table);
		} else if (tmp instanceof LinkedTreeMap) {
			table = new HashMap<String,Object>();
			table.putAll((LinkedTreeMap<String, Object>)tmp);
			data.put("table", table);
		} else if (tmp instanceof HashMap<?, ?>) {
			table = (HashMap<String,Object>)tmp; 
		} else {
			table = new HashMap<String, Object>();
			data.put("table", table);
		}
		
		// The new key is computed from the live count before the totals change. For example, with
		// 3 rows and first index 0 the new row is r_3.
		table.put("r_"+(getNumRows() + getFirstRowIndex()), dataHash);
		
		// On the first add no total exists yet, so it is initialized from the live count, which
		// already includes the new row.
		if ((Integer)data.get("table_totalrows") == null) {
			setTotalRows(getNumRows());
		} else {
			setTotalRows(getTotalRows() + 1);
		}
		
		// The cursor is left at the live count, one past the new row's relative index.
		row = getNumRows();
		

		LinkedList<String> hkeys = new LinkedList<String>(dataHash.keySet());

		if (this.tableHeader == null) {
			this.tableHeader = new LinkedList<String>();
		}

		// The header gathers every key seen in any added row, in first-seen order and without
		// duplicates. Removing rows never shrinks it.
		for(String key : hkeys){
			if (!this.tableHeader.contains(key)) {
				this.tableHeader.add(key);
			}
		}
	}
	
	@Override
	public HashMap<String, Object> getHashMap() {
		//empty data;
		if(data == null && tableHeader == null){
			// Null is returned only when the table has neither data nor a header.
			return null;
		}
		//empty table - always send data
		if(data == null){
			data = new HashMap<String, Object>();
		}
		if(tableHeader != null){
			// The header and all counters are written into data so that the returned map is
			// self-describing when serialized.
			data.put("table_header", tableHeader);
		}	
		data.put("table_deletedrows", getDeletedRows());
		data.put("table_logicaldeletedrows", getLogicalDeletedRows());
		data.put("table_numrows", getNumRows());
		data.put("table_totalrows", getTotalRows());
		data.put("table_firstrowindex", getFirstRowIndex());
		return data;
	}
	
	public CXRDataBlock getRow() {
		return this.getRow(row);
	}

	public boolean next() {
		if (data == null) return false;
		
		// A null cursor starts at -1, so the first call moves it to row 0.
		if (row == null) row = -1;
		
		// Iteration stops once the cursor reaches the last live row.
		if (row + 1 >= getNumRows()) return false;
		
		if (row < 0) row = 0;
		else row += 1;
		
		return true;
	}
	
	/**
	 * Gets the table name
	 * @return the table name
	 */
	public String getName() {
		return tableName;
	}
	
	/**
	 * Sets The table name
	 * @param tableName the name to set
	 */
	public void setName(String tableName) {
		this.tableName = tableName;
	}
}
