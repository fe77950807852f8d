/*
 * Connects a quote-screen module to the host app. On init it keeps the host context and core
 * interface, registers itself with tdxAppFuncs under the name tdxHqggModule, and binds many
 * UIViewDef ids to the view, dialog and control classes UIViewManage should build for them. After
 * that the host drives it through string-keyed calls: tdxSetModuleActions rebinds the HQSCROLL and
 * WEBHQGG2 ids according to the current style and passes codes on to V2ZbArea.
 * QueryModuleInterface hands out one lazily built ITdxHQGGIn whose factories create chart units
 * and a UIXxpkView control. Every factory builds with the context held in mContext, so
 * tdxModuleInit has to run before any unit is created.
 */
package com.syvitix.tdxHqggModule;

import android.content.Context;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.DialogView.HisFstDialog;
import com.syvitix.DialogViewV2.V2SearchXsFxtDialog;
import com.syvitix.DialogViewV2.V2SetZbParamDialog;
import com.syvitix.DialogViewV2.V2SetZbParamDialogZszq;
import com.syvitix.DialogViewV2.V2ZbArea;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.GgBkView.UIGgBkChgView;
import com.syvitix.HqModule.ITdxHQGGIn;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.HqggV2.UIAHAreaViewV3;
import com.syvitix.HqggV2.UIBSQueueAreaViewL2V3;
import com.syvitix.HqggV2.UIDrFstAreaViewLevel2V3;
import com.syvitix.HqggV2.UIDrFstAreaViewV3;
import com.syvitix.HqggV2.UIDstxBarViewV3;
import com.syvitix.HqggV2.UIFstAreaViewLevel2V3;
import com.syvitix.HqggV2.UIFstAreaViewV3;
import com.syvitix.HqggV2.UIFxtAreaViewLevel2V3;
import com.syvitix.HqggV2.UIFxtAreaViewV3;
import com.syvitix.HqggV2.UIGZBarViewV3;
import com.syvitix.HqggV2.UIGgBkzsSubView;
import com.syvitix.HqggV2.UIGgWebview;
import com.syvitix.HqggV2.UIHKQZBarAreaViewV3;
import com.syvitix.HqggV2.UIHqDesAreaViewV3;
import com.syvitix.HqggV2.UIHqggBkydViewV3;
import com.syvitix.HqggV2.UIHqggHkJyTipBarViewV3;
import com.syvitix.HqggV2.UIHqggTipBarViewV3;
import com.syvitix.HqggV2.UIHqggViewV2;
import com.syvitix.HqggV2.UIHqggViewV2Mode2;
import com.syvitix.HqggV2.UIInvisibleAreaViewV3;
import com.syvitix.HqggV2.UIPzxxAreaViewV3;
import com.syvitix.HqggV2.UIQQBarAreaViewV3;
import com.syvitix.HqggV2.UISpaceViewV3;
import com.syvitix.HqggV2.UIZljkHqggYdViewV3;
import com.syvitix.View.UIHqFstView;
import com.syvitix.View.UIHqFxtView;
import com.syvitix.View.UIHqGgHorizontalView;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.View.UIHqXxpkView;
import com.syvitix.View.UIHqggZxContView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.View.mobileFst;
import com.syvitix.View.mobileFxt;
import com.syvitix.View.tdxNativeHqContrlBase;
import com.syvitix.ViewV2.UIDgtlViewV2;
import com.syvitix.ViewV2.UIFstViewV2;
import com.syvitix.ViewV2.UIGgxxViewV2;
import com.syvitix.ViewV2.UIHqTickViewV2;
import com.syvitix.ViewV2.UIHqZljkViewV2;
import com.syvitix.ViewV2.UIHqZljkViewZSV2;
import com.syvitix.ViewV2.UIQdViewLevel2;
import com.syvitix.ViewV2.UISetFtslViewV2;
import com.syvitix.ViewV2.UISetFxtCkViewV2;
import com.syvitix.ViewV2.UISetFxtQkViewV2;
import com.syvitix.ViewV2.UISetFxtZqViewV2;
import com.syvitix.ViewV2.UISetPzDjViewV2;
import com.syvitix.ViewV2.UISetZbLineV2;
import com.syvitix.ViewV2.UITdxGgydView;
import com.syvitix.ViewV3.UIDgtlZxgFstGuideViewV3;
import com.syvitix.ViewV3.UIDgtlZxgFxtGuideViewV3;
import com.syvitix.ViewV3.UIHqBkydViewV3;
import com.syvitix.ViewV3.UIHqDpydViewV3;
import com.syvitix.ViewV3.UISetZszqCyzbViewV3;
import com.syvitix.ViewV3.UIXsFxtItemV3;
import com.syvitix.ViewV3.UIXsFxtTitleV3;
import com.syvitix.ViewV3.UIXtldFxtV3;
import com.syvitix.ViewV3.UIZljkSetViewV3;
import com.syvitix.ViewV3.UIZljkSetViewZszqV3;
import com.syvitix.ViewV3.UIZsToolV3;
import com.syvitix.ViewV3.UIZszqAllZbViewV3;
import com.syvitix.hqControl.mobileHqGg;

import org.json.JSONException;
import org.json.JSONObject;

//行情界面模块对接的主程序代码
//-----------------------------------------------------------
public class tdxHqggModuleInterface implements tdxModuleInterface
{
    /**
     * Set in tdxModuleInit and replaced by the main activity when CopyFileFinish arrives while one
     * exists; every unit the factories create is built with this context, never with the context
     * passed to the factory method.
     */
    private Context 						mContext;         			//T主程序的环境句柄, 用于模块和主程序交互作用

    /**
     * Only tdxModuleInit sets this, and the CopyFileFinish branch calls getMainActivity on it
     * without a null check, so init has to come before that action.
     */
    private ITdxAppCoreInterface            mTdxAppCoreIn;              //主程序输出功能

    /**
     * Built on the first QueryModuleInterface call and returned unchanged afterwards, so every
     * caller gets the same instance.
     */
    private ITdxHQGGIn                      mTdxHqggIn;                    //该模块对外输出功能函数

    /**
     * Stores the host handles, registers the module by name and binds view ids to classes; the
     * style-dependent HQSCROLL and WEBHQGG2 ids are not bound here but in tdxSetModuleActions.
     */
    @Override
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context theContext)
    {
        mContext  = theContext;
        mTdxAppCoreIn = theAppCoreIn;

        //向框架注册本模块接口
        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxHqggModule", this);

        // From here to the next group the ids are VIEW and DIALOG ids for screens, setting panels
        // and dialogs; each id gets one class.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQFST, UIHqFstView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_GGHORIZONTAL, UIHqGgHorizontalView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEW, UIHqGgView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQFXT, UIHqFxtView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XXPK, UIHqXxpkView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_FULLTICK, UIHqTickViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_QDLEVEL2, UIQdViewLevel2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQZLJK, UIHqZljkViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQZLJKZSZQ, UIHqZljkViewZSV2.class);
        // The ZSZQ ids get their own classes (settings, full list, parameter dialog) alongside the
        // plain ones above and below.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETCYZBZSZQ, UISetZszqCyzbViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ALLZBZSZQ, UIZszqAllZbViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETZBPARAM, V2SetZbParamDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETZBPARAMZSZQ, V2SetZbParamDialogZszq.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETFXTZQ, UISetFxtZqViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETFXTQK, UISetFxtQkViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETFXTCK, UISetFxtCkViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETFTSL, UISetFtslViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETZBLINE, UISetZbLineV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_V2FST, UIFstViewV2.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_V2GGXX, UIGgxxViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_SETPZDJ, UISetPzDjViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLV2, UIDgtlViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLFSTV3, UIDgtlZxgFstGuideViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLFXTV3, UIDgtlZxgFxtGuideViewV3.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG, UIGgBkChgView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXT, V2SearchXsFxtDialog.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXTTITLE, UIXsFxtTitleV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XTLDFXT, UIXtldFxtV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXTITEM, UIXsFxtItemV3.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_HISFST, HisFstDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGZXCONT, UIHqggZxContView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZLJKSETTING, UIZljkSetViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZLJKSETZSZQ, UIZljkSetViewZszqV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQDPYDVIEW, UIHqDpydViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQBKYDVIEW, UIHqBkydViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_GGYD, UITdxGgydView.class);
        // mobileHqGg is bound to a CONTRL id, like the area controls that follow.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGZB, mobileHqGg.class);

        // FST, FXT and DRFST each have a plain id and an L2 id bound to a separate Level2 class,
        // so a layout picks the variant by id, not by a flag.
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFST, UIFstAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFSTL2, UIFstAreaViewLevel2V3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFXT, UIFxtAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFXTL2, UIFxtAreaViewLevel2V3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDRFST, UIDrFstAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDRFSTL2, UIDrFstAreaViewLevel2V3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEWV2, UIHqggViewV2.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGPZXX, UIPzxxAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGAHBAR, UIAHAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_GGWEBVIEW, UIGgWebview.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGBKZSSUB, UIGgBkzsSubView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGQQBAR, UIQQBarAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGHKQZBAR, UIHKQZBarAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQBSQUEUEL2, UIBSQueueAreaViewL2V3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_INVISIBLEVIEW, UIInvisibleAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGYD, UIZljkHqggYdViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZSBARPOP, UIZsToolV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGSPACEVIEW, UISpaceViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGBKYD, UIHqggBkydViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDESCRIPTION, UIHqDesAreaViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGTIPBAR,UIHqggTipBarViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGGZBAR,UIGZBarViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HKJYTIPBAR,UIHqggHkJyTipBarViewV3.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGDSTX,UIDstxBarViewV3.class);

        // Binds the main bar native function name GGFlutterList to the UIVIEW_VIEW_FLUTTERVIEW id
        // through tdxFrameCfg.
        tdxFrameCfg.RegisterMainBarNativeFunc("GGFlutterList", UIViewManage.UIViewDef.UIVIEW_VIEW_FLUTTERVIEW);

    }

    /**
     * Does nothing on exit: the module registration, the view bindings and the stored handles all
     * stay in place.
     */
    @Override
    public void tdxModuleExit(Context theContext)
    {

    }

    /**
     * Answers every query with #NoProcess#, whatever the key, parameter or object passed.
     */
    @Override
    public String tdxQueryModuleInfo(Context Context, String szKey, String szParam, Object objParam)
    {
        return "#NoProcess#";
    }

    /**
     * Dispatches on szkey. It returns "" only for DelCyzb and TdxSetGGStyle, and #NoProcess# for a
     * null key, an unknown key and CopyFileFinish. CopyFileFinish is matched ignoring case, the
     * other two exactly. actionResultListener is never called.
     */
    @Override
    public String tdxSetModuleActions(Context context, String szkey, String szResult, Object objParam,
                                      tdxActionResultListener actionResultListener)
    {
        if(szkey == null)
        {
            return  "#NoProcess#";
        }

        if(szkey.equalsIgnoreCase("CopyFileFinish"))
        {
            //文件复制完成
            if(mTdxAppCoreIn.getMainActivity() != null){
                // If no main activity exists yet, the init context stays; otherwise units created
                // from now on are built on the activity.
                mContext =  mTdxAppCoreIn.getMainActivity();
            }

            //根据个股界面风格注册不同的界面类
            tdxBreedLabelUtil.getInstance().LoadGGStyle();
            // LoadGGStyle runs first so GetGGStyle sees the freshly loaded value; only style 2
            // rebinds the two ids here, and any other style leaves their current binding
            // untouched.
            if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2){
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL, UIHqggViewV2Mode2.class);
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_WEBHQGG2, UIHqggViewV2Mode2.class);
            }
            // Reports #NoProcess# even though it acted, unlike the DelCyzb and TdxSetGGStyle
            // branches, which return "".
            return  "#NoProcess#";
        }
        else if (szkey.equals("DelCyzb"))
        {
            // For this key szResult carries the code rather than a result.
            String szAcCode = szResult;
            // A null or empty code skips both calls, but the branch still falls through to return
            // "".
            if((szAcCode != null) && (!szAcCode.isEmpty()))
            {
                // The same code goes to ChangeCyzb twice with false, once for index 0 and once for
                // index 1; for example "ABC" leads to ChangeCyzb("ABC", false, 0) and then
                // ChangeCyzb("ABC", false, 1).
                V2ZbArea.ChangeCyzb(szAcCode,false,0);
                V2ZbArea.ChangeCyzb(szAcCode,false,1);
            }
        }
        else if(szkey.equals("TdxSetGGStyle"))
        {
            //根据个股界面风格注册不同的界面类
            if(tdxBreedLabelUtil.getInstance().GetGGStyle() == 2){
                // Unlike CopyFileFinish, LoadGGStyle is not called here, so whatever style value
                // is current decides; style 2 binds both ids to UIHqggViewV2Mode2.
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL,UIHqggViewV2Mode2.class);
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_WEBHQGG2,UIHqggViewV2Mode2.class);
            }else {
                // Any other style value, such as 0 or 1, binds both ids to UIHqScrollView, so
                // switching away from style 2 replaces the Mode2 binding rather than leaving it in
                // place.
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL, UIHqScrollView.class);
                UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_WEBHQGG2, UIHqScrollView.class);
            }
        }
        else
        {
            // Unknown keys, including differently cased DelCyzb or TdxSetGGStyle, end up here.
            return  "#NoProcess#";
        }

        // Reached only by the DelCyzb and TdxSetGGStyle branches.
        return "";
    }

    @Override
    public String tdxSetModuleWebCall(Context context, String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID,
                                      tdxModeuleWebCallListener webCallListener)
    {
        // Every web call gets null back and webCallListener is never invoked.
        return null;
    }

    /**
     * Returns the module's ITdxHQGGIn, building it on first use; the anonymous class reads
     * mContext when a factory runs, not when it is built, so a later CopyFileFinish context swap
     * affects units created after it.
     */
    @Override
    public Object QueryModuleInterface()
    {
        if(mTdxHqggIn == null) {
            //首次获取接口信息
            mTdxHqggIn =  new ITdxHQGGIn() { //需要对相应的接口对象进行初始化操作
            //--------------------------------------------------------------------------------------------
            //创建行情单元接口函数
            //--------------------------------------------------------------------------------------------
                @Override
                public Object tdxCreateHQUnit(Context theContext,String szkey,String szParam)
                {
                    tdxNativeHqContrlBase theHqUnit = null;
                    // A null or empty key returns null before szParam is parsed.
                    if((szkey == null) || (szkey.isEmpty()))
                    {
                        return  theHqUnit;
                    }

                    //1.分时组合行情 TdxFstNativeUnit
                    if(szkey.equals("tdxFstUnit"))
                    {
                        // Only the exact keys "tdxFstUnit" and "MobileFXT" build a unit; any other
                        // key, or the same word in different case, returns null.
                        try
                        {
                            // szParam must be JSON object text; malformed text throws
                            // JSONException, which this branch turns into a null result.
                            JSONObject theJsonParam = new JSONObject(szParam);
                            // A value of 0 selects the root view, as getNativeViewPtr does.
                            long nNatvieViewPtr = theJsonParam.optLong("NativeViewPtr",0);
                            // A missing ControlID reads as 0, the same as an explicit 0.
                            int nCtrlID = theJsonParam.optInt("ControlID",0);
                            if(nCtrlID == 0)
                            {
                                // With no id given, one is generated by
                                // tdxHqModuleInterface.genAutoHqCtrlID; for example
                                // {"NativeViewPtr":0} gets a generated id and the root view's
                                // pointer.
                                nCtrlID = tdxHqModuleInterface.genAutoHqCtrlID();
                            }
                            mobileFst theHqUnitFST = new mobileFst(mContext);
                            // InitControl gets the resolved id, the pointer after
                            // getNativeViewPtr, the framework handler and mContext; theContext
                            // passed to this method is not used.
                            theHqUnitFST.InitControl(nCtrlID, getNativeViewPtr(nNatvieViewPtr), tdxAppFuncs.getInstance().GetHandler(), mContext, null);
                            theHqUnit = theHqUnitFST;
                        }
                        catch (JSONException e)
                        {
                            // A JSON failure yields null, the same result as an unknown key.
                            theHqUnit = null;
                        }
                    }
                    else if(szkey.equals("MobileFXT"))
                    {
                        // Parses NativeViewPtr and ControlID with the same defaults and id
                        // generation as the tdxFstUnit branch.
                        try
                        {
                            JSONObject theJsonParam = new JSONObject(szParam);
                            long nNatvieViewPtr = theJsonParam.optLong("NativeViewPtr",0);
                            int nCtrlID = theJsonParam.optInt("ControlID",0);
                            if(nCtrlID == 0)
                            {
                                nCtrlID = tdxHqModuleInterface.genAutoHqCtrlID();
                            }
                            mobileFxt theFxtUnit = new mobileFxt(mContext);
                            theFxtUnit.InitControl(nCtrlID,getNativeViewPtr(nNatvieViewPtr),tdxAppFuncs.getInstance().GetHandler(),mContext,null);
                            theHqUnit = theFxtUnit;
                            // Returns here on success; on JSONException the stack trace is printed
                            // and control falls through to return null.
                            return theFxtUnit;
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Returns the built FST unit, or null for an empty or unknown key or a parse
                    // failure.
                    return  theHqUnit;
                }

                // Builds a UIXxpkView control. SetRowCol gets fixed fractions 0.24 and 0.43, the
                // control id is always 1, and nNativeViewPtr is passed as given without
                // getNativeViewPtr, so 0 is not turned into the root view here. theContext is not
                // used; mContext is.
                @Override
                public tdxHqContrlView CreateHqXXPKForJyWt(Context theContext
                        , String[] szBuyArr, String[] szSellArr,long nNativeViewPtr
                        ,ITdxHQIn.OnPkClickListener thePkClickListener
                        ,ITdxHQIn.OnRefreshXxpkListener theRefreshXxpkListener)
                {
                    UIXxpkView theViewXxpk = null;
                    theViewXxpk = new UIXxpkView(mContext);
                    // Buy and sell flags are set only when both arrays are non-null; if either is
                    // null the flags are skipped and the control is still built.
                    if((szBuyArr != null) && (szSellArr != null))
                    {
                        theViewXxpk.SetBSFlagArr(szBuyArr,szSellArr);
                    }

                    if(theViewXxpk != null) {
                        theViewXxpk.SetRowCol(0.24f, 0.43f);
                        // Both listeners are attached before InitControl runs, and either may be
                        // null as passed by the caller.
                        theViewXxpk.SetOnPkClickListener(thePkClickListener);
                        theViewXxpk.setOnRefreshXxpkListener(theRefreshXxpkListener);
                        theViewXxpk.InitControl(1, nNativeViewPtr, tdxAppFuncs.getInstance().GetHandler(), mContext, null);
                    }else {
                        theViewXxpk = null;
                    }

                    return theViewXxpk;
                }

            };

         }

        // Every call after the first returns the same instance without rebuilding it.
        return mTdxHqggIn;
    }

    //获取有效 NativeView 的指针
    //传入 0 时返回根视图的指针, 否则原样返回传入值
    private long getNativeViewPtr(long theNativeViewPtr)
    {
        // 0 stands for "no view given" and falls back to the root view. Any other value is
        // returned unchanged.
        if(theNativeViewPtr == 0)
        {  //默认返回根视图的
            // Resolved from the root view each time it is called, so the pointer reflects whatever
            // root view tdxAppFuncs holds at that moment.
            return tdxAppFuncs.getInstance().GetRootView().GetNativeViewPtr();
        }

        return  theNativeViewPtr;
    }
}
