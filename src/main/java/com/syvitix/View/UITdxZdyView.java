/*
 * Builds the page view for one position of a configured item list and tears it down again.
 * CreateZdyView takes the item at index nNo and may swap it for a login item. It writes the item's
 * id, and for URL or Weex items its run tag, into the Bundle. It then picks a view kind by testing
 * the item in a fixed order. Each built view is registered with the parent, given the data, and
 * either initialized or reset. It is activated only when nNo equals nCurNo. DestroyViewPagerItem
 * reads the UIViewBase back from the page view's tag and exits it. Any failure yields the plain
 * error text view from CreateNoDefiew.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

//自定义视图，根据配置项创造对应的视图
public class UITdxZdyView extends UIViewBase {

	private static boolean tmpFlag=false;
	public UITdxZdyView(Context context) {
		super(context);
	}
	
	/**
	 * Delegates to the base item info when one is set; without it the page is treated as having a
	 * bottom bar.
	 */
	public boolean HasBottomBar(){
		if(mTdxBaseItemInfo!=null){
			return mTdxBaseItemInfo.HasBottomBar();
		}
		else
			return true;//默认有底栏
	}
	
	/**
	 * Same pattern as HasBottomBar, but with no item info the top bar is off.
	 */
	public boolean HasTopBar(){
		if(mTdxBaseItemInfo!=null){
			return mTdxBaseItemInfo.HasTopBar();
		}
		else
			return false;//默认不显示
	}
	
	public  static  View CreateZdyView(UIViewBase theViewBase,Context context,tdxItemInfo theItemInfo,
									  ArrayList<tdxItemInfo> theItemList,int nNo,int nCurNo,Bundle theDefaultData){
		 UIViewBase theZdyVIew=null;
		 // A null or empty list, or an index at or past the end, gives the error view instead of a
		 // page; for example nNo 3 with 3 items fails here.
		 if(theItemList==null||theItemList.size()==0||nNo>=theItemList.size())
		 {
			 return CreateNoDefiew(context);
		 }
		 tdxItemInfo theChildItemInfo=theItemList.get(nNo);
		 if(theChildItemInfo==null)
		 {
		    return CreateNoDefiew(context);
		 }
		 // When tdxProcessHq says the info cannot be shown, the item is replaced by the one named
		 // in its "ZHTLoginView" run parameter. The swap happens only if that key exists in the
		 // frame config; otherwise the original item is kept.
		 if(!tdxProcessHq.getInstance().isCanShowZHTInfo()){
			 //根据配置切换视图项
			 String strZHTLoginView=theChildItemInfo.getRunParamValue("ZHTLoginView");
			 if(!TextUtils.isEmpty(strZHTLoginView)&&tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(strZHTLoginView)!=null){
				 tdxItemInfo theResetItemInfo=tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(strZHTLoginView);
				 theChildItemInfo=theResetItemInfo;
			 }
		 }
		 int nViewID;
		 // A caller-supplied Bundle is written to in place, so the keys added below stay in the
		 // caller's object.
		 Bundle data=theDefaultData;
		 if(data==null)
			 data=new Bundle();
		 data.putString("tdxItemInfo", theChildItemInfo.mstrID);
		 // The run tag is stored as "webpage" for every URL or Weex kind before a branch is
		 // chosen; setBundleData overrides such as UIUploadLogView's read it back under this key.
		 if(theChildItemInfo.IsLocalUrl()||theChildItemInfo.IsJyUrl()||theChildItemInfo.IsGGUrl()
				 ||theChildItemInfo.IsNetUrl()||theChildItemInfo.IsWeexType())
		 {
			 data.putString("webpage", theChildItemInfo.mstrRunTag);
		 }
		 // Branch order decides the view kind: an item that passes several of these checks takes
		 // the first matching branch.
		 if(theChildItemInfo.IsZdyTabView())
		 {
			 // FirstItem is forwarded as TabFirstNo only when it is non-empty, so the tab view
			 // otherwise uses its own starting tab.
			 String szNo=theChildItemInfo.getRunParamValue("FirstItem");
			 if(szNo!=null&&!szNo.isEmpty())
			    data.putString("TabFirstNo", szNo);
			 nViewID=UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW;
			 theZdyVIew=UIViewManage.CreateViewBase(context, nViewID,data);
			 if (theZdyVIew == null)
				 return CreateNoDefiew(context);
			 if (theViewBase != null )
					theViewBase.RegistChildView(theZdyVIew);
				theZdyVIew.setBundleData(data);
				// A reused, already initialized view gets InitState instead of a rebuild. Only a
				// freshly built view is tagged here, and that tag is what DestroyViewPagerItem
				// relies on.
				if(!theZdyVIew.IsInitialized())
				{
					View theView=theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
					theView.setTag(theZdyVIew);
				}else{
					theZdyVIew.InitState();
				}
				// Only the page at the current index is activated; neighbouring pages are built
				// but left inactive.
				if(nCurNo==nNo)
					theZdyVIew.tdxActivity();
				return theZdyVIew.GetShowView();
		 }
		 else if(theChildItemInfo.IsZdyViewLayoutView())//从布局文件创建
		 {
			 nViewID=UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW;
			 // Trading lists use their own list view ID; everything else from a layout file uses
			 // the general list view.
			 if(theChildItemInfo.IsJyList())
			    nViewID=UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW_JY;
			 // As in the other branches, a null result gives the error view.
			 theZdyVIew=UIViewManage.CreateViewBase(context, nViewID,data);
			 if (theZdyVIew == null)
				 return CreateNoDefiew(context);
			 if (theViewBase != null )
					theViewBase.RegistChildView(theZdyVIew);
				theZdyVIew.setBundleData(data);
				if(!theZdyVIew.IsInitialized())
				{
					View theView=theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
					theView.setTag(theZdyVIew);
				}else{
					theZdyVIew.InitState();
				}
				if(nCurNo==nNo)
					theZdyVIew.tdxActivity();
				return theZdyVIew.GetShowView(); 
		 }
		 else if(theChildItemInfo.IsNativeFunc()){//本地功能
			 // The run tag is mapped to a view ID through the main-bar function table; a tag
			 // missing from the table gives the error view.
			 Integer theId=tdxFrameCfg.mMapMainBarFuncId.get(theChildItemInfo.mstrRunTag);
			 if(theId==null)
				 return  CreateNoDefiew(context);
			   theZdyVIew=UIViewManage.CreateViewBase(context, theId,null);
			 if (theZdyVIew == null)
				 return CreateNoDefiew(context);
			 if (theViewBase != null )
					theViewBase.RegistChildView(theZdyVIew);
				// The view is created without data, so its type and the Bundle are set afterwards,
				// before InitView.
				theZdyVIew.mViewType=theId;
			    theZdyVIew.setBundleData(data);
				if(!theZdyVIew.IsInitialized())
				{
					View theView=theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
					theView.setTag(theZdyVIew);
				}else{
					theZdyVIew.InitState();
				}
				if(nCurNo==nNo)
					theZdyVIew.tdxActivity();
				return theZdyVIew.GetShowView();
		 }
		 else if(theChildItemInfo.IsNetUrl())//网址连接
		 {
			 nViewID=UIViewManage.UIViewDef.UIVIEW_VIEW_FRAMEWEB;
			 theZdyVIew=UIViewManage.CreateViewBase(context, nViewID,data);
			 if (theZdyVIew == null)
				 return CreateNoDefiew(context);
			 if (theViewBase != null )
				 theViewBase.RegistChildView(theZdyVIew);
		    theZdyVIew.setBundleData(data);
			if(!theZdyVIew.IsInitialized())
			{
				View theView=theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
				theView.setTag(theZdyVIew);
			}else{
				theZdyVIew.InitState();
			}
			if(nCurNo==nNo)
				theZdyVIew.tdxActivity();
			return theZdyVIew.GetShowView();
		 }
		 else if (theChildItemInfo.IsLocalUrl()) {
			   // Local URL items are shown in the find view type.
			   nViewID=UIViewManage.UIViewDef.UIVIEW_VIEW_FIND;
			theZdyVIew = UIViewManage.CreateViewBase(context, nViewID, data);
			if (theZdyVIew == null)
				return CreateNoDefiew(context);
			if (theViewBase != null)
				theViewBase.RegistChildView(theZdyVIew);
			theZdyVIew.setBundleData(data);
			if (!theZdyVIew.IsInitialized()) {
				View theView = theZdyVIew.InitView(tdxAppFuncs.getInstance()
						.GetHandler(), context);
				theView.setTag(theZdyVIew);
			} else {
				theZdyVIew.InitState();
			}
			if (nCurNo == nNo)
				theZdyVIew.tdxActivity();
			return theZdyVIew.GetShowView();
		}
		 else if(theChildItemInfo.IsJyUrl())//加载本地交易网页
		 {
			 // Trading web pages are created without data; IsRefresh is copied from the item's run
			 // parameters before the Bundle is attached.
			 theZdyVIew=UIViewManage.CreateViewBase(context, UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW,null);
			 if(theZdyVIew==null)
				 return CreateNoDefiew(context);
			  data.putString("IsRefresh", theChildItemInfo.getRunParamValue("IsRefresh"));
			theZdyVIew.setBundleData(data);
			 theZdyVIew.mViewType=UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
			 if(theZdyVIew instanceof UIJyWebview)
			 {
				UIJyWebview aZjgfJyWebView=(UIJyWebview)theZdyVIew;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/"+theChildItemInfo.mstrRunTag);
			 }
			 if (theViewBase != null )
					theViewBase.RegistChildView(theZdyVIew);
			if(!theZdyVIew.IsInitialized())
			   {
				View theView=theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
			   theView.setTag(theZdyVIew);
			   
			   }
			else{
				theZdyVIew.InitState();
			}
			if(nCurNo==nNo)
				theZdyVIew.tdxActivity();
			return theZdyVIew.GetShowView();
		 }
		 else
		 {
		      // Any other kind is handed to OemCreateViewBase by item id. This branch neither
		      // registers with the parent nor calls InitView, but it always tags the show view. A
		      // null result falls through to the error view below.
		      theZdyVIew=UIViewManage.OemCreateViewBase(context,theChildItemInfo.mstrID,data);
			  if(theZdyVIew!=null)
			    {
				  if(nCurNo==nNo)
					  theZdyVIew.tdxActivity();
				  theZdyVIew.GetShowView().setTag(theZdyVIew);
				  return theZdyVIew.GetShowView();
			    }
		 }
		 return  CreateNoDefiew(context); 
	}
	/**
	 * Only pages whose tag holds a UIViewBase are torn down; the untagged error view is ignored.
	 * The child is detached from this parent before the resident-view check chooses between a
	 * virtual exit and a full exit.
	 */
	protected void DestroyViewPagerItem(Object item){
		if(item!=null&&item instanceof View)
		{
			Object aViewBase=((View)item).getTag(); 
			if(aViewBase!=null&&aViewBase instanceof UIViewBase){
				 //驻留窗口只做虚拟退出
				  RemoveChildView((UIViewBase)aViewBase);
				  if(tdxAppFuncs.getInstance().GetViewManage().IsResidentView((UIViewBase)aViewBase))
				  {
					  ((UIViewBase)aViewBase).vitualExitView();
				  }else{
				      ((UIViewBase)aViewBase).ExitView();
				  }
			}
		}
			
		
	}
	/**
	 * Returns a plain text view with a fixed parse-error message; it is neither registered nor
	 * tagged.
	 */
	protected static View CreateNoDefiew(Context context)
	{
		tdxTextView theTxtView=new tdxTextView(context, 1);
		theTxtView.setText("解析错误！");
		return theTxtView;
		 
	}

	
	
  }
