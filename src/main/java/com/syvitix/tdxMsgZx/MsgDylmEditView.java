/*
 * Lets the user choose and order the message-center columns they subscribe to. Three static lists
 * hold the subscribed, unsubscribed and complete column sets and are shared with outside code
 * through static getters. InitView stacks two draggable grids, filled from the subscribed and
 * unsubscribed lists, and tapping a tile moves it to the other grid. SaveData reads the grids back
 * in order, rebuilds both lists by looking each tile's tag up in the complete list, sets the
 * static save flag and posts a soft-back message. The flag is cleared on every re-entry.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxRoundImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 *  完成所有栏目编辑；
 */
public class MsgDylmEditView extends UIViewBase {

    public static final int MAX_LM = 80;
    public static final int ZDY_TOOL_XXZXSAVE = 1;

    public static final String SM_MSGZX_DYSUBSCRIBE = "SM_MSGZX_DYSUBSCRIBE";
    public static final String SM_MSGZX_TDSUBSCRIBE = "SM_MSGZX_DDSUBSCRIBE";
    public static final String SM_MSGZX_GETCOLUMNS = "SM_MSGZX_GETCOLUMNS";
    public static final String SM_MSGZX_DELCOLUMN = "SM_MSGZX_DELCOLUMN";

    /**
     * These are static, so every instance and outside code share the same lists. SetSelItemView
     * and SetUnSelItemView read the fields directly rather than through the getters, so if nothing
     * has created a list, its grid gets no tiles.
     */
    public static ArrayList<MsgZxContentScrollView.DylmTabInfo> mWdyLmList = null;
    public static ArrayList<MsgZxContentScrollView.DylmTabInfo> mYdyLmList = null;
    /**
     * Lookup table for SaveData: a tile whose tag matches no column id here is dropped from both
     * rebuilt lists.
     */
    public static ArrayList<MsgZxContentScrollView.DylmTabInfo> mAllLmList = null;

    /**
     * Static so the value outlives this view; tdxReActivity sets it false and SaveData sets it
     * true.
     */
    private static boolean mSaveFlag = false;//标识是否编辑框内容保存

    /**
     * The top grid holds subscribed tiles and the bottom grid unsubscribed ones; tile order in
     * each grid becomes the saved order.
     */
    private DraggableGridViewTop mSelItemView = null;
    private DraggableGridViewBottom mUnSelItemView = null;

    /**
     * Stays -1 only if setBundleData never gets a bundle; a bundle without the key gives 0,
     * because Bundle.getInt returns 0 for a missing key.
     */
    private int mOwnerGenID = -1;

    /**
     * These defaults are replaced by GetCfgValue in the constructor, before InitView reads them.
     */
    private int mTitleBarColor = Color.rgb(29,34,40);
    private int mTitleBarTextColor = Color.rgb(29,34,40);

    private int mTopColor = Color.rgb(29,34,40);
    private int mBottomColor = Color.rgb(29,34,40);

    private int mFgxColor = Color.rgb(29,34,40);

    public MsgDylmEditView(Context context) {
        super(context);
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "栏目订阅编辑";
        mPhoneTopbarType = 12;
        GetCfgValue();
    }

    /**
     * Reads the colors from the color-set singletons; the top and bottom grids both take the same
     * "BackColor" entry.
     */
    public void GetCfgValue(){
        mTitleBarColor = tdxAppFuncs.getInstance().GetXtColorSet("ScEdit_TitleBarColor" );
        mTitleBarTextColor = tdxColorSetV2.getInstance().GetScEditSelColor("SubTxtColor" );
        mTopColor = tdxColorSetV2.getInstance().GetNewsMoreColor( "BackColor" );
        mBottomColor = tdxColorSetV2.getInstance().GetNewsMoreColor( "BackColor" );
        mFgxColor = tdxAppFuncs.getInstance().GetXtColorSet("ScEdit_FkxColor" );
    }

    /**
     * Creates an empty list on first call and returns the same object afterwards, so entries a
     * caller adds to it are what SetSelItemView later draws.
     */
    public static ArrayList<MsgZxContentScrollView.DylmTabInfo> GetYdyLmList(){
        if( mYdyLmList == null ){
            mYdyLmList  = new ArrayList<MsgZxContentScrollView.DylmTabInfo>(0);
        }
        return mYdyLmList ;
    }
    public static ArrayList<MsgZxContentScrollView.DylmTabInfo> GetWdyLmList(){
        if( mWdyLmList == null ){
            mWdyLmList  = new ArrayList<MsgZxContentScrollView.DylmTabInfo>(0);
        }
        return mWdyLmList;
    }
    public static ArrayList<MsgZxContentScrollView.DylmTabInfo> GetAllLmList(){
        if( mAllLmList == null ){
            mAllLmList  = new ArrayList<MsgZxContentScrollView.DylmTabInfo>(0);
        }
        return mAllLmList ;
    }

    /**
     * Clears the flag on each entry, so a true left over from an earlier save is not read as a
     * save made this time.
     */
    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
        mSaveFlag = false;//每次进入，标识为false
    }

    /**
     * Builds a vertical stack of hint, top grid, hint, bottom grid, then fills both grids and
     * attaches their listeners.
     */
    @Override
    public View InitView(Handler handler, Context context) {

        super.InitView(handler, context);
        LinearLayout aLayout = new LinearLayout(context);
        aLayout.setOrientation(LinearLayout.VERTICAL);

        // The top grid gets 35% of the screen height. The bottom grid gets the rest minus 3.6
        // top-bar heights. Example: height 2000 and top bar 100 give 700 for the top and 2000 -
        // 700 - 360 = 940 for the bottom.
        int nTopHeight = (int)(0.35*tdxAppFuncs.getInstance().GetHeight());
        tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCEditSelEdge("FontSub"));

        LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, nTopHeight );
        LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetHeight() - nTopHeight - tdxAppFuncs.getInstance().GetTopBarHeight() * 3.6) );

        LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetTopBarHeight() * 0.8) );
        LinearLayout.LayoutParams LP_FGX = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, (int)(1.5 * tdxAppFuncs.getInstance().GetHRate()) );

        LP_TXTTS.setMargins(0, (int)(1.0f * tdxAppFuncs.getInstance().GetVRate()), 0, (int)(1.0f * tdxAppFuncs.getInstance().GetVRate()));

        mSelItemView = new DraggableGridViewTop( context );
        mSelItemView.setBackgroundColor(mTopColor);

        mUnSelItemView = new DraggableGridViewBottom( context );
        mUnSelItemView.setBackgroundColor(mBottomColor);

        tdxTextView txtTopTs = new tdxTextView( context,0 );
        txtTopTs.setId(45056);
        txtTopTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("单击移除/长按拖动调整排序 "));
        txtTopTs.setTextSize((int)(0.75 * tdxAppFuncs.getInstance().GetNormalSize()));
        txtTopTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txtTopTs.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor( "NoteBackColor"));
        txtTopTs.setTextColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteTxtColor"));//字体颜色
        txtTopTs.SetCommboxFlag(true);
        txtTopTs.setLayoutParams(LP_TXTTS);

        tdxTextView txtFgx = new tdxTextView( context,0 );
        txtFgx.setId(45057);
        txtFgx.SetCommboxFlag(true);
        txtFgx.setBackgroundColor(mFgxColor);
        txtFgx.setLayoutParams(LP_FGX);

        tdxTextView txtBottomTs = new tdxTextView( context,0 );
        txtBottomTs.setId(45058);
        txtBottomTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("点击添加更多栏目"));
        txtBottomTs.setTextSize((int)(0.75 * tdxAppFuncs.getInstance().GetNormalSize()));
        txtBottomTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txtBottomTs.setTextColor(tdxColorSetV2.getInstance().GetNewsMoreColor("NoteTxtColor"));//字体颜色
        txtBottomTs.SetCommboxFlag(true);
        txtBottomTs.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor( "NoteBackColor"));
        txtBottomTs.setLayoutParams(LP_TXTTS);

        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation( LinearLayout.HORIZONTAL );

        LinearLayout.LayoutParams LP_btnOK = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
        // Quarter and half screen widths for the cancel and title cells; the done cell uses
        // MATCH_PARENT and so takes what width is left.
        LinearLayout.LayoutParams LP_btnTxt = new LinearLayout.LayoutParams( tdxAppFuncs.getInstance().GetWidth()/2, LinearLayout.LayoutParams.MATCH_PARENT );
        LinearLayout.LayoutParams LP_btnHY = new LinearLayout.LayoutParams(  tdxAppFuncs.getInstance().GetWidth()/4, LinearLayout.LayoutParams.MATCH_PARENT );

        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, (int) (52.0f * tdxAppFuncs.getInstance().GetHRate()) );
        LP_title.setMargins(0, (int)(1.0f * tdxAppFuncs.getInstance().GetVRate()), 0, (int)(1.0f * tdxAppFuncs.getInstance().GetVRate()));


        tdxTextView txtOK = new tdxTextView( context,0 );
        txtOK.setId(40960);
        txtOK.setText(tdxAppFuncs.getInstance().ConvertJT2FT("完成"));
        txtOK.setTextSize((int)(0.8 * tdxAppFuncs.getInstance().GetNormalSize()));
        txtOK.setGravity(Gravity.CENTER);
        txtOK.setTextColor(mTitleBarTextColor);//字体颜色
        txtOK.SetCommboxFlag(true);
        txtOK.setBackgroundColor(mTitleBarColor);
        txtOK.setLayoutParams(LP_btnOK);
        // Done saves, and SaveData itself leaves the view.
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData();
            }
        });

        tdxTextView txtHY = new tdxTextView(context, 0);
        txtHY.setId(40961);
        txtHY.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
        txtHY.setTextSize((int) (0.8 * tdxAppFuncs.getInstance().GetNormalSize()));
        txtHY.setGravity(Gravity.CENTER);
        txtHY.setTextColor(mTitleBarTextColor);//字体颜色
        txtHY.SetCommboxFlag(true);
        txtHY.setBackgroundColor(mTitleBarColor);
        txtHY.setLayoutParams(LP_btnOK);
        // Cancel leaves without touching the static lists, so unsaved grid changes are lost.
        txtHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftBack();
            }
        });

        tdxTextView txtTs = new tdxTextView(context, 0);
        txtTs.setId(40961);
        txtTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("显示设置"));
        txtTs.setTextSize((int) (0.9 * tdxAppFuncs.getInstance().GetNormalSize()));
        txtTs.setGravity(Gravity.CENTER);
        txtTs.setTextColor(mTitleBarTextColor);//字体颜色
        txtTs.SetCommboxFlag(true);
        txtTs.setBackgroundColor(mTitleBarColor);

        btnLayout.addView( txtHY, LP_btnHY );
        btnLayout.addView( txtTs, LP_btnTxt );
        btnLayout.addView( txtOK, LP_btnOK );

        aLayout.addView(txtTopTs, LP_TXTTS);
        aLayout.addView( mSelItemView, LP_SelView );
        aLayout.addView(txtBottomTs, LP_TXTTS);
        aLayout.addView( mUnSelItemView, LP_UnSelView );

        aLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsMoreColor("BackColor"));
        SetShowView(aLayout);

        // Filling and listener setup must come after the grids are created above; both fill
        // methods return early while a grid is null.
        SetSelItemView();
        SetUnSelItemView();
        setSelViewListeners();
        setUnselViewListeners();
        return aLayout;
    }

    /**
     * Navigation back is requested by posting a message to the handler, not by closing anything
     * here.
     */
    public void SoftBack(){
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_SOFTBACK;
        mHandler.sendMessage(msg);
    }

    /**
     * In OEM mode with a listener, the "msgzx" callback with parameter 1 goes out. Otherwise an
     * open-view message for the message-center view is posted with arg2 set to 2.
     */
    public void ReLoadMsgZx(){
        if( mOemListener != null && tdxAppFuncs.getInstance().IsOemMode() ){
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg( "msgzx" );
            theCallBackMsg.SetParam( 1 );
            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
        }
        else{
            Message msg = new Message();
            msg.what = HandleMessage.TDXMSG_OPENVIEW;
            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSGZX;
            msg.arg2 = 2;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        // Only failures are reported, as a toast of the result text; successful replies get no
        // handling beyond the base class.
        if( nErrFlag != 0 ){
            ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT( szResult) );
        }
    }

    /**
     * Clears the top grid and adds one rounded image tile per subscribed column. Each tile's tag
     * is the column id, which SaveData later uses to find the column again.
     */
    public void SetSelItemView( ){
        if(mYdyLmList == null
                || mSelItemView == null ){
            return;
        }
        mSelItemView.removeAllViews();
        for (int i = 0; i < mYdyLmList .size(); i++) {
            tdxRoundImageView view = new tdxRoundImageView(mContext, 0, 0);
            view.setImageBitmap(getThumb(tdxAppFuncs.getInstance().ConvertJT2FT(mYdyLmList.get(i).mSzName), tdxColorSetV2.getInstance().GetNewsMoreColor( "ModuleTxtColor1" )));
            view.setTag(mYdyLmList.get(i).mColId);
            mSelItemView.addView(view);
        }
    }
    /**
     * Same as SetSelItemView for the unsubscribed list, drawn in the second module text color.
     */
    public void SetUnSelItemView(  ){
        if( mWdyLmList == null
                || mUnSelItemView == null ){
            return;
        }
        mUnSelItemView.removeAllViews();
        for (int i = 0; i < mWdyLmList.size(); i++) {
            tdxRoundImageView view = new tdxRoundImageView(mContext, 0, 0);
            view.setImageBitmap(getThumb(tdxAppFuncs.getInstance().ConvertJT2FT(mWdyLmList.get(i).mSzName), tdxColorSetV2.getInstance().GetNewsMoreColor( "ModuleTxtColor2" )));
            view.setTag(mWdyLmList.get(i).mColId);
            mUnSelItemView.addView(view);
        }
    }

    private void setSelViewListeners(){
        // Returning false reports the long click as not consumed.
        mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                //最少留三个；

                if( mSelItemView != null ){
                    // Keeps at least three subscribed tiles. Example: with four tiles a tap moves
                    // one down, leaving three, and the next tap only shows the toast.
                    if( mSelItemView.getChildCount() <= 3 ){
                        Toast.makeText( mContext, "可显示栏目过少！", Toast.LENGTH_SHORT ).show();
                    }
                    else{
                        // The tapped view is detached before being added to the other grid;
                        // Android throws IllegalStateException when a view that still has a parent
                        // is added elsewhere.
                        mSelItemView.removeViewAt( position );
                        mUnSelItemView.addView(view);
                    }

                }
            }
        });
    }

    private void setUnselViewListeners(){
        mUnSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // No count check here, so any number of tiles can be moved up.
                mUnSelItemView.removeViewAt( position );
                mSelItemView.addView(view);
            }
        });
    }

    //获得字符串的高度
    public int getFontHeight(int fontSize)
    {
        // A negative size gives 0. Otherwise the height is descent minus top (top is negative),
        // rounded up. Example: top -30.2 and descent 8.1 give ceil(38.3) = 39.
        if( fontSize < 0 ){
            return 0;
        }

        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top);
    }

    /**
     * Renders the column name centered into a bitmap one fifth of the screen wide and half that
     * tall, with the baseline at 65% of the height. Example: a width of 1080 gives a 216x108
     * bitmap with the baseline at y 70. A color of 0 becomes -1, which is opaque white in ARGB.
     */
    private Bitmap getThumb(String text, int color) {
        int i = color;
        if (i == 0) {
            i = -1;
        }
        float nFontSize = tdxAppFuncs.getInstance().GetFontSize1080( tdxSizeSetV2.getInstance().GetSCEditSelEdge( "Font" ) );
        int nWidth = tdxAppFuncs.getInstance().GetWidth()/5;
        int nHeigth = nWidth/2;
        Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();

        paint.setTextSize(nFontSize);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(i);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, nWidth/2, (int)(0.65 * nHeigth), paint);
        return bmp;
    }

    /**
     * Rebuilds both static lists from the current tile order. It also builds a JSON record per
     * column with its id, a subscribe flag and a sequence number.
     */
    public void SaveData(){
        if( mSelItemView == null || mUnSelItemView == null  ){
            return;
        }

        JSONArray lmArr = new JSONArray();
        // The child count is read once, before any list changes, and drives the loop below.
        int nSelViewNum = mSelItemView.getChildCount();

        if( mYdyLmList != null ){
            mYdyLmList.clear();
        }

        for(int i = 0;i<nSelViewNum;i++ ){
            View aView = mSelItemView.getChildAt( i );
            if( aView != null ) {
                // Tags are the column ids set when the tiles were built; the lookup turns each tag
                // back into its full entry.
                String szTag = (String) aView.getTag( );
                MsgZxContentScrollView.DylmTabInfo tempLmInfo = GetAllLmInfoByTag( szTag );
                if( tempLmInfo != null ){
                    mYdyLmList.add(tempLmInfo);
                    tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                    try {
                        theJsonIXComm.Add("r_account", "");
                        theJsonIXComm.Add("col_id", tempLmInfo.mColId);
                        theJsonIXComm.Add("subscribe", "1");
                        theJsonIXComm.Add("comment", "");
                        // The sequence is the tile's position in the top grid.
                        theJsonIXComm.Add("seq", "" + i);
                        lmArr.put(theJsonIXComm.GetJosnObj());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Unsubscribed records continue numbering after the subscribed ones. Example: 5 subscribed
        // records give the first unsubscribed record seq 5, the next 6, and so on.
        int nDyLmNums = lmArr.length();

        int nUnSelViewNum = mUnSelItemView.getChildCount();

        if( mWdyLmList != null ){
            mWdyLmList.clear();
        }

        for(int i = 0;i<nUnSelViewNum;i++ ){
            View aView = mUnSelItemView.getChildAt( i );
            if( aView != null ) {
                String szTag  = ( String ) aView.getTag( );
                MsgZxContentScrollView.DylmTabInfo ydyLm =  GetAllLmInfoByTag( szTag );
                if( ydyLm != null ){
                    mWdyLmList.add( ydyLm );
                    tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                    try {
                        theJsonIXComm.Add("r_account", "");
                        theJsonIXComm.Add("col_id", ydyLm.mColId);
                        theJsonIXComm.Add("subscribe", "0");
                        theJsonIXComm.Add("comment", "");
                        theJsonIXComm.Add("seq", "" + nDyLmNums++ );
                        lmArr.put(theJsonIXComm.GetJosnObj());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Set only after both lists are rebuilt, then the view is left. GetSaveFlag exposes the
        // result.
        mSaveFlag = true;

        SoftBack();
    }

    /**
     * Linear search that returns the first entry whose column id equals the tag. It returns null
     * when the complete list is null or nothing matches.
     */
    public MsgZxContentScrollView.DylmTabInfo GetAllLmInfoByTag( String szTag ){
        if( mAllLmList != null ){
            for(int i = 0;i<mAllLmList.size();i++ ){
                if( szTag.equals( mAllLmList.get( i ).mColId ) ){
                    return mAllLmList.get( i );
                }
            }
        }
        return null;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        switch( nMsgID ){
            // The top bar's custom button saves just like the done button. Every message, this one
            // included, then also goes to the base class.
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
                SaveData();
                break;
        }


        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if( data != null ){
            mOwnerGenID = data.getInt( "GENID_CONTENTSCROLLVIEW" );
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }


    /**
     * 提供外部直接访问栏目editview前的保存标识变量；
     */
    public static boolean GetSaveFlag(){
        return mSaveFlag;
    }
    /**
     * Lets outside code set or clear the flag directly.
     */
    public static void SetSaveFlag( Boolean nSaveFlag ){
        mSaveFlag = nSaveFlag;
    }
}
