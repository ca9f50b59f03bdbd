/*
 * Describes one parameter of a backend method call: its name, the value name it draws from, and
 * boolean flags that read as false unless their key is present. getDefinedObjFromCode turns a
 * use_defined_obj code into the data object the value should come from.
 */
package it.isplus.isplus.data;

import android.support.annotation.NonNull;

import it.isplus.isplus.utility.MyApplication;

public class CGSectionDataFieldBeMethodParam extends CGData  {

    /*
      "params" : [
          {
             "name": "id_acq",
             "value_name": "id_acq"
          },
          {
             "name": "parents_ids",
             "use_defined_obj": "ACQ_CART",
             "force_value": "value_use_defined_obj"
          },
          {
             "name": "id_tpay",
             "value_name": "field_tpay_id",
             "static": true
          }
       ]
    */

    public CGSectionDataFieldBeMethodParam() {

    }

    public static CGData getDefinedObjFromCode(@NonNull  String value) {
        switch (value) {
            case "ACQ_CART":
                return MyApplication.getCGFatturaAcq();
            default:
                return new CGData();
        }
    }


    //GETTER
    public String getName()  {
        return this.getString("name");
    }

    public String getValueName() {
        return this.getString("value_name");
    }

    public boolean isStatic() {
        // Presence is checked before getBoolean, so an absent static key reads as false;
        // isForceValue, isValueObj and isValueUseMainObj follow the same rule for their own keys.
        if (this.get("static") == null) {
            return false;
        }
        return this.getBoolean("static");
    }

    public boolean isForceValue() {
        if (this.get("force_value") == null) {
            return false;
        }
        return this.getBoolean("force_value");
    }

    public boolean isValueObj() {
        if (this.get("value_obj") == null) {
            return false;
        }
        return this.getBoolean("value_obj");
    }

    public boolean isValueUseMainObj() {
        if (this.get("value_use_main_obj") == null) {
            return false;
        }
        return this.getBoolean("value_use_main_obj");
    }

    public String getUseDefinedObj() {
        return this.getString("use_defined_obj");
    }

} //End CGSectionDataFieldBeMethodParam
