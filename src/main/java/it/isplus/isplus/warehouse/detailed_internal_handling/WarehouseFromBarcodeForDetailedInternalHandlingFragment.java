/*
 * Warehouse barcode step that ends in the detailed handling UDM scan; a multiple match leaves the
 * screen unchanged. addData merges two MovMagInsertData objects. Quantities come from this
 * fragment's own data, while the inhibition reason, note and photo come from the argument. All of
 * them are written into the argument's movement block, and the argument is then returned.
 */
package it.isplus.isplus.warehouse.detailed_internal_handling;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.utility.SM;

import java.io.ByteArrayOutputStream;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

/**
 * Warehouse barcode step that continues to the detailed handling UDM scan, passing true after a
 * single match and false after an error.
 */
public class WarehouseFromBarcodeForDetailedInternalHandlingFragment extends WarehouseFromBarcodeInternalHandlingAbstractFragment {

    public static WarehouseFromBarcodeForDetailedInternalHandlingFragment newInstance(MovMagInsertData movMagInsertData) {
        WarehouseFromBarcodeForDetailedInternalHandlingFragment fragment = new WarehouseFromBarcodeForDetailedInternalHandlingFragment();

        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void loadSingleSuccessFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment,
                ScanUDMForDetailedHandlingFragment.newInstance(mMovMagInsertData,true)).commit();
    }

    /**
     * Several matches trigger nothing here.
     */
    @Override
    protected void loadMultiSuccessFragment() {

    }

    @Override
    protected void loadErrorReturnFragment(){
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment,
                ScanUDMForDetailedHandlingFragment.newInstance(mMovMagInsertData,false)).commit();
    }

    @Override
    protected MovMagInsertData addData(MovMagInsertData mMovMagInsertData) {
        Log.e("**************","parametro: "+mMovMagInsertData.getObjMovMag());
        Log.e("**************","attuale: "+this.mMovMagInsertData.getQuantity()+" "+this.mMovMagInsertData.getOdl());
        // For example, if this fragment's data holds quantity 4, the argument's movement gets 4
        // whatever it held before.
        mMovMagInsertData.getObjMovMag().setQuantity(this.mMovMagInsertData.getQuantity());
        // The movement counts as inhibited whenever an inhibition reason is chosen.
        String inhibitionCode = mMovMagInsertData.getInhibitionReason() != null ? mMovMagInsertData.getInhibitionReason().getCode() : null;
        mMovMagInsertData.getObjMovMag().setInibito(!SM.isEmpty(inhibitionCode));
        // With no reason chosen the code stays null and is stored that way.
        mMovMagInsertData.getObjMovMag().setMotivoInibizione(inhibitionCode);
        // The inhibition note becomes the movement's note.
        mMovMagInsertData.getObjMovMag().setNota(mMovMagInsertData.getNoteInhibition());
        mMovMagInsertData.getObjMovMag().setSecondaryQuantity(this.mMovMagInsertData.getSecondaryQuantity());
        // The photo taken for the inhibition goes with the movement as a JPEG.
        if (mMovMagInsertData.getImageInhibition() instanceof BitmapDrawable) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ((BitmapDrawable) mMovMagInsertData.getImageInhibition()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            CXRDataBlob image = new CXRDataBlob();
            // The bytes travel inside the blob with a fixed file name and MIME type.
            image.setEmbedded(true);
            image.setContent(bytes.toByteArray());
            image.setMimeType("image/jpeg");
            image.setFilename("inibizione.jpg");
            mMovMagInsertData.getObjMovMag().setImage(image);
        }
        // Returns the argument itself, now filled.
        return mMovMagInsertData;
    }
}
