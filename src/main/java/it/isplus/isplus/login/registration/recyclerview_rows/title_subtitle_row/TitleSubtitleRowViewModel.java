/*
 * Wraps one role record and reads string fields from it by key on every call: "name" for the bound
 * title, and "id" and "roletype_name" for callers. Nothing is cached, so values follow the wrapped
 * block.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class TitleSubtitleRowViewModel
    extends BaseObservable {

    private CXRDataBlock mRoleData;

    public TitleSubtitleRowViewModel(CXRDataBlock roleData) {
        mRoleData = roleData;
    }

    @Bindable
    public String getName() {
        return mRoleData.getString("name");
    }

    public String getId() {
        return mRoleData.getString("id");
    }

    public CXRDataBlock getDataBlock() {
        return mRoleData;
    }

    public String getRoletype() {
        return mRoleData.getString("roletype_name");
    }
}
