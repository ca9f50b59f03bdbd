/*
 * Backs one image field of a form: it shows the field's title, an image decoded from the stored
 * value, and a capture button whose choices come from the field's style properties. The
 * constructor fills the observable fields once from the section data; the layout reads them and
 * calls the click handlers. A tap on capture opens a chooser that records the field key in shared
 * preferences and hands camera or library access to the hosting activity. A tap on the image
 * writes it to the media store and opens a viewer, and a long press clears the stored value.
 */
package it.isplus.isplus.displayobjs.elements.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.MyAppCompatActivity;

import java.io.OutputStream;
import java.util.HashMap;

public class ImagePickerItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = ImagePickerItemViewModel.class.getName();

    private final ObservableField<String> mText;
    private final ObservableField<String> mImageUrl;
    private final ObservableField<Boolean> mShowCapture;
    private final ObservableField<Bitmap> mImageBitmap;
    private final ObservableField<Boolean> mShowImage;

    /**
     * These allowed capture sources stay false when the section data or its style props are null.
     */
    private boolean showCamera = false;
    private boolean showLibrary = false;
    /**
     * Source picked in the chooser: 0 means camera and 1 means library.
     */
    private int whichChoicePickFile = 0;

    ImagePickerItemViewModel(final Context context, DisplayObjsVMCallback callback, CGSectionData sectionData) {
        super(context, callback, sectionData);

        mText = new ObservableField<>();
        mImageUrl = new ObservableField<>();
        mShowCapture = new ObservableField<>();
        mImageBitmap = new ObservableField<>();
        mShowImage = new ObservableField<>();

        // With null section data every observable stays null and no capture source is allowed.
        if (mSectionData != null) {
            try {
                mText.set(mSectionData.getFieldTitle());

                if (mSectionData.getFieldStyleProps() != null) {
                    showCamera = !mSectionData.getFieldStyleProps().getNoCamera();
                    showLibrary = !mSectionData.getFieldStyleProps().getNoLibrary();
                    // Capture is offered when at least one source is allowed; e.g. noCamera true
                    // and noLibrary false give showCamera false, showLibrary true and a visible
                    // button.
                    mShowCapture.set(showCamera || showLibrary);
                } else {
                    mShowCapture.set(false);
                }

                if(mSectionData.getValueObject() != null) {

                    // The stored value is read as a map and wrapped in a blob named "image"; a
                    // value of another type throws here, and the catch leaves mShowImage unset.
                    CXRDataBlob dataBlob = new CXRDataBlob("image", (HashMap) mSectionData.getValueObject());

                    byte[] byteArray = dataBlob.getContent();
                    // BitmapFactory returns null for bytes it cannot decode, and mShowImage still
                    // becomes true with that null bitmap.
                    Bitmap imageBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                    mImageBitmap.set(imageBitmap);
                    mShowImage.set(true);
                }
                else
                    mShowImage.set(false);

            } catch (Exception e) {
                // Failures are only printed; fields set before the failure keep their values.
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getText() {
        return mText;
    }

    @Bindable
    public ObservableField<String> getImageUrl() {
        return mImageUrl;
    }

    @Bindable
    public ObservableField<Boolean> getShowCapture() {
        return mShowCapture;
    }

    @Bindable
    public ObservableField<Bitmap> getImageBitmap() {
        return mImageBitmap;
    }

    @Bindable
    public ObservableField<Boolean> getShowImage() {
        return mShowImage;
    }

    public void onClickCapture() {
        openDialogChooseFile();
    }

    public void launchActivityImage() {

        Bitmap mBitmap = mImageBitmap.get();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try{
            // The bitmap is written at JPEG quality 100 into the new media store entry; a null
            // bitmap throws inside this try, is printed, and the viewer below is still started.
            OutputStream outStream = mContext.getContentResolver().openOutputStream(uri);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        // The viewer is launched whether or not the write succeeded, and the cast below needs
        // mContext to be an Activity.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,"image/png");
        ((Activity)mContext).startActivity(intent);

    }

    public void onClickImageView() {

        // Write access is requested first because launchActivityImage inserts into external media
        // storage; the image opens only when access is granted.
        TedRxPermission.with(mContext)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRationaleMessage(R.string.permission_rationale_write_read_external_storage)
                .setRationaleConfirmText(R.string.permission_rationale_confirm_text)
                .setDeniedMessage(R.string.permission_denied_read_write_external_storage)
                .request().subscribe(tedPermissionResult -> {

            if(tedPermissionResult.isGranted())
                launchActivityImage();

        });
    }

    /**
     * Returning true consumes the long click, so the view does not also handle it as a normal
     * click afterwards.
     */
    public boolean onLongClickImageView() {

        // Offers a single delete entry; choosing it clears the stored value and hides the image,
        // while mImageBitmap keeps the old bitmap.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(new CharSequence[]{ mContext.getResources().getString(R.string.tm_task_delete_image) }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        mSectionData.setValueObject(null);
                        mShowImage.set(false);

                        break;
                }
                dialog.dismiss();
            }

        });

        builder.create();
        builder.show();

        return true;
    }

    @BindingAdapter("bind:imageBitmap")
    public static void loadImage(ImageView view, Bitmap image) {

        view.setImageBitmap(image);
    }

    // Choose photo
    private void openDialogChooseFile() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setTitle( mContext.getResources().getString(R.string.allega) );

        // One entry when at most one source is allowed, two when both are; e.g. camera only gives
        // [takepic], both give [takepic, opengallery], and neither gives [opengallery].
        CharSequence[] charSequenceArray = new CharSequence[(!showCamera || !showLibrary) ? 1 : 2];

        if( showCamera && showLibrary ){
            charSequenceArray[0] = mContext.getResources().getString(R.string.takepic);
            charSequenceArray[1] = mContext.getResources().getString(R.string.opengallery);
        }
        else
            charSequenceArray[0] = mContext.getResources().getString(showCamera ? R.string.takepic : R.string.opengallery);

        builderSingle.setItems( charSequenceArray, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // With two rows the tapped index already matches the source code (0 camera, 1
                // library); with one row the single allowed source decides, and with none the
                // previous value is kept.
                if( showCamera && showLibrary )
                    whichChoicePickFile = which;
                else if( showCamera )
                    whichChoicePickFile = 0;
                else if(showLibrary)
                    whichChoicePickFile = 1;

                // The field key is stored before any permission request, so it is already saved
                // when the activity's camera or library flow begins.
                SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                if(mSharedPreferences != null)
                    mSharedPreferences.edit().putString("image_picker_camera_key", mSectionData.getFieldKey()).apply();

                // Both branches need mContext to be a MyAppCompatActivity, which performs the
                // permission check and the pick.
                if(whichChoicePickFile == 0)
                    ((MyAppCompatActivity)mContext).checkPermissionCamera();
                else if(whichChoicePickFile == 1){

                    // When external storage is not mounted, the handler returns before the library
                    // request and before the explicit dismiss below.
                    if("mounted".equalsIgnoreCase(Environment.getExternalStorageState()) == false)
                        return;

                    ((MyAppCompatActivity)mContext).checkReadExternalStorage(MyAppCompatActivity.TypeFileOpenLibrary.IMAGE);
                }
                dialog.dismiss();

            }
        });
        builderSingle.create();
        builderSingle.show();
    }
}
