/*
 * Lists domain rows from the DataManager's domain table with a lock icon for each status, and in
 * "search" mode asks the server in the background whether each row is available. Status strings
 * that have an icon are cached by domain name in mStatusDomain, so later binds and reattachments
 * show the icon without a new request. Every attached holder is remembered in mViewHolderList so
 * the availability callback can find, by displayed text, the rows showing the returned domain.
 * Clicking a row hides the keyboard, stores the row as the selected domain and opens the detail
 * fragment unless the status is UNAVAILABLE.
 */
package it.isplus.isplus.domain;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;

import it.isplus.isplus.R;
import it.isplus.isplus.domain.model.AsyncTaskResults;
import it.isplus.isplus.domain.model.DomainAvailability;
import it.isplus.isplus.domain.model.data.DataManager;

import java.util.ArrayList;
import java.util.HashMap;

class DomainListAdapter extends RecyclerView.Adapter<DomainListAdapter.ViewHolder>{

    private DataManager mDataManager;
    private Activity mActivity;
    private HashMap<String,Integer> mDrawableDomain;
    private HashMap<String,String> mStatusDomain;
    /**
     * Each holder is added once, on its first attachment, and never removed, so the list can also
     * hold holders that are currently off screen.
     */
    private ArrayList<ViewHolder> mViewHolderList;

    DomainListAdapter(Activity activity, DataManager dataManager){
        mActivity = activity;
        mDataManager = dataManager;
        mDrawableDomain = new HashMap<>();
        mStatusDomain = new HashMap<>();
        mViewHolderList = new ArrayList<>();
        // Only these four status strings have icons; any other status is never cached and never
        // changes an icon.
        mDrawableDomain.put("AVAILABLE",R.drawable.android_ic_lock_open_green);
        mDrawableDomain.put("UNAVAILABLE",R.drawable.android_ic_lock_red);
        mDrawableDomain.put("UNKNOWN",R.drawable.android_ic_lock_grey);
        mDrawableDomain.put("LOCKED",R.drawable.android_ic_lock_orange);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_domain_list,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Looks up the cache by the holder's displayed text, which onBindViewHolder set to the
        // domain name, so a reattached row picks up a status that arrived while it was detached.
        if(mStatusDomain.get(holder.txtDomain.getText().toString())!= null) {
            holder.progressStaus.setVisibility(View.GONE);
            holder.imgStatus.setImageDrawable(AppCompatResources.getDrawable(mActivity, mDrawableDomain.get(mStatusDomain.get(holder.txtDomain.getText().toString()))));
            Log.w("******************","holdertxt: "+holder.txtDomain.getText().toString());
        }
        if(!mViewHolderList.contains(holder))
            mViewHolderList.add(holder);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if(mDataManager != null){
            // Adapter position is used directly as the row index of the domain table.
            CXRDataBlock tblDomain = mDataManager.getDomainList().getRow(position);
            if(mDrawableDomain.get(tblDomain.getString("status"))!= null)
                mStatusDomain.put(tblDomain.getString("domain"), tblDomain.getString("status"));

            // The row block is stored in the view's tag; the click handler and the availability
            // callback both read it back from there.
            holder.mitemView.setTag(tblDomain);
            holder.txtDomain.setText(tblDomain.getString("domain"));
            // Three cases: a cached status shows its icon; in "search" mode an uncached row shows
            // the spinner, clears the icon and starts a request; otherwise the spinner is hidden
            // and the icon left as it is.
            if(mStatusDomain.get(tblDomain.getString("domain"))!= null) {
                holder.progressStaus.setVisibility(View.GONE);
                holder.imgStatus.setImageDrawable(AppCompatResources.getDrawable(mActivity, mDrawableDomain.get(mStatusDomain.get(tblDomain.getString("domain")))));
            }else if("search".equals(mDataManager.getType())) {
                holder.progressStaus.setVisibility(View.VISIBLE);
                holder.imgStatus.setImageDrawable(null);
                // CALL SERVICE DOMAIN AVAILABILITY
                CXRRequest request = new CXRRequest();
                request.set("name", tblDomain.getString("domain"));
                request.set("single",true);
                DomainAvailability domainAvailability = new DomainAvailability(mActivity, request, null, mAsyncTaskResults);
                // The thread pool lets the per-row availability requests run side by side instead
                // of queueing one behind another.
                domainAvailability.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else
                holder.progressStaus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no table is loaded yet; mDataManager itself must not be null here.
        return mDataManager.getDomainList() == null ? 0 : mDataManager.getDomainList().getNumRows();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View mitemView;
        TextView txtDomain;
        ImageView imgStatus;
        ProgressBar progressStaus;
        ViewHolder(View itemView) {
            super(itemView);
            mitemView = itemView;
            txtDomain = (TextView) itemView.findViewById(R.id.txt_item_domain_list);
            imgStatus = (ImageView) itemView.findViewById(R.id.img_domain_status);
            progressStaus = (ProgressBar) itemView.findViewById(R.id.progress_domain_status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mitemView.getWindowToken(), 0);
                    // The row is stored as selected even when it is UNAVAILABLE; only the
                    // navigation is skipped for that status.
                    mDataManager.setDomainSelected((CXRDataBlock) itemView.getTag());
                    if(!"UNAVAILABLE".equals(((CXRDataBlock) itemView.getTag()).getString("status")))
                        mActivity.getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, SearchDomainDetailFragment.newInstance(mDataManager)).addToBackStack(null).commit();
                }
            });

        }

    }
    // ASYNC TASK LISTENER
    private AsyncTaskResults mAsyncTaskResults = new AsyncTaskResults() {
        @Override
        public void onResultDomainList(CXRDataTable results) {

        }

        @Override
        public void onResultDomainAvailability(CXRDataTable results) {
            // Only the first row is read, since each request asks about a single name.
            if(results.getRow(0) !=  null){
                if(mDrawableDomain.get(results.getRow(0).getString("status")) != null)
                    mStatusDomain.put(results.getRow(0).getString("domain"),results.getRow(0).getString("status"));
                for(int i = 0; i< mViewHolderList.size(); i++){

                    // Every remembered holder showing the returned name is updated, since several
                    // holders may display the same domain.
                    if(mViewHolderList.get(i).txtDomain.getText().equals(results.getRow(0).getString("domain"))) {
                        mViewHolderList.get(i).progressStaus.setVisibility(View.GONE);
                        ((CXRDataBlock) mViewHolderList.get(i).mitemView.getTag()).setDataBlock(results.getRow(0));
                        // The spinner is hidden for any result, but the icon changes only when the
                        // returned status has one.
                        if(mDrawableDomain.get(results.getRow(0).getString("status")) != null)
                            mViewHolderList.get(i).imgStatus.setImageDrawable(AppCompatResources.getDrawable(mActivity, mDrawableDomain.get(results.getRow(0).getString("status"))));
                    }
                }
            }
        }

        @Override
        public void onResultDomainUnlock(boolean result) {

        }

        @Override
        public void onResultDomainLock(boolean mResultLock) {

        }

        @Override
        public void onResultDomainConfirm(boolean mResultConfirm) {

        }
    };
}
