/*
 * Runs a personal-profile screen for the one-account login: it shows the avatar, nickname, phone
 * number, a password entry and, when opened from the account's parent screen, a logout button.
 * Server requests go out through SendTqlData, and each carries a send mark that OnRecTqlData uses
 * to route the reply. Changing the avatar runs popup menu → gallery pick → crop → ImgToBase64,
 * which keeps the crop in mCurBitmap → UploadingGrzlTx → reply, which writes mCurBitmap to the
 * mPath cache. Changing the nickname needs InitViewDialog before ShowViewEditNcDialog. The reply
 * reads the text still in the input field and patches the saved login info. Logout runs
 * confirmation dialog → onNotify → ExitDeviceOffline.
 */
package com.syvitix.yht;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxImageIndicate;
import com.syvitix.javaControlV2.tdxIndicate;
import com.syvitix.javaControlV2.tdxPopupWindow;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import android.graphics.Color;

/**
 * Screen built on UIViewBase; the framework calls InitView, tdxActivity, onNotify,
 * onActivityResult and OnRecTqlData, and each override here passes on to the base class after its
 * own work.
 */
public class UIGrzlView extends UIViewBase {
	/**
	 * Local avatar cache file for the current account, built once in the constructor from the
	 * image directory, "yhtimage/" and the account's mszTdxId plus ".jpg"; InitView reads it and
	 * both saveBitmap overloads write it.
	 */
	private String mPath = null; // 图像地址
	private LinearLayout mLayout = null;
	private LinearLayout mNcLayout = null;
	private tdxIndicate mDyIndicate = null; // 昵称
	private tdxImageIndicate mTxIndicate = null; // 头像
	/**
	 * Cast to Activity to start the gallery pick and the crop, so InitView must receive an
	 * Activity context.
	 */
	private Context mGrzlContext = null;
	/**
	 * Cropped avatar kept from ImgToBase64 until the upload reply; saveBitmap() writes it to
	 * mPath, then recycles it and sets it to null.
	 */
	private Bitmap mCurBitmap = null;

	private Drawable mNormalDrawable;
	private Drawable mPressedDrawable;

	/**
	 * Nickname the server has accepted; set only in the nickname reply branch before it is shown
	 * and stored.
	 */
	private String mUploadName = "";

	private LinearLayout mLayoutDialog = null;
	private Dialog mDialog = null;
	/**
	 * Dialog height, 30% of screen height, set by InitViewDialog and read by ShowViewEditNcDialog,
	 * so the dialog layout must be built first.
	 */
	private int mHeight = 0;
	private Handler mHandler = null;
	/**
	 * Nickname input; null until InitViewDialog runs, which is why the reply handler checks it
	 * before reading or clearing it.
	 */
	private EditText mTxtCont = null;
	/**
	 * Entries of the avatar popup menu; the labels are matched again by string in onLabTextClick.
	 */
	private ArrayList<String> mArrayList = null; //头像类型名称

	private boolean mSourceView = false; //是否一户通二级详情进入标志
	private int mLoginViewMode = 0;//0两者都有 1：一户通  2：柜台
	/**
	 * Read from config in the constructor; only 0 adds the nickname row to the layout.
	 */
	private int mGrzlNcFlag = 0;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; 20 is the
	 * gallery pick and 200 the crop.
	 */
	private static final int GRZL_IMAGE = 20;
	private static final int GRZL_UIIMAGE = 20;
	/**
	 * Dialog id given to tdxMessageBox for the logout confirmation and matched again in onNotify.
	 */
	private static final int DIALOG_ZHTC = 16;
	private static final int CUTTING_REQUESTCODE = 200;
	/**
	 * Send marks attached to each request; the server callback hands them back as szSendMark to
	 * choose the branch in OnRecTqlData.
	 */
	private static final String DEVICE_OFFLINE = "device_offline";
	private static final String UIGRZLVIEW_QUERY_GRZL = "UIGRZLVIEW_QUERY_GRZL";
	private static final String UIGRZLVIEW_GETTX = "UIGRZLVIEW_GETTX";
	private static final String UIGRZLVIEW_UPLOADING_TX = "UIGRZLVIEW_UPLOADING_TX";
	private static final String UIGRZLVIEW_UPLOADING_NC = "UIGRZLVIEW_UPLOADING_NC";
	/**
	 * Menu labels; onLabTextClick compares against these exact strings, so changing one changes
	 * both the menu and the dispatch.
	 */
	private static final String SYS_HEAD = "系统头像";
	private static final String ZYD_HEAD = "自定义头像";
	//构造函数
	public UIGrzlView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "个人资料";
		mPhoneTopbarType = 23;
		// The path is fixed here at construction, so it follows the account logged in when the
		// screen was created.
		mPath = tdxAppFuncs.getInstance().GetNewImFile() + "yhtimage/" + tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg";
		mDoToggle = true;
		// 初始化
		LoadXtColorSet();
		mArrayList = new ArrayList<>();
		mArrayList.add(SYS_HEAD); //头像
		// The custom-avatar entry is added only when YHTZDYTX is 0 or less; otherwise the menu
		// offers the system avatar alone.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTZDYTX",0) <= 0)//0：允许自定义头像1：不允许自定义头像
			mArrayList.add(ZYD_HEAD); //自定义头像

		mLoginViewMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE",0);
		mGrzlNcFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTGRZLNC",0);
	}

	// 函数功能:装入字体,颜色配置
	protected void LoadXtColorSet() {
		// Normal and pressed backgrounds shared by the nickname and password rows through
		// getBkgDrawable.
		mNormalDrawable = new ColorDrawable(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
		mPressedDrawable = new ColorDrawable(tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel"));
	}

	/**
	 * Creates the yhtimage directory if needed and writes bm as a quality-100 JPEG under fileName;
	 * an IOException goes back to the caller, and in OnRecTqlData the surrounding catch handles
	 * it.
	 */
	private void saveBitmap(Bitmap bm,String fileName) throws IOException {
		String szUserImagePath = tdxAppFuncs.getInstance().GetNewImFile() + "yhtimage/";
		File dirFile = new File(szUserImagePath);
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(szUserImagePath + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
	}

	//异步请求回来的内容
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,int nErrFlag, String szResult, String szSendMark,JIXCommon theJIXComm){
		tdxLogOut.d("XXF","OnRecTqlData:szSendMark" + szSendMark + "  nErrFlag: " + nErrFlag +"   " + szResult );
		// A non-zero nErrFlag is a transport-level failure handled in the else branch; zero routes
		// by send mark.
		if (nErrFlag == 0) {
			if (szSendMark.equals(UIGRZLVIEW_QUERY_GRZL)) // 查询个人资料
			{
				// The profile query reply carries the nickname under the NICK key.
				String szNick = theJIXComm.GetItemValueFromKey("NICK");
				mDyIndicate.SetTextSm(szNick);
			} else if (szSendMark.equals(UIGRZLVIEW_GETTX)) //获取头像
				{
					try {
						// The reply is a JSON array whose element 3 is itself a JSON array string:
						// [0] holds the image data and [1] holds the type flag.
						JSONArray jsonArray = new JSONArray(szResult);
						String szImageInfo = new JSONArray(jsonArray.getString(3)).getString(0);
						//nSysImageType:0系统图片 1自定义
						int nSysImageType = new JSONArray(jsonArray.getString(3)).getInt(1);
						tdxLogOut.d("XXF","nSzImageInfo:" + szImageInfo.length());

						Bitmap dBitmap = null;//bitmap 指定图片
						if(nSysImageType == 0){//系统头像
							// For a system avatar the data is a drawable resource name; an empty
							// or null name leaves dBitmap null, so the current image stays.
							dBitmap = szImageInfo != null && !szImageInfo.isEmpty() ? drawableToBitmap(tdxAppFuncs.getInstance().GetResDrawable(szImageInfo)) : null;
						}else //1自定义
							dBitmap = StringToBitmap(szImageInfo);
						if (dBitmap != null)
							mTxIndicate.SetImage(dBitmap);

						// Only a bitmap with real dimensions is cached, so a failed decode never
						// overwrites the local file.
						if (dBitmap != null && dBitmap.getWidth() > 0 && dBitmap.getHeight() > 0) {
							saveBitmap(dBitmap, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (szSendMark.equals(UIGRZLVIEW_UPLOADING_TX)) // 修改头像成功后的样式
				{
					try {
						JSONArray jsonArray = new JSONArray(szResult);

						// Element 0 of the upload reply is an inner JSON array whose [1] is the
						// message shown to the user.
						String szInnerResult = jsonArray.getString(0);
						JSONArray Result = new JSONArray(szInnerResult);
						String info = Result.getString(1);
						tdxMessageBox(info);
						// The image is set before saveBitmap(), because saveBitmap() nulls
						// mCurBitmap after writing it to mPath.
						mTxIndicate.SetImage(mCurBitmap);
						saveBitmap();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (szSendMark.equals(UIGRZLVIEW_UPLOADING_NC)) //  修改昵称成功后的样式
				{
					try {
						// Even with nErrFlag 0, the server's own return number decides success.
						int nErrNo = theJIXComm.GetReturnNo();
						if (nErrNo == 0) {
							if (mTxtCont != null) {//修改昵称回来的返回值
								// The accepted nickname is read from the input field at reply
								// time, which works because the OK button leaves the text in place
								// on a successful send.
								String inputName = mTxtCont.getText().toString();
								mUploadName = inputName;
								mTxtCont.setText("");
							}
							JSONArray jsonArray = new JSONArray(szResult);
							String szRetMsg = new JSONArray(jsonArray.getString(0)).getString(1);
							tdxMessageBox(szRetMsg);
							mDyIndicate.SetTextSm(mUploadName);
							MsgServiceManager.YhtZhInfo info = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo();
							info.mszZhmc = mUploadName;
							tdxAppFuncs.getInstance().GetMsgServiceManager().SetYhtZhInfo(info);

							// Saved login info is two parallel JSON arrays, keys and values; the
							// value at the index of key "ZHMC" is replaced. For example, keys
							// ["ID","ZHMC"] with values ["a","old"] become values ["a","new"].
							// Nothing is written unless both strings are non-empty.
							SharedPreferences sharedPref = mContext.getSharedPreferences("SHARED_YHTINFO", mContext.MODE_PRIVATE);
							String SzKeyJson = sharedPref.getString("YhtLoginInfoKey", "");
							String SzValueJson = sharedPref.getString("YhtLoginInfoValue", "");
							if (!TextUtils.isEmpty(SzKeyJson) && !TextUtils.isEmpty(SzValueJson)){
								JSONArray keyJson = new JSONArray(SzKeyJson);
								JSONArray valueJson = new JSONArray(SzValueJson);
								for (int i = 0; i < keyJson.length(); i++) {
									if (TextUtils.equals(keyJson.getString(i),"ZHMC"))
									{
										valueJson.put(i,info.mszZhmc);
										break;
									}
								}
								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putString("YhtLoginInfoValue", valueJson.toString());
								editor.commit();
							}
						}
						else
						{
							// Server error text is converted with ConvertJT2FT before the toast,
							// and the input is cleared for a fresh entry.
							String szErr = theJIXComm.GetErrmsg();
							tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
							if (mTxtCont != null)
								mTxtCont.setText("");
						}
					} catch (JSONException e) {
						if (mTxtCont != null)
							mTxtCont.setText("");
						e.printStackTrace();
					}
				}

			if (szSendMark.equals(DEVICE_OFFLINE)) {//设备已下线
			}
		} else {
			// On transport failure both a toast and the raw result text are shown.
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回错误."));
			tdxMessageBox(szResult);
		}
		// The base class sees every reply after the local handling.
		super.OnRecTqlData(szSessionName,szTqlName,nErrFlag,szResult,szSendMark,theJIXComm);
	}

	/**
	 * Removes any old cache file, writes mCurBitmap to mPath as a quality-100 JPEG, then recycles
	 * the bitmap and clears the field; an exception on the way is only printed.
	 */
	private void saveBitmap() {
		if (tdxStaticFuns.isExist(mPath)) {
			File existingFile = new File(mPath);
			existingFile.delete();
		}
		final File myCaptureFile = new File(mPath);
		BufferedOutputStream bos;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			if (mCurBitmap != null)
				mCurBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			mCurBitmap.recycle();
			mCurBitmap = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View InitView(Handler tmpHandler, Context context) {
		super.InitView(tmpHandler,context);
		mHandler = tmpHandler;
		mGrzlContext = context;
		// Zero times any rate is 0, so rows have no horizontal margin.
		int nHMargin = (int) (0 * tdxAppFuncs.getInstance().GetHRate()); // 横向间隔


		// 创建LinearLayout
		mLayout = new LinearLayout(context);
		// 垂直排列
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// 设置视图
		SetShowView(mLayout);

		// 创建LinearLayout.LayoutParams,并设置它的各个属性,用于添加到布局的参数
		LinearLayout.LayoutParams LP_Txchildlayout = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() *1.5f));
		// Avatar row is 1.5 control heights tall, with a 30-unit top gap scaled by the vertical
		// rate to set it apart from the top bar.
		LP_Txchildlayout.setMargins(nHMargin, (int) (30 * tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int) (1 * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout.LayoutParams LP_Firstchildlayout = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() *1.0f));
		LP_Firstchildlayout.setMargins(nHMargin, (int) (0 * tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_childlayout = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() *1.0f));
		LP_childlayout.setMargins(nHMargin, (int) (1 * tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int) (1 * tdxAppFuncs.getInstance().GetVRate()));

		//头像
		mTxIndicate = new tdxImageIndicate(context, this);
		mTxIndicate.SetText("头像");
		// A cached file is decoded downscaled by loadImageFromUrl; a missing or undecodable file
		// falls back to the yht_txydl drawable.
		if (tdxStaticFuns.isExist(mPath)) {
			Bitmap bitmap = loadImageFromUrl(mPath);
			if (bitmap == null || !(bitmap.getWidth() > 0 && bitmap.getWidth() > 0))
				bitmap = drawableToBitmap(tdxAppFuncs.getInstance().GetResDrawable("yht_txydl"));
			mTxIndicate.SetImage(bitmap);
		} else {
			mTxIndicate.SetImage(drawableToBitmap(tdxAppFuncs.getInstance().GetResDrawable("yht_txydl")));
		}
		// Avatar editing is enabled only when YHTJJB is 0; otherwise the row's image is hidden and
		// no click listener is set.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTJJB",0) == 0) {
			mTxIndicate.SetOnTdxImageIndicateClickListener(new tdxImageIndicate.OnTdxImageIndicateClickListener() {
				@Override
				public void OnClick(View arg0) {
					// Popup anchored at the bottom centre of the current view, with rows 80 units
					// tall scaled by the vertical rate.
					tdxPopupWindow popupWindow = new tdxPopupWindow(mContext, (int) (80 * tdxAppFuncs.getInstance().GetVRate()), true);
					popupWindow.SetMenuNameList(mArrayList);
					//创建弹出MENU
					popupWindow.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {

						@Override
						public void onClick(View arg0) {
						}

						@Override
						public void onLabTextClick(int nNo, String szNodeName, String szMenuName){
							if (szMenuName.equals(ZYD_HEAD))
							{
								// Gallery picker; its result comes back through onActivityResult
								// with GRZL_UIIMAGE.
								Intent intent = new Intent(Intent.ACTION_PICK,
										android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								((Activity) mGrzlContext).startActivityForResult(intent, GRZL_UIIMAGE);
							}
							else if (szMenuName.equals(SYS_HEAD))
							{
								// The system avatar chooser opens as a second-level view through a
								// handler message, not through an Activity.
								Bundle data = new Bundle();
								data.putBoolean("SlidingMenuToggle", false); // 切换底部导航按钮
								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_OPENVIEW;
								msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTXTTX; //头像
								msg.arg2 = 2 ;//二级界面
								msg.setData(data);
								mHandler.sendMessage(msg);
							}
						}
					});
				}
			});
		}
		else
			mTxIndicate.setImgVisiblity(View.INVISIBLE);
		mLayout.addView(mTxIndicate.GetShowView(), LP_Txchildlayout);
		mTxIndicate.GetShowView().setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(tdxColorSetV2.getInstance().GetSettingColor("BackColor1")), mPressedDrawable));

		//昵称
		mDyIndicate = new tdxIndicate(context,this);
		mDyIndicate.SetText("昵称");
		mDyIndicate.SetHintSm("点击编辑昵称");
		mDyIndicate.SetImgVisibility(View.INVISIBLE);
		mDyIndicate.SetTextSm(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszZhmc);
		mDyIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
			@Override
			public void OnClick(View arg0){
				// 弹出框
				if(mNcLayout == null)
					InitViewDialog(mContext);
				ShowViewEditNcDialog();
			}
		});
		// The row is still created and its text set even when hidden, so the nickname reply can
		// update it safely.
		if(mGrzlNcFlag == 0)//0:支持昵称修改 非0不支持昵称修改
			mLayout.addView(mDyIndicate.GetShowView(), LP_Firstchildlayout);
		mDyIndicate.GetShowView().setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mNormalDrawable,mPressedDrawable));


		//手机号码
		tdxIndicate ggtxIndicate = new tdxIndicate(context, this);
		ggtxIndicate.SetText("手机号码");
		ggtxIndicate.SetTextSm(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
		ggtxIndicate.SetImgVisibility(View.INVISIBLE);
		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTJJB",0) == 0){
			ggtxIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
				@Override
				public void OnClick(View arg0){

				}
			});
		}
		mLayout.addView(ggtxIndicate.GetShowView(), LP_childlayout);
		//修改密码
		tdxIndicate xgmmIndicate = new tdxIndicate(context,this);
		//修改密码设置初始密码判断
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null &&
				tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null &&
				tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mHavePwd == 0) //0 未设置密码
			xgmmIndicate.SetText("设置初始密码");
		else
			xgmmIndicate.SetText("修改密码");
		xgmmIndicate.SetTextSm("");
		xgmmIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
			@Override
			public void OnClick(View arg0){

				Bundle data = new Bundle();
				data.putBoolean("SlidingMenuToggle", false); // 切换底部导航按钮
				data.putString("tdxItemInfo", "GRZL");
				// Passes mHavePwd on so the password screen knows whether it is setting or
				// changing the password.
				data.putInt("XGMMFLAG", tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mHavePwd);
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTXGMM; //修改密码
				msg.arg2 = 2 ;//二级界面
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		});
		// Password row is left out only in login view mode 2.
		if(mLoginViewMode != 2)//0两者都有 1：一户通  2：柜台
			mLayout.addView(xgmmIndicate.GetShowView(), LP_Firstchildlayout);

		//退出账号按钮
		tdxTextView mJyLoginBtn = new tdxTextView(mContext, 1);
		mJyLoginBtn.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.85f);
		mJyLoginBtn.setGravity(Gravity.CENTER);
		mJyLoginBtn.setTextColor(0xffff0000);
		mJyLoginBtn.SetCommboxFlag(true);
		mJyLoginBtn.setText("退出当前一户通账号");
		mJyLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmation appears only when a sender exists and the login is live;
				// otherwise the click does nothing.
				if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null &&
						tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())
					tdxMessageBox(DIALOG_ZHTC,"提示","是否退出账号?","确定","取消");
			}
		});
		LinearLayout.LayoutParams LP_JyLoginBtn =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_JyLoginBtn.setMargins(nHMargin, (int) (20 * tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		mJyLoginBtn.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
		// mSourceView comes from setBundleData, so the bundle must be applied before InitView for
		// this button to appear.
		if(mSourceView) //是一户通二级详情进入
			mLayout.addView(mJyLoginBtn, LP_JyLoginBtn);

		xgmmIndicate.GetShowView().setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mNormalDrawable,mPressedDrawable));

		// 设置背景颜色
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));

		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			//对话框事件
			case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
				// The first parameter carries the dialog id as a decimal string.
				int nDlgID = Integer.parseInt(param.getParamByNo(0));
				switch (nDlgID) {
					case DIALOG_ZHTC://登出
						ExitDeviceOffline(); //退出账号
						break;

					default:
						break;
				}
				break;

			default:
				break;

		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	//退出一户通
	private void ExitDeviceOffline() {
		// Order matters: the logout request uses the stored token and OID, and the root view is
		// told with the token before the preferences are cleared. The trade session of type 99 and
		// the account session close next, then the login flag, the saved info and the L2 data are
		// cleared, and finally the screen goes back.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", mContext.MODE_PRIVATE);
				String strOid = sharedPrefs.getString("KEY_OID", "");
				String strToken = sharedPrefs.getString("KEY_SMTOKEN", "");
				theJsonIXComm.Add("Token", strToken);
				theJsonIXComm.Add("OID", strOid);
				tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("ACL.logout",theJsonIXComm.GetArrayString(), DEVICE_OFFLINE,GenServiceSendID());
				// The token is read again here, while the preferences still hold it, so it can be
				// passed to OnYhtStateChange.
				String theToken = sharedPrefs.getString("KEY_SMTOKEN", "");

				//通知上一层界面一户通状态
				if (theToken != null && !theToken.isEmpty())
					if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null &&
							tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null)
						tdxAppFuncs.getInstance().GetRootView().OnYhtStateChange(false,
								tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszRightEx, theToken,"");


				//关闭交易会话
				String session = tdxAppFuncs.getInstance().QueryModuleInfo("query_jysessionbytype", "99");
				// An empty result means there is no trade session to quit.
				if (!session.isEmpty())
					tdxAppFuncs.getInstance().SetModuleActions("QuitTradeSession",session, this);
				// 关闭一户通登录
				tdxAppFuncs.getInstance().GetMsgServiceManager().QuiteSmYht(tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName());
				//清除登录标志
				tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(false,"");
				//清除保存的一户通账号信息
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("KEY_SMTOKEN", "");
				editor.putString("YhtLoginInfoValue", "");
				editor.putString("YhtLoginInfoKey", "");
				editor.commit();

				if (tdxAppFuncs.getInstance().GetRootView().GetL2UserInfo() != null)
					tdxAppFuncs.getInstance().GetRootView().GetL2UserInfo().clear();

				// Reverses the true set in the constructor before leaving the screen.
				mDoToggle = false;

				ExitByGoBack();//退出到上一界面

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//获取个人资料头像信息
	private void GetGrzlTx() {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				// Sends no parameters; the reply is routed by UIGRZLVIEW_GETTX to the avatar
				// branch.
				tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:get_user_image",theJsonIXComm.GetArrayString(), UIGRZLVIEW_GETTX,GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//查询个人资料
	private void QueryGrzlInfo() {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				// Fixed type codes plus the account number; the reply fills the nickname row
				// through the UIGRZLVIEW_QUERY_GRZL branch.
				theJsonIXComm.Add("BTYPE", "300");
				theJsonIXComm.Add("ATYPE", "340");
				theJsonIXComm.Add("AID", tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
				tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL.select_message",theJsonIXComm.GetArrayString(), UIGRZLVIEW_QUERY_GRZL,GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (mTdxBaseItemInfo != null) {
			// A non-empty Funid run parameter marks entry from the account's parent screen, which
			// enables the logout button.
			String szFunid = mTdxBaseItemInfo.getRunParamValue("Funid"); //获取一户通Funid确定是否是一户通父界面跳转进来，是的话显示退出账号按钮
			if(szFunid != null && !szFunid.isEmpty())
				mSourceView = true;
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

	// 压缩本地图片
	private Bitmap loadImageFromUrl(String url)
	{
		// The first pass reads only the bounds; it returns no bitmap but fills outHeight.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bit = BitmapFactory.decodeFile(url, options); // 此时返回bm为空

		options.inJustDecodeBounds = false;
		// 计算缩放比
		int be = (int)(options.outHeight / (float)120);
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;
		// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
		bit = BitmapFactory.decodeFile(url, options);

		return bit;
	}
	//将drawable 图片转化成bitmap
	private Bitmap drawableToBitmap(Drawable drawable){
		// Renders the drawable at its intrinsic size, using ARGB_8888 when it may be translucent
		// and RGB_565 when it is opaque; a null drawable yields null.
		Bitmap bitmap = null;
		if (drawable != null) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}
		return  bitmap;
	}

	@Override
	public int onActivityResult(int requestCode, int resultCode, Intent data) {
		tdxLogOut.d("XXF","requestCode:" + requestCode);
		switch (requestCode) {
			case GRZL_UIIMAGE:// 如果是直接从相册获取
				// Only a successful pick with an intent is handled; the file path comes from the
				// media store DATA column.
				if (resultCode == Activity.RESULT_OK && null !=data){
					String picturePath;
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = mContext.getContentResolver().query(selectedImage, filePathColumn, null,null, null);
					if ((cursor != null) && (cursor.getCount() >= 1))
					{
						cursor.moveToFirst(); // 很重要
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						picturePath = cursor.getString(columnIndex); // 这个地址为/storage/sdcard/DCIM/xxx******
						cursor.close();
					}
					else  //有的时候解析不到文件路径
					{
						String uriString = selectedImage.toString();
						if (!uriString.contains("file:///"))
						{
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("处理媒体库异常"));
							return 0;
						}
						String newPath = uriString.replaceAll("file://", "");
						picturePath = newPath;
					}
					// Cropping starts only once InitView has created the avatar row.
					if (mTxIndicate != null) {
						File file = new File(picturePath);
						startPhotoZoom(file); // 裁剪所选图片
					}
				}
				break;
			case CUTTING_REQUESTCODE://裁剪后的返回
				// The crop result must be a non-null intent; a null base64 string means the bitmap
				// could not be read or encoded, and nothing is uploaded.
				if (data != null){
					String szSendBase64Data = ImgToBase64(data);
					tdxLogOut.d("XXF","解析成base64上传：" + ImgToBase64(data));
					if (szSendBase64Data != null)
						UploadingGrzlTx(szSendBase64Data);
				}
				break;
			default:
				break;
		}
		return super.onActivityResult(requestCode, resultCode, data);
	}

	//裁剪上传图片
	private void startPhotoZoom(File file){
		// The system crop intent asks for a 1:1 crop scaled to 120×120, returned inline
		// ("return-data") so ImgToBase64 can read it from the "data" extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		FileProvider8.setIntentDataAndType(mContext,intent, "image/*", file, true);
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		((Activity) mGrzlContext).startActivityForResult(intent,CUTTING_REQUESTCODE);
	}

	//压缩并转base64
	private String ImgToBase64(Intent picdata){
		String base64 = null;
		Bundle extras = picdata.getExtras();

		if (extras != null){
			// The crop is kept in mCurBitmap because the upload reply later displays it and writes
			// it to mPath.
			Bitmap photo = extras.getParcelable("data");
			this.mCurBitmap = photo;
			ByteArrayOutputStream out = null;
			try {
				out = new ByteArrayOutputStream();
				// Quality 80 JPEG keeps the payload small for the 8 KB check in UploadingGrzlTx;
				// DEFAULT base64 inserts line breaks.
				photo.compress(Bitmap.CompressFormat.JPEG, 80, out); // 注释这行就不会压缩大小
				out.flush();
				out.close();
				byte[] bs = out.toByteArray();
				base64 = Base64.encodeToString(bs, Base64.DEFAULT);
			} catch (Exception e) {

			} finally {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return base64;
	}

	//修改个人资料头像
	private void UploadingGrzlTx(String szTxinfo) {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				// Marks the image as custom with an empty image id; the server reply arrives under
				// UIGRZLVIEW_UPLOADING_TX.
				theJsonIXComm.Add("image_info", szTxinfo);
				theJsonIXComm.Add("custom","1");
				theJsonIXComm.Add("image_id", "");
				String arrayString = theJsonIXComm.GetArrayString();
				tdxLogOut.d("XXF","发送包大小:" + arrayString.length() + "   " + arrayString.length() / 1024.0f);
				// The limit is counted in characters, not bytes. For example, 9000 characters is
				// about 8.79 and is refused with a message, while 8192 is exactly 8.0 and is sent.
				if(arrayString.length() / 1024.0f > 8)
					tdxMessageBox("头像截取异常！");
				else
					tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:upload_user_image",theJsonIXComm.GetArrayString(), UIGRZLVIEW_UPLOADING_TX,GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void tdxActivity()
	{
		// The avatar is fetched from the server each time the view activates, refreshing the
		// cached image.
		GetGrzlTx();//获取头像

		super.tdxActivity();
	}

	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
	}

	//base64转Bitmap
	private Bitmap StringToBitmap(String base64Data) {
		// Malformed base64 throws IllegalArgumentException, which the caller's catch absorbs;
		// undecodable bytes give null.
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return  BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
	//修改个人资料昵称
	private void UploadingGrzlNc(String szNcTxt) {
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				theJsonIXComm.Add("NICK", szNcTxt);
				// The reply arrives under UIGRZLVIEW_UPLOADING_NC, where the input field's text
				// becomes the shown nickname.
				tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL.update_individual",theJsonIXComm.GetArrayString(), UIGRZLVIEW_UPLOADING_NC,GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//处理二级弹出框
	public View InitViewDialog(Context context)
	{
		// Must run before ShowViewEditNcDialog, which uses mNcLayout and mHeight.
		mNcLayout = new LinearLayout(context); // 弹出框样式
		mNcLayout.setOrientation(LinearLayout.VERTICAL); // 垂直分布

		int nTxtColor = 0xff000000; // 权限提示控件字体颜色
		// ---- 弹出界面
		mHeight = (int) (0.3 * tdxAppFuncs.getInstance().GetHeight());
		int nMyWidth = LinearLayout.LayoutParams.FILL_PARENT;

		// ---- 控件定义
		// 按钮边宽
		int BorderWidth = 1;
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(nMyWidth,(int) (mHeight / 3.5));
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(nMyWidth,BorderWidth);
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(nMyWidth, (int) (mHeight / 2.5));
		LinearLayout.LayoutParams LP_OK = new LinearLayout.LayoutParams(nMyWidth, mHeight / 4, 1);
		// 写控件
		// 1.标题
		tdxTextView mTitle = new tdxTextView(context, 0);
		mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑昵称"));
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setTextColor(nTxtColor);
		mNcLayout.addView(mTitle, LP_title);
		// 2.分割线
		tdxTextView mFgxNc = new tdxTextView(context, 0);
		mFgxNc.setBackgroundColor(Color.GRAY);
		mNcLayout.addView(mFgxNc, LP_Fgx);
		// 3.输入框
		mTxtCont = new EditText(context);
		mTxtCont.setTextSize((int) (0.3 * tdxAppFuncs.getInstance().GetNormalSize()));
		mTxtCont.setText("");
		mTxtCont.setTextColor(nTxtColor);
		mTxtCont.setHint("请输入昵称");
		mTxtCont.setBackgroundColor(0xffffffff);
		mTxtCont.setSingleLine();
		mNcLayout.addView(mTxtCont, LP_cont);
		// 4.按钮布局
		LinearLayout theButLayout = new LinearLayout(context);
		theButLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1);
		LP_Btn.gravity = Gravity.CENTER_VERTICAL;
		// 4.1取消按钮
		tdxButton CancelButton = new tdxButton(context);
		CancelButton.setText("取消");
		CancelButton.setGravity(Gravity.CENTER);
		CancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clears the input so the next opening starts empty.
				if (mDialog != null) {
					mTxtCont.setText("");
					mDialog.dismiss();
				}
			}
		});
		CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
		CancelButton.SetTextColor(nTxtColor);
		CancelButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		theButLayout.addView(CancelButton, LP_Btn);
		// 4.2确定按钮
		tdxButton OkButton = new tdxButton(context);
		OkButton.setText("确定");
		OkButton.setGravity(Gravity.CENTER);
		OkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mDialog != null) {
					String inputName = mTxtCont.getText().toString();
					// Accepts 1 to 10 UTF-16 characters; on rejection the dialog stays open with
					// the field cleared. On success the text is kept, since the reply handler
					// reads it.
					if (inputName.length() > 10) {
						mTxtCont.setText("");
						ToastTs("昵称名称过长,请重新输入");
					} else {
						if (inputName.length() < 1){
							mTxtCont.setText("");
							ToastTs("昵称不能为空,请重新输入");
						}else{
							//调用上传
							if (inputName.length() > 0)
								UploadingGrzlNc(inputName);
							mDialog.dismiss();
						}

					}
				}
			}
		});
		OkButton.SetResName("btn_dialog_right","btn_dialog_right");
		OkButton.SetTextColor(nTxtColor);
		OkButton.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		theButLayout.addView(OkButton, LP_Btn);
		mNcLayout.addView(theButLayout, LP_OK);
		mNcLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));
		return mNcLayout;
	}

	public void ShowViewEditNcDialog(){
		// The dialog is created once and reused, sized to 75% of screen width and mHeight tall;
		// touching outside does not close it.
		if (mDialog == null) {
			mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext,"dialog_web"));
			mDialog.setContentView(mNcLayout);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			Window dialogWindow = mDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) (0.75 * tdxAppFuncs.getInstance().GetWidth());
			lp.height = mHeight;
			lp.alpha = 1.0f;
			dialogWindow.setAttributes(lp);
		}
		mDialog.show();
	}


}
