/*
 * Builds a tab toolbar whose tabs, once the trading login and lock checks pass, open trading
 * panels in a popup window at the bottom of the screen. The buy and sell tabs build a new order
 * view on each click from the current code and a direction flag. The web tabs create their page
 * view on first use and reuse it afterwards. Both paths put a single panel into mViewlayout and
 * hand it to ShowView, which creates or reuses the popup, sets its height and anchors it above the
 * keyboard. Order views report back through ProcessOemNotify, and SetCurCode supplies the code
 * they receive.
 */
package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class tdxGgCzToolbarEx {
	/**
	 * Static, so one popup is shared by every toolbar instance; it is created on the first
	 * ShowView call and reused after that.
	 */
	private static PopupWindow mPopupWindow = null;
	/**
	 * Action IDs matched by DoClick's switch; the tab's position comes from the list order in the
	 * constructor, not from these values.
	 */
	private final int ID_BUY = 0;                  
	private final int ID_SELL = 1;             
	private final int ID_CC = 2;                
	private final int ID_CD = 3;                
	private final int ID_CX = 4; 
	private static WebView mHttpWebView = null;    
	private  RelativeLayout mlayout = null;
	private  LinearLayout mViewlayout = null;
	private  UIViewBase mOwnerView=null;
	private Context mContext=null;
	private Handler mHandler=null;
	private String mszCode="";
	private int mSetcode=0; 
	/**
	 * Highlighted tab index; -1 means none, so getView draws every tab unselected until the first
	 * successful click.
	 */
	private int mSelectedNo=-1;	
	private ArrayList<TabInfo> mTabInfoList=null;
	private HorizontialListView mToolbarLab=null;
	private ToolbarTabAdapter mToolbarTabAdapter=null;
	private UIViewBase mJyBuyViewBase=null;
	private UIViewBase mJySellViewBase=null;
	private View mJyBuyShowView=null;
	private View mJySellShowView=null;
	private int mHeight=0;
	private UIViewBase mWebViewCc=null;
	private View mShowWebViewCc=null;
	private UIViewBase mWebViewCd=null;
	private View mShowWebViewCd=null;
	private UIViewBase mWebViewCx=null;
	private View mShowWebViewCx=null;
	private LinearLayout.LayoutParams mLP_View=null;
	
	public tdxGgCzToolbarEx(Context context, UIViewBase OwnerView, Handler ahandler){
		mContext = context;
		mHandler = ahandler;
		mOwnerView=OwnerView;
		mlayout = new RelativeLayout(context);
		mViewlayout = new LinearLayout(context);
		mLP_View=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Margins scale with GetVRate and are truncated to int, e.g. a rate of 2 gives 6 px left
		// and right and 5 px top and bottom; only LoadWebView uses these params.
		mLP_View.setMargins((int)(tdxAppFuncs.getInstance().GetVRate()*3), (int)(tdxAppFuncs.getInstance().GetVRate()*2.5), (int)(tdxAppFuncs.getInstance().GetVRate()*3), (int)(tdxAppFuncs.getInstance().GetVRate()*2.5));		
		//初始化list数据
		mTabInfoList=new ArrayList<TabInfo>();
		// Left-to-right tab order; DoClick turns a clicked position back into an action through
		// this list.
		mTabInfoList.add(new TabInfo("持仓",ID_CC));
		mTabInfoList.add(new TabInfo("买入",ID_BUY));		
		mTabInfoList.add(new TabInfo("卖出",ID_SELL));	
		mTabInfoList.add(new TabInfo("撤单",ID_CD));		
		//添加控件
		mToolbarLab = new HorizontialListView(context, ahandler);
		mToolbarLab.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
		mToolbarTabAdapter = new ToolbarTabAdapter();
		mToolbarLab.setAdapter(mToolbarTabAdapter);
		// Each click runs IsJyOnline first; when it returns false the selection and the popup stay
		// unchanged.
		mToolbarLab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if (IsJyOnline()) {
					DoClick(view, position);
				}
			}
		});
		// mlayout is both the view returned by GetShowView and the anchor for showAtLocation, so
		// it must be attached to a window before a tab is clicked.
		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("BackColor"));
		mlayout.addView(mToolbarLab);
	}
	//判断是否在线
	public boolean IsJyOnline()
	{
		boolean bOnline = false;
		// Three outcomes: not logged in starts the login action and returns false; logged in but
		// locked calls LockJy and returns false; otherwise returns true.
		if (!tdxAppFuncs.getInstance().IsJyLogin(-1))
		{
			JyFuncManage jymanage = new JyFuncManage(mContext);
		    jymanage.ProcessJyAction("TM_LOGIN", null, null);
		
		}
		else if(tdxProcessJy.getInstance().IsTradeLock())			
		{
			tdxAppFuncs.getInstance().LockJy();
		}
		else
		{
			bOnline=true;
		}
		return bOnline;
	}
	public void DoClick(View view, int nPos)
	{
		// A position outside the list does nothing; a valid one updates the highlight before the
		// panel is built.
		if (mTabInfoList!=null&&mTabInfoList.size()>nPos){
			mSelectedNo = nPos;
			mToolbarTabAdapter.notifyDataSetChanged();
			int nID = mTabInfoList.get(nPos).mId;
			switch (nID) {
			case ID_BUY:{
				LayoutParams LP_View = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				// A new bundle and order view are built on every buy click, replacing the previous
				// buy panel; mmflag is 0 here and 1 for sell.
				Bundle JyBuydata = new Bundle(); 
				JyBuydata.putInt("mmflag", 0); 
				JyBuydata.putBoolean("sdjy", true);
				tdxLogOut.d("XXF", "闪电买入mszCode"+mszCode);
				JyBuydata.putString("zqdm", mszCode);
				mJyBuyViewBase = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTBUY, JyBuydata);
				// Sends the order view's notifications to ProcessOemNotify so that a close message
				// dismisses the popup.
				mJyBuyViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
					@Override
					public String onOemNotify(JSONObject jsonMsg) {
						return ProcessOemNotify(jsonMsg);
					}
				});
				mJyBuyViewBase.setBundleData(JyBuydata);
				mJyBuyViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTBUY;					
				mJyBuyShowView = mJyBuyViewBase.InitView(mHandler,mContext);
				// Clearing first keeps exactly one panel in the container.
				mViewlayout.removeAllViews();
				mViewlayout.addView(mJyBuyShowView);
				// Order panels use the one-argument ShowView and so get the default height based
				// on GetHRate.
				ShowView(mViewlayout);
				break;
				}
				case ID_SELL:{
					LayoutParams LP_View = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					Bundle JySelldata = new Bundle(); 
					JySelldata.putInt("mmflag", 1); 
					JySelldata.putBoolean("sdjy", true);
					JySelldata.putString("zqdm", mszCode);
					mJySellViewBase = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTSELL, JySelldata);
					mJySellViewBase.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
						@Override
						public String onOemNotify(JSONObject jsonMsg) {
							return ProcessOemNotify(jsonMsg);
						}
					});
					mJySellViewBase.setBundleData(JySelldata);
					mJySellViewBase.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_JYWTSELL;					
					mJySellShowView = mJySellViewBase.InitView(mHandler,mContext);
					mViewlayout.removeAllViews();
					mViewlayout.addView(mJySellShowView);
					ShowView(mViewlayout);
				}
				break;
				case ID_CC:{
						// Local page under the user path, opened as a file URL.
						String url="file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/works/stock/ggcc.html";
						// Built only on the first click and reused afterwards; it is rebuilt if
						// either the view base or its shown view is null.
						if(mWebViewCc==null||mShowWebViewCc==null){
							mWebViewCc = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW, null);
							mWebViewCc.SetViewActiveListenerFlag(0);
							mWebViewCc.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
							// These settings are applied before InitView so they are in place when
							// the view is built.
							if(mWebViewCc instanceof UIJyWebview)
							{
								((UIJyWebview) mWebViewCc).SetLoadUrlLaterFlag(true);
								((UIJyWebview) mWebViewCc).SetbInHqgg(true);
								((UIJyWebview)mWebViewCc).SetUrl(url);
							}
							mShowWebViewCc = mWebViewCc.InitView(mHandler, mContext);	
							((UIJyWebview) mWebViewCc).tdxActivity();
						}
						LoadWebView(mWebViewCc,mShowWebViewCc);	
					break;
				}
				case ID_CD:{
						// Same lazy build-and-reuse pattern as the web tab above, with a different
						// page.
						String url="file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/works/xy_query/cd.html";
						if(mWebViewCd==null||mShowWebViewCd==null){
							mWebViewCd= UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW, null);
							mWebViewCd.SetViewActiveListenerFlag(0);
							mWebViewCd.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
							if(mWebViewCd instanceof UIJyWebview)
							{
								((UIJyWebview) mWebViewCd).SetLoadUrlLaterFlag(true);
								((UIJyWebview) mWebViewCd).SetbInHqgg(true);
								((UIJyWebview)mWebViewCd).SetUrl(url);
							}
							mShowWebViewCd = mWebViewCd.InitView(mHandler, mContext);	
							((UIJyWebview) mWebViewCd).tdxActivity();
						}
						LoadWebView(mWebViewCd,mShowWebViewCd);	
					break;
				}
				case ID_CX:{
						// Same lazy pattern again, with its own cached view pair.
						String url="file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/query/ggdrcj.html";
						if(mWebViewCx==null||mShowWebViewCx==null){
							mWebViewCx = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW, null);
							mWebViewCx.SetViewActiveListenerFlag(0);
							mWebViewCx.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
							if(mWebViewCx instanceof UIJyWebview)
							{
								((UIJyWebview) mWebViewCx).SetLoadUrlLaterFlag(true);
								((UIJyWebview) mWebViewCx).SetbInHqgg(true);
								((UIJyWebview)mWebViewCx).SetUrl(url);
							}
							mShowWebViewCx = mWebViewCx.InitView(mHandler, mContext);	
							((UIJyWebview) mWebViewCx).tdxActivity();
						}
						LoadWebView(mWebViewCx,mShowWebViewCx);	
					break;
				}
			default:
				break;
			}
		}
	}
	/**
	 * Swaps the web view into the container with margins and shows it at 500*GetVRate px, taller
	 * than the order panels; e.g. a rate of 2 gives 1000 px.
	 */
	public void LoadWebView(UIViewBase webView,View showWebView){
        mViewlayout.removeAllViews();
        mViewlayout.addView(showWebView,mLP_View);
        ShowView(mViewlayout,(int) (500.0F*tdxAppFuncs.getInstance().GetVRate()));
    }
			
	public void ShowView(View showView,int nHeight)
	{
		// A null view is ignored and the popup is left as it was.
		if (showView != null)	
		{	
			if(mPopupWindow==null){
		    	// The width is the screen width at creation and stays fixed; later calls change
		    	// only the height.
		    	mPopupWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(), nHeight);
		    	mPopupWindow.setFocusable(false);
		    	mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
		            @Override
		            public void onDismiss() {
		            }
		        });
			}
			// 弹窗复用，高度按本次内容调整
			mPopupWindow.setHeight(nHeight);
			// If the popup is already visible, update resizes it in place to the new height.
			if (mPopupWindow.isShowing()) {
				mPopupWindow.update(mPopupWindow.getWidth(), nHeight);
			}
	    	// 设置布局
			mPopupWindow.setContentView(showView);
	    	// 设置显示位置,PopupWindow在底部显示
	    	mPopupWindow.showAtLocation(mlayout, Gravity.BOTTOM, 0, tdxAppFuncs.getInstance().GetKeyboardHeight());
		}
    }
	public void ShowView(View showView)
	{
		// Default height is 135*GetHRate, e.g. a rate of 2 gives 270 px.
		ShowView(showView,(int)(135.0F*tdxAppFuncs.getInstance().GetHRate()));
	}
	public String ProcessOemNotify(JSONObject jsonMsg)
	{
		// optString returns an empty string when the key is missing, so such messages fall through
		// without effect.
		String szMsgType=jsonMsg.optString("MSGTYPE");
		if (szMsgType!=null&&!szMsgType.isEmpty()){
			// The match ignores case; every other message type is ignored.
			if (szMsgType.equalsIgnoreCase("QuickWtClose")){
         	   if (mPopupWindow!=null)
         		   mPopupWindow.dismiss();
			}
		}
		// The reply is an empty string whatever the message.
		return "";
	}

				
		
	public void SetCurCode(String szCode,int nSetcode)
	{
		// A null code keeps the previous code, but the set code is always overwritten.
		if (szCode != null) {
			mszCode = szCode;
		}
		mSetcode = nSetcode;
	}
	public void SetHeight(int nHeight)
	{
		mHeight = nHeight;
	}			
	public View GetShowView()
	{		
		return mlayout;
	}
	/**
	 * Pairs a tab label with the action ID that DoClick switches on.
	 */
	public class TabInfo
	{
		public String mName="";
		public int mId=0;
		
		public TabInfo(String szName, int nId)
		{
			mName = szName;
			mId = nId;
		}
	}
	/**
	 * getView builds a new layout on every call without using convertView, so a redraw after
	 * notifyDataSetChanged reflects the current mSelectedNo.
	 */
	private class ToolbarTabAdapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return mTabInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setText(mTabInfoList.get(position).mName);
			theTextView.setTextColor(tdxColorSetV2.getInstance().GetBottomBarColor("TxtColor"));
			if (mSelectedNo == position)
			{
				theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_sel"));				
			} 
			else
			{
				theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel"));	
			}
			// Tabs share the screen width equally with integer division, e.g. 1080/4 gives 270 px
			// per tab.
			int nWidth=tdxAppFuncs.getInstance().GetWidth()/mTabInfoList.size();
			theTextView.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
			android.view.ViewGroup.LayoutParams LP_childlayout = new android.view.ViewGroup.LayoutParams(nWidth,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addView(theTextView, LP_childlayout);
			return layout;
		}
	}
	
}
