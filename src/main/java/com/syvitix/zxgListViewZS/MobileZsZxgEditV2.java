/*
 * Builds an editing screen for a list of entries parsed from JSON. It has a header, a drag-sort
 * list whose rows can be reordered, removed, pinned to the top and ticked, and a bottom bar with
 * select-all and configurable action buttons. SetZxgInfo must run first: it fills mListZxg and
 * mMapZxginfo, creates the adapter and resets mListMapping, which maps each display position to an
 * index in mListZxg. Drops, removals and deletions only rewrite mListMapping and never touch
 * mListZxg, so GetResult and IsZxgEdited read the edited order back through getCursorPositions.
 * Ticks live on each entry's mChoosed and in mChoosedZxginfoList, while mClickRemovedList decides
 * when the empty view replaces the list.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class MobileZsZxgEditV2
{
	private Context mContext;

	private App myApp;
	private RelativeLayout mLayout;
	private DragSortListView mDslv;
	private TdxZsZxgEditAdapter mAdapter;
	private LinearLayout mBottomLayout;
	private LinearLayout mBottomLayoutContent;
	private LinearLayout mAddLayout;
	
	private tdxTextView mChooseAll;
	private tdxImageView mChooseAllImg;
	private tdxTextView mSecondOption;
	private tdxTextView mThirdOption;
	
	/**
	 * Entries in parse order. An entry's index here is its cursor row and the value stored in
	 * mListMapping, and only SetZxgInfo changes this list.
	 */
	private ArrayList<ZxgEditInfo> mListZxg;
	/**
	 * Holds the same objects as mListZxg, keyed by GetHashKey. Lookups go through this map, so
	 * with a repeated key every list index resolves to the last-parsed object.
	 */
	private HashMap<String, ZxgEditInfo> mMapZxginfo;
	private ArrayList<ZxgEditInfo> mChoosedZxginfoList;//选中的自选股列表
	/**
	 * Holds entries removed from display since the last rebuild or empty-view reset. Its size
	 * compared with mMapZxginfo's size decides when every entry is gone.
	 */
	private ArrayList<ZxgEditInfo> mClickRemovedList;//点击删除的列表
	
	/**
	 * Base font sizes for the name and code text in each row; getView scales the name size down
	 * for longer names.
	 */
	private float mfZqdmTxtSize;
	private float mFont_Zqdm;
	
	// color ....................
	private int mBkgColor = Color.WHITE;
	private int mFgxColor = Color.rgb(0xF1, 0xF1, 0xF1);
	private int mGpdmColor = Color.rgb(0xFF, 0x71, 0x72);
	private int mGpmcColor = Color.BLACK;
	private int mHeadTxtColor = Color.BLACK;
	private int mHeadBackColor = Color.WHITE;
	/**
	 * View id given to the check image that getView adds to each new row, and used to find that
	 * image again when the row is rebound.
	 */
	private int ID_CHECK = 16;
	private boolean mbAllChoosed = false;//是否全选
	private int mZXnullTxtColor;
	
	/**
	 * Read from config ZXGEDITVIEWMODE, default 0. Mode 0 adds a header column and puts each row's
	 * check image at child index 2; any other value puts the check image first and hides the row's
	 * delete image.
	 */
	private int mIntCfgMode;
	
	/**
	 * Scratch list of display positions handed to the adapter's remove(). Each user fills it,
	 * calls remove and then clears it.
	 */
	private ArrayList<Integer> mRecordCursorPositions = new ArrayList<Integer>();
	/**
	 * Maps display position to an index in mListZxg. Keys are kept dense from 0 to size-1, so its
	 * size is the row count the adapter reports.
	 */
	private SparseIntArray mListMapping = new SparseIntArray();
	
	/**
	 * Unscaled height read from the size set; the constructor passes it through GetValueByVRate
	 * for the bottom bar.
	 */
	private float mBottomHeight;
    protected UIViewBase.tdxViewOemListener mOemListener = null;

	private int mBottomBarBackColor = Color.WHITE;
	private int mBottomBarTxtColor = Color.BLACK;
	private int mBottomBarTxtColor2 = Color.WHITE;

	private int mBottomBarBtnBackColor = Color.GRAY;
	private int mBottomBarBtnBackColor_Sel = Color.RED;

	private tdxSizeSetV2.tdxFontInfo mBottomBarFont;

	/**
	 * Button labels from config. The bottom bar decides which button deletes by checking whether a
	 * label contains "删除".
	 */
	private String mStrCfgSecondTxt;
	private String mStrCfgThirdTxt;
	
	private OnClickAddZxgListener mOnClickAddZxgListener;
	
	/**
	 * Config, colours and fonts are loaded before any view is built because initHeadView,
	 * initBottomView and the bottom bar height read them.
	 */
	public MobileZsZxgEditV2(Context context)
	{
		mContext = context;
		myApp = (App)mContext.getApplicationContext();

		//读取配置
		initConfig();

	    //加载配色
		LoadXtColorSet();
		
		// load font and edge
	    LoadXtFontAndEdgeSet();

		mListZxg = new ArrayList<ZxgEditInfo>();
		mMapZxginfo = new HashMap<String, ZxgEditInfo>();
		mChoosedZxginfoList = new ArrayList<ZxgEditInfo>();
		mClickRemovedList = new ArrayList<ZxgEditInfo>();

		// do layout id
		LayoutInflater flater = LayoutInflater.from(context);
		
        // Inflated without a parent; callers obtain it through GetShowView and attach it
        // themselves.
        mLayout = (RelativeLayout) flater.inflate(tdxResourceUtil.getLayoutId(mContext, "cursor_main3"), null);

		// do layout id
		mBottomLayoutContent = (LinearLayout) mLayout.findViewById(tdxResourceUtil.getId(mContext, "bottom"));
		mDslv = (DragSortListView) mLayout.findViewById(android.R.id.list);
		mDslv.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetGridColor("DivideColor")));
		mDslv.setDividerHeight(1);
		mDslv.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
		mDslv.setFadingEdgeLength(0);
		// Removal handler, where which is a display position. SetZxgInfo replaces this listener
		// with an identical one each time it rebuilds the adapter.
		mDslv.setRemoveListener(new DragSortListView.RemoveListener()
		{
			@Override
			public void remove(int which)
			{
				mRecordCursorPositions.add(which);
				ArrayList<Integer> list = mAdapter.getCursorPositions();
				if (list.size() != 0)
				{
					// Translates the display position to an index in mListZxg. For example,
					// mapping [0,3,1,2] with which=1 gives index 3.
					int nRealPos = list.get(which);
					mClickRemovedList.add(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
					if (mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()).mChoosed)//判断选中
					{
						mChoosedZxginfoList.remove(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
						// After a ticked entry is removed the button labels are refreshed: plain
						// labels when no ticks remain, counted labels otherwise.
						if (mChoosedZxginfoList.size() == 0)
						{
							setNoChoosedText();
						}else
						{
							setChoosedText();
						}
					}
				}
				// Compacts mListMapping without the removed position, then checks whether the
				// empty view should replace the list.
				mAdapter.remove(mRecordCursorPositions);
				mRecordCursorPositions.clear();
				onNoZxgView();
			}
		});

		// Rotates the mapping slots between from and to. Example: on [0,1,2,3], drop(3,1) sets
		// cursorFrom=3, slot 3 takes 2, slot 2 takes 1, then slot 1 takes 3, giving [0,3,1,2].
		// Moving down, drop(0,2) on [0,1,2] gives [1,2,0]. The default argument of get() returns
		// the position itself when a slot is missing.
		mDslv.setDropListener(new DragSortListView.DropListener()
		{

			@Override
			public void drop(int from, int to)
			{
				if (from != to)
				{
					int cursorFrom = mListMapping.get(from, from);
					if (from > to)
					{
						for (int i = from; i > to; i--)
						{
							mListMapping.put(i, mListMapping.get(i - 1, i - 1));
						}
					} else
					{
						for (int i = from; i < to; i++)
						{
							mListMapping.put(i, mListMapping.get(i + 1, i + 1));
						}
					}
					mListMapping.put(to, cursorFrom);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		initHeadView();

		// set bottom layout
        RelativeLayout.LayoutParams lp_bottom = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(mBottomHeight));//设置窗口宽高,按照参考比例进行缩放
		lp_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mBottomLayoutContent.addView(initBottomView(), lp_bottom);

	}
	
	/**
	 * Reads the view mode and the two button labels. The defaults are mode 0, "复制" for the second
	 * button and "删除" for the third; an empty third label later means no third button is built.
	 */
	private void initConfig()
	{
		mIntCfgMode = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGEDITVIEWMODE", 0);
		mStrCfgSecondTxt = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGEDIT_SECONDTXT", "复制");
		mStrCfgThirdTxt = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGEDIT_THIRDTXT", "删除");
	}
	
	/**
	 * Fills every colour field from tdxColorSetV2. The header and bottom bar copy these values
	 * once when built, while getView reads the row colours on every bind.
	 */
	protected void LoadXtColorSet()
	{
		mBkgColor = tdxColorSetV2.getInstance().GetGridColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetGridColor("DivideColor");
		mGpdmColor = tdxColorSetV2.getInstance().GetGridColor("CodeColor");
		mGpmcColor = tdxColorSetV2.getInstance().GetGridColor("NameColor");
		mHeadTxtColor = tdxColorSetV2.getInstance().GetGridHeadColor("TxtColor");
		mHeadBackColor = tdxColorSetV2.getInstance().GetGridHeadColor("BackColor");
		mZXnullTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("TxtColor");
		
		mBottomBarBackColor = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("BackColor");;
		mBottomBarTxtColor = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("TxtColor");;
		mBottomBarTxtColor2 = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("TxtColor2");;
		mBottomBarBtnBackColor = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("BtnBackColor");;
		mBottomBarBtnBackColor_Sel = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("BtnBackColor_Sel");;
	}
	
	/**
	 * Loads the bottom bar height and font, and the two base font sizes used for row text.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		mBottomHeight = tdxSizeSetV2.getInstance().GetZxgEditBottomBarEdge("Height");
		mBottomBarFont = tdxSizeSetV2.getInstance().GetZxgEditBottomBarFontInfo("Font");
		mfZqdmTxtSize = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqmc");
		mFont_Zqdm = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqdm");
		
	}
	
	/**
	 * Styles the header row of the inflated layout. In mode 0 a "选择" label is inserted as the
	 * third child, so the header lines up with the check image that getView inserts at the same
	 * index in each row.
	 */
	private void initHeadView()
	{
		LinearLayout Ly_Head = (LinearLayout) mLayout.findViewById(tdxResourceUtil.getId(mContext, "head"));
		Ly_Head.setBackgroundColor(mHeadBackColor);
		
		ImageView image = (ImageView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));
		TextView nameText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
		TextView zdText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "zd"));
		TextView pxText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "px"));
		View view_line = mLayout.findViewById(tdxResourceUtil.getId(mContext, "view_line"));
		
		TextView chooseText = new TextView(mContext);
		chooseText.setText("选择");
		chooseText.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams lp_choose = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp_choose.weight = 1;
		if(mIntCfgMode == 0){
			Ly_Head.addView(chooseText, 2, lp_choose);
		}
		
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp_img.weight = 1.2f;
		image.setLayoutParams(lp_img);
		
		image.setBackgroundColor(mHeadBackColor);
		nameText.setBackgroundColor(mHeadBackColor);
		chooseText.setBackgroundColor(mHeadBackColor);
		zdText.setBackgroundColor(mHeadBackColor);
		pxText.setBackgroundColor(mHeadBackColor);
		view_line.setBackgroundColor(mFgxColor);
		
		nameText.setTextColor(mHeadTxtColor);
		chooseText.setTextColor(mHeadTxtColor);
		zdText.setTextColor(mHeadTxtColor);
		pxText.setTextColor(mHeadTxtColor);
		
		
	}
	
	/**
	 * Toggles select-all. When everything was already ticked, every entry is unticked and
	 * mChoosedZxginfoList is cleared. Otherwise every entry is ticked, and any entry neither
	 * already in the chosen list nor in mClickRemovedList is appended. Removed entries therefore
	 * get mChoosed set but are not counted.
	 */
	private void onClickChooseAll()
	{
		for(ZxgEditInfo zxgInfo : mListZxg)
		{
			ZxgEditInfo theZxgInfo = mMapZxginfo.get(zxgInfo.GetHashKey());
			if (mbAllChoosed)
			{
				theZxgInfo.mChoosed = false;
			}else{
				theZxgInfo.mChoosed = true;
				if(!mChoosedZxginfoList.contains(theZxgInfo) && !mClickRemovedList.contains(theZxgInfo)){
					mChoosedZxginfoList.add(theZxgInfo);
				} 
			}
		}
		

		// The flag flips only after the loop, because the loop reads its old value to decide the
		// direction.
		if(mbAllChoosed){
			mbAllChoosed = false;
			mChoosedZxginfoList.clear();
			mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
			setNoChoosedText();
			
		}else{
			mbAllChoosed = true;
			mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
			setChoosedText();
		}
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds the select-all image and label, the second button and, only when the third label is
	 * non-empty, the third button. Weights depend on that: with a third button they are
	 * 1.25/1.0/0.9/1.1. Without it they are 1.3/0.7/0.9, and the second button is restyled as a
	 * filled, centred button.
	 */
	private View initBottomView()
	{
		mBottomLayout = new LinearLayout(mContext);
		mBottomLayout.setBackgroundColor(mBottomBarBackColor);
		mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		mChooseAllImg = new tdxImageView(mContext);
		mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
		mChooseAllImg.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(12), 0,
				tdxAppFuncs.getInstance().GetValueByVRate(12));
		mChooseAllImg.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				onClickChooseAll();
			}
		});
		
		// Both the image and the label toggle select-all through the same method.
		mChooseAll = new tdxTextView(mContext, 1);
		mChooseAll.setText("全选");
		mChooseAll.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mBottomBarFont));
		mChooseAll.setTextColor(mBottomBarTxtColor);
		mChooseAll.SetCommboxFlag(true);
		mChooseAll.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mChooseAll.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onClickChooseAll();
			}
		});

		mSecondOption = new tdxTextView(mContext, 1);
		mSecondOption.setText(mStrCfgSecondTxt);
		mSecondOption.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mBottomBarFont));
		mSecondOption.setTextColor(mBottomBarTxtColor);
		mSecondOption.SetCommboxFlag(true);
		mSecondOption.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		// The second button deletes only when its label contains "删除" and not "复制". With the
		// default "复制" label a click does nothing.
		mSecondOption.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// "复制"按钮不做处理
				if(!mStrCfgSecondTxt.contains("复制") && mStrCfgSecondTxt.contains("删除"))
				{
					deleteSelected();
				}
			}
		});
		
		if(mStrCfgThirdTxt != null && !mStrCfgThirdTxt.isEmpty()){
			mThirdOption = new tdxTextView(mContext, 1);
			mThirdOption.setText(mStrCfgThirdTxt);
			mThirdOption.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mBottomBarFont));
			mThirdOption.setTextColor(mBottomBarTxtColor);
			mThirdOption.SetCommboxFlag(true);
			mThirdOption.setGravity(Gravity.CENTER);
			// A label containing "删除" deletes the ticked entries. Any other label is sent to the
			// OEM listener as a ZXGEDITZDYBTNCLICK message carrying the label, and the click is
			// dropped when no listener is set.
			mThirdOption.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if(mStrCfgThirdTxt.contains("删除"))
					{
						deleteSelected();
					}else{
						if(mOemListener != null)
						{
							tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ZXGEDITZDYBTNCLICK"); // 自定义按钮按下通知消息
							theCallBackMsg.SetParam(mStrCfgThirdTxt);
							mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
						}
					}
				}
			});
		}
		LinearLayout.LayoutParams lp_optionSecond = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp_optionSecond.weight = 0.9f;
		// The negative left margin pulls the second button left by the scaled 10 units, into the
		// select-all label's space.
		lp_optionSecond.leftMargin = 0 - tdxAppFuncs.getInstance().GetValueByVRate(10);
		
		LinearLayout.LayoutParams lp_optionThird = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp_optionThird.weight = 1.1f;
		
		LinearLayout.LayoutParams lp_ChooseAllImage = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp_ChooseAllImage.weight = 1.25f;
		
		LinearLayout.LayoutParams lp_ChooseAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp_ChooseAll.weight = 1.0f;
		if(mThirdOption == null){
			lp_ChooseAllImage.weight = 1.3f;
			lp_ChooseAll.weight = 0.7f;
			lp_optionSecond.weight = 0.9f;
			mSecondOption.setGravity(Gravity.CENTER);
			mSecondOption.setTextColor(mBottomBarTxtColor2);
			mSecondOption.setBackgroundColor(mBottomBarBtnBackColor);
		}

		mBottomLayout.addView(mChooseAllImg, lp_ChooseAllImage);
		mBottomLayout.addView(mChooseAll, lp_ChooseAll);
		mBottomLayout.addView(mSecondOption, lp_optionSecond);

        if (mThirdOption != null)
        {
            mBottomLayout.addView(mThirdOption, lp_optionThird);
        }
		mBottomLayout.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		
		return mBottomLayout;
	}
	

	/**
	 * Returns the root inflated in the constructor; the same view is reused across SetZxgInfo
	 * calls.
	 */
	public View GetShowView()
	{
		return mLayout;
	}
	
	//setZxg
	public void SetZxgInfo(int nNum,String szJson)
	{
		// Expects szJson to be an array of arrays, each holding [setCode int, code string]; nNum
		// is not read. A JSONException is printed and the rest of the rebuild is skipped.
		try
		{
			JSONArray theJsonArray = new JSONArray(szJson);	
			int nZxgNum = theJsonArray.length();	
			// An empty array is applied only when nothing is loaded yet; when entries exist it is
			// ignored and the current edit state is kept. Otherwise all tick, removal and mapping
			// state is reset before parsing.
			if(nZxgNum != 0 || mListZxg.size() == 0){
				mMapZxginfo.clear();
				mListZxg.clear();
				mClickRemovedList.clear();
				mbAllChoosed = false;
				mChoosedZxginfoList.clear();
				
				if(mChooseAllImg != null)
					mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
				
				if(mSecondOption != null)
					mSecondOption.setText(mStrCfgSecondTxt);
				
				if(mThirdOption != null)
					mThirdOption.setTextColor(mBottomBarTxtColor);
				
				mListMapping.clear();
				// The 12 is only the cursor's initial capacity; each row holds i in both columns.
				MatrixCursor mCursor = new MatrixCursor(new String[]{"_id", "RowNo"}, 12);
				for (int i = 0; i < nZxgNum; i++)
				{
					JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
					ZxgEditInfo aZxgInfo = new ZxgEditInfo();
					aZxgInfo.nNo = i;
					aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
					aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
					// mListZxg is cleared above, so its indices match nNo, the cursor rows and
					// mListMapping.
					mListZxg.add(aZxgInfo);
					mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
					mCursor.newRow().add(i).add(i + "");
					// Starts with the identity mapping, so display position i shows mListZxg[i].
					mListMapping.put(i, i);
				}
				
                final String[] cols = {"RowNo"};// 用于匹配DragListView_MyItem的组件id RowNo
                int[] ids = { tdxResourceUtil.getId(mContext, "linearCont") };
				// A fresh adapter is created on every rebuild, constructed with a null cursor and
				// then given mCursor.
				mAdapter = new TdxZsZxgEditAdapter(mContext, tdxResourceUtil.getLayoutId(mContext, "list_item_zszxgedit3"), null, cols, ids, 0);
				mAdapter.changeCursor(mCursor);
				mDslv.setAdapter(mAdapter);
				// Same removal handling as the constructor's listener, now bound to the new
				// adapter.
				mDslv.setRemoveListener(new DragSortListView.RemoveListener()
				{
					
					@Override
					public void remove(int which)
					{
						mRecordCursorPositions.add(which);
						ArrayList<Integer> list = mAdapter.getCursorPositions();
						if (list.size() != 0)
						{
							int nRealPos = list.get(which);
							mClickRemovedList.add(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
							if (mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()).mChoosed)//判断选中
							{
								mChoosedZxginfoList.remove(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
								if (mChoosedZxginfoList.size() == 0)
								{
									setNoChoosedText();
								}else
								{
									setChoosedText();
								}
							}
						}
						mAdapter.remove(mRecordCursorPositions);
						mRecordCursorPositions.clear();
						onNoZxgView();
					}
				});
				// Same slot rotation as the constructor's drop listener.
				mDslv.setDropListener(new DragSortListView.DropListener()
				{
					
					@Override
					public void drop(int from, int to)
					{
						if (from != to)
						{
							int cursorFrom = mListMapping.get(from, from);
							if (from > to)
							{
								for (int i = from; i > to; i--)
								{
									mListMapping.put(i, mListMapping.get(i - 1, i - 1));
								}
							} else
							{
								for (int i = from; i < to; i++)
								{
									mListMapping.put(i, mListMapping.get(i + 1, i + 1));
								}
							}
							mListMapping.put(to, cursorFrom);
							mAdapter.notifyDataSetChanged();
						}
					}
				});
				
				mAdapter.notifyDataSetChanged();
				// Shows the empty view when the new payload had no entries.
				onNoZxgView();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Fills szZqmc for already-loaded entries. Each element is [setCode, code, name] and is
	 * matched by GetHashKey; unmatched elements are skipped and nNum is not read. Elements are
	 * visited from last to first, so with repeated keys the name from the earliest element is the
	 * one kept.
	 */
	public void SetZxgData(int nNum,String szJson)
	{
		try 
		{
			JSONArray theJsonArray = new JSONArray(szJson);	
			int nZxgNum = theJsonArray.length();	
			for (int i = nZxgNum - 1; i >= 0; i--)
			{
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgEditInfo tmpZxgInfo = new ZxgEditInfo();
				tmpZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				tmpZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				
				ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
				if(theZxgInfo != null){
					theZxgInfo.szZqmc = theZxgInfoArray.getString(2);
				}
				
			}
			if(mAdapter != null)
				mAdapter.notifyDataSetChanged();
			
            
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}	
	
	/**
	 * Edited means the row count differs from the loaded count, or some display position i no
	 * longer maps to index i. Example: with 3 loaded and mapping [0,2,1], it returns true at i=1.
	 * Before any adapter exists it returns false.
	 */
	public boolean IsZxgEdited()
	{
		if(mAdapter == null) return false;
		
		ArrayList <Integer> list = mAdapter.getCursorPositions();
		int nReusltNum = list.size();
		int nInitNum = mListZxg.size();
		
		if(nInitNum == nReusltNum){
			for(int i=0; i<nReusltNum; ++i)
			{
				// Comparing an Integer with an int unboxes the Integer, so this is a numeric
				// comparison.
				if(list.get(i) != i)
				{
					return true;
				}
			}
			return false;
		}
		
		return true;
	}


    /**
	 * 将调整好的自选股结果生成JSON字符串
	 */
	public String GetResult()
	{
		// Serialises the entries in display order as [["setCode","code"],...], with both values
		// quoted as strings; removed entries are absent. Example: entries A (set 1) and B (set 0)
		// swapped by a drag give [["0","B"],["1","A"]]. Returns null before SetZxgInfo, and "[]"
		// when every entry is removed.
		if(mAdapter == null) return null;

		ArrayList <Integer> list = mAdapter.getCursorPositions();
		int nResultNum = list.size();
		String szReult;
		
		if(nResultNum == 0){
			szReult = "[]";
		}else{
			szReult = "[";
			for (int i=0; i< nResultNum;++i)
			{
				int nRealNo = list.get(i);
				ZxgEditInfo aZxgInfo = mListZxg.get(nRealNo);
				szReult += "["+"\""+aZxgInfo.nSetCode+"\""+","+"\""+aZxgInfo.szZqdm+"\""+"]";
				
				if(i <nResultNum-1)
				{
					szReult += ",";
				}
			}
			szReult += "]";	
		}

		return szReult;
	}

	//从选中自选股列表删除
	private void deleteSelected()
	{
		// More than one ticked entry needs confirmation. In OEM mode a QRSCSELZXG message carrying
		// the ticked count and the loaded total goes to the OEM listener, and the deletion itself
		// is left to a later QrscSelZxg call; with no listener nothing happens. Otherwise a
		// message box deletes when button id 1 is pressed. With one ticked entry, or none,
		// deletion runs at once.
		if(mAdapter == null)
		{
			return;
		}
		
		if(mChoosedZxginfoList != null && mChoosedZxginfoList.size() > 1)
		{
			if (tdxAppFuncs.getInstance().IsOemMode())
			{
				if (mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QRSCSELZXG"); // 确认删除 选中的自选股 通知消息
					theCallBackMsg.SetParam(mChoosedZxginfoList.size());
					theCallBackMsg.SetParam(mListZxg.size());// 待删除数量,自选股总数量
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
			} else
			{
				tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(
					0,
					"温馨提示",
					String.format("确定删除%d只股票", mChoosedZxginfoList.size()),
					"确定",
					"取消",
					new UIDialogBase.tdxDialogClickListener()
					{
						@Override
						public void OnClickBtn(int nBtnId)
						{
							if (nBtnId == 1)
								RealDeleteSelected();
						}
					});
			}
		}else
		{
			RealDeleteSelected();
		}
	}
	
	//真正的确认删除选中的自选股
	private void RealDeleteSelected()
	{
		// Gathers the display positions of every ticked entry and marks each entry removed. It
		// then removes them all, resets select-all and restores the plain labels. With nothing
		// ticked it still resets the bar.
		mRecordCursorPositions.clear();
		for(ZxgEditInfo zxgInfo : mChoosedZxginfoList)
		{
			// The display positions are looked up from the current mapping, as the adapter's
			// remove() expects.
			addDisplayPositions(zxgInfo);
			mClickRemovedList.add(mMapZxginfo.get(zxgInfo.GetHashKey()));
		}
		
		// Removal must be a single call: the positions were computed against the current mapping,
		// and removing them one at a time would shift the later ones.
		mAdapter.remove(mRecordCursorPositions);
		mChoosedZxginfoList.clear();
		mRecordCursorPositions.clear();
		mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
		onNoZxgView();
		setNoChoosedText();
	}
	
	//真正的确认删除选中的自选股
	public void QrscSelZxg()
	{
		// Performs the same deletion as RealDeleteSelected, but returns early when no adapter
		// exists or nothing is ticked. It is the public route for the OEM confirmation path.
		if(mAdapter == null || mChoosedZxginfoList == null || mChoosedZxginfoList.size() <= 0)
		{
			return;
		}
		mRecordCursorPositions.clear();
		for(ZxgEditInfo zxgInfo : mChoosedZxginfoList)
		{
			addDisplayPositions(zxgInfo);
			mClickRemovedList.add(mMapZxginfo.get(zxgInfo.GetHashKey()));
		}
		
		mAdapter.remove(mRecordCursorPositions);
		mChoosedZxginfoList.clear();
		mRecordCursorPositions.clear();
		mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
		onNoZxgView();
		setNoChoosedText();
	}
	
	
	
	
	/**
	 * Appends every display position whose entry resolves to zxgInfo by identity. Normally that is
	 * one position, or more when several positions resolve to the same object through a repeated
	 * key.
	 */
	private void addDisplayPositions(ZxgEditInfo zxgInfo)
	{
		ArrayList<Integer> list = mAdapter.getCursorPositions();
		for (int p = 0; p < list.size(); p++)
		{
			if (mMapZxginfo.get(mListZxg.get(list.get(p)).GetHashKey()) == zxgInfo)
				mRecordCursorPositions.add(p);
		}
	}
	
	/**
	 * Builds the empty view once: a tappable image that calls the add listener, and a hint text
	 * chosen by IsWDZxg and passed through ConvertJT2FT. Sizes scale with GetVRate.
	 */
	private View initNoZxgView()
	{
		if(mAddLayout == null)
		{
			mAddLayout = new LinearLayout(mContext);
			mAddLayout.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout.LayoutParams lp_AddImg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(tdxAppFuncs.getInstance().GetVRate() * 150));
			lp_AddImg.topMargin = (int)(tdxAppFuncs.getInstance().GetVRate() * 180);
			lp_AddImg.gravity = Gravity.CENTER;
			
			ImageView addImg = new ImageView(mContext);
			addImg.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if(mOnClickAddZxgListener != null){
						mOnClickAddZxgListener.clickAddZxg();
					}
				}
			});
			addImg.setLayoutParams(lp_AddImg);
			mAddLayout.addView(addImg);

			addImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_addzxg"));
			
			LinearLayout.LayoutParams lp_AddTxt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(tdxAppFuncs.getInstance().GetVRate() * 40));
			tdxTextView addTxt = new tdxTextView(mContext, 1);
			if(IsWDZxg())
				addTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无自选,点击添加"));	
			else
				addTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无数据,点击添加"));
			addTxt.setTextColor(mZXnullTxtColor);
			addTxt.setLayoutParams(lp_AddTxt);
			mAddLayout.addView(addTxt);
		}
		
		return mAddLayout;//初始化布局
	}
	
	//无自选股时显示
	private void onNoZxgView()
	{
		// Everything is gone when nothing was loaded or every loaded entry is in
		// mClickRemovedList; for example, 3 loaded and 3 removed shows the empty view. The empty
		// view is added to mLayout only the first time, then just shown again.
		if(mMapZxginfo.size() == 0 || mClickRemovedList.size() == mMapZxginfo.size())//点击删除的列表长度等于自选股的长度时
		{
			RelativeLayout.LayoutParams lp_nozxgLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			mBottomLayout.setVisibility(View.GONE);
			mDslv.setVisibility(View.GONE);
			if(mAddLayout == null){
				mLayout.addView(initNoZxgView(), lp_nozxgLayout);
			}else{
				mAddLayout.setVisibility(View.VISIBLE);
			}
			
			// Resetting the removed list and the mapping here restarts the counts. With the
			// mapping empty, getCount is 0 and GetResult returns "[]".
			mClickRemovedList.clear();//此处清空
			mRecordCursorPositions.clear();
			mListMapping.clear();
		}else{
			mBottomLayout.setVisibility(View.VISIBLE);
			mDslv.setVisibility(View.VISIBLE);
			if(mAddLayout != null)
				mAddLayout.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Restores both plain labels and the second button's normal background; it is called whenever
	 * the ticked count drops to zero.
	 */
	private void setNoChoosedText(){
		mSecondOption.setText(mStrCfgSecondTxt);
		mSecondOption.setBackgroundColor(mBottomBarBtnBackColor);
		
		if(mThirdOption != null){
			mThirdOption.setText(mStrCfgThirdTxt);
		}
	}
	
	/**
	 * Appends the ticked count to whichever button deletes: the third button when its label
	 * contains "删除", otherwise the second button when its label does, which also gets the selected
	 * background. Example: with 3 ticked and the default labels, the third button reads "删除(3)".
	 */
	private void setChoosedText(){

			if(mStrCfgThirdTxt.contains("删除")){
				if(mThirdOption != null)
				mThirdOption.setText(mStrCfgThirdTxt+"("+mChoosedZxginfoList.size()+")");
			}else{
				if(mStrCfgSecondTxt.contains("删除"))
				{
				mSecondOption.setText(mStrCfgSecondTxt+"("+mChoosedZxginfoList.size()+")");
				mSecondOption.setBackgroundColor(mBottomBarBtnBackColor_Sel);
				}
	
			}	
	}
	
	/**
	 * Divides a pixel size by scaledDensity so that setTextSize, which takes sp by default,
	 * renders it at that pixel size. Example: 42 at scaledDensity 3 gives 14.
	 */
	public float GetTdxSize(float size)
	{
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return size / value * 1.0f;
	}
	
	/**
	 * Cursor adapter whose row count and order come from the outer mListMapping rather than from
	 * the cursor.
	 */
	private class TdxZsZxgEditAdapter extends SimpleDragSortCursorAdapter
	{
		private Context mContext;
		
		public TdxZsZxgEditAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags)
		{
			super(context, layout, c, from, to, flags);
			mContext = context;
		}

		@Override
		public int getCount()
		{
			// Removed rows drop out of the count even though the cursor still holds every row.
			return mListMapping.size();
		}
		
		/**
		 * Rebuilds mListMapping without the given display positions and renumbers the survivors
		 * from 0. Example: mapping [0,3,1,2] minus position 1 keeps 0, 1 and 2, giving [0,1,2].
		 * Out-of-range or repeated positions have no effect; a null list skips the rebuild but
		 * still refreshes.
		 */
		public void remove(ArrayList<Integer> whichs)
		{
			if(whichs != null)
			{
				ArrayList<Integer> tempList = new ArrayList<Integer>();
				for(int i=0; i < mListMapping.size(); i++)
				{
					boolean isAdd = true;
					for(int which : whichs)
					{
						if(which == i)
							isAdd = false;
							
					}
					if(isAdd)
					{
						tempList.add(mListMapping.get(i));
					}
				}
				mListMapping.clear();
				for(int i=0; i<tempList.size(); i++)
				{
					int temp = tempList.get(i);
					mListMapping.put(i, temp);
				}
			}
			notifyDataSetChanged();
		}
		
		@Override
		public ArrayList<Integer> getCursorPositions()
		{
			// Snapshot of mListMapping in display order. Callers index it with a display position
			// to get an index into mListZxg.
			ArrayList<Integer> result = new ArrayList<Integer>();
			for (int i = 0; i < mListMapping.size(); i++)
			{
				result.add(mListMapping.get(i, i));
			}
			return result;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Only a newly created row gets its delete and drag images and the extra check image;
			// a recycled row already carries them and is only rebound below.
			View v = convertView;
			if (v == null)
			{
				v = super.getView(position, convertView, parent);
                ImageView Img_delete = (ImageView)v.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));//点击删除图标
				Img_delete.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("delete_x"));
				Img_delete.setPadding(0,0, 0,0);
				
				LinearLayout.LayoutParams lp_del = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				lp_del.weight = 1.23f;
				
				Img_delete.setLayoutParams(lp_del);
				Img_delete.setBackgroundColor(mBkgColor);
				
				ImageView Img_drag = (ImageView)v.findViewById(tdxResourceUtil.getId(mContext, "drag_handle"));
				Img_drag.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("drag"));
				Img_drag.setBackgroundColor(mBkgColor);
				
				// The check image is added only when the row root is a LinearLayout; the
				// findViewById(ID_CHECK) lookup below depends on it.
				if(v instanceof LinearLayout)
				{
					ImageView checkImg = new ImageView(mContext);
					checkImg.setId(ID_CHECK);
					LinearLayout.LayoutParams lp_check = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					checkImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));

					// Mode 0 inserts the check image as the third child, matching the header's
					// "选择" column. Other modes put it first and hide the delete image.
					if(mIntCfgMode == 0){
						checkImg.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(25), 
								tdxAppFuncs.getInstance().GetValueByVRate(15), 
								tdxAppFuncs.getInstance().GetValueByVRate(25), 
								tdxAppFuncs.getInstance().GetValueByVRate(15));
						((LinearLayout)v).addView(checkImg, 2, lp_check);
						// The weight is set after addView on the same params object, so it still
						// applies at layout time.
						lp_check.weight = 1;
					}else{//隐藏删除图标
						checkImg.setPadding(0, 
								tdxAppFuncs.getInstance().GetValueByVRate(12), 
								0, 
								tdxAppFuncs.getInstance().GetValueByVRate(12));
						((LinearLayout)v).addView(checkImg, 0, lp_check);
						lp_check.weight = 1.25f;
						Img_delete.setVisibility(View.GONE);
					}

					
				}
				
			}
			
			v.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10),0, 0,0);
			
			ArrayList<Integer> list = getCursorPositions();
			final int nRealPos = list.get(position);
			

			TextView txtZqmc = (TextView) v.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
			TextView txtZqdm = (TextView) v.findViewById(tdxResourceUtil.getId(mContext, "zqdm"));
			
			txtZqmc.setBackgroundColor(mBkgColor);
			txtZqmc.setTextColor(mGpmcColor);
			txtZqmc.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL); 
			txtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mfZqdmTxtSize));
			txtZqmc.setSingleLine();
			
			txtZqdm.setBackgroundColor(mBkgColor);
			txtZqdm.setTextColor(mGpdmColor);
			txtZqdm.setGravity(Gravity.LEFT|Gravity.TOP); 
			txtZqdm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mFont_Zqdm));

			int nTmpRealPos = nRealPos;
			// Clamped to the last loaded index when the mapping points past the end of the list.
			if(nRealPos >= mListZxg.size())
			{
				nTmpRealPos = mListZxg.size()-1;
			}
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nTmpRealPos);
			final ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
			// The row's current display position is stored back on the item.
			theZxgInfo.nNo = position;
			
			// Shrinks the name font according to GetSpaceStringLen: 5 gives 0.86, 6 gives 0.73, 7
			// gives 0.63 and above 7 gives 0.53 of the base size. Below 5, the size set above
			// stays. Each result goes through GetTdxSize before setTextSize.
			if( 5 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo.szZqmc)){
				txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(0.86f*mfZqdmTxtSize)));
			}else if( 6 ==tdxStaticFuns.GetSpaceStringLen(theZxgInfo.szZqmc)){
				txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(0.73f*mfZqdmTxtSize)));
			}else if( 7 ==tdxStaticFuns.GetSpaceStringLen(theZxgInfo.szZqmc)){
				txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080( 0.63f*mfZqdmTxtSize)));
			}else  if(7< tdxStaticFuns.GetSpaceStringLen(theZxgInfo.szZqmc)){
				txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080( 0.53f*mfZqdmTxtSize)));
			}
			
			txtZqmc.setText(theZxgInfo.szZqmc);
			txtZqdm.setText(theZxgInfo.szZqdm);
			
			ImageView img_check = (ImageView)v.findViewById(ID_CHECK);//选中
			
			// The tick image is set from the entry's flag on every bind, so a recycled row never
			// keeps another entry's tick.
			if(theZxgInfo.mChoosed){
				img_check.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
			}else{
				img_check.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
			}

			img_check.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Unticking any row also clears select-all.
					if (theZxgInfo.mChoosed)
					{
						mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
						((ImageView) v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
						theZxgInfo.mChoosed = false;
						mChoosedZxginfoList.remove(theZxgInfo);
						mbAllChoosed = false;
						if(mChoosedZxginfoList.size() == 0)
						{
							setNoChoosedText();
						}else{
							setChoosedText();
						}
					}else{
						((ImageView) v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
						theZxgInfo.mChoosed = true;
						mChoosedZxginfoList.add(theZxgInfo);
						// Select-all turns on when the ticked count equals loaded minus removed.
						// Example: 5 loaded, 1 removed and 4 ticked turns it on.
						if(mChoosedZxginfoList.size() == mMapZxginfo.size() - mClickRemovedList.size())
						{
							mbAllChoosed = true;
							mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
						}
						setChoosedText();
					}					
				}
			});
			
			ImageView ImgtZd = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "zd"));
			ImgtZd.setBackgroundColor(mBkgColor);
			
			
			
			if(position == 0){
				ImgtZd.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zd"));
			}else{
				ImgtZd.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zd"));
			}
			
			ImgtZd.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// Moves the row at its display position at bind time to the top of the list.
					mDslv.moveItem(position, 0);
				}
			});

			v.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
			return v;
		}
		
	}
	
	/**
	 * One loaded entry. nNo starts as the parse index and is overwritten by getView with the row's
	 * display position; mChoosed is the entry's tick.
	 */
	private class ZxgEditInfo
	{
		public int nNo;
		public int nSetCode;
		public String szZqdm;	
		public String szZqmc;
		public boolean mChoosed;
		
		public ZxgEditInfo()
		{
			nNo = 0;
			nSetCode = 0;
			szZqdm = "";
			szZqmc = "";
			mChoosed = false;
		}
		
		/**
		 * Concatenates the set code and the code, so 1 and "X" give "1X". SetZxgInfo and
		 * SetZxgData match entries by this string.
		 */
		public String GetHashKey()
		{
			return nSetCode+szZqdm;
		}
	}
	
	/**
	 * Listener for the empty view's image; while it is null, tapping the image does nothing.
	 */
	public void setOnClickAddZxgListener(OnClickAddZxgListener l)
	{
		mOnClickAddZxgListener = l;
	}
	
	public interface OnClickAddZxgListener{
		public void clickAddZxg();
	}
	

    /**
     * Receives the ZXGEDITZDYBTNCLICK and QRSCSELZXG messages; while it is null, those paths do
     * nothing.
     */
    public void SetOemViewListener(UIViewBase.tdxViewOemListener l)
    {
        mOemListener = l;
    }

	//是否是我的自选股
    private boolean IsWDZxg()
    {
        // True only when the current group id is "ZXG_ALL" or "zxg"; a null id or any other id
        // gives false. The result picks the empty view's hint text.
        boolean bIsWDZxg = false;
        tdxProcessHq.getInstance().GetCurZxgGroupInfo();
        if (tdxProcessHq.GroupInfo.mszGroupID != null)
        {
            tdxProcessHq.getInstance().GetCurZxgGroupInfo();
            if (!tdxProcessHq.GroupInfo.mszGroupID.equals("ZXG_ALL"))
            {
                tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                if (!tdxProcessHq.GroupInfo.mszGroupID.equals("zxg"))
                {
                    return bIsWDZxg;
                }
            }
            bIsWDZxg = true;
        }
        return bIsWDZxg;
    }
}
