/*
 * Builds an on-screen numeric keypad of tdxButton keys in four rows of three (1-3, 4-6, 7-9, then
 * '.', 0 and delete) and feeds each press into an attached EditText. The constructor fixes the
 * font size, the overall key area and the text colour. InitView then builds the layout from those
 * values, and GetView returns null until it has run. Each key's view id is its character code, so
 * OnKeyClick passes the id to OnKeyInput. OnKeyInput either inserts that character at the cursor
 * or, for the delete id, removes the character before the cursor.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;

//数字键盘
public class tdxNumKeyBoardEx extends View {
	//成员变量
	private UIViewBase mOwnerView = null;//所属视图
	/**
	 * Target of all key input. It stays null until SetKeyBoardEdit is called, and while it is null
	 * every key press is ignored.
	 */
	private EditText mEdit = null;//所属edit
	private LinearLayout mLayout = null;//main layout
	private LinearLayout mLayoutRow1 = null;//私有row layout
	private LinearLayout mLayoutRow2 = null;//私有row layout
	private LinearLayout mLayoutRow3 = null;//私有row layout
	private LinearLayout mLayoutRow4 = null;//私有row layout
	//操作按钮
	public tdxButton btn1 ;
	public tdxButton btn2 ;
	public tdxButton btn3 ;
	public tdxButton btn4 ;
	public tdxButton btn5 ;
	public tdxButton btn6 ;
	public tdxButton btn7 ;
	public tdxButton btn8 ;
	public tdxButton btn9 ;
	public tdxButton btn0 ;
	public tdxButton btnPoint ;//'.'点按钮
	public tdxButton btndel ;//'←'删除按钮
	//字体成员
	private int mFontSize = 0;
	
	//属性
	private int mHeight = 0;//缺省高
	/**
	 * The full keypad size passed to the constructor. InitView divides the width across 3 columns
	 * and the height across 4 rows.
	 */
	private int mWidth = 0;//缺省宽
	private int mNormalColor = Color.rgb(43,50,59);//常态
	private int mPressedColor = Color.rgb(25,34,44);//按下
	private int mClrtxt = Color.rgb(255,255,255);
	/**
	 * Each key gets the same resource name for both its normal and pressed states.
	 */
	private String mNormalPic = "ggjy_key";//常态
	private String mPressedPic = "ggjy_key";//按下
	
	
	//构造函数
	public tdxNumKeyBoardEx(Context context,UIViewBase ViewOwner,int height,int width){
		super(context);
		mOwnerView = ViewOwner;
		// 1.15 times the app's normal size, truncated to an int; a normal size of 20 gives 23.
		mFontSize = (int)(tdxAppFuncs.getInstance().GetNormalSize()*1.15f);
		mHeight = height;
		mWidth = width;
		mClrtxt = tdxAppFuncs.getInstance().GetXtColorSet("HQ_NORMALCOLOR");//更换按钮文字色
		// The keyboard colour set takes priority over the system text colour. A result of 0 counts
		// as unset, so a fully transparent black can never be chosen here.
		int colorTxt  = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");//依据键盘颜色取值	
		if( colorTxt != 0 )
			mClrtxt = colorTxt;
	}
	public View InitView(Handler ahandler,Context context){
		float fKeyHRate = tdxAppFuncs.getInstance().GetNormalSize()*1.05f;
		
		//row1
		btn1 = new tdxButton(context);
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.SetResName(mNormalPic, mPressedPic);
		// The id is also the character typed: OnKeyInput casts it to char, so 0x31 inserts "1".
		// Changing an id changes the text entered.
		btn1.setId(0x31);//'1'
		btn1.setText("1");
		btn1.SetTextColor(mClrtxt);
		btn1.setTextSize(mFontSize);
		btn1.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btn2 = new tdxButton(context);
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.SetResName(mNormalPic, mPressedPic);
		btn2.setId(0x32);//'2'
		btn2.setText("2");
		btn2.SetTextColor(mClrtxt);
		btn2.setTextSize(mFontSize);
		btn2.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btn3 = new tdxButton(context);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.SetResName(mNormalPic, mPressedPic);
		btn3.setId(0x33);//'3'
		btn3.setText("3");
		btn3.SetTextColor(mClrtxt);
		btn3.setTextSize(mFontSize);
		btn3.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		//row2
		btn4 = new tdxButton(context);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.SetResName(mNormalPic, mPressedPic);
		btn4.setId(0x34);//'4'
		btn4.setText("4");
		btn4.SetTextColor(mClrtxt);
		btn4.setTextSize(mFontSize);
		btn4.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btn5 = new tdxButton(context);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.SetResName(mNormalPic, mPressedPic);
		btn5.setId(0x35);//'5'
		btn5.setText("5");
		btn5.SetTextColor(mClrtxt);
		btn5.setTextSize(mFontSize);
		btn5.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btn6 = new tdxButton(context);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.SetResName(mNormalPic, mPressedPic);
		btn6.setId(0x36);//'6'
		btn6.setText("6");
		btn6.SetTextColor(mClrtxt);
		btn6.setTextSize(mFontSize);
		btn6.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		//row3
		btn7 = new tdxButton(context);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.SetResName(mNormalPic, mPressedPic);
		btn7.setId(0x37);//'7'
		btn7.setText("7");
		btn7.SetTextColor(mClrtxt);
		btn7.setTextSize(mFontSize);
		btn7.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btn8 = new tdxButton(context);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.SetResName(mNormalPic, mPressedPic);
		btn8.setId(0x38);//'8'
		btn8.setText("8");
		btn8.SetTextColor(mClrtxt);
		btn8.setTextSize(mFontSize);
		btn8.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btn9 = new tdxButton(context);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.SetResName(mNormalPic, mPressedPic);
		btn9.setId(0x39);//'9'
		btn9.setText("9");
		btn9.SetTextColor(mClrtxt);
		btn9.setTextSize(mFontSize);
		btn9.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		//row4
		btn0 = new tdxButton(context);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.SetResName(mNormalPic, mPressedPic);
		btn0.setId(0x30);//'0'
		btn0.setText("0");
		btn0.SetTextColor(mClrtxt);
		btn0.setTextSize(mFontSize);
		btn0.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btndel = new tdxButton(context);//'←'
		btndel.SetResName(mNormalPic, mPressedPic);
		// The delete key's id is tested before any char cast in OnKeyInput, so its value must
		// differ from every digit code and from '.'.
		btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
		btndel.setText("←");
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.SetTextColor(mClrtxt);
		btndel.setTextSize(mFontSize);	
		btndel.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		btnPoint = new tdxButton(context);//'.'
		btnPoint.SetResName(mNormalPic, mPressedPic);
		// 0x2e is the character '.', so this key inserts a decimal point.
		btnPoint.setId(0x2e);
		btnPoint.setText(".");
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetTextColor(mClrtxt);
		btnPoint.setTextSize(mFontSize);	
		btnPoint.setOnClickListener(new View.OnClickListener() {

	          public void onClick(View v) {

	        	  OnKeyClick(v);

	          }

	      });
		mLayout = new LinearLayout(context);
		// The main layout holds the four rows and is what callers display. This View itself is
		// never added to it.
		mLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("GGJY_BkgColor"));
		mLayout.setOrientation(LinearLayout.VERTICAL);
		//row layouts
		mLayoutRow1 = new LinearLayout(context);
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow2 = new LinearLayout(context);
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow3 = new LinearLayout(context);
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow4 = new LinearLayout(context);
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
		//init layout params
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// One LayoutParams object is shared by all twelve keys. Width is (mWidth - 6*HRate)/3 and
		// height is mHeight/4, because the 0* term adds nothing. For example, a width of 720 with
		// HRate 1.5 gives (720-9)/3 = 237 per key, and a height of 480 gives 120.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int)((mWidth-6*tdxAppFuncs.getInstance().GetHRate())/(float)(3)),
				(int)((mHeight-0*tdxAppFuncs.getInstance().GetHRate())/(float)(4)));
		
		//set layout params
		//row1
		mLayoutRow1.addView(btn1,LP_KeyBtn);
		mLayoutRow1.addView(btn2,LP_KeyBtn);
		mLayoutRow1.addView(btn3,LP_KeyBtn);
		//row2
		mLayoutRow2.addView(btn4,LP_KeyBtn);
		mLayoutRow2.addView(btn5,LP_KeyBtn);
		mLayoutRow2.addView(btn6,LP_KeyBtn);
		//row3
		mLayoutRow3.addView(btn7,LP_KeyBtn);
		mLayoutRow3.addView(btn8,LP_KeyBtn);
		mLayoutRow3.addView(btn9,LP_KeyBtn);
		//row4
		mLayoutRow4.addView(btnPoint,LP_KeyBtn);
		mLayoutRow4.addView(btn0,LP_KeyBtn);
		mLayoutRow4.addView(btndel,LP_KeyBtn);
		//add childs layout to main layout
		mLayout.addView(mLayoutRow1,LP_KeyBoard);
		mLayout.addView(mLayoutRow2,LP_KeyBoard);
		mLayout.addView(mLayoutRow3,LP_KeyBoard);
		mLayout.addView(mLayoutRow4,LP_KeyBoard);
		return mLayout;
	}
	public View GetView(){
		// Returns null if InitView has not run yet.
		return mLayout;
	}
	
	protected void OnKeyClick(View v){
		// The clicked view's id is its key code, as set in InitView.
		final int nKeyCode = v.getId();
		OnKeyInput(nKeyCode);
	}
	public void SetKeyBoardEdit(EditText edit){
		// The edit must not be null, because the next line calls it directly.
		mEdit = edit;

		// Moving the cursor to the end makes new keys append unless the user moves the cursor.
		mEdit.setSelection(mEdit.length());//光标置于末尾，使结束字符可见
	}
	protected void OnKeyInput(int nKeyCode){
		if(mEdit != null){
			 Editable editable = mEdit.getText();
			 // The flag is set before the text is changed, and only on tdxEditText instances; a
			 // plain EditText is edited without it.
			 if(mEdit instanceof tdxEditText)
				 ((tdxEditText)mEdit).SetFromKeyFlag();
			 // Only the selection start is used. With a range selected, a key inserts at its start
			 // and a delete removes the character before it; the selected text itself is left in
			 // place.
			 int start = mEdit.getSelectionStart();
			 if(nKeyCode == tdxKeyBoardView.KEYVALUE_DEL){//'delete'
				 if(editable != null){
					 if(editable.length() > 0){//文本框非空
						 // With the cursor at the very start there is nothing before it, so
						 // nothing is deleted. For "12.5" with the cursor at 4, delete(3,4)
						 // removes the "5".
						 if(start > 0){
							 editable.delete(start-1, start); 
						 }
					 }
				 }
			 }
			 else{//数字键、'.'
				 // The key code becomes a one-character string; code 0x35 inserts "5" at the
				 // cursor.
				 editable.insert(start, Character.toString((char) nKeyCode));
			 }
		 }
	}
}
