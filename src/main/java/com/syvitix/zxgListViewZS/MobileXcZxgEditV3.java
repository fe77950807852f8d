/*
 * Builds and runs an editing screen for a list of entries: a drag-and-drop list, a header row and
 * a bottom action bar whose layout is chosen by configuration. SetZxgInfo loads entries from JSON
 * into mListZxg and mMapZxginfo and fills mListMapping, which maps each visible position to an
 * index in mListZxg. Drags, removals and move-to-top only rewrite that mapping, so mListZxg keeps
 * its load order. Choosing is tracked by each entry's mChoosed flag together with
 * mChoosedZxginfoList and mClickRemovedList. GetResult and IsZxgEdited read the final order back
 * through the mapping, and SetZxgData only fills names for keys that SetZxgInfo has already
 * loaded.
 */
package com.syvitix.zxgListViewZS;

import android.app.Dialog;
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
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.DialogView.AddToGroupDialogZs;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Not a View itself. The host takes the root view from GetShowView and wires callbacks through
 * setOnClickAddZxgListener and SetOemViewListener. mAdapter stays null until the first SetZxgInfo
 * call, and the public methods check for this before reading it.
 */
public class MobileXcZxgEditV3 {
	/**
	 * Header icon that toggles choose-all. It is hidden unless the bottom mode is 1, but
	 * RealDeleteSelected, QrscSelZxg, SetZxgInfo and the row click handlers still update its
	 * drawable in every mode.
	 */
	private ImageView mClick_remove;
	
	/**
	 * The colour defaults below are overwritten by LoadXtColorSet during construction, so they
	 * only hold until the constructor's second call.
	 */
	private int mBkgColor = Color.WHITE;
	private int mFgxColor = Color.rgb(241, 241, 241);
	private int mGpdmColor = Color.rgb(255, 113, 114);
	private int mGpmcColor = Color.BLACK;
	private int mHeadTxtColor = Color.BLACK;
	private int mHeadBackColor = Color.WHITE;

	/**
	 * Both are created only when mADDZSZXGMODE is 1. Every access to mZxgNullAddView in this class
	 * sits behind the same check.
	 */
	private RelativeLayout.LayoutParams mlp_addView;	
	private View mZxgNullAddView;
	
	/**
	 * Read from configuration in initConfig. A value of 1 puts an add-entry strip under the header
	 * and under the last row; 0 hides the per-row strip and its divider.
	 */
	private int mADDZSZXGMODE;

	private LinearLayout mAddLayout;
	
	// 自选股列表控件
	private DragSortListView mDslv;
	private TdxZsZxgEditAdapter mAdapter;
	private LinearLayout mBottomLayout;
	private LinearLayout mBottomLayoutContent;
	private tdxTextView mSecondOption;
	private tdxTextView mThirdOption;
	private RelativeLayout mLayout;
	private int ID_CHECK = 0x00000010;
	private tdxImageView mChooseAllImg;
	private tdxTextView mChooseAll;

	private int mZXnullTxtColor;
	private float mFont_zxgHeight;
	private float mFont_zxgZqdm;
	private float mFont_zxgZqmc;
	/**
	 * Font info used as a pixel left margin for the choose-all icon, converted through
	 * GetFontSize1080.
	 */
	private tdxSizeSetV2.tdxFontInfo mLeftMargin;

	/**
	 * Set by onClickChooseAllUp, or by a row click once every remaining entry is chosen. Cleared
	 * whenever a single row is unchosen or a new list is loaded.
	 */
	private boolean mbAllChoosed = false;
	/**
	 * Entries in load order. An index into this list is what mListMapping stores, so edits never
	 * reorder or shrink it; only SetZxgInfo clears and refills it.
	 */
	private ArrayList<ZxgEditInfo> mListZxg;
	/**
	 * Keyed by GetHashKey. If two loaded entries have the same key, the later one replaces the
	 * earlier in the map, and both list slots then resolve to that one object.
	 */
	private HashMap<String, MobileXcZxgEditV3.ZxgEditInfo> mMapZxginfo;
	/**
	 * Chosen entries in the order they were clicked, not the on-screen order. Cleared on load,
	 * after a delete and when choose-all is turned off.
	 */
	private ArrayList<ZxgEditInfo> mChoosedZxginfoList;
	/**
	 * Entries removed since the last load. The visible count is derived as mMapZxginfo.size()
	 * minus this list's size, and onNoZxgView empties it once nothing is left.
	 */
	private ArrayList<ZxgEditInfo> mClickRemovedList;
	/**
	 * Scratch list of visible positions passed to the adapter's remove. Every caller clears it
	 * after use so positions never carry over between removals.
	 */
	private ArrayList<Integer> mRecordCursorPositions = new ArrayList<Integer>();
	private final Map<Integer, ImageView> mImageMap;

	private Dialog mEditWebDialog;
	private Context mContext;
	private float mHeadIconMargin;
	/**
	 * Visible position to mListZxg index, with keys kept dense from 0 to size-1. getCount returns
	 * its size, so a removed row vanishes even though the cursor still holds it.
	 */
	private SparseIntArray mListMapping = new SparseIntArray();
	/**
	 * When null, the OEM branches in deleteSelected and the third bottom button do nothing.
	 */
	protected UIViewBase.tdxViewOemListener mOemListener = null;

	/**
	 * The default 45 is replaced in LoadXtFontAndEdgeSet. The header height and the top add view's
	 * margin pass it through GetValueByVRate.
	 */
	private float mFont_HeadHeight = 45;

	/**
	 * Both are stored already scaled by GetValueByVRate, unlike most size fields, which are scaled
	 * at each use.
	 */
	private int mZxgEditCheckLR;
	private int mZxgEditCheckUD;
	private String mStrCfgSecondTxt;
	private String mStrCfgThirdTxt;
	private static final int ID_CHOOSE = 0x00000101;
	private static final int ID_CHOOSEALL = 0x00000102;
	private static final int ID_CANCELALL = 0x00000103;
	private int mBottomBarBackColor = Color.WHITE;
	private int mBottomBarTxtColor = Color.BLACK;
	private int mBottomBarTxtColor2 = Color.WHITE;
	private int mBottomBarBtnBackColor = Color.GRAY;
	private int mBottomBarBtnBackColor_Sel = Color.RED;
	private float mBottomHeight;
	private float mFont_Zqdm;
	private float mAddZXGIcon;
	private float mAddZxgHeight;
	private float mAddZXGSize;
	private float mIconMargin;
	/**
	 * Unscaled; each icon's layout params pass it through GetValueByVRate.
	 */
	private float mIconSize = 40;
	private tdxSizeSetV2.tdxFontInfo mBottomBarFont;
	private int mDslvDivideColor;
	/**
	 * Chooses which dialog CopyZxg opens: 0 selects AddToGroupDialog, any other value selects
	 * AddToGroupDialogZs.
	 */
	private int mZXGGROUPWEB;
	private OnClickAddZxgListener mOnClickAddZxgListener;
	private OnResetListener mOnResetListener;

	/**
	 * Order matters here. Configuration, colours and sizes must load before any view is built,
	 * because initHeadView and initBottomView read those fields. The list itself starts empty and
	 * gets no adapter until SetZxgInfo runs.
	 */
	public MobileXcZxgEditV3(Context context) {
		mContext = context;
	
		initConfig();
		
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		
		mListZxg = new ArrayList<ZxgEditInfo>();
		mMapZxginfo = new HashMap<String, ZxgEditInfo>();
		mChoosedZxginfoList = new ArrayList<ZxgEditInfo>();
		mClickRemovedList = new ArrayList<ZxgEditInfo>();
		mImageMap = new HashMap<Integer, ImageView>();
		
		LayoutInflater flater = LayoutInflater.from(context);
		mLayout = (RelativeLayout) flater.inflate(
				tdxResourceUtil.getLayoutId(mContext, "cursor_main4"), null);
		
		// These final fields must be assigned before initHeadView and initBottomView below, since
		// both branch on mZXGEDITBOTTOMMODE.
		mZXGEDITBOTTOMMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGEDITBOTTOMMODE", 0);
		mZXGDELALERTWEB = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGDELALERTWEB", 0);
		
		mBottomLayoutContent = (LinearLayout) mLayout.findViewById(tdxResourceUtil.getId(mContext, "bottom"));
		
		View view_top = mLayout.findViewById(tdxResourceUtil.getId(mContext, "view_top"));
		View view1 = mLayout.findViewById(tdxResourceUtil.getId(mContext, "view1"));

		view1.setBackgroundColor(mFgxColor);
		// mTopDivideColor is one of the fields that LoadXtColorSet filled a few lines earlier.
		view_top.setBackgroundColor(mTopDivideColor);
		// 自选股listview控件
		mDslv = (DragSortListView) mLayout.findViewById(android.R.id.list);
		mDslv.setDivider(new ColorDrawable(tdxColorSetV2.getInstance()
				.GetGridColor("DslvDivideColor")));
		mDslv.setDividerHeight(1);
		mDslv.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor(
				"BackColor"));
		mDslv.setFadingEdgeLength(0);
		// which is a visible position. It is translated through the current mapping to an mListZxg
		// index, so the right entry is marked removed and dropped from the chosen list, and the
		// button labels follow the new chosen count. adapter.remove then closes the gap in the
		// mapping. SetZxgInfo replaces this listener with one that also calls onNoZxgView.
		mDslv.setRemoveListener(new DragSortListView.RemoveListener() {
			@Override
			public void remove(int which) {
				mRecordCursorPositions.add(which);
				ArrayList<Integer> list = mAdapter.getCursorPositions();
				// An empty mapping means no rows are shown, so the adapter removal below runs
				// without touching any entry.
				if (list.size() == 0) {
				} else {
					int nRealPos = list.get(which);
					mClickRemovedList.add(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
					if (mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()).mChoosed) {
						mChoosedZxginfoList.remove(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
						if (mChoosedZxginfoList.size() == 0) {
							setNoChoosedText();
						} else {
							setChoosedText();
						}
					}
				}
				mAdapter.remove(mRecordCursorPositions);
				mRecordCursorPositions.clear();
			}
		});

		// Reorders by rewriting mListMapping only. Example: mapping [0,1,2,3], drop from 3 to 1.
		// cursorFrom is 3, position 3 takes 2's value, position 2 takes 1's value, then position 1
		// takes 3, giving [0,3,1,2]. The two-argument get falls back to the position itself when a
		// key is missing.
		mDslv.setDropListener(new DragSortListView.DropListener() {
			@Override
			public void drop(int from, int to) {
				if (from != to) {
					int cursorFrom = mListMapping.get(from, from);
					if (from > to) {
						// when drag from a larger position to a lower position
						// , we shift the items inside in order to make the
						// mapping right.
						for (int i = from; i > to; i--)
							mListMapping.put(i, mListMapping.get(i - 1, i - 1));
					} else {
						// Dragging downward shifts the other way. Example: [0,1,2], from 0 to 2.
						// Positions 0 and 1 take their successors' values, then position 2 takes
						// 0, giving [1,2,0].
						for (int i = from; i < to; i++)
							mListMapping.put(i, mListMapping.get(i + 1, i + 1));
					}
					mListMapping.put(to, cursorFrom);
					mAdapter.notifyDataSetChanged();
				}

			}
		});
		
		// 初始化HeadView
		initHeadView();
		
		// In mode 1 the add-entry view is laid over the list. Its top margin is the scaled header
		// height plus 8 scaled units, which places it just under the header.
		if(mADDZSZXGMODE == 1){
			mlp_addView = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mZxgNullAddView = initNoZxgView();
			zxgEditAddMargin = tdxAppFuncs.getInstance().GetValueByVRate(mFont_HeadHeight) + tdxAppFuncs.getInstance().GetValueByVRate(8);
			mlp_addView.setMargins(0,zxgEditAddMargin, 0,0);
			mLayout.addView(mZxgNullAddView, mlp_addView);
		}
		
		// 底部操作栏
		RelativeLayout.LayoutParams lp_bottom = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mBottomHeight));
		lp_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mBottomLayoutContent.setBackgroundColor(mBottomBarBtnBackColor);
		mBottomLayoutContent.addView(initBottomView(), lp_bottom);
	}
	
	private int zxgEditAddMargin;
	private final int mZXGEDITBOTTOMMODE;
	private final int mZXGDELALERTWEB;
	private String mGroupId;
	private int mIntCfgMode;
	private int mTopDivideColor;
	private MobileZXGEditWebDialog mMobileZXGEditWebDialog;
	
	/**
	 * The two label defaults also drive behaviour. The bottom buttons and setChoosedText decide
	 * between copy and delete by checking whether these strings contain "复制" or "删除".
	 */
	private void initConfig(){
		mIntCfgMode = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGEDITVIEWMODE", 0);
		
		mStrCfgSecondTxt = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGEDIT_SECONDTXT", "复制");
		mStrCfgThirdTxt = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGEDIT_THIRDTXT", "删除");
		mZXGGROUPWEB = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGGROUPWEB", 0);
		
		mADDZSZXGMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ADDZSZXGMODE", 0);	
	}

	/**
	 * Every value comes from the shared tdxColorSetV2 instance by key, replacing the field
	 * defaults. mBackColor and mAddZxgTxtColor are declared near the end of the class.
	 */
	protected void LoadXtColorSet() {
		mBkgColor = tdxColorSetV2.getInstance().GetGridColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetGridColor("DivideColor");
		mGpdmColor = tdxColorSetV2.getInstance().GetGridColor("CodeColor");
		mGpmcColor = tdxColorSetV2.getInstance().GetGridColor("NameColor");
		mHeadTxtColor = tdxColorSetV2.getInstance()
				.GetGridHeadColor("TxtColor");
		mHeadBackColor = tdxColorSetV2.getInstance().GetGridHeadColor(
				"BackColor");
		mTopDivideColor = tdxColorSetV2.getInstance().GetGridHeadColor("TopDivideColor");
		mZXnullTxtColor = tdxColorSetV2.getInstance()
				.GetZXNullColor("TxtColor");
		mBottomBarBackColor = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("BackColor");
		mBottomBarTxtColor = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("TxtColor");
		mBottomBarTxtColor2 = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("TxtColor2");
		mBottomBarBtnBackColor = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("BtnBackColor");
		mBottomBarBtnBackColor_Sel = tdxColorSetV2.getInstance().GetZxgEditBottomBarColor("BtnBackColor_Sel");
		mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
		mDslvDivideColor = tdxColorSetV2.getInstance()
				.GetGridColor("DslvDivideColor");
		mAddZxgTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("AddZxgTxtColor");
	}

	/**
	 * Only the check margins are scaled here. The other sizes are kept raw and scaled where they
	 * are applied.
	 */
	protected void LoadXtFontAndEdgeSet() {
		mBottomHeight = tdxSizeSetV2.getInstance().GetZxgEditBottomBarEdge("Height");
		mZxgEditCheckLR = tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGEditCheckLR"));
		mZxgEditCheckUD = tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGEditCheckUD"));
		mBottomBarFont = tdxSizeSetV2.getInstance().GetZxgEditBottomBarFontInfo("Font");
		mLeftMargin = tdxSizeSetV2.getInstance().GetZxgEditBottomBarFontInfo("LeftMargin");
		// This value, read with the FONT_ZSZXGEDIT_Zqmc key, is the base that getView scales down
		// for long names.
		mfZqdmTxtSize = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqmc");
		mFont_zxgZqmc = tdxSizeSetV2.getInstance().GetZXGEdit("McFont");
		mIconSize = tdxSizeSetV2.getInstance().GetZXGEdit("IconSize");
		mFont_zxgZqdm = tdxSizeSetV2.getInstance().GetZXGEdit("DmFont");
		mFont_zxgHeight = tdxSizeSetV2.getInstance().GetZXGEdit("Height");
		mFont_HeadHeight = tdxSizeSetV2.getInstance().GetZXGEdit("HeadHeight");
		mHeadIconMargin = tdxSizeSetV2.getInstance().GetZXGEdit("HeadIconMargin");
		mIconMargin = tdxSizeSetV2.getInstance().GetZXGEdit("IconMargin");
		mFont_Zqdm = tdxAppFuncs.getInstance().GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqdm");
		mAddZXGSize = tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGSize");
		mAddZXGIcon = tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGIcon");
		mAddZxgHeight = tdxSizeSetV2.getInstance().GetZXNullEdge("AddZxgHeight");
	}

	/**
	 * Sizes the header row to the scaled head height and places it below view_top. The inflated
	 * layout must provide head, click_remove, zqmc, zd, px, view_line and ll_click_remove.
	 * mClick_remove is wired to the same choose-all toggle as the bottom bar.
	 */
	private void initHeadView() {
		//列表头
		LinearLayout Ly_Head = (LinearLayout) mLayout.findViewById(tdxResourceUtil.getId(mContext, "head"));
		Ly_Head.setBackgroundColor(mHeadBackColor);
		RelativeLayout.LayoutParams Lp_head = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				tdxAppFuncs.getInstance().GetValueByVRate(mFont_HeadHeight));
		Lp_head.addRule(RelativeLayout.BELOW,tdxResourceUtil.getId(mContext, "view_top"));
		Ly_Head.setLayoutParams(Lp_head);
	
		mClick_remove = (ImageView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));//全选删除按钮
		
		TextView nameText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));//股票名称
		TextView zdText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "zd"));//置顶
		TextView pxText = (TextView) mLayout.findViewById(tdxResourceUtil.getId(mContext, "px"));//排序
		View view_line = mLayout.findViewById(tdxResourceUtil.getId(mContext, "view_line"));
		TextView chooseText = new TextView(mContext);
		
		LinearLayout ll_click_remove = (LinearLayout)mLayout.findViewById(tdxResourceUtil.getId(mContext,"ll_click_remove"));
		LinearLayout.LayoutParams lp_layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// These weights split the header width with its other children. The row layout in getView
		// gives the matching column weight 1.15.
		lp_layout.weight = (float) 1.05;
		lp_layout.setMargins(mZxgEditCheckLR, 0, 0, 0);
		ll_click_remove.setLayoutParams(lp_layout);
		
		LinearLayout.LayoutParams nameText_LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		nameText_LP.weight = (float) 0.9;
		nameText_LP.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(8), 0, 0, 0);
		nameText.setLayoutParams(nameText_LP);
		
		chooseText.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_choose = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_choose.weight = (float) 1;
		
		// In mode 0 an empty, weight-1 TextView is inserted as the third header child. This needs
		// the header to already hold at least two children.
		if(mIntCfgMode == 0){
			Ly_Head.addView(chooseText, 2, lp_choose);	
		}
		
		if(mZXGEDITBOTTOMMODE != 1){
			mClick_remove.setVisibility(View.GONE);//列表头删除图标隐藏
		}
		mClick_remove.setImageDrawable(tdxAppFuncs.getInstance()
				.GetResDrawable("zxg_unsel"));	
		mClick_remove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickChooseAllUp();
			}
		});
	
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mIconSize), tdxAppFuncs.getInstance().GetValueByVRate(mIconSize));
		mClick_remove.setLayoutParams(lp_img);
		mClick_remove.setBackgroundColor(mHeadBackColor);	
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
	 * Same toggle as onClickChooseAllUp, but it only updates mChooseAllImg and uses the
	 * radio-button drawables. It also skips the empty-list check.
	 */
	private void onClickChooseAll() {
		for (ZxgEditInfo zxgInfo : mListZxg) {
			ZxgEditInfo theZxgInfo = mMapZxginfo.get(zxgInfo.GetHashKey());
			if (mbAllChoosed) {
				theZxgInfo.mChoosed = false;
			} else {
				theZxgInfo.mChoosed = true;
				if (!mChoosedZxginfoList.contains(theZxgInfo)
						&& !mClickRemovedList.contains(theZxgInfo)) {
					mChoosedZxginfoList.add(theZxgInfo);
				}
			}
		}
		if (mbAllChoosed) {
			mbAllChoosed = false;
			mChoosedZxginfoList.clear();
			mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance()
					.GetResDrawable("radiobtn_uncheck"));
			setNoChoosedText();	
		} else {
			mbAllChoosed = true;
			mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance()
					.GetResDrawable("radiobtn_check"));
			setChoosedText();
	
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns at once when no rows are shown. Turning choice on sets mChoosed on every loaded
	 * entry, but adds to mChoosedZxginfoList only those not already there and not removed, so
	 * removed entries never count. Turning it off clears every flag and the list. Both choose-all
	 * icons and the button labels follow, and the list is redrawn.
	 */
	private void onClickChooseAllUp() {
		if(mAdapter == null || mAdapter.getCount() <=0)
			return;
			for (ZxgEditInfo zxgInfo : mListZxg) {
				ZxgEditInfo theZxgInfo = mMapZxginfo.get(zxgInfo.GetHashKey());
				if (mbAllChoosed) {
					theZxgInfo.mChoosed = false;
				} else {
					theZxgInfo.mChoosed = true;
					if (!mChoosedZxginfoList.contains(theZxgInfo)
							&& !mClickRemovedList.contains(theZxgInfo)) {
						mChoosedZxginfoList.add(theZxgInfo);
					}
				}
			}
			if (mbAllChoosed) {
				mbAllChoosed = false;
				mChoosedZxginfoList.clear();
				mClick_remove.setImageDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("zxg_unsel"));
				mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("zxg_unsel"));
				setNoChoosedText();
			} else {
				mbAllChoosed = true;
				mClick_remove.setImageDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("zxg_sel"));
				mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("zxg_sel"));
				setChoosedText();
			}
			mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds one of three bars. Mode 0 has choose-all, copy and delete with fixed labels. Mode 1
	 * has a delete half and a copy half using the configured labels, split by a thin divider. Mode
	 * 2 has only choose-all and delete. mChooseAllImg is created in all three modes, which lets
	 * other code set its drawable without a null check.
	 */
	private View initBottomView() {
		if (mZXGEDITBOTTOMMODE == 0) {
			mBottomLayout = new LinearLayout(mContext);
			mBottomLayout.setBackgroundColor(mBottomBarBackColor);
			mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			mChooseAllImg = new tdxImageView(mContext);
			mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
			mChooseAllImg.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
						onClickChooseAllUp();
				}
			});
			
			mChooseAll = new tdxTextView(mContext, 1);
			mChooseAll.setText("全选");
			mChooseAll.setTextSize(tdxAppFuncs.getInstance()
					.GetFontSize1080(mBottomBarFont));
			mChooseAll.setTextColor(mBottomBarTxtColor);
			mChooseAll.SetCommboxFlag(true);
			mChooseAll.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			mChooseAll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						onClickChooseAllUp();
				}
			});
	
			mSecondOption = new tdxTextView(mContext, 1);
			mSecondOption.setGravity(Gravity.CENTER);
			mSecondOption.setText("复制");
			mSecondOption.setTextSize(tdxAppFuncs.getInstance()
					.GetFontSize1080(mBottomBarFont));
			mSecondOption.setTextColor(mBottomBarTxtColor);
			mSecondOption.SetCommboxFlag(true);
			mSecondOption.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						CopyZxg();
				}
			});
	
			mThirdOption = new tdxTextView(mContext, 1);
			mThirdOption.setGravity(Gravity.CENTER);
			mThirdOption.setText("删除");
			mThirdOption.setTextSize(tdxAppFuncs.getInstance()
					.GetFontSize1080(mBottomBarFont));
			mThirdOption.setTextColor(mBottomBarTxtColor);
			mThirdOption.SetCommboxFlag(true);
			mThirdOption.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						deleteSelected();
				}
			});
			LinearLayout.LayoutParams lp_optionSecond = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp_optionSecond.gravity = Gravity.CENTER;
			lp_optionSecond.weight = 1;
	
			LinearLayout.LayoutParams lp_optionThird = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp_optionThird.gravity = Gravity.CENTER;
			lp_optionThird.weight = 1;
			
			LinearLayout.LayoutParams lp_ChooseAllImage = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(mIconSize),
					tdxAppFuncs.getInstance().GetValueByVRate(mIconSize));
	
			LinearLayout.LayoutParams lp_ChooseAll = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	
			LinearLayout mCheckLayout = new LinearLayout(mContext);
			mCheckLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lp_mCheckLayout = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp_mCheckLayout.weight = 1;
	
			// The left margin is the pixel value GetFontSize1080 derives from mLeftMargin,
			// truncated to int.
			lp_ChooseAllImage.setMargins((int)tdxAppFuncs.getInstance().GetFontSize1080(mLeftMargin), 0, 0, 0);
			mCheckLayout.addView(mChooseAllImg, lp_ChooseAllImage);
			mCheckLayout.addView(mChooseAll, lp_ChooseAll);
			mCheckLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	
			mBottomLayout.setGravity(Gravity.CENTER);
			mBottomLayout.addView(mCheckLayout, lp_mCheckLayout);
			mBottomLayout.addView(mSecondOption, lp_optionSecond);
			mBottomLayout.addView(mThirdOption, lp_optionThird);
			// The 10 scaled units of left padding apply to the whole bar, on top of the icon's own
			// margin.
			mBottomLayout.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0,
					0, 0);
		} else if (mZXGEDITBOTTOMMODE == 1) {
			mBottomLayout = new LinearLayout(mContext);
			mBottomLayout.setBackgroundColor(mBottomBarBackColor);
			mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			LinearLayout leftLayout = new LinearLayout(mContext);
			leftLayout.setOrientation(LinearLayout.HORIZONTAL);
			leftLayout.setGravity(Gravity.CENTER);
			
			// Each half gets weight 1 through LL_bottom, so the two halves share the width equally
			// on either side of the divider.
			LinearLayout RighttLayout = new LinearLayout(mContext);
			RighttLayout.setOrientation(LinearLayout.HORIZONTAL);
			RighttLayout.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams LL_bottom = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			LL_bottom.gravity = Gravity.CENTER;
			LL_bottom.weight = 1;
			
			mChooseAllImg = new tdxImageView(mContext);
			mSecondOption = new tdxTextView(mContext, 1);
			mSecondOption.setText(mStrCfgSecondTxt);
			mSecondOption.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mBottomBarFont));
			mSecondOption.setTextColor(mBottomBarTxtColor);
			mSecondOption.SetCommboxFlag(true);
			mSecondOption.setGravity(Gravity.CENTER);
			mSecondOption.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
						// Behaviour follows the configured label. Text containing "复制" copies,
						// otherwise text containing "删除" deletes, and any other text does nothing.
						// A label containing both strings copies.
						if(mStrCfgSecondTxt.contains("复制")){	
							CopyZxg();
						}else if(mStrCfgSecondTxt.contains("删除")){
							deleteSelected();
						}else
							return;
				}
			});
	
			// The third button exists only when its label is non-empty; otherwise the left half
			// shows just the delete icon. A label containing "删除" deletes. Any other label sends a
			// ZXGEDITZDYBTNCLICK message carrying that label to the OEM listener, if one is set.
			if(mStrCfgThirdTxt !=null && !mStrCfgThirdTxt.isEmpty()){
				mThirdOption = new tdxTextView(mContext, 1);
				mThirdOption.setText(mStrCfgThirdTxt);
				mThirdOption.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mBottomBarFont));
				mThirdOption.setTextColor(mBottomBarTxtColor);
				mThirdOption.SetCommboxFlag(true);
				mThirdOption.setGravity(Gravity.CENTER);
				mThirdOption.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
							if(mStrCfgThirdTxt.contains("删除")){
								deleteSelected();
							}else if(mOemListener != null){
								tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ZXGEDITZDYBTNCLICK");
								theCallBackMsg.SetParam(mStrCfgThirdTxt);
								mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
							}
					}
				});
			}
			
			LinearLayout.LayoutParams lp_optionSecond = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			lp_optionSecond.gravity = Gravity.CENTER;
	
			LinearLayout.LayoutParams lp_optionThird = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			lp_optionThird.gravity = Gravity.CENTER;
			
			LinearLayout.LayoutParams lp_image = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(20),
					LayoutParams.FILL_PARENT);
			lp_image.gravity = Gravity.CENTER;
			ImageView ImageDel = new ImageView(mContext);
			ImageDel.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgEditBottomDel"));
			
			ImageView ImageCopy = new ImageView(mContext);
			ImageCopy.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZxgEditBpttomCopy"));
			
			leftLayout.setBackgroundColor(mBottomBarBtnBackColor);
			leftLayout.addView(ImageDel,lp_image);
			if (mThirdOption != null)
				leftLayout.addView(mThirdOption,lp_optionThird);
			
			RighttLayout.setBackgroundColor(mBottomBarBtnBackColor);
			RighttLayout.addView(ImageCopy, lp_image);
			RighttLayout.addView(mSecondOption, lp_optionSecond);
			
			View view = new View(mContext);
			view.setBackgroundColor(mFgxColor);
			
			// The divider width is 0.5 passed through GetValueByVRate.
			LinearLayout.LayoutParams lp_view = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(0.5f),LayoutParams.FILL_PARENT);
			mBottomLayout.addView(leftLayout, LL_bottom);
			mBottomLayout.addView(view, lp_view);
			mBottomLayout.addView(RighttLayout, LL_bottom);
		}else if(mZXGEDITBOTTOMMODE == 2){
			mBottomLayout = new LinearLayout(mContext);
			mBottomLayout.setBackgroundColor(mBottomBarBackColor);
			mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			mChooseAllImg = new tdxImageView(mContext);
			mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
			mChooseAllImg.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					onClickChooseAllUp();
				}
			});
			
			mChooseAll = new tdxTextView(mContext, 1);
			mChooseAll.setText("全选");
			mChooseAll.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mBottomBarFont));
			mChooseAll.setTextColor(mBottomBarTxtColor);
			mChooseAll.SetCommboxFlag(true);
			mChooseAll.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			mChooseAll.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					onClickChooseAllUp();
				}
			});
			
			// Created but never labelled or added to the bar. It exists so setNoChoosedText and
			// setChoosedText can dereference mSecondOption in this mode too.
			mSecondOption = new tdxTextView(mContext, 1);
	
			mThirdOption = new tdxTextView(mContext, 1);
			mThirdOption.setGravity(Gravity.CENTER);
			mThirdOption.setText("删除");
			mThirdOption.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mBottomBarFont));
			mThirdOption.setTextColor(mBottomBarTxtColor);
			mThirdOption.SetCommboxFlag(true);
			// In this mode the delete button gets a fixed gray background instead of a configured
			// colour.
			mThirdOption.setBackgroundColor(Color.GRAY);
			mThirdOption.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					deleteSelected();
				}
			});
	
			LinearLayout.LayoutParams lp_optionThird = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp_optionThird.gravity = Gravity.CENTER;
			lp_optionThird.weight = 1;
			
			LinearLayout.LayoutParams lp_ChooseAllImage = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(mIconSize),
					tdxAppFuncs.getInstance().GetValueByVRate(mIconSize));
	
			LinearLayout.LayoutParams lp_ChooseAll = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	
			LinearLayout mCheckLayout = new LinearLayout(mContext);
			mCheckLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lp_mCheckLayout = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp_mCheckLayout.weight = 1;
	
			lp_ChooseAllImage.setMargins((int)tdxAppFuncs.getInstance().GetFontSize1080(mLeftMargin), 0, 0, 0);
			mCheckLayout.addView(mChooseAllImg, lp_ChooseAllImage);
			mCheckLayout.addView(mChooseAll, lp_ChooseAll);
			mCheckLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	
			mBottomLayout.setGravity(Gravity.CENTER);
			mBottomLayout.addView(mCheckLayout, lp_mCheckLayout);
			mBottomLayout.addView(mThirdOption, lp_optionThird);
			mBottomLayout.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0,
					0, 0);
		}

		return mBottomLayout;
	}
	
	/**
	 * Collects the chosen entries in on-screen order and shows a toast when there are none. Each
	 * entry becomes a [nSetCode, szZqdm] pair, for example [[0,"000001"]], which is passed to the
	 * group dialog picked by mZXGGROUPWEB. A null entry stops the loop, so only the pairs before
	 * it are sent.
	 */
	private void CopyZxg() {
		ArrayList<ZxgEditInfo> chooseList = GetChooseArrList();
		if(chooseList == null || chooseList.size() < 1){
			tdxAppFuncs.getInstance().ToastTs("请选择要复制的股票");			
			return;
		}
		
		JSONArray jsZxgArr = new JSONArray();
		for(int i = 0; i< chooseList.size(); i++){
			ZxgEditInfo tempInfo = chooseList.get(i);
			if(tempInfo == null)
				break;
	
			JSONArray jsTemp = new JSONArray();
			try {
				jsTemp.put(tempInfo.nSetCode);
				jsTemp.put(tempInfo.szZqdm);		
				jsZxgArr.put(jsTemp);	
			} catch (Exception e) {
			}
	
		}

		if(mZXGGROUPWEB == 0){
			AddToGroupDialog addToGroup=new AddToGroupDialog(mContext);			
			addToGroup.SetZxgJsArr(jsZxgArr);
			addToGroup.showDialog();
		}else{
			AddToGroupDialogZs addToGroup=new AddToGroupDialogZs(mContext);
			// The "fzfz" argument is passed only to AddToGroupDialogZs, before the entries are set
			// and the dialog is shown.
			addToGroup.setChangeGroup("fzfz");
			addToGroup.SetZxgJsArr(jsZxgArr);
			addToGroup.showDialog();
		}
	}
	
	/**
	 * Walks the current visible order through the mapping, so removed rows are skipped and drags
	 * are reflected. The result can differ in order from mChoosedZxginfoList, which keeps click
	 * order. This must not run before SetZxgInfo, because it reads mAdapter without a null check.
	 */
	private ArrayList<ZxgEditInfo> GetChooseArrList() {
		ArrayList<Integer> list = mAdapter.getCursorPositions();
		int nReusltNum = list.size();
		ArrayList<ZxgEditInfo> chooseList = new ArrayList<ZxgEditInfo>(0);
		for (int i = 0; i < nReusltNum; i++) {
			int nRealNo = list.get(i);
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nRealNo);
			ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
			if (theZxgInfo.mChoosed) {
				chooseList.add(theZxgInfo);
			}
		}
		return chooseList;
	}
	/**
	 * Returns the same inflated root on every call. The host adds it to its own hierarchy.
	 */
	public View GetShowView() {
		return mLayout;
	}

	/**
     * 设置自选股数组
     * @param nNum 自选股个数（未使用）
     * @param szJson 自选股数组
     *            json字符串如：　[[0,"000001","平安银行"]]，第一位：市场代码，第二位：股票代码 第三位:股票名字。
     * @return void
     */
	public void SetZxgInfo(int nNum, String szJson) {
		// An empty array is ignored when entries are already loaded, so it cannot clear a filled
		// list. Otherwise all choice, removal and mapping state is reset before parsing. If
		// parsing fails part way, the entries parsed so far remain and no new adapter is attached.
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			if (nZxgNum == 0 && mListZxg.size() != 0) {
				return;
			}
			mListZxg.clear();
			mMapZxginfo.clear();
			mClickRemovedList.clear();
			mbAllChoosed = false;
			mChoosedZxginfoList.clear();
			
			// The top add view starts visible. getView hides it again as soon as any row is drawn.
			if(mADDZSZXGMODE ==1)
			mZxgNullAddView.setVisibility(View.VISIBLE);
			if(mClick_remove != null)
			mClick_remove.setImageDrawable(tdxAppFuncs.getInstance()
					.GetResDrawable("zxg_unsel"));
			if(mThirdOption != null)
			mThirdOption.setTextColor(mBottomBarTxtColor);
			mListMapping.clear();
			// The 12 is only an initial capacity. Each entry adds one row whose _id and RowNo both
			// come from its load index.
			MatrixCursor mCursor = new MatrixCursor(new String[] { "_id",
					"RowNo" }, 12);
			for (int i = 0; i < nZxgNum; i++) {
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgEditInfo aZxgInfo = new ZxgEditInfo();
				aZxgInfo.nNo = i;
				aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				mListZxg.add(aZxgInfo);
				mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
				mCursor.newRow().add(i).add("" + i);
				// Identity mapping: visible position i shows mListZxg index i until a drag or
				// removal rewrites it.
				mListMapping.put(i, i);
			}
			String[] cols = new String[] { "RowNo" };
			int[] ids = new int[] { tdxResourceUtil.getId(mContext,"linearCont") };
			// The adapter is built with a null cursor and given mCursor through changeCursor. The
			// RowNo column is bound to the linearCont view.
			mAdapter = new TdxZsZxgEditAdapter(mContext,
					tdxResourceUtil.getLayoutId(mContext,"list_item_zszxgedit3"),
					null, cols, ids,
					0);
			mAdapter.changeCursor(mCursor);
			mDslv.setAdapter(mAdapter);
			// Replaces the listener set in the constructor with one that also calls onNoZxgView,
			// so removing the last row by swipe switches to the empty view.
			mDslv.setRemoveListener(new DragSortListView.RemoveListener() {
				@Override
				public void remove(int which) {
					mRecordCursorPositions.add(which);
					ArrayList<Integer> list = mAdapter.getCursorPositions();
					if (list.size() == 0) {
					} else {
						int nRealPos = list.get(which);
						mClickRemovedList.add(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
						if (mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()).mChoosed) {
							mChoosedZxginfoList.remove(mMapZxginfo.get(mListZxg.get(nRealPos).GetHashKey()));
							if (mChoosedZxginfoList.size() == 0) {
								setNoChoosedText();
							} else {
								setChoosedText();
							}
							
						}
					}
					mAdapter.remove(mRecordCursorPositions);
					mRecordCursorPositions.clear();
					onNoZxgView();
				}
			});

			// Same mapping shift as the constructor's drop listener. It is re-registered together
			// with the new adapter.
			mDslv.setDropListener(new DragSortListView.DropListener() {
				@Override
				public void drop(int from, int to) {
					if (from != to) {
						int cursorFrom = mListMapping.get(from, from);
						if (from > to) {
							// when drag from a larger position to a lower
							// position
							// , we shift the items inside in order to make the
							// mapping right.
							for (int i = from; i > to; i--)
								mListMapping.put(i, mListMapping.get(i - 1, i - 1));
						} else {
							for (int i = from; i < to; i++)
								mListMapping.put(i, mListMapping.get(i + 1, i + 1));
						}

						mListMapping.put(to, cursorFrom);
						mAdapter.notifyDataSetChanged();
					}
				}
			});
			mAdapter.notifyDataSetChanged();
			// Shows the empty view right away when the array held no entries.
			onNoZxgView();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
     * 设置自选股对应的股票名称
     * 
     * @param nNum 自选股个数（未使用）
     * @param szJson  自选股数组
     *        json字符串如： [[0,"000001","平安银行"]]
     * @return void
     */
	public void SetZxgData(int nNum, String szJson) {
		// Matches each [code, zqdm, name] triple to a loaded entry by key and copies in the name.
		// Keys that are not loaded are ignored, so this only has an effect after SetZxgInfo.
		// Redraws and resets the bottom choose-all icon, without changing any choice flags.
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			for (int i = nZxgNum - 1; i >= 0; i--) {
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgEditInfo tmpZxgInfo = new ZxgEditInfo();
				tmpZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				tmpZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
				if (theZxgInfo != null) {
					theZxgInfo.szZqmc = theZxgInfoArray.getString(2);
				}
			}
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
				mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("zxg_unsel"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
     * 判断自选股是否编辑过
     * @return boolean
     */
	public boolean IsZxgEdited() {
		// Reports a change when rows were removed, because the count differs, or when any visible
		// position maps to something other than its own index. Example: [0,2,1] returns true at
		// i=1. Dragging a row back to its start position restores the identity mapping and returns
		// false.
		if (mAdapter == null)
			return false;
		ArrayList<Integer> list = mAdapter.getCursorPositions();
		int nReusltNum = list.size();
		int nInitNum = mListZxg.size();
		if (nInitNum != nReusltNum)
			return true;
		else {
			for (int i = 0; i < nReusltNum; i++) {
				if (list.get(i) != i)
					return true;
			}
			return false;
		}
	}


	public String GetGroupId() {
		return mGroupId;
	}

	/**
	 * 获取自选股编辑结果
	 *
	 */
	public String GetResult() {
		// Returns null before any load and "[]" when every row is removed. Otherwise it builds
		// pairs in visible order with both values quoted as strings, for example
		// [["0","000001"],["1","600000"]]. szZqdm is inserted exactly as it was loaded.
		if (mAdapter == null)
			return null;
		ArrayList<Integer> list = mAdapter.getCursorPositions();
		int nResultNum = list.size();
		if(nResultNum == 0) return "[]";
		String szReult = "[";
		for (int i = 0; i < nResultNum; i++) {
			int nRealNo = list.get(i);
			ZxgEditInfo aZxgInfo = mListZxg.get(nRealNo);
			szReult = szReult + "[\"" + aZxgInfo.nSetCode + "\",\""
					+ aZxgInfo.szZqdm + "\"]";
			if (i < nResultNum - 1)
				szReult = szReult + ",";
		}
		szReult = szReult + "]";

		return szReult;
	}

	/**
	 * With a choice, it first asks for confirmation through one of three paths: the web dialog
	 * (mZXGDELALERTWEB is 1), an OEM message, or a message box. In OEM mode without a listener
	 * nothing happens. With nothing chosen, it calls RealDeleteSelected directly, which shows the
	 * "choose something" toast.
	 */
	private void deleteSelected() {
		if(mAdapter == null)
			return;

		if(mChoosedZxginfoList != null && mChoosedZxginfoList.size()>0){
			if (mZXGDELALERTWEB == 1) {
					mMobileZXGEditWebDialog = new MobileZXGEditWebDialog(mContext);
					mMobileZXGEditWebDialog.showDialog(mChoosedZxginfoList.size());
			}else{
					if (tdxAppFuncs.getInstance().IsOemMode()) {
						if(mOemListener != null){
							// QRSCSELZXG carries the chosen count, then the loaded count. The
							// second value is mListZxg.size(), which still includes rows removed
							// earlier. QrscSelZxg removes the chosen rows without any prompt.
							tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QRSCSELZXG");	
						    theCallBackMsg.SetParam(mChoosedZxginfoList.size());
						    theCallBackMsg.SetParam(mListZxg.size());
							mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
						}
					} else {
						String mZxginfo = "" + mChoosedZxginfoList.size();
						String ClickBtn = "确定";
						tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(0,"删除股票",String.format("确定删除%s只股票",mZxginfo),ClickBtn,"取消", new UIDialogBase.tdxDialogClickListener() {
							@Override
							public void OnClickBtn(int ntag) {
								// Only tag 1 deletes. Any other button tag leaves the list
								// untouched.
								if(ntag == 1){
									RealDeleteSelected();
								}
							}
						});
				}
			}
	}else{
		RealDeleteSelected();
	}
		
}

	/**
	 * refreshRowNo runs first so every chosen entry's nNo equals its current visible position;
	 * getView alone updates only rows drawn since the last reorder. All positions are removed in
	 * one adapter call, because removing them one by one would shift the positions still to be
	 * removed.
	 */
	protected void RealDeleteSelected() {
		refreshRowNo();
		mRecordCursorPositions.clear();
		for (MobileXcZxgEditV3.ZxgEditInfo zxgInfo : mChoosedZxginfoList) {
			mRecordCursorPositions.add(zxgInfo.nNo);
			mClickRemovedList.add(mMapZxginfo.get(zxgInfo.GetHashKey()));
		}
		if (mChoosedZxginfoList.size() > 0) {
			mAdapter.remove(mRecordCursorPositions);
			mChoosedZxginfoList.clear();
			mRecordCursorPositions.clear();
			mClick_remove.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
			onNoZxgView();
			setNoChoosedText();
			// The dialog field is set only by deleteSelected's web-dialog branch, which is the
			// only mode where it is dismissed here.
			if(mZXGDELALERTWEB == 1)
				mMobileZXGEditWebDialog.dismiss();
		}else
			tdxAppFuncs.getInstance().ToastTs("请选择要删除的股票");
	}
	
	/**
	 * Does the same removal as RealDeleteSelected, but without the toast or dialog dismissal. It
	 * returns quietly when there is no adapter or nothing is chosen.
	 */
	public void QrscSelZxg() {
		if (mAdapter == null || mChoosedZxginfoList == null|| mChoosedZxginfoList.size() <=0 )
			return;
		refreshRowNo();
		
			mRecordCursorPositions.clear();
			for (MobileXcZxgEditV3.ZxgEditInfo zxgInfo : mChoosedZxginfoList) {
				mRecordCursorPositions.add(zxgInfo.nNo);
				mClickRemovedList.add(mMapZxginfo.get(zxgInfo.GetHashKey()));
			}
			mAdapter.remove(mRecordCursorPositions);
			mChoosedZxginfoList.clear();
			mRecordCursorPositions.clear();
			mClick_remove.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
			onNoZxgView();
			setNoChoosedText();
		
}

	/**
	 * Writes each entry's current visible position into nNo. Example: mapping [2,0,1] gives index
	 * 2 nNo 0, index 0 nNo 1 and index 1 nNo 2.
	 */
	private void refreshRowNo() {
		if (mAdapter == null)
			return;
		ArrayList<Integer> list = mAdapter.getCursorPositions();
		for (int i = 0; i < list.size(); i++) {
			mMapZxginfo.get(mListZxg.get(list.get(i)).GetHashKey()).nNo = i;
		}
	}

	/**
	 * Built once and cached in mAddLayout. Mode 1 makes a fixed-height row with an icon and text;
	 * the constructor places it under the header, and onNoZxgView later just makes it visible.
	 * Other modes make a parent-filling centred icon and text that onNoZxgView adds as the empty
	 * view. Both forward clicks to mOnClickAddZxgListener when it is set.
	 */
	private View initNoZxgView() {
		if (mAddLayout == null) {
			if(mADDZSZXGMODE == 1){
				LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(
						tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon),
						tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon));
				
				mAddLayout = new LinearLayout(mContext);
				mAddLayout.setGravity(Gravity.CENTER);
				mAddLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						tdxAppFuncs.getInstance().GetValueByVRate(mAddZxgHeight));

				mAddLayout
						.setLayoutParams(params);
				
				ImageView theAddImg = new ImageView(mContext);

				mAddLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mOnClickAddZxgListener != null)
							mOnClickAddZxgListener.clickAddZxg();
					}
				});
				theAddImg.setLayoutParams(LP_AddImg);
				LP_AddImg.gravity= Gravity.CENTER;
				mAddLayout.addView(theAddImg);
				theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

				LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				TextView mtheAddTxt = new TextView(mContext);
				mtheAddTxt.setGravity(Gravity.CENTER);
				String strTs = "添加股票";
				mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
				mtheAddTxt.setTextColor(mAddZxgTxtColor);
				mtheAddTxt.setLayoutParams(LP_AddTxt);
				LP_AddTxt.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, 0, 0);
				mtheAddTxt.setTextSize(tdxAppFuncs.getInstance()
						.GetFontSize1080_JZ(mAddZXGSize));
				mAddLayout.addView(mtheAddTxt);
			}else{
				mAddLayout = new LinearLayout(mContext);
				
				LinearLayout LL_AddZxg = new LinearLayout(mContext);
				LL_AddZxg.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams Lp_AddZxg = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				Lp_AddZxg.gravity = Gravity.CENTER;
				LL_AddZxg.setGravity(Gravity.CENTER);
				
				mAddLayout.setOrientation(LinearLayout.HORIZONTAL);
				mAddLayout.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams mLP_AddZxgView = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					mLP_AddZxgView.gravity = Gravity.CENTER;	
					mAddLayout.setLayoutParams(mLP_AddZxgView);
					mAddLayout.setGravity(Gravity.CENTER);
					
				LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					LP_AddImg.gravity= Gravity.CENTER;
				LP_AddImg.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
				
				ImageView theAddImg = new ImageView(mContext);
				LL_AddZxg.addView(theAddImg, LP_AddImg);
				
				theAddImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_addzxg"));

				LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							(int)(40*tdxAppFuncs.getInstance().GetVRate()));
					LP_AddTxt.gravity= Gravity.CENTER;

				
				tdxTextView mtheAddTxt = new tdxTextView(mContext, 1);
					String strTs = "添加自选股";	
					mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
					mtheAddTxt.setTextColor(mZXnullTxtColor);
					mtheAddTxt.setLayoutParams(LP_AddTxt);
					mtheAddTxt.setGravity(Gravity.CENTER);
				LL_AddZxg.addView(mtheAddTxt, LP_AddTxt);
				
				mAddLayout.addView(LL_AddZxg, Lp_AddZxg);
				LL_AddZxg.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						if (mOnClickAddZxgListener != null)
							mOnClickAddZxgListener.clickAddZxg();
					}
				});
			}
		}
		return mAddLayout;
	}
	
	/**
	 * The list counts as empty when nothing was loaded or every loaded key was removed. Example: 3
	 * loaded and 3 removed hides the list and bottom bar and shows the add view. It then clears
	 * the removed list, the scratch positions and the mapping, so getCount becomes 0. Otherwise
	 * the list and bar are shown and the add view hidden.
	 */
	private void onNoZxgView() {		
		if (mMapZxginfo.size() == 0 || mClickRemovedList.size() == mMapZxginfo.size()) {
			RelativeLayout.LayoutParams lp_nozxgLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mBottomLayout.setVisibility(View.GONE);
			mDslv.setVisibility(View.GONE);
			if (mAddLayout == null) {
				mLayout.addView(initNoZxgView(), lp_nozxgLayout);
			} else
				mAddLayout.setVisibility(View.VISIBLE);
			
			mClickRemovedList.clear();
			mRecordCursorPositions.clear();
			mListMapping.clear();
		} else {
			mBottomLayout.setVisibility(View.VISIBLE);
			mDslv.setVisibility(View.VISIBLE);
			if (mAddLayout != null)
				mAddLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Restores both labels to their configured text and gives the second button its unselected
	 * background.
	 */
	private void setNoChoosedText() {
		mSecondOption.setText(mStrCfgSecondTxt);
		mSecondOption.setBackgroundColor(mBottomBarBtnBackColor);
		if (mThirdOption != null) {
			mThirdOption.setText(mStrCfgThirdTxt);
		}
	}

	/**
	 * At most one button changes. If the third label contains "删除", it only re-sets that label.
	 * Otherwise, if the second label contains it, the second button gets the selected background
	 * colour.
	 */
	private void setChoosedText() {
		if (mStrCfgThirdTxt.contains("删除")) {
			if (mThirdOption != null) {
				mThirdOption.setText(mStrCfgThirdTxt);
			}
		} else if (mStrCfgSecondTxt.contains("删除")) {
			mSecondOption.setText(mStrCfgSecondTxt);
			mSecondOption.setBackgroundColor(mBottomBarBtnBackColor_Sel);
		}
	}
	
	/**
	 * Row order and count come from mListMapping rather than from the cursor. The cursor keeps one
	 * row per loaded entry for the whole life of the adapter.
	 */
	private class TdxZsZxgEditAdapter extends SimpleDragSortCursorAdapter {
		private Context mContext;

		public TdxZsZxgEditAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			mContext = context;
		}

		public int getCount() {
			return mListMapping.size();
		}

		/**
		 * Rebuilds the mapping in order, dropping the given visible positions and renumbering keys
		 * from 0. Example: mapping [3,0,1,2] with whichs [1] becomes [3,1,2]. With null the
		 * mapping is left alone, but the list is still refreshed.
		 */
		public void remove(ArrayList<Integer> whichs) {
			if (whichs != null) {
				ArrayList<Integer> tempList = new ArrayList<Integer>();
				for (int i = 0; i < mListMapping.size(); i++) {
					boolean isAdd = true;
					for (int which : whichs) {
						if (which == i) {
							isAdd = false;
						}
					}
					if (isAdd) {
						tempList.add(mListMapping.get(i));
					}
				}
				mListMapping.clear();
				for (int j = 0; j < tempList.size(); j++) {
					int temp = tempList.get(j);
					mListMapping.put(j, temp);
				}
			}
			
			// In mode 1, once no rows remain, the top add view is shown because getView will no
			// longer hide it.
			if(mADDZSZXGMODE == 1 && mListMapping.size() == 0){
				mZxgNullAddView.setVisibility(View.VISIBLE);
			}
			notifyDataSetChanged();
		}
		
		/**
		 * Returns a fresh copy in visible order, so callers can hold it while the mapping changes.
		 * A missing key falls back to its own position.
		 */
		public ArrayList<Integer> getCursorPositions() {
			ArrayList<Integer> result = new ArrayList<Integer>();
			for (int i = 0; i < mListMapping.size(); i++) {
				result.add(mListMapping.get(i, i));
			}
			return result;
		}

		/**
		 * Recycled views skip the one-time setup of row height and drag handle. Everything below
		 * that setup is rebound on every call, because a recycled view may have shown a different
		 * entry.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = convertView;
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(mFont_zxgHeight));
			// Any row being drawn hides the top add view. In mode 1 this keeps it visible only
			// while the list is empty.
			if(mADDZSZXGMODE == 1){
				mZxgNullAddView.setVisibility(View.GONE);	
			}
			
				if (v == null) {
					v = super.getView(position, convertView, parent);

					LinearLayout ll_list = (LinearLayout)v.findViewById(tdxResourceUtil.getId(mContext,"ll_list"));
					ll_list.setLayoutParams(params);
					
					ImageView Img_drag = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext,"drag_handle"));
					
					LinearLayout.LayoutParams Lp_Img_drag = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mIconSize), tdxAppFuncs.getInstance().GetValueByVRate(mIconSize)); 
					Lp_Img_drag.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
					Img_drag.setLayoutParams(Lp_Img_drag);
					Lp_Img_drag.setMargins(0,0,tdxAppFuncs.getInstance().GetValueByVRate(16), 0);
					Img_drag.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("drag"));
					Img_drag.setBackgroundColor(mBkgColor);
				}				
				// A full snapshot of the mapping is built for every row drawn, and only this row's
				// entry is read from it.
				ArrayList<Integer> list = getCursorPositions();
				int nRealPos = list.get(position);
				TextView txtZqmc = (TextView) v.findViewById(tdxResourceUtil
						.getId(mContext, "zqmc"));
				TextView txtZqdm = (TextView) v.findViewById(tdxResourceUtil
						.getId(mContext, "zqdm"));
				
				LinearLayout.LayoutParams txtZq_LP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				txtZq_LP.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(6), 0, 0, 0);
				txtZq_LP.weight=1;
				
				txtZqmc.setBackgroundColor(mBkgColor);
				txtZqmc.setTextColor(mGpmcColor);
				txtZqmc.setGravity(Gravity.LEFT | Gravity.BOTTOM);
				txtZqmc.setLayoutParams(txtZq_LP);
				txtZqmc.setSingleLine();
				txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance()
						.GetFontSize1080(mFont_zxgZqmc)));
				
				txtZqdm.setBackgroundColor(mBkgColor);
				txtZqdm.setTextColor(mGpdmColor);
				txtZqdm.setGravity(Gravity.LEFT | Gravity.TOP);
				txtZqdm.setTextSize(mFont_zxgZqdm);
				txtZqdm.setLayoutParams(txtZq_LP);
				
				int nTmpRealPos = nRealPos;
				// Clamps an out-of-range index to the last entry. Example: with 5 entries a mapped
				// index of 7 becomes 4.
				if(nRealPos >= mListZxg.size())
					nTmpRealPos = mListZxg.size() -1;
				ZxgEditInfo tmpZxgInfo = mListZxg.get(nTmpRealPos);
				final ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo
						.GetHashKey());
				// nNo is overwritten with the row's current visible position each time the row is
				// drawn. RealDeleteSelected and QrscSelZxg pass nNo to the adapter's remove as a
				// visible position, and first refresh nNo for every shown row, since this only
				// updates rows that have been drawn since the last reorder.
				theZxgInfo.nNo = position;
				
				// Longer names get smaller text, judged by GetSpaceStringLen: 5 uses 0.86, 6 uses
				// 0.73, 7 uses 0.63 and anything longer uses 0.53 of mfZqdmTxtSize. Example: base
				// 40 with length 6 gives 29.2 before GetFontSize1080 and GetTdxSize. Shorter names
				// keep the mFont_zxgZqmc size set above.
				if (5 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs
							.getInstance().GetFontSize1080(0.86f * mfZqdmTxtSize)));
				} else if (6 == tdxStaticFuns
						.GetSpaceStringLen(theZxgInfo.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs
							.getInstance().GetFontSize1080(0.73f * mfZqdmTxtSize)));
				} else if (7 == tdxStaticFuns
						.GetSpaceStringLen(theZxgInfo.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs
							.getInstance().GetFontSize1080(0.63f * mfZqdmTxtSize)));
				} else if (7 < tdxStaticFuns
						.GetSpaceStringLen(theZxgInfo.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs
							.getInstance().GetFontSize1080(0.53f * mfZqdmTxtSize)));
				}
				txtZqmc.setText(theZxgInfo.szZqmc);
				txtZqdm.setText(theZxgInfo.szZqdm);
				
				LinearLayout ll_zd = (LinearLayout)v.findViewById(tdxResourceUtil.getId(mContext,"ll_zd"));
				
				LinearLayout.LayoutParams Lp_ImgtZd = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mIconSize), tdxAppFuncs.getInstance().GetValueByVRate(mIconSize));
				ImageView ImgtZd = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext,"zd"));
				ImgtZd.setLayoutParams(Lp_ImgtZd);
				ImgtZd.setBackgroundColor(mBkgColor);
				// The first row shows no move-to-top icon, since it is already at the top.
				if (position == 0)
					ImgtZd.setImageDrawable(null);
				else
					ImgtZd.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zd"));
				// position is captured when the row is bound. Both the container and the icon move
				// that row to visible position 0.
				ll_zd.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						mDslv.moveItem(position, 0);
					}
				});
				ImgtZd.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						mDslv.moveItem(position, 0);
					}
				});
				
				ImageView Img_xz = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));			
				
				LinearLayout ll_click_remove = (LinearLayout)v.findViewById(tdxResourceUtil.getId(mContext,"ll_click_remove"));
				LinearLayout.LayoutParams lp_layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				lp_layout.weight = (float) 1.15;
				
				ll_click_remove.setLayoutParams(lp_layout);
				LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mIconSize), tdxAppFuncs.getInstance().GetValueByVRate(mIconSize));
				Img_xz.setLayoutParams(lp_img);
				
				if (theZxgInfo.mChoosed) {
					Img_xz.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_sel"));
				} else {
					Img_xz.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
				}
	
				// Unchoosing clears the all-chosen state and both choose-all icons. Choosing adds
				// the entry, and if the chosen count now equals the remaining count, sets
				// all-chosen. Example: 5 loaded and 1 removed, so the 4th choice turns both icons
				// to selected.
				Img_xz.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (theZxgInfo.mChoosed) {
							mClick_remove.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
							mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
							((ImageView) v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_unsel"));
							theZxgInfo.mChoosed = false;
							mChoosedZxginfoList.remove(theZxgInfo);
							mbAllChoosed = false;
							if (mChoosedZxginfoList.size() == 0) {
								setNoChoosedText();
							}else{
								setChoosedText();
							}
						} else {
							((ImageView) v).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_sel"));							
							theZxgInfo.mChoosed = true;
							mChoosedZxginfoList.add(theZxgInfo);
							if (mChoosedZxginfoList.size() == (mMapZxginfo.size()- mClickRemovedList.size())){
								mbAllChoosed = true;
								mClick_remove.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_sel"));
								mChooseAllImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zxg_sel"));
							}						
							
							setChoosedText();
						}
					}
				});
				
				// The row background is read from the colour set on every bind rather than from
				// mBkgColor.
				v.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
				View last_view = v.findViewById(tdxResourceUtil.getId(mContext, "last_view"));
				LinearLayout.LayoutParams lastView_LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(1));
				last_view.setLayoutParams(lastView_LP);
				last_view.setBackgroundColor(mDslvDivideColor);
				
				LinearLayout ll_addZXG = (LinearLayout)v.findViewById(tdxResourceUtil.getId(mContext,"ll_AddZXG"));
				LinearLayout.LayoutParams llAddZXG_Lp = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(mAddZxgHeight));
					ll_addZXG.setLayoutParams(llAddZXG_Lp);
					// Only the last visible row shows the add-entry strip, with its icon, text and
					// click handler. Every other row hides it.
					if(position == mListMapping.size()-1){
						
					ImageView img_addzxg = (ImageView) v.findViewById(tdxResourceUtil
							.getId(mContext, "img_addzxg"));
					TextView tv_addzxg = (TextView) v.findViewById(tdxResourceUtil
							.getId(mContext, "tv_addzxg"));
					LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon),
							tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon));
					LP_AddImg.gravity= Gravity.CENTER;
					img_addzxg.setLayoutParams(LP_AddImg);
					
					String strTs = "添加股票";	
					LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					tv_addzxg.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
					tv_addzxg.setTextColor(mAddZxgTxtColor);
					tv_addzxg.setLayoutParams(LP_AddTxt);
					LP_AddTxt.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, 0, 0);
					tv_addzxg.setTextSize(tdxAppFuncs.getInstance()
							.GetFontSize1080_JZ(mAddZXGSize));
					img_addzxg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

					ll_addZXG.setVisibility(View.VISIBLE);
					ll_addZXG.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mOnClickAddZxgListener != null)
								mOnClickAddZxgListener.clickAddZxg();
						}
					});
					}else{
						ll_addZXG.setVisibility(View.GONE);
					}  
					
				// In mode 0 the strip and its divider are always hidden, which overrides the
				// last-row case above.
				if(mADDZSZXGMODE == 0){
					ll_addZXG.setVisibility(View.GONE);
					last_view.setVisibility(View.GONE);
				}
				return v;
			
			
		}
	}
	
	/**
	 * Divides by scaledDensity so that setTextSize, which treats its argument as sp, scales back
	 * to the original pixel size. Example: 42 at scaledDensity 3 gives 14.
	 */
	public float GetTdxSize(float size) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return size / value * 1;
	}
	
	/**
	 * One loaded entry. nNo starts as the load index and is later overwritten with the visible
	 * position. It does not override equals, so contains and remove on the lists match only the
	 * same object taken from mMapZxginfo.
	 */
	private class ZxgEditInfo{
		public int nNo = 0;
		public int nSetCode = 0;
		public String szZqdm = "";
		public String szZqmc = "";
		public boolean mChoosed = false;
		
		/**
		 * Concatenates the two fields. Example: nSetCode 1 and szZqdm "600000" give "1600000".
		 */
		public String GetHashKey(){
			return nSetCode + szZqdm;
		}
	}
	
	/**
	 * Passing null makes every add-entry click do nothing.
	 */
	public void setOnClickAddZxgListener(OnClickAddZxgListener l) {
		mOnClickAddZxgListener = l;
	}

	public static interface OnClickAddZxgListener {
		public void clickAddZxg();
	}
	
	public void SetOemViewListener(UIViewBase.tdxViewOemListener l) {
		mOemListener = l;
	}
	private float mfZqdmTxtSize;
	private int mAddZxgTxtColor;
	private int mBackColor;
	
	/**
	 * True only when the current group id from tdxProcessHq equals "ZXG_ALL" or "zxg"; a null id
	 * gives false.
	 */
	private boolean IsWDZxg() {
		boolean z = false;
		if (tdxProcessHq.getInstance().GetCurZxgGroupInfo().mszGroupID != null) {
			if (tdxProcessHq.getInstance().GetCurZxgGroupInfo().mszGroupID
					.equals("ZXG_ALL")
					|| tdxProcessHq.getInstance().GetCurZxgGroupInfo().mszGroupID
							.equals("zxg")) {
				z = true;
			}
		}
		return z;
	}
	
	public void SetOnResetListener(OnResetListener l) {
		mOnResetListener = l;
	}
	
	public interface OnResetListener {
		public void OnResetZxg();
	}
}
