/*
 * Static registry that maps toolbar item keys to tool classes and creates tools by reflection.
 * InitZdxFrameTool must run before CreateZdyFrameTool; otherwise the map does not exist yet and
 * creation returns null. Each new tool gets its listener before InitFrameTool runs, so it can
 * already send messages during initialisation.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

import com.syvitix.FrameCfg.tdxItemInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class tdxZdyFrameToolManage {

    static private HashMap<String, Class<?>> mMapToolsClassInfo = null;

    static public void RegisterToolsClassInfo(String szKey, Class<?> szToolClass) {
        // The map is created on the first registration; a repeated key replaces the earlier class.
        if (mMapToolsClassInfo == null)
            mMapToolsClassInfo = new HashMap<String, Class<?>>();
        mMapToolsClassInfo.put(szKey, szToolClass);
    }

    static public void InitZdxFrameTool() {
        RegisterToolsClassInfo("AddZxg2", ZdyToolAddZxg.class);
        RegisterToolsClassInfo("FenShi", ZdyToolFenShi.class);
        RegisterToolsClassInfo("GGMore", ZdyToolShare.class);
        RegisterToolsClassInfo("GGTrade", ZdyToolGGTrade.class);
        RegisterToolsClassInfo("ToolZsxs", ZdyToolZsxs.class);
        RegisterToolsClassInfo("WebMore", ZdyWebMore.class);
        // Three keys map to ZdyToolTradeBtn, so BOTTOM_BUY, BOTTOM_SELL and BOTTOM_CANCEL items
        // each get a separate instance of that one class.
        RegisterToolsClassInfo("BOTTOM_BUY", ZdyToolTradeBtn.class);
        RegisterToolsClassInfo("BOTTOM_SELL", ZdyToolTradeBtn.class);
        RegisterToolsClassInfo("BOTTOM_CANCEL", ZdyToolTradeBtn.class);
        RegisterToolsClassInfo(tdxZdyFrameToolBase.HQ_BOTTOM_TOOL_NULL, ZdyToolPublic.class);
    }

    static public tdxZdyFrameToolBase CreateZdyFrameTool(Context context, tdxItemInfo theItemInfo,
                                                         tdxZdyFrameToolBase.tdxToolBarCallBackListener listener) {
        if (theItemInfo == null || mMapToolsClassInfo == null)
            return null;
        // The item's ID is tried first and its type only as a fallback: an ID with no entry but
        // type "WebMore" yields a ZdyWebMore.
        Class<?> theToolClass = mMapToolsClassInfo.get(theItemInfo.mstrID);
        if (theToolClass == null)
            theToolClass = mMapToolsClassInfo.get(theItemInfo.mstrType);
        if (theToolClass == null)
            return null;
        Class<?>[] parameterTypes = {Context.class};
        Constructor<?> constructor = null;
        tdxZdyFrameToolBase zdyFrameTool = null;
        try {
            // Needs a public constructor taking exactly one Context. Each reflection failure
            // caught below is printed and leaves the result null.
            constructor = theToolClass.getConstructor(parameterTypes);
            Object[] parameters = {context};
            zdyFrameTool = (tdxZdyFrameToolBase) constructor.newInstance(parameters);
            zdyFrameTool.SetToolBacCallBackListener(listener);
            zdyFrameTool.InitFrameTool(theItemInfo);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return zdyFrameTool;
    }
}
