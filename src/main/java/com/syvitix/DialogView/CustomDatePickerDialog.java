package com.syvitix.DialogView;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog for date-range screens; the caller chooses the theme through the context and
 * the spinner or calendar style through getDatePicker().
 */
public class CustomDatePickerDialog extends DatePickerDialog {

	/**
	 * monthOfYear is zero-based, as in DatePickerDialog: January is 0.
	 */
	public CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}
}
