/*
 * Supplies a fixed row of seven image tiles to an Android adapter view and turns a tap on a tile
 * index into a message that opens a matching view. getView builds each tile from the two name
 * arrays and sizes it against a quarter of the app width and the home list height. DealListTap
 * uses the same indices to pick the view id, then posts the message to the app handler.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class ImageAdapter extends BaseAdapter {
	/**
	 * Both arrays must keep the same length and order: getCount uses mps, getView indexes both by
	 * position, and DealListTap maps indices 0 to 6.
	 */
	private String[] mps={ "btn_sy_zjll","btn_sy_dpzs","btn_sy_zhpm","btn_sy_qh","btn_sy_bkzs","btn_sy_hk","btn_sy_ah"	};
	private String[] mpsPress={ "btn_sy_zjll","btn_sy_dpzs","btn_sy_zhpm","btn_sy_qh","btn_sy_bkzs","btn_sy_hk","btn_sy_ah"	};
	 
	private Context mContext;
	public ImageAdapter(Context c){  mContext =c; }

	/**
	 * An nId outside 0 to 6 matches no case, so a Message with what 0 and unset args is still
	 * sent.
	 */
	public void DealListTap(int nId) {
		Message tempMsg = new Message();
		switch(nId)
		{
		case 0:
			 // arg2 is 2 in every case.
			 tempMsg.what =HandleMessage.TDXMSG_OPENVIEW;tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZJLL; tempMsg.arg2=2;
			 break;
		case 1:
			 tempMsg.what =HandleMessage.TDXMSG_OPENVIEW;tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_DPZS; tempMsg.arg2=2;
			 break; 
		case 2:
			 tempMsg.what =HandleMessage.TDXMSG_OPENVIEW;tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZHPM; tempMsg.arg2=2;
			 break;
		case 3:
			 tempMsg.what =HandleMessage.TDXMSG_OPENVIEW;tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_QH; tempMsg.arg2=2;
			 break; 
		case 4:
			 tempMsg.what =HandleMessage.TDXMSG_OPENVIEW;tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_BKZS; tempMsg.arg2=2;
			 break; 
		case 5:
			 tempMsg.what =HandleMessage.TDXMSG_OPENVIEW;tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HK; tempMsg.arg2=2;
			 break;
		case 6:
			 tempMsg.what =HandleMessage.TDXMSG_OPENVIEW;tempMsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_AH; tempMsg.arg2=2;
			 break; 
		}
		tdxAppFuncs.getInstance().GetHandler().sendMessage(tempMsg);		 
	}
	 
	
	@Override
	public int getCount() {return mps.length;}
	@Override
	public Object getItem(int position) { return position;}
	@Override
	public long getItemId(int position) { return position; }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		 
		// convertView is ignored, so a new view is built on every call.
		tdxImageView mImage=new tdxImageView(mContext);
		mImage.SetResName(mps[position], mpsPress[position]);
		mImage.setAdjustViewBounds(true);
		// For example, a width of 720 gives 180 per tile.
		int nSpace= tdxAppFuncs.getInstance().GetWidth()/4;
		mImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));	 
		  
		Bitmap mIconBitmap=tdxPicManage.getInstance().GetCachePic(mps[position]);
		// A bitmap that fits both limits sets them as minimum size with bounds adjustment off;
		// otherwise they become maximums and aspect is kept. With height 120 and nSpace 180, a
		// 100x150 bitmap takes the first branch and a 200-high one the second.
		if((tdxAppFuncs.getInstance().GetHomeListHeight()>=mIconBitmap.getHeight()) && (nSpace>=mIconBitmap.getWidth()))
		{
			mImage.setMinimumHeight(tdxAppFuncs.getInstance().GetHomeListHeight());
			mImage.setMinimumWidth(nSpace);
			mImage.setAdjustViewBounds(false);
		}else
		{
			mImage.setMaxHeight(tdxAppFuncs.getInstance().GetHomeListHeight());
			mImage.setMaxWidth(nSpace);
			mImage.setAdjustViewBounds(true);
		}
		 
		return mImage; 
	}

	/**
	 * Passes the event to the child's own touch handling; a null child is ignored.
	 */
	public void onMyTouchEvent(MotionEvent event, View child ) {  
		if(child!=null) child.onTouchEvent(event);
	}
}
