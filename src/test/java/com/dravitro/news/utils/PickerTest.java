/*
 * Checks the date picker helper: it presets the given date, hands back the chosen date in the
 * result format, and falls back to today for a bad date.
 */
package com.dravitro.news.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private String result;

	/** Shows the picker for defDate and hands back the date it presets. */
	private String choose(String defDate, String resultDateFormat) {
		// Pressing OK at once returns the preset date unchanged through the callback.
		Picker.showDatePickerDialog(activity, defDate, resultDateFormat, new Picker.PickerCallback() {
			@Override
			public void done(String chosen) {
				result = chosen;
			}
		}, null);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		return result;
	}

	@Test
	public void presetsTheGivenDateAndHandsBackTheChosenOneInTheResultFormat() {
		assertEquals("2015/12/31", choose("2015/12/31", null));
		// A short year, month and day, as in the second case, reads as a full date and comes back
		// day-first in the given format. A null format keeps the year-first slash form.
		assertEquals("05.01.2015", choose("15/1/5", "dd.MM.yyyy"));
	}

	@Test
	public void badDatesFallBackToToday() {
		String today = DateFormat.format("yyyy/MM/dd", new Date()).toString();
		// Month 13 is rejected rather than rolled over, and an empty result format also gives the
		// year-first slash form.
		assertEquals(today, choose("2015/13/31", null));
		assertEquals(today, choose("not a date", ""));
	}
}
