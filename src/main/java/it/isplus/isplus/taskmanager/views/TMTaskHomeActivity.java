/*
 * Shows task objects of type CXRTask in the display-objects framework and adds two behaviours on
 * top of the base activity. When initial destinations arrive, the first one becomes the base
 * filter of the list. Before the completeTask action goes ahead, every task found inside the main
 * object's sections is checked. Completion is refused with an error toast while any of those tasks
 * is still open. Other actions, and completeTask once its check passes, go through the base
 * class's field checks.
 */
package it.isplus.isplus.taskmanager.views;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSection;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.data.CGSectionDataAction;
import it.isplus.isplus.data.CGSectionDataActionDestination;
import it.isplus.isplus.data.CGTask;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;
import it.isplus.isplus.utility.ImageToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class TMTaskHomeActivity extends DisplayObjsActivity {
    private static final String TAG = "it.isplus.isplus.taskmanager.views.TMTaskHomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBeMethodDefault("cxr.tsm.dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<String>(Arrays.asList(new String[]{"CXRTask"})));
        this.defaultTitle = getString(R.string.tm_task_title);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<?> getMyselfClass() {
        return TMTaskHomeActivity.class;
    }

    @Override
    protected void manageInitialDestinations() {
        // Only row 0 is used; a null or empty table leaves the base filter as it was.
        if( initialDestinations != null && initialDestinations.getNumRows() > 0) {
            CGSectionDataActionDestination destination = new CGSectionDataActionDestination();
            destination.setDataBlock(initialDestinations.getRow(0));
            this.setFilterBase(destination.getDestinationBaseFilter());
            Log.d(TAG, "MI STAMPO IL destination :" + destination);
        }
    }

    @Override
    protected boolean checkFieldForAction(CGSectionDataAction.SectionDataActionCode displayobjActionCode, Boolean async, Boolean dialogConfirm) {
        // The null guard is needed because a switch on a null enum throws NullPointerException.
        if( displayobjActionCode != null ) {
            switch (displayobjActionCode) {
                case completeTask:
                    // Returning false stops the action before the base checks run, and the toast
                    // tells the user why.
                    if( !isAllSonsTaskCompleted() ) {
                        ImageToast.makeErrorText(this, getString(R.string.tm_task_sub_tasks_not_completed), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    break;
            }
        }
        return super.checkFieldForAction(displayobjActionCode, async, dialogConfirm);
    }

    /**
     * Scans each section row, then each data row in it, and returns false at the first embedded
     * task that is not completed. It returns true when there are no display objects, no data or no
     * task rows. Example: with sections A and B, where B holds one CXRTask row whose task is open,
     * the result is false.
     */
    protected boolean isAllSonsTaskCompleted() {
        CXRDataTable displayObjs = this.getMainObject().getDsoDisplayobjs();
        if (displayObjs != null) {
            // scorro le sezioni
            for (int h = 0; h < displayObjs.getNumRows(); h++) {
                CGSection section = new CGSection();
                section.setDataBlock(displayObjs.getRow(h));

                CXRDataTable sectionData = section.getData();
                if (sectionData != null && sectionData.getNumRows() > 0) {
                    for (int hData = 0; hData < sectionData.getNumRows(); hData++) {
                        CGSectionData data = new CGSectionData();
                        data.setDataBlock(sectionData.getRow(hData));
                        // A row qualifies only if its field type matches the CXRTask name,
                        // ignoring case, and it carries a value; that value is read as a HashMap
                        // and wrapped in a data block to build the task.
                        if (data.getFieldType() != null && data.getFieldType().equalsIgnoreCase(CGSectionData.SectionDataType.CXRTask.toString()) && data.getValueObject() != null) {
                            CGTask task = new CGTask(new CXRDataBlock((HashMap) data.getValueObject()));
                            if (!task.isCompleted())
                                return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
