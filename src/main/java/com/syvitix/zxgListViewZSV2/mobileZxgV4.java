package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxUtil.tdxHqPushUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.V2JyccSyncDialog;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZsZxgExInfo;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Self-selected stock list view that also receives quote pushes. The constructor reads all
 * configuration flags, colours, fonts and edges before any layout parameters are built, because
 * column widths depend on those values.
 */
public class mobileZxgV4 implements tdxZxgInterface,ITdxHQPushInterface {
	/**
	 * Message codes for mLocalHandler: 1 re-sorts the list and then resubscribes, 2 only refreshes
	 * the adapter.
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
	private float mLeftRightMargin;

	private float mFont_ZxgListTxt;
	private float mFont_ZxgListDaysAndZdb;
	private float mFont_ZxgZqmc;
	private float mFont_ZxgListUpDown2;

	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;
	private int mZxgzafLeft;
	private int mFirstColWidth;

	/**
	 * Push data kinds: index rows are 1 and self-selected stock rows are 2.
	 */
	public static final int PUSHDATA_ZS = 1;
	public static final int PUSHDATA_ZXG = 2;

	private final UIViewBase nUiXcHqZxgView;

	private float mUIHqZljkBar_height;
	private int mConTVFlag;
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

	private int mBackColor_sel;
	private int mBkgColor = -1;
	private int mFgxColor = -1;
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

	private ZxgLinearLayout mLayout = null;
	private LinearLayout mLayoutTop = null;
	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null; // 表示的是ZsZxg相关Listener
	private float mZstHeight = 81.5f;
	private float mEdge_ZxgHeadHeight = 45;
	private int mListViewHeight = 0;

	private LinearLayout.LayoutParams LP_ZsTop = null;
 
	private int mListViewDividerHeight = 1;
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
	private final int mIsOemModeFlag; // oem版标志
	private int mZxgDgtlMode = 0;
	private int mZsBottomMargin = 0;
	private int mDividerLineHeight = 0;

	private int mShowXgrl = 0;
	private int mZXGBOLD = 0; // 是否bold
	private int mZXGGROUPWEB = 0;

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

	private int mLastClickPos = -1;

	private int mListScrollState = 0;

	private int mJkjlHeihht;

	private LinearLayout mExtendLayout;
	private tdxItemInfo mExtendItem;
	private float mExtendItemWidth = 0.f;

	private LinearLayout.LayoutParams mLP_listLayout;
	private LinearLayout.LayoutParams mlp_conHead;

	private ZxgLongPressPopView mPopView;

	private UIViewBase.tdxViewOemListener mOemListener;
	private OnZxgFzListener mOnZxgFzListener;

	private final int mShowzxgbig;
	private String KEY_topBarAa = "TopBarAa";

	protected HashMap<String, ZxgInfo> mZxgZsInfoMap;
	protected V2JyccSyncDialog mJyccSyncDialog;

	private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView;
	private tdxZdyHVScrollView mHvScrollView;
	private tdxZxgV2ScrollContent mHeadScrollContent;
	private onZxgChangedListener mZxgChangedListener;

	private boolean mbShowZxgDxbJTJB = false;
	 
	private int mCellHeight = 50;
	private  int mColumWidth; 

	private SpannableString mTspanText;
	private int mTxtClr_syncTxt = Color.rgb(98, 98, 98);
	private int mTxtClr_DaysAndZdb = Color.rgb(98, 98, 98);

	private LinearLayout.LayoutParams mLP_con;

	private LinearLayout.LayoutParams mLP_con14;
	 
	private final int mZXGWDCCISYHTLOGIN;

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
		// A configured height below 1 counts as unset, so the bar falls back to 50 before scaling
		// by the vertical rate.
		if (nValue < 1) {
			mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(50.0F);
		} else {
			mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(nValue);
		}
		mADDZSZXGMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ADDZSZXGMODE", 0);
		mShredPref = new tdxSharedReferences(context);
		mSharedPref = new tdxSharedReferences(mContext);
		mShowzxgbig = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHOWZXGBIG", 0);
		// The big/small text mode is seeded only when nothing is stored yet. SHOWZXGBIG == 1
		// starts in big mode "1", and any other value starts in "0". After that, only
		// ChangeZxgSize changes it.
		if (mSharedPref.getStringValue(KEY_topBarAa).isEmpty()) {
			if (mShowzxgbig == 1) {
				mSharedPref.putValue(KEY_topBarAa, "1");
			} else {
				mSharedPref.putValue(KEY_topBarAa, "0");
			}
		}
		mLsatTag = -1;
		mImageMap = new HashMap<>();
		mConTVMap = new HashMap<>();
		mShadowViewMap = new HashMap<>();
		mZxgSyncWebFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCWEB", 0);
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		mColInfoList = new ArrayList<>();
		mListZxg = Collections.synchronizedList(new ArrayList<>());
		mMapZxginfo = new HashMap<>();
		mZxgComp = new ZxgComparator();
		mListZsInfo = new ArrayList<>();
		mListZs = new SparseArray<>();
		mLayout = new ZxgLinearLayout(mContext);
		mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;
		if (mZsZxgExInfo != null) {
			// The adapter may not exist yet when the extra info changes, so the refresh is skipped
			// until it does.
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
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mListHPadding * 2 - mFirstColWidth) / 3;
		} else if (mSharedPref.getStringValue(KEY_topBarAa).equals("1")) {
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mListHPadding * 2 - mFirstColWidth) / 2;
		}
		mLP_con = new LinearLayout.LayoutParams(mColumWidth, -1);
		mLP_con.gravity = 16;
		// The layout params that use mZxgzafLeft are narrower than the plain column by that
		// offset. ChangeZxgSize keeps this same difference when it resizes.
		mLP_con14 = new LinearLayout.LayoutParams(mColumWidth - mZxgzafLeft, -1);
		mLP_con.gravity = 5;
	}

	/**
	 * Stores the new big/small mode, reloads font and edge sizes for it, and pushes the current
	 * column width to the scroll view, the row and header layout params, and the list.
	 * mHvScrollView, mListView, mlp_conHead, mHeadScrollContent and mtheV2Adpter must already be
	 * built before this is called.
	 */
	public void ChangeZxgSize(String value) {
		
        mSharedPref.putValue(KEY_topBarAa, value);
        if(mSharedPref.getStringValue(KEY_topBarAa).equals("0")){
            LoadXtFontAndEdgeSet();
        }else if(mSharedPref.getStringValue(KEY_topBarAa).equals("1")){
            LoadXtFontAndEdgeSet();
        }
 
        mHvScrollView.setOtherColumnWidth(mColumWidth);
        
        mLP_con.width = mColumWidth;
        mLP_con14.width = mColumWidth - mZxgzafLeft;
        
        // The header cell is narrower than a data column by 9 units scaled by the vertical rate.
        mlp_conHead.width = mColumWidth-tdxAppFuncs.getInstance().GetValueByVRate(9.0F);
        
        // Layout params were changed in place, so both the list and the header need a new layout
        // pass before the adapter redraws.
        mListView.requestLayout();
        mHeadScrollContent.GetShowView().requestLayout();
        
        mtheV2Adpter.notifyDataSetChanged();
	}
 
	/**
	 * The new column takes the width current at the time of the call. Columns added earlier keep
	 * their old width when the mode changes later.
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
	  
	private Map<String,String> mNowMap;
	private tdxSharedReferences mShredPref;
	private tdxSharedReferences mSharedPref;
 
	private Map<Integer, ImageView> mImageMap;

	private Map<Integer, View> mShadowViewMap;

	private ArrayList<ZxgV2ColInfo> mColInfoList;
	/**
	 * This list is wrapped as synchronized because push data and sorting both touch it.
	 * mMapZxginfo looks up the same entries by key when data arrives.
	 */
	private List<tdxHQGGInfo> mListZxg; // 缓存列表里面的Zxg信息
	private HashMap<String, tdxHQGGInfo> mMapZxginfo; // 建立Hash表，方便数据接收处理

	private int mLsatTag;
	private ZxgComparator mZxgComp; // 动态比较器

	private ArrayList<mobileZsZxgZs> mListZsInfo; // 列表指数信息
	private SparseArray<ZxgInfo> mListZs;
	private tdxZsZxgExInfo mZsZxgExInfo;

	private ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo> mZxgStkInfoList;
	private int mZxgSyncWebFlag;

	private final int mADDZSZXGMODE;

	public interface tdxZsZxgPullToRefreshListener {

		void onPullToRefresh();
	}

	public interface onZxgChangedListener {
		void onZxgChanged();
	}

	private tdxZsZxgPullToRefreshListener mPullToRefreshListener;

	public Handler mHandler = tdxAppFuncs.getInstance().GetHandler();;

	/**
	 * Runs on the thread that created this object. Sorting and adapter refreshes therefore happen
	 * there, not on the push thread.
	 */
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_STARTSORT:
				try {
					// Asks for the legacy merge sort so that a comparator breaking the ordering
					// contract is less likely to abort the sort. If it still throws, the catch
					// below handles it.
					System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
					// The list must be sorted before the adapter refresh and the resubscription,
					// so that the rows shown and the subscribed stocks follow the new order.
					Collections.sort(mListZxg, mZxgComp);
					mtheV2Adpter.notifyDataSetChanged();
					// 订阅个股列表
					SubscribeZxg();
				} catch (IllegalArgumentException e) {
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
	 * Root layout whose only extra job is to work out the list height at every layout pass.
	 */
	public class ZxgLinearLayout extends LinearLayout {

		public ZxgLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// 获取listView的高度
			final int szHeightAnd = LP_ZsTop.height + tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight)
					+ mZsBottomMargin + mDividerLineHeight;
			// The result can be zero or negative when the fixed parts are taller than the layout.
			mListViewHeight = b - szHeightAnd;
			super.onLayout(changed, l, t, r, b);
		}
	}
}
