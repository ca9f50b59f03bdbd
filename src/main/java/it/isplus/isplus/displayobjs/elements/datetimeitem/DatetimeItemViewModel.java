/*
 * Backs a form item that shows and edits a date, a time or both, chosen by the section's field
 * type. The constructor takes the stored value, or the current moment when it is empty, and clamps
 * it to the optional min_date/max_date limits from the field properties. It then hands the value
 * to setValueEditableField and fills the observable texts the view binds to. The two picker
 * handlers seed a dialog from the current value and bound it by the same limits. On a choice they
 * rewrite the shown text and call updateValue, which rebuilds the stored string from mDate and
 * mTime. getFormat and setVisibility both split field types into the same three groups, so a new
 * type must be added to both, and to updateValue and onSelectTimeItem.
 */
package it.isplus.isplus.displayobjs.elements.datetimeitem;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGData;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.RangeTimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatetimeItemViewModel extends DisplayObjsItemViewModel
{
    private final static String TAG = DatetimeItemViewModel.class.getName();
    /**
     * Observable texts and flags the layout binds to; the constructor and the picker listeners
     * write to them.
     */
    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mDate = new ObservableField<>();
    private final ObservableField<String> mTime = new ObservableField<>();
    /**
     * Set only by setVisibility; they stay null if the constructor fails before reaching it.
     */
    private final ObservableField<Boolean> mDateVisible = new ObservableField<>();
    private final ObservableField<Boolean> mTimeVisible = new ObservableField<>();

    /**
     * Limit texts from the field properties; null or empty means no limit on that side. Clamping
     * parses them with getFormat, and the date picker reads only their leading yyyy-MM-dd part.
     */
    private String maxDate = null;
    private String minDate = null;

    DatetimeItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData data)
    {
        super(context, callback, data);

        if(mSectionData != null) {
            try {
                mTitle.set(mSectionData.getFieldTitle());

                CGData fieldProps = mSectionData.getFieldProps();
                if (fieldProps != null)
                {
                    fieldProps.setCxr(IsApplication.getInstance().getCXR());
                    maxDate = fieldProps.getStringDate("max_date");
                    minDate = fieldProps.getStringDate("min_date");
                }

                // A non-String value throws here and is caught below, which leaves every text and
                // flag unset.
                String currentDateTime = (String) mSectionData.getValueObject();
                if(SM.isEmpty(currentDateTime)) {

                    // Locale.US keeps the generated text in ASCII digits and the fixed pattern
                    // whatever the device locale is.
                    Date currentDate = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter =
                            new SimpleDateFormat(getFormat(), Locale.US);
                    currentDateTime = formatter.format(currentDate);
                }

                // Clamping runs before the value is passed on, so an initial value outside the
                // limits is replaced by the limit text itself.
                currentDateTime = validateMinMaxDate(currentDateTime);
                setValueEditableField(currentDateTime);
                // writeDate leaves its text empty for a time-only value; setVisibility hides the
                // part a field does not have.
                writeDate(currentDateTime);
                writeTime(currentDateTime);
                setVisibility();
            } catch (Exception e) {
                // Any failure here leaves the fields set so far as they are and the rest null.
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }

    @Bindable
    public ObservableField<String> getDate() {
        return mDate;
    }

    @Bindable
    public ObservableField<String> getTime() {
        return mTime;
    }

    @Bindable
    public ObservableField<Boolean> getDateVisible() {
        return mDateVisible;
    }

    @Bindable
    public ObservableField<Boolean> getTimeVisible() {
        return mTimeVisible;
    }

    /**
     * parse(String) reads only the leading yyyy-MM-dd, so a datetime value parses and its time is
     * ignored. The text is shown in the device's short date style, which updateValue reads back
     * with the same style's pattern.
     */
    private void writeDate(String currentDateTime)
    {
        try
        {
            DateFormat shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());

            Date dateValue = (new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault())).parse(currentDateTime);

            mDate.set(shortDateFormat.format(dateValue));

        }
        catch (ParseException e)
        {
            mDate.set("");
            Log.v("Exception", e.getLocalizedMessage());
        }
    }

    /**
     * The time text is always HH:mm; for a datetime value it is the hour and minute after the
     * date.
     */
    private void writeTime(String currentDateTime)
    {

        try
        {
            // Parsed with the field's own format, so a time-only value shows its time too.
            Date initDate = new SimpleDateFormat(getFormat(), Locale.getDefault()).parse(currentDateTime);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String dateStringValue = formatter.format(initDate);
            mTime.set(dateStringValue);
        }
        catch (ParseException e)
        {
            mTime.set("");
            Log.d("Exception", e.getLocalizedMessage());
        }
    }

    /**
     * equalsIgnoreCase on a null type is false, so a null or unknown type shows both parts.
     */
    public void setVisibility()
    {
        final String fieldType = mSectionData.getFieldType();
        if ("date".equalsIgnoreCase(fieldType) || "dateeditable".equalsIgnoreCase(fieldType)) {
            mDateVisible.set(true);
            mTimeVisible.set(false);
        }
        else
        if ("time".equalsIgnoreCase(fieldType) || "timeeditable".equalsIgnoreCase(fieldType)) {
            mDateVisible.set(false);
            mTimeVisible.set(true);
        }
        else
        {
            mDateVisible.set(true);
            mTimeVisible.set(true);
        }
    }

    /**
     * Maps the field type to the storage pattern; a null or unknown type falls back to the
     * datetime pattern, which matches the string updateValue builds for that case.
     */
    public String getFormat()
    {
        String format = "yyyy-MM-dd HH:mm";
        final String fieldType = mSectionData.getFieldType();
        if ("date".equalsIgnoreCase(fieldType) || "dateeditable".equalsIgnoreCase(fieldType))
            format =  "yyyy-MM-dd";
        else
        if ("time".equalsIgnoreCase(fieldType) || "timeeditable".equalsIgnoreCase(fieldType))
            format =  "HH:mm";

        return format;
    }

    /**
     * Returns the limit text verbatim, not reformatted, when the value is outside it. For example,
     * with type time, d "07:15" and minDate "08:00", the result is "08:00". Max is checked second,
     * so its assignment wins if both apply. A parse failure returns d unchanged.
     */
    private String validateMinMaxDate(String d)
    {
        String ret = d;

        try
        {
            Date date = new SimpleDateFormat(getFormat(), Locale.getDefault()).parse(d);
            if (!SM.isEmpty(minDate))
            {
                Date minD = new SimpleDateFormat(getFormat(), Locale.getDefault()).parse(minDate);
                if (minD != null && date != null && date.before(minD))
                    ret = minDate;
            }

            if (!SM.isEmpty(maxDate))
            {
                Date maxD = new SimpleDateFormat(getFormat(), Locale.getDefault()).parse(maxDate);
                if (maxD != null && date != null && date.after(maxD))
                    ret = maxDate;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Opens a date picker seeded from the stored value's day; an empty or unparseable value leaves
     * it on today.
     */
    public void onSelectDateItem()
    {
        Calendar calendar = Calendar.getInstance();
        String dateStringValue = (String) mSectionData.getValueObject();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        if (!SM.isEmpty(dateStringValue))
        {
            try
            {
                calendar.setTime(formatter.parse(dateStringValue));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        // monthOfYear is zero-based like Calendar.MONTH, so both pass straight through.
        DatePickerDialog dpd = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        // newDate keeps the current time of day, but only its date is formatted.
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        DateFormat shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                        mDate.set(shortDateFormat.format(newDate.getTime()));
                        // Combines the new date text with the existing time text.
                        String currentDateTime = updateValue();

                        // A clamped value can be a limit with a different time, so writeTime
                        // refreshes the time text; the date text set above is not rewritten.
                        if (!SM.isEmpty(minDate) || !SM.isEmpty(maxDate))
                        {
                            currentDateTime = validateMinMaxDate(currentDateTime);
                            setValueEditableField(currentDateTime);
                            writeTime(currentDateTime);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Bounds use only the day part, parsed to the start of that day in the default time zone;
        // a parse failure leaves that side unbounded.
        if (!SM.isEmpty(minDate))
        {
            try
            {
                Date minD = formatter.parse(minDate);
                dpd.getDatePicker().setMinDate(minD.getTime());
            }
            catch (ParseException e)
            {
                Log.v("Exception", e.getLocalizedMessage());
            }
        }

        if (!SM.isEmpty(maxDate))
        {
            try
            {
                Date maxD = formatter.parse(maxDate);
                dpd.getDatePicker().setMaxDate(maxD.getTime());
            }
            catch (ParseException e)
            {
                Log.v("Exception", e.getLocalizedMessage());
            }
        }

        dpd.show();
    }

    /**
     * Seeds from the shown time text rather than the stored value; the parsed Date carries no
     * useful day, and only its hour and minute are read.
     */
    public void onSelectTimeItem()
    {
        Calendar calendar = Calendar.getInstance();

        if(!SM.isEmpty(mTime.get()))
        {
            try
            {
                String timeString = mTime.get();
                Date dateValue = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(timeString);
                calendar.setTime(dateValue);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        // The last argument selects the 24-hour view, which matches the HH:mm text.
        RangeTimePickerDialog mTimePicker = new RangeTimePickerDialog(mContext,
                new TimePickerDialog.OnTimeSetListener()
                {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                    {
                        Calendar newTime = Calendar.getInstance();
                        newTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        newTime.set(Calendar.MINUTE, minute);
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        mTime.set(formatter.format(newTime.getTime()));
                        // No clamping follows a time pick; the limits rest on the setMin/setMax
                        // bounds given to the dialog below.
                        updateValue();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        // the time limits apply only when the value falls on the same day as the min/max date
        if (!SM.isEmpty(minDate))
        {
            try
            {
                Calendar calendarMinDate;
                boolean sameday = false;

                // Pure time fields always apply the limit. Datetime fields apply it only when the
                // limit's day equals the stored value's day. Date fields match neither branch, so
                // no bound is set.
                if ("time".equalsIgnoreCase(mSectionData.getFieldType()) || "timeeditable".equalsIgnoreCase(mSectionData.getFieldType()))
                    sameday = true;
                else
                if ("datetime".equalsIgnoreCase(mSectionData.getFieldType()) || "datetimeeditable".equalsIgnoreCase(mSectionData.getFieldType()))
                {

                    SimpleDateFormat dayformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date minDataSameDay = dayformat.parse(minDate);
                    // The stored value is read again here, not the shown text.
                    Date dateSameDay = dayformat.parse((String) mSectionData.getValueObject());
                    if (minDataSameDay.equals(dateSameDay))
                    {
                        sameday = true;
                    }
                }

                if (sameday)
                {

                    // The hour and minute come from the limit parsed with the field's format; a
                    // datetime min of "... 08:30" gives setMin(8, 30).
                    Date minDataSameDay = new SimpleDateFormat(getFormat(), Locale.getDefault()).parse(minDate);
                    calendarMinDate = Calendar.getInstance();
                    calendarMinDate.setTime(minDataSameDay);
                    mTimePicker.setMin(calendarMinDate.get(Calendar.HOUR_OF_DAY), calendarMinDate.get(Calendar.MINUTE));
                    mTimePicker.setMinMsg(mContext.getResources().getString(R.string.tm_task_orario_minimo));
                }
            }
            catch (ParseException e)
            {
                Log.v("Exception", e.getLocalizedMessage());
            }
        }

        // Same rule as the minimum above, applied to the upper bound.
        if (!SM.isEmpty(maxDate))
        {
            try
            {
                Calendar calendarMaxDate;
                boolean sameday = false;

                if ("time".equalsIgnoreCase(mSectionData.getFieldType()) || "timeeditable".equalsIgnoreCase(mSectionData.getFieldType()))
                    sameday = true;
                else
                if ("datetime".equalsIgnoreCase(mSectionData.getFieldType()) || "datetimeeditable".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    SimpleDateFormat dayformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                    Date maxDataSameDay = dayformat.parse(maxDate);
                    Date dateSameDay = dayformat.parse((String) mSectionData.getValueObject());
                    if (maxDataSameDay.equals(dateSameDay))
                        sameday = true;
                }
                if (sameday)
                {
                    Date maxDataSameDay = new SimpleDateFormat(getFormat(), Locale.getDefault()).parse(maxDate);
                    calendarMaxDate = Calendar.getInstance();
                    calendarMaxDate.setTime(maxDataSameDay);
                    mTimePicker.setMax(calendarMaxDate.get(Calendar.HOUR_OF_DAY), calendarMaxDate.get(Calendar.MINUTE));
                    mTimePicker.setMaxMsg(mContext.getResources().getString(R.string.tm_task_orario_massimo));
                }
            }
            catch (ParseException e)
            {
                Log.v("Exception", e.getLocalizedMessage());
            }
        }

        mTimePicker.show();
    }


    /**
     * Rebuilds the stored string from the shown texts and passes it to setValueEditableField. It
     * returns that string, null when no branch wrote, or "" when parsing or converting throws.
     */
    private String updateValue()
    {
        String newValue = null;
        try
        {
            final String dateString = mDate.get();
            final String timeString = mTime.get();

            final String fieldType = mSectionData.getFieldType();
            if (("date".equalsIgnoreCase(fieldType) || "dateeditable".equalsIgnoreCase(fieldType)) && !SM.isEmpty(dateString))
            {
                // The pattern is taken from the same short date instance that produced mDate, so
                // DM.convert gets the text's own pattern as its source.
                SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                String pattern = dateFormat.toPattern();

                newValue = DM.convert(dateString, pattern, getFormat());
                setValueEditableField(newValue);
            }
            else
            if ("time".equalsIgnoreCase(fieldType) || ("timeeditable".equalsIgnoreCase(fieldType) && !SM.isEmpty(timeString)))
            {
                // Parsing and reformatting with HH:mm normalises the text, so "9:05" becomes
                // "09:05".
                Date date =  new SimpleDateFormat(getFormat(), Locale.getDefault()).parse(timeString);

                newValue = new SimpleDateFormat(getFormat(), Locale.getDefault()).format(date);

                setValueEditableField(newValue);
            }

            else
            {
                // Both texts are required here. A datetime with either text empty, or a date field
                // with empty date text, writes nothing and returns null.
                if (!SM.isEmpty(dateString) && !SM.isEmpty(timeString))
                {
                    SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                    String pattern = dateFormat.toPattern();

                    // The date part is joined to the HH:mm text with one space, giving the
                    // yyyy-MM-dd HH:mm shape that getFormat expects for datetime fields.
                    newValue = DM.convert(dateString, pattern, "yyyy-MM-dd");
                    newValue += " "+ timeString;

                    setValueEditableField(newValue);
                }
            }
        }
        catch (ParseException e)
        {
            Log.d("Exception", e.getLocalizedMessage());
            // Callers get "" rather than null here, and onDateSet passes it to clamping only when
            // a limit exists.
            return "";
        }
        catch (Exception e)
        {
            Log.d("Exception", e.getLocalizedMessage());
            return "";
        }

        return newValue;
    }
}
