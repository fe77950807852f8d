/*
 * Flashes a highlight drawable on a view when a security's price moves between two updates.
 * showUDShadow keeps the last price per security in a map on a lazily created singleton. A fall or
 * rise starts an 800 ms fade-in showing the given drawable; the fade-in's end starts an 800 ms
 * fade-out that clears the background and calls onHQShadowChanged. A Handler timeout posted at the
 * start clears the background and calls onTimeout unless the fade-out cancels it first.
 */
package com.syvitix.zxgListViewZSV2;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.HashMap;

public class tdxUDShadowUtil {
	/**
	 * Keys are the code plus "#" plus the market code, e.g. "ABC#1"; values are the price strings
	 * as received.
	 */
	private HashMap<String, String> mNowMap;//用来保存上一次的现价
	private static tdxUDShadowUtil mtdxUDShadowUtil;
	private onHQShadowChangedListener mHQShadowChangedListener;
	public static tdxUDShadowUtil getInstance(){
		if(mtdxUDShadowUtil == null){
			mtdxUDShadowUtil = new tdxUDShadowUtil();
		}
		return mtdxUDShadowUtil;
	}
	public void showUDShadow(String Code,int Setcode,String Now,View view,String ImageName, onHQShadowChangedListener l){
		if(mNowMap == null){
			mNowMap = new HashMap<String, String>();
		}
		// The first price seen for a key, or an empty stored one, is only recorded and nothing is
		// animated.
		if(TextUtils.isEmpty(mNowMap.get(Code+"#"+Setcode))){
			mNowMap.put(Code+"#"+Setcode, Now);
		}else{
			
			// Both prices parse as float, so a non-numeric Now throws NumberFormatException; e.g.
			// stored "10.5" and new "10.3" take the falling branch.
			float mapNow = Float.parseFloat(mNowMap.get(Code+"#"+Setcode));
			float now = Float.parseFloat(Now);
			if (mapNow > now) 
			{//绿色
				//更改MAP
				mNowMap.put(Code+"#"+Setcode, Now);
				// The map is updated before animating so the next call compares against this
				// price.
				DownNowAnimation(view,ImageName, l);
			}else if (mapNow < now) {//红色
				//更改MAP
				mNowMap.put(Code+"#"+Setcode, Now);
				UpNowAnimation(view,ImageName, l);
			}else {//既不是绿色也不是红色则无渲染
				//不用更改MAP，因为值不变
				view.setBackgroundDrawable(null);
			}
		}
	}
	/**
	 * Same steps as UpNowAnimation; only the drawable name passed in decides how the highlight
	 * looks.
	 */
	public void DownNowAnimation(final View theScrollContentView,final String imageName, final onHQShadowChangedListener l)
	{
		AlphaAnimation StartAnimation = new AlphaAnimation(0.5f, 1.0f);
		StartAnimation.setDuration( 800 );

		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the UI thread.
		final Handler theHander = new Handler();
		final Runnable theRunable = new Runnable()
		{	
			@Override
			public void run() 
			{
				theScrollContentView.setBackgroundDrawable(null);
				if(l != null){
					l.onTimeout();
				}
			}
		};
		// 1610 ms covers fade-in 800 plus fade-out 800 plus a 10 ms margin, so it only fires if
		// the fade-out never reaches its end.
		theHander.postDelayed(theRunable, 800+ 10 + 800);

		// setAnimation only attaches the animation to run from the view's next draw; requestLayout
		// asks for a new layout pass.
		theScrollContentView.setAnimation( StartAnimation );
		theScrollContentView.requestLayout();

		StartAnimation.setAnimationListener( new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
				// The drawable is set when the fade-in starts so it is visible for both fades.
				theScrollContentView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(imageName));
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				NowAnimationEnd( theScrollContentView,l,theHander,theRunable );
			}

		});

	}
	
	/**
	 * Fades from full to half alpha over 800 ms, then cancels the pending timeout, clears the
	 * background and notifies the listener.
	 */
	public void NowAnimationEnd(final View theScrollContentView,final onHQShadowChangedListener l,final Handler theHandler,final Runnable theRunable)
	{
		AlphaAnimation EndAnimation = new AlphaAnimation(1.0f, 0.5f);
		EndAnimation.setDuration( 800 );

		theScrollContentView.setAnimation( EndAnimation );
		theScrollContentView.requestLayout();
		EndAnimation.setAnimationListener( new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				if ( theHandler != null )
				{
					// Removing the runnable keeps onTimeout from firing after a normal finish, so
					// a listener gets only one of the two callbacks per flash.
					theHandler.removeCallbacks(theRunable);
				}
				theScrollContentView.setBackgroundDrawable( null );
				if(l !=  null){
					l.onHQShadowChanged();
				}
			}
		});
	}
	
	
	public void UpNowAnimation(final View theScrollContentView,final String imageName,final onHQShadowChangedListener l)
	{
		AlphaAnimation StartAnimation = new AlphaAnimation(0.5f, 1.0f);
		StartAnimation.setDuration( 800 );

		final Handler theHander = new Handler();
		final Runnable theRunable = new Runnable()
		{	
			@Override
			public void run() 
			{
				theScrollContentView.setBackgroundDrawable(null);
				if(l != null){
					l.onTimeout();
				}
			}
		};
		theHander.postDelayed(theRunable, 800+ 10 + 800);

		theScrollContentView.setAnimation( StartAnimation );
		theScrollContentView.requestLayout();

		StartAnimation.setAnimationListener( new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation) 
			{
				theScrollContentView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(imageName));
			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{

			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				NowAnimationEnd( theScrollContentView,l,theHander,theRunable );
			}

		});

    }
	
	public void SetHQShadowChangedListener(onHQShadowChangedListener l){
		mHQShadowChangedListener = l;
	}
	/** 设置渲染结束监听 */
	public interface onHQShadowChangedListener {
		public void onHQShadowChanged();//渲染END
		public void onTimeout();//渲染Teimout
	}
}
