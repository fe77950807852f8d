/*
 * Runs a bank-to-securities transfer screen. A 922 request loads the linked bank records, and
 * OnRecTqlData turns each reply into mYhxxList plus two display arrays kept in the same order. A
 * 1224 reply fills a map from fund account to withdrawable amount. Switching direction, picking
 * entries in the list dialogs and rebuilding the filtered receiving list all move the shared
 * indices mCurZcPos and mCurZrPos, which ReqJyYzzz_900 later reads to build the transfer.
 * Confirming opens a message box, and its button click returns through onNotify before the 900
 * request is sent; the 900 reply clears the view and queries 1224 again.
 */
package com.syvitix.jyViewV2.YzzzNew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.V2JyYhxx;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/*
 * 银证转账控制类
 * */
public class V2JyYzzzChildViewController extends V2JyBaseViewCtroller {

	/**
	 * Dialog ids passed to tdxListViewDialog for the paying-side and receiving-side pickers opened
	 * from onViewClick.
	 */
	public final static int DIALOG_ZCACCOUNT = 1, DIALOG_ZRACCOUNT = 2;
	/**
	 * Send marks come back as szSendMark in OnRecTqlData, which uses them to send each reply to
	 * its 922 or 900 branch.
	 */
	private String FLAG_YHCX922 = "YHCX922", FlAG_YZZZ900 = "YZZZ900";
	private final static String ZQZYHKZZJCX1224 = "zqzyhkzzj1224";
	/**
	 * mZzfxFlag is also sent unchanged as param 1108 in the transfer request; mCurZcPos indexes
	 * the full bank list in both directions.
	 */
	private int mZzfxFlag,mCurZrPos,mCurZcPos;//转证方向 0：银行转证，1：证券转银行
	private ArrayList<V2JyYhxx> mYhxxList = new ArrayList<>();
	/**
	 * Filled only by setZrList, in the same order as the mZrJsonarr it builds at the same time.
	 */
	private ArrayList<V2JyYhxx> mZrYhxxList = new ArrayList<>();
	private JSONArray  mYhmcJsonArr = new JSONArray(), mZjzhJsonArr = new JSONArray();//银行名称列表，证券账号列表
	/**
	 * These are reassigned to point at the bank-name array, the fund-account array or a setZrList
	 * result, never filled directly.
	 */
	private JSONArray mZcJsonarr = new JSONArray(),mZrJsonarr = new JSONArray();//可转出列表，可转入列表
	/**
	 * Cleared and refilled on each 1224 reply; a fund account listed twice keeps the last amount
	 * read.
	 */
	private HashMap<String,String> mKqzjMap = new HashMap<>();//可取资金和资金账号
	/**
	 * Set by setCheckMM; when one is true, onBtnOkClick requires the matching password field
	 * before it asks for confirmation.
	 */
	private boolean mbCheckZjmm,mbCheckYhmm;
	public V2JyYzzzChildViewController(Context context) {
		super(context);
	}

	@Override
	public void onBtnOkClick() {
		// With no bank records no transfer can be built, so the screen is locked and no
		// confirmation box opens.
		if(mYhxxList.size() == 0) {
			mV2JyView.tdxMessageBox("没有查询到银行信息！");
			((V2JyYzzzChildView)mV2JyView).setLockJy(true);
		} else {
			//校验参数
			String  zzje = mV2JyView.GetJavaViewInfo(34);
			// Checks run in order (amount, then fund password if required, then bank password),
			// and only the first failure is toasted.
			if(TextUtils.isEmpty(zzje)) {
				tdxAppFuncs.getInstance().ToastTs("请输入转账金额");
			}else if(mbCheckZjmm && TextUtils.isEmpty(mV2JyView.GetJavaViewInfo(33))){
				tdxAppFuncs.getInstance().ToastTs("请输入资金密码");
			}else if(mbCheckYhmm &&TextUtils.isEmpty(mV2JyView.GetJavaViewInfo(32))){
				tdxAppFuncs.getInstance().ToastTs("请输入银行密码");
			}else {
				String cont;
				// View flag 35 chooses the prompt word: 0 gives 入, any other value gives 出.
				if(((V2JyYzzzChildView)mV2JyView).getFlagInfo(35)==0 )
					cont = "入";
				else
					cont = "出";
				// onNotify matches dialog id 8194 to send the 900 request on confirm; the view
				// stays locked until then, and onNotify unlocks it on cancel.
				mV2JyView.tdxMessageBox(8194,
						"提示",
						"您确定转" + cont + "资金"+ mV2JyView.GetJavaViewInfo(34)+ "元吗？",
						"确定" ,"取消");
				((V2JyYzzzChildView)mV2JyView).setLockJy(true);
			}
		}
	}

	/*
	 * 处理转出方、转入方选择及转账方向切换的点击
	 */
	@Override
	public void onViewClick(View paramView) {
		// Id 18 toggles the direction, 16 opens the receiving picker and 17 opens the paying
		// picker.
		switch (paramView.getId()) {
			case 18:
				onChangzh();
				break;
			case 16:
			{
				
				
				mV2JyView.tdxListViewDialog(DIALOG_ZRACCOUNT, "转入方", mZrJsonarr.toString(), "取消",
							new UIDialogBase.OnTdxListViewListener() {
								@Override
								public void OnListViewClick(int i) {
									// In direction 0 both pickers follow mYhxxList order, so
									// choosing a receiving entry also moves the paying index to i
									// and keeps bank and account paired.
									mCurZrPos = i;
									if (mZzfxFlag == 0)
									{
										setAccount(i);
										mCurZcPos = i;
										((V2JyYzzzChildView) mV2JyView).setZzjeUnit(mYhxxList.get(i).getBz());//设置资金单位
									}
									else{
										((V2JyYzzzChildView) mV2JyView)
												.setMMVisible(mZrYhxxList.get(mCurZrPos).getYzzcmmqk());
										// In direction 1, i indexes the filtered mZrYhxxList,
										// whose password rule sets the password field visibility.
										try {
											((V2JyYzzzChildView) mV2JyView).setZrAccount(mZrJsonarr.getString(i));
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

								}
				});
			}
				break;
			case 17:{
				mV2JyView.tdxListViewDialog(DIALOG_ZCACCOUNT, "转出方", mZcJsonarr.toString(), "取消",
							new UIDialogBase.OnTdxListViewListener() {
								@Override
								public void OnListViewClick(int i) {
									// As in the receiving picker, direction 0 snaps the other
									// index to the same i so both sides stay on one record.
									mCurZcPos = i;
									if (mZzfxFlag == 0) {
										//银行转证
										setAccount(i);
										mCurZrPos = i;
										((V2JyYzzzChildView) mV2JyView)
												.setMMVisible(mYhxxList.get(mCurZcPos).getYzzrmmqk());
									} else {
										//证券转银行需要联动两个列表
										try {
											((V2JyYzzzChildView) mV2JyView).setZcAccount(mZjzhJsonArr.getString(i));// 显示证券资金账户
											//重新设置可取资金
											if (mYhxxList.size() != 0 && mKqzjMap.size() != 0) {
												((V2JyYzzzChildView) mV2JyView).setKqzjTxt(
														mKqzjMap.get(mYhxxList.get(i).getZjzh()),
														mYhxxList.get(i).getBz());
											}
											// Rebuilding the receiving list invalidates the old
											// receiving position, so the first entry is displayed.
											// mCurZrPos is reset so it points at entry 0 again
											// after a new paying account is chosen.
											setZrList(mYhxxList.get(mCurZcPos));
											mCurZrPos = 0;
											((V2JyYzzzChildView) mV2JyView).setZrAccount(mZrJsonarr.getString(0));
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
									((V2JyYzzzChildView) mV2JyView).setZzjeUnit(mYhxxList.get(i).getBz());//设置资金单位
									((V2JyYzzzChildView) mV2JyView).setBzByFlag(mYhxxList.get(i).getBz());//更新币种标志
								}
				});
			}
				break;
			default:
				break;
		}
	}

	/**
	 * 设置转出，转入
	 * 
	 * @param position
	 */
	private void setAccount(int position) {
		// Shows the bank entry as payer and the fund-account entry as receiver at one index, which
		// is the direction-0 layout; both callers run only when mZzfxFlag is 0.
		try {
			((V2JyYzzzChildView) mV2JyView).setZcAccount(mYhmcJsonArr.getString(position));// 显示银行
			((V2JyYzzzChildView) mV2JyView).setZrAccount(mZjzhJsonArr.getString(position));// 显示证券资金账户

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Flips mZzfxFlag between 0 and 1 and resets both indices to 0, because old positions may not
	 * exist in the swapped or filtered lists.
	 */
	private void onChangzh(){
		//切换转银转证
		mCurZrPos = 0;
		mCurZcPos = 0;
		if(mZzfxFlag == 0 )
		{
			mZzfxFlag = 1;
			//转证券转银行显示证券，可到列表，默认显示证券
			mZcJsonarr = mZjzhJsonArr;
			mZrJsonarr = mYhmcJsonArr;
			((V2JyYzzzChildView)mV2JyView).setActionLabel(tdxAppFuncs.getInstance().ConvertJT2FT("证券转银行"));
			// Withdrawable amounts are shown only in this direction, so they are queried again on
			// every switch; the reply updates the label later in OnRecTqlData.
			ReqYecx_1224();//请求可取
			((V2JyYzzzChildView)mV2JyView).setKqzjVisiblity(View.VISIBLE);
			setZrZcText();//设置转出，转入控件

			if(mYhxxList.size() != 0){

				((V2JyYzzzChildView) mV2JyView).setMMVisible(mYhxxList.get(mCurZrPos).getYzzcmmqk());
				// If the map is still empty, the 1224 reply fills the label later.
				if(mKqzjMap.size()!=0) {
					((V2JyYzzzChildView) mV2JyView).setKqzjTxt(mKqzjMap.get(mYhxxList.get(mCurZcPos).getZjzh()), mYhxxList.get(mCurZcPos).getBz());
				}
				// When records exist, this replaces the full receiving list assigned above with
				// the filtered list for the first paying account.
				setZrList(mYhxxList.get(mCurZcPos));
			}
		}else
		{
			//转银行转证券
			mZzfxFlag = 0;
			//转银行转证券，显示银行可到列表，默认显示第一个
			mZrJsonarr = mZjzhJsonArr;
			mZcJsonarr =  mYhmcJsonArr;
			((V2JyYzzzChildView)mV2JyView).setActionLabel(tdxAppFuncs.getInstance().ConvertJT2FT("银行转证券"));
			//银证转证券的时候隐藏可取，证券转银行的时候显示可取
			((V2JyYzzzChildView)mV2JyView).setKqzjVisiblity(View.GONE);

			// In direction 0 the password field visibility follows the paying bank record's
			// yzzrmmqk value.
			if(mYhxxList.size()!=0)
			{
				((V2JyYzzzChildView) mV2JyView).setMMVisible(mYhxxList.get(mCurZcPos).getYzzrmmqk());
			}
			setZrZcText();

		}

		if(mYhxxList.size() != 0){

			((V2JyYzzzChildView) mV2JyView).setZzjeUnit(mYhxxList.get(mCurZcPos).getBz());
		}

	}

	private void setZrZcText(){

		// Either array is empty before the first 922 reply, and returning here avoids out-of-range
		// reads.
		if( mZrJsonarr.length() == 0 || mZcJsonarr.length() == 0)
		{
			return;
		}
		try {
			((V2JyYzzzChildView) mV2JyView).setZcAccount(mZcJsonarr.getString(mCurZcPos));
			((V2JyYzzzChildView) mV2JyView).setZrAccount( mZrJsonarr.getString(mCurZrPos));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A main-account payer (zzhbz "1") gets every record with the same currency. Any other payer
	 * gets same-currency records that are either not auxiliary or auxiliary with the same fund
	 * account. Example: payer auxiliary, currency X, account A; records (main,X), (aux,X,A),
	 * (aux,X,B), (main,Y) keep only the first two.
	 */
	private void setZrList(V2JyYhxx yhxx)
	{
		JSONArray tempJsonArr = new JSONArray();
		// The list is cleared and tempJsonArr starts empty, so mZrYhxxList and mZrJsonarr end up
		// index-aligned.
		mZrYhxxList.clear();

		if(yhxx.getZzhbz().equals("1"))
		{
			//主账户，所有的银行
			for(int i = 0; i < mYhxxList.size(); i++)
			{
				if(mYhxxList.get(i).getBz().equals(yhxx.getBz()))
				{
					mZrYhxxList.add(mYhxxList.get(i));
					try {
						// The text is taken from mYhmcJsonArr at the same i as the record added,
						// so the displayed name matches mZrYhxxList.
						tempJsonArr.put( mYhmcJsonArr.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			mZrJsonarr = tempJsonArr;
		}
		else
		{
			for(int i = 0; i < mYhxxList.size(); i++)
			{
				V2JyYhxx yhxxTemp = mYhxxList.get(i);
				//币种一致，
				//辅助账户，对应关系一致
				//主账户，保留主账户
				if(yhxxTemp.getBz().equals(yhxx.getBz()) &&
						(!yhxxTemp.getZzhbz().equals("0") ||
						(yhxxTemp.getZzhbz().equals("0") && yhxxTemp.getZjzh().equals(yhxx.getZjzh()))))
				{
					mZrYhxxList.add(mYhxxList.get(i));
					try {
						tempJsonArr.put( mYhmcJsonArr.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			mZrJsonarr = tempJsonArr;
		}
	}

	/**
	 * Bit 0 of ntype turns the fund-password check on. The bank-password check is off only when
	 * ntype | 1 equals 1, which holds just for 0 or 1; for example 2, 3 or any negative value
	 * turns it on.
	 */
	public void setCheckMM(int ntype)
	{
		if((ntype & 1) == 0)
			mbCheckZjmm =  false;
		else
			mbCheckZjmm = true;

		if((ntype | 1) == 1)
			mbCheckYhmm =  false;
		else
			mbCheckYhmm = true;
	}

	/*
	 * 处理对话框按钮事件
	 * */
	@Override
	public int onNotify(int paramInt, tdxParam paramTdxParam) {
		switch (paramInt) {
			case HandleMessage.TDXMSG_DIALGO_CLICK:
				if (paramTdxParam != null) {
					// Param 0 carries the dialog id and param 1 the button: 1 is confirm and 2 is
					// cancel.
					int nId = Integer.valueOf(paramTdxParam.getParamByNo(0));
					int nFlag = Integer.valueOf(paramTdxParam.getParamByNo(1));

					if (nFlag == 1) {
						switch (nId) {
							// Confirming dialog 8192 only unlocks; 8194 is the transfer
							// confirmation opened by onBtnOkClick.
							case 8192:
								((V2JyYzzzChildView)mV2JyView).setLockJy(false);
								break;
							case 8194:
								//询问框确定按钮事件
								ReqJyYzzz_900();
								// This loading dialog is dismissed in OnRecTqlData on an error or
								// on the 900 reply.
								showLoadingDialog("转账中...");
								break;
							default:
								break;
						}
					}
					else if(nFlag == 2)//取消
					{
						((V2JyYzzzChildView)mV2JyView).setLockJy(false);
					}
				}
				break;

			default:
				break;
		}
		// Every message, handled or not, is still passed to the base class.
		return super.onNotify(paramInt, paramTdxParam);
	}

	@Override
	public void OnRecTqlData(String SessionName, final String szTqlName, int nErrno, String szResult, String szSendMark,
							 final JIXCommon theJIXCommon) {

		if (nErrno != 0) {
			dissmissDialog();
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXCommon.GetReturnNo();
			// A negative return number is treated as a server error, and its message is shown
			// instead of parsing rows.
			if (nReturnNo < 0) {
				dissmissDialog();
				mV2JyView.tdxMessageBox(theJIXCommon.GetErrmsg());
				return;
			}

			if (szSendMark.equals(FLAG_YHCX922)) {
				int nRetNum = theJIXCommon.GetTotalReturn();
				// Rows are read from the first one, and MoveNext is called once per row for
				// nRetNum rows.
				theJIXCommon.MoveToFirst();
				mYhxxList.clear();
				// New arrays are created instead of clearing the old ones, so mZcJsonarr and
				// mZrJsonarr keep the previous arrays until they are reassigned below.
				mYhmcJsonArr = new JSONArray();
				mZjzhJsonArr = new JSONArray();

				for (int i = 0; i < nRetNum; i++) {
					V2JyYhxx yhxx = new V2JyYhxx();

					String yhmc = theJIXCommon.GetItemValueFromID(1102);//银行名称;
					String yhzh = theJIXCommon.GetItemValueFromID(1103);//银行账号
					String bz = theJIXCommon.GetItemValueFromID(132);//币种
					String yhdm = theJIXCommon.GetItemValueFromID(1101);//银行代码
					String zjzh = theJIXCommon.GetItemValueFromID(121);//资金账号
					String yzzrmmqk = theJIXCommon.GetItemValueFromID(1120);//银行转证券密码情况
					String yzzcmmqk = theJIXCommon.GetItemValueFromID(1121);//证券转银行密码情况

					String zzhbz = theJIXCommon.GetItemValueFromID(246);//主账户标志

					yhxx.setYhxxxx(yhmc);
					yhxx.setYhzh(yhzh);
					yhxx.setBz(bz);
					yhxx.setYhdm(yhdm);
					yhxx.setZjzh(zjzh);
					yhxx.setYzzrmmqk(yzzrmmqk);
					yhxx.setYzzcmmqk(yzzcmmqk);
					yhxx.setZzhbz(zzhbz);

					mYhxxList.add(yhxx);
					// Both display arrays are rebuilt with mYhxxList on every 922 reply, so index i
					// in mYhmcJsonArr, mZjzhJsonArr and mYhxxList refers to the same bank record.
					mYhmcJsonArr.put(yhxx.getYhxxxx() + "("+getZhFlagStr( yhxx.getZzhbz()) + yhxx.getZjzh() + ")");
					mZjzhJsonArr.put(getZhFlagStr( yhxx.getZzhbz())+ yhxx.getZjzh() + "("+yhxx.getYhxxxx() +")");

					theJIXCommon.MoveNext();
				}
				// With zero records getString(0) throws JSONException, which is caught, so the
				// default selection display is skipped.
				try {
					//显示默认银行列表的选项信息
					((V2JyYzzzChildView) mV2JyView).setZcAccount(mYhmcJsonArr.getString(0));// 显示银行
					((V2JyYzzzChildView) mV2JyView).setZrAccount(mZjzhJsonArr.getString(0));// 显示证券资金账户
					((V2JyYzzzChildView) mV2JyView).setMMVisible(mYhxxList.get(0).getYzzrmmqk());//设置出金密码是否可以输入
					((V2JyYzzzChildView) mV2JyView).setZzjeUnit(mYhxxList.get(0).getBz());//设置资金单位
					((V2JyYzzzChildView) mV2JyView).setBzByFlag(mYhxxList.get(0).getBz());//更新币种标志
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The pickers are reset to the bank-to-securities layout, pointing at the arrays
				// just built.
				mZcJsonarr = mYhmcJsonArr;
				mZrJsonarr = mZjzhJsonArr;
				//银行信息获取到后获取可取资金
				if(mYhxxList.size()!=0){
					// 1224 is queried only after at least one record exists, so the withdrawable
					// label has a paying account to show.
					ReqYecx_1224();
				}
			}else if(FlAG_YZZZ900.equals(szSendMark))
			{
				dissmissDialog();
				String strRetInfo = theJIXCommon.GetItemValueFromID(149);
				// An empty field 149 is taken as accepted and the serial number from field 1106 is
				// shown; otherwise the returned text is shown.
				if(strRetInfo.length()==0){
					String strWtbh = theJIXCommon.GetItemValueFromID(1106);//流水号
					mV2JyView.tdxMessageBox("转账请求已提交，请在转账查询中查看查询结果，流水号是:"+strWtbh);
				}
				else {
				    mV2JyView.tdxMessageBox(strRetInfo);
				}
				((V2JyYzzzChildView)mV2JyView).cleanView();//清空视图内容
				// The withdrawable amounts are queried again so the label reflects the completed
				// transfer.
				ReqYecx_1224();
			}else if(ZQZYHKZZJCX1224.equals(szSendMark))
			{
				int nErrNo = theJIXCommon.GetReturnNo();
				int nRetNo = theJIXCommon.GetTotalReturn();//返回记录总数
				// Negative return numbers already returned earlier, so this only excludes positive
				// ones; only exactly 0 refills the map.
				if(nErrNo == 0)
				{
					//记录返回可取信息
					theJIXCommon.MoveToFirst();
					mKqzjMap.clear();
					for(int k=0;k<nRetNo;k++){
						String strZjzh = theJIXCommon.GetItemValueFromID(121);
						theJIXCommon.GetItemValueFromID(132);
						String strKqzj = theJIXCommon.GetItemValueFromID(302);
						theJIXCommon.GetItemValueFromID(1101);
						mKqzjMap.put(strZjzh,strKqzj);
						theJIXCommon.MoveNext();
					}
					//显示当前转出资金账户的可取资金
					if(mKqzjMap.size()!=0&&mYhxxList.size()!=0){
						((V2JyYzzzChildView) mV2JyView).setKqzjTxt(mKqzjMap.get(mYhxxList.get(mCurZcPos).getZjzh()), mYhxxList.get(mCurZcPos).getBz());
					}
				}
			}
		}

	}
    public  int ReqYhxxCx_922()
	{
		// Each call builds a fresh parameter object and tags the reply with FLAG_YHCX922.
		return ReqYhxxCx922View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHCX922, CreateFixInfoReqParam());
	}

	private int ReqYhxxCx922View(final Object objRec, String szSessionName, final String strSendMark, tdxV2ReqParam theFixReqParam)
	{
		// Without a parameter object nothing is sent, and -1 reports it.
		if (theFixReqParam == null)
			return -1;
		theFixReqParam.SetParam(125, "");
		theFixReqParam.SetParam(123, "");
		theFixReqParam.SetParam(110, 6);
		theFixReqParam.SetParam(1207, "P");
		return sendReqJyYhZZq(objRec, szSessionName, 922, strSendMark, theFixReqParam);
	}

	/**
	 * Packs session, function id, mark and params into one JSON object for the overload; a
	 * JSONException while packing returns -1.
	 */
	private int sendReqJyYhZZq(final Object objRec, String szSessionName, int nFuncid, String szSendMark, tdxV2ReqParam reqParam) {

		int nErr = -1;
		try {
			tdxJSONObject theJson = new tdxJSONObject();

			theJson.put("sessionname", szSessionName);
			theJson.put("funcid", nFuncid);
			theJson.put("flagmark", szSendMark);
			theJson.put("sendparam", reqParam.GetParamObj());

			nErr = sendReqJyYhZZq(objRec, theJson);

			return nErr;

		} catch (JSONException e) {
			e.printStackTrace();

			return nErr;
		}
	}

    /**
     * Copies each sendparam entry into a native JIXCommon buffer. Every key must parse as an
     * integer field id, and any failing entry returns -1 before anything is sent.
     */
    private int sendReqJyYhZZq(Object objRec, tdxJSONObject theJson)
	{
		String szSessionName = theJson.getString("sessionname");
		int nFuncid = theJson.getInt("funcid");
		String szSendMak = theJson.getString("flagmark");
		JSONObject theSendJson = theJson.getJSONObject("sendparam");

		if (theSendJson == null)
			return -1;

		JIXCommon theJIXCommon = new JIXCommon();

		tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
		// The session's cache must be attached before the write structure is created for nFuncid.
		theJIXCommon.SetCache(nPtr);

		if (!theJIXCommon.CreateStructToNodeWrite(nFuncid))
			return -1;

		theJIXCommon.InitBuffer();
		Iterator<?> it = theSendJson.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			try {
				String value = theSendJson.getString(key);
				int nKey = Integer.parseInt(key);
				theJIXCommon.SetItemValue(nKey, value);
			} catch (JSONException e) {
				e.printStackTrace();
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		theJIXCommon.AddEOL();
		// The buffer is ended as a line and a record before it is handed to the session.
		theJIXCommon.SetEOR();

		// The function id becomes the service-name suffix, and the mark is sent with objRec;
		// OnRecTqlData compares that same mark.
		int nErr = theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex." + nFuncid, theJIXCommon.GetIXCommonPtr(),
				szSendMak, objRec);

		return nErr;
	}
    
    /*
     * 查询资金划款可取资金
     * funcid: 1224
     * */
    
    public  int ReqYecx_1224()
	{
		// Unlike 922 and 900, this query is sent through tdxJySendJSON.sendReq rather than the
		// local sender.
		return ReqYecx_1224View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), ZQZYHKZZJCX1224, CreateFixInfoReqParam());
	}

	//查询资金划款可取资金
	private int ReqYecx_1224View(final Object objRec, String szSessionName, final String strSendMark, tdxV2ReqParam theFixReqParam)
	{
		if (theFixReqParam == null)
			return -1;

		theFixReqParam.SetParam(110, 5);
		return tdxJySendJSON.sendReq(objRec, szSessionName, 1224, strSendMark, theFixReqParam);
	}
    
    /*
     * 银证转账请求
     * funcid: 900
     * */
    public int ReqJyYzzz_900()
    {
    	tdxV2ReqParam theFixReqParam = CreateFixInfoReqParam();
		if (theFixReqParam == null)
			return -1;
			
		// mCurZcPos indexes mYhxxList in both directions, but in the securities-to-bank direction
		// mCurZrPos indexes mZrYhxxList, the filtered list built by setZrList. The receiving bank
		// fields and currency sent here come from mZrYhxxList at mCurZrPos, so each list is read
		// with the index it belongs to.
		if (mZzfxFlag == 0)//银转
		{	
			// In direction 0 the fund account, bank code, bank account and currency all come from
			// one mYhxxList entry.
			theFixReqParam.SetParam(121, mYhxxList.get(mCurZcPos).getZjzh());
			theFixReqParam.SetParam(1101, mYhxxList.get(mCurZcPos).getYhdm());
			theFixReqParam.SetParam(1103, mYhxxList.get(mCurZcPos).getYhzh());
			theFixReqParam.SetParam(132, mYhxxList.get(mCurZcPos).getBz());
		}
		else//证转银
		{
			theFixReqParam.SetParam(121, mYhxxList.get(mCurZcPos).getZjzh());
			theFixReqParam.SetParam(1101, mZrYhxxList.get(mCurZrPos).getYhdm());
			theFixReqParam.SetParam(1103, mZrYhxxList.get(mCurZrPos).getYhzh());
			theFixReqParam.SetParam(132, mZrYhxxList.get(mCurZrPos).getBz());
		}
		
		theFixReqParam.SetParam(1108, mZzfxFlag);
		// The password fields are sent as entered, and they may be empty when setCheckMM turned
		// their check off.
		theFixReqParam.SetParam(135, mV2JyView.GetJavaViewInfo(33));
		theFixReqParam.SetParam(1104, mV2JyView.GetJavaViewInfo(32));
		theFixReqParam.SetParam(1107, mV2JyView.GetJavaViewInfo(34));
		
		return sendReqJyYhZZq(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), 900, FlAG_YZZZ900, theFixReqParam);
    }

    private String getZhFlagStr(String strFlag)
	{
		// Only "0" gives 辅; any other flag, such as "1", gives 主, which then prefixes the fund
		// account in both display arrays.
		if (strFlag.equals("0"))
		{
			return "辅";
		}
		else
			return "主";
	}

}
