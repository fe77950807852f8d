/*
 * Shows the full detail of one message. InitView builds a vertical page: a title row, a time and
 * source row, a one-pixel divider, and a scrolling area with an image column above the body text.
 * It then requests the content for mSzMsgID, which must already be set through setBundleData or
 * the request carries the initial empty ID. The reply reaches OnRecTqlData under mark
 * "SM_Click_Content". ResolverContent then fills the views, shows images already on disk, asks
 * LoadImage for the rest and writes share data to preferences, after which a read-flag request is
 * sent. Download results come back through OnTaapiServiceRec and are relayed to mImageHandler,
 * which appends each image on the handler's thread.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class MsgClickContentView extends UIViewBase {
    private static final int MSGCLICKCONTENTVIEW_UPDATEVIEW_ERR = -1;
    private static final int MSGCLICKCONTENTVIEW_UPDATEVIEW_SUC = 1;
    /**
     * Serves as the send mark of the read-flag request and identifies that request's reply, which
     * OnRecTqlData receives and ignores.
     */
    public final static String SM_SETREADFLAG_MSGCLICKCONTENTVIEW ="SM_SETREADFLAG_MSGCLICKCONTENTVIEW";
    private LinearLayout mLayout =null;
    /**
     * Message ID taken from the bundle; it is sent in the content request and again in the
     * read-flag request.
     */
    private String mSzMsgID = "";
    private  tdxTextView mTitle =null;
    private  tdxTextView mTime=null;
    private  tdxTextView mFgx=null;
    private  tdxTextView mTxtCont=null;
    /**
     * Font state of the body text: 0 is normal size, 1 is enlarged; onNotify flips it.
     */
    private int mTypeface = 0;
    /**
     * Image column placed above the body text; one ImageView is appended per image, either at
     * parse time or when its download finishes.
     */
    private LinearLayout mImageLayoutView = null;
    /**
     * Directory prefix from GetNewImFile; each image's local path is this prefix plus the third
     * '|' field of its entry.
     */
    private String mImagePath = "";
    /**
     * Side margins are 15 scaled by GetHRate, e.g. a rate of 2.0 gives 30 px on each side.
     */
    private LinearLayout.LayoutParams LP_imgView=null;
    private LinearLayout contentLayout =null;
    /**
     * Image list with brackets and quotes stripped, e.g. ["a|b|c.png","d|e|f.png"] becomes
     * a|b|c.png,d|e|f.png; the handler checks it for a comma.
     */
    private String newImgList = "";
    /**
     * Receives download outcomes posted by OnTaapiServiceRec: what -1 shows a failure toast, what
     * 1 carries the echoed entry in obj and appends its image.
     */
    private Handler mImageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    ToastTs("下载失败,图片无法显示,请检查网络设置！");
                    break;
                case 1:
                    // Both branches rebuild the path and append the image in the same way; the
                    // comma test only mirrors the split in ResolverContent.
                    if(newImgList.contains(",")){
                        String obj=(String)msg.obj;
                        String curPath = "";
                        if(obj.contains("|")) {
                            String[] imgData =obj.split("\\|",-1);
                            // An entry containing '|' needs at least three fields here. When the
                            // third is empty, ResolverContent used a timestamped name that cannot
                            // be rebuilt, so the path LoadImage sent is read back from the
                            // "FilePath" bundle entry.
                            if(imgData[2].length()>0){
                                curPath=mImagePath+imgData[2];
                            }else{
                                curPath=msg.getData().getString("FilePath");
                            }
                        }
                        LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageBitmap(BitmapFactory.decodeFile(curPath));
                        mImageLayoutView.addView(imageView, imgView);
                    } else{
                        String obj=(String)msg.obj;
                        String curPath = "";
                        if(obj.contains("|")) {
                            String[] imgData =obj.split("\\|",-1);
                            if(imgData[2].length()>0){
                                curPath=mImagePath+imgData[2];
                            }else{
                                curPath=msg.getData().getString("FilePath");
                            }
                        }

                        LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageBitmap(BitmapFactory.decodeFile(curPath));
                        mImageLayoutView.addView(imageView, imgView);
                    }
                    break;
            }
        }
    };
    private SharedPreferences sp;
    /**
     * Configures the top bar class, its caption and type before the view is built, and opens the
     * "SHARE_CONTENT" preferences that ResolverContent writes to.
     */
    public MsgClickContentView(Context context) {
        super(context);
        mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt="详细内容";
        mPhoneTopbarType = 41;
        sp  = mContext.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        // Content reply: the views are filled first, then the message is marked read with flag
        // "1". A missing message service skips the flag, and failures are only printed.
        if (szSendMark.equals("SM_Click_Content")){
            ResolverContent(szResult);
            try {
                if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null)
                    tdxAppFuncs.getInstance().GetMsgServiceManager().CMSSetReadFlag(SM_SETREADFLAG_MSGCLICKCONTENTVIEW,mSzMsgID,"1",GenServiceSendID());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (szSendMark.equals(SM_SETREADFLAG_MSGCLICKCONTENTVIEW)){

        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHandler=ahandler;
        // The root layout is created once and reused if InitView runs again.
        if(mLayout==null){
            mLayout = new LinearLayout(context);
            mLayout.setOrientation(LinearLayout.VERTICAL);
        }
        SetShowView(mLayout);

        // The title row is as tall as the top bar and the time row half of that, e.g. a 100 px bar
        // gives a 50 px time row.
        LinearLayout.LayoutParams LP_title=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetTopBarHeight());
        LinearLayout.LayoutParams LP_time=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.5*tdxAppFuncs.getInstance().GetTopBarHeight()));
        // A one-pixel row whose background colour draws the divider line.
        LinearLayout.LayoutParams LP_Fgx=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams LP_cont=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTitle = new tdxTextView(context,0);
        mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
        mTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTitle.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_NORMALCOLOR"));
        mLayout.addView(mTitle,LP_title);

        mTime = new tdxTextView(context,0);
        mTime.setTextSize((int)(0.65*tdxAppFuncs.getInstance().GetNormalSize()));
        mTime.setText("");
        mTime.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_NORMALCOLOR"));
        mLayout.addView(mTime,LP_time);

        mFgx = new tdxTextView(context,0);
        mFgx.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("GridLineColor"));
        mLayout.addView(mFgx,LP_Fgx);

        ScrollView scrollView=new ScrollView(mContext);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        LinearLayout.LayoutParams LP_View=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_contentView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_imgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_imgView.leftMargin = (int) (15 *tdxAppFuncs.getInstance().GetHRate());
        LP_imgView.rightMargin = (int) (15 *tdxAppFuncs.getInstance().GetHRate());
        contentLayout=new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(LP_contentView);
        scrollView.addView(contentLayout);
        scrollView.setLayoutParams(LP_View);
        mImageLayoutView=new LinearLayout(mContext);
        mImageLayoutView.setOrientation(LinearLayout.VERTICAL);
        mTxtCont = new tdxTextView(context,0);
        mTxtCont.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        // Placeholder text shown until ResolverContent replaces it with the message body.
        mTxtCont.setText("    正在请求数据,请稍后...");
        mTxtCont.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_LABELCOLOR"));
        mTxtCont.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The image column is added before the text view, so images sit above the body inside the
        // scroll area.
        contentLayout.addView(mImageLayoutView,LP_imgView);
        contentLayout.addView(mTxtCont,LP_cont);
        mLayout.addView(scrollView);
        mLayout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
        // The content is requested only when both the message service and its send manager exist;
        // the reply is routed back to OnRecTqlData by the "SM_Click_Content" mark.
        if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null &&tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null){
            try {
                tdxAppFuncs.getInstance().GetMsgServiceManager().CMSClientPMContent("SM_Click_Content", mSzMsgID, GenServiceSendID());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return mLayout;
    }
    /**
     * Element 0 of the reply is a header array [error code, error text, total]. Element 3 is the
     * message array, read as 0 ID, 1 title, 2 source, 3 abstract, 4 body, 5 image list, 6
     * signature and 8 time; the other slots are read and discarded. A JSONException is printed and
     * the method continues with whatever fields were read so far.
     */
    public void ResolverContent(String szResult) {
        String szMsgId = "";
        String szTitle = "";
        String szSource = "";
        String szAbstract = "";
        String szContent = "";
        String szMsgSign = "";
        String szTime = "";
        String szimglist = "";
        try {
            JSONArray jsArray = new JSONArray(szResult);
            String szHeadInfo=jsArray.optString(0,"");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            // A missing error code defaults to -1 and is treated as a failure.
            int nErrNo=jsHeadInfo.optInt(0,-1);
            String szErrInfo=jsHeadInfo.optString(1,"");
            int nTolNums=jsHeadInfo.optInt(2,0);

            // On an error code or a zero total the method returns after a toast, before any view
            // or preference is touched.
            if (nErrNo != 0) {
                ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                return;
            }
            if (nTolNums == 0) {
                ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("暂无数据."));
                return;
            }
            String szMsg=jsArray.optString(3,"");
            JSONArray jsMsg=new JSONArray(szMsg);

            szMsgId = jsMsg.optString(0,"");
            szTitle=jsMsg.optString(1,"");
            szSource =jsMsg.optString(2,"");
            szAbstract=jsMsg.optString(3,"");
            szContent=jsMsg.optString(4,"");
            szimglist=jsMsg.optString(5,"");
            szMsgSign=jsMsg.optString(6,"");
            jsMsg.optString(7,"");
            szTime=jsMsg.optString(8,"");
            jsMsg.optString(9,"");
            jsMsg.optString(10,"");
            jsMsg.optString(11,"");

        }catch (JSONException e) {
            e.printStackTrace();
        }

        // A length above 2 skips both an empty list and the literal "[]".
        if(szimglist!=null&&szimglist.length()>2){
            mImagePath =tdxAppFuncs.getInstance().GetNewImFile();
            newImgList = szimglist.replace("[","").replace("]","").replaceAll("\"", "");
            // A comma means several entries, each shown or downloaded on its own; without one the
            // whole list is a single entry.
            if(newImgList.contains(",")) {
                String curPath = "";
                String[] imgListData = newImgList.split("\\,", -1);
                for(int i=0;i<imgListData.length;i++) {
                    if(imgListData[i].contains("|")) {
                        String[] imgData =imgListData[i].split("\\|",-1);
                        if(imgData[2].length()>0){
                            curPath=mImagePath+imgData[2];
                        }else{
                            // When an entry has no file name, a timestamped .png name is made; it
                            // travels with the download request and is echoed back as "FilePath".
                            curPath=mImagePath+System.currentTimeMillis()+".png";
                        }
                    }
                    // A cached file is decoded and shown at once; otherwise a download is started
                    // and the handler appends the image later, so images can appear in a different
                    // order than the list.
                    if(!tdxStaticFuns.isExist(curPath)){
                        LoadImage(imgListData[i],curPath);
                    }else{
                        LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ImageView imageView = new ImageView(mContext);
                        imageView.setId(0);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageBitmap(BitmapFactory.decodeFile(curPath));
                        mImageLayoutView.addView(imageView, imgView);
                    }
                }
            } else{
                String curPath = "";
                if(newImgList.contains("|")) {
                    String[] imgData =newImgList.split("\\|",-1);
                    if(imgData[2].length()>0){
                        curPath=mImagePath+imgData[2];
                    }else{
                        curPath=mImagePath+System.currentTimeMillis()+".png";
                    }
                }

                if (!tdxStaticFuns.isExist(curPath)) {
                    LoadImage(newImgList, curPath);
                } else {
                    LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(BitmapFactory.decodeFile(curPath));
                    mImageLayoutView.addView(imageView, imgView);
                }
            }
        }

        if(szTitle!=null){
            mTitle.setText(szTitle);
        }
        if(szTime!=null){
            // Time and source share one row, separated by three spaces.
            mTime.setText(szTime+"   "+szSource);
        }
        if(szContent!=null){
            mTxtCont.setText(szContent+"\r\n--"+szMsgSign);
        }else{
            mTxtCont.setText("暂无内容...");
        }
        // Share data is written on every successful parse, overwriting the previous message's
        // values.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("share_url", "http://www.vendor.example/");
        editor.putString("title", szTitle);
        editor.putString("summary", szAbstract);
        String contentUrl ="";
        if(szimglist!=null&&szimglist.length()>2){
            // Fields are packed with '&' as title&time source&images&body; with no images the slot
            // stays empty, e.g. title "T", time "10:00", source "S", body "C" gives "T&10:00
            // S&&C".
            contentUrl = szTitle+"&"+szTime+" "+szSource+"&"+newImgList+"&"+szContent;
        }else{
            contentUrl = szTitle+"&"+szTime+" "+szSource+"&&"+szContent;
        }
        editor.putString("summaryadd", contentUrl);
        editor.putString("imageurl", "0");
        editor.putBoolean("share_type",true);
        editor.putString("share_date", szTime);
        editor.putString("msgzx_msgid", szMsgId);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr){
        switch (nMsgID) {
            // toggles the content text between normal and enlarged font size
            case HandleMessage.TDXMSG_SETZXFONTTYPE:
                // E.g. a normal size of 20 gives an enlarged size of 24.
                if(mTypeface==0) {
                    mTypeface=1;
                    mTxtCont.setTextSize((int)(1.2*tdxAppFuncs.getInstance().GetNormalSize()));
                } else{
                    mTypeface=0;
                    mTxtCont.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
                }
                break;
        }
        // Every notification, handled here or not, is still passed to the base class.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont,Object objServiceInfo){
        tdxLogOut.d("MsgLog", "==MsgClickContentView=loadfile="+nErrFlag+"   szTaapiServiceName:"+szTaapiServiceName);
        // Only "tdx_tfsDownLoad" results are handled. The view change is posted to mImageHandler
        // instead of being made here.
        if(nErrFlag==0){
            if (szTaapiServiceName.equals("tdx_tfsDownLoad")) {
                Message msg = new Message();
                msg.what = 1;
                try {
                    // The request JSON built by LoadImage is echoed back, so its FID entry and
                    // FilePath identify which image finished.
                    JSONObject jsObj = new JSONObject(szSendJsonParam);
                    String szFid=jsObj.optString("FID","");
                    msg.obj =szFid;
                    // getData creates an empty Bundle when the message has none, so the put always
                    // has a target.
                    msg.getData().putString("FilePath", jsObj.optString("FilePath",""));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                mImageHandler.sendMessage(msg);
            }
        }else{
            if (szTaapiServiceName.equals("tdx_tfsDownLoad")) {
                // A failed download produces only a toast; no placeholder image is added.
                mImageHandler.sendEmptyMessage(-1);
            }
        }
    }

    /**
     * Sends a download request whose FID is the whole list entry and whose FilePath is the local
     * destination. Two request object IDs are generated, one from this view and one from "0".
     * Without a message service nothing is sent and no callback follows.
     */
    private void LoadImage(String szFid,String szPath){
        JSONObject theJson = new JSONObject();
        try {
            theJson.put("FID", szFid);
            theJson.put("FilePath",szPath);
            theJson.put("SendMark", "Load_File");
            if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null){
                int nObjId = tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this);
                int nObjIdReturn = tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID("0");
                tdxAppFuncs.getInstance().GetMsgServiceManager().mPushService.SendTaapiServiceReq("tdx_tfsDownLoad", theJson.toString(),nObjId,nObjIdReturn);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setBundleData(Bundle data){
        super.setBundleData(data);
        if(data!=null){
            mSzMsgID =  data.getString("msgzx_msgid");
        }
    }


   @Override
   public void ExitView() {
       super.ExitView();
    }

}
