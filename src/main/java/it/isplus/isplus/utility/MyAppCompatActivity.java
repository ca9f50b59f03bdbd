/*
 * Base activity for the app's screens: it fetches the shared XML-RPC client and turns a photo from
 * the camera or gallery, or a picked file, into a CXRDataBlob held in attachBlob. The camera flow
 * runs checkPermissionCamera, then startActivityCamera, which stores timestamp_last_photo and
 * points the camera at a FileProvider URI. onActivityResult then routes by request code to
 * imageFromCamera, which rebuilds the same file name from that timestamp. The gallery flow runs
 * checkReadExternalStorage, then finalizeReadExternalStorage, a picker, and one of the two gallery
 * handlers. onCreate also runs the one-time upgrade routines whenever the stored version code
 * differs from the installed one.
 */
package it.isplus.isplus.utility;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.gun0912.tedpermission.TedPermissionResult;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import id.zelory.compressor.Compressor;

import it.isplus.isplus.BuildConfig;
import it.isplus.isplus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;

/**
 * Subclasses may override preCXRInstantiation to skip fetching the client. They read attachBlob
 * after this class's onActivityResult has run.
 */
public class MyAppCompatActivity extends AppCompatActivity {

    /**
     * onActivityResult dispatches on these codes, so each picker has to start with the code whose
     * handler it needs. FILE_SELECT_ACTIVITY_REQUEST_CODE reaches no branch there;
     * imageFromFilemanager is public so a subclass can handle such results.
     */
    protected static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1003;
    protected static final int GET_IMAGE_ACTIVITY_REQUEST_CODE = 300;
    protected static final int GET_IMAGE_ACTIVITY_REQUEST_CODE_AFTER_KITKAT = 350;
    protected static final int FILE_SELECT_ACTIVITY_REQUEST_CODE = 400;

    /**
     * Bounding box given to Compressor on every recompression below, together with JPEG quality
     * 80.
     */
    protected static final int IMAGE_MAX_WIDTH_PX = 1024;
    protected static final int IMAGE_MAX_HEIGHT_PX = 768;

    /**
     * Taken from IsApplication in onCreate; stays null when preCXRInstantiation leaves
     * instantiate_cxr false.
     */
    public ClacXmlRpcAndroid cxr;
    /**
     * The bundle onCreate received, kept for subclasses; null on a fresh start.
     */
    public Bundle mSavedInstanceState;

    /**
     * Set to null at the start of every onActivityResult and replaced by whichever handler matches
     * the request code.
     */
    protected CXRDataBlob attachBlob;
    /**
     * True for 3000 ms after the first closeApp call; a second call inside that window leaves the
     * app.
     */
    private boolean doubleBackToExitPressedOnce = false;

    protected boolean instantiate_cxr;

    /**
     * Format yyyyMMdd_HHmmss, set when the camera starts and empty before that. It is the only
     * link between starting the camera and handling its result, so it is saved and restored with
     * the instance state.
     */
    protected String timestamp_last_photo;

    /**
     * May already be set by the upgrade routines, which run in onCreate before the assignment
     * below.
     */
    public IsApplication is;

    protected static final int PERMISSION_CAMERA = 101;
    protected static final int REQUEST_READ_EXTERNAL_STORAGE = 101;
    private View viewForSnackbarReadExternalStorage;

    public enum TypeFileOpenLibrary {
        IMAGE, FILE
    }

    private static final String TAG = "MyAppCompatActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        timestamp_last_photo = "";
        // The timestamp is restored before anything else, so a camera result delivered to a
        // recreated activity still resolves to the photo file.
        if (savedInstanceState != null) {
            timestamp_last_photo = savedInstanceState.getString("timestamp_last_photo", "");
        }

        // This runs before is is assigned, which is why the upgrade routines fetch IsApplication
        // themselves when is is null.
        checkUpdatedVersion();

        // The hook runs before instantiate_cxr is read, so an override can turn off the client
        // fetch.
        preCXRInstantiation();
        if (instantiate_cxr) {
            is = IsApplication.getInstance();
            cxr = is.getCXR();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file name recoverable if the process dies while the camera app is in
        // front.
        outState.putString("timestamp_last_photo", timestamp_last_photo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logging is wrapped so that a failure while printing the intent cannot stop the result
        // from being handled.
        try {
            Log.d("requestCode", requestCode + "");
            Log.d("resultCode", resultCode + "");
            if (data != null) {
                Log.d("data", data.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ok = false;
        // Cleared first so an attachment from an earlier result is never reported again.
        attachBlob = null;

        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            ok = imageFromCamera(resultCode, data);

        } else if (requestCode == GET_IMAGE_ACTIVITY_REQUEST_CODE) {
            ok = imageFromGallery(resultCode, data);

        } else if (requestCode == GET_IMAGE_ACTIVITY_REQUEST_CODE_AFTER_KITKAT) {
            ok = imageFromGalleryAfterKitkat(resultCode, data);

        } else {
            // Request code 9999 restarts the screen by finishing it and relaunching its own
            // intent.
            if (requestCode == 9999) {
                finish();
                startActivity(getIntent());
            }
        }

        // The toast appears only on success; a failure leaves only a printed stack trace.
        if (ok) {
            Toast.makeText(this, R.string.label_allegato_ok, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Default hook keeps the client fetch on; subclasses override it and may set instantiate_cxr
     * to false.
     */
    protected void preCXRInstantiation() {
        instantiate_cxr = true;
    }


    /**
     * Builds attachBlob either from a thumbnail Bitmap inside the intent or from the full photo
     * file the camera wrote. resultCode is not consulted. Any exception, including a missing photo
     * file, returns false.
     */
    private boolean imageFromCamera(int resultCode, Intent data) {
        boolean ok = false;

        try {
            Uri tempUri;

            // Camera apps given EXTRA_OUTPUT may return no intent. This placeholder URI is used
            // only for its non-null test below, which sends control to the full-file branch.
            if (data == null) {
                File externalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                tempUri = Uri.fromFile(new File(externalStorageDirectory.getAbsolutePath() + File.separator + "IMG_CAMERA.JPG"));
            } else {
                tempUri = data.getData();
            }
            Log.d("tempUri", "tempUri: " + tempUri);

            attachBlob = new CXRDataBlob();
            attachBlob.setEmbedded(true);

            // tempUri is null only when an intent came back without a data URI; that is the
            // thumbnail case.
            if (tempUri == null) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                        if (thumbnail != null) {
                            //Image coming from Camera intent and has data inside the intent
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + getString(R.string.folder_img_name);
                            File destination = new File(path + File.separator + "IMG_" + timestamp_last_photo + ".JPG");
                            // At SDK 19 or lower the thumbnail is encoded at JPEG quality 50,
                            // above that at 100.
                            if (Build.VERSION.SDK_INT <= 19) {
                                Log.d("***********************", "under kitkat da fotocamera");
                                thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                            } else {
                                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            }
                            //converto miniatura da bitmap in byte array
                            String mimeType = URLConnection.guessContentTypeFromName(destination.getName());
                            byte[] imageContent = bytes.toByteArray();
                            attachBlob.setContent(imageContent);
                            attachBlob.setMimeType(mimeType);
                            attachBlob.setFilename(destination.getName());
                        }
                    }
                }
            } else {

                Log.d("timeStamp", "timeStamp RITORNO = " + timestamp_last_photo);
                // Same folder as getFileMainFolder; the name must match what startActivityCamera
                // built, or the file is not found.
                String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + getString(R.string.folder_img_name);
                // The file path must be rebuilt exactly as in startActivityCamera, since the two
                // calls share only timestamp_last_photo. If the activity is recreated, the
                // timestamp is restored from the saved instance state.
                File destination = new File(path + File.separator + "IMG_" + timestamp_last_photo + ".JPG");

                String exifOrientation = null;
                // Orientation is read from the original before compression, because Compressor
                // returns a new file; it is copied onto that file afterwards.
                exifOrientation = new ExifInterface(destination.getAbsolutePath()).getAttribute(ExifInterface.TAG_ORIENTATION);

                File f = destination;

                // At SDK 19 or lower the photo is always recompressed; above that, only when it is
                // larger than 2097152 bytes (2 × 1024 × 1024). For example, a 3,000,000-byte photo
                // is scaled into 1024×768 at quality 80, while a 1,500,000-byte one is sent
                // unchanged.
                if (Build.VERSION.SDK_INT <= 19) {
                    Log.d("***********************", "under kitkat da fotocamera");
                    f = new Compressor(this)
                            .setMaxWidth(IMAGE_MAX_WIDTH_PX)
                            .setMaxHeight(IMAGE_MAX_HEIGHT_PX)
                            .setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .compressToFile(f);
                } else {
                    long attachSizeInByte = f.length();
                    if (attachSizeInByte > 2097152L) {
                        Log.d("***********************", "supera i 2 mega da fotocamera: " + f.length());
                        f = new Compressor(this)
                                .setMaxWidth(IMAGE_MAX_WIDTH_PX)
                                .setMaxHeight(IMAGE_MAX_HEIGHT_PX)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .compressToFile(f);
                    }
                }

                // When f is still the original, this rewrites the value it already holds.
                if (exifOrientation != null) {
                    ExifInterface exifInterface = new ExifInterface(f.getAbsolutePath());
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation);
                    exifInterface.saveAttributes();
                }

                // A name the guess cannot map falls back to the generic binary type.
                String mimeType = URLConnection.guessContentTypeFromName(f.getName());
                if (mimeType == null || "".equalsIgnoreCase(mimeType)) {
                    mimeType = "application/octet-stream";
                }

                // The whole image is read into memory for the blob.
                byte[] imageContent = Util.getByteArrayFromImage(f.getPath());
                attachBlob.setContent(imageContent);
                attachBlob.setMimeType(mimeType);
                attachBlob.setFilename(f.getName());
            }

            CXRDataBlock blob = new CXRDataBlock();
            blob.set("blob", attachBlob);
            blob.set("nome", attachBlob.getFilename());
            blob.set("tipo", attachBlob.getFormat());
            blob.set("dimensione", attachBlob.getSize());
            // Reached only if every step above completed without throwing.
            ok = true;
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }

        return ok;
    }

    /**
     * Handles the pre-KitKat gallery pick by resolving the URI to a file path through the
     * MediaStore DATA column. A null cursor, empty result or missing column returns false.
     */
    private boolean imageFromGallery(int resultCode, Intent data) {
        String selectedImagePath;
        // A cancelled or empty pick returns no intent and is treated as failure.
        if (data == null) {
            //log
            Log.d("imageFromGallery", "data.getData(): " + data);
            return false;
        }
        Log.d("imageFromGallery", "data.getData(): " + data.getData());
        Uri selectedImageUri = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Asks the provider for the MediaStore DATA column, which holds a file path.
        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex < 0) {
                return false;
            }
            selectedImagePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        Log.d("imageFromGallery", "FINE : imageFromGallery");
        try {
            String exifOrientation = null;

            // A null path in the DATA column makes this throw NullPointerException, which the
            // catch turns into false.
            File f = new File(selectedImagePath);

            exifOrientation = new ExifInterface(f.getAbsolutePath()).getAttribute(ExifInterface.TAG_ORIENTATION);

            // Same rule as the camera branch: always recompress at SDK 19 or lower, otherwise only
            // above 2097152 bytes.
            if (Build.VERSION.SDK_INT <= 19) {

                Log.d("***********************", "under kitkat");

                f = new Compressor(this)
                        .setMaxWidth(IMAGE_MAX_WIDTH_PX)
                        .setMaxHeight(IMAGE_MAX_HEIGHT_PX)
                        .setQuality(80)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .compressToFile(f);

            } else {
                long attachSizeInByte = f.length();
                if (attachSizeInByte > 2097152L) {
                    Log.d("***********************", "supera i 2 mega: " + f.length());
                    f = new Compressor(this)
                            .setMaxWidth(IMAGE_MAX_WIDTH_PX)
                            .setMaxHeight(IMAGE_MAX_HEIGHT_PX)
                            .setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .compressToFile(f);
                }
            }

            // Here a failure to rewrite orientation reaches the outer catch and fails the whole
            // pick. imageFromGalleryAfterKitkat tolerates the same failure.
            if (exifOrientation != null) {
                ExifInterface exifInterface = new ExifInterface(f.getAbsolutePath());
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation);
                exifInterface.saveAttributes();
            }

            Log.d("***********************", "image length: " + f.length());
            String mimeType = URLConnection.guessContentTypeFromName(f.getName());

            if (mimeType == null || "".equalsIgnoreCase(mimeType)) {
                mimeType = "application/octet-stream";
            }

            // The blob is created only after compression has succeeded, so a failure above leaves
            // attachBlob null.
            attachBlob = new CXRDataBlob();
            attachBlob.setEmbedded(true);
            attachBlob.setContent(Util.getByteArrayFromImage(f.getPath()));

            attachBlob.setFilename(f.getName());
            attachBlob.setMimeType(mimeType);

            CXRDataBlock blob = new CXRDataBlock();
            blob.set("blob", attachBlob);
            blob.set("nome", attachBlob.getFilename());
            blob.set("tipo", attachBlob.getFormat());
            blob.set("dimensione", attachBlob.getSize());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reached for picks made at SDK 19 and above; returns false unless resultCode is RESULT_OK.
     * Util.getPath turns the content URI into a file path.
     */
    private boolean imageFromGalleryAfterKitkat(int resultCode, Intent data) {
        boolean ok = false;

        if (resultCode == RESULT_OK) {
            Uri selectedMediaUri = data.getData();
            //path
            String path = Util.getPath(this.getApplicationContext(), selectedMediaUri);
            Log.i("Image File Path", "" + path);

            String exifOrientation = null;


            try {
                // A null path from Util.getPath makes this throw, and the catch below returns
                // false.
                File f = new File(path);
                exifOrientation = new ExifInterface(f.getAbsolutePath()).getAttribute(ExifInterface.TAG_ORIENTATION);

                if (Build.VERSION.SDK_INT <= 19) {

                    Log.d("***********************", "under kitkat");

                    f = new Compressor(this)
                            .setMaxWidth(IMAGE_MAX_WIDTH_PX)
                            .setMaxHeight(IMAGE_MAX_HEIGHT_PX)
                            .setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .compressToFile(f);

                } else {
                    long attachSizeInByte = f.length();
                    if (attachSizeInByte > 2097152L) {
                        Log.d("***********************", "supera i 2 mega: " + f.length());
                        f = new Compressor(this)
                                .setMaxWidth(IMAGE_MAX_WIDTH_PX)
                                .setMaxHeight(IMAGE_MAX_HEIGHT_PX)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .compressToFile(f);
                    }
                }

                if (exifOrientation != null) {
                    // Only this inner catch handles an orientation write failure: the attachment
                    // still succeeds, possibly without its orientation tag.
                    try {
                        ExifInterface exifInterface = new ExifInterface(f.getAbsolutePath());
                        exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation);
                        exifInterface.saveAttributes();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Log.d("***********************", "image length: " + f.length());
                String mimeType = URLConnection.guessContentTypeFromName(f.getName());

                if (mimeType == null || "".equalsIgnoreCase(mimeType)) {
                    mimeType = "application/octet-stream";
                }

                attachBlob = new CXRDataBlob();
                attachBlob.setEmbedded(true);
                attachBlob.setContent(Util.getByteArrayFromImage(f.getPath()));

                attachBlob.setFilename(f.getName());
                attachBlob.setMimeType(mimeType);

                CXRDataBlock blob = new CXRDataBlock();
                blob.set("blob", attachBlob);
                blob.set("nome", attachBlob.getFilename());
                blob.set("tipo", attachBlob.getFormat());
                blob.set("dimensione", attachBlob.getSize());
                ok = true;

            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Attaches any picked file as is: no compression, no EXIF handling, and the blob is not marked
     * embedded. It returns nothing and only logs exceptions, so callers must inspect attachBlob to
     * know the outcome.
     */
    public void imageFromFilemanager(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri selectedMediaUri = data.getData();
            //path
            String path = Util.getPath(this.getApplicationContext(), selectedMediaUri);
            Log.i("Image File Path", "" + path);

            try {
                File f = new File(path);
                String mimeType = URLConnection.guessContentTypeFromName(f.getName());
                if (mimeType == null || "".equalsIgnoreCase(mimeType)) {
                    mimeType = "application/octet-stream";
                }

                attachBlob = new CXRDataBlob();
                attachBlob.setContent(Util.getByteArrayFromImage(f.getPath()));

                attachBlob.setFilename(f.getName());
                attachBlob.setMimeType(mimeType);

                CXRDataBlock blob = new CXRDataBlock();
                blob.set("blob", attachBlob);
                blob.set("nome", attachBlob.getFilename());
                blob.set("tipo", attachBlob.getFormat());
                blob.set("dimensione", attachBlob.getSize());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Folder for camera photos under the app's external Pictures directory; startActivityCamera
     * creates it before use.
     */
    public File getFileMainFolder() {
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + getString(R.string.folder_img_name);
        File file = new File(path);
        return file;
    }

    protected void startActivityCamera() {
        Intent pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File imageStorageDir = getFileMainFolder();
        // The folder must exist before the camera app writes into it. The boolean result, false
        // when the folder already exists, is not needed.
        imageStorageDir.mkdirs();

        // The timestamp has one-second resolution, so two photos taken within the same second
        // share a file name.
        timestamp_last_photo = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Log.d("timeStamp", "timeStamp ENTRATA = " + timestamp_last_photo);
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + getString(R.string.folder_img_name);
        File destination = new File(path + File.separator + "IMG_" + timestamp_last_photo + ".JPG");

        // The authority must match a FileProvider declared for this package; getUriForFile throws
        // IllegalArgumentException for a path that provider does not cover.
        String providerName = getPackageName() + ".fileprovider";
        Uri takenPicUri = FileProvider.getUriForFile(getApplicationContext(), providerName, destination);
        Log.d("takenPicUri 1", "takenPicUri = " + takenPicUri);
        pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, takenPicUri);

        // On API 21 and above, the grant flag alone covers the EXTRA_OUTPUT URI. Below 21, the
        // URI also has to be put in ClipData so the grant applies.
        if (Build.VERSION.SDK_INT >= 21) {
            pictureActionIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            pictureActionIntent.setClipData(ClipData.newUri(getContentResolver(), "A photo", takenPicUri));
            pictureActionIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // The result arrives in onActivityResult under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
        startActivityForResult(pictureActionIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Asynchronous: nothing happens until the permission result is emitted, and a denial only
     * shows the configured message.
     */
    public void checkReadExternalStorage(final TypeFileOpenLibrary type) {

        TedRxPermission.Builder builder = (TedRxPermission.Builder) TedRxPermission.with(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .setDeniedMessage(R.string.permission_denied_read_external_storage);

        Observable<TedPermissionResult> request = builder.request();

        request.subscribe(new Action1<TedPermissionResult>() {
            @Override
            public void call(TedPermissionResult tedPermissionResult) {
                // Only a granted result opens the picker; no callback handles a denial.
                if (tedPermissionResult.isGranted()) {
                    finalizeReadExternalStorage(type);
                }
            }
        });
    }

    /**
     * Both image branches build the same picker intent and differ only in request code, which
     * chooses the handler. SDK 19 takes the second branch, although the handlers' compression test
     * treats 19 as old.
     */
    public void finalizeReadExternalStorage(TypeFileOpenLibrary type) {
        switch (type) {
            case IMAGE:
                if (Build.VERSION.SDK_INT < 19) {
                    //Old way : Before KitKat
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(photoPickerIntent, getResources().getString(R.string.scegli_foto)), GET_IMAGE_ACTIVITY_REQUEST_CODE);
                } else {
                    //new way : After KitKat
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(photoPickerIntent, getResources().getString(R.string.scegli_foto)), GET_IMAGE_ACTIVITY_REQUEST_CODE_AFTER_KITKAT);
                }
                break;
            case FILE:
                Intent filemanagerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                filemanagerIntent.setType("*/*");
                filemanagerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // With no app able to handle the chooser, a short toast replaces the picker.
                try {
                    startActivityForResult(Intent.createChooser(filemanagerIntent, getResources().getString(R.string.scegli_file)), FILE_SELECT_ACTIVITY_REQUEST_CODE);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.filemanager_not_found), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Same asynchronous pattern as checkReadExternalStorage; the camera starts only after a
     * granted result.
     */
    public void checkPermissionCamera() {
        TedRxPermission.Builder builder = (TedRxPermission.Builder) TedRxPermission.with(this)
                .setPermissions(Manifest.permission.CAMERA)
                .setDeniedMessage(R.string.permission_denied_camera);

        Observable<TedPermissionResult> request = builder.request();

        request.subscribe(new Action1<TedPermissionResult>() {
            @Override
            public void call(TedPermissionResult tedPermissionResult) {
                if (tedPermissionResult.isGranted()) {
                    startActivityCamera();
                }
            }
        });
    }


    /**
     * Dismisses only when the dialog is showing and its owning activity is neither finishing nor
     * destroyed. The dialog's context is unwrapped one level to reach that activity. A
     * non-activity context is dismissed directly.
     */
    public static void dismissProgressDialog(ProgressDialog progress) {
        if (progress != null && progress.isShowing()) {
            Context progContext = ((ContextWrapper) progress.getContext()).getBaseContext();
            if (progContext instanceof Activity) {
                Activity that = (Activity) progContext;
                if (!that.isFinishing() && !that.isDestroyed())
                    dismissWithExceptionHandling(progress);
            } else {
                dismissWithExceptionHandling(progress);
            }

        }
    }

    /**
     * Every exception from dismiss is swallowed, including IllegalArgumentException when the
     * dialog's window is no longer attached.
     */
    public static void dismissWithExceptionHandling(ProgressDialog progress) {
        try {
            progress.dismiss();
        } catch (final IllegalArgumentException e) {
            // Do nothing.
        } catch (final Exception e) {
            // Do nothing.
        }
    }

    /**
     * The first call arms the flag and shows a hint. A second call within 3000 ms moves the task
     * to the background instead of finishing the activity. The Handler needs a thread with a
     * Looper, such as the main thread.
     */
    public void closeApp() {
        if (doubleBackToExitPressedOnce) {
            moveTaskToBack(true);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(MyAppCompatActivity.this, getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 3000);
    }

    /**
     * Compares the installed versionCode with the one stored in default SharedPreferences, whose
     * default is -1. On a fresh install the saved value of -1 is below every threshold, so a CXR
     * reset runs. The new code is stored only after both routines return, so an exception in them
     * leaves the old value and the routines run again next launch.
     */
    private void checkUpdatedVersion() {
        final String PREF_VERSION_CODE_KEY = "version_code";

        int currentVersionCode;

        try {
            currentVersionCode = MyAppCompatActivity.this.getPackageManager()
                    .getPackageInfo(MyAppCompatActivity.this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // Get saved version code
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int savedVersionCode = prefs.getInt(PREF_VERSION_CODE_KEY, -1);

        if (savedVersionCode == currentVersionCode) {
            return;
        }

        updateForAllVersions(currentVersionCode, savedVersionCode);
        updateForSpecificVersion(currentVersionCode, savedVersionCode);

        prefs.edit().putInt(PREF_VERSION_CODE_KEY, currentVersionCode).apply();
    }

    /**
     * Every build whose stored version code is below 44, including a fresh install, resets the
     * shared client.
     */
    private void updateForAllVersions(int currentVersionCode, int savedVersionCode) {
        if (savedVersionCode < 44) {
            if (is == null) {
                is = IsApplication.getInstance();
            }
            is.resetCXR();
        }
    }

    /**
     * Thresholds differ per application ID: below 29 for one ID and below 35 for the other. Any
     * other ID gets nothing beyond updateForAllVersions.
     */
    private void updateForSpecificVersion(int currentVersionCode, int savedVersionCode) {
        if (SM.isEmpty(BuildConfig.APPLICATION_ID)) {
            return;
        }
        switch (BuildConfig.APPLICATION_ID) {
            case "it.isplus.canottierilbissolati":
                if (savedVersionCode < 29) {
                    if (is == null) {
                        is = IsApplication.getInstance();
                    }
                    is.resetCXR();
                }
                break;
            case "it.isplus.clac":
                if (savedVersionCode < 35) {
                    if (is == null) {
                        is = IsApplication.getInstance();
                    }
                    is.resetCXR();
                }
                break;
        }
    }

}
