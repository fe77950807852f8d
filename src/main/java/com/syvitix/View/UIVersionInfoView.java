/*
 * Builds a vertical version-information screen: a centered icon with the version string, then rows
 * for release time, update notes, sharing and version checking separated by thin dividers, then a
 * QR-code image with a caption and a footer label. The constructor first loads colors, fonts and
 * scaled sizes into fields. InitView then assembles the rows through getImgTextLayout, getItem and
 * divider, all of which read those fields. getItem also creates the dot ImageView kept in dotTV,
 * which the version-check click later shows or hides. The three clickable rows post an open-view
 * message to mHandler, open a share popup, or trigger a module action.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxSfShare;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIVersionInfoView extends UIViewBase {
	
	/**
	 * View ids let RelativeLayout rules place one child relative to another. Each row is its own
	 * RelativeLayout, so reusing the same id across rows does not mix up the rules.
	 */
	private static final int ID_IMG=2;
	private static final int ID_LABLE=3;
	private int mTextColor;
	private int mSuffixTxtColor;
	private int mPressColor;
	private int mDivideColor;
	private int mListItemBackColor;
	private float mFontFunc;
	private float mFontDes;
	private int mItemHeight;
	private int mIconX;
	private int mLRmargin;
	private String mszVersionTxt;
	
	/**
	 * Stays null until getItem builds the version row. The delayed runnable in the version-check
	 * click dereferences it.
	 */
	private ImageView dotTV=null;
	
	public UIVersionInfoView(Context context) {
		super(context);
		// Must run before InitView, because every builder method reads these fields.
		LoadXtColorAndSizeSet();
	}
	
	//加载界面色彩集和字体
	@SuppressWarnings("deprecation")
	private void LoadXtColorAndSizeSet()
	{
		mTextColor=tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mSuffixTxtColor=tdxColorSetV2.getInstance().GetSettingColor("NoteTxtColor");
		mListItemBackColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor1");
		mPressColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel");
		mDivideColor=tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mFontFunc=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc"));
		mFontDes=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingFontInfo("FontDes"));
		mItemHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSettingEdge("Height"));
		// Unlike the other sizes, this one scales by the horizontal rate and truncates to int. It
		// becomes both the width and the height of the icon in image rows.
		mIconX=(int)(tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X")*tdxAppFuncs.getInstance().GetHRate());
		mLRmargin=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSettingEdge("Edge")); 
	}
	
	@Override
	public View InitView(Handler hand, Context con) {
		LinearLayout  LMain =new LinearLayout(con);
		LMain.setOrientation(LinearLayout .VERTICAL);
		SetShowView(LMain);
		// The string stored under key 4128 is used twice: in the top caption and as the right-hand
		// text of the version-check row.
		String versionNum=tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4128);
		// Must be assigned before any getItem call, since getItem compares each label against it
		// to decide which row gets the dot.
		mszVersionTxt=tdxAppFuncs.getInstance().ConvertJT2FT("版本更新");
		LMain.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, mItemHeight);
		// Dividers take the full width and a height of 1 pixel.
		LinearLayout.LayoutParams LPDivider = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		//第一行图标
		LinearLayout.LayoutParams LP1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(150));
		RelativeLayout.LayoutParams LP2 = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(80),tdxAppFuncs.getInstance().GetValueByVRate(80));
		LP2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		LP2.topMargin=tdxAppFuncs.getInstance().GetValueByVRate(20);
		RelativeLayout.LayoutParams LP3 = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(200),tdxAppFuncs.getInstance().GetValueByVRate(40));
		View item1=getImgTextLayout(tdxAppFuncs.getInstance().ConvertJT2FT("示例行情 "+versionNum),"icon",LP2,LP3);
	    //扫描二维码下载
		LinearLayout.LayoutParams LP7 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(240));
		RelativeLayout.LayoutParams LP4 = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(150),tdxAppFuncs.getInstance().GetValueByVRate(150));
		LP4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		LP4.topMargin=tdxAppFuncs.getInstance().GetValueByVRate(30);
		RelativeLayout.LayoutParams LP5 = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(200),LayoutParams.MATCH_PARENT);
        String szDec=tdxAppFuncs.getInstance().ConvertJT2FT("扫一扫上面的二维码, 下载示例行情APP");
		View item2=getImgTextLayout(szDec,"img_twod_code",LP4,LP5);
		//更新记录说明
		View item3=getItem(tdxAppFuncs.getInstance().ConvertJT2FT("更新说明"), "img_hb",true);
		//推荐给好友
		View item4=getItem(tdxAppFuncs.getInstance().ConvertJT2FT("推荐给好友"), "img_hb",true);
		//检查版本更新
		View item5=getItem(mszVersionTxt, versionNum,false);
		// The order of the addView calls fixes the vertical order: icon block, release time,
		// divider, notes, divider, share, divider, version check, QR block, footer.
		LMain.addView(item1,LP1);
		LMain.addView(getItem(tdxAppFuncs.getInstance().ConvertJT2FT("发布时间"), tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4129),false),LP);
		LMain.addView(divider(),LPDivider);
		LMain.addView(item3,LP);
		LMain.addView(divider(),LPDivider);
		LMain.addView(item4,LP);
		LMain.addView(divider(),LPDivider);
		LMain.addView(item5,LP);
		LMain.addView(item2,LP7);
		LinearLayout.LayoutParams LPbqgs = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(60));
		LPbqgs.gravity = Gravity.CENTER;
		LPbqgs.topMargin=tdxAppFuncs.getInstance().GetValueByVRate(40);
		tdxTextView companyName =new tdxTextView(mContext,1);
		companyName.setText(tdxAppFuncs.getInstance().ConvertJT2FT("示例科技（示例行情）开发"));
		companyName.setTextSize(mFontDes);
		companyName.setTextColor(mSuffixTxtColor);
		LMain.addView(companyName, LPbqgs);
		// Opens a web view for the update notes, with the page taken from the first run parameter.
		item3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Bundle data=new Bundle();
				  if (mTdxBaseItemInfo!=null&&mTdxBaseItemInfo.mRunParams!=null
						  &&mTdxBaseItemInfo.mRunParams.length!=0) {
					  if (mTdxBaseItemInfo.mRunParams[0].startsWith("http")) {
						  data.putString("webpage", mTdxBaseItemInfo.mRunParams[0]);
					  }
					  else
						  data.putString("webpage","file:///"+ tdxAndroidCore.GetUserPath()+
								  "webApp/app/"+mTdxBaseItemInfo.mRunParams[0]);
				  }
				  data.putString("tdxItemInfo","Deafult");
				  data.putString("name","更新说明");
				  Message msg =new Message();
				  // The target view id and arg2 travel in the message, and the page data travels
				  // in the Bundle. mHandler receives the message.
				  msg.what=HandleMessage.TDXMSG_OPENVIEW;
				  msg.arg1=UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
				  msg.arg2=2;
				  msg.setData(data);
				  mHandler.sendMessage(msg);
			}
		});
		item4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tdxSfShare sfShare = new tdxSfShare(mContext);
				sfShare.ShowPopViewFromBottom("WebMore");
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("Title", "示例行情Android客户端");
					// The share URL is added only when there are at least two run parameters. With
					// a single parameter, which feeds the notes page, the JSON has no "Shareurl"
					// key.
					if (mTdxBaseItemInfo!=null&&mTdxBaseItemInfo.mRunParams!=null
							&&mTdxBaseItemInfo.mRunParams.length>1) {
						jsonObject.put("Shareurl", mTdxBaseItemInfo.mRunParams[1]);
					}
					jsonObject.put("Substract", "示例行情专业的证券app");
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
				// Runs even if a put failed, because the exception is only printed. The popup then
				// receives whatever keys were added before the failure.
				sfShare.getShareInfo(jsonObject.toString());
			}
		});
		//版本更新
		item5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tdxAppFuncs.getInstance().SetModuleActions(
						"tdxFrameworkModule", "TdxCheckVersion", "", null);
				
				 // The flag is read once, 2000 ms after the check is started. If the check has not
				 // changed the flag by then, the dot keeps reflecting the old value.
				 mHandler.postDelayed(new Runnable() {
					public void run() {
						// Uses the same threshold as getItem: a flag of 5 hides the dot, while a
						// flag of 4 shows it.
						if (tdxAppFuncs.getInstance().getUpdateFlag()>4) {
					    	dotTV.setVisibility(View.GONE);
				    	}else
				    		dotTV.setVisibility(View.VISIBLE);
					}
				}, 2000);
			}
		});
		return LMain;
	}
	/**
	 * 图标与文字的布局
	 */
	private View getImgTextLayout(String szText,String resName,RelativeLayout.LayoutParams lp_img,RelativeLayout.LayoutParams lp_name)
	{
		RelativeLayout view=new RelativeLayout(mContext);
		tdxImageView img =new tdxImageView(mContext);
		img.setId(ID_IMG);
		img.SetResName(resName, resName);
		// Adds rules to the caller's params object, which centers the label horizontally below the
		// image by referencing ID_IMG.
		lp_name.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_name.addRule(RelativeLayout.BELOW,img.getId());
		tdxTextView label=new tdxTextView(mContext,1);
		label.SetCommboxFlag(true);
		label.setTextSize(mFontDes);
		label.setSingleLine(false);
		label.setMaxLines(2);
		// Extra line spacing, scaled by the vertical rate, for captions that wrap onto the second
		// of their two allowed lines.
		label.setLineSpacing(tdxAppFuncs.getInstance().GetValueByVRate(4), 1f);
		label.setTextColor(mTextColor);
	    label.setText(szText);
		view.addView(img,lp_img);
		view.addView(label,lp_name);
		return view;
	}
	
	//分隔线
	private View divider()
	{
		// The view's height comes from the params the caller uses when adding it, so this is only
		// a colored strip.
		tdxTextView tv = new tdxTextView(mContext, 1);
		tv.setBackgroundColor(mDivideColor);
		return tv;
	}
	
	/**
	 * Builds one row with a fixed-width label on the left. The right side holds either an image,
	 * named by szSuffix, or szSuffix as text, depending on isImg.
	 */
	private View getItem(String szLabel,String szSuffix,boolean isImg)
	{
		RelativeLayout view=new RelativeLayout (mContext);
		// The row background is built from the normal and pressed list colors, so a tapped row
		// shows mPressColor.
		view.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(
                new ColorDrawable(mListItemBackColor), new ColorDrawable(mPressColor)));
		RelativeLayout.LayoutParams LPTextLeft = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(150),LayoutParams.MATCH_PARENT);
		LPTextLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LPTextLeft.addRule(RelativeLayout.CENTER_VERTICAL);
		LPTextLeft.leftMargin=mLRmargin;
		RelativeLayout.LayoutParams LPTextRight = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(200),LayoutParams.MATCH_PARENT);
		LPTextRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LPTextRight.addRule(RelativeLayout.CENTER_VERTICAL);		
		LPTextRight.rightMargin=mLRmargin;
		tdxTextView label=new tdxTextView(mContext,1);
		label.SetCommboxFlag(true);
		label.setText(szLabel);
		label.setId(ID_LABLE);
		label.setTextColor(mTextColor);
		label.SetPadding(0, 0, 0, 0);
		label.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		label.setTextSize(mFontFunc);
		
		view.addView(label,LPTextLeft);
		// Only the row whose label equals the version-check text gets the dot, and dotTV points at
		// that dot afterwards.
		if (mszVersionTxt.equals(szLabel))
		{
			RelativeLayout.LayoutParams lpDot = new RelativeLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(8),tdxAppFuncs.getInstance().GetValueByVRate(8));
		    lpDot.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    // The 8x8 dot aligns to the label's right edge, then sits 45 scaled units inward and
		    // 20 down from the row top.
		    lpDot.addRule(RelativeLayout.ALIGN_RIGHT, label.getId());
		    lpDot.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
		    lpDot.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(45);
			dotTV =new ImageView(mContext);
			dotTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("xxzx_one_num"));
			view.addView(dotTV, lpDot);
			// The initial visibility comes from the current update flag, using the same "greater
			// than 4 hides" rule as the click handler.
			if(tdxAppFuncs.getInstance().getUpdateFlag()>4)
				dotTV.setVisibility(View.GONE);
		}
		if (isImg) {
			// Overwrites the 200-wide right-hand params with a square of mIconX. In this case
			// szSuffix is a drawable resource name, not text.
			LPTextRight.width=mIconX;
			LPTextRight.height=mIconX;
			tdxImageButton img=new tdxImageButton(mContext);
			img.setBackgroundDrawable(szSuffix,szSuffix);
			view.addView(img,LPTextRight);
		}
		else {
			// For text rows, szSuffix is shown right-aligned in the secondary note color and
			// smaller font.
			tdxTextView LinfoView = new tdxTextView(mContext,1);
			LinfoView.setText(szSuffix);
			LinfoView.SetPadding(0, 0, 0, 0);
			LinfoView.setTextColor(mSuffixTxtColor);
			LinfoView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			LinfoView.setTextSize(mFontDes);
			view.addView(LinfoView,LPTextRight);
		}
        return view;
	}
}
