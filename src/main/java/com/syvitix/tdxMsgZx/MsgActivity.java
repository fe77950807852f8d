/*
 * Shows the detail screen for one message, with every view built in code. onCreate lays out a top
 * bar (back button and caption) followed by title, time, divider and content views. onResume reads
 * the tdxmsg_msgID extra and has the inner MsgProcess request that message's content one second
 * later through the message service manager. The reply arrives in OnRecTqlData tagged
 * SM_Activity_Content. It fills the views through ResolverContent and SetShowInfo, then sends a
 * set-read request. mSzMsgID is the state shared by the request, the reply handler and the
 * read-flag call.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class MsgActivity extends FragmentActivity {
    private int TOOLBAR_BTN_WIDTH = 57;
    
    private LinearLayout mLayout = null;
    private tdxTextView mBackBtn = null;
    private tdxTextView mTitle = null;
    private tdxTextView mTime = null;
    private tdxTextView mFgx = null;
    private tdxTextView mTxtCont = null;
	
	private MsgServiceManager.tdxPushServiceRecListener mTdxPushServiceRecListener = null;
	private MsgProcess theMsgProcess;
	
	/**
	 * Set in onResume and read later by the delayed request and the read-flag call. If it changed
	 * before the reply came back, the read flag would go to the new ID.
	 */
	private String mSzMsgID = "";
	private tdxTextView mIndication = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tdxStaticFuns.Log("", "=="+"MSG" + "==onCreate==" + this);
		// Must run before setContentView, because Android throws when a window feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mLayout = new LinearLayout(this);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams LP_TopBar = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetTopBarHeight());
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetTopBarHeight());
		LinearLayout.LayoutParams LP_time = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetTopBarHeight()*0.5));
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout TLayout = new LinearLayout(this);
		TLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarColor"));
		mBackBtn = new tdxTextView(this, 0);

		mBackBtn.setTextColor(Color.WHITE);
		mBackBtn.SetCommboxFlag(true);
		mBackBtn.setText("返回");
		Drawable img_back = tdxAppFuncs.getInstance().GetResDrawable("img_back");
		// Sized by the vertical rate, so a rate of 2.0 gives 30 by 40 pixels. Bounds must be set
		// because setCompoundDrawables uses the drawable's existing bounds.
		img_back.setBounds(0, 0, (int)(tdxAppFuncs.getInstance().GetVRate()*15),(int)(tdxAppFuncs.getInstance().GetVRate()*20));
		mBackBtn.setCompoundDrawablePadding((int)(5*tdxAppFuncs.getInstance().GetVRate()));
		mBackBtn.setCompoundDrawables(img_back, null, null, null);
		mBackBtn.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
		mBackBtn.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mBackBtn.setPadding((int)(15*tdxAppFuncs.getInstance().GetHRate()),0,0,0);
		mBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Finishes first, then refreshes notifier data only if the current view is a
				// MsgZxContentScrollView.
				finish();
				if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof MsgZxContentScrollView) {
					( (MsgZxContentScrollView)tdxAppFuncs.getInstance().GetViewManage().GetCurView()).updateNotifierData();
				}
			}
		});
		LinearLayout.LayoutParams LP_BackBtn = new LinearLayout.LayoutParams((int)(125*tdxAppFuncs.getInstance().GetHRate()),
				tdxAppFuncs.getInstance().GetTopBarHeight());
		mBackBtn.setLayoutParams(LP_BackBtn);
		TLayout.addView(mBackBtn);

		LinearLayout.LayoutParams LP_indication = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LP_indication.leftMargin = (int)(60*tdxAppFuncs.getInstance().GetHRate());
		LP_indication.gravity = Gravity.CENTER_VERTICAL;
		mIndication = new tdxTextView(this,0);
		mIndication.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarTxtColor"));
		mIndication.setText("详细信息");
		mIndication.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mIndication.setLayoutParams(LP_indication);
		TLayout.addView(mIndication);

		mLayout.addView(TLayout, LP_TopBar);
        LP_title.topMargin = (int)(10 * tdxAppFuncs.getInstance().GetVRate());
        mTitle = new tdxTextView(this,0);
        mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("    正在请求数据,请稍后..."));
        mTitle.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_NORMALCOLOR"));
        mLayout.addView(mTitle, LP_title);

		mTime = new tdxTextView(this, 0);
		mTime.setTextSize((int)(tdxAppFuncs.getInstance().GetNormalSize()*0.75));
		mTime.setText("");
		mTime.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_NORMALCOLOR"));
		mLayout.addView(mTime, LP_time);

        mFgx = new tdxTextView(this,0);
        mFgx.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("GridLineColor"));
        mLayout.addView(mFgx, LP_Fgx);

        mTxtCont = new tdxTextView(this,0);
        mTxtCont.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mTxtCont.setText("");
        mTxtCont.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_LABELCOLOR"));
        mLayout.addView(mTxtCont, LP_cont);

        mLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
        setContentView(mLayout);
		// onResume uses theMsgProcess to start the request. It is safe to rely on here because
		// Android calls onResume only after onCreate.
		theMsgProcess = new MsgProcess(this);
    }
	
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); //must store the new intent, otherwise getIntent() will return the old one
    }
	
    @Override
    protected void onResume(){
    	super.onResume();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle!=null){
			// getString yields null when the key is absent, hence the null check before isEmpty.
			mSzMsgID = bundle.getString("tdxmsg_msgID");
			if (mSzMsgID != null && !mSzMsgID.isEmpty()){
				theMsgProcess.GetMsgIDCont();
			}
			// Replacing the intent with an empty one means a later onResume finds no extras and
			// does not request the same message again. mSzMsgID keeps its last value.
			this.setIntent(new Intent());
		}
    }
	
    public void ResolverContent(JIXCommon theJIXComm){
		// A non-zero return number shows the error text as a toast and leaves the views unchanged,
		// so the placeholder title remains.
		int nReturnNo = theJIXComm.GetReturnNo();
		if (0!=nReturnNo){
			tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
			return;
		}
    	if (nReturnNo==0){
			// Only the first row is read; any further rows are ignored.
			theJIXComm.MoveToFirst();
			{		
				String msg_id = theJIXComm.GetItemValue("msg_id");	
				String title  = theJIXComm.GetItemValue("title");
				String source  = theJIXComm.GetItemValue("source");
				String abstracts  = theJIXComm.GetItemValue("abstract");
				String content = theJIXComm.GetItemValue("content");
				String msg_sign  = theJIXComm.GetItemValue("msg_sign");
				String timestamp = theJIXComm.GetItemValue("timestamp");
				String keyboarder = theJIXComm.GetItemValue("keyboarder");
				String status  = theJIXComm. GetItemValue("status");
				// A non-empty signature is appended with a -- separator, so content Hello and sign
				// Desk show as Hello --Desk. The time line joins timestamp and source with three
				// spaces.
				if (msg_sign!=null && msg_sign.length()>0){
					SetShowInfo(title, timestamp + "   " + source, content +" --"+ msg_sign);
				}
				else{
					SetShowInfo(title, timestamp + "   " + source, content);
				}
					
			}			
    	}
    }
	
	@Override
	protected void onDestroy() {
	   	super.onDestroy();
	}
	
	public void SetShowInfo(String szTitle,String szTime,String szContent){
		// Each view is updated only when both the text and the view are non-null, so a null field
		// leaves the earlier text in place.
		if(szTitle!=null &&mTitle!=null) mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle));
		if(szTime!=null &&mTime!=null) mTime.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTime));
		if(szContent!=null &&mTxtCont!=null) {
			int nIndex = szContent.indexOf("http://");
			int nIndexHttps = szContent.indexOf("https://");
			if (nIndex>=0 || nIndexHttps>=0){
				mTxtCont.setAutoLinkMask(Linkify.WEB_URLS);
			}
				mTxtCont.setVerticalScrollBarEnabled(true);
			mTxtCont.setMovementMethod(ScrollingMovementMethod.getInstance());
			mTxtCont.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szContent));
		}
	}

	/**
	 * Being a non-static inner class, it reaches the activity's mSzMsgID and ResolverContent. It
	 * passes itself to GenReqObjID with each request, and OnRecTqlData handles replies by send
	 * mark.
	 */
	protected class MsgProcess extends tdxTxInterface{
		public MsgProcess(Context context) {
			super();
		}
		
		public void GetMsgIDCont(){
	        try{
	            // new Handler() binds to the calling thread's Looper, which is the main thread
	            // when called from onResume. run therefore executes on the UI thread after 1000
	            // ms.
	            new Handler().postDelayed(new Runnable(){
	                public void run() { 
	                	try {
	                		// The manager is fetched and checked inside run, so a missing manager
	                		// skips the request and the placeholder title stays.
	                		if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
	                			// This send mark must equal the string tested in OnRecTqlData,
	                			// otherwise the reply is dropped.
	                			tdxAppFuncs.getInstance().GetMsgServiceManager().CMSClientPMContent("SM_Activity_Content",mSzMsgID,
	                					tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(MsgProcess.this));
	                		}
						}
	                	catch (Exception e) {
	                		e.printStackTrace();
						}
	                }
	            }, 1000);
	        }
	        catch (Exception e) {
	    		e.printStackTrace();
			}
		}
		
		@Override
		public void OnRecTqlData(String szSessionName, String szTqlName,
								 int nErrFlag,String szResult,String szSendMark, JIXCommon theJIXComm) {
			// Replies with any other send mark, including the set-read reply, do nothing here.
			if (szSendMark.equals("SM_Activity_Content")){
				MsgActivity.this.ResolverContent(theJIXComm);
				try {
					if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
						// Sends read flag 1 once the content reply is handled, even when
						// ResolverContent returned early on an error.
						tdxAppFuncs.getInstance().GetMsgServiceManager().CMSSetReadFlag("SM_SETREADFLAG_MSGCLICKCONTENTVIEW",mSzMsgID,"1",
								tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
