/*
 * Keeps app-wide trade-lock state: a lock flag that notifies one listener, a tick counter for lock
 * timing, and the auto-lock timeout read from the root view. It also forwards phone-binding
 * details to the root view. It is a singleton that only InitInstance creates, so getInstance
 * returns null until InitInstance has run.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.SharedPreferences;

public class tdxProcessJy 
{
	/**
	 * Assigned only by the first InitInstance call; later calls keep the first context.
	 */
	private static tdxProcessJy 		singleInstance = null;
	private Context 					mContext 		= null;
	
	private  boolean 					mbIsTradeLock 	= false;

	/**
	 * Lock tick counter, reset to 0 by InitLockJyTime, raised by one per LockJyTimeOnTimer call
	 * and by any amount through AddLockJyTime.
	 */
	private  int						mLockJyTime ;
	
	private tdxJyLockStatListener       mJyLockStatListener = null;
	
	
	static public void InitInstance(Context _context){
		if(null == singleInstance)
			singleInstance = new tdxProcessJy(_context);

	}

	static public tdxProcessJy getInstance(){
		return singleInstance;
	}

	public tdxProcessJy(Context _context){
		mContext = _context;

	}
	
	public boolean IsTradeLock()
	{
		return mbIsTradeLock;
	}
	
	/**
	 * The listener is called on every set, even when the value is unchanged.
	 */
	public void SetTradeLock( boolean bTradeLock )
	{
		mbIsTradeLock = bTradeLock;
		
		if ( null != mJyLockStatListener ) {
			mJyLockStatListener.onJyLockStatChanged(bTradeLock);
		}
	}
	
	public void InitLockJyTime(){
		mLockJyTime = 0;
	}
	
	public void LockJyTimeOnTimer(){
		++mLockJyTime;
	}
	
	public int GetLockJyTime(){
		return mLockJyTime ;
	}
	
	public void AddLockJyTime( int nAddTime ){
		mLockJyTime += nAddTime;
	}
	
	/**
	 * Reads a minute count from the root view and converts it to seconds, so "5" gives 300. On any
	 * exception, such as a non-numeric string, the default of 300 seconds is kept.
	 */
	public int GetOutoLockJyTime(){
		int nTime = 300;
		try
		{
			nTime = Integer.parseInt( tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(16595) )*60;
		}
		catch (Exception e)
		{
		}
		return nTime;
	}
	
	public int GetOutoLockExitJyTime( int time ){
		// Converts minutes to seconds, so 10 gives 600.
		return time*60;
	}
	
	public int GetPhoneBindFlag(){
		return tdxAppFuncs.getInstance().GetRootView().GetXtState(14);
	}

	/**
	 * Returns without action if phone or mac is null. The tdx id is saved to private preferences
	 * only when non-empty, and an empty mac is replaced by the core GUID before the "setbindinfo"
	 * message is sent.
	 */
	public void SetPhoneBindInfo( String szPhone , String szMac , String szTdxId ){
		if ( szPhone == null || szMac == null ){
			return;
		}

		if (szTdxId.length() > 0){
			SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putString("KEY_SMTDXID", szTdxId );
			editor.commit();
		}

		tdxCallBackMsg theMsg = new tdxCallBackMsg("setbindinfo");
		theMsg.SetParam(szPhone);
		theMsg.SetParam( szMac.isEmpty() ? tdxAppFuncs.getInstance().GetTdxAndroidCore().GetGUID() : szMac);
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
	}

	public String GetBindPhone(){
		return tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4105);
	}

	public void SetTdxJyLockStatListener(tdxJyLockStatListener l )
	{
		mJyLockStatListener = l;
	}
	
	public interface tdxJyLockStatListener
	{
		public void onJyLockStatChanged(boolean bLocked);
	}
	
}
