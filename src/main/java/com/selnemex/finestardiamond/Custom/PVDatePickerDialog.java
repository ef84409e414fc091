/*
 * Shows a date picker as soon as it is constructed and writes the chosen date into the given
 * EditText as yyyy/MM/dd. picker() opens the dialog on the date already in the field when that
 * text parses, and otherwise on today. It then blocks days before today and writes the result only
 * from its Ok button. convertDateFormat turns the stored text into day/month/year parts for that
 * step.
 */
package com.selnemex.finestardiamond.Custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint({"SimpleDateFormat","DefaultLocale"})
public class PVDatePickerDialog {

	private Activity activity;
	private EditText edtDate;
	// One format both reads the field's existing text and writes the chosen date, so a date
	// written by Ok can be read back on the next open; Locale.US keeps the digits ASCII.
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);


	public PVDatePickerDialog(Activity activity, EditText edtDate) {
		this.activity = activity;
		this.edtDate = edtDate;

		picker().show();
	}

	@SuppressWarnings("deprecation")
	public DatePickerDialog picker() {

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		
	
		// Starting values are today's; they are replaced only when the field has text.
		if(getEdtVal(edtDate).length() != 0)
		{			
			String strExp = edtDate.getText().toString().trim();
			strExp = convertDateFormat(strExp);
			
			// convertDateFormat returns "" when the text does not parse, giving an empty array so
			// the picker opens on today.
			String[] arr = strExp.length() == 0 ? new String[0] : strExp.split("/");
					
			for (int i = 0; i < arr.length; i++) {				
				
			if(i == 0)
				mDay = Integer.valueOf(arr[i]);						
			// After conversion the order is day, month, year. Calendar months count from 0, so a
			// month field of 07 becomes 6.
			if(i == 1)
				mMonth = Integer.valueOf(arr[i]) - 1;						
			if(i == 2)
				mYear = Integer.valueOf(arr[i]);
			}
			

			// No date-set listener is given; the field changes only through the Ok button below.
			final DatePickerDialog dialog_dp = new DatePickerDialog(activity, null, mYear, mMonth, mDay);
			// The minimum is one second before now, so today can still be picked while earlier
			// days cannot.
			dialog_dp.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					DatePicker datePicker = dialog_dp.getDatePicker();
					Calendar calendar = Calendar.getInstance();
					// set() changes only the date fields, and only the date part is formatted back
					// into the field.
					calendar.set(datePicker.getYear(),
							datePicker.getMonth(),
							datePicker.getDayOfMonth());
					edtDate.setText(simpleDateFormat.format(calendar.getTime()));
					dialog.dismiss();

				}
			});
			dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			return dialog_dp;
		}
		else
		{
			// Same dialog as above, opened on today's date.
			final DatePickerDialog dialog_dp = new DatePickerDialog(activity, null, mYear, mMonth, mDay);
			dialog_dp.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					DatePicker datePicker = dialog_dp.getDatePicker();
					Calendar calendar = Calendar.getInstance();
					calendar.set(datePicker.getYear(),
							datePicker.getMonth(),
							datePicker.getDayOfMonth());
					edtDate.setText(simpleDateFormat.format(calendar.getTime()));
					dialog.dismiss();

				}
			});
			dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			return dialog_dp;
		}	
	}

	// Parses with the shared yyyy/MM/dd format and returns the same date as dd/MM/yyyy; empty or
	// unparsable input gives "", and a parse failure prints its stack trace.
	public String convertDateFormat(String strDate) {
		if (strDate.length() != 0) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				Date convertDate = simpleDateFormat.parse(strDate);
				return dateFormat.format(convertDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}


	public String getEdtVal(EditText edt) {
		return edt.getText().toString().trim();
	}
}
