/*
 * Builds the bottom toolbar of a stock detail view and routes messages among its tools, the
 * hosting view and a listener. A parameter starting with "__ZdyHqBootomBar" creates a custom
 * framework view, whose notifications can open the trend view or a trade toolbar. Any other value
 * is read as comma-separated item keys, which become tool buttons in a horizontally scrolling bar.
 * SetStkInfo and NotifyAllToolMsg push state to whichever mode is active, and tool callbacks come
 * back through OnProcessToolMsg to the BottomToolListener. onExit shuts down the custom view.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManageReal;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HqBottomTool {
	/**
	 * Upper bound on the divisor for fixed button widths; past it, buttons keep a sixth of the
	 * screen and the bar scrolls.
	 */
	private static final int MAX_BTNNUM = 6;

	public static final String MSG_SETSTKINFO = "SetStkInfo";
	public static final String MSG_CLICKPRICE = "ClickPrice";
	public static final String MSG_LOGIN_SUC = "LoginSuc";
	public static final String MSG_HQGGEXIT_GGRTRADE = "HqggExitGgTrade";
	public static final String MSG_JYWTPOUPUWINSTATECHANGED = "JyWtPoupuWinStateChanged";
	public static final String MSG_ONTIMER = "OnTimer";
	public static final String MSG_SHOWHIDEZS = "ShowHideZs";
	public static final String MSG_REFZSDATA = "RefZsData";

	protected String mstrCode = "";
	protected String mstrName = "";
	protected int msetcode = 0;
	/**
	 * Set by InitBottomTool; decides how NotifyAllToolMsg routes each message.
	 */
	private boolean mbZdyViewMode = false;//配置了自定义框架模式
	protected Context mContext;
	protected ArrayList<tdxItemInfo> mToolItemList;
	protected ArrayList<tdxZdyFrameToolBase> mToolList;
	protected UIViewBase mGgView;
	protected HorizontalScrollView mHScrollView;
	//自定义框架工具栏
	private UIViewBase mZdyView;
	//兼容原来的交易模块
	private V3tdxGgJyToolbar mGgJyToolBar;//打开交易模块的工具栏

	//交易工具栏事件监听
	public interface BottomToolListener {
		void onToolListener(String szMsgType, String szParam);
	}

	private BottomToolListener mToolListener;

	//初始化函数
	public HqBottomTool(Context context, UIViewBase theGgView) {
		this.mContext = context;
		mToolItemList = new ArrayList<tdxItemInfo>();
		mToolList = new ArrayList<tdxZdyFrameToolBase>();
		mGgView = theGgView;
	}

	//初始化控件
	public View InitBottomTool(String szToolParams) {
		// With no parameters the bar is an empty layout and no tools exist, so later notifications
		// reach nothing.
		if (szToolParams == null || szToolParams.isEmpty()) {
			return new LinearLayout(mContext);
		}
		//判断是否是OEM框架
		if (szToolParams.startsWith("__ZdyHqBootomBar")){
			mbZdyViewMode = true;
			//自定义OEM模式
			//打开对应的OEM框架
			Bundle theBundle = new Bundle();
			// The built bundle is passed to OemCreateViewBase, so the code, setcode and name
			// set here reach the view.
			String szWeexRunParam = String.format("Code:%s;SetCode:%d;Name:%s",mstrCode, msetcode, mstrName);
			// The values are read at this moment, so SetStkInfo must come first to fill them;
			// otherwise the string is "Code:;SetCode:0;Name:".
			theBundle.putString("WeexRunParam",szWeexRunParam);
			mZdyView = UIViewManageReal.OemCreateViewBase(mContext, szToolParams, theBundle);
			mZdyView.SetTdxViewOemListener( new UIViewBase.tdxViewOemListener() {
				@Override
				public String onOemNotify(JSONObject jsonMsg) {
					try{
						// getString throws when MSGTYPE is absent, and the catch below then drops
						// the message; unknown types fall through, and the reply is always empty.
						String szMsgType = jsonMsg.getString("MSGTYPE");
						if(szMsgType.equals("tdxOpenZst")){
							String szParam = jsonMsg.optString("PARAM0");
							//示意打开走势
							mToolListener.onToolListener(HqBottomTool.MSG_SHOWHIDEZS, szParam);
						}
						else if(szMsgType.equals("tdxOpenGGTrade")){
							//示意打开交易模块：OpenID:xxxxxx(打开交易工具栏),Code:xxxxxx,Setcode:xxxxx
							String theJsonStr = jsonMsg.optString("PARAM0");
							// PARAM0 carries nested JSON text; missing fields default to "" and 0
							// through the opt getters, and an empty OpenID makes
							// ProcessOpenTradeGG return at once.
							JSONObject theJsonParam = new JSONObject(theJsonStr);
							String szOpenID = theJsonParam.optString("OpenID");
							String szCode = theJsonParam.optString("Code");
							int nSetcode = theJsonParam.optInt("Setcode");
							//打开交易模块
							ProcessOpenTradeGG(szOpenID, nSetcode, szCode);
						}
					}
					catch (JSONException e){
						e.printStackTrace();
					}
					return "";
				}
			});
			return  mZdyView.GetShowView();
		}
		//普通模式
		mHScrollView = new HorizontalScrollView(mContext);
		mHScrollView.setHorizontalScrollBarEnabled(false);
		mHScrollView.setVerticalScrollBarEnabled(false);
		// split drops trailing empty pieces, so a value made only of commas, such as ",,", gives
		// an empty array.
		String[] szTools = szToolParams.split(",");
		if (szTools.length == 0) {
			return mHScrollView;
		}

		//解析数据
		for (int i = 0; i < szTools.length; i++) {
			// Unknown keys are skipped, so the item list can be shorter than the key list.
			tdxItemInfo theItem = tdxFrameCfgV3.getInstance()
					.FindTdxItemInfoByKey(szTools[i]);
			// Every item is registered in this loop before any tool is created in the next, so the
			// class mapping is in place when CreateZdyFrameTool runs.
			if (theItem != null) {
				//这里注册为Tool图标类
				registerToolByItemInfo(theItem);
				mToolItemList.add(theItem);
			}
		}

		if (mToolItemList.size() == 0) {
			return mHScrollView;
		}

		for (int i = 0; i < mToolItemList.size(); i++) {
			tdxItemInfo theItem = mToolItemList.get(i);
			// Each tool's callbacks go to OnProcessToolMsg; a tool that comes back null is left
			// out.
			tdxZdyFrameToolBase theFrameTool = tdxZdyFrameToolManage.CreateZdyFrameTool(
					mContext, theItem, new tdxZdyFrameToolBase.tdxToolBarCallBackListener() {

						@Override
						public String onToolBarCallBack(tdxZdyFrameToolBase theTool, String szMsgType, String szParam) {

							return OnProcessToolMsg(theTool, szMsgType, szParam);
						}
					});
			if (theFrameTool != null) {
				mToolList.add(theFrameTool);
			}
		}

		if (mToolList.size() == 0) {
			return mHScrollView;
		}

		int num;
		// num is the item count capped at 6. With 4 items each button gets a quarter of the screen
		// width; with 9 items each gets a sixth, e.g. 1080 / 6 = 180, and the rest scroll into
		// view.
		if (mToolItemList.size() < MAX_BTNNUM)
			num = mToolItemList.size();
		else
			num = MAX_BTNNUM;
		LinearLayout.LayoutParams LP_ChildView = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
        //支持兼容原来指数分析
		if (tdxProcessHq.getInstance().GetHqBotomToolZsType() != 0 && num >= 5) {
			LP_ChildView.weight = 1;
		} else {
			LP_ChildView.width = tdxAppFuncs.getInstance().GetWidth() / num;
		}
		FrameLayout.LayoutParams LP_Layout = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Style 2 fixes the button row at a scaled height of 60 and adds the image strip below it.
		if (tdxBreedLabelUtil.getInstance().GetGGStyle() ==2){
			LP_Layout = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					tdxAppFuncs.getInstance().GetValueByVRate(60));
		}
		LinearLayout layout = new LinearLayout(mContext);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor(
				"BtnbackColor"));
		layout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout layoutView = new LinearLayout(mContext);
		layoutView.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Space1")));

		//添加间隔栏
		View mDivideview = new View(mContext);
		mDivideview.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor(
				"DivideColor"));
		mDivideview.setLayoutParams(params);


		for (int i = 0; i < mToolList.size(); i++) {
			//支持兼容原来指数分析
			if(tdxProcessHq.getInstance().GetHqBotomToolZsType() > 0 && num >= 5 && TextUtils.equals(szTools[i], "ToolZsxs")){
				LinearLayout.LayoutParams LP_ChildViewZsxs = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				LP_ChildViewZsxs.weight = 0.95f;
				layout.addView(mToolList.get(i).GetBtnView(), LP_ChildViewZsxs);
			} else {
				layout.addView(mToolList.get(i).GetBtnView(), LP_ChildView);

			}
		}

		// The divider sits above the button row; its height comes from the Space1 size setting.
		layoutView.addView(mDivideview);
		layoutView.addView(layout, LP_Layout);
		if (tdxBreedLabelUtil.getInstance().GetGGStyle() == 2) {
			LinearLayout mImageLayout = new LinearLayout(mContext);
			mImageLayout.setOrientation(LinearLayout.HORIZONTAL);
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams LP_Imagelayuot = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(10));
			LinearLayout.LayoutParams LP_Image = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, tdxAppFuncs.getInstance().GetValueByVRate(10));
			imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_thsbarLeft"));
			mImageLayout.addView(imageView, LP_Image);
			mImageLayout.setGravity(Gravity.CENTER);
			mImageLayout.setBackgroundColor(tdxColorSetV2.getInstance()
					.GetGGBOTTOMBARColor("BtnbackColor"));
			layoutView.addView(mImageLayout, LP_Imagelayuot);
		}

		mHScrollView.addView(layoutView);
		return mHScrollView;
	}

	/**
	 * 设置股票数据
	 */
	public void SetStkInfo(String szCode, String szName, int nSetCode) {
		// A null code or name keeps the stored value, yet the raw argument still goes into the
		// JSON; JSONObject.put with a null value removes the key, so the tools get the message
		// without that field.
		if (szCode != null)
			mstrCode = szCode;
		if (szName != null)
			mstrName = szName;
		msetcode = nSetCode;
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("zqdm", szCode);
			theJson.put("zqname", szName);
			theJson.put("setcode", nSetCode);
			NotifyAllToolMsg(MSG_SETSTKINFO, theJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// 设置股票数据参数
	public void SetStkInfoEx(String szCode, String szName, int nSetCode,int nflag) {
		if (szCode != null)
			mstrCode = szCode;
		if (szName != null)
			mstrName = szName;
		msetcode = nSetCode;
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("zqdm", szCode);
			theJson.put("zqname", szName);
			theJson.put("setcode", nSetCode);
			// Same message as SetStkInfo with one extra field, HqInfoMaskFlag, still sent as
			// MSG_SETSTKINFO.
			theJson.put("HqInfoMaskFlag", nflag);
			NotifyAllToolMsg(MSG_SETSTKINFO, theJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 工具栏点击回调
	 */
	protected String OnProcessToolMsg(tdxZdyFrameToolBase theTool,
									  String szMsgType, String szParam) {
		// FenShi and every other type except the trade switch reach the listener unchanged; the
		// return value is always empty.
		if (TextUtils.equals(szMsgType, "FenShi")) {
			if (mToolListener != null) {
				mToolListener.onToolListener(szMsgType, szParam);
			}
		} else if (TextUtils.equals(szMsgType, "BOTTOM_SWITCH_TRADE_MSG")) {
			// The trade switch is broadcast to all tools first, and only then is every button
			// reset.
			NotifyAllToolMsg(szMsgType, szParam);
			for (int i = 0; i < mToolList.size(); i++) {
				mToolList.get(i).ResetToolBtn();
			}
		} else {
			if (mToolListener != null) {
				mToolListener.onToolListener(szMsgType, szParam);
			}
		}

		return "";
	}

	private void registerToolByItemInfo(tdxItemInfo theItem) {
		//特殊处理ToolPublicView 还有 ToolMore
		if (theItem.getRunParamValue("FirstClassItem").equals("1") ||  theItem.IsCommand()) {
			tdxZdyFrameToolManage.RegisterToolsClassInfo(theItem.mstrID,ZdyToolPublic.class);
		}
		//特殊处理more类
		if (theItem.mstrID.startsWith("ToolMore")) {
			tdxZdyFrameToolManage.RegisterToolsClassInfo(theItem.mstrID,ZdyToolMore.class);
		}
	}

	/**
	 * 通知所有的工具
	 */
	public void NotifyAllToolMsg(String szMsg, String szParam) {
		//自定义框架下事件特殊处理,主要用于OEM框架
		if (mbZdyViewMode){
			// In custom mode, a price click only reaches the trade toolbar once ProcessOpenTradeGG
			// has created it, and the JSON must contain a Price field.
			if (szMsg.equals(MSG_CLICKPRICE)){
				//点击5档事件
				if(szParam != null && mGgJyToolBar != null){
					try{
						JSONObject theTemp = new JSONObject(szParam);
						String szPrice = theTemp.getString("Price");
						mGgJyToolBar.SetJyWtPrice(szPrice);
					}
					catch(JSONException e){
						e.printStackTrace();
					}
				}
			}
			else if (szMsg.equals(MSG_LOGIN_SUC)){
				//刷新当前交易工具栏
				if (mGgJyToolBar != null){
					mGgJyToolBar.SetWtActions(szParam);
				}
			}
			else{
				// SendMsgToWeexView forwards only MSG_REFZSDATA; other message types stop there.
				SendMsgToWeexView(szMsg,szParam);
			}
		}
		else{
			// In normal mode, every created tool gets every message, in button order.
			for (int i = 0; i < mToolList.size(); i++) {
				mToolList.get(i).OnToolBarMsgCallBack(szMsg, szParam);
			}
		}
	}
	/**
	 * 设置监听事件
	 */
	public void setBottomToolListener(BottomToolListener l) {
		mToolListener = l;
	}

	public void onExit() {
		if (mZdyView != null){
			mZdyView.ExitView();
		}
		// Clearing the field makes later SendMsgToWeexView calls return early.
		mZdyView = null;
	}

	private void SendMsgToWeexView(String szMsg, String szParam)
	{
		if(mZdyView == null || szMsg == null || szMsg.isEmpty()){
			return ;
		}
		if (szParam == null)
			szParam = "";
		tdxCallBackMsg theCallBackMsg = null;
		// Only an index refresh builds a callback: a subscribe message carrying the
		// tdxGetBottomBarZsHQ name and the payload, which is empty when null.
		if(szMsg.equals(MSG_REFZSDATA)){
			//刷新指数数据
			theCallBackMsg = new tdxCallBackMsg("SendWeexSubscribeMsg");
			theCallBackMsg.SetParam("tdxGetBottomBarZsHQ");
			theCallBackMsg.SetParam(szParam);
		}
		if(theCallBackMsg != null){
			mZdyView.SendCallBackMsg(theCallBackMsg.GetMsgObj());
		}
	}
	//特殊处理交易工具栏事件
	private void ProcessOpenTradeGG(String szOpenId, int nSetcode, String szCode)
	{
		if (szOpenId == null || szOpenId.isEmpty()){
			return ;
		}
		//处理打开对应模块逻辑和传递当前参数
		tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szOpenId);
		if (theItemInfo != null){
			// Created on the first trade request and reused after that, so later requests only
			// update its code and host type.
			if (mGgJyToolBar == null){
				mGgJyToolBar = new V3tdxGgJyToolbar(mContext, mGgView, tdxAppFuncs.getInstance().GetHandler());
			}
			mGgJyToolBar.SetCurCode(szCode, nSetcode);
			//设置交易主站
			String szOpId = theItemInfo.getRunParamValue("OpID");
			// Host type is 1 for items gated on #IFXyJyLogin# and 0 otherwise.
			if(theItemInfo.mstrPreIf.equals("#IFXyJyLogin#") == true){
				mGgJyToolBar.SetCurHostType(1);
			}
			else{
				mGgJyToolBar.SetCurHostType(0);
			}
			//执行对应的点击操作
			try {
				// OpID must parse as an int; a non-numeric value or any failure in the click is
				// swallowed, and nothing opens.
				int nId = Integer.parseInt(szOpId);
				mGgJyToolBar.ProcessClick(mGgView.GetShowView(), nId, theItemInfo.mstrRunTag);
			}
			catch (Exception e){
			}

		}
	}
}
