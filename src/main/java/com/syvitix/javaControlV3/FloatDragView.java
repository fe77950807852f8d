/*
 * Static pass-through that forwards floating-window and radio-playback calls to the view interface
 * taken from tdxProcessHq. That interface is fetched once, on first use, and kept in a static
 * field. The class also holds one app-wide radio-operation listener. It keeps the floating view
 * built by initFloatDragView and reuses it while that view is still attached to a parent.
 */
package com.syvitix.javaControlV3;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.tdxFmViewInterface.ITdxFmViewInterface;

public class FloatDragView
{
	public static final String KEY_HOLDLASTTITLE = "___HoldLastTitle";
	private static ITdxFmViewInterface mTdxFmViewInterface = null;
	/**
	 * Holds one listener for the whole process; each SetRadioOperInterface call replaces the
	 * previous one.
	 */
	public static ItdxRaidoOperInterface mTdxRadioOperListener = null;

	// 删除全屏小窗体FloatDragView
	public static void removeFloatDragView(RelativeLayout attachtoLayout)
	{
		if (mTdxFmViewInterface == null)
			mTdxFmViewInterface = tdxProcessHq.getInstance().GetFmViewInterface();
		mTdxFmViewInterface.removeFloatDragView(attachtoLayout);
	}

	public static interface ItdxRaidoOperInterface
	{
		public void OnRaiodOper(String szOperType, String szOperParam);
	}

	public static void closePopView()
	{
		if (mTdxFmViewInterface == null)
			mTdxFmViewInterface = tdxProcessHq.getInstance().GetFmViewInterface();
		mTdxFmViewInterface.closePopView();
	}

	public static void SetPlayState(String szOperType, String szOperParam)
	{
		if (mTdxFmViewInterface == null)
			mTdxFmViewInterface = tdxProcessHq.getInstance().GetFmViewInterface();
		mTdxFmViewInterface.SetPlayState(szOperType, szOperParam);
	}

	public static boolean IsRadioPaly()
	{
		if (mTdxFmViewInterface == null)
			mTdxFmViewInterface = tdxProcessHq.getInstance().GetFmViewInterface();
		return mTdxFmViewInterface.IsRadioPaly();
	}

	public static void SetRadioOperInterface(ItdxRaidoOperInterface l)
	{
		mTdxRadioOperListener = l;
	}

	private static View imageView = null;

	// 初始化全屏小窗体FloatDragView
	public static View addFloatDragView( Activity context, RelativeLayout mViewContainer, boolean bPlayFlag, View.OnClickListener clickListener )
	{
		// The view is rebuilt only when none exists yet or the cached one has been detached. An
		// attached view is returned as it is, even when a different container is passed.
		if( imageView == null || imageView.getParent() == null )
		{
			if( mTdxFmViewInterface == null )
				mTdxFmViewInterface = tdxProcessHq.getInstance().GetFmViewInterface();
			imageView = mTdxFmViewInterface.initFloatDragView(context, mViewContainer);
		}
		
		return imageView;
	}
}
