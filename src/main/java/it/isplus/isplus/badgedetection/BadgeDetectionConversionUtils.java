/*
 * Converts between server movement timestamps, Calendar values and locale-formatted text for badge
 * detection. fromMovementTimestamp and toMovementTimestamp share one millisecond-precision format.
 * The short date helpers pass the locale SHORT date format through getFullYearDateFormat so that
 * years print with four digits. toSinceString builds a localized elapsed time from plural
 * resources.
 */
package it.isplus.isplus.badgedetection;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.britevo.xmlrpc.utility.DM;

import it.isplus.isplus.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class BadgeDetectionConversionUtils {

    /**
     * SimpleDateFormat is not thread-safe, and this single static instance is shared by every
     * caller. Concurrent parse or format calls need external synchronization. The fraction is in
     * milliseconds: a server timestamp's six digits go through DM.toMillisFraction before parse.
     */
    private static final SimpleDateFormat DF_YYYY_MM_DD_TIME_FULL =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    @Nullable
    public static Calendar fromMovementTimestamp(@Nullable String timestamp) {
        // Null or empty input and any parse failure give null instead of an exception, so callers
        // must handle a missing time.
        if (TextUtils.isEmpty(timestamp))
            return null;

        Calendar datetime = Calendar.getInstance();
        try {
            datetime.setTimeInMillis(DF_YYYY_MM_DD_TIME_FULL.parse(DM.toMillisFraction(timestamp, 19)).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return datetime;
    }

    @NonNull
    public static String toMovementTimestamp(@NonNull Calendar datetime) {
        // The output keeps milliseconds; for example, a time of 8:05:03.250 ends in 08:05:03.250.
        return DF_YYYY_MM_DD_TIME_FULL.format(datetime.getTime());
    }

    @NonNull
    public static String toShortDateTime(@NonNull Context context, @NonNull Calendar datetime) {
        return context.getString(R.string.format_badgedetection_detection_detail_movement_date,
                getFullYearDateFormat(DateFormat.getDateInstance(DateFormat.SHORT))
                        .format(datetime.getTime()),
                DateFormat.getTimeInstance(DateFormat.SHORT).format(datetime.getTime()));
    }

    @NonNull
    public static String toShortDateTimeWithSeconds(@NonNull Context context,
                                                    @NonNull Calendar datetime) {
        // Same as toShortDateTime, but with the MEDIUM time style, which in common locales adds
        // seconds.
        return context.getString(R.string.format_badgedetection_detection_detail_movement_date,
                getFullYearDateFormat(DateFormat.getDateInstance(DateFormat.SHORT))
                        .format(datetime.getTime()),
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(datetime.getTime()));
    }

    @NonNull
    public static String toShortDate(@NonNull Calendar datetime) {
        return getFullYearDateFormat(DateFormat.getDateInstance(DateFormat.SHORT)).format(datetime.getTime());
    }

    @NonNull
    public static String toShortTime(@NonNull Calendar datetime) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(datetime.getTime());
    }

    @NonNull
    public static String toLongTime(@NonNull Calendar datetime) {
        return DateFormat.getTimeInstance(DateFormat.MEDIUM).format(datetime.getTime());
    }

    @NonNull
    public static String toSinceString(@NonNull Context context, @NonNull Calendar startDatetime) {
        Calendar endDatetime = Calendar.getInstance();

        // Splits the elapsed time into whole hours, then minutes, then seconds of what remains.
        // For example, 3,725,000 ms gives 1 h, the remaining 125,000 ms give 2 min, and the
        // remaining 5,000 ms give 5 s. Hours are not folded into days.
        long millis = endDatetime.getTimeInMillis() - startDatetime.getTimeInMillis();
        long hour = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hour);
        long minute = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minute);
        long second = TimeUnit.MILLISECONDS.toSeconds(millis);

        String time = "";
        Resources res = context.getResources();

        // The hour and minute parts appear only when they are positive, while seconds are always
        // added, so a 40 ms gap still reads as 0 seconds.
        if (hour > 0) {
            // The count is cast to int only to pick the plural form; the long value is what gets
            // printed.
            time += res.getQuantityString(R.plurals.plural_badgedetection_since_hours, (int) hour, hour) + " ";
        }

        if (minute > 0) {
            time += res.getQuantityString(R.plurals.plural_badgedetection_since_minutes, (int) minute, minute) + " ";
        }

        time += res.getQuantityString(R.plurals.plural_badgedetection_since_seconds, (int) second, second);

        return res.getString(R.string.alert_badgedetection_time_ago, time);
    }

    @NonNull
    public static DateFormat getFullYearDateFormat(@NonNull DateFormat df) {
        // Only a SimpleDateFormat exposes its pattern; any other DateFormat comes back unchanged.
        if (df instanceof SimpleDateFormat) {
            SimpleDateFormat sdf = (SimpleDateFormat) df;
            String pattern = sdf.toPattern();
            //ogni campo anno viene esteso a quattro cifre
            pattern = pattern.replaceAll("y+","yyyy");
            // The new pattern is applied to the passed instance itself, which is then returned.
            sdf.applyPattern(pattern);
            return sdf;
        } else {
            return df;
        }
    }
}
