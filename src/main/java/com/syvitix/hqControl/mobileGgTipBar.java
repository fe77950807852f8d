/*
 * Builds a tip bar that shows rotating text lines for one stock and opens a detail page when
 * tapped. InitView must run first, because it builds the layout and hides it. SetStkInfo sends one
 * HQREQ_GGTIPINFO request through the session protocol, with this object as the receiver. OnHqRec
 * fills the text switcher from the reply and shows the bar only when lines arrive. mbSetStkInfo
 * both blocks further requests and enables the click.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxSwitcherView.TextSwitcherView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mobileGgTipBar extends tdxTxInterface {
    /**
     * 上下文对象
     */
    protected Context mContext;

    /**
     * This is taken once from tdxTx.mtdxTxEngine in the constructor, so that engine must exist
     * before a bar is created.
     */
    protected tdxSessionMgrProtocol mTdxSessionMgrProtocol;

    private RelativeLayout mLayout;
    private TextSwitcherView mTxtSwitcherView;

    protected int mSetcode = -1;
    protected String mCode = "";
    protected String mstrCont = "";
    /**
     * Set when the first request is sent and never cleared in this class, so each instance
     * requests at most once.
     */
    protected boolean mbSetStkInfo = false;

    /**
     * Counts SetStkInfo calls, so a request without force goes out on the second call.
     */
    private int mTimerCount = 0;

    public mobileGgTipBar(Context context) {
        mContext = context;
        mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
    }

    public void InitView() {
        // 容器Layout
        mLayout = new RelativeLayout(mContext);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDstxColor("BackColor"));

        // 大事图标
        ImageView theIconImg = new ImageView(mContext);
        // The icon needs an id so the text view can be placed RIGHT_OF it.
        theIconImg.setId(View.generateViewId());
        // The icon is 55 wide, scaled by the vertical rate, and fills the full height. The text
        // takes the rest of the bar to its right.
        RelativeLayout.LayoutParams LP_IconImg = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(55), RelativeLayout.LayoutParams.MATCH_PARENT);
        theIconImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ggtip"));

        // 提示内容
        mTxtSwitcherView = new TextSwitcherView(mContext);
        RelativeLayout.LayoutParams LP_ContTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mTxtSwitcherView.setId(View.generateViewId());
        mTxtSwitcherView.SetTextColor(tdxColorSetV2.getInstance().GetDstxColor("TxtColor"));
        mTxtSwitcherView.SetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35));
        mTxtSwitcherView.init();

        LP_IconImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_ContTxt.addRule(RelativeLayout.RIGHT_OF, theIconImg.getId());

        mLayout.addView(theIconImg, LP_IconImg);
        mLayout.addView(mTxtSwitcherView, LP_ContTxt);

        // The bar starts hidden, and only OnHqRec shows it, once text has arrived.
        mLayout.setVisibility(View.GONE);

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any request does nothing, since mCode and mSetcode are not set
                // until then.
                if (mbSetStkInfo) {
                    try {
                        JSONObject theParam = new JSONObject();
                        theParam.put("OpenName", "大事提醒");
                        theParam.put("OpenType", "native");
                        // Builds a local file URL under the user path with the code and market as
                        // query values. Code "600000" with market 1 gives
                        // ...ggzx_dstx.html?code=600000&setcode=1.
                        String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + String.format("MobInfo/html/ggzx_dstx.html?code=%s&setcode=%d", mCode, mSetcode);
                        theParam.put("OpenUrl", szXwUrl);
                        tdxAppFuncs.getInstance().tdxFuncCall("openDstx", "tdxOpenUrl", theParam.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Does nothing if InitView has not run yet.
     */
    public void SetId(int nId) {
        if (mLayout != null) {
            mLayout.setId(nId);
        }
    }

    public View GetShowView() {
        return mLayout;
    }

    public void SetStkInfo(int nSetcode, String szCode, boolean bForce) {
        mTimerCount++;
        // Without force, the first call only bumps the counter and the second call sends. With
        // bForce the first call sends. Once a request is sent, later calls are ignored, even for
        // another stock.
        if ((mTimerCount >= 2 || bForce) && !mbSetStkInfo) {
            mbSetStkInfo = true;
            mSetcode = nSetcode;
            mCode = szCode;
            try {
                JSONObject theJson = new JSONObject();
                theJson.put("code", szCode);
                theJson.put("setcode", nSetcode);
                theJson.put("nType", 0);

                mTdxSessionMgrProtocol.SendHqReq("HQREQ_GGTIPINFO", theJson.toString(), this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
        if (szFuncName.equals("HQREQ_GGTIPINFO") && nErrFlag == 0) {
            try {
                // txt holds a JSON array encoded as a string, so it is parsed again. A missing txt
                // gives "" and skips the display.
                mstrCont = new JSONObject(szJsonResult).optString("txt");
                if (mstrCont != null && !mstrCont.isEmpty()) {
                    JSONArray theTxtArray = new JSONArray(mstrCont);
                    for (int i = 0; i < theTxtArray.length(); i++) {
                        String thetxt = theTxtArray.getString(i);
                        // Lines are appended to the switcher, so a second reply would add to the
                        // existing text.
                        mTxtSwitcherView.AddTxt(thetxt);
                    }
                    // AddComplete runs once, after every line is added, and only then is the bar
                    // made visible.
                    mTxtSwitcherView.AddComplete();
                    mLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
