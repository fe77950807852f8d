/*
 * Builds a numeric soft keyboard out of nested LinearLayouts: a left column holding a scrolling
 * shortcut list, and a four-row key grid with digits, delete, hide, clear, ABC and a wide confirm
 * key. The constructor does all the work in order. It first picks the shortcut list from the
 * optional KBMENULIST setting, then computes key sizes from screen width and keyboard height,
 * creates and styles each button, and finally assembles the layout tree. Grid buttons and list
 * rows report presses through SendNotify on the owner view, with TDXMSG_CLICLKEYBTN and a key
 * value. Callers must display the layout returned by GetView(), not this View itself.
 */
package softKeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxPhoneGuyKeyBoard extends View
{
	/**
	 * Receiver of every key notification; it is set once in the constructor.
	 */
	private UIViewBase mOwnerView = null ;
	private LinearLayout mLayout = null ;
	/**
	 * mListStr and mListKey are parallel arrays: the label at index i sends the key value at index
	 * i, so both must keep the same length (12 here).
	 */
	private String[] mListStr  = {"600","601","000","002","300","603","688","沪指","深指",".","-","/"} ;
	private int[]    mListKey  = {tdxKeyBoardView.KEYVALUE_600,tdxKeyBoardView.KEYVALUE_601,tdxKeyBoardView.KEYVALUE_000,tdxKeyBoardView.KEYVALUE_002,tdxKeyBoardView.KEYVALUE_300,tdxKeyBoardView.KEYVALUE_603,tdxKeyBoardView.KEYVALUE_688,tdxKeyBoardView.KEYVALUE_999999,tdxKeyBoardView.KEYVALUE_399001,tdxKeyBoardView.KEYVALUE_CM,tdxKeyBoardView.KEYVALUE_DI,tdxKeyBoardView.KEYVALUE_SP} ;
	/**
	 * Parallel label/key pair (11 entries) that the adapter uses when GetMainJyDllx() returns 3.
	 */
	private String[] mListStrHK  = {"00","01","02","03","06","08","HSI","GEM",".","-","/"} ;
	private int[]    mListKeyHK  = {tdxKeyBoardView.KEYVALUE_00,tdxKeyBoardView.KEYVALUE_01,tdxKeyBoardView.KEYVALUE_02,tdxKeyBoardView.KEYVALUE_03,tdxKeyBoardView.KEYVALUE_06,tdxKeyBoardView.KEYVALUE_08,tdxKeyBoardView.KEYVALUE_HSI,tdxKeyBoardView.KEYVALUE_GEM,tdxKeyBoardView.KEYVALUE_CM,tdxKeyBoardView.KEYVALUE_DI,tdxKeyBoardView.KEYVALUE_SP} ;
	/**
	 * Parallel label/key pair (8 entries) that the adapter uses when GetMainJyDllx() returns 2.
	 */
	private String[] mListStrQH  = {"IF","TF","AG","AU","IC",".","-","/"} ;
	private int[]    mListKeyQH  = {tdxKeyBoardView.KEYVALUE_IF,tdxKeyBoardView.KEYVALUE_TF,tdxKeyBoardView.KEYVALUE_AG,tdxKeyBoardView.KEYVALUE_AU,tdxKeyBoardView.KEYVALUE_IC,tdxKeyBoardView.KEYVALUE_CM,tdxKeyBoardView.KEYVALUE_DI,tdxKeyBoardView.KEYVALUE_SP} ;

	//支持自定义的列表：沪、深..
	private String[] mZdyListStrAll  = {"600","601","000","002","300","603","688","沪指","深指",".","-","/","00","01","02","03","06","08","HSI","GEM","IF","TF","AG","AU","IC"} ;
	/**
	 * Parallel to mZdyListStrAll, entry for entry (25 each); the constructor copies the key at the
	 * same index as each matched label.
	 */
	private int[]    mZdyListKeyAll  = {tdxKeyBoardView.KEYVALUE_600,tdxKeyBoardView.KEYVALUE_601,tdxKeyBoardView.KEYVALUE_000,tdxKeyBoardView.KEYVALUE_002,tdxKeyBoardView.KEYVALUE_300,tdxKeyBoardView.KEYVALUE_603,tdxKeyBoardView.KEYVALUE_688,tdxKeyBoardView.KEYVALUE_999999,tdxKeyBoardView.KEYVALUE_399001,tdxKeyBoardView.KEYVALUE_CM,tdxKeyBoardView.KEYVALUE_DI,tdxKeyBoardView.KEYVALUE_SP,tdxKeyBoardView.KEYVALUE_00,tdxKeyBoardView.KEYVALUE_01,tdxKeyBoardView.KEYVALUE_02,tdxKeyBoardView.KEYVALUE_03,tdxKeyBoardView.KEYVALUE_06,tdxKeyBoardView.KEYVALUE_08,tdxKeyBoardView.KEYVALUE_HSI,tdxKeyBoardView.KEYVALUE_GEM,tdxKeyBoardView.KEYVALUE_IF,tdxKeyBoardView.KEYVALUE_TF,tdxKeyBoardView.KEYVALUE_AG,tdxKeyBoardView.KEYVALUE_AU,tdxKeyBoardView.KEYVALUE_IC} ;

	/**
	 * Empty by default, which makes the adapter fall back to mListStr/mListKey; it is replaced
	 * only when at least one configured entry matches.
	 */
	private String[] mZdyListStr = new String[0] ;
	private int[]    mZdyListKey = new int[0];
	/**
	 * Label color shared by the grid keys and by every row that the adapter creates.
	 */
	public int mClrtxt = 0 ;
	private float mFontLeftSide ;
	/**
	 * Pixel height of each shortcut list row, scaled from the "Height1" keyboard edge value.
	 */
	private int mSideItemHeight ;
	/**
	 * Each button's view id is the key value that OnKeyClick forwards, so the ids must stay
	 * unique.
	 */
	public tdxButton btn1;public tdxButton btn2;public tdxButton btn3;public tdxButton btn4;public tdxButton btn5;
	public tdxButton btn6;public tdxButton btn7;public tdxButton btn8;public tdxButton btn9;public tdxButton btn0;
	public tdxButton btnLShift;public tdxButton btnRShift;public tdxButtonV2 btndel;
	public tdxButtonV2 btnCancel;public tdxButton btnDone;public tdxButton btnPoint;
	public tdxButton btnChg;
	public tdxButtonV2 btnClean;
	private Context mContext;

	public tdxPhoneGuyKeyBoard(Context context,UIViewBase ViewOwner)
	{
		super(context);
		//格式：600,000,IF,...
		String mZdyMenuListStr = tdxAppFuncs.getInstance().GetQsCfgStringFrame("KBMENULIST","") ;
		// A value without any comma is ignored entirely, so even a single custom entry needs a
		// comma, e.g. "600,".
		if (!TextUtils.isEmpty(mZdyMenuListStr) && mZdyMenuListStr.contains(","))
		{
			// The limit -1 keeps trailing empty pieces; the loop below skips them anyway.
			String[] mZdyMenuListArray = mZdyMenuListStr.split(",", -1) ;
			ArrayList<String> mZdyMenuArrayListStr = new ArrayList<String>() ;
			ArrayList<Integer> mZdyMenuArrayListKey = new ArrayList<Integer>() ;
			for(int i= 0;i<mZdyMenuListArray.length;i++)
			{
				String mZdyMenuItem = mZdyMenuListArray[i] ;
				if (TextUtils.isEmpty(mZdyMenuItem))
					continue;
				// Only labels present in mZdyListStrAll are kept, and the first match wins. For
				// "600,IF,xyz" the result is labels ["600","IF"] with KEYVALUE_600 and
				// KEYVALUE_IF; "xyz" is dropped. A repeated entry is added each time it appears.
				for(int j=0;j<mZdyListStrAll.length;j++)
				{
					if (TextUtils.isEmpty(mZdyListStrAll[j]))
						continue;
					if (mZdyMenuItem.equals(mZdyListStrAll[j]))
					{
						mZdyMenuArrayListStr.add(mZdyListStrAll[j]) ;
						mZdyMenuArrayListKey.add(mZdyListKeyAll[j]) ;
						break ;
					}
				}
			}
			// If nothing matched, the custom arrays stay empty and the default list is shown.
			if (mZdyMenuArrayListStr.size()>0)
			{
				mZdyListStr = mZdyMenuArrayListStr.toArray(new String[0]) ;
				// The boxed Integer list is unboxed by hand into a primitive int array.
				int[] mZdyKeyArray = new int[mZdyMenuArrayListKey.size()] ;
				for(int i=0;i<mZdyMenuArrayListKey.size();i++)
					mZdyKeyArray[i] = mZdyMenuArrayListKey.get(i) ;
				mZdyListKey = mZdyKeyArray ;
			}
		}
		// Font1 sizes the digit labels; Font4 sizes the text keys (confirm, ABC, clear).
		float mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font1").m_fSize);
		float nWzFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize) ;
		mOwnerView = ViewOwner ;
		mContext = context;
		mClrtxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		int clrtxt = mClrtxt ;
		int colorBtnTxt = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		mFontLeftSide = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font3").m_fSize);
		mSideItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getKeyboardEdge("Height1"));
		// The 81-unit size is only a starting value; width and height are overwritten from the
		// computed key size just below.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int)(81.0f*tdxAppFuncs.getInstance().GetHRate()),(int)(81.0f*tdxAppFuncs.getInstance().GetHRate())) ;
		int nMargin = (int)(3.65f*tdxAppFuncs.getInstance().GetHRate()) ;
		// The width holds five equal columns (the shortcut list and four key columns) after twelve
		// margins. E.g. screen width 1080 and nMargin 4 gives (1080-48)/5 = 206.
		int nKeyWidth = (tdxAppFuncs.getInstance().GetWidth() - nMargin*12 )/5 ;
		// Four rows share the keyboard height after ten margins. E.g. height 800 and nMargin 4
		// gives (800-40)/4 = 190.
		int nKeyHeight = (tdxAppFuncs.getInstance().GetKeyboardHeight() - nMargin*10 )/4 ;
		LP_KeyBtn.width  = nKeyWidth ;
		LP_KeyBtn.height = nKeyHeight ;
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin) ;
		//长按钮
		LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams((int)(81.0f*tdxAppFuncs.getInstance().GetHRate()),(int)(81.0f*tdxAppFuncs.getInstance().GetVRate())) ;
		// The confirm key fills the rest of row four. With the numbers above it is (1080-206-32)/2
		// = 421 pixels wide.
		LP_KeyBtnLong.width  = (tdxAppFuncs.getInstance().GetWidth() - nKeyWidth - nMargin*8)/2 ;
		LP_KeyBtnLong.height = nKeyHeight ;
		LP_KeyBtnLong.setMargins(nMargin, nMargin, nMargin, nMargin) ;
		LP_KeyBtnLong.gravity = Gravity.CENTER;
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.50f) ;
		// The horizontal inset adds half the width/height difference so the icon sits centered on
		// a non-square key. E.g. top 10, width 206, height 190 gives 10+8 = 18.
		int nImageLeftMargin = nImageTopMargin + (LP_KeyBtn.width - LP_KeyBtn.height)/2 ;
		//1
		btn1= new tdxButton(context);
		// The two resource names are the normal and pressed backgrounds.
		btn1.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn1.setTypeface(Typeface.DEFAULT);
		// The id 49 is the character code of '1'; the digit keys use 48 to 57 for '0' to '9'.
		btn1.setId(49);
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		// Like every grid key, this button only forwards to OnKeyClick, which sends the view id.
		btn1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//2
		btn2 = new tdxButton(context);
		btn2.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.setId(50);
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//3
		btn3= new tdxButton(context);
		btn3.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn3.setId(51);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//4
		btn4= new tdxButton(context);
		btn4.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn4.setId(52);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//5
		btn5= new tdxButton(context);
		btn5.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn5.setId(53);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//6
		btn6= new tdxButton(context);
		btn6.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn6.setId(54);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//7
		btn7= new tdxButton(context);
		btn7.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn7.setId(55);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//8
		btn8= new tdxButton(context);
		btn8.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn8.setId(56);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//9
		btn9= new tdxButton(context);
		btn9.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn9.setId(57);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//0
		btn0= new tdxButton(context);
		btn0.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// The id 48 is the character code of '0'.
		btn0.setId(48);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//左移
		btnLShift = new tdxButton(context);
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btnLShift.setId(tdxKeyBoardView.KEYVALUE_LSHIFT);
		// ConvertJT2FT is applied to the Chinese labels of the text keys before display.
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("左移"));
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//右移
		btnRShift = new tdxButton(context);
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btnRShift.setId(tdxKeyBoardView.KEYVALUE_RSHIFT);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("右移"));
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//del
		btndel = new tdxButtonV2(context);
		// This variant takes an icon resource plus left, top, right and bottom insets for drawing
		// the icon inside the key.
		btndel.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//隐藏键盘
		btnCancel = new tdxButtonV2(context);
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//确定
		btnDone = new tdxButton(context);
		btnDone.setTypeface(Typeface.DEFAULT);
		// The confirm key uses its own background pair and colorBtnTxt instead of the shared label
		// color.
		btnDone.SetResName("btn_keyboard_sure.9","btn_keyboard_sure_p.9");
		btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//。
		btnPoint= new tdxButton(context);
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// The id 46 is the character code of '.'.
		btnPoint.setId(46);
		btnPoint.setText(".");
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		//左下角
		btnChg = new tdxButton(context);
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// This key sends KEYVALUE_CHGABC; how that value is handled is up to the owner view.
		btnChg.setId(tdxKeyBoardView.KEYVALUE_CHGABC);
		btnChg.setText("ABC");
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(nWzFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});

		//清除
		btnClean = new tdxButtonV2(context);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_clear",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnClean.setId(tdxKeyBoardView.KEYVALUE_CLEAN);
		btnClean.SetTextColor(clrtxt);
		btnClean.setTextSize(nWzFontSize);
		btnClean.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		// Root of the layout tree returned by GetView(). It contains a horizontal top layout,
		// which holds the list column followed by a vertical stack of the four key rows.
		mLayout = new LinearLayout(context) ;
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG) ;
		mLayout.setOrientation(LinearLayout.VERTICAL);
		//4行按键
		LinearLayout mLayoutRow1 = new LinearLayout(context) ;
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout mLayoutRow2 = new LinearLayout(context) ;
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout mLayoutRow3 = new LinearLayout(context) ;
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout mLayoutRow4 = new LinearLayout(context) ;
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout aTopLayout = new LinearLayout(context) ;
		aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout aTopListLayout = new LinearLayout(context) ;
		LinearLayout aTopKeyRowLayout = new LinearLayout(context) ;
		aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
		// The list column takes one key width, so it lines up with the grid sizing computed above.
		LinearLayout.LayoutParams LP_TopListLayout  = new LinearLayout.LayoutParams(nKeyWidth, LinearLayout.LayoutParams.MATCH_PARENT) ;
		LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
		LP_TopListLayout.setMargins(nMargin, nMargin, nMargin, nMargin);
		aTopLayout.addView(aTopListLayout,LP_TopListLayout);
		aTopLayout.addView(aTopKeyRowLayout,LP_TopKeyRowLayout);
		aTopKeyRowLayout.addView(mLayoutRow1,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow2,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow3,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow4,LP_KeyBoard);
		mLayout.addView(aTopLayout,LP_TopLayout);
		//第1行
		mLayoutRow1.addView(btn1,LP_KeyBtn);
		mLayoutRow1.addView(btn2,LP_KeyBtn);
		mLayoutRow1.addView(btn3,LP_KeyBtn);
		mLayoutRow1.addView(btndel,LP_KeyBtn);
		//第2行
		mLayoutRow2.addView(btn4,LP_KeyBtn);
		mLayoutRow2.addView(btn5,LP_KeyBtn);
		mLayoutRow2.addView(btn6,LP_KeyBtn);
		mLayoutRow2.addView(btnCancel,LP_KeyBtn);
		//第3行
		mLayoutRow3.addView(btn7,LP_KeyBtn);
		mLayoutRow3.addView(btn8,LP_KeyBtn);
		mLayoutRow3.addView(btn9,LP_KeyBtn);
		mLayoutRow3.addView(btnClean,LP_KeyBtn);
		//第4行
		mLayoutRow4.addView(btnChg,LP_KeyBtn);
		mLayoutRow4.addView(btn0,LP_KeyBtn);
		// The confirm key uses the long parameters so row four spans the same width as the rows
		// above it.
		mLayoutRow4.addView(btnDone,LP_KeyBtnLong);
		//左侧快捷列表
		ListView mListView = new ListView(context) ;
		// Divider color comes from the keyboard color set; selector and cache hint are transparent
		// so rows show the column background.
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetKeyboardColor("DivideColor")));
		mListView.setDividerHeight(1) ;
		mListView.setCacheColorHint(Color.TRANSPARENT) ;
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setBackgroundColor(Color.TRANSPARENT);
		// The adapter reads the label arrays when it builds rows, so the custom list chosen above
		// must already be set by this point.
		mListView.setAdapter(new PhoneGuyKeyAdapter()) ;
		mListView.setFadingEdgeLength(0) ;
		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
		LP_List.topMargin = (int)(1.0f * tdxAppFuncs.getInstance().GetVRate()) ;
		aTopListLayout.addView(mListView,LP_List) ;
		// The list column uses the same key background resource as the grid buttons.
		aTopListLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_keyboard.9"));
	}
	/**
	 * Returns the built layout tree, not this View; this View itself draws nothing.
	 */
	public View GetView()
	{
		return mLayout ;
	}
	/**
	 * Sends the clicked view's id as the key value, with both extra arguments set to 0.
	 */
	protected void OnKeyClick(View v)
	{
		//发送按键通知
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,v.getId(),0,0);
		return ;
	}
	/**
	 * Supplies the shortcut rows. getCount, getView and the row click handler each call
	 * GetMainJyDllx() again, so they pick the same label/key pair only while that value stays
	 * unchanged.
	 */
	private class PhoneGuyKeyAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// A value of 2 selects the QH arrays and 3 selects the HK arrays. Any other value uses
			// the custom list if it is non-empty, else the default list.
			if (tdxAppFuncs.getInstance().GetMainJyDllx() == 2)
				return mListStrQH.length;
			else if (tdxAppFuncs.getInstance().GetMainJyDllx() == 3)
				return mListStrHK.length;
			else
			{
				if (mZdyListStr != null && mZdyListStr.length>0)
					return mZdyListStr.length ;
				else
					return mListStr.length;
			}
		}

		@Override
		public Object getItem(int position)
		{
			// Rows carry no item objects; the position stored in each row's tag is what identifies
			// the key.
			return null ;
		}

		@Override
		public long getItemId(int position)
		{
			return 0 ;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A fresh row is built on every call and convertView is not reused.
			LinearLayout layout = new LinearLayout(mContext) ;
			tdxTextView theTextView = new tdxTextView(mContext,1) ;
			// SetCommboxFlag is called on each row's text view.
			theTextView.SetCommboxFlag(true) ;
			theTextView.setGravity(Gravity.CENTER) ;
			// The tag saves the position so the click handler can index the key array that matches
			// the label set.
			theTextView.setTag(position) ;
			theTextView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The tag is read back as the same position that setTag stored when the row
					// was built.
					Integer pos = (Integer)v.getTag() ;
					// Clicks are dropped quietly when no owner view is set.
					if (mOwnerView != null)
					{
						if (tdxAppFuncs.getInstance().GetMainJyDllx() == 2)
						{
							mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,
									mListKeyQH[pos],0,0);
						}
						else if (tdxAppFuncs.getInstance().GetMainJyDllx() == 3)
						{
							mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,
									mListKeyHK[pos],0,0);
						}
						else
						{
							// This repeats the getCount choice, so a position is always paired
							// with the key from the same array as its label.
							if (mZdyListStr != null && mZdyListStr.length>0)
								mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,
										mZdyListKey[pos],0,0);
							else
								mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,
										mListKey[pos],0,0);
						}
					}
				}
			});
			if (tdxAppFuncs.getInstance().GetMainJyDllx() == 2)
			{
				theTextView.setText(mListStrQH[position]);
			}
			else if (tdxAppFuncs.getInstance().GetMainJyDllx() == 3)
			{
				theTextView.setText(mListStrHK[position]);
			}
			else
			{
				// Custom labels are shown exactly as configured, while default labels go through
				// ConvertJT2FT.
				if (mZdyListStr != null && mZdyListStr.length>0)
					theTextView.setText(mZdyListStr[position]);
				else
					theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mListStr[position]));
			}
			theTextView.setTextColor(mClrtxt);
			theTextView.setTextSize(mFontLeftSide);
			theTextView.setTypeface(Typeface.DEFAULT);
			theTextView.setBackgroundColor(Color.TRANSPARENT) ;
			// Each row spans the column width at the fixed mSideItemHeight, regardless of the
			// label's text size.
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mSideItemHeight) ;
			LP_childlayout.setMargins(0,0,0,0);
			theTextView.setLayoutParams(LP_childlayout);
			layout.setBackgroundColor(Color.TRANSPARENT) ;
			layout.addView(theTextView) ;
			return layout ;
		}
		
	}
	
}
