/*
 * Represents a comment whose fields all live in the nested "commento" entry reached through
 * getDati: label, news id, timestamp, text, note and status details. The status string, compared
 * ignoring case, drives the three status checks and the hex colour chosen for display.
 */
package it.isplus.isplus.data;

public class CGFNWCommento extends CGDataWithLinks {

  private static final long serialVersionUID = 7378388783302688078L;

  /**
   * Instantiates a new comment.
   */
  public CGFNWCommento() {
    // The no-argument parent constructor leaves data_name unset, so it must be assigned before
    // setType, which stores through getDati under that name.
    super();
    this.data_name = "commento";
    this.setType("COMMENTO");
  }

  //label
  public String getLabel () {
    return  this.getDati().getString("label");
  }
  public void setLabel (String value){
    this.getDati().set("label", value);
  }


  //id_news
  public Integer getIdNews() {
    // Reads the integer twice and returns null when the entry is missing.
    if (this.getDati().getInteger("id_news") != null) {
      return this.getDati().getInteger("id_news");
    } else {
      return null;
    }
  }
  public void setIdNews(Integer value) {
    this.getDati().set("id_news", value);
  }

  //ts
  public String getTs() {
    return this.getDati().getString("ts");
  }
  public void setTs(String value) {
    this.getDati().set("ts", value);
  }

  //text
  public String getText() {
    return this.getDati().getString("text");
  }
  public void setText(String value) {
    this.getDati().set("text", value);
  }  

  //note
  public String getNote() {
    return this.getDati().getString("note");
  }
  public void setNote(String value) {
    this.getDati().set("note", value);
  }

  //status
  public String getStatus() {
    return this.getDati().getString("status");
  }
  public void setStatus(String value) {
    this.getDati().set("status", value);
  }

  //status_ts
  public String getStatusTs() {
    return this.getDati().getString("status_ts");
  }
  public void setStatusTs(String value) {
    this.getDati().set("status_ts", value);
  }

  //status_by
  public Integer getStatusBy() {
    return this.getDati().getInteger("status_by");
  }
  public void setStatusBy(Integer value) {
    this.getDati().set("status_by", value);
  }

  
  /**
   * return true if status is "APPROVED"
   * @return boolean value
   */
  public boolean isStatusApproved() {
    boolean result = false;
    // The constant is on the left, so a null status gives false instead of throwing.
    if ("APPROVED".equalsIgnoreCase(this.getStatus())) {
      result = true;
    }
    return result;
  }

  public boolean isStatusPending() {
    boolean result = false;
    if ("PENDING".equalsIgnoreCase(this.getStatus())) {
      result = true;
    }
    return result;
  }

  public boolean isStatusReject() {
    boolean result = false;
    if ("REJECTED".equalsIgnoreCase(this.getStatus())) {
      result = true;
    }
    return result;
  }

  /**
   * Checks approved, then pending, then rejected. Any other or null status stays white, "#FFFFFF".
   * A status of "pending" in any case gives "#fc7d26".
   */
  public String getStatusHexColor() {
    String result = "#FFFFFF";
    if (this.isStatusApproved()) {
      result = "#8cc425";
    } else if (this.isStatusPending()) {
      result = "#fc7d26";
    } else if (this.isStatusReject()) {
      result = "#ff3939";
    }
    return result;
  }   
  
  
  
}
