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

/**
 * PVDatePickerDialog for one end of a date range: edtDate is picked, edtOther holds the other
 * end, and type ("From" or "To") tells which end edtDate is, so that From can't pass To nor To
 * fall before From. Both fields hold yyyy-MMM-dd, the format MyBidFragment writes and sends.
 */
@SuppressLint("SimpleDateFormat")
public class PVRangeDatePickerDialog {

	private Activity activity;
	private EditText edtDate, edtOther;
	private String type;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd");

	// The picker is shown as soon as this object is built.
	public PVRangeDatePickerDialog(Activity activity, EditText edtDate, EditText edtOther, String type) {
		this.activity = activity;
		this.edtDate = edtDate;
		this.edtOther = edtOther;
		this.type = type;

		picker().show();
	}

	private DatePickerDialog picker() {
		final Calendar c = Calendar.getInstance();
		Date date = parse(edtDate);
		if (date != null)
			c.setTime(date);

		final DatePickerDialog dialog_dp = new DatePickerDialog(activity, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		Date other = parse(edtOther);
		if (other != null) {
			if (type.equalsIgnoreCase("From"))
				dialog_dp.getDatePicker().setMaxDate(other.getTime());
			else
				dialog_dp.getDatePicker().setMinDate(other.getTime());
		}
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

	// An empty field or one not in the field format gives null.
	private Date parse(EditText edt) {
		try {
			return simpleDateFormat.parse(edt.getText().toString().trim());
		} catch (Exception e) {
			return null;
		}
	}
}
