/*
 * Decides whether to show a notice popup, fetches the newest notice through the session manager's
 * HQ request channel, and shows it either in a locally built dialog or in an HTML-template message
 * box. CheckNotice is the entry point: it reads config flags and checks the "no reminder today"
 * date in SharedPreferences, then calls QueryNotice at once (mode 1) or builds the layout with
 * InitView, which posts QueryNotice one second later. The reply reaches OnHqRec, is parsed by
 * ResolverContent, and is routed to the message box or to SetShowInfo and ShowViewDialog. Button
 * handlers write either today's date or the dismissed message id to the same preferences file, and
 * IsShowNotice and ResolverContent read these back on the next check.
 */
package com.syvitix.Android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class  tdxMsgNoticeController  extends tdxTxInterface{		
	
	private Context	 					mContext = null;
	private tdxSessionMgrProtocol 		mtdxSessionMgrProtocol = null;
	private LinearLayout        		mLayout = null;
	private tdxTextView  	    		mTitle = null;
	private tdxTextView 				mTime = null;
	private tdxTextView 				mFgx = null;
	private tdxTextView        			mTxtCont = null;
	private int							mHeight = 0;
	private Dialog						mDialog = null;
	private tdxWebView                  mWebView = null;  	
	/**
	 * Static, so it is shared by every instance: ShowViewDialog sets it to true and CheckNotice
	 * then returns 0. No code in this class clears it.
	 */
	public static boolean 				mbOpen = false;
	/**
	 * Id of the last parsed notice, set by ResolverContent and saved by the left button when the
	 * notice type is 1.
	 */
	private String					    szMsgId = "";
	/**
	 * Read from NOTICETYPE in CheckNotice: 0 makes the left button suppress notices for the rest
	 * of the day, 1 makes it suppress this one message id.
	 */
	private  int                        mNoticeType = 0;
	/**
	 * Read from NOTICEMODE in CheckNotice: 1 selects the HTML message box, any other value the
	 * local dialog.
	 */
	private  int                        mNoticeMode = 0;
	private static PopupWindow          mPopupWindow = null;    
	 private tdxVersionUpdateMsgBox  mTheMsgBox;
	private SharedPreferences mSharedPrefs;
	 private static final int NOTICE_WEBVIEW  =1;
	 
	 public static final String SM_QUERYNOTICE = "SM_QueryNotice";
	 
	 /**
	  * NOTICE_TIME holds a yyyy-MM-dd date or an empty string, and NOTICE_MSGID holds the id of a
	  * dismissed notice, both in the NOTICE_SHARED file.
	  */
	 public static final String NOTICE_SHARED = "NOTICE_SHARED";
	 public static final String NOTICE_TIME = "NOTICE_TIME";
	 public static final String NOTICE_MSGID = "NOTICE_MSGID";
	 
	    public tdxMsgNoticeController(Context c)
	    {   
	    	mContext = c;
	    	mSharedPrefs = mContext.getSharedPreferences(NOTICE_SHARED,Context.MODE_PRIVATE);
	    }
	    
	    
		/**
		 * Returns 1 when it started a query or built the dialog. It returns 0 when a dialog is
		 * already open, when PHONENOTICE is 0, or when the type is 0 and the user already
		 * dismissed notices today. The type is read before the mbOpen check, so it is refreshed
		 * even on an early return.
		 */
		public int CheckNotice()
		{
			
			mNoticeType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("NOTICETYPE", 0);
			if(mbOpen) return 0;
			
		//公告提醒未开启 直接不显示	
	    if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONENOTICE", 0) ==0) return 0;
	    
	    //不弹或者弹出但勾选了不在提醒 以下不执行
	    if (mNoticeType == 0) 
	    {
		    // Only type 0 uses the day-based check; for type 1 the message-id check runs later, in
		    // ResolverContent, once the reply has arrived.
		    if(!IsShowNotice()) return 0;  //公告提醒开启 不在提醒没有勾选情况下 执行查询步骤
	    }
	    
		// Fetched lazily and kept for later calls; it must be set before InitView runs, because
		// InitView posts the delayed query only when it is non-null.
		if(mtdxSessionMgrProtocol == null)  mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
	     mNoticeMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("NOTICEMODE", 0);
		// Mode 1 sends the query now and builds the message box when the reply comes. Other modes
		// build the layout first, and the dialog is shown only after content arrives through
		// SetShowInfo.
		if (mNoticeMode == 1) 
		{
			QueryNotice();
		}  
		else
		{
			InitView(mContext); //默认模式提示框使用本地Dialog弹出方式 
		}
	    return 1;
		}
	    
	    
	//发送公告查询
		public int QueryNotice()
		{
		tdxJsonIXComm theJsonIXComm=new tdxJsonIXComm();
		try 
		{
			theJsonIXComm.Add("@POS", "0");
			theJsonIXComm.Add("@COUNT", "1");
			theJsonIXComm.Add("source", "");
			theJsonIXComm.Add("title", "");
			theJsonIXComm.Add("stime", "");
			theJsonIXComm.Add("etime", "");
			theJsonIXComm.Add("stat", tdxAppFuncs.getInstance().GetQsCfgStringFrame("NOCITESTAT", ""));
			theJsonIXComm.Add("content", "");
			if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("NOTICEQSIDFLAG", 0)==1)
			{
			theJsonIXComm.Add("QSID", tdxAppFuncs.getInstance().GetCurQsID());//按照QSID筛选
			}
			
			mtdxSessionMgrProtocol.SendHqReq("HQREQ_QUERYNOTICE", theJsonIXComm.GetArrayString(), this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
		 	return 0;
		}

      //收取公告回调
		@Override
		public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult,String sendMark, Object objRec) 
		{
			// Replies with a non-zero error flag, or for any other function name, are dropped
			// without any feedback.
			if (nErrFlag==0 && szFuncName.equals("HQREQ_QUERYNOTICE") )
			{
		        ResolverContent(szJsonResult);                  //解析结果数据									         
				return ;
			}
			return ;
		}
		
		 //解析公告内容 并显示
	    public void  ResolverContent(String  szResult)
	    {
	    	int nErrNo = 0;
	    	int nTolNums = 0;
	    	String szMsg = "";
	    	String szTitle = "";
	    	String szSource = "";
	    	String szTime = "";
	    	String szContent = "";
	    	 
	    	
	    	  try
	    	  {
	    	  JSONArray jsArray = new JSONArray(szResult);
	    	  String szHeadInfo = jsArray.optString(0, "");
	    	     JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
	    	     nErrNo = jsHeadInfo.optInt(0, -1);
	    	     nTolNums = jsHeadInfo.optInt(2, 0); 
	    	     // optInt defaults the error number to -1, so a header without a first value
	    	     // counts as an error.
	    	     if (nErrNo != 0 || nTolNums == 0) return ;	
	    	   szMsg = jsArray.optString(3, "");
	    	   
	    	   JSONArray jsMsg = new JSONArray(szMsg);
	    	   szMsgId = jsMsg.optString(0, "");
	    	   szSource = jsMsg.optString(1, "");
	    	   szTitle = jsMsg.optString(2, "");
	    	   szContent = jsMsg.optString(3, "");
	    	   szTime = jsMsg.optString(4, "");
	    	  } 
			  catch (JSONException e) 
			  {
					// Any malformed level of the reply ends here, and nothing is shown.
					e.printStackTrace();
					return ;
			  }
	    	// 同一条公告已勾选不再提醒时 默认模式下不再弹出
			if(mNoticeType ==1)
			{
				String szId = mSharedPrefs.getString(NOTICE_MSGID, "");
				if(szId!=null&& szId.equals(szMsgId) &&mNoticeMode==0)
				{
				return;
				}
			}
				
			if(mNoticeMode==1)
			{
				mTheMsgBox = new tdxVersionUpdateMsgBox(tdxAppFuncs.getInstance().getMainActivity());
				mTheMsgBox.SetHideBtnFlag(true);
				// The box loads the local template page and hands the content to its addNotice
				// JavaScript function.
				mTheMsgBox.SetOpenUrl("notice/noticetemplate.html");//加载html模板展示
				mTheMsgBox.SetLoadJs("javascript:addNotice");
				
				// The escaped two-character sequences are replaced before the real ones, and CRLF
				// before a lone LF, so each break becomes one <br>. Replacing "\n" first would
				// leave "\r<br>" behind.
				String szCont = szContent.replace("\\r\\n", "<br>");
				szCont = szCont.replace("\r\n", "<br>");
				szCont = szCont.replace("\\n", "<br>");
				szCont = szCont.replace("\n", "<br>");
				mTheMsgBox.ShowViewDialog(szCont, new tdxVersionUpdateMsgBox.tdxVersionUpdateMsgBoxListener() 
				{

					@Override
					public void onClickBtn(int nBtnId) 
					{
						// The button id is passed through; in SetNoticeBtn, 0 records today's
						// date.
						SetNoticeBtn(nBtnId);
					}
				});
			}
			else
			{
		    // Source is joined onto the time string, but SetShowInfo puts only the content into
		    // the layout.
		    SetShowInfo(szTitle,szTime+"   来源:"+szSource,szContent);
			}
		 }
	    
	    
	    /**
	     * Builds the layout if needed and fills in the content: the text view takes precedence,
	     * after ConvertJT2FT, and the web view is used only when there is no text view. The dialog
	     * is shown even when the content is null.
	     */
	    public void SetShowInfo(String szTitle,String szTime,String szContent)
	    {
	    	
	    	if(mLayout ==null)
	    	{
	    		InitView(mContext);
	    	}
	    	if(szContent != null )
	    	{
	    		if(mTxtCont !=null)
	    		{
	    			mTxtCont.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szContent));
	    		}
	    		else if(mWebView != null)
	    		{
	    			SetNoticeData(szContent);
	    		}
	    	}
	    	
	    	ShowViewDialog();
	    }
	    
	    /**
	     * Creates a white web view and loads the file URL with the skin colour parameter. The
	     * notice query starts from LoadFinished, one second after the page finishes loading, so
	     * the reply that calls addNotice arrives after the template is ready.
	     */
	    private void InitNoticeWebview(LinearLayout.LayoutParams Params,String szLoadUrl)
		 {
			 mWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, null, 0L, 0);
			 mWebView.SetBackColor(Color.rgb(255, 255, 255));
			 mWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener() 
			 {
				
				@Override
				public void onProgressChanged(int nWebId, int newProgress) {
					
				}
				
				@Override
				public void onResetSize(int nWebId, float nHeight) {
					
				}
				
				@Override
				public void LoadFinished(int nWebId) 
				{
					 
					if(mtdxSessionMgrProtocol != null)
				    	{
				    		Handler handler = new Handler();
							handler.postDelayed(new Runnable() 
							{
								@Override
								public void run() 
								{
									QueryNotice();
								}
								
							}, 1000); //延迟1秒 请求查询
				    	}
				}
				
				@Override
				public void beginLoadUrl(int nWebId) {
					
				}
			});
			 mWebView.loadUrl(AddColorUrlParameter("file:///" + szLoadUrl));
			 mLayout.addView(mWebView.GetShowView(), Params);
		 }

	    
	    /**
	     * Stacks a title bar 1.2 top-bar heights tall, a divider, the scrollable content, another
	     * divider, and a bottom bar 1.1 top-bar heights tall. The content height subtracts 2.3
	     * top-bar heights (1.2 + 1.1) from mHeight. For example, a screen height of 2000 with the
	     * default 0.7 gives mHeight 1400; with a 100 px top bar the content is 1400 − 230 = 1170
	     * px.
	     */
	    public View InitView(Context c)
	    {
	    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	    	mLayout = new LinearLayout(c);
	    	mLayout.setOrientation(LinearLayout.VERTICAL);
	    	mLayout.setLayoutParams(params); 
	    	 double theHeight = tdxTransfersDataTypeUtil.GetParseDouble(tdxAppFuncs.getInstance().GetQsCfgStringFrame("NOTICEHEIGHT","0.7"));
	    	 // Values below 0.01 fall back to a height of 0.7 of the screen.
	    	 if(theHeight < 0.01) theHeight = 0.7;
	    	mHeight =  (int)(theHeight*tdxAppFuncs.getInstance().GetHeight());
	    	
	    	int nCtrlHeight =tdxAppFuncs.getInstance().GetTopBarHeight(); //标题头高度
			//标题模块
			
	/*******************************************标题**********************************************************************/	    	
			LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int)(1.2*nCtrlHeight));
			RelativeLayout topLayout  =new RelativeLayout(c);
			topLayout.setLayoutParams(LP_top);
			
			
			RelativeLayout.LayoutParams LP_title = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);  

			LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams((int)(1 * tdxAppFuncs.getInstance().GetHRate()),  //右下角 确定前的分割线
					LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,mHeight -(int)(2.3 * nCtrlHeight)); // 内容高度
			
			
			LinearLayout.LayoutParams LP_topLayout = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,(int)(1 * tdxAppFuncs.getInstance().GetVRate()));// 上下分割线
			
			mTitle = new tdxTextView(c,0);
			mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("公 告"));
			mTitle.setGravity(Gravity.CENTER);
			mTitle.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("TitleTxtColor"));
			mTitle.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BackColor"));
	    	topLayout.addView(mTitle,LP_title);
	    	mLayout.addView(topLayout);
			
	    	//****************上端线**************************************
	    	tdxTextView mtopLine = new tdxTextView(c,0);
	    	mtopLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
            mLayout.addView(mtopLine,LP_topLayout);
            
            
            //**********内容***********************//
            mTxtCont = new tdxTextView(c,0);
            mTxtCont.setPadding((int)(12*tdxAppFuncs.getInstance().GetHRate()), 
            		   									(int)(10*tdxAppFuncs.getInstance().GetHRate()), 
            		   									(int)(8 *tdxAppFuncs.getInstance().GetHRate()),
            		   									(int)(12*tdxAppFuncs.getInstance().GetHRate()));
            mTxtCont.setTextSize((int)(0.8*tdxAppFuncs.getInstance().GetNormalSize()));
            mTxtCont.setText("");
            mTxtCont.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("ContentTxtColor"));
            mTxtCont.setMovementMethod(ScrollingMovementMethod.getInstance());
            mTxtCont.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("ContentBackColor"));
            mLayout.addView(mTxtCont,LP_cont);
            
		     // Posted on the calling thread's Handler; CheckNotice sets the protocol before it
		     // calls InitView, so this path fires from there.
		     if(mtdxSessionMgrProtocol != null)
        	{
        		Handler handler = new Handler();
				handler.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						QueryNotice();
					}
					
				}, 1000); //延迟1秒 请求查询
        	}
		     
            tdxTextView mcontentLine = new tdxTextView(c,0);
		    mcontentLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
            mLayout.addView(mcontentLine,LP_topLayout);
            
            
            /*********************************底部*****************************************************************************/
            //****************底端****************//
            LinearLayout mBtmLayout = new LinearLayout(c);
            mBtmLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BackColor"));
            mBtmLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams  LP_btm = new LinearLayout.LayoutParams(
    			LayoutParams.MATCH_PARENT,(int)((1.1)*nCtrlHeight));
            mBtmLayout.setLayoutParams(LP_btm);
            
            LinearLayout.LayoutParams  LP_BtmLeft = new LinearLayout.LayoutParams(
               	 	LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,
               	 	(float)(1));   
            // A 1 px right margin, with the divider view between the two buttons, separates the
            // equally weighted halves.
            LP_BtmLeft.setMargins(0, 0, 1, 0);
            
            LinearLayout.LayoutParams  LP_BtmRight = new LinearLayout.LayoutParams(
            		   	 	LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,
            		   	 	(float)(1));   
            
      tdxTextView  btmLeftTextView = new tdxTextView(c,0);
      btmLeftTextView.setTextSize((int) (0.9*tdxAppFuncs.getInstance().GetNormalSize()));  
      String btmText="<u>今日不再提醒</u>";
      // The type 1 label drops the "today" wording, matching the per-message suppression that the
      // click handler stores.
      if (mNoticeType == 1) 
    	  { btmText="<u>不再提醒</u>";
    	  }
      btmLeftTextView.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT(btmText)));
      btmLeftTextView.setGravity(Gravity.CENTER);
      btmLeftTextView.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor1"));
      btmLeftTextView.SetCommboxFlag(true);
      btmLeftTextView.setOnClickListener(new View.OnClickListener()
      { 
    	  // Type 0 writes today's date, so IsShowNotice returns false until the date changes. Type
    	  // 1 saves szMsgId, which ResolverContent compares against. commit writes synchronously.
    	  public void onClick(View v) 
    	  {
    		  if (mNoticeType == 0) 
    		  {
    		  SetRecord(true); //设置当天不再提醒 记录本地记录
    		  }
              if(mDialog != null) mDialog.cancel();    		  
              if (mNoticeType == 1 &&mSharedPrefs!=null) //不再提醒
              {
            	  SharedPreferences.Editor editor = mSharedPrefs.edit();
            	  editor.putString(NOTICE_MSGID, szMsgId);
            	  editor.commit();
	    	} 
      }});
      
      /*****************  中间分割线 **********************/
	  tdxTextView mBtmLine = new tdxTextView(c,0);
	  mBtmLine.setBackgroundColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("DivideColor"));
      
      // OK only closes the dialog and records nothing, so no suppression is stored.
      tdxTextView okBtn = new  tdxTextView(c,0);
      okBtn.setTextSize((int)(0.9*tdxAppFuncs.getInstance().GetNormalSize()));
      okBtn.append(Html.fromHtml(tdxAppFuncs.getInstance().ConvertJT2FT("<u>确定</u>")));
      okBtn.setGravity(Gravity.CENTER);
      okBtn.setTextColor(tdxColorSetV2.getInstance().GetNoticeBoxColor("BtnTxtColor2"));     
      okBtn.SetCommboxFlag(true);
      okBtn.setOnClickListener(new View.OnClickListener()
      {	public void onClick(View v) 
      		{
              if(mDialog != null) mDialog.cancel();    						
      		}});   
      
            mBtmLayout.addView(btmLeftTextView,LP_BtmLeft);
            mBtmLayout.addView(mBtmLine,LP_Fgx);
            mBtmLayout.addView(okBtn,LP_BtmRight);
            mLayout.addView(mBtmLayout);	    	
	    	return mLayout;
	    }

	    
	    /**
	     * Id 0 records today's date whatever the notice type is; the method then closes the
	     * message box or the local dialog, whichever exists.
	     */
	    public void SetNoticeBtn(int BtnType)
	    {
	    	if(BtnType == 0)   //选择了不在提醒 记录本地数据
	    	{
	    		SetRecord(true);
	    	}
	    	
	    	if (mTheMsgBox != null) 
    	   {
    		 mTheMsgBox.CanceDialog();
    	   }
    	    if(mDialog != null) mDialog.cancel();
	    }
	    
	    
	    public String AddColorUrlParameter(String szUrl)
		 {
	    	 String szReUrl = "";
			 if(szUrl == null || szUrl.length() < 1) return szReUrl;
			 szReUrl = szUrl;		 
			if(!szReUrl.contains("javascript:") && !szReUrl.contains("color="))
			{
				if(!szReUrl.contains("?"))
				{
					szReUrl += "?color="+tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();
				}
				else
				{
					szReUrl += "&color="+tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();
				}
			}
			return szReUrl;
		 }
	    
	    
	    /**
	     * Line breaks are normalised as in ResolverContent, and single quotes are turned into
	     * double quotes because the content is placed inside a single-quoted JavaScript string
	     * passed to addNotice.
	     */
	    private void SetNoticeData(String text)
	    {
	    	String szCont = text.replace("\\r\\n", "<br>");
			szCont = szCont.replace("\r\n", "<br>");
			szCont = szCont.replace("\\n", "<br>");
			szCont = szCont.replace("\n", "<br>");
			
			if(szCont.contains("'"))
			{
				szCont = szCont.replaceAll("'", "\"");
			}
			
	    	String strSetText = "javascript:addNotice"+"('"+szCont+"')";
	    	
	    	mWebView.loadUrl(strSetText);
	    }
	    
		/**
		 * true stores today's date in the device's default time zone, and false clears it; the
		 * same preferences file as mSharedPrefs is reopened by name.
		 */
		public void SetRecord(boolean bTs)
	    {
			Date date = new Date();
			SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");
			String szTime = sdFormat.format(date);
			SharedPreferences SharedPrefs = mContext.getSharedPreferences(NOTICE_SHARED,Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = SharedPrefs.edit();
			if(bTs)  //是否不再提醒
			{
				editor.putString(NOTICE_TIME, szTime);
			}
			else
			{
				editor.putString(NOTICE_TIME, "");
			}
			editor.commit();
	    }
		
		/**
		 * Returns false only when the stored date equals today's, so notices come back once the
		 * date rolls over; an empty stored value never matches.
		 */
		public boolean IsShowNotice()
		{
			
			Date date = new Date();
			SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");
			String szTime = sdFormat.format(date);
			SharedPreferences SharedPrefs = mContext.getSharedPreferences(NOTICE_SHARED,Context.MODE_PRIVATE);
			String szGetTime = SharedPrefs.getString(NOTICE_TIME, "");
			if(szTime.equals(szGetTime))  return false;
			
			return true;//1天一次
			
			
		}
	    
	    /**
	     * Acts only in portrait: in landscape nothing is shown and mbOpen stays false, so a later
	     * CheckNotice can try again. The dialog is created once and reused. It is 0.85 of the
	     * screen width and mHeight tall, with a transparent window background so the layout's own
	     * colours show, and touching outside does not close it.
	     */
	    public void ShowViewDialog()
	    {
	    	if(tdxAppFuncs.getInstance().IsPortrait())
	    	{
	    		if(mDialog ==null)
		        {
	    		mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(), tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
	    		mDialog.setContentView(mLayout); 
	    		mDialog.setCanceledOnTouchOutside(false);
	    				
	    				mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    					@Override
	    					public void onCancel(DialogInterface dialog) {
	    						
	    					}
	    				});
	    				
	    		
	    		Window dialogWindow = mDialog.getWindow();
	    		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    		lp.width = (int) (0.85 * tdxAppFuncs.getInstance().GetWidth()); // 宽度
	    		lp.height = mHeight; // 高度
	    		lp.alpha = 1.0f; // 透明度
	    		dialogWindow.setAttributes(lp);
	    		dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		        }
	    		mDialog.show();
	    		mbOpen = true;
	    	}
	    }
        
	
}
