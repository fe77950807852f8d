/*
 * Shows a modal account-type picker. SetLoginModeByJsonString fills a list of login modes and the
 * adapter's display strings from a JSON array, and showDialog builds the view through InitView and
 * sizes the window. Tapping a row hands the matching login mode to the registered
 * OnChooseZhlxListener and then dismisses the dialog. mListLoginMode and mTdxListAdapter.mListStr
 * are kept index-aligned, so a row position is also an index into the login modes. Every
 * dismissal, from a row tap or the close button, runs ExitView through the dismiss listener.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import android.view.Gravity;

/**
 * Relies on UIViewBase for mContext, mHandler, the top-bar fields and ExitView; the header title
 * is the mPhoneTobBarTxt set in the constructor.
 */
public class UIJyXzZhlxView extends UIViewBase{

    /**
     * Row height in scaled units, used for each list row and, seven times over, for the list's
     * share of the dialog height.
     */
    private int			 	 mCellHeight;			//行高

    //列表框
    private ListView 	 mListView;
    /**
     * Created once in the constructor, so items loaded by SetLoginModeByJsonString before
     * showDialog are still there when InitView attaches the adapter to the list.
     */
    private tdxListAdapter  	 mTdxListAdapter = null;

    /**
     * Assigned only in showDialog; CloseDialog and the row and close handlers dereference it, so a
     * dialog must have been shown before any of them runs.
     */
    private Dialog 		 mDialog 		= null;
    /**
     * Optional; when null, a row tap still closes the dialog but reports nothing.
     */
    private OnChooseZhlxListener mOnChooseZhlxListener = null;

    /**
     * Parsed login modes, in the same order as the adapter's mListStr so that a tapped row
     * position picks its entry here.
     */
    private ArrayList<tdxV2QsTradeInfo.tdxLoginMode> mListLoginMode = null;

    //===样式信息======================================================
    private int  mTitleColor	   = 0;			//标题颜色
    private int  mBackColor    	   = 0;			//背景颜色
    private int  mConfirmTxtColor  = 0;			//确定文字颜色
    private int  mContentColor 	   = 0; //框内提示颜色
    private int  mDivideColor  	   = 0;	//分割线颜色
    private int  mHintColor 	   = 0;

    private float  mTitleSize 	   = 0; //标题字体
    private float  mBottomTxtSize  = 0; //按钮标题字体
    private float  mContentSize    = 0; //内容字体

    /**
     * Configured edge times the vertical rate, truncated by the int cast, e.g. 45 × 1.5 = 67.5 is
     * stored as 67.
     */
    private int    mTitleHeight	   = 0; //标题高度
    private int    mBottomHeight   = 0; //按钮高度

    public UIJyXzZhlxView(Context context) {
        super(context);
        // Also shown as the dialog title by InitTopView.
        mPhoneTobBarTxt  = "账号类型";
        mPhoneTopbarType = 23;

        // Starts empty, so the list shows no rows until SetLoginModeByJsonString runs.
        mListLoginMode = new ArrayList<tdxV2QsTradeInfo.tdxLoginMode>(0);

        mTdxListAdapter = new tdxListAdapter(context);

        // Both loads must finish before InitView, which copies these sizes and colours into the
        // adapter and views.
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    //===函数描述====================================================================================
    //描述：	    加载字体及边距设置
    //返回：		无
    private  void  LoadXtFontAndEdgeSet(){
        // Fifty units scaled through GetValueByVRate.
        mCellHeight	   = tdxAppFuncs.getInstance().GetValueByVRate(50);

        mTitleSize     = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
        mTitleHeight   = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
        mBottomHeight  = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
        mContentSize   = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
    }

    //===函数描述====================================================================================
    //描述：	    加载风格配置
    //返回：		无
    private void  LoadXtColorSet(){
        mTitleColor	   = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor"); 	//标题颜色
        mBackColor     = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");			//背景颜色
        mConfirmTxtColor= tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");		//确定文字颜色

        mContentColor  = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"); 		//框内提示颜色
        mDivideColor   = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
        mHintColor     = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
    }

    //===函数描述====================================================================================
    //描述：	    初始化顶部标题及关闭按钮
    //返回：		View
    private  View  InitTopView(){
        // The title box is 200 scaled units wide and centred in the top bar, so longer titles get
        // no more room than this.
        int nWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);

        RelativeLayout topLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(nWidth, mTitleHeight);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

        tdxZdyTextView textView = new tdxZdyTextView(mContext);
        textView.setTextAlign(4352);
        textView.SetCommboxFlag(true);
        textView.setText(mPhoneTobBarTxt);
        textView.setTextSize(mTitleSize);
        textView.setTextColor(mTitleColor);
        textView.setBackgroundColor(mBackColor);
        topLayout.addView(textView, lp_title);

        // The close icon is right-aligned inside its own container with a 20-unit right margin.
        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));
        RelativeLayout layoutClose = new RelativeLayout(mContext);
        // The clickable container is a square of title height on the right edge, so the whole
        // square, not only the icon, closes the dialog.
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layoutClose.addView(closeBtn,lp_close);
        // Closing here does not notify the listener; ExitView still runs through the dismiss
        // listener set in showDialog.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CloseDialog();
            }
        });
        topLayout.addView(layoutClose, lpView);
        return topLayout;
    }

    //===函数描述====================================================================================
    //描述：	    构造线条View
    //返回：		View
    public View   GetBorderView(){
        RelativeLayout layout = new RelativeLayout(mContext);
        // One scaled unit high and filled with the divider colour; InitView places it between the
        // title bar and the list.
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(1));
        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        layout.addView(border, lp_border);
        return layout;
    }

    //===函数描述====================================================================================
    //描述：	    构造空View
    //返回：		View
    public View   GetSpaceView(int nSpace){
        // Blank strip nSpace scaled units high in the background colour; its params are set on the
        // view itself so a parent adopts them when adding it.
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_space = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(nSpace));
        layout.setLayoutParams(lp_space);
        layout.setBackgroundColor(mBackColor);
        return layout;
    }

    //===函数描述====================================================================================
    //描述：	    构造初始View
    //返回：		View
    @Override
    public View	InitView(Handler ahandler, Context context) {
        // The base class sets up its state first, then mHandler is assigned from the argument.
        super.InitView(ahandler, context);

        mHandler  = ahandler;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Registers the vertical layout as this view's shown content before it is filled below.
        SetShowView(layout);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mTdxListAdapter.SetBackColor(mBackColor);
        mTdxListAdapter.SetTextColor(mContentColor);
        mTdxListAdapter.SetTextSize(mContentSize);
        mTdxListAdapter.SetTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTdxListAdapter.SetCellHeight(mCellHeight);
        mTdxListAdapter.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(22));
        // Row taps arrive as adapter positions, which ChooseOver uses as indexes into
        // mListLoginMode.
        mTdxListAdapter.SetTdxListViewListener(new UIDialogBase.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                ChooseOver(position);
            }
        });

        mListView = new ListView(context);
        mListView.setAdapter(mTdxListAdapter);
        mListView.setLayoutParams(LP_View);
        mListView.setFadingEdgeLength(0);
        // Rows are separated by a 1-pixel line in the divider colour, and fading edges are turned
        // off.
        mListView.setDivider(new ColorDrawable(mDivideColor));
        mListView.setDividerHeight(1);

        // The add order sets the vertical stack: title bar, divider line, then the list.
        layout.addView(InitTopView());
        layout.addView(GetBorderView());
        layout.addView(mListView);

        layout.setBackgroundColor(mBackColor);
        return layout;
    }

    //===函数描述====================================================================================
    //描述：	    选择结束
    //参数：		index 选中项序号
    //返回：		无
    private void ChooseOver(int index){
        //通知选择结果
        if (mOnChooseZhlxListener != null){
            // The index is valid because both lists are filled in step; the listener is called
            // before CloseDialog.
            mOnChooseZhlxListener.OnChoose(mListLoginMode.get(index));
        }
        //关闭当前对话框
        CloseDialog();
    }

    //===函数描述====================================================================================
    //描述：	    设置登录模式
    //返回：		无
    public void SetLoginModeByJsonString(String strJsonInfo){
        // Both lists are cleared together, so a reload replaces the items rather than appending to
        // them.
        mListLoginMode.clear();
        mTdxListAdapter.mListStr.clear();
        JSONArray  theJsonArray;
        try{
            // If the string is not a JSON array, the exception is caught below and both lists stay
            // empty.
            theJsonArray = new JSONArray(strJsonInfo);
            if (theJsonArray != null){
                int nSize = theJsonArray.length();
                for (int i = 0; i < nSize; i++){
                    // Each element must itself be a JSON array. If one fails, the loop stops and
                    // only the earlier entries remain, and since both adds follow construction,
                    // the two lists keep the same length.
                    tdxV2QsTradeInfo.tdxLoginMode theLoginMode = new tdxV2QsTradeInfo.tdxLoginMode(theJsonArray.getJSONArray(i));
                    mListLoginMode.add(theLoginMode);
                    //显示项源
                    mTdxListAdapter.mListStr.add(theLoginMode.mstrZhDes);
                }
            }
        }catch (JSONException e) {
            // Parse errors are only printed; the caller gets no signal and the picker shows
            // whatever was loaded before the failure.
            e.printStackTrace();
        }
    }

    //===函数描述====================================================================================
    //描述：	    获取数据显示高度
    //返回：		int
    private int GetShowHeight() {
        // Room for seven rows, e.g. 7 × 50 = 350 when the row height scales to 50; longer lists
        // scroll inside the ListView.
        return 7 * mCellHeight;
    }

    //===函数描述====================================================================================
    //描述：	    显示对话框
    //返回：		无
    public  void showDialog(){
        // Every call builds a new Dialog and a new content view with the dialog_notice style
        // resource.
        mDialog = new Dialog(mContext,tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
        mDialog.setContentView(InitView(mHandler, mContext));
        //点击周围无效
        mDialog.setCanceledOnTouchOutside(false);
        // Both dismissal paths, row tap and close button, reach ExitView here.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ExitView();
            }
        });
        //设置对话框的尺寸
        SetDialogHeight();
        // SetDialogHeight has already sized the window by now; it needs mDialog assigned above,
        // since it does nothing while mDialog is null.
        mDialog.show();

    }

    //===函数描述====================================================================================
    //描述：	    设置对话框尺寸
    //返回：		无
    public void SetDialogHeight(){
        if (mDialog != null){
            Window dialogWindow = mDialog.getWindow();
            // Width is 85% of GetWidth, truncated, e.g. 1080 × 0.85 = 918.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置宽度
            lp.width  = (int)(tdxAppFuncs.getInstance().GetWidth()*0.85);
            // Height is 3 scaled units plus the title height plus seven rows, e.g. at a rate of 1
            // with a 60 title and 50 rows: 3 + 60 + 350 = 413.
            lp.height = tdxAppFuncs.getInstance().GetValueByVRate(3)+ mTitleHeight + GetShowHeight();

            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
        }
    }

    //===函数描述====================================================================================
    //描述：	    关闭对话框
    //返回：		无
    public  void CloseDialog(){
        // Dismissing fires the listener set in showDialog, which calls ExitView.
        mDialog.dismiss();
    }

    //===函数描述====================================================================================
    //描述：	    选择账号类型回调接口
    public interface  OnChooseZhlxListener{

        //===函数描述====================================================================================
        //描述：	    选择账号类型回调接口
        public  void OnChoose(tdxV2QsTradeInfo.tdxLoginMode strLoginModeStr);
    }

    //===函数描述====================================================================================
    //描述：	    设置选择账号类型回调接口
    public void SetOnChooseZhlxListener(OnChooseZhlxListener l){
        // Replaces any earlier listener; null turns reporting off.
        mOnChooseZhlxListener = l;
    }
}
