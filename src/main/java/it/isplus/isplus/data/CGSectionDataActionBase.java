/*
 * Package-private abstract base giving actions read-only access to the backend method name, its
 * parameter table and its base filter table.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataTable;

abstract class CGSectionDataActionBase extends CGData {

    public String getBeMethod() {
        return getString("be_method");
    }

    public CXRDataTable getBeMethodParams() {
        return getCXRDataTable("be_method_params");
    }

    public CXRDataTable getBeMethodFilter() {
        return getCXRDataTable("be_method_base_filter");
    }

}
