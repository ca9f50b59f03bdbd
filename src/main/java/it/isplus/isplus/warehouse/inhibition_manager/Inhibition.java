/*
 * Holds one inhibition reason, a code and a description, as a row of the reason spinner.
 */
package it.isplus.isplus.warehouse.inhibition_manager;

import android.content.Context;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;

public class Inhibition {
    private CXRDataBlock inhibitionData=null;
    private String code = "";
    private String description = "";

    /**
     * Builds the placeholder entry: code keeps its initial value and only the description is set,
     * from a string resource.
     */
    public Inhibition(Context context){
        this.description = context.getString(R.string.placeholder_spinner_inhibition);
    }

    /**
     * Reads the reason from the data block's "code" and "descrizione" fields and keeps the block
     * for getInhibitionData.
     */
    public Inhibition(CXRDataBlock inhibitionData) {
        this.inhibitionData = inhibitionData;
        code = inhibitionData.getString("code");
        description = inhibitionData.getString("descrizione");
    }

    /**
     * The spinner's ArrayAdapter uses this as the row text, so each row shows the description.
     */
    @Override
    public String toString() {
        return description;
    }

  public String getCode(){
      return this.code;
  }

    public String getDescription() {
        return this.description;
    }

    public CXRDataBlock getInhibitionData() {
        return this.inhibitionData;
    }
}
