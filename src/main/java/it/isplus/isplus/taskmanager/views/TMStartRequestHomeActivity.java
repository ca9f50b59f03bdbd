/*
 * Sets up a display-objects screen that accepts only REQReqType objects, uses the backend method
 * named here as its default, and takes its title from the start-request string resource.
 */
package it.isplus.isplus.taskmanager.views;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class TMStartRequestHomeActivity extends DisplayObjsActivity {
    private static final String TAG = "it.isplus.isplus.taskmanager.views.TMStartRequestHomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBeMethodDefault("cxr.req.dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<String>(Arrays.asList(new String[]{"REQReqType"})));
        this.defaultTitle = getString(R.string.tm_start_request_title);
        // The base onCreate runs last, so the method, accepted type and title are already set when
        // it executes.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<?> getMyselfClass() {
        return TMStartRequestHomeActivity.class;
    }
}
