/*
 * Hosts the analysis chart (a mobileFxt) in a FrameLayout, together with an optional configurable
 * button bar, and routes chart commands, callbacks and parent messages between them. InitView
 * builds the chart and the bar container. onSetTdxBreedLabel then creates the button bar from the
 * ToolBar run parameter. InitDataByFxtZq sets both to the starting period in mInitZQFlag, on
 * InitState and on the first activation. Most public methods are null-guarded pass-throughs to
 * mHqFxt, so they do nothing before InitView; native callbacks are handled here, rewrapped for the
 * parent, or handed back to the originating control.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.mobileFxt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

//新版的分析图区域
public class UIFxtAreaViewV3 extends UIHqggChildViewBase 
{
	private FrameLayout mLayout = null;
	private mobileFxt mHqFxt = null;
	private String mszCode = "";
	private String mszZqmc = "";
	private int mSetcode = 0;
	/**
	 * Starting period label. setBundleData may replace it with the FXTZQ run parameter when
	 * mobileFxt.IsFxtZqLab accepts it, and InitDataByFxtZq applies it.
	 */
	private String mInitZQFlag = "LAB_FXT";
	private LinearLayout mBarLayout = null;
    private tdxZdyButtonBar mButtonBar = null;
    private FrameLayout.LayoutParams mLP_Fxt = null;
    private FrameLayout.LayoutParams mLP_Bar = null;
    /**
     * Set on the first activation so that SetViewActivityFlag runs InitDataByFxtZq only once.
     */
    private boolean mbFirstRun = false;
    /**
     * Both flags are read once from tdxProcessHq when the object is built. When the middle bar
     * flag is set, the bar's position comes from FXTGNBARINFO callbacks instead of being docked at
     * the bottom.
     */
    private boolean mbShowFxtMiddleJavaGnBar = tdxProcessHq.getInstance().IsShowFxtMiddleJavaGnBar();
    private boolean mbShowFxtNativeGnBar = tdxProcessHq.getInstance().IsShowFxtNativeGnBar();
    
    public UIFxtAreaViewV3(Context context) 
	{
		super(context);
	}

    @Override
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		mLayout = new FrameLayout(context);
		mHqFxt = new mobileFxt(context);
		mHqFxt.InitControl(1, nNativeViewPtr, handler, context, this);//初始化下
		mHqFxt.SetCanAutoRefresh();//可自动刷新处理
		mHqFxt.InitZq(mInitZQFlag);
		// Outside OEM mode the chart is told whether sub-indicator info is supported; CheckUserSet
		// applies this again later without the OEM check.
		if(tdxAppFuncs.getInstance().IsOemMode() == false)
		{
            mHqFxt.SetSupSubZbInfo(tdxProcessHq.getInstance().GetFxtSubZbInfoSupState() != 0);
		}
		if(mbShowFxtMiddleJavaGnBar == true)
		{
			mHqFxt.SetShowExternalGnBar();
		}
		if(mbShowFxtNativeGnBar == true)
		{
			mHqFxt.SetShowNativeGnBar();
		}
		SetShowView(mLayout);
		mLP_Fxt = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The chart is added first and fills the frame, so the bar container added after it is
		// drawn on top of the chart.
		mLayout.addView(mHqFxt.GetAddView(), mLP_Fxt);
		mBarLayout = new LinearLayout(context);
		mBarLayout.setOrientation(LinearLayout.VERTICAL);
		mBarLayout.setGravity(Gravity.CENTER);
		mBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("AxisColor"));
		// The bar starts with a height scaled from 0.0F and no gravity. onSetTdxBreedLabel or
		// ProcessFxtGnBarInfo later gives it its real size and place.
		mLP_Bar = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(0.0F));
		mLayout.addView(mBarLayout, mLP_Bar);
		return mLayout;
	}

    @Override
    public void InitState() 
    {
        super.InitState();
        // Applies mInitZQFlag to the bar and the chart; at this point the bar exists only if
        // onSetTdxBreedLabel has already run.
        InitDataByFxtZq();
    }

    @Override
    protected void onSetTdxBreedLabel() 
    {
        super.onSetTdxBreedLabel();
        // Needs both the item config and the breed label config. Without a ToolBar run parameter
        // or a matching item, no bar is created and the bar container stays empty.
        if((mTdxBaseItemInfo == null)||(mCurTdxBreedLabelCfg==null))
        {
            return;
        }
        String szToolBar = mTdxBaseItemInfo.getRunParamValue("ToolBar");
        if(TextUtils.isEmpty(szToolBar) == false)
        {
            tdxItemInfo theToolBarItem = mCurTdxBreedLabelCfg.FindTdxItemByID(szToolBar);
            if(theToolBarItem != null)
            {
                // mBarLayout must already exist, so this relies on InitView having run before the
                // breed label is set.
                mButtonBar = new tdxZdyButtonBar(mContext,theToolBarItem);
                mButtonBar.SetZqInfo(mSetcode, mszCode, mszZqmc);
                // Clicks, including those from the bar's popup, go to ProcessClickItemInfo; the
                // popup is closed only after the click is handled.
                mButtonBar.SetOnClickListener(new tdxZdyButtonBar.tdxZdyButtonBarClickListener()
                {
                    public void onClick(tdxItemInfo theItemInfo) 
                    {
                        ProcessClickItemInfo(theItemInfo);
                    }
    
                    public void onClick(tdxItemInfo theItemInfo, PopupWindow mPopupWindow)
                    {
                        ProcessClickItemInfo(theItemInfo);
    
                        // 关闭弹出框
                        if (null != mPopupWindow && mPopupWindow.isShowing()) 
                        {
                            mPopupWindow.dismiss();
                        }
                    }
                });
                mButtonBar.SetOnLongClickListener(new tdxZdyButtonBar.tdxZdyButtonBarLongClickListener()
                {
                    public void onLongClick(tdxItemInfo theItemInfo) 
                    {
                        ProcessLongClickItemInfo(theItemInfo);
                    }
                });
                // Raw touch actions on the bar are forwarded so that ProcessBarTouch can pass 0 to
                // SetToBigOrSmall.
                mButtonBar.SetBarOnTouchListener(new tdxZdyButtonBar.tdxZdyButtonBarOnTouchListener()
                {
                    public void onBarTouch(int nAction) 
                    {
                        ProcessBarTouch(nAction);
                    }
                });
                mBarLayout.addView(mButtonBar.GetShowView());
                //非中间Java工具条，需要显示
                if(mbShowFxtMiddleJavaGnBar == false)
                {
                    // Docked mode: the bar height is BarHeight from the item's size domain, scaled
                    // by GetValueByVRate. The same height becomes the chart's bottom margin, so
                    // the bar sits below the chart instead of covering it.
                    String theSizeDomain = theToolBarItem.mSizeDomain;
                    float barHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theSizeDomain,"BarHeight");
                    
                    int nToolBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(barHeight);
                    mLP_Bar.height = nToolBarHeight;
                    mLP_Bar.gravity = Gravity.BOTTOM;
                    
                    mLP_Fxt.bottomMargin = nToolBarHeight;
                    if(mLayout != null)
                    {
                        // The layout params were changed in place, so a relayout is needed for the
                        // new sizes to take effect.
                        mLayout.requestLayout();
                    }
                }
            }
        }
    }

    /**
     * Syncs the bar's selected group button and the chart's period to mInitZQFlag; either one may
     * still be null and is then skipped.
     */
    private void InitDataByFxtZq()
    {
        if(mButtonBar != null)
        {
            mButtonBar.SetSelGroupBtn(mInitZQFlag);
        }
        if(mHqFxt != null)
        {
            mHqFxt.ResetZq(mInitZQFlag);
        }
    }
    
    // 点击事件
    private void ProcessClickItemInfo(tdxItemInfo theItemInfo) 
    {
        if((theItemInfo==null)||(TextUtils.isEmpty(theItemInfo.mstrRunTag)==true))
        {
            return;
        }
        // A period tag turns off interval statistics and then switches the chart period.
        // BTN_FXT_FD and BTN_FXT_SX pass 1 and 2 to SetToBigOrSmall, and any other tag is ignored.
        if (mobileFxt.IsShowFxt(theItemInfo.mstrRunTag) == true)
        {
            SetShowFxtQjtj(false);
            if(mHqFxt != null)
            {
                mHqFxt.ResetZq(theItemInfo.mstrRunTag);
            }
        } 
        else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_FD")) // 放大
        {
            if(mHqFxt != null)
            {
                mHqFxt.SetToBigOrSmall(1);
            }
        }
        else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_SX")) 
        {
            if(mHqFxt != null)
            {
                mHqFxt.SetToBigOrSmall(2);
            }
        }
    }

    // 长按事件
    private void ProcessLongClickItemInfo(tdxItemInfo theItemInfo) 
    {
        if((theItemInfo==null)||(TextUtils.isEmpty(theItemInfo.mstrRunTag)==true))
        {
            return;
        }
        // Long presses on the same two buttons pass 3 and 4 instead of 1 and 2. Other tags,
        // including period tags, do nothing.
        if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_FD")) // 放大
        {
            if(mHqFxt != null)
            {
                mHqFxt.SetToBigOrSmall(3);
            }
        }
        else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_SX"))
        {
            if(mHqFxt != null)
            {
                mHqFxt.SetToBigOrSmall(4);
            }
        }
    }
    
    //按钮条处理
    private void ProcessBarTouch(int nAction)
    {
        // ACTION_MOVE and other actions are ignored, so only down, up and cancel send 0 to the
        // chart.
        if (nAction == MotionEvent.ACTION_DOWN 
            || nAction == MotionEvent.ACTION_CANCEL
            || nAction == MotionEvent.ACTION_UP
            )
        {
            if(mHqFxt != null)
            {
                mHqFxt.SetToBigOrSmall(0);
            }
        }
    }
    
    public void invalidateEx(int interval)
    {
        if(mHqFxt != null)
        {
            mHqFxt.invalidateEx(interval);
        }
    }
    
	public int OnCtrlNotify(int type,tdxParam param)
	{
		// Returns -1 when the chart has not been created, otherwise the chart's own result.
		if(mHqFxt == null)
		{
			return -1;
		}
		return mHqFxt.OnCtrlNotify(type, param);
	}
	
	public void RefreshCtrl()
	{
		if(mHqFxt != null)
		{
			mHqFxt.RefreshCtrl();
		}
	}
	
	public void ResetZb(int zbno,String szZbLabel)// 主指标切换
	{
		if(mHqFxt != null)
		{
			mHqFxt.ResetZb(zbno, szZbLabel);
		}
	}
	
	public void ReCalcZb(int zbno)
	{
		if(mHqFxt != null)
		{
			mHqFxt.ReCalcZb(zbno);
		}
	}
	
	public void ResetHisZstInfo()
	{
		if(mHqFxt != null)
		{
			mHqFxt.ResetHisZstInfo();
		}
	}
	
	public void SetCheckZb()// 检查指标
	{
		if(mHqFxt != null)
		{
			mHqFxt.SetCheckZb();
		}
	}
	
	public void SetShowFxtCmfb(boolean bShow)// 显示成本分布
	{
		if(mHqFxt != null)
		{
			mHqFxt.SetShowCmfb(bShow);
		}
	}
	
	public void SetShowFxtQjtj(boolean bShow)// 显示区间统计
	{
		if(mHqFxt != null)
		{
			mHqFxt.SetShowQjtj(bShow);
		}
	}
	
	public void SetJyCccbx(String szCbxInfo)
	{
		if(mHqFxt != null)
		{
			mHqFxt.SetJyCccbx(szCbxInfo);
		}
	}
	
	public void SetJyBSTData(String szBSTData)
	{
		if(mHqFxt != null)
		{
			mHqFxt.SetJyBSTData(szBSTData);
		}
	}
	
	public void MoveCross(int type)// 移动十字光标
	{
		if(mHqFxt != null)
		{
			mHqFxt.MoveCross(type);
		}
	}
	
	// 用户参数变更重置处理
	public void CheckUserSetByKey(String submitkey, String subkeycode)
	{
		if(mHqFxt != null)
		{
			mHqFxt.CheckUserSetByKey(submitkey, subkeycode);
		}
	}
	
	public void ResetFq(int fq)
	{
		if(mHqFxt != null)
		{
			mHqFxt.ResetFq(fq);
		}
	}
	
	public void ResetZq(String szZQName) //切换周期显示
	{
		if(mHqFxt != null)
		{
			mHqFxt.ResetZq(szZQName);
		}
	}
	
	public void FixZbDifference()
	{
		if(mHqFxt != null)
		{
			mHqFxt.FixZbDifference();
		}	
	}
	
	public void CheckUserSet() // 用户行情参数处理
	{
		if(mHqFxt != null)
		{
			mHqFxt.CheckUserSet();
			// After the chart applies the user settings, the sub-indicator support state is read
			// again from tdxProcessHq and applied, here even in OEM mode.
			mHqFxt.SetSupSubZbInfo(tdxProcessHq.getInstance().GetFxtSubZbInfoSupState() != 0);
		}
	}
	
	public void CheckDjZq()
	{
		if(mHqFxt != null)
		{
			mHqFxt.CheckDjZq();
		}	
	}
	
	public void SetCanAutoRefresh()	//界面可以自动刷新处理
	{
		if(mHqFxt != null)
		{
			mHqFxt.SetCanAutoRefresh();
		}
	}
	
	protected void SetZqInfo(int setcode, String code, String name) 
	{
		// ProcessZqInfo may return null from the QQBD lookup; a default tdxGgxxUtil is used then
		// so the fields are still assigned.
		tdxGgxxUtil tempGgUtil = ProcessZqInfo(setcode,code,name);
		if(tempGgUtil == null)
		{
			tempGgUtil = new tdxGgxxUtil();
		}
		mSetcode = tempGgUtil.mSetCode;
		mszCode  = tempGgUtil.mszZqdm;
		mszZqmc  = tempGgUtil.mszZqmc;
		if(mHqFxt != null)
		{
			mHqFxt.SetHqCtrlStkInfoEx(mszCode,mszZqmc, mSetcode);
		}	
        if(mButtonBar != null)
        {
            // The button bar receives the arguments as passed, while the chart gets the values
            // resolved by ProcessZqInfo.
            mButtonBar.SetZqInfo(setcode, code, name);
        }
	}
	
	private tdxGgxxUtil ProcessZqInfo(int setcode, String code, String name)
	{
		// A null code or name becomes an empty string; for example, (1, null, null) gives setcode
		// 1 with an empty code and name. When IsFxtForQQBD is true, the whole result is replaced
		// by GetQqBdZqxx(code, setcode), which uses neither the normalized values nor the name.
		tdxGgxxUtil returnGgUtil = new tdxGgxxUtil();
		returnGgUtil.mSetCode = setcode;
		returnGgUtil.mszZqdm  = code==null?"":code;
		returnGgUtil.mszZqmc  = name==null?"":name;
		if(IsFxtForQQBD())
		{
			returnGgUtil = tdxProcessHq.getInstance().GetQqBdZqxx(code,setcode);
		}
		return returnGgUtil;
	}
	
	public void SetSupNdkDoubleTouch(boolean bSet)
	{
		if(mHqFxt != null)
		{
			mHqFxt.SetSupNdkDoubleTouch(bSet);
		}	
	}

	@Override
	public void tdxActivity() 
	{
		super.tdxActivity();
	}

	@Override
	protected void SetViewActivityFlag(boolean bflag) 
	{
		super.SetViewActivityFlag(bflag);
		if(bflag == true)
		{
			// Only the first activation applies the starting period again; later activations keep
			// whatever period is current.
			if(mbFirstRun == false)
			{
				mbFirstRun = true;
				InitDataByFxtZq();
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		Message theMsg = null;
		switch(nMsgID)
		{
			// Cross-cursor, scroll and tab-switch notices are wrapped with the param and sent to
			// the parent, then still passed to the base class.
			case HandleMessage.TDXMSG_HQBASE_SHOWCROSS:
			case HandleMessage.TDXMSG_HQBASE_CLOSECROSS:
			case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:
			case HandleMessage.TDXMSG_HQBASE_HQGGSWITCHTAP:
				theMsg = new Message();
				theMsg.what = nMsgID;
				theMsg.obj = param;
				SendParentNotify(theMsg);
				break;
			case HandleMessage.TDXMSG_CALLBACKMSG:
			    // FXTGNBARINFO is consumed here and returns 1 without reaching the base class.
			    if(ProcessCallBackMsgNow(param) == true)
			    {
			        return 1;
			    }
				// Other callbacks go to the parent when CallBackMsgToParent recognises the
				// MSGTYPE, else back to the control registered under nCtrlPtr. If neither applies,
				// nothing is sent before the base class runs.
				baseContrlView theContrl = mControlMap.get(nCtrlPtr);
				theMsg = CallBackMsgToParent(param,nCtrlPtr,theContrl);
				if(theMsg != null)
				{
					SendParentNotify(theMsg);//这里发出去
				}
				else if(theContrl!=null)
				{
				    theContrl.SendTdxCtrlMsg(HandleMessage.TDXMSG_CALLBACKMSG,param);
				}
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	//转成父消息的CallBack消息
	public static Message CallBackMsgToParent(tdxParam param,long nCtrlPtr,baseContrlView theContrl)
	{
		if(param == null)
		{
			return null;
		}
		try 
		{
			// Parameter 1 must hold a JSON object; bad JSON or a missing MSGTYPE throws, is
			// swallowed, and yields null.
			String szJsonParam = param.getParamByNo(1);
			JSONObject theJsonObj = new JSONObject(szJsonParam);
			if(theJsonObj == null)
			{
				return null;
			}
			String szMsgType = theJsonObj.getString("MSGTYPE");
			if(TextUtils.isEmpty(szMsgType) == true)
			{
				return null;
			}
			// The message object is a JSONObject that carries the original tdxParam, and for
			// HISZST also the control, as plain Java values.
			JSONObject objParam = new JSONObject();//构建一个传递消息
			objParam.put("tdxParam", param);
			Message theMsg = new Message();
			theMsg.what = HandleMessage.TDXMSG_CALLBACKMSG;
			theMsg.obj = objParam;
			// HISZST adds the source control. REFRESHHISZST, HQFXTQJTJDATA and HQGGREFRESHFLAG
			// carry only the param. Every other type returns null, so onNotify routes it back to
			// the control.
			if(szMsgType.equals("HISZST"))
			{
				objParam.put("baseContrl", theContrl);
				return theMsg;
			}
			if(szMsgType.equals("REFRESHHISZST") 
            || szMsgType.contentEquals("HQFXTQJTJDATA")
            || szMsgType.contentEquals("HQGGREFRESHFLAG"))
			{
				return theMsg;
			}
		}
		catch (Exception e) 
		{

		}
		return null;
	}
	
	private boolean ProcessCallBackMsgNow(tdxParam param)
	{
	    if(param == null)
	    {
	        return false;
	    }
	    boolean bResult = false;
        try 
        {
            String szJsonParam = param.getParamByNo(1);
            JSONObject theJsonObj = new JSONObject(szJsonParam);
            if(theJsonObj == null)
            {
                return false;
            }
            String szMsgType = theJsonObj.getString("MSGTYPE");
            if(TextUtils.isEmpty(szMsgType) == true)
            {
                return false;
            }
            if(szMsgType.equals("FXTGNBARINFO") == true)
            {
                // PARAM0 is itself a JSON string. If it is missing, parsing the empty string
                // throws, bResult stays false, and the message continues to normal routing.
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                ProcessFxtGnBarInfo(theJsonParam);
                bResult = true;
            }
        }
        catch (Exception e) 
        {

        }
	    return bResult;
	}
	
	private void ProcessFxtGnBarInfo(JSONObject theJsonParam)
	{
	    // Used only in middle-bar mode; in docked mode the bar size set by onSetTdxBreedLabel is
	    // left alone.
	    if((mbShowFxtMiddleJavaGnBar==false)
        ||(theJsonParam==null)
        ||(mLP_Bar==null))
	    {
	        return;
	    }
	    // Missing keys default to 0. For example, Offset 300 and Height 40 place the bar 300 px
	    // from the top and make it 40 px tall; the same pair sent again returns early without a
	    // relayout.
	    int nOffset = theJsonParam.optInt("Offset",0);
	    int nHeight = theJsonParam.optInt("Height",0);
	    if((mLP_Bar.topMargin == nOffset)&&(mLP_Bar.height == nHeight))
	    {
	        return;
	    }
	    mLP_Bar.topMargin = nOffset;
	    mLP_Bar.height = nHeight;
	    if(mLayout != null)
	    {
	        mLayout.requestLayout();
	    }
	}
	
	@Override
	public int OnParentNotify(Message msg) 
	{
		switch(msg.what)
		{
		    case HandleMessage.TDXMSG_HQBASE_TDXHPCLICKHINTFLAG:
		        ProcessTdxHpClickHintFlag(msg);
		        break;
			case HandleMessage.TDXMSG_HQGGCHECKUSERSET: // 行情参数改变处理
				CheckUserSet();
				break;
			case HandleMessage.TDXMSG_TDXFXTCMFB://显示主力成本分布界面
				// Shows the cost distribution and returns 1, so this message does not reach the
				// base class.
				SetShowFxtCmfb(true);
				return 1;
			case HandleMessage.TDXMSG_TDXFXTQJTJ:
				// arg1 0 hides interval statistics and any other value shows them; returns 1
				// without calling the base class.
				if(msg.arg1 == 0)
				{
					SetShowFxtQjtj(false);
				}
				else
				{
					SetShowFxtQjtj(true);
				}	
				return 1;
			case HandleMessage.TDXMSG_HQGGFIXZBDIFFERENCE:
				FixZbDifference();
				break;
			case HandleMessage.TDXMSG_HQGGINVALIDATEEX:
				invalidateEx(0);
				break;
		}
		return super.OnParentNotify(msg);
	}
	
	//--------------------------------点击任务处理----------------------------------------------
    private void ProcessTdxHpClickHintFlag(Message msg)
    {
        // msg.arg1 is passed as the notify type, and msg.obj must be a tdxParam; anything else is
        // dropped.
        if((msg == null)||(msg.obj == null)||(msg.obj instanceof tdxParam == false))
        {
            return;
        }
        tdxParam theParam = (tdxParam)msg.obj;
        if(mHqFxt != null)
        {
            mHqFxt.OnCtrlNotify(msg.arg1, theParam);
        }
    }

	public void setBundleData(Bundle data)
	{
	    super.setBundleData(data);
	    if(mTdxBaseItemInfo != null)
	    {
    	    // An FXTZQ value is used only if mobileFxt.IsFxtZqLab accepts it. It is also pushed to
    	    // an existing chart, so a chart built before the bundle arrives starts on that period.
    	    String szSetZQ = mTdxBaseItemInfo.getRunParamValue("FXTZQ");
    	    if(TextUtils.isEmpty(szSetZQ) == false)
    	    {
    	        if(mobileFxt.IsFxtZqLab(szSetZQ) == true)
    	        {
    	            mInitZQFlag = szSetZQ;
    	            if(mHqFxt != null)
    	            {
    	                mHqFxt.InitZq(mInitZQFlag);
    	            }
    	        }
    	    }  
	    }
	}
	
	@Override
	protected void onInvalidate() //界面自动刷新处理
	{
	    super.onInvalidate();
	    // A redraw with interval 100 is requested only when the chart reports that it needs
	    // drawing.
	    if(mHqFxt!=null && mHqFxt.IsNeedDraw())
	    {
	        mHqFxt.invalidateEx(100);
	    }
	}
	
	@Override
	public JSONArray GetGgViewBaseInfo()
	{
	    JSONArray theJsonArray = new JSONArray();
        if(mHqFxt != null)
        {
            // The chart is asked for its related info with a CTRL_GETRELATEDINFO callback message,
            // and the PARAM0 string is parsed into one object. The array holds at most one entry;
            // it is empty when the chart is absent, returns nothing, or PARAM0 is empty or not
            // valid JSON.
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CTRL_GETRELATEDINFO");
            //有回参
            JSONObject theResult = mHqFxt.GetCtrlJsonInfo(theCallBackMsg.GetMsgObj());
            if(theResult != null)
            {
                String theParam0 = theResult.optString("PARAM0");
                if(TextUtils.isEmpty(theParam0) == false)
                {
                    try {
                        theJsonArray.put(new JSONObject(theParam0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
	    return theJsonArray;
	}
}
