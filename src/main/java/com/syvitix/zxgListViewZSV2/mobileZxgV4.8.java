package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class mobileZxgV4 implements tdxZxgInterface, ITdxHQPushInterface
{

	private Context mContext;
	private int mSettingColor;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;		//列名
	private float mFont_ZxgListTxt;		//股票
	private  int CLR_LISTHEADBKG = Color.rgb(129, 178, 226);
	private  int CLR_LISTHEADTXT = Color.WHITE;
	private int CLR_LISTHEADCTRLTXT;
	private float mSettingFont = 16 ;

	private int mFirstColWidth;
	private int mSpace2;
	
	
	private List<tdxHQGGInfo> mListZxg;				//数据
	private ArrayList<ZxgV2ColInfo> mColInfoList ;			//列信息
	private ZxgComparator mZxgComp;
	private int mLsatTag;					//标签记录
	private Map<Integer,ImageView> mImageMap;		//记录前头图标
	private HashMap<Integer, tdxTextView> mConTVMap;
	private Map<String, String> mNowMap;
	private int mColumWidth; 
	private int mConTVFlag;		//标签点击重置
	private int mZXGBOLD;		//加粗
	private int mZXGUPDOWNSHADOW;
	private int mListHPadding = 0;
	private int mLastClickPos = -1;

	private LinearLayout.LayoutParams mlp_conHead;
	private final int mSHOWZDFCOLORBLOCK;
	private int mZxgGridLR;
	private int mZxgGridUD;

	private LinearLayout.LayoutParams mLP_con;	//文字布局参数
	private LinearLayout.LayoutParams mLP_con14;  //文字布局参数
	public Handler mHandler = tdxAppFuncs.getInstance().GetHandler();

	private boolean mbShowZxgDxbJTJB = false;

	//列表
	private class tdxZxgV2ScrollContent implements tdxZdyHVScrollView.ScrollContent
	{
		private View mScrollContentView = null;					//内容区显示的VIEW
		private LinearLayout hvlayotu = null;
		private View mShadowView;
		@Override
		public View getScrollContent(int nPos)
		{
		    // nPos -1 asks for the column header row; any other value is a data row whose single
		    // view is reused and refilled for that position.
		    if (nPos == -1)
		    {
		    	int nColNum = mColInfoList.size();
		    	if(hvlayotu!=null){
					hvlayotu.removeAllViews();
				}else{
					hvlayotu = new LinearLayout(mContext);
					hvlayotu.setOrientation(LinearLayout.HORIZONTAL);
					hvlayotu.setGravity(Gravity.CENTER);
				}
		        mConTVFlag = 0;
		        for(int i = 0 ; i<nColNum ; i++){
			        // The header is rebuilt in full on each call: hvlayotu is emptied, and
			        // mImageMap and mConTVMap are refilled by column index so the sort handlers
			        // can reach every column's arrow and caption.
			        final ZxgV2ColInfo colInfo = mColInfoList.get(i);
					final ImageView mImage = new ImageView(mContext);	//排序方式
					mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(
							tdxAppFuncs.getInstance().GetValueByVRate(9),
							LinearLayout.LayoutParams.WRAP_CONTENT);
					mImage.setTag(i);		//设置标签区分
					mImageMap.put(i, mImage);
					lp_img.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

					final tdxTextView conTV = new tdxTextView(mContext,1); //文字控制
					conTV.setBackgroundColor(CLR_LISTHEADBKG);
					conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
					conTV.setText(colInfo.mstrColName);
					conTV.setTextColor(CLR_LISTHEADTXT);
					conTV.SetCommboxFlag(true);
					conTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);  //设置右对齐
					conTV.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(9), 0);

					conTV.setTag(i);
					mConTVMap.put(i, conTV);

					// Column -31073 is drawn as a centred, framed settings cell. It gets no sort
					// arrow and no index-based sort handler; a click posts a message to mHandler
					// instead.
					if(colInfo.mColId == -31073){
						conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZXGSettingBg"));
						// The width is one third of the screen left after both list paddings and
						// the first column, less a 9-unit gap.
						final LinearLayout.LayoutParams mlp_conHead_ls = new LinearLayout.LayoutParams(
								((tdxAppFuncs.getInstance().GetWidth() - mListHPadding * 2) -  mFirstColWidth)/3 - tdxAppFuncs.getInstance().GetValueByVRate(9),
								LinearLayout.LayoutParams.MATCH_PARENT);


						conTV.setTextColor(mSettingColor);
						conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mSettingFont));
						conTV.setGravity(Gravity.CENTER);  //设置居中
						conTV.setPadding(5,5,5,5);

						mlp_conHead_ls.gravity = Gravity.CENTER;

						// A zero grid margin counts as unset, so it falls back to 8 units; an
						// explicit margin of 0 cannot be kept.
						if(mZxgGridLR==0){
							mZxgGridLR = tdxAppFuncs.getInstance().GetValueByVRate(8);
						}
						if(mZxgGridUD==0){
							mZxgGridUD = tdxAppFuncs.getInstance().GetValueByVRate(8);
						}
						mlp_conHead_ls.setMargins(mZxgGridLR,mZxgGridUD,mZxgGridLR,mZxgGridUD);

						LinearLayout theconTVLayout = new LinearLayout(mContext);
						theconTVLayout.setGravity(Gravity.CENTER);
						theconTVLayout.setOrientation(LinearLayout.VERTICAL);
						// mlp_conHead stays null until an ordinary column creates it, so a
						// settings column placed first is laid out with null parameters.
						theconTVLayout.setLayoutParams(mlp_conHead);
						theconTVLayout.addView(conTV,mlp_conHead_ls);

						hvlayotu.addView(theconTVLayout,mlp_conHead);

						theconTVLayout.setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View v) {
								Message msg = new Message();
								msg.what = 1342177281;
								msg.arg2 = 2;
								msg.arg1 = 829620224;
								Bundle bundle = new Bundle();
								bundle.putString("tdxItemInfo", "Deafult");
								msg.setData(bundle);
								mHandler.sendMessage(msg);
							}
						});
					}else{
						conTV.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								int index = (Integer) arg0.getTag();

								// When the clicked column differs from the last one, the click
								// count starts again at 1, so the first click on a new column
								// always shows the down arrow.
								if(mLsatTag != index && mLsatTag != -1){
									mLsatTag = index;
									ResetTitle(hvlayotu);
									mLastClickPos = index;
				        		
									// With an empty list the header is already reset but no sort
									// is set or queued, and the arrows keep their old state.
									if(mListZxg.size() == 0)  return;
									mZxgComp.SetCurColNo(colInfo.mColId);
				        	
				        	
									// Dropping the pending message before re-sending it merges
									// quick clicks into one re-sort, run 100 ms after the last
									// click.
									mLocalHandler.removeMessages(1);
									mLocalHandler.sendEmptyMessageDelayed(1, 100);
				
									for(int i = 0 ; i < mImageMap.size() ; i++){
										if(i != mLsatTag ){
											ImageView mImage = mImageMap.get(i);
											mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
											tdxTextView tdxTextView = mConTVMap.get(i);
											tdxTextView.setTextColor(CLR_LISTHEADTXT);
										}
									}
				        		
									mConTVFlag = 0;
									mConTVFlag += 1;
									// This is always true because each listener shares its index
									// with its own image, so the arrow always changes.
									if(((Integer) mImage.getTag()).intValue() == ((Integer) arg0.getTag()).intValue()){
										if(mConTVFlag == 1){
											mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_down"));
											conTV.setTextColor(CLR_LISTHEADCTRLTXT);
										}else if (mConTVFlag == 2){
											mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_up"));
											conTV.setTextColor(CLR_LISTHEADCTRLTXT);
										}else{
											mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
											conTV.setTextColor(CLR_LISTHEADTXT);
											mConTVFlag = 0;
										}
									}
								}else{
									ResetTitle(hvlayotu);
				        		
				        		mLastClickPos = index;
				        		
					        	if(mListZxg.size() == 0)  return;
					        	mZxgComp.SetCurColNo(colInfo.mColId);
					        	
					        	
					        	mLocalHandler.removeMessages(1);		//重新发送排序消息刷新表
								mLocalHandler.sendEmptyMessageDelayed(1, 100);
			
					        
				        		
				        		// Repeated clicks on the same column cycle 1 down, 2 up, 3 reset
				        		// to plain with the count back at 0; the cycle then starts again.
				        		mConTVFlag+=1;
				        		if(((Integer) mImage.getTag()).intValue() == ((Integer) arg0.getTag()).intValue()){
				        			if(mConTVFlag == 1){
				        				mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_down"));
					        			conTV.setTextColor(CLR_LISTHEADCTRLTXT);
					        		}else if (mConTVFlag == 2){
				        				mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_up"));
					        			conTV.setTextColor(CLR_LISTHEADCTRLTXT);
					        		}else{
					        			mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
						        		conTV.setTextColor(CLR_LISTHEADTXT);
						        		
						        		mConTVFlag = 0;
						        	}
				        		}
				        		mLsatTag = index;
				        	}
				        }
			        
					});
						if (mlp_conHead == null)
						{
							// Created once and shared by every header cell, so later width changes
							// in mColumWidth do not reach it.
							mlp_conHead = new LinearLayout.LayoutParams(mColumWidth - tdxAppFuncs.getInstance().GetValueByVRate(9), LinearLayout.LayoutParams.MATCH_PARENT);
						}
						mlp_conHead.gravity = Gravity.CENTER_VERTICAL;
				        //加入到表格布局中
						hvlayotu.addView(conTV, mlp_conHead);
						hvlayotu.addView(mImage, lp_img);
					}
	        	}
		        return hvlayotu;
		    }else{
		        	if (mScrollContentView == null)
		        	{
		        		mScrollContentView = InitScrollContentLayout();
		        	}
		        	SetScrollContentInfo(nPos);
		        	return mScrollContentView;
		    }
		}

		//初始化
		private View InitScrollContentLayout()
		{
			LinearLayout hvLayout = new LinearLayout(mContext);
			hvLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < mColInfoList.size(); i++)
			{
				tdxZdyTextView conTV = new tdxZdyTextView(mContext);
				conTV.SetCommboxFlag(true);
				// Each cell is tagged with its column id, not its position, so
				// SetScrollContentInfo finds it by id; two columns with the same id would find the
				// same cell.
				conTV.setTag(mColInfoList.get(i).mColId);
				if (mColInfoList.get(i).mColId ==  -31073)
				{
					conTV.setTextAlign(272);
					hvLayout.addView(conTV, mLP_con);
				}
				else if (mColInfoList.get(i).mColId ==  14)
				{
					// Column 14 sits inside a right-aligned wrapper with vertical padding mSpace2,
					// so a colour-block background is inset from the row edges.
					LinearLayout lyZaf = new LinearLayout(mContext);
					lyZaf.setLayoutParams(mLP_con);
					lyZaf.setGravity(Gravity.RIGHT);
					conTV.setTextAlign(272);
					lyZaf.setPadding(0, mSpace2, 0, mSpace2);
					lyZaf.addView(conTV, mLP_con14);
					hvLayout.addView(lyZaf, mLP_con);
				}
				else
				{
					conTV.setTextAlign(272);
					conTV.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(8), 0, 0, 0);
					hvLayout.addView(conTV, mLP_con);
				}
			}
			return hvLayout;
		}

		//设置值
		private void SetScrollContentInfo( final int nPos)
		{
			// nPos is a display position and is mapped through getRealPos before indexing
			// mListZxg.
			tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(nPos));
			for (int i = 0; i < mColInfoList.size(); i++)
			{
				int nID = mColInfoList.get(i).mColId;
				final tdxZdyTextView conTV = (tdxZdyTextView) mScrollContentView.findViewWithTag(nID);
				if(mZXGBOLD == 1){
					conTV.SetBold(true);
				}
				// Clearing the draw listener first stops a listener set by DrawZafJtjb for a
				// previous row from drawing on this one.
				conTV.SetOnDrawListener(null);
				conTV.setTextSize(mFont_ZxgListTxt);

				// For column 14 a non-empty mstrTPFlag takes priority over the value and over the
				// arrow drawing.
				if(nID == 14 && hqggInfo.mstrTPFlag != null && !hqggInfo.mstrTPFlag.isEmpty())
				{
					conTV.setText(hqggInfo.mstrTPFlag);
				}else if(nID == 14 && mbShowZxgDxbJTJB){
					DrawZafJtjb(conTV,hqggInfo);
				}else{
					conTV.setText(hqggInfo.GetColInfoByID(nID).szColValue);
					conTV.setTextSize(getTextSizeValue(hqggInfo.GetColInfoByID(nID).szColValue,mFont_ZxgListTxt));
				}
				if(nID == 14 && !mbShowZxgDxbJTJB){
					if(mSHOWZDFCOLORBLOCK ==1){
						conTV.setTextColor(Color.WHITE);
						// When colour blocks are on, the background is picked from the sign in the
						// text: "+" up, "-" down, else neutral. A value with both signs, for
						// example "-1.2+", counts as up.
						if (conTV.getText().contains("+"))
						{
							conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgZAF_up"));
						}
						else if (conTV.getText().contains("-"))
						{
							conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgZAF_down"));
						}
						else
						{
							conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgZAF"));
						}
					}else{
						conTV.setTextColor(hqggInfo.GetColInfoByID(nID).nColTdxColor);
					}
				}else{
					conTV.setTextColor(hqggInfo.GetColInfoByID(nID).nColTdxColor);
				}
				if(mZXGUPDOWNSHADOW == 1)
				{
					// mNowMap holds the last seen Now price for each stock, keyed "Code#setcode",
					// so a refreshed row can be compared with it.
					if (mNowMap == null)
					{
						mNowMap = new HashMap<String, String>();
					}
					// The first sighting only stores the price and shows no animation; an empty
					// Now is never stored.
					if(TextUtils.isEmpty(mNowMap.get(hqggInfo.Code + "#" + hqggInfo.setcode)))
					{
						if(!TextUtils.isEmpty(hqggInfo.Now))
						{
							mNowMap.put(hqggInfo.Code + "#" + hqggInfo.setcode, hqggInfo.Now);
						}
					}
					else
					{
						// Both the stored and new Now strings are parsed as floats, so a
						// non-numeric price throws NumberFormatException.
						float mapNow = Float.parseFloat(mNowMap.get(hqggInfo.Code + "#" + hqggInfo.setcode));
						if(!TextUtils.isEmpty(hqggInfo.Now) && mShadowView != null)
						{
							float now = Float.parseFloat(hqggInfo.Now);
							// A lower price stores the new value and plays the green down
							// animation; a higher one plays the red up animation. An equal price
							// clears the shadow background and leaves the map as it was.
							if(mapNow > now)
							{
								mNowMap.put(hqggInfo.Code + "#" + hqggInfo.setcode, hqggInfo.Now);
								tdxUDShadowUtil.getInstance().DownNowAnimation(mShadowView, "img_now_green", new tdxUDShadowUtil.onHQShadowChangedListener() {

									@Override
									public void onTimeout() {
									}

									@Override
									public void onHQShadowChanged() {
									}
								});
							}
							else if(mapNow < now)
							{
								mNowMap.put(hqggInfo.Code + "#" + hqggInfo.setcode, hqggInfo.Now);
								tdxUDShadowUtil.getInstance().UpNowAnimation(mShadowView, "img_now_red", new tdxUDShadowUtil.onHQShadowChangedListener() {

									@Override
									public void onTimeout() {
									}

									@Override
									public void onHQShadowChanged() {
									}
								});
							}
							else
							{
								mShadowView.setBackgroundDrawable(null);
							}
						}
					}
				}
			}
		}
		
		/**
		 * The header view is returned whenever one has been built, even when a data row view also
		 * exists.
		 */
		public View GetShowView()
		{
			if (hvlayotu != null)
			{
				return hvlayotu;
			}
			else if (mScrollContentView != null)
			{
				return mScrollContentView;
			}
			return null;
		}
		
		public void setShadowView(View shadowview)
		{
			mShadowView = shadowview;
		}

	}



	
	
}
