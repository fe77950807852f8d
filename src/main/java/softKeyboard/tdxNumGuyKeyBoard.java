/*
 * Builds a 20-key numeric soft keyboard: five horizontal LinearLayout rows of four tdxButton keys,
 * stacked in a vertical LinearLayout. The constructor creates each key, gives it a view id that
 * serves as its key value, and routes its click to OnKeyClick. A click passes that id to the
 * owning UIViewBase through SendNotify, so the owner decides what each key means and this class
 * keeps no input state. Callers get the assembled layout from GetView and place it themselves,
 * because the keys live in mLayout and not inside this View.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxNumGuyKeyBoard extends View 
{
    /**
     * Receiver of every key notification; OnKeyClick calls it on each click, so it must be
     * non-null by the time a key is pressed.
     */
    private UIViewBase mOwnerView = null;
    /**
     * Vertical root that holds the five row layouts in top-to-bottom order; GetView returns it.
     */
    private LinearLayout mLayout = null;
    /**
     * Each row is horizontal and receives exactly four keys in the constructor, reading left to
     * right.
     */
    private LinearLayout mLayoutRow1 = null;
    private LinearLayout mLayoutRow2 = null;
    private LinearLayout mLayoutRow3 = null;
    private LinearLayout mLayoutRow4 = null;
    private LinearLayout mLayoutRow5 = null;

    /**
     * Keys are public fields, so outside code can reach and restyle individual buttons after
     * construction.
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
    public tdxButton btndel;
    public tdxButton btnCancel;
    public tdxButton btnPoint;
    public tdxButton btnChg;
    public tdxButton btn03;
    public tdxButton btn04;
    public tdxButton btn300;
    public tdxButton btn600;
    public tdxButton btn000;
    public tdxButton btnDone;

    public tdxNumGuyKeyBoard(Context context, UIViewBase ViewOwner)
    {
        super(context);
        mOwnerView = ViewOwner;

        // A stored value of 0 counts as "not configured", so the text falls back to rgb(38,38,38);
        // a configured color of exactly 0 can therefore never be used.
        int colorTxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
        int clrtxt = Color.rgb(38,38,38);
        if (colorTxt != 0)
            clrtxt = colorTxt;
        tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");

        // Each key follows the same steps: normal and pressed background resources, an id, a
        // label, the text color, then a click listener that forwards to OnKeyClick.
        btn1 = new  tdxButton(context);
        btn1.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // Digit keys use the character code of their digit as the id, e.g. '1' is 49 and '0' is
        // 48, so the owner receives a value it can turn straight into the typed character.
        btn1.setId(49);
        btn1.setText("1");
        btn1.SetTextColor(clrtxt);
        // Every listener is a separate anonymous instance but all do the same thing, so changing
        // OnKeyClick changes the behavior of every key at once.
        btn1.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn2 = new  tdxButton(context);
        btn2.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn2.setId(50);
        btn2.setText("2");
        btn2.SetTextColor(clrtxt);
        btn2.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn3 = new  tdxButton(context);
        btn3.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn3.setId(51);
        btn3.setText("3");
        btn3.SetTextColor(clrtxt);
        btn3.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn4 = new  tdxButton(context);
        btn4.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn4.setId(52);
        btn4.setText("4");
        btn4.SetTextColor(clrtxt);
        btn4.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn5 = new  tdxButton(context);
        btn5.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn5.setId(53);
        btn5.setText("5");
        btn5.SetTextColor(clrtxt);
        btn5.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn6 = new  tdxButton(context);
        btn6.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn6.setId(54);
        btn6.setText("6");
        btn6.SetTextColor(clrtxt);
        btn6.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn7 = new  tdxButton(context);
        btn7.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn7.setId(55);
        btn7.setText("7");
        btn7.SetTextColor(clrtxt);
        btn7.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn8 = new  tdxButton(context);
        btn8.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn8.setId(56);
        btn8.setText("8");
        btn8.SetTextColor(clrtxt);
        btn8.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn9 = new  tdxButton(context);
        btn9.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn9.setId(57);
        btn9.setText("9");
        btn9.SetTextColor(clrtxt);
        btn9.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn0 = new  tdxButton(context);
        btn0.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // Zero sits at 48, below the 49 to 57 range used by 1 to 9, matching character code order.
        btn0.setId(48);
        btn0.setText("0");
        btn0.SetTextColor(clrtxt);
        btn0.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btndel = new  tdxButton(context);
        btndel.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // Function keys take their ids from tdxKeyBoardView constants instead of character codes,
        // so the owner tells them apart by comparing against those same constants.
        btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
        // The label goes through ConvertJT2FT before display, as do the labels of the cancel, done
        // and two index-shortcut keys.
        btndel.setText(tdxAppFuncs.getInstance().ConvertJT2FT("删除"));
        btndel.SetTextColor(clrtxt);
        btndel.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btnCancel = new  tdxButton(context);
        btnCancel.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL);
        btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT("隐藏"));
        btnCancel.SetTextColor(clrtxt);
        btnCancel.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btnPoint = new  tdxButton(context);
        btnPoint.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // The point key uses 46, the character code of '.', in the same way as the digits.
        btnPoint.setId(46);
        btnPoint.setText(".");
        btnPoint.SetTextColor(clrtxt);
        btnPoint.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btnChg = new  tdxButton(context);
        btnChg.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // This key shows "ABC" and sends KEYVALUE_CHGABC; any switch to another keyboard is left
        // to the owner.
        btnChg.setId(tdxKeyBoardView.KEYVALUE_CHGABC);
        btnChg.setText("ABC");
        btnChg.SetTextColor(clrtxt);
        btnChg.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn03 = new  tdxButton(context);
        btn03.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // The two leftmost keys of rows one and two send KEYVALUE_999999 and KEYVALUE_399001 as
        // single ids, not digit sequences.
        btn03.setId(tdxKeyBoardView.KEYVALUE_999999);
        btn03.setText(tdxAppFuncs.getInstance().ConvertJT2FT("上证"));
        btn03.SetTextColor(clrtxt);
        btn03.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn04 = new  tdxButton(context);
        btn04.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn04.setId(tdxKeyBoardView.KEYVALUE_399001);
        btn04.setText(tdxAppFuncs.getInstance().ConvertJT2FT("深证"));
        btn04.SetTextColor(clrtxt);
        btn04.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn300 = new  tdxButton(context);
        btn300.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // The 300, 600 and 000 keys also send one constant id each; the owner must expand them
        // into text if that is wanted.
        btn300.setId(tdxKeyBoardView.KEYVALUE_300);
        btn300.setText("300");
        btn300.SetTextColor(clrtxt);
        btn300.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn600 = new  tdxButton(context);
        btn600.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn600.setId(tdxKeyBoardView.KEYVALUE_600);
        btn600.setText("600");
        btn600.SetTextColor(clrtxt);
        btn600.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn000 = new  tdxButton(context);
        btn000.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn000.setId(tdxKeyBoardView.KEYVALUE_000);
        btn000.setText("000");
        btn000.SetTextColor(clrtxt);
        btn000.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btnDone = new  tdxButton(context);
        btnDone.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnDone.setId(tdxKeyBoardView.KEYVALUE_DONE);
        btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("完成"));
        btnDone.SetTextColor(clrtxt);
        btnDone.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        // Layout containers are built only after all buttons exist, because the rows below add the
        // button fields directly.
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayoutRow1 = new LinearLayout(context);
        mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow2 = new LinearLayout(context);
        mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow3 = new LinearLayout(context);
        mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow4 = new LinearLayout(context);
        mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow5 = new LinearLayout(context);
        mLayoutRow5.setOrientation(LinearLayout.HORIZONTAL);

        // Default key size is 60 scaled by the horizontal and vertical rate and truncated to int;
        // for example a rate of 1.5 gives 90 by 90.
        LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetHRate()*60), (int)(tdxAppFuncs.getInstance().GetVRate()*60));
        // In phone style the key width is a quarter of the screen width and the height a sixth of
        // the keyboard height; for example a width of 1080 and a keyboard height of 600 give 270
        // by 100 keys, so four keys fill a row.
        if( tdxAppFuncs.getInstance().IsPhoneStyle() ) 
        {
            LP_KeyBtn.width = tdxAppFuncs.getInstance().GetWidth() / 4;
            LP_KeyBtn.height = tdxAppFuncs.getInstance().GetKeyboardHeight() / 6;
        }
        // Rows wrap their content, so each row's size is set only by its four keys.
        LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // One LayoutParams object is passed for all 20 keys, so every key gets the same size.
        mLayoutRow1.addView(btn03, LP_KeyBtn);
        mLayoutRow1.addView(btn7, LP_KeyBtn);
        mLayoutRow1.addView(btn8, LP_KeyBtn);
        mLayoutRow1.addView(btn9, LP_KeyBtn);

        // The left column holds the shortcut keys, while the right three columns form a 7-8-9 /
        // 4-5-6 / 1-2-3 grid from top to bottom.
        mLayoutRow2.addView(btn04, LP_KeyBtn);
        mLayoutRow2.addView(btn4, LP_KeyBtn);
        mLayoutRow2.addView(btn5, LP_KeyBtn);
        mLayoutRow2.addView(btn6, LP_KeyBtn);

        mLayoutRow3.addView(btn300, LP_KeyBtn);
        mLayoutRow3.addView(btn1, LP_KeyBtn);
        mLayoutRow3.addView(btn2, LP_KeyBtn);
        mLayoutRow3.addView(btn3, LP_KeyBtn);

        // Row four places zero under 1, the point under 2 and delete under 3.
        mLayoutRow4.addView(btn600, LP_KeyBtn);
        mLayoutRow4.addView(btn0, LP_KeyBtn);
        mLayoutRow4.addView(btnPoint, LP_KeyBtn);
        mLayoutRow4.addView(btndel, LP_KeyBtn);

        // The bottom row holds 000, cancel, the ABC switch and done.
        mLayoutRow5.addView(btn000, LP_KeyBtn);
        mLayoutRow5.addView(btnCancel, LP_KeyBtn);
        mLayoutRow5.addView(btnChg, LP_KeyBtn);
        mLayoutRow5.addView(btnDone, LP_KeyBtn);

        // Rows are appended in order, so this sequence sets their vertical position.
        mLayout.addView(mLayoutRow1, LP_KeyBoard);
        mLayout.addView(mLayoutRow2, LP_KeyBoard);
        mLayout.addView(mLayoutRow3, LP_KeyBoard);
        mLayout.addView(mLayoutRow4, LP_KeyBoard);
        mLayout.addView(mLayoutRow5, LP_KeyBoard);
    }

    /**
     * Returns the vertical container, not this View; the caller must add it to a parent for the
     * keyboard to appear.
     */
    public View GetView()
    {
        return mLayout;
    }

    // Forwards the clicked key's id to the owner view
    protected void OnKeyClick(View v)
    {
        // The clicked view's id is the whole payload; the last two arguments are always 0, and the
        // owner picks the action from the id.
        mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
    }
}
