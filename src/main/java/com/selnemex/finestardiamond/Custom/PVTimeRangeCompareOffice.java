/*
 * Reports to a callback whether the current time of day falls strictly between an opening time and
 * a closing time, both given as "hh:mm aa" text. All the work runs synchronously in the
 * constructor. Any exception during setup reports false instead of propagating.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PVTimeRangeCompareOffice {

    private Date dateOpenTime, dateCloseTime, date;
    private Activity activity;
    private SimpleDateFormat inputParser;
    private String inputFormat = "hh:mm aa";
    private IsOpenInterface isOpenInterface;

    public interface IsOpenInterface {
        void onOpenOrNot(boolean isOpen);
    }

    public PVTimeRangeCompareOffice(Activity activity, String openTime, String closTime, IsOpenInterface isOpenInterface) {
        this.activity = activity;
        this.isOpenInterface = isOpenInterface;
        try {
            inputParser = new SimpleDateFormat(inputFormat, Locale.US);
            Calendar now = Calendar.getInstance();

            // Now is round-tripped through the same format so that only the time of day is
            // compared with the parsed bounds.
            date = parseDate(inputParser.format(now.getTime()));
            dateOpenTime = parseDate(openTime);
            dateCloseTime = parseDate(closTime);
            // The bounds are exclusive, so the exact opening or closing minute reports false, as
            // does a range whose closing time is earlier than its opening time.
            if (dateOpenTime.before(date) && dateCloseTime.after(date)) {
                isOpenInterface.onOpenOrNot(true);
            } else {
                isOpenInterface.onOpenOrNot(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isOpenInterface.onOpenOrNot(false);
        }
    }

    /**
     * Unparseable text becomes the epoch date instead of failing the whole check.
     */
    private Date parseDate(String date) {
        try {
            return inputParser.parse(date);
        } catch (Exception e) {
            return new Date(0);
        }
    }

}
