/*
 * Wraps a native quote zone control in a vertical LinearLayout: a title toolbar on top, a
 * FrameLayout holding this control in the middle, and a hidden bottom "查看更多" button. The
 * constructor wires the toolbar's collapse and more-button callbacks, while InitControl builds the
 * layout, so InitControl must run before any setter that touches the layout params or mLayout.
 * Collapse state lives in mbOpenFlag: SetHqZoneInfo seeds it per zone id from a shared preference
 * store, and SetZoneHeight applies it as a height. Host code reaches the setters directly or by
 * name through CallHqContrlFuncs, and changes reach the native side as OnCtrlNotify message IDs.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.zxgListViewZSV2.tdxUDShadowUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class mobileHqscZone extends tdxHqContrlView {

	// 对外抛出接口
	public interface tdxHqZoneChangeListener{
		/**
		 * Called after the toolbar button collapses or expands the zone, once the new height has
		 * been requested.
		 */
		void OnZoneChanged();
	}
	public interface tdxHqZoneClickMoreListener{
		/**
		 * Return true to consume the click; on false the control still sends JAMSG_CLICKMORE to
		 * the native side.
		 */
		public boolean onClickMoreBtn(mobileHqscZone theHqZone);
	}
	private LinearLayout.LayoutParams mLP_ToolBar;
	private LinearLayout.LayoutParams mLP_ZoneView;
	
	private LinearLayout mLayout;
	private tdxZdyTextView mTheMoreBtn;
	private mobileHqZoneBar mHqZoneToolBar;
	private FrameLayout mMainViewLayout;
	/**
	 * Height applied to the zone area while open; it is kept while collapsed so that expanding can
	 * restore it.
	 */
	private int mZoneHeight = 0;
	private String mszTitle = "";
	private boolean mbOpenFlag = true;
	/**
	 * Toolbar height in design units before scaling by the vertical rate; the constructor replaces
	 * this default from the size set.
	 */
	private float  mEdge_BarHeight = 46.33f;
	/**
	 * Shared by all instances and created by the first constructor; it maps a zone id to "1" when
	 * collapsed and "0" when open.
	 */
	private static tdxSharedReferences mStaticSharedReferences = null;
	private tdxHqZoneChangeListener mHqZoneChangeListener = null;
	private tdxHqZoneClickMoreListener mClickMoreListener = null;
	private tdxHqZoneInfoUtil.tdxHqZoneInfo mCurHqZoneInfo = null;
	
	public mobileHqscZone(Context context) {
		super(context);
		if(mStaticSharedReferences == null)
		{
			mStaticSharedReferences = new tdxSharedReferences(context,"tdxHqZone");
		}
		mszNativeCtrlClass = "CUMobileHqZone";
		// Must run before InitControl, which reads mEdge_BarHeight to size the toolbar.
		LoadXtFontAndEdgeSet();
		mHqZoneToolBar = new mobileHqZoneBar(context);
		mHqZoneToolBar.SetHqZoneBarClickListener(new mobileHqZoneBar.tdxHqZoneBarClickListener() {
			
			@Override
			public void OnClickZkHbBtn() {
				// Collapsing sets the zone height to 0 rather than hiding the view, so expanding
				// or SetZoneHeight can restore mZoneHeight.
				if(mbOpenFlag)
				{
					mbOpenFlag = false;
					mLP_ZoneView.height = 0;
					if(mCurHqZoneInfo != null)
					{
						// The state is saved under the current zone id, so the same zone starts
						// collapsed the next time its info is set. With no zone info, nothing is
						// saved.
						mStaticSharedReferences.putValue(mCurHqZoneInfo.mstrID,"1");
					}
				}
				else
				{
					mbOpenFlag = true;
					mLP_ZoneView.height = mZoneHeight;
					if(mCurHqZoneInfo != null)
					{
						mStaticSharedReferences.putValue(mCurHqZoneInfo.mstrID,"0");
					}
					invalidate();
				}				
				// The toolbar is told the new open state so its display matches the zone.
				mHqZoneToolBar.SetTitleText(null, mbOpenFlag);
				mLayout.requestLayout();
				if(mHqZoneChangeListener != null )
				{
					mHqZoneChangeListener.OnZoneChanged();
				}
			}
			
			@Override
			public void OnClickMoreBtn() {
				
				if(mClickMoreListener != null)
				{
					// A listener that returns true handles the click itself, and the native
					// notification is skipped.
					boolean bProssed = mClickMoreListener.onClickMoreBtn(mobileHqscZone.this);
					if(bProssed)
					{
						return;
					}
				}
				OnCtrlNotify(JAMSG_CLICKMORE, null);
			}
		});
	}
	
	// 加载字体和高度设置
	protected void LoadXtFontAndEdgeSet(){
		mEdge_BarHeight = tdxSizeSetV2.getInstance().GetScLabelEdge("Height");
	}

	@Override
	public int InitControl(int nCtrlID,
			long aNativeParentViewPtr,
			Handler ahandler, 
			Context context, 
			UIViewBase aViewBase) {
		// The base call comes first, and the pointer it returns is passed back unchanged.
		int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		float VRate = tdxAppFuncs.getInstance().GetVRate();

		//ToolBar
		int nHeight = (int) (mEdge_BarHeight * tdxAppFuncs.getInstance().GetVRate());
		mLP_ToolBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nHeight);
		float HRate = tdxAppFuncs.getInstance().GetHRate();
		mLP_ToolBar.setMargins(0, 0, 0, (int) (0 * HRate));
		mLayout.addView(mHqZoneToolBar.GetShowView(), mLP_ToolBar);
		
		// 主显示区
		mLP_ZoneView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mMainViewLayout = new FrameLayout(mContext);
		FrameLayout.LayoutParams LP_MainView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// This control sits inside the frame, so flash overlays added by SetZoneFlash stack on top
		// of it.
		mMainViewLayout.addView(this,LP_MainView);
		mLayout.addView(mMainViewLayout, mLP_ZoneView);
		
		
		//底部控件
		float nBottomBarH = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridEdge("Height"));
		LinearLayout.LayoutParams LP_BottomBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)nBottomBarH);
		mTheMoreBtn = new tdxZdyTextView(mContext);
		mTheMoreBtn.SetCommboxFlag(true);
		mTheMoreBtn.setTextColor(tdxColorSetV2.getInstance().GetGridColor("NameColor"));
		mTheMoreBtn.setTextSize(tdxSizeSetV2.getInstance().GetSCGridFontInfo("Font").m_fSize);
		mTheMoreBtn.setText("查看更多");
		mTheMoreBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(mClickMoreListener != null)
				{
					boolean bProssed = mClickMoreListener.onClickMoreBtn(mobileHqscZone.this);
					if(bProssed)
					{
						return;
					}
				}
				OnCtrlNotify(JAMSG_CLICKMORE, null);
			}
		});
		mLayout.addView(mTheMoreBtn,LP_BottomBar);
		// Stays hidden until SetZoneMoreBtnFlag is called with a positive flag.
		mTheMoreBtn.setVisibility(View.GONE);
		return nPtr;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr) {
		switch(nMsgID)
		{
		// When no listener consumes the click, this case has no return after notifying, so control
		// continues into the default branch and the base class also receives the message.
		case HandleMessage.TDXMSG_HQBASE_CLICKMORE:
		{
			// 点击更多
			if(mClickMoreListener != null)
			{
				boolean bProssed = mClickMoreListener.onClickMoreBtn(mobileHqscZone.this);
				if(bProssed)
				{
					return 0;
				}
			}
			OnCtrlNotify(JAMSG_CLICKMORE, null);
			
		}
		default:
			return super.onNotify(nMsgID, param, nCtrlPtr);
		}
	}
	
	/**
	 * Message IDs sent to the native control through OnCtrlNotify. Each is one more than the
	 * previous, so inserting a new one shifts the values of all that follow.
	 */
	private static final int  JAMSG_SETHQSCVIEWINFO =1;		//设置行情入口参数
	private static final int  JAMSG_SETZONEHEIGHT = JAMSG_SETHQSCVIEWINFO+1;  //设置分区高度
	private static final int	JAMSG_CLICKMORE = JAMSG_SETZONEHEIGHT+1;    // 点击更多
	private static final int  JAMSG_SETZONEINFO = JAMSG_CLICKMORE+1;  //设置分区信息,由UI层抛出接口设置
	private static final int  JAMSG_SETHQZONEINFO = JAMSG_SETZONEINFO+1;  //设置分区信息,由安卓层设置
	/**
	 * 初始化传入参数
	 * @param nNativeHqscViewPtr 代表当前自定义行情视图指针
	 * @param nZoneNo	代表当前分区位置
	 */
	public void SetHqscViewInfo(long nNativeHqscViewPtr, int nZoneNo)
	{
		tdxParam param = new tdxParam();
		// Both values are passed as strings: slot 0 carries the native view pointer and slot 1 the
		// zone index.
		param.setTdxParam(0, 0, ""+nNativeHqscViewPtr);
		param.setTdxParam(1, 0, ""+nZoneNo);
		OnCtrlNotify(JAMSG_SETHQSCVIEWINFO, param);
	}
	public void SetZoneInfo(String szZoneId)
	{
		// Null or empty ids are ignored, and nothing is sent.
		if(szZoneId == null || szZoneId.isEmpty())
		{
			return;
		}
		
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, szZoneId);
		OnCtrlNotify(JAMSG_SETZONEINFO, param);
	}
	
	public void SetHqZoneInfo(tdxHqZoneInfoUtil.tdxHqZoneInfo theZoneInfo,int nNo)
	{
		// A null zone info is ignored and leaves the previous zone and open state in place.
		if(theZoneInfo != null)
		{
			mCurHqZoneInfo = theZoneInfo;
			// 优先使用本地保存的收缩状态, 没有时使用分区配置
			String szCloseFlag = mStaticSharedReferences.getStringValue(mCurHqZoneInfo.mstrID);
			// A missing saved value falls back to the zone's configured close flag.
			if(szCloseFlag == null || szCloseFlag.isEmpty())
			{
				szCloseFlag = mCurHqZoneInfo.mstrCloseFlag;
			}
			// "1" 表示收起
			if(szCloseFlag == null || !szCloseFlag.equals("1"))
			{
				mbOpenFlag = true;
			}
			else
			{
				mbOpenFlag = false;
			}
			// Only mbOpenFlag changes here; the layout height follows on the next SetZoneHeight
			// call.
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, theZoneInfo.GetJsonInfo());
			param.setTdxParam(1, 0,""+ nNo);
			OnCtrlNotify(JAMSG_SETHQZONEINFO, param);
		}
	}
	
	public String GetCurZoneID()
	{
		if(mCurHqZoneInfo != null)
		{
			return mCurHqZoneInfo.mstrID;
		}
		// Returns an empty string before any zone info has been set.
		return "";
	}

	public void SetZoneHeight(int nHeight)
	{
		mZoneHeight = nHeight;
		// For example, SetZoneHeight(300) while collapsed stores 300 but applies 0; a later expand
		// applies 300.
		if(mbOpenFlag)
		{
			mLP_ZoneView.height = mZoneHeight;
		}
		else
		{
			mLP_ZoneView.height = 0;
		}
		mLayout.requestLayout();
	}
	
	public void SetZoneTitle(String szTitle)
	{
		mszTitle = szTitle;
		mHqZoneToolBar.SetTitleText(szTitle,mbOpenFlag);
		// The literal title "notitle" hides the toolbar by giving it zero height, after the text
		// has already gone to the bar. No branch here restores that height.
		if(mszTitle.equals("notitle"))
		{
			mLP_ToolBar.height = 0;
			mLayout.requestLayout();
		}
	}
	public void SetZoneNoMoreBtnFlag(int nFlag)
	{
		mHqZoneToolBar.SetZoneNoMoreBtnFlag(nFlag);
	}
	public void SetZoneNoToolBarFlag(int nFlag)
	{
		// Only positive flags act, so passing 0 does not bring back a hidden toolbar.
		if(nFlag > 0)
		{
			mLP_ToolBar.height = 0;
			mLayout.requestLayout();
		}
	}
	
	public void SetZoneMoreBtnFlag(int nFlag)
	{
		if(nFlag > 0)
		{
			mTheMoreBtn.setVisibility(View.VISIBLE);
		}
		else
		{
			mTheMoreBtn.setVisibility(View.GONE);
		}
		mLayout.requestLayout();
	}
	public View GetAddView()
	{
		return  mLayout;
	}
	
	/**
	 * 设置分区改变(伸缩改变)的监听
	 * @param l
	 */
	public void SetTdxHqZoneChangeListener(tdxHqZoneChangeListener l)
	{
		mHqZoneChangeListener = l;
	}
	
	@Override
	public String CallHqContrlFuncs(String szFuncName, Object theParam) {
		// A null or empty name returns the marker "#!!NOFUNCS" without reaching the base class.
		if(szFuncName != null && !szFuncName.isEmpty())
		{
			if(szFuncName.equalsIgnoreCase("SetZoneHeight"))
			{
				// The casts expect an Integer or a String that matches the name; any other type
				// throws ClassCastException.
				int nHeight = (Integer) theParam;
				SetZoneHeight(nHeight);
				return "";
			}
			else if(szFuncName.equalsIgnoreCase("SetZoneTitle"))
			{
				String szTitle = (String) theParam;
				SetZoneTitle(szTitle);
				return "";
			}
			else if(szFuncName.equalsIgnoreCase("SetZoneNoToolBarFlag"))
			{
				int nFlag = (Integer) theParam;
				SetZoneNoToolBarFlag(nFlag);
				return "";
			}
			else if(szFuncName.equalsIgnoreCase("SetZoneMoreBtnFlag"))
			{
				int nFlag = (Integer) theParam;
				SetZoneMoreBtnFlag(nFlag);
				return "";
			}
			else if(szFuncName.equalsIgnoreCase("SetZoneflash"))
			{
				// Unlike the other branches, this one does not return, so the name is also passed
				// to the base class afterwards.
				String szInfo = (String) theParam;
				SetZoneFlash(szInfo);
			}

			return super.CallHqContrlFuncs(szFuncName, theParam);
		}
		return "#!!NOFUNCS";
	}
	
	/**
	 * Keyed by the Key field of the flash JSON; each key reuses one overlay view across calls.
	 */
	protected HashMap<String, View> mFlashViewMap;
	/**
	 * Holds FLAG_START for each key while its animation runs, and FLAG_END once its callback
	 * reports a change or a timeout.
	 */
	protected HashMap<String, Integer> mAnimatStatMap;
	
	protected final static int FLAG_START = 0;		//运行
	protected final static int FLAG_END = 1;			//结束
	/**
	 * -1 marks the margins as not yet read; they are computed once, on the first flash.
	 */
	private int m_bkgHMargin = -1;
	private int m_bkgVMargin = -1;
	protected void SetZoneFlash(String szJsonInfo)
	{
		try {
			if(m_bkgHMargin == -1)
			{
				m_bkgHMargin = (int) (tdxSizeSetV2.getInstance().GetTdxEdge("SCZS", "Edge") * tdxAppFuncs.getInstance().GetVRate());
				m_bkgVMargin = (int) (tdxSizeSetV2.getInstance().GetTdxEdge("SCZS", "Edge1") * tdxAppFuncs.getInstance().GetVRate());
			}
			JSONObject theJsonInfo = new JSONObject(szJsonInfo);
			// The rectangle is shrunk by the margin on each side. For example, left 10, right 110
			// and a horizontal margin of 5 give a leftMargin of 15 and a width of 90.
			int nLeft = theJsonInfo.getInt("left") + m_bkgHMargin;
			int nRight = theJsonInfo.getInt("right") - m_bkgHMargin;
			int nTop = theJsonInfo.getInt("top") + m_bkgVMargin;
			int nBottom = theJsonInfo.getInt("bottom") - m_bkgVMargin;
			int nFlag = theJsonInfo.getInt("Flag");
			String szKey = theJsonInfo.getString("Key");
			if(mFlashViewMap == null)
			{
				mFlashViewMap = new HashMap<String, View>();
			}
			if(mAnimatStatMap == null)
			{
				mAnimatStatMap = new HashMap<String,Integer>();
			}
			// 该栏目动画尚在运行时不重复触发
			if(mAnimatStatMap.containsKey(szKey) && mAnimatStatMap.get(szKey) == FLAG_START)
			{
				return;
			}
			View theFlashView = null;
			if(mFlashViewMap.containsKey(szKey))
			{
				theFlashView = mFlashViewMap.get(szKey);
				mMainViewLayout.removeView(theFlashView);
				theFlashView.setBackgroundDrawable(null);
			}
			if(theFlashView == null)
			{
				theFlashView = new View(mContext);
				mFlashViewMap.put(szKey, theFlashView);
			}
			
			FrameLayout.LayoutParams LP_Flash = new FrameLayout.LayoutParams((nRight-nLeft), (nBottom-nTop));
			LP_Flash.leftMargin = nLeft;
			LP_Flash.topMargin = nTop;
			String UpImageName = "bkg_flash_up";
			String DownImageName = "bkg_flash_down";
			// In this mode the up and down images are swapped.
			if(tdxAppFuncs.getInstance().IsUseZLDHVersion())
			{
				UpImageName = "bkg_flash_down";
				DownImageName = "bkg_flash_up";
			}
			mMainViewLayout.addView(theFlashView,LP_Flash);
			// A positive Flag plays the up animation; zero or negative plays the down one.
			if(nFlag > 0)
			{
				mAnimatStatMap.put(szKey,FLAG_START);
				tdxUDShadowUtil.getInstance().UpNowAnimation(theFlashView, UpImageName, new tdxUDShadowUtil.onHQShadowChangedListener() {
					
					@Override
					public void onHQShadowChanged() {
						mAnimatStatMap.put(szKey,FLAG_END);
					}
					@Override
					public void onTimeout() {
						mAnimatStatMap.put(szKey,FLAG_END);
					}
				});
			}
			else
			{
				mAnimatStatMap.put(szKey,FLAG_START);
				tdxUDShadowUtil.getInstance().DownNowAnimation(theFlashView, DownImageName, new tdxUDShadowUtil.onHQShadowChangedListener() {
					
					@Override
					public void onHQShadowChanged() {
						mAnimatStatMap.put(szKey,FLAG_END);
					}
					
					@Override
					public void onTimeout() {
						mAnimatStatMap.put(szKey,FLAG_END);
					}
				});
			}
		} catch (JSONException e) {
			// Every field is read before any view is touched, so a missing or malformed field is
			// only logged and no overlay is added.
			e.printStackTrace();
		}
	}
	/**
	 * 设置分区点击查看更多回调	
	 * @param l
	 */
	public void SetClickMoreListener(tdxHqZoneClickMoreListener l)
	{
		mClickMoreListener = l;
	}
}
