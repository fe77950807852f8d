/*
 * Builds a numeric keypad as a tree of LinearLayouts, sized from the screen width and the keyboard
 * height that tdxAppFuncs reports. The constructor does all the work: it creates each button and
 * gives it an id that doubles as its key code, styles it from tdxColorSetV2 with fallbacks, and
 * arranges the keys in a grid. The first two rows hold four keys each, and the last two rows hold
 * three keys beside a confirm key two rows tall. Every click goes through OnKeyClick, which passes
 * the button id to the owning UIViewBase as a TDXMSG_CLICLKEYBTN notification. Callers show the
 * tree returned by GetView.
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

/**
 * The keypad widgets are never added to this View itself; they hang off mLayout, so the host must
 * attach GetView() rather than this instance.
 */
public class tdxQuickJyBuyNumKeyBoard extends View {
    
    /**
     * Receiver of every key notification; OnKeyClick dereferences it, so the constructor must be
     * given a non-null owner.
     */
    private UIViewBase mOwnerView = null;
    /**
     * Vertical root that stacks row 1, row 2 and the combined block holding rows 3 and 4 with the
     * confirm key.
     */
    private LinearLayout mLayout = null;
    private LinearLayout mLayoutRow1 = null;
    private LinearLayout mLayoutRow2 = null;
    private LinearLayout mLayoutRow3 = null;
    private LinearLayout mLayoutRow4 = null;
    
    /**
     * Text size shared by most keys: the normal app size times 1.35, set once in the constructor.
     */
    private float mFontSize = 0; 
    
    /**
     * Buttons are public so the owner can reach or restyle individual keys after construction.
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
     * Delete and cancel use tdxButtonV2 because they draw an icon with insets instead of a text
     * label.
     */
    public tdxButtonV2 btndel;
    public tdxButtonV2 btnCancel;

    /**
     * Confirm key; it alone uses the sure background, colorBtnTxt and the smaller nWzFontSize.
     */
    public tdxButton btnDone;
    public tdxButton btnPoint;
    public tdxButton btnChg;
    public tdxButton btnClean;
    
    public tdxQuickJyBuyNumKeyBoard(Context context, UIViewBase ViewOwner) {
        super(context);
        // Computed before any button is made because every key's setTextSize call reads it.
        mFontSize = tdxAppFuncs.getInstance().GetNormalSize() * 1.35f;
        // Truncated to int, so the confirm label can come out slightly smaller than 1.2 times the
        // normal size.
        int nWzFontSize =(int) (tdxAppFuncs.getInstance().GetNormalSize()*1.2f);
        mOwnerView = ViewOwner;
        // Wrap-content params reused for each row container, so a row's size comes from its keys.
        LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The rate-scaled size here is a starting value; both fields are replaced by the
        // screen-derived key size further down.
        LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams(
                (int)(81f * tdxAppFuncs.getInstance().GetHRate()),
                (int)(58f * tdxAppFuncs.getInstance().GetVRate()));
        int nMargin = (int)(3.65f * tdxAppFuncs.getInstance().GetVRate());
        // Four keys across, each with a left and right margin, use eight margins; the formula
        // subtracts ten. Example: width 1080, margin 4 gives (1080-40)/4 = 260.
        int nKeyWidth=(tdxAppFuncs.getInstance().GetWidth()-nMargin*10)/4;
        // Four rows, each with a top and bottom margin, use eight margins. Example: keyboard
        // height 600, margin 4 gives (600-32)/4 = 142.
        int nKeyHeight=(tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight()-nMargin*8)/4;
        LP_KeyBtn.width=nKeyWidth;
        LP_KeyBtn.height=nKeyHeight;

        
        // One params object is reused for every regular key, so all of them share this size,
        // margin and centring.
        LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
        LP_KeyBtn.gravity = Gravity.CENTER;
        
        int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
        // The horizontal inset equals the vertical inset plus half the width-height gap, so the
        // area left between the insets is square. Example: 260 by 142 with top inset 10 gives a
        // left inset of 10+59 = 69, leaving 122 by 122.
        int nImageLeftMargin = nImageTopMargin+(LP_KeyBtn.width-LP_KeyBtn.height)/2;
        
        int colorTxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
        int clrtxt=Color.rgb(38,38,38);
        // A colour lookup of 0 means no configured colour, and the dark grey default is kept; a
        // configured fully transparent black therefore cannot be chosen.
        if(colorTxt!=0){
        	clrtxt=colorTxt;
        }
        int colorBtnTxt = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
        // Same zero-means-unset rule for the confirm key's text colour, falling back to white.
        if(colorBtnTxt==0)
        	colorBtnTxt=Color.WHITE;
        
        btn1 = new tdxButton(context);
        btn1.setTypeface(Typeface.DEFAULT);
        btn1.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // The character itself is the id, so the owner receives its char code (49 for '1') as the
        // key value; the other digit keys follow the same scheme.
        btn1.setId('1');
        btn1.setText("1");
        btn1.SetTextColor(clrtxt); 
        btn1.setTextSize(mFontSize);
        btn1.SetFakeBoldText(true);
        // Each key's listener only forwards to OnKeyClick, so key handling changes belong there.
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	OnKeyClick(v);
            }
        });
        
        
        btn2 = new tdxButton(context);
        btn2.setTypeface(Typeface.DEFAULT);
        btn2.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn3.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn4.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn5.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn6.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn7.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn8.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn9.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btn0.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        btnLShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // Non-character keys take their ids from tdxKeyBoardView constants so the owner can tell
        // them from digit codes.
        btnLShift.setId(tdxKeyBoardView.KEYVALUE_LSHIFT);
        // The label passes through ConvertJT2FT before display, like the other text labels here.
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
        btnRShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
        
        btndel = new tdxButtonV2(context);
        // Background pair plus an icon, with the left and right insets and top and bottom insets
        // worked out above so the icon area is square.
        btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_del", nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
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
        // Built the same way as the delete key but with the hide icon and the cancel key value.
        btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_hide", nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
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

        btnDone = new tdxButton(context);
        // Uses its own normal and pressed backgrounds, which marks it out from the grey keys.
        btnDone.SetResName("btn_keyboard_sure.9","btn_keyboard_sure_p.9");
        btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE);
        btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("买入"));
        btnDone.setTypeface(Typeface.DEFAULT);
        btnDone.SetTextColor(colorBtnTxt);
        btnDone.setTextSize(nWzFontSize);
        btnDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });
        btnPoint= new tdxButton(context);
        btnPoint.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // The decimal point follows the digit scheme: its id is the '.' character code.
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
        btnChg= new tdxButton(context);
        btnChg.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // Shows "00" but reports KEYVALUE_00 rather than a character code, so the owner must
        // handle this id separately.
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
        btnClean.SetResName("btn_keyboard.9","btn_keyboard_p.9");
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
       // The background comes from tdxKeyBoardView.KEYBOARD_BKG and shows through the gaps the key
       // margins leave.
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
       
       // Row 1 is digits 1 to 3 with delete at the right end.
       mLayoutRow1.addView(btn1, LP_KeyBtn);
       mLayoutRow1.addView(btn2, LP_KeyBtn);
       mLayoutRow1.addView(btn3, LP_KeyBtn);
       mLayoutRow1.addView(btndel, LP_KeyBtn);
       
       // Row 2 is digits 4 to 6 with clear at the right end.
       mLayoutRow2.addView(btn4, LP_KeyBtn);
       mLayoutRow2.addView(btn5, LP_KeyBtn);
       mLayoutRow2.addView(btn6, LP_KeyBtn);
       mLayoutRow2.addView(btnClean, LP_KeyBtn);
       
       // Horizontal block that puts the two-row digit column on the left and the tall confirm key
       // on the right.
       LinearLayout mJyLayout= new LinearLayout(context);
       mJyLayout.setOrientation(LinearLayout.HORIZONTAL);
       
       LinearLayout.LayoutParams LP_KeyBoardJy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      
       // Vertical column that stacks rows 3 and 4 so they sit beside the confirm key.
       LinearLayout mAddLayout=new LinearLayout(context);
       mAddLayout.setOrientation(LinearLayout.VERTICAL);
       LinearLayout.LayoutParams LP_KeyBoardAdd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
   
       // The buy button spans the last two rows
       LinearLayout.LayoutParams LP_KeyJyBtn = new LinearLayout.LayoutParams(
               (int)(81f * tdxAppFuncs.getInstance().GetHRate()),
               (int)(58f * tdxAppFuncs.getInstance().GetVRate())*2);
       // Two key heights plus one margin. The integer division happens before doubling: height
       // 600, margin 4 gives 142*2+4 = 288.
       int nKeyJyHeight=((tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight()-nMargin*8)/4*2)+nMargin;
       // Same width as a regular key, so the confirm key fills the fourth column under delete and
       // clear.
       LP_KeyJyBtn.width=nKeyWidth;
       LP_KeyJyBtn.height=nKeyJyHeight;


       // Uses its own params object, because changing the shared key params would resize every
       // regular key.
       LP_KeyJyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
       LP_KeyJyBtn.gravity = Gravity.CENTER;
       
       // Rows 3 and 4 hold only three keys each; the fourth column is taken by the confirm key
       // added to mJyLayout.
       mLayoutRow3.addView(btn7, LP_KeyBtn);
       mLayoutRow3.addView(btn8, LP_KeyBtn);
       mLayoutRow3.addView(btn9, LP_KeyBtn);
       
       // Row 4 is "00", 0 and the decimal point.
       mLayoutRow4.addView(btnChg, LP_KeyBtn);
       mLayoutRow4.addView(btn0, LP_KeyBtn);
       mLayoutRow4.addView(btnPoint, LP_KeyBtn);
       
       mAddLayout.addView(mLayoutRow3, LP_KeyBoard);
       mAddLayout.addView(mLayoutRow4, LP_KeyBoard);
       mJyLayout.addView(mAddLayout, LP_KeyBoardAdd);
       // Added after the digit column so it lands on the right.
       mJyLayout.addView(btnDone, LP_KeyJyBtn);
       
       // The order of these calls fixes the top-to-bottom order of the rows.
       mLayout.addView(mLayoutRow1, LP_KeyBoard);
       mLayout.addView(mLayoutRow2, LP_KeyBoard);
       mLayout.addView(mJyLayout,LP_KeyBoardJy);
       
    }

    /**
     * Root of the keypad tree built in the constructor; the same instance is returned on every
     * call.
     */
    public View GetView() {
        return mLayout;
    }
    
    /**
     * Shared handler for every key: the clicked view's id is sent as the notification's key value,
     * and the two trailing arguments are always 0.
     */
    protected void OnKeyClick(View v)
    {  
    	mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0L, 0L);
    }
}
