/*
 * Builds a panel for editing an indicator's numeric parameters: a top bar with close and save
 * actions, one label and stepper edit per parameter, a help text, and a button row. The
 * constructor reads sizes and colours and then builds the top and bottom parts. InitControl sends
 * request 3 for the indicator info, and the reply comes back through onNotify as message 4, which
 * SetZbInfo parses into mZbInfo. InitView rebuilds the editing rows from whatever mZbInfo and the
 * stored values hold at that moment. Saving checks each edit against its range and joins the
 * values with commas. It then writes the string to an ini file chosen by view type, in the section
 * named by the indicator code, under key "TOALL".
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.V3AdjustEdit;
import com.syvitix.javaControlV3.V3Label;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2SetZbParam extends baseContrlView 
{
	/**
	 * View ids for the content layout and the indicator name header.
	 */
	private static final int DIALOG_VIEW=0x1001;
	private static final int DIALOG_ZBNAME=0x1002;
	
	private int mTitleHeight;
	private int mNoteTitleHeight;
	private int mCtrlHeight;
	private int mBackColor;
	private RelativeLayout   mTopLayout;
	private RelativeLayout   mContenLayout;
	private LinearLayout     mBottomLayout;
	private LinearLayout     mLayout;
	private String mSzAcCode;
	private String mSzViewType="";
	private boolean mbShowTitle=true;
	
	private int mTitleBackColor;
	private int mTitleTxtColor;
	private int mZbTxtColor;
	private int mTextColor;
	
	private int mNameTxtColor;
	private int mBtnTxtColor;
	private int mBtnbackColor;
	
	private float mTextSize;
	
	private tdxZdyTextView mZbName=null;
	private tdxTextView mTextZbSm=null;
	
	private V2ZbInfo mZbInfo;
	private ArrayList<V3Label> mLabelList;
	private ArrayList<V3AdjustEdit> mAdjustEditList;
	private JSONArray mJsInitParam;
	private Context mContext;
	/**
	 * LoadParam must run before CreateTopView and CreateBottomView, because both read the heights
	 * and colours it sets. The text size is truncated to an int before being stored as a float, so
	 * a normal size of 40 gives 34.0.
	 */
	public V2SetZbParam(Context context, String szAcCode, String szVType) 
	{
		super(context);
		mszNativeCtrlClass = "UMobileSetZbV2";
		mTextSize = (int)(0.85*tdxAppFuncs.getInstance().GetNormalSize());
		mHandler = tdxAppFuncs.getInstance().GetHandler();
		mContext = context;
		mSzAcCode = szAcCode;
		mZbInfo = new V2ZbInfo();
		
		mTopLayout = new RelativeLayout(context);
		mContenLayout=new RelativeLayout(context);
		mBottomLayout=new LinearLayout(context);
		mLayout = new LinearLayout(context);
		
		mSzViewType = szVType;
		mLabelList = new ArrayList<V3Label>(0);
		mAdjustEditList = new ArrayList<V3AdjustEdit>(0);
		
		// In OEM mode the top bar is collapsed to zero height, and CreateBtnView adds its own save
		// button instead.
		if( tdxAppFuncs.getInstance().IsOemMode() )
			mbShowTitle=false;
		
		LoadParam();
		CreateTopView();
		CreateBottomView();
	}
	
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, 
			Handler ahandler, Context context, UIViewBase aViewBase) 
	{
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		//发送获取指标信息请求
		GetZbInfo(mSzAcCode);
		return 0;
	}
	
	/**
	 * 发送获取指标信息请求
	 */
	public void GetZbInfo(String szAcCode)
	{
		// Request code 3 carries the indicator code; the reply is handled in onNotify as message
		// 4.
		tdxParam param=new tdxParam();
		param.setTdxParam(0, 3, szAcCode);
		OnCtrlNotify(3, param);
	}
	
	/**
	 * 设置指标信息
	 */
	public void SetZbInfo( tdxParam param )
	{
		// Parameter 0 is read but not used; only parameter 1, a JSON string, is passed to the
		// parser.
		param.getParamByNo(0);
		String szJsonParam = param.getParamByNo(1);
		//获取指标相关信息
		mZbInfo.ProcessInfo(szJsonParam);
	}
	
	private void LoadParam()
	{
		mTitleHeight = tdxAppFuncs.getInstance().GetTopBarHeight();
		mNoteTitleHeight = (int) (0.70*tdxAppFuncs.getInstance().GetTopBarHeight());
		mCtrlHeight = (int) (0.76*tdxAppFuncs.getInstance().GetTopBarHeight());
		mBackColor=tdxColorSetV2.getInstance().GetSetZbParamColor("BackColor");
		mTitleBackColor=tdxColorSetV2.getInstance().GetSetZbParamColor("TitleBackColor");
		mTitleTxtColor=tdxColorSetV2.getInstance().GetSetZbParamColor("TitleTxtColor");
		mZbTxtColor=tdxColorSetV2.getInstance().GetSetZbParamColor("ZbTxtColor");
		mTextColor=tdxColorSetV2.getInstance().GetSetZbParamColor("MainTxtColor");
		
		mNameTxtColor=tdxColorSetV2.getInstance().GetSetZbParamColor("NameTxtColor");
		mBtnbackColor=tdxColorSetV2.getInstance().GetSetZbParamColor("BtnbackColor");
		mBtnTxtColor=tdxColorSetV2.getInstance().GetSetZbParamColor("BtnTxtColor");
	}
	
	private View CreateTopView()
	{
		mTopLayout.removeAllViews();
		mTopLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,mTitleHeight);
		// A zero height keeps the top bar in the layout but takes no space, so its back and save
		// actions are unreachable when the title is hidden.
		if( mbShowTitle == false )
			lp_title.height = 0;
		
		V2TopCtrl topCtrl = new V2TopCtrl(mContext);
		topCtrl.SetText("参数设置");
		topCtrl.SetRightText("保存");
		topCtrl.SetOnTopCtrlListener(new V2TopCtrl.OnTopCtrlListener(){
			@Override
			public void OnLeftClick() {
				CloseDialog();
			}
			@Override
			public void OnTextClick() {}
			@Override
			public void OnRightClick() {
				CloseDialogAndSaveParam();
			}
			@Override
			public void OnClick() {}
		});
		
		mTopLayout.addView(topCtrl.GetShowView(),lp_title);
		return mTopLayout;
	}
	
	/**
	 * Called on every InitView, so the label and edit lists are cleared and rebuilt each time.
	 */
	private View CreateContenView()
	{
		mContenLayout.removeAllViews();
		mContenLayout.setBackgroundColor(mBackColor);
		
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,  
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mContenLayout.setId(DIALOG_VIEW);
		mContenLayout.setLayoutParams(LP_View);
		
		LinearLayout layoutContainer=new LinearLayout(mContext);
		layoutContainer.setOrientation(LinearLayout.VERTICAL);
		
		mZbName = new tdxZdyTextView(mContext);
		mZbName.setId(DIALOG_ZBNAME);
		mZbName.setTextAlign(257);
		
		mZbName.SetCommboxFlag(true);
		mZbName.setText(mZbInfo.acName+":"+mZbInfo.acCode);
		
		mZbName.setTextColor(mTitleTxtColor);
		mZbName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38));
		mZbName.setBackgroundColor(mTitleBackColor);
		
		mLabelList.clear();
		mAdjustEditList.clear();
		// Sixteen label and edit pairs are always created, with label ids 0–15 and edit ids 16–31,
		// but only the first nParaNum pairs are added to the layout.
		for( int i=0; i<16; i++ )
		{
			V3Label label=new V3Label(mContext);
			label.SetId(i);
			label.setTextColor(mNameTxtColor);
			
			V3AdjustEdit adjustEdit=new V3AdjustEdit(mContext);
			adjustEdit.setId(i+16);
			adjustEdit.setTextSize(mTextSize);
			adjustEdit.SetIntStep(1);
			adjustEdit.SetTextColor(mTextColor);
			
			label.SetLabelView(adjustEdit.GetLayoutView());
			
			mLabelList.add(label);
			mAdjustEditList.add(adjustEdit);
		}
		
		//名称
		LinearLayout.LayoutParams LP_acCode=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mNoteTitleHeight);
		LP_acCode.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(2), 0, tdxAppFuncs.getInstance().GetValueByVRate(6));

		layoutContainer.addView(mZbName,LP_acCode);
		
		//添加输入控件
		LinearLayout.LayoutParams LP_Param=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mCtrlHeight);
		LP_Param.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(3), 0, tdxAppFuncs.getInstance().GetValueByVRate(3));
		
		// Stored values are used when present, otherwise the defaults from mZbInfo. optString
		// falls back to "0" for any missing slot, so a stored "5,10" shows 0 in a third
		// parameter's edit.
		mJsInitParam = ReadParamArr(mSzViewType, mSzAcCode, mZbInfo);
		for( int i=0; i<mZbInfo.nParaNum; i++ )
		{
			if( mLabelList.get(i) == null || mAdjustEditList.get(i) == null )
				break;

			mLabelList.get(i).SetLabelText(mZbInfo.aPara.get(i).acParaName+" 范围["+mZbInfo.aPara.get(i).nMin+
					"-"+mZbInfo.aPara.get(i).nMax+"]");
			try
			{
				mAdjustEditList.get(i).setText( mJsInitParam.optString(i, "0") );
			}
			catch( Exception e ){}
			// The same LP_Param object is shared by every row, so all rows get equal height and
			// margins.
			layoutContainer.addView(mLabelList.get(i).GetShowView(),LP_Param);
		}
		
		mContenLayout.addView(layoutContainer);
		
		return mContenLayout;
	}
	
	private View CreateBtnView()
	{
		LinearLayout layoutBtn=new LinearLayout(mContext);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		
		//恢复默认值
		Button imageDef = new Button(mContext);
		imageDef.setTextColor(mBtnTxtColor);
		imageDef.setPadding(0,0,0,0);
		imageDef.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38) ));
		imageDef.setText( tdxAppFuncs.getInstance().ConvertJT2FT("恢复默认值"));
		imageDef.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(mBtnbackColor));
		imageDef.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{SetDefaultValue();}
		});
		
		//保存修改值
		Button btnSave = new Button(mContext);
		btnSave.setTextColor(mBtnTxtColor);
		btnSave.setPadding(0,0,0,0);
		btnSave.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38) ));
		btnSave.setText(tdxAppFuncs.getInstance().ConvertJT2FT("保存修改值"));
		btnSave.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(mBtnbackColor));
		btnSave.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{CloseDialogAndSaveParam();}
		});
		
		LinearLayout.LayoutParams LP_Btn=new LinearLayout.LayoutParams(
				(int)(160*tdxAppFuncs.getInstance().GetHRate()), mCtrlHeight);
		
		LP_Btn.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15), 0,
				tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		layoutBtn.addView(imageDef,LP_Btn);
		// The save button only appears when the top bar, which holds the other save action, is
		// hidden.
		if( mbShowTitle == false )
			layoutBtn.addView(btnSave,LP_Btn);
		
		return layoutBtn;
	}
	
	private View CreateBottomView()
	{
		mBottomLayout.removeAllViews();
		mBottomLayout.setOrientation(LinearLayout.VERTICAL);
		
		tdxZdyTextView textView = new tdxZdyTextView(mContext);
		textView.setTextAlign(257);
		textView.SetCommboxFlag(true);
		textView.setText("  指标说明");
		textView.setTextColor(mTitleTxtColor);
		textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38));
		textView.setBackgroundColor(mTitleBackColor);
		
		LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, mNoteTitleHeight);
		mBottomLayout.addView(textView,lpTitle);
		
		mTextZbSm = new tdxTextView(mContext, 0);
		mTextZbSm.setText("");
		mTextZbSm.setTextColor(mZbTxtColor);
		mTextZbSm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
		mTextZbSm.setBackgroundColor(mBackColor);
		LinearLayout.LayoutParams lpZbSm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mBottomLayout.addView(mTextZbSm,lpZbSm);
		
		return mBottomLayout;
	}
	
	/**
	 * Assembles the top bar, a freshly built content area, the help section and the button row in
	 * that vertical order. The help text is filled last from mZbInfo.
	 */
	public View InitView(Handler ahandler, Context context)
	{
		LinearLayout.LayoutParams LP_Conten=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_Conten.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs.getInstance().GetValueByVRate(6));
		
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		mLayout.removeAllViews();
		mLayout.addView(mTopLayout);
		mLayout.addView(CreateContenView(),LP_Conten);
		mLayout.addView(mBottomLayout);
		LinearLayout.LayoutParams LP_Btn=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_Btn.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(20), 0, 0);
		mLayout.addView(CreateBtnView(), LP_Btn);
		
		 //显示指标注释
		mTextZbSm.setText(mZbInfo.lpszHelp);
		
		return mLayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		// Only message 4, the indicator info reply, is handled; every other message is ignored and
		// 0 is returned.
		switch( nMsgID )
		{
		case 4://指标信息
			SetZbInfo( param );
			break;
		}
		return 0;
	}

	
	/**
	 * 恢复默认值
	 */
	private void SetDefaultValue()
	{
		// Only the edits change here; nothing is written until the user saves.
		for( int i=0; i<mZbInfo.nParaNum; i++ )
		{
			if( mAdjustEditList.get(i) == null )
				break;
			
			mAdjustEditList.get(i).setText(mZbInfo.aPara.get(i).nDefault+"");
		}
	}
	
	/**
	 * 关闭弹窗（Activity）
	 */
	public void CloseDialog()
	{
		if( mOnListener != null )
			mOnListener.OnClose();
	}

	/**
	 * 保存参数并关闭弹窗（Activity）
	 */
	public void CloseDialogAndSaveParam()
	{
		// The close callback runs only when SaveParam returns true, so a failed range check keeps
		// the panel open for correction.
		if( SaveParam(GetParamValue()) && mOnListener != null ) {
			mOnListener.OnClose();
		}
	}
	
	/**
	 * 获取参数值
	 */
	public String GetParamValue() {
		// Each edit is parsed as a float and truncated, so "12.7" becomes 12. Processing stops at
		// the first bad or out-of-range entry, which shows a toast and returns "". Otherwise every
		// value is followed by a comma: 5 and 10 give "5,10,".
		String szValue="";
		for( int i=0; i<mZbInfo.nParaNum; i++ )
		{
			if( mAdjustEditList.get(i) == null )
				break;
			
			int nText;
			String szText=mAdjustEditList.get(i).GetEditText();
			try
			{
				nText=(int)Float.parseFloat( szText );
			}
			catch( Exception e)
			{
				tdxAppFuncs.getInstance().ToastTs("设置参数有误.不能为空格等非法字符." );
				szValue="";
				break;
			}
			
			// Both bounds are inclusive; a value equal to nMin or nMax passes.
			if( nText < mZbInfo.aPara.get(i).nMin )
			{
				tdxAppFuncs.getInstance().ToastTs(
						mZbInfo.aPara.get(i).acParaName+"参数不能小于"+mZbInfo.aPara.get(i).nMin );
				szValue="";
				break;
			}
			
			if( mZbInfo.aPara.get(i).nMax < nText )
			{
				tdxAppFuncs.getInstance().ToastTs(
						mZbInfo.aPara.get(i).acParaName+"参数不能大于"+mZbInfo.aPara.get(i).nMax);
				szValue="";
				break;
			}
			
			szValue+=nText+",";
		}
		return szValue;
	}
	/**
	 * 保存参数
	 */
	public boolean SaveParam( String szValue )
	{		
		// Returns true, letting the panel close, when there are no parameters or nothing changed.
		// It returns false on an empty string, which means GetParamValue rejected an entry.
		boolean bResult = true;
		//根据保存参数个数判断（返回false 将不关闭弹窗）
		if( mZbInfo.nParaNum == 0 )
			return bResult;
		
		if( szValue == null || szValue.length() < 1 )
			return false;
		
		//参数无修改状态不需调用更改
		String szOldValue="";
		try
		{
			// Rebuilds the initial values in the same trailing-comma form that GetParamValue
			// produces, so unchanged entries compare equal and skip the file write.
			for( int i=0; i<mJsInitParam.length(); i++ )
				szOldValue+=mJsInitParam.getString(i)+",";
		}
		catch( Exception e ){
			szOldValue="";
		}
		if( szOldValue.contentEquals(szValue) )
			return bResult;
		
		String szParamFile = GetParamFileByViewType(mSzViewType);
		// The indicator code is the ini section and "TOALL" is the key; ReadZbParamStr and
		// ReadParamArr read the same pair.
		String szKey = "TOALL";
		String szFileName=tdxAppFuncs.getInstance().GetUserDataPath()+szParamFile;
		tdxAppFuncs.getInstance().WritePrivateProfileString( mSzAcCode, szKey, szValue, szFileName  );
		return bResult;
	}

	/**
	 * Returns the raw comma-joined string, or "" when the indicator has no stored entry.
	 */
	public static String ReadZbParamStr( String acCode, String szFile )
	{
		String szDefault = "";
		String szKey = "TOALL";
		String szFileName=tdxAppFuncs.getInstance().GetUserDataPath()+szFile;
		String szValue = tdxAppFuncs.getInstance().GetPrivateProfileString( 
				acCode, szKey, szDefault, szFileName  );
		return szValue;
	}

	//根据视图类型获取缓存文件
	public static String GetParamFileByViewType( String szViewType )
	{
		// DRZST and FST share the zst file; a null type and every other type use the fxt file.
		String szParamFile = "syscfg/fxtZbParam.ini";
		if( szViewType == null )
			return szParamFile;

		if ( szViewType.contentEquals("DRZST") )
			szParamFile = "syscfg/zstZbParam.ini";
		if ( szViewType.contentEquals("FST") )
			szParamFile = "syscfg/zstZbParam.ini";

		return szParamFile;
	}

	/**
	 * Every branch yields 6, whatever the view type.
	 */
	public static int GetMaxZbRcNum( String szViewType )
	{
		int nMaxRc = 6;

		if( szViewType == null )
			return 6;

		if ( szViewType.contentEquals("DRZST") )
			nMaxRc = 6;
		else if ( szViewType.contentEquals("FST") )
			nMaxRc = 6;

		return nMaxRc;
	}

	/**
	 * An empty stored string falls back to the defaults from zbInfo. String.split drops trailing
	 * empty strings, so the saved "5,10," yields exactly two items.
	 */
	public static JSONArray ReadParamArr( String szViewType, String szAcCode, V2ZbInfo zbInfo )
	{
		String szParamFile=GetParamFileByViewType(szViewType);
		
		//获取指标参数
		String szDefault = "";
		String szKey = "TOALL";
		String szFileName=tdxAppFuncs.getInstance().GetUserDataPath()+szParamFile;
		String szValue = tdxAppFuncs.getInstance().GetPrivateProfileString( 
				szAcCode, szKey, szDefault, szFileName  );

		//解析参数
		JSONArray arrayParam = null;
		if( szValue.length() == 0 )
			arrayParam = GetDefaultArr( zbInfo );
		else
		{
			String[] Items = szValue.split("\\,");
			arrayParam = new JSONArray();
			for( int i=0; i<Items.length; i++ )
				arrayParam.put(Items[i]);
		}
		return arrayParam;
	}

	/**
	 * A null zbInfo gives an empty array, so every edit in CreateContenView shows "0".
	 */
	private static JSONArray GetDefaultArr( V2ZbInfo zbInfo )
	{
		JSONArray arrayDef = new JSONArray();
		if ( zbInfo == null )
			return arrayDef;

		for( int i=0; i<zbInfo.nParaNum; i++ )
			arrayDef.put(""+zbInfo.aPara.get(i).nDefault);

		return arrayDef;
	}
	
	/**
	 * Set by the host so that close and save actions can dismiss it; while it is null, those
	 * actions do nothing visible.
	 */
	private OnListener mOnListener;
	public interface OnListener{
		public void OnClose();
	}
	public void SetOnListener( OnListener l ){
		mOnListener=l;
	}
}
