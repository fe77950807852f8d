package com.syvitix.zxgListViewZSV2;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class mobileZxgV4 implements tdxZxgInterface, ITdxHQPushInterface {

	private tdxZdyHVScrollView mHvScrollView;//v4专用
	private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView;//v4专用
	private LinearLayout mAddZxgView;
	private ZxgLongPressPopView mPopView;

	private tdxTextView mTxtZqmc;

	private List<tdxHQGGInfo> mListZxg;
	private HashMap<String, tdxHQGGInfo> mMapZxginfo;
	private tdxZxgV2Adapter mtheV2Adpter;
	private tdxTextView mtheAddTxt = null;//v4专用


	private ZxgComparator mZxgComp;

	//颜色定义
	private int mTxtClr_Zqdm =Color.rgb(121, 121, 121); //  行情排名代码列颜色
	private int mTxtClr_Zqmc =Color.rgb(98, 98, 98);    //  行情排名名称列颜色
	// 排名 结果 颜色
	private int mTxtClr_Up =Color.rgb(255, 61, 61);
	private int mTxtClr_Down =Color.rgb(40, 195, 117);
	private int mTxtClr_Level= Color.rgb(98, 98, 98);

	private int CLR_LISTHEADBKG= Color.rgb(129, 178, 226);
	private int CLR_LISTHEADDIVIDE= Color.rgb(129, 178, 226);
	private int CLR_LISTHEADTXT= Color.WHITE;  //  表头文字颜色
	private int CLR_LISTHEADCTRLTXT;
	private int mSettingColor;

	private int mZsBkgColor = Color.rgb(245, 245, 245);
	private int mBkgColor = Color.WHITE;
	private int mFgxColor=Color.WHITE;
	private int mZSZdfColor = Color.TRANSPARENT;
	private int mZXnullTxtColor=0;
	private int mAddTxtTopMargin=0;
	private int mGpmcdmSpace=0;
	private int mXgrlTxtColor=0;
	private int mXgrlBarHeight=0;
	private int mXgrlBarIconWidth=0;
	private float mXgrlBarTextSize=0;
	private float mAddTxtFontSize=0;
	private LinearLayout.LayoutParams mLP_listLayout=null;


	private int mAddZxgTxtColor;
	private int mBackColor_sel;

	private float mAddZXGIcon;
	private float mAddZXGSize;
	private float mAddZxgHeight; //空自选高度
	//测量以及大小

	private ZxgLinearLayout mLayout=null;
	private LinearLayout.LayoutParams LP_ZsTop =null;

	private float mZstHeight=81.5f;
	private float mEdge_ZxgHeadHeight=45.0f;
	private int mListViewDividerHeight=1;

	private int mScrollTop=0;
	private int mPosition=0;

	//右侧上下箭头的Flag
	private int mHqUpDwonFlag=0;

	private final int mHQZXGXCFZMODE;

	private int mHadZxgFz=1; //是否支持自选分组 0不支持自选分组，1支持

	//底部边距，用户控制自选股的底部位置
	private int mZsBottomMargin=0;

	private ArrayList<ZxgV2ColInfo> mColInfoList;

	private int mDividerLineHeight=0;
	private int mFgxZoneColor= Color.TRANSPARENT;
	private int mListHPadding=0;

	private int mLastClickPos=-1;

	private OnZxgFzListener mOnZxgFzListener;
	//待更新扩展
	private float mExtendItemWidth=0;

	private float mUIHqZljkBar_height;
	private int mZXGNullFont;
	private int mZXGNullIconX;
	private final int mIsOemModeFlag;
	private final int mZXGEDITINHEADER;  // 是否在标题栏显示编辑， 1支持
	private int mTxtClr_syncTxt= Color.rgb(98, 98, 98);    //同步
	private int mTxtClr_DaysAndZdb=Color.rgb(98, 98, 98);  //涨跌比和天数颜色
	private float mSettingFont=16.0f;
	private int mZxgGridLR;
	private int mZxgGridUD;
	private int mSpace2;

	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;
	private float mFont_ZxgListTxt;
	private float mFont_ZxgListUpDown2;
	private float mFont_ZxgListDaysAndZdb;
	private float mFont_ZxgZqmc;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	private float mLeftRightMargin;
	private int mColumWidth;
	private int mFirstColWidth;
	private int mZxgzafLeft;
	private tdxSharedReferences mSharedPref;//v4专用

	/**
	 * Without grouping, the header is reset and, if the list has rows, a refresh is scheduled 100
	 * ms later; with grouping, the listener gets the height left for the group popup.
	 */
	public void ProcessGroupClick(View v)
	{
		if(mHadZxgFz!=1)
		{
			ResetTitle(v);
			if(mListZxg.size()!=0)
			{
				mLocalHandler.removeMessages(1);
				mLocalHandler.sendEmptyMessageDelayed(1,100);
			}
		}
		else if(mOnZxgFzListener!=null)
		{
			int nScrollTitleHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height"));
			int ViewHegiht=tdxAppFuncs.getInstance().GetHeight();
			int mTopBar=0;
			// In mode 1 the top bar height is not subtracted, which leaves a taller popup area.
			if(mHQZXGXCFZMODE!=1)
				mTopBar=tdxAppFuncs.getInstance().GetTopBarHeight();
			//分组弹出区域的可用高度
			int nHeight=ViewHegiht-mTopBar-nScrollTitleHeight-LP_ZsTop.height
					-tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight)-mZsBottomMargin;
			// 6 units, scaled by GetValueByVRate, are kept back from the computed height.
			mOnZxgFzListener.OnZxgFzClick(nHeight-tdxAppFuncs.getInstance().GetValueByVRate(6.0f));
			tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ZXGFZ", "ZXGFZ", "", tdxKEY.KEY_XWTJ_CMD, "", "");
		}
	}

	/**
	 * The clicked column header gets its name back if its view is found by tag; otherwise the name
	 * cell shows "编辑", the group name, or "名称" depending on mode.
	 */
	private void ResetTitle(View view)
	{
		if(view==null)
			return;

		View v=view.findViewWithTag(mLastClickPos);
		// mLastClickPos starts at -1, so before any column click the tag lookup falls through to
		// the name-cell branches.
		if(v!=null && v instanceof tdxTextView)
		{
			((tdxTextView)v).setText(mColInfoList.get(mLastClickPos).mstrColName);
		}
		else if(mHadZxgFz==1)
		{
			if(mZXGEDITINHEADER==1)
			{
				mTxtZqmc.setText("编辑");
			}
			else if(!tdxAppFuncs.getInstance().IsOemMode() && mIsOemModeFlag!=1)
			{
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GroupInfo.mszName));
			}
			else
			{
				// In OEM mode the "全部" group is shown as "我的自选", and other group names go through
				// ProcessGroupName.
				if(tdxProcessHq.GroupInfo.mszName.equals("全部"))
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
				else
					mTxtZqmc.setText(ProcessGroupName(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GroupInfo.mszName)));
			}
		}
		else
		{
			mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		}
	}

	protected void LoadXtColorSet()
	{
		mTxtClr_Zqdm=tdxColorSetV2.getInstance().GetZXGridColor("CodeColor"); //  行情排名代码列颜色
		mTxtClr_Zqmc=tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mTxtClr_syncTxt=tdxColorSetV2.getInstance().GetZXGridColor("SyncTxtColor");
		mTxtClr_DaysAndZdb=tdxColorSetV2.getInstance().GetZXGridColor("DaysAndZdbColor");

		mTxtClr_Up=tdxColorSetV2.getInstance().GetZXGridColor("Up");
		mTxtClr_Down=tdxColorSetV2.getInstance().GetZXGridColor("Down");
		mTxtClr_Level=tdxColorSetV2.getInstance().GetZXGridColor("Level");

		CLR_LISTHEADBKG=tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor");// ListH
		CLR_LISTHEADTXT=tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");// ListH
		CLR_LISTHEADCTRLTXT=tdxColorSetV2.getInstance().GetZXGridHeadColor("CtrlTxtColor");//表头控制文字颜色
		CLR_LISTHEADDIVIDE=tdxColorSetV2.getInstance().GetZXGridHeadColor("DivideColor");// FGX

		mSettingColor=tdxColorSetV2.getInstance().GetZXGridHeadColor("SettingColor");

		mZsBkgColor=tdxColorSetV2.getInstance().GetZxZsColor("BackColor");
		mBkgColor=tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
		mFgxColor=tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
		mZSZdfColor=tdxColorSetV2.getInstance().GetZxZsColor("UpDownColor");
		mZXnullTxtColor=tdxColorSetV2.getInstance().GetZXNullColor("TxtColor");
		mXgrlTxtColor=tdxColorSetV2.getInstance().GetSCXgrlColor("TxtColor");

		mBackColor_sel=tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
		mAddZxgTxtColor=tdxColorSetV2.getInstance().GetZXNullColor("AddZxgTxtColor");
	}


	/**
	 * mSharedPref must be set before this runs; its "TopBarAa" value of "1" picks the large-font
	 * sizes.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		mUIHqZljkBar_height=tdxSizeSetV2.getInstance().GetHQJKJLBAREdge("Height");
		// A bar height below 1 falls back to 50.
		if(mUIHqZljkBar_height<1)
			mUIHqZljkBar_height=50;

		mZXGNullFont=(int)(tdxSizeSetV2.getInstance().GetZXNullEdge("Font")*tdxAppFuncs.getInstance().GetVRate());
		mZXGNullIconX=(int)(tdxSizeSetV2.getInstance().GetZXNullEdge("IconX")*tdxAppFuncs.getInstance().GetVRate());
		mSettingFont=tdxSizeSetV2.getInstance().GetZXGridHeadEdge("SettingFont");
		mZxgGridLR=tdxAppFuncs.getInstance().GetValueByVRate(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("ZXGHeadSETTINGLR")));
		mZxgGridUD=tdxAppFuncs.getInstance().GetValueByVRate(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("ZXGHeadSETTINGUD")));
		mSpace2=(int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Space2")*tdxAppFuncs.getInstance().GetVRate());
		mExtendItemWidth =tdxSizeSetV2.getInstance().GetZXZSEdge("Width");

        if(mSharedPref.getStringValue("TopBarAa").equals("1"))//放大字体
        {
            mZstHeight =tdxSizeSetV2.getInstance().GetZXZSEdge("Height");
            mEdge_ZxgHeadHeight =tdxSizeSetV2.getInstance().GetZXGridHeadEdge("HeightBig");

            mFont_ZxgHeadTxt= tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("FontBig");

            mFont_ZxgListTxt= tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPriceBig"));
			mFont_ZxgListUpDown2 = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontUpDown2"));
			mFont_ZxgListDaysAndZdb = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontDaysAndZdb"));

			float  nFont_Big = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontBig"));
			mFont_ZxgZqmc=nFont_Big;

            mFont_ZxgZqdm=tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCodeBig");
            mGpmcdmSpace=(int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Space")*tdxAppFuncs.getInstance().GetVRate());
            mListViewDividerHeight=(int)(tdxAppFuncs.getInstance().GetVRate()*1);
            mAddTxtFontSize= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
            mAddTxtTopMargin=(int)(tdxSizeSetV2.getInstance().GetZXNullEdge("Space1")*tdxAppFuncs.getInstance().GetVRate());
            mXgrlBarHeight=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("Height")*tdxAppFuncs.getInstance().GetVRate());

            // Text in this bar is drawn at 85% of its configured font size.
            mXgrlBarTextSize = (float)(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font")) * 0.85f);

            mXgrlBarIconWidth=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX")*tdxAppFuncs.getInstance().GetHRate());

            mZsBottomMargin=(int)(tdxSizeSetV2.getInstance().GetZXZSEdge("Space3")*tdxAppFuncs.getInstance().GetVRate());
            // The fill colour and 0.7-unit divider line are set only when there is a bottom
            // margin; otherwise both keep their defaults.
            if(mZsBottomMargin>0)
            {
                mFgxZoneColor=tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
                mDividerLineHeight=tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
            }



			mLeftRightMargin=tdxSizeSetV2.getInstance().GetZXGridEdge("Edge")*tdxAppFuncs.getInstance().GetHRate();

            mFirstColWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("FirstColWidth"));

			mListHPadding=tdxAppFuncs.getInstance().GetValueByVRate(10.0f);
			// Large fonts split the width left after padding and the first column into two
			// columns, e.g. (1080 - 2*30 - 300) / 2 = 360.
			mColumWidth=(tdxAppFuncs.getInstance().GetWidth() - (2 * mListHPadding)-mFirstColWidth)/2;
			mZxgzafLeft=(int)tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGZAFLeftBig"));
        }
        else
        {
            mZstHeight =tdxSizeSetV2.getInstance().GetZXZSEdge("Height");

            mEdge_ZxgHeadHeight =tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");

            mFont_ZxgHeadTxt= tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");
            mFont_ZxgListTxt= tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice"));

			mFont_ZxgListUpDown2 = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontUpDown2"));
			mFont_ZxgListDaysAndZdb = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontDaysAndZdb"));

			float  nFont_Big = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font"));
			mFont_ZxgZqmc=nFont_Big;

			mFont_ZxgZqdm=tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
            mGpmcdmSpace=(int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Space")*tdxAppFuncs.getInstance().GetVRate());
            mListViewDividerHeight=(int)(tdxAppFuncs.getInstance().GetVRate()*1);
            mAddTxtFontSize= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
            mAddTxtTopMargin=(int)(tdxSizeSetV2.getInstance().GetZXNullEdge("Space1")*tdxAppFuncs.getInstance().GetVRate());
            mXgrlBarHeight=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
            mXgrlBarTextSize=(float)(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font"))* 0.85f);
            mXgrlBarIconWidth=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX")*tdxAppFuncs.getInstance().GetHRate());
            mZsBottomMargin=(int)(tdxSizeSetV2.getInstance().GetZXZSEdge("Space3")*tdxAppFuncs.getInstance().GetVRate());
            if(mZsBottomMargin>0)
            {
                mFgxZoneColor=tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
                mDividerLineHeight=tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
            }

			mZxgzafLeft=(int)tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGZAFLeft"));
			mLeftRightMargin=tdxSizeSetV2.getInstance().GetZXGridEdge("Edge")*tdxAppFuncs.getInstance().GetHRate();
            mFirstColWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("FirstColWidth"));
			mListHPadding=tdxAppFuncs.getInstance().GetValueByVRate(10.0f);
			// Normal fonts split the same width into three columns, e.g. (1080 - 60 - 300) / 3 =
			// 240.
			mColumWidth=(tdxAppFuncs.getInstance().GetWidth() - (2 * mListHPadding)-mFirstColWidth)/3;

        }

        mAddZXGIcon=tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGIcon");
        mAddZXGSize=tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGSize");
        mAddZxgHeight=tdxSizeSetV2.getInstance().GetZXNullEdge("AddZxgHeight");
    }

	@Override
	public void SetZxgInfo(JSONArray theJsonArray) 
	{
		try 
		{

			// The list is cleared before the null check, so a null array leaves it empty without
			// refreshing the adapter, the layout or the subscription.
			mListZxg.clear();
			if(theJsonArray!=null)
			{
				int nZxgNum=theJsonArray.length();
				// Visibility and height are switched only while mHqUpDwonFlag is 0, so when it is
				// set the empty prompt and list keep their earlier state.
				if(mHqUpDwonFlag==0)//上下箭头的影响
				{

					// An empty array shows the add prompt and shrinks the list area to wrap its
					// content; a non-empty one fills the parent.
					if(nZxgNum==0)
					{
						mLP_listLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						if(mAddZxgView!=null)
						{
							mAddZxgView.setVisibility(View.VISIBLE);
							mHvScrollView.SetListViewVisibility(View.GONE);
						}

						String strTs="暂无数据,点击添加";
						if(IsWDZxg())
							strTs="暂无自选,点击添加";

						// mtheAddTxt is used even when mAddZxgView is null, so it must be set up
						// before any empty array arrives.
						mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
						mtheAddTxt.setTextColor(mZXnullTxtColor);
					}
					else
					{
						mLP_listLayout.height = LinearLayout.LayoutParams.MATCH_PARENT;
						if(mAddZxgView!=null)
						{
							mAddZxgView.setVisibility(View.GONE);
							mHvScrollView.SetListViewVisibility(View.VISIBLE);
						}
					}
				}

				// Requested after the height change so the new LayoutParams height takes effect.
				mLayout.requestLayout();



				// mMapZxginfo is only ever added to here, so an entry survives removal from the
				// list and is reused, with its prior state, if the same key comes back; nNo is
				// rewritten each time to match the new order.
				for(int i=0; i<nZxgNum; i++)
				{
					// Each row is read as [setcode, code, name]; a short or mistyped row throws
					// JSONException, which abandons the rest of the load and leaves the list
					// partly filled with no adapter refresh.
					JSONArray theZxgInfoArray=theJsonArray.getJSONArray(i);
					tdxHQGGInfo aZxgInfo=new tdxHQGGInfo();
					aZxgInfo.nNo=i;
					aZxgInfo.setcode=theZxgInfoArray.getInt(0);
					aZxgInfo.Code=theZxgInfoArray.getString(1);
					aZxgInfo.Name=theZxgInfoArray.getString(2);
					// Two rows with the same hash key share one object, so the later row's index
					// overwrites the earlier one's nNo.
					if(mMapZxginfo.containsKey(aZxgInfo.GetHashKey()))
					{
						tdxHQGGInfo tmpZxgInfo=mMapZxginfo.get(aZxgInfo.GetHashKey());
						tmpZxgInfo.nNo=i;
						mListZxg.add(tmpZxgInfo);
					}else
					{
						mListZxg.add(aZxgInfo);
						mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
					}
				}


				if(mtheV2Adpter!=null)
				{
					mtheV2Adpter.notifyDataSetChanged();
				}

				// The pop view's position mapping is reset to the new row count, so indexes from
				// the previous list are not reused.
				if(mPopView!=null)
					mPopView.resetPosMapping(nZxgNum);

				//主动请求更新
				if(mZxgComp.getCurColNo()!=0)
				{
					mLocalHandler.removeMessages(1);
					mLocalHandler.sendEmptyMessageDelayed(1,100);
				}

				// Subscription runs after the list is rebuilt, so it sees the current codes.
				SubscribeZxg();
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Restores the scroll offset stored in mPosition and mScrollTop; this does nothing before the
	 * list view exists.
	 */
	@Override
	public void ScrollToItem()
	{
		if(mListView!=null)
			mListView.setSelectionFromTop(mPosition, mScrollTop);
	}

	@Override
	public View GetShowView()
	{
		return mLayout;
	}
}
