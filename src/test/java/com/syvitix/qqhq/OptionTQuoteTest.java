package com.syvitix.qqhq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

/**
 * The option T quote shows this month's strikes of the underlying, calls on the left and puts on the
 * right; the top bar's month button offers the expiry months, and another month shows its own strikes.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionTQuoteTest {
	@Test
	public void strikesOfTheChosenMonth() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "行情");
		ProgramStart.tapText(activity, "个股期权");
		String quote = texts(screen);
		// The strikes are adjacent cells, so the three must appear in this order.
		assertTrue(quote, quote.contains("|2.650|2.700|2.750|"));
		// The call price lies before the strikes and the put price after them, in cell order.
		assertTrue(quote.indexOf("0.0912") < quote.indexOf("2.650") && quote.indexOf("2.750") < quote.indexOf("0.0105"));

		Calendar next = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so +1 gives the button's text, e.g. MONTH 5 is 6月.
		ProgramStart.tapText(activity, (next.get(Calendar.MONTH) + 1) + "月");  // the month shown
		// add rolls over the year, so December plus one becomes January of the next year, and the
		// format picks that up.
		next.add(Calendar.MONTH, 1);
		// The month is zero-padded, e.g. 03月.
		String month = String.format(Locale.ROOT, "%d年%02d月", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);
		View dialog = ProgramStart.dialogs().get(0).getWindow().getDecorView();
		ProgramStart.tap(ProgramStart.findText(dialog, month).get(0));
		quote = texts(screen);
		assertTrue(quote, quote.contains("|2.700|2.800|") && !quote.contains("2.650"));
		// The button now shows the chosen month, once.
		assertEquals(1, ProgramStart.findText(screen, (next.get(Calendar.MONTH) + 1) + "月").size());
	}

	/** The T quote's cells, in screen order, each followed by "|". */
	private static String texts(View screen) {
		// The leading "|" lets "|2.650|" match even in the first cell.
		StringBuilder all = new StringBuilder("|");
		for (MyTextView t : ProgramStart.findViews(screen, MyTextView.class))
			all.append(t.getText()).append('|');
		return all.toString();
	}
}
