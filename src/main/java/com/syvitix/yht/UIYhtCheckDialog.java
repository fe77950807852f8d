/*
 * Builds a vertical layout with a title text view on top and a web view control below it that
 * fills the remaining space. The web view's class is picked by the name in mWebViewName and
 * created by reflection. It receives the handler, context, this view and the native view pointer.
 * If any of the caught reflection errors occurs, it is only printed: mTdxWebView stays null and
 * the layout holds just the title. The web view listener callbacks are empty, and the nested
 * listener interface declares success and failure callbacks for the check.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxTextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class UIYhtCheckDialog extends UIViewBase implements tdxWebView.tdxWebViewListener{
	protected static final String KEY_TITLE = "title";
	protected static final String KEY_URL = "url";
	protected tdxTextView mTxtTitle ;
	protected tdxWebView mTdxWebView = null ;
	protected String mWebViewName =  "com.syvitix.webviewV2.tdxWebViewV2";

	public UIYhtCheckDialog(Context context) {
		super(context);
		// The title is created in the constructor so it exists before InitView adds it.
		mTxtTitle = new tdxTextView(context,1);
	}
	@Override
	public View InitView(Handler ahandler, Context context) {
		mHandler = ahandler;
		// The native view is created only once. Later InitView calls reuse the stored pointer,
		// which is also passed to the web view.
		if( nNativeViewPtr == 0 )
			nNativeViewPtr = nativeInitViewByName(mNativeClass, this);

		mHandler = ahandler ;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);

		// The title is 50 units high, scaled by the vertical rate. The web view takes MATCH_PARENT
		// below it.
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(50.0f*tdxAppFuncs.getInstance().GetVRate())) ;
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
		layout.addView(mTxtTitle, LP_Top);

		try {
			// 按类名反射创建网页控件
			Class<?> WebViewClass = Class.forName(mWebViewName);
			// The named class must declare a public constructor with exactly these parameter types
			// in this order. Otherwise getConstructor throws NoSuchMethodException, which is
			// caught below.
			Class[] inArgsClass = new Class[]{Handler.class,Context.class,UIViewBase.class,long.class,int.class};
			Constructor mConstructor = WebViewClass.getConstructor(inArgsClass);
			// nNativeViewPtr and 1 are boxed to Long and Integer here. Reflection unboxes them to
			// match the long and int parameters.
			Object[] inArgs = new Object[]{ahandler,context,this,nNativeViewPtr,1};

			// The cast requires the named class to extend tdxWebView. A ClassCastException is not
			// among the caught exceptions and would leave InitView.
			mTdxWebView =(tdxWebView)mConstructor.newInstance(inArgs);
			mTdxWebView.SetTdxWebViewListener(this);
			layout.addView(mTdxWebView.GetShowView(), LP_FF);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return  layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}

	/**
	 * Load, progress and resize events from the web view have no effect on this dialog.
	 */
	@Override
	public void beginLoadUrl(int nWebId) {

	}

	@Override
	public void onProgressChanged(int nWebId, int newProgress) {

	}

	@Override
	public void LoadFinished(int nWebId) {

	}

	@Override
	public void onResetSize(int nWebId, float nHeight) {

	}
	//一户通校验回调
	public interface  tdxYhtCheckResultListener{
		void  OnCheckSuc();//校验成功
		void  OnCheckFailed();//校验失败
	}
}
