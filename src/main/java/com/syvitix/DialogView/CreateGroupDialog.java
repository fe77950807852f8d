/*
 * Builds and shows a modal dialog for entering a new group name, with a title bar and close icon,
 * one text field and a confirm button. The constructor loads colours and sizes from the shared
 * colour and size sets. showDialog then calls InitView to assemble the top, centre and bottom
 * sections into mLayout, sizes the window, shows it and opens the soft keyboard shortly after. On
 * confirm, a name of 1 to 20 characters after trimming is sent as a "CreateGroup" message to the
 * root view. The listener set through SetOnCreateGroupListener runs only when that reply is
 * accepted, and the dialog then closes.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

public class CreateGroupDialog {

	private Context mContext = null;
	private Dialog mDialog;
	private LinearLayout mLayout;
	/**
	 * Created once in the constructor and refilled on every InitView call, so each init method
	 * clears their old children first.
	 */
	private RelativeLayout mTopLayout, mBottomLayout;
	private LinearLayout.LayoutParams lp_top, lp_center, lp_bottom;

	private tdxTextView mTsTextView;
	private EditText mNameEdit;	
	private TextView mCenterTxt;
	private tdxTextView mTitleTxt;
	
	private int mTitleColor = 0;
	private int mBackColor = 0;
	private int mConfirmTxtColor = 0;
	private int mContentColor = 0;
	private int mDivideColor = 0;
	private int mHintColor = 0;
	private float mTitleSize = 0;
	private float mBottomTxtSize = 0;
	private float mContentSize = 0;
	
	/**
	 * Pixel heights of the title and button rows, already scaled by the vertical rate; showDialog
	 * also uses them to size the window.
	 */
	private int mTitleHeight;
	private int mBottomHeight;


	public CreateGroupDialog(Context context) {
		mContext = context;
		mLayout = new LinearLayout(mContext);		
		mTopLayout = new RelativeLayout(mContext);
		mBottomLayout = new RelativeLayout(mContext);		
		// Colours and sizes are loaded before any view is built, because every init method reads
		// these fields.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();		
	}
	
	private void LoadXtFontAndEdgeSet()
	{
		mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
		mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
		// Edge values from the size set are multiplied by the vertical rate and truncated to whole
		// pixels.
		mTitleHeight=(int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight")*tdxAppFuncs.getInstance().GetVRate()); 
		mBottomHeight=(int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight")*tdxAppFuncs.getInstance().GetVRate());
		mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
	}
	
	// 加载配置颜色
	private void LoadXtColorSet()
	{
		mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
		mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
		mConfirmTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
		mContentColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
		mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
		mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
	}
		
	private void initTopView()
	{
		// Clearing first keeps a second InitView call from stacking another title and close icon
		// in the same layout.
		mTopLayout.removeAllViews();
		
		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTitleTxt = new tdxTextView(mContext, 1);
		mTitleTxt.setTextColor(mTitleColor);
		mTitleTxt.setTextSize(mTitleSize);
		mTitleTxt.setGravity(Gravity.CENTER);
		mTitleTxt.setText("添加分组");
		mTopLayout.addView(mTitleTxt, lp_title);
		
		RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The close icon sits at the right edge, inset by 20 scaled horizontal units.
		lp_close.rightMargin = (int) (tdxAppFuncs.getInstance().GetHRate() * 20);
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView img_close = new ImageView(mContext);
		img_close.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});
		mTopLayout.addView(img_close, lp_close);
	}
	
	private View initCenterView()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// The field row is one control height tall with 15 scaled units of side margin;
		// showDialog's window height counts this same control height.
		LinearLayout.LayoutParams lp_name = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        lp_name.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15), 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
        lp_name.gravity = Gravity.CENTER_VERTICAL;
        mTsTextView = new tdxTextView(mContext, 1);
        mTsTextView.setTextColor(mTitleColor);
        mTsTextView.setTextSize(mContentSize);
        mTsTextView.setGravity(Gravity.CENTER);
        mTsTextView.setText("分组名长度不能超过20个字符.");
        
		mNameEdit = new EditText(mContext);
		mNameEdit.setPadding(0, 0, 0, 0);
		mNameEdit.setHintTextColor(mHintColor);
		mNameEdit.setHint("输入分组名不能超过20个字符");
		mNameEdit.setGravity(Gravity.CENTER_VERTICAL);
		mNameEdit.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mContentSize));
		mNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// With no background and no padding the field sits flat in the dialog, with only the
		// divider lines around it.
		mNameEdit.setBackgroundDrawable(null);
				
		layout.addView(mNameEdit, lp_name);		
		return layout;
	}
	
	private void ShowKeyboard() {
		// Does nothing until initCenterView has created the field.
		if (mNameEdit != null) {			
			// The field is made focusable and focused first so the keyboard request has a view
			// that accepts input.
			mNameEdit.setFocusable(true);
			mNameEdit.setFocusableInTouchMode(true);
			mNameEdit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) mNameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(mNameEdit, 0);
		}
	}
	
	private void initBottomView()
	{
		mBottomLayout.removeAllViews();
		
		RelativeLayout.LayoutParams lp_centerTxt = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_centerTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
		mCenterTxt = new TextView(mContext);		
		// The confirm text is 1.2 times the configured bottom font size.
		mCenterTxt.setTextSize(tdxAppFuncs.getInstance().GetTextSize(1.2f * mBottomTxtSize));
		mCenterTxt.setTextColor(mConfirmTxtColor);		
		mCenterTxt.setGravity(Gravity.CENTER);
		mCenterTxt.setText("确定");
		mCenterTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mNameEdit != null) {
					// Trimmed so that surrounding spaces neither count toward the 20-character
					// limit nor let a blank name pass; for example "  ab  " becomes "ab", length
					// 2.
					String szName = mNameEdit.getText().toString().trim();
					if (szName.length() > 0 && szName.length() <= 20) {
						tdxCallBackMsg theMsg = new tdxCallBackMsg("CreateGroup");
						theMsg.SetParam(szName);
						// The message string is handed to the root view, which returns its reply
						// directly.
						String jsCreate = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
						// A non-null reply containing no '0' character is taken as a duplicate
						// name and the dialog stays open; a null reply, or one containing '0',
						// counts as success, fires the listener and closes the dialog.
						if (jsCreate != null && !jsCreate.contains("0")) {
							tdxAppFuncs.getInstance().ToastTs("存在相同的分组名称,请重新输入.");
						} else {
							if (mOnCreateGroupListener != null) {
								mOnCreateGroupListener.OnCreateGroup();
							}
							closeDialog();
						}
					} else {
						// Reached for an empty trimmed name or one over 20 characters; both cases
						// clear the field and only the toast differs.
						if (20 < szName.length()) {
							tdxAppFuncs.getInstance().ToastTs("分组名不能超过20个字符.");
							mNameEdit.setText("");
						} else {
							tdxAppFuncs.getInstance().ToastTs("分组名错误.");
							mNameEdit.setText("");
						}
						
					}
				}
			}
		});
		
		mBottomLayout.addView(mCenterTxt, lp_centerTxt);
	}
	
	// 添加横线
	public void addBorderView() {
		// The divider is a TextView one scaled horizontal unit tall, filled with the divide colour
		// and appended after mLayout's current last child.
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (1 * tdxAppFuncs.getInstance().GetHRate()));
		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		mLayout.addView(border, lp_border);		
	}
	
	public View InitView(Context context)
	{
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		
		// The title and button rows get fixed heights; the centre takes only the height its
		// content needs.
		lp_top = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTitleHeight);
		lp_center = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		
		lp_bottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mBottomHeight);

		lp_bottom.gravity = Gravity.BOTTOM;
		
		initTopView();
		initBottomView();
		
		// The order of children is top, divider, centre, divider, bottom. mLayout is cleared and
		// detached from any earlier dialog first, so each call builds one copy of every section.
		mLayout.removeAllViews();
		if (mLayout.getParent() instanceof ViewGroup) {
			((ViewGroup) mLayout.getParent()).removeView(mLayout);
		}
		mLayout.addView(mTopLayout, lp_top);		
		addBorderView();
		mLayout.addView(initCenterView(), lp_center);
		addBorderView();
		mLayout.addView(mBottomLayout, lp_bottom);
		
		return mLayout;
	}
	
	public void showDialog()
	{
		// The style is looked up by name at runtime; a new Dialog is built on each call, replacing
		// the reference closeDialog dismisses.
		int id = tdxResourceUtil.getStyleId(mContext, "dialog_notice");
		
		mDialog = new Dialog(mContext, id);
		mDialog.setContentView(InitView(mContext));
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {			
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (0.75 * tdxAppFuncs.getInstance().GetWidth());  //宽度为屏幕宽度的75%
		// Window height is title row + one control height + button row + 5 scaled units, built
		// from the fixed parts of InitView rather than measured from the content.
		lp.height = mTitleHeight + tdxAppFuncs.getInstance().GetCtrlHeight() + mBottomHeight + tdxAppFuncs.getInstance().GetValueByVRate(5);
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		
		mDialog.show();
		// The keyboard request is posted 100 ms after show() on the calling thread's looper, so it
		// runs once the dialog window is up.
		new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 弹出键盘
            	ShowKeyboard();
            }
        }, 100);
	}
	
	private void closeDialog()
	{
		// Does nothing if showDialog has never run.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	public interface OnCreateGroupListener
	{
		void OnCreateGroup(); // 创建分组成功回调
	}
	
	/**
	 * Optional; if unset, a successful create only closes the dialog.
	 */
	private OnCreateGroupListener mOnCreateGroupListener;
	public void SetOnCreateGroupListener(OnCreateGroupListener l)
	{
		mOnCreateGroupListener = l;		
	}
	
}
