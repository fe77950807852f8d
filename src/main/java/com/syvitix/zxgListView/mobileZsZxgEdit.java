/*
 * Runs an editing screen for a list of securities: a drag-sortable list where each row has a
 * choose box, a pin-to-top button and a drag handle, plus a bottom bar with select-all, copy and
 * delete. SetZxgInfo parses a JSON array of [market, code, name] entries into mListZxg (input
 * order) and mMapZxginfo (keyed by market plus code), and gives the adapter a cursor with one row
 * per entry. After dragging, the adapter's getCursorPositions maps each shown position to an index
 * in mListZxg, and GetResult, IsZxgEdited and the selection helpers all read through that mapping.
 * Choose state is the bChoose flag on the map's objects. Delete serialises the current order,
 * filters out chosen entries and feeds the rest back through SetZxgInfo, which makes the new list
 * the baseline.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class mobileZsZxgEdit
{
	/**
	 * View id given to the choose image that getView adds to each new row, so recycled rows can
	 * find it again with findViewById.
	 */
	private static final int ID_CHOOSE 		= 257;					// 选择按钮;
	/**
	 * The select-all button records its own state in its view id, switching between this value and
	 * ID_CANCELALL on each click.
	 */
	private static final int ID_CHOOSEALL 	= 258;					// 全选按钮;
	private static final int ID_CANCELALL 	= 259;					// 取消按钮;
	
	private int mBottomBtnTxtColor = 0xffFFFFFF;					// 底部按钮文字颜色;
	private int mBottomBackColor = 0xFF000000; 						// 底部背景颜色;
	private int mBottomTxtColor = 0xffFFFFFF; 						// 底部文字颜色;
	private int mHeadTxtColor = 0xFF000000; 						// 表头头文字颜色;
	private int mHeadBackColor = 0xffffffff;    					// 表头背景颜色;
	private int mBkgColor = 0xffffffff;    							// 每一行的底色;	
	/**
	 * These defaults are overwritten by LoadXtColorSet in the constructor before any view uses
	 * them.
	 */
	private int mFgxColor = Color.rgb(241, 241, 241); 				// 分割线颜色;
	private int mGpdmColor = Color.rgb(255, 113, 114);				// 股票代码颜色;
	private int mGpmcColor = Color.rgb(0,0,0);        				// 股票名称颜色;	
	private int mZXnullTxtColor; 									// 无自选股时提示文字颜色;
	
	private DragSortListView mDslv = null; 							// DragSortListView控件;
	private RelativeLayout mLayout = null; 							// 展示的页面;
	/**
	 * Indexes here equal the cursor's _id values and each entry's nNo, so adapter positions
	 * returned by getCursorPositions index straight into this list.
	 */
	private ArrayList<ZxgEditInfo> mListZxg; 						// 初始的自选股列表;
	/**
	 * If two input entries share market and code, the later one replaces the earlier one here, so
	 * lookups for both rows go through the same object and share its name and bChoose flag.
	 */
	private HashMap<String, ZxgEditInfo> mMapZxginfo; 				// 按市场+代码索引的自选股信息
	private Context mContext; 										// 调用的上下文;
	private SimpleDragSortCursorAdapter madapter; 					// 拖动排版Adapter;

	private tdxTextView mChooseAllText; 							// 全选按钮;
	private tdxTextView mSecondText; 								// 复制按钮;
	private tdxTextView mThirdText; 								// 删除按钮;
	/**
	 * Only the value 1 keeps the copy button visible; InitBottomView hides it for any other value.
	 */
	private int mHadZxgFz;											// 是否可以分组
	private boolean mbShowRemove = true;							// 是否显示移除按钮
	
	private OnResetListener 	   			mOnResetListener;		// 重新查询触发事件
	
	private LinearLayout.LayoutParams   	mLp_image;   			// 图片
	private LinearLayout.LayoutParams   	mLp_zqmc;				// 证券名称
	private LinearLayout.LayoutParams   	mLp_btn;				// 置顶删除图标
	private LinearLayout.LayoutParams   	mLp_headBtn;				// 表头按钮
	
	private LinearLayout 				  mBottomLayout;			// 底部公用的View
	private LinearLayout 				  mAddLayout;				// 无自选股时的添加View
	/**
	 * SetZxgInfo calls onNoZxgView only when this equals 1; InitConfig sets it to 0.
	 */
	private int mHQZXGEDITV2MODE = 0;
	/**
	 * The order matters: InitConfig must build the shared layout params and LoadXtColorSet must
	 * load colours before InitHead, InitBottomView and the adapter's rows use them.
	 */
	public mobileZsZxgEdit(Context context)
	{
		mContext = context; 
		InitConfig();
		LoadXtColorSet(); // 读取系统资源颜色设置;

		LoadXtFontAndEdgeSet(); // 读取系统资源字体设置,边距设置;
		mListZxg = new ArrayList<ZxgEditInfo>();
		mMapZxginfo = new HashMap<String, ZxgEditInfo>();
		LayoutInflater flater = LayoutInflater.from(context); // 用于将xml资源转成view;
		// The inflated layout supplies the list (android.R.id.list), the "head" row and the
		// "bottom" container that later steps look up by id.
		mLayout = (RelativeLayout) flater.inflate( tdxResourceUtil.getLayoutId(mContext, "cursor_main2"), null); // 用底部按钮;
		
		// The single RowNo column is bound to the row container; the real cell contents are filled
		// in by the adapter's getView.
		String[] cols = { "RowNo" };
		
		int[] ids = { tdxResourceUtil.getId(context, "linearCont") };
	
		// The adapter starts with no cursor; rows appear only once SetZxgInfo hands it one.
		madapter = new tdxZsZxgEditAdapter(
				mContext, 
				tdxResourceUtil.getLayoutId(mContext, "list_item_zszxgedit2"), 
				null, cols, ids, 0);
			
		mDslv = (DragSortListView) mLayout.findViewById(android.R.id.list);
		
		mDslv.setDivider(new ColorDrawable( tdxColorSetV2.getInstance().GetGridColor("DivideColor")));
		
		mDslv.setDividerHeight(1);
		
		mDslv.setAdapter(madapter); // 设置Adapter;
		mDslv.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor")); // 背景颜色;
		mDslv.setFadingEdgeLength(0);
		InitHead();
		// 添加底部全选、复制、删除按钮;
		InitBottomView();
	}
	private void InitConfig() {
		// Missing config counts as 1, meaning the copy-to-group button is shown.
		mHadZxgFz = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGFZ", 1);
		// ZXGEDITVIEWMODE为0时显示移除按钮
		mbShowRemove = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGEDITVIEWMODE", 0) == 0 ? true : false;
		mHQZXGEDITV2MODE = 0;
		mLp_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLp_zqmc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLp_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLp_headBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		if (mbShowRemove) {
			// Widths are fractions of the screen width minus the total horizontal margins of the
			// header row. With remove shown, the header holds image, name and three buttons, which
			// add 2 + 2 + 6 = 10 margins. If GetValueByVRate returns 14 on a 1080-wide screen,
			// nWidth = 940, so each button gets 169, the name 263 + 28 = 291 and the image 103.
			int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(14.0f);
			int nWidth = tdxAppFuncs.getInstance().GetWidth() - (nMargins * 10);
			// Rows and header share the button width so their columns line up.
			mLp_headBtn.width = mLp_btn.width = (int) (0.18 * nWidth);
			mLp_zqmc.width = (int) (0.28 * nWidth) + nMargins * 2;
			mLp_image.width = (int) (0.11 * nWidth);

			mLp_btn.setMargins(nMargins, nMargins, nMargins, nMargins);
			mLp_headBtn.setMargins(nMargins, 0, nMargins, 0);
			mLp_zqmc.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5.0f), 0);
			mLp_image.setMargins(nMargins, nMargins, nMargins, nMargins);
		} else {
			// Without the remove column the header loses one button, so 8 margins are taken off.
			// The fractions grow to 0.25 + 0.25 + 0.3 + 0.15 = 0.95 of the remaining width.
			int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(14.0f);
			int nWidth = tdxAppFuncs.getInstance().GetWidth() - (nMargins * 8);

			mLp_headBtn.width = mLp_btn.width = (int) (0.25 * nWidth);
			mLp_zqmc.width = (int) (0.3 * nWidth) + nMargins * 2;
			mLp_image.width = (int) (0.15 * nWidth);

			mLp_btn.setMargins(nMargins, nMargins, nMargins, nMargins);
			mLp_headBtn.setMargins(nMargins, 0, nMargins, 0);
			mLp_zqmc.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5.0f), 0);
			mLp_image.setMargins(nMargins, nMargins, nMargins, nMargins);
		}
	}
	public void InitHead(){
		// The header cells are looked up before removeAllViews so the references survive, then
		// added back in column order with the same params the rows use.
		LinearLayout Ly_Head = (LinearLayout) mLayout.findViewById(tdxResourceUtil.getId(mContext, "head"));
		Ly_Head.setBackgroundColor(mHeadBackColor);
		ImageView Image = (ImageView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));
		TextView zqmcText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
		TextView zdText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "zd"));
		TextView pxText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "px"));
		Ly_Head.removeAllViews();
		// This label is created on every call and is added only in remove mode, giving the header
		// a column above each row's remove icon.
		TextView delText = new TextView(mContext);
		delText.setText("删除");
		delText.setGravity(Gravity.CENTER);
		if (mbShowRemove) {
		Ly_Head.addView(Image,mLp_image);
		Ly_Head.addView(zqmcText, mLp_zqmc);
		Ly_Head.addView(delText, mLp_headBtn);
		Ly_Head.addView(zdText, mLp_headBtn);
		Ly_Head.addView(pxText, mLp_headBtn);
		} else {
			Ly_Head.addView(Image, mLp_image);
			Ly_Head.addView(zqmcText, mLp_zqmc);
			Ly_Head.addView(zdText, mLp_headBtn);
			Ly_Head.addView(pxText, mLp_headBtn);
		}

		Image.setBackgroundColor(mHeadBackColor);
		zqmcText.setBackgroundColor(mHeadBackColor);
		delText.setBackgroundColor(mHeadBackColor);
		zdText.setBackgroundColor(mHeadBackColor);
		pxText.setBackgroundColor(mHeadBackColor);

		zqmcText.setTextColor(mHeadTxtColor);
		delText.setTextColor(mHeadTxtColor);
		zdText.setTextColor(mHeadTxtColor);
		pxText.setTextColor(mHeadTxtColor);
	}
	
	/**
	 * Reads every colour from the shared colour set; the header, bottom bar, rows and empty view
	 * all take their colours from these fields.
	 */
	protected void LoadXtColorSet()
	{
		mBottomBackColor = tdxColorSetV2.getInstance().GetZXGEditBottomColor("BackColor"); 
		mBottomBtnTxtColor = tdxColorSetV2.getInstance().GetZXGEditBottomColor("BtnTxtColor"); 
		mBottomTxtColor = tdxColorSetV2.getInstance().GetZXGEditBottomColor("TxtColor");    
		mZXnullTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("TxtColor");
		mHeadBackColor = tdxColorSetV2.getInstance().GetGridHeadColor("BackColor"); // 表头背景颜色;
		mHeadTxtColor = tdxColorSetV2.getInstance().GetGridHeadColor("TxtColor"); // 表头头文字颜色;
		mBkgColor = tdxColorSetV2.getInstance().GetGridColor("BackColor"); // 每一行的底色;	
		mFgxColor = tdxColorSetV2.getInstance().GetGridColor("DivideColor"); // 分割线颜色;
		mGpdmColor = tdxColorSetV2.getInstance().GetGridColor("CodeColor");
		mGpmcColor = tdxColorSetV2.getInstance().GetGridColor("NameColor");
	}
	
    /*************************************************************************
     * 函数功能：读取系统资源字体设置,边距设置;
     ************************************************************************/
	protected void LoadXtFontAndEdgeSet()
	{
		// Both sizes are used in getView, and the name size is also the base that GetSizeByLen
		// scales.
		mfZqdmTxtSize = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqmc"); // 名称字体;
		mFont_Zqdm = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqdm"); // 代码字体;
	}
	
	/*************************************************************************
     * 函数功能：按已选数量更新底部复制、删除按钮的文字和颜色；
     ************************************************************************/
	private void ChangeBottomView()
	{
		// Counts only entries still shown in the adapter's order, reading the flag from the map
		// object that the choose buttons toggle.
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nReusltNum = list.size();
		int nCounter = 0;
		for(int i = 0; i < nReusltNum; i++)
		{
			int nRealNo = list.get(i);
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nRealNo);		
		    ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
		    if( theZxgInfo.bChoose )
		    	nCounter++;
		}
		
		// Labels and colours are reset first, so that clearing every selection returns both
		// buttons to their plain state.
		mSecondText.setText("复制");
		mThirdText.setText("删除");
		mSecondText.setTextColor(mBottomTxtColor);
		mThirdText.setTextColor(mBottomTxtColor);
		if(nCounter > 0)
		{
			// For example, with two rows chosen the buttons read "复制(2)" and "删除(2)" and switch to
			// the button text colour.
			mSecondText.setText("复制(" + nCounter + ")");
			mThirdText.setText("删除(" + nCounter + ")");
			mSecondText.setTextColor(mBottomBtnTxtColor);
			mThirdText.setTextColor(mBottomBtnTxtColor);
		}
	}
	
	/*************************************************************************
     * 函数功能：全选/取消，更新需显示的选择数；
     ************************************************************************/
	private void ChooseAll(boolean bChoose)
	{
		// Sets the flag on every entry in mListZxg through the map, including any the adapter no
		// longer shows. The caller must call notifyDataSetChanged to redraw the row images.
		for (int i = 0; i < mListZxg.size(); i++) 
		{
			ZxgEditInfo tmpZxgInfo = mListZxg.get(i);
		    ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
		    theZxgInfo.bChoose = bChoose;
		}
		
		ChangeBottomView();//更新要显示的选择数；
	}
	
	/*************************************************************************
     * 函数功能：得到选择元素列表；
     ************************************************************************/
	private ArrayList<ZxgEditInfo> GetChooseArrList()
	{
		ArrayList<ZxgEditInfo>  chooseList;
		// The result follows the on-screen order and holds the map objects themselves, so the
		// callers see the same flags the rows show.
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nReusltNum = list.size();	
		
	    chooseList = new ArrayList<ZxgEditInfo>(0);
		for( int i = 0; i < nReusltNum; i++ )
		{
			int nRealNo = list.get(i);
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nRealNo);		
		    ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
		    if( theZxgInfo.bChoose )
		    	chooseList.add(theZxgInfo);
		}
		
		return chooseList;
	};
	
	/*************************************************************************
     * 函数功能：撤消所选；
     ************************************************************************/
	private void RemoveChoose()
	{
		// Does nothing when nothing is chosen.
		ArrayList<ZxgEditInfo> chooseList = GetChooseArrList();
		if(chooseList==null||chooseList.size()<1)
			return;
		
        JSONArray jsResetZxg = new JSONArray();
		// GetResult gives the current order as [["market","code"],...] with no names.
		String szResult = GetResult(); //自选股选择结果的js串;
		
		try 
		{
			// optInt turns the quoted market string back into a number, so it can be compared with
			// the chosen entries' nSetCode.
			JSONArray jsResult = new JSONArray(szResult); 
			for (int i = 0; i < jsResult.length(); i++) 
			{
				boolean bRemove = false;
				JSONArray resultZxgInfoArray = jsResult.optJSONArray(i); // 输出的自选股结果信息;
				ZxgEditInfo  resultZxgInfo = new ZxgEditInfo();
				
				resultZxgInfo.nSetCode = resultZxgInfoArray.optInt(0,0);
				resultZxgInfo.szZqdm = resultZxgInfoArray.optString(1,"");
				for(int j = 0; j < chooseList.size(); j++)
				{
					ZxgEditInfo chooseZxgInfo = chooseList.get(j);
					// An entry is dropped when both code and market match any chosen entry.
					if(resultZxgInfo.szZqdm.contentEquals(chooseZxgInfo.szZqdm)
					&& (resultZxgInfo.nSetCode == chooseZxgInfo.nSetCode) )
					{
						bRemove = true;
						break;
					}
				}
				
				if(bRemove) // 说明该条自选股不打算保留了;
					continue;
				
				// GetResult leaves out names, so each kept entry gets its name back from the map.
				// The array then has the [market, code, name] shape SetZxgInfo reads.
				ZxgEditInfo nameZxgInfo = mMapZxginfo.get(resultZxgInfo.GetHashKey());
				
				resultZxgInfoArray.put(nameZxgInfo.szZqmc); // 加入名称;
				jsResetZxg.put(resultZxgInfoArray); // 加入组
			}
		} 
		catch (Exception e) {}
		
		// Rebuilding from the filtered array makes new objects, so every choose flag is cleared.
		// The dragged order becomes the new starting order, which IsZxgEdited then compares
		// against.
		SetZxgInfo(jsResetZxg);
		SetZxgData(jsResetZxg.toString()); // 重新读取数据;
		ChangeBottomView(); // 更新数;
		
		// Lets the owner reload after entries were removed.
		if( mOnResetListener != null )
		{
			mOnResetListener.OnResetZxg();
		}
	}
	
	
	/*************************************************************************
     * 函数功能：拷贝所选；
     * 函数说明：复制到自选股分组
     ************************************************************************/
	private void CopyZxg()
	{
		// The dialog gets [[market, code],...] with the market as a number, in on-screen order;
		// nothing is removed from this list.
		ArrayList<ZxgEditInfo> chooseList = GetChooseArrList();
		if(chooseList==null||chooseList.size()<1)
			return;
		JSONArray jsZxgArr = new JSONArray();  
	
	    for(int i = 0; i < chooseList.size(); i++)
	    {
	    	ZxgEditInfo tempInfo = chooseList.get(i);
	    	// A null entry stops the loop, so only entries before it are passed on.
	    	if(tempInfo==null)
	    	   break;
	    	JSONArray jsTemp = new JSONArray();
	    	try 
			{
	    	    jsTemp.put(tempInfo.nSetCode);
	    	    jsTemp.put(tempInfo.szZqdm);	    		    	   
	    	    jsZxgArr.put(jsTemp); 
			} 
			catch (Exception e) {}    	     			
	    }
		
		AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
		addToGroup.SetZxgJsArr(jsZxgArr);
		addToGroup.showDialog();
	}
	/*************************************************************************
     * 函数功能：初始化底部全选、复制、删除按钮
     ************************************************************************/
	private void InitBottomView()
	{ 
		mBottomLayout = new LinearLayout(mContext);
		mBottomLayout.setBackgroundColor(mBottomBackColor); // 背景;
		mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		mChooseAllText = new tdxTextView(mContext, 1);
		mChooseAllText.setId(ID_CHOOSEALL); // 全选按钮;
		mChooseAllText.setText("全选");
		mChooseAllText.setTextColor(mBottomBtnTxtColor); // 文字;
		mChooseAllText.SetCommboxFlag(true);
		mChooseAllText.setGravity(Gravity.CENTER); // 文字居中;
		mChooseAllText.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The current id tells which state the button is in; each click flips the id and
				// label together, then selects or clears all.
				if(v.getId() == ID_CHOOSEALL)
				{
					mChooseAllText.setId(ID_CANCELALL);
					mChooseAllText.setText("取消"); 
					ChooseAll(true);
				}
				else
				{
					mChooseAllText.setId(ID_CHOOSEALL);
					mChooseAllText.setText("全选");
					ChooseAll(false);
				}
				
				// Needed so the visible choose images match the flags that were just changed.
				madapter.notifyDataSetChanged();
			}
		}); 
		
		mSecondText = new tdxTextView(mContext, 1);
		mSecondText.setText("复制"); 
		mSecondText.SetCommboxFlag(true);
		mSecondText.setGravity(Gravity.CENTER); // 文字居中;
		mSecondText.setTextColor(mBottomTxtColor); // 默认;
		// Hidden when grouping is turned off, so only select-all and delete remain.
		if( mHadZxgFz != 1 )
			mSecondText.setVisibility(View.GONE); // 不支持分组时隐藏;
		mSecondText.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				CopyZxg();
			}
		});
		
		mThirdText = new tdxTextView(mContext, 1);
		mThirdText.setText("删除"); 
		mThirdText.SetCommboxFlag(true);
		mThirdText.setGravity(Gravity.CENTER); // 文字居中;
		mThirdText.setTextColor(mBottomTxtColor); // 默认;
		mThirdText.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Reads the selection at click time, so it reflects any taps made after the bar
				// was built.
				final ArrayList<ZxgEditInfo> chooseList = GetChooseArrList();
				if(chooseList==null||chooseList.size()<1)
					return;
				// Removing more than one entry asks for confirmation first, and button id 1
				// confirms. A single entry is removed at once.
				if(chooseList.size() > 1)
				{	
					tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(0,"温馨提示",
					String.format("确定删除%d只股票",chooseList.size()),"确定","取消", new UIDialogBase.tdxDialogClickListener(){
						@Override
						public void OnClickBtn(int nBtnId)
						{		
							if(nBtnId == 1)
							    RemoveChoose();
						}
					});
				}
				else
					RemoveChoose();
			}
		});		
		
	    // 三行均分;
		LinearLayout.LayoutParams lp_option = new LinearLayout.LayoutParams(
		           LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
		);        
		// Equal weights share the bar's width evenly among the visible buttons.
		lp_option.weight = 1;
			
		mBottomLayout.addView(mChooseAllText, lp_option);
		mBottomLayout.addView(mSecondText, lp_option);
		mBottomLayout.addView(mThirdText, lp_option);
		
		// The bar height scales with the display rate; the ALIGN_PARENT_BOTTOM rule has effect
		// only when the parent is a RelativeLayout.
		RelativeLayout.LayoutParams lp_bottom = new RelativeLayout.LayoutParams(
		         RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(60.0f)
		);    		
		lp_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		LinearLayout bottomLy = ((LinearLayout)mLayout.findViewById(tdxResourceUtil.getId(mContext, "bottom")));
		
		// If the layout has no "bottom" container, the bar is never attached, although its buttons
		// still exist.
		if (bottomLy!=null) {
			bottomLy.addView(mBottomLayout, lp_bottom);
		}
	}
	
	/**
	 * The caller places this view; it holds the header, list and bottom bar.
	 */
	public View GetShowView()
	{
		return mLayout;
	}
	
    /*************************************************************************
     * 函数功能：并加入排序的内容到游标（能用来显示）；
     * 参数说明：theJsonArray 当前初始的自选股分组
     ************************************************************************/
	public void SetZxgInfo( JSONArray theJsonArray )
	{
		try
		{
			// Both stores are emptied even when the input is null, and in that case the adapter
			// keeps its previous cursor.
			mListZxg.removeAll(mListZxg); // 先清空;
			mMapZxginfo.clear();
			if (theJsonArray != null) 
			{
				// CursorAdapter needs an _id column; 12 is only the starting row capacity.
				MatrixCursor mCursor = new MatrixCursor(new String[] { "_id","RowNo" }, 12);
				int nZxgNum = theJsonArray.length(); 
				
				for (int i = 0; i < nZxgNum; i++) 
				{
					// getJSONArray throws if an element is not an array. Entries read before it
					// stay in the list and map, but the cursor is not swapped.
					JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i); // 每一只证券;	
					ZxgEditInfo  aZxgInfo = new ZxgEditInfo();
					
					aZxgInfo.nNo = i;
					aZxgInfo.nSetCode = theZxgInfoArray.optInt(0,0);
					// A missing code or name becomes an empty string and a missing market becomes
					// 0, so such entries still get a key and a row.
					aZxgInfo.szZqdm = theZxgInfoArray.optString(1,"");		
					aZxgInfo.szZqmc = theZxgInfoArray.optString(2,"");	
					mListZxg.add(aZxgInfo);
					mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);

					// Row i carries _id i and RowNo "i", tying cursor rows to list indexes.
					mCursor.newRow().add(Integer.valueOf(i)).add(i + "");
				}
				
				madapter.changeCursor(mCursor);
				madapter.notifyDataSetChanged();
				if (mHQZXGEDITV2MODE == 1) {
					onNoZxgView();
				}
			}
		}
		catch (JSONException e) {e.printStackTrace();}
	}

	/**
	 * An empty map hides the list and bottom bar and shows the add prompt. Otherwise it brings
	 * them back and hides the prompt if it exists.
	 */
	private void onNoZxgView() {
		
		if (mMapZxginfo.size() == 0) {
			RelativeLayout.LayoutParams lp_nozxgLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT
			);
			mBottomLayout.setVisibility(View.GONE);
			mDslv.setVisibility(View.GONE);
			// The prompt view is created and attached only once; later empty states just make it
			// visible again.
			if (mAddLayout == null) {
				mLayout.addView(initNoZxgView(), lp_nozxgLayout);
			} else {
				mAddLayout.setVisibility(View.VISIBLE);
			}
		} else {
			mBottomLayout.setVisibility(View.VISIBLE);
			mDslv.setVisibility(View.VISIBLE);
			if (mAddLayout != null) {
				mAddLayout.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Builds the prompt once and returns the cached layout on later calls. Sizes scale with
	 * GetVRate: 150 units tall for the image and a 180-unit top margin.
	 */
	private View initNoZxgView() {
		if (mAddLayout == null) {

			mAddLayout = new LinearLayout(mContext);
			mAddLayout.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout.LayoutParams lp_AddImg = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (150 * tdxAppFuncs.getInstance().GetVRate())
			);
			
			lp_AddImg.topMargin = (int) (180 * tdxAppFuncs.getInstance().GetVRate());
			lp_AddImg.gravity = Gravity.CENTER;
			
			ImageView addImg = new ImageView(mContext);
			addImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the image tells the owner to add entries; without a listener the tap
					// does nothing.
					if (mOnClickAddZxgListener != null) {
						mOnClickAddZxgListener.clickAddZxg();
					}
				}
			});
			addImg.setLayoutParams(lp_AddImg);
			mAddLayout.addView(addImg);
			addImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_addzxg"));
			
			
			LinearLayout.LayoutParams lp_AddTxt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (40 * tdxAppFuncs.getInstance().GetVRate())
			);

			tdxTextView addTxt = new tdxTextView(mContext, 1);
			// The prompt text goes through ConvertJT2FT before it is shown.
			addTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无数据,点击添加"));
			addTxt.setTextColor(mZXnullTxtColor);
			addTxt.setLayoutParams(lp_AddTxt);
			mAddLayout.addView(addTxt);
			
		}
		return mAddLayout;
	}
	/*************************************************************************
     * 函数功能：并加入确定后排序的结果，需要多添加指数名称；
     * 参数说明：SetZxgInfo的子集，只需要加入名称，重新赋值即可
     ************************************************************************/ 
	public void SetZxgData( String szJson )
	{
		try 
		{
			// Only updates names of entries already in the map by market and code; unknown entries
			// are skipped and the order is unchanged.
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			// With duplicate keys, walking backwards means the earliest entry in the array writes
			// its name last and wins.
			for (int i = nZxgNum - 1; i >= 0; i--) 
			{
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i); // 每一只证券;					
				ZxgEditInfo  tmpZxgInfo = new ZxgEditInfo();
				
				tmpZxgInfo.nSetCode = theZxgInfoArray.optInt(0,0);
				tmpZxgInfo.szZqdm = theZxgInfoArray.optString(1,"");
				ZxgEditInfo  theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());	 
				if(theZxgInfo!=null)
				   theZxgInfo.szZqmc = theZxgInfoArray.optString(2,""); // 加入名称;		
			}
			
			madapter.notifyDataSetChanged();
		}
		catch (JSONException e) {e.printStackTrace();} 
	}
	
   /*************************************************************************
    * 函数功能：自选股是否有编辑过；
    ************************************************************************/
	public boolean IsZxgEdited()
	{
		boolean isEditeted = false;
		
		// The list counts as edited if the count changed or any shown position no longer maps to
		// its own index. For example, positions [0,2,1] for three entries give true at position 1.
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nReusltNum = list.size();
		int nInitNum = mListZxg.size();	
		
		if(nInitNum == nReusltNum)
		{
			for( int i = 0; i < nReusltNum; i++ )
			{
				if( list.get(i).intValue() != i )
				{
					isEditeted = true;
					break;
				}
			}			
		}
		else
			isEditeted = true;
		
		return isEditeted;
    }
	
	   /*************************************************************************
	    * 函数功能：自选股选择的结果;
	    * 参数说明：返回的是： [["0","10001"],["1","10001"]],外层[]表示多个证券
	    ************************************************************************/
	public String GetResult()
	{
		// Builds the JSON text by hand in on-screen order, quoting the market as a string, for
		// example [["1","600000"],["0","000001"]]. Names are not included, and an empty adapter
		// gives "[]".
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nResultNum = list.size();
		
		if(nResultNum == 0)
			return "[]";
		
		String szReult = "[";
		for (int i = 0; i < nResultNum; i++) 
		{
			int nRealNo = list.get(i);
			ZxgEditInfo aZxgInfo = mListZxg.get(nRealNo);
			szReult += "[\"" + aZxgInfo.nSetCode + "\",\"" + aZxgInfo.szZqdm + "\"]";
			
			if( i < nResultNum - 1 )
				szReult += ",";
		}// for 按排序后的顺序拼接所有自选股;		
		
		szReult += "]";
		return szReult;
	}
	
	private class ZxgEditInfo 
	{
		public ZxgEditInfo() 
		{
		}
		
		/**
		 * The key is the market number followed by the code, e.g. market 1 and code "600000" give
		 * "1600000".
		 */
		public String GetHashKey()
		{
			return ""+nSetCode+szZqdm;
		}
		
		/**
		 * Index in the array given to SetZxgInfo.
		 */
		public int nNo = 0;             // 原始编号;
		public int nSetCode = 0;  		// 市场代码;
		public String szZqdm = ""; 		// 代码;
		public String szZqmc = ""; 		// 名称;
		public boolean bChoose = false; //是否选择 
	}
	
	// 置顶的过渡ADAPTER;
	private class tdxZsZxgEditAdapter extends SimpleDragSortCursorAdapter
	{
		private Context mContext;
		
		public tdxZsZxgEditAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags)
		{
			super(context, layout, c, from, to, flags);
			mContext = context;
		}
		
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			View v = convertView;
			// Images, icons and the extra choose button are set up only for new rows. Recycled
			// rows already have them and go straight to the per-position binding below.
			if (v == null)
			{
				v = super.getView(position, convertView, parent);
				
				// 删除按钮;
				ImageView Img_remove = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));
				Img_remove.setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("delete_x") );
				Img_remove.setBackgroundColor(mBkgColor);
				Img_remove.setLayoutParams(mLp_btn);
				// Without the remove column the icon is hidden so the row matches the narrower
				// header.
				if (!mbShowRemove) {
					Img_remove.setVisibility(View.GONE);
				}
				// 拖拽按钮;
				ImageView Img_drag = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "drag_handle"));
				Img_drag.setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("drag") );
				Img_drag.setBackgroundColor(mBkgColor);
				Img_drag.setLayoutParams(mLp_btn);
				
				// 左侧添加选中按钮，默认全不选;
				ImageView Img_choose = new ImageView(mContext);
					
				Img_choose.setId(ID_CHOOSE);
				Img_choose.setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel") );
				Img_choose.setBackgroundColor(mBkgColor);
				               
				((LinearLayout)v).addView(Img_choose, 0, mLp_image); // 左侧添加;
			}
			
			LinearLayout Ly_Zqmc = (LinearLayout) v.findViewById(tdxResourceUtil.getId(mContext, "ZqmcLayout"));
			Ly_Zqmc.setLayoutParams(mLp_zqmc);
			TextView txtZqmc = (TextView) v.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
			TextView txtZqdm = (TextView) v.findViewById(tdxResourceUtil.getId(mContext, "zqdm"));
			txtZqmc.setBackgroundColor(mBkgColor); // 该行的背景颜色;						
			txtZqmc.setTextColor(mGpmcColor); // 文字;
			txtZqmc.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			txtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(	mfZqdmTxtSize));
			txtZqmc.setSingleLine();
			
			txtZqdm.setBackgroundColor(mBkgColor); // 该行的背景颜色;						
			txtZqdm.setTextColor(mGpdmColor); // 文字;
			txtZqdm.setGravity(Gravity.LEFT | Gravity.TOP);
			txtZqdm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(	mFont_Zqdm));
			
			// The position is translated to the original index after drag moves. An index past the
			// end of mListZxg is clamped to the last entry.
			ArrayList<Integer> list = getCursorPositions();
			int nRealPos = list.get(position);
			int nTmpRealPos = nRealPos;
			if(nRealPos>=mListZxg.size())
				nTmpRealPos = mListZxg.size()-1;
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nTmpRealPos);		
		    ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());	
		    // Name size shrinks with name length through GetSizeByLen, replacing the size set a
		    // few lines above.
		    txtZqmc.setTextSize(GetSizeByLen(theZxgInfo.szZqmc));
		    txtZqmc.setText(theZxgInfo.szZqmc);
		    txtZqdm.setText(theZxgInfo.szZqdm);
		    
			// 置顶
			ImageView Img_Zd = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "zd"));
			Img_Zd.setBackgroundColor(mBkgColor);
			Img_Zd.setLayoutParams(mLp_btn);
			// Only the first row shows the top-variant icon.
			if (position==0) {
				Img_Zd.setImageResource(tdxResourceUtil.getDrawableId(mContext, "zd_top"));
			}else {
				Img_Zd.setImageResource(tdxResourceUtil.getDrawableId(mContext, "zd"));
			}
			
			Img_Zd.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{		
					// The listener is set again on every bind, so the captured position is the
					// row's current one when moved to the top.
					mDslv.moveItem(position, 0);
				}
			});
			
			// 选中按钮;
			ImageView Img_xz = (ImageView) v.findViewById(ID_CHOOSE);
			// The image follows the entry's flag, so recycled rows never show another entry's
			// state.
			if(theZxgInfo.bChoose)
			{
				Img_xz.setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("zxg_sel"));
			}
			else 
				Img_xz.setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
			
			Img_xz.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Toggles the shared map object, updates only this image and refreshes the
					// bottom counts.
					if(theZxgInfo.bChoose)
					{
						((ImageView)v).setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel") );
						theZxgInfo.bChoose = false;
					}
					else
					{
						((ImageView)v).setImageDrawable( tdxAppFuncs.getInstance().GetResDrawable("zxg_sel") );
						
						theZxgInfo.bChoose = true;
					}
				
					ChangeBottomView(); //更新要显示的选择数；
				}
			});
			
			// Runs on every row bind, so the bottom labels stay in step after scrolling, dragging
			// or notifyDataSetChanged.
			ChangeBottomView(); //更新要显示的选择数；
			
			v.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor")); // 背景颜色;
			
			return v;
		}
	}
	
	
	/**
	 * Uses GetSpaceStringLen of the name to pick a factor of the name font size: 5 gives 0.86, 6
	 * gives 0.73, 7 gives 0.63 and above 7 gives 0.53. For example, a length of 6 gives 0.73 ×
	 * base. Shorter names and null use the unscaled base through GetFontSize1080_JZ.
	 */
	public float GetSizeByLen(String src)
	{
		if(src == null)
		    return tdxAppFuncs.getInstance().GetFontSize1080_JZ(mfZqdmTxtSize);
		
		if(5==tdxStaticFuns.GetSpaceStringLen(src))
			return GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(0.86f*mfZqdmTxtSize));
		else if(6==tdxStaticFuns.GetSpaceStringLen(src))
			return GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(0.73f*mfZqdmTxtSize));
		else if(7==tdxStaticFuns.GetSpaceStringLen(src))
			return GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(0.63f*mfZqdmTxtSize));
		else if(7<tdxStaticFuns.GetSpaceStringLen(src))
			return GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(0.53f*mfZqdmTxtSize));	
		else
			return tdxAppFuncs.getInstance().GetFontSize1080_JZ(mfZqdmTxtSize);
	}
	
	/**
	 * Divides by scaledDensity so a pixel size becomes the value setTextSize(float) expects in sp.
	 * For example, 45 px at density 3 gives 15.
	 */
	public float GetTdxSize(float size) {
        DisplayMetrics dm=mContext.getResources().getDisplayMetrics();
        float value=dm.scaledDensity;
        return (size/value)*1;
       
     }
	
	public interface OnClickAddZxgListener {
		/**
		 * 点击添加自选股
		 */
		void clickAddZxg();
	}
	/**
	 * Set by the owner; checked for null before each tap.
	 */
	private OnClickAddZxgListener mOnClickAddZxgListener;
	public void setOnClickAddZxgListener(OnClickAddZxgListener l) {
		this.mOnClickAddZxgListener = l;
	}
	public interface OnResetListener {
		/**
		 * 重新查询触发事件
		 */
		void OnResetZxg();
	}
	
	/**
	 * Called after RemoveChoose has rebuilt the list.
	 */
	public void SetOnResetListener(OnResetListener l) {
		this.mOnResetListener = l;
	}
	
	/**
	 * Filled by LoadXtFontAndEdgeSet; base size for names and for GetSizeByLen's scaling.
	 */
	private float mfZqdmTxtSize;      //名称字体大小
	private float mFont_Zqdm;      //代码字体大小 
}
