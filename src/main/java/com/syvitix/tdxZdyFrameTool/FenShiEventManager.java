/*
 * Keeps one registry for the whole process that stores refresh callbacks and breed label
 * configurations, each under a string key. Forward and backward callbacks sit in separate maps, so
 * one key can hold one of each; callers register them with the send methods, look them up with
 * getCallBackEvent and remove them when done.
 */
package com.syvitix.tdxZdyFrameTool;

import com.syvitix.AndroidCore.tdxBreedLabelUtil.tdxBreedLabelCfg;

import java.util.HashMap;

public class FenShiEventManager {
	public static final int EVENT_FORWARD = 0; // 向前刷新
	public static final int EVENT_BACKWARD = 1; // 向后刷新
	/**
	 * Created by the first getInstance call, then returned by every later call.
	 */
	private static FenShiEventManager mManager;
	private HashMap<String, CallBackEvent> mBackEventMap = new HashMap<String, CallBackEvent>();
	private HashMap<String, CallBackEvent> mForwardEventMap = new HashMap<String, CallBackEvent>();
	private HashMap<String, tdxBreedLabelCfg> mBreedMap = new HashMap<String, tdxBreedLabelCfg>();

	public static FenShiEventManager getInstance() {
		if (mManager == null) {
			mManager = new FenShiEventManager();
		}
		return mManager;
	}

	/**
	 * 发送向前刷新的事件
	 */
	public void sendForwardEvent(String key, CallBackEvent event) {
		mForwardEventMap.put(key, event);
	}

	/**
	 * 发送向后刷新的事件
	 */
	public void sendBackEvent(String key, CallBackEvent event) {
		mBackEventMap.put(key, event);
	}

	/**
	 * 获取对应需要刷新页面的对象
	 * 
	 * @param type
	 *            EVENT_FORWARD 向前刷新 EVENT_BACKWARD 向后刷新
	 */
	public CallBackEvent getCallBackEvent(int type, String key) {

		// Any type other than EVENT_BACKWARD reads the forward map, not only EVENT_FORWARD; a
		// missing key yields null.
		return type == EVENT_BACKWARD ? mBackEventMap.get(key) : mForwardEventMap.get(key);
	}

	/**
	 * 移除向后刷新
	 */
	public void removeBackEvent(String key) {
		mBackEventMap.remove(key);
	}

	/**
	 * 移除向前刷新
	 */
	public void removeForwardEvent(String key) {
		mForwardEventMap.remove(key);
	}

	public void setBreedCfg(String key, tdxBreedLabelCfg value) {
		// The first value stored for a key wins; later values for the same key are ignored until
		// removeBreedCfg clears it.
		if (!mBreedMap.containsKey(key))
			mBreedMap.put(key, value);
	}

	public tdxBreedLabelCfg getBreedCfg(String key) {

		return mBreedMap.get(key);
	}

	public void removeBreedCfg(String key) {
		if (mBreedMap.containsKey(key)) {
			mBreedMap.remove(key);
		}
	}
}
