/*
 * Shows a date picker that starts on a default date parsed from a slash-separated string, or on
 * today when that string is missing or any field is invalid. The chosen date is formatted with the
 * caller's format, or yyyy/MM/dd when none is given, and passed to the callback.
 */
package com.dravitro.news.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Picker {
	/**
	 * Show date picker dialog
	 * 
	 * @param defDate
	 *            yyyy/MM/dd ใจสามารถละไว้ เหลือแค่ yy/M/d ได้นะครับ
	 * @param resultDateFormat
	 *            รูปแบบของผลลัพธ์
	 *            ปกติ คือ yyyy/MM/dd น่ะครับ
	 * @param pickerCallback
	 *            ถ้าเรียบร้อยแล้ว pickerCallback.done() จะถูกทำนะครับ
	 * @param style
	 *            ชื่อ style ของ DatePickerDialog
	 * */
	public static final void showDatePickerDialog(Context context,
			String defDate, final String resultDateFormat,
			final PickerCallback pickerCallback, String style) {
		// The picker reports a zero-based month, which Calendar.set also expects, so picking 31
		// December 2015 yields "2015/12/31" with the default format.
		DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month,
					int dayOfMonth) {
				Calendar c = Calendar.getInstance();
				c.set(year, month, dayOfMonth);
				String format = Picker.isNullOrEmpty(resultDateFormat) ? "yyyy/MM/dd"
						: resultDateFormat;
				pickerCallback.done(DateFormat.format(format, c).toString());
			}
		};

		// 2015/12/31
		int year, month, day;
		// -1 marks a field that has not been parsed successfully.
		year = month = day = -1;
		if (!isNullOrEmpty(defDate)) {
			// Splits on "/"; a string with fewer than three parts leaves all fields at -1.
			String[] arr = defDate.split("\\/");
			if (arr.length >= 3) {
				// arr[0] = 2015
				if (arr[0].matches("^(\\d{4}|\\d{2})$")) {
					year = Integer.parseInt(arr[0]);
					if (0 <= year && year < 100)
						year += 2000;
				}

				Pattern patt = Pattern.compile("^\\d{1,2}$");
				// arr[1] = 12
				Matcher m = patt.matcher(arr[1]);
				if (m.matches()) {
					// Converts months 1 to 12 into the zero-based Calendar range, so "12" becomes
					// 11, and anything outside that range becomes -1.
					month = Integer.parseInt(arr[1]);
					if (1 <= month && month <= 12)
						month--;
					else
						month = -1;
				}
				// arr[2] = 31
				m = patt.matcher(arr[2]);
				if (m.matches()) {
					day = Integer.parseInt(arr[2]);
					// The day is checked only against 1 to 31, not against the month, so
					// "2015/2/31" is passed to the dialog as is.
					if (!(1 <= day && day <= 31))
						day = -1;
				}
			}
		}
		// ถ้า ค่า default มีค่า ที่ไม่ถูกต้อง
		if (year < 0 || month < 0 || day < 0) {
			Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}

		// Looks up a style resource by name; 0 means no style was given or none was found, and
		// then the dialog's default theme is used.
		int styleID = getStyleID(context, style);
		if (styleID != 0) {
			(new DatePickerDialog(context, styleID, dateSetListener, year,
					month, day)).show();
		} else {
			(new DatePickerDialog(context, dateSetListener, year, month, day))
					.show();
		}
	}

	/**
	 * แสดงผลเวลาที่ผ่านเลือก เสร็จแล้ว
	 * 
	 * @param result
	 *            มีค่าเท่ากับที่ selected โดยยึดตาม resultDateFormat ถ้า
	 *            resultDateFormat null จะยึดตาม yyyy/MM/dd
	 * */
	public interface PickerCallback {
		public void done(String result);
	}

	public static final boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static final int getStyleID(Context context, String style) {
		if (!isNullOrEmpty(style))
			return context.getResources().getIdentifier(style, "style",
					context.getPackageName());
		return 0;
	}
}
