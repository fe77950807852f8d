/*
 * Builds a four-by-four numeric keypad out of custom buttons placed in nested linear layouts, and
 * forwards each key press to an owning view as a notification that carries the key's id. The
 * constructor does all the work. It reads font sizes and colours from the keyboard theme
 * singletons, sizes every key from the screen width and keyboard height, creates and styles each
 * button, and stacks four horizontal rows into one vertical container. Callers show the keypad by
 * taking that container from GetView or getViewWithSymbol. The two differ only in the label and id
 * of the key to the right of 0. Both return the same container, so whichever was called last
 * decides that key's state.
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

public class tdxNumKeyBoard extends View
{
	/**
	 * Receives every key notification in OnKeyClick. The constructor stores it from its argument,
	 * so it must not be null by the time a key is pressed.
	 */
	private UIViewBase mOwnerView = null;
	/**
	 * Vertical root that holds the four key rows. This container, not this View itself, is what
	 * GetView and getViewWithSymbol hand out.
	 */
	private LinearLayout mLayout  = null;
	
	/**
	 * Digit keys. Each key's id is its character code, for example '1' is 49, and that id is the
	 * key value the owner receives.
	 */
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
	
	/**
	 * These V2 buttons take an extra image resource plus four insets in SetResName instead of
	 * showing a text label.
	 */
	public tdxButtonV2 btndel;
	public tdxButtonV2 btnCancel;
	public tdxButton btnDone;
	public tdxButton btnPoint;
	public tdxButton btnChg;
	public tdxButtonV2 btnClean;
	
	
	/**
	 * ViewOwner becomes the notification target. Every size and colour is read once here from the
	 * tdxAppFuncs and theme singletons.
	 */
	public tdxNumKeyBoard(Context context,UIViewBase ViewOwner) 
	{
		super(context);
		
		// Font1 sizes the digits, the point key and the icon keys. Font4 sizes the text of the
		// Done and ABC keys.
		float mFontSize=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font1").m_fSize);
		float nWzFontSize= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize);
		
		mOwnerView=ViewOwner;
		LinearLayout.LayoutParams LP_KeyBoard=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_KeyBtn=new LinearLayout.LayoutParams((int)(81*tdxAppFuncs.getInstance().GetHRate()),(int)(81*tdxAppFuncs.getInstance().GetVRate()));
		// Gap kept on every side of each key, scaled by the horizontal rate. For example, a rate
		// of 1.0 gives (int)3.65 = 3 pixels, and the same value is used vertically.
		int nMargin=(int)(3.65f*tdxAppFuncs.getInstance().GetHRate());
		// Splits the screen width among four keys after subtracting ten margins. With a width of
		// 1080 and a margin of 3, (1080 - 30) / 4 = 262 pixels per key, and integer division drops
		// any remainder.
		int nKeyWidth=(tdxAppFuncs.getInstance().GetWidth()-nMargin*10)/4;
		// 键盘上下边间隙处理 
		int nKeyHeight=(tdxAppFuncs.getInstance().GetKeyboardHeight()-nMargin*10)/4;
		// These replace the 81-unit size given when LP_KeyBtn was created, so each key gets the
		// computed size. All sixteen keys share this one params object, so any change here affects
		// every key at once.
		LP_KeyBtn.width=nKeyWidth;
		LP_KeyBtn.height=nKeyHeight;
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);		
		LP_KeyBtn.gravity=Gravity.CENTER;
		
		// Inset for the icons on the V2 keys, derived from the vertical rate.
		final int   nImageTopMargin=tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		// Adds half of the width's excess over the height so the icon area is square and centred
		// in a wide key. For example, width 262, height 150 and top inset 10 give 10 + 56 = 66,
		// which leaves a 130 by 130 area.
		final int   nImageLeftMargin=nImageTopMargin+(LP_KeyBtn.width-LP_KeyBtn.height)/2;
					
		
		// TxtColor is used for the ordinary keys. BtnTxtColor is used only for Done, which has its
		// own background.
		int clrtxt   =tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");		
		int colorBtnTxt=tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");				

		// 数字键
		btn1 = new tdxButton(context);
		// Every digit key follows the same pattern: normal and pressed backgrounds, an id and a
		// label both taken from one character, bold text, and a click routed to OnKeyClick.
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// Passing a char to setId widens it to an int, so the id is the character code, and
		// OnKeyClick passes it on unchanged.
		btn1.setId('1');
		btn1.setText('1'+"");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		btn1.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	  OnKeyClick(v);
	       }
	    });
				
		btn2 = new tdxButton(context);
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn2.setId('2');
		btn2.setText('2'+"");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	  OnKeyClick(v);
	       }
	    });
		
		btn3 = new tdxButton(context);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn3.setId('3');
		btn3.setText('3'+"");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	  OnKeyClick(v);
	       }
	    });
		
		btn4 = new tdxButton(context);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn4.setId('4');
		btn4.setText('4'+"");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	  OnKeyClick(v);
	       }
	    });
		
		btn5 = new tdxButton(context);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn5.setId('5');
		btn5.setText('5'+"");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	  OnKeyClick(v);
	       }
	    });
		
		btn6 = new tdxButton(context);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn6.setId('6');
		btn6.setText('6'+"");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	 OnKeyClick(v);
	       }
	    });
		
		btn7 = new tdxButton(context);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn7.setId('7');
		btn7.setText('7'+"");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	   OnKeyClick(v);
	       }
	    });
		
		btn8 = new tdxButton(context);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn8.setId('8');
		btn8.setText('8'+"");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	  OnKeyClick(v);
	       }
	    });
		
		btn9 = new tdxButton(context);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn9.setId('9');
		btn9.setText('9'+"");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	  OnKeyClick(v);
	       }
	    });
		
		btn0 = new tdxButton(context);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn0.setId('0');
		btn0.setText('0'+"");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new OnClickListener(){
	       public void onClick(View v)
	       {
	       	   OnKeyClick(v);
	       }
	    });
				
		// 功能键．	
		btnLShift = new tdxButton(context);
		btnLShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// Function keys take their ids from the tdxKeyBoardView constants, so the owner can tell
		// them apart from the digit character codes.
		btnLShift.setId(tdxKeyBoardView.KEYVALUE_LSHIFT);
		// Chinese labels go through ConvertJT2FT before they are shown.
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("左移")+"");
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new OnClickListener(){
		       public void onClick(View v)
		       {
		    	   OnKeyClick(v);
		       }
		    });
		        
		btnRShift = new tdxButton(context);
		btnRShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btnRShift.setId(tdxKeyBoardView.KEYVALUE_RSHIFT);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("右移")+"");
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new OnClickListener(){
		       public void onClick(View v)
		       {
		       	   OnKeyClick(v);
		       }
		    });
		
		// 退格键
		btndel=new tdxButtonV2(context);
		// The third name is the key's image, placed using the insets computed above on all four
		// sides.
		btndel.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
		btndel.setText(tdxAppFuncs.getInstance().ConvertJT2FT("")+"");
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		
		// 取消键
		btnCancel=new tdxButtonV2(context);
		btnCancel.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT("")+"");
		btnCancel.setTypeface(Typeface.DEFAULT);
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
		
		// 确定键
		btnDone=new tdxButton(context);
		// Done uses a separate background pair, the BtnTxtColor text colour and the Font4 size,
		// unlike the digit keys.
		btnDone.SetResName("btn_keyboard_sure.9","btn_keyboard_sure_p.9");
		btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定")+"");
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);
		
		btnDone.setOnClickListener(new OnClickListener(){
		       public void onClick(View v)
		       {
		       	   OnKeyClick(v);
		       }
		});
		
		btnPoint = new tdxButton(context);
		btnPoint.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// The point key starts with id '.', which is 46. getViewWithSymbol may later replace both
		// this id and the label, and GetView restores them.
		btnPoint.setId('.');
		btnPoint.setText("."+"");
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new OnClickListener(){
		       public void onClick(View v)
		       {
		    	   OnKeyClick(v);
		       }
		});
		
		btnChg = new tdxButton(context);
		btnChg.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// Sends KEYVALUE_CHGABC. This class does nothing with that value except notify the owner,
		// so any switch of keypad happens there.
		btnChg.setId(tdxKeyBoardView.KEYVALUE_CHGABC);
		btnChg.setText("ABC"+"");
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(nWzFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener(){
		       public void onClick(View v)
		       {
		    	   OnKeyClick(v);
		       }
		}); 
		
		btnClean = new tdxButtonV2(context);
		btnClean.SetResName("btn_keyboard.9","btn_keyboard_p.9","btn_keyboard_clear",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnClean.setId(tdxKeyBoardView.KEYVALUE_CLEAN);
		btnClean.SetTextColor(clrtxt);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.setTextSize(mFontSize);
		btnClean.setOnClickListener(new OnClickListener(){
		       public void onClick(View v)
		       {
		    	   OnKeyClick(v);
		       }
		}); 
		
		// 基本布局容器
		mLayout=new LinearLayout(context);
		// This background shows through the gaps that the key margins leave between keys.
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout mLayoutRow1=new LinearLayout(context);
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout mLayoutRow2=new LinearLayout(context);
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout mLayoutRow3=new LinearLayout(context);
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout mLayoutRow4=new LinearLayout(context);
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
		
		// 组装键盘
		mLayoutRow1.addView(btn1,LP_KeyBtn);
		// The order of the addView calls fixes the grid: 1 2 3 Del, then 4 5 6 Cancel, then 7 8 9
		// Clear, then ABC 0 . Done.
		mLayoutRow1.addView(btn2,LP_KeyBtn);
		mLayoutRow1.addView(btn3,LP_KeyBtn);		
		mLayoutRow1.addView(btndel,LP_KeyBtn);
		
		mLayoutRow2.addView(btn4,LP_KeyBtn);
		mLayoutRow2.addView(btn5,LP_KeyBtn);
		mLayoutRow2.addView(btn6,LP_KeyBtn);	
		mLayoutRow2.addView(btnCancel,LP_KeyBtn);
		
		mLayoutRow3.addView(btn7,LP_KeyBtn);
		mLayoutRow3.addView(btn8,LP_KeyBtn);
		mLayoutRow3.addView(btn9,LP_KeyBtn);
		mLayoutRow3.addView(btnClean,LP_KeyBtn);
		
		mLayoutRow4.addView(btnChg,LP_KeyBtn);
		mLayoutRow4.addView(btn0,LP_KeyBtn);
		mLayoutRow4.addView(btnPoint,LP_KeyBtn);
		mLayoutRow4.addView(btnDone,LP_KeyBtn);

		// Rows use wrap-content, so each row is exactly as large as its four keys plus their
		// margins.
		mLayout.addView(mLayoutRow1, LP_KeyBoard);
		mLayout.addView(mLayoutRow2, LP_KeyBoard);
		mLayout.addView(mLayoutRow3, LP_KeyBoard);
		mLayout.addView(mLayoutRow4, LP_KeyBoard);
	}
	
	public View GetView()
	{
		// Rewrites the key only when getViewWithSymbol has switched it, so repeated calls change
		// nothing.
		if(btnPoint.getId()!='.')
		{
			btnPoint.setText(".");
			btnPoint.setId('.');
		}
		
		return mLayout;
	}
	public View getViewWithSymbol()
	{
		// Changes the shared key in place. It stays a symbol key until GetView is called again,
		// and this applies even to callers that already hold mLayout.
		btnPoint.setText("#+=");
		btnPoint.setId(tdxKeyBoardView.KEYVALUE_CHGSYMBOL);
		return mLayout;
	}
	// 使用notify机制 
	protected void OnKeyClick(View v)
	{
	     // The clicked key's id goes out as the first parameter, and the other two are always 0.
	     // For example, pressing 7 sends 55, and pressing Done sends KEYVALUE_DONE.
	     mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}
}
