/*
 * Static helpers for display text. They round a number to a chosen precision, parse a movement
 * timestamp into a Calendar, and format a Calendar as a locale short date with a four-digit year
 * plus a short time.
 */
package it.isplus.isplus.fidygest;

import android.content.Context;
import android.text.TextUtils;

import com.britevo.xmlrpc.utility.DM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FidygestConversionUtils {

    /**
     * Positive decimals format with that many fraction digits in the default locale. Zero or
     * negative decimals round to a whole number, then truncate to a multiple of 10^|decimals|. For
     * example, 1234.6 with -2 rounds to 1235, integer-divides by 100 to 12, and gives 1200.
     */
    public static String getValueString(double value, int decimals) {
        String valueString = null;
        if (decimals > 0) {
            valueString = String.format("%." + decimals + "f", value);
        } else {
            final int power = (int) Math.pow(10, Math.abs(decimals));
            valueString = String.valueOf((int) (Math.round(value) / power * power));
        }
        return valueString;
    }

    /**
     * Returns null for null or empty input, and also when parsing fails, after printing the stack
     * trace.
     */
    public static Calendar fromMovementsTimestamp(String movementsTimeStamp) {
        if (TextUtils.isEmpty(movementsTimeStamp))
            return null;

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Util.DF_YYYY_MM_DD_TIME_FULL.parse(DM.toMillisFraction(movementsTimeStamp, 19)));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toShortDateTime(Context context, Calendar calendar) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        dateFormat = getFullYearDateFormat(dateFormat);

        final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        return context.getString(R.string.format_fidygest_datetime, dateFormat.format(calendar.getTime()), timeFormat.format(calendar.getTime()));
    }

    public static DateFormat getFullYearDateFormat(DateFormat dateFormat) {
        if (dateFormat instanceof SimpleDateFormat) {
            final SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateFormat;
            // Widens any run of y to four letters, so a pattern such as dd/MM/yy becomes
            // dd/MM/yyyy. The instance passed in is changed and then returned.
            final String pattern = simpleDateFormat.toPattern().replaceAll("y+", "yyyy");
            simpleDateFormat.applyPattern(pattern);
            return simpleDateFormat;
        }
        return dateFormat;
    }
}
