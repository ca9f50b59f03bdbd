/*
 * Shows the inhibition step of a warehouse movement. The movement data is read from the arguments
 * in onCreate, and onCreateView builds a new InhibitionViewModel over it, so onCreate must run
 * first. The view model calls takePic and choosePic, which check runtime permissions and start the
 * camera or the gallery picker. onActivityResult turns the returned picture into a BitmapDrawable
 * and hands it back through setImage.
 */
package it.isplus.isplus.warehouse.inhibition_manager;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.FragmentWarehouseInhibitionBinding;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import static android.app.Activity.RESULT_OK;

public class InhibitionFragment extends Fragment {

    private InhibitionViewModel mViewModel;
    /**
     * The *_REQUEST_CODE values go to requestPermissions. The *_RESULT_CODE values go to
     * startActivityForResult, and onActivityResult matches only those.
     */
    private static final int CAMERA_REQUEST_CODE = 0;
    private static final int CAMERA_RESULT_CODE = 1;
    private static final int LOAD_IMAGE_REQUEST_CODE = 2;
    private static final int LOAD_IMAGE_RESULT_CODE = 3;
    private ViewGroup mContainer;
   private  MovMagInsertData mMovMagInsertData;

    /**
     * The movement data is stored under the "data" key, and onCreate reads it back from the same
     * key, so the two must stay equal.
     */
    public static InhibitionFragment newInstance(MovMagInsertData movMagInsertData) {
        Bundle args = new Bundle();
        args.putParcelable("data",movMagInsertData);
        InhibitionFragment fragment = new InhibitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public InhibitionViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      mMovMagInsertData =  getArguments().getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The other-reason dialog gets this container through getContainer and uses it as the
        // parent when it inflates its layout.
        mContainer = container;
        final FragmentWarehouseInhibitionBinding fragmentWarehouseInhibitionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_warehouse_inhibition, container, false);
        // A new view model is made each time the view is built, so a note, image or selection from
        // an earlier view starts over.
        mViewModel = new InhibitionViewModel(this,mMovMagInsertData);
        fragmentWarehouseInhibitionBinding.setViewModel(mViewModel);

        return fragmentWarehouseInhibitionBinding.getRoot();
    }
    public ViewGroup getContainer(){
        return mContainer;
    }

    /**
     * On API 23 and later the camera permission is checked at run time. If it is denied, this call
     * only asks for it and launches nothing. Below 23 the camera starts at once.
     */
    public void takePic() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_RESULT_CODE);
            }
        } else {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_RESULT_CODE);
        }
    }

    /**
     * Follows the same pattern as takePic with READ_EXTERNAL_STORAGE, opening a pick on the
     * external images content URI.
     */
    public void choosePic() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, LOAD_IMAGE_REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), LOAD_IMAGE_RESULT_CODE);
            }
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), LOAD_IMAGE_RESULT_CODE);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_RESULT_CODE && resultCode == RESULT_OK) {
            // With no output URI in the intent, the camera app returns a small Bitmap in the
            // "data" extra, and that bitmap is what gets shown.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            mViewModel.setImage(bitmapDrawable);
        }
        if (requestCode == LOAD_IMAGE_RESULT_CODE && resultCode == RESULT_OK) {
            // The picked content URI is resolved to a file path through the MediaStore DATA
            // column, and the image is then decoded from that file.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn,
                    null, null, null);
            if (cursor != null) {
                // An empty cursor or a missing path column leaves no path, and no image is set.
                String picturePath = null;
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even when reading the
                    // column throws.
                    cursor.close();
                }
                if (picturePath != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    mViewModel.setImage(bitmapDrawable);
                }
            }
        }
    }
}
