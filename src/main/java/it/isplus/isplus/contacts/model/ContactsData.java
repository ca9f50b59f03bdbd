/*
 * Holds the state of a contact screen (a table of contacts, the name of the calling activity, a
 * request, the selected contact id and the loaded contact record) and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the five fields
 * in the same order, since a Parcel is read back by position.
 */
package it.isplus.isplus.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;

import it.isplus.isplus.data.CGContatto;

public class ContactsData implements Parcelable {
    private CXRDataTable contactList;

    private String activityCalling;

    private CXRRequest request;

    private String idContactSelected;

    private CGContatto contactScheda;


//-------------------------------------------------------------

    public static final Creator CREATOR = new Creator() {

        @Override

        public ContactsData createFromParcel(Parcel source) {

            // Called when a ContactsData is rebuilt from a Parcel, e.g. by
            // getParcelable("contact_data") in the scheda activity; it delegates to the Parcel
            // constructor.
            return new ContactsData(source);

        }

        @Override

        public ContactsData[] newArray(int size) {

            return new ContactsData[size];

        }

    };

    /**
     * Gives every field a non-null value (empty strings, empty table, request and contact), so the
     * getters can be used before any setter.
     */
    public ContactsData() {

        contactList = new CXRDataTable();

        activityCalling = "";

        request = new CXRRequest();

        idContactSelected = "";

        contactScheda = new CGContatto();


    }

    /**
     * Reads in write order: table, string, request, string, contact. The three objects travel
     * through Java serialization, so their classes must be Serializable.
     */
    public ContactsData (Parcel in) {
        contactList = (CXRDataTable) in.readSerializable();

        activityCalling = in.readString();

        request = (CXRRequest) in.readSerializable();

        idContactSelected = in.readString();

        contactScheda = (CGContatto) in.readSerializable();

    }



    @Override

    public int describeContents() {

        return 0;

    }

    @Override

    public void writeToParcel (Parcel dest, int flags) {
        // The order of the writes here defines the Parcel layout; a new field must be added at the
        // same position here and in the Parcel constructor.
        dest.writeSerializable(this.contactList);

        dest.writeString(this.activityCalling);

        dest.writeSerializable(this.request);

        dest.writeString(this.idContactSelected);

        dest.writeSerializable(this.contactScheda);

    }

    public CXRDataTable getContactList() {

        return contactList;

    }

    public void setContactList(CXRDataTable contactList) {

        this.contactList = contactList;

    }


    public String getActivityCalling() {

        return activityCalling;

    }

    public void setActivityCalling(String activityCalling) {

        this.activityCalling = activityCalling;

    }


    public CXRRequest getRequest() {

        return request;

    }

    public void setRequest(CXRRequest request) {

        this.request = request;

    }


    public String getIdContactSelected() {

        return idContactSelected;

    }

    public void setIdContactSelected(String idContactSelected) {

        this.idContactSelected = idContactSelected;

    }


    public CGContatto getContactScheda() {

        return contactScheda;

    }

    public void setContactScheda(CGContatto contactScheda) {

        this.contactScheda = contactScheda;

    }


}
