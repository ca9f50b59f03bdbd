/*
 * Checks every time change against the bounds set through setMin and setMax. A time outside them
 * is pushed back onto the bound it crossed, and that bound's message is shown if one was set.
 * currentHour and currentMinute keep the last accepted time. With neither setter called, the
 * defaults put no hour from 0 to 23 out of range.
 */
package it.isplus.isplus.utility;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;
import android.widget.Toast;

/**
 * A time picker that keeps the chosen time inside [min, max]: a time outside the range is put back
 * to the nearest bound, with the bound's message shown as a toast.
 */
public class RangeTimePickerDialog extends TimePickerDialog {

    private int minHour = -1;
    private int minMinute = -1;
    private int maxHour = 25;
    private int maxMinute = 25;

    private String minMsg;
    private String maxMsg;

    private int currentHour;
    private int currentMinute;

    private final Context mContext;
    /**
     * True while updateTime runs, because moving the picker calls onTimeChanged again.
     */
    private boolean clamping = false;

    public RangeTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
        mContext = context;
        currentHour = hourOfDay;
        currentMinute = minute;
    }

    public void setMin(int hour, int minute) {
        minHour = hour;
        minMinute = minute;
    }

    public void setMax(int hour, int minute) {
        maxHour = hour;
        maxMinute = minute;
    }

    public void setMinMsg(String minMsg) {
        this.minMsg = minMsg;
    }

    public void setMaxMsg(String maxMsg) {
        this.maxMsg = maxMsg;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (clamping) return;

        boolean validTime = true;
        String msg = null;
        // Example: with a minimum of 9:30, choosing 9:15 fails here and the picker is set back to
        // 9:30.
        if (hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute)) {
            validTime = false;
            msg = minMsg;
            currentHour = minHour;
            currentMinute = minMinute;
        }
        // This is checked after the minimum, so if both bounds are crossed, the maximum and its
        // message win.
        if (hourOfDay > maxHour || (hourOfDay == maxHour && minute > maxMinute)) {
            validTime = false;
            msg = maxMsg;
            currentHour = maxHour;
            currentMinute = maxMinute;
        }

        if (validTime) {
            currentHour = hourOfDay;
            currentMinute = minute;
        }
        else {
            // The flag makes the nested onTimeChanged that updateTime triggers return at once,
            // leaving the stored time and the toast to this call.
            clamping = true;
            updateTime(currentHour, currentMinute);
            clamping = false;
            // With a null message the time is clamped without a toast.
            if (msg != null) Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
