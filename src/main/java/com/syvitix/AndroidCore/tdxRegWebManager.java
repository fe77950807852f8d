/*
 * Keeps, for each notification name, a list of weak references to web controllers, plus a callback
 * string for each controller and name. It sends operations to every live controller registered
 * under a name. The weak references keep the registry from holding controllers alive. Entries
 * whose referents were collected are pruned lazily during registration, unregistration and
 * sending. Controllers of reg-web type 1 must supply a callback and receive the operation
 * parameter Base64-encoded; others receive it as given.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.util.Base64;

import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.ITdxRegWebManagerInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class tdxRegWebManager implements ITdxRegWebManagerInterface
{
	private ITdxAppCoreInterface mAppCoreInterface;
	private Context mContext;
	/**
	 * Maps each notification name to the controllers registered for it.
	 */
	private HashMap<String, ArrayList<WeakReference<IRegWebInterface>>> mWebCtrollerMap;
	/**
	 * Stores the callback for each registration, keyed by the controller's toString() + "_" +
	 * notification name.
	 */
	private HashMap<String, String> mCallBackMap;

	public tdxRegWebManager(Context context, ITdxAppCoreInterface theAppCoreIn)
	{
		mContext = context;
		mAppCoreInterface = theAppCoreIn;
		mWebCtrollerMap = new HashMap<String, ArrayList<WeakReference<IRegWebInterface>>>();
		mCallBackMap = new HashMap<String, String>();
	}

	/**
	 * 注册WEB回调通知
	 *
	 * @param theWebCtroller
	 * @param strNotificationName String 注册WEB通知名字
	 * @param strCallBack
	 * @return
	 */
	@Override
	public boolean RegisterWeb(IRegWebInterface theWebCtroller, String strNotificationName, String strCallBack)
	{
		if (theWebCtroller == null || strNotificationName == null || strNotificationName.isEmpty())
			return false;
		//如果是jsoncallback方式，callback不能为空
		if (theWebCtroller.GetRegWebType() == 1 && (strCallBack == null || strCallBack.isEmpty()))
		{
			return false;
		}

		ArrayList<WeakReference<IRegWebInterface>> theWebCtrollerList = mWebCtrollerMap.get(strNotificationName);
		if (theWebCtrollerList == null)
		{
			theWebCtrollerList = new ArrayList<WeakReference<IRegWebInterface>>();
			mWebCtrollerMap.put(strNotificationName, theWebCtrollerList);
		}

		// A repeat registration of an equal controller returns true without replacing the callback
		// stored the first time.
		if (!HasContainWebCtroller(theWebCtrollerList, theWebCtroller))
		{
			WeakReference<IRegWebInterface> theRegWeb = new WeakReference<IRegWebInterface>(theWebCtroller);
			theWebCtrollerList.add(theRegWeb);
			// The key uses toString(), so two controllers with the same string form share one
			// callback entry.
			mCallBackMap.put(theWebCtroller.toString() + "_" + strNotificationName, strCallBack);
		}
		return true;
	}

	/**
	 * 是否重复注册，如果里面有失效的合法引用则顺带删除
	 *
	 * @param theWebCtrollerList
	 * @param theWebCtroller
	 * @return
	 */
	private boolean HasContainWebCtroller(ArrayList<WeakReference<IRegWebInterface>> theWebCtrollerList, IRegWebInterface theWebCtroller)
	{
		// Returns at the first live controller that is equal, and then skips pruning; cleared
		// references are removed only when no match is found. bHasValidRef is set when a cleared
		// reference is seen.
		int nLen = theWebCtrollerList.size();
		boolean bHasValidRef = false;
		for (int i = 0; i < nLen; i++)
		{
			WeakReference<IRegWebInterface> theWeakRef = theWebCtrollerList.get(i);
			if (theWeakRef.get() != null)
			{
				if (theWeakRef.get().equals(theWebCtroller))
				{
					return true;
				}
			}
			else
			{
				bHasValidRef = true;
			}
		}
		if (bHasValidRef)
		{
			//  如果有失效的，则顺带删除
			DeleteValidRef(theWebCtrollerList);
		}
		return false;
	}

	@Override
	public boolean UnRegisterWeb(IRegWebInterface theWebCtroller, String strNotificationName)
	{
		if (theWebCtroller == null || strNotificationName == null || strNotificationName.isEmpty())
			return false;
		ArrayList<WeakReference<IRegWebInterface>> theWebCtrollerList = mWebCtrollerMap.get(strNotificationName);
		if (theWebCtrollerList != null)
		{
			if (HasContainWebCtroller(theWebCtrollerList, theWebCtroller))
			{
				int nLen = theWebCtrollerList.size();
				// No pruning happens when a match is found, so the indices are unchanged. The loop
				// returns right after its single removal, so it never reads past the shortened
				// list.
				for (int i = 0; i < nLen; i++)
				{
					WeakReference<IRegWebInterface> theWeakRef = theWebCtrollerList.get(i);
					if (theWeakRef.get() != null && theWeakRef.get().equals(theWebCtroller))
					{
						theWebCtrollerList.remove(theWeakRef);
						return true;
					}
				}
				return true;
			}
			else
			{
				// The entry in mCallBackMap is kept on removal; a later RegisterWeb of the same
				// controller and name overwrites it.
				return false;
			}
		}
		return false;
	}

	/**
	 * 发送WEB操作通知
	 *
	 * @param theWebCtroller
	 * @param szOperID       String
	 * @param szOperParam    String
	 * @return
	 */
	@Override
	public boolean SendWebOper(IRegWebInterface theWebCtroller, String szOperID, String szOperParam)
	{
		if (szOperID == null || szOperID.isEmpty())
		{
			return false;
		}
		// The operation ID doubles as the notification name.
		ArrayList<WeakReference<IRegWebInterface>> theWebCtrollerList = mWebCtrollerMap.get(szOperID);
		if (theWebCtrollerList != null)
		{
			int nLen = theWebCtrollerList.size();
			boolean bHasValidRef = false;  // 是否有失效的合法引用 需要删除
			boolean bHasDyRef = false;   //也做一次检测看是否有合法的引用才进行下面的遍历
			// The first pass flags cleared references for pruning and confirms that at least one
			// live controller exists before anything is encoded.
			for (int i = 0; i < nLen; i++)
			{
				WeakReference<IRegWebInterface> theListWebCtrolller = theWebCtrollerList.get(i);
				if (theListWebCtrolller == null || theListWebCtrolller.get() == null)
					bHasValidRef = true;
				else
					bHasDyRef = true;
			}
			if (bHasValidRef)
				DeleteValidRef(theWebCtrollerList);
			if (bHasDyRef)
			{
				String szBase64 = "";
				if (szOperParam != null)
				{
					// Encoded once for all type 1 controllers, using the platform default charset
					// and Base64.DEFAULT flags, which end the output with a line break; for
					// example, "ab" gives "YWI=" followed by a newline.
					szBase64 = Base64.encodeToString(szOperParam.getBytes(), Base64.DEFAULT);
				}
				int nNum = theWebCtrollerList.size();
				for (int i = 0; i < nNum; i++)
				{
					// A reference can be cleared between the two passes, so each entry is checked
					// again before use.
					WeakReference<IRegWebInterface> theListWebCtrolller = theWebCtrollerList.get(i);
					if (theListWebCtrolller != null && theListWebCtrolller.get() != null)
					{
						// strCallBack is null when no callback was stored for this controller and
						// name.
						String strCallBack = mCallBackMap.get(theListWebCtrolller.get().toString() + "_" + szOperID);
						if (theListWebCtrolller.get().GetRegWebType() == 1)
						{
							//Base64
							theListWebCtrolller.get().onSendOper(strCallBack, szOperID, szBase64);
						}
						else
						{
							theListWebCtrolller.get().onSendOper(strCallBack, szOperID, szOperParam);
						}
					}
				}
			}
		}
		// Returns true even when no controller is registered under szOperID.
		return true;
	}

	/**
	 * 处理失效引用
	 *
	 * @param theWebInList
	 */
	private void DeleteValidRef(ArrayList<WeakReference<IRegWebInterface>> theWebInList)
	{
		// Removes null and cleared references in place through the iterator, so the list is never
		// indexed while it shrinks.
		Iterator<WeakReference<IRegWebInterface>> it = theWebInList.iterator();
		while (it.hasNext())
		{
			WeakReference<IRegWebInterface> theRegWebIn = it.next();
			if (theRegWebIn == null || theRegWebIn.get() == null)
			{
				it.remove();
				continue;
			}
		}
	}
}
