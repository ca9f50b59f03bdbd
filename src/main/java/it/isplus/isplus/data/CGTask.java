/*
 * Models a task record whose fields live in the data array returned by getDati, with link tables
 * reached by fixed keys such as tag, document and contact through the inherited link helpers. Both
 * constructors set data_name to "task" before any data is attached. Most getters return null or
 * false when a key is absent. Derived values such as completion, completability and planned start
 * and end as dates or times are computed on each read from the stored strings and flags, so a
 * setter's change shows up on the next read.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataArray;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.utility.Util;

import java.util.HashMap;

/**
 * Extending CGDataWithLinks provides getSpecificTableFromLinks and setSpecificTableFromLinks;
 * getType, setType, getPrivate and setPrivate are overridden to read and write inside the task
 * data array.
 */
public class CGTask extends CGDataWithLinks {

    /*
    {
      "caldav_type": "VTODO",
      "completed": 0.0|1.0,
      "caldav_size": "...",
      "system": 0|1,
      "readonly": 0|1,
      "status_uncompletable": 0|1,
      "status_completable": 0|1,
      "permission_completable": 0|1,
      "permission_uncompletable": 0|1,
      "title": "...",
      "descr": "",
      "visibility_offset_secs": "...",
      "effort_secs": "...",
      "effort_mins": "...",
      "effort_hours": "...",
      "effort_days": "..."
     }
    */

    public CGTask() {
         this.data_name = "task";
     }
    public CGTask(CXRDataBlock dati) {
        this.data_name = "task";
        // The given block goes through setDati, the same store that getTaskDati reads.
        this.setDati(dati);
    }

    /**
     * Every task accessor below reaches its field through this alias, so all reads and writes
     * share one array.
     */
    public CXRDataArray getTaskDati() {
        return this.getDati();
    }

    public void setTaskDati(CXRDataArray data) {
        this.setDati(data);
    }

    @Override
    public CGTask clone() {
        CGTask clone = new CGTask();
        try {    
            // HashMap.clone is shallow: the clone gets its own map, so adding or replacing keys on
            // one object does not affect the other, but nested blocks and tables stay shared. The
            // copy is installed with setDataBlock, while the constructor uses setDati.
            clone.setDataBlock(new CXRDataBlock((HashMap) this.getHashMap().clone()));
        } catch (Exception e) {
			e.printStackTrace();
            // If copying throws, for example a ClassCastException when the map is not a HashMap or
            // a NullPointerException when getHashMap returns null, the clone still gets an empty
            // data array, so callers always receive an object.
            clone.setTaskDati(new CXRDataArray());
        }
        return clone;
    } //clone
    
    //GETTER PERSONALIZZATI
    public double getCompleted()  {
        // An absent completed value gives 0.0.
        if (this.getTaskDati().get("completed") != null) {
            return this.getTaskDati().getDouble("completed");
        }
        return 0;
    }
    public void setCompleted(double completed)  {
        this.getTaskDati().set("completed", completed);
    }
    public boolean isCompleted()  {
        // Done means 1 or more: 0.0 and 0.5 give false, while 1.0 and larger values give true.
        return !(this.getCompleted() < 1);
    }

    public boolean getVisibilityLocked() {
        // An absent visibility_locked reads as false.
        if (this.getTaskDati().get("visibility_locked") == null) {
            return false;
        } else {
            return this.getTaskDati().getBoolean("visibility_locked");
        }
    }
    public void setVisibilityLocked(boolean visibility_locked) {
        this.getTaskDati().set("visibility_locked", visibility_locked);
    }

    @Override
    public Integer getPrivate()   {
        // Returns null for an absent private value instead of a default, so callers can tell an
        // unset value from 0.
        if (this.getTaskDati().get("private") == null) {
            return null;
        } else {
            return this.getTaskDati().getInteger("private");
        }
    }
    @Override
    public void setPrivate(Integer private_obj)  {
        this.getTaskDati().set("private", private_obj);
    }
    
    public String getTitle()   {
        if (this.getTaskDati().get("title") != null) {
            return this.getTaskDati().getString("title");
        }
        return null;
    }
    public void setTitle(String title)  {
        this.getTaskDati().set("title", title);
    }
    
    public String getNote()   {
        if (this.getTaskDati().get("note") != null) {
            return this.getTaskDati().getString("note");
        }
        return null;
    }
    public void setNote(String note)  {
        this.getTaskDati().set("note", note);
    }

    public String getDescrizione()   {
        // getDescrizione and getDescr both read descr, and setDescrizione and setDescr both write
        // it, so a change through either pair is visible through the other.
        if (this.getTaskDati().get("descr") != null) {
            return this.getTaskDati().getString("descr");
        }
        return null;
    }
    public void setDescrizione(String description)  {
        this.getTaskDati().set("descr", description);
    }

    public Integer getPriority()  {
        // The string form is checked with SM.isEmpty before getInteger, so an empty or absent
        // priority gives null rather than a conversion attempt.
        if (!SM.isEmpty(this.getTaskDati().getString("priority"))) {
            return this.getTaskDati().getInteger("priority");
        }
        return null;
    }
    public void setPriority(Integer priority)  {
        this.getTaskDati().set("priority", priority);
    }

    public String getPlannedStartedTs()   {
        if (this.getTaskDati().get("planned_started_ts") != null) {
            return this.getTaskDati().getString("planned_started_ts");
        }
        return null;
    }
    public void setPlannedStartedTs(String planned_started)  {
        this.getTaskDati().set("planned_started_ts", planned_started);
    }

    public java.util.Date getDatePlannedStarted()   {
        // Returns null when SM.isEmpty rejects planned_started_ts, otherwise the result of
        // DM.convertToDate on the stored string; the inner check repeats the outer one on the same
        // value.
        if (!SM.isEmpty(this.getPlannedStartedTs())) {
            String planned_started = this.getPlannedStartedTs();
            if (!SM.isEmpty(planned_started)) {
                java.util.Date planned_started_date = DM.convertToDate(planned_started);
                return planned_started_date;
            }
        }
        return null;
    }
    public java.util.Date getTimePlannedStarted()   {
        if (!SM.isEmpty(this.getPlannedStartedTs())) {
            String planned_started = this.getPlannedStartedTs();
            if (!SM.isEmpty(planned_started)) {
                // The time comes from two conversions: the stored timestamp goes through
                // Util.getStringTimeFromTimestamp and that result through DM.convertToTime. The
                // completion-time getter below uses the same pair.
                java.util.Date planned_started_time = DM.convertToTime(Util.getStringTimeFromTimestamp(planned_started));
                return planned_started_time;
            }
        }
        return null;
    }

    public String getPlannedCompletedTs()   {
        if (this.getTaskDati().get("planned_completed_ts") != null) {
            return this.getTaskDati().getString("planned_completed_ts");
        }
        return null;
    }
    public void setPlannedCompletedTs(String planned_completed)  {
        this.getTaskDati().set("planned_completed_ts", planned_completed);
    }

    public java.util.Date getDatePlannedCompleted()   {
        // Same rule as the planned start date, applied to planned_completed_ts.
        if (!SM.isEmpty(this.getPlannedCompletedTs())) {
            String planned_completed = this.getPlannedCompletedTs();
            if (!SM.isEmpty(planned_completed)) {
                java.util.Date planned_completed_date = DM.convertToDate(planned_completed);
                return planned_completed_date;
            }
        }
        return null;
    }
    public java.util.Date getTimePlannedCompleted()   {
        if (!SM.isEmpty(this.getPlannedCompletedTs())) {
            String planned_completed = this.getPlannedCompletedTs();
            if (!SM.isEmpty(planned_completed)) {
                java.util.Date planned_completed_date = DM.convertToTime(Util.getStringTimeFromTimestamp(planned_completed));
                return planned_completed_date;
            }
        }
        return null;
    }


    public CXRDataTable getTableTags() {
        // Each table getter and setter below passes its own fixed key to the inherited link
        // helpers; changing a key string changes which linked table is read or replaced.
        return this.getSpecificTableFromLinks("tag");
    }
    public void setTableTags(CXRDataTable tags_table) {
        this.setSpecificTableFromLinks(tags_table, "tag");
    }

    public CXRDataTable getTableDocuments() {
        return this.getSpecificTableFromLinks("document");
    }
    public void setTableDocuments(CXRDataTable documents_table){
        this.setSpecificTableFromLinks(documents_table, "document");
    }

    public CXRDataTable getTableMovements() {
        return this.getSpecificTableFromLinks("movement");
    }
    public void setTableMovements(CXRDataTable movements_table) {
        this.setSpecificTableFromLinks(movements_table, "movement");
    }

    public CXRDataTable getTableContatti() {
        return this.getSpecificTableFromLinks("contact");
    }
    public void setTableContatti(CXRDataTable contatti_table) {
        this.setSpecificTableFromLinks(contatti_table, "contact");
    }

    public CXRDataTable getTableFattScad() {
        return this.getSpecificTableFromLinks("fattura_scad");
    }
    public void setTableFattScad(CXRDataTable scadenze_table) {
        this.setSpecificTableFromLinks(scadenze_table, "fattura_scad");
    }

    public CXRDataTable getTableFattScadNoDoc() {
        return this.getSpecificTableFromLinks("fattura_scad_nodoc");
    }
    public void setTableFattScadNoDoc(CXRDataTable scadenze_table) {
        this.setSpecificTableFromLinks(scadenze_table, "fattura_scad_nodoc");
    }



    //GETTER STANDARD
    @Override
    public String getType()  {
        // The type is stored inside the task data array under "type".
        return this.getTaskDati().getString("type");
    }
    @Override
    public void setType(String type)  {
        this.getTaskDati().set("type", type);
    }

    public String getCode()  {
        return this.getTaskDati().getString("code");
    }
    public void setCode(String code)  {
        this.getTaskDati().set("code", code);
    }

    public String getName()  {
        return this.getTaskDati().getString("name");
    }
    public void setName(String name)  {
        this.getTaskDati().set("name", name);
    }

    public String getDescr()  {
        return this.getTaskDati().getString("descr");
    }
    public void setDescr(String descr)  {
        this.getTaskDati().set("descr", descr);
    }

    /**
     * The visibility offset and the four effort values are kept as strings with no conversion.
     * Each unit is stored on its own key, so setting effort_hours does not update effort_mins or
     * the others.
     */
    public String getVisibilityOffsetSecs()  {
        return this.getTaskDati().getString("visibility_offset_secs");
    }
    public void setVisibilityOffsetSecs(String visibility_offset_secs)  {
        this.getTaskDati().set("visibility_offset_secs", visibility_offset_secs);
    }

    public String getEffortSecs()  {
        return this.getTaskDati().getString("effort_secs");
    }
    public void setEffortSecs(String effort_secs)  {
        this.getTaskDati().set("effort_secs", effort_secs);
    }

    public String getEffortMins()  {
        return this.getTaskDati().getString("effort_mins");
    }
    public void setEffortMins(String effort_mins)  {
        this.getTaskDati().set("effort_mins", effort_mins);
    }
    
    public String getEffortHours()  {
        return this.getTaskDati().getString("effort_hours");
    }
    public void setEffortHours(String effort_hours)  {
        this.getTaskDati().set("effort_hours", effort_hours);
    }
    
    public String getEffortDays()  {
        return this.getTaskDati().getString("effort_days");
    }
    public void setEffortDays(String effort_days)  {
        this.getTaskDati().set("effort_days", effort_days);
    }

    public String getStartedTs()   {
        if (this.getTaskDati().get("started_ts") != null) {
            return this.getTaskDati().getString("started_ts");
        }
        return null;
    }
    public void setStartedTs(String started_ts)  {
        this.getTaskDati().set("started_ts", started_ts);
    }

    public String getCompletedTs()   {
        if (this.getTaskDati().get("completed_ts") != null) {
            return this.getTaskDati().getString("completed_ts");
        }
        return null;
    }
    public void setCompletedTs(String completed_ts)  {
        this.getTaskDati().set("completed_ts", completed_ts);
    }

    public boolean getSystem()  {
        // Like the other status and permission flags, system is checked in string form with
        // SM.isEmpty before getBoolean; an absent or empty value gives false.
        if (!SM.isEmpty(this.getTaskDati().getString("system"))) {
            return this.getTaskDati().getBoolean("system");
        }
        return false;
    }
    public void setSystem(Boolean system)  {
        this.getTaskDati().set("system", system);
    }

    public boolean getReadonly()  {
        if (!SM.isEmpty(this.getTaskDati().getString("readonly"))) {
            return this.getTaskDati().getBoolean("readonly");
        }
        return false;
    }
    public void setReadonly(Boolean readonly)  {
        this.getTaskDati().set("readonly", readonly);
    }

    public boolean getStatusCompletable()  {
        if (!SM.isEmpty(this.getTaskDati().getString("status_completable"))) {
            return this.getTaskDati().getBoolean("status_completable");
        }
        return false;
    }

    public boolean getPermissionCompletable()  {
        if (!SM.isEmpty(this.getTaskDati().getString("permission_completable"))) {
            return this.getTaskDati().getBoolean("permission_completable");
        }
        return false;
    }

    public boolean getStatusUnCompletable()  {
        if (!SM.isEmpty(this.getTaskDati().getString("status_uncompletable"))) {
            return this.getTaskDati().getBoolean("status_uncompletable");
        }
        return false;
    }

    public boolean getPermissionUnCompletable()  {
        if (!SM.isEmpty(this.getTaskDati().getString("permission_uncompletable"))) {
            return this.getTaskDati().getBoolean("permission_uncompletable");
        }
        return false;
    }

    /**
     * True only when status_completable and permission_completable both read true; status true
     * with permission false gives false. The result is never null.
     */
    public Boolean isCompletable()  {
        if (this.getStatusCompletable() && this.getPermissionCompletable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mirrors isCompletable for the uncompletable pair and does not depend on isCompleted or on
     * the completable flags.
     */
    public Boolean isUnCompletable()  {
        if (this.getStatusUnCompletable() && this.getPermissionUnCompletable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The caldav_* accessors pass strings through with no defaults, so an absent key gives
     * whatever getString returns for it.
     */
    public String getCaldavType()  {
        return this.getTaskDati().getString("caldav_type");
    }
    public void setCaldavType(String caldav_type)  {
        this.getTaskDati().set("caldav_type", caldav_type);
    }

    public String getCaldavStatus()  {
        return this.getTaskDati().getString("caldav_status");
    }
    public void setCaldavStatus(String caldav_status)  {
        this.getTaskDati().set("caldav_status", caldav_status);
    }

    public String getCaldavEtag()  {
        return this.getTaskDati().getString("caldav_etag");
    }
    public void setCaldavEtag(String caldav_etag)  {
        this.getTaskDati().set("caldav_etag", caldav_etag);
    }

    public String getCaldavSize()  {
        return this.getTaskDati().getString("caldav_size");
    }
    public void setCaldavSize(String caldav_size)  {
        this.getTaskDati().set("caldav_size", caldav_size);
    }

    public String getCaldavComponent()  {
        return this.getTaskDati().getString("caldav_component");
    }
    public void setCaldavComponent(String caldav_component)  {
        this.getTaskDati().set("caldav_component", caldav_component);
    }

    public String getCaldavDisplayAs()  {
        return this.getTaskDati().getString("caldav_display_as");
    }
    public void setCaldavDisplayAs(String caldav_display_as)  {
        this.getTaskDati().set("caldav_display_as", caldav_display_as);
    }


} //END CGTask
