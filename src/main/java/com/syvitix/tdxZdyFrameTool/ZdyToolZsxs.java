/*
 * Shows an index's price, name and change inside a bottom-toolbar button and keeps them current.
 * The host pushes data through OnToolBarMsgCallBack. RefZsData fills the views from a JSON payload
 * and remembers its code and setcode. ShowHideZs records the show state in mShow. OnTimer ticks
 * drive ReqHqInfo, which counts ticks and sends a tdxGetCombHq request whose callback repaints the
 * price and change. A click reports ShowHideZs back to the host through the listener, and the
 * views exist only after GetBtnView has built them, so the handlers and the callback check them
 * first.
 */
package com.syvitix.tdxZdyFrameTool;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxStaticHqFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Build;

/*
* 股票报价区域的指数显示
* */
public class ZdyToolZsxs extends tdxZdyFrameToolBase {

    /**
     * Taken once from the shared engine when the tool is constructed; ReqHqInfo sends nothing
     * while it is null.
     */
    private tdxSessionMgrProtocol mTheSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

    /**
     * Price text; ReqHqInfo also reads it to tell whether any price has been shown yet.
     */
    private TextView mZsText = null;

    /**
     * Change text, always given the same colour as the price.
     */
    private TextView mZfText = null;

    private TextView mNameText = null;

    /**
     * Starts GONE and becomes visible after the first RefZsData payload is applied; its selected
     * state mirrors mShow and picks between the two icon drawables.
     */
    private ImageView mImageView = null;

    /**
     * Root view handed out by GetBtnView; null until the first call builds it.
     */
    private LinearLayout mLayout = null;

    /**
     * Colour used for the name text and in place of the level colour in ProcessColor.
     */
    private int mTxtColor = tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor");

    /**
     * Colour that ProcessColor compares against to detect the level case.
     */
    private int mLevelColor = tdxColorSetV2.getInstance().GetDefaultColor("Level");

    public ZdyToolZsxs(Context context) {
        super(context);
    }

    @Override
    public String OnToolBarMsgCallBack(String szMsg, String szParam) {
        if (!TextUtils.isEmpty(szMsg)) {
            if (szMsg.equals("RefZsData")) {
                // Saved before the view check, so a click can forward the latest payload even
                // before the views are built; code and setcode are only taken once the views
                // exist.
                mszParam = szParam;
                if (mZfText == null || mZsText == null)
                    return null;
                // Both init styles create all four views together, so the two null checks above
                // also cover the name and icon views.
                try {
                    // Missing keys fall back to empty strings and setcode 0, so a partial payload
                    // blanks the fields it lacks instead of failing.
                    JSONObject jsobj = new JSONObject(szParam);
                    mszCode = jsobj.optString("code", "");
                    mSetcode = jsobj.optInt("setcode", 0);
                    mZsText.setText(tdxStaticHqFuns.ZeroToSpace(jsobj.optString("now")));
                    mNameText.setText(jsobj.optString("jc"));
                    mZfText.setText(tdxStaticHqFuns.ZeroToSpace(jsobj.optString("zdf")));
                    int color = ProcessColor(jsobj.optString("close"), jsobj.optString("now"));

                    mZsText.setTextColor(color);
                    mZfText.setTextColor(color);

                    mImageView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (szMsg.equals("ShowHideZs")) {
                if (mImageView != null) {
                    // Boolean.valueOf gives true only for the text "true" in any letter case;
                    // anything else, including null, gives false. mShow is left as it was while
                    // the views are not built.
                    mShow = Boolean.valueOf(szParam);
                    mImageView.setSelected(mShow);
                }
            } else if (szMsg.equals("OnTimer")) {
                // Timed requests run only while mShow is false; ReqHqInfo checks this again
                // itself.
                if (mShow == false) {
                    ReqHqInfo(szParam);
                }
            }
        }
        return null;
    }

    /**
     * 比较大小确定颜色
     */
    private int ProcessColor(String szClose, String szNow) {
        // If the comparison yields exactly mLevelColor, the button text colour is used instead;
        // any other colour passes through unchanged.
        int color = tdxStaticHqFuns.GetCmpColor(szClose, szNow);

        if (mLevelColor == color) {
            color = mTxtColor;
        }

        return color;
    }

    /**
     * 根据指数显示状态确定要不要请求行情
     */
    private boolean mShow = false;

    private void ReqHqInfo(String szParam) {
        // The interval in ticks defaults to 5 and is clamped to 3..30: "1" becomes 3 and "60"
        // becomes 30. A non-numeric value keeps 5, because parseInt throws before the clamp.
        int nHqRefreshTime = 5;

        try {
            if (!TextUtils.isEmpty(szParam))
                nHqRefreshTime = Integer.parseInt(szParam);
            if (nHqRefreshTime < 3)
                nHqRefreshTime = 3;

            if (30 < nHqRefreshTime)
                nHqRefreshTime = 30;
        } catch (Exception ignored) {
        }

        if (mShow || TextUtils.isEmpty(mszCode))
            return;

        boolean bRefresh = false;
        // The counter only advances on ticks that pass the guard above, so ticks while mShow is
        // true or while no code is known do not count.
        mRefreshTimerCount++;

        String szNow = "";
        if(mZsText != null){
            szNow = mZsText.getText().toString().trim();
        }

        // With no price on screen yet, the counter is pushed past any interval, so this same tick
        // sends a request at once instead of waiting.
        if (TextUtils.isEmpty(szNow)) {
            if (mRefreshTimerCount > 0) {
                mRefreshTimerCount = 100000;
            }
        }

        // A request goes out when the count exceeds the interval, and the count then restarts.
        // With an interval of 5, ticks 1 to 5 do nothing and tick 6 sends, which gives one request
        // every six ticks.
        if (nHqRefreshTime < mRefreshTimerCount) {
            mRefreshTimerCount = 0;
            bRefresh = true;
        }

        if (!bRefresh)
            return;

        try {
            // The request body has StkInfo holding one [setcode, code] pair and ColID listing
            // columns 2, 6 and 14.
            JSONObject object = new JSONObject();
            JSONArray arrayStkInfo = new JSONArray();
            JSONArray arrayStkInfoAll = new JSONArray();

            arrayStkInfo.put(mSetcode);
            arrayStkInfo.put(mszCode);
            arrayStkInfoAll.put(arrayStkInfo);
            object.put("StkInfo", arrayStkInfoAll);

            JSONArray arrayColID = new JSONArray();
            arrayColID.put(2);
            arrayColID.put(6);
            arrayColID.put(14);

            object.put("ColID", arrayColID);
            if (mTheSessionMgrProtocol != null) {
                mTheSessionMgrProtocol.SendHqReq("tdxGetCombHq", object.toString(), new ITdxHqRecCallBack() {
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String
                            szSendMark) {
                        // Only successful replies are used; a nonzero error flag or the empty
                        // exception callback leaves the display as it is.
                        if (nErrFlag == 0) {
                            try {
                                JSONObject object = new JSONObject(szJsonResult);
                                JSONArray arrayColID = object.optJSONArray("ColID");
                                JSONArray arrayStkInfoAll = object.optJSONArray("StkInfo");
                                // The first StkInfo row is read at positions 3, 4 and 5 as close,
                                // now and change. A missing array or row throws, the exception is
                                // swallowed, and the views stay unchanged.
                                JSONArray array = arrayStkInfoAll.getJSONArray(0);

                                String szClose = array.optString(3);
                                String szNow = array.optString(4);
                                String szZdf = array.optString(5);

                                int color = ProcessColor(szClose, szNow);
                                if (mZsText != null && mZfText != null) {
                                    mZsText.setText(tdxStaticHqFuns.ZeroToSpace(szNow));
                                    // Unlike the RefZsData path, the change text is set exactly as
                                    // received, without ZeroToSpace.
                                    mZfText.setText(szZdf);
                                    mZsText.setTextColor(color);
                                    mZfText.setTextColor(color);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void OnBtnClicked() {
        if (mToolBarCallBackListener != null) {
            // When mShow is false the last RefZsData payload is sent, otherwise an empty string;
            // the listener's return value is not used.
            if (mShow == false)
                mToolBarCallBackListener.onToolBarCallBack(this, "ShowHideZs", mszParam);
            else
                mToolBarCallBackListener.onToolBarCallBack(this, "ShowHideZs", "");
        }
    }

    private String mszParam = "";
    /**
     * Null until the first applied RefZsData; ReqHqInfo does nothing while it is null or empty.
     */
    private String mszCode;
    private int mSetcode;

    @Override
    public View GetBtnView() {
        // Replaces the base view. The layout is built on the first call and the same instance is
        // returned afterwards, so the base class's mToolBtn view is not the one shown.
        if (mLayout == null)
            initZsxsView();
        return mLayout;
    }


    private int mRefreshTimerCount = 0;  //定时刷新计数器

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initZsxsView() {
        // A type of 0 selects the stacked V1 layout; any other value selects V2.
        if (tdxProcessHq.getInstance().GetHqBotomToolZsType() == 0)
            initStyleV1();
        else
            initStyleV2();
    }

    protected void initStyleV1() {
        float mFontZS = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontPrice"));
        float mfontZd = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontUpDown"));
        // Vertical stack: the icon sits centred on top at a fixed square size, and the price and
        // the name/change row share the remaining height 4:3. Within that row, name and change
        // split 1:2.
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        int iconSize = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Icon1"));
        LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(iconSize, iconSize);
        lpIcon.gravity = Gravity.CENTER_HORIZONTAL;
        mImageView = new ImageView(mContext);
        mImageView.setVisibility(View.GONE);
        mImageView.setClickable(false);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, tdxAppFuncs.getInstance().GetResDrawable
                ("bottom_tool_zsxs_icon_down"));
        drawable.addState(new int[]{}, tdxAppFuncs.getInstance().GetResDrawable("bottom_tool_zsxs_icon_up"));
        mImageView.setImageDrawable(drawable);
        mImageView.setLayoutParams(lpIcon);


        LinearLayout.LayoutParams lpZs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lpZs.weight = 4;
        lpZs.gravity = Gravity.CENTER_HORIZONTAL;
        mZsText = new TextView(mContext);
        mZsText.setTextSize(mFontZS);
        mZsText.setGravity(Gravity.CENTER);
        mZsText.setLayoutParams(lpZs);

        LinearLayout.LayoutParams lpSub = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lpSub.gravity = Gravity.CENTER_HORIZONTAL;
        lpSub.weight = 3;
        LinearLayout subLayout = new LinearLayout(mContext);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams lpMc = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpMc.gravity = Gravity.CENTER_VERTICAL;
        lpMc.weight = 1;
        mNameText = new TextView(mContext);
        mNameText.setTextSize(mfontZd);
        mNameText.setTextColor(mTxtColor);
        mNameText.setGravity(Gravity.CENTER);
        mNameText.setTextColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor"));
        mNameText.setLayoutParams(lpMc);
        subLayout.addView(mNameText);

        LinearLayout.LayoutParams lpZf = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpZf.gravity = Gravity.CENTER_VERTICAL;
        lpZf.weight = 2;
        mZfText = new TextView(mContext);
        mZfText.setTextSize(mfontZd);
        mZfText.setGravity(Gravity.CENTER);
        mZfText.setLayoutParams(lpZf);
        subLayout.addView(mZfText);

        mLayout.addView(mImageView);
        mLayout.addView(mZsText);
        mLayout.addView(subLayout, lpSub);

        // The handler sits on the whole layout, so a tap anywhere in the button reaches
        // OnBtnClicked; the icon is set non-clickable.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBtnClicked();
            }
        });
    }

    protected void initStyleV2() {
        float mFontZS = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontPrice"));
        float mfontZd = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontUpDown"));
        // The top band (weight 4.5) is a FrameLayout in which the icon overlays the right edge of
        // the left-aligned price. Below it, a row of weight 3 splits 0.8:1 between the
        // left-aligned name and the right-aligned change, all on single lines.
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        int iconSize = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Icon1"));
        FrameLayout.LayoutParams lpIcon = new FrameLayout.LayoutParams(iconSize, iconSize);
        lpIcon.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mImageView = new ImageView(mContext);
        mImageView.setVisibility(View.GONE);
        mImageView.setClickable(false);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, tdxAppFuncs.getInstance().GetResDrawable
                ("bottom_tool_zsxs_icon_down"));
        drawable.addState(new int[]{}, tdxAppFuncs.getInstance().GetResDrawable("bottom_tool_zsxs_icon_up"));
        mImageView.setImageDrawable(drawable);
        mImageView.setLayoutParams(lpIcon);

        FrameLayout.LayoutParams lpZs = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lpZs.gravity = Gravity.CENTER_HORIZONTAL;
        mZsText = new TextView(mContext);
        mZsText.setSingleLine();
        mZsText.setTextSize(mFontZS);
        mZsText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mZsText.setLayoutParams(lpZs);

        FrameLayout theTopLayout = new FrameLayout(mContext);
        LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        LP_TopLayout.weight = 4.5f;
        theTopLayout.setLayoutParams(LP_TopLayout);
        theTopLayout.addView(mZsText);
        theTopLayout.addView(mImageView);

        LinearLayout.LayoutParams lpSub = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lpSub.gravity = Gravity.CENTER_HORIZONTAL;
        lpSub.weight = 3;
        LinearLayout subLayout = new LinearLayout(mContext);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams lpMc = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpMc.gravity = Gravity.CENTER_VERTICAL;
        lpMc.weight = 0.8f;
        mNameText = new TextView(mContext);
        mNameText.setSingleLine();
        mNameText.setTextSize(mfontZd);
        mNameText.setTextColor(mTxtColor);
        mNameText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mNameText.setTextColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor"));
        mNameText.setLayoutParams(lpMc);
        subLayout.addView(mNameText);

        LinearLayout.LayoutParams lpZf = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lpZf.gravity = Gravity.CENTER_VERTICAL;
        lpZf.weight = 1f;
        mZfText = new TextView(mContext);
        mZfText.setSingleLine();
        mZfText.setTextSize(mfontZd);
        mZfText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mZfText.setLayoutParams(lpZf);
        subLayout.addView(mZfText);

        int nLeftMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Space5"));
        int nRightMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Space6"));

        // LP_TopLayout is the same object already set on theTopLayout, so margins set here still
        // apply; both rows get the Space5 left and Space6 right margins.
        LP_TopLayout.leftMargin = nLeftMargin;
        lpSub.leftMargin = nLeftMargin;

        LP_TopLayout.rightMargin = nRightMargin;
        lpSub.rightMargin = nRightMargin;

        mLayout.addView(theTopLayout);
        mLayout.addView(subLayout, lpSub);

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBtnClicked();
            }
        });
    }
}
