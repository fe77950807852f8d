/*
 * Hosts a single mobileHqscZone control and relays native notifications to it or to the app.
 * InitView must run first: it creates the control, passes it the native view pointer, handler and
 * this view, and seeds it with the run tag of mTdxBaseItemInfo when present. onNotify and
 * onHqRefresh then use the control without a null check. Zone settings go to the control, while
 * header, item and Xgrl clicks either reach the OEM listener as tdxCallBackMsg objects or open
 * another view, and every message is then passed to UIViewBase.onNotify.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqscZoneView extends UIViewBase {

	/**
	 * Null until InitView runs.
	 */
	public mobileHqscZone mHqsqZoneCtrl;
	public UIHqscZoneView(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		LinearLayout theLayout = new LinearLayout(mContext);
        SetShowView(theLayout);
        //子控件属性
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        																   LinearLayout.LayoutParams.WRAP_CONTENT);
        mHqsqZoneCtrl = new mobileHqscZone(context);
        mHqsqZoneCtrl.InitControl(1, nNativeViewPtr, handler, context, this);
        if(mTdxBaseItemInfo != null) {
        	mHqsqZoneCtrl.SetZoneInfo(mTdxBaseItemInfo.mstrRunTag);
        }
        theLayout.addView(mHqsqZoneCtrl.GetAddView(),LP_Child);
        
		return theLayout;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr) {
		switch(nMsgID)  
        {        
        case HandleMessage.TDXMSG_HQBASE_HQZONEBLKSLPASH:{//设置轮播标题
        	int n1 = Integer.parseInt(param.getParamByNo(0));
        	String szSplashInfo = param.getParamByNo(1);
        	// Only logs the text; parameter 0 is parsed but unused, so a non-numeric value there
        	// still throws.
        	tdxLogOut.e("zzy", szSplashInfo);
    		} break; 
        case HandleMessage.TDXMSG_HQBASE_SETHQSCMOREBTN:{//设置无更多按钮标记
        	// Only parameter 1 reaches the control; parameter 0 is parsed and dropped, yet a
        	// non-integer there throws NumberFormatException. The toolbar message below follows
        	// the same pattern.
        	int unUseVariable = Integer.parseInt(param.getParamByNo(0));
        	int nInitItemNum = Integer.parseInt(param.getParamByNo(1));       	
        	mHqsqZoneCtrl.SetZoneNoMoreBtnFlag(nInitItemNum);
    		} break; 
        case HandleMessage.TDXMSG_HQBASE_SETHQSCTOOLBAR:{//设置无工具栏标记
            int unUseVariable = Integer.parseInt(param.getParamByNo(0));
            int nToolBarFlag = Integer.parseInt(param.getParamByNo(1));
            mHqsqZoneCtrl.SetZoneNoToolBarFlag(nToolBarFlag);
        	} break; 
        case HandleMessage.TDXMSG_HQBASE_SETHQSCZONEHEIGHT:{//设置区域高度
        	// Here the height is parameter 0 and parameter 1 is the ignored one, the reverse of
        	// the two flag messages above.
        	int nHeight = Integer.parseInt(param.getParamByNo(0));
        	int unUseVariable = Integer.parseInt(param.getParamByNo(1));       	
        	mHqsqZoneCtrl.SetZoneHeight(nHeight);
    		} break;        	
        case HandleMessage.TDXMSG_HQBASE_SETHQSCZONETITLE:{//设置区域标题
        	int unUseVariable = Integer.parseInt(param.getParamByNo(0));
        	String szTitle = param.getParamByNo(1);        	
        	mHqsqZoneCtrl.SetZoneTitle(szTitle);
    		} break; 
        case HandleMessage.TDXMSG_HQBASE_OPENFLPH:{//头部点击
            //参数0为名称，参数1为以|分隔的：市场|目标|排序列|排序方式|分类列类型
            String szCont = param.getParamByNo(1);
            // split takes a regex, so the pipe is escaped to match literally. For example,
            // 12|3|5|1|A gives domain 12, target 3, sort column 5, sort type 1 and column type A.
            String[] szParam = szCont.split("\\|");
            int nDomain = Integer.parseInt(tdxStaticFuns.GetValueByArrIndex(szParam,0));
            int nHostType = Integer.parseInt(tdxStaticFuns.GetValueByArrIndex(szParam,1));
            int nSortColId = Integer.parseInt(tdxStaticFuns.GetValueByArrIndex(szParam,2)); 
            String szSortType = tdxStaticFuns.GetValueByArrIndex(szParam,3);
            String szFlphColType = tdxStaticFuns.GetValueByArrIndex(szParam,4);
            String szName = param.getParamByNo(0);

            // Without an OEM listener the app opens a view itself: IsUseFlhq on the domain chooses
            // the SHPM view, otherwise the BKZSWEB view, and both get the parsed values in the
            // bundle.
            if(mOemListener == null) {
                Bundle aData = new Bundle();
                aData.putInt("domain", nDomain);
                aData.putString("name", szName);
                aData.putInt("target", nHostType);
                aData.putString("sorttype", szSortType);
                aData.putString("coltype", szFlphColType);
                aData.putInt("sortcolid", nSortColId);

                if (tdxProcessHq.getInstance().IsUseFlhq(nDomain)) {
                    tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM, 2, aData);
                } else
                    tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB, 2, aData);
                }
            else
			{
				// With a listener the same data goes out as SHPMVIEW or BKPMVIEW by the same
				// IsUseFlhq test. Receivers read the params in the order set here, which differs
				// from the order in the pipe string.
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg();
                if (tdxProcessHq.getInstance().IsUseFlhq(nDomain)) {
                    theCallBackMsg.SetMsgType("SHPMVIEW");
                } else
				    theCallBackMsg.SetMsgType("BKPMVIEW");

				theCallBackMsg.SetParam(szName);
				theCallBackMsg.SetParam(nDomain);
				theCallBackMsg.SetParam(nSortColId);
				theCallBackMsg.SetParam(szSortType);
                theCallBackMsg.SetParam(nHostType);
				theCallBackMsg.SetParam(szFlphColType);
				mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			}
            
    		} break; 
        case HandleMessage.TDXMSG_HQBASE_LZBKXX:
        case HandleMessage.TDXMSG_HQBASE_LZBKXXZHANGSU:{//Item点击
	        	int nBlockType = Integer.parseInt(param.getParamByNo(0));
	            String szName = param.getParamByNo(1);
	            String szZhangsu = param.getParamByNo(2);
	            
	            // Item clicks are reported only through the OEM listener, so without one nothing
	            // happens. The last param is 0 for TDXMSG_HQBASE_LZBKXX and 1 for the ZHANGSU
	            // variant, so a single receiver can tell them apart.
	            if (mOemListener != null) {
	                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("LZBKXXVIEW");
	                theCallBackMsg.SetParam(nBlockType);
	                theCallBackMsg.SetParam(szName);
	                theCallBackMsg.SetParam(szZhangsu);
	                if (nMsgID == HandleMessage.TDXMSG_HQBASE_LZBKXX) {
	                    theCallBackMsg.SetParam(0);
	                }
	                else {
	                    theCallBackMsg.SetParam(1);
	                }
	                mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
	            }
    		} break; 
    		
        case HandleMessage.TDXMSG_HQBASE_XGRLCLICK:{//Xgrl点击
            XgrlClick(param);
    		} break; 
              
        default: 
                break; 
        } 
		return super.onNotify(nMsgID, param, nCtrlPtr);	
	}

	public void XgrlClick(tdxParam param){
		int nBlockType = Integer.parseInt(param.getParamByNo(0));
        String szFlphColType = param.getParamByNo(1);
        String szMoreUIID = param.getParamByNo(2);

        // A non-empty parameter 2 that names a configured item opens that item through
        // tdxZdyListViewClickProcess and returns early. A null, empty or unknown key falls back to
        // the XGRL view below.
        if (szMoreUIID != null && !szMoreUIID.isEmpty()) {
            tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreUIID);
            if (theItemInfo != null) {
                //打开某个自定义菜单或者tab
                tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(mContext);
                theProcess.onClickZdyListItem(theItemInfo);

                return;
            }
        }

        // Opens the XGRL view through the handler, passing parameter 1 under the xgrl key.
        Bundle aData = new Bundle();
        aData.putString("xgrl", szFlphColType);
        Message newMsg = new Message();
        newMsg.what = HandleMessage.TDXMSG_OPENVIEW;
        newMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_XGRL;
        newMsg.arg2 = 2;
        newMsg.setData(aData);
        mHandler.sendMessage(newMsg);
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// Refreshes the zone control after the base refresh, which needs InitView to have created
		// it.
		mHqsqZoneCtrl.RefreshCtrl();
	}
}
