/*
 * Builds a numeric entry keypad out of nested LinearLayouts and reports every key press to the
 * owning UIViewBase. The constructor creates the buttons, sizes them from the screen width and the
 * keyboard height, and assembles the layout tree. Callers then take that tree from GetView. On the
 * left is a column holding a ListView of four shortcut entries. On the right are two rows of
 * digits plus delete and clean, then rows 7-8-9 and 00-0-point with a confirm key beside them
 * spanning both rows. Each button's click calls OnKeyClick, which sends the button's id as the key
 * code, while list rows send the parallel entry of mListKey.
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

/**
 * The View base class is not where the keys appear: everything is built into the separate mLayout
 * tree, and only that tree holds the buttons.
 */
@SuppressLint("ResourceAsColor")
public class tdxQuickJySellNumKeyBoard extends View {
	/**
	 * Public so the owner can reach individual keys; each is created once in the constructor and
	 * its id doubles as the key code sent on click.
	 */
	public tdxButton btn1 = null ;
	public tdxButton btn2 = null ;
	public tdxButton btn3 = null ;
	public tdxButton btn4 = null ;
	public tdxButton btn5 = null ;
	public tdxButton btn6 = null ;
	public tdxButton btn7 = null ;
	public tdxButton btn8 = null ;
	public tdxButton btn9 = null ;
	public tdxButton btn0 = null ;
	public tdxButton btnLShift = null ;
	public tdxButton btnRShift = null ;
	public tdxButtonV2 btndel = null ;
	public tdxButtonV2 btnCancel = null ;
	public tdxButton btnDone = null ;
	public tdxButton btnPoint = null ;
	public tdxButton btnChg = null ;
	public tdxButtonV2 btnClean = null ;
	
	/**
	 * Receiver of all key notifications; OnKeyClick dereferences it without a null check, so it
	 * must be non-null whenever a key can be pressed.
	 */
	private UIViewBase mOwnerView = null ;
	/**
	 * Digit and most key text size, set to 1.35 times the platform normal size in the constructor.
	 */
	private float mFontSize = 0 ;
	private Context mContext ;

	/**
	 * Root of the keypad tree returned by GetView; the row layouts below are filled in the
	 * constructor and never replaced.
	 */
	private LinearLayout mLayout = null ;
	private LinearLayout mLayoutRow1 = null ;
	private LinearLayout mLayoutRow2 = null ;
	private LinearLayout mLayoutRow3 = null ;
	private LinearLayout mLayoutRow4 = null ;
	
	/**
	 * Left column list; its rows come from PhoneGuyKeyAdapter, which reads mListStr and mListKey
	 * by index.
	 */
	private ListView mListView ;
	// Position shortcuts shown in the side list, with the key codes they send
	private String[] mListStr = new String[]{ "\u5168\u4ed3" , "\u534a\u4ed3" ,"1/3\u4ed3", "1/4\u4ed3" } ;
	/**
	 * Parallel to mListStr by index, so both arrays must keep the same length and order or a row
	 * would send the wrong code or index out of bounds.
	 */
	private int[] mListKey = new int[]{ tdxKeyBoardView.KEYVALUE_ALL_WAREHOUSE, tdxKeyBoardView.KEYVALUE_A_WAREHOUSE, tdxKeyBoardView.KEYVALUE_A_THIRD_WAREHOUSE, tdxKeyBoardView.KEYVALUE_A_FOUR_WAREHOUSE } ;
	
	/**
	 * Text colour read by the adapter each time it builds a row, so rows created after a change
	 * pick up the new value.
	 */
	public int mClrtxt = 0 ;
	/**
	 * Builds every key and layout eagerly, so GetView is usable as soon as construction returns.
	 */
	public tdxQuickJySellNumKeyBoard( Context context, UIViewBase ViewOwner ) {
		super( context );
		mFontSize = tdxAppFuncs.getInstance().GetNormalSize() * 1.35f ;
		float nWzFontSize = tdxAppFuncs.getInstance().GetNormalSize() * 1.15f ;
		mOwnerView = ViewOwner ;
		mContext = context ;
		mClrtxt = Color.rgb(38, 38, 38) ;
		// A theme value of 0 is treated as "not configured", so the default dark grey stays and
		// the same value is kept in mClrtxt for the list rows.
		int clrtxt = mClrtxt;
		int cdclr = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		if (cdclr != 0) {
			clrtxt = cdclr;
			mClrtxt = clrtxt;
		}
		// Confirm-key text colour; again 0 means unset and falls back to opaque white.
		int clrtxt1 = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		if (clrtxt1 == 0) {
			clrtxt1 = 0xffffffff;
		}
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams( (int)( 81 * tdxAppFuncs.getInstance().GetHRate() ) , (int)( 58 * tdxAppFuncs.getInstance().GetHRate() ) ) ;
		int nMargin = (int) ( 3.65f * tdxAppFuncs.getInstance().GetHRate());
		// Width splits the screen into five equal columns (the list column plus four key columns)
		// after reserving twelve margins; e.g. width 1080 and HRate 1 give nMargin 3 and
		// (1080-36)/5 = 208.
		int nKeyWidth = (tdxAppFuncs.getInstance().GetWidth() - nMargin * 12 )/5 ;
		// Four rows share the keyboard height after subtracting a top and bottom margin per row;
		// e.g. height 600 and margin 3 give (600-24)/4 = 144.
		int nKeyHeight = (tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() - nMargin *2 *4 )/4;
		// The size passed at construction is replaced here, and this one params object is shared
		// by all the standard keys, so it is finalized before any addView.
		LP_KeyBtn.width =  nKeyWidth;
		LP_KeyBtn.height = nKeyHeight ;
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin) ;
		
		LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams( (int)( 81 * tdxAppFuncs.getInstance().GetHRate() ) , (int)( 58 * tdxAppFuncs.getInstance().GetVRate() ) ) ;
		// Worked with the same example numbers: (1080-208-24)/2 = 424 wide, with the same row
		// height of 144.
		LP_KeyBtnLong.width = (tdxAppFuncs.getInstance().GetWidth() - nKeyWidth - nMargin * 8 )/2 ;
		LP_KeyBtnLong.height = nKeyHeight ;
		LP_KeyBtnLong.setMargins(nMargin, nMargin, nMargin, nMargin) ;
		LP_KeyBtnLong.gravity=Gravity.CENTER;
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f) ;
		// Adds half the width-height difference so an icon inset by nImageTopMargin vertically is
		// also centred horizontally; e.g. top 10 on a 208x144 key gives 10+32 = 42.
		int nImageLeftMargin = nImageTopMargin + (LP_KeyBtn.width-LP_KeyBtn.height)/2;
		this.btn1 = new tdxButton( context );
		this.btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn1.setTypeface(Typeface.DEFAULT) ;
		// Digit key ids are the character codes 48 to 57 for '0' to '9', so OnKeyClick reports a
		// digit press as its character code.
		this.btn1.setId(49) ;
		this.btn1.setText("1") ;
		this.btn1.SetTextColor( clrtxt );
		this.btn1.setTextSize( mFontSize ) ;
		this.btn1.SetFakeBoldText(true);
		this.btn1.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn2 = new tdxButton( context );
		this.btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn2.setTypeface(Typeface.DEFAULT) ;
		this.btn2.setId(50) ;
		this.btn2.setText("2") ;
		this.btn2.SetTextColor( clrtxt ); 
		this.btn2.setTextSize( mFontSize ) ;
		this.btn2.SetFakeBoldText(true);
		this.btn2.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn3 = new tdxButton( context );
		this.btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn3.setId(51) ;
		this.btn3.setTypeface(Typeface.DEFAULT) ;
		this.btn3.setText("3") ;
		this.btn3.SetTextColor( clrtxt ); 
		this.btn3.setTextSize( mFontSize ) ;
		this.btn3.SetFakeBoldText(true);
		this.btn3.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn4 = new tdxButton( context );
		this.btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn4.setId(52) ;
		this.btn4.setTypeface(Typeface.DEFAULT) ;
		this.btn4.setText("4") ;
		this.btn4.SetTextColor( clrtxt ); 
		this.btn4.setTextSize( mFontSize ) ;
		this.btn4.SetFakeBoldText(true);
		this.btn4.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn5 = new tdxButton( context );
		this.btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn5.setId(53) ;
		this.btn5.setTypeface(Typeface.DEFAULT) ;
		this.btn5.setText("5") ;
		this.btn5.SetTextColor( clrtxt ); 
		this.btn5.setTextSize( mFontSize ) ;
		this.btn5.SetFakeBoldText(true);
		this.btn5.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn6 = new tdxButton( context );
		this.btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn6.setId(54) ;
		this.btn6.setTypeface(Typeface.DEFAULT) ;
		this.btn6.setText("6") ;
		this.btn6.SetTextColor( clrtxt ); 
		this.btn6.setTextSize( mFontSize ) ;
		this.btn6.SetFakeBoldText(true);
		this.btn6.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn7 = new tdxButton( context );
		this.btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn7.setId(55) ;
		this.btn7.setTypeface(Typeface.DEFAULT) ;
		this.btn7.setText("7") ;
		this.btn7.SetTextColor( clrtxt ); 
		this.btn7.setTextSize( mFontSize ) ;
		this.btn7.SetFakeBoldText(true);
		this.btn7.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn8 = new tdxButton( context );
		this.btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn8.setId(56) ;
		this.btn8.setTypeface(Typeface.DEFAULT) ;
		this.btn8.setText("8") ;
		this.btn8.SetTextColor( clrtxt ); 
		this.btn8.setTextSize( mFontSize ) ;
		this.btn8.SetFakeBoldText(true);
		this.btn8.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn9 = new tdxButton( context );
		this.btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn9.setId(57) ;
		this.btn9.setTypeface(Typeface.DEFAULT) ;
		this.btn9.setText("9") ;
		this.btn9.SetTextColor( clrtxt ); 
		this.btn9.setTextSize( mFontSize ) ;
		this.btn9.SetFakeBoldText(true);
		this.btn9.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btn0 = new tdxButton( context );
		this.btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btn0.setId(48) ;
		this.btn0.setTypeface(Typeface.DEFAULT) ;
		this.btn0.setText("0") ;
		this.btn0.SetTextColor( clrtxt ); 
		this.btn0.setTextSize( mFontSize ) ;
		this.btn0.SetFakeBoldText(true);
		this.btn0.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});
		
		this.btnLShift = new tdxButton( context );
		this.btnLShift.setTypeface(Typeface.DEFAULT) ;
		this.btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// Non-digit keys use tdxKeyBoardView constants as ids so the owner can tell them apart
		// from character codes.
		this.btnLShift.setId(tdxKeyBoardView.KEYVALUE_LSHIFT) ;
		this.btnLShift.setText( tdxAppFuncs.getInstance().ConvertJT2FT("\u5de6\u79fb") ) ;
		this.btnLShift.SetTextColor( clrtxt ); 
		this.btnLShift.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});
		
		this.btnRShift = new tdxButton( context );
		this.btnRShift.setTypeface(Typeface.DEFAULT) ;
		this.btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btnRShift.setId(tdxKeyBoardView.KEYVALUE_RSHIFT) ;
		this.btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("\u53f3\u79fb")) ;
		this.btnRShift.SetTextColor( clrtxt ); 
		this.btnRShift.setTextSize( mFontSize ) ;
		this.btnRShift.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btndel = new tdxButtonV2( context );
		// Delete shows an icon rather than text; the computed horizontal inset is passed in both
		// horizontal slots and the vertical inset in both vertical slots.
		this.btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin ) ;
		this.btndel.setTypeface(Typeface.DEFAULT) ;
		this.btndel.setId(tdxKeyBoardView.KEYVALUE_DEL) ;
		this.btndel.SetTextColor( clrtxt ); 
		this.btndel.setTextSize( mFontSize ) ;
		this.btndel.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});
		
		this.btnCancel = new tdxButtonV2( context );
		this.btnCancel.setTypeface(Typeface.DEFAULT) ;
		this.btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin) ;
		this.btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL) ;
		this.btnCancel.SetTextColor( clrtxt ); 
		this.btnCancel.setTextSize( mFontSize ) ;
		this.btnCancel.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btnDone = new tdxButton( context );
		this.btnDone.setTypeface(Typeface.DEFAULT) ;
		// Uses its own background resources and the clrtxt1 colour and smaller nWzFontSize, unlike
		// the other keys.
		this.btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		this.btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE) ;
		this.btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("\u786e\u5b9a")) ;
		this.btnDone.SetTextColor( clrtxt1 );
		this.btnDone.setTextSize( nWzFontSize ) ;
		this.btnDone.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});

		this.btnPoint = new tdxButton( context );
		this.btnPoint.setTypeface(Typeface.DEFAULT) ;
		this.btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// 0x2E is the character code for '.', matching the digit keys' convention.
		this.btnPoint.setId(0x2E) ;
		this.btnPoint.setText(".") ;
		this.btnPoint.SetTextColor( clrtxt ); 
		this.btnPoint.setTextSize( mFontSize ) ;
		this.btnPoint.SetFakeBoldText(true);
		this.btnPoint.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});
		
		this.btnChg = new tdxButton( context );
		this.btnChg.setTypeface(Typeface.DEFAULT) ;
		this.btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// Despite the field name this key sends KEYVALUE_00 and shows "00".
		this.btnChg.setId(tdxKeyBoardView.KEYVALUE_00) ;
		this.btnChg.setText("00") ;
		this.btnChg.SetTextColor( clrtxt ); 
		this.btnChg.setTextSize( mFontSize ) ;
		this.btnChg.SetFakeBoldText(true);
		this.btnChg.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});
		
		this.btnClean = new tdxButtonV2( context );
		this.btnClean.setTypeface(Typeface.DEFAULT) ;
		this.btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		this.btnClean.setId(tdxKeyBoardView.KEYVALUE_CLEAN) ;
		this.btnClean.setText(tdxAppFuncs.getInstance().ConvertJT2FT("\u6e05\u7a7a")) ;
		this.btnClean.SetTextColor( clrtxt ); 
		this.btnClean.setTextSize( mFontSize ) ;
		this.btnClean.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnKeyClick( v ) ;
			}
		});
		
		mLayout = new LinearLayout( context ) ;
		// Same background colour as the list dividers, so the gaps between keys and between list
		// rows match.
		mLayout.setBackgroundColor( tdxKeyBoardView.KEYBOARD_BKG );
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayoutRow1 = new LinearLayout( context ) ;
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow2 = new LinearLayout( context ) ;
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow3 = new LinearLayout( context ) ;
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow4 = new LinearLayout( context ) ;
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
		
		// Horizontal strip holding the list column on the left and the stack of key rows on the
		// right.
		LinearLayout aTopLayout = new LinearLayout( context ) ;
		aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout aTopListLayout = new LinearLayout( context ) ;
		LinearLayout aTopKeyRowLayout = new LinearLayout( context ) ;
		aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT  ,LinearLayout.LayoutParams.MATCH_PARENT  ) ;
		// List column is one key width wide with the same margins as a key, so it lines up as the
		// first of the five columns.
		LinearLayout.LayoutParams LP_TopListLayout = new LinearLayout.LayoutParams( nKeyWidth  , LinearLayout.LayoutParams.MATCH_PARENT  ) ;
		LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT  , LinearLayout.LayoutParams.WRAP_CONTENT  ) ;
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT  , LinearLayout.LayoutParams.WRAP_CONTENT ) ;
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT  ,LinearLayout.LayoutParams.MATCH_PARENT  ) ;
		
		LP_TopListLayout.setMargins(nMargin, nMargin, nMargin, nMargin) ;
		
		aTopLayout.addView( aTopListLayout ,LP_TopListLayout) ;
		aTopLayout.addView( aTopKeyRowLayout , LP_TopKeyRowLayout) ;
		// Row containers are placed here before their buttons are added further down; the order of
		// children in aTopKeyRowLayout, not the order of filling, fixes the rows' vertical order.
		aTopKeyRowLayout.addView( mLayoutRow1, LP_KeyBoard) ;
		aTopKeyRowLayout.addView( mLayoutRow2, LP_KeyBoard) ;
		
		// Holds rows 3 and 4 stacked in mAddLayout with the confirm key to their right, so that
		// key can span both rows.
		LinearLayout mJyLayout = new LinearLayout( context ) ;
		mJyLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_KeyBoardJy = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT  , LinearLayout.LayoutParams.WRAP_CONTENT ) ;
		
		LinearLayout mAddLayout = new LinearLayout( context ) ;
		mAddLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_KeyBoardAdd = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT  , LinearLayout.LayoutParams.WRAP_CONTENT ) ;
		
		// The confirm button spans the two bottom key rows
		LinearLayout.LayoutParams LP_KeyJyBtn = new LinearLayout.LayoutParams( (int)( 81 * tdxAppFuncs.getInstance().GetHRate() ) , (int)( 58 * tdxAppFuncs.getInstance().GetVRate() )*2 ) ;
		// Two key heights plus one margin; with the example numbers 144*2+3 = 291, so with its own
		// top and bottom margins it occupies 297 of the 300 pixels the two rows take.
		int nKeyJyHeight = (tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() - nMargin *2 *4 )/4 *2+nMargin ;
		LP_KeyJyBtn.width =  nKeyWidth;
		LP_KeyJyBtn.height = nKeyJyHeight ;
		LP_KeyJyBtn.setMargins(nMargin, nMargin, nMargin, nMargin) ;
		LP_KeyJyBtn.gravity=Gravity.CENTER;

		// Rows 3 and 4 get the same shared key params as rows 1 and 2, keeping every column the
		// same width.
		mLayoutRow3.addView( this.btn7, LP_KeyBtn) ;
		mLayoutRow3.addView( this.btn8, LP_KeyBtn) ;
		mLayoutRow3.addView( this.btn9, LP_KeyBtn) ;
		
		mLayoutRow4.addView( this.btnChg, LP_KeyBtn) ;
		mLayoutRow4.addView( this.btn0 , LP_KeyBtn) ;
		mLayoutRow4.addView( this.btnPoint, LP_KeyBtn) ;
		mAddLayout.addView( mLayoutRow3 , LP_KeyBoard ) ;
		mAddLayout.addView( mLayoutRow4 , LP_KeyBoard ) ;
		
		mJyLayout.addView( mAddLayout , LP_KeyBoardAdd ) ;
		// Confirm key takes the fourth column position beside rows 3 and 4, matching delete and
		// clean above it.
		mJyLayout.addView( this.btnDone , LP_KeyJyBtn ) ;
		
		// Added after rows 1 and 2, so the 7-8-9 and 00-0-point block sits below them.
		aTopKeyRowLayout.addView( mJyLayout, LP_KeyBoard) ;

		mLayout.addView( aTopLayout , LP_TopLayout ) ;
		// Fourth key of row 1 is delete and of row 2 is clean, aligned above the confirm key's
		// column.
		mLayoutRow1.addView( btn1, LP_KeyBtn) ;
		mLayoutRow1.addView( btn2, LP_KeyBtn) ;
		mLayoutRow1.addView( btn3, LP_KeyBtn) ;
		mLayoutRow1.addView( this.btndel,LP_KeyBtn) ;
		mLayoutRow2.addView( btn4, LP_KeyBtn) ;
		mLayoutRow2.addView( btn5, LP_KeyBtn) ;
		mLayoutRow2.addView( btn6, LP_KeyBtn) ;
		mLayoutRow2.addView( this.btnClean, LP_KeyBtn) ;
		
		mListView = new ListView( context ) ;
		mListView.setDivider(new ColorDrawable( tdxKeyBoardView.KEYBOARD_BKG ) );
		// Divider height scales with VRate, so at rate 1 each gap between shortcut rows is one
		// pixel.
		mListView.setDividerHeight((int) (1 *tdxAppFuncs.getInstance().GetVRate()));
		mListView.setSelector( android.R.color.transparent);
		mListView.setBackgroundColor( android.R.color.transparent);
		// Clicks are handled by listeners on each row's text view, not by the ListView's item
		// click.
		mListView.setAdapter(new PhoneGuyKeyAdapter()) ;
		mListView.setFadingEdgeLength(0);
		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
		aTopListLayout.addView(mListView, LP_List);

		// The list column gets the same background resource as a normal key so it looks like one
		// tall key.
		aTopListLayout.setBackgroundDrawable( tdxAppFuncs.getInstance().GetResDrawable( "btn_keyboard.9" ) );
	}
	
	/**
	 * Returns the assembled keypad tree; the caller must add this, not the View itself, to its
	 * hierarchy.
	 */
	public View GetView() {
		return mLayout ;
	}

	/**
	 * Sends the pressed view's id as the key code, with the remaining two arguments always 0.
	 */
	protected void OnKeyClick( View v ) {
		this.mOwnerView.SendNotify( HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0 ) ;
	}
	/**
	 * Supplies only a row count and row views; getItem and getItemId return placeholders because
	 * nothing reads them.
	 */
	private class PhoneGuyKeyAdapter extends BaseAdapter  
    {  
        @Override  
        public int getCount()  
        {  
            // Count follows mListStr, so mListKey must have at least as many entries.
            return mListStr.length ;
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
            LinearLayout layout = new LinearLayout(mContext);  
            // A new row layout and text view are built on every call, so each row gets a fresh
            // listener and tag for its position.
            tdxTextView theTextView = new tdxTextView( mContext, 1 ) ;
            theTextView.SetCommboxFlag(true);
            theTextView.setGravity( Gravity.CENTER );
            // The position tag lets the shared listener code find which shortcut was tapped.
            theTextView.setTag( position ) ;
            theTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Unboxes the tag set above; it is always an Integer because the tag is set
					// from the int position.
					Integer  i = (Integer) v.getTag();
					if( mOwnerView != null ) {
						// Guarded against a null owner, and sends the code at the tapped index
						// rather than a view id.
						mOwnerView.SendNotify( HandleMessage.TDXMSG_CLICLKEYBTN, mListKey[ i ], 0, 0 ) ;
					}		
				}
			});
            theTextView.setText( tdxAppFuncs.getInstance().ConvertJT2FT( mListStr[ position ] ) );
            // Reads mClrtxt at build time, which holds either the theme TxtColor or the default
            // grey.
            theTextView.setTextColor( mClrtxt );  
            theTextView.setTextSize( tdxAppFuncs.getInstance().GetNormalSize()*1.08f );
            theTextView.setTypeface(Typeface.DEFAULT);
            theTextView.setBackgroundColor(android.R.color.transparent);
            // The cast applies before the division: height 600 and VRate 1 give (int)(600-14.6-1)
            // = 584, then 584/4 = 146 pixels per row, so four rows nearly fill the column.
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight()-14.6f-1*tdxAppFuncs.getInstance().GetVRate())/4 );
            LP_childlayout.setMargins( (int) (0 * tdxAppFuncs.getInstance().GetHRate() ), 0, 0, 0);
            theTextView.setLayoutParams(LP_childlayout);
            
            layout.setBackgroundColor(android.R.color.transparent);  
            layout.addView(theTextView);  
            return layout;  
        }  
    }  

}
