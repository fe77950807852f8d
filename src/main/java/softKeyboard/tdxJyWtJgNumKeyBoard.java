/*
 * Builds an on-screen numeric keypad as a four-by-four grid of nested LinearLayouts, sized from
 * the screen width and keyboard height that tdxAppFuncs reports. The constructor creates and
 * styles each key, using colors from tdxColorSetV2 with built-in fallbacks. Each key's id doubles
 * as its key value, and every click goes to OnKeyClick. OnKeyClick forwards that id to the owning
 * UIViewBase through SendNotify, so what a key does is decided by the owner. Callers get the grid
 * from GetView, because the layout is not attached to this View itself.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxJyWtJgNumKeyBoard extends View {
	/**
	 * Receives every key press through SendNotify. It must be non-null before any key is clicked,
	 * because OnKeyClick uses it without a check.
	 */
	private UIViewBase mOwnerView = null;

	/**
	 * Vertical root that stacks the four horizontal rows; GetView returns it.
	 */
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutRow1 = null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;

	public tdxButton btn1;
	public tdxButton btn2;
	public tdxButton btn3;
	public tdxButton btn4;
	public tdxButton btn5;
	public tdxButton btn6;
	public tdxButton btn7;
	public tdxButton btn8;
	public tdxButton btn9;
	public tdxButton btn0;
	
	public tdxButton btnLShift;
	public tdxButton btnRShift;
	public tdxButtonV2 btndel;
	public tdxButtonV2 btnCancel;
	public tdxButton btnDone;
	public tdxButton btnPoint;
	public tdxButton btnChg;
	public tdxButton btnClean;

	/**
	 * Text size for most keys, set once in the constructor to 1.25 times the app's normal size;
	 * for example, 16 gives 20.
	 */
	private float mFontSize = 0;
	
	public tdxJyWtJgNumKeyBoard(Context context, UIViewBase ViewOwner) {
		super(context);

		mFontSize = tdxAppFuncs.getInstance().GetNormalSize() * (float)1.25;
		// Truncated to int and used only by the confirm key, so a normal size of 16 gives 19.
		int nWzFontSize = (int) (tdxAppFuncs.getInstance().GetNormalSize() * 1.2f);
		
		mOwnerView = ViewOwner;

		// Wrap-content parameters for each row, so a row is exactly as wide and tall as its keys
		// plus their margins.
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 每个数字的大小是81*58(高分辨率)
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams(
				(int) (81 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (58 * tdxAppFuncs.getInstance().GetVRate()));
		
		// Margin scaled by the vertical rate; for example, a rate of 1 gives (int) 3.65 = 3 pixels
		// on every side of each key.
		int nMargin = (int) (3.65f * tdxAppFuncs.getInstance().GetVRate());

		// 按屏幕宽度和键盘高度平分成4行4列
		int nKeyWidth = (tdxAppFuncs.getInstance().GetWidth()-nMargin*10)/4;
		// Each key has a margin on both sides, so a row of four uses eight margins, and the width
		// subtracts ten. For example, width 1080 with nMargin 3 gives (1080-30)/4 = 262, and
		// keyboard height 600 gives (600-24)/4 = 144.
		int nKeyHeight = (tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight()-nMargin*8)/4;
		// These values overwrite the scaled 81*58 size passed above, so only the grid-derived size
		// reaches the keys.
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		
		// This single LP_KeyBtn instance is reused for every key, so any later change to it
		// affects all keys alike.
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP_KeyBtn.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;

		// 图标按钮的特殊处理(允许上下偏移)
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		// The extra horizontal inset is half the width-height difference, so the four values cut a
		// square out of the key. Example: with 262x144 keys and a top margin of 10, left = 10+59 =
		// 69, leaving 262-138 = 124 by 144-20 = 124.
		int nImageLeftMargin = nImageTopMargin+(LP_KeyBtn.width-LP_KeyBtn.height)/2;

		int clrtxt = Color.rgb(0x26,0x26,0x26);
		int colorTxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		// A configured color of 0 counts as unset and keeps the dark gray default, so fully
		// transparent black cannot be chosen here.
		if (colorTxt != 0) {
			clrtxt = colorTxt;
		}
		
		int colorBtnTxt = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		// The confirm key's text color follows the same rule: a value of 0 falls back to opaque
		// white.
		if (colorBtnTxt == 0) {
			colorBtnTxt = 0xffffffff;
		}
		
		btn1 = new tdxButton(context);
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// The id is the character code ('1' is 49), and OnKeyClick sends it unchanged, so digit
		// keys report their character codes as key values.
		btn1.setId('1');
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		// Every key gets an identical listener that defers to OnKeyClick, so a subclass overriding
		// OnKeyClick intercepts all presses in one place.
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn2 = new tdxButton(context);
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn2.setId('2');
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn3 = new tdxButton(context);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn3.setId('3');
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn4 = new tdxButton(context);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn4.setId('4');
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn5 = new tdxButton(context);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn5.setId('5');
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn6 = new tdxButton(context);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn6.setId('6');
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn7 = new tdxButton(context);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn7.setId('7');
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn8 = new tdxButton(context);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn8.setId('8');
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn9 = new tdxButton(context);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn9.setId('9');
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btn0 = new tdxButton(context);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn0.setId('0');
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnLShift = new tdxButton(context);
		btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// Special keys use tdxKeyBoardView constants as ids instead of character codes, so the
		// owner tells them apart from digits by value alone.
		btnLShift.setId(tdxKeyBoardView.KEYVALUE_LSHIFT);
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("左移"));
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnRShift = new tdxButton(context);
		btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnRShift.setId(tdxKeyBoardView.KEYVALUE_RSHIFT);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("右移"));
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		// tdxButtonV2 takes an icon resource name plus the four icon margins computed above, in
		// addition to the normal and pressed backgrounds.
		btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9",
				"btn_keyboard_del", nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
		btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
		btndel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnCancel = new tdxButtonV2(context);
		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9",
				"btn_keyboard_hide", nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
		btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		// The confirm key has its own normal and pressed images, the separate button text color,
		// and the smaller truncated font size.
		btnDone = new tdxButton(context);
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnPoint = new tdxButton(context);
		btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// Reports 46, the character code of '.', in the same way as the digit keys.
		btnPoint.setId('.');
		btnPoint.setText(".");
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnChg = new tdxButton(context);
		btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// Labelled 00, and reports the KEYVALUE_00 constant rather than a character code.
		btnChg.setId(tdxKeyBoardView.KEYVALUE_00);
		btnChg.setText("00");
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnClean = new tdxButton(context);
		btnClean.setText(tdxAppFuncs.getInstance().ConvertJT2FT("清空"));
		btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnClean.setId(tdxKeyBoardView.KEYVALUE_CLEAN);
		btnClean.SetTextColor(clrtxt);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.setTextSize(mFontSize);
		btnClean.SetFakeBoldText(true);
		btnClean.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		mLayout = new LinearLayout(context);
		// The rows have no background of their own, so this color shows through the margin gaps
		// between keys.
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		mLayoutRow1 = new LinearLayout(context);
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow2 = new LinearLayout(context);
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow3 = new LinearLayout(context);
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow4 = new LinearLayout(context);
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);

		// Rows from top to bottom are: 1 2 3 delete; 4 5 6 clean; 7 8 9 cancel; 00 0 . done.
		// Within each row, keys appear left to right in the order they are added.
		mLayoutRow1.addView(btn1, LP_KeyBtn);
		mLayoutRow1.addView(btn2, LP_KeyBtn);
		mLayoutRow1.addView(btn3, LP_KeyBtn);
		mLayoutRow1.addView(btndel, LP_KeyBtn);

		mLayoutRow2.addView(btn4, LP_KeyBtn);
		mLayoutRow2.addView(btn5, LP_KeyBtn);
		mLayoutRow2.addView(btn6, LP_KeyBtn);
		mLayoutRow2.addView(btnClean, LP_KeyBtn);

		mLayoutRow3.addView(btn7, LP_KeyBtn);
		mLayoutRow3.addView(btn8, LP_KeyBtn);
		mLayoutRow3.addView(btn9, LP_KeyBtn);
		mLayoutRow3.addView(btnCancel, LP_KeyBtn);

		mLayoutRow4.addView(btnChg, LP_KeyBtn);
		mLayoutRow4.addView(btn0, LP_KeyBtn);
		mLayoutRow4.addView(btnPoint, LP_KeyBtn);
		mLayoutRow4.addView(btnDone, LP_KeyBtn);
		
		mLayout.addView(mLayoutRow1, LP_KeyBoard);
		mLayout.addView(mLayoutRow2, LP_KeyBoard);
		mLayout.addView(mLayoutRow3, LP_KeyBoard);
		mLayout.addView(mLayoutRow4, LP_KeyBoard);

	}

	/**
	 * Returns the root layout built in the constructor. That layout is not a child of this View,
	 * so callers must attach the returned view themselves.
	 */
	public View GetView() {
		return mLayout;
	}

	// 按钮通知
	protected void OnKeyClick(View v) {
		// Sends the clicked view's id as the first parameter and zeros for the rest, leaving all
		// handling of the key to the owner.
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}
	
}
