/*
 * Drives a bank balance query screen. It loads the linked bank list through ReqYhyeCx_908 or
 * ReqYhye_922, keeps the parsed entries and the current selection in fields, and sends balance
 * request 904 when OK is pressed. Every reply comes back through OnRecTqlData, which routes it by
 * its send mark. A balance reply can ask for a follow-up query; a Timer then ticks each second and
 * posts to mHandler, which re-sends 904 until a reply ends polling or the configured tick count
 * runs out. mTimer, mLock and mCount are shared by the reply handler, the timer task and the error
 * paths.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyYhyeCtroller extends V2JyBaseViewCtroller
{
	/**
	 * The same id goes to tdxListViewDialog and to onDlgListViewClick, so both refer to the bank
	 * chooser dialog.
	 */
	private static final int DLG_XZYH = 1;
	private static final String FLAG_YHCX = "yhcx";
	private static final String FLAG_YHCX922 = "yhcx922";
	private static final String FLAG_YHYE = "yhye";
	private static final String FLAG_YHYEBUTTON = "yhyebutton";
	/**
	 * View id of the bank chooser; onViewClick opens the list dialog only for a click on a view
	 * with this id.
	 */
	private static final int UIJYYHYEVIEW_COMMXZYH = 2;

	private Timer mTimer;
	private TimerTask mTask;
	/**
	 * Holds YhyeInfo objects rather than JSON values, in the same order as the display strings in
	 * yhJsonArray, so one chooser position indexes both arrays.
	 */
	private JSONArray yhmcJsonArray = null;
	private  JSONArray yhJsonArray = null;
	private V2JyYhyeView.YhyeViewListener mYhyeViewListener = null;
	private String yhdm = "";//银行代码
	private String yhzh = "";//银行账户
	private String mBz = ""; //币种
	private String zjzh = "";//资金账号
	/**
	 * 0 needs no password, 1 the fund password, 2 the bank password, and 3 or any other value
	 * both; the initial -1 falls into the "both" branch until isType is called.
	 */
	private int pdCWBT = -1;//输入完密码是否按钮弹框，资金密码和银行密码
	private String mLsh = "";//流水号
	private int mRecordNumber = 0;
	/**
	 * True means no poll timer is running, so a follow-up reply may start one; it turns false once
	 * a timer is scheduled and back to true whenever polling stops.
	 */
	private boolean mLock = true;
	private int mCount = 0;//剩余查询次数
	
	/**
	 * When 1, the first balance reply is treated as final and polling never starts.
	 */
	private int mCfgYhye;//配置余额查询
	private int mCfgYhdm;//配置银行代码YZZZ_YHDM:0银行名称;1银行代码+银行名称;
	public V2JyYhyeCtroller(Context context)
	{
		super(context);
		yhmcJsonArray = new JSONArray();
		mTimer = new Timer();
		
		//tradebase对应券商nQSID配置
		mCfgYhye = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
				tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "YHYEYC", 0);
		
		mCfgYhdm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
				tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "YZZZ_YHDM", 1);
	}
	public void setYhyeListener(V2JyYhyeView.YhyeViewListener listener)
	{
		this.mYhyeViewListener = listener;
	}

	public void isType(int type)
	{
		pdCWBT = type;
	}
	
	@Override
	public void onBtnOkClick()
	{
		// Without a loaded bank list there is no bank code or account to query with.
		if (yhmcJsonArray != null && (yhmcJsonArray.length() != 0))
		{
			mRecordNumber = 0;//每次点击确定都置0
			//按配置校验资金密码和银行密码
			switch (pdCWBT)
			{
				case 0:
					break;
				case 1:
					if (ischeckZJMM())
					{
						return;
					}
					break;
				case 2:
					if (ischeckYHMM())
					{
						return;
					}
					break;
				case 3:
					// The || short-circuits, so an empty fund password shows only its own prompt
					// and the bank password is not checked.
					if (ischeckZJMM() || ischeckYHMM())
					{
						return;
					}
					break;
				
				default:
					if (ischeckZJMM() || ischeckYHMM())
					{
						return;
					}
					break;
			}
			
			// The first query goes out with operation flag 0, so no serial number is attached.
			ReqJyYhcxView_904(0);
			String szText = "正在查询...";
			String convertText = tdxAppFuncs.getInstance().ConvertJT2FT(szText);
			showLoadingDialog(convertText);
			((V2JyYhyeView) mV2JyView).setLockJy(true);
		}
		else
		{
			mV2JyView.tdxMessageBox("没有查询到银行信息！");
		}
			
	}

	/**
	 * 资金密码为空
	 *
	 * @return
	 */
	private Boolean ischeckZJMM()
	{
		// View entry 1 is what ReqJyYhcxView sends as the fund password, and entry 2 what it sends
		// as the bank password.
		if (mV2JyView.GetJavaViewInfo(1).length() == 0)
		{
			
			mV2JyView.tdxMessageBox(8192, "提示", "请输入资金密码", "确定",  null);
			((V2JyYhyeView) mV2JyView).setLockJy(true);
			return true;
		}
		return false;
	}

	/**
	 * 银行密码为空
	 * @return
	 */
	private boolean ischeckYHMM()
	{
		if (mV2JyView.GetJavaViewInfo(2).length() == 0)
		{
			mV2JyView.tdxMessageBox(8192, "提示",
				 "请输入银行密码","确定", null);
			((V2JyYhyeView) mV2JyView).setLockJy(true);
			return true;
		}
		return false;
	}
	
	@Override
	public void onViewClick(View v)
	{
		super.onViewClick(v);

		int id = v.getId();
		switch (id)
		{
			case UIJYYHYEVIEW_COMMXZYH:
				
				UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener()
				{
					@Override
					public void OnListViewClick(int position)
					{
						onDlgListViewClick(DLG_XZYH, position);
						
						// The selection fields change only when the clicked view is a tdxTextView.
						if (v instanceof tdxTextView)
						{							
							try
							{
								yhdm = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(position)).yhdm;
								yhzh = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(position)).yhzh;
								mBz = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(position)).bz;
								zjzh = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(position)).zjzh;
								((V2JyYhyeView) mV2JyView).setBzByFlag(mBz);
								((V2JyYhyeView) mV2JyView).setYhmc((String) yhJsonArray.get(position));
								
								if(mYhyeViewListener != null && (!((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(position)).yhmmqk.equals("")))
								{
									mYhyeViewListener.onYhyeViewListener(Integer.parseInt(((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(position)).yhmmqk));
								}
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
					}
				};
				
				if(yhJsonArray != null)
				{
					// No dialog appears until a bank list reply has built yhJsonArray.
					mV2JyView.tdxListViewDialog(DLG_XZYH, "选择银行",yhJsonArray.toString(), "取消", l);
				}
				break;
		}
	}
	
	// 查询银行代码
	public int ReqYhyeCx_908()
	{
		return tdxJyXxyhReq.ReqZZYhCx(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_YHCX, CreateFixInfoReqParam(), null, "WSWT", null, null,
				null, null, null, null, 0);
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
							 String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		tdxLog.d("TAG","===银行余额==szSendMark===="+szSendMark);
		tdxLog.d("TAG","===银行余额==szResult===="+szResult);
		// A receive error stops any polling and sets mLock back to true so a later query can poll
		// again.
		if (nErrFlag != 0)
		{
			if (mTimer != null)
			{
				mTimer.cancel();
				mTimer = null;
			}
			mLock = true;
			dissmissDialog();
			//接收错误
			mV2JyView.tdxMessageBox(szResult);
			return;
		}
		int nReturnNo = theJIXComm.GetReturnNo(); // 返回代码
		// A server-side error closes the dialog and unlocks the view but leaves any running timer
		// alone.
		if (nReturnNo != 0)
		{
			dissmissDialog();
			mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			((V2JyYhyeView) mV2JyView).setLockJy(false);
			return;
		}
		if(szSendMark.equalsIgnoreCase(FLAG_YHCX))
		{
			String szYhdm = null, szYhmc = null;
			int nYhxxNum = theJIXComm.GetTotalReturn();// 获取该查询返回多少条数据
			theJIXComm.MoveToFirst();// 移动指针到首位
			yhJsonArray = new JSONArray();
			// Reply rows are addressed from 1, so the loop visits MoveToLine(1) through
			// MoveToLine(n).
			for (int i = 1; i < nYhxxNum + 1; i++)
			{
				theJIXComm.MoveToLine(i);
				szYhdm = theJIXComm.GetItemValueFromID(1101);
				szYhmc = theJIXComm.GetItemValueFromID(1102);
				// The arguments map fields 1101, 1102, 1103, 1123, 132, 246 and 121 to yhdm, yhmc,
				// yhzh, yhmmqk, bz, zzhbz and zjzh, in that order.
				yhmcJsonArray.put(new V2JyYhyeCtroller.YhyeInfo(szYhdm, szYhmc,
						theJIXComm.GetItemValueFromID(1103),
						theJIXComm.GetItemValueFromID(1123),
						theJIXComm.GetItemValueFromID(132),
						theJIXComm.GetItemValueFromID(246),
						theJIXComm.GetItemValueFromID(121)));
				//配置银行代码YZZZ_YHDM:0银行名称;1银行代码+银行名称;
				if (mCfgYhdm == 1)
				{
					// With code "A" and name "B", the chooser shows "AB"; with any other setting
					// it shows just "B".
					yhJsonArray.put(szYhdm+szYhmc);
				}else
				{
					yhJsonArray.put(szYhmc);
				}
			}
			
			try
			{
				// The first entry becomes the default selection, just as a chooser click at
				// position 0 would make it.
				if (yhmcJsonArray.length() != 0)
				{
					V2JyYhyeCtroller.YhyeInfo yeInfo = (V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(0);
					yhdm = yeInfo.yhdm;
					yhzh = yeInfo.yhzh;
					zjzh = yeInfo.zjzh;
					mBz = yeInfo.bz;
					
					((V2JyYhyeView) mV2JyView).setBzByFlag(mBz);
					((V2JyYhyeView) mV2JyView).setYhmc(yhJsonArray.optString(0));
					
					if(mYhyeViewListener != null && (!yeInfo.yhmmqk.equals("")))
					{
						mYhyeViewListener.onYhyeViewListener(Integer.parseInt(yeInfo.yhmmqk));
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
		}
		if(szSendMark.equalsIgnoreCase(FLAG_YHCX922))
		{
			// This local zjzh shadows the field, which is why the selected account is written
			// through this.zjzh below.
			String szYhmc = null, zzhbz = null, zjzh = null;
			int nYhxxNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int i = 1; i < nYhxxNum + 1; i++)
			{
				theJIXComm.MoveToLine(i);
				yhmcJsonArray.put(new V2JyYhyeCtroller.YhyeInfo(theJIXComm.GetItemValueFromID(1101),theJIXComm.GetItemValueFromID(1102),
						theJIXComm.GetItemValueFromID(1103),
						theJIXComm.GetItemValueFromID(1123),
						theJIXComm.GetItemValueFromID(132),
						theJIXComm.GetItemValueFromID(246),
						theJIXComm.GetItemValueFromID(121)));
			}
			try
			{
				yhJsonArray = new JSONArray();
				for(int i = 0; i < yhmcJsonArray.length(); i++)
				{
					try
					{
						zzhbz = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(i)).zzhbz;//证券账户标志：0 辅助，1 主账户，
						zjzh = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(i)).zjzh;
						szYhmc = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(i)).yhmc;
						// With zzhbz "1", zjzh "123" and yhmc "N", the label is "(主)123N".
						yhJsonArray.put(getZpBz(zzhbz) + zjzh + szYhmc);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				// On an empty list, get(0) throws JSONException, which is caught, so nothing is
				// selected.
				yhdm = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(0)).yhdm;//银行代码
				yhzh = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(0)).yhzh;//银行账号
				mBz = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(0)).bz;
				this.zjzh = ((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(0)).zjzh;//资金账号
				
				((V2JyYhyeView) mV2JyView).setBzByFlag(mBz);
				((V2JyYhyeView) mV2JyView).setYhmc((String) yhJsonArray.get(0));
				
				if(mYhyeViewListener != null && (!((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(0)).yhmmqk.equals("")))
				{
					mYhyeViewListener.onYhyeViewListener(Integer.parseInt(((V2JyYhyeCtroller.YhyeInfo) yhmcJsonArray.get(0)).yhmmqk));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		if(szSendMark.equals(FLAG_YHYE))
		{
			//当有流水号时，替换
			if (theJIXComm.GetItemValueFromID(1106).length() > 0)
			{
				mLsh = theJIXComm.GetItemValueFromID(1106);
			}
			String czbz = theJIXComm.GetItemValueFromID(113);
			
			try
			{
				// The query is finished when the flag is empty or 0, or when mCfgYhye is 1. A
				// non-numeric flag makes valueOf throw, and the catch below ends polling in the
				// same way.
				if(czbz.equals("") || Integer.valueOf(czbz) == 0 || mCfgYhye == 1)
				{
					//关闭定时器
					if (mTimer != null)
					{
						mTimer.cancel();
						mTimer = null;
					}
					mLock = true;
					
					String retinfo = theJIXComm.GetItemValueFromID(149);
					dissmissDialog();
					if (retinfo != null && retinfo.length() > 0)
					{
						mV2JyView.tdxMessageBox(retinfo);
					}
					mV2JyView.SetViewInfo(szSendMark, theJIXComm);
					return;
				}
			}
			catch (Exception e)
			{

				if (mTimer != null)
				{
					mTimer.cancel();
					mTimer = null;
				}
				mLock = true;

				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
				((V2JyYhyeView) mV2JyView).setLockJy(false);
				return;

			}
			
			// Polling continues only for flag 1 with mCfgYhye set to 0.
			if(Integer.valueOf(theJIXComm.GetItemValueFromID(113)) == 1 && mCfgYhye == 0)
			{
				//需要继续查询时定时重发
				mTask = new TimerTask()
				{
					@Override
					public void run()
					{
						//查询次数减1
						mCount--;
						// With YHYECX_NUM at 5, ticks one to five see mCount at 4, 3, 2, 1 and 0
						// and each re-send the query. The sixth tick sees -1 and reports a timeout
						// about six seconds after the first reply.
						if (mCount < 0)
						{
							if (mTimer != null)
							{
								mTimer.cancel();
								mTimer = null;
							}
							// 通知界面停止刷新 停止等待提示
							Message msg = new Message();
							msg.what = MESSAGEBOX;
							mHandler.sendMessage(msg);
							// 超时后允许重新查询
							mLock = true;
							return;
						}
						// 通知界面继续查询
						Message msg = new Message();
						msg.what = MESSAGE904;
						// This re-reads field 113 from the captured reply, which is 1 on this
						// path, so each re-sent query carries mLsh.
						msg.arg1 = Integer.valueOf(theJIXComm.GetItemValueFromID(113));
						mHandler.sendMessage(msg);
					}
				};
				
				// If a timer is already running, the new task is never scheduled; the running task
				// keeps its own countdown.
				if (mLock)
				{
					// 查询未完成时不能重新查询
					if (mTimer == null)
					{
						mTimer = new Timer();
					}
					//配置文件配置超时次数 YHYECX_NUM
					mCount = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(),"YHYECX_NUM",5);
					// The first tick comes after one second and later ticks every second after
					// that.
					mTimer.schedule(mTask, 1000, 1000);
					mLock = false;
				}
			}
		}
		
	}

	private final static int MESSAGEBOX = 200;
	private final static int MESSAGE904 = 100;
	// 定义handler
	private Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
				case MESSAGEBOX:
					// 关闭等待弹出框
					dissmissDialog();
					mV2JyView.tdxMessageBox("查询超时！");
					((V2JyYhyeView) mV2JyView).setLockJy(false);
					break;
				case MESSAGE904:
					//再次发起余额查询
					ReqJyYhcxView_904(msg.arg1);
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * 余额查询
	 *
	 * @return
	 */
	public int ReqJyYhcxView_904(int nCzbz)
	{
		// View entry 18 goes out as field 132, entry 1 as field 135 and entry 2 as field 1104.
		return ReqJyYhcxView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_YHYE, CreateFixInfoReqParam(), yhdm, yhzh,
				mV2JyView.GetJavaViewInfo(18),
				mV2JyView.GetJavaViewInfo(1),
				mV2JyView.GetJavaViewInfo(2), nCzbz);
	}
	
	private int ReqJyYhcxView(Object objRec,String szSessionName, String strSendMark,
							  tdxV2ReqParam theFixReqParam,String yhdm, String yhzh,String bz, String zjmm, String yhmm,int nCzbz)
	{
		// Returns -1 and sends nothing when no base parameters were created.
		if(theFixReqParam == null)
		{
			return -1;
		}
		else
		{
			// The account comes from the zjzh field set by the current selection, not from a
			// parameter.
			theFixReqParam.SetParam(121, zjzh);
			//银行余额验证资金密码
			theFixReqParam.SetParam(135, zjmm);
			
			theFixReqParam.SetParam(1101, yhdm);
			
			theFixReqParam.SetParam(1104, yhmm);
			
			theFixReqParam.SetParam(1103, yhzh);
			
			theFixReqParam.SetParam(132, bz);
			
			theFixReqParam.SetParam(113, nCzbz);
			//流水号
			if (nCzbz == 1)
			{
				theFixReqParam.SetParam(1106, mLsh);
			}
			
			return tdxJySendJSON.sendReq(objRec, szSessionName,
					904, strSendMark, theFixReqParam);
		}
	}
	
	/**
	 * 设置存管币种
	 *
	 * @param bz
	 */
	private void setZqZYhBz(String bz)
	{
		// An empty code is skipped, codes other than 0, 1 and 2 leave the label unchanged, and a
		// non-numeric code throws NumberFormatException.
		if (bz.length() != 0)
		{
			int mBzLx = Integer.parseInt(bz);
			switch (mBzLx)
			{
				case 0:
					((V2JyYhyeView) mV2JyView).setYhBZ("人民币");
					break;
				case 1:
					((V2JyYhyeView) mV2JyView).setYhBZ("美元");
					break;
				case 2:
					((V2JyYhyeView) mV2JyView).setYhBZ("港币");
					break;

			}
		}

	}
	
	/**
	 * 银行余额查询币种
	 */
	public String getBzUnit(String szBz)
	{
		// The unit starts with a space so it can be appended to an amount; unknown codes give an
		// empty unit.
		String szUnit = "";
		if (szBz.equals("0"))
		{
			szUnit = " 元";
		}
		if (szBz.equals("1"))
		{
			szUnit = " 美元";
		}
		if (szBz.equals("2"))
		{
			szUnit = " 港元";
		}
		return szUnit;
	}
	/**
	 * 判断是否是辅币，如果不是辅币就是主币
	 */
	private String getZpBz(String bz)
	{
		// Only "1" counts as the main account; any other value, including an empty one, is
		// labelled auxiliary.
		return bz.equals("1") ? "(主)" : "(辅)";
	}
	
	//查询银行代码
	public int ReqYhye_922()
	{
		return ReqYhye922View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
				FLAG_YHCX922, CreateFixInfoReqParam());
	}
	
	private int ReqYhye922View(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam)
	{
		// As with ReqJyYhcxView, this returns -1 without sending when no base parameters exist;
		// otherwise it sends request 922 with fixed values, and the FLAG_YHCX922 mark routes the
		// reply.
		if(theFixReqParam == null)
		{
			return -1;
		}
		else
		{
			theFixReqParam.SetParam(125, "");
			theFixReqParam.SetParam(123, "");
			theFixReqParam.SetParam(110, 6);
			theFixReqParam.SetParam(1207, "P");		
			theFixReqParam.SetParam(362, "Mobile.Stock.dyhyw.dyhyhye");
			return tdxJySendJSON.sendReq(objRec, szSessionName,
					922, strSendMark, theFixReqParam);
		}
	}
	//用银行代码去对比,查询列表的信息
	class YhyeInfo
	{
		private String yhdm = "";//银行代码
		private String yhmc = "";//银行名称
		private String yhzh = "";//银行账号
		private String yhmmqk = "";//银行密码情况
		private String bz = "";//币种
		private String zzhbz = "";//证券证券账号标识
		private String zjzh = "";//证券资金账号


		/**
		 * The values are stored as received from the reply and may be empty strings, which the
		 * yhmmqk checks rely on.
		 */
		public YhyeInfo(String yhdm, String yhmc, String yhzh,String yhmmqk  ,String bz, String zzhbz,String zjzh)
		{
			this.yhdm = yhdm;
			this.yhmc = yhmc;
			this.yhzh = yhzh;
			this.yhmmqk = yhmmqk;
			this.bz = bz;
			this.zzhbz = zzhbz;
			this.zjzh = zjzh;
		}
	}
}
