package com.syvitix.Control;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;
import com.syvitix.AndroidCore.ProxyActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.tdxDownloadManager;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: tdxWebViewCtroller
 * Description: WebView控制类
 */

public class tdxWebViewCtroller extends tdxTxInterface implements IRegWebInterface {

    private HashMap<String,tdxWebCallListener> mWebCallListenerMap;

    private Context mContext = null ;

    private UIViewBase mcurView;
    private String mszCurUrl = "";
    private long mCurDownLoadId = -1;

    private HashMap<String,Long> mPDFDownloadMap = null;



    protected void DoOpenNativeModule(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID,tdxWebCallListener l) {
        Bundle theData = new Bundle() ;
        theData.putBoolean("fromwebv2",true) ;
        // Null or empty parameters open nothing. The JSON must carry a non-empty "OpenID",
        // otherwise the method returns without acting.
        if((tdxFuncParam != null) && (!tdxFuncParam.isEmpty())) {
            String theModuleId = "";
            String theOpenParam ="";
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam) ;
                theModuleId = jsObj.optString("OpenID") ;
                if((theModuleId == null) || (theModuleId.isEmpty())) {
                    return;
                }
                //对应Js接口的InitItemID参数
                String strInitItemID = jsObj.optString("InitItemID");
                if(!TextUtils.isEmpty(strInitItemID)){
                    theData.putString("InitItemID",strInitItemID);
                }

                theOpenParam = jsObj.optString("OpenParam") ;
                if((theOpenParam != null) && (!theOpenParam.isEmpty())) {
                    JSONObject theJsonParam = new JSONObject(theOpenParam) ;
                    // Missing or non-numeric flags read as 0 with optInt, so only an explicit 1
                    // triggers either behaviour.
                    int callbackFlag = theJsonParam.optInt("CloseCallBack") ;
                    int nMoveTaskToFront = theJsonParam.optInt("MoveTaskToActivity");
                    if(nMoveTaskToFront == 1){
                        //需要把应用的级别提高
                        Intent intent = new Intent();
                        intent.putExtra("MoveTaskToActivity",nMoveTaskToFront);
                        intent.setClass(mContext , ProxyActivity.class);
                        mContext.startActivity(intent);
                    }
                    // Every OpenParam entry is copied into the bundle as a string, whatever its
                    // JSON type. Nested objects arrive as their JSON text.
                    Iterator<String> theKeysIt = theJsonParam.keys() ;
                    if(theKeysIt != null) {
                        while(theKeysIt.hasNext()){
                            String szKey = theKeysIt.next().toString() ;
                            String szValue = theJsonParam.optString(szKey) ;
                            theData.putString(szKey,szValue);
                        }
                        // The listener is stored under a fresh mark, and that mark goes to the
                        // opened module as "CloseCallBack". This lets the module's close be routed
                        // back to this page.
                        if(callbackFlag == 1) {
                            String szKey = GenTdxSendMark(tdxPageID) ;
                            mWebCallListenerMap.put(szKey , l) ;
                            theData.putString("CloseCallBack",szKey);
                        }
                    }
                }
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            // "HQMG" does not go through the item lookup. It opens one of two fixed views built
            // from OpenParam, and it ignores the bundle prepared above.
            if((theModuleId != null) && (theModuleId.equals("HQMG"))) {
                if((theOpenParam != null) && (!theOpenParam.isEmpty())) {
                    try {
                        JSONObject theJsonParam = new JSONObject(theOpenParam) ;
                        String strName  = theJsonParam.optString("Name","") ;
                        String strColType  = theJsonParam.optString("ColType","") ;
                        String strSubCode = theJsonParam.optString("SubCode","") ;
                        String strSortType = theJsonParam.optString("SortType","") ;
                        int nSortColID = theJsonParam.optInt("SortColID",-1) ;
                        String strDomain = theJsonParam.optString("Domain","") ;
                        int nHostType = theJsonParam.optInt("HostType",0) ;
                        String strBlockType = theJsonParam.optString("BlockType","") ;
                        // A non-empty BlockType selects the block view. Otherwise the general list
                        // view is opened with the sort and column fields.
                        if((strBlockType != null) && (!strBlockType.isEmpty())) {
                            //lzbk
                            Bundle theLzbkxxData = new Bundle() ;
                            theLzbkxxData.putString("name" , strName) ;
                            theLzbkxxData.putString("blocktype" , strBlockType) ;
                            // Sort column 14 maps BKZhangsu to "0"; any other value, including the
                            // default -1, maps it to "1".
                            if(nSortColID == 14) {
                                theLzbkxxData.putString("BKZhangsu" , "0") ;
                            } else {
                                theLzbkxxData.putString("BKZhangsu" , "1") ;
                            }
                            // Only HostType 0 gives "AB"; every other value gives "HK".
                            if(nHostType == 0) {
                                theLzbkxxData.putString("flphcoltype" , "AB") ;
                            } else {
                                theLzbkxxData.putString("flphcoltype" , "HK") ;
                            }
                            tdxAppFuncs.getInstance().OpenMainView(0x2F5A0000 , 0x0002 , theLzbkxxData);
                        } else {
                            Bundle theHQMGData = new Bundle() ;
                            theHQMGData.putString("name" , strName) ;
                            theHQMGData.putInt("target" , nHostType) ;
                            theHQMGData.putString("coltype" , strColType) ;
                            theHQMGData.putString("sorttype" , strSortType) ;
                            theHQMGData.putString("subcode" , strSubCode) ;
                            theHQMGData.putString("domain" , strDomain) ;
                            theHQMGData.putInt("sortcolid" , nSortColID) ;
                            tdxAppFuncs.getInstance().OpenMainView(0x2F590000 , 0x0002 , theHQMGData);
                        }
                    } catch (JSONException ignored) { }
                }
            } else {
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(theModuleId) ;
                if(theItemInfo != null) {
                    // Outside OEM mode the item is opened directly. In OEM mode the item id and
                    // the raw OpenParam are posted to the root view instead.
                    if(!tdxAppFuncs.getInstance().IsOemMode()) {
                        if(theModuleId.equals("GGMORE_TJTX")) {
                            try {
                                // A null or invalid OpenParam throws here. The item is still
                                // opened below, without the security fields.
                                JSONObject jsonObject = new JSONObject(theOpenParam);
                                String ZQCODE = jsonObject.optString("ZQCODE");
                                String ZQSETCODE = jsonObject.optString("ZQSETCODE");
                                String ZQNAME = jsonObject.optString("ZQNAME");
                                theData.putString("WebCallOpenParam",theOpenParam) ;
                                theData.putString("zqdm",ZQCODE);
                                theData.putString("zqname",ZQNAME);
                                theData.putString("setcode",ZQSETCODE);
                                // The domain comes from the parsed ZQSETCODE. Its string form is
                                // also kept under "setcode".
                                theData.putInt("domain",tdxTransfersDataTypeUtil.GetParseInt(ZQSETCODE));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo , theData);
                        }else {
                            theData.putString("WebCallOpenParam",theOpenParam) ;
                            tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo , theData);
                        }
                    } else {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENUICONFIGITEMFROMEWEB") ;
                        theCallBackMsg.SetParam(theItemInfo.mstrID);
                        theCallBackMsg.SetParam(theOpenParam);
                        tdxAppFuncs.getInstance().GetRootView().onPostOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }


                // This check runs after the item lookup and is not exclusive with it. If "DFCFAPP"
                // is also a configured item, both actions happen.
                if( theModuleId.equals("DFCFAPP") ){
                    if(tdxAppFuncs.getInstance().isAppInstalled( mContext ,"com.eastmoney.android.berlin")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        ComponentName cn = new ComponentName("com.eastmoney.android.berlin","com.eastmoney.android.berlin.activity.MainActivity");
                        intent.setComponent(cn);
                        mContext.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://cp.eastmoney.com/d/168/");
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    }
                }
            }
        }
    }
    /**
     * 下载并本地打开Pdf文件
     */
    private void DoDownloadAndOpenPDF(String tdxFuncParam,String tdxCallBack,final String tdxPageID, final tdxWebCallListener l) {
        if(mPDFDownloadMap == null){
            mPDFDownloadMap = new HashMap<>();
        }

        try {
            // Everything depends on OpenParam being a JSON object with a non-empty "File" URL.
            // When it is not, nothing happens and no answer is sent to the page.
            JSONObject paramObj = new JSONObject(tdxFuncParam).optJSONObject("OpenParam");
            if(paramObj != null){
                String szUrl = paramObj.optString("File");
                if((szUrl != null) && (!szUrl.isEmpty())){
                    // The file name is the text after the last '/'. Different URLs ending in the
                    // same name therefore share the same local files.
                    String fileName = szUrl.substring(szUrl.lastIndexOf("/") + 1 );
                    final String szFilePath =  Environment.getExternalStorageDirectory()+ "/Android/"+ mContext.getPackageName() + "/tmp/" + fileName;
                    String szCacheFilePath;
                    // The cache path must match the directory passed to sendQuery below, or the
                    // existence checks look at the wrong file.
                    if(tdxAppFuncs.getInstance().IsNotNeedExternalStoragePermission()) {
                        szCacheFilePath = tdxStaticFuns.GetSDPath(mContext)+ "/" + fileName;
                    }else{
                        szCacheFilePath = Environment.getExternalStorageDirectory() + "/Android/" + mContext.getPackageName() + "/cache/" + fileName;
                    }
                    final tdxDownloadManager downloadManager = new tdxDownloadManager(mContext);
                    File theCacheFile = new File(szCacheFilePath);
                    final File file = new File(szFilePath);
                    // A cache file with no copied file means the download is unfinished or the
                    // copy failed. If the path is in the map it is treated as still downloading.
                    // Otherwise the stale partial file is deleted and the download starts again.
                    if(theCacheFile.exists() && !file.exists()){
                        if(mPDFDownloadMap.containsKey(szCacheFilePath)){
                            Toast.makeText(mContext,"正在下载,请稍后",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        theCacheFile.delete();
                    }else if(file.exists() && file.length() !=0){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);//动作，查看
                        intent.addCategory(Intent.CATEGORY_DEFAULT);//categore 为默认
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        FileProvider8.setIntentDataAndType(mContext,
                                intent, "application/pdf", new File(szFilePath), true);

                        try {
                            mContext.startActivity(intent);

                        } catch (Exception e) {
                            //没有pdf查看软件
                            Toast.makeText(mContext,"没有可以打开该文件的应用",Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    final String s = szCacheFilePath;
                    downloadManager.setDownloadListener(new tdxDownloadManager.DownloadListener() {
                        @Override
                        public void onSuc(long downloadId) {
                            // The download lands in the cache path and is copied to the tmp path.
                            // That tmp copy is the one handed to the viewer, and its existence
                            // marks the PDF as complete.
                            tdxStaticFuns.copyFile(s, szFilePath);

                            UIViewBase view = tdxAppFuncs.getInstance().GetViewManage().GetCurView();

                            // Opens the viewer only if this download is still the latest request
                            // and the same view is still current. Otherwise an older download, or
                            // one that finishes after the user has left the page, would pop up a
                            // PDF nobody is waiting for.
                            if(mCurDownLoadId == downloadId &&mcurView == view){
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);//动作，查看
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                FileProvider8.setIntentDataAndType(mContext,
                                        intent, "application/pdf", new File(szFilePath), true);
                                try {
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    //没有pdf查看软件
                                    Toast.makeText(mContext,"没有可以打开该文件的应用",Toast.LENGTH_SHORT).show();
                                }
                                AnsJsResult(tdxPageID , "tdxOpenPDF", tdxCallBack,0,"[[0,\"\",0,\"\",0,\"\"],[],[]]", l);
                            }
                        }

                        @Override
                        public void onFailed() {
                            downloadManager.cancel();
                            File file = new File(s);
                            if(file.exists()){
                                file.delete();
                            }
                            // Clearing the current URL lets a retry of the same URL start a new
                            // download instead of being skipped by the equality check below.
                            mszCurUrl = "";
                            Toast.makeText(mContext, "加载失败!", Toast.LENGTH_SHORT).show();
                            AnsJsResult(tdxPageID , "tdxOpenPDF", tdxCallBack,0,"[[-1,\"Download Failed\",0,\"\",0,\"\"],[],[]]", l);
                        }
                        @Override
                        public void downloading(int progress) {

                        }

                    });
                    mcurView = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
                    // The same URL requested again while it is still tracked as current starts no
                    // second download. The listener set above replaces the previous one, so the
                    // callback still goes to this page.
                    if(!TextUtils.equals(mszCurUrl,szUrl)){
                        mCurDownLoadId = downloadManager.sendQuery(szUrl, fileName, "/Android/"+ mContext.getPackageName() + "/cache/");
                        // The entry is keyed by cache path and is never removed here. A later call
                        // that finds the cache file present but the copied file absent treats it
                        // as a download still in progress.
                        mPDFDownloadMap.put(szCacheFilePath,mCurDownLoadId);
                    }
                    mszCurUrl = szUrl;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private synchronized String GenTdxSendMark(String tdxMark) {
        if(tdxMark == null) {
            tdxMark = "" ;
        }
        // The mark has the form prefix + millis + ":" + page id, for example
        // "__@@tdxOemSend@@1700000000000:p1". The millisecond stamp makes keys in the listener map
        // distinct.
        tdxMark = "__@@tdxOemSend@@" + System.currentTimeMillis() + ":" + tdxMark;
        try {
            // Sleeping 1 ms while holding the monitor means two calls can never read the same
            // millisecond. That keeps their marks unique even for the same page id.
            Thread.sleep(1) ;
        } catch (InterruptedException ignored) { }
        return tdxMark;
    }

    /**
     * Turns a generated mark back into the page id passed to GenTdxSendMark. Strings without the
     * prefix are returned unchanged, and null or empty gives "".
     */
    private String GetRawSendMark(String szRawMak) {
        if((szRawMak != null) && (!szRawMak.isEmpty())) {
            if(IsOemSendAns(szRawMak)) {
                // Cuts at the first ':' after the prefix. The prefix and the timestamp contain
                // none, so a page id that itself holds colons survives whole.
                int nIndex = szRawMak.indexOf(":") ;
                if(nIndex >= 0) {
                    szRawMak = szRawMak.substring(nIndex + 1) ;
                }
            }
        } else {
            szRawMak = "" ;
        }
        return szRawMak ;
    }

    private boolean IsOemSendAns(String tdxMark) {
        if((tdxMark != null) && (!tdxMark.isEmpty())) {
            if(tdxMark.startsWith("__@@tdxOemSend@@")) {
                return true ;
            }
        }
        return false ;
    }

    /**
     * WebView回调
     */
    public interface tdxWebCallListener {
        /**
         * @param tdxPageID: 页面标识
         * @param strFuncName：处理到那个方法
         * @param nErrFlag :错误类型
         * @param strContInfo：回调内容
         * */
        void onCallBackListener(String tdxPageID, String strFuncName, int nErrFlag, String strContInfo);

    }

}
