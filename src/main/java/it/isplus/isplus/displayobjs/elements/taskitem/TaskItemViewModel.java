/*
 * Backs a task row and a task detail view. It turns one section entry into a title, description,
 * dates, note, priority flag and completion checkbox, and sends completion changes to the backend.
 * The constructor builds a CGTask from the section's value map, or from the main object of mDso
 * when there is none, and derives every observable once. onCheckItem picks the complete or
 * uncomplete backend method, flips the checkbox ahead of the reply and runs the request off the
 * main thread. When the response arrives it either confirms or reverts the flip, and checkedValue
 * and the task's completed value change only on a confirmed reply.
 */
package it.isplus.isplus.displayobjs.elements.taskitem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.data.CGTask;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.CallableRequestManager;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.Util;

import java.util.Calendar;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskItemViewModel extends DisplayObjsItemViewModel {

    /**
     * Only tasks whose caldav type matches this value, ignoring case, get a visible checkbox.
     */
    private final String taskTypeTodo = "VTODO";

    private static final String TAG = TaskItemViewModel.class.getName();

    private CGTask mTask;

    /**
     * Set by onCheckItem before each request and read again in its response callback: the backend
     * method name, and the result key whose boolean confirms the change.
     */
    private String beMethodOnTaskOperation;
    private String paramOnTaskOperation;

    private final ObservableField
            <String> mTitle = new ObservableField<>();
    private final ObservableField
            <String> mDescription = new ObservableField<>();
    private final ObservableField
            <Boolean> mChecked = new ObservableField<>();
    private final ObservableField
            <Boolean> mVisible = new ObservableField<>();
    private final ObservableField
            <Boolean> mEnabled = new ObservableField<>();
    private final ObservableField
            <Boolean> mVisibleCheck = new ObservableField<>();

    private final ObservableField
            <String> mStarted = new ObservableField<>();
    private final ObservableField
            <String> mCompleted = new ObservableField<>();
    private final ObservableField
            <String> mNote = new ObservableField<>();

    private final ObservableField
            <Boolean> mShowFlag = new ObservableField<>();
    private final ObservableField
            <Integer> mFlag = new ObservableField<>();

    private final ObservableField
            <Boolean> mFollow = new ObservableField<>();

    /**
     * Completion state last accepted by the backend. The early flip of mChecked does not touch it;
     * it is inverted only when a reply confirms the change.
     */
    private boolean checkedValue = false;

    TaskItemViewModel(Context _context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData _cgSectionData) {
        super(_context, displayObjsVMCallback, _cgSectionData);
        if(mSectionData != null) {
            try {

                if(mSectionData.getValueObject()!=null){
                    // The value is cast to a map without a check; a value that is not a map
                    // throws, the catch below logs it, and every observable stays unset.
                    HashMap<String, Object> rqMap = (HashMap<String, Object>) mSectionData.getValueObject();
                    mTask = new CGTask(new CXRDataBlock(rqMap));
                }else{
                    mTask = new CGTask(mDso.getMainObject());
                }

                mTitle.set(mTask.getTitle());
                mDescription.set(mTask.getDescr());

                // A task counts as done only when completed is at least 1.0; for example, 0.5
                // shows unchecked and 1.0 shows checked.
                checkedValue = !(mTask.getCompleted() < 1.0);
                mChecked.set(checkedValue);
                // The checkbox is enabled only when the opposite transition is allowed: a checked
                // task needs isUnCompletable, and an unchecked one needs isCompletable.
                if(checkedValue){
                    mEnabled.set(mTask.isUnCompletable());
                }else{
                    mEnabled.set(mTask.isCompletable());
                }

                if(!SM.isEmpty(mTask.getCaldavType()) && taskTypeTodo.equalsIgnoreCase(mTask.getCaldavType())) {
                    mVisibleCheck.set(true);
                } else {
                    mVisibleCheck.set(false);
                }

                // Style props can hide the checkbox even for a VTODO task. mFollow is set only
                // when props exist, so without them it stays null.
                if( mSectionData.getFieldStyleProps()!=null){
                    if( mSectionData.getFieldStyleProps().getCompletedHidden() ){
                        //se lo stile non visualizza il check lascio non visibile task completato
                        mVisibleCheck.set(false);
                    }
                    mFollow.set(! mSectionData.getFieldStyleProps().getNoFollow() );
                }

                mVisible.set(true);

                // The start and end texts are the short date, a space, then the long time; a
                // missing timestamp leaves the field null.
                String taskstartshortdate = "";
                if (!SM.isEmpty(mTask.getStartedTs())) {
                    Calendar taskstart = Util.getCalendarFromTimestamp(mTask.getStartedTs());
                    taskstartshortdate = Util.toShortDate(taskstart);
                    String taskstartfulldate = taskstartshortdate +" "+ (taskstartshortdate != null ? Util.toLongTime(taskstart) : "");
                    mStarted.set(taskstartfulldate);
                }else{
                    mStarted.set(null);
                }

                if (!SM.isEmpty(mTask.getCompletedTs())) {
                    Calendar taskdue = Util.getCalendarFromTimestamp(mTask.getCompletedTs());
                    // The end date is formatted only while the start short date is non-null.
                    // Because it starts as a non-null empty string, this also holds when there is
                    // no start timestamp.
                    String taskEndShortDate = taskstartshortdate != null ? Util.toShortDate(taskdue) : "";
                    String taskEndFullDate = taskEndShortDate +" "+ (taskEndShortDate != null ? Util.toLongTime(taskdue) : "");
                    mCompleted.set(taskEndFullDate);
                }else{
                    mCompleted.set(null);
                }

                if (!SM.isEmpty(mTask.getNote())) {
                    mNote.set(mTask.getNote());
                }else{
                    mNote.set(null);
                }

                setPriorityFlag(mTask.getPriority());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }

    @Bindable
    public ObservableField<String> getDescription() {
        return mDescription;
    }

    @Bindable
    public ObservableField<Boolean> getChecked() {
        return mChecked;
    }

    @Bindable
    public ObservableField<Boolean> getVisible() {
        return mVisible;
    }

    @Bindable
    public ObservableField<Boolean> getEnabled() {
        return mEnabled;
    }

    @Bindable
    public ObservableField<Boolean> getVisibleCheck() {
        return mVisibleCheck;
    }


    @Bindable
    public ObservableField<String> getStarted() {
        return mStarted;
    }

    @Bindable
    public ObservableField<String> getCompleted() {
        return mCompleted;
    }

    @Bindable
    public ObservableField<String> getNote() {
        return mNote;
    }

    @Bindable
    public ObservableField<Boolean> getShowFlag() {
        return mShowFlag;
    }

    @Bindable
    public ObservableField<Boolean> getFollow() {
        return mFollow;
    }

    /**
     * Data binding calls this for the app:srcVector attribute, so an integer drawable id held in
     * an observable, like mFlag, can be bound straight to an ImageView.
     */
    @BindingAdapter({"app:srcVector"})
    public static void setSrcVector(ImageView view, @DrawableRes int resId) {
        view.setImageResource(resId);
    }

    @Bindable
    public ObservableField<Integer> getFlag() {
        return mFlag;
    }

    public void onClickFlagPriority() {
    }

    /**
     * Maps the priority to a flag drawable: below 0 gives green, 0 to 9 gives blue, and 10 or
     * above gives red; for example, 5 gives blue and 12 gives red. A null priority hides the flag
     * and leaves mFlag as it was.
     */
    public void setPriorityFlag(final Integer _priority) {
        if (_priority == null) {
            mShowFlag .set(false);
            return;
        }
        if (_priority < 0) {
            mFlag.set(R.drawable.ic_flag_full_green);
        } else if (_priority >= 0 && _priority < 10) {
            mFlag.set(R.drawable.ic_flag_full_blue);
        } else if (_priority >= 10) {
            mFlag.set(R.drawable.ic_flag_full_red);
        }
        mShowFlag.set(true);
    }

    /**
     * The checkbox flips optimistically before the server call and is flipped back on a null
     * result, a false or missing result flag, or an error. If the task allows no transition, or
     * the method is not available, the flip is undone at once.
     */
    public void onCheckItem() {
        Log.d(TAG, "provo a  chiudere");
        // Cleared first so that a task which allows no transition leaves both null and the request
        // is skipped, instead of reusing the method from an earlier tap.
        beMethodOnTaskOperation = null;
        paramOnTaskOperation = null;
        // mChecked still holds the state from before this call flips it: checked means the user
        // wants to uncomplete the task, and unchecked means complete it.
        if (mChecked.get()) {
            if (mTask.isUnCompletable()) {
                beMethodOnTaskOperation = "cxr.tsm.uncomplete";
                paramOnTaskOperation = "uncompleted";
            }
        } else {
            if (mTask.isCompletable()) {
                beMethodOnTaskOperation = "cxr.tsm.complete";
                paramOnTaskOperation = "completed";
            }
        }

        mChecked.set(!mChecked.get());
        // The request is sent only when the task allows the change and the backend reports the
        // method as available; otherwise the flip is undone at once.
        if ( beMethodOnTaskOperation != null && IsApplication.getInstance().getCXR().isFunctionAvailable(beMethodOnTaskOperation) ) {
            // The dialog cannot be cancelled, so it stays on screen until the success or error
            // callback below dismisses it.
            final ProgressDialog dialog = new ProgressDialog(this.mContext);
            dialog.setTitle(R.string.waiting_title);
            dialog.setMessage(this.mContext.getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.setIndeterminate(true);
            dialog.show();

            // The request carries only the task id; the method name alone decides between complete
            // and uncomplete.
            CXRRequest beRequest = new CXRRequest();
            beRequest.set("id", mTask.getId());
            TaskItemViewModel model = this;
            // fromCallable runs the blocking backend call on the io scheduler, and observeOn
            // brings the result back to the main thread, where views and toasts may be touched.
            Observable<CXRResponse> obj = Observable.fromCallable(() -> CallableRequestManager.newInstance().launchMethod(beMethodOnTaskOperation, beRequest));
            obj.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        MyAppCompatActivity.dismissProgressDialog(dialog);
                        // A null response undoes the flip; the dialog has already been dismissed
                        // above.
                        if (result == null) {
                            model.mChecked.set(!model.mChecked.get());
                            return;
                        }
                        // A warning only shows an alert toast; handling then continues with the
                        // result flag.
                        if(result.isWarning()){
                            ImageToast.makeAllertText(this.mContext, result.getResultMessage(), Toast.LENGTH_LONG).show();
                        }
                        ((Activity)this.mContext).setResult(2000);
                        // The key is "completed" or "uncompleted", matching the method. For
                        // example, completing with completed=true flips checkedValue to true and
                        // sets the task's completed value to 1.0, which keeps the local task in
                        // line with the confirmed state.
                        if (result.get(paramOnTaskOperation) != null && result.getBoolean(paramOnTaskOperation)) {
                            checkedValue = !checkedValue;
                            ImageToast.makeSuccessText(this.mContext, result.getResultMessage(), Toast.LENGTH_LONG).show();
                            if (checkedValue) {
                                mTask.setCompleted(1.0);
                            } else {
                                mTask.setCompleted(0.0);
                            }
                        } else {
                            //se risultato nullo o non vero ripristino il precedente valore
                            model.mChecked.set(!model.mChecked.get());
                        }
                    }, e -> {
                        //se errore ripristino il precedente valore
                        model.mChecked.set(!model.mChecked.get());
                        // The dialog is closed and the exception message is shown as an error
                        // toast, after mChecked has returned to its value from before the tap.
                        MyAppCompatActivity.dismissProgressDialog(dialog);
                        ImageToast.makeErrorText(this.mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    });
        } else {
            mChecked.set(!mChecked.get());
        }

    }



}
