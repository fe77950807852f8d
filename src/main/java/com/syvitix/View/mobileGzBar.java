/*
 * Shows a bordered bar of text hints for one security. It requests a comma-separated tip line for
 * mszCode and mSetcode, parses it into mCurMemGzInfo and mDsMoreData, and paints labelled rows of
 * type, price range, limit and status on a custom text view. Replies arrive through OnHqRec, which
 * parses the tip and, when an underlying code is present but its name is unknown, asks for that
 * underlying's quote info so ProcessHqInfo can fill mUnderlayInfo. Pushed quote messages enter
 * through ProcessPzxxInfo, which fills mHqCurrData and mEXHqCurrData and retries the tip request a
 * few times while nothing has been parsed. Drawing needs InitView to have built the layout, and
 * GetDSSBHintStr rebuilds every hint string from this shared state on each draw.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives replies through the OnHqRec callback, because the instance itself is passed as the
 * receiver in each SendHqReq call.
 */
public class mobileGzBar extends tdxTxInterface {

	protected Context mContext = null;
	protected tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;
	protected int mSetcode = -1;
	protected String mszCode = "";
	/**
	 * Set on the first SetStkInfo call and never cleared, so only the first code and setcode given
	 * are ever stored and requested.
	 */
	protected boolean mbHadReqTip =false;

	private RelativeLayout mLayout;
	private tdxZdyTextView mBarTxtView;
	private String mszColorDomain = "HQGGGZBAR";
	private int mBackColor;
	private int mLineColor;
	private int mTxtColor;
	private int mTabColor;
	/**
	 * 1 draws a single row with type and status. 4 draws type, range, limit and status, each in a
	 * quarter of the view height. DrawBarTxt chooses the value.
	 */
	private int mDrawRowNum  = 1;

	private static final int XS2 =2;
	private static final float COMPPREC = ((float)0.000001);  //浮点数比较精度
	/**
	 * Limit prices at or below this count as absent, so a zero limit-down price shows as a blank
	 * in the price range.
	 */
	private static final float ZERO_COMPPREC  = ((float)0.00009);

	private PCURRDATA mHqCurrData = null;	 // 当前行情数据
	private PEXCURRDATA mEXHqCurrData = null; // 扩展行情数据

	/**
	 * Side output of GetDSSBHintStr: every call clears it and only the IsMarket 2 path fills it,
	 * so it must be read right after that call.
	 */
	private String mStrPriceDest = "";

	/**
	 * Holds the underlying security. ProcessHqInfo fills its Name, and Get_MemStkInfo reuses the
	 * object when code and setcode match.
	 */
	private MemStkInfo mUnderlayInfo;
	/**
	 * Get_DSMoreData replaces this with a fresh object each time a tip line is parsed, so fields
	 * from an earlier tip never carry over.
	 */
	private DsMoreData mDsMoreData;
	/**
	 * Null until a non-empty tip line is parsed; both drawing and the retry in ProcessPzxxInfo
	 * depend on it.
	 */
	private MemStkInfo mCurMemGzInfo;
	
	/**
	 * Counts pushed quote messages for the lifetime of the object; it is never reset.
	 */
	private int mProcessPzxxInfoCount  = 0;

	/**
	 * Colours are read only here, so the layout and all drawing use the values current at
	 * construction.
	 */
	public mobileGzBar(Context context) {
		mContext = context;
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		mUnderlayInfo = new MemStkInfo();
		mDsMoreData = new DsMoreData();

		mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "BackColor");
		mLineColor = tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "LineColor");
		mTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "TxtColor");
		mTabColor = tdxColorSetV2.getInstance().GetTdxColorSet(mszColorDomain, "TabColor");

	}

	/**
	 * Must run before GetShowView, SetId or any drawing; until then mLayout and mBarTxtView are
	 * null, GetShowView returns null and the other calls do nothing.
	 */
	public void InitView() {

		mLayout = new RelativeLayout(mContext);
		mLayout.setBackgroundColor(mBackColor);

		mBarTxtView = new tdxZdyTextView(mContext);
		RelativeLayout.LayoutParams LP_ContTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT);

		mBarTxtView.setId(View.generateViewId());
		mBarTxtView.setTextColor(mTabColor);
		mBarTxtView.setText(" 类型:");
		mBarTxtView.setTextAlign(257);
		mBarTxtView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(36.0f));
		mLayout.addView(mBarTxtView, LP_ContTxt);

		mLayout.setVisibility(View.VISIBLE);

		// The empty listener makes the layout clickable, so taps on the bar are consumed by it.
		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	public void SetId(int nId) {
		if (mLayout != null)
			mLayout.setId(nId);
	}

	public View GetShowView() {
		return mLayout;
	}

	/**
	 * Only the first call stores the code and sends the request; later calls return without
	 * effect.
	 */
	public void SetStkInfo(int nSetcode, String szCode,boolean bForce) {

		if(!mbHadReqTip){
			mbHadReqTip=true;
			mSetcode=nSetcode;
			mszCode=szCode;
			ReqData();
		}

	}

	/**
	 * Posts the tip request to the app handler 10 ms later, reading mszCode and mSetcode when it
	 * runs. Nothing is sent when the code is empty or no session protocol exists.
	 */
	private void ReqData() {
		// 延迟10ms再发请求
		tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
			public void run() {
				if (!TextUtils.isEmpty(mszCode)) {
					try {
						JSONObject theJson = new JSONObject();
						theJson.put("code", mszCode);
						theJson.put("setcode", mSetcode);
						theJson.put("nType", 1);
						if (null != mTdxSessionMgrProtocol) {
							mTdxSessionMgrProtocol.SendHqReq(
									"HQREQ_GGTIPINFO", theJson.toString(), mobileGzBar.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 10);
	}

	/**
	 * Asks for basic quote info on one security. OnHqRec passes 0 for both flags, and
	 * ProcessHqInfo parses the reply as a JSON array.
	 */
	public void ReqHqInfo(String szCode, int nSetcode,int hashqinfo, int hasextinfo)
	{
		if (!TextUtils.isEmpty(szCode))
		{
			JSONObject theJson = new JSONObject();
			try
			{
				theJson.put("setcode",nSetcode);
				theJson.put("code",szCode);
				theJson.put("has_hqinfo", hashqinfo);
				theJson.put("has_extinfo", hasextinfo);
				theJson.put("has_bspnum", 0);
				theJson.put("tdx_attach", "");
				if (mTdxSessionMgrProtocol != null)
				{
					mTdxSessionMgrProtocol.SendHqReq("HQREQ_MPHQINFONREQ", theJson.toString(), mobileGzBar.this);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}


	/**
	 * Dispatches by request name; replies with a non-zero error flag are ignored.
	 */
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult,
			String szSendMark,Object objRec) {
		if(szFuncName.equals("HQREQ_GGTIPINFO")){
			if(nErrFlag==0){
				try {
					JSONObject theJson = new JSONObject(szJsonResult);
					String strContLine = theJson.optString("txt");
					// ProcessShowTxt must run first: it rebuilds mDsMoreData, and its underlycode
					// decides whether the follow-up request below is sent.
					ProcessShowTxt(strContLine);
					
					//请求正股信息
					if(mDsMoreData!=null&&!TextUtils.isEmpty(mDsMoreData.underlycode)){
						// Skipped once the underlying name is known, so later tips for that
						// underlying send no repeat request.
						if(mUnderlayInfo!=null&&TextUtils.isEmpty(mUnderlayInfo.Name)){
							//请求标的股票名称
							tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
								public void run() {
									ReqHqInfo(mDsMoreData.underlycode, mDsMoreData.underlysetcode, 0, 0);
								}
							}, 10);
						}
					}

					
	        	} catch (JSONException e) {
	        		e.printStackTrace();
	        	}
			}
		}else if(TextUtils.equals(szFuncName,"HQREQ_MPHQINFONREQ")){
			if (nErrFlag == 0) {
				ProcessHqInfo(szJsonResult);
        	}
		}
	}

	/**
	 * Expects an array that starts with setcode, code and name. The name is stored only when both
	 * code and setcode match the parsed underlying; the redraw then picks it up through
	 * Get_MemStkInfo.
	 */
	private void ProcessHqInfo(String szJsonResult) {
		if (!TextUtils.isEmpty(szJsonResult)) {
			try {
				JSONArray jsArr = new JSONArray(szJsonResult);
				
				int nSetcode = jsArr.optInt(0,0);
				String szCode = jsArr.optString(1);
				String szName = jsArr.optString(2);

				if (mDsMoreData != null&& TextUtils.equals(mDsMoreData.underlycode, szCode)
							&&mDsMoreData.underlysetcode == nSetcode) {
					// 标的证券
					if (mUnderlayInfo != null) {
						mUnderlayInfo.setcode = nSetcode;
						mUnderlayInfo.Code = szCode;
						mUnderlayInfo.Name = szName;
					}
				}
				
				if(mBarTxtView!=null){
					mBarTxtView.invalidate();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 获取轮询推送消息的jsobj
	private JSONObject ProcessMsg(Message msg) {
		// 获取轮训推送的消息
		if (msg == null || null == msg.obj || !(msg.obj instanceof JSONObject))
			return null;
		return (JSONObject) msg.obj;
	}
	
	/**
	 * Handles one pushed quote message. The 1st call never retries, calls 2 to 9 resend the tip
	 * request while mCurMemGzInfo is still null, and from the 10th call on no retry is made.
	 */
	public void ProcessPzxxInfo(Message msg) {
		mProcessPzxxInfoCount++;
		
		if(1<mProcessPzxxInfoCount&&mProcessPzxxInfoCount<10){
			if(mCurMemGzInfo==null){
				ReqData();
			}
		}
		
		JSONObject jsObj = ProcessMsg(msg);
		if(jsObj!=null){

			int nSetCode = jsObj.optInt("Setcode",0);
			String szCode = jsObj.optString("Code", "");

			// Messages for other securities are dropped. A match replaces both quote objects
			// whole, so missing keys become zero instead of keeping old values.
			if (TextUtils.equals(mszCode, szCode)&&mSetcode==nSetCode)
			{	
	
				mHqCurrData = new PCURRDATA();
				mEXHqCurrData = new PEXCURRDATA();

				mHqCurrData.Now =(float)jsObj.optDouble("Now", 0.0);
				mHqCurrData.Close =(float)jsObj.optDouble("Close", 0.0);
				mHqCurrData.Max =(float)jsObj.optDouble("Max", 0.0);
				mHqCurrData.Min =(float)jsObj.optDouble("Min", 0.0);

				mEXHqCurrData.TPFlag = GetTPFlagBySpecstatus(nSetCode,jsObj.optInt("Specstatus", 0));
				mEXHqCurrData.JySubMarket = GetJySubMarketBySpecType(nSetCode,jsObj.optInt("SpecType", 0));
				mEXHqCurrData.DTPrice = (float)jsObj.optDouble("Dtjg", 0.0);
				mEXHqCurrData.ZTPrice = (float)jsObj.optDouble("Ztjg", 0.0);

				
				// A redraw only helps once a tip is parsed, because OnDrawTxt returns early while
				// mCurMemGzInfo is null.
				if(mBarTxtView!=null){
					if(mCurMemGzInfo!=null){
						mBarTxtView.invalidate();
					}
				}

			}
		}
	}
	
	/**
	 * Maps SpecType to the sub-market number that GetDSSBHintStr compares, and only for setcode
	 * 44. 3, 4 or 6 give 1; 1, 2 or 5 give 2; 12 gives 3; any other value, or any other setcode,
	 * gives 0.
	 */
	private int GetJySubMarketBySpecType(int nSetCode, int SpecType) {
		int nSubMarket = 0;
		if (nSetCode == 44) {
			if (SpecType == 3 || SpecType == 4 || SpecType == 6) {
				nSubMarket = 1;
			} else if (SpecType == 1 || SpecType == 2
					|| SpecType == 5) {
				nSubMarket = 2;
			} else if (SpecType == 12) {
				nSubMarket = 3;
			}
		}

		return nSubMarket;
	}

	/**
	 * Returns 'T' for status 7, 'H' for status 8 and the zero character otherwise; the zero
	 * character matches neither halt check in GetDSSBHintStr.
	 */
	private char GetTPFlagBySpecstatus(int nSetCode, int Specstatus) {
		// 7：停牌， 8：复牌
		int nFlag = 0;
		if (nSetCode == 44) {
			if (Specstatus == 7) {
				nFlag = 'T';
			} else if (Specstatus == 8) {// 复牌
				nFlag = 'H';
			}
		}

		return (char) nFlag;
	}

	/**
	 * An empty tip hides the bar entirely; otherwise a new MemStkInfo is parsed and drawing is set
	 * up.
	 */
	private void ProcessShowTxt(String strContLine) {
		if (TextUtils.isEmpty(strContLine)) {
			if (mLayout != null) {
				mLayout.setVisibility(View.GONE);
			}
		} else {
			mCurMemGzInfo = new MemStkInfo();
			ProcessNeeqInfo(strContLine, mCurMemGzInfo);
			DrawBarTxt();
		}
	}

	/**
	 * Chooses the row count from the limit text. A code starting with 889 and a volunit of 100
	 * gives a non-empty limit and four rows; any other code gives an empty limit and one row.
	 */
	private void DrawBarTxt() {
		if(mBarTxtView!=null){
			String strLimit = GetDSSBHintStr(2, mCurMemGzInfo, "", mHqCurrData, mEXHqCurrData,mDsMoreData);
			strLimit = AllTrimEx(strLimit);

			mDrawRowNum = 1;
			if(!TextUtils.isEmpty(strLimit)){
				mDrawRowNum = 4;
			}

			mBarTxtView.setText("");
			// Hands drawing to OnDrawTxt, which rebuilds the hint strings on every draw so that
			// later quote pushes show up.
			mBarTxtView.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() {
				@Override
				public void OnDraw(Canvas canvas){
					OnDrawTxt(canvas,mBarTxtView);
				}
			});

			SetLayoutHeight();
			mBarTxtView.invalidate();
		}
	}

	/**
	 * Only the four-row case resizes the layout; in one-row mode the height set by the parent is
	 * kept. The resize needs layout params, which exist only once the view is added to a parent.
	 */
	private void SetLayoutHeight() {
		if(mLayout!=null){
			if(mDrawRowNum==4&&mLayout.getLayoutParams()!=null){
				mLayout.getLayoutParams().height = tdxAppFuncs.getInstance().GetValueByVRate(((float)115));
				mLayout.requestLayout();
			}
			
			mLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns without drawing until a tip is parsed and a matching quote message has filled both
	 * quote objects.
	 */
	private void OnDrawTxt(Canvas canvas,tdxZdyTextView zdyText) {
		if(canvas == null || zdyText == null){
			return;
		}
		
		if(mCurMemGzInfo==null||mHqCurrData==null||mEXHqCurrData==null){
			return;
		}

		// The limit call must come first. It fills mStrPriceDest, which the next line copies
		// before the type and status calls clear it again.
		String strLimit = GetDSSBHintStr(2, mCurMemGzInfo, "", mHqCurrData, mEXHqCurrData,mDsMoreData);
		String strPriceDest = AllTrimEx(mStrPriceDest);
		String strType = GetDSSBHintStr(1, mCurMemGzInfo, "", mHqCurrData, mEXHqCurrData,mDsMoreData);
		String strStatus = GetDSSBHintStr(0, mCurMemGzInfo, "", mHqCurrData, mEXHqCurrData,mDsMoreData);

		strLimit = AllTrimEx(strLimit);
		strType = AllTrimEx(strType);
		strStatus = AllTrimEx(strStatus);

		//去掉内容
		zdyText.setText("");

		int nWidth, nHeight;
		nHeight = zdyText.getHeight();
		nWidth = zdyText.getWidth();
		
		// Padding unit, scaled by the app's vertical rate; label-to-value gaps and left margins
		// are multiples of it.
		int nOff = tdxAppFuncs.getInstance().GetValueByVRate(((float)4));
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(mTxtColor);
		paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(((float)30)));

		if (mDrawRowNum == 4) {
			// Each of the four rows takes a quarter of the height, and the baseline centres text
			// in the row. With a row height of 100 and font metrics top -28 and bottom 8, the
			// baseline is (100 - 8 + 28) / 2 = 60, and each following row adds 100.
			int nHeightRow1 = (int) (nHeight * ((float) 0.25));
			Rect rcTemp = new Rect(0, 0, nWidth, nHeightRow1);
			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

			int nTxtSizeOff = nOff*2;
			paint.setColor(mTabColor);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("类型:", nTxtSizeOff, baseline, paint);
			// The value starts after the label's measured width plus one padding unit, so labels
			// do not overlap values at any font size.
			nTxtSizeOff += (int) paint.measureText("类型:");
			nTxtSizeOff += nOff;
			
			paint.setColor(mTxtColor);
			canvas.drawText(strType, nTxtSizeOff, baseline, paint);

			nTxtSizeOff = nOff*2;
			baseline +=nHeightRow1;
			paint.setColor(mTabColor);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("区间:", nTxtSizeOff, baseline, paint);
			nTxtSizeOff += (int) paint.measureText("区间:");
			nTxtSizeOff += nOff;
			
			paint.setColor(mTxtColor);
			canvas.drawText(strPriceDest, nTxtSizeOff, baseline, paint);

			nTxtSizeOff = nOff*2;
			baseline +=nHeightRow1;
			paint.setColor(mTabColor);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("限制:", nTxtSizeOff, baseline,paint);
			nTxtSizeOff += (int) paint.measureText("限制:");
			nTxtSizeOff += nOff;
			
			paint.setColor(mTxtColor);
			canvas.drawText(strLimit, nTxtSizeOff, baseline, paint);

			nTxtSizeOff = nOff*2;
			baseline +=nHeightRow1;
			paint.setColor(mTabColor);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("状态:", nTxtSizeOff, baseline, paint);
			nTxtSizeOff += (int) paint.measureText("状态:");
			nTxtSizeOff += nOff;
			
			paint.setColor(mTxtColor);
			canvas.drawText(strStatus, nTxtSizeOff, baseline,paint);

		} else {
			int nHeightRow1 = nHeight;
			Rect rcTemp = new Rect(0, 0, nWidth, nHeightRow1);
			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

			int nTxtSizeOff = nOff;
			paint.setColor(mTabColor);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("类型:", nTxtSizeOff, baseline, paint);
			nTxtSizeOff += (int) paint.measureText("类型:");
			nTxtSizeOff += nOff/2;
			
			paint.setColor(mTxtColor);
			canvas.drawText(strType, nTxtSizeOff, baseline, paint);

			// Status is placed after the measured type value plus two padding units, so a long
			// type pushes the status further right.
			nTxtSizeOff += (int) paint.measureText(strType);
			nTxtSizeOff += nOff*2;
			paint.setColor(mTabColor);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("状态:", nTxtSizeOff, baseline, paint);
			nTxtSizeOff += (int) paint.measureText("状态:");
			nTxtSizeOff += nOff/2;
			
			paint.setColor(mTxtColor);
			canvas.drawText(strStatus, nTxtSizeOff, baseline, paint);

		}

		//外框向内缩进
		nOff = tdxAppFuncs.getInstance().GetValueByVRate(((float)2.25));
		
		paint.setColor(mLineColor);
		paint.setStrokeWidth((float)1.65);
		paint.setStyle(Paint.Style.STROKE);

		// The frame is inset on the left, right and bottom by a smaller unit, but its top edge is
		// drawn at 0.
		canvas.drawRect(0+nOff, 0, nWidth-nOff, nHeight-nOff, paint);

	}

	/**
	 * Builds one hint chosen by IsMarket: 2 gives the limit text and the price range in
	 * mStrPriceDest, 1 gives the type text, and any other value gives the status text. Branches
	 * test the code prefix and single SBFlag characters; unset flag positions hold the zero
	 * character and match no case. Returns "" when either info object is null.
	 */
	private String GetDSSBHintStr(int IsMarket,MemStkInfo pInfo,String strIn, PCURRDATA pCurrData, PEXCURRDATA pExCurrData,DsMoreData pDSMore) {
		String strDest = "";
		mStrPriceDest = "";
		
		if(pInfo==null||pDSMore==null){
			return strDest;
		}
		
		if(IsMarket == 2){
			if (strncmp(pInfo.Code, "889", 3) ==0) { // 份额申赎
				// Limit text exists only for codes starting with 889 that have a positive volume
				// unit or maximum. For example, volunit 100 and vol_max 5000 give "数量(股):
				// 100-5000".
				if (pDSMore.volunit > 0 || pDSMore.vol_max > 0) {
					String tmpMoreStr = String.format("数量(股): %d-%d", pDSMore.volunit, pDSMore.vol_max);
					strDest += tmpMoreStr;

					if(pExCurrData!=null){
						// A limit-down price at or below ZERO_COMPPREC shows as a blank. A
						// limit-up price that is absent, or is 99999 or more, shows as ∞. For
						// example, prices of 0 and 100000 give a blank and ∞.
						tmpMoreStr = String.format("价格(元): %s - %s",(pExCurrData.DTPrice > ZERO_COMPPREC ? FloatToStr(pExCurrData.DTPrice, XS2) : " "),
							(pExCurrData.ZTPrice > ZERO_COMPPREC&&pExCurrData.ZTPrice<99999.0f ? FloatToStr(pExCurrData.ZTPrice, XS2) : "∞"));
						mStrPriceDest += tmpMoreStr;
					}
				}
			}

		}else if (IsMarket == 1) {
			if (strncmp(pInfo.Code, "840", 3) ==0   || strncmp(pInfo.Code, "841", 3)==0  || strncmp(pInfo.Code, "889", 3) ==0) {
				// Nothing is written when the tip had no underlying code, because Get_MemStkInfo
				// returns null for an empty code.
				MemStkInfo pTmpInfo = Get_MemStkInfo(pDSMore.underlycode, pDSMore.underlysetcode);
				if (pTmpInfo != null) {
					if (strncmp(pInfo.Code, "889",3) == 0) {// 份额申赎
						String tmpMoreStr = "";
						if (pDSMore.SBFlag[0] == 'I') {
							tmpMoreStr = "询价";
						} else if (pDSMore.SBFlag[0] == 'F') {
							tmpMoreStr = "申购";
						}

						strDest = String.format(" %s标的: %s %8s", tmpMoreStr, pTmpInfo.Code, pTmpInfo.Name);
					} else {
						// 要约收购/回购
						String tmpMoreStr = "要约回购标的";
						if (strncmp(pInfo.Code, "840", 3)==0) {
							tmpMoreStr = "要约收购标的";
						}

						strDest = String.format(" %s:%8s", tmpMoreStr, pTmpInfo.Name);
					}
				}

			} else if (strncmp(pInfo.Code, "820", 3) ==0  ){
				// 820开头的代码不显示交易层及交易方式
			}else{
				// SBFlag[2] chooses the trading method. The layer comes from JySubMarket when a
				// quote gave 1 or 2; otherwise SBFlag[4] decides, where '1' picks 创新层 and anything
				// else picks 基础层.
				if (pDSMore.SBFlag[2] == 'T') {
					
					if (pExCurrData != null&& pExCurrData.JySubMarket == 2) {
						strDest += " 创新层-协议转让";
					} else if (pExCurrData != null&& pExCurrData.JySubMarket == 1) {
						strDest += " 基础层-协议转让";
					} else {
						if (pDSMore.SBFlag[4] == '1') {
							strDest += " 创新层-协议转让";
						} else {
							strDest += " 基础层-协议转让";
						}
					}
				} else if (pDSMore.SBFlag[2] == 'M') {
					if (pExCurrData != null&& pExCurrData.JySubMarket == 2) {
						strDest += " 创新层-做市交易";
					} else if (pExCurrData != null&& pExCurrData.JySubMarket == 1) {
						strDest += " 基础层-做市交易";
					} else {
						if (pDSMore.SBFlag[4] == '1') {
							strDest += " 创新层-做市交易";
						} else {
							strDest += " 基础层-做市交易";
						}
					}
					
					// The market-maker count is appended only when it is positive.
					if(pDSMore.MarketMakerNum > 0){
						strDest += " 市商数";
						strDest += IntToStr(pDSMore.MarketMakerNum,0);
					}
					
				} else if (pDSMore.SBFlag[2] == 'B' || pDSMore.SBFlag[2] == 'C') {

					// Example: SBFlag[1] 'T', SBFlag[2] 'C' and SBFlag[4] '1', with no quote, give
					// " 创新层- 集合竞价". Without 'T' at SBFlag[1] no layer and no dash are written, and
					// only the auction text remains.
					if (pDSMore.SBFlag[1] == 'T') {
						// 股票交易层
						if ((pExCurrData != null&& pExCurrData.JySubMarket == 3)||(pDSMore.SBFlag[4] == '2')) {
							strDest += " 精选层";
						} else if ((pExCurrData != null&& pExCurrData.JySubMarket == 2)||(pDSMore.SBFlag[4] == '1')) {
							strDest += " 创新层";
						}else if ((pExCurrData != null&& pExCurrData.JySubMarket == 1)||((pDSMore.SBFlag[4] != '1')&&(pDSMore.SBFlag[4] != '2'))) {
							strDest += " 基础层";
						}
					}
					if(strDest.length()>0){
						strDest += "-";
					}
					//获取竞价方式
					if (pDSMore.SBFlag[2] == 'C') {
						strDest += " 集合竞价";
					} else {
						strDest += " 连续竞价";
					}
				}

			}

			// The holder-limit note is appended only while the text is under 20 chars; strlen
			// treats empty text as 0, so empty text qualifies.
			if (strlen(strDest) < 20) {
				if (pDSMore.SBFlag[1] == 'P') {
					strDest += " 持股200人限制";
				}
			}
			
			if (pDSMore.SBFlag[6] == 'T') {
				strDest += " 回售期";
			}
			if (pDSMore.SBFlag[7] == 'T') {
				strDest += " 可转股";
			}
		}else if (strncmp(pInfo.Code, "840", 3) ==0  || strncmp(pInfo.Code, "841", 3)==0) {
			String tmpMoreStr = "";
			// Status for codes starting with 840 or 841: a halt (TPFlag 'T' or 'H') takes priority
			// over the deadline flag. A start-end date range follows when both dates are positive.
			if (pExCurrData != null&& (pExCurrData.TPFlag=='T'||pExCurrData.TPFlag=='H')) {// 交易状态是否停牌
				tmpMoreStr += " 停牌";
			} else if (pDSMore.SBFlag[8] == 'T') {
				tmpMoreStr += "截止期 ";
			}
			strDest += tmpMoreStr;
			if (pInfo.J_start > 0 && pDSMore.lastjydate > 0) {
				tmpMoreStr = String.format("%d-%d", pInfo.J_start, pDSMore.lastjydate);
				strDest += tmpMoreStr;
			}

		} else if (strncmp(pInfo.Code, "889", 3) ==0  ){

			// Gives no text unless J_start is positive. Then SBFlag[0] 'I' shows issuedate to
			// lastjydate, and any other flag shows J_start alone.
			if (pInfo.J_start > 0) {
				String tmpMoreStr;
				if (pDSMore.SBFlag[0] == 'I') {
					tmpMoreStr = String.format("起止日: %d-%d", pDSMore.issuedate, pDSMore.lastjydate);
				} else {
					tmpMoreStr = String.format("申购日期: %d", pInfo.J_start);
				}
				strDest += tmpMoreStr;
			}
			
		}else {
			String tmpMoreStr = "";
			String strDest2 = "";
			
			// Default status: a base word chosen by SBFlag[1], then extra notes gathered in
			// strDest2 from SBFlag[0], SBFlag[3] and the halt flag.
			if (pDSMore.SBFlag[1] == 'T') {
				if (pDSMore.SBFlag[8] == 'T') {
					strDest += "处于要约期";
				} else if (strncmp(pDSMore.underlycode,"889", 3) ==0 ){
					tmpMoreStr = String.format("发行:%s", pDSMore.underlycode);
					strDest += tmpMoreStr;
				} else {
					strDest += "挂牌";
				}
			} else if (pDSMore.SBFlag[1] == 'B') {// 期权判断：SBFlag[1] == 'O'
				strDest += "两网及退市";
			} else if (pDSMore.SBFlag[1] == 'O') {
				strDest += "期权";
			}

			if (pDSMore.SBFlag[0] == 'Y')
				strDest2 += " 首日";
			if (pDSMore.SBFlag[0] == 'D')
				strDest2 += " 新增";
			if (pDSMore.SBFlag[3] == 'E') // 是否除权
				strDest2 += " 除权";
			if (pDSMore.SBFlag[3] == 'D') // 是否除息
				strDest2 += " 除息";
			if (pDSMore.SBFlag[3] == 'A')
				strDest2 += " 除权息";

			//需要获取实时行情(直接发行的期权，没有有效行情)，否则是判断不了的
			if (pExCurrData != null&& pExCurrData.TPFlag=='T'){
				strDest2 += " 停牌不可申报";
			}else if (pExCurrData != null&& pExCurrData.TPFlag=='H'){
				strDest2 += " 停牌可申报";
			}else{
				// Without a halt flag, bulk-trade availability is judged from the quote: Close,
				// Max or Min above COMPPREC counts as having prices.
				if (pDSMore.SBFlag[1] == 'T'&&pCurrData!=null) {
					if(pCurrData.Close > COMPPREC ||pCurrData.Max > COMPPREC ||pCurrData.Min > COMPPREC){
						strDest2 += " 可大宗交易";
					}else{
						strDest2 += " 不可大宗交易";
					}
				}
			}

			strDest += strDest2;

			// "正常交易" is appended only when no extra note was gathered and SBFlag[0] is 'N'.
			if(strDest2.length()<1){
				if (pDSMore.SBFlag[0] == 'N')
					strDest += " 正常交易";
			}
		}

		return strDest;
	}

	/**
	 * Writes code and setcode into the caller's object and returns it, so ProcessNeeqInfo fills
	 * mCurMemGzInfo directly.
	 */
	private MemStkInfo Get_MemStkInfo(String code, int setcode,MemStkInfo inMemStkInfo) {
		if(inMemStkInfo==null){
			return null;
		}
		
		inMemStkInfo.Code = code;
		inMemStkInfo.setcode = setcode;

		return inMemStkInfo;
	}
	
	/**
	 * Returns mUnderlayInfo itself when code and setcode match, so the name from ProcessHqInfo is
	 * shown. Otherwise it returns a new object with an empty name. Returns null for an empty code.
	 */
	private MemStkInfo Get_MemStkInfo(String code, int setcode) {
		
		if(TextUtils.isEmpty(code)){
			return null;
		}
		
		MemStkInfo stkInfo = null;
		if(mUnderlayInfo!=null&&TextUtils.equals(mUnderlayInfo.Code, code)
				&&(mUnderlayInfo.setcode==setcode)){
			stkInfo = mUnderlayInfo;
		}else{
			stkInfo = new MemStkInfo();
			stkInfo.Code = code;
			stkInfo.setcode = setcode;
			stkInfo.Name = "";
		}
		return stkInfo;
	}

	/**
	 * Replaces mDsMoreData with an empty object and returns it, so every parse starts from default
	 * fields.
	 */
	private DsMoreData Get_DSMoreData(int index){
		mDsMoreData = new DsMoreData();
		return mDsMoreData;
	}

	/// <summary>
	/// 处理服务器返回的字符串提示信息，简单的处理
	/// </summary>
	private void ProcessNeeqInfo(String strContLine, MemStkInfo inMemStkInfo) {

		if (TextUtils.isEmpty(strContLine)) {
			return;
		}

		// Fields are 1-based comma positions read with ParseMessageStr: 1 code, 2 underlying code,
		// 5 and 6 capital counts, 7 J_start, 8 issuedate, 9 market makers, 10 flags, 13 last date,
		// 14 max volume, 15 volume unit. Setcode 44 is fixed for both the security and its
		// underlying.
		int nSetcode = 44;
		String tempContent = ParseMessageStr(strContLine,1);
		MemStkInfo pDSStock = Get_MemStkInfo(tempContent, nSetcode, inMemStkInfo);
		if (pDSStock != null) {
			DsMoreData pMoreData = Get_DSMoreData(0);
			if (pMoreData != null) {

				//标的证券代码
				tempContent = ParseMessageStr(strContLine,2);
				// Only a code of exactly 6 chars is taken. Anything else leaves underlycode empty,
				// so OnHqRec sends no underlying request.
				if (strlen(tempContent) == 6) {
					pMoreData.underlysetcode = 44;
					pMoreData.underlycode = tempContent;
				}

				//总股本万股
				pDSStock.J_zgb = ProcessFloatStr(ParseMessageStr(strContLine,5)) / 10000.0F;
				//流通股本
				pDSStock.ActiveCapital = ProcessFloatStr(ParseMessageStr(strContLine,6)) / 10000.0F;
				//申购开始日期
				pDSStock.J_start = ProcessIntStr(ParseMessageStr(strContLine,7));
				//认购开始日期
				pMoreData.issuedate = ProcessIntStr(ParseMessageStr(strContLine,8));

				//备注内容
				tempContent = AllTrimEx(ParseMessageStr(strContLine,10));
				
				// Fields after the flags are read only when field 10 is non-empty; otherwise they
				// keep the zero defaults of the fresh DsMoreData.
				int nTmpLen = strlen(tempContent);
				if (nTmpLen > 0) 
				{
					// At most 9 flag chars land in SBFlag[0..8]. For example, "TTB" fills
					// positions 0 to 2 and leaves 3 to 8 as the zero character. Index 9 is then
					// set to zero as a terminator.
					strncpy(pMoreData.SBFlag, tempContent,9);
					pMoreData.SBFlag[9]='\0';
				
					//市商数量
					pMoreData.MarketMakerNum = ProcessIntStr(ParseMessageStr(strContLine,9));	
					if (nTmpLen >= 8) 
					{
						pMoreData.xqstartdate =ProcessIntStr(ParseMessageStr(strContLine,8));
						// 当前股息率
						pMoreData.DYRatio=ProcessFloatStr(ParseMessageStr(strContLine,11));
					}

					//最后交易日
					pMoreData.lastjydate = ProcessIntStr(ParseMessageStr(strContLine,13));// 8位的long格式表示的最后交易日期
					pMoreData.vol_max = ProcessIntStr(ParseMessageStr(strContLine,14));// 申购上限
					pMoreData.volunit = ProcessIntStr(ParseMessageStr(strContLine,15));// 申购单位

				}
			}
		}

		return;
	}

	/**
	 * Null or empty input gives "", so callers can trim results without null checks.
	 */
	public static String AllTrimEx(String szStr) {
		if (TextUtils.isEmpty(szStr))
			return "";

		return szStr.trim();
	}

	public static String IntToStr(long value, int cmp)
	{
		return value + "";
	}
	
	/**
	 * Null-safe length: null or empty gives 0.
	 */
	public static int strlen(String szStr) {
		if (TextUtils.isEmpty(szStr))
			return 0;

		return szStr.length();
	}

	/**
	 * Only tests whether the first num chars are equal: it returns 0 on a match and -1 otherwise,
	 * never a positive value. Null, empty or too-short strings return -1; for example, ("88",
	 * "889", 3) gives -1.
	 */
	public static int strncmp(String str1, String str2, int num) {
		if (num <= 0)
			return -1;

		if (TextUtils.isEmpty(str1))
			return -1;
		if (str1.length() < num)
			return -1;

		if (TextUtils.isEmpty(str2))
			return -1;
		if (str2.length() < num)
			return -1;

		try {
			String szHead1 = str1.substring(0, num);
			String szHead2 = str2.substring(0, num);
			if (szHead1 == null || szHead2 == null)
				return -1;

			if (TextUtils.equals(szHead1, szHead2))
				return 0;

			return -1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}
	
	/**
	 * Zeroes dest first, then copies up to num chars and stops at the end of either array. dest
	 * never overflows, and none of its old content survives.
	 */
	public static void strncpy(char[] dest, String src, int num) 
	{
		memsetZero(dest);
		
		if (dest == null) return ;

		if (TextUtils.isEmpty(src)) return ;
		
		char[] srcArr = src.toCharArray();
		if(srcArr==null) return ; 
		
		for(int i=0;i<num;i++){
			if(dest.length<=i||srcArr.length<=i) break;
			
			dest[i]=srcArr[i];
		}
		
		return;
	}
	
	/**
	 * Unparseable text, including decimals such as "1.5", returns 0 after the stack trace is
	 * printed.
	 */
	public static int ProcessIntStr(String szInt) {
		if (TextUtils.isEmpty(szInt))
			return 0;

		int nValue = 0;
		try {
			nValue = Integer.parseInt(szInt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nValue;
	}
	
	/**
	 * Returns a boxed Float, which callers unbox when they divide it. Empty or unparseable text
	 * gives 0.
	 */
	public static Float ProcessFloatStr(String szFloat) {
		if (TextUtils.isEmpty(szFloat)) {
			return 0.0f;
		}

		Float fResult = 0.0f;
		try {
			fResult = Float.parseFloat(szFloat);
		} catch (Exception e) {
			e.printStackTrace();
			fResult = 0.0f;
		}
		return fResult;
	}
	
	public String FloatToStr(float fValue, int nXS) {
		return tdxStaticFuns.FixDoubleXs((double)fValue, nXS);
	}
	
	/**
	 * Fills the whole array with the zero character; null is ignored.
	 */
	public static void memsetZero(char[] s) 
	{
		if(s==null) return;
		
		for(int i=0;i<s.length;i++){
			s[i]=0;
		}
		
	}

	/**
	 * Returns the field at a 1-based index, or "" when the line has no comma or the index is out
	 * of range. For example, "A,B,C" with index 2 gives "B". String.split drops trailing empty
	 * fields, so "A,B,," has 2 fields and index 3 gives "".
	 */
	private String ParseMessageStr(String szLine, int index) {
		String strResult = "";
		if (TextUtils.isEmpty(szLine)) {
			return strResult;
		}

		if (!szLine.contains(",")) {
			return strResult;
		}

		try {
			String[] szArr = szLine.split(",");
			if (szArr == null) {
				return strResult;
			}

			int nIndex = index - 1;
			if (nIndex < 0 || szArr.length <= nIndex) {
				return strResult;
			}

			return szArr[nIndex];
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strResult;
	}



	/**
	 * Extended quote fields that ProcessPzxxInfo takes from a push message.
	 */
	public static class PEXCURRDATA
	{
		public char TPFlag;  // 停牌标志
		public int JySubMarket;  // 交易所标志，新三板-协议分层时字段表示是基础层，创新层，还是精选层
		
		public float DTPrice;  // 跌停价
		public float ZTPrice;  // 涨停价
		
	}
	
	/**
	 * GetDSSBHintStr reads only Close, Max and Min here, to decide bulk-trade availability.
	 */
	public static class PCURRDATA
	{
		public float Now;		// 现价
		public float Close;
		public float Max;
		public float Min;
	}
	
	public static class MemStkInfo
	{
		public String Code;		//证券代码
		public int setcode;	//市场

		public String Name;
		public float J_zgb;
		public float ActiveCapital; //流通股本
		public long J_start; 


		/**
		 * Code and Name start as empty strings, so string checks on them never see null.
		 */
		public MemStkInfo(){
			Code = "";
			Name = "";
		}
	}
	
	/**
	 * SBFlag holds 128 chars, but ProcessNeeqInfo writes only positions 0 to 9.
	 */
	public static class DsMoreData {

	      public String underlycode ="";
	      public int   underlysetcode; // 标的证券市场
	      
	      public char[]   SBFlag = new char[128];
	      
	      public long  lastjydate;// 最后交易日期
	      public long  xqstartdate;
	      public long  MarketMakerNum; //市商数量

	      public  long  vol_max; // 申购上限
	      public  long  volunit; // 申购单位
	      public  long  issuedate; // 认购开始日期
	      public float DYRatio;//当前股息率


	}


}
