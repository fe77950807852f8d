/*
 * Shows a pop-up panel. A dimmed upper layer hides the panel when touched, and a fixed-height
 * bottom strip holds an intraday chart beside an info view whose button list this class fills and
 * selects. SetZsTapArr stores the index array and picks the current index. Later JAMSG_SETZSINFO
 * replies relabel the buttons and pass the selected entry's data to the info view and the refresh
 * listener. A button click records the index, recolors the buttons, reports the show state,
 * activates refresh and loads that index into the chart, while hiding reports false and
 * deactivates refresh.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.GestureDetector;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSimpleGestureEx;
import com.syvitix.View.mobileFst;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIZsToolBtnStyleV3 extends UIViewBase {
	protected RelativeLayout mLayout = null;
	private mobileFst mHqfst;					//分时图
	private int mTopFgxHeight = 0;				//顶部分割线高度
    private String mszCode = "";    			//要显示的走势股票代码
    private String mszZqmc = "";
    private int mSetcode = 0;  					//市场代码
    /**
     * Sentinel for ProcessZsClick meaning the index must be looked up from the clicked entry's
     * code and setcode rather than taken from the argument.
     */
    public static final int CLICK_INDEX = -10000;			//自定走势按钮点击位置
    public static final int JAMSG_SETZSINFO = 1;
    public static final int JAMSG_REFRESH = 2;
	public static final int JAMSG_ZDYZSARR = 3;	        //自定指数数组输出
	public static final int JAMSG_SETHQDATA = 4;
	public static final int JAMSG_ONTIMER = 5;
	private LinearLayout mFstAreaLayout;
	/**
	 * Position shared by the button list and the index array; SetZsTapArr keeps it within
	 * 0..length-1, and a failed lookup resets it to 0.
	 */
	private int mCurZbIndex = 0;				//当前指标指针
	/**
	 * Written only by ProcessShowHide and read by the activity callbacks to decide whether refresh
	 * stays on.
	 */
	private boolean mbInShow = false;
	private int mBtnTxtColorSel;	//按钮选择后的颜色
	private int mBtnTxtColor;
	private int mGGKBackColor;
	private int mColorLevel;
	private int mColorUp;
	private int mColorDown;
	/**
	 * Replaced as a whole by SetZdyZsArr and searched by GetStrByKey for jc and name.
	 */
	private JSONArray mJsZdyZsArr = null;//自定义指数
	private ArrayList<TextView> mZsCtrlList;
	private UIZsInfoBtnStyleV3 mZsInfoView;
	private OnZsBtnClickListener mOnZsBtnClickListener;
	private OnDataRefreshListener mOnDataRefreshListener;
	private OnTimerListener mOnTimerListener;
	public UIZsToolBtnStyleV3(Context context) {
		super(context);
		mContext = context;
		mNativeClass = "UMobileZsCtrlZdyV2";
		mTopFgxHeight = tdxAppFuncs.getInstance().GetValueByVRate(4);
		mLayout = new RelativeLayout(context);
		mJsZdyZsArr = new JSONArray();
        // The button list is the info view's own TextViews, so labels and colors set here show up
        // inside that view.
        mZsInfoView = new UIZsInfoBtnStyleV3(mHandler,mContext);
        mZsCtrlList = mZsInfoView.GetBtnList();
        InitColor();
	}

	/**
	 * The colors are read once from the color set at construction, so a color-set change only
	 * reaches a new instance.
	 */
	private void InitColor(){
		mBtnTxtColorSel = tdxColorSetV2.getInstance().GetPopZsBarColor("BtnTxtColor_Sel");
		mBtnTxtColor = tdxColorSetV2.getInstance().GetPopZsBarColor("BtnTxtColor");
		mGGKBackColor = tdxColorSetV2.getInstance().GetPopZsBarColor("BackColor");
		mColorLevel = tdxColorSetV2.getInstance().GetPopZsBarColor("Level");
		mColorUp = tdxColorSetV2.getInstance().GetPopZsBarColor("Up");
		mColorDown = tdxColorSetV2.getInstance().GetPopZsBarColor("Down");
	}

    //处理点击事件
    private void ProcessClickMsg(){
        // mHqfst exists only after CreateFstAreaView, so a call before InitView wires nothing.
        if(mHqfst == null|| mZsInfoView == null)
            return;

        tdxSimpleGestureEx sgListenerEx = new tdxSimpleGestureEx();
        sgListenerEx.SetOnSingleTapListener(new tdxSimpleGestureEx.OnSingleTapListener() {
            @Override
            public void OnSingleTap(MotionEvent e) {
                OpenHqGg();
            }
        });
        final GestureDetector gDetector = new GestureDetector(mContext, sgListenerEx);
        mHqfst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gDetector.onTouchEvent(event);
                // Returning false lets the chart keep handling the same touch while the detector
                // watches it for a single tap.
                return false;
            }
        });


        //右侧按钮总控制显示
        mZsInfoView.SetOnHideZsToolListener(new UIZsInfoBtnStyleV3.OnHideZsToolListener() {
            @Override
            public void OnHideZsTool() {
                HideZsToolView();
            }
        });
        //空点击事件，消费点击
        mZsInfoView.GetShowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    //设置当前走势指数带入走势图内容
    private void SetFstZqInfo(int setcode,String code,String name){
        mSetcode = setcode;
        // Null code becomes empty, which makes OpenHqGg refuse to open anything.
        mszCode = (code==null)?"":code;
        mszZqmc = (name==null)?"":name;
        ReqFstData();
    }

    //打开个股行情
    private void OpenHqGg(){
        // A tap before any index has been loaded opens nothing.
        if( mszCode == null || mszCode.isEmpty())
            return;
        tdxProcessHq.getInstance().OpenHqGgView(mszCode,mszZqmc, mSetcode,"");
    }

	public void SetZbAcCode(int nAssit,String szAcCode){
		if(mHqfst != null){
			mHqfst.SetZbAcCode(nAssit,szAcCode);
		}
	}

    //请求分析走势图数据
    public void ReqFstData(){
		// Does nothing before CreateFstAreaView has built the chart.
		if(mHqfst != null) {
			mHqfst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
			mHqfst.CtrlRefresh();

		}
    }
	//设置ID
	public void SetID(int nId){
		if(mLayout != null){
			mLayout.setId(nId);
		}
	}

	@Override
	public View GetShowView(){
		return mLayout;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// Clears earlier children so a repeated InitView does not stack duplicates; the cached
		// strip is simply re-added.
		mLayout.removeAllViews();
		//顶部分割线（半透明）
		LinearLayout fgxLayout = new LinearLayout(mContext);
		fgxLayout.setOrientation(LinearLayout.VERTICAL);
		fgxLayout.setBackgroundColor(Color.rgb(80,80,80));
		fgxLayout.setAlpha(0.45f);
		fgxLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				HideZsToolView();
				// Consumes every touch event of the gesture, so down, move and up each call
				// HideZsToolView.
				return true;
			}
		});
		RelativeLayout.LayoutParams lp_t = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The top layer fills the parent and the strip is added after it, so the strip covers its
		// lower part and only the uncovered area hides the panel.
		RelativeLayout.LayoutParams LP_b = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(245));
		lp_t.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		LP_b.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		//分时图
		CreateFstAreaView();
		mLayout.addView(fgxLayout, lp_t);
		mLayout.addView(mFstAreaLayout, LP_b);
        ProcessClickMsg();
		return mLayout;
	}
	//走势图部分（带涨跌部分合）
	public View CreateFstAreaView(){
		// The strip and chart are built once per instance and reused on later calls.
		if(mFstAreaLayout != null){
			return mFstAreaLayout;
		}
		mFstAreaLayout = new LinearLayout(mContext);
		mFstAreaLayout.setOrientation(LinearLayout.HORIZONTAL);
		mFstAreaLayout.setBackgroundColor(mGGKBackColor);
		// The chart takes 65% of the width, for example 702 of 1080 pixels, and the info view
		// fills the remaining 378.
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetWidth() * 0.65), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_fill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		//分时图
		mHqfst = new mobileFst(mContext);
		mHqfst.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
        mHqfst.SetPopMode();
		mHqfst.SetZbInfoOnRc();
		//走势右侧控件
		LP_fst.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0, 0);
		LP_fill.setMargins(0,2,0,0);
		mFstAreaLayout.addView(mHqfst, LP_fst);
		mFstAreaLayout.addView(mZsInfoView.GetShowView(),LP_fill);
		return mFstAreaLayout;
	}

	private void CanRefresh(){
        OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWACTIVITY,null);
    }
	private void StopRefresh(){
		OnViewNotify(HandleMessage.TDXMSG_SYS_VIEWUNACTIVITY,null);
	}

	//隐藏走势带你控件
	public void HideZsToolView(){
		ProcessShowHide(false);
		StopRefresh();
	}
	private void ProcessShowHide(boolean bShow){
	    mbInShow = bShow;
		if(mOnZsBtnClickListener != null){
			mOnZsBtnClickListener.OnZsBtnClick(bShow);
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nUnKown) {

		// Messages handled here are still passed on to the base class.
		switch (nMsgID){
            case JAMSG_SETZSINFO:
                SetAnsZsInfo(param);
				break;
			case JAMSG_ONTIMER:
				ProcessOnTimer(param);
				break;


		}
		return super.onNotify(nMsgID, param, nUnKown);
	}

	private void ProcessOnTimer(tdxParam param){
		if(param!=null){
			// The value from slot 0 is raised to at least 3, so 1 becomes 3 while 5 stays 5.
			int nHqRefreshTime  = param.getIntParamByNo(0,3);
			if(nHqRefreshTime < 3){
				nHqRefreshTime = 3;
			}
			if(mOnTimerListener != null){
				mOnTimerListener.OnTimer(nHqRefreshTime);
			}
		}
	}

    private void SetAnsZsInfo(tdxParam param){
      if(param == null) return;
       // Slot 1 carries JSON array text; text that fails to parse is dropped and the buttons stay
       // as they were.
       String szInfo = param.getParamByNo(1);
       if(szInfo != null){
           try {
               JSONArray jsArr = new JSONArray(szInfo);
			   ProcessAnsZsInfo(jsArr);
           }catch (Exception e){

           }
       }
    }

	/**
	 * Linear search requiring both setcode and code to match; returns empty when inputs are null,
	 * nothing matches, or an entry throws, which ends the search.
	 */
	private String GetStrByKey(String szKey,String szCode,int setcode){
		if(mJsZdyZsArr == null || szCode == null || szKey == null)
			return "";
		for(int i = 0; i < mJsZdyZsArr.length(); ++i){
			String s = "";
			try {
				JSONObject objTemp = mJsZdyZsArr.getJSONObject(i);
				String szDmTemp = objTemp.optString("code","");
				int nScTemp = objTemp.optInt("setcode",-1);
				if(nScTemp == setcode && szDmTemp.contentEquals(szCode)){
					s = objTemp.optString(szKey,"");
					return s;
				}
			}catch (Exception e){
				return  s;
			}
		}
		return "";
	}

	private void ProcessAnsZsInfo(JSONArray jsArr){
		// An empty reply or an empty button list changes nothing.
		if(jsArr == null || jsArr.length() ==0) return;
		if(mZsCtrlList == null||mZsCtrlList.size()==0){
			return;
		}

		for(int i =0;i<jsArr.length();++i){
			JSONObject zsInfo = jsArr.optJSONObject(i);
			// Entries past the button count are skipped, and buttons past the entry count keep
			// their earlier state.
			if(zsInfo == null || mZsCtrlList.size()<=i){
				continue;
			}
			TextView zsCtrl = mZsCtrlList.get(i);
			if(zsCtrl == null)
				continue;
            int nSetcode = zsInfo.optInt("setcode",0);
            String szCode = zsInfo.optString("code","");
			// The jc and name shown come from the stored custom list and overwrite the entry's own
			// values; the entry's own values stay when the list has none.
			String szJc = GetStrByKey("jc",szCode,nSetcode);
			if (szJc.isEmpty()) szJc = zsInfo.optString("jc", "");
			String szName = GetStrByKey("name",szCode,nSetcode);
			if (szName.isEmpty()) szName = zsInfo.optString("name", "");
			// The entry object itself is updated, so the tag attached below carries the merged jc
			// and name.
			try {
				if( szJc != null){
					zsInfo.put("jc",szJc);
				}
				if(szName != null){
					zsInfo.put("name",szName);
				}
			}catch (Exception e){
			}

            zsCtrl.setVisibility(View.VISIBLE);
			zsCtrl.setText(szJc);
				zsCtrl.setGravity(Gravity.CENTER);
			zsCtrl.setTextSize(tdxAppFuncs.getInstance().GetTextSize(33));
				zsCtrl.setTextColor(mBtnTxtColor);
			zsCtrl.setId(i);
			// The tag is what GetIndexByZqInfo later matches on to find a clicked button's
			// position.
			zsCtrl.setTag(zsInfo);
			zsCtrl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v!=null){
						int nTag = v.getId();
						Object obj = v.getTag();
						if(obj != null && obj instanceof JSONObject){
							JSONObject jsObjZsInfo = (JSONObject)obj;
							ProcessZsClick(CLICK_INDEX,jsObjZsInfo);
						}
					}
				}
			});
			// Only the current entry is highlighted and pushed to the info view and listener; the
			// others keep the normal color set above.
			if(i==mCurZbIndex){
				zsCtrl.setTextColor(mBtnTxtColorSel);
				//走势图上信息的更新
				if(mZsInfoView != null){
					mZsInfoView.ProcessZsInfo(zsInfo);
				}
				if(mOnDataRefreshListener != null){
					mOnDataRefreshListener.OnDataRefresh(zsInfo);
				}
			}
		}
		if(mZsInfoView!=null) {
			// Margins are laid out using the reply's length, even when it exceeds the button
			// count.
			mZsInfoView.ResetBtnMargins(jsArr.length());
		}
	}

	//走势按钮点击
	public void ProcessZsClick(int nIndex,JSONObject  jsObjZsInfo){


		// Any other nIndex leaves mCurZbIndex unchanged; the argument itself is never stored.
		if(nIndex == CLICK_INDEX){
			mCurZbIndex = GetIndexByJsInfo(jsObjZsInfo);
		}
		// Selection colors, show state and refresh activation are all updated before the chart is
		// loaded.
		ResetZzCtrlSelect();
		ProcessShowHide(true);
		CanRefresh();
		if(jsObjZsInfo!=null){
				if(mZsInfoView != null){
					mZsInfoView.ProcessZsInfo(jsObjZsInfo);
				}

				int nSetcode = jsObjZsInfo.optInt("setcode",0);
				String szCode = jsObjZsInfo.optString("code","");
				String szName = jsObjZsInfo.optString("name","");
				// The chart gets the name field, not jc, and JAMSG_REFRESH then signals that new
				// data is wanted.
				SetFstZqInfo(nSetcode,szCode,szName);
				OnViewNotify(JAMSG_REFRESH,null);
		}

	}
	//重置走势按钮选中状态
	private void ResetZzCtrlSelect(){
	    if(mZsCtrlList==null)return;
		for(int i =0 ;i < mZsCtrlList.size(); ++i){
			TextView zsCtrl = mZsCtrlList.get(i);
			if(zsCtrl != null){
				if(i == mCurZbIndex){
					zsCtrl.setTextColor(mBtnTxtColorSel);
					zsCtrl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zsbtn_sel"));
				}
				else{
					zsCtrl.setTextColor(mBtnTxtColor);
					zsCtrl.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zsbtn_unsel"));
				}
			}
		}
	}

	//通过指数代码得到下标
	private int GetIndexByJsInfo(JSONObject jsObjZsInfo){
	    // Returns 0 on null input, so such a click selects the first button.
	    if(mZsCtrlList==null || jsObjZsInfo == null )return 0;
		int nIndex = 0;
		int setcode = jsObjZsInfo.optInt("setcode", -1);
		String code = jsObjZsInfo.optString("code", "");
		nIndex = GetIndexByZqInfo(nIndex, setcode, code);
		return nIndex;
	}

	private int GetIndexByZqInfo(int nIndex,int setcode,String code) {
		if(mZsCtrlList==null || code==null)return nIndex;
		for (int i = 0; i < mZsCtrlList.size(); ++i) {
			TextView zsCtrl = mZsCtrlList.get(i);
			if(zsCtrl != null){
				JSONObject objTemp = null;
				Object oTag = zsCtrl.getTag();
				if(oTag != null && oTag instanceof  JSONObject){
					objTemp = (JSONObject)oTag;
				}
				if(objTemp != null){
					int nScTemp = objTemp.optInt("setcode",0);
					String szDmTemp = objTemp.optString("code","");
					// Code and setcode must both match. Tags are set only in ProcessAnsZsInfo, so
					// before the first reply nothing matches and nIndex comes back.
					if(szDmTemp.contentEquals(code)&& nScTemp == setcode){
						return i;
					}
				}
			}

		}
		return nIndex;
	}

	public void SetZsTapArr(JSONArray jsZsArr,int nCurIndex){
        // A null or empty array leaves the previous index and array untouched.
        if(jsZsArr == null || jsZsArr== null || jsZsArr.length()<=0){
            return;
        }
		//索引不对则默认为第一个
		mCurZbIndex = (nCurIndex<0||nCurIndex>=jsZsArr.length())?0:nCurIndex;
        //设定自定义数组
        SetZdyZsArr(jsZsArr);
		//设定走势部分控件
		SetBottomZsCtrlInfo(jsZsArr);
	}

	private void SetZdyZsArr(JSONArray jsZdyZs){
        mJsZdyZsArr = new JSONArray();
        if(jsZdyZs != null){
            // The caller's array object is kept by reference, and its text goes out in slot 0 of
            // JAMSG_ZDYZSARR.
            mJsZdyZsArr = jsZdyZs;
            //自定义数组通知
            tdxParam param = new tdxParam();
            param.setTdxParam(0,3,mJsZdyZsArr.toString());
            OnViewNotify(JAMSG_ZDYZSARR,param);
        }
    }
    //设定走势控件信息
	private void SetBottomZsCtrlInfo(JSONArray jsZsArr){
	    if(jsZsArr==null)return;
		JSONObject zsInfo = null;
        if(jsZsArr != null && jsZsArr.length()>0){
			try {
				// A non-object entry throws, which is caught, so zsInfo stays null and only the
				// timer is told 3.
				JSONObject curObj = jsZsArr.getJSONObject(mCurZbIndex);
				if(curObj == null){
					return;
				}
				int nSetcode = curObj.optInt("setcode",0);
				String szCode = curObj.optString("code","");
				String szName = curObj.optString("name","");
				String szJc = curObj.optString("jc","");
				zsInfo = new JSONObject();
				zsInfo.put("jc",szJc);
				zsInfo.put("code",szCode);
				zsInfo.put("setcode",nSetcode);
				// Price fields start as "0" placeholders until a JAMSG_SETZSINFO reply supplies
				// real values.
				zsInfo.put("now","0");
				zsInfo.put("zdf","0");
				zsInfo.put("close","0");
				zsInfo.put("index",mCurZbIndex);
			}catch (Exception e){

			}

        }
		if(mOnDataRefreshListener != null && zsInfo!=null){
			mOnDataRefreshListener.OnDataRefresh(zsInfo);
		}
		if(mOnTimerListener!=null){
			mOnTimerListener.OnTimer(3);
		}
    }

	//获得相关属性数据（走势图展示还是隐藏）
	public JSONObject GetRelatedInfo() {
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("InShow", mbInShow);
			jsObj.put("CurIndex",mCurZbIndex);
			if(mJsZdyZsArr != null){
				jsObj.put("ZsArr",mJsZdyZsArr);
			}
		} catch (Exception e){
		}
		return jsObj;
	}

	@Override
	public void tdxActivity(boolean bSetTopBar){
		super.tdxActivity(bSetTopBar);
	    // While hidden, refresh is deactivated and the timer listener is reset to 3; while shown,
	    // refresh is reactivated.
	    if(!mbInShow){
			StopRefresh();
			if(mOnTimerListener!=null){
				mOnTimerListener.OnTimer(3);
			}
		}
		else{
			CanRefresh();
		}
	}

	@Override
	public void tdxActivity() {
		// Behaves like the boolean version with false passed to the base class.
		super.tdxActivity(false);
		if(!mbInShow){
			StopRefresh();
			if(mOnTimerListener!=null){
				mOnTimerListener.OnTimer(3);
			}
		}
		else{
			CanRefresh();
		}
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
		// Refresh is deactivated regardless of the shown flag.
		StopRefresh();
	}

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		// Every callback message gets 0.
		return 0;
	}

	//设置走势按钮监听
	public void SetOnZsBtnClickListener(OnZsBtnClickListener l){
		mOnZsBtnClickListener = l;
	}

    //设置数据刷新监听
    public void SetOnDataRefreshListener(OnDataRefreshListener l){
        mOnDataRefreshListener = l;
    }

	//设置刷新频率监听
	public void SetOnTimerListener(OnTimerListener l){
		mOnTimerListener = l;
	}

	//走势按钮点击监听
	public interface OnZsBtnClickListener{
		/**
		 * True after a button click, false when the panel is hidden.
		 */
		void OnZsBtnClick(boolean bShow);
	}

    //数据刷新监听
    public interface OnDataRefreshListener{
        void OnDataRefresh(JSONObject zsInfo);
    }
	//设置刷新频率监听
	public interface OnTimerListener{
		/**
		 * Receives at least 3 from ProcessOnTimer and a fixed 3 from the other callers.
		 */
		void OnTimer(int nRefreshTime);
	}

}
