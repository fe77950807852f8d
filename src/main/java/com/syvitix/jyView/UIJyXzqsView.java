/*
 * Shows a modal broker picker whose rows come from the core through messages rather than from
 * passed-in data. InitView empties the list, builds a new adapter and sends JAMSG_GETQSINFO with
 * the host type, and each JAMSG_SETQSINFO reply appends one broker to the parallel
 * mListSimpeQsInfo and adapter string lists. Tapping a row stores that broker in mQsInfo and sends
 * JAMSG_SELECTQS. A later JAMSG_SETSELYYB or JAMSG_SELOVER completes the choice: it reports broker
 * and branch to the OnChooseListener and closes the dialog, whose dismissal runs ExitView.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.jyViewV2.tdxV2SelQsInfo;

import java.util.ArrayList;
import android.view.Gravity;

/**
 * Sends requests out with OnViewNotify and takes replies in onNotify, both keyed by the JAMSG_
 * codes below; setBundleData must run before showDialog for its host type to be used in the
 * request.
 */
public class UIJyXzqsView extends UIViewBase{
    //===主要消息===============================================
    public final static int JAMSG_GETQSINFO    = 1;	//功能描述：发送获取证券事件
    //参数描述：主站类型。
    public final static int JAMSG_SETQSINFO    = 2;	//功能描述：保存证券事件
    //参数描述：券商ID、券商名称。
    public final static int JAMSG_SELECTQS     = 3;	//功能描述：点击某个证券回调
    //参数描述：券商ID。
    public final static int JAMSG_SETSELYYB    = 4;	//功能描述：设置已选营业部
    //参数描述：无。
    public final static int JAMSG_SELOVER      = 5;	//功能描述：选择已完成
    //参数描述：营业部ID、营业部名称。

    //券商简要信息
    public class SimpleQsInfo
    {
        /**
         * Broker id as received in JAMSG_SETQSINFO; it is sent back as text in JAMSG_SELECTQS and
         * copied into the final result.
         */
        public int    		mQsId 	= 0;
        public String  		mszQsmc = "";

        public SimpleQsInfo(int nQsId, String	szQsmc){
            mQsId 	= nQsId;
            mszQsmc = szQsmc;
        }
    }
    //===函数描述====================================================================================
    //描述：	    选择完成回调接口
    public interface OnChooseListener {
        //===函数描述====================================================================================
        //描述：	    选择完成回调接口
        public void OnChoose(String szYyb, tdxV2SelQsInfo v2SelQsInfo);
    }
    /**
     * Bundle key that setBundleData reads for mHostType.
     */
    public final static String KEY_HOSTTYPE = "hosttype";
    //===全局变量=====================================================================================
    private SimpleQsInfo		mQsInfo;		        //证券信息
    /**
     * Scaled row height; the dialog reserves eight of these for the list.
     */
    private int			 		mCellHeight;			//行高
    /**
     * Defaults to 1, both here and when the bundle lacks KEY_HOSTTYPE; it is sent with every
     * JAMSG_GETQSINFO request.
     */
    private int 				mHostType 		= 1;    //主站类型

    //===数据========================================================
    private ArrayList<SimpleQsInfo> mListSimpeQsInfo;

    //列表框
    private ListView 			mListView;
    /**
     * Replaced in every InitView, so each shown dialog starts with no rows.
     */
    private tdxListAdapter  			mTdxListAdapter;

    /**
     * Assigned only in showDialog; CloseDialog dereferences it, so every path that closes the
     * picker needs a shown dialog.
     */
    private Dialog 				mDialog 		= null;
    /**
     * Optional; when null, a completed choice still closes the dialog but reports nothing.
     */
    private OnChooseListener 			mOnChooseListener = null;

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

    private int    mTitleHeight	   = 0; //标题高度
    private int    mBottomHeight   = 0; //按钮高度

    public UIJyXzqsView(Context context) {
        super(context);
        mNativeClass     = "CUIJyXzqsView";
        mPhoneTobBarTxt  = "选择券商";
        mPhoneTopbarType = 23;
        // Filled only by JAMSG_SETQSINFO replies and emptied at each InitView.
        mListSimpeQsInfo = new ArrayList<SimpleQsInfo>();
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    //===函数描述====================================================================================
    //描述：	    加载字体及边距设置
    //返回：		无
    private  void  LoadXtFontAndEdgeSet(){
        mCellHeight	   = tdxAppFuncs.getInstance().GetValueByVRate(50);

        mTitleSize     = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
        // Configured edge times the vertical rate, truncated, e.g. 40 × 1.25 = 50.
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
        // The title box is 200 scaled units wide and centred in the top bar.
        int nWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);

        RelativeLayout topLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(nWidth, mTitleHeight);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

        tdxZdyTextView textView = new tdxZdyTextView(mContext);
        textView.setTextAlign(4352);
        textView.SetCommboxFlag(true);
        // The title is this literal text rather than mPhoneTobBarTxt, though both hold the same
        // string.
        textView.setText("选择券商");
        textView.setTextSize(mTitleSize);
        textView.setTextColor(mTitleColor);
        textView.setBackgroundColor(mBackColor);
        topLayout.addView(textView, lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));
        RelativeLayout layoutClose = new RelativeLayout(mContext);
        // The clickable area is a title-height square at the right edge, larger than the icon it
        // holds.
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layoutClose.addView(closeBtn,lp_close);
        // Closing here reports nothing to the listener; ExitView still runs through the dismiss
        // listener.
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
        // One scaled unit high and filled with the divider colour; it sits between the title bar
        // and the list.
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
        // Blank strip nSpace scaled units high in the background colour, with its params set on
        // the view itself.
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
        // The base class sets up first, then mHandler is assigned from the argument.
        super.InitView(ahandler, context);

        mHandler  = ahandler;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(layout);
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // A new adapter and an emptied info list keep rows from an earlier showDialog from
        // appearing twice when the core replies again.
        mTdxListAdapter = new tdxListAdapter(context);
        mListSimpeQsInfo.clear();

        mTdxListAdapter.SetBackColor(mBackColor);
        mTdxListAdapter.SetTextColor(mContentColor);
        mTdxListAdapter.SetTextSize(mContentSize);
        mTdxListAdapter.SetTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTdxListAdapter.SetCellHeight(mCellHeight);
        mTdxListAdapter.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(22));
        mTdxListAdapter.SetTdxListViewListener(new UIDialogBase.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                //记录选中的券商
                mQsInfo = mListSimpeQsInfo.get(position);

                tdxParam param = new tdxParam();
                // The broker id travels as text in the third slot, e.g. id 12 becomes "12".
                param.setTdxParam(0, 0, ""+ mQsInfo.mQsId);
                OnViewNotify(JAMSG_SELECTQS, param);
            }
        });

        mListView = new ListView(context);
        mListView.setAdapter(mTdxListAdapter);
        mListView.setLayoutParams(LP_View);
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(mDivideColor));
        mListView.setDividerHeight(1);

        // The add order sets the vertical stack: title bar, divider line, list.
        layout.addView(InitTopView());
        layout.addView(GetBorderView());
        layout.addView(mListView);

        // The request goes out only after the adapter and list exist, so replies land in the new
        // adapter and the emptied list.
        layout.setBackgroundColor(mBackColor);
        //动态加载数据
        LoadQsInfo();
        return layout;
    }

    //===函数描述====================================================================================
    //描述：	    加载证券信息
    //返回：		无
    private void LoadQsInfo(){
        //请求数据
        tdxParam param = new tdxParam();
        // Host type goes as text in the third slot, e.g. 1 becomes "1".
        param.setTdxParam(0, 0, ""+ mHostType);
        OnViewNotify(JAMSG_GETQSINFO, param);
    }

    //===消息处理===================================================================================
    //描述：    整个内核-》视图的数据通知处理-----子类可以在定义自己的处理方式
    //参数：    nMsgID：通知ID  param：数据对象  nCtrlPtr：控件句柄
    //返回：    int
    //==============================================================================================
    @Override
    public int  onNotify(int nMsgID,tdxParam param,long nCtrlPtr){
        int nRet = 0;
        switch (nMsgID) {
            case JAMSG_SETQSINFO://保存证券事件
            {
                // The id must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException.
                int nQsId = Integer.parseInt(param.getParamByNo(0));
                String szQsmc = param.getParamByNo(1);
                //ID为999的项不加入列表
                if (nQsId != 999){
                    mListSimpeQsInfo.add(new SimpleQsInfo(nQsId, szQsmc));
                    // Added in the same step as the info entry, so row positions index
                    // mListSimpeQsInfo.
                    mTdxListAdapter.mListStr.add(szQsmc);
                    break;
                }
            }
            return nRet;

            case JAMSG_SETSELYYB://设置已选的营业部
            {
                // Reports type XZYYB with branch id 0 and an empty branch name.
                ChooseOver("XZYYB", 0, "");
            }
            break;

            case JAMSG_SELOVER://选择已完成
            {
                // Branch id must parse as an integer; the name is taken as given.
                int nYybId = Integer.parseInt(param.getParamByNo(0));
                String szYybmc = param.getParamByNo(1);

                // An empty type marks a completed branch choice and carries the id and name from
                // the message.
                ChooseOver("", nYybId, szYybmc);
            }
            break;
        }
        // Both completion messages, each non-999 broker and every unhandled message also reach the
        // base handler, whose result is returned.
        nRet = super.onNotify(nMsgID, param, nCtrlPtr);
        return nRet;
    }

    //===函数描述====================================================================================
    //描述：	    选择结束
    //参数：		szType 选择类型  nYybId 营业部ID  szYybmc 营业部名称
    //返回：		无
    private void ChooseOver(String szType, int nYybId, String szYybmc) {
        //通知选择结果
        if (mOnChooseListener != null){
            // Broker fields come from mQsInfo and branch fields from the arguments.
            tdxV2SelQsInfo v2SelQsInfo = new tdxV2SelQsInfo();
            v2SelQsInfo.mQsid 		= mQsInfo.mQsId;
            v2SelQsInfo.mstrQsmc 	= mQsInfo.mszQsmc;
            v2SelQsInfo.mYybid 		= nYybId;
            v2SelQsInfo.mstrYybmc   = szYybmc;
            // The listener is called before CloseDialog.
            mOnChooseListener.OnChoose(szType, v2SelQsInfo);
        }
        //关闭当前对话框
        CloseDialog();
    }

    //===函数描述====================================================================================
    //描述：	    弹出营业部选择框
    //参数：		无
    //返回：		无
    private void ProcessYyb() {
        Bundle aData = new Bundle();
        aData.putInt("qsid"     , mQsInfo.mQsId);
        aData.putInt("hosttype" , mHostType);
        UIJyXzyybView xzyyb = new UIJyXzyybView(mContext);
        xzyyb.setBundleData(aData);
        xzyyb.showDialog();
        xzyyb.SetOnChooseYybListener(new UIJyXzyybView.OnChooseYybListener() {
            @Override
            public void OnChoose(int nYybID, String szYybmc, int nYybHostType) {
                CloseDialog();
            }
        });
    }

    //===函数描述====================================================================================
    //描述：	    设置接口对象数据
    //返回：		无
    @Override
    public  void  setBundleData(Bundle  data) {
        // The base class handles the bundle first; a null bundle leaves mHostType as it was.
        super.setBundleData(data);
        if (data != null){
            mHostType 	= data.getInt(KEY_HOSTTYPE  	, 1);
        }
    }

    //===函数描述====================================================================================
    //描述：	    显示对话框
    //返回：		无
    public  void showDialog(){
        // Every call builds a new Dialog and content view, which also sends a new JAMSG_GETQSINFO
        // request.
        mDialog = new Dialog(mContext,tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
        mDialog.setContentView(InitView(mHandler, mContext));
        //点击周围无效
        mDialog.setCanceledOnTouchOutside(false);
        // Both closing paths reach ExitView through this listener.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ExitView();
            }
        });
        //设置对话框的尺寸
        SetDialogHeight();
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
            // Eight rows here, e.g. at a rate of 1 with a 60 title and 50 rows: 3 + 60 + 400 =
            // 463.
            lp.height = tdxAppFuncs.getInstance().GetValueByVRate(3)+ mTitleHeight + mCellHeight*8;

            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
        }
    }

    //===函数描述====================================================================================
    //描述：	    关闭对话框
    //返回：		无
    public  void CloseDialog(){
        // Dismissal fires the listener set in showDialog, which calls ExitView.
        mDialog.dismiss();
    }

    //===函数描述====================================================================================
    //描述：	    设置选择券商回调接口
    public void SetOnChooseListener(OnChooseListener l){
        // Replaces any earlier listener; null turns reporting off.
        mOnChooseListener = l;
    }
}
