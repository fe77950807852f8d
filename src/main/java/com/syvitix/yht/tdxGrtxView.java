/*
 * Builds the personal-center header: a circular avatar with a name line beneath it and, when
 * configured and logged in, a Level-2 status row with a buy or renew button. The constructor fills
 * the name from login state and config, and wires the avatar click to open a login, registration,
 * phone-check or profile view through the main handler. It registers itself as a root-view data
 * listener. The tip row asks the root view for the user's Level-2 products, and each later
 * data-change callback redraws the row from the returned list. Avatars passed in as images are
 * cropped to a centered square and masked to a circle.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxCircleImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.tdxLevel2UserInfoUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Listens for root-view data changes so the Level-2 row can refresh once the product query
 * answers.
 */
public class tdxGrtxView implements RootView.tdxRootViewDataChangedListener {

    private Handler mHandler;
    private RelativeLayout mLayout;
    private RelativeLayout.LayoutParams mLP_CircleImage;
    private tdxCircleImageView mCircleImageView;
    private RelativeLayout.LayoutParams mLP_TextView;
    private tdxTextView mYhIDTxtView;
    private int mLoginViewMode = 0;
    /**
     * Fixed view ids used by the RelativeLayout rules: the name line sits below ID_CIRCLEIMAGE,
     * the tip row below ID_TEXT, and the button to the right of ID_L2_LABEL.
     */
    private final int ID_CIRCLEIMAGE = 1;
    private final int ID_TEXT = 2;
    /**
     * Value of the GRZXLEVELTWO config; the tip row is built in the constructor only when it is 1,
     * and onStateChanged acts only when it is non-zero.
     */
    private int mCfgLevel2Tip;
    private RelativeLayout mL2TipLayout;
    private final int ID_L2_LABEL = 3;
    private final int ID_L2_BUTTON = 4;
    private tdxTextView mLabelTV;
    private tdxTextView mButton;

    private Context mContext;

    /**
     * The avatar width comes from the IconWidth size setting scaled by the horizontal rate, and
     * the same value is used for both sides so the image is square.
     */
    public tdxGrtxView(Handler mainHandler, Context context) {
        mHandler = mainHandler;
        mLoginViewMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0);
        mContext = context;
        mLayout = new RelativeLayout(context);
        int nTxWidth = (int) (tdxAppFuncs.getInstance().GetHRate() * tdxSizeSetV2.getInstance().GetSettingLeft1Edge("IconWidth"));

        mLP_CircleImage = new RelativeLayout.LayoutParams(nTxWidth, nTxWidth);
        mLP_CircleImage.setMargins(0, (int) (30.0f * tdxAppFuncs.getInstance().GetHRate()), 0, 0);
        mCircleImageView = new tdxCircleImageView(context);
        mCircleImageView.setId(ID_CIRCLEIMAGE);
        mCircleImageView.setImageBitmap(drawableToBitmap(tdxAppFuncs.getInstance().GetResDrawable("yht_tx")));
        mCircleImageView.setBorderOverlay(true);
        mLayout.addView(mCircleImageView, mLP_CircleImage);

        mLP_TextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLP_TextView.topMargin = (int) (tdxAppFuncs.getInstance().GetVRate() * tdxSizeSetV2.getInstance().GetSettingLeft1Edge("Space"));
        mYhIDTxtView = new tdxTextView(context, 1);
        mYhIDTxtView.setTextColor(0xFFFFFFFF);
        // Logged in: show the account display name, or the account id when the name is empty.
        // Logged out: show a prompt when YHT is 1, otherwise the broker name for the configured
        // QSID.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
            if (!TextUtils.isEmpty(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszZhmc)) {
                mYhIDTxtView.setText(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszZhmc);
            } else {
                mYhIDTxtView.setText(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
            }
        } else {
            if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) == 1) {
                mYhIDTxtView.setText("尚未登录");
            } else {
                int nQsId = tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0);
                mYhIDTxtView.setText(QsID.GetQsNameById(nQsId));
            }
        }

        // The id must be set before the tip row can be placed below this line.
        mYhIDTxtView.setId(ID_TEXT);
        mLayout.addView(mYhIDTxtView, mLP_TextView);

        mCircleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing when YHT is 0. When logged out, LOGINVIEWMODE picks the
                // target: mode 1 opens registration only if the phone is not bound (bind flag not
                // 1), mode 2 opens phone check, and every other case, including mode 1 with a
                // bound phone, opens the service login.
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) != 0) {
                    if (!tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                        if (mLoginViewMode == 1 && tdxProcessJy.getInstance().GetPhoneBindFlag() != 1) {
                            Bundle data = new Bundle();
                            data.putString("tdxItemInfo", "GRZL");
                            data.putInt("fromtoyhtlogin", 1);
                            Message msg = new Message();
                            msg.what = HandleMessage.TDXMSG_OPENVIEW;
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
                            msg.arg2 = 2;
                            msg.setData(data);
                            mHandler.sendMessage(msg);
                        } else if (mLoginViewMode == 2) {
                            Bundle data = new Bundle();
                            data.putString("tdxItemInfo", "GRZL");
                            data.putInt("fromtoyhtlogin", 1);
                            Message msg = new Message();
                            msg.what = HandleMessage.TDXMSG_OPENVIEW;
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                            msg.arg2 = 2;
                            msg.setData(data);
                            mHandler.sendMessage(msg);
                        } else {
                            Bundle data = new Bundle();
                            data.putString("tdxItemInfo", "GRZLYHTDL");
                            Message msg = new Message();
                            msg.what = HandleMessage.TDXMSG_OPENVIEW;
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                            msg.arg2 = 2;
                            data.putBoolean("SlidingMenuToggle", true);
                            msg.setData(data);
                            mHandler.sendMessage(msg);
                        }
                        // The sliding menu is closed after the request is posted, and only if the
                        // frame has one.
                        if (tdxFWRootView.getInstance().GetSlidingMenu() != null) {
                            tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                        }
                    } else {
                        Bundle data = new Bundle();
                        data.putString("tdxItemInfo", "GRZL");
                        Message msg = new Message();
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTGRZL;
                        msg.arg2 = 2;
                        data.putBoolean("SlidingMenuToggle", true);
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                        if (tdxFWRootView.getInstance().GetSlidingMenu() != null) {
                            tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                        }
                    }
                }
            }
        });

        // Rules are added after addView. They still apply because the view keeps these same
        // LayoutParams objects, which callers can also get and change through the two getters.
        mLP_CircleImage.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mLP_TextView.addRule(RelativeLayout.BELOW, mCircleImageView.getId());
        mLP_TextView.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mCfgLevel2Tip = tdxAppFuncs.getInstance().GetQsCfgIntFrame("GRZXLEVELTWO",0);
        // Registers before the tip row exists, so callbacks can arrive while mL2TipLayout is still
        // null; the data callback checks for that.
        tdxAppFuncs.getInstance().GetRootView().AddDataChangedListener(this);
        if(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()&& mCfgLevel2Tip == 1){
            initLevel2TipLayout(context);
        }
    }

    /**
     * Builds the label and button row under the name line, adds it to the main layout, then starts
     * the Level-2 product query for the phone L2 account. The text stays empty until the first
     * data callback runs UpdateL2Info. Calling this again would add a second row, so
     * onStateChanged only calls it while mL2TipLayout is null.
     */
    private void initLevel2TipLayout(Context context){
        int nTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet("SettingLeft",
                "TxtColor");
        float txtSzie = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2
                .getInstance().GetSettingLeft1FontInfo("Font").m_fSize);
        mL2TipLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_tip =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_tip.addRule(RelativeLayout.BELOW,ID_TEXT);

        RelativeLayout.LayoutParams lp_label = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // A left margin of 110 (vertical-rate scaled) is the "not opened" layout; UpdateL2Info
        // changes it to 80 when a renewal countdown is shown.
        lp_label.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(110);
        lp_label.addRule(RelativeLayout.CENTER_VERTICAL);

        mLabelTV = new tdxTextView(context,1);
        mLabelTV.SetCommboxFlag(true);
        mLabelTV.setId(ID_L2_LABEL);
        mLabelTV.setTextColor(nTxtColor);
        mLabelTV.setTextSize(txtSzie);
        mLabelTV.setLayoutParams(lp_label);

        RelativeLayout.LayoutParams lp_btn =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        tdxAppFuncs.getInstance().GetValueByVRate(35));

        lp_btn.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_btn.addRule(RelativeLayout.RIGHT_OF, ID_L2_LABEL);

        mButton = new tdxTextView(context, 1);
        mButton.SetCommboxFlag(true);
        mButton.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(10),0,tdxAppFuncs.getInstance().GetValueByVRate(10),0);
        mButton.setTextColor(nTxtColor);
        mButton.setId(ID_L2_BUTTON);
        mButton.setTextSize(txtSzie);
        mButton.setLayoutParams(lp_btn);
        // Opens the bundled payment page from the user data path in the in-app web view with
        // sharing turned off, then closes the sliding menu.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("name", "Level2购买");
                data.putString("ShareInfo", "{DisableShare:1}");
                data.putString("webpage", "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() +
                        "webApp/app/payhtml/index.html");
                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
                msg.arg2 = 2;
                data.putBoolean("SlidingMenuToggle", true);
                msg.setData(data);
                mHandler.sendMessage(msg);
                if (tdxFWRootView.getInstance().GetSlidingMenu() != null) {
                    tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                }
            }
        });

        mL2TipLayout.addView(mLabelTV);
        mL2TipLayout.addView(mButton);

        mLayout.addView(mL2TipLayout,lp_tip);

        if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null) {
            tdxAppFuncs.getInstance().GetRootView().ResolverLevel2GetUserProductBat(
                    tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszPhoneL2ZH);
        }

    }

    /**
     * Reads the root view's Level-2 list and shows either the days left with a renew button or a
     * "not opened" label with a buy button. A null or empty list goes straight to the "not opened"
     * state.
     */
    private void UpdateL2Info(){
        ArrayList<tdxLevel2UserInfoUtil> theL2UserList = tdxAppFuncs.getInstance().GetRootView().GetL2UserInfo();
        boolean hasPhoneLevel2 = false;
        if(theL2UserList == null || theL2UserList.size()==0 )       // 未开通
        {

        }else{
            for(int i =0;i<theL2UserList.size();i++){
                tdxLevel2UserInfoUtil szCurL2Info = theL2UserList.get(i);
                if(szCurL2Info==null)
                    continue;

                // Only entries whose limits contain Z and whose expire flag is "0" count as mobile
                // Level-2. If several match, each one overwrites the label, so the last match is
                // what shows.
                if(szCurL2Info.getmL2limits().contains("Z")
                        && szCurL2Info.getmL2Expire().equals("0")){        // 有移动端L2权限
                    hasPhoneLevel2 = true;
                    // 判断剩余时间
                    String date = szCurL2Info.getmL2Date(); //L2
                    Calendar endCalendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    Calendar startCalendar = Calendar.getInstance();

                    try {
                        long startMillis = startCalendar.getTimeInMillis();
                        Date d = sdf.parse(date);
                        endCalendar.setTime(d);
                        long endMillis = endCalendar.getTimeInMillis();
                        // Days are counted from now to midnight at the start of the yyyyMMdd end
                        // date, truncated, plus one. With the end date tomorrow and the time now
                        // at noon, 12 hours truncates to 0, so it shows 1. With the end date
                        // today, minus 12 hours also truncates to 0, so it still shows 1.
                        int day = (int) ((endMillis - startMillis) / 1000 / 3600 / 24 + 1);

                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append("L2权限：剩余 ");
                        int start = ssb.length();
                        ssb.append(day + "");
                        // Only the day number is drawn in red; the prefix and the unit text keep
                        // the label color.
                        ssb.setSpan(new ForegroundColorSpan(Color.RED), start, ssb.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(" 天");
                        if (mLabelTV != null)
                            mLabelTV.setText(ssb);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if(mButton != null){
                        mButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("grzx_leveltwo_buy"));
                        mButton.setText("续费");
                    }

                    if(mLabelTV != null){
                        // Changes the existing params object in place; the new margin takes effect
                        // at the next layout pass.
                        RelativeLayout.LayoutParams lp_lable = (RelativeLayout.LayoutParams)mLabelTV.getLayoutParams();
                        lp_lable.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(80);
                    }
                }
            }
        }

        // Reached when the list is empty or no entry matched. The texts pass through ConvertJT2FT,
        // while the renewal strings above do not.
        if(hasPhoneLevel2 == false){
            if(mLabelTV != null){
                mLabelTV.setText(tdxAppFuncs.getInstance().ConvertJT2FT("L2未开通:"));

                RelativeLayout.LayoutParams lp_lable = (RelativeLayout.LayoutParams)mLabelTV.getLayoutParams();
                lp_lable.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(110);
            }
            if(mButton != null){
                mButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("grzx_leveltwo_buy"));
                mButton.setText(tdxAppFuncs.getInstance().ConvertJT2FT("立即购买"));
            }
        }
    }

    /**
     * Called when login state changes. Logged in: show the row, creating it on first use, and
     * request fresh product data. Logged out: hide the row so data callbacks stop refreshing it.
     */
    public void onStateChanged() {  //    个人中心  显示控制区
        if (mCfgLevel2Tip != 0) {
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                if (mL2TipLayout != null) {
                    if (mL2TipLayout.getVisibility() == View.GONE)
                        mL2TipLayout.setVisibility(View.VISIBLE);
                    if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                            && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null) {
                        tdxAppFuncs.getInstance().GetRootView().ResolverLevel2GetUserProductBat(
                                tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszPhoneL2ZH);
                    }
                } else {
                    initLevel2TipLayout(mContext);
                }
            } else {
                if (mL2TipLayout != null)
                    mL2TipLayout.setVisibility(View.GONE);
            }
        }
    }

    public RelativeLayout.LayoutParams GetCircleImageLayoutParam() {
        return mLP_CircleImage;
    }

    public RelativeLayout.LayoutParams GetTextVewLayoutParam() {
        return mLP_TextView;
    }

    public void SetTextSize(float size) {
        if (mYhIDTxtView != null) {
            mYhIDTxtView.setTextSize(size);
        }
    }

    public void SetYhId(String szID) {
        if (mYhIDTxtView != null) {
            mYhIDTxtView.setText(szID);
        }
    }

    /**
     * Looks up a drawable resource by name, rasterizes it and rounds it. If the resource is
     * missing, the chain yields null and the current image is kept.
     */
    public void SetYhtTx(String tx) {
        if (mCircleImageView != null) {
            Bitmap bitmap = toRoundBitmap(drawableToBitmap(tdxAppFuncs.getInstance().GetResDrawable(tx)));
            if (bitmap != null) {
                mCircleImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * A null bitmap or one with non-positive width falls back to the yht_txydl resource; any other
     * bitmap is rounded and shown.
     */
    public void SetDrawableYhtTx(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getWidth() <= 0) {
            SetYhtTx("yht_txydl");
        } else {
            if (mCircleImageView != null) {
                mCircleImageView.setImageBitmap(toRoundBitmap(bitmap));
            }
        }
    }

    public View GetShowView() {
        return mLayout;
    }

    /**
     * Crops a centered square and masks it to a circle of radius half the side. For 200x100 the
     * clip is 50, the source is (50,0,150,100) and the output is 100x100 with radius 50. A taller
     * image, such as 100x200, keeps its top square (0,0,100,100).
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            // Integer division, so an odd side such as 101 gives a radius of 50.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;

            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;

            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        canvas.drawColor(Color.WHITE);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
                (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // CLEAR wipes the white fill, so everything outside the circle ends up transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。

        // SRC_IN keeps the source pixels only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的Circle
        return output;
    }

    /**
     * Paints the drawable at its intrinsic size onto a new ARGB_8888 bitmap; both branches of the
     * opacity test choose that format. Returns null for a null drawable.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap = Bitmap
                .createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public int onRootViewDataChangedListener(int nDataType,String strJsonParam){   // RootView 数据更新
        if (mL2TipLayout != null && mL2TipLayout.getVisibility() == View.VISIBLE) {
            UpdateL2Info();
        }
        return 0;
    }
}
