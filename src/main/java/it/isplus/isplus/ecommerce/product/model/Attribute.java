/*
 * Reads one attribute row into a display label and a display string, picking the value column from
 * the row's type field and formatting it.
 */
package it.isplus.isplus.ecommerce.product.model;

import com.britevo.xmlrpc.data.CXRDataBlock;

import java.text.DateFormat;
import java.util.HashMap;

public class Attribute {
    private String mLabel;
    private String mValue;

    Attribute(CXRDataBlock block) {
        // Maps each type name to the column that holds its value; for example type "int" reads
        // column "valore_int".
        HashMap<String, String> typeMap = new HashMap<>();
        typeMap.put("string", "valore_string");
        typeMap.put("int", "valore_int");
        typeMap.put("double", "valore_double");
        typeMap.put("data", "valore_data");
        typeMap.put("boolean", "valore_boolean");

        mLabel = block.getString("descrizione");
        // The type string must be non-null, since a switch on a null String throws; "int",
        // "double" and "string" all fall to default and are read with getString.
        switch(block.getString("type")){
            case "boolean":
                // A boolean value becomes the text "Si" or "No".
                mValue = block.getBoolean(typeMap.get(block.getString("type")))?"Si":"No";
                break;
            case "data":
                // Uses the default date style and locale of the device, so the same date can read
                // differently on two phones.
                DateFormat df = DateFormat.getDateInstance();
                mValue = df.format(block.getDate(typeMap.get(block.getString("type"))));
                break;
            default:
                mValue = block.getString(typeMap.get(block.getString("type")));
        }
    }

    public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }
}
