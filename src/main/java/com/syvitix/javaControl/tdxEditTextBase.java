/*
 * An EditText with the three standard constructors and empty hooks for warehouse input, a clear
 * message and an enter action, which subclasses can override.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class tdxEditTextBase  extends EditText
{
	
	public tdxEditTextBase(Context context) 
	{
		super(context);
	}
	
	public tdxEditTextBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public tdxEditTextBase(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs,defStyle);
	}
	
	/*
	 *  发送输入信息到出入仓库界面
	 */
   public void SendWarehouseInput(int nMessage,String szParam)
   {
   }
	
	
   public void   SendCleanMsg() 
   {
   
   }
   
   public void    InputEnter() 
   {
  
   }
	
}
