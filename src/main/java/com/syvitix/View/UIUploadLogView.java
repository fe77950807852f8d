/*
 * Shows a web page above a submit row and uploads the app's taapi.log when the user confirms.
 * submitTaapiLog zips the log into the app's Log folder, starts the upload through the root view
 * and shows a progress dialog with a 15-second fallback dismissal. OnTaapiServiceRec then deletes
 * the zip, and on a marked success deletes the log and posts a success dialog through
 * mLoadHandler. mszZipPath and mStrTaapiLogPath are set by the submit step and read by the reply,
 * so a reply is only meaningful after a submit. Confirming the success dialog is also handled in
 * onNotify, which sets the log level to 0.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxFileOp;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

//上传运行日志
public class UIUploadLogView extends UIViewBase 
{   private String mStrTaapiLogPath="";//taapi.log的路径
	private String szTdxId="";//TdxId
	private String szPhone="";//手机号码
	private String mszZipPath="";//taapi.log打包的zip的路径
	/**
	 * Page URL taken from the "webpage" Bundle key. It is loaded in InitView, so setBundleData
	 * must run first or an empty URL is loaded.
	 */
	private String mszUrl="";
	private WebView mWebDeclaration;
	/**
	 * Created in InitView; the submit confirmation does nothing while this is still null.
	 */
	private tdxLoadingDialog mProgressDlg;
	
	private static final int DIALOG_SUBMIT = 16;
	/**
	 * Id of the post-upload dialog, matched again in onNotify to switch logging off.
	 */
	private static final int DIALOG_SUBMIT_OK = 18;
	/**
	 * Message codes for mLoadHandler, kept apart from the dialog ids above.
	 */
	private static final int MSG_SUCCESS=19;
	private static final int MSG_DISMISSDIALOG=20;
	
	public UIUploadLogView(Context context) 
	{
		super(context);
		mbUseZdyTitle = true;	
		mPhoneTobBarTxt = tdxAppFuncs.getInstance().ConvertJT2FT("反馈完善");
		// Account id and phone feed the zip file name. Both stay empty strings when the message
		// service or its account info is missing, and an empty phone falls back to the trading
		// bound phone.
		if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null
				&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo()!=null)
		{
			szTdxId=tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId;
			szPhone=tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone;
			if(TextUtils.isEmpty(szPhone))
				szPhone=tdxProcessJy.getInstance().GetBindPhone();
		}
	}
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// Expects non-null data, since getString is called on it directly; a missing key gives "".
		mszUrl = data.getString("webpage", "");		
	}
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		//外围  线性布局  scrollView+线性布局   webview   线性布局  imgview+textview+button
		LinearLayout layout=new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		// Both rows have zero height, so the weights split the screen 6:1: the web page takes six
		// sevenths and the submit row one seventh.
		LinearLayout.LayoutParams lp_scroll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		lp_scroll.weight=6;
		int backColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		ScrollView  scrollView=new ScrollView(context);
		scrollView.setBackgroundColor(backColor);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setFadingEdgeLength(0);
		FrameLayout.LayoutParams lp_text=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		mWebDeclaration=new WebView(context);
		mWebDeclaration.loadUrl(mszUrl);
		scrollView.addView(mWebDeclaration,lp_text);
		LinearLayout.LayoutParams lp_tip=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		lp_tip.weight=1;
		LinearLayout submitLayout=new LinearLayout(context);
		submitLayout.setOrientation(LinearLayout.HORIZONTAL);
		submitLayout.setBackgroundColor(backColor);
		//文字
		LinearLayout.LayoutParams lp_txt1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		lp_txt1.gravity=Gravity.CENTER_VERTICAL;
		lp_txt1.leftMargin=tdxAppFuncs.getInstance().GetValueByVRate(10);
		//图片
		LinearLayout.LayoutParams lp_img=new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(15),tdxAppFuncs.getInstance().GetValueByVRate(15));
		lp_img.gravity=Gravity.CENTER_VERTICAL;
		lp_img.leftMargin=tdxAppFuncs.getInstance().GetValueByVRate(30);
		
		LinearLayout.LayoutParams lp_btn=new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(100),tdxAppFuncs.getInstance().GetValueByVRate(50));
		lp_btn.gravity=Gravity.CENTER_VERTICAL;
		lp_btn.leftMargin=tdxAppFuncs.getInstance().GetValueByVRate(40);
		
		ImageView dotImg=new ImageView(context);
		dotImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_fk_dot"));
		
		tdxTextView theText=new tdxTextView(context, 1);
		theText.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		theText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("请程序员协助解决问题？"));
		theText.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		theText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50));
		
		tdxTextView button=new tdxTextView(context, 1);
		button.SetCommboxFlag(true);
		button.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50));
		button.setText(tdxAppFuncs.getInstance().ConvertJT2FT("提交"));
		button.setTextColor(Color.WHITE);
		button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_fk_btn"));
		button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				tdxMessageBox(DIALOG_SUBMIT, "提示", "确认提交？", "确定",
						"取消", new UIDialogBase.tdxDialogClickListener() {

							@Override
							public void OnClickBtn(int nBtnId) {
								// Button 1 is the confirm button. The upload runs only if the
								// progress dialog already exists.
								if (nBtnId == 1) {
									if (mProgressDlg != null)
									{
										mProgressDlg.setCanceledOnTouchOutside(true);
										submitTaapiLog();
									}
								}
							}
						});
			}
		});
		submitLayout.addView(dotImg,lp_img);
		submitLayout.addView(theText,lp_txt1);
		submitLayout.addView(button, lp_btn);
		// Built after the click listener is attached but before the view is shown, so it exists by
		// the time the button can be pressed.
		mProgressDlg = new tdxLoadingDialog(context, "Uploading");
		
		layout.addView(scrollView,lp_scroll);
		layout.addView(submitLayout, lp_tip);
		// A notice about log size and the logging switch is shown every time the view is built.
		tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT("请注意，该方式下记录的信息比较详细，记录文件会较大。使用完毕后需要用户关闭开关。开关关闭后，系统自动清除之前记录的文件"));
		return layout;
	}
	//提交taapi.log文件
	private void submitTaapiLog()
	{
		//压缩taapi.log文件
		mStrTaapiLogPath="/sdcard/Android/"+mContext.getPackageName()+"/"+"Log";
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String time =formatter.format(new Date());
		// Name parts depend on which ids exist: TdxId "A1" with phone "P2" gives A1_P2_<time>.zip,
		// only phone "P2" gives P2_<time>.zip, and neither gives <time>.zip.
		String szNewName=time+".zip";
		if(TextUtils.isEmpty(szPhone)&&TextUtils.isEmpty(szTdxId))
			szNewName=time+".zip";
		else if(TextUtils.isEmpty(szPhone))
		{
			 szNewName=szTdxId+"_"+time+".zip";
		}
		else if(TextUtils.isEmpty(szTdxId))
		{
			 szNewName=szPhone+"_"+time+".zip";
		}else{
			 szNewName=szTdxId+"_"+szPhone+"_"+time+".zip";
		}
		mszZipPath=mStrTaapiLogPath+File.separator+szNewName;
		//先删除log文件夹里面的zip文件
		File file =new File(mStrTaapiLogPath);
		// Earlier zip archives in the folder are removed first, so at most the new archive
		// remains; listFiles returns null when the folder is missing, and then nothing is deleted.
		File[] files =file.listFiles();
		if(files!=null)
		for(File f:files)
		{
			if(f.getName().endsWith(".zip"))
		       f.delete();
		}
		// A size of -1 from fileToZip is treated as no log file: a toast is shown and no upload
		// starts.
		long size=tdxFileOp.getInstance().fileToZip(mStrTaapiLogPath+"/"+"taapi.log", mszZipPath);
		if(size==-1)
		{
			Toast.makeText(mContext, "没有日志文件", Toast.LENGTH_SHORT).show();
		}else{
			// The remote path uses backslash separators and a per-upload time folder, e.g.
			// AppLog\taapi\<time>\<zip name>.
			tdxAppFuncs.getInstance().GetRootView().SendUploadReq("AppLog\\taapi\\"+time+"\\"+szNewName, mszZipPath, this, this);
			mProgressDlg.show();
			// Closes the progress dialog after 15 seconds if no reply has arrived; a reply
			// dismisses it earlier.
			mLoadHandler.sendEmptyMessageDelayed(MSG_DISMISSDIALOG, 15000);
		}
	}
	@Override
	public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName,
			String szSendJsonParam, String szAnsCont, Object objServiceInfo)
	{
		// The zip is deleted on every reply, whether or not the upload succeeded.
		mProgressDlg.dismiss();
		//删除zip文件
		File file=new File(mszZipPath);
		if(file.exists())
			file.delete();
		if(nErrFlag==0)
		{
			// Only replies from the upload service are handled. Success also requires a non-empty
			// SendMark in the JSON that was sent, and only then is taapi.log deleted.
			if(szTaapiServiceName.equals("tdx_tfsUpLoadEx"))
			{//taapi.log上传成功提示
				try {
					String szSendMark = new JSONObject(szSendJsonParam).optString("SendMark","");
					String szFilePath = new JSONObject(szSendJsonParam).optString("FilePath","");
					if(szSendMark!=null&&!szSendMark.isEmpty())
					{
						//删除taapi.Log
						File logFile=new File(mStrTaapiLogPath+"/"+"taapi.log");
						if(logFile.exists())
							logFile.delete();
						// The success dialog is shown through mLoadHandler rather than directly
						// from this callback.
						mLoadHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}else{
			Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Created while the view is constructed, so messages run on the looper of the thread that
	 * built the view.
	 */
	private Handler mLoadHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				tdxMessageBox(DIALOG_SUBMIT_OK, "提示", tdxAppFuncs.getInstance().ConvertJT2FT("记录上传成功，是否关闭运行记录开关？（建议关闭）"), "关闭", "不关闭",
						new UIDialogBase.tdxDialogClickListener() {
							@Override
							public void OnClickBtn(int nBtnId) {
								// Button 1, "close", leaves the view; turning logging off for this
								// dialog id is done in onNotify.
								if (nBtnId == 1) {
									ExitByGoBack();
								}
							}
						});
				break;
			case MSG_DISMISSDIALOG:
				if(mProgressDlg!=null&&mProgressDlg.isShowing())
				{
					mProgressDlg.dismiss();
				}
				break;
			default:
				break;
			}
			return false;
		}
	});
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr){
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_DIALGO_CLICK:
			if(param!=null)
			{
				// Parameter 0 is the dialog id and parameter 1 the button flag. Both must be
				// numeric strings, or Integer.valueOf throws.
				int DialogId = Integer.valueOf(param.getParamByNo(0));	
				int DoFlag = Integer.valueOf(param.getParamByNo(1));
				if(DoFlag==1){
					switch (DialogId)
					{
					case DIALOG_SUBMIT_OK:
						// Writes LogLevel 0 into the Public section of syscfg.json, which is what
						// closing the run-log switch amounts to here.
						tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "Public", "LogLevel", 0);
						break;
					}
				}
			}
			break;
			
		}
		// The base class sees every message, including dialog clicks already handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
