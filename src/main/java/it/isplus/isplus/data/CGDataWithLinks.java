package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataArray;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import java.util.HashMap;

/**
 * comprende i relativi metodi per gestire i link nei dati
 */
@SuppressWarnings("serial")
public class CGDataWithLinks extends CGData {


  /**
   * Key under which the payload lives; subclasses set it, and with the empty constructor it stays
   * null until they do.
   */
  protected String data_name;

  /**
   * costruttore vuoto (necessario per extends)
   */
  public CGDataWithLinks(){  }

  /**
   * costruttore
   * @param data_name identifica il campo contenente i valori
   */
  public CGDataWithLinks(String data_name) {
    super();
    this.data_name=data_name;
  }


  /**
   * restituisce i valori contenuti al campo 'data_name'
   * @return CXRDataArray
   */
  public CXRDataArray getDati() {
    // Creates and stores an empty array on first access, so later writes through getDati persist.
    if (this.get(data_name) == null) {
      this.setDati(new CXRDataArray());
    }
    return this.getArray(data_name);
  }

  /**
   * inserisce il CXRDataArray nel campo 'data_name'
   * @param value oggetto da inserire nel campo dati
   */
  public void setDati(CXRDataArray value) {
    if (value == null) {
      value = new CXRDataArray();
    }
    this.set(data_name, value);
  }

  public void setDati(CXRDataBlock value) {
    if (value == null) {
      value = new CXRDataBlock();
    }
    this.set(data_name, value);
  }

  /**
   * Only the outer map is copied, so nested arrays and tables are shared with the original. The
   * copy is a plain CGDataWithLinks that keeps the same data_name as the original.
   */
  @Override
  public CGDataWithLinks clone() {
    CGDataWithLinks classe = new CGDataWithLinks(this.data_name);
    try {
      HashMap dati = (HashMap) this.getHashMap().clone(); // il clone restituisce
      // un Object
      CXRDataBlock blocco = new CXRDataBlock(dati);
      classe.setDataBlock(blocco);
    } catch (Exception e) {
      e.printStackTrace();
      classe.setDati(new CXRDataArray());
    }
    return classe;
  }

  ////////////////////////////////////////////////////////////////////////////

  /**
   * .getId()
   * Single Select su 'id'
   * @return id object or null
   */
  @Override
  public String getId() {
    if (this.getDati().get("id") != null) {
      return this.getDati().getString("id");
    } else {
      return null;
    }
  }

  /**
   * setId
   * Semplice setter di 'id'
   * @param id
   */
  @Override
  public void setId(String id) {
    this.getDati().set("id", id);
  }

  //updatable
  public boolean getUpdatable() {
    if (this.getDati().get("updatable") == null) {
      return false;
    } else {
      return this.getDati().getBoolean("updatable");
    }
  }

  public void setUpdatable(boolean value) {
    this.getDati().set("updatable", value);
  }

  //deletable
  public boolean getDeletable() {
    if (this.getDati().get("deletable") == null) {
      return false;
    } else {
      return this.getDati().getBoolean("deletable");
    }
  }

  public void setDeletable(boolean value) {
    this.getDati().set("deletable", value);
  }
  
  //type
  public String getType() {
    if (this.getDati().get("type") != null) {
      return this.getDati().getString("type");
    } else {
      return null;
    }
  }

  public void setType(String value) {
    this.getDati().set("type", value);
  }  
  
  //private
  public Integer getPrivate() {
    if (this.getDati().get("private") == null) {
      return null;
    } else {
      return this.getDati().getInteger("private");
    }
  }

  public void setPrivate(Integer value) {
    this.getDati().set("private", value);
  }   

  //table_link_counts
  public CXRDataTable getTableLinkCounts() {
    if (this.getDati().get("link_counts") == null) {
      return null;
    } else {
      return this.getDati().getCXRDataTable("link_counts");
    }
  } 
  
  ////////////////[LINKS]///////////////////////////////////////////////////////////
  
  /**
   * .getTableLinks().
   *
   * @return the CXRDataTable object dell'oggetto dati si prendono i dati al campo
   * links
   */
  public CXRDataTable getTableLinks() {
    if (this.getDati().get("links") == null) {
      this.setTableLinks(new CXRDataTable());
    }
    return this.getDati().getCXRDataTable("links");
  }

  /**
   * .setTableLinks(links)
   * @param links
   */
  public void setTableLinks(CXRDataTable links) {
    this.getDati().setTable("links", links);
  }

  /**
   * rimuovo il link che avevo ricevuto in ingresso dalla tabella dei link
   * (e lo faccio utilizzando il suo id (lnk_id)
   * @param link
   */
  public void removeBlockFromTableLinks(CXRDataBlock link) {
    if (link != null && !SM.isEmpty(link.getString("lnk_id"))) {
      String lnk_id = link.getString("lnk_id");

      // Removing while moving forward skips the row that slides into slot i, so two adjacent
      // matches leave the second in place.
      for (int i = 0; i < getTableLinks().getNumRows(); i++) {
        CXRDataBlock curLink = getTableLinks().getRow(i);
        if (curLink != null && lnk_id.equalsIgnoreCase(curLink.getString("lnk_id"))) {
          getTableLinks().removeRow(i);
        }
      }
    }
  }

  /**
   * .getLinkBlockFromLnkId(lnk_id)
   * nella tabella dei link cerco quelli con stesso id dato, e
   * restituisco il primo che trovo
   * @param lnk_id
   * @return block or null
   */
  public CXRDataBlock getLinkBlockFromLnkId(String lnk_id) {
    // Matching ignores case; returns the first match, or null for an empty id.
    if (!SM.isEmpty(lnk_id)) {
      String lnk_id_link;
      
      for (int i = 0; i < this.getTableLinks().getNumRows(); i++) {
        CXRDataBlock link = getTableLinks().getRow(i);
        if (link != null){
          lnk_id_link = link.getString("lnk_id");
          if(lnk_id.equalsIgnoreCase(lnk_id_link)) {
            return link;
          }
        }
      }
    }
    return null;
  }

  /**
   * .getSpecificTableFromLinks(type)
   * Partendo dalla tabella dei link, trova i rispettivi dati che sono di
   * proprio 'type' e li inserisce in una ulteriore tabella, personalizzata.
   * 
   * @param type
   * @return CXRDataTable table or null
   */
  protected CXRDataTable getSpecificTableFromLinks(String type) {
    // Empty type gives null, no matches give an empty table. getTableLinks never returns null here
    // because it creates the table.
    if (!SM.isEmpty(type)) {
      if (this.getTableLinks() != null) {
        CXRDataTable table = new CXRDataTable();
        String lnk_type;
        for (int i = 0; i < this.getTableLinks().getNumRows(); i++) {
          CXRDataBlock link = getTableLinks().getRow(i);
          if (link != null && !SM.isEmpty(link.getString("lnk_type"))) {
            lnk_type = link.getString("lnk_type");
            if (type.equalsIgnoreCase(lnk_type)) {
              table.addRowUntouched(link);
            }
          }
        }
        return table;
      } else {
        return new CXRDataTable();
      }
    } else {
      return null;
    }
  }

  /**
   * .getSpecificTableFromLinks(type, code)
   * @param type
   * @param code
   * @return CXRDataTable table or null
   */
  protected CXRDataTable getSpecificTableFromLinks(String type, String code) {
    // Keeps rows whose type and code both match ignoring case; rows with an empty type or code are
    // skipped.
    if (!SM.isEmpty(type) && !SM.isEmpty(code)) {
      if (this.getTableLinks() != null) {
        CXRDataTable table = new CXRDataTable();
        String lnk_type, lnk_code;
        for (int i = 0; i < this.getTableLinks().getNumRows(); i++) {
          CXRDataBlock link = getTableLinks().getRow(i);

          if (link != null//link not null
          && !SM.isEmpty(link.getString("lnk_type")) //link_type not empty
          ) {
            lnk_type = link.getString("lnk_type");
            if (type.equalsIgnoreCase(lnk_type) //link_type equals
            ) {
              if (!SM.isEmpty(link.getString("lnk_code")) //link_code not empty
              ) {
                lnk_code = link.getString("lnk_code");
                if (code.equalsIgnoreCase(lnk_code) //link_code equals
                ) {
                  table.addRowUntouched(link);
                }
              }
            }
          }
        }
        return table;
      } else {
        return new CXRDataTable();
      }
    } else {
      return null;
    }
  }

  /**
   * Stamps each incoming row with the type before adding it, so the caller's rows are changed in
   * place.
   */
  protected void setSpecificTableFromLinks(CXRDataTable table, String type) {
    if (table != null) {
      CXRDataTable tablino = this.getTableLinks();
      if (tablino != null) {
        for (int j = 0; j < table.getNumRows(); j++) {
          CXRDataBlock blocco = table.getRow(j);
          blocco.set("lnk_type", type);
          tablino.addRow(blocco);
        }
      }
    }
  }

  /**
   * Rimuove tutti i link dalla tabella dei link.
   */
  public void removeAllLinks() {    
    //my table links
    CXRDataTable my_tab_links = this.getTableLinks();

    if(my_tab_links == null) {
      return;
    }

    // Rows are cleared on the stored table, then it is set back under "links".
    my_tab_links.removeAllRows();

    this.setTableLinks(my_tab_links);
  }

  /**
   * Aggiunge un link alla tabella dei link.
   *
   * @param block
   */
  public void addLegame(CXRDataBlock block) {
    // getTableLinks creates the table if absent, so this never fails on a missing table.
    CXRDataTable tab = this.getTableLinks();
    tab.addRow(block);
  }

  // fine gestione links

}
