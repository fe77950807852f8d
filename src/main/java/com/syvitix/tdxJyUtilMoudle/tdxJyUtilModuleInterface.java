/*
 * Registers the trading-utility module with the app core and maps view IDs and main-bar function
 * names to view classes. It also serves two host actions for pictures. "tdxOpenPictures" picks an
 * image through the PackagingImagePhoneUtil singleton, then either uploads it after a confirm
 * dialog or Base64-encodes it in the background. For an encoded image it reports the encoded
 * length and path. "tdxGetPicBase64" then returns the cached string in caller-chosen slices. The
 * encode task and the slice reads share encodeBitmapMap, so a slice can only be served after the
 * encode result has been reported.
 */
package com.syvitix.tdxJyUtilMoudle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.JyViewV3.V2JyDepositWithdrawView;
import com.syvitix.jyView.UIJyYzzzScrollView;
import com.syvitix.jyViewV2.V2JyXgZjmmView;
import com.syvitix.jyViewV2.V2JyYhZZqView;
import com.syvitix.jyViewV2.V2JyYhyeView;
import com.syvitix.jyViewV2.V2JyZJDBView;
import com.syvitix.jyViewV2.V2JyZjgjView;
import com.syvitix.jyViewV2.V2JyZqZYhView;
import com.syvitix.jyViewV2.YzzzNew.V2JyYzzzChildView;
import com.syvitix.jyViewV2.YzzzNew.V2JyYzzzNewScrollView;
import com.syvitix.tdxUtil.PackagingImagePhoneUtil;
import com.syvitix.tdxUtil.tdxCompressFileTask;
import com.syvitix.tdxUtil.tdxUploadPic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 模块名称:交易工具类模块
 *    标识 :tdxJyUtilModule
 * 
 * */
public class tdxJyUtilModuleInterface implements tdxModuleInterface{
	private ITdxAppCoreInterface mTdxAppCoreIn;
	private Context mContext;
	/**
	 * Cache of Base64 PNG text keyed by the file path it was decoded from; created lazily by
	 * encodeBitmap and emptied once a slice read reaches the end of any entry.
	 */
	private Map<String,String>encodeBitmapMap=null;
	/**
	 * Loading dialog created on first use and reused for every later encode.
	 */
	private tdxLoadingDialog mEncodeBitmapDialog=null;
	@Override
	public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn,
			Context context) {
		// Kept for building the temp path and uploads; it may be swapped for the main activity on
		// "CopyFileFinish".
		mContext=context;
		//设置全局变量接口供外访问
		mTdxAppCoreIn=theAppCoreIn;
		// Makes this instance reachable through tdxAppFuncs under the module key before any view
		// or menu lookup needs it.
		tdxAppFuncs.getInstance().RegiterModuleInterface("tdxJyUtilModule", this);
		//注册对应控件类
		UIViewManage.RegisterClass(1396834304, V2JyYhyeView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZZY2Z, V2JyYhZZqView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZZZ2Y, V2JyZqZYhView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_YHYE, V2JyYhyeView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_YZZZSCROLL, V2JyYzzzNewScrollView.class);
		UIViewManage.RegisterClass(1397293056, V2JyYzzzChildView.class);
		UIViewManage.RegisterClass(1396899840, UIJyYzzzScrollView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL, UIJyYzzzScrollView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZJZZ, V2JyZJDBView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZJGJ, V2JyZjgjView.class);
		UIViewManage.RegisterClass(1396244480, V2JyZJDBView.class);
		UIViewManage.RegisterClass(1396768768, V2JyDepositWithdrawView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGZJMM, V2JyXgZjmmView.class);
		//主站菜单适配定义
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGZJMM", 
				UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGZJMM);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_DYHYE", 
				1396834304);
		// Main-bar names resolve to the view IDs registered above; "TM_Y2ZZZ" and "TM_YZZZ" both
		// open the same ID.
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_Y2ZZZ", 
				UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_YHYE", 
				UIViewManage.UIViewDef.UIVIEW_JYVIEW_YHYE);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_YZZZ", 
				UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_DYHYZZZ", 
				1396899840);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_DYHYZZZ2", 
				UIViewManage.UIViewDef.UIVIEW_V2JY_YZZZSCROLL);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_ZJGJ", 
				UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZJGJ);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_ZJDB", 
				UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZJZZ);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_GGZJCQ", 
				1396768768);
	}

	@Override
	public void tdxModuleExit(Context context) {
		
	}

	@Override
	public String tdxQueryModuleInfo(Context context, String szKey,
			String szParam, Object objParam) {
		// No module queries are answered.
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public String tdxSetModuleActions(Context context, String szkey,
			String szResult, Object objParam,
			tdxModuleInterface.tdxActionResultListener listener) {
		if(szkey==null)
		{
			// A null key yields the "#NoProcess#" marker rather than null.
			return "#NoProcess#";
		}else if(szkey.equalsIgnoreCase("CopyFileFinish")){
			// Only replaces the context when the core already has a main activity; otherwise the
			// init context stays.
			if(mTdxAppCoreIn.getMainActivity()!=null){
				mContext=mTdxAppCoreIn.getMainActivity();
			}
			return "#NoProcess#";
		}else if(szkey.equals("tdxGetPicBase64")){
			String strUrlParam="";
			int start=0;
			int end=0;			
			// If parsing fails, url stays empty and start and end stay 0; optInt also gives 0 for
			// missing keys.
			try {
				JSONObject theJsonParam=new JSONObject(szResult);
				strUrlParam=theJsonParam.optString("url");
				start = theJsonParam.optInt("start");
				end = theJsonParam.optInt("end");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(encodeBitmapMap!=null){
				String base64 = encodeBitmapMap.get(strUrlParam);
				// A slice is served only when a non-empty entry exists for the url and is at least
				// end characters long. For example, with a 10-character string, start 0 and end 4
				// returns the first four characters.
				if (!TextUtils.isEmpty(base64) && base64.length() >= end) {
                    String item = base64.substring(start, end);
	                listener.actionResult("1",item, "", null);
                    // Reading up to the exact end clears the whole cache, not just this url. For
                    // example, start 4 and end 10 on that 10-character string returns the tail and
                    // then empties the map.
                    if (base64.length() == end && encodeBitmapMap != null) {
                    	encodeBitmapMap.clear();
                    }
                } else {
                	listener.actionResult("-1",String.format("数据取值异常"), "", null);
                }
            } else {
            	listener.actionResult("-1",String.format("暂未数据"), "", null);
            }
			return "#ProcessED#";
		}else if(szkey.equals("tdxOpenPictures")){
			String strUrlParam="";
			int type = 0;
			try {
				JSONObject theJsonParam=new JSONObject(szResult);
				strUrlParam=theJsonParam.optString("url");
				type = theJsonParam.optInt("type");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// With type 0 the picture is uploaded, so an upload url is required; any other type
			// only encodes and needs no url.
			if((strUrlParam==null || strUrlParam.isEmpty()) && type==0){
				listener.actionResult("-1",String.format("上传地址错误."), "", null);
				return "#NoProcess#";
			}
			final String strUpLoadUrl=strUrlParam;
			final int resultType=type;
			// The singleton's listener is replaced on every call, so only the latest request's
			// callback receives the result.
			final PackagingImagePhoneUtil mPackagingImagePhoneUtil=PackagingImagePhoneUtil.getInstance();
			mPackagingImagePhoneUtil.SetPackagingImageListener(new PackagingImagePhoneUtil.PackagingImagePhoneUtilListener() {
				
				@Override
				public void PackagingImageUtilRefreshView(String originalContentPath,
						int nViewID) {
					
				}
				
				@SuppressWarnings("deprecation")
				@Override
				public void PackagingImageUtilResult(int result,
						final String originalContentPath, String newContentPath,
						int nViewID) {
					// Any non-zero type takes the encode path regardless of the compress result
					// code.
					if(resultType!=0){
						if(mEncodeBitmapDialog==null){
							mEncodeBitmapDialog=new tdxLoadingDialog(
				                    tdxAppFuncs.getInstance().getMainActivity(), "上传图片处理中,请稍候...");
						}
						mEncodeBitmapDialog.show();
						
						tdxEncodeBitmapTask mtdxEncodeBitmapTask=new tdxEncodeBitmapTask();
						// The path and listener are passed as untyped params; the task casts them
						// back in this order.
						mtdxEncodeBitmapTask.execute(originalContentPath,listener);
					}else{
						// Only a successful compress result offers the upload dialog; every other
						// code reports failure at once.
						if(result==tdxCompressFileTask.SUCCEE){
							AlertDialog.Builder alter=new AlertDialog.Builder(tdxAppFuncs.getInstance().getMainActivity())
							 .setPositiveButton("上传", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									/* 1.本地picture定义*/
									File file = new File(originalContentPath);
									/*服务器图片的命名格式为日期时间加guid*/
									String StrServerName = new SimpleDateFormat(
																"yyyyMMdd_HHmmss")
																.format(new Date())
															+ "_"
															+ tdxAppFuncs.getInstance()
																.GetTdxAndroidCore().GetGUID()
															+ ".jpg";
									/*2.上传图片定义*/
									tdxUploadPic theUpLoadPic = new tdxUploadPic(file, StrServerName
											,mContext);
									// On success the listener receives the uploader's message text
									// as the result; any non-zero error number is reported as a
									// fixed failure.
									theUpLoadPic.SetUpLoadPicResultListener(new tdxUploadPic.tdxUploadPicResultListener() {
										
										@Override
										public void onUpLoadPicResutlListener(int nErrNo,
												String szErrMsg) {
											if(nErrNo==0){
												listener.actionResult("1",szErrMsg, "", null);
											}else {
												listener.actionResult("-1",String.format("上传图片失败"), "", null);
											}
										}
									});
									// The upload url captured from the request is the only
									// argument to the upload task.
									theUpLoadPic.execute(new String[] { strUpLoadUrl});
								}
							})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Declining the dialog still answers the caller, so each
										// picked image produces exactly one result.
										listener.actionResult("-1",String.format("上传操作取消"), "", null);
									}
									});
							AlertDialog dialog= alter.create();
							dialog.show();
						}else{
							listener.actionResult("-1",String.format("未知错误."), "", null);
						}
					}
					
				}
			}, 1);
			// Temporary images go under the external storage directory, in a folder named after
			// the package.
			final String path=Environment.getExternalStorageDirectory() + "/Android/"+mContext.getPackageName()+"/tmp/";
			 mPackagingImagePhoneUtil.PackagingImagePhoto(mContext,path);
			 return "#ProcessED#";
		}
		// Keys not handled here return null.
		return null;
	}
	
	@Override
	public String tdxSetModuleWebCall(Context context, String tdxFuncName,
			String tdxFuncParam, String tdxCallBack, String tdxPageID,
			tdxModeuleWebCallListener listener) {
		return null;
	}
	
	@Override
	public Object QueryModuleInterface() {
		return null;
	}
	
	

	private int encodeBitmap(String url)
	{
		// Decoding happens on the task's background thread; an unreadable or missing file yields
		// null and reports a length of 0 with nothing cached.
		Bitmap bitmap = BitmapFactory.decodeFile(url);
		if (bitmap == null) {
			return 0;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
        // DEFAULT mode inserts line breaks, and they count toward the returned length and the
        // slice bounds.
        String encodeString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        if (encodeBitmapMap == null) {
        	encodeBitmapMap = new HashMap<String,String>();
        }
        // Keyed by the exact path, so later slice reads must send this same string as url.
        encodeBitmapMap.put(url, encodeString);
        return encodeString.length();
	}
	/*
	 * 异步编码图片
	 * */
	class tdxEncodeBitmapTask extends AsyncTask<Object,Void,String>{
		/**
		 * Set in doInBackground and read in onPostExecute, so each task instance serves one
		 * encode.
		 */
		private tdxModuleInterface.tdxActionResultListener listener=null;
		private String mPath="";
		@Override
		protected String doInBackground(Object... params) {
			 mPath=(String)params[0];
			listener=(tdxActionResultListener)params[1];
			int length=0;
			// An empty path skips encoding and reports a count of 0.
			if (!TextUtils.isEmpty(mPath)) {
				length=encodeBitmap(mPath);			
			} 
			return String.valueOf(length);
		}
		
		@Override
		protected void onPostExecute(String encode) {
			// Runs on the UI thread, so the shared loading dialog is dismissed here before the
			// result is sent.
			if(mEncodeBitmapDialog!=null){
				mEncodeBitmapDialog.dismiss();
			}
			JSONObject obj = new JSONObject();
            try {
            	// The count is the encoded string length as text; the caller uses it as the upper
            	// bound for tdxGetPicBase64 slice requests.
            	obj.put("count", encode);
            	obj.put("url", mPath);
            	if(listener!=null){
	            	listener.actionResult("1",obj.toString(), "", null);
            	}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(encode);
		}
	}
}
