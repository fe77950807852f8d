/*
 * Shows a JSON array of items as a scrolling two-column list. Row n holds items 2n and 2n+1, and
 * each cell is a UIDgtlSubCtrlV3 sized so that three rows fill the screen below the top bar and
 * title. setBundleData has to run before InitView, because it parses the array and the start row
 * that CreateListView and InitView read to choose between the list and an empty-data note. The
 * scroll listener and the adapter share mbHadDoScroll, mbSpeedCanReq and mLastFirstNo, so cells
 * reload only when scrolling is slow or has stopped. A single tap on a cell opens that item
 * through OpenHqGg, keyed by the touched view's id.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.GestureDetector;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSimpleGestureEx;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIDgtlListViewV3
    extends UIViewBase
{ 
  private LinearLayout mLayout;
  private ListView mListView;
  private ScrollCtrlListAdapter mListAdapter;

  /**
   * When true, getView may call CtrlRefresh on a cell. onScroll clears it when the first visible
   * row changes within 100 ms of the previous change, and touch-scroll or idle sets it again.
   */
  private boolean mbSpeedCanReq = true;
  /**
   * Set on the first touch scroll or fling and never cleared here. Until it is set, the data step
   * of getView fills cells without refreshing them.
   */
  private boolean mbHadDoScroll = false;
  /**
   * A single flag shared by every cell. The gesture listener sets it and each ACTION_DOWN clears
   * it.
   */
  private boolean mbCtrlSimTap = false;
  /**
   * Holds a row index, not an item index. It is the first row selected on creation and then the
   * previous first visible row for the speed check in onScroll.
   */
  private int mLastFirstNo = 0;
  /**
   * Every sub-control created by CtreateSubCtrl, one per cell view ever built; recycled rows add
   * no entries.
   */
  private ArrayList< UIDgtlSubCtrlV3> mSubCtrlArrList;
  /**
   * Used both as the divider between rows and as the gap between the two columns, which is split
   * half to each side.
   */
  private int mDividerHeight = 0;

  private int mBackColor;
  private int mDivideColor;
  private int mNoteTxtColor;

  private JSONArray mJsonDataArray = null;
  private long mPreviousEventTime = 0;
  /**
   * Subtracted from the screen height when each row's height is worked out.
   */
  private int mTapTitleHeight = 0;
  /**
   * The value "JY_WDCC" switches the empty note to the login prompt.
   */
  private String mszZxgGroupID = "";
  /**
   * Passed to every sub-control. When false, InitView also schedules a delayed refresh.
   */
  private boolean mbCreateFst = true;
  /**
   * The layout is created here but only filled in InitView. Sizes are scaled through
   * GetValueByVRate.
   */
  public UIDgtlListViewV3(boolean bCreateFst , Context context)
  {
    super(context);

    mbCreateFst = bCreateFst;
    mHandler = tdxAppFuncs.getInstance().GetHandler();
    mContext = context;
    mLayout = new LinearLayout(context);
    mSubCtrlArrList = new ArrayList<>(0);
    mDividerHeight = tdxAppFuncs.getInstance().GetValueByVRate(8);
    mTapTitleHeight =  tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetScScrollEdge("Height"));
    InitColor();
  }

  private void InitColor()
  {
    mBackColor = tdxColorSetV2.getInstance().GetGGKColor("BackColor");
    mDivideColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("DivideColor");
    mNoteTxtColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("NoteTxtColor");
  }

  private boolean IsJyOnline()
  {
    return tdxAppFuncs.IsJyLogin(-1);
  }

  private boolean IsWdccFx()
  {
    if(mszZxgGroupID != null && mszZxgGroupID.contentEquals("JY_WDCC"))
    {
      return  true;
    }
    return false;
  }

  /**
   * Turns an item index into a row index clamped so the last three rows still fill the screen;
   * null or empty gives 0. Example: 9 items give nMaxRow 4+1=5, and item 8 gives row 4, above
   * 5-3=2, so the result is 2. With 5 items nMaxRow is 3, so the result is 0. Item -3 gives row
   * -1, clamped to 0 when nMaxRow exceeds 3.
   */
  public static  int  InitFirstNo(JSONArray jsonDataArray , int nInitNo)
  {
    int nInitRow = 0;
    if(jsonDataArray != null && jsonDataArray.length() != 0)
    {
      nInitRow = nInitNo / 2;
      int nMaxRow = jsonDataArray.length() /2 +  jsonDataArray.length()%2;
      if(nMaxRow <= 3)
      {
        nInitRow = 0;
      }
      else if(nMaxRow - 3 < nInitRow)
      {
        nInitRow = nMaxRow - 3;
      }
      else if(nInitRow < 0 )
      {
        nInitRow = 0;
      }
    }
    return nInitRow;
  }


  /**
   * The id is the item index, which the touch listener later passes to OpenHqGg. Only getView
   * calls this, and only when it has no recycled row.
   */
  public UIDgtlSubCtrlV3 CtreateSubCtrl(int nID)
  {
    UIDgtlSubCtrlV3 subCtrl = new UIDgtlSubCtrlV3(mbCreateFst, nID, nNativeViewPtr,  mHandler, mContext, this,null);
    subCtrl.SetId(nID);
    SetCtrlListener(subCtrl.GetSubView());
    mSubCtrlArrList.add(subCtrl);
    return  subCtrl;
  }

  /**
   * Each cell gets its own gesture detector, but all cells share mbCtrlSimTap.
   */
  private  void SetCtrlListener(baseContrlView baseCtrl)
  {
    if(baseCtrl != null )
    {
      tdxSimpleGestureEx sgListenerEx = new tdxSimpleGestureEx();
      sgListenerEx.SetOnSingleTapListener(new tdxSimpleGestureEx.OnSingleTapListener() {
        @Override
        public void OnSingleTap(final MotionEvent e)
        {
          mbCtrlSimTap = true;
        }
      });

      final GestureDetector gDetector = new GestureDetector(mContext , sgListenerEx);

      baseCtrl.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, final MotionEvent event) {
          final int nID = v.getId();
          int nAction = event.getAction();
          if (nAction == MotionEvent.ACTION_DOWN)
          {
            // Clearing on DOWN stops a tap from an earlier gesture counting for this one.
            mbCtrlSimTap = false;
          }

          // The detector must see the event before the UP check, so a tap it recognises on this
          // same UP is counted.
          gDetector.onTouchEvent(event);

          if(nAction ==  MotionEvent.ACTION_UP && mbCtrlSimTap)
          {
            OpenHqGg(mJsonDataArray , nID);
          }

          // Returns false so the view's own touch handling still runs.
          return false;
        }
      });
    }
  }


  /**
   * Index bounds are checked first. Missing fields fall back to empty strings or 0, and any
   * exception is swallowed, so a bad entry does nothing.
   */
  public static  void OpenHqGg(JSONArray jsonDataArray , int nIndex)
  {
    if(jsonDataArray != null && jsonDataArray.length() != 0 &&
        nIndex >= 0 && jsonDataArray.length() > nIndex)
    {
      try
      {
        JSONObject jsObjInfo = jsonDataArray.getJSONObject(nIndex);
        if(jsObjInfo  != null)
        {
          String szName = jsObjInfo.optString("ZQNAME", "");
          String szCode = jsObjInfo.optString("zqdm", "");
          int nSetcode = jsObjInfo.optInt("setcode", 0);
          tdxProcessHq.getInstance().OpenHqGgView(szCode, szName, nSetcode, "");
        }
      } catch(Exception e)
      {

      }
    }
  }

 @Override
  public View InitView(Handler ahandler, Context context)
  {
    // Order matters: the list is created with mLastFirstNo from the bundle and the delayed refresh
    // is queued before a child is chosen.
    super.InitView(ahandler, context);
    CreateListView();

    InitFxtByPostDelayed();

    mLayout.setOrientation(LinearLayout.VERTICAL);
    mLayout.removeAllViews();
    SetShowView(mLayout);
    //加入View
    LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    // When the array is null or empty, the list is built but never attached, and the note view is
    // shown instead.
    if(mJsonDataArray == null ||mJsonDataArray.length() <=0 )
    {
      mLayout.addView(GetNullDataView() , lp_list );
    }
    else
    {
      mLayout.addView(mListView , lp_list );
    }
    return  mLayout;
  }

  /**
   * The note defaults to "no data". For the JY_WDCC group while not logged in, it asks the user to
   * log in instead.
   */
  private  View  GetNullDataView()
  {
    String szNote = "暂无数据";
    if(IsWdccFx() && !IsJyOnline())
    {
      szNote = "登录后即可查看";
    }

    LinearLayout layout = new LinearLayout(mContext);
    layout.setBackgroundColor(mBackColor);
    layout.setOrientation(LinearLayout.VERTICAL);

    TextView BtnNull = new TextView(mContext);
    BtnNull.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_no_data"));

    TextView nullDes = new TextView(mContext);
    nullDes.setTextColor(mNoteTxtColor);
    nullDes.setPadding(0 , tdxAppFuncs.getInstance().GetValueByVRate(15) , 0 , 0);
    nullDes.setText(szNote);
    nullDes.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    nullDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
        tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));

    int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(100);
    // The image is 1.625 times as wide as it is tall; for example, 100 units tall gives (int)162.5
    // = 162 wide.
    LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams((int)(1.625*nBtnWidth), nBtnWidth);
    lP_btn.setMargins(0 ,0 ,0 ,0);

    LinearLayout lyBtn = new LinearLayout(mContext);
    lyBtn.setOrientation(LinearLayout.HORIZONTAL);
    lyBtn.setBackgroundColor(mBackColor);
    lyBtn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    lyBtn.addView(BtnNull , lP_btn);


    LinearLayout.LayoutParams LP_T = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(250));

    LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(50));

    layout.addView(lyBtn , LP_T);
    layout.addView(nullDes , LP_B);

    return  layout;
  }

  @Override
  public  void setBundleData(Bundle data)
  {
    super.setBundleData(data);
    ProcessInitData(data);
  }

  /**
   * "position" is an item index with a default of 0. If "scrolldata" is missing or fails to parse,
   * mJsonDataArray keeps its previous value, null at first. The start row is recomputed either
   * way.
   */
  private  void ProcessInitData( Bundle data)
  {
    if(data != null && !data.isEmpty())
    {
      int nInitNo = data.getInt("position", 0);
      String szInfo = data.getString("scrolldata");
      if(szInfo != null && !szInfo.isEmpty())
      {
        try
        {
          mJsonDataArray = new JSONArray(szInfo);
        } catch(JSONException e)
        {
          e.printStackTrace();
        }
      }

      //初始位置
      mLastFirstNo = InitFirstNo(mJsonDataArray, nInitNo);
      //自选股ID
      mszZxgGroupID = data.getString("ZxgGroupId","");
    }
  }

  @Override
  public void tdxActivity()
  { super.tdxActivity();}

  @Override
  public  void ExitView()
  {super.ExitView(); }

  /**
   * The list background uses the divider colour so the gaps between cells show that colour.
   */
  private  void CreateListView()
  {
    mListAdapter = new ScrollCtrlListAdapter();
    mListView = new ListView(mContext);
    mListView.setBackgroundColor(mDivideColor);
    mListView.setAdapter(mListAdapter);
    // Takes a row index, already converted by InitFirstNo.
    mListView.setSelection(mLastFirstNo);
    mListView.setDivider(new ColorDrawable(mDivideColor));
    mListView.setDividerHeight(mDividerHeight);
    mListView.setOnScrollListener(
        new AbsListView.OnScrollListener()
        {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
          // Touch scroll marks scrolling and re-allows refresh. A fling only marks scrolling and
          // leaves the speed decision to onScroll. Idle re-allows refresh and reloads visible
          // cells that still lack data.
          switch (scrollState)
          {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
              mbHadDoScroll = true;
              mbSpeedCanReq = true;
              break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
              mbHadDoScroll = true;
              break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
              mbSpeedCanReq = true;
              RefreshListView();
              break;
          }
        }

        @Override
        public void onScroll(AbsListView view,  int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
          // Measures only when the first visible row changes. Example: rows changing 60 ms apart
          // disable refresh, while 150 ms apart re-enables it.
          if (mLastFirstNo != firstVisibleItem)
          {
            final long currTime = System.currentTimeMillis();
            final long timeToScrollOneElement = currTime - mPreviousEventTime;
            mPreviousEventTime = currTime;
            mbSpeedCanReq = true;
            if (timeToScrollOneElement < 100)
            {
              mbSpeedCanReq = false;
            }
          }
          mLastFirstNo = firstVisibleItem;
        }
       });
  }

  /**
   * Only runs when mbCreateFst is false. It waits 300 ms on the app-wide handler, then fills the
   * on-screen cells that getView left unrefreshed.
   */
  private void InitFxtByPostDelayed()
  {
    if(!mbCreateFst)
    {
      tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
        @Override
        public void run() {
          RefreshListView();
        }
      }, 300);
    }
  }



  /**
   * Looks at no more than the first four attached row views. getChildAt returns null past the
   * child count, and those are skipped. Only cells without data are refreshed.
   */
  private  void RefreshListView()
  {
    for(int i =0; i<4; i++ )
    {
      int nIndex = i;
      LinearLayout layout = (LinearLayout)mListView.getChildAt(nIndex);
      if(layout != null)
      {
        ViewHolderCtrl vHolder = (ViewHolderCtrl)layout.getTag();
        if(vHolder != null)
        {
          if(vHolder.subCtrlL != null && !vHolder.subCtrlL.IsHadData())
          {
            vHolder.subCtrlL.CtrlRefresh();
          }

          if(vHolder.subCtrlR != null && !vHolder.subCtrlR.IsHadData())
          {
            vHolder.subCtrlR.CtrlRefresh();
          }
        }
      }
    }
    tdxStaticFuns.Log("===", "===UIDGTL=Refresh:" + mListView.getChildCount());

  }

  /**
   * True for any index inside the array, whatever its entry holds.
   */
  public boolean IsIndexHadData(int nIndex)
  {
    if(mJsonDataArray != null && nIndex >= 0 && nIndex < mJsonDataArray.length())
    {
      return  true;
    }
    return  false;
  }

  public class ScrollCtrlListAdapter extends BaseAdapter
  {
    @Override
    public int getCount()
    {
      // Rounds up: 7 items give 3 rows plus 1 for the odd item, so 4 rows.
      int nRow = 0;
      if(mJsonDataArray == null)
      {
        nRow = 0;
      }
      else
      {
        nRow = mJsonDataArray.length() /2;
        if(mJsonDataArray.length()%2 > 0)
        {
          nRow ++ ;
        }
      }
      return nRow;
    }

    @Override
    public Object getItem(int position)
    {
      return null;
    }

    @Override
    public long getItemId(int position)
    {
      return 0;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent)
    {
      // Row 3, for example, holds items 6 and 7.
      int nIndexL  = position*2;
      int nIndexR =  position*2 + 1;
      // The screen height minus the top bar, the title and the two dividers between three rows,
      // divided by 3.
      int nCtrlHeight = (tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight()
                        - mTapTitleHeight - mDividerHeight*2)/3;

      // The left cell takes half the width less one divider. The right cell fills the rest, and
      // the half-divider margins on each side add up to one full gap.
      LinearLayout.LayoutParams LP_CtrlL = new LinearLayout.LayoutParams(
          (tdxAppFuncs.getInstance().GetWidth() - mDividerHeight) / 2, nCtrlHeight);

      LinearLayout.LayoutParams LP_CtrlR = new LinearLayout.LayoutParams(
          (LinearLayout.LayoutParams.MATCH_PARENT), nCtrlHeight);

      LP_CtrlL.setMargins(0 , 0 , mDividerHeight/2 , 0);
      LP_CtrlR.setMargins(mDividerHeight/2 , 0 , 0, 0);

      // A recycled row is moved to its new indices, then its old item info is cleared and
      // refreshed before the data step below sets the new info.
      if(convertView != null)
      {
        LinearLayout layout = (LinearLayout)convertView;
        ViewHolderCtrl vHolder = (ViewHolderCtrl)layout.getTag();
        if(vHolder != null)
        {
          if( vHolder.subCtrlL != null )
          {
            vHolder.subCtrlL.SetId(nIndexL);
            vHolder.subCtrlL.InitJsTitleData();
            vHolder.subCtrlL.SetZqInfo(0,"" ,"" );
            vHolder.subCtrlL.CtrlRefresh();
          }

          if(vHolder.subCtrlR != null )
          {
            vHolder.subCtrlR.SetId(nIndexR);
            vHolder.subCtrlR.InitJsTitleData();
            vHolder.subCtrlR.SetZqInfo(0,"" ,"" );
            vHolder.subCtrlR.CtrlRefresh();
          }
        }
      }
      else
      {
        // A new row builds both cells and keeps them in the tag for later reuse and for
        // RefreshListView.
        ViewHolderCtrl vHolder = new ViewHolderCtrl();
        LinearLayout layout = new LinearLayout(mContext);
        layout.setBackgroundColor(mDivideColor);

        //左边Ctrl内容设置
        UIDgtlSubCtrlV3 ctrlL = CtreateSubCtrl(nIndexL);
        vHolder.subCtrlL = ctrlL;
        layout.addView(ctrlL.GetAddView(), LP_CtrlL);

        UIDgtlSubCtrlV3 ctrlR = CtreateSubCtrl(nIndexR);
        vHolder.subCtrlR = ctrlR;
        layout.addView(ctrlR.GetAddView(), LP_CtrlR);

        layout.setTag(vHolder);
        convertView = layout;
      }

      ViewHolderCtrl vHolder;
      vHolder = (ViewHolderCtrl)convertView.getTag();
      // Each cell is made visible, then hidden when its index is past the end. With 7 items, row 3
      // shows item 6 and hides the right cell for index 7, and the method returns before reading
      // it.
      if(vHolder != null && mJsonDataArray != null )
      {
        for(int i =0; i<2; i++ )
        {
          int nTempIndex = nIndexL + i;
          try
          {
            UIDgtlSubCtrlV3 tempSubCtrl = vHolder.subCtrlL;
            if(i== 1)
            { tempSubCtrl = vHolder.subCtrlR; }

            if(tempSubCtrl != null)
            { tempSubCtrl.GetAddView().setVisibility(View.VISIBLE); }

            if(!IsIndexHadData(nTempIndex))
            {
              if(tempSubCtrl != null){tempSubCtrl.GetAddView().setVisibility(View.GONE); }
            }

            if(mJsonDataArray.length() > nTempIndex)
            {
              JSONObject jsObjInfo = mJsonDataArray.getJSONObject(nTempIndex);
              if(jsObjInfo  != null)
              {
                String szName = jsObjInfo.optString("ZQNAME", "");
                String szCode = jsObjInfo.optString("zqdm", "");
                int nSetcode = jsObjInfo.optInt("setcode", 0);
                if(tempSubCtrl != null)
                {
                  tempSubCtrl.GetSubView().setVisibility(View.VISIBLE);
                  tempSubCtrl.InitJsTitleData();
                  tempSubCtrl.SetZqInfo(nSetcode , szCode , szName);
                  // Before the first scroll, cells are filled but not refreshed here;
                  // RefreshListView loads them later.
                  if(mbHadDoScroll && mbSpeedCanReq)
                  { tempSubCtrl.CtrlRefresh(); }
                }
                tdxStaticFuns.Log("",  "===UIDGTL=I:"+nIndexL
                    + "=Do:" + mbHadDoScroll + "=CR:" + mbSpeedCanReq + "=Code:" + szCode +"=FNo:"+mLastFirstNo + "=List:"+mSubCtrlArrList.size());
              }
            }
            else
            {
              return  convertView;
            }
          } catch(Exception e)
          {
            e.printStackTrace();
            return convertView;
          }
        }
      }
      return convertView;
    }
  }
  /**
   * Stored as each row's tag; getView and RefreshListView read both cells from it.
   */
  class ViewHolderCtrl
  {
    UIDgtlSubCtrlV3 subCtrlL;
    UIDgtlSubCtrlV3 subCtrlR;
  }
}
