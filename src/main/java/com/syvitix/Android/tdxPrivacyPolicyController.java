/*
 * Shows a privacy-policy dialog in a message box when the PrivacyPolicy config value is non-zero
 * and the user has not yet agreed, or when showing is forced. The box's button listener does
 * nothing and the back key is swallowed, so the dialog closes only through privacyAgree or
 * exitApp, which this class does not call itself. When agreement comes during the initial run, it
 * stores the flag, adds modules, broadcasts a notification and may ask for storage permission.
 */
package com.syvitix.Android;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;

public class tdxPrivacyPolicyController {
	
	private tdxVersionUpdateMsgBox       mPrivacyPolicyMsgBox = null;
	
	private Context mContext = null;
	
	private tdxMsgNoticeController 		 mMsgNoticeController;
	
	/**
	 * Remembered from checkPrivacyFlag so that privacyAgree runs the first-run setup at most once.
	 */
	private boolean                    mbInitRunFlag = false;
	private int                        mPrivacyPolicyFlag = 0;
	/**
	 * setLoadUrl must be called before checkPrivacyFlag to take effect; otherwise null is passed
	 * to the box.
	 */
	private String                     mOpenUrl;

	public tdxPrivacyPolicyController(Context c)
	{
		mContext = c;		
		mPrivacyPolicyFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PrivacyPolicy", 0);
	}
	
	public void checkPrivacyFlag(boolean mbInitRunFlag)
	{
		checkPrivacyFlag(mbInitRunFlag,false);
  	}
	
	public void checkPrivacyFlag(boolean bInitRunFlag,boolean bForceFlag)
	{
		// Re-read on each call, so a config change made after construction applies.
		mPrivacyPolicyFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PrivacyPolicy", 0);	
		if (mPrivacyPolicyFlag != 0)
		{
			
			if (!tdxAppFuncs.getInstance().IsAgreePrivacyPolicy() || bForceFlag) 
			{
				this.mbInitRunFlag = bInitRunFlag;
				mPrivacyPolicyMsgBox = new tdxVersionUpdateMsgBox(mContext);
				
				mPrivacyPolicyMsgBox.SetCancelBtnTxt("退出应用");
				mPrivacyPolicyMsgBox.SetOpenUrl(mOpenUrl);
				mPrivacyPolicyMsgBox.SetHideBtnFlag(true);
				
				mPrivacyPolicyMsgBox.ShowViewDialog("", new tdxVersionUpdateMsgBox.tdxVersionUpdateMsgBoxListener() {

					@Override
					public void onClickBtn(int nBtnId) {
												
					}
				});

				Dialog dialog = mPrivacyPolicyMsgBox.getDialog();
				if( dialog != null)
				{
					// 屏蔽返回键 避免未选择就关闭对话框
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// Back-key events with a repeat count of 0 are consumed; other keys
							// fall through to default handling.
							if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

								return true;
							}
							return false;
						}
					});
				}
			}
			
		
		}
	}
	
	public void setLoadUrl(String szUrl)
	{
		this.mOpenUrl = szUrl;
	}
	
	public void exitApp()
	{
		// Ends the process at once, without activity lifecycle callbacks.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	
	public void privacyAgree() 
	{
		tdxAppFuncs.getInstance().SetPrivacyPolicyFlag(true);
		// Assumes checkPrivacyFlag has already created the box.
		mPrivacyPolicyMsgBox.CanceDialog(); //关闭对话框
		if (mbInitRunFlag)
		{
			mbInitRunFlag = false;
			App myApp = (App)mContext.getApplicationContext();
	    	myApp.AddModule();
			//通知已同意隐私政策
			tdxAppFuncs.getInstance().SendSubscribeNotification("tdxAgreePrivacyPolicy", "");
			
			// Storage permission is requested only when neither SD-card flag is set; a denial
			// exits the application, and a grant resets the SD card path.
			if(!tdxAppFuncs.getInstance().IsUseSDCardIfPermitFlag() && !tdxAppFuncs.getInstance().IsUnUseSDCardFlag())
			{
				String shouldShowToast = "存储";
				String szPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
				tdxPerMissionFunction mtdxPerMissionFunction = new tdxPerMissionFunction(mContext);
				mtdxPerMissionFunction.checkTdxPerMission(szPermission,new tdxPermissionListener() {

					@Override
					public void OnPermissionListener(boolean bApplyResult,int requestCode, String[] permissions,
							int[] grantResults) {
						if (!bApplyResult) 
						{
							App theApp = (App)mContext.getApplicationContext();
					    	theApp.ExitApplication();
						}else 
						{
							tdxAppFuncs.getInstance().GetTdxAndroidCore().ResetSDCardPath();
						}
					}
				},shouldShowToast);
			}
			
		}
	}
	
	
}
