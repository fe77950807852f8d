/*
 * Shows a scrolling list of indicator groups read from an ini file. Each group is drawn by a
 * V3ZbListElement after the entries already in the common-indicator list are removed. The
 * constructor loads colours, the common list and 15 name/list pairs. InitControl then builds the
 * ListView inside a LinearLayout, so GetShowView returns null until InitView has run. A
 * common-indicator click from any element rereads the common list and refreshes the adapter, which
 * filters every group again. OEM notifications from elements are passed on to the listener set
 * through SetViewOemListener.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V3AllZbCtrl extends baseContrlView {
    private ListView mListView = null;
    private ChoiceListAdapter mChoiceListAdapter = null;
    private LinearLayout mLayout;
    private UIViewBase.tdxViewOemListener mOemListener = null;
    /**
     * Holds the common-indicator list for the FXT type. Every row is filtered against it, and it
     * is null if the stored text is not a valid JSON array.
     */
    private JSONArray mFxtFtCyzb;
    private ArrayList<ZbLxInfo> mZbLxInfoJsArr;
    private int mBackColor = 0;
    private int mDivideColor = 0;
    private int mNoteTxtColor = 0;
    private int mNoteBackColor = 0;

    public static final String TYPE_FXT = "FXT";
    public static final String TYPE_FST = "FST";
    public static final String TYPE_DRZST = "DRZST";

    public V3AllZbCtrl(Context context) {
        super(context);
        mszNativeCtrlClass = "UMobileSetZbV2";
        mBackColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor( "BackColor" );
        mDivideColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor( "DivideColor" );
        mNoteTxtColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor( "NoteTxtColor" );
        mNoteBackColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor( "NoteBackColor" );
        InitAllFtZb();
    }

    public void SetViewOemListener(UIViewBase.tdxViewOemListener l) {
        mOemListener = l;
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
        super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
        InitView(context);
        return 0;
    }

    public View InitView(Context context) {
        mChoiceListAdapter = new ChoiceListAdapter();
        // The ListView is built from the inherited mContext, while the outer layout uses the
        // context argument.
        mListView = new ListView( mContext );
        mListView.setAdapter( mChoiceListAdapter );
        // No fading edge and no divider height, so the rows from the elements sit directly against
        // each other.
        mListView.setFadingEdgeLength( 0 );
        mListView.setDividerHeight( 0 );
        mListView.setBackgroundColor( mBackColor );

        mLayout = new LinearLayout( context );
        mLayout.setOrientation( LinearLayout.VERTICAL );
        mLayout.setBackgroundColor(  mBackColor );
        LinearLayout.LayoutParams LP_t = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
        mLayout.addView( mListView, LP_t );
        return mLayout;
    }

    public View GetShowView() {
        return mLayout;
    }


    /**
     * Reads keys "0" to "14" from the MC (name) and ZB (list) sections. A missing name becomes ""
     * and a missing list becomes "[]". All 15 entries are always added, so getCount is 15 even
     * when some groups are empty.
     */
    private void InitAllFtZb() {
        mFxtFtCyzb = GetFtCyzbByType( TYPE_FXT );//分析图分图常用指标
        mZbLxInfoJsArr = new ArrayList<>( 0 );
        String szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/zszqftzb.ini";
        for (int i = 0; i < 15; i++) {
            String szName = tdxAppFuncs.getInstance().GetPrivateProfileString( "MC", "" + i, "", szFileName );
            String szZbLb = tdxAppFuncs.getInstance().GetPrivateProfileString( "ZB", "" + i, "[]", szFileName );

            ZbLxInfo zbInfo = new ZbLxInfo( szName, szZbLb );
            mZbLxInfoJsArr.add( zbInfo );
        }

    }

    public static JSONArray GetFtCyzbByType(String szType) {
        JSONArray zbJsArr = null;
        String szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/zszqftcyzb.ini";
        String szCyzb;
        // Any non-null type other than FXT reads the ZSTFTCYZB key, while null or FXT reads
        // FXTFTCYZB. Stored text that is not valid JSON makes the method return null.
        if (szType != null && !szType.contentEquals( TYPE_FXT )) {
            szCyzb = tdxAppFuncs.getInstance().GetPrivateProfileString( "HQGG", "ZSTFTCYZB", "[]", szFileName );
        } else {
            szCyzb = tdxAppFuncs.getInstance().GetPrivateProfileString( "HQGG", "FXTFTCYZB", "[]", szFileName );
        }
        try {
            zbJsArr = new JSONArray( szCyzb );
        } catch (Exception e) {
        }

        return zbJsArr;
    }

    public JSONArray RemoveSame(JSONArray jsDelRepetition, JSONArray jsConst) {
        JSONArray jsSrc = null;
        try {
            // Round-tripping through toString makes a separate array, so the caller's group list
            // is never changed by the blanking below.
            jsSrc = new JSONArray( jsDelRepetition.toString() );
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (jsSrc == null) {
            return null;
        }
        if (jsConst == null) {
            return jsSrc;
        }

        // Blanks every source entry whose string form equals any entry in jsConst, then drops
        // blanks when copying. For example, ["MA","MACD","KDJ"] against ["MACD"] gives
        // ["MA","KDJ"]. Entries that were already empty are dropped as well.
        for (int i = 0; i < jsSrc.length(); i++) {
            for (int j = 0; j < jsConst.length(); j++) {
                if (jsSrc.optString( i ).contentEquals( jsConst.optString( j ) )) {
                    try {
                        jsSrc.put( i, "" );
                    } catch (Exception e) {
                    }
                }
            }
        }

        JSONArray jsResult = new JSONArray();
        for (int i = 0; i < jsSrc.length(); i++) {

            if (jsSrc.optString( i, "" ).length() > 0) {
                jsResult.put( jsSrc.optString( i, "" ) );
            }

        }

        return jsResult;
    }

    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        return 0;
    }

    private class ChoiceListAdapter extends BaseAdapter {
        public ChoiceListAdapter() {

        }

        @Override
        public int getCount() {
            return mZbLxInfoJsArr != null ? mZbLxInfoJsArr.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout;
            // A recycled row is reused, but its children are cleared below and a new element is
            // built on every bind.
            if (convertView != null) {
                layout = (LinearLayout) convertView;
            } else {
                layout = new LinearLayout( mContext );
                layout.setOrientation( LinearLayout.VERTICAL );
                layout.setBackgroundColor( mBackColor );
            }
            // Sets the row's id to its position each time, so a recycled row carries the id of the
            // position it now shows.
            layout.setId( position );
            layout.removeAllViews();
            ZbLxInfo zbLxInfo = null;
            if (mZbLxInfoJsArr != null && position < mZbLxInfoJsArr.size()) {
                zbLxInfo = mZbLxInfoJsArr.get( position );
            }
            // A group with no list, invalid JSON or an empty array gets a zero-height placeholder,
            // so the row takes up no space.
            if (zbLxInfo != null && zbLxInfo.mZbJsArr != null && zbLxInfo.mZbJsArr.length() > 0) {
                V3ZbListElement.ElementTitle aTitle = new V3ZbListElement.ElementTitle( zbLxInfo.mszLxDes, false );
                V3ZbListElement eList = new V3ZbListElement( mContext, aTitle, RemoveSame( zbLxInfo.mZbJsArr, mFxtFtCyzb ) );
                eList.SetViewOemListener( (new UIViewBase.tdxViewOemListener() {

                    @Override
                    public String onOemNotify(JSONObject jsonMsg) {
                        return mOemListener != null ? mOemListener.onOemNotify( jsonMsg ) : "";
                    }
                }) );
                eList.SetOnCyZbAreaListener( (new V3ZbListElement.OnCyZbAreaListener() {


                    @Override
                    public void OnCyZbClick(String szAcCode) {
                        ResetCyzbView();
                    }
                }) );
                LinearLayout.LayoutParams LP_element = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                layout.addView( eList.GetShowView(), LP_element );
            } else {
                LinearLayout vNoData = new LinearLayout( mContext );

                vNoData.setBackgroundColor( mBackColor );

                LinearLayout.LayoutParams LP_No = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0 );
                layout.addView( vNoData, LP_No );
            }

            return layout;
        }

    }

    /**
     * Rereads the FXT common list from the ini file, then notifyDataSetChanged rebuilds the
     * visible rows, so each group is filtered against the fresh list.
     */
    private void ResetCyzbView() {
        mFxtFtCyzb = GetFtCyzbByType( TYPE_FXT );
        if (mChoiceListAdapter != null) {
            mChoiceListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Holds one group: a name that defaults to "" and an indicator array that is null when the
     * text is null or not valid JSON. The adapter treats a null array the same as an empty one.
     */
    public class ZbLxInfo {
        public String mszLxDes;
        public JSONArray mZbJsArr;

        public ZbLxInfo(String szDes, String szZb) {
            mszLxDes = "";
            mZbJsArr = null;
            if (szDes != null) {
                mszLxDes = szDes;
            }
            if (szZb != null) {
                try {
                    mZbJsArr = new JSONArray( szZb );
                } catch (Exception e) {
                    mZbJsArr = null;
                }

            }

        }
    }
}
