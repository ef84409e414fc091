/*
 * Checks whether the current time of day falls strictly between an opening time and a closing
 * time, both given as "hh:mm aa" text. It then hands the callback a list of option strings: a
 * longer list when the current time is inside the range, otherwise a short list. All the work runs
 * synchronously in the constructor.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PVTimeRangeCompare {

    private Date dateOpenTime, dateCloseTime, date;
    private Activity activity;
    private SimpleDateFormat inputParser;
    private String inputFormat = "hh:mm aa";
    private IsOpenInterface isOpenInterface;

    public interface IsOpenInterface {
        void onOpenOrNot(List<String> al);
    }

    public PVTimeRangeCompare(Activity activity, String openTime, String closTime, IsOpenInterface isOpenInterface) {
        this.activity = activity;
        this.isOpenInterface = isOpenInterface;
        inputParser = new SimpleDateFormat(inputFormat, Locale.US);
        Calendar now = Calendar.getInstance();

        // Formatting now and parsing it back keeps only the time of day on the parser's default
        // date, which makes it comparable with the parsed opening and closing times.
        date = parseDate(inputParser.format(now.getTime()));
        dateOpenTime = parseDate(openTime);
        dateCloseTime = parseDate(closTime);
        List<String> al = new ArrayList<>();
        // The bounds are exclusive, so exactly the opening time counts as outside. A closing time
        // earlier than the opening time always gives the short list. Example: with "09:00 AM" to
        // "06:00 PM" and 10:15 AM now, the long list is passed.
        if (dateOpenTime.before(date) && dateCloseTime.after(date)) {
            al.add("Select");
            al.add("2");
            al.add("4");
            al.add("6");
            al.add("8");
            al.add("10");
            al.add("24");
            al.add("48");
        } else {
            al.add("Select");
            al.add("24");
            al.add("48");
        }
        isOpenInterface.onOpenOrNot(al);
    }

    /**
     * Unparseable text becomes the epoch instead of throwing, which makes that bound earlier than
     * any parsed time.
     */
    private Date parseDate(String date) {
        try {
            return inputParser.parse(date);
        } catch (Exception e) {
            return new Date(0);
        }
    }

}
