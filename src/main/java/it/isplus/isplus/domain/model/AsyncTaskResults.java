/*
 * Callback contract the domain tasks use to return results: data tables for list and availability
 * lookups, success flags for confirm, lock and unlock.
 */
package it.isplus.isplus.domain.model;

import com.britevo.xmlrpc.data.CXRDataTable;

public interface AsyncTaskResults {

    void onResultDomainList(CXRDataTable valueResult);

    void onResultDomainAvailability(CXRDataTable valueResult);

    void onResultDomainConfirm(boolean valueResult);

    void onResultDomainLock(boolean valueResult);

    void onResultDomainUnlock(boolean valueResult);
}
