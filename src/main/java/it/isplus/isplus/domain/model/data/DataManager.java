/*
 * Holds a domain, location and type string together with a selected domain block, a domain table
 * and a first-access flag, and lets the holder pass between Android components as a Parcelable.
 * Only the three strings cross the parcel; the block, table and flag come back at their Java
 * defaults on the receiving side.
 */
package it.isplus.isplus.domain.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

public class DataManager implements Parcelable {
    
    private String domain;
    private String location;
    private String type;
    private CXRDataBlock domainSelected;
    private CXRDataTable domainList;
    private boolean firstAccess;
    
    /**
     * Reads the strings in the order writeToParcel wrote them, so domainSelected and domainList
     * end up null and firstAccess false.
     */
    private DataManager(Parcel in) {
        domain = in.readString();
        location = in.readString();
        type = in.readString();
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order must match the read order in the Parcel constructor; a new parcelled
        // field has to go into both at the same position.
        out.writeString(domain);
        out.writeString(location);
        out.writeString(type);
    }
    
    public String getDomain() {
        return domain;
    }
    
    public void setDomain(String domain) {
        this.domain = domain;
    }
    
    public String getLocation() {
        return location;
    }
    
    public void setLocation(String location) {
        this.location = location;
    }
    
    public CXRDataBlock getDomainSelected() {
        return domainSelected;
    }
    
    public void setDomainSelected(CXRDataBlock domainSelected) {
        this.domainSelected = domainSelected;
    }
    
    public CXRDataTable getDomainList() {
        return domainList;
    }
    
    public void setDomainList(CXRDataTable domainList) {
        this.domainList = domainList;
    }
    
    public boolean isFirstAccess() {
        return firstAccess;
    }
    
    public void setFirstAccess(boolean firstAccess) {
        this.firstAccess = firstAccess;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * Each string starts empty and domainSelected starts as a new block, while domainList stays
     * null and firstAccess false.
     */
    public DataManager() {
        domain = "";
        location = "";
        type = "";
        domainSelected = new CXRDataBlock();
    }
    
    /**
     * The platform rebuilds instances from a parcel through the private constructor via this
     * creator.
     */
    public static final Creator<DataManager> CREATOR = new Creator<DataManager>() {
        @Override
        public DataManager createFromParcel(Parcel in) { return new DataManager(in); }
        
        @Override
        public DataManager[] newArray(int size) {
            return new DataManager[size];
        }
    };
}
