/*
 * Broadcasts server connection login results to java.util.Observer instances, packed in a Bundle
 * keyed by ERRFLAG_KEY and SESSIONNAME_KEY.
 */
package com.syvitix.tdxUtil;

import android.os.Bundle;

import java.util.Observable;

/**
 * 描述：一个可监听的
 *
 *全局维护的服务器连接登录结果的 Observable,
 *
 * 观察者可在 update 方法中获取含错误标志和会话名的 Bundle
 *
 *  观察者需继承 Observer 并实现 update 方法即可
 *
 */

public class tdxServiceConnObservable extends Observable {

    public static final String ERRFLAG_KEY      = "nErrFlag";
    public static final String SESSIONNAME_KEY  = "SessionName";

    private Bundle mBundle = null;

    /**
     * Each call makes a new Bundle with the error flag as decimal text (for example -1 becomes
     * "-1"), calls setChanged, and then notifies. szErrInfo is not put in the Bundle.
     */
    public void OnServiceConnLoginReusltObs(int nErrFlag, String szErrInfo, String szSessionName){
        mBundle = new Bundle();
        mBundle.putString(ERRFLAG_KEY,"" + nErrFlag);
        mBundle.putString(SESSIONNAME_KEY,szSessionName);
        setChanged();
        notifyObservers(mBundle);
    }

}
