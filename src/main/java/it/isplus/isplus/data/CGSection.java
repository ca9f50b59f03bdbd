/*
 * Typed view over a section record: key, code, name, description, a collapsable flag kept as text,
 * a page size, a position-paths formula and a data table. Each accessor maps to one named key.
 * Only the implicit no-argument constructor exists.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataTable;

public class CGSection extends CGData{

    //getter and setter

    public String getKey() {
        return getString("key");
    }

    /**
     * Builds the pagination key from the section key: key "news" gives
     * "dso_displayobjs_news_data", and a null key gives "dso_displayobjs_null_data" because Java
     * string concatenation writes null as "null".
     */
    public String getKeyForPagination() {
        return "dso_displayobjs_"+ this.getKey() + "_data";
    }

    public void setKey(final String key) {
        this.set("key", key);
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

    public String getCollapsable() {
        return getString("collapsable");
    }

    public void setCollapsable(final String collapsable) {
        this.set("collapsable", collapsable);
    }

    public Integer getPagingNumrows() {
        return getInteger("paging_numrows");
    }

    public void setPagingNumrows(int number) {
        this.set("paging_numrows", number);
    }


    public CXRDataTable getData() {
        return getCXRDataTable("data");
    }

    /**
     * Stored through setTable rather than set, unlike the other setters here.
     */
    public void setData(final CXRDataTable data) {
        this.setTable("data", data);
    }

    public void setPositionPathsFormula(final String position_paths_formula) {
        this.set("position_paths_formula", position_paths_formula);
    }

    public String getPositionPathsFormula() {
        return getString("position_paths_formula");
    }


}
