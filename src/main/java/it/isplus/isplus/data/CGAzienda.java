/*
 * Wraps a company record held in an XML-RPC data block and exposes its id, name, description,
 * code, logo URL, selection flag and GPS distance. Some getters fill in a default for a missing
 * key, so reading can change the block.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;

import org.apache.log4j.Logger;

public class CGAzienda extends CGData {

  @SuppressWarnings("unused")
  private static final Logger LOGGER = Logger.getLogger(CGAzienda.class);

  /**
   * Adopts the given block as this object's storage, so later reads and writes go to that block.
   */
  public CGAzienda(CXRDataBlock cxrdb) {
    this.setDataBlock(cxrdb);
  }

  public Integer getIdAzienda() {
    // The id is only converted when the key is present, so a missing id comes back as null.
    if (this.get("id_azie") == null) {
      return null;
    } else {
      return this.getInteger("id_azie");
    }
  }

  public void setIdAzienda(Integer value) {
    this.set("id_azie", value);
  }

  public boolean isSelected() {
    // Writes false into the block when the flag is absent, so the flag always exists after the
    // first read.
    if (this.get("selected") == null) {
      this.setSelected(false);
    }
    return this.getBoolean("selected");
  }

  public void setSelected(boolean value) {
    this.set("selected", value);
  }

  public String getNome() {
    return this.getString("nome");
  }

  public void setNome(String value) {
    this.set("nome", value);
  }

  public String getDescrizione() {
    return this.getString("descrizione");
  }

  public void setDescrizione(String value) {
    this.set("descrizione", value);
  }

  public String getSigla() {
    return this.getString("sigla");
  }

  public void setSigla(String value) {
    this.set("sigla", value);
  }

  public String getUrlLogo() {
    return this.getString("url_logo");
  }

  public void setUrlLogo(String value) {
    this.set("url_logo", value);
  }

  public Double getGpsDistance() {
    // A missing distance is stored as 0 before reading, so the block gains the key on first
    // access.
    if (this.get("gps_distance") == null) {
      this.set("gps_distance", 0);
    }
    return this.getDouble("gps_distance");
  }

  public String getGpsDistanceTxt() {
    // Formats the Double through Double.toString, so a distance of 0 prints as "0.0".
    return this.getGpsDistance().toString();
  }

}
