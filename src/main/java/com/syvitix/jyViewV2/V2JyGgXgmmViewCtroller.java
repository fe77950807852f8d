/*
 * Controls a password-change screen. It checks the input fields read from the view, sends request
 * 106 to change the login password or the trading password, and sends request 2122 to turn the
 * trading password on or off. A button click is routed by the clicked view's id through a chain of
 * checks, and each check shows a message box and returns true to stop the chain. Results come back
 * through OnRecTqlData, which expects mV2JyView to be a V2JyGgXgmmView. On failure it clears the
 * inputs; on success it passes the result to the view, tagged with the send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyGgXgmmViewCtroller extends V2JyBaseViewCtroller {

    //各密码输入框的信息类型(即对应的文本框id)
    private static final int INFOTYPE_YSMM = 1;//原始密码
    private static final int INFOTYPE_XMM = 2;//新密码
    private static final int INFOTYPE_QRMM = 3;//确认密码
    private static final int INFOTYPE_JJYMM = 4;//旧交易密码
    private static final int INFOTYPE_XJYMM = 5;//新交易密码
    private static final int INFOTYPE_QRXJJYMM = 6;//确认新交易密码
    /**
     * These are the view ids that onBtnOkClick compares against view.getId().
     */
    private static final int DLMMBUTTON_ID = 19;//修改登录密码按钮的id
    private static final int JYMMBUTTON_ID = 20;//修改交易密码按钮的id
    private static final int QYJYMMBUTTON_ID = 21;//启用交易密码按钮的id
    /**
     * Each send mark goes out with its request and comes back as szSendMark in OnRecTqlData, so
     * the view can tell which request a result belongs to.
     */
    private static final String QTJYMM = "qtjymm_2122";
    private static final String XGGGMM = "xgggmm_106";

    public V2JyGgXgmmViewCtroller(Context Context) {
        super(Context);
    }

    //按钮的响应
    public void onBtnOkClick(View view) {
        // Ids other than the three button ids are ignored, and the checks run in order, so only
        // the first failing check shows its prompt.
        switch (view.getId()) {
            case DLMMBUTTON_ID://修改登录密码
                if (ischeckJdlMM()) {//判断旧登录密码文本框内容，为空则弹出提示
                    return;
                }
                if (ischeckXdlMM()) {//判断新登录密码文本框内容，为空则弹出提示
                    return;
                }
                if (ischeckZsrXdlMM()) {//判断再次输入的文本框内容，为空则弹出提示
                    return;
                }
                //判断两次输入密码是否一致
                if (ischeckMM()) {//为true说明不一致，终止操作
                    return;
                }
                ReqXgmm_106(DLMMBUTTON_ID);
                break;
            // Changing the trading password also requires the full, matching set of login password
            // fields, because request 106 sends the new login password in both cases.
            case JYMMBUTTON_ID://修改交易密码
                if (ischeckJdlMM()) {//判断旧登录密码文本框内容，为空则弹出提示
                    return;
                }
                if (ischeckXdlMM()) {//判断新登录密码文本框内容，为空则弹出提示
                    return;
                }
                if (ischeckZsrXdlMM()) {//判断再次输入的文本框内容，为空则弹出提示
                    return;
                }
                //判断两次输入密码是否一致
                if (ischeckMM()) {//为true说明不一致，终止操作
                    return;
                }
                //交易密码的填写
                if (ischeckJjyMM()) {//判断旧交易密码文本框内容，为空则弹出提示
                    return;
                }
                if (ischeckXjyMM()) {//判断新交易密码文本框内容，为空则弹出提示
                    return;
                }
                if (ischeckZsrXjyMM()) {//判断再次输入的文本框内容，为空则弹出提示
                    return;
                }
                //判断两次输入密码是否一致
                if (ischeckJyMM()) {//为true说明不一致，终止操作
                    return;
                }
                ReqXgmm_106(JYMMBUTTON_ID);
                break;
            case QYJYMMBUTTON_ID://启用/停用交易密码
                String cs = "";
                // The label on the button decides the value: "2" when it reads 启用交易密码 and "1"
                // otherwise. The operation flag passed is always 1, so that value is always sent.
                if (mV2JyView.GetJavaViewInfo(QYJYMMBUTTON_ID).equals("启用交易密码")) {
                    cs = "2";
                } else {
                    cs = "1";
                }
                ReqXgmm_2122(1, cs);
                break;
        }
    }

    //判断旧登录密码文本框内容，为空则弹出提示
    private boolean ischeckJdlMM() {
        // Only an empty field is caught; input made only of spaces has length above 0 and passes.
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).length() == 0) {//获取旧登录密码文本框内容,长度为0则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "请输入旧登录密码", "确定", null);
            return true;
        }
        return false;
    }

    //判断新登录密码文本框内容，为空则弹出提示
    private boolean ischeckXdlMM() {
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length() == 0) {//获取新登录密码文本框内容,长度为0则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "请输入新登录密码", "确定", null);
            return true;
        }
        return false;
    }

    //判断再次输入的新登录密码文本框内容，为空则弹出提示
    private boolean ischeckZsrXdlMM() {
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM).length() == 0) {//获取再次新登录密码文本框内容,长度为0则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "请再次输入新登录密码", "确定", null);
            return true;
        }
        return false;
    }

    //判断两次输入密码是否一致
    private boolean ischeckMM() {
        // The comparison is exact and case-sensitive, so "Abc" and "abc" count as different.
        if (!mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM))) {//两次新登录密码不一致则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "两次新登录密码输入不一致,请重新输入", "确定", null);
            return true;
        }
        return false;
    }

    //交易密码的填写
    //判断旧交易密码文本框内容，为空则弹出提示
    private boolean ischeckJjyMM() {
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_JJYMM).length() == 0) {//获取旧交易密码文本框内容,长度为0则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "请输入旧交易密码", "确定", null);
            return true;
        }
        return false;
    }

    //判断新交易密码文本框内容，为空则弹出提示
    private boolean ischeckXjyMM() {
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_XJYMM).length() == 0) {//获取新交易密码文本框内容,长度为0则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "请输入新交易密码", "确定", null);
            return true;
        }
        return false;
    }

    //判断再次输入的新交易密码文本框内容，为空则弹出提示
    private boolean ischeckZsrXjyMM() {
        if (mV2JyView.GetJavaViewInfo(INFOTYPE_QRXJJYMM).length() == 0) {//获取再次新交易密码文本框内容,长度为0则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "请再次输入新交易密码", "确定", null);
            return true;
        }
        return false;
    }

    //判断两次输入密码是否一致
    private boolean ischeckJyMM() {
        if (!mV2JyView.GetJavaViewInfo(INFOTYPE_XJYMM).equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRXJJYMM))) {//两次新交易密码不一致则弹出提示
            mV2JyView.tdxMessageBox(8192, "提示", "两次新交易密码输入不一致,请重新输入", "确定", null);
            return true;
        }
        return false;
    }


    //修改按钮的请求
    private int ReqXgmm_106(int id) {
        // For a login password change the trading password fields stay empty strings. Both cases
        // read the original login password and send the new login password field.
        String zjmm = "", xzjmm = "", jJymm = "";
        switch (id) {
            case DLMMBUTTON_ID:
                jJymm = mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM);//原登录密码
                break;
            case JYMMBUTTON_ID:
                jJymm = mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM);//原登录密码
                zjmm = mV2JyView.GetJavaViewInfo(INFOTYPE_JJYMM);//原交易密码
                xzjmm = mV2JyView.GetJavaViewInfo(INFOTYPE_XJYMM);//新交易密码
                break;
        }
        return ReqXgmmView_106(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), XGGGMM, this.CreateFixInfoReqParam(), "", "",
                mV2JyView.GetJavaViewInfo(INFOTYPE_XMM), zjmm, xzjmm, jJymm);
    }

    //****************************设置修改密码请求内容****************************************//
    private int ReqXgmmView_106(Object objRec, String szSessionName, String strSendMark,
                                tdxV2ReqParam theFixReqParam, String string, String strCode,
                                String xjymm, String zjmm, String xzjmm, String jJymm) {
        // Without a request parameter object, nothing is sent and -1 is returned.
        if (theFixReqParam == null)
            return -1;
        theFixReqParam.SetParam(125, 0);
        // The original login password is sent only when it is not empty, while the other three
        // fields are always set, even when they are empty.
        if (!TextUtils.isEmpty(jJymm))
            theFixReqParam.SetParam(134, jJymm);//原登录密码
        theFixReqParam.SetParam(136, xjymm);//新登录密码
        theFixReqParam.SetParam(135, zjmm);//原交易密码
        theFixReqParam.SetParam(137, xzjmm);//新交易密码
        // The return value of SendReq is passed back up through ReqXgmm_106 to the click handler,
        // which does not use it.
        return tdxJyTCFullReq.SendReq(objRec, szSessionName, 106, strSendMark, theFixReqParam);
    }

    //处理港股的返回结果
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        tdxLog.d("TAG", "=港股修改密码=szSendMark=" + szSendMark);
        tdxLog.d("TAG", "=港股修改密码=szResult=" + szResult);
        // Both a transport error flag and a negative return number show the error and clear the
        // inputs. The cast makes this controller usable only with V2JyGgXgmmView, and any other
        // view throws ClassCastException.
        if (nErrFlag != 0) {
            mV2JyView.tdxMessageBox(szResult);
            ((V2JyGgXgmmView) mV2JyView).cleanAllView();//清空界面需要输入的东西
            return;
        }
        int nReturnNo = theJIXComm.GetReturnNo();
        if (nReturnNo < 0) {
            mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            ((V2JyGgXgmmView) mV2JyView).cleanAllView();//清空界面需要输入的东西
            return;
        }
        // The send mark is passed through so the view can treat a 106 result differently from a
        // 2122 result.
        mV2JyView.SetViewInfo(szSendMark, theJIXComm);
    }

    //启用交易密码与停用交易密码的请求
    public int ReqXgmm_2122(int czbz, String cs) {
        return ReqXgmmView_2122(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), QTJYMM, this.CreateFixInfoReqParam(), czbz, cs);
    }

    //****************************启用交易密码与停用交易密码的请求****************************************//
    private int ReqXgmmView_2122(Object objRec, String szSessionName, String strSendMark,
                                 tdxV2ReqParam theFixReqParam, int czbz, String cs) {
        if (theFixReqParam == null)
            return -1;
        // Fields 121, 125, 123 and 110 are sent as empty strings, 113 carries the operation flag,
        // and 1227 is added only when that flag is 1.
        theFixReqParam.SetParam(121, "");
        theFixReqParam.SetParam(125, "");
        theFixReqParam.SetParam(123, "");
        theFixReqParam.SetParam(110, "");
        theFixReqParam.SetParam(113, czbz);
        if (czbz == 1)
            theFixReqParam.SetParam(1227, cs);//是否启用密码的开关
        return tdxJyTCFullReq.SendReq(objRec, szSessionName, 2122, strSendMark, theFixReqParam);
    }

}
