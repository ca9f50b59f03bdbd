/*
 * Wraps a check_value configuration block and reads each setting with a fallback, so callers get a
 * usable value even when the block leaves a key out. The constructor adopts the supplied
 * CXRDataBlock as the backing store. Getters read from that block and setters write straight back
 * into it, so a set followed by a get on the same key returns the stored value instead of the
 * fallback.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

public class CGSectionDataActionCheckValue extends CGData  {

    /*
        "check_value": {
            "disabled": false,
            "be_method": "db_get.php",
            "value_name": "obj",
            "value_result_name": "result",
            "value_message_name": "message",
            "check_while_edit": true,
            "check_while_edit_min_chars": 2
        }
    */

    public CGSectionDataActionCheckValue(CXRDataBlock dati) {
        this.setDataBlock(dati);
    }

    //GETTER
    public Boolean getDisabled() {
        // Presence is tested with get before getBoolean is called, so an absent disabled key reads
        // as false; getCheckWhileEdit uses the same rule.
        if (this.get("disabled")!= null) {
            return this.getBoolean("disabled");
        }
        return false;
    }

    public String getBeMethod() {
        return this.getString("be_method");
    }

    public String getValueName() {
        // The three name getters share one rule: a stored name is used only when SM.isEmpty does
        // not reject it, otherwise the fixed default applies ("obj", "result" or "message"); e.g.
        // value_name "" returns "obj".
        if (!SM.isEmpty(this.getString("value_name"))) {
            return this.getString("value_name");
        }
        return "obj";
    }

    public String getValueResultName() {
        if (!SM.isEmpty(this.getString("value_result_name"))) {
            return this.getString("value_result_name");
        }
        return "result";
    }

    public String getValueMessageName() {
        if (!SM.isEmpty(this.getString("value_message_name"))) {
            return this.getString("value_message_name");
        }
        return "message";
    }

    public Boolean getCheckWhileEdit() {
        if (this.get("check_while_edit")!= null) {
            return this.getBoolean("check_while_edit");
        }
        return false;
    }

    public Integer getCheckWhileEditMinChars() {
        // An absent key gives 0, so callers can compare a typed length against the result without
        // a null check; the sample block's 2 is returned as stored.
        if (this.get("check_while_edit_min_chars")== null) {
            return 0;
        }
        return this.getInteger("check_while_edit_min_chars");
    }

    //SETTER
    public void setDisabled(Boolean disabled) {
        this.set("disabled", disabled);
    }

    public void setBeMethod(String be_method) {
        this.set("be_method", be_method);
    }

    public void setValueName(String value_name) {
        this.set("value_name", value_name);
    }

    public void setValueResultName(String value_result_name) {
        this.set("value_result_name", value_result_name);
    }

    public void setValueMessageName(String value_message_name) {
        this.set("value_message_name", value_message_name);
    }

    public void setCheckWhileEdit(Boolean check_while_edit) {
        this.set("check_while_edit", check_while_edit);
    }

    public void setCheckWhileEditMinChars(Integer check_while_edit_min_chars) {
        this.set("check_while_edit_min_chars", check_while_edit_min_chars);
    }


}
