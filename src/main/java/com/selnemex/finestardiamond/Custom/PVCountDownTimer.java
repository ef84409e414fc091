/*
 * Works out how long remains until endTime, parsed by the given format, and hands the result to
 * the callback as two-digit strings. This happens once, from inside the constructor; nothing
 * repeats, so each instance reports a single reading. A null, empty or past endTime reports all
 * zeros as finished, while a parse error reports zeros as not finished.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class PVCountDownTimer {
    private Activity activity;
    private String endTime = "";
    private SimpleDateFormat sdf;
    private OnCountDownTimerInterface onCountDownTimerInterface;

    public PVCountDownTimer(Activity activity, String endTime, SimpleDateFormat sdf, OnCountDownTimerInterface onCountDownTimerInterface){
        this.activity = activity;
        this.endTime = endTime;
        this.sdf = sdf;
        this.onCountDownTimerInterface = onCountDownTimerInterface;

        try {
            if (endTime != null && !endTime.isEmpty()) {
                Date targetTime = sdf.parse(endTime);

                long targetTimeLong = targetTime.getTime();

                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                // getTimeInMillis is an epoch instant, so neither time zone set above changes this
                // value; only sdf's zone affects the target.
                long currentTimeLong = calendar.getTimeInMillis();

                long diffLong = targetTimeLong - currentTimeLong;

                if (diffLong > 0) {
                    // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second, each
                    // reported as "01". Days are not wrapped, so they may run past two digits.
                    int days = (int) TimeUnit.MILLISECONDS.toDays(diffLong);
                    int hours = (int) (diffLong / (1000 * 60 * 60) % 24);
                    int minutes = (int) (diffLong / (1000 * 60) % 60);
                    int seconds = (int) (diffLong / 1000) % 60;


                    onCountDownTimerInterface.OnUpdateTime(getIntegerToString(days), getIntegerToString(hours), getIntegerToString(minutes), getIntegerToString(seconds), false);
                } else {
                    onCountDownTimerInterface.OnUpdateTime("00", "00", "00", "00", true);
                }
            } else {
                onCountDownTimerInterface.OnUpdateTime("00", "00", "00", "00", true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            onCountDownTimerInterface.OnUpdateTime("00", "00", "00", "00", false);
        }
    }

    /**
     * Pads a single digit with a leading zero: 7 gives "07", and 12 stays "12".
     */
    private String getIntegerToString(int value){
        String valueString = "";
        try{
            valueString = String.valueOf(value);
        } catch (Exception ex){
            ex.printStackTrace();
        }

        if(valueString != null && !valueString.isEmpty()){
            if(valueString.length() == 1)
                return "0"+valueString;
            else
                return valueString;
        } else
            return "00";
    }

    public interface OnCountDownTimerInterface{
        public void OnUpdateTime(String days, String hours, String minutes, String seconds, Boolean isFinished);
    }
}
