/*
 * Builds a horizontal info bar, hidden at first, that shows a security's name, current price,
 * change rate and, when present, an expiry date with the days left. The parent view sends a
 * TDXMSG_TDXHQGGHKQZBARINFO message whose JSONObject holds a JSON string under PARAM0. SetBarInfo
 * parses that string, stores the code, name and market, and writes coloured HTML into the text
 * view. InitView has to run before such a message arrives, otherwise the bar is never shown. A
 * click passes the stored code, name and market to tdxProcessHq.OpenHqGgView.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticHqFuns;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/*
 *	个股行情底部信息条
 */

public class UIHKQZBarAreaViewV3 extends UIHqggChildViewBase
{
	/**
	 * These three fields are filled by SetBarInfo and read by ProcessClick; while the code is
	 * empty a click does nothing.
	 */
	private String              mszCode = "";           //证券代码
    private String              mszZqmc = "";          //证券名称
	private int					mSetcode = 0;			//证券市场

	private int					mBackColor;		/*背景色		*/
	private int					mNameColor;		/*名称色		*/
	private int					mLineColor;		/*边线色		*/
	private int					mTxtColor;		/*文字色		*/
	private LinearLayout		mLayout;
	private tdxTextView			mTextInfoBar;
	public UIHKQZBarAreaViewV3(Context context) 
	{
		super(context);
		Init();
	}

	private void Init()
	{
		mBackColor 	= tdxColorSetV2.getInstance().GetTdxColorSet("HQGGHKQZBAR", "BackColor");
		mLineColor  = tdxColorSetV2.getInstance().GetTdxColorSet("HQGGHKQZBAR", "LineColor");
		mNameColor 	= tdxColorSetV2.getInstance().GetTdxColorSet("HQGGHKQZBAR", "NameColor");
		mTxtColor 	= tdxColorSetV2.getInstance().GetTdxColorSet("HQGGHKQZBAR", "TxtColor");

		tdxColorSetV2.getInstance().GetTdxColorSet("HQGGHKQZBAR", "Up");
		tdxColorSetV2.getInstance().GetTdxColorSet("HQGGHKQZBAR", "Down");
		tdxColorSetV2.getInstance().GetTdxColorSet("HQGGHKQZBAR", "Level");
	}
	/**
	* @brief 创建View
	* @param context 上下文环境
	* @return View 创建的视图
	*/
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);

		mLayout = new LinearLayout(context);
		mLayout.setOrientation( LinearLayout.HORIZONTAL );
		mLayout.setBackgroundColor(mBackColor);
		// Stays hidden until SetBarInfo gets a message with a non-empty code and name.
		mLayout.setVisibility(View.GONE);
		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProcessClick();
			}
		});
		SetShowView(mLayout);

		mTextInfoBar = new tdxTextView(context,1);
		mTextInfoBar.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTextInfoBar.SetPadding( tdxAppFuncs.getInstance().GetValueByVRate(18), 0, 0, 0 );
		mTextInfoBar.setTextSize( tdxAppFuncs.getInstance().GetFontSize1080(36));
		mTextInfoBar.setBackgroundColor(mBackColor);
		mTextInfoBar.setBackgroundDrawable(  tdxAppFuncs.getInstance().GetShapeDrawableEx( mLineColor, 1.75f,0.0f) );
		LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Left and right margins of 3 scaled units keep the bordered text view inside the bar's
		// edges.
		lp_txt.setMargins( tdxAppFuncs.getInstance().GetValueByVRate(3), tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(3), tdxAppFuncs.getInstance().GetValueByVRate(0) );
		mLayout.addView( mTextInfoBar , lp_txt );

		return mLayout;
	}
	
	/*
	 *	设置证券信息
	 */
    protected void SetZqInfo( int setcode ,String code,String name )
    {   
    }
	
	/**
	* @brief 活动执行
	*/
	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nSessionID) 
	{
		return super.onNotify(nMsgID, param, nSessionID);
	}
	
	@Override
	public int OnParentNotify(Message msg) 
	{
		int nRet = 0;
		switch (msg.what) 
		{
			// Returns 1 to mark this message as handled; all other ids go to the base class.
			case HandleMessage.TDXMSG_TDXHQGGHKQZBARINFO:
				SetBarInfo(msg);
				nRet = 1;
				break;
			default:
				nRet = super.OnParentNotify(msg);
				break;
		}
		return nRet;
	}

	private void SetBarInfo(Message msg)
	{
		if( msg==null || msg.obj== null )
			return ;
		if( msg.obj instanceof JSONObject )
		{
			try
			{
				JSONObject obj = (JSONObject)msg.obj;
				// PARAM0 carries JSON as text, so it is parsed a second time; malformed text
				// throws and is caught below, which leaves the bar as it was.
				String theParam = obj.optString("PARAM0");
				///{"HQDATE":"20171124","LEVEL":1,"NAME":"恒瑞医药","ZD":-1.88,"ZAF":-1.34,"ZQCODE":"600276","ZQSETCODE":1,"CLOSE":140.46,"EXDATE":0,"NOW":138.82}
				JSONObject theJsonObj = new JSONObject(theParam);

				String szCode = theJsonObj.optString("ZQCODE", "");
				int nSetCode = theJsonObj.optInt("ZQSETCODE",0);
				long nExDate = theJsonObj.optLong("EXDATE", 0);
				int  nHqDate = theJsonObj.optInt("HQDATE", 0);
				String szName = theJsonObj.optString("NAME","");
				String szNow = theJsonObj.optString("NOW", "");
				theJsonObj.optString("ZD", "");
				String szZAF = theJsonObj.optString("ZAF", "");
				String szClose = theJsonObj.optString("CLOSE", "");

				// The fields are updated before the checks below, so they change even when the bar
				// is not made visible.
				mszCode = szCode;
				mszZqmc = szName;
				mSetcode = nSetCode;

				final String szSpace = "\t";
				// The price colour comes from comparing the closing price with the current price.
				int nCmpColor = tdxStaticHqFuns.GetCmpColor(szClose,szNow);
				// Colours go in as decimal ints through %d; the name uses the name colour, then
				// the price and change rate use the comparison colour, then the date part uses the
				// text colour. For the sample above, EXDATE is 0, so the date part is empty.
				final String szShowCont = String.format("<font color=\"%d\">%s</font> <font color=\"%d\">%s%s\t%s%s</font> <font color=\"%d\">%s%s%s</font>",
                                                            mNameColor,szName,
															nCmpColor, szSpace, szNow,szSpace,szZAF,
                                                            mTxtColor, szSpace,szSpace,GetDateStr(nExDate,nHqDate));

				// With no layout yet, or an empty code or name, the bar keeps its previous state
				// and text.
				if( mLayout==null ||
						mTextInfoBar ==null
						||TextUtils.isEmpty(szCode)
						||TextUtils.isEmpty(szName) )
					return ;
				mLayout.setVisibility(View.VISIBLE);

				mTextInfoBar.setText( Html.fromHtml(szShowCont) );

			}
			catch (Exception e)
			{

			}
		}
	}

	private String GetDateStr( long nExDate , int nHqDate )
	{
		String szExpireDate = "";
		String szResDays = "";
		// An expiry of zero or less means the security has no expiry date to show.
		if( nExDate <= 0 )
			return "";

		//到期日期
		szExpireDate = String.format("%d-%02d-%02d %s",nExDate/10000,(nExDate/100)%100,(nExDate%100),"到期");
		//剩余天数
		long nResDays = GetResDays(nExDate,nHqDate);
		// A negative result, from a missing or unparsable date or from a date already past, leaves
		// out the remaining-days text.
		if( 0 <= nResDays )
		{
			szResDays = String.format("%s%d%s","(剩余",nResDays,"天)");
		}
		return String.format("%s%s",szExpireDate,szResDays);
	}

	/*获取剩余天数*/
	private long GetResDays( long nExDate ,int nHqDate )
	{
		// Returns -1 when either date is missing, and GetDateStr treats that as "no remaining
		// days".
		if( nExDate <= 0 || nHqDate<=0 )
			return -1;

		long nResDays = -1;
		try
		{
			SimpleDateFormat dfs = new SimpleDateFormat( "yyyyMMdd" );
			Date begin = dfs.parse( ""+nHqDate );
			Date end = dfs.parse( "" + nExDate);
			// Milliseconds become whole days with truncation; for HQDATE 20171124 and EXDATE
			// 20171201 the gap is 604800000 ms, which gives 7 and shows "(剩余7天)".
			nResDays = (end.getTime() - begin.getTime())/1000/86400;
		}
		catch(Exception e)
		{
			nResDays = -1;
		}
		return nResDays;
	}

	@Override
	protected void onInvalidate() 
	{
		super.onInvalidate();
	}
	//点击响应
	private void ProcessClick()
    {
		// Before the first valid bar message the code is still empty, so a click opens nothing.
		if( !TextUtils.isEmpty(mszCode))
		{
			tdxProcessHq.getInstance().OpenHqGgView(mszCode,mszZqmc,mSetcode, "");
		}
    }
}
