/*
 * Builds and drives a stock list screen made of a row of index tiles, an optional info bar and a
 * two-axis scrolling grid. The grid has a fixed name/code column and configurable value columns,
 * plus an empty-state prompt or a footer row for adding and syncing stocks. SetZxgInfo supplies
 * the membership as JSON arrays. SetZxgData and onHqPushDataRec fill quote fields into the
 * tdxHQGGInfo objects kept in mMapZxginfo. The adapter and tdxZxgV2ScrollContent read those
 * objects through mListZxg and getRealPos. Sorting and refreshes are debounced through
 * mLocalHandler messages, and every re-sort or scroll stop recomputes the push subscription. The
 * constructor loads flags, colours and sizes, and CreateZxgView must run before SetZxgInfo,
 * ChangeZxgSize or any layout pass, because those use views and LayoutParams it creates.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.DialogView.AddToGroupDialogZs;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxGridItemXC;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxListItem;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxUtil.tdxHqPushUtil;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxhq.R;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.V2JyccSyncDialog;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZsZxgExInfo;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Self-selected stock list view that also receives quote pushes. The constructor reads all
 * configuration flags, colours, fonts and edges before any layout parameters are built, because
 * column widths depend on those values.
 * Watchlist view: builds the index strip, the header row, the list and the add-stock prompt.
 * Adapter-side renderer for the watchlist: builds stock rows, a trailing add/sync footer row, and
 * an empty fallback view. Row layout depends on two final modes (mADDZSZXGMODE, mZXGSYNCBTNMODE)
 * and on mHqUpDwonFlag.
 */
public class mobileZxgV4 implements tdxZxgInterface,ITdxHQPushInterface {
	/**
	 * Message codes handled by mLocalHandler; other methods post the literals 1 and 2, so these
	 * values must stay 1 and 2.
	 */
	private static final int MSG_STARTSORT = 1;
	private static final int MSG_NOTIFYDATACHANGED = 2;
	private static final int mDelayTime = 100;
	// 是否显示指数
	private int mShowZxgTopZs = 1;
	// 是否进行分组的
	private int mHadZxgFz = 1;
	// 添加自选股按钮的icon
	private float mAddZXGIcon;
	// 添加自选股按钮的文字颜色
	private int mAddZxgTxtColor;

	// 添加自选股按钮的大小
	private float mAddZXGSize;
	// 添加自选股按钮的高度
	private float mAddZxgHeight;
	/**
	 * Left margin of the name and code text in the fixed first column, also used as horizontal
	 * padding of the sync footer; it is scaled by GetHRate rather than GetVRate.
	 */
	private float mLeftRightMargin;

	private float mFont_ZxgListTxt;
	private float mFont_ZxgListDaysAndZdb;
	private float mFont_ZxgZqmc;
	private float mFont_ZxgListUpDown2;

	/**
	 * Kept as a font descriptor rather than a size, so each use converts it with
	 * GetFontSize1080_ASCII; the float font fields above are already converted when loaded.
	 */
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;
	/**
	 * Scaled inset subtracted from the column width for the inner text view of column id 14 (see
	 * mLP_con14), so that cell is narrower than its column.
	 */
	private int mZxgzafLeft;
	/**
	 * Width of the fixed first column; every per-column width is derived by subtracting it and the
	 * two side paddings from the screen width.
	 */
	private int mFirstColWidth;

	/**
	 * Data flags carried in the job string built by getJobDataStr; onHqPushDataRec only acts on
	 * flag 2, and SubscribeZxg and onViewUnActivity subscribe with 2.
	 */
	public static final int PUSHDATA_ZS = 1;
	public static final int PUSHDATA_ZXG = 2;

	/**
	 * Owning view whose activity flag IsObjActivity reports; if it is null the object always
	 * reports itself inactive.
	 */
	private final UIViewBase nUiXcHqZxgView;

	private float mUIHqZljkBar_height;
	/**
	 * Shared click counter for the header sort arrow: each click on the current column advances it
	 * 1, 2, then back to 0, and switching column restarts it at 1.
	 */
	private int mConTVFlag;
	/**
	 * Header text views keyed by column index; rebuilt with the header and used to reset the
	 * colour of the other columns when one is clicked.
	 */
	private HashMap<Integer, tdxTextView> mConTVMap;

	private RelativeLayout mLeftImgLayout;

	// 同步
	private TextView mTxtTb;
	// 添加自选股按钮
	private LinearLayout mAddZxgView;
	private LinearLayout.LayoutParams mLP_AddZxgView;

	private View mfirstRowView;
	private View mfirstRowViewWrapper;
	private TextView mTxtdm;
	private tdxTextView mTxtZqmc;
	private tdxTextView mTxtXgrlInfo;

	private RelativeLayout mtheImgLayout;
	private ArrayList<ImageView> mdividerImgList;

	private tdxZxgV2Adapter mtheV2Adpter; // 适配器
	/**
	 * Top and bottom padding applied to the wrapper around the column id 14 cell.
	 */
	private int mSpace2;
	private int mZsBkgColor = Color.rgb(245, 245, 245);
	private int mSettingColor;
	private ITdxAppCoreInterface mAppCoreIn;

	private tdxTextView mtheAddTxt = null;
	// 字体色
	private int mTxtClr_Zqdm = Color.rgb(121, 121, 121); // 代码
	private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);// 名称
	private int mTxtClr_Up = Color.rgb(255, 61, 61); // 上涨
	private int mTxtClr_Down = Color.rgb(40, 195, 117);// 下跌
	private int mTxtClr_Level = Color.rgb(98, 98, 98);// 平价

	private int CLR_LISTHEADBKG = Color.rgb(129, 178, 226); // 列头背景色
	private int CLR_LISTHEADDIVIDE = Color.rgb(129, 178, 226);// 分隔符背景色
	private int CLR_LISTHEADTXT = -1; // 文字
	private int CLR_LISTHEADCTRLTXT;// 控制按钮文字

	/**
	 * Pressed-row colour handed to the scroll view through setClickColor, both at creation and on
	 * colour reset.
	 */
	private int mBackColor_sel;
	private int mBkgColor = -1;
	private int mFgxColor = -1;
	/**
	 * When this stays 0 the index tiles colour their change text by GetTdxClr; any non-zero
	 * configured colour is used as a fixed colour instead.
	 */
	private int mZSZdfColor = Color.argb(0, 0, 0, 0);

	private int mZXnullTxtColor = 0;
	private int mAddTxtTopMargin = 0;
	private int mGpmcdmSpace = 0;

	private int mXgrlTxtColor = 0;
	private int mXgrlBarHeight = 0;
	private int mXgrlBarIconWidth = 0;

	private float mXgrlBarTextSize = 0.0F;
	private float mAddTxtFontSize = 0.0F;
	private int mZXGNullFont;
	private int mZXGNullIconX;
	private int mZxgGridLR;
	private int mZxgGridUD;

	/**
	 * Root view returned by GetShowView; its onLayout also computes mListViewHeight.
	 */
	private ZxgLinearLayout mLayout = null;
	private LinearLayout mLayoutTop = null;
	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null; // 表示的是ZsZxg相关Listener
	/**
	 * Unscaled height of the index row; CreateZxgView multiplies it by GetVRate for LP_ZsTop.
	 */
	private float mZstHeight = 81.5f;
	private float mEdge_ZxgHeadHeight = 45;
	/**
	 * Height left for the list, derived in ZxgLinearLayout.onLayout and read by the adapter to
	 * size the filler above the footer row.
	 */
	private int mListViewHeight = 0;

	/**
	 * Layout params of the index row; its height is set to 0 when the row is hidden so every
	 * height calculation that subtracts it still works.
	 */
	private LinearLayout.LayoutParams LP_ZsTop = null;
 
	/**
	 * Per-row divider height, subtracted once per stock when the footer filler height is computed.
	 */
	private int mListViewDividerHeight = 1;
	/**
	 * Scroll state captured when the list stops scrolling and replayed by ScrollToItem with
	 * setSelectionFromTop.
	 */
	private int mScrollTop = 0;
	private int mPosition = 0;

	private final long nNativeView;
	Handler nHandler;

	/**
	 * 系统参数配置
	 */
	private int mHqUpDwonFlag = 0;
	private int mZsMode = 0;
	private int mIsYht = 1;
	/**
	 * Combined with IsOemMode: the OEM title rules (shortened group name, fixed label for the
	 * all-stocks group) apply when either is set.
	 */
	private final int mIsOemModeFlag; // oem版标志
	private int mZxgDgtlMode = 0;
	private int mZsBottomMargin = 0;
	private int mDividerLineHeight = 0;

	private int mShowXgrl = 0;
	private int mZXGBOLD = 0; // 是否bold
	private int mZXGGROUPWEB = 0;

	/**
	 * Set to 1 to give the footer row the centred sync button layout with extra bottom margin;
	 * otherwise the two-part footer with an image on the right is used.
	 */
	private final int mZXGSYNCBTNMODE;
	private final int mZXGEDITINHEADER;
	private final int mHQZXGXCFZMODE;
	private final int mSHOWZDFCOLORBLOCK;
	private int mZXGUPDOWNSHADOW;
	private int mHQZXGUPDOWNSHADOW;
	private int mZXGLEFTICONOFCODE;

	private float mSettingFont = 16.0f;

	private int mFgxZoneColor = Color.argb(0, 0, 0, 0);
	private int mListHPadding = 0;
	private int mbottomMargin  = 0;

	/**
	 * Index of the header column clicked last; ResetTitle finds that header view by this tag to
	 * restore its name. It starts at -1, which matches no header view.
	 */
	private int mLastClickPos = -1;

	/**
	 * Last scroll state reported by the list; isScrolling treats any non-zero value as scrolling.
	 */
	private int mListScrollState = 0;

	/**
	 * Height in pixels reserved for the monitor bar; it is subtracted from the footer filler and
	 * used as the bottom margin of the sync footer.
	 */
	private int mJkjlHeihht;

	private LinearLayout mExtendLayout;
	private tdxItemInfo mExtendItem;
	/**
	 * Unscaled width of the extension grid placed to the right of the index row.
	 */
	private float mExtendItemWidth = 0.f;

	private LinearLayout.LayoutParams mLP_listLayout;
	private LinearLayout.LayoutParams mlp_conHead;

	/**
	 * Long-press popup, created on first long press; besides the menu it holds the position
	 * mapping that getRealPos and getReorderedResult use for manual ordering.
	 */
	private ZxgLongPressPopView mPopView;

	private UIViewBase.tdxViewOemListener mOemListener;
	private OnZxgFzListener mOnZxgFzListener;

	private final int mShowzxgbig;
	/**
	 * Preference key for the font mode: "1" selects big fonts with two value columns per screen,
	 * "0" small fonts with three.
	 */
	private String KEY_topBarAa = "TopBarAa";

	/**
	 * Cache of index tile data keyed "setcode_code", created on first use by GetZxgZsInfo.
	 */
	protected HashMap<String, ZxgInfo> mZxgZsInfoMap;
	protected V2JyccSyncDialog mJyccSyncDialog;

	private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView;
	private tdxZdyHVScrollView mHvScrollView;
	private tdxZxgV2ScrollContent mHeadScrollContent;
	private onZxgChangedListener mZxgChangedListener;

	private boolean mbShowZxgDxbJTJB = false;
	 
	/**
	 * Row height used to size the name line and footer parts; the footer code replaces 0 with 1
	 * before dividing by it.
	 */
	private int mCellHeight = 50;
	/**
	 * Width of each value column; recomputed whenever the font mode changes and copied into the
	 * shared cell LayoutParams.
	 */
	private  int mColumWidth; 

	/**
	 * The trailing "T" icon span, built once on first bind and appended to every row whose extra
	 * info asks for it.
	 */
	private SpannableString mTspanText;
	private int mTxtClr_syncTxt = Color.rgb(98, 98, 98);
	private int mTxtClr_DaysAndZdb = Color.rgb(98, 98, 98);

	/**
	 * One LayoutParams object shared by all value cells of all rows, so changing its width in
	 * ChangeZxgSize resizes every existing cell on the next layout.
	 */
	private LinearLayout.LayoutParams mLP_con;

	/**
	 * Shared params for the inner text view of column id 14, kept mZxgzafLeft narrower than
	 * mLP_con.
	 */
	private LinearLayout.LayoutParams mLP_con14;
	 
	/**
	 * When 0, syncing position stocks requires a trade login; otherwise the YHT flag decides which
	 * login is checked.
	 */
	private final int mZXGWDCCISYHTLOGIN;

	/**
	 * Reads all flags before building anything. The preference wrappers are created before
	 * LoadXtFontAndEdgeSet because that method reads the font-mode preference.
	 */
	public mobileZxgV4(Context context, tdxHqZoneInfoUtil.tdxHqZoneInfo theZsHqZoneInfo, long nNativeViewPtr,
			Handler handler, UIViewBase uiXcHqZxgView) {
		mContext = context;
		mZsHqZoneInfo = theZsHqZoneInfo;
		nNativeView = nNativeViewPtr;
		nHandler = handler;
		nUiXcHqZxgView = uiXcHqZxgView;
		mZxgStkInfoList = new ArrayList<>();
		mAppCoreIn = tdxAppFuncs.getAppCoreInInstance();
		mbShowZxgDxbJTJB = tdxProcessHq.getInstance().IsShowHqDgDxbJTJB();
		mZXGSYNCBTNMODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCBTNMODE", 0);
		mZXGWDCCISYHTLOGIN = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGWDCCISYHTLOGIN", 0);
		// Looked up from the zone's ExtendItem run parameter; when no item matches, CreateZxgView
		// builds no extension grid.
		mExtendItem = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(mZsHqZoneInfo.getRunParamValue("ExtendItem"));
		mHqUpDwonFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1);
		mShowZxgTopZs = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGTOPZS", 1);
		mHadZxgFz = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGFZ", 1);
		mShowXgrl = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZSHQZXGSHOWXGRL", 0);
		mZsMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0);
		mIsYht = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1);
		mIsOemModeFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("IsOemModeFlag", 0);
		mZXGBOLD = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGBOLD", 0);
		mZXGUPDOWNSHADOW = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUPDOWNSHADOW", 0);
		mZXGGROUPWEB = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGGROUPWEB", 0);
		mZxgDgtlMode = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGDGTLMODE", 0);
		mZXGEDITINHEADER = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGEDITINHEADER", 0);
		mHQZXGXCFZMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGXCFZMODE", 0);
		mSHOWZDFCOLORBLOCK = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHOWZDFCOLORBLOCK", 0);
		mZXGLEFTICONOFCODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGLEFTICONOFCODE", 0);
		mHQZXGUPDOWNSHADOW = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPDOWNSHADOW", 0);
		// 监控记录栏高度，未配置时使用默认值
		int nValue = (int) tdxSizeSetV2.getInstance().GetHQJKJLBAREdge("Height");
		// Any configured value below 1, including a fraction cut to 0 by the int cast, uses the
		// scaled default instead.
		if (nValue < 1) {
			mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(50.0F);
		} else {
			mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(nValue);
		}
		mADDZSZXGMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ADDZSZXGMODE", 0);
		// Two wrappers over the same preferences: mShredPref holds the column configuration and
		// mSharedPref the font mode.
		mShredPref = new tdxSharedReferences(context);
		mSharedPref = new tdxSharedReferences(mContext);
		mShowzxgbig = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHOWZXGBIG", 0);
		// The font-mode key is seeded only when it is still empty, so a choice made later through
		// ChangeZxgSize survives restarts; SHOWZXGBIG only picks the first default.
		if (mSharedPref.getStringValue(KEY_topBarAa).isEmpty()) {
			if (mShowzxgbig == 1) {
				mSharedPref.putValue(KEY_topBarAa, "1");
			} else {
				mSharedPref.putValue(KEY_topBarAa, "0");
			}
		}
		// -1 means no header column has been clicked yet, which sends the first sort click down
		// the branch that advances the arrow counter instead of resetting it.
		mLsatTag = -1;
		mImageMap = new HashMap<>();
		mConTVMap = new HashMap<>();
		mShadowViewMap = new HashMap<>();
		mZxgSyncWebFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCWEB", 0);
		// Colours and sizes must be loaded before the width calculation below and before any view
		// is built, since both read the fields set here.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		mColInfoList = new ArrayList<>();
		// The synchronized wrapper locks each single call on the list; loops that walk it element
		// by element are not covered by that lock.
		mListZxg = Collections.synchronizedList(new ArrayList<>());
		mMapZxginfo = new HashMap<>();
		mZxgComp = new ZxgComparator();
		mListZsInfo = new ArrayList<>();
		mListZs = new SparseArray<>();
		mLayout = new ZxgLinearLayout(mContext);
		// The extra-info object is shared through tdxHqModuleInterface; its change callback just
		// redraws the list so the T and RP markers follow it.
		mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;
		if (mZsZxgExInfo != null) {
			mZsZxgExInfo.SetZsZxgExInfoChangedListener(new tdxZsZxgExInfo.tdxZsZxgExInfoChangedListener() {
				@Override
				public void OnSetZxgExInfo() {
					if (mtheV2Adpter != null) {
						mtheV2Adpter.notifyDataSetChanged();
					}
				}
			});
		}
		// 按大小字模式计算每列宽度
		if (mSharedPref.getStringValue(KEY_topBarAa).equals("0")) {
			// With width 1080, padding 30 and first column 300, small mode gives (1080 - 60 - 300)
			// / 3 = 240 and big mode (720) / 2 = 360; any other stored value leaves mColumWidth as
			// LoadXtFontAndEdgeSet set it.
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mListHPadding * 2 - mFirstColWidth) / 3;
		} else if (mSharedPref.getStringValue(KEY_topBarAa).equals("1")) {
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mListHPadding * 2 - mFirstColWidth) / 2;
		}
		// Both cell params fill the row height; only their widths depend on the font mode.
		mLP_con = new LinearLayout.LayoutParams(mColumWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_con.gravity = Gravity.CENTER_VERTICAL;
		mLP_con14 = new LinearLayout.LayoutParams(mColumWidth - mZxgzafLeft, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_con.gravity = Gravity.RIGHT;
	}

	/**
	 * Switches the font mode at run time. Any value other than "0" or "1" is stored, but the sizes
	 * are not reloaded. Needs CreateZxgView to have run and at least one ordinary header column to
	 * exist, because mlp_conHead is created while the header is built.
	 */
	public void ChangeZxgSize(String value) {
		
        // The preference is written first because LoadXtFontAndEdgeSet picks its branch by reading
        // it back.
        mSharedPref.putValue(KEY_topBarAa, value);
        if(mSharedPref.getStringValue(KEY_topBarAa).equals("0")){
            LoadXtFontAndEdgeSet();
        }else if(mSharedPref.getStringValue(KEY_topBarAa).equals("1")){
            LoadXtFontAndEdgeSet();
        }
 
        // The scroll view gets the new width directly; the shared LayoutParams below are changed
        // in place so existing cells and header cells pick it up without being rebuilt.
        mHvScrollView.setOtherColumnWidth(mColumWidth);
        
        // For example, switching "0" to "1" with the numbers above widens every cell from 240 to
        // 360 and the column 14 text view to 360 minus mZxgzafLeft.
        mLP_con.width = mColumWidth;
        mLP_con14.width = mColumWidth - mZxgzafLeft;
        
        // Header cells keep the same 9-unit scaled gap that was subtracted when mlp_conHead was
        // created.
        mlp_conHead.width = mColumWidth-tdxAppFuncs.getInstance().GetValueByVRate(9.0F);
        
        mListView.requestLayout();
        mHeadScrollContent.GetShowView().requestLayout();
        
        mtheV2Adpter.notifyDataSetChanged();
	}
 
	/**
	 * Appends a column entry with the current column width; the entry keeps that width even if the
	 * font mode later changes.
	 */
	private void AddColInfo(int nColId, String Name) {
		ZxgV2ColInfo theColInfo = new ZxgV2ColInfo();
		theColInfo.mstrColName = Name;
		theColInfo.mColId = nColId;
		theColInfo.mColWidth = mColumWidth;
		mColInfoList.add(theColInfo);
	}



	private Context mContext;
	private tdxHqZoneInfoUtil.tdxHqZoneInfo mZsHqZoneInfo;
	  
	/**
	 * Last seen price per "code#setcode", created on first use; the flash animation compares each
	 * new price against it.
	 */
	private Map<String,String> mNowMap;
	private tdxSharedReferences mShredPref;
	private tdxSharedReferences mSharedPref;
 
	/**
	 * Header sort icons keyed by column index, overwritten on each header rebuild.
	 */
	private Map<Integer, ImageView> mImageMap;

	private Map<Integer, View> mShadowViewMap;

	private ArrayList<ZxgV2ColInfo> mColInfoList;
	/**
	 * Holds the rows in display order (server order, or comparator order after a sort); the same
	 * objects are reachable by key through mMapZxginfo.
	 */
	private List<tdxHQGGInfo> mListZxg; // 缓存列表里面的Zxg信息
	private HashMap<String, tdxHQGGInfo> mMapZxginfo; // 建立Hash表，方便数据接收处理

	/**
	 * Header index clicked last by the sort logic; set after each click and reset only by the
	 * constructor.
	 */
	private int mLsatTag;
	private ZxgComparator mZxgComp; // 动态比较器

	/**
	 * One tile object per configured index slot, in slot order; SetZsInfoByNo indexes it by slot
	 * number.
	 */
	private ArrayList<mobileZsZxgZs> mListZsInfo; // 列表指数信息
	/**
	 * Latest index data keyed by slot number; slots that never received data have no entry.
	 */
	private SparseArray<ZxgInfo> mListZs;
	private tdxZsZxgExInfo mZsZxgExInfo;

	/**
	 * Currently subscribed stocks; SubscribeZxg compares a freshly built set against it to avoid
	 * resubscribing needlessly.
	 */
	private ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo> mZxgStkInfoList;
	private int mZxgSyncWebFlag;

	/**
	 * Set to 1 to use the list-style row (item plus a 1-pixel divider) and a plain add-stock
	 * footer instead of the frame row with optional shadow and sync footer.
	 */
	private final int mADDZSZXGMODE;

	public interface tdxZsZxgPullToRefreshListener {

		void onPullToRefresh();
	}

	public interface onZxgChangedListener {
		void onZxgChanged();
	}

	private tdxZsZxgPullToRefreshListener mPullToRefreshListener;

	/**
	 * Application-wide handler used to send view-opening messages.
	 */
	public Handler mHandler = tdxAppFuncs.getInstance().GetHandler();;

	/**
	 * Processes debounced work. Callers remove any pending message of the same code and post a new
	 * one after 100 ms, so a burst of updates triggers one sort or one redraw.
	 */
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_STARTSORT:
				try {
					// Sets the system property that asks the JDK sort to use its older merge sort;
					// Collections.sort can still throw IllegalArgumentException, which the catch
					// below turns into a toast.
					System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
					// After the sort, the rows on screen may show different stocks, so the adapter
					// is refreshed and the subscription rebuilt from the new order.
					Collections.sort(mListZxg, mZxgComp);
					mtheV2Adpter.notifyDataSetChanged();
					// 订阅个股列表
					SubscribeZxg();
				} catch (IllegalArgumentException e) {
					// The toast is posted to the main handler, and the refresh and resubscription
					// are skipped for this attempt.
					tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "排序异常", Toast.LENGTH_SHORT).show();
						}
					});
				}
				break;
			case MSG_NOTIFYDATACHANGED:
				mtheV2Adpter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Root layout that computes the list height on every layout pass; LP_ZsTop must already exist,
	 * so CreateZxgView has to run before this view is first laid out.
	 */
	public class ZxgLinearLayout extends LinearLayout {

		public ZxgLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// 获取listView的高度
			final int nHeightAnd = LP_ZsTop.height + tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight)
					+ mZsBottomMargin + mDividerLineHeight;
			// b is the bottom edge in the parent, so this equals the height only when the layout
			// sits at top 0. Example: b 1800, index row 245, header 135, no separator zone gives
			// 1420.
			mListViewHeight = b - nHeightAnd;
			super.onLayout(changed, l, t, r, b);
		}
	}

	/**
	 * Builds the whole view tree once. The steps run in order: index row (with optional extension
	 * grid), optional info bar, optional separator zone, the scrolling grid with its header and
	 * adapter, and then the empty-state prompt when the footer row is not used.
	 */
	protected void CreateZxgView()
	{
		mLayout.setOrientation(ZxgLinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor);

		// Index row height in pixels; it is set to 0 further down when the row is hidden.
		LP_ZsTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(mZstHeight* tdxAppFuncs.getInstance().GetVRate()));
		
		mLayoutTop = new LinearLayout(mContext);
		mLayoutTop.setBackgroundColor(mZsBkgColor);

		// View.generateViewId exists from API 17, so older systems keep the default id; the
		// extension layout below relies on ids for its relative rules.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) mLayoutTop.setId(View.generateViewId());
		
		LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_ZsZone.weight = 1;
		mdividerImgList = new ArrayList<ImageView>();

		// The zone's Style parameter is mapped to the tile style name: ZSSTYLE keeps its name,
		// XCSTYLE becomes DZHSTYLE, and anything else gets an empty style.
		String szStryle = mZsHqZoneInfo.getRunParamValue("Style");
		String strZsStyle = "";
		if (TextUtils.equals(szStryle,"ZSSTYLE"))
			strZsStyle = "ZSSTYLE";
		else if (TextUtils.equals(szStryle,"XCSTYLE"))
			strZsStyle = "DZHSTYLE";

		// One equally weighted tile per configured stock; every non-DZH tile is followed by a
		// divider image, including the last one.
		for (int i = 0; i < mZsHqZoneInfo.mStkInfoList.size(); i++){
			mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext, strZsStyle);
			mListZsInfo.add(zsInfo);
			mLayoutTop.addView(zsInfo.GetShowView(),LP_ZsZone);

			// Divider images are collected so ResetColorSet can reload their bitmap after a skin
			// change.
			if (!TextUtils.equals("DZHSTYLE",strZsStyle)) {
				LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams((int) (2 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
				LP_Img1.topMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
				LP_Img1.bottomMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
				ImageView img1 = new ImageView(mContext);
				img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
				mdividerImgList.add(img1);
				mLayoutTop.addView(img1, LP_Img1);
			}

			// The slot index is stored as the tag so the shared click handler knows which tile was
			// tapped.
			zsInfo.GetShowView().setTag(i);
			zsInfo.GetShowView().setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					int position = (int)v.getTag();

					try
					{
						if (mTdxMobileZsZxgListener != null)
						{
							 tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
							 // Only slots 0 to 2 are sent. Slots without data are left out of the
							 // array, while the tapped slot index is passed unchanged as the
							 // second parameter.
							 int nZsNum=3;
							 JSONArray theJsonCodeInfo = new JSONArray();
							 for (int i=0;i < nZsNum;i++){
								 ZxgInfo theZxgInfo = mListZs.get(i);
								 if (theZxgInfo == null) continue;
								 JSONObject theJson = new JSONObject();
								 theJson.put("zqdm", theZxgInfo.szZqdm);
								 theJson.put("ZQNAME", theZxgInfo.szRealZqmc);
								 theJson.put("setcode", theZxgInfo.nSetCode);
								 theJson.put("target", 0);
								 theJson.put("BEFROM", "自选");
								 theJsonCodeInfo.put(theJson);
							 }
							 theMsgCallBack.SetParam(theJsonCodeInfo);
							 theMsgCallBack.SetParam(position);
							 mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
						}
					}
					catch (JSONException e)
					{
					   e.printStackTrace();
					}
				}
			});
		}

		// With an extension grid, the index row and the grid share a RelativeLayout: the grid has
		// a fixed scaled width on the right and the index row fills the space to its left.
		RelativeLayout theTopLayout = null;
		if (mExtendItem != null) {
			View theExtendView = CreateGridView(mExtendItem);
			if (theExtendView != null) {
				mExtendLayout = new LinearLayout(mContext);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) mExtendLayout.setId(View.generateViewId());

				theTopLayout = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams LP_zs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout.LayoutParams LP_Extend = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mExtendItemWidth),RelativeLayout.LayoutParams.MATCH_PARENT);

				LP_zs.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				LP_zs.addRule(RelativeLayout.LEFT_OF,mExtendLayout.getId());

				LP_Extend.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

				theTopLayout.addView(mLayoutTop,LP_zs);
				theTopLayout.addView(mExtendLayout,LP_Extend);

				mExtendLayout.addView(theExtendView);
			}
		}

		// The index row is added only when ZXGTOPZS is non-zero; otherwise its height is zeroed so
		// onLayout and ProcessGroupClick subtract nothing for it.
		if (mShowZxgTopZs != 0){
			if (theTopLayout == null)
				mLayout.addView(mLayoutTop,LP_ZsTop);
			else
				mLayout.addView(theTopLayout,LP_ZsTop);
		}else{
			LP_ZsTop.height = 0;
		}

		if (mShowXgrl == 1){
			View theXgrlBar = CreateXgrlBar();
			LinearLayout.LayoutParams LP_theBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mXgrlBarHeight);
			mLayout.addView(theXgrlBar,LP_theBar);
		}else{
			// With the info bar off its height is zeroed, so later code reading mXgrlBarHeight
			// sees no bar.
			mXgrlBarHeight = 0;
		}
		mLP_listLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		FrameLayout layout = new FrameLayout(mContext);
		FrameLayout.LayoutParams lp_list = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		// The grid keeps a fixed first column and a horizontally scrolling body; shade, image
		// scrolling, pull-to-refresh, skin and pressed colour are set before initView builds it.
		mHvScrollView = new tdxZdyHVScrollView(mContext);

		mHvScrollView.SetSupportScrollShade();
		mHvScrollView.SetHPadding(mListHPadding);
		mHvScrollView.SetUseImgScroll();
		mHvScrollView.SetUsePullRefresh();
		mHvScrollView.SetCurColorSkin(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());
		mHvScrollView.setClickColor(0,mBackColor_sel);
		LinearLayout.LayoutParams lp_firstCol = new LinearLayout.LayoutParams(mFirstColWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
		mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));
		// Called by the scroll view to rebind visible rows; child i shows list position firstPos +
		// i, and children whose plain tag is not a ViewHolder, such as the footer, are skipped.
		mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData() {
			@Override
			public void invalidateData(int firstPos, int lastPos,int totalItem) {
				for(int i = 0;i < totalItem;i++)
				{
					View itemView = mListView.getChildAt(i);
					if(itemView == null) continue;
					ViewHolder holder = (ViewHolder)itemView.getTag();
					if(holder == null) continue;
					((tdxZxgV2ScrollContent)(holder.mScrollContent)).SetScrollContentInfo(i+firstPos);
				}
			}

		});

		mTxtZqmc = new tdxTextView(mContext,1);
		mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		// With grouping on, the title shows the current group name; in OEM mode the all-stocks
		// group gets a fixed label and longer names are shortened by ProcessGroupName. Without
		// grouping it shows a fixed column title.
		if (mHadZxgFz == 1)
		{
			if(!tdxAppFuncs.getInstance().IsOemMode()&&mIsOemModeFlag != 1)
			{
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
			} else
			{
				if (tdxProcessHq.GROUP_INFO.mszName.equals("全部"))
				{
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
				}
				else
				{
					mTxtZqmc.setText(ProcessGroupName(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName)));
				}
			}
		}
		else
		{
			mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		}

		
		// Header counterpart of the row scroll contents; getScrollContent(-1) on it builds the
		// column titles.
		mHeadScrollContent = new tdxZxgV2ScrollContent();
		LinearLayout theZqmcLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Zqmc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		int nImageWitdh = tdxAppFuncs.getInstance().GetValueByVRate(15);
		RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(nImageWitdh,nImageWitdh);
		LinearLayout.LayoutParams LP_imgLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLeftImgLayout = new RelativeLayout(mContext);
		mLeftImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
		ImageView LeftIamge = new ImageView(mContext);
		Drawable theLeftDrawable = tdxPicManage.getInstance().GetCacheDrawable("left_popmenu");
		LeftIamge.setImageDrawable(theLeftDrawable);

		mLeftImgLayout.addView(LeftIamge,LP_img);

		theZqmcLayout.addView(mLeftImgLayout, LP_imgLayout);
		theZqmcLayout.addView(mTxtZqmc, LP_Zqmc);

		mtheImgLayout = new RelativeLayout(mContext);
		mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
		LP_img.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView theIamge = new ImageView(mContext);
		Drawable theIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("lab_popmenu");
		// Edit-in-header mode hides the left icon, swaps in an edit icon and label, and changes
		// the title click, shown below, from opening groups to sending a top-bar message.
		if (mZXGEDITINHEADER==1)
		{
			LeftIamge.setVisibility(View.GONE);
			theIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("icon_edit");
			mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
			LP_Zqmc.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(2),0,0,0);
		}
		theIamge.setImageDrawable(theIcoDrawable);
		
		mtheImgLayout.addView(theIamge,LP_img);
		theZqmcLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		theZqmcLayout.addView(mtheImgLayout, LP_imgLayout);
		theZqmcLayout.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				// arg1 11 is the value the top-bar handler receives for this button; without edit
				// mode the click goes to ProcessGroupClick.
				if (mZXGEDITINHEADER==1)
				{
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK;
					msg.arg1 = 11;
					mHandler.sendMessage(msg);
				}else
				{
					ProcessGroupClick(v);
				}
			}
		});
		// initView returns the combined view; the header row, its wrapper and the list are then
		// fetched from it by fixed ids.
		View showView = mHvScrollView.initView(theZqmcLayout, mHeadScrollContent);
		//添加下拉刷新
		mHvScrollView.SetPullDownListener(new tdxZdyHVScrollView.tdxPullDownListener() {
			@Override
			public void onRefresh() {
				if (mPullToRefreshListener != null){
					mPullToRefreshListener.onPullToRefresh();
				}
			}
		});

		// These ids must exist in the view returned by initView; a missing id would leave the
		// field null and fail on the next call.
		mfirstRowView = showView.findViewById(4114);
		mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		mfirstRowViewWrapper = showView.findViewById(4117);
		mfirstRowViewWrapper.setBackgroundColor(CLR_LISTHEADDIVIDE);
		
		// The list is a CustomListView from the javaControlV2 scroll view, though the scroll view
		// itself comes from javaControlV3.
		mListView = (com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView) showView.findViewById(4115);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setDivider(new ColorDrawable(mFgxColor));
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setDividerHeight(1);
		mListView.setFadingEdgeLength(0);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3){}

			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState){
				// When scrolling stops, the first visible position and its pixel offset are saved
				// for ScrollToItem and the subscription is rebuilt for the rows now visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					mPosition = mListView.getFirstVisiblePosition();
					mListView.getLastVisiblePosition();
					if (mListZxg != null) {
						View v = mListView.getChildAt(0);
						mScrollTop = (v == null) ? 0 : v.getTop();
					}
					SubscribeZxg();
				}
				mListScrollState = scrollState;
			}
		});

		mListView.setLongClickable(true);
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// List positions are one ahead of mListZxg indexes here, so only positions 1 to
				// size map to a stock; position 1 is passed as index 0, and the event is consumed
				// either way.
				if(position >= 1 && position <= mListZxg.size())
				{
					processItemLongClick(view, position-1);
				}
				return true;
			}
		});
		
		// Header row height comes from the edge config, with a 0.7-unit scaled bottom margin.
		LinearLayout.LayoutParams lp_firstRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		lp_firstRow.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate((float)0.7);
		mfirstRowView.setLayoutParams(lp_firstRow);
		// The column width is set before the adapter is attached so the first rows are built with
		// it.
		mHvScrollView.setOtherColumnWidth(mColumWidth);
		mtheV2Adpter = new tdxZxgV2Adapter();
		mHvScrollView.setAdapter(mtheV2Adpter);
		
		layout.addView(showView, lp_list);

		// A coloured separator zone is inserted between the index row and the grid when Space3 is
		// configured. Its height plus equal top and bottom margins add up to mZsBottomMargin, for
		// example 16 + 2 + 2 = 20.
		if (mZsBottomMargin > 0){
			LinearLayout theFgxLayout = new LinearLayout(mContext);
			theFgxLayout.setBackgroundColor(mFgxZoneColor);
			LinearLayout.LayoutParams LP_FgxLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mZsBottomMargin - 2 * mDividerLineHeight);
			LP_FgxLayout.bottomMargin = LP_FgxLayout.topMargin = mDividerLineHeight;
			mLayout.addView(theFgxLayout,LP_FgxLayout);
		}

		mLayout.addView(layout,mLP_listLayout);

		// The separate empty-state prompt exists only when the footer row is not used; with
		// mHqUpDwonFlag 1 the adapter's extra row plays that role, and SetZxgInfo toggles this
		// prompt only in the former case.
		if (mHqUpDwonFlag == 0){
			// ZXGUiMode 1 shows the add prompt as a horizontal icon and text pair under a 125-unit
			// scaled top margin; any other value shows a large image above a text line.
			if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUiMode",0) == 1) {
				mAddZxgView = new LinearLayout(mContext);
				mAddZxgView.setOrientation(LinearLayout.HORIZONTAL);
				mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				mLP_AddZxgView.gravity = Gravity.CENTER;
				mLP_AddZxgView.topMargin = (int)(125*tdxAppFuncs.getInstance().GetVRate());
				mAddZxgView.setLayoutParams(mLP_AddZxgView);
				mAddZxgView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(mZXGNullIconX,mZXGNullIconX);
				LP_AddImg.gravity = Gravity.CENTER;
				LP_AddImg.setMargins(0,0,tdxAppFuncs.getInstance().GetValueByVRate(5),0);
				ImageView theAddImg = new ImageView(mContext);
				mAddZxgView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v)	{
						if (mTdxMobileZsZxgListener != null)
							mTdxMobileZsZxgListener.onClickAddZxg();
					}
				});
				theAddImg.setLayoutParams(LP_AddImg);
				mAddZxgView.addView(theAddImg);
				theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));
				LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)(40*tdxAppFuncs.getInstance().GetVRate()));
				LP_AddTxt.gravity = Gravity.CENTER;
				mtheAddTxt = new tdxTextView(mContext,1);
				String strTs = "添加自选股";
				if (IsWDZxg()) 
				{
					strTs="添加自选股";
				}
				mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
				mtheAddTxt.setTextColor(mZXnullTxtColor);
				mtheAddTxt.setTextSize(mAddTxtFontSize);
				mtheAddTxt.setLayoutParams(LP_AddTxt);
				mtheAddTxt.setGravity(Gravity.CENTER);
				mAddZxgView.addView(mtheAddTxt);
				mLayout.addView(mAddZxgView);
			}else {
				mAddZxgView = new LinearLayout(mContext);
				mAddZxgView.setOrientation(LinearLayout.VERTICAL);
				mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mAddZxgView.setLayoutParams(mLP_AddZxgView);
				LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
				LP_AddImg.topMargin = (int) (125 * tdxAppFuncs.getInstance().GetVRate());
				ImageView theAddImg = new ImageView(mContext);
				theAddImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mTdxMobileZsZxgListener != null)
							mTdxMobileZsZxgListener.onClickAddZxg();
					}
				});
				theAddImg.setLayoutParams(LP_AddImg);
				mAddZxgView.addView(theAddImg);
				theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));
				LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
				mtheAddTxt = new tdxTextView(mContext, 1);
				String strTs = "暂无数据,点击添加";
				// The prompt text for the all-stocks groups differs from the one for other groups;
				// IsWDZxg makes that choice.
				if (IsWDZxg()) {
					strTs = "暂无自选,点击添加";
				}
				mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
				mtheAddTxt.setTextColor(mZXnullTxtColor);
				mtheAddTxt.setLayoutParams(LP_AddTxt);
				mAddZxgView.addView(mtheAddTxt);

				mLayout.addView(mAddZxgView);
			}
		}

	}

	/**
	 * Handles a tap on the title. Without grouping it restores the column titles and, if there are
	 * stocks, schedules a re-sort. With grouping it asks the group listener for a popup sized to
	 * the area below the grid header.
	 */
	public void ProcessGroupClick(View v)
	{
		if(mHadZxgFz!=1)
		{
			ResetTitle(v);
			if(mListZxg.size()!=0)
			{
				// Literal 1 is MSG_STARTSORT, debounced like every other sort request.
				mLocalHandler.removeMessages(1);
				mLocalHandler.sendEmptyMessageDelayed(1,100);
			}
		}
		else if(mOnZxgFzListener!=null)
		{
			int nScrollTitleHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height"));
			int ViewHegiht=tdxAppFuncs.getInstance().GetHeight();
			int mTopBar=0;
			// In HQZXGXCFZMODE 1 the top bar is not subtracted from the popup height.
			if(mHQZXGXCFZMODE!=1)
				mTopBar=tdxAppFuncs.getInstance().GetTopBarHeight();
			//分组弹出区域的可用高度
			int nHeight=ViewHegiht-mTopBar-nScrollTitleHeight-LP_ZsTop.height
					-tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight)-mZsBottomMargin;
			// Example: screen 2000, top bar 150, scroll title 120, index row 245, grid header 135,
			// no separator gives 1350, minus a 6-unit scaled gap.
			mOnZxgFzListener.OnZxgFzClick(nHeight-tdxAppFuncs.getInstance().GetValueByVRate(6.0f));
			tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ZXGFZ", "ZXGFZ", "", tdxKEY.KEY_XWTJ_CMD, "", "");
		}
	}

	/**
	 * Restores the last clicked header column to its plain name. When no view carries that tag, or
	 * the found view is not a tdxTextView, the grid title is recomputed from the grouping and OEM
	 * settings instead.
	 */
	private void ResetTitle(View view)
	{
		if(view==null)
			return;

		// Header text views are added before their sort icons and both carry the same index tag,
		// so the tree search reaches the text view first.
		View v=view.findViewWithTag(mLastClickPos);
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

	/**
	 * Only updates colour fields from the colour set; called at construction, on activation and
	 * from ResetColorSet, which is what repaints views that already exist.
	 */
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
	 * Loads sizes for the current font mode: "1" selects the big branch and every other value the
	 * small one. The big branch gives two value columns per screen and the small one three.
	 * mSharedPref must already exist.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		mUIHqZljkBar_height=tdxSizeSetV2.getInstance().GetHQJKJLBAREdge("Height");
		// A missing or fractional bar height falls back to 50 units.
		if(mUIHqZljkBar_height<1)
			mUIHqZljkBar_height=50;

		mZXGNullFont=(int)(tdxSizeSetV2.getInstance().GetZXNullEdge("Font")*tdxAppFuncs.getInstance().GetVRate());
		mZXGNullIconX=(int)(tdxSizeSetV2.getInstance().GetZXNullEdge("IconX")*tdxAppFuncs.getInstance().GetVRate());
		mSettingFont=tdxSizeSetV2.getInstance().GetZXGridHeadEdge("SettingFont");
		// The settings-button margins come from font entries converted to a 1080-based size and
		// then scaled; 0 results are replaced by 8 units when the header is built.
		mZxgGridLR=tdxAppFuncs.getInstance().GetValueByVRate(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("ZXGHeadSETTINGLR")));
		mZxgGridUD=tdxAppFuncs.getInstance().GetValueByVRate(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("ZXGHeadSETTINGUD")));
		mSpace2=(int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Space2")*tdxAppFuncs.getInstance().GetVRate());
		mExtendItemWidth =tdxSizeSetV2.getInstance().GetZXZSEdge("Width");

        // Reads the same key as KEY_topBarAa.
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

            // Info-bar text is drawn at 85% of its configured size, for example 40 becomes 34.
            mXgrlBarTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font")) * 0.85f;

            mXgrlBarIconWidth=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX")*tdxAppFuncs.getInstance().GetHRate());

            mZsBottomMargin=(int)(tdxSizeSetV2.getInstance().GetZXZSEdge("Space3")*tdxAppFuncs.getInstance().GetVRate());
            // The separator zone colour and its line height are only loaded when the zone has
            // height; otherwise mDividerLineHeight keeps its earlier value.
            if(mZsBottomMargin>0)
            {
                mFgxZoneColor=tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
                mDividerLineHeight=tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
            }



			mLeftRightMargin=tdxSizeSetV2.getInstance().GetZXGridEdge("Edge")*tdxAppFuncs.getInstance().GetHRate();

            mFirstColWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("FirstColWidth"));

			mListHPadding=tdxAppFuncs.getInstance().GetValueByVRate(10.0f);
			// Two value columns: with width 1080, padding 30 and first column 300 this gives 360.
			mColumWidth=(tdxAppFuncs.getInstance().GetWidth() - (2 * mListHPadding)-mFirstColWidth)/2;
			mZxgzafLeft=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGZAFLeftBig"));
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
            mXgrlBarTextSize=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font"))* 0.85f;
            mXgrlBarIconWidth=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX")*tdxAppFuncs.getInstance().GetHRate());
            mZsBottomMargin=(int)(tdxSizeSetV2.getInstance().GetZXZSEdge("Space3")*tdxAppFuncs.getInstance().GetVRate());
            if(mZsBottomMargin>0)
            {
                mFgxZoneColor=tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
                mDividerLineHeight=tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
            }

			mZxgzafLeft=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("ZXGZAFLeft"));
			mLeftRightMargin=tdxSizeSetV2.getInstance().GetZXGridEdge("Edge")*tdxAppFuncs.getInstance().GetHRate();
            mFirstColWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("FirstColWidth"));
			mListHPadding=tdxAppFuncs.getInstance().GetValueByVRate(10.0f);
			// Three value columns: with the same numbers this gives 240.
			mColumWidth=(tdxAppFuncs.getInstance().GetWidth() - (2 * mListHPadding)-mFirstColWidth)/3;

        }

        // The add-button sizes do not depend on the font mode.
        mAddZXGIcon=tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGIcon");
        mAddZXGSize=tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGSize");
        mAddZxgHeight=tdxSizeSetV2.getInstance().GetZXNullEdge("AddZxgHeight");
    }

	/**
	 * Replaces the membership from an array of [setcode, code, name] arrays. Objects already in
	 * mMapZxginfo are reused, so quote fields survive a reload. nNo records each stock's position
	 * in the array and serves as the base order for manual reordering and deletion. A JSON error
	 * partway leaves the list holding the rows read so far.
	 */
	@Override
	public void SetZxgInfo(JSONArray theJsonArray) 
	{
		try 
		{

			// The list is cleared even when the array is null; in that case nothing else is
			// updated.
			mListZxg.clear();
			if(theJsonArray!=null)
			{
				int nZxgNum=theJsonArray.length();
				// Only without the footer row is the separate prompt shown or hidden here.
				if(mHqUpDwonFlag==0)//上下箭头的影响
				{

					if(nZxgNum==0)
					{
						// With no stocks the list area wraps its content so the prompt added after
						// it gets the remaining space.
						mLP_listLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						if(mAddZxgView!=null)
						{
							mAddZxgView.setVisibility(View.VISIBLE);
							mHvScrollView.SetListViewVisibility(View.GONE);
						}

						String strTs="暂无数据,点击添加";
						if(IsWDZxg())
							strTs="暂无自选,点击添加";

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

				// Layout is requested after the visibility and height changes above.
				mLayout.requestLayout();



				for(int i=0; i<nZxgNum; i++)
				{
					// Entries are read by position: 0 setcode, 1 code, 2 name.
					JSONArray theZxgInfoArray=theJsonArray.getJSONArray(i);
					tdxHQGGInfo aZxgInfo=new tdxHQGGInfo();
					aZxgInfo.nNo=i;
					aZxgInfo.setcode=theZxgInfoArray.getInt(0);
					aZxgInfo.Code=theZxgInfoArray.getString(1);
					aZxgInfo.Name=theZxgInfoArray.getString(2);
					// A reused object only gets its new nNo; its stored Name is left as it was.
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

				// The popup's position mapping is resized to the new count so manual ordering
				// stays in range.
				if(mPopView!=null)
					mPopView.resetPosMapping(nZxgNum);

				//主动请求更新
				if(mZxgComp.getCurColNo()!=0)
				{
					// A re-sort is scheduled only when a sort column is active; otherwise the rows
					// keep server order.
					mLocalHandler.removeMessages(1);
					mLocalHandler.sendEmptyMessageDelayed(1,100);
				}

				// The subscription is rebuilt straight away, even if a sort is pending.
				SubscribeZxg();
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Restores the position saved by the scroll listener, keeping the first row's pixel offset.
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

    @Override
    public void onViewActivity() {
        LoadXtColorSet();

        mbShowZxgDxbJTJB = tdxProcessHq.getInstance().IsShowHqDgDxbJTJB();
        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
        // COLCHANGED is a preference flag; when it is set, the column list is parsed again, the
        // header rebuilt, the flag cleared, and the row views dropped.
        boolean colChanged = mShredPref.getBooleanValue("COLCHANGED", false);
        if (colChanged) {
            parseColInfo(strColInfo);
            if (mHeadScrollContent != null)
                mHeadScrollContent.getScrollContent(-1);
            mShredPref.putValue("COLCHANGED", false);

            // Row cells are built once per row for the column set current at that time, so the old
            // row views are detached and new ones are created for the new columns.
            mListView.removeAllViewsInLayout();
        }
        // Resubscribes on every activation, since onViewUnActivity clears the subscription.
        SubscribeZxg();
    }

    /**
     * Scrolls the list view's own content offset back to zero.
     */
    @Override
    public void ResetZxgListPos() {
        mListView.scrollTo(0, 0);
    }


    /**
     * Clears the subscription set and sends it empty for flag 2; because an empty set does not
     * contain the next non-empty set, the next SubscribeZxg call subscribes again.
     */
    public void onViewUnActivity() {
        if (mZxgStkInfoList != null) {
            mZxgStkInfoList.clear();
            tdxHqPushUtil.getInstance().SetHqSubcribe(this, 2, mZxgStkInfoList);
        }
    }

    //根据setcode和code取得或构造ZxgInfo
    protected ZxgInfo GetZxgZsInfo(int nSetcode, String szCode) {
        // An empty code gets a fresh object that is not cached, so repeated calls return different
        // objects.
        if (TextUtils.isEmpty(szCode)) {
            return new ZxgInfo();
        }
        // Cache key, for example setcode 1 and code 600000 give "1_600000".
        String szKey = String.format("%d_%s", nSetcode, szCode);
        if (mZxgZsInfoMap == null)
            mZxgZsInfoMap = new HashMap<String, ZxgInfo>();
        ZxgInfo aZxgInfo;
        if (mZxgZsInfoMap.containsKey(szKey)) {
            aZxgInfo = mZxgZsInfoMap.get(szKey);
        } else {
            aZxgInfo = new ZxgInfo();
            aZxgInfo.nSetCode = nSetcode;
            aZxgInfo.szZqdm = szCode;
            mZxgZsInfoMap.put(szKey, aZxgInfo);
        }
        return aZxgInfo;
    }

    /**
     * Fills index slot nNo from a JSON array read by position: 0 setcode, 1 code, 2 name, 3 close,
     * 4 change ratio, 5 price, 6 change, 7 full name. Names only overwrite when non-empty.
     * Out-of-range slots are ignored.
     */
    @Override
    public void SetZsInfoByNo(int nNo, String szJson) {
        if (nNo < 0 || nNo >= mZsHqZoneInfo.mStkInfoList.size()) {
            return;
        }
        try {
            JSONArray theZxgInfoArray = new JSONArray(szJson);

            ZxgInfo aZxgInfo = GetZxgZsInfo(theZxgInfoArray.getInt(0), theZxgInfoArray.getString(1));
            if (!TextUtils.isEmpty(theZxgInfoArray.getString(2))) {
                aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
            }
            aZxgInfo.szClose = theZxgInfoArray.getString(3);//昨收
            aZxgInfo.szZdf = theZxgInfoArray.getString(4);
            aZxgInfo.szNow = theZxgInfoArray.getString(5);//最新价
            aZxgInfo.szZd = theZxgInfoArray.getString(6);//涨跌
            if (!TextUtils.isEmpty(theZxgInfoArray.getString(7))) {
                aZxgInfo.szRealZqmc = theZxgInfoArray.getString(7);
            }
            // Stored per slot so the tile click and ResetColorSet can reuse the latest data.
            mListZs.put(nNo, aZxgInfo);

            mobileZsZxgZs theZxgZs = mListZsInfo.get(nNo);
            // Plain tiles use three text slots (name, price, change plus ratio); V2 and DZH tiles
            // show the price and put the name and ratio together into slot 2 as HTML.
            if (!theZxgZs.IsZsV2Style() && !theZxgZs.IsDZHStyle()) {
                theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
                theZxgZs.SetText(0, aZxgInfo.szZqmc);
                theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                theZxgZs.SetText(1, aZxgInfo.szNow);

                // Example: price 3050.12 against close 3040.00 gives the up colour, unless a fixed
                // tile colour is configured.
                int nColor = mZSZdfColor == 0 ? GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose) : mZSZdfColor;
                theZxgZs.SetTextColor(2, nColor);
                theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
            } else {
                theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                theZxgZs.SetText(1, aZxgInfo.szNow);

                // In the V2 and DZH branch the ratio always follows GetTdxClr, while ResetColorSet
                // uses mZSZdfColor when it is set.
                int nColor = GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);
                theZxgZs.SetText(2, Html.fromHtml(String.format("<font color=\"%d\">%s</font><font color=\"%d\"> %s</font>",
                        mTxtClr_Zqmc, aZxgInfo.szZqmc, nColor, aZxgInfo.szZdf)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies quote data from an array of JSON strings, each carrying setcode, Code and the fields
     * LoadDataFromJson reads; stocks not in mMapZxginfo are ignored.
     */
    @Override
    public void SetZxgData(String szJson) {
        try {
            JSONArray theJsonArray = new JSONArray(szJson);

            int nZxgNum = theJsonArray.length();
            // Iteration order does not matter, since each entry only updates its own object.
            for (int i = nZxgNum - 1; i >= 0; i--) {
                String theZxgInfoStr = theJsonArray.getString(i);
                JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);
                tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
                tmpZxgInfo.setcode = theZxgInfoJson.getInt("setcode");
                tmpZxgInfo.Code = theZxgInfoJson.getString("Code");

                tdxHQGGInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
                if (theZxgInfo != null)
                    theZxgInfo.LoadDataFromJson(theZxgInfoJson);
            }
            // Without a sort column only a redraw is needed; with one, a re-sort follows and it
            // also redraws and resubscribes. Both are debounced by 100 ms.
            if (mZxgComp.getCurColNo() == 0) {
                mLocalHandler.removeMessages(2);
                mLocalHandler.sendEmptyMessageDelayed(2, 100);
            } else {
                mLocalHandler.removeMessages(1);
                mLocalHandler.sendEmptyMessageDelayed(1, 100);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetXgxx(int nSggs, int nXggs, int nZqgs) {
        // The format's second number is nZqgs and its third nXggs, so the arguments are not in
        // parameter order.
        if (mTxtXgrlInfo != null)
            mTxtXgrlInfo.setText(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("今日 %d申购 %d中签 %d新股", nSggs, nZqgs, nXggs)));
    }

    //创建新股日历条
    private View CreateXgrlBar() {
        // The info bar is a RelativeLayout with a 150-unit scaled label on the left, an icon on
        // the right and the info text between them; a tap sends an XGRLVIEW callback.
        RelativeLayout theLayout = new RelativeLayout(mContext);
        theLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mTdxMobileZsZxgListener != null) {
                    tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
                    mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
                }
            }
        });
        // Children carry the page background over a parent in the divider colour, and their
        // 0.7-unit top margin leaves a thin line of that colour along the top.
        theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCXgrlColor("DivideColor"));


        RelativeLayout.LayoutParams LP_name = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(150),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        tdxTextView theName = new tdxTextView(mContext, 1);

        RelativeLayout.LayoutParams LP_info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        theName.setText(tdxAppFuncs.getInstance().ConvertJT2FT("新股日历"));
        theName.setBackgroundColor(mBkgColor);
        theName.setId(View.generateViewId());
        theName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        theName.setTextColor(mXgrlTxtColor);
        theName.setTextSize(mXgrlBarTextSize);
        theName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(7), 0, 0, 0);


        mTxtXgrlInfo = new tdxTextView(mContext, 1);
        mTxtXgrlInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTxtXgrlInfo.setTextColor(mXgrlTxtColor);
        mTxtXgrlInfo.setTextSize(mXgrlBarTextSize);
        mTxtXgrlInfo.setBackgroundColor(mBkgColor);
        mTxtXgrlInfo.setId(View.generateViewId());
        mTxtXgrlInfo.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(-2), 0);


        tdxImageView theImg = new tdxImageView(mContext);
        theImg.setId(View.generateViewId());
        theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hb"));
        theImg.setBackgroundColor(mBkgColor);
        theImg.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(7), 0);

        RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(mXgrlBarIconWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        int nTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
        LP_img.topMargin = nTopMargin;
        LP_info.topMargin = nTopMargin;
        LP_name.topMargin = nTopMargin;

        LP_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP_info.addRule(RelativeLayout.RIGHT_OF, theName.getId());
        LP_info.addRule(RelativeLayout.LEFT_OF, theImg.getId());

        theLayout.addView(theName, LP_name);
        theLayout.addView(mTxtXgrlInfo, LP_info);
        theLayout.addView(theImg, LP_img);

        return theLayout;
    }


    /**
     * Clears the rows and resets the title for a new group; the list view is not refreshed here.
     */
    @Override
    public void ResetGroupInfo() {
        if (mListZxg != null) {
            mListZxg.clear();
        }
        if (mTxtZqmc != null) {
            if (mHadZxgFz == 1) {
                if (mZXGEDITINHEADER == 1) {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
                } else if (tdxAppFuncs.getInstance().IsOemMode() || mIsOemModeFlag == 1) {
                    if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
                    } else {
                        mTxtZqmc.setText(
                                ProcessGroupName(
                                        tdxAppFuncs.getInstance().ConvertJT2FT(
                                                tdxProcessHq.GROUP_INFO.mszName)
                                )
                        );
                    }
                } else {
                    if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
                    } else {
                        mTxtZqmc.setText(
                                tdxAppFuncs.getInstance().ConvertJT2FT(
                                        tdxProcessHq.GROUP_INFO.mszName)
                        );
                    }
                }
            } else {
                mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
            }
        }
    }

    /**
     * Builds "hash:flag", for example "12345678:2", so pushes can be matched to this instance; any
     * flag other than 1 or 2 gives an empty string.
     */
    @Override
    public String getJobDataStr(int nDataFlag) {
        String strJobData = "";
        switch (nDataFlag) {
            case 1:
                strJobData = String.format("%d:%d", hashCode(), nDataFlag);
                break;
            case 2:
                strJobData = String.format("%d:%d", hashCode(), nDataFlag);
                break;
            default:
                break;

        }
        return strJobData;
    }

    @Override
    public boolean IsObjActivity() {
        if (nUiXcHqZxgView != null && nUiXcHqZxgView.GetViewActivityFlag()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles a quote push. The job string's hash must equal this object's hashCode and its flag
     * must be 2. Valid data updates the matching stock, and the list is redrawn only when
     * UpdateByPushData reports a change. Pushes never trigger a re-sort.
     */
    @Override
    public void onHqPushDataRec(String strJobData, int nDataType, Object objPushData) {
        if (!TextUtils.isEmpty(strJobData) && objPushData != null) {
            // Strings that do not split into exactly two parts are ignored; unparsable parts
            // become 0 and fail the hash check.
            String[] theJobDataInfo = strJobData.split(":");
            if (theJobDataInfo.length == 2) {
                int theHashCode = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[0], 0);
                int nDataFlag = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[1], 0);
                if (theHashCode == hashCode()) {
                    switch (nDataFlag) {
                        case 2:
                            if (objPushData != null && objPushData instanceof tdxHqPushUtil.tdxHQPushDataInfo) {
                                tdxHqPushUtil.tdxHQPushDataInfo theHqPushDataInfo = (tdxHqPushUtil.tdxHQPushDataInfo) objPushData;
                                if (!theHqPushDataInfo.isInvalid()) {
                                    tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
                                    tmpZxgInfo.setcode = theHqPushDataInfo.mSetcode;
                                    tmpZxgInfo.Code = theHqPushDataInfo.mCode;

                                    tdxHQGGInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
                                    if (theZxgInfo != null) {
                                        if (theZxgInfo.UpdateByPushData(theHqPushDataInfo)) {
                                            mtheV2Adpter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the push subscription. It needs a list view with rows and at least one stock. Lists
     * longer than 20 subscribe only the visible positions, shorter ones every stock, in display
     * order through getRealPos.
     */
    public void SubscribeZxg() {
        if (mListView == null || mListView.getCount() == 0)
            return;
        if (mListZxg.size() == 0)
            return;
        ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo> theTmpZxgStkInfoList = new ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo>();
        //列表较长时只订阅可见范围
        if (mListZxg != null && mListZxg.size() > 20) {
            // Visible list positions are used directly as mListZxg indexes here.
            int nStartPos = mListView.getFirstVisiblePosition();
            int nEndPosition = mListView.getLastVisiblePosition();
            // Before the first layout the last visible position is -1, so positions 0 to 12 are
            // taken instead.
            if (nEndPosition < 0)
                nEndPosition = 12;

            // Clamped so the footer row or a short list cannot index past the end; with 30 stocks
            // and rows 25 to 31 visible, indexes 25 to 29 are used.
            if (nEndPosition >= mListZxg.size())
                nEndPosition = mListZxg.size() - 1;

            for (int i = nStartPos; i <= nEndPosition; i++) {
                tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(i));
                tdxHqPushUtil.getInstance().AddSubibeStkInfo(theTmpZxgStkInfoList, hqggInfo.setcode, hqggInfo.Code);
            }
        } else {
            for (int i = 0; i < mListZxg.size(); i++) {
                tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(i));
                tdxHqPushUtil.getInstance().AddSubibeStkInfo(theTmpZxgStkInfoList, hqggInfo.setcode, hqggInfo.Code);
            }
        }

        // Only a new set that contains a stock missing from the current one triggers a
        // resubscribe; a shrinking set, for example A, B, C becoming A, B, keeps the old
        // subscription.
        if (!mZxgStkInfoList.containsAll(theTmpZxgStkInfoList)) {
            mZxgStkInfoList.clear();
            mZxgStkInfoList.addAll(theTmpZxgStkInfoList);
            tdxHqPushUtil.getInstance().SetHqSubcribe(this, 2, mZxgStkInfoList);
        }
    }


    /**
     * Replaces the text of a column 14 cell with custom drawing. The ratio goes in the top 55% and
     * the days and limit text below, both right-aligned. When the second text is empty the ratio
     * gets the full height.
     */
    private void DrawZafJtjb(final tdxZdyTextView zdyText, final tdxHQGGInfo hqggInfo) {
        if (zdyText == null || hqggInfo == null) {
            return;
        }
        // Text is cleared so only the drawing shows; SetScrollContentInfo removes this draw
        // listener before each rebind.
        zdyText.setText("");
        zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() {

            @Override
            public void OnDraw(Canvas canvas) {
                // The flag is read at draw time, so turning it off stops the drawing at the next
                // draw even with the listener still attached.
                if (mbShowZxgDxbJTJB) {
                    int nHeight = zdyText.getHeight();
                    int nWidth = zdyText.getWidth();
                    int nColTdxColor = hqggInfo.GetColInfoByID(14).nColTdxColor;
                    String szZaf = hqggInfo.GetColInfoByID(14).szColValue;
                    String szJtjb = hqggInfo.GetDaysAndZdtb(false);
                    Paint paintFlag = new Paint();
                    paintFlag.setAntiAlias(true);
                    paintFlag.setAlpha(255);
                    paintFlag.setStyle(Paint.Style.FILL);
                    // Long strings are shrunk by getTextSizeValue, so values longer than 7
                    // characters get 85% of the font.
                    paintFlag.setTextSize(getTextSizeValue(szZaf, mFont_ZxgListUpDown2));
                    // Example: a 100-pixel cell gives a 55-pixel top band, and the lower band runs
                    // from 56 to 99 when one scaled unit is 1 pixel.
                    int nZafHeight = (int) ((double) nHeight * 0.55);
                    nZafHeight = TextUtils.isEmpty(szJtjb) ? nHeight : nZafHeight;
                    Rect targetRc = new Rect(0, 0, nWidth, nZafHeight);
                    Paint.FontMetricsInt fontMetrics = paintFlag.getFontMetricsInt();
                    // Centres the text vertically in the band: with top 0, bottom 55 and font
                    // metrics top -30 and bottom 8, the baseline is (55 + 0 - 8 + 30) / 2 = 38.
                    int baseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    paintFlag.setColor(nColTdxColor);
                    paintFlag.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(szZaf, nWidth, baseline, paintFlag);

                    if (TextUtils.isEmpty(szJtjb)) {
                        return;
                    }
                    //下半部分绘制天数及涨跌停信息
                    Rect targetRc1 = new Rect(
                            0,
                            nZafHeight + tdxAppFuncs.getInstance().GetValueByVRate(1),
                            nWidth,
                            nHeight - tdxAppFuncs.getInstance().GetValueByVRate(1));
                    // The second line uses its own font and the fixed days-and-limit colour
                    // instead of the change colour.
                    paintFlag.setTextSize(getTextSizeValue(szJtjb, mFont_ZxgListDaysAndZdb));
                    fontMetrics = paintFlag.getFontMetricsInt();
                    baseline = (targetRc1.bottom + targetRc1.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    paintFlag.setColor(mTxtClr_DaysAndZdb);
                    paintFlag.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(szJtjb, nWidth, baseline, paintFlag);
                }
            }
        });
    }


    @Override
    public void SetOnZxgFzListener(OnZxgFzListener listener) {
        mOnZxgFzListener = listener;
    }

    /**
     * Sets the visible columns. Null or empty input is ignored. A stored configuration always wins
     * over the argument; the argument is only stored when nothing is saved, except that it is
     * first merged into a saved one when IsNeedMergeColInof says so.
     */
    @Override
    public void SetColInfo(String szColInfo) {
        if (szColInfo == null || szColInfo.isEmpty()) {
            return;
        }

        if (ZxgV2ColInfo.IsNeedMergeColInof(mContext, szColInfo)) {
            //需要合并列
            String theSetColInfo = mShredPref.getStringValue("ZXGCOLINFO");
            if (!TextUtils.isEmpty(theSetColInfo)) {
                szColInfo = ZxgV2ColInfo.MergeColInfo(szColInfo, theSetColInfo);
                mShredPref.putValue("ZXGCOLINFO", szColInfo);
            }
        }

        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
        if (!TextUtils.isEmpty(strColInfo)) {
            szColInfo = strColInfo;
        } else {
            mShredPref.putValue("ZXGCOLINFO", szColInfo);
        }

        parseColInfo(szColInfo);
    }

    // 解析列配置，只保留需要显示的列
    private void parseColInfo(String szColInfo) {
        // Rebuilds the column list from a JSON array of column strings; entries that fail to load
        // or are not marked shown are dropped, and each kept one gets the current mColumWidth. A
        // JSON error leaves the columns parsed so far.
        mColInfoList.clear();
        try {
            JSONArray jsonCols = new JSONArray(szColInfo);
            for (int i = 0; i < jsonCols.length(); i++) {
                String szCol = jsonCols.getString(i);
                ZxgV2ColInfo colInfo = new ZxgV2ColInfo();
                if (colInfo.LoadColInfoFromJsonStr(szCol, mColumWidth) && colInfo.mbShow)
                    mColInfoList.add(colInfo);
            }
            mColInfoList.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mTxtdm only exists once a sync footer has been built, so before that this does nothing.
     */
    @Override
    public void ReFreshSyncTime() {
        if (mTxtdm != null) {
            String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
            if (szLastSyncTime == null || szLastSyncTime.isEmpty()) {
                mTxtdm.setText("上次同步时间");
            } else
                mTxtdm.setText("上次同步时间  " + szLastSyncTime);
        }
    }


    @Override
    public void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener l) {
        mTdxMobileZsZxgListener = l;
    }


    @Override
    public void SetBtnWidth(int nWidth) {
    }


    @Override
    public void SetCellHeight(int nHeight) {
        // Takes effect the next time rows or the footer are built.
        mCellHeight = nHeight;
    }


    /**
     * Chooses up, down or level colour by comparing two decimal strings with a 0.0001 tolerance.
     * Example: "10.01" against "10.00" gives up, "10.00001" against "10" gives level, and
     * unparsable input gives level.
     */
    public int GetTdxClr(String szData, String szData_ref) {
        double fData, fData_ref;
        int nClr = mTxtClr_Level;
        try {

            fData = Double.parseDouble(szData);
            fData_ref = Double.parseDouble(szData_ref);
            if (fData - fData_ref > 0.0001)
                nClr = mTxtClr_Up;
            else if (fData - fData_ref < -0.0001)
                nClr = mTxtClr_Down;
            else
                nClr = mTxtClr_Level;

        } catch (Exception e) {

        }

        return nClr;
    }

    /**
     * Repaints every view already built after a skin or colour change, in order: index row and
     * tiles, extension grid, title, header, scroll view, header row and list divider.
     */
    public void ResetColorSet() {

        LoadXtColorSet();

        if (mtheAddTxt != null) {
            mtheAddTxt.setTextColor(mZXnullTxtColor);
        }

        if (mLayoutTop != null) {
            mLayoutTop.setBackgroundColor(mZsBkgColor);

            // Each mListZs entry is keyed by its slot number, which also indexes mListZsInfo, so
            // slots that have not received data yet are simply not visited.
            for (int i = 0; i < mListZs.size(); i++) {
                ZxgInfo aZxgInfo = mListZs.valueAt(i);
                mobileZsZxgZs theZxgZs = mListZsInfo.get(mListZs.keyAt(i));

                if (!theZxgZs.IsZsV2Style() && !theZxgZs.IsDZHStyle()) {
                    theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
                    theZxgZs.SetText(0, aZxgInfo.szZqmc);
                    theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                    theZxgZs.SetText(1, aZxgInfo.szNow);

                    int nColor = mZSZdfColor != 0 ? mZSZdfColor : GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);
                    theZxgZs.SetTextColor(2, nColor);
                    theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
                } else {

                    theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                    theZxgZs.SetText(1, aZxgInfo.szNow);

                    int nColor = mZSZdfColor != 0 ? mZSZdfColor : GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);


                    String szShowCont = String.format("<font color=\"%d\">%s</font>%s<font color=\"%d\"> %s</font>",
                            mTxtClr_Zqmc, aZxgInfo.szZqmc, "", nColor, aZxgInfo.szZdf);
                    theZxgZs.SetText(2, Html.fromHtml(szShowCont));

                }

            }


            for (int i = 0; i < mdividerImgList.size(); i++) {
                ImageView theImg = mdividerImgList.get(i);
                theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
            }


            // The extension grid is rebuilt from scratch because its colours are read only while
            // it is created.
            if (mExtendLayout != null) {
                mExtendLayout.removeAllViews();
                mExtendLayout.addView(CreateGridView(mExtendItem));
            }
        }

        if (mLayout != null) {
            mLayout.setBackgroundColor(mBkgColor);
        }

        if (mTxtZqmc != null) {
            mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
            mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
            if (mHadZxgFz == 1) {
                if ((mZXGEDITINHEADER == 1)) {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
                } else if (tdxAppFuncs.getInstance().IsOemMode()
                        || (mIsOemModeFlag == 1)) {
                    if ((tdxProcessHq.GROUP_INFO.mszName.equals("全部"))) {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
                    } else {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
                    }
                } else {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
                }
            } else {
                mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
            }
        }

        // Rebuilding the header recreates the column titles with the new header colours.
        if (mHeadScrollContent != null) {
            mHeadScrollContent.getScrollContent(-1);
        }

        if (mHvScrollView != null) {
            mHvScrollView.setClickColor(0, mBackColor_sel);
            mHvScrollView.SetCurColorSkin(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());
            mHvScrollView.ResetColor();
        }


        if (mtheImgLayout != null) {
            mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
        }


        if (mfirstRowView != null) {
            mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
        }

        if (mfirstRowViewWrapper != null)
            mfirstRowViewWrapper.setBackgroundColor(CLR_LISTHEADDIVIDE);

        if ((mListView != null) && (mtheV2Adpter != null)) {
            mListView.setDivider(new ColorDrawable(mFgxColor));
            mListView.setDividerHeight(1);
            mtheV2Adpter.notifyDataSetChanged();
        }


        // Dropping the popup means the next long press builds one with current colours; its
        // position mapping goes with it, so getRealPos falls back to plain indexes until then.
        if (mPopView != null)
            mPopView = null;
    }

    private void SetTitleTxt(tdxTextView theTxtView, String szTitle, String szFlag) {
        if ((theTxtView == null) || (szTitle == null) || (szFlag == null))
            return;

        String szCont = szTitle + szFlag;
        int bstart = szCont.indexOf(szFlag);
        int bend = bstart + szFlag.length();

        SpannableStringBuilder style = new SpannableStringBuilder(szCont);
        style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的文字颜色

        theTxtView.setText(szTitle);
    }

    /**
     * Starts the position-stock sync. A locked trade session is unlocked first, and on success
     * this method runs again. Otherwise it picks which login is required, opens the matching login
     * when missing, and shows the reusable sync dialog when logged in.
     */
    private void ProcessJyccSync() {
        if (tdxProcessJy.getInstance().IsTradeLock()) {
            JyFuncManage jyManage = new JyFuncManage(mContext);
            jyManage.ProcessJyActionEx("TM_LOCKJY", null, new ITdxUIViewBase.tdxCreatorListener() {

                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if (szMsgId.equals("UnLockJySuc")) {
                        ProcessJyccSync();
                    }
                }
            });
        } else {
            // With ZXGWDCCISYHTLOGIN 0 a trade login is required; otherwise the YHT flag decides
            // whether the message-service login is checked.
            if (mZXGWDCCISYHTLOGIN == 0) {
                boolean IsJyLogin = tdxAppFuncs.getInstance().IsJyLogin(-1);
                if (!IsJyLogin) {
                    Bundle data = new Bundle();
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN;

                    data.putInt("yhxxdlfs", 0);
                    data.putString("jyloginedaction", "jymenu");
                    new JyFuncManage(mContext).ProcessJyActionEx("TM_LOGINJY", data, null);//登录交易
                    //请求登录交易后关闭侧滑菜单
                    tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((tdxFWRootView.getInstance().GetSlidingMenu() != null) &&
                                    (tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing())) {
                                tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                            }
                        }
                    }, 15);

                    return;
                }

                // The dialog is created once and reused for later syncs.
                if (mJyccSyncDialog == null)
                    mJyccSyncDialog = new V2JyccSyncDialog(mContext);

                mJyccSyncDialog.ShowDialog(0);
            } else {
                if (mIsYht == 1) {
                    if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                        if (mJyccSyncDialog == null)
                            mJyccSyncDialog = new V2JyccSyncDialog(mContext);

                        mJyccSyncDialog.ShowDialog(0);
                    } else {
                        //一户通未登录时提示，并跳转到登录界面
                        String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
                        if (strZxgSyncTs != null && (!strZxgSyncTs.isEmpty()))
                            tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putString("tdxItemInfo", "GRZLYHTDL");
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        // LOGINVIEWMODE 2 opens the phone check view with a different item key;
                        // every other mode opens the YHT login view.
                        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0) == 2) {
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                            data.putString("tdxItemInfo", "GRZL");
                        } else {
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                        }
                        msg.arg2 = 2;
                        msg.setData(data);
                        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                        return;
                    }
                } else {
                    if (mJyccSyncDialog == null)
                        mJyccSyncDialog = new V2JyccSyncDialog(mContext);

                    mJyccSyncDialog.ShowDialog(0);
                    return;
                }
            }
        }
    }

    /**
     * Binds one row: installs the click handler, refreshes name and code colours, fills the value
     * cells for the position and then adds the code-side markers. Rows whose stock is missing from
     * mMapZxginfo keep their cells but skip the name, code and markers.
     */
    private void SetViewHolderInfo(View convertView, int position) {

        // If the passed view is a FrameLayout its first child gets the click listener, otherwise
        // the view itself.
        if (convertView instanceof FrameLayout) {
            final View theItemView = ((FrameLayout) convertView).getChildAt(0);
            theItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ProcessListItemClick(position);
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ProcessListItemClick(position);
                }
            });

        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder != null) {
            holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
            holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);
            tdxZdyHVScrollView.ScrollContent content = holder.mScrollContent;
            if (content instanceof tdxZxgV2ScrollContent) {
                ((tdxZxgV2ScrollContent) content).GetShowView()
                        .requestLayout();
            }

            // Fills this row's value cells for the position; the content view is built on first
            // use.
            content.getScrollContent(position);
            // The row's horizontal scroller (fixed id 4113) is registered so it scrolls together
            // with the header.
            mHvScrollView.setScroll((tdxHorizontalScrollView) convertView.findViewById(4113));
            // The display position is mapped through getRealPos, and the object is then looked up
            // again by key in the map.
            tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(position));
            tdxHQGGInfo theZxgInfo1 = mMapZxginfo.get(theZxgInfo.GetHashKey());
            if (theZxgInfo1 == null)
                return;
            // ALIGN_BASELINE is DynamicDrawableSpan's value 1. The bounds place the icon above the
            // baseline: with a scale of 2 the rectangle is (0, -24, 18, -8).
            if (mTspanText == null) {//名称后的T图标
                mTspanText = new SpannableString("T");
                DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(1) {
                    @Override
                    public Drawable getDrawable() {
                        Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
                        drawable.setBounds(0, (int) (-12 * tdxAppFuncs.getInstance().GetVRate()), (int) (9 * tdxAppFuncs.getInstance().GetVRate()), (int) (-4 * tdxAppFuncs.getInstance().GetVRate()));
                        return drawable;
                    }
                };
                if (drawableSpan != null)
                    mTspanText.setSpan(drawableSpan, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.mZqmcTv.setText(theZxgInfo1.Name);
            // The name font shrinks with name length; see getTextSize.
            holder.mZqmcTv.setTextSize(getTextSize(theZxgInfo1.Name, mFont_ZxgZqmc));
            // The T icon is appended after the name, and the extra-info object must exist since it
            // is used without a null check.
            if (mZsZxgExInfo.IsAddFlagT(theZxgInfo1) && (mTspanText != null))
                holder.mZqmcTv.append(mTspanText);

            holder.mZqdmTV.setText(theZxgInfo1.Code);
            holder.mZqdmTV.setIconLeft(mZXGLEFTICONOFCODE);//自选股代码控件增加图标显示
            if (mZsZxgExInfo.IsAddFlagRP(theZxgInfo1))
                holder.mZqdmTV.AddImageName("zxg_rp");

            // A US market code gets only its own marker in this group; the HK, margin-trading,
            // connect, options and new-listing checks apply to the other codes.
            if (tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode)) {//美股标志
                holder.mZqdmTV.AddImageName("img_zxg_us");
            } else {
                if (tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode))//港股标志
                    holder.mZqdmTV.AddImageName("img_zxg_hk");

                int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
                if (tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode, nFlag))//融资融券标志
                    holder.mZqdmTV.AddImageName("img_zxg_rzrq");

                if (tdxStaticFuns.IsHuGangTFlag(theZxgInfo1.setcode, nFlag))//沪港通，深港通
                    holder.mZqdmTV.AddImageName("img_zxg_ggt");

                // The options and new or recently listed markers are only checked for setcode 0
                // and 1, and recently listed is checked only when new is false.
                if ((theZxgInfo1.setcode == 1) || (theZxgInfo1.setcode == 0)) {
                    if (tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode, nFlag))
                        holder.mZqdmTV.AddImageName("img_zxg_qq");
                    if ((theZxgInfo1.setcode == 1) || (theZxgInfo1.setcode == 0)) {
                        if (tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode, nFlag))//新股标志
                            holder.mZqdmTV.AddImageName("img_zxg_xg");
                        else if (tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode, nFlag))//次新股
                            holder.mZqdmTV.AddImageName("img_zxg_cxg");
                    }
                }
            }

            // These two markers are checked for every market.
            if (tdxStaticFuns.IsHLT(theZxgInfo1.setcode, theZxgInfo1.SpecType)) {
                holder.mZqdmTV.AddImageName("img_zxg_hlt");
            }
            String theStockFlag = tdxProcessHq.getInstance().GetBreedTypeStr(theZxgInfo1.Name, theZxgInfo1.Code, theZxgInfo1.setcode);
            if (TextUtils.equals("KCB", theStockFlag))
                holder.mZqdmTV.AddImageName("zxg_flag_kcb");
        }
    }

    /**
     * Scales a font by string length: 5 gives 86%, 6 gives 75%, 7 gives 65% and more than 7 gives
     * 55%. For example 16 with a 6-length name becomes 12; shorter strings keep the size.
     */
    private float getTextSize(String szTxt, float initSize) {
        if (5 == tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.86;
        else if (6 == tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.75;
        else if (7 == tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.65;
        else if (7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.55;
        return initSize;
    }


    /**
     * Only strings longer than 7 are shrunk, to 85%, for example 14 becomes 11.9.
     */
    private float getTextSizeValue(String szTxt, float initSize) {
        if (7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * 0.85f;
        return initSize;
    }

    /**
     * Sends the whole list in display order plus the tapped position, so the receiving view can
     * page through the same list.
     */
    private void ProcessListItemClick(int position) {
        if (mTdxMobileZsZxgListener != null) {
            tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
            theMsgCallBack.SetParam(getJsonCodeInfo());
            theMsgCallBack.SetParam(position);
            mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
        }
    }

    public void SetZxgChangedListener(onZxgChangedListener l) {
        mZxgChangedListener = l;
    }

    private JSONArray getJsonCodeInfo() {
        JSONArray theJsonCodeInfo = new JSONArray();

        // Entries whose JSON put fails are still added, possibly incomplete.
        int nNum = mListZxg.size();
        for (int i = 0; i < nNum; i++) {
            tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(i));
            JSONObject theJson = new JSONObject();
            try {
                theJson.put("zqdm", theZxgInfo.Code);
                theJson.put("ZQNAME",theZxgInfo.Name);
                theJson.put("setcode", theZxgInfo.setcode);
                theJson.put("target", 0);
                theJson.put("BEFROM", "自选");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            theJsonCodeInfo.put(theJson);
        }

        return theJsonCodeInfo;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    ////////// 自选股动画布局
    /////////////////////////////////////////////////////////////////////////////////////

    boolean isScrolling() {
        // Reports scrolling while the list is not idle, or while the scroll view is in mode 17
        // with more than 10 stocks.
        return mListScrollState != 0 || (mHvScrollView.getScrollMode() == 17 && mListZxg.size() > 10);
    }

    /**
     * Shows the long-press menu for a display index. Each call replaces the menu's click listener,
     * so the handler always acts on the position captured here.
     */
    private void processItemLongClick(View view, final int position) {
        if (mPopView == null) {
            mPopView = new ZxgLongPressPopView(mContext);
            mPopView.resetPosMapping(mListZxg.size());
        }

        // With a sort column active the popup position comes from the stock's original nNo;
        // otherwise the display index is the popup position.
        if (mZxgComp.getCurColNo() != 0) {
            int real = mPopView.getCurPosition(mListZxg.get(position).nNo);
            mPopView.setCurPos(real);
        } else {
            mPopView.setCurPos(position);
        }

        // 弹出窗口
        mPopView.show(view);
        mPopView.setOnClickItemListener(new ZxgLongPressPopView.OnClickItemListener() {
            @Override
            public void onClick(View v, String szMenuID) {
                switch (szMenuID) {
                    case "DELZXG":
                        // 删除自选
                        int realPosition = getRealPos(position);
                        // Deletion removes the stock from the map and list, closes the gap in nNo
                        // so it stays 0-based and contiguous, updates the popup order and then
                        // deletes it on the server side for the current group.
                        tdxHQGGInfo zxgInfo = mListZxg.get(realPosition);
                        mMapZxginfo.remove(zxgInfo.GetHashKey());
                        mListZxg.remove(realPosition);

                        // Example: deleting nNo 3 from 0 to 5 turns 4 and 5 into 3 and 4.
                        for (tdxHQGGInfo tmpZxgInfo : mListZxg) {
                            if (tmpZxgInfo.nNo > zxgInfo.nNo) {
                                tmpZxgInfo.nNo--;
                            }
                        }

                        mPopView.delReorder();
                        tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                        tdxProcessHq.getInstance().DelFromZxgGroup(tdxProcessHq.GroupInfo.mszGroupID, zxgInfo.Code, zxgInfo.setcode);
                        break;
                    // The list itself is not changed here; only the change listener is told, and
                    // the adapter is refreshed after the switch.
                    case "TOTOP":
                        // 置顶
                        if (mZxgChangedListener != null) {
                            mZxgChangedListener.onZxgChanged();
                        }
                        break;
                    case "TOBOTTOM":
                        // 置底
                        if (mZxgChangedListener != null) {
                            mZxgChangedListener.onZxgChanged();
                        }
                        break;
                    case "ZXTL":
                        // In OEM mode or with no stocks nothing opens; this case and the ones
                        // after it return without the adapter refresh.
                        if (tdxAppFuncs.getInstance().IsOemMode() || mListZxg == null || mListZxg.size() <= 0) {
                            return;
                        }

                        Bundle aData = new Bundle();
                        aData.putString("scrolldata", getJsonCodeInfo().toString());
                        aData.putInt("position", position);

                        // Mode 1 opens the item ZXG_DGTL_V3; any other mode opens the default
                        // view, both with the list and the position.
                        if (mZxgDgtlMode == 1) {
                            // 数字点线模式
                            tdxProcessHq.getInstance().OpenUIItemByID("ZXG_DGTL_V3",aData);
                        }
                        else {
                            // 走缺省模式
                            tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLV2,2,aData);
                        }
                        return;
                    case "EDITFZ":
                        // Only runs when an OEM listener is set; ZXGGROUPWEB 0 picks the plain
                        // group dialog, any other value the other dialog.
                        if( mOemListener != null )
                        {
                            realPosition = getRealPos(position);
                            zxgInfo = mListZxg.get(realPosition);

                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENZXGFZEDIT");
                            theCallBackMsg.SetParam(zxgInfo.setcode);
                            theCallBackMsg.SetParam(zxgInfo.Code);
                            theCallBackMsg.SetParam(zxgInfo.Name);

                            if( mZXGGROUPWEB == 0 )
                            {
                                AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
                                addToGroup.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
                                addToGroup.showDialog();
                            }
                            else
                            {
                                AddToGroupDialogZs addToGroupZs = new AddToGroupDialogZs(mContext);
                                addToGroupZs.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
                                addToGroupZs.showDialog();
                            }

                        }
                        return;
                    case "REMARK":
                        // 自选备注
                        if( mOemListener != null )
                        {
                            realPosition = getRealPos(position);
                            zxgInfo = mListZxg.get(realPosition);

                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ClickZxgRemark");
                            theCallBackMsg.SetParam(zxgInfo.setcode);
                            theCallBackMsg.SetParam(zxgInfo.Code);
                            theCallBackMsg.SetParam(zxgInfo.Name);
                            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                        }
                        return;
                    default:
                        break;
                }

                // Reached only for deletion, the top and bottom cases and unknown ids.
                mtheV2Adpter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The popup's manual order is applied only while no sort column is active; once sorted,
     * mListZxg is already in display order.
     */
    private int getRealPos(int index) {
        return mPopView != null && mZxgComp.getCurColNo() == 0 ? mPopView.getCursorPosition(index) : index;
    }

    /**
     * True only after the popup reports a reorder; false before any long press.
     */
    boolean reordered() {
        return mPopView != null && mPopView.isReordered();
    }

    /**
     * Returns the display order as [[setcode, code], ...]. When sorted, each stock's popup
     * position is mapped back to its list index. If the popup maps every nNo to itself, sorted
     * rows with nNo 1 and 0 come back in the order nNo 0, nNo 1; positions with no entry use their
     * own index.
     */
    String getReorderedResult() {
        SparseIntArray sparseArray = null;
        if(mZxgComp.getCurColNo() != 0 && mPopView != null){
            sparseArray = new SparseIntArray();
            for (int i = 0; i < mListZxg.size(); i++) {
                sparseArray.put(mPopView.getCurPosition(mListZxg.get(i).nNo), i);
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mListZxg.size(); i++) {
            int realPos;
            if(sparseArray != null){
                realPos = sparseArray.get(i, i);
            }else{
                realPos = getRealPos(i);
            }

            tdxHQGGInfo aZxgInfo = mListZxg.get(realPos);
            JSONArray inner = new JSONArray();
            inner.put(aZxgInfo.setcode);
            inner.put(aZxgInfo.Code);
            jsonArray.put(inner);
        }
        return jsonArray.toString();
    }
    //////////////////////////////////////////////////////////////////////////////

    // 退出
    public  void Exit()
    {
        // Only pending sort messages are removed; a pending redraw still runs.
        mLocalHandler.removeMessages(1);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ////// 宫格显示图标
    private View CreateGridView( tdxItemInfo theItemInfo )
    {
        // Builds a grid of icon items for a config item. It returns null when there are no
        // children. Columns default to 4 unless ColNum parses, and an optional title and divider
        // come from run parameters.
        if( theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0 )
            return null;

        int nGridTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor");
        int nBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BackColor");

        tdxSizeSetV2.tdxFontInfo theFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "Font");
        float fIconHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconX");
        float fTitleHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "TitleHeight");
        float fSpace2 = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Space2");
        float IconSpaceY = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconSpaceY");

        float theFontSize = tdxAppFuncs.getInstance().GetFontSize1080(theFontInfo);

        LinearLayout theLayout = new LinearLayout(mContext);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        theLayout.setBackgroundColor(nBackColor);

        // A ColNum that does not parse as an integer leaves this default.
        int nColNum = 4;
        String szColNum = theItemInfo.getRunParamValue("ColNum");
        if (szColNum != null && !szColNum.isEmpty()) {
            try {
                nColNum = Integer.parseInt(szColNum);
            }
            catch (Exception e) {
            }
        }

        boolean bTitleFlag = false;
        String szTitleFlag = theItemInfo.getRunParamValue("Title");
        if( szTitleFlag != null && szTitleFlag.equals("1") )
            bTitleFlag = true;

        int nGridNum = theItemInfo.mChildList.size();
        // Rows round up: 10 items in 4 columns give (10 + 3) / 4 = 3 rows, and the last row is
        // padded with 2 blank views so cells keep equal width.
        int nRowNum = (nGridNum + nColNum - 1)/nColNum;

        // The title strip sits on a divider-coloured background, and its margins leave a 0.9-unit
        // scaled line above and below.
        if( bTitleFlag )
        {
            tdxSizeSetV2.tdxFontInfo theTitleFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontTitle");
            float theFontTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(theTitleFontInfo);

            int nTitleBkgColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleBackColor");
            int nTitleTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleTextColor");
            int nDividerColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "DivideColor");

            LinearLayout theTitleLayout = new LinearLayout(mContext);
            theTitleLayout.setBackgroundColor(nDividerColor);

            LinearLayout.LayoutParams LP_TitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetVRate()*fTitleHeight) );
            LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            int nTitleMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.9f);
            LP_Title.bottomMargin = nTitleMargin;
            LP_Title.topMargin = nTitleMargin;

            tdxTextView theTitle = new tdxTextView(mContext,1);
            theTitle.setTextSize(theFontTitleSize);
            theTitle.setText(theItemInfo.mstrTitle);
            theTitle.setGravity( Gravity.CENTER_VERTICAL|Gravity.LEFT);

            float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
            theTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceX),0,0,0);

            theTitle.setBackgroundColor(nTitleBkgColor);
            theTitle.setTextColor(nTitleTextColor);

            theTitleLayout.addView(theTitle, LP_Title);
            theLayout.addView( theTitleLayout, LP_TitleLayout );
        }

        LinearLayout.LayoutParams LP_TopRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams LP_GridCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(tdxAppFuncs.getInstance().GetVRate()*fIconHeight));
        LP_GridCell.weight = 1;

        for( int i = 0; i < nRowNum; i++ )
        {
            LinearLayout theRowLayout = new LinearLayout(mContext);
            theRowLayout.setGravity(Gravity.CENTER_VERTICAL);
            theRowLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Only the first row gets the SpaceY top margin, and only when a title is shown.
            if( i == 0 && bTitleFlag == true )
            {
                float fSpace = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
                LP_TopRowLayout.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(fSpace);
            }

            if( i == 0 )
                theLayout.addView(theRowLayout, LP_TopRowLayout);
            else
                theLayout.addView(theRowLayout, LP_RowLayout);

            for( int j = 0; j < nColNum; j++ )
            {
                int nCurNo = i*nColNum + j;
                if( nCurNo >= nGridNum )
                {
                    // 添加 空的view
                    tdxZdyTextView theNullViwe = new tdxZdyTextView(mContext);
                    theRowLayout.addView(theNullViwe, LP_GridCell);
                }
                else
                {
                    tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
                    if( theChildItem != null )
                    {
                        tdxGridItemXC theGridItem = new tdxGridItemXC(mContext);
                        theGridItem.initGridItem(theChildItem);

                        theGridItem.SetTextColor(nGridTextColor);

                        theGridItem.SetTextSize( theFontSize );
                        theGridItem.SetTitleHeight(fTitleHeight);
                        theGridItem.SetTitleMargin(0, tdxAppFuncs.getInstance().GetValueByVRate(fSpace2));
                        theGridItem.SetImagePadding(0,tdxAppFuncs.getInstance().GetValueByVRate(IconSpaceY),0,0);

                        // Style 1 items wrap their height with their own margins; other items use
                        // the fixed icon-height cell.
                        if( theGridItem.GetItemStyle() != 1 )
                        {
                            String szDividerFlag = theItemInfo.getRunParamValue("Divider");
                            if( szDividerFlag != null && !szDividerFlag.isEmpty() && szDividerFlag.equals("1") )
                            {
                                // The cell params are copied so the divider margin affects only
                                // this cell; the gap leaves a 0.7-unit line on every cell except
                                // the last column.
                                LinearLayout.LayoutParams LP_NewGridCell =
                                    new LinearLayout.LayoutParams(LP_GridCell.width,LP_GridCell.height,LP_GridCell.weight);

                                LP_NewGridCell.leftMargin = LP_GridCell.leftMargin;
                                // 增加分隔线
                                if( j != nColNum-1 )
                                    LP_NewGridCell.rightMargin = (int)(0.7*tdxAppFuncs.getInstance().GetHRate());

                                theRowLayout.addView(theGridItem.GetShowView(), LP_NewGridCell);
                            }
                            else
                                theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell);
                        }
                        else
                        {
                            LinearLayout.LayoutParams LP_GridCell2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if( i == 0 )
                                LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
                            else
                                LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
                            LP_GridCell2.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
                            LP_GridCell2.weight = 1;

                            theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell2);
                        }

                        // 添加进行单击的判断
                        theGridItem.SetTdxListItemClickListener( new tdxListItem.tdxListItemClickListener() {
                            @Override
                            public void onListItemClick(tdxItemInfo theItemInfo) {
                                // In OEM mode the click is forwarded as an OpenTdxItemView
                                // callback with id, run tag and run parameter; otherwise the
                                // shared list click processor opens the item.
                                if( tdxAppFuncs.getInstance().IsOemMode() )
                                {
                                    if( mTdxMobileZsZxgListener != null )
                                    {
                                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OpenTdxItemView");
                                        theCallBackMsg.SetParam( theItemInfo.mstrID );
                                        theCallBackMsg.SetParam( theItemInfo.mstrRunTag );
                                        theCallBackMsg.SetParam( theItemInfo.mstrRunParam );
                                        mTdxMobileZsZxgListener.onClickNotify(theCallBackMsg.GetMsgObj());
                                    }
                                }
                                else
                                {
                                    // 走通过处理
                                    tdxZdyListViewClickProcess theClickProcess = new tdxZdyListViewClickProcess(mContext);
                                    theClickProcess.onClickZdyListItem( theItemInfo );
                                }
                            }
                        });
                    }
                }
            }
        }

        return theLayout;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////

    protected void SetOemListener(UIViewBase.tdxViewOemListener l)
    {
        this.mOemListener = l;
    }

    // 功能函数
    private String ProcessGroupName( String strGroupName )
    {
        // Shortens group names of 11 or more GBK bytes to head + "..." + tail; null and empty pass
        // through. GBK uses one or two bytes per character, so such names have at least 6
        // characters and the substrings stay in range.
        if( strGroupName == null || strGroupName.isEmpty() )
            return strGroupName;

        try
        {
            // A failure to encode leaves the name unchanged.
            byte[] theGroupName = strGroupName.getBytes("gbk");

            if( theGroupName.length >= 11 )
            {
                String szFirstName = strGroupName.substring(0,2);
                // The head is 4 characters if they take exactly 4 bytes, else 3 if they take at
                // most 4, else 2. For example, "ABCDEFGHIJK" gives head "ABCD", and a name of six
                // two-byte characters gives a 2-character head.
                if( strGroupName.substring(0,4).getBytes("gbk").length == 4 )
                    szFirstName = strGroupName.substring(0,4);
                else
                {
                    if( strGroupName.substring(0,3).getBytes("gbk").length <= 4 )
                        szFirstName = strGroupName.substring(0, 3);
                }

                int nStrLen = strGroupName.length();
                String szLastName = strGroupName.substring( nStrLen-2, nStrLen);

                // The tail is 4 characters when they take exactly 4 bytes, else 3 when they take
                // exactly 4, else 2; so "ABCDEFGHIJK" becomes "ABCD...HIJK".
                if( strGroupName.substring( nStrLen-4, nStrLen).getBytes("gbk").length == 4 )
                    szLastName = strGroupName.substring( nStrLen-4, nStrLen);
                else
                {
                    if( strGroupName.substring( nStrLen-3, nStrLen).getBytes("gbk").length == 4 )
                        szLastName = strGroupName.substring( nStrLen-3, nStrLen);
                }

                strGroupName = szFirstName+"..."+szLastName;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return strGroupName;
    }
    // 是否为我的自选股
    private boolean IsWDZxg()
    {
        boolean bFlag = false;

        // The group info is refreshed before its id is read; ZXG_ALL and zxg count as the
        // all-stocks groups, and a null id gives false.
        tdxProcessHq.getInstance().GetCurZxgGroupInfo();
        if( tdxProcessHq.GroupInfo.mszGroupID != null )
        {
            tdxProcessHq.getInstance().GetCurZxgGroupInfo();
            if( tdxProcessHq.GroupInfo.mszGroupID.equals("ZXG_ALL") )
                bFlag = true;
            else
            {
                tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                if( tdxProcessHq.GroupInfo.mszGroupID.equals("zxg") )
                    bFlag = true;
            }
        }

        return bFlag;
    }

    public void SetZsZxgPullToRefreshListener(tdxZsZxgPullToRefreshListener l)
    {
        this.mPullToRefreshListener = l;
    }

    // 返回首行视图
    public View GetListView()
    {
        // Returns the grid header row found by id 4114, not the list.
        return mfirstRowView;
    }

	//自选股adapter适配内部类

	public static class ViewHolder{
		/**
		 * Stored as the plain tag of each row's item view; invalidateData and SetViewHolderInfo
		 * read it back.
		 */
		tdxZdyTextView mZqdmTV;//排名/代码
		tdxTextView mZqmcTv;                //名称
		tdxZdyHVScrollView.ScrollContent mScrollContent;//ScrollView的内容
	}

	
	/**
	 * Serves stock rows plus, when mHqUpDwonFlag is 1, one extra footer row; getItem returns null
	 * because rows read mListZxg directly.
	 */
	private class tdxZxgV2Adapter extends BaseAdapter {

        /**
         * With mHqUpDwonFlag 1 and 5 stocks the count is 6, and with no stocks it is 1, the footer
         * alone.
         */
        @Override
        public int getCount() {
            int nCount = 0;
            if (mHqUpDwonFlag == 1) {
                nCount = mListZxg.size() + 1;
            } else {
                nCount = mListZxg.size();
            }
            return nCount;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Positions at or past the stock count, and every position when the list is empty, are
         * type 1. The adapter keeps BaseAdapter's single view type, so recycled views can come
         * from either shape; getView checks the tag_more tag before reusing one.
         */
        @Override
        public int getItemViewType(int position) {
            if( position < 0 || position >= mListZxg.size() || mListZxg.size() <= 0 )
                return 1;// 列表以外的行单独处理
            return 0;
        }

		/**
		 * Without the footer flag every position is treated as a stock row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			int nType = 0;
			if (mHqUpDwonFlag == 1) {
				nType = getItemViewType(position);
			}
			// List-style mode: a stock row is a vertical LinearLayout of the item and a 1-pixel
			// divider, and the footer is only an add-stock button.
			if (mADDZSZXGMODE == 1) {
					if (nType == 0) {
						/* 自选股列表 */
						View theTagView = null;
						// A recycled view is reused only when it carries the item view under
						// tag_more; footer views lack it and get rebuilt.
						if(convertView != null){
							Object theTagObject = convertView.getTag(R.id.tag_more);
							if((theTagObject != null) && (theTagObject instanceof View)){
								theTagView = (View)theTagObject;
							}
						}

						if(convertView == null || theTagView == null){
							convertView = new LinearLayout(mContext);
							((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);
							holder = new ViewHolder();
							tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();
							LinearLayout firstColLayout = new LinearLayout(mContext);
							firstColLayout.setOrientation(LinearLayout.VERTICAL);
							// The name line takes 60% of the cell height, for example 30 pixels of
							// a 50-pixel cell, and the code line fills the rest.
							LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((float)mCellHeight * 0.60f));
							LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							// The negative top margin pulls the code line up toward the name by
							// the configured gap.
							lp_dm.topMargin = -mGpmcdmSpace;
							lp_dm.leftMargin = lp_mc.leftMargin = (int)mLeftRightMargin;
							tdxTextView zqmcTV = new tdxTextView(mContext, 1);
							zqmcTV.SetCommboxFlag(true);
							zqmcTV.SetPadding(0, 0, 0, 0);
							zqmcTV.setTextSize(mFont_ZxgZqmc);
							zqmcTV.setTextColor(mTxtClr_Zqmc);
							zqmcTV.setLayoutParams(lp_mc);
							zqmcTV.setGravity(Gravity.BOTTOM | Gravity.LEFT);
							tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
							zqdmTV.setTextColor(mTxtClr_Zqdm);
							zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5));
							zqdmTV.setTextAlign(65537);
							zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
							zqdmTV.setLayoutParams(lp_dm);
							firstColLayout.addView(zqmcTV);
							firstColLayout.addView(zqdmTV);
							holder.mZqdmTV  = zqdmTV;
							holder.mZqmcTv   = zqmcTV;
							holder.mScrollContent = content;
						theTagView = mHvScrollView.initItemLayout(firstColLayout, content, position);
						 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						 theTagView.setLayoutParams(params);
							theTagView.setTag(holder);
							((LinearLayout)convertView).addView(theTagView);

							View view = new View(mContext);
							LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
							view.setLayoutParams(view_params);
							view.setBackgroundColor(mFgxColor);
							((LinearLayout)convertView).addView(view);
							convertView.setTag(R.id.tag_more, theTagView);
							convertView.setTag(R.id.tag_zxgfgxview, view);
						}
						// The divider colour is reapplied on every bind so a colour change reaches
						// recycled rows.
						Object theFgxObject = convertView.getTag(R.id.tag_zxgfgxview);
						if((theFgxObject != null) && (theFgxObject instanceof View)){
							((View)theFgxObject).setBackgroundColor(mFgxColor);
						}

					SetViewHolderInfo(theTagView,position);
					return convertView;
				}else if(nType == 1){
						convertView = new LinearLayout(mContext);
						((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);

						/* 空自选股内容 */
					if (!(tdxProcessHq.getInstance().IsCurZxgJyccFz())) {
						// The add button is only built at the footer position; in the
						// position-stock group the footer view comes from the fallback at the end
						// of getView instead.
						if (position == mListZxg.size()) {// 最后一个条目
							/* 添加自选股按钮 */
							LinearLayout AddZXGLayout = new LinearLayout(mContext);
							AddZXGLayout.setOrientation(LinearLayout.HORIZONTAL);
							AddZXGLayout.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(
									tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon),
									tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon));
							LP_AddImg.gravity = Gravity.CENTER;

							LinearLayout.LayoutParams LP_AddZXGLayout = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									tdxAppFuncs.getInstance().GetValueByVRate(mAddZxgHeight));
							LP_AddZXGLayout.gravity = Gravity.TOP;

							ImageView theAddImg = new ImageView(mContext);
							AddZXGLayout.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if (mTdxMobileZsZxgListener != null) {
										mTdxMobileZsZxgListener.onClickAddZxg();
									}
								}
							});

							theAddImg.setLayoutParams(LP_AddImg);
							AddZXGLayout.addView(theAddImg);
							theAddImg.setImageBitmap(
									tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

							LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
							TextView theAddTxt = new TextView(mContext);
							String strTs = "添加股票";

							theAddTxt.setGravity(Gravity.CENTER);
							theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
							theAddTxt.setTextColor(mAddZxgTxtColor);
							theAddTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mAddZXGSize));
							theAddTxt.setLayoutParams(LP_AddTxt);
							LP_AddTxt.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, 0, 0);
							AddZXGLayout.addView(theAddTxt);

							((LinearLayout) convertView).addView(AddZXGLayout, LP_AddZXGLayout);
						}
						return convertView;
					}
				}
			} else {
					if (nType == 0) {
						/* 自选股列表 */
						View theTagView = null;
						if(convertView != null){
							Object theTagObject = convertView.getTag(R.id.tag_more);
							if((theTagObject != null) && (theTagObject instanceof View)){
								theTagView = (View)theTagObject;
							}
						}

						if(convertView == null || theTagView == null){
							// Frame-style mode: a FrameLayout lets an optional shadow view sit
							// over the scrolling part of the row.
							convertView = new FrameLayout(mContext);
							holder = new ViewHolder();
							tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();
							LinearLayout firstColLayout = new LinearLayout(mContext);
							firstColLayout.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((float)mCellHeight * 0.60f));
							LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							lp_dm.topMargin = -mGpmcdmSpace;
							lp_dm.leftMargin = lp_mc.leftMargin = (int)mLeftRightMargin;
							tdxTextView zqmcTV = new tdxTextView(mContext, 1);
							zqmcTV.SetCommboxFlag(true);
							zqmcTV.SetPadding(0, 0, 0, 0);
							zqmcTV.setTextSize(mFont_ZxgZqmc);
							zqmcTV.setTextColor(mTxtClr_Zqmc);
							zqmcTV.setLayoutParams(lp_mc);
							zqmcTV.setGravity(Gravity.BOTTOM | Gravity.LEFT);
							tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
							zqdmTV.setTextColor(mTxtClr_Zqdm);
							zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5));
							zqdmTV.setTextAlign(65537);
							zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
							zqdmTV.setLayoutParams(lp_dm);
							firstColLayout.addView(zqmcTV);
							firstColLayout.addView(zqdmTV);
							holder.mZqdmTV  = zqdmTV;
							holder.mZqmcTv   = zqmcTV;
							holder.mScrollContent = content;
						theTagView = mHvScrollView.initItemLayout(firstColLayout, content, position);
							theTagView.setTag(holder);
							((FrameLayout)convertView).addView(theTagView);
							convertView.setTag(R.id.tag_more, theTagView);

							//设置阴影背景
							if(mHQZXGUPDOWNSHADOW == 1){
								// The shadow covers the screen width minus the fixed column,
								// offset right by that column's width.
								View shadowView = new View(mContext);
								FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()-mFirstColWidth, LinearLayout.LayoutParams.MATCH_PARENT);
								shadowView.setLayoutParams(viewParams);
								viewParams.setMargins(mFirstColWidth, 0, 0, 0);
							((FrameLayout)convertView).addView(shadowView);
							// Giving the content its shadow view is what makes
							// SetScrollContentInfo play the price-change animation.
							content.mShadowView = shadowView;
							}
						}

					SetViewHolderInfo(theTagView,position);
					return convertView;
				}else if(nType == 1){
						convertView = new LinearLayout(mContext);
						((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);

						/* 空自选股内容 */
						if (mCellHeight == 0)
						{
							// Avoids a division by zero in the filler check below.
							mCellHeight = 1;
						}

						// In sync-button mode 35 scaled units are added back to the filler height.
						if(mZXGSYNCBTNMODE == 1){
							mbottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(35);
						}
						// A filler is shown only while the stocks fit in the visible rows.
						// Example: height 1420 and cell 140 give 10 - 1 = 9, so 5 stocks get a
						// filler.
						if((mListViewHeight/mCellHeight-1) >= mListZxg.size()){
							LinearLayout addLayout = new LinearLayout(mContext);
							addLayout.setOrientation(LinearLayout.HORIZONTAL);

							// Continuing the example with 5 stocks, 1-pixel dividers, a 100-pixel
							// monitor bar and no extra margin: 1420 - 840 - 5 - 140 - 100 = 335.
							int mHeight = mListViewHeight - mCellHeight*(mListZxg.size()+1) - mListZxg.size()*mListViewDividerHeight- mCellHeight-mJkjlHeihht+mbottomMargin;
							LinearLayout.LayoutParams Lp_naddParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
							addLayout.setGravity(Gravity.CENTER);
							addLayout.setLayoutParams(Lp_naddParams);

							// Only an empty list puts the add prompt inside the filler; otherwise
							// the filler stays blank.
							if (mListZxg.size() <= 0)// 显示添加自选股
							{
								// 当自选股为空时
								LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(mZXGNullIconX,
										mZXGNullIconX);
								LP_AddImg.gravity = Gravity.CENTER;
								LP_AddImg.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
								ImageView theAddImg = new ImageView(mContext);
								theAddImg.setLayoutParams(LP_AddImg);
								addLayout.addView(theAddImg);
								theAddImg.setImageBitmap(
										tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

								//添加文字提示信息
								LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										(int)(40*tdxAppFuncs.getInstance().GetVRate()));
								LP_AddTxt.gravity = Gravity.CENTER;
								tdxTextView theAddTxt = new tdxTextView(mContext, 1);
								String strTs = "添加自选股";
								if (IsWDZxg())
								{
									strTs = "添加自选股";
								}
								// In the position-stock group with web sync off, the prompt is
								// hidden and gets no click handler; elsewhere the whole filler
								// opens add-stock.
								if (tdxProcessHq.getInstance().IsCurZxgJyccFz()){
									if(mZxgSyncWebFlag == 0) {
										theAddTxt.setVisibility(View.GONE);
										theAddImg.setVisibility(View.GONE);
									}
									else{
										addLayout.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (mTdxMobileZsZxgListener != null) {
													mTdxMobileZsZxgListener.onClickAddZxg();
												}
											}
										});
									}
								}
								else{
									addLayout.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (mTdxMobileZsZxgListener != null) {
												mTdxMobileZsZxgListener.onClickAddZxg();
											}
										}
									});
								}
								theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
								theAddTxt.setLayoutParams(LP_AddTxt);
								final tdxTextView Txt_addBT = theAddTxt;
								Txt_addBT.setTextSize(mAddTxtFontSize);
								Txt_addBT.setGravity(Gravity.CENTER);
								Txt_addBT.setTextColor(mZXnullTxtColor);
								addLayout.addView(theAddTxt);
							}
							((LinearLayout) convertView).addView(addLayout);

							//添加分隔线
							LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
							tdxTextView View1 = new tdxTextView(mContext,0);
							View1.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"));
							((LinearLayout) convertView).addView(View1, LP_divider1layout);

						}

					// When a ZXGSYNCVIEW item is configured and the user is logged in, the sync
					// tap opens that item's local web page instead of the popup.
					tdxItemInfo tdxItemSynInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZXGSYNCVIEW");
					// Sync-button mode stacks an icon and label row over the last-sync line, with
					// a bottom margin that clears the monitor bar.
					if(mZXGSYNCBTNMODE == 1){
						//底部部分布局
						LinearLayout theBottomsynLayout = new LinearLayout(mContext);
						LinearLayout.LayoutParams theBottomsyn_Lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						theBottomsynLayout.setGravity(Gravity.CENTER);
						theBottomsynLayout.setLayoutParams(theBottomsyn_Lp);
						theBottomsynLayout.setOrientation(LinearLayout.VERTICAL);

						LinearLayout theBottomLayout = new LinearLayout(mContext);
						LinearLayout.LayoutParams theBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

						theBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
						theBottomLayout.setGravity(Gravity.CENTER);


						//添加同步布局
						LinearLayout theBottomLeftLayout = new LinearLayout(mContext);

						theBottomLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
						theBottomLeftLayout.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams theBottomLeftParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mCellHeight);
						theBottomLeftLayout.setLayoutParams(theBottomLeftParams);
						theBottomLeftLayout.setGravity(Gravity.CENTER);

						//显示  自选股同步  文字
						LinearLayout.LayoutParams theBottomLefttxtTbParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						theBottomLefttxtTbParams.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
						theBottomLefttxtTbParams.gravity = Gravity.CENTER;

						mTxtTb = new TextView(mContext);
						mTxtTb.setGravity(Gravity.CENTER);
						mTxtTb.setTextColor(mTxtClr_syncTxt);
						mTxtTb.setText("自选股同步");
						mTxtTb.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mFont_ZxgZqmc));
						mTxtTb.setGravity(Gravity.CENTER);

						ImageView theImgSyn = new ImageView(mContext);
						theImgSyn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_synrefresh"));
						LinearLayout.LayoutParams imgSyn_Lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						imgSyn_Lp.gravity = Gravity.CENTER;
						theImgSyn.setLayoutParams(imgSyn_Lp);


						theBottomLeftLayout.addView(theImgSyn,imgSyn_Lp);
						theBottomLeftLayout.addView(mTxtTb,theBottomLefttxtTbParams);

						//上次同步时间
						mTxtdm = new TextView(mContext);
						mTxtdm.setTextColor(mTxtClr_Zqdm);

						String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
						if(szLastSyncTime != null && !szLastSyncTime.isEmpty()){
							// A last-sync time containing the formatted date of time zero (the
							// epoch) is treated as no sync and shows the bare label.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
							String date = sdf.format(new Date(0));
							if(szLastSyncTime.contains(date)){
								mTxtdm.setText("上次同步时间");
							}
							else{
								mTxtdm.setText("上次同步时间"+"  "+szLastSyncTime);
							}
						}
						else{
							mTxtdm.setText("上次同步时间");
						}

						mTxtdm.setGravity(Gravity.CENTER);
						mTxtdm.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));

						LinearLayout LL_mTxtdm = new LinearLayout(mContext);
						LinearLayout.LayoutParams LP_mTxtdm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						LP_mTxtdm.gravity = Gravity.CENTER;
						LL_mTxtdm.setOrientation(LinearLayout.HORIZONTAL);
						LL_mTxtdm.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams theBottomLeftZqdmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						theBottomLeftZqdmParams.gravity = Gravity.CENTER;
						LL_mTxtdm.addView(mTxtdm,theBottomLeftZqdmParams);

						theBottomLayout.addView(theBottomLeftLayout);

						theBottomLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Order of checks: the position-stock group without web sync goes
								// to ProcessJyccSync; otherwise YHT mode checks the
								// message-service login; and anything else requires an account
								// from query_zxgsynczh.
								if(tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
								    ProcessJyccSync();
								}else if(mIsYht == 1){
									//判断yht是否登录
									if((tdxAppFuncs.getInstance().GetMsgServiceManager()!= null)&&(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())){
										if(tdxItemSynInfo != null){
											String mstrRunTag = tdxItemSynInfo.mstrRunTag;
											String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + mstrRunTag;
											Message msg = new Message();
											Bundle aData = new Bundle();
											aData.putString("webpage",szLocalUrl);
											aData.putString("name",tdxItemSynInfo.mstrTitle);
											aData.putString("ZdyTool", tdxItemSynInfo.mstrTool);
											msg.setData(aData);
											msg.what = HandleMessage.TDXMSG_OPENVIEW;
											msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
											msg.arg2 = 2;
											mHandler.sendMessage(msg);
										}
										else{
											if(mTdxMobileZsZxgListener != null){
												try {
													mTdxMobileZsZxgListener.onClickNotify(new JSONObject().put("ClickSync", 1));
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
											final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
											//窗口背景变暗
											final WindowManager.LayoutParams lp = tdxAppFuncs.getInstance().getWindow().getAttributes();
											// The window is dimmed to half opacity while the sync
											// popup is open, and the dismiss listener restores
											// full opacity.
											lp.alpha = 0.5f;
											tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
											pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
												@Override
												public void onDismiss(){
													lp.alpha = 1.0f;
													tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
												}

											});
											pw.CreateSelectZdPopupWindow();
											pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
										}

									}else {
										String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
										if (strZxgSyncTs != null && !strZxgSyncTs.isEmpty()) {
											tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
										}
										tdxAppFuncs.getInstance().jumpYhtLoginView(null);
									}
								}else{
									String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh",null);
									if(szCurZxgSyncZh == null || szCurZxgSyncZh.isEmpty()){
										tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
									}else{
										final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
										pw.CreateSelectZdPopupWindow();
										pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
									}
								}
							}
						});
						theBottomsynLayout.addView(theBottomLayout,theBottomParams);
						theBottomsynLayout.addView(LL_mTxtdm,LP_mTxtdm);
						{
							// Keeps the footer above the monitor bar.
							theBottomsyn_Lp.setMargins(0, 0, 0, mJkjlHeihht);
						}
						((LinearLayout) convertView).addView(theBottomsynLayout,theBottomsyn_Lp);
					}else{ //底部部分布局
						LinearLayout theBottomLayout = new LinearLayout(mContext);
						LinearLayout.LayoutParams theBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

						theBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
						theBottomLayout.setGravity(Gravity.CENTER);


						//添加同步布局
						LinearLayout theBottomLeftLayout = new LinearLayout(mContext);

						theBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);
						theBottomLeftLayout.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams theBottomLeftParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mCellHeight);
						// The two-part footer has a sync button with a background image on the
						// left and an image on the right, with the last-sync line below.
						theBottomLeftLayout.setPadding((int) mLeftRightMargin, 0, 0, 0);
						theBottomLeftLayout.setLayoutParams(theBottomLeftParams);
						theBottomLeftLayout.setGravity(Gravity.CENTER);

						theBottomLeftLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZXGTB_Bg"));
						//显示  自选股同步  文字
						LinearLayout.LayoutParams theBottomLefttxtTbParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						theBottomLefttxtTbParams.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
						theBottomLefttxtTbParams.gravity = Gravity.CENTER;

						mTxtTb = new TextView(mContext);
						mTxtTb.setGravity(Gravity.CENTER);
						mTxtTb.setTextColor(mTxtClr_syncTxt);
						mTxtTb.setText("自选股同步");
						mTxtTb.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mFont_ZxgZqmc));
						mTxtTb.setGravity(Gravity.CENTER);

						theBottomLeftLayout.addView(mTxtTb,theBottomLefttxtTbParams);
						//上次同步时间
						mTxtdm = new TextView(mContext);
						mTxtdm.setTextColor(mTxtClr_Zqdm);

						String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
						if(szLastSyncTime != null && !szLastSyncTime.isEmpty()){
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
							String date = sdf.format(new Date(0));
							if(szLastSyncTime.contains(date)){
								mTxtdm.setText("上次同步时间");
							}
							else{
								mTxtdm.setText("上次同步时间"+szLastSyncTime);
							}
						}
						else{
							mTxtdm.setText("上次同步时间");
						}

						mTxtdm.setGravity(Gravity.CENTER);
						mTxtdm.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));

						LinearLayout LL_mTxtdm = new LinearLayout(mContext);
						LinearLayout.LayoutParams LP_mTxtdm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						LP_mTxtdm.gravity = Gravity.CENTER;
						LL_mTxtdm.setOrientation(LinearLayout.HORIZONTAL);
						LL_mTxtdm.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams theBottomLeftZqdmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								mCellHeight+50);
						theBottomLeftZqdmParams.gravity = Gravity.CENTER;
						theBottomLeftZqdmParams.setMargins(0, 0, 0, 20);
						LL_mTxtdm.addView(mTxtdm,theBottomLeftZqdmParams);

						theBottomLayout.addView(theBottomLeftLayout);
						//添加添加布局 按钮
						LinearLayout theBottomRightLayout = new LinearLayout(mContext);

						theBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams LP_BottomRightLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight);
						LP_BottomRightLayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
						LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						LP_AddImg.gravity = Gravity.RIGHT;
						theBottomRightLayout.setPadding(0, 0, (int) mLeftRightMargin, 0);

						ImageView theAddImg = new ImageView(mContext);

						theAddImg.setLayoutParams(LP_AddImg);
						theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zxgtb_hb"));
						theBottomRightLayout.addView(theAddImg);

						theBottomLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if(tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
									ProcessJyccSync();
								}else if(mIsYht == 1){
									//判断yht是否登录
									if((tdxAppFuncs.getInstance().GetMsgServiceManager()!= null)&&(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())){
										if(tdxItemSynInfo != null){
											String mstrRunTag = tdxItemSynInfo.mstrRunTag;
											String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + mstrRunTag;
											Message msg = new Message();
											Bundle aData = new Bundle();
											aData.putString("webpage",szLocalUrl);
											aData.putString("name",tdxItemSynInfo.mstrTitle);
											aData.putString("ZdyTool", tdxItemSynInfo.mstrTool);
											msg.setData(aData);
											msg.what = HandleMessage.TDXMSG_OPENVIEW;
											msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
											msg.arg2 = 2;

											mHandler.sendMessage(msg);
										}
										else{
											if(mTdxMobileZsZxgListener != null){
												try {
													mTdxMobileZsZxgListener.onClickNotify(new JSONObject().put("ClickSync", 1));
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
											final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
											//窗口背景变暗
											final WindowManager.LayoutParams lp = tdxAppFuncs.getInstance().getWindow().getAttributes();
											lp.alpha = 0.5f;
											tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
											pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
												@Override
												public void onDismiss(){
													lp.alpha = 1.0f;
													tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
												}

											});
											pw.CreateSelectZdPopupWindow();
											pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
										}

									}else {
										String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
										if (strZxgSyncTs != null && !strZxgSyncTs.isEmpty()) {
											tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
										}

										Message msg = new Message();
										Bundle data = new Bundle();
										data.putString("tdxItemInfo", "GRZLYHTDL");
										msg.what = HandleMessage.TDXMSG_OPENVIEW;
										if(2 == tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE",0))
										{
											msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
											data.putString("tdxItemInfo", "GRZL");
										}else {
											msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
										}
										msg.arg2 = 2;
										msg.setData(data);
										tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
									}
								}else{
									String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh",null);
									if(szCurZxgSyncZh == null || szCurZxgSyncZh.isEmpty()){
										tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
									}else{
										final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
										pw.CreateSelectZdPopupWindow();
										pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
									}
								}
							}
						});
						((LinearLayout) convertView).addView(theBottomLayout, theBottomParams);
					((LinearLayout) convertView).addView(LL_mTxtdm,LP_mTxtdm);
					}

					// In the position-stock group without web sync, the footer labels are replaced
					// after either layout is built.
					if (tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
						mTxtTb.setText("持仓股同步");
						mTxtdm.setText("点击同步持仓股");
					}

						return convertView;
				}

			}
			// Reached for a footer position in list-style mode inside the position-stock group,
			// and for any type not handled above.
			return new LinearLayout(mContext);
		}
	}

	//列表
	private class tdxZxgV2ScrollContent implements tdxZdyHVScrollView.ScrollContent
	{
		/**
		 * Row content view with one cell per column, built once by InitScrollContentLayout and
		 * refilled on each bind.
		 */
		private View mScrollContentView = null;					//内容区显示的VIEW
		private LinearLayout hvlayotu = null;
		/**
		 * Shadow overlay of this row; only set in frame-style rows with the shadow flag on.
		 */
		private View mShadowView;
		@Override
		public View getScrollContent(int nPos)
		{
		    // -1 builds the header titles, and any other value is a display position for a row.
		    if (nPos == -1)
		    {
		    	// The header container is reused on rebuilds and emptied first, and the
		    	// index-keyed icon and text maps are overwritten entry by entry.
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
			        final ZxgV2ColInfo colInfo = mColInfoList.get(i);
					final ImageView mImage = new ImageView(mContext);	//排序方式
					mImage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(
							tdxAppFuncs.getInstance().GetValueByVRate(9),
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The icon and its title share index i as tag; click handlers and ResetTitle
					// find them by it.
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

					// The column with id -31073 is drawn as a button that opens the settings view
					// instead of sorting; it is always sized as a third of the content width,
					// whatever the font mode.
					if(colInfo.mColId == -31073){
						conTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZXGSettingBg"));
						final LinearLayout.LayoutParams mlp_conHead_ls = new LinearLayout.LayoutParams(
								((tdxAppFuncs.getInstance().GetWidth() - mListHPadding * 2) -  mFirstColWidth)/3 - tdxAppFuncs.getInstance().GetValueByVRate(9),
								LinearLayout.LayoutParams.MATCH_PARENT);


						conTV.setTextColor(mSettingColor);
						conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mSettingFont));
						conTV.setGravity(Gravity.CENTER);  //设置居中
						conTV.setPadding(5,5,5,5);

						mlp_conHead_ls.gravity = Gravity.CENTER;

						// Zero margins from the size config fall back to 8 scaled units.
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
						theconTVLayout.setLayoutParams(mlp_conHead);
						theconTVLayout.addView(conTV,mlp_conHead_ls);

						hvlayotu.addView(theconTVLayout,mlp_conHead);

						theconTVLayout.setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View v) {
								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_OPENVIEW;
								msg.arg2 = 2;
								msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGZSSETTING;
								Bundle bundle = new Bundle();
								bundle.putString("tdxItemInfo", "Deafult");
								msg.setData(bundle);
								mHandler.sendMessage(msg);
							}
						});
					}else{
						// Sort click: the column id is handed to the comparator and a re-sort is
						// scheduled. The icon and colour follow a three-state cycle; only the
						// column id is passed to the comparator here.
						conTV.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								int index = (Integer) arg0.getTag();

								// A click on a different column than the last one, after some
								// earlier click, clears the other columns' icons and colours and
								// restarts the cycle at 1, so that column shows the down arrow.
								if(mLsatTag != index && mLsatTag != -1){
									mLsatTag = index;
									ResetTitle(hvlayotu);
									mLastClickPos = index;
				        		
									if(mListZxg.size() == 0)  return;
									mZxgComp.SetCurColNo(colInfo.mColId);
				        	
				        	
									mLocalHandler.removeMessages(1);
									mLocalHandler.sendEmptyMessageDelayed(1, 100);
				
									// Walks every header index except the newly clicked one back
									// to the plain icon and header text colour.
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
									// First click ever, or a repeat click on the same column: the
									// counter advances. Example: first click 1 (down arrow),
									// second 2 (up arrow), third 3, which resets to plain and 0.
									ResetTitle(hvlayotu);
				        		
				        		mLastClickPos = index;
				        		
					        	if(mListZxg.size() == 0)  return;
					        	mZxgComp.SetCurColNo(colInfo.mColId);
					        	
					        	
					        	mLocalHandler.removeMessages(1);		//重新发送排序消息刷新表
								mLocalHandler.sendEmptyMessageDelayed(1, 100);
			
					        
				        		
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
				        		// Recording the index here is what lets the next click on another
				        		// column take the reset branch.
				        		mLsatTag = index;
				        	}
				        }
			        
					});
						// One LayoutParams for all ordinary header cells, created on the first
						// header build and later resized by ChangeZxgSize.
						if (mlp_conHead == null)
						{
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
		        	// Row cells are built once, on the first bind of this content; later binds
		        	// only refill their values.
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
			// Each cell is tagged with its column id so SetScrollContentInfo can find it; with
			// duplicate ids only the first cell would be found.
			LinearLayout hvLayout = new LinearLayout(mContext);
			hvLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < mColInfoList.size(); i++)
			{
				tdxZdyTextView conTV = new tdxZdyTextView(mContext);
				conTV.SetCommboxFlag(true);
				conTV.setTag(mColInfoList.get(i).mColId);
				if (mColInfoList.get(i).mColId ==  -31073)
				{
					conTV.setTextAlign(272);
					hvLayout.addView(conTV, mLP_con);
				}
				else if (mColInfoList.get(i).mColId ==  14)
				{
					// Column 14 is wrapped in a right-aligned layout with mSpace2 vertical
					// padding, and its text view uses the narrower mLP_con14.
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
			// Refills each cell for one display position; the position is mapped through
			// getRealPos, and a cell must exist for every current column id.
			tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(nPos));
			for (int i = 0; i < mColInfoList.size(); i++)
			{
				int nID = mColInfoList.get(i).mColId;
				final tdxZdyTextView conTV = (tdxZdyTextView) mScrollContentView.findViewWithTag(nID);
				if(mZXGBOLD == 1){
					conTV.SetBold(true);
				}
				// The draw listener is cleared first so a recycled cell stops drawing a previous
				// DrawZafJtjb layout.
				conTV.SetOnDrawListener(null);
				conTV.setTextSize(mFont_ZxgListTxt);

				// For column 14, a non-empty TP flag text wins, then the two-line drawing when
				// enabled, then the plain column value.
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
					// Colour-block mode shows white text on a background picked by the sign in the
					// text: "+" up, "-" down, anything else neutral.
					if(mSHOWZDFCOLORBLOCK ==1){
						conTV.setTextColor(Color.WHITE);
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
				// Price flash: the first price seen for a stock is only stored. Later a lower
				// price plays the green animation and a higher one the red, storing the new price,
				// while an equal price clears the background. Example: stored 10.00, now 10.05
				// gives the up animation and stores 10.05.
				if(mZXGUPDOWNSHADOW == 1)
				{
					if (mNowMap == null)
					{
						mNowMap = new HashMap<String, String>();
					}
					if(TextUtils.isEmpty(mNowMap.get(hqggInfo.Code + "#" + hqggInfo.setcode)))
					{
						if(!TextUtils.isEmpty(hqggInfo.Now))
						{
							mNowMap.put(hqggInfo.Code + "#" + hqggInfo.setcode, hqggInfo.Now);
						}
					}
					else
					{
						// The stored price is parsed as a float, and the comparison runs only when
						// a current price exists and the row has a shadow view.
						float mapNow = Float.parseFloat(mNowMap.get(hqggInfo.Code + "#" + hqggInfo.setcode));
						if(!TextUtils.isEmpty(hqggInfo.Now) && mShadowView != null)
						{
							float now = Float.parseFloat(hqggInfo.Now);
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
		
		public View GetShowView()
		{
			// The header instance returns its title container and a row instance its cell layout;
			// before either is built it returns null.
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
			// Sets the overlay that the price flash animates.
			mShadowView = shadowview;
		}

	}
}
