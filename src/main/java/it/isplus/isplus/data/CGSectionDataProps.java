/*
 * Reads a section's props block, mainly its nested text_props block, and turns string settings
 * into typed answers for input fields. These answers cover which regex to validate with, whether a
 * regex failure blocks or only warns, and enum values for content type, capitalization, correction
 * and smart insert. Every text-prop getter goes through getTextProps, which substitutes an empty
 * block when text_props is absent, so none of the lookups runs on a null block. Strings map to
 * enum constants through exact switches, and empty or unrecognised values give UNKNOWN.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.utility.Util;

public class CGSectionDataProps extends CGData {
    //USANDO section.get("key") posso ottenere un dizionario "key" con delle prop?
    /*
     "props": {
            "get_user_gps_position": true
     }
     */

    /* ESEMPIO STANDARD
    "props":{
        "text_props": {
            "content_type": "email_address",
            "capitalization": "none",
            "correction": "no",
            "smart_insert": "no"
        }
    }
    */

    /* ESEMPIO con regex
    "props" : {
        "text_props": {
          "regex_type": "username",
          "regex_err": "Scegli un nome con lettere minuscole o numeri. Sono permessi - e _ (usali dopo un carattere che non sia - o _).",
        }
    }
     */

    public CGSectionDataProps(){
    }

    //GETTER
    public CXRDataBlock getSubFieldProps(String key)  {
        // Reads the block stored under the key argument; an empty block is returned when absent.
        CXRDataBlock res = this.getCXRDataBlock(key);
        if (res == null) {
            res = new CXRDataBlock();
        }
        return res;
    }

     public CXRDataBlock getTextProps()  {
        // The substitute block is created anew on each call and is not stored under text_props.
        CXRDataBlock text_props = this.getCXRDataBlock("text_props");
        if (text_props == null) {
            text_props = new CXRDataBlock();
        }
        return text_props;
    }

    public Boolean getUserGpsPositionProps()  {
        // This flag is read from the top level of props, not from text_props, as in the
        // get_user_gps_position sample; an absent key gives false.
        if (this.get("get_user_gps_position")== null) {
            return false;
        }
        return this.getBoolean("get_user_gps_position");
    }

    public String getTextPropsRegex()  {
        return this.getTextProps().getString("regex");
    }

    public String getTextPropsRegexType()  {
        return this.getTextProps().getString("regex_type");
    }

    public String getTextPropsRegexToUse()  { //ritorna la regex da usare
        // A stored regex wins even when regex_type is also set; only when regex is empty is
        // regex_type resolved through Util.getRegexByType, e.g. {regex_type: "username"} gives
        // Util.getRegexByType("username"). When both are empty the result is null.
        if (!SM.isEmpty(this.getTextPropsRegex())) {
            return this.getTextPropsRegex();
        } else if (!SM.isEmpty(this.getTextPropsRegexType())) {
            return Util.getRegexByType(this.getTextPropsRegexType());
        } else {
            return null;
        }
    }

    public String getTextPropsRegexErrMsg()  {
        return this.getTextProps().getString("regex_err");
    }

    public String getTextPropsRegexWarnMsg()  {
        return this.getTextProps().getString("regex_warn");
    }

    public boolean hasTextPropsRegexBlocking()  {
        // Blocking means some regex source exists and no regex_warn message is set: regex_type
        // "username" alone gives true, and adding a regex_warn text gives false. regex_err does
        // not affect the result.
        return ((!SM.isEmpty(this.getTextPropsRegex()) || !SM.isEmpty(this.getTextPropsRegexType()))
                && SM.isEmpty(this.getTextPropsRegexWarnMsg()));
    }

    /**
     * The constant names match the JSON strings, so getContentType is a one-to-one mapping plus
     * UNKNOWN.
     */
    public enum CGSectionDataTextPropsContentType  {
        UNKNOWN, email_address, url, telephone_number, password, new_password
    }
    public CGSectionDataTextPropsContentType getContentType()  {
        String text_props_content_type = this.getTextProps().getString("content_type");
        if (SM.isEmpty(text_props_content_type)) {
            return CGSectionDataTextPropsContentType.UNKNOWN;
        }
        // Matching is exact and case-sensitive: "EMAIL_ADDRESS" or "Email_address" falls to
        // UNKNOWN.
        switch (text_props_content_type) {
            case "email_address":   return CGSectionDataTextPropsContentType.email_address;
            case "url":             return CGSectionDataTextPropsContentType.url;
            case "telephone_number":return CGSectionDataTextPropsContentType.telephone_number;
            case "password":        return CGSectionDataTextPropsContentType.password;
            case "new_password":    return CGSectionDataTextPropsContentType.new_password;
            default:                return CGSectionDataTextPropsContentType.UNKNOWN;
        }
    } //End getContentType

    public enum CGSectionDataTextPropsCapitalization  {
        UNKNOWN, none, all_characters, words, sentences
    }
    public CGSectionDataTextPropsCapitalization getCapitalization()  {
        String text_props_capitalization = this.getTextProps().getString("capitalization");
        if (SM.isEmpty(text_props_capitalization)) {
            return CGSectionDataTextPropsCapitalization.UNKNOWN;
        }
        // UNKNOWN here is distinct from an explicit "none", so callers can tell "no setting" from
        // "no capitalization".
        switch (text_props_capitalization) {
            case "none":            return CGSectionDataTextPropsCapitalization.none;
            case "all_characters":  return CGSectionDataTextPropsCapitalization.all_characters;
            case "words":           return CGSectionDataTextPropsCapitalization.words;
            case "sentences":       return CGSectionDataTextPropsCapitalization.sentences;
            default:                return CGSectionDataTextPropsCapitalization.UNKNOWN;
        }
    } //End getCapitalization

    /**
     * "default" is a Java reserved word and cannot name a constant, so these constants use a
     * value_ prefix: "default" maps to value_default, "yes" to value_yes and "no" to value_no.
     */
    public enum CGSectionDataTextPropsCorrection  {
        UNKNOWN, value_default, value_yes, value_no
    }
    public CGSectionDataTextPropsCorrection getCorrection()  {
        String text_props_correction = this.getTextProps().getString("correction");
        if (SM.isEmpty(text_props_correction)) {
            return CGSectionDataTextPropsCorrection.UNKNOWN;
        }
        switch (text_props_correction) {
            case "default":        return CGSectionDataTextPropsCorrection.value_default;
            case "no":              return CGSectionDataTextPropsCorrection.value_no;
            case "yes":             return CGSectionDataTextPropsCorrection.value_yes;
            default:                return CGSectionDataTextPropsCorrection.UNKNOWN;
        }
    } //End getCorrection

    public enum CGSectionDataTextPropsSmartInsert  {
        UNKNOWN, value_default, value_yes, value_no
    }
    /**
     * Same string mapping as getCorrection, read from smart_insert; the two enums are separate
     * types, so their constants cannot be used in place of each other.
     */
    public CGSectionDataTextPropsSmartInsert getSmartInsert()  {
        String smart_insert = this.getTextProps().getString("smart_insert");
        if (SM.isEmpty(smart_insert)) {
            return CGSectionDataTextPropsSmartInsert.UNKNOWN;
        }
        switch (smart_insert) {
            case "default":     return CGSectionDataTextPropsSmartInsert.value_default;
            case "no":          return CGSectionDataTextPropsSmartInsert.value_no;
            case "yes":         return CGSectionDataTextPropsSmartInsert.value_yes;
            default:            return CGSectionDataTextPropsSmartInsert.UNKNOWN;
        }
    } //End getSmartInsert

}
