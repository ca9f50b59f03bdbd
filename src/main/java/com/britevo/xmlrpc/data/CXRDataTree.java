/*
 * Models a tree where each node is a data block, and its sons are the rows of a CXRDataTable kept
 * under the internal key cxr_sons. All son access goes through that table: getSon wraps row i in a
 * new CXRDataTree, getSonsCount reads the table's live row count, and removeSon uses the table's
 * removeRow, which shifts later rows down one index. Searches and setNodeLevel walk the tree
 * depth-first through getSonsCount and getSon. Clones get a fresh random cxr_node_id, which is the
 * value getNodeByNodeId matches on.
 */
package com.britevo.xmlrpc.data;

import java.util.HashMap;
import java.util.LinkedList;

public class CXRDataTree extends CXRDataBlock {
	
	private static final long serialVersionUID = -9105106531480972082L;

	protected String treeName = null;
	
	public CXRDataTree() {
		
	};
	
	public CXRDataTree(String treeName) {
		setName(treeName);
	};
	
	public CXRDataTree(String treeName, HashMap<String, Object> hsfdata) {
		super(hsfdata);
		setName(treeName);
	};
	
	public CXRDataTree(HashMap<String, Object> hsfHsh) {
		super(hsfHsh);
	};
	
	public CXRDataTree(String treeName, CXRDataBlock dataBlock) {
		this(treeName, dataBlock.getHashMap());	
	}
	
	public CXRDataTree(CXRDataBlock dataBlock) {
		this(dataBlock.getHashMap());	
	}
	
	@Override
	public CXRDataTree clone() {
		CXRDataTree rc = (CXRDataTree)super.clone();

		return setExtraFieldsToClonedBlock(rc);
	}
	
	@Override
	public CXRDataTree cloneLight() {
		CXRDataTree rc = (CXRDataTree)super.cloneLight();
		
		return setExtraFieldsToClonedBlock(rc);
	}
	
	/**
	 * @param rc
	 * @return
	 */
	private CXRDataTree setExtraFieldsToClonedBlock(CXRDataTree rc) {
		if (rc != null) {
			rc.treeName = treeName;
			
			// Changes node id
			int casual = (int)(Math.random() * (double)10000000);
			Integer newId = Integer.valueOf(casual);
			rc.setInternal("cxr_node_id", newId);
		}
		
		return rc;
	}
	
	public String getName() {
		return treeName;
	}

	public void setName(String treeName) {
		this.treeName = treeName;
	}
	
	/**
	 * Search nodes which have values of <code>key</code> = <code>value</code>.
	 * The sons of a matching node are not searched.
	 * @param key
	 * @param value
	 * @return
	 */
	public LinkedList<CXRDataTree> searchNodesByKey(String key, String value) {
		LinkedList<CXRDataTree> rc = new LinkedList<CXRDataTree>();
		
		CXRDataTree.searchNodesByKey(this, key, value, rc);
		
		return rc;
	}
	
	/**
	 * Search nodes which have values of <code>key</code> = <code>value</code>.
	 * The sons of a matching node are not searched.
	 * @param tree
	 * @param key
	 * @param value
	 * @param rc
	 */
	protected static void searchNodesByKey(CXRDataTree tree, String key, String value, LinkedList<CXRDataTree> rc) {
		
		// Init tree list node if needed
		if (rc == null) rc = new LinkedList<CXRDataTree>();
		
		if (tree == null) return;
		if (tree.data == null) return;
		if (key == null || value == null) return;
		
		// Check of this node content
		String myData = tree.getString(key);
		// A matching node is added and returned at once, so its sons are never visited. A node
		// that lacks the key does not match, but its sons are still searched.
		if (myData != null && value.equals(myData)) {
			rc.add(tree);
			return;
		}
		// Iterate recursively on sons
		int numSons = tree.getSonsCount();
		// Sons are visited in row order, so matches are collected in depth-first, pre-order
		// sequence.
		for (int i = 0; i < numSons; i++) {
			CXRDataTree son = tree.getSon(i);
			if (son != null) searchNodesByKey(son, key, value, rc);
		}
	}
	
	public int getSonsCount() {
		// Only live rows count here; a son removed through removeSon moves to a deleted slot in
		// the table and drops out of this count.
		CXRDataTable sons = getCXRDataTable("cxr_sons");
		if (sons == null) return 0;
		return sons.getNumRows();
	}
	
	public void addNodeSon(CXRDataTree son) {
		if (son == null) return;
		CXRDataTable sons = getCXRDataTable("cxr_sons");
		if (sons == null) {
			sons = new CXRDataTable();
			setInternal("cxr_sons", sons);
		}
		// The table's public addRow marks the block as inserted as well. It then stores the block
		// after the last live row and adds its keys to the table header.
		son.setInserted();
		sons.addRow(son.getCXRDataBlock());
	}
	
	public boolean existsNode() {
		Boolean rc = getBoolean("cxr_exists_node");
		if (rc == null) return false;
		return rc.booleanValue();
	}
	
	public CXRDataTree getSon(int i) {
		CXRDataTable sons = getCXRDataTable("cxr_sons");
		if (sons == null) return null;
		// A missing son table, or an index at or past the live row count, gives null.
		CXRDataBlock son = sons.getRow(i);
		if (son == null) return null;
		return new CXRDataTree(son.getHashMap());
	}
	
	public boolean removeSon(int i) {
		CXRDataTable sons = getCXRDataTable("cxr_sons");
		if (sons == null) return false;
		return sons.removeRow(i);
	}
	
	public CXRDataTable getSons() {
		return getCXRDataTable("cxr_sons");
	}

	public boolean hasSons() {
		return getSonsCount() > 0;
	}
	
	public boolean isLeaf() {
		return getSonsCount() == 0;
	}
	
	public CXRDataBlock getAssociativeInfoSon(int i) {
		CXRDataTable sons = getCXRDataTable("cxr_sons");
		if (sons == null) return null;
		
		return sons.getAssocRow(i);
	}
	
	public CXRDataTable getAssociativeInfos() {
		return getCXRDataTable("cxr_sons");
	}
	
	public Integer getNodeId() {
		return (Integer)data.get("cxr_node_id");
	}
	
	protected static CXRDataTree searchNodeByNodeId(CXRDataTree root, Integer nodeId) {
		if (root == null) return null;
		
		Integer myNodeId = root.getNodeId();
		// Returns the first match in depth-first order; nodes without an id are skipped, but their
		// sons are still searched. nodeId must be non-null, because compareTo is called on it
		// whenever a node has an id.
		if (myNodeId != null && nodeId.compareTo(myNodeId) == 0) return root;
		
		int numSons = root.getSonsCount();
		for (int i = 0; i < numSons; i++) {
			CXRDataTree son = root.getSon(i);
			CXRDataTree rc = searchNodeByNodeId(son, nodeId);
			if (rc != null) return rc;
		}
		
		return null;
	}
	
	public CXRDataTree getNodeByNodeId(Integer nodeId) {
		return searchNodeByNodeId(this, nodeId);
	}
	
	public Integer getNodeLevel() {
		return (Integer)data.get("cxr_node_level");
	}
	
	public void setNodeLevel(Integer level) {
		setInternal("cxr_node_level", level);
		
		int n = getSonsCount();
		for (int i = 0; i < n; i++) {
			// Each son gets one more than its father, so setting a root to 0 gives its sons 1 and
			// its grandsons 2.
			getSon(i).setNodeLevel(level+1);
		}
	}
}
