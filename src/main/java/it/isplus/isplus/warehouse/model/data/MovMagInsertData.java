/*
 * Holds the form data for inserting a warehouse movement. It keeps the reason code and name, a
 * timestamp, the primary and secondary quantities, the secondary-quantity display flag, odl, the
 * chosen inhibition with its image and note, the server default values and the movement object.
 * Two methods turn tables inside defaultValue into selection lists: one of Inhibition entries that
 * starts with a "no reason" choice, and one of checked-row view models. Only reasonCode,
 * reasonName, timeStamp, the display flag and odl go through the Parcel, in that order.
 */
package it.isplus.isplus.warehouse.model.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;
import it.isplus.isplus.warehouse.inhibition_manager.Inhibition;

import java.util.ArrayList;
import java.util.List;

public class MovMagInsertData implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; it rebuilds each instance through the protected
     * Parcel constructor.
     */
    public static final Creator<MovMagInsertData> CREATOR = new Creator<MovMagInsertData>() {
        @Override
        public MovMagInsertData createFromParcel(Parcel in) {
            return new MovMagInsertData(in);
        }

        @Override
        public MovMagInsertData[] newArray(int size) {
            return new MovMagInsertData[size];
        }
    };
    private String reasonCode;
    private Inhibition inhibitionReason;
    private String reasonName;
    private String timeStamp;
    private Double quantity;
    //quantità secondaria
    private Double secondaryQuantity;
    //true mostra la quantità secondaria
    private boolean visuaQuantSecondaria;
    private String odl;
    private Drawable imageInhibition;
    private String noteInhibition;
    /**
     * Source of the "motivo_inibizione_m" and "motivo_inibizione_d" tables read by the two list
     * builders below.
     */
    private CXRDataBlock defaultValue;
    private CGMovimentoMagazzino objMovMag;
    private Boolean multiInsert;

    /**
     * The zero quantities, the empty default block and the new movement object mean a fresh
     * instance can use the getters and list builders without null values. Odl, the inhibition
     * fields and the image start null.
     */
    public MovMagInsertData() {
        reasonCode = "";
        reasonName = "";
        timeStamp = "";
        quantity = 0.0d;
        secondaryQuantity = 0.0d;
        visuaQuantSecondaria = false;
        multiInsert = false;
        defaultValue = new CXRDataBlock();
        objMovMag = new CGMovimentoMagazzino();
    }

    /**
     * Reads must match writeToParcel in order and type. Fields that are not parceled, including
     * defaultValue, quantity and multiInsert, are null after this, so defaultValue must be set
     * again before calling the list builders.
     */
    protected MovMagInsertData(Parcel in) {
        reasonCode = in.readString();
        reasonName = in.readString();
        timeStamp = in.readString();
        // The flag travels as one byte: any non-zero value becomes true, matching the 1 or 0
        // written below.
        visuaQuantSecondaria = in.readByte() != 0;
        odl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reasonCode);
        dest.writeString(reasonName);
        dest.writeString(timeStamp);
        // Written as 1 for true and 0 for false so the Parcel constructor can decode it with a
        // non-zero test.
        dest.writeByte((byte) (visuaQuantSecondaria ? 1 : 0));
        dest.writeString(odl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public CXRDataBlock getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(CXRDataBlock defaultValue) {
        this.defaultValue = defaultValue;
    }

    public CGMovimentoMagazzino getObjMovMag() {
        return objMovMag;
    }

    public void setObjMovMag(CGMovimentoMagazzino objMovMag) {
        this.objMovMag = objMovMag;
    }

    public Boolean getMultiInsert() {
        return multiInsert;
    }

    public void setMultiInsert(Boolean multiInsert) {
        this.multiInsert = multiInsert;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getOdl() {
        return odl;
    }

    public void setOdl(String odl) {
        this.odl = odl;
    }


    public boolean visuaQuantSecondaria() {
        return visuaQuantSecondaria;
    }

    public void setVisuaQuantSecondaria(boolean visuaQuantSecondaria) {
        this.visuaQuantSecondaria = visuaQuantSecondaria;
    }

    public Double getSecondaryQuantity() {
        return secondaryQuantity;
    }

    public void setSecondaryQuantity(Double secondaryQuantity) {
        this.secondaryQuantity = secondaryQuantity;
    }

    public Drawable getImageInhibition() {
        return imageInhibition;
    }

    public void setImageInhibition(Drawable imageInhibition) {
        this.imageInhibition = imageInhibition;
    }

    public Inhibition getInhibitionReason() {
        return inhibitionReason;
    }

    public void setInhibitionReason(Inhibition inhibition) {
        this.inhibitionReason = inhibition;
    }

    public String getNoteInhibition() {
        return noteInhibition;
    }

    public void setNoteInhibition(String noteInhibition) {
        this.noteInhibition = noteInhibition;
    }

    /**
     * Builds the list in two steps: first a context-built Inhibition, then one Inhibition for each
     * row of "motivo_inibizione_m". A table with 2 rows therefore gives a list of 3 items, with
     * the context-built entry at index 0. Each call creates new objects.
     */
    public List<Inhibition> getInhibitionResonFromDefault(Context context) {
        List<Inhibition> reasons = new ArrayList<>();
        Inhibition noReason = new Inhibition(context);
        reasons.add(noReason);
        for (CXRDataBlock res : defaultValue.getCXRDataTable("motivo_inibizione_m").getRows()) {
            Inhibition reason = new Inhibition(res);
            reasons.add(reason);
        }
        return reasons;
    }

    /**
     * Makes one row model per row of "motivo_inibizione_d", passing the column names "code" and
     * "descrizione". No placeholder entry is added, so an empty table gives an empty list.
     */
    public List<CheckedTextviewRowViewModel> getOtherResonFromDefault() {
        List<CheckedTextviewRowViewModel> reasons = new ArrayList<>();
        for (CXRDataBlock res : defaultValue.getCXRDataTable("motivo_inibizione_d").getRows()) {
            reasons.add(new CheckedTextviewRowViewModel(res, "code", "descrizione"));
        }
        return reasons;
    }
}
