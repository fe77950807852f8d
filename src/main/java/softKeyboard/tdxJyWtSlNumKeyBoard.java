/*
 * Builds a numeric soft keyboard for entering a quantity: a grid of four rows of four keys, with a
 * narrow list column on the left holding four position-fraction shortcuts. Every key and every
 * list row forwards its click to the owner view as a TDXMSG_CLICLKEYBTN notification, with the key
 * code as the first argument. For digits and the point, the key code is the character code; for
 * the other keys it is a tdxKeyBoardView constant. The constructor assembles everything, and
 * callers embed the layout returned by GetView.
 */
package softKeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;
import com.syvitix.AndroidCore.HandleMessage;

@SuppressLint("ResourceAsColor")
public class tdxJyWtSlNumKeyBoard extends View
{
	/**
	 * Every click notification, from keys and list rows alike, is sent through this view.
	 */
	private UIViewBase mOwnerView				=	null;						//接收按键通知的父视图
	public tdxButton btn1, btn2, btn3, btn4, btn5;	//顺序布局
	public tdxButton btn6, btn7, btn8, btn9, btn0;
	public tdxButton btnLShift, btnRShift;	//平移键
	public tdxButtonV2 btndel,btnCancel ;//退格、隐藏键盘
	public tdxButton btnDone;			//完成键
	public tdxButton btnPoint;			//小数点
	public tdxButton btnChg;			//"00"键
	public tdxButtonV2 btnClean;				//清空
	private float mFontSize=0;
	private LinearLayout mLayout =	null;	//键盘根布局
	private LinearLayout mLayoutRow1 =	null;	//按键行布局
	private LinearLayout mLayoutRow2 =	null;	//按键行布局
	private LinearLayout mLayoutRow3 =	null;	//按键行布局
	private LinearLayout mLayoutRow4 =	null;	//按键行布局
	private ListView mListView;
	private Context mContext;
	/**
	 * This array is parallel to mListKey: list row i shows mListStr[i] and sends mListKey[i].
	 * getCount reads only this array, so both arrays must keep the same length and order.
	 */
	private String[] mListStr = {"全仓","半仓","1/3仓","1/4仓"};
	private int[] mListKey = {tdxKeyBoardView.KEYVALUE_ALL_WAREHOUSE,tdxKeyBoardView.KEYVALUE_A_WAREHOUSE,tdxKeyBoardView.KEYVALUE_A_THIRD_WAREHOUSE,tdxKeyBoardView.KEYVALUE_A_FOUR_WAREHOUSE};
	/**
	 * Starts as a dark gray and is replaced by the theme's TxtColor when one is set. The list
	 * adapter reads it later to colour its row text.
	 */
	public int mClrtxt = 0;
	public tdxJyWtSlNumKeyBoard(Context context,UIViewBase ViewOwner)
	{
		super(context);
		// Digit keys use 1.25 times the normal font size. The confirm key uses the smaller 1.15
		// factor held in nWzFontSize.
		mFontSize = tdxAppFuncs.getInstance().GetNormalSize()*1.25f;
		float nWzFontSize = tdxAppFuncs.getInstance().GetNormalSize()*1.15f;

		mOwnerView = ViewOwner;
		mContext = context;

		mClrtxt = Color.rgb(0x26,0x26,0x26);
		int clrtxt = mClrtxt;
		int color = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		// A theme colour of 0 is treated as "not configured", so the built-in default is kept.
		if(color != 0)
		{
			clrtxt = color;
			mClrtxt = color;
		}

		// As an Android ARGB int, -1 is 0xFFFFFFFF (opaque white). The confirm key gets this
		// colour unless BtnTxtColor is configured.
		int colorBtnTxt = -1;

		color = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		if(color != 0)
		{
			colorBtnTxt = color;
		}

		// The design-unit size set here is provisional; the computed key width and height
		// overwrite it below.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int)(81 * tdxAppFuncs.getInstance().GetHRate()), (int) (58 * tdxAppFuncs.getInstance().GetHRate()));

		int nMargin = (int) (3.65f * tdxAppFuncs.getInstance().GetHRate());
		// Twelve margins are removed from the screen width and the rest is split into five
		// columns: the list column plus four key columns. For example, with a width of 1080 and
		// nMargin 4, the key width is (1080 - 48) / 5 = 206.
		int nKeyWidth = (tdxAppFuncs.getInstance().GetWidth() - nMargin*12)/5;
		// Four key rows each carry a top and a bottom margin, so eight margins are removed before
		// dividing. With a keyboard height of 800 and nMargin 4, the key height is (800 - 32) / 4
		// = 192.
		int nKeyHeight = (tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() - nMargin*8)/4;

		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);

		LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams((int)(81 * tdxAppFuncs.getInstance().GetHRate()), (int) (58 * tdxAppFuncs.getInstance().GetVRate()));
		LP_KeyBtnLong.width = (tdxAppFuncs.getInstance().GetWidth() - nKeyWidth - nMargin * 8) / 2;
		LP_KeyBtnLong.height = nKeyHeight;
		LP_KeyBtnLong.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP_KeyBtnLong.gravity = Gravity.CENTER;

		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		// The left margin adds half the width-height difference so the inner icon box comes out
		// square. With width 206, height 192 and top margin 10, left = 10 + 7 = 17, and 206 - 2*17
		// = 172 = 192 - 2*10.
		int nImageLeftMargin = nImageTopMargin+(LP_KeyBtn.width-LP_KeyBtn.height)/2;

		btn1 = new tdxButton(context);		
		btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn1.setTypeface(Typeface.DEFAULT);
		// The id doubles as the key code sent to the owner, so the digit keys send character codes
		// ('1' is 49). Renumbering these ids changes what the owner receives.
		btn1.setId('1');
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		// All key listeners delegate to OnKeyClick, so overriding that one method changes the
		// behaviour of every key.
		btn1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn2 = new tdxButton(context);
		btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.setId('2');
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn3 = new tdxButton(context);		
		btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn3.setId('3');
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn4 = new tdxButton(context);		
		btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn4.setId('4');
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn5 = new tdxButton(context);		
		btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn5.setId('5');
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn6 = new tdxButton(context);		
		btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn6.setId('6');
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn7 = new tdxButton(context);		
		btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn7.setId('7');
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn8 = new tdxButton(context);		
		btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn8.setId('8');
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn9 = new tdxButton(context);		
		btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn9.setId('9');
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btn0 = new tdxButton(context);		
		btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn0.setId('0');
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btnLShift = new tdxButton(context);
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnLShift.setId(tdxKeyBoardView.KEYVALUE_LSHIFT);
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("左移"));
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btnRShift = new tdxButton(context);
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnRShift.setId(tdxKeyBoardView.KEYVALUE_RSHIFT);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("右移"));
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});

		btndel = new tdxButtonV2(context);
		// The delete key shows an icon inset by the margins computed above instead of a text
		// caption.
		btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9",
				"btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});

		btnCancel = new tdxButtonV2(context);	
		btnCancel.setTypeface(Typeface.DEFAULT);
		// The hide key uses the same icon insets as the delete key, with its own icon resource.
		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9",
				"btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		
		btnDone = new tdxButton(context);
		btnDone.setTypeface(Typeface.DEFAULT);
		// The confirm key is the only key with its own background pair, and it uses the button
		// text colour rather than the key text colour.
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btnPoint = new tdxButton(context);
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// The point key sends the character code of '.', following the same pattern as the digit
		// keys.
		btnPoint.setId('.');
		btnPoint.setText(".");
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}		
		});
		
		btnChg = new tdxButton(context);
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// "00" is two characters and cannot be a single character code, so this key sends the
		// KEYVALUE_00 constant instead.
		btnChg.setId(tdxKeyBoardView.KEYVALUE_00);
		btnChg.setText("00");
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				OnKeyClick(v);
			}
		});

		btnClean = new tdxButtonV2(context);
		btnClean.setTypeface(Typeface.DEFAULT);
		// Unlike the delete and hide keys, the clear key is given no icon and shows a text
		// caption.
		btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnClean.setId(tdxKeyBoardView.KEYVALUE_CLEAN);
		btnClean.setText(tdxAppFuncs.getInstance().ConvertJT2FT("清空"));
		btnClean.SetTextColor(clrtxt);
		btnClean.setTextSize(mFontSize);
		btnClean.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
				
		//键盘---------------------------------------------------------------------
		mLayout = new LinearLayout(context);
		// The root layout is vertical and holds only aTopLayout, which fills it.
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
		
		// aTopLayout places the list column on the left and a vertical stack of the four key rows
		// on the right.
		LinearLayout aTopLayout = new LinearLayout(context);
		aTopLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout aTopListLayout = new LinearLayout(context);

		LinearLayout aTopKeyRowLayout = new LinearLayout(context);
		aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The list column is one key width wide and gets the same margins as a key, so it lines up
		// as a fifth column.
		LinearLayout.LayoutParams LP_TopListLayout = new LinearLayout.LayoutParams(nKeyWidth, LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LP_TopListLayout.setMargins(nMargin, nMargin, nMargin, nMargin);
		aTopLayout.addView(aTopListLayout,LP_TopListLayout);
		aTopLayout.addView(aTopKeyRowLayout,LP_TopKeyRowLayout);

		// Rows stack top to bottom in the order they are added. Within each row, the order of
		// addView calls sets the key order from left to right.
		aTopKeyRowLayout.addView(mLayoutRow1,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow2,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow3,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow4,LP_KeyBoard);

		// Resulting grid: 1 2 3 delete / 4 5 6 clear / 7 8 9 hide / 00 0 . confirm. Rows 3 and 4
		// are filled before rows 1 and 2, which has no effect on their position.
		mLayoutRow3.addView(btn7,LP_KeyBtn);
		mLayoutRow3.addView(btn8,LP_KeyBtn);
		mLayoutRow3.addView(btn9,LP_KeyBtn);
		mLayoutRow3.addView(btnCancel,LP_KeyBtn);

		mLayoutRow4.addView(btnChg,LP_KeyBtn);
		mLayoutRow4.addView(btn0,LP_KeyBtn);
		mLayoutRow4.addView(btnPoint,LP_KeyBtn);		
		mLayoutRow4.addView(btnDone,LP_KeyBtn);

		mLayout.addView(aTopLayout,LP_TopLayout);
		mLayoutRow1.addView(btn1,LP_KeyBtn);
		mLayoutRow1.addView(btn2,LP_KeyBtn);
		mLayoutRow1.addView(btn3,LP_KeyBtn);
		mLayoutRow1.addView(btndel,LP_KeyBtn);
		
		mLayoutRow2.addView(btn4,LP_KeyBtn);
		mLayoutRow2.addView(btn5,LP_KeyBtn);
		mLayoutRow2.addView(btn6,LP_KeyBtn);		
		mLayoutRow2.addView(btnClean,LP_KeyBtn);

		mListView = new ListView(context);
		// Dividers are drawn in the keyboard background colour, so the gaps between rows blend
		// with the surrounding margins. Each divider is 1 unit tall, scaled by VRate.
		mListView.setDivider(new ColorDrawable(tdxKeyBoardView.KEYBOARD_BKG));
		mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		// A transparent selector stops the ListView from drawing its own press highlight over the
		// rows.
		mListView.setSelector(android.R.color.transparent);
		mListView.setBackgroundColor(android.R.color.transparent);

		PhoneGuyKeyAdapter adapter = new PhoneGuyKeyAdapter();
		mListView.setAdapter(adapter);
		mListView.setFadingEdgeLength(0);

		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		aTopListLayout.addView(mListView,LP_List);
		// The list column is drawn with the same key background, so the four shortcuts appear to
		// sit inside one tall key.
		aTopListLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_keyboard.9"));
	}
	
	/**
	 * All keys live under mLayout, so callers must add the returned layout to their hierarchy to
	 * show the keyboard.
	 */
	public View GetView()
	{
		return mLayout;
	}
	
	/**
	 * The view id is passed as the first message argument, and the two trailing arguments are
	 * always 0.
	 */
	protected void OnKeyClick(View v)
	{
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,v.getId(),0,0);
	}

	/**
	 * Builds the rows of the shortcut list. Clicks are handled by each row's own text view rather
	 * than by a ListView item-click listener, so getItem and getItemId carry no information.
	 */
	private class PhoneGuyKeyAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mListStr.length;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// convertView is ignored, so each call builds a fresh row and no state carries over
			// from a recycled view.
			LinearLayout layout = new LinearLayout(mContext);

			tdxTextView theTextView = new tdxTextView(mContext,1);
			theTextView.SetCommboxFlag(true);
			theTextView.setGravity(Gravity.CENTER);
			// The position stored in the tag is read back on click to pick the matching key code.
			theTextView.setTag(position);

			theTextView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The tag lookup works like this: tapping the second row (position 1) sends
					// KEYVALUE_A_WAREHOUSE, the second entry of mListKey.
					Integer pos = (Integer) v.getTag();
					// Unlike OnKeyClick, this handler checks for a null owner and quietly does
					// nothing when there is none.
					if (mOwnerView != null)
					{
						mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, mListKey[pos], 0, 0);
					}
				}
			});

			// Row labels pass through ConvertJT2FT in the same way as the key captions.
			theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mListStr[position]));
			theTextView.setTextColor(mClrtxt);
			theTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.9f);
			theTextView.setTypeface(Typeface.DEFAULT);
			theTextView.setBackgroundColor(android.R.color.transparent);

			// The int cast applies to the whole difference, and integer division by 4 follows, so
			// the four rows share the column height. With a height of 800 and VRate 1, (int)(800 -
			// 14.6 - 1) = 784, and 784 / 4 = 196.
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int)(tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() -
							14.6f - 1 * tdxAppFuncs.getInstance().GetVRate())/4
			);
			LP_childlayout.setMargins((int)(0 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
			theTextView.setLayoutParams(LP_childlayout);

			layout.setBackgroundColor( android.R.color.transparent);

			layout.addView(theTextView);

			return layout;
		}
	}
}
