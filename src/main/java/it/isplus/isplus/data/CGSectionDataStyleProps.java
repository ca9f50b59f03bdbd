/*
 * Reads display flags from a section's style_props block. Each boolean getter turns an absent
 * value into false and returns a primitive, so callers can test it directly. getAlign returns the
 * stored alignment or an empty string.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.utility.SM;

public class CGSectionDataStyleProps extends CGData {
    //USANDO section.get("style_props") posso ottenere un dizionario "style_props" con delle prop?

    /*
    "style_props" : {
        "no_follow": true,
        "manual_entry": true,
        "value_not_visible": true,
        "completed_hidden": true,
        "no_camera": true,
        "no_album": true,
        "no_library": true,
        "align": 'right'
    }
    */

    public CGSectionDataStyleProps(){
    }

    //GETTER
    public boolean getNoFollow()  {
        // The null check before unboxing keeps the primitive return from throwing
        // NullPointerException on an absent key; every boolean getter below repeats this step for
        // its own key.
        Boolean res = this.getBoolean("no_follow");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public boolean getManualEntry()  {
        Boolean res = this.getBoolean("manual_entry");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public boolean getValueNotVisible()  {
        Boolean res = this.getBoolean("value_not_visible");
        if (res == null) {
            res = false;
        }
        return res;
    }
    public boolean getCompletedHidden()  { //Nasconde le task completate
        Boolean res = this.getBoolean("completed_hidden");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public boolean getNoCamera()  {
        Boolean res = this.getBoolean("no_camera");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public boolean getNoAlbum()  {
        Boolean res = this.getBoolean("no_album");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public boolean getNoLibrary()  {
        Boolean res = this.getBoolean("no_library");
        if (res == null) {
            res = false;
        }
        return res;
    }

    /**
     * text_selectable and text_in_html are read in the same way, although the sample block above
     * does not list them.
     */
    public boolean getTextSelectable()  {
        Boolean res = this.getBoolean("text_selectable");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public boolean getTextInHtml()  {
        Boolean res = this.getBoolean("text_in_html");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public String getAlign()  {
        // Any value that SM.isEmpty rejects is returned as "", so callers get an empty string
        // rather than that value; align 'right' is returned unchanged.
        if (SM.isEmpty(this.getString("align"))) {
            return "";
        } else {
            return this.getString("align");
        }
    }

} //End CGSectionDataStyleProps
