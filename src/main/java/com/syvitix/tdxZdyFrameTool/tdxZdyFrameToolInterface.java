package com.syvitix.tdxZdyFrameTool;

import android.view.View;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * A button of a custom frame toolbar (HqBottomTool, tdxZdyButtonBar): built from its item,
 * shown through its view, reset and told toolbar messages such as "SetStkInfo".
 */
public interface tdxZdyFrameToolInterface {
    void InitFrameTool(tdxItemInfo theItem);

    void ResetToolBtn();

    View GetBtnView();

    /**
     * szMsg names the message, such as "SetStkInfo", and szParam carries its argument.
     */
    String OnToolBarMsgCallBack(String szMsg, String szParam);
}
