/*
 * Sets up the same REQReqType screen as the start-request home activity, but with a different
 * default backend method; the accepted type and the title are the same.
 */
package it.isplus.isplus.taskmanager.views;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class TMStartRequestHumanResourceActivity extends DisplayObjsActivity {
    private static final String TAG = "it.isplus.isplus.taskmanager.views.TMStartRequestHumanResourceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBeMethodDefault("cxr.req.dynamic.detail.mybadge");
        setAcceptedCXRClassType(new ArrayList<String>(Arrays.asList(new String[]{"REQReqType"})));
        this.defaultTitle = getString(R.string.tm_start_request_title);
        // Called only after the three settings above, so the base class sees them during its own
        // onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<?> getMyselfClass() {
        return TMStartRequestHumanResourceActivity.class;
    }
}
