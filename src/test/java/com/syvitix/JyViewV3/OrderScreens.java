package com.syvitix.JyViewV3;

import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxButton;

import java.util.ArrayList;
import java.util.List;

/** The steps that the order screens' tests share: the code box, the order sent and answered, the texts shown. */
public final class OrderScreens {
	/** The text of a buy or a sell screen's order button. */
	public static final String ORDER_BUTTON = "买入|卖出";

	private OrderScreens() {
	}

	/** The code field (the screen's index-th text) tapped: the code box that it opens. */
	public static View codeBox(View screen, int index) {
		// The index picks the code field on screens where it is not the first tdxZdyTextView.
		ProgramStart.tap(ProgramStart.findViews(screen, tdxZdyTextView.class).get(index));
		// The box that the tap opened is the latest dialog.
		return ProgramStart.lastDialog();
	}

	/** The code field (the screen's first text) tapped: the code box that it opens. */
	public static View codeBox(View screen) {
		return codeBox(screen, 0);
	}

	/** A code typed into the code box's search field and entered. */
	public static void enter(View box, String code) {
		ProgramStart.findViews(box, EditText.class).get(0).setText(code);
		ProgramStart.tap(ProgramStart.findText(box, "进入").get(0));
	}

	/** The code typed into the code box that a tap on the code field opens, and entered. */
	public static void chooseCode(View screen, String code) {
		enter(codeBox(screen), code);
	}

	/** The screen's button whose text matches text (ORDER_BUTTON: 买入 or 卖出). */
	public static tdxButton button(View screen, String text) {
		// The text is matched as a whole regular expression: ORDER_BUTTON finds either button, and
		// plain text must hold no regex characters. If nothing matches, get() throws.
		return ProgramStart.findViews(screen, tdxButton.class).stream()
				.filter(b -> b.getText().toString().matches(text)).findFirst().get();
	}

	/** Price and quantity given and the button (its text) tapped. */
	public static void send(View screen, String button, String price, String quantity) {
		// Edit text 0 must be the price and 1 the quantity on every screen that uses this.
		ProgramStart.editTexts(screen).get(0).setText(price);
		ProgramStart.editTexts(screen).get(1).setText(quantity);
		ProgramStart.tap(button(screen, button));
	}

	/**
	 * Price and quantity given and the button (its text) tapped. Confirmed: the confirmation confirmed, the
	 * server's answer shown, or null where no box opens. Not confirmed: the message that the screen shows, or
	 * where no box opens, its toast.
	 */
	public static String order(View screen, String button, String price, String quantity, boolean confirmed) {
		// A dialog opened by send() shows as a higher count, and only then is there a box to
		// answer.
		int before = ProgramStart.dialogs().size();
		send(screen, button, price, quantity);
		// When no box opens, the screen stopped the order itself. Confirmed callers get null and
		// read the toast themselves.
		if (ProgramStart.dialogs().size() == before)
			return confirmed ? null : ProgramStart.lastToast();
		// Left unconfirmed, the open box's own message is what answer() returns.
		if (confirmed)
			ProgramStart.confirmMessageBox();
		return answer();
	}

	/** Price and quantity given, the order button tapped and confirmed: the server's answer shown. */
	public static String order(View screen, String price, String quantity) {
		return order(screen, ORDER_BUTTON, price, quantity, true);
	}

	/** The text of the latest message box, the box closed. */
	public static String answer() {
		// The text is read before the box is closed.
		String answer = ProgramStart.lastMessage();
		ProgramStart.closeMessageBox();
		return answer;
	}

	/** The texts of the screen's tdxZdyTextViews, in screen order. */
	public static List<String> texts(View screen) {
		List<String> all = new ArrayList<>();
		for (tdxZdyTextView text : ProgramStart.findViews(screen, tdxZdyTextView.class))
			all.add(text.getText());
		return all;
	}
}
