/*
 * Implements a toolbar button that opens a popup menu for the current security, with the menu tree
 * looked up through FenShiEventManager by the security's name. OnToolBarMsgCallBack stores that
 * name and registers a callback that sets the popup's current menu name. OnBtnClicked shows the
 * menu and passes each chosen item's name to the callback the manager returns.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.FrameCfg.tdxItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyToolFenShi extends tdxZdyFrameToolBase {
    private String mZqName = "";
    private FenShiPopWindow mFenshiPopWindow;

    public ZdyToolFenShi(Context context) {
        super(context);
        // The popup comes from FenShiPopWindow.getInstance rather than being created per tool.
        mFenshiPopWindow = FenShiPopWindow.getInstance(mContext);
    }

    @Override
    protected void OnBtnClicked() {
        super.OnBtnClicked();
        // The item's own ID goes to the toolbar listener on every click, whether or not a menu is
        // found.
        SendToolBarListener(mItemInfo.mstrID, "");
        // 呼出分时功能
        tdxBreedLabelUtil.tdxBreedLabelCfg breedCfg = FenShiEventManager.getInstance().getBreedCfg(mZqName);
        // Without a config for the current name nothing is shown; before any message the empty
        // name is looked up too. The config must hold at least one node, since the menu comes from
        // the first.
        if(breedCfg != null){
            mFenshiPopWindow.setColorAndSizeDomain(mItemInfo.mColorDomain, mItemInfo.mSizeDomain);
            mFenshiPopWindow.show(this.GetBtnView(), breedCfg.mListNode.get(0).mListMenu);
            // 绑定菜单点击事件
            mFenshiPopWindow.setOnItemClickListener(new FenShiPopWindow.OnPopWindowListener() {
                @Override
                public void OnItemClick(tdxBreedLabelUtil.tdxBreedLabelMenu menu) {
                    CallBackEvent callback = FenShiEventManager.getInstance().getCallBackEvent(1, mZqName); // 分时图的callback生成类型固定传1
                    callback.onEvent(menu.mstrMenuName); // 武器点击事件, 告诉分时武器点击的菜单名称用于区分
                }

                @Override
                public void OnPopDismiss() {
                }
            });
        }
    }


    @Override
    public void InitFrameTool(tdxItemInfo theItem) {
        super.InitFrameTool(theItem);
    }

    /**
     * This handles every message, not only SetStkInfo. A message without "zqname" fails parsing and
     * one with a null param is skipped; both keep the previous name. Returns null, unlike the other tools.
     */
    @Override
    public String OnToolBarMsgCallBack(String szMsg, String szParam) {
        if (szParam == null) {
            return null;
        }
        try{
            JSONObject codeJson = new JSONObject(szParam);
            mZqName = codeJson.getString("zqname");
            // 通知分时子菜单名树渲染所需的名称
            FenShiEventManager.getInstance().sendForwardEvent(mZqName, new CallBackEvent() {
                @Override
                public void onEvent(String param) {
                    mFenshiPopWindow.setCurMenuName(param);
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

}
