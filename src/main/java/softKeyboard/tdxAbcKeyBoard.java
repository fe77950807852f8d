/*
 * Builds the letter keyboard once, in the constructor, as a vertical LinearLayout of four
 * horizontal rows. Every key shares one click listener that routes to OnKeyClick. GetView and
 * getViewWithSymbol both hand out that same layout and only flip which of the hide and "#+=" keys
 * is visible, so whichever was called last decides what shows. Key sizes come from the screen
 * width and the keyboard height, and each row adds up to ten key units. Aa is handled here by
 * rewriting the letter keys; every other click is forwarded to the owner view.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Letter keyboard: three QWERTY rows and a row of 123, space, hide (or "#+=" in the symbol variant)
 * and confirm. As in tdxNumKeyBoard each key's id is the code sent to the owner view; letters send
 * their character, upper case until the Aa key switches them to lower case.
 */
public class tdxAbcKeyBoard extends View
{
	/**
	 * Letters in row order: 10 + 9 + 7 = 26, which is the fixed size of mLetterBtns, so changing a
	 * row means changing that array's length too.
	 */
	private static final String[] ROWS = { "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" };

	private UIViewBase mOwnerView = null;
	private LinearLayout mLayout = null;
	/**
	 * Filled in the order of ROWS so OnKeyClick can rewrite every letter key; each entry's id
	 * tracks the character it shows.
	 */
	private tdxButton[] mLetterBtns = new tdxButton[26];
	/**
	 * Starts true to match the upper-case text of ROWS; each Aa click flips it.
	 */
	private boolean mbUpperCase = true;

	public tdxButtonV2 btnAa;
	public tdxButtonV2 btndel;
	public tdxButton btnChg;
	public tdxButton btnSpace;
	public tdxButtonV2 btnCancel;
	public tdxButton btnSymbol;
	public tdxButton btnDone;

	public tdxAbcKeyBoard(Context context, UIViewBase ViewOwner)
	{
		super(context);
		mOwnerView = ViewOwner;
		float mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font1").m_fSize);
		float nWzFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize);
		int clrtxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		int colorBtnTxt = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");

		// Ten one-unit keys and their margins fill the width; four rows and margins fill the height.
		int nMargin = (int) (tdxKeyBoardView.KEYBOARD_MARGIN * tdxAppFuncs.getInstance().GetHRate());
		// Twenty-two margins come off the width before it is split into ten key units; e.g. width
		// 1080 and margin 4 give (1080 - 88) / 10 = 99 per unit.
		int nKeyWidth = (tdxAppFuncs.getInstance().GetWidth() - nMargin * 22) / 10;
		// Ten margins come off the keyboard height before four rows share it; e.g. height 660 and
		// margin 5 give (660 - 50) / 4 = 152.
		int nKeyHeight = (tdxAppFuncs.getInstance().GetKeyboardHeight() - nMargin * 10) / 4;
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);

		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		// One listener serves every key, so all routing happens by view id in OnKeyClick.
		OnClickListener theKeyClick = new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		};

		int nLetter = 0;
		for (int nRow = 0; nRow < ROWS.length; nRow++)
		{
			LinearLayout theRow = new LinearLayout(context);
			theRow.setOrientation(LinearLayout.HORIZONTAL);
			theRow.setGravity(Gravity.CENTER_HORIZONTAL);
			// Only the last letter row gets Aa before it and delete after it, each 1.5 units, so
			// 1.5 + 7 + 1.5 fills the same ten units as the ten-letter top row.
			if (nRow == 2)
			{
				btnAa = new tdxButtonV2(context);
				btnAa.setId(tdxKeyBoardView.KEYVALUE_Aa);
				btnAa.setText("Aa");
				InitKey(btnAa, clrtxt, nWzFontSize, theKeyClick);
				theRow.addView(btnAa, KeyParams(nKeyWidth, nKeyHeight, nMargin, 1.5f));
			}
			for (int i = 0; i < ROWS[nRow].length(); i++)
			{
				tdxButton theBtn = new tdxButton(context);
				// The char widens to its character code, so Q gets id 81, and that code is what
				// the owner receives as the key value.
				theBtn.setId(ROWS[nRow].charAt(i));
				theBtn.setText(String.valueOf(ROWS[nRow].charAt(i)));
				InitKey(theBtn, clrtxt, mFontSize, theKeyClick);
				theBtn.SetFakeBoldText(true);
				theRow.addView(theBtn, KeyParams(nKeyWidth, nKeyHeight, nMargin, 1));
				mLetterBtns[nLetter++] = theBtn;
			}
			if (nRow == 2)
			{
				btndel = new tdxButtonV2(context);
				btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
				InitKey(btndel, clrtxt, mFontSize, theKeyClick);
				// The cast applies before the division: with unit 99 and height 152, (int)(148.5 -
				// 152) is -3, which halves to -1, so the left inset is one pixel less than the top
				// inset; a key wider than it is tall gets a larger left inset.
				int nLeft = nImageTopMargin + (int) (nKeyWidth * 1.5f - nKeyHeight) / 2;
				btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_del", nLeft, nImageTopMargin, nLeft, nImageTopMargin);
				theRow.addView(btndel, KeyParams(nKeyWidth, nKeyHeight, nMargin, 1.5f));
			}
			mLayout.addView(theRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		LinearLayout theRow4 = new LinearLayout(context);
		theRow4.setOrientation(LinearLayout.HORIZONTAL);
		theRow4.setGravity(Gravity.CENTER_HORIZONTAL);
		btnChg = new tdxButton(context);
		btnChg.setId(tdxKeyBoardView.KEYVALUE_CHG123);
		btnChg.setText("123");
		InitKey(btnChg, clrtxt, nWzFontSize, theKeyClick);
		btnSpace = new tdxButton(context);
		btnSpace.setId(tdxKeyBoardView.KEYVALUE_SPACE);
		btnSpace.setText(tdxAppFuncs.getInstance().ConvertJT2FT("空格"));
		InitKey(btnSpace, clrtxt, nWzFontSize, theKeyClick);
		btnCancel = new tdxButtonV2(context);
		btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL);
		InitKey(btnCancel, clrtxt, mFontSize, theKeyClick);
		// Hide is a two-unit key, so its width here is nKeyWidth * 2 + nMargin * 2, the same value
		// KeyParams gives for two units; e.g. 198 + 8 = 206.
		int nLeft = nImageTopMargin + (nKeyWidth * 2 + nMargin * 2 - nKeyHeight) / 2;
		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_hide", nLeft, nImageTopMargin, nLeft, nImageTopMargin);
		btnSymbol = new tdxButton(context);
		btnSymbol.setId(tdxKeyBoardView.KEYVALUE_CHGSYMBOL);
		btnSymbol.setText("#+=");
		InitKey(btnSymbol, clrtxt, nWzFontSize, theKeyClick);
		// Starts hidden so that row four sums to 2 + 4 + 2 + 2 = 10 units; the symbol variant
		// swaps it with the hide key, which keeps the same total.
		btnSymbol.setVisibility(View.GONE);
		btnDone = new tdxButton(context);
		btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		InitKey(btnDone, colorBtnTxt, nWzFontSize, theKeyClick);
		// Confirm overrides the plain background that InitKey set with its own pair, and keeps the
		// BtnTxtColor text color passed just above.
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		theRow4.addView(btnChg, KeyParams(nKeyWidth, nKeyHeight, nMargin, 2));
		theRow4.addView(btnSpace, KeyParams(nKeyWidth, nKeyHeight, nMargin, 4));
		theRow4.addView(btnCancel, KeyParams(nKeyWidth, nKeyHeight, nMargin, 2));
		theRow4.addView(btnSymbol, KeyParams(nKeyWidth, nKeyHeight, nMargin, 2));
		theRow4.addView(btnDone, KeyParams(nKeyWidth, nKeyHeight, nMargin, 2));
		mLayout.addView(theRow4, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Gives each key the default typeface and the plain key background; callers may override these
	 * afterwards, as delete, hide and confirm do.
	 */
	private void InitKey(tdxButton theBtn, int nTxtColor, float fSize, OnClickListener l)
	{
		theBtn.setTypeface(Typeface.DEFAULT);
		theBtn.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		theBtn.SetTextColor(nTxtColor);
		theBtn.setTextSize(fSize);
		theBtn.setOnClickListener(l);
	}

	/** A key nUnits keys wide, which also spans the margins between those keys. */
	private LinearLayout.LayoutParams KeyParams(int nKeyWidth, int nKeyHeight, int nMargin, float nUnits)
	{
		// Adding two margins per extra unit lines multi-unit keys up with the one-unit keys in
		// other rows: with unit 99 and margin 4, 2 units give 206, and 1.5 units give 148.5 + 4 =
		// 152.5, truncated to 152.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int) (nKeyWidth * nUnits + nMargin * 2 * (nUnits - 1)), nKeyHeight);
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP_KeyBtn.gravity = Gravity.CENTER;
		return LP_KeyBtn;
	}

	public View GetView()
	{
		// Both variants share mLayout, so visibility is reset here in case getViewWithSymbol ran
		// last.
		btnSymbol.setVisibility(View.GONE);
		btnCancel.setVisibility(View.VISIBLE);
		return mLayout;
	}

	/** Same keyboard with the hide key replaced by "#+=", which opens the symbol keyboard. */
	public View getViewWithSymbol()
	{
		btnCancel.setVisibility(View.GONE);
		btnSymbol.setVisibility(View.VISIBLE);
		return mLayout;
	}

	/** Aa switches the letters' case here; every other key goes to the owner view. */
	protected void OnKeyClick(View v)
	{
		if (v.getId() == tdxKeyBoardView.KEYVALUE_Aa)
		{
			// Aa never reaches the owner. The flip updates both text and id so that the next
			// letter click sends the code of the shown character; e.g. Q (81) becomes q (113).
			mbUpperCase = !mbUpperCase;
			for (tdxButton theBtn : mLetterBtns)
			{
				// Reads the key's current text rather than ROWS, so repeated toggles alternate
				// between the two cases.
				char ch = theBtn.getText().charAt(0);
				ch = mbUpperCase ? Character.toUpperCase(ch) : Character.toLowerCase(ch);
				theBtn.setId(ch);
				theBtn.setText(String.valueOf(ch));
			}
			return;
		}
		// Every other key, including delete, hide, 123, "#+=" and confirm, sends its id as the
		// first value of the notify.
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}
}
