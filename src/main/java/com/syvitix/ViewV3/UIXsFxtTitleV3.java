/*
 * Builds a screen with a title bar, a K-line chart and a two-thumb seek bar stacked above a row of
 * two buttons. Security info arrives through SendCallBackMsg and is pushed into the title bar and
 * the chart by InitZqInfo. onNotify sends area-time messages to ProcessXsFxtAreaTime, which stores
 * the selected K-line count and updates the title. It sends area-data messages to
 * ProcessXsFxtAreaData, which reshapes them and hands them to the listener set through
 * SetTdxViewOemListener. The first area-time message also fires one automatic request for the
 * current button. The buttons only issue a request while the stored count is within 10 to 200.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.mobileFxt;
import com.syvitix.javaControl.tdxSeekBar;
import com.syvitix.javaControlV3.V3DrawBar;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIXsFxtTitleV3 extends UIViewBase
{
	private RelativeLayout mShowLayout ;		//主显示区
	private V3DrawBar      mSrcFxtTitle ;     	//原始形态标题
	private mobileFxt      mSrcHqFxt ;        	//原始形态
	private Button         mXsggBtn;           	//相似个股
	private Button         mXtxgBtn;           	//形态选股
	
	private String      mszCurCode = "" ;
	private String      mszCurName = "" ;
	private int         mCurSetCode = 0 ;

	private int           mCurBtnID ;
	/**
	 * Count from the latest area-time message; it stays 0 until one arrives, so a button pressed
	 * before then only shows the minimum-count toast.
	 */
	private int           mSimKNums = 0 ;
	private int           mBtnHeight ; 
	/**
	 * Cleared by FirstReq so the automatic request on the first area-time message happens once.
	 */
	private boolean       mbFirstShapeReq = true ;
	private int           mXsFxtBackColor ;
	
	private UIViewBase.tdxViewOemListener    mTdxDataListener = null ;

	public UIXsFxtTitleV3(Context context) 
	{
		super(context);		

		mPhoneTobBarTxt="相似K线";
		mbUseZdyTitle = true ;
		
		if(tdxFrameCfgV3.getInstance()!= null)
		{
			// The item info is looked up only when the frame config singleton exists; otherwise
			// the base-class value is left as it is.
			this.mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID( "GGMORE_WEBXSFXT" ) ;	
		}
		
		//记录上次请求的按钮
		mCurBtnID = 0 ;

		//获取按钮高度
		mBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(36 );
		mXsFxtBackColor = tdxColorSetV2.getInstance().GetXSKXColor1("BackColor") ;
	}

	/**
	 * Null input skips parsing and just re-pushes the current fields. A JSON parse failure leaves
	 * the fields unchanged. Missing keys reset the code and name to an empty string and the set
	 * code to 0. The null checks let this run before InitView has created the controls.
	 */
	private void InitZqInfo( String szZqInfo )
	{
		if(szZqInfo != null )
		{
			try
			{
				JSONObject jsInfo = new JSONObject(szZqInfo );
				mszCurCode = jsInfo.optString("zqdm","") ;
				mszCurName = jsInfo.optString("zqname","") ;
				mCurSetCode = jsInfo.optInt("domain",0) ;
			}
			catch (Exception e)
			{
			}
		}

		if(mSrcFxtTitle != null )
		{
			mSrcFxtTitle.SetTxt1(mszCurName,mszCurCode ) ;
			mSrcFxtTitle.SetZqInfo(mCurSetCode, mszCurCode ) ;
		}

		if(mSrcHqFxt != null )
		{
			mSrcHqFxt.SetHqCtrlStkInfoEx(mszCurCode, mszCurName, mCurSetCode ) ;
			mSrcHqFxt.CtrlRefresh() ;
		}
	}

	//创建基础形态部分
	private View CreateSrcFxtView()
	{
		// The three children are positioned by id through RelativeLayout rules, so ids 1, 2 and 3
		// must stay distinct within layoutSrc.
		int nFxtTitleHeight =  tdxAppFuncs.getInstance().GetValueByVRate(30 ) ;
		int nBarHeight =  tdxAppFuncs.getInstance().GetValueByVRate(28 ) ;
		int nULC1 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor") ;
		int nULC2 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor2") ;

		RelativeLayout layoutSrc = new RelativeLayout(mContext );
		layoutSrc.setBackgroundColor(mXsFxtBackColor ) ;

		RelativeLayout.LayoutParams l_top = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT ,
						nFxtTitleHeight );
		RelativeLayout.LayoutParams l_middle = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT ,
						RelativeLayout.LayoutParams.WRAP_CONTENT );					

		RelativeLayout.LayoutParams l_bottom = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT ,
						nBarHeight );					
		l_bottom.setMargins(tdxAppFuncs.getInstance().GetValueByVRate( 0 ) , 0 ,
							tdxAppFuncs.getInstance().GetValueByVRate( 0 ) , 0 );
		
		// The title is inset by nBarHeight, which is also the thumb size given to the seek bar, so
		// the title lines up inside the thumbs. The chart is inset 5 scaled units less on each
		// side, so it is slightly wider.
		l_top.setMargins( nBarHeight, 0 , nBarHeight , 0 );
		l_middle.setMargins( nBarHeight-tdxAppFuncs.getInstance().GetValueByVRate( 5 ) , 0 , 
							 nBarHeight-tdxAppFuncs.getInstance().GetValueByVRate( 5 ) , 0 );

		mSrcFxtTitle = new V3DrawBar( mContext ) ;
		mSrcFxtTitle.SetBackColor(mXsFxtBackColor ) ;
		mSrcFxtTitle.SetTxt1(mszCurName,mszCurCode ) ;
		mSrcFxtTitle.SetTxt2("K线数:") ;
		mSrcFxtTitle.SetTxt3("") ;
		mSrcFxtTitle.SetTxt4("") ;
		mSrcFxtTitle.SetZqInfo(mCurSetCode, mszCurCode ) ;

		mSrcFxtTitle.setId( 1 ) ;
		mSrcFxtTitle.setLayoutParams( l_top ) ;


		mSrcHqFxt = new mobileFxt( mContext ) ;
		mSrcHqFxt.InitControl( 1, nNativeViewPtr , mHandler , mContext , this ) ;
		mSrcHqFxt.SetToNoTapUI() ;// 去除点击
		mSrcHqFxt.SetXsFxtStyle() ;
		// The starting range 0.5 to 1 matches setProgressLeftRight below, so the chart and the
		// seek bar start out showing the same span.
		mSrcHqFxt.SetXsFxtArea( 0.5f , 1.f ) ;	
		mSrcHqFxt.SetHqCtrlStkInfoEx(mszCurCode, mszCurName, mCurSetCode ) ;
		mSrcHqFxt.CtrlRefresh() ;
		mSrcHqFxt.setId( 2 );
		mSrcHqFxt.setLayoutParams( l_middle ) ;
	
		//增加 SeekBar 控件
		tdxSeekBar fxtBar = new tdxSeekBar( mContext ) ;		
		fxtBar.setThumbLeftDrawable( tdxAppFuncs.getInstance().GetResDrawable( "slide_to_left" ) ) ;
		fxtBar.setThumbRightDrawable( tdxAppFuncs.getInstance().GetResDrawable( "slide_to_right" ) ) ;
		fxtBar.setProgressDrawable( new ColorDrawable( nULC2 ) ) ;
		fxtBar.setProgressBackgroundDrawable( new ColorDrawable(nULC1) );
		fxtBar.setProgressBarHeight( tdxAppFuncs.getInstance().GetValueByVRate( 3.25f ) );
		fxtBar.setThumbSize( nBarHeight, nBarHeight );
		fxtBar.setProgressLeftRight( 0.5f, 1.f ) ;
		fxtBar.setId( 3 ) ;
		fxtBar.setLayoutParams( l_bottom ) ;
		// Each drag passes the left and right fractions straight to the chart, keeping its shown
		// area in step with the thumbs.
		fxtBar.setOnSeekBarChangeListener(new tdxSeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(View seekBar , float fPerL , float fPerR ) {
					if(mSrcHqFxt != null )
					{
						mSrcHqFxt.SetXsFxtArea( fPerL , fPerR ) ;
					}
				}
			} );

		l_top.addRule(RelativeLayout.ALIGN_PARENT_TOP) ;
		// The chart is pinned between the title and the seek bar, so it takes the height left over
		// between them.
		l_middle.addRule( RelativeLayout.BELOW , mSrcFxtTitle.getId()) ;
		l_middle.addRule( RelativeLayout.ABOVE , fxtBar.getId()) ;
		l_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) ;
		layoutSrc.addView( mSrcFxtTitle , l_top );
		layoutSrc.addView( mSrcHqFxt , l_middle );
		layoutSrc.addView( fxtBar , l_bottom);

		return layoutSrc ;
	}

	private View CreateSearchBtn( )
	{
		int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(88 );
		// This spreads the width into three equal gaps: each button gets this left margin and the
		// remainder falls to the right. For example, width 1080 and button width 264 give (1080 −
		// 528) / 3 = 184.
		int nOffset = (tdxAppFuncs.getInstance().GetWidth()-2*nBtnWidth)/3 ;
		int nOffTB = tdxAppFuncs.getInstance().GetValueByVRate(3 ) ;
		
		int nBtnTxtColor = tdxColorSetV2.getInstance().GetXSKXColor1("BtnTxtColor") ;
		int nBtnbackColor = tdxColorSetV2.getInstance().GetXSKXColor1("BtnbackColor") ;

		int nBtnTxtColorSel = tdxColorSetV2.getInstance().GetXSKXColor1("BtnTxtColor_Sel") ;
		int nBtnbackColorSel = tdxColorSetV2.getInstance().GetXSKXColor1("BtnbackColor_Sel") ;

		LinearLayout layoutBtn = new LinearLayout(mContext);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setBackgroundColor(tdxColorSetV2.getInstance().GetXSKXColor1("BackColor"));

		int nBtnHeight = mBtnHeight-2*nOffTB ;
		LinearLayout.LayoutParams LP_Btn1 = new LinearLayout.LayoutParams( nBtnWidth,nBtnHeight);
		LinearLayout.LayoutParams LP_Btn2 = new LinearLayout.LayoutParams( nBtnWidth,nBtnHeight);
		LP_Btn1.setMargins(nOffset,nOffTB,0,nOffTB);
		LP_Btn2.setMargins(nOffset,nOffTB,0,nOffTB);

		mXsggBtn = new Button(mContext);
		mXsggBtn.setTextSize( tdxAppFuncs.getInstance().GetTextSize( tdxAppFuncs.getInstance().GetFontSize1080( 35 ) ));
		mXsggBtn.setTextColor(  nBtnTxtColorSel );		
		
		mXsggBtn.setText("相似个股");
		mXsggBtn.setPadding(0,0,0,0) ;
		mXsggBtn.setBackgroundDrawable( tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColorSel) ) ;
		// Each listener swaps the selected and unselected colors between the two buttons before
		// requesting. The colors change even when ProcessClickBtn rejects the request because of
		// the count.
		mXsggBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					mXtxgBtn.setTextColor(  nBtnTxtColor );
					mXsggBtn.setTextColor(  nBtnTxtColorSel );
					mXtxgBtn.setBackgroundDrawable( tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColor) ) ;
					mXsggBtn.setBackgroundDrawable( tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColorSel) ) ;
					ProcessClickBtn( 0 ) ;
				}
			}
		);
	
		mXtxgBtn = new Button(mContext);
		mXtxgBtn.setTextSize( tdxAppFuncs.getInstance().GetTextSize( tdxAppFuncs.getInstance().GetFontSize1080( 35 ) ));
		mXtxgBtn.setTextColor(  nBtnTxtColor );
		mXtxgBtn.setText("形态选股");
		
		mXtxgBtn.setPadding(0,0,0,0) ;
		mXtxgBtn.setBackgroundDrawable( tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColor) ) ;
		mXtxgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					mXtxgBtn.setTextColor(  nBtnTxtColorSel );
					mXsggBtn.setTextColor(  nBtnTxtColor );
					
					mXtxgBtn.setBackgroundDrawable( tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColorSel) ) ;
					mXsggBtn.setBackgroundDrawable( tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColor) ) ;
					ProcessClickBtn( 1 ) ;
				}
			});

		layoutBtn.addView( mXsggBtn , LP_Btn1 ) ;
		layoutBtn.addView( mXtxgBtn , LP_Btn2 ) ;
		
		return layoutBtn ;
	}

	/**
	 * nId is 0 for the first button and 1 for the second. A count of 9 gives the minimum toast and
	 * 201 gives the maximum toast. Only a count from 10 to 200 inclusive records nId as the
	 * current button and calls GetXsFxtAreaData on the chart with it.
	 */
	private void ProcessClickBtn( int nId )
	{
		if( mSimKNums < 10 )
		{
			tdxAppFuncs.getInstance().ToastTs( "最少选择10根K线.") ;
		}
		else if( 200 < mSimKNums )
		{
			tdxAppFuncs.getInstance().ToastTs( "最多选择200根K线.") ;
		}
		else
		{
			mCurBtnID = nId ;

			if(mSrcHqFxt != null )
			{
				mSrcHqFxt.GetXsFxtAreaData( nId ) ;
			}
		}		
	}

	/**
	 * The flag is cleared before the range check. If the first count is out of range, the toast is
	 * shown and no further automatic request follows.
	 */
	private void FirstReq()
	{
		if(mbFirstShapeReq )
		{
			mbFirstShapeReq = false;
			ProcessClickBtn( mCurBtnID ) ;
		}
	}

	@Override
	public View InitView( Handler mHandler , Context dContext )
	{
		super.InitView( mHandler , dContext) ;

		mShowLayout = new RelativeLayout(mContext);
		mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXSKXColor1("BackColor"));
		SetShowView( mShowLayout ) ;

		RelativeLayout.LayoutParams l_top = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT ,
						RelativeLayout.LayoutParams.WRAP_CONTENT );

		RelativeLayout.LayoutParams l_bottom = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT ,
						mBtnHeight );

		// The top block is laid out above the bottom button row, which is pinned to the parent
		// bottom with height mBtnHeight, so the chart area takes the rest of the screen.
		View vTop = CreateSrcFxtView() ;
		vTop.setId( 10 ) ;

		View vBottom = CreateSearchBtn() ;
		vBottom.setId( 11 ) ;

		vTop.setLayoutParams( l_top ) ;
		vBottom.setLayoutParams( l_bottom ) ;

		l_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE );
		l_top.addRule( RelativeLayout.ABOVE , vBottom.getId()) ;
		mShowLayout.addView( vTop , l_top ) ;
		mShowLayout.addView( vBottom , l_bottom ) ;

		return  mShowLayout ;
	}

	@Override
	public int SendCallBackMsg( JSONObject jsonMsg )
	{
		if(jsonMsg != null )
		{
			String szMsgType = jsonMsg.optString("MSGTYPE") ;
			if( szMsgType != null )
			{
				// The whole message is handed to InitZqInfo, which reads only the zqdm, zqname and
				// domain keys from it. Other message types are ignored, and the return value is 0
				// in every case.
				if( TextUtils.equals( szMsgType , "refreshview" ))				
				{
					InitZqInfo( jsonMsg.toString() ) ;
				}
			}	
		}

		return 0 ;
	}


	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
	}


	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}

	@Override 
	public void SetTdxViewOemListener( UIViewBase.tdxViewOemListener l )
	{
		// A later call replaces the earlier listener. A null listener stops area data from being
		// forwarded.
		mTdxDataListener = l ;
	}

	/**
	 * The payload's DATA holds array elements that are JSON text. Each element is parsed into an
	 * object, so the listener receives real objects tagged with MSGTYPE SetXsFxtAreaData. A
	 * missing DATA key yields an empty array. Any parse failure drops the whole message without
	 * notifying.
	 */
	private void ProcessXsFxtAreaData( tdxParam param )
	{
		if( param != null )
		{
			String szData = param.getParamByNo(1) ;
			if( szData != null )
			{
				try
				{
					JSONObject obj = new JSONObject( szData ) ;
					obj.put( "MSGTYPE" , "SetXsFxtAreaData" ) ;

					//解析结果
					String szArr = obj.optString("DATA" , "[]" ) ;
					JSONArray jsArr = new JSONArray(szArr);
					JSONArray fixArr = new JSONArray();
					for (int i = 0; i < jsArr.length(); i++) 
					{						
						//解析数据结果
						JSONObject tmp = new JSONObject( jsArr.optString(i ,"{}")) ;			
						fixArr.put(tmp);						
					}

					obj.put("DATA", "[]" ) ;
					obj.put("DATA", fixArr ) ;

					if( mTdxDataListener != null )
					{
						mTdxDataListener.onOemNotify( obj ) ;
					}
				}
				catch( Exception e )
				{
				}
			}			
		}
	}

	@Override
	public int onNotify(
					int nMsgID,
					tdxParam param,
					long nCtrlPtr)
	{	

		switch( nMsgID )
		{
		case HandleMessage.TDXMSG_HQBASE_XSFXTAREADATA:
			{
				ProcessXsFxtAreaData( param ) ;
			}
			break ;
		case HandleMessage.TDXMSG_HQBASE_XSFXTAREATIME:
			{
				ProcessXsFxtAreaTime( param ) ;
			}
			break ;
		default:
			break;
		}

		// After its own handling, every message is still passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	private void ProcessXsFxtAreaTime( tdxParam param )
	{
		if( param != null )
		{
			String szData = param.getParamByNo(1) ;
			if( szData != null )
			{
				String SZ_ZQ = "周期:" ;
				long nStart ;
				long nEnd ;
				String szCode ;
				int nSetCode ;
				try
				{
					JSONObject jsInfo = new JSONObject( szData ) ;
					// optInt and optLong do not throw, so only malformed JSON reaches the catch.
					// In that case the method returns with mSimKNums and the title unchanged.
					mSimKNums = jsInfo.optInt("NUM",0) ;
					nStart = jsInfo.optLong("START",0) ;
					nEnd = jsInfo.optLong("END",0) ;

					szCode = jsInfo.optString("CODE","") ;
					nSetCode = jsInfo.optInt("SETCODE",0 ) ;
				}
				catch (Exception e)
				{
					return ;
				}

				// The count and period are written only when the message's set code and code match
				// the security shown in the title. mSimKNums is updated either way.
				if(mSrcFxtTitle != null && mSrcFxtTitle.IsCurInfo(nSetCode , szCode ))
				{
					mSrcFxtTitle.SetTxt3(""+ mSimKNums ) ;
					mSrcFxtTitle.SetTxt4(SZ_ZQ+GetDate( nStart ) + " ~ "+GetDate(nEnd ) ) ;
				}

				if( mbFirstShapeReq )
				{
					FirstReq() ;
				}
			}
		}		
	}

	/**
	 * Splits a number in the form yyyymmdd-style digit groups. For example, 1234567 gives year
	 * 123, month 45 % 100 = 45 and day 67, so the result is "123-45-67". The month and day are
	 * zero-padded to two digits.
	 */
	private String GetDate( long lDate )
	{
		String szN = "" + lDate/10000 ;
		String szY = String.format("%02d" , lDate/100%100 ) ;
		String szR = String.format("%02d" , lDate % 100 ) ;

		return szN+"-"+szY+"-"+szR ;
	}
}
