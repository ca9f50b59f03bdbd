/*
 * Backs one attachment row by exposing the attachment's name, url and description to data binding
 * and by downloading the file on request. getAttachment requests external storage read and write
 * permission and calls downloadFile only once that is granted. downloadFile shows a blocking
 * progress dialog and fetches the document on the io scheduler. Back on the main thread it writes
 * the returned blob into the public Downloads folder and offers a snackbar action to open it. The
 * stored context is cast to Activity for the snackbar and for starting the viewer, so it must be
 * an Activity.
 */
package it.isplus.isplus.ecommerce.product.scheda.attachments_list;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.model.ArticleAttachment;
import it.isplus.isplus.utility.FileFetcher;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.MyAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleAttachmentsViewModel extends BaseObservable {
    /**
     * The row's context as passed by the view holder; it is used for resources, dialogs, the fetch
     * and the Activity casts.
     */
    Context mContext;
    private String mName;
    private String mUrl;
    private String mDescr;
    /**
     * Together with mId, this selects which document the fetch returns.
     */
    private int mIdAssoc;
    private int mId;

    ArticleAttachmentsViewModel(ArticleAttachment item, Context context) {
        this.mIdAssoc = item.getIdAssoc();
        this.mId = item.getId();
        this.mName = item.getName();
        this.mUrl = item.getUrl();
        this.mDescr = item.getDescr();
        this.mContext = context;
    }

    public int getId(){
        return mId;
    }

    public int mIdAssoc() {
        return mIdAssoc;
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Bindable
    public String getUrl() {
        return mUrl;
    }

    @Bindable
    public String getDescr() {
        return mDescr;
    }

    /**
     * When the result is not granted, nothing else happens here; downloadFile runs only when the
     * result reports granted.
     */
    public void getAttachment(){
        TedRxPermission.with(mContext)
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .setRationaleMessage(R.string.permission_rationale_write_read_external_storage)
                .setRationaleConfirmText(R.string.permission_rationale_confirm_text)
                .setDeniedMessage(R.string.permission_denied_read_write_external_storage)
                .request()
                .subscribe(tedPermissionResult -> {
                    if(tedPermissionResult.isGranted()) {
                        downloadFile();
                    }
                });
    }

    public void downloadFile() {
        // The dialog is non-cancelable and indeterminate, so it blocks the screen until one of the
        // two subscriber callbacks dismisses it.
        ProgressDialog pd = new ProgressDialog(mContext);
        pd.setTitle(R.string.waiting_title);
        pd.setMessage(mContext.getString(R.string.loading));
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        // An exception thrown by the fetch is routed to the error handler below, which closes the
        // dialog and shows the error toast.
        Observable.fromCallable(() -> FileFetcher.newInstance(mContext).getDocumentale(mId, mIdAssoc, "articolo")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((CXRDataBlock dataBlock) -> {
                    Log.d("getAttachment", "OK");
                    pd.hide();
                    Log.d("getAttachment", "pd.hide()");
                    MyAppCompatActivity.dismissProgressDialog(pd);
                    // Success needs a non-null block whose "loaded" entry passes the emptiness
                    // check and reads true. Any other answer, including a null block, falls to the
                    // error toast in the else branch.
                    if (dataBlock != null && !SM.isEmpty(dataBlock.getString("loaded")) && dataBlock.getBoolean("loaded")) {
                        CXRDataBlob dataBlob = dataBlock.getCXRDataBlob("blob");
                        // A block that reports loaded but has no "blob" entry is still treated as
                        // an error.
                        if (dataBlob == null) {
                            ImageToast.makeErrorText(mContext, mContext.getString(R.string.errore), Toast.LENGTH_LONG).show();
                        }
                        else {
                            // keep only the last path segment so the server-supplied name cannot leave the downloads folder
                            String filename = new File(dataBlob.getFilename()).getName();
                            // The target is Downloads/<name>. An existing file with the same name
                            // is overwritten, because FileOutputStream truncates by default.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
                            try {
                                FileOutputStream outputStream = new FileOutputStream(file);
                                outputStream.write(dataBlob.getContent());
                                outputStream.close();

                                // The snackbar stays for 8000 ms and is anchored to the view with
                                // id scrollView in the hosting Activity, so that layout must
                                // contain it.
                                Snackbar.make(((Activity) mContext).findViewById(R.id.scrollView), R.string.ecommerce_attachment_downloaded, 8000)
                                        .setAction(R.string.apri, new View.OnClickListener() {
                                            @TargetApi(23)
                                            @Override
                                            public void onClick(View view) {
                                                // The file is exposed as a content URI from the
                                                // FileProvider with this authority, which must match
                                                // a provider declared for the app. The URI and the
                                                // blob's MIME type let the system pick a viewer.
                                                Uri path = FileProvider.getUriForFile(mContext, "it.isplus.sanvalentinoinapp.provider", file);

                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setDataAndType(path, dataBlob.getMimeType());
                                                // NEW_TASK is required because the intent is started
                                                // from the Application context rather than the
                                                // Activity. The read grant lets the viewer open the
                                                // content URI.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                PackageManager pm = mContext.getPackageManager();
                                                List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

                                                // Checks that at least one activity can handle the
                                                // intent before starting it, since starting with
                                                // none throws ActivityNotFoundException.
                                                if (apps.size() > 0) {
                                                    Application app = ((Activity) mContext).getApplication();
                                                    app.startActivity(intent);
                                                } else {
                                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_app_available_for_file), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }).show();
                            } catch (Exception e) {
                                // Write failures are only logged. The dialog is already dismissed,
                                // and neither a toast nor the snackbar appears.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ImageToast.makeErrorText(mContext, mContext.getString(R.string.errore), Toast.LENGTH_LONG).show();
                    }
                }, (Throwable throwable) -> {
                    Log.e("getAttachment", "fetch failed", throwable);
                    MyAppCompatActivity.dismissProgressDialog(pd);
                    ImageToast.makeErrorText(mContext, mContext.getString(R.string.errore), Toast.LENGTH_LONG).show();
                });
    }
}
