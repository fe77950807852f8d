package com.syvitix.tdxTx;

import android.content.Context;

/**
 * The communication entry: holds the one shared engine that tdxAndroidCore starts and that the
 * screens send through (tdxTx.mtdxTxEngine.GetSessionMgrProtocol()...).
 */
public class tdxTx {
    /**
     * A single shared engine created by StartWork; it stays null until StartWork is called.
     */
    public static tdxTxEngine mtdxTxEngine = null;//收发引擎

    public static void StartWork(Context context) {
        // Repeated calls keep the first engine.
        if(mtdxTxEngine == null){
            mtdxTxEngine = new tdxTxEngine(context);
        }
    }

    /**
     * The engine stays set after this, so a later StartWork does not create a new one.
     */
    public static void StopWork(){
        if(mtdxTxEngine != null){
            mtdxTxEngine.DestroyTdxSessionMgrProtocol();
        }
    }
}
