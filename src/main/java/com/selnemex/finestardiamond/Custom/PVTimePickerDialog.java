/*
 * Opens a 12-hour time picker for an EditText and writes the chosen time back into the field as
 * text such as "2:05 PM". The picker starts from the time already in the field, parsed as "hh:mm
 * a", or from the current time when the field is blank. The nested TimePickerDialog subclass
 * listens to the picker's changes so it can keep picks inside an optional min/max range and show
 * the current selection as the dialog title. The constructor builds and shows the dialog
 * immediately.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PVTimePickerDialog {

    EditText editText;
    Activity activity;

    public PVTimePickerDialog(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        TimePickerDialog timePickerDialog = timePickerDialog();
        timePickerDialog.show();
    }

    /**
     * Both branches build the same dialog with the same callback and differ only in the starting
     * hour and minute.
     */
    private TimePickerDialog timePickerDialog() {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (editText.getText().toString().trim().length() == 0) {
            // Create a new instance of TimePickerDialog and return it
            return new PVRange_TimePicker_Dialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    UpdateTime(hourOfDay, minute);
                }
            }, hour, minute, false);
        } else {
            try {
                // The field's text is parsed as English 12-hour time and reformatted to "HH:mm" to
                // get 24-hour values. For example, "02:30 PM" becomes "14:30", giving hour 14 and
                // minute 30. Unparseable text starts the picker at 00:00.
                SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
                SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                Date date = parseFormat.parse(editText.getText().toString().trim());
                String format = displayFormat.format(date).trim();
                String[] time = format.split(":");
                hour = Integer.parseInt(time[0]);
                minute = Integer.parseInt(time[1]);
            } catch (ParseException e) {
                e.printStackTrace();
                hour = 0;
                minute = 0;
            }

            return new PVRange_TimePicker_Dialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    UpdateTime(hourOfDay, minute);
                }
            }, hour, minute, false);
        }
    }

    /**
     * Converts a 24-hour time to 12-hour text: 0 becomes 12 AM, 12 becomes 12 PM, 13 becomes 1 PM,
     * and 9 stays 9 AM. Minutes are zero-padded and the hour is not, so 14:05 becomes "2:05 PM".
     */
    private void UpdateTime(int hours, int mins) {

        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";

        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        editText.setText(aTime);
    }

    /**
     * A TimePickerDialog that rejects picks outside the inclusive range set by setMin and setMax.
     * A rejected pick snaps the picker back to the last accepted time.
     */
    public class PVRange_TimePicker_Dialog extends TimePickerDialog {

        /**
         * With the defaults of -1 and 25, no hour from 0 to 23 falls outside the range, so nothing
         * is rejected until setMin or setMax is called.
         */
        private int minHour = -1;
        private int minMinute = -1;

        private int maxHour = 25;
        private int maxMinute = 25;

        /**
         * The last accepted time, seeded from the starting time, which out-of-range picks revert
         * to.
         */
        private int currentHour = 0;
        private int currentMinute = 0;

        private DateFormat dateFormat;
        private Calendar calendar = Calendar.getInstance();


        public PVRange_TimePicker_Dialog(Context context, OnTimeSetListener callBack,
                                         int hourOfDay, int minute, boolean is24HourView) {
            super(context, callBack, hourOfDay, minute, is24HourView);

            currentHour = hourOfDay;
            currentMinute = minute;
            // The title uses the default locale's short time format.
            dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);


            try {
                // Reads TimePickerDialog's private mTimePicker field to register this dialog as
                // its change listener. If the field is missing or inaccessible, the exception is
                // swallowed and onTimeChanged below never runs, so range checks and title updates
                // are skipped.
                final Field field = this.getClass().getSuperclass().getDeclaredField("mTimePicker");
                field.setAccessible(true);
                TimePicker timePicker = (TimePicker) field.get(this);
                timePicker.setOnTimeChangedListener(this);
            } catch (final NoSuchFieldException e) {
            } catch (final IllegalArgumentException e) {
            } catch (final IllegalAccessException e) {
            }
        }

        public void setMin(final int hour, final int minute) {
            minHour = hour;
            minMinute = minute;
        }

        public void setMax(final int hour, final int minute) {
            maxHour = hour;
            maxMinute = minute;
        }

        @Override
        public void onTimeChanged(final TimePicker view, final int hourOfDay,
                                  final int minute) {
            super.onTimeChanged(view, hourOfDay, minute);


            boolean validTime = true;

            // A pick is out of range if it is earlier than the minimum or later than the maximum.
            // Example: with a minimum of 9:00, a pick of 8:45 is rejected and the picker returns
            // to the previous accepted time.
            if (hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute))
                validTime = false;

            if (hourOfDay > maxHour || (hourOfDay == maxHour && minute > maxMinute))
                validTime = false;

            if (validTime) {
                currentHour = hourOfDay;
                currentMinute = minute;
            }

            updateTime(currentHour, currentMinute);
            updateDialogTitle(view, currentHour, currentMinute);
        }

        private void updateDialogTitle(final TimePicker timePicker,
                                       final int hourOfDay, final int minute) {
            // Only the hour and minute of the shared calendar are changed, and its date part is
            // irrelevant to the formatted title.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String title = dateFormat.format(calendar.getTime());
            setTitle(title);
        }
    }
}
