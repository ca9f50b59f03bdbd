/*
 * Converts dates between strings and java.util.Date with SimpleDateFormat. The string-to-string
 * path parses with one pattern and formats with another, and two helpers fix the source pattern to
 * a date or a timestamp layout. The convertTo* methods take an Object: a null or empty string
 * gives null, any other non-String is cast to Date, and a string's length picks the pattern.
 * toMillisFraction rewrites fractional seconds before the ".S" patterns parse them. An unsupported
 * length or a parse failure ends as a ClassCastException.
 */
package com.britevo.xmlrpc.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DM {
    public static String convert(String date, String from_format, String to_format) throws ParseException {
        // Empty arguments and the listed all-zero placeholder strings give null instead of
        // reaching the parser, so they never raise ParseException.
        if (SM.isEmpty(date) || SM.isEmpty(from_format) || SM.isEmpty(to_format) ||
                date.equals("0000-00-00") || date.equals("00-00-0000") || date.equals("00000000") || date.equals("000000")){
            return null;
        }

        // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
        // parse(String) reads from the start and may stop before the end, so trailing text does
        // not cause a failure.
        Date the_date = new SimpleDateFormat(from_format).parse(date);

        return convert(the_date, to_format);
    }

    public static String convert(Date date, String to_format) {
        if (date == null || SM.isEmpty(to_format)){
            return null;
        }
        // Output uses the default time zone and locale.
        String result = new SimpleDateFormat(to_format).format(date);
        return result;
    }

    public static String convertToDateString(String date, String to_format) throws ParseException {
        String from_format = "yyyy-MM-dd";
        return convert(date, from_format, to_format);
    }

    public static String convertToTimestampString(String date, String to_format) throws ParseException {
        String from_format = "yyyy-MM-dd HH:mm:ss";
        return convert(date, from_format, to_format);
    }

    /**
     * A string is read as a calendar day only, and any time of day it carries is dropped.
     */
    public static Date convertToDate(Object obj) {
        if (obj == null) return null;
        else if (obj instanceof String){

            String strsqldate = (String)obj;

            if (strsqldate.equals("")) {
                return null;
            }

            try{

                Date date = null;
                // Eight characters are read as the compact form with no separators.
                if(strsqldate.length() == 8) {
                    date = new SimpleDateFormat("yyyyMMdd").parse(strsqldate);
                } else if(strsqldate.length() < 10) {
                    throw new ClassCastException("'" + strsqldate + "' - Accepted format 'yyyyMMdd', 'yyyy-MM-dd', 'yyyyMMdd HHmmss' or 'yyyy-MM-dd HH:mm:ss'");
                } else {
                    // Ten or more characters: only the first ten are parsed, so a full "yyyy-MM-dd
                    // HH:mm:ss" value comes back as midnight of that day.
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(strsqldate.substring(0, 10));
                }

                return date;

            }catch (ParseException e){
                e.printStackTrace();
                // The checked ParseException is wrapped in an unchecked ClassCastException that
                // carries its text, so callers need no throws clause.
                throw new ClassCastException(e.toString());
            }
        } else {
            // Any non-null object that is not a String is cast, and a value that is not a Date
            // fails here with ClassCastException.
            return (Date)obj;
        }
    }

    public static Date convertToTimestamp(Object obj) {
        if (obj == null) return null;
        else if (obj instanceof String){
            String strTimestamp = (String)obj;
            if (strTimestamp.equals("")) {
                return null;
            }

            try{
                Date date = null;
                // The layout is chosen by exact length: 8, 10, 15 and 19 map to fixed patterns,
                // and longer strings are read as having a fraction after index 19.
                if(strTimestamp.length() == 8) {
                    date = new SimpleDateFormat("yyyyMMdd").parse((String)strTimestamp);
                } else if(strTimestamp.length()==10) {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse((String)strTimestamp);
                } else if(strTimestamp.length() == 15){
                    date = new SimpleDateFormat("yyyyMMdd HHmmss").parse((String)strTimestamp);
                } else if(strTimestamp.length() == 19){
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String)strTimestamp);
                } else if(strTimestamp.length() > 19){
                    // With pattern "S" the digits are read as a count of milliseconds, so ".5"
                    // alone would mean 5 ms. Normalizing it to ".500" first makes it mean 500 ms.
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").parse(toMillisFraction(strTimestamp, 19));
                } else {
                    // Lengths such as 9, 11–14 and 16–18 fall through to here.
                    throw new ClassCastException("'" + strTimestamp + "' - Accepted format 'yyyyMMdd', 'yyyy-MM-dd', 'yyyyMMdd HHmmss', 'yyyy-MM-dd HH:mm:ss' or yyyy-MM-dd HH:mm:ss.S");
                }

                return date;

            }catch (ParseException e){
                e.printStackTrace();
                throw new ClassCastException(e.toString());
            }
        } else {
            return (Date)obj;
        }
    }

    /**
     * Rewrites the fractional seconds after the dot at position dot as exactly three digits of milliseconds.
     */
    public static String toMillisFraction(String s, int dot) {
        // If there is no dot at the given index, the string comes back unchanged.
        if (s.length() <= dot || s.charAt(dot) != '.') return s;
        int end = dot + 1;
        while (end < s.length() && s.charAt(end) >= '0' && s.charAt(end) <= '9') end++;
        // A dot with no digits after it also leaves the string unchanged.
        if (end == dot + 1) return s;
        // Two zeros are padded on and the first three digits kept. For example, "12:30:45.5" with
        // dot 8 becomes "12:30:45.500", ".12" becomes ".120", and ".123456" is cut to ".123"
        // without rounding. Any text after the digits is kept.
        String digits = s.substring(dot + 1, end) + "00";
        return s.substring(0, dot + 1) + digits.substring(0, 3) + s.substring(end);
    }

    public static Date convertToTime(Object obj) {
        if (obj == null) return null;
        else if (obj instanceof String){
            String strTime = (String)obj;
            if (strTime.equals("")) {
                return null;
            }

            try{
                Date date = null;

                // Six characters are read as compact HHmmss, eight as HH:mm:ss, and longer strings
                // as having a fraction after index 8. The result falls on the epoch day because no
                // date fields are parsed.
                if(strTime.length() == 6) {
                    date = new SimpleDateFormat("HHmmss").parse(strTime);
                } else if(strTime.length() == 8){
                    date = new SimpleDateFormat("HH:mm:ss").parse(strTime);
                } else if(strTime.length() > 8){
                    date = new SimpleDateFormat("HH:mm:ss.S").parse(toMillisFraction(strTime, 8));
                } else {
                    throw new ClassCastException("'" + strTime + "' - Accepted format 'HHmmss', 'HH:mm:ss' or 'HH:mm:ss.S'");
                }

                return date;

            }catch (ParseException e){
                e.printStackTrace();
                throw new ClassCastException(e.toString());
            }
        } else {
            return (Date)obj;
        }
    }
}
