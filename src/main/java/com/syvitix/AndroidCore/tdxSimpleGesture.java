/*
 * Forwards gestures recognised by Android's GestureDetector to native code. Each callback reads
 * the event coordinates and passes them, together with the long value given at construction, to a
 * matching native method. The double-touch flag starts false, so double taps are not forwarded
 * until SetSupNdkDoubleTouch(true) is called. Every boolean callback returns true and ignores the
 * native method's result.
 */
package com.syvitix.AndroidCore;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class tdxSimpleGesture extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Set only by the constructor and passed unchanged as the last argument of every native call.
	 */
	private long nNdkPtr = 0;
	/**
	 * The two tap callbacks test this flag in opposite ways. When true, a single tap waits for
	 * onSingleTapConfirmed, which GestureDetector delays until a double tap is ruled out, and
	 * double taps are forwarded. When false, single taps go out at once from onSingleTapUp and
	 * double taps are dropped.
	 */
	private boolean mbSupNdkDoubleTouch = false;

	public tdxSimpleGesture(long nAndroidViewNdkPtr) {
		nNdkPtr = nAndroidViewNdkPtr;
	}

	public void SetSupNdkDoubleTouch(boolean bSet){
		mbSupNdkDoubleTouch = bSet;
	}
	
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		
		// Only the lift of the second tap reaches native code; onDoubleTap forwards nothing, and
		// the down and move events of the second tap are ignored.
		if(e.getAction() == MotionEvent.ACTION_UP && mbSupNdkDoubleTouch){
			float x = e.getX(); // 点击的x坐标;
			float y = e.getY(); // 点击的y坐标;
			nativeOnDoubleTouch(x, y, nNdkPtr);
		}
		
		return true;
	}

	public boolean onDown(MotionEvent e) {
		float x = e.getX(); // 点击的x坐标;
		float y = e.getY(); // 点击的y坐标;

		nativeOnDown(x, y, nNdkPtr);
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// e1 is the down event that began the gesture and e2 the latest event, so native code gets
		// both the start and the current positions.
		float xLast = e1.getX();
		float yLast = e1.getY();

		float x = e2.getX(); // 点击的x坐标;
		float y = e2.getY(); // 点击的y坐标;

		nativeOnFling(xLast, yLast, x, y, velocityX, velocityY, nNdkPtr);
		return true;
	}

	public void onLongPress(MotionEvent e) {
		float x = e.getX(); // 点击的x坐标;
		float y = e.getY(); // 点击的y坐标;

		nativeOnLongPress(x, y, nNdkPtr);
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float xLast = e1.getX();
		float yLast = e1.getY();

		float x = e2.getX(); // 点击的x坐标;
		float y = e2.getY(); // 点击的y坐标;

		nativeOnScroll(xLast, yLast, x, y, distanceX, distanceY, nNdkPtr);
		return true;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		
		if(mbSupNdkDoubleTouch){
			float x = e.getX(); // 点击的x坐标;
			float y = e.getY(); // 点击的y坐标;

			nativeOnSingleTapConfirmed(x, y, nNdkPtr);
		}
		return true;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		
		if(!mbSupNdkDoubleTouch){
			float x = e.getX(); // 点击的x坐标;
			float y = e.getY(); // 点击的y坐标;

			nativeOnSingleTapConfirmed(x, y, nNdkPtr);
		}
		return true;
	}

	/**
	 * Not a GestureDetector callback, so it runs only when other code calls it directly.
	 */
	public boolean onTouchUp(MotionEvent e) {
		float x = e.getX(); // 点击的x坐标;
		float y = e.getY(); // 点击的y坐标;

		nativeOnTouchUp(x, y, nNdkPtr);
		return true;
	}

	private native boolean nativeOnScroll(float xLast, float yLast, float x,
			float y, float distanceX, float distanceY, long nNdkPtr);

	private native boolean nativeOnFling(float xLast, float yLast, float x,
			float y, float velocityX, float velocityY, long nNdkPtr);

	private native boolean nativeOnLongPress(float x, float y, long nNdkPtr);

	private native boolean nativeOnSingleTapConfirmed(float x, float y, long nNdkPtr);

	private native boolean nativeOnDoubleTouch(float x, float y, long nNdkPtr);
	
	private native boolean nativeOnDown(float x, float y, long nNdkPtr);

	private native boolean nativeOnTouchUp(float x, float y, long nNdkPtr);
}
