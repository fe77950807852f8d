/*
 * Relays messages between a native control and its owner view. Two trading requests are passed up
 * to mOwnerView before they reach the base class. An OK for one specific dialog id is turned into
 * a confirm message, and the public methods send reset and confirm messages out through the same
 * OnCtrlNotify path.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.HandleMessage;

public class mobileXxpk extends baseContrlView {

	/**
	 * Dialog id checked in the OK handler to choose the confirm follow-up.
	 */
	public static final int MOBILEXXPK_ZXGMPDLG 						=	(0x2001);
	
	public static final int JAMSG_LOGINJY                               = 0x1001;
	public static final int JAMSG_OPENJYWT                               = 0x1002;
	public static final int JAMSG_RESETSTK                              =  0x1003;
	public static final int JAMSG_ZXGCZQR                              =  0x1004;
    public mobileXxpk(Context context) {
        super(context);
        mType = 0x4004;
        mszNativeCtrlClass = "CMobileXxpkNew";
    } 
    
    public mobileXxpk(Context context,boolean L2Flag) {
        super(context);
        mType = 0x4004;
        mszNativeCtrlClass = "CMobileXxpkNew";
    }
    
    @Override
    public int OnCtrlNotify(int nMsgId,tdxParam theParam){ 
    	switch(nMsgId)
		{
		case JAMSG_LOGINJY:
			{ 
				// Both requests go to the owner view only when one is set, and they still reach
				// the base class at the end.
				if(  mOwnerView != null )
					mOwnerView.onNotify(nMsgId,theParam,nNativeParentViewPtr);
			}
			break;
		case JAMSG_OPENJYWT:
			{ 
				if(  mOwnerView != null )
					mOwnerView.onNotify(nMsgId,theParam,nNativeParentViewPtr);
			}
			break;
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
			{
				// Requires exactly two params, with slot 0 of type 0 holding the dialog id as
				// decimal text; any other shape is passed on untouched.
				int Num = theParam.getParamNum();
				if(Num == 2){
					int t = theParam.getParamTypeByNo(0);
					if(t == 0){
						String id = theParam.getParamByNo(0);
						int msgid = Integer.parseInt(id);
						switch(msgid)
						{
						case MOBILEXXPK_ZXGMPDLG:
								// Re-enters this method with the confirm message and the same
								// params; that call falls to the default case and reaches the base
								// class, and afterwards the OK itself does too.
								OnCtrlNotify(JAMSG_ZXGCZQR, theParam);
								break;
						default:
								break;
						}
					}
				}
			}
    		
    		break;
		default:
			break;
		}
    	return super.OnCtrlNotify(nMsgId, theParam);
    }
    
    public void ResetCurStk()
    {
    	tdxParam theParam = new tdxParam();
    	OnCtrlNotify(JAMSG_RESETSTK, theParam);
    }
    
    public void ZxgCzQr()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_ZXGCZQR,theParam);
    }
    
    

}
