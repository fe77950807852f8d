/*
 * Shows a four-column grid of images and sends the one the user taps to the
 * "PUL:upload_user_image" service. The grid entries are the base names of the png files in the
 * headphotos folder under the user data path. The constructor fills mTxDrawableList before
 * InitView builds the adapter, so the grid lists only the files present when the view is created.
 * A tap sends the chosen name as image_id through UploadingGrzlTx, tagged with
 * UIGRZLVIEW_DEFAULT_TX. OnRecTqlData matches that tag, shows the reply's message and posts
 * TDXMSG_SOFTBACK to the handler given to InitView.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxSystemTxView extends UIViewBase
{
	private LinearLayout mLayout 			= null;
	private GridView mSysTxGridView 		= null;
	private SystemTxAdapter mSystemTxAdapter= null;
	/**
	 * Base names of the png files, in listing order. The adapter uses the list size as its item
	 * count, and the grid position indexes this list directly.
	 */
	private ArrayList<String>mTxDrawableList= null;

	/**
	 * Send mark attached to the upload request so that OnRecTqlData can pick this view's reply out
	 * of the other replies passed to it.
	 */
	final static private String UIGRZLVIEW_DEFAULT_TX="UIGRZLVIEW_DEFAULT_TX";
	public tdxSystemTxView(Context context)
	{
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt ="系统头像";
		mPhoneTopbarType=23;
		mDoToggle=true;
		mTxDrawableList = new ArrayList<String>();
		// The folder is scanned once, here, so files added later appear only in a newly created
		// view.
		String sysTx=tdxAppFuncs.getInstance().GetUserDataPath()+"user/headphotos/";
		GetLoadPicName(sysTx);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		mHandler=ahandler;
		// Multiplying by 0 makes nHMargin 0 at every scale rate.
		int nHMargin =(int)(0* tdxAppFuncs.getInstance().GetHRate());
		
		mLayout=new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		
		LinearLayout.LayoutParams LP_Txchildlayout = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight()*1.5f));
		LP_Txchildlayout.setMargins(nHMargin, (int)(30*tdxAppFuncs.getInstance().GetVRate()), nHMargin, 
				(int)(1*tdxAppFuncs.getInstance().GetVRate()));
		
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight()*1.0f));
		LP_Firstchildlayout.setMargins(nHMargin, (int)(0 * tdxAppFuncs.getInstance().GetVRate()), nHMargin, 
				(int)(1*tdxAppFuncs.getInstance().GetVRate()));
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight()*1.0f));
		LP_childlayout.setMargins(nHMargin, (int)(1 * tdxAppFuncs.getInstance().GetVRate()), 
				nHMargin, (int)(1*tdxAppFuncs.getInstance().GetVRate()));

		RelativeLayout GridLayout = new RelativeLayout(mContext);
    	LinearLayout.LayoutParams Lp_GridParams = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	// Left, top and right margins are each 14 units scaled by the screen rate; the bottom
    	// margin is left at zero.
    	Lp_GridParams.leftMargin =(int)(14* tdxAppFuncs.getInstance().GetHRate()); 
    	Lp_GridParams.topMargin = (int)(14* tdxAppFuncs.getInstance().GetVRate());
    	Lp_GridParams.rightMargin =(int)(14* tdxAppFuncs.getInstance().GetHRate());  
    	GridLayout.setLayoutParams(Lp_GridParams);
    	mLayout.addView(GridLayout);
    	RelativeLayout.LayoutParams Lp_GridViewParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mSysTxGridView = new GridView(mContext);
		mSysTxGridView.setGravity(Gravity.CENTER);
		mSysTxGridView.setClickable(true);
		mSysTxGridView.setHorizontalSpacing((int)(14* tdxAppFuncs.getInstance().GetHRate()));
		mSysTxGridView.setLongClickable(true);
		mSysTxGridView.setNumColumns(4);
		mSysTxGridView.setSelector(android.R.color.transparent);
		// 2 is GridView.STRETCH_COLUMN_WIDTH, so the four columns widen to fill the row instead of
		// the spacing growing.
		mSysTxGridView.setStretchMode(2);
		mSysTxGridView.setVerticalSpacing((int)(14* tdxAppFuncs.getInstance().GetVRate()));
		mSysTxGridView.setLayoutParams(Lp_GridViewParams);
    	mSystemTxAdapter=new SystemTxAdapter();
    	mSysTxGridView.setAdapter(mSystemTxAdapter);
    	mSysTxGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				// The tapped position indexes mTxDrawableList because getView builds cells in list
				// order. An empty name shows the toast and sends nothing.
				if (mTxDrawableList != null &&
						mTxDrawableList.get(arg2).length() > 0)
				{
					UploadingGrzlTx(mTxDrawableList.get(arg2));
				}
				else
				{
					ToastTs("获取系统图片异常");
				}

			}
		 });

    	GridLayout.addView(mSysTxGridView, Lp_GridViewParams);
					
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));		
		
		// Returns the base class result after SetShowView has registered mLayout.
		return super.InitView(ahandler, context);
	}
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
		if(nErrFlag == 0)
		{		
			// Only a successful reply carrying this view's send mark is parsed; any other reply
			// goes straight to super.
			if(szSendMark.equals(UIGRZLVIEW_DEFAULT_TX))
			{
				try
				{
					// The reply is nested: element 0 of the outer array is itself the text of a
					// JSON array, and element 1 of that inner array is the message shown.
					JSONArray dataJson = new JSONArray(szResult);
					String szInnerResult=dataJson.getString(0);
					
					JSONArray resultJS = new JSONArray(szInnerResult);
					String info = resultJS.getString(1);
					tdxMessageBox(info);

					// The view is left only after a parsed reply; a JSONException prints the trace
					// and skips both the message box and TDXMSG_SOFTBACK.
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_SOFTBACK;
					mHandler.sendMessage(msg);
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			// On failure, szResult is shown as the message text without any parsing.
			tdxMessageBox(szResult);
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag,
				szResult, szSendMark, theJIXComm);
	}	
	
	private void UploadingGrzlTx(String imageId)
	{
		// With no send data manager, the request is dropped without any message to the user.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null)
		{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try
			{
				theJsonIXComm.Add("image_info", "");
				theJsonIXComm.Add("custom", "0");
				theJsonIXComm.Add("image_id",imageId);
				//提交
				tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:upload_user_image", 
						theJsonIXComm.GetArrayString(), UIGRZLVIEW_DEFAULT_TX,
						GenServiceSendID());
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Appends one entry per file whose name contains ".png" anywhere. The name is split at its
	 * first dot, so "a.b.png" gives "a", and "a.png" together with "a.b.png" yields "a" twice.
	 * File.listFiles returns null for a missing folder or a non-directory, which leaves the list
	 * empty.
	 */
	private void GetLoadPicName(String szFolder)
	{
		if (szFolder != null)
		{
			File file = new File(szFolder);
			File[] childFiles = file.listFiles();
			
			if (childFiles != null)
			{
				if(childFiles.length>0)
				{
					for (File files : childFiles)
					{
						if (files != null)
						{
							String myfilename = files.getName();
							if(myfilename != null && myfilename.contains(".png"))
							{
								String [] namearray = myfilename .split("\\.", 2); // .此处要用\\.才能是文本的.号，使用\.不能，所以最好使用[.]如果有其它<>()^等特殊的字符的话
								String PicKeyString = namearray[0];
								mTxDrawableList.add(PicKeyString);
							}
						}
					}
				}
			}
		}
	}
	
	//系统头像适配器
	class SystemTxAdapter extends BaseAdapter
	{
		@Override
		public int getCount() 
		{
			return mTxDrawableList.size();
		}

		@Override
		public Object getItem(int arg0) 
		{
			// Returns no item and id 0; the click handler works from the position alone.
			return null;
		}

		@Override
		public long getItemId(int arg0) 
		{
			return 0;
		}
		
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) 
		{
			//外面的容器
			LinearLayout layout = new LinearLayout(mContext);
			layout.setGravity(Gravity.CENTER);
			// Cell height is (GetHeight() - 12 × scaled 14) / 6. With a height of 1920 at rate 1
			// this is (1920 - 168) / 6 = 292. The cast to int is applied to the scaled 14 before
			// it is multiplied by 12.
			AbsListView.LayoutParams layout_params = new AbsListView.LayoutParams((int)(80*tdxAppFuncs.getInstance().GetHRate()), 
					(tdxAppFuncs.getInstance().GetHeight()-(int)(14* tdxAppFuncs.getInstance().GetVRate())*12)/6);
			layout.setLayoutParams(layout_params);
			//里面的容器
			LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams
					((int)(80*tdxAppFuncs.getInstance().GetHRate()), (int)(80* tdxAppFuncs.getInstance().GetVRate()));
			
			// A new cell is built on every call, and the recycled view arg1 is not reused.
			tdxImageView imageView = new tdxImageView(mContext);
			imageView.setLayoutParams(image_params);
			// The drawable is looked up by the file's base name; an empty name leaves the image
			// empty.
			if(mTxDrawableList.get(arg0).length()>0)
				imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mTxDrawableList.get(arg0)));
			layout.addView(imageView);
			
			return layout;
		}

	}

}
