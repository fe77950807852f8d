/*
 * Shows a settings screen as a ListView of SysSetItemInfo rows, where rows with id 0 are section
 * headings and the rest are actions. DoListClick dispatches on the clicked row's id: some rows
 * open a confirmation dialog, others send the root view a main id and tab position to open a view,
 * and the DLL2 row may open the login view. A confirmed dialog comes back through onNotify as
 * TDXMSG_MSGDIALOG_PRESSOK carrying the dialog id, which starts the matching action. The DLL2
 * row's texts follow GetXtState(10) and are refreshed at construction, after the DLL2 exit dialog
 * and on reactivation.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxSetListItem;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.RootView;

public class UISysSetView  extends UIViewBase
{
	/**
	 * Row ids stored in SysSetItemInfo.mId and used as case labels in DoListClick; 0 is kept for
	 * section headings, which fall to the default branch.
	 */
	public static final int XTSZ_WLZT		= 1;//网络状态
	public static final int XTSZ_CSSZ		= 2;//参数设置
	public static final int XTSZ_JMSZ		= 3;//加密设置
	public static final int XTSZ_CKLL		= 4;//参考利率设置
	public static final int XTSZ_GYXT		= 5;//关于系统
	public static final int XTSZ_SDJY		= 6;//锁定交易
	public static final int XTSZ_TCJY		= 7;//退出交易
	public static final int XTSZ_QCZH		= 8;//清除账号
	public static final int XTSZ_KFRX		= 9;//客户热线
	public static final int XTSZ_GSWZ		= 17;//公司网站
	public static final int XTSZ_DLL2		= 18;//登陆成Level2状态
	
	//网页图片资源
	public static final String PICN_XTSZ_WLZT	= "img_xtsz_wlzt";//网络状态
	public static final String PICN_XTSZ_CSSZ	= "img_xtsz_cssz";//参数设置
	public static final String PICN_XTSZ_JMSZ	= "img_xtsz_jmsz";//加密设置
	public static final String PICN_XTSZ_CKLL	= "img_xtsz_ckll";//参考利率设置
	public static final String PICN_XTSZ_GYXT	= "img_xtsz_gyxt";//关于系统
	public static final String PICN_XTSZ_SDJY	= "img_xtsz_sdjy";//锁定交易
	public static final String PICN_XTSZ_TCJY	= "img_xtsz_tcjy";//退出交易
	public static final String PICN_XTSZ_QCZH	= "img_xtsz_qczh";//清除账号
	public static final String PICN_XTSZ_KFRX	= "img_xtsz_kfrx";//客户热线
	public static final String PICN_XTSZ_GSWZ	= "img_xtsz_gswz";//公司网站
	
	private ListView listView =null;
	private LinearLayout mLayout = null;
	/**
	 * Id of the row clicked last; it is set before the switch, so a heading click stores 0.
	 */
	private int mCurrItemId = 0;
	
	//弹出对话框号
	private static final int DIALOG_DIALPHONE=8193;
	private static final int DIALOG_SDJY=8194;
	private static final int DIALOG_QCZH=8195;
	private static final int DIALOG_TCJY=8196;
	private static final int DIALOG_TCL2=8197;
	
	
	/**
	 * One list row: mId drives DoListClick, and the image and text fields feed the adapter.
	 */
	private class SysSetItemInfo
	{
		public int mId;
		public String mszLefImg;
		public String mszTitle;
		public String mszSubTitle;
		public String mszRightImg;
		public SysSetItemInfo(int nId,String szLeftImg,String szTitle,String szSubTitle,String szRightImg)
		{
			mId = nId;
			mszLefImg = szLeftImg;
			mszTitle = szTitle;
			mszSubTitle = szSubTitle;
			mszRightImg = szRightImg;
		}
	}
	private ArrayList<SysSetItemInfo> mSetItemList;
	
	/**
	 * The same object also sits in mSetItemList, so changing its fields and then calling
	 * notifyDataSetChanged updates the displayed row.
	 */
	private SysSetItemInfo mDll2ItemInfo;
	public UISysSetView(Context context)
	{
		super(context);		
		mNativeClass="CUISetSystemView";
		mPhoneTobBarTxt = "系统设置";
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;
		//初始化数据
		mSetItemList = new ArrayList<SysSetItemInfo>();
		mSetItemList.add(new SysSetItemInfo(0,"","网络设置","",""));
		mSetItemList.add(new SysSetItemInfo(XTSZ_WLZT,PICN_XTSZ_WLZT,"网络状态","查看当前网络及主站类型",""));
		
		mSetItemList.add(new SysSetItemInfo(0,"","实时行情","",""));
		mDll2ItemInfo = new SysSetItemInfo(XTSZ_DLL2,PICN_XTSZ_QCZH,"登陆Level2账号","登陆Level2账号，查看实时行情","");
		mSetItemList.add(mDll2ItemInfo);
		// A positive GetXtState(10) shows the logged-in texts from the start.
		if(tdxAppFuncs.getInstance().GetRootView().GetXtState(10) > 0)
		{
			mDll2ItemInfo.mszTitle = "已登录Level2账号";
			mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
		}
		
		mSetItemList.add(new SysSetItemInfo(0,"","其他","",""));
		
		// These subtitles read string info 4100 and 4108 once, here in the constructor.
		mSetItemList.add(new SysSetItemInfo(XTSZ_GSWZ,PICN_XTSZ_GSWZ,"公司网站",tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4100),""));//公司网站
		mSetItemList.add(new SysSetItemInfo(XTSZ_KFRX,PICN_XTSZ_KFRX,"公司电话",tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4108),""));//客服热线
		
		listView = new ListView(context);				
		// mListAdapter is declared further down without an initializer, so this assignment is not
		// reset.
		mListAdapter = new SysSetListAdapter();
		listView.setAdapter(mListAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the adapter position, which equals the index into mSetItemList because
				// the adapter maps them one to one.
				DoListClick(arg2);
			}
			
		});
	} 
	
	public void DoListClick(int index)
	{
		// Pad style uses the dialog message instead; the XTSZ_GSWZ case sets the open-view message
		// back on both styles.
		int nMsgID = HandleMessage.TDXMSG_ROOTVIEW_OPENVIEW;
		if(tdxAppFuncs.getInstance().IsPadStyle())
		{
			nMsgID = HandleMessage.TDXMSG_ROOTVIEW_DIALOG;
		}	
		// Both stay -1 for the dialog rows and the DLL2 row, so only the cases that set both
		// notify the root view at the end. Example: on a phone XTSZ_WLZT yields
		// UIVIEW_DIALOG_NETSTAT and 2 with TDXMSG_ROOTVIEW_OPENVIEW; on pad style it yields 4099
		// and 0 with TDXMSG_ROOTVIEW_DIALOG.
		int nMainId = -1;
		int nTabPos = -1;
		SysSetItemInfo ItemInfo = mSetItemList.get(index);
		mCurrItemId = ItemInfo.mId;
		switch(ItemInfo.mId)
		{
			case XTSZ_QCZH://清除账号
			{
				OpenDialog(DIALOG_QCZH, "提示", "清除本地保存的交易账号!", "确定", "取消", null);
			}
			break;
			
			case XTSZ_SDJY: //锁定交易
			{
				// Lock and exit both check the trade login first; without one, the single-button
				// notice 8192 is shown instead of the confirmation.
				if(!tdxAppFuncs.getInstance().IsJyLogin(-1))
				{
					OpenDialog(8192, "提示", "交易未登录!", "确定", null, null);
				}
				else
				{
					OpenDialog(DIALOG_SDJY, "提示", "是否锁定交易!", "确定", "取消", null);
				}
			}
			break;
				
			case XTSZ_TCJY:
			{
				if(!tdxAppFuncs.getInstance().IsJyLogin(-1))
				{
					OpenDialog(8192, "提示", "交易未登录!", "确定", null, null);
				}
				else
				{
					OpenDialog(DIALOG_TCJY, "提示", "是否退出交易!", "确定", "取消", null);
				}				
			}
			break;
			
			//客服电话，弹出确认对话框
			case XTSZ_KFRX:
			{
				// The number is read again at click time rather than taken from the row's
				// subtitle.
				String PhoneNo = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4108);
				OpenDialog(DIALOG_DIALPHONE, "提示", "确定拨打客服电话:"+PhoneNo,"确定","取消",null);
			}
			break;		
				
			case XTSZ_WLZT:
			{
				if(tdxAppFuncs.getInstance().IsPadStyle())
				{
					nMainId = 4099;
					nTabPos = 0;
				}	
				else
				{
					nMainId = UIViewManage.UIViewDef.UIVIEW_DIALOG_NETSTAT;
					nTabPos = 2;
				}			
			}
			break;
			
			case XTSZ_JMSZ:
			{
				if(tdxAppFuncs.getInstance().IsPadStyle())
				{
					nMainId = 4105;
					nTabPos = 0;
				}	
				else
				{
					nMainId = UIViewManage.UIViewDef.UIVIEW_DIALOG_JMSZ;
					nTabPos = 2;
				}			
			}
			break;
			
			case XTSZ_DLL2:
			{
				// State 0 posts TDXMSG_OPENVIEW for the login view with arg2 set to 2 through the
				// handler; any other value asks for confirmation through DIALOG_TCL2.
				if(tdxAppFuncs.getInstance().GetRootView().GetXtState(10) == 0)
				{
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_OPENVIEW;
					msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_LOGIN;
					msg.arg2 = 2;
					mHandler.sendMessage(msg);
				}
				else
				{
					String szTip = "是否退出Level2行情!";
					OpenDialog(DIALOG_TCL2, "提示", szTip, "确定", "取消", null);
				}	
			}
			break;
				
			case XTSZ_CSSZ:
			{
				if(tdxAppFuncs.getInstance().IsPadStyle())
				{
					nMainId = 4112;
					nTabPos = 0;
				}	
				else
				{
					nMainId = UIViewManage.UIViewDef.UIVIEW_DIALOG_SETSYS;
					nTabPos = 2;
				}			
			}
			break;	
			
			case XTSZ_CKLL:
			{
				if(tdxAppFuncs.getInstance().IsPadStyle())
				{
					nMainId = 4100;
					nTabPos = 0;
				}	
				else
				{
					nMainId = UIViewManage.UIViewDef.UIVIEW_DIALOG_FLOWINFO;
					nTabPos = 2;
				}			
			}
			break;
			
			case XTSZ_GYXT:
			{
				if(tdxAppFuncs.getInstance().IsPadStyle())
				{
					nMainId = 4101;
					nTabPos = 0;
				}	
				else
				{
					nMainId = UIViewManage.UIViewDef.UIVIEW_DIALOG_ABOUT;
					nTabPos = 2;
				}			
			}
			break;
			
			case XTSZ_GSWZ:
			{
				nMsgID  = HandleMessage.TDXMSG_ROOTVIEW_OPENVIEW;
				nMainId = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY;
				nTabPos = 2;		
			}
			break;
			
			// Heading rows (id 0) and ids without a case end here after mCurrItemId is updated,
			// and nothing is sent.
			default: /*错误参数*/
				return;
		}
		
		if(nMainId >= 0 && nTabPos >= 0 )
		{
			// Each parameter is stored as type 0 text: index 0 holds the main id and index 1 the
			// tab position.
			tdxParam Param = new tdxParam();
			Param.setTdxParam(0, 0, String.valueOf(nMainId));
			Param.setTdxParam(1, 0, String.valueOf(nTabPos));	
			tdxAppFuncs.getInstance().GetRootView().onNotify(nMsgID, Param, 0);
		}		
	}
	
	SysSetListAdapter mListAdapter;
	
	@Override
	public int onNotify(int a_notifyno,final tdxParam param,long obj)
	{
		switch(a_notifyno)
		{
			case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
			{
				// Only two-parameter messages whose first parameter has type 0 are handled; that
				// parameter is parsed as the dialog id, and Integer.parseInt throws
				// NumberFormatException on non-numeric text.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nDialogId =  Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId)
					{
						case DIALOG_QCZH:
						{
							tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16664, "");//发送清除帐号信息
						}
						break;
					
						case DIALOG_SDJY:
						{
							tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16665, "");//发送锁定交易信息
							
						}
						break;
						
						case DIALOG_TCJY:
						{
							// The close message is sent only if a trade login still exists at the
							// moment of confirmation.
							if(tdxAppFuncs.getInstance().IsJyLogin(-1))
							{
								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_TCJY;//发送关闭交易信息
								msg.arg1 = 1;
								mHandler.sendMessage(msg);
							}
						}
						break;
						
						case DIALOG_TCL2:
						{
							// The state is read again after the exit notification, so the row
							// keeps the logged-in texts only while the state is still positive.
							tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_TCL2, null);//发送退出Level2行情信息
							
							if(tdxAppFuncs.getInstance().GetRootView().GetXtState(10) > 0)
							{
								mDll2ItemInfo.mszTitle = "已登录Level2账号";
								mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
							}		
							else
							{
								mDll2ItemInfo.mszTitle = "登陆Level2账号";
								mDll2ItemInfo.mszSubTitle = "登陆Level2账号，查看实时行情";
							}	
							mListAdapter.notifyDataSetChanged();
						}
						break;
						
						case DIALOG_DIALPHONE:
						{
							tdxAppFuncs.getInstance().GetRootView().CallPhone(null);
						}
						break;
						
					}
					
				}
			}
			break;
			
		}
		// Every message, whether handled above or not, also goes to the base class, and its result
		// is returned.
		return super.onNotify(a_notifyno,param,obj);
	}
	
	/**
	 * Positions map straight onto mSetItemList; getItem and getItemId return null and 0, so
	 * DoListClick reads rows from the list by index.
	 */
	private class SysSetListAdapter extends BaseAdapter 
	{
		public int getCount() 
		{
			return mSetItemList.size();
		}

		public Object getItem(int arg0)
		{
			return null;
		}

		public long getItemId(int arg0) 
		{
			return 0;
		}

		/**
		 * Builds a new tdxSetListItem on each call, passing the position, and fills its left
		 * image, title and subtitle from the row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{		
			SysSetItemInfo ItemInfo = mSetItemList.get(position);
			tdxSetListItem ListItem = new tdxSetListItem(mContext,position);
			if(ItemInfo != null)
			{
				ListItem.SetLeftImg(ItemInfo.mszLefImg);
				ListItem.SetTitle(ItemInfo.mszTitle);
				ListItem.SetSubTitle(ItemInfo.mszSubTitle);
			}
			
			return ListItem.GetShowView() ;
		}
	}
	
	@Override
	public View InitView(Handler ahandler,Context view)
	{
		super.InitView(ahandler, view);
		mLayout=new LinearLayout(view);
		mLayout.addView(listView);
		this.SetShowView(mLayout);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));		
		return mLayout;
	}
	
	/**
	 * Reads GetXtState(10) again each time the view becomes active, so a change made while another
	 * view was shown, such as a login in the view the DLL2 row opens, appears in the row's texts.
	 */
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		
		if(tdxAppFuncs.getInstance().GetRootView().GetXtState(10) > 0)
		{
			mDll2ItemInfo.mszTitle = "已登录Level2账号";
			mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
		}	
		else
		{
			mDll2ItemInfo.mszTitle = "登陆Level2账号";
			mDll2ItemInfo.mszSubTitle = "登陆Level2账号，查看实时行情";
		}	
		
		mListAdapter.notifyDataSetChanged();
	}
	
}
