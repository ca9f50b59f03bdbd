/*
 * Typed view over one displayable section item, split into two nested blocks: "field" describes
 * how the item is shown and edited (key, label, type, style, list values, required flag,
 * properties, action), and "value" holds its current content. getField and getValue create and
 * store an empty nested block when it is missing, so every field and value setter writes into a
 * block that stays attached to this record. Wrapper getters such as getFieldAction build a new
 * wrapper around the nested block on each call instead of caching it. SectionDataType lists the
 * item types that CGSectionDataAction's lookup maps use as keys.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

public class CGSectionData extends CGData {

    /**
     * Constant names serve as map keys in CGSectionDataAction; many come in pairs whose second
     * member adds the suffix "editable" or "full".
     */
    public enum SectionDataType {
        CXRContatto, PORSupplier, PORSupplierfull, url_image, ARTArticolo, ARTArticolofull,
        button_ARTArticolo_AddToCart, PORProduct, PORProductfull, button_PORProduct_AddToCart,
        button, MVVMovimento, MVVMovimentoAcqlight, string, stringtitle, stringdefault, stringeditable, text,
        texteditable, currency, currencytitle, currencykeyvalue, currencyeditable,
        CCFIndirizzo, CCFIndirizzoeditable, CCFRecapito,
        CCFRecapitoeditable, chooselist, chooselisteditable, chooselist_ARTArticolo_attribute_distinctive,
        chooselist_CXRContatto, chooselist_CXRContattoeditable,
        chooselist_ARTArticolo, chooselist_ARTArticoloeditable,
        chooselist_PORProduct, chooselist_PORProducteditable,
        chooselist_PORSupplier, chooselist_PORSuppliereditable,
        chooselist_FNWHashtag, chooselist_FNWHashtageditable,
        chooselist_FNWNews, chooselist_FNWNewseditable,
        chooselist_FNWComment, chooselist_FNWCommenteditable,
        REQReqType, REQReqTypefull, button_REQReqType_sendrequest,
        camerareader, camerareadereditable, CXRTask, CXRTaskfull, imagepicker,
        imagepickereditable, PAYPayPal, PAYSetefiMercury, PAYSmallPay, doublekeyvalue,
        integerkeyvalue, doubleeditable, integereditable,
        charts, GENAzienda, date, time,
        datetime, dateeditable, timeeditable, datetimeeditable, FNWHashtag, FNWComment,
        FNWNews, password, passwordeditable, booleaneditable, Progress
    }

    // pointer to instance CXRDataBlock of copy to this class
    public CGSectionData(final CXRDataBlock dataBlock) {
        this.setDataBlock(dataBlock);
    }

    public CGSectionData() {
        super();
    }

    //getter and setter
    public CXRDataBlock getField() {
        // A missing field block is replaced by this new empty one and stored, so later calls
        // return the same block and the field setters keep their changes.
        CXRDataBlock dataBlock = new CXRDataBlock();
        if (get("field") != null) {
            dataBlock = getCXRDataBlock("field");
        } else {
            this.setField(dataBlock);
        }
        return dataBlock;
    }

    public void setField(final CXRDataBlock field) {
        this.set("field", field);
    }

    public String getFieldKey() {
        return getField().getString("key");
    }

    public String getFieldLabel() {
        return getField().getString("label");
    }

    public String getFieldPlaceholder() {
        return getField().getString("placeholder");
    }

    public String getFieldTitle() {
        return getField().getString("title");
    }

    public String getFieldSelectionLabel() {
        return getField().getString("selection_label");
    }

    /**
     * Falls back in order title, label, key: with title empty and label "Name" the result is
     * "Name"; if all three are empty, the key's value is returned as it is.
     */
    public String getFieldTitleForMessage() {
        String title = getField().getString("title");
        if (SM.isEmpty(title)) {
            title = this.getFieldLabel();
        }
        if (SM.isEmpty(title)) {
            title = this.getFieldKey();
        }
        return title;
    }

    public String getFieldType() {
        return getField().getString("type");
    }

    public void setFieldType(final String type) {
        this.getField().set("type", type);
    }

    public void setFieldKey(final String key) {
        this.getField().set("key", key);
    }

    public void setFieldLabel(final String label) {
        this.getField().set("label", label);
    }

    public void setFieldPlaceholder(final String placeholder) {
        this.getField().set("placeholder", placeholder);
    }

    public String getFieldTypeFormat() {
        return getField().getString("type_format");
    }

    public CXRDataTable getFieldListValue() {
        // A missing list_values gives a new empty table that is not stored, so rows added to it
        // are lost unless passed to setFieldListValue.
        CXRDataTable r = getField().getCXRDataTable("list_values");
        if (r == null) {
            r = new CXRDataTable();
        }
        return r;
    }

    public CXRDataBlock getFieldListValueItemSelected() {
        final CXRDataTable listValue = this.getFieldListValue();
        if (listValue == null)
            return null;
        // Returns the first row whose selected flag is present and true; null rows are skipped,
        // and null is returned when no row is selected or the list is empty.
        for (CXRDataBlock item : listValue.getRows()) {
            if (item == null)
                continue;
            if ((item.get("selected") != null) && item.getBoolean("selected")) {
                return item;
            }
        }
        return null;
    }

    public void setFieldListValue(final CXRDataTable fieldListValue) {
        this.getField().set("list_values", fieldListValue);
    }

    public void setFieldRequired(final boolean fieldRequired) {
        this.getField().set("required", fieldRequired);
    }

    public Boolean isFieldRequired() {
        // Required is false unless the stored text is non-empty per SM.isEmpty; only then is it
        // read as a boolean.
        if (!SM.isEmpty(getField().getString("required"))) {
            return getField().getBoolean("required");
        }
        return false;
    }

    public String getFieldStyle() {
        String r = getField().getString("style");
        // An empty or missing style becomes "", so callers can compare without a null check.
        if (SM.isEmpty(r)) {
            r = "";
        }
        return r;
    }

    public String getFieldStyleEditable() {
        String r = getField().getString("style_editable");
        if (SM.isEmpty(r)) {
            r = "";
        }
        return r;
    }

    public void setFieldStyleEditable(final String style_editable) {
        this.getField().set("style_editable", style_editable);
    }

    /**
     * True when either style_editable or style equals "editable" ignoring case, with
     * style_editable checked first; for example style_editable "" and style "Editable" gives true,
     * while style "readonly" alone gives false.
     */
    public boolean isFieldStyleEditable() {
        final String fieldStyleEditable = getFieldStyleEditable();
        final String fieldStyle = this.getFieldStyle();
        boolean r = "editable".equalsIgnoreCase(fieldStyleEditable);
        if (!r) {
            r = "editable".equalsIgnoreCase(fieldStyle);
        }
        return r;
    }

    public CGSectionDataProps getFieldProps() {
        // A new wrapper is made on each call; its block is whatever getCXRDataBlock returns for
        // properties, which may be null when the key is absent.
        CGSectionDataProps r = new CGSectionDataProps();
        r.setDataBlock(this.getField().getCXRDataBlock("properties"));
        return r;
    }

    public CGSectionDataStyleProps getFieldStyleProps() {
        CGSectionDataStyleProps r = new CGSectionDataStyleProps();
        r.setDataBlock(this.getField().getCXRDataBlock("style_props"));
        return r;
    }

    public CGSectionDataAction getFieldAction() {
        CGSectionDataAction r = new CGSectionDataAction();
        r.setDataBlock(this.getField().getCXRDataBlock("action"));
        return r;
    }

    public void setFieldAction(final CGSectionDataAction fieldAction) {
        this.getField().set("action", fieldAction);
    }

    public CGSectionDataOnSuccess getFieldOnSuccess() {
        CGSectionDataOnSuccess r = new CGSectionDataOnSuccess();
        r.setDataBlock(this.getField().getCXRDataBlock("on_success"));
        return r;
    }

    public CXRDataBlock getValue() {
        // Like getField, a missing value block is created and stored, so setValueObject writes
        // into a block attached to this record.
        if (get("value") == null) {
            this.set("value", new CXRDataBlock());
        }
        return getCXRDataBlock("value");
    }

    /**
     * The content sits one level down, under the key "value" inside the value block.
     */
    public Object getValueObject() {
        if (this.getValue()!=null) return this.getValue().get("value");
        else return null;
    }

    public void setValueObject(final Object object) {
        this.getValue().set("value", object);
    }

    public String getPreValue() {
        return getValue().getString("value_pre");
    }

    public String getPostValue() {
        return getValue().getString("value_post");
    }

    public CXRDataBlock getSubFields() {
        return getField().getCXRDataBlob("subfields");
    }

    /**
     * Returns null when the field has no subfields block; otherwise returns the nested block
     * stored under the given key.
     */
    public CXRDataBlock getSubFields(final String key) {
        final CXRDataBlock subFields = this.getSubFields();
        if (subFields == null)
            return null;
        else {
            return subFields.getCXRDataBlock(key);
        }
    }
}
