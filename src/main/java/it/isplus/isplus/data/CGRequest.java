/*
 * Typed view over a CXRDataBlock describing a request entry: type, code, name and description,
 * icon and image URLs, a button value with its trigger code, predefined data, a note, and begin
 * and end dates. Every getter and setter reads or writes one named key of the wrapped block, which
 * is the only state. There is no no-argument constructor, so each instance is built from a block
 * passed in by the caller.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class CGRequest extends CGData {

    // pointer to instance CXRDataBlock of copy to this class
    public CGRequest(final CXRDataBlock dataBlock) {
        this.setDataBlock(dataBlock);
    }

    //getter and setter
    public String getType() {
        return getString("type");
    }
    public void setType(final String type) {
        this.set("type", type);
    }

    public String getCode() {
        return getString("code");
    }
    public void setCode(final String code) {
        this.set("code", code);
    }

    public String getName() {
        return getString("name");
    }
    public void setName(final String name) {
        this.set("name", name);
    }

    public String getDescr() {
        return getString("descr");
    }
    public void setDescr(final String descr) {
        this.set("descr", descr);
    }

    public String getUrlIcn() {
        return getString("url_icn");
    }
    public void setUrlIcn(final String urlIcn) {
        this.set("url_icn", urlIcn);
    }

    public String getUrlImg() {
        return getString("url_img");
    }
    public void setUrlImg(final String urlImg) {
        this.set("url_img", urlImg);
    }

    public String getButton() {
        return getString("button");
    }
    public void setButton(final String button) {
        this.set("button", button);
    }

    /**
     * Kept apart from getButton: the "button" key holds the button value, while
     * button_trigger_code holds the trigger code tied to it.
     */
    public String getButtonTriggerCode() {
        return getString("button_trigger_code");
    }
    public void setButtonTriggerCode(final String buttonTriggerCode) {
        this.set("button_trigger_code", buttonTriggerCode);
    }

    public String getPredefinedData() {
        return getString("predefined_data");
    }
    public void setPredefinedData(final String predefinedData) {
        this.set("predefined_data", predefinedData);
    }

    public String getNote() {
        return getString("note");
    }
    public void setNote(final String note) {
        this.set("note", note);
    }

    /**
     * Dates are kept as plain strings with no parsing or format check, both on read and on write.
     */
    public String getBeginDate() {
        return getString("begin_date");
    }
    public void setBeginDate(final String beginDate) {
        this.set("begin_date", beginDate);
    }

    public String getEndDate() {
        return getString("end_date");
    }
    public void setEndDate(final String endDate) {
        this.set("end_date", endDate);
    }
}
