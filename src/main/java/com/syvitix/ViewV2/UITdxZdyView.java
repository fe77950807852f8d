/*
 * Turns one configured item into a child view for a container, usually one page of a pager.
 * CreateZdyView picks the item, writes its ID and run tag into a bundle, and chooses how to build
 * the unit from the item's kind: a tab view, a list layout, a mapped native screen or control, a
 * net, local, GG or Jy web page, or an OEM-created view. Most units go through the same steps:
 * create, give the bundle, initialise once or reset state, register with the parent, and activate
 * if current. DestroyViewPagerItem undoes a pager item by reading the unit back from the view's
 * tag. An optional listener can supply a reused unit and is told about some created units.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxframework.R;

import java.util.ArrayList;

/**
 * Container view whose top and bottom bars follow its base item info when one is set.
 */
public class UITdxZdyView extends UIViewBase{

	public UITdxZdyView(Context context) {
		super(context);
	}
	
	/**
	 * With no item info the bottom bar is shown by default.
	 */
	public boolean HasBottomBar(){
		if(mTdxBaseItemInfo!=null){
			return mTdxBaseItemInfo.HasBottomBar();
		}else{
			return true;
		}
	}
	
	/**
	 * With no item info the top bar is hidden, the opposite default to HasBottomBar.
	 */
	public boolean HasTopBar()
	{
		if(mTdxBaseItemInfo!=null){
			return mTdxBaseItemInfo.HasTopBar();
		}else{
			return false;
		}
	}

	/**
	 * Builds the view for entry nNo of theItemList, falling back to theItemInfo, and returns it;
	 * any failure yields the error text view rather than null. nCurNo is the index now on screen,
	 * so only the matching entry is activated.
	 */
	public static View CreateZdyView(UIViewBase theViewBase,Context context,tdxItemInfo theItemInfo,ArrayList<tdxItemInfo> theItemList,int nNo,int nCurNo,Bundle theDefaultData,tdxCreatedUnitListenter theListener){
		View theView = null;
		tdxItemInfo theChildItemInfo = theItemInfo;
		// An out-of-range or negative nNo, or an empty list, keeps theItemInfo itself as the
		// child.
		if((theItemList!=null) && (theItemList.size() > 0) && (nNo<theItemList.size()) && (nNo >= 0)){
			theChildItemInfo = theItemList.get(nNo);
		}
		if(theChildItemInfo==null){				
			theView = CreateNoDefiew(context);
		}else {
			// A non-null theDefaultData is written to directly, so the caller's bundle gains these
			// keys.
			Bundle data = theDefaultData;
			if(data==null){
				data = new Bundle();
			}
			data.putString("tdxItemInfo", theChildItemInfo.mstrID);
			data.putString("tdxItemRunTag", theChildItemInfo.mstrRunTag);			

			if(theChildItemInfo.IsZdyTabView()){
				int nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW;
				// If the unit was built before, IsInitialized is true and only InitState runs, so
				// the view is not inflated twice or registered again.
				UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context,nViewID,data);
				if(theZdyVIew == null){
					theView = CreateNoDefiew(context);
				} else{
					theZdyVIew.setBundleData(data);
					if(!theZdyVIew.IsInitialized()){
						
						theView = theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
						// The unit is stored as the plain tag and under R.id.tdxUIUnit;
						// DestroyViewPagerItem reads the plain tag back.
						theView.setTag(theZdyVIew);
						theView.setTag(R.id.tdxUIUnit, theZdyVIew);
						if(theViewBase!=null){
							theViewBase.RegistChildView(theZdyVIew);
						}										
					}else{
						theZdyVIew.InitState();
					}
					if(nCurNo==nNo){
						theZdyVIew.tdxActivity();
					}
					theView = theZdyVIew.GetShowView();
				}
			}else if(theChildItemInfo.IsZdyViewLayoutView()){
				int nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW;
				// Jy list items use the Jy variant of the list view; all other layout items use
				// the plain list view.
				if(theChildItemInfo.IsJyList()){
					nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW_JY;
				}
				UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context,nViewID,data);
				if(theZdyVIew == null){
					theView = CreateNoDefiew(context);
					return theView;
				}
				theZdyVIew.setBundleData(data);
				if(!theZdyVIew.IsInitialized()){
					
					theView = theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
					theView.setTag(theZdyVIew);
					theView.setTag(R.id.tdxUIUnit, theZdyVIew);
					if(theViewBase!=null){
						theViewBase.RegistChildView(theZdyVIew);
					}										
				}else{
					theZdyVIew.InitState();
				}
				if(nCurNo==nNo){
					theZdyVIew.tdxActivity();
				}
				theView = theZdyVIew.GetShowView();
			}else if(theChildItemInfo.IsNativeFunc()){
				String strRunTag = theChildItemInfo.mstrRunTag;
				// With SupportL2 equal to "1" and L2GGMODE true in the caller's bundle, the lookup
				// key gets a suffix: run tag "Quote" becomes "Quote_L2". A missing key or false
				// leaves the tag unchanged.
				if (TextUtils.equals(theChildItemInfo.getRunParamValue("SupportL2"), "1")
						&& theDefaultData != null
						&& theDefaultData.containsKey("L2GGMODE"))

				{
					boolean bL2GGMode = theDefaultData.getBoolean("L2GGMODE");
					if (bL2GGMode)
					{
						strRunTag += "_L2";
					}
				}

				// Screen IDs are looked up first; only when the tag is not a screen is it looked
				// up as a base control, and when neither matches the error view is returned.
				Integer theId = tdxFrameCfg.mMapMainBarFuncId.get(strRunTag);
				if(theId == null){
					Integer theCtrlId = tdxFrameCfg.mMapBaseCtrolFunId.get(strRunTag);
					if(theCtrlId == null){
						theView = CreateNoDefiew(context);
					}else {// 创建控件
						Object theUnit =null;
						baseContrlView theContrl = null;
						if(theListener!=null){
							// The listener receives the group item theItemInfo, not the child, and
							// may hand back an existing control to reuse.
							theUnit = theListener.onCreatedGroupUnit(theItemInfo);
						}
						if(theUnit!=null && theUnit instanceof baseContrlView){
							theContrl = (baseContrlView)theUnit;
						}else{
							// A reused control from the listener skips InitControl and tagging;
							// only a new one is initialised here, with the parent's native pointer
							// or 0 when there is no parent.
							theContrl = UIViewManage.CreateBaseContrlView(context,theCtrlId,null);
							if(theContrl==null)
							{
								theView = CreateNoDefiew(context);
								return theView;
							}
							theContrl.InitControl(baseContrlView.GenCtrolID(),theViewBase!=null ? theViewBase.GetNativeViewPtr() : 0,
									tdxAppFuncs.getInstance().GetHandler(), context,theViewBase);
							theContrl.GetAddView().setTag(R.id.tdxUIUnit, theContrl);
						}
						if(theListener!=null){
							// Unit type 1 reports a control; the view branches below report type
							// 0.
							theListener.onCreatedUnit(1, theContrl, theChildItemInfo);
						}

						theView = theContrl.GetAddView();
					}
				} else {
					Object theUnit =null;
					UIViewBase theZdyVIew = null;
					if(theListener!=null){
						theUnit = theListener.onCreatedGroupUnit(theItemInfo);
					}
					if(theUnit!=null && theUnit instanceof UIViewBase){
						theZdyVIew = (UIViewBase)theUnit;
						theZdyVIew.setBundleData(data);
					}else{
						// A freshly created screen is created without the bundle and records theId
						// as its view type before the bundle is applied.
						theZdyVIew = UIViewManage.CreateViewBase(context,theId, null);
						if(theZdyVIew == null){
							theView = CreateNoDefiew(context);
							return theView;
						}
						theZdyVIew.mViewType = theId;
						theZdyVIew.setBundleData(data);
					}
					if(!theZdyVIew.IsInitialized()){
						
						theView = theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
						theView.setTag(theZdyVIew);
						theView.setTag(R.id.tdxUIUnit, theZdyVIew);
						if(theViewBase!=null){
							theViewBase.RegistChildView(theZdyVIew);
						}							
					}else{
						theZdyVIew.InitState();
					}
					if(nCurNo==nNo){
						theZdyVIew.tdxActivity();
					}
					
					if(theListener!=null){
						theListener.onCreatedUnit(0, theZdyVIew, theChildItemInfo);
					}
					
					theView = theZdyVIew.GetShowView();
				}
			}else if(theChildItemInfo.IsNetUrl()){
				// Net URLs use the frame web view; this branch does not consult the listener.
				int nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_FRAMEWEB;
				UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context,nViewID,data);
				if(theZdyVIew == null){
					theView = CreateNoDefiew(context);
				} else{
					theZdyVIew.setBundleData(data);
					if(!theZdyVIew.IsInitialized()){
						
						theView = theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
						theView.setTag(theZdyVIew);
						theView.setTag(R.id.tdxUIUnit, theZdyVIew);
						if(theViewBase!=null){
							theViewBase.RegistChildView(theZdyVIew);
						}						
					}else{
						theZdyVIew.InitState();
					}
					
					if(nCurNo==nNo){
						theZdyVIew.tdxActivity();
					}
					
					theView = theZdyVIew.GetShowView();
				}
			}else if(theChildItemInfo.IsLocalUrl()){
				UIViewBase theZdyVIew = null;
				Object theUnit =null;
				if(theListener!=null){
					theUnit = theListener.onCreatedGroupUnit(theItemInfo);
				}
				// A reused unit from the listener is reset with InitState and neither registered
				// nor re-tagged here.
				if(theUnit!=null && theUnit instanceof UIViewBase){
					theZdyVIew = (UIViewBase)theUnit;
					theZdyVIew.setBundleData(data);
					theZdyVIew.InitState();
				}else{
					int nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_FIND;
					theZdyVIew = UIViewManage.CreateViewBase(context,nViewID,data);
					if(theZdyVIew == null){
						theView = CreateNoDefiew(context);
						return theView;
					}
					theZdyVIew.setBundleData(data);
					if(!theZdyVIew.IsInitialized()){						
						theView = theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
						theView.setTag(theZdyVIew);
						theView.setTag(R.id.tdxUIUnit, theZdyVIew);
						if(theViewBase!=null){
							theViewBase.RegistChildView(theZdyVIew);
						}						
									
					}else{
						theZdyVIew.InitState();
					}
				}
					
				if(nCurNo==nNo){
					theZdyVIew.tdxActivity();
				}
				if(theListener!=null){
					theListener.onCreatedUnit(0, theZdyVIew, theChildItemInfo);
				}
				theView = theZdyVIew.GetShowView();
			}else if(theChildItemInfo.IsGGUrl()){
				UIViewBase theZdyVIew = null;
				Object theUnit =null;
				if(theListener!=null){
					theUnit = theListener.onCreatedGroupUnit(theItemInfo);
				}
				if(theUnit!=null && theUnit instanceof UIViewBase){
					theZdyVIew = (UIViewBase)theUnit;
					theZdyVIew.setBundleData(data);
					theZdyVIew.InitState();
				}else{
					int nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_GGWEBVIEW;
					theZdyVIew = UIViewManage.CreateViewBase(context,nViewID,data);
					
					if(theZdyVIew == null){
						theView = CreateNoDefiew(context);
						return theView;
					}
					theZdyVIew.setBundleData(data);
					
					if(!theZdyVIew.IsInitialized()){
						// In this branch the parent registers the unit before InitView runs,
						// unlike the other branches.
						if(theViewBase!=null){
							theViewBase.RegistChildView(theZdyVIew);
						}
						theView = theZdyVIew.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
						theView.setTag(theZdyVIew);
						theView.setTag(R.id.tdxUIUnit, theZdyVIew);
						
					}else{
						theZdyVIew.InitState();
					}
				}
					
				if(nCurNo==nNo){
					theZdyVIew.tdxActivity();
				}
				
				if(theListener!=null){
					theListener.onCreatedUnit(0, theZdyVIew, theChildItemInfo);
				}
				
				theView = theZdyVIew.GetShowView();
			}else if(theChildItemInfo.IsJyUrl()){
				// The Jy web view is created without a bundle; the bundle, with IsRefresh copied
				// from the item's run parameters, is applied afterwards.
				UIViewBase theZdyWebView = UIViewManage.CreateViewBase(context,UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW,null);
				if(theZdyWebView == null){
					theView = CreateNoDefiew(context);
				} else{
					data.putString("IsRefresh", theChildItemInfo.getRunParamValue("IsRefresh"));
					
					theZdyWebView.setBundleData(data);
					theZdyWebView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
					if(theZdyWebView instanceof UIJyWebview) {
						UIJyWebview aZjgfJyWebView =(UIJyWebview)theZdyWebView;
						// Deferring the load lets the URL be set now and loaded later. The URL is
						// a local file under the user path's webApp/app folder, named by the run
						// tag.
						aZjgfJyWebView.SetLoadUrlLaterFlag(true);
						aZjgfJyWebView.SetUrl("file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/"+theChildItemInfo.mstrRunTag);

					}
					if(!theZdyWebView.IsInitialized()){
						
						theView = theZdyWebView.InitView(tdxAppFuncs.getInstance().GetHandler(),context);
						theView.setTag(theZdyWebView);
						theView.setTag(R.id.tdxUIUnit, theZdyWebView);
						if(theViewBase!=null){
							theViewBase.RegistChildView(theZdyWebView);
						}	
									
					}else{
						theZdyWebView.InitState();
					}
					if(nCurNo==nNo){
						theZdyWebView.tdxActivity();
					}
					theView = theZdyWebView.GetShowView();					
				}
			}else{	
				// Items of no known kind are offered to the OEM factory by item ID. That view is
				// not passed through InitView here, and it is neither activated nor reported to
				// the listener.
				UIViewBase theCreatedViewBase = UIViewManage.OemCreateViewBase(context,theChildItemInfo.mstrID,data);
				if(theCreatedViewBase!=null){
					theCreatedViewBase.GetShowView().setTag(theCreatedViewBase);
					theCreatedViewBase.GetShowView().setTag(R.id.tdxUIUnit, theCreatedViewBase);
					if(theViewBase != null) theViewBase.RegistChildView(theCreatedViewBase);	
					theView = theCreatedViewBase.GetShowView();
				}else{
					theView = CreateNoDefiew(context);
				}
		    }
		}
		return 	theView;			
	}
	
	/**
	 * Tears down a pager item: the unit stored in the view's plain tag is removed from this
	 * parent, then resident views get vitualExitView and all others ExitView. A non-View object or
	 * a tag that is not a UIViewBase is ignored.
	 */
	protected void DestroyViewPagerItem(Object theViewObj){
		if((theViewObj != null) && (theViewObj instanceof View)){
			Object aViewBase = ((View)theViewObj).getTag();
			if((aViewBase != null) && (aViewBase instanceof UIViewBase)){
				RemoveChildView((UIViewBase) aViewBase);
				if(tdxAppFuncs.getInstance().GetViewManage().IsResidentView((UIViewBase) aViewBase)){
					((UIViewBase) aViewBase).vitualExitView();
				}else{
					((UIViewBase) aViewBase).ExitView();
				}
			}
		}
	}
	
	/**
	 * Lets a caller supply a reused unit for a group item, and be told of the unit built for each
	 * child.
	 */
	public  interface tdxCreatedUnitListenter{
		public abstract Object onCreatedGroupUnit(tdxItemInfo theItemInfo);
		public abstract void onCreatedUnit(int nUnitType,Object Unit,tdxItemInfo theItemInfo);
	}
	
	/**
	 * Shared fallback for every failure path: a text view showing a fixed error message.
	 */
	protected static View CreateNoDefiew(Context context){
		tdxTextView theTxtView =  new tdxTextView(context,1);
		theTxtView.setText("解析错误！");
		return theTxtView;
	}
}
