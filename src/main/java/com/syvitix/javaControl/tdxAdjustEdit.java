/*
 * Builds a numeric spin box: a text field with a down button pinned left and an up button pinned
 * right, all inside a RelativeLayout that callers get from GetLayoutView; the tdxAdjustEdit view
 * itself is not a child of that layout. A button click reads the field text and steps it. The step
 * is either an integer step, a float step, or, in GG mode, a price-band step from CalcGgWtjg. The
 * result is written back to the field, and the owning UIViewBase may be told through SendNotify.
 * The step, decimal count, adjust type and GG flag are shared fields that setters change between
 * clicks, so they should be set before the user starts clicking. Most other public methods forward
 * to the inner tdxEditText or to the two button text overlays.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.AndroidCore.HandleMessage;

/*
 * 当前类包含两个组件
 * 组件1提供数据输入和显示以及对数据验证的处理
 * 组件2提供上下调整按钮,点击调整上下箭头按钮,来达到按设定步长调整数值的目的
 * */

public class tdxAdjustEdit extends View {

	/**
	 * Root container returned by GetLayoutView; it holds the down control, the field and the up
	 * control side by side.
	 */
	private RelativeLayout mLayoutTdxAdjustEdit = null;
	protected UIViewBase mOwnerView = null;           //组件所属界面
	private Handler mHandler = null;  
	private tdxEditText mEdit = null;                 //调整文本框
	protected tdxButton mSpinUpBtn = null;            //向上调整按钮
	protected tdxButton mSpinDownBtn = null;          //向下调整按钮
	/**
	 * Picks integer or float stepping in both click handlers; only SetAdjustType changes it, and
	 * it starts as integer.
	 */
	private int mAdjustType = 1;                      //调整框类型:int型,float型
	/**
	 * The click handlers divide by this to snap results to step multiples, which is why SetIntStep
	 * keeps it positive.
	 */
	private int mIntAdjustStep = 100;                 //整形增加或者减少的步长
	/**
	 * SetFloatWs overwrites this from the decimal count, so a custom value from SetFloatStep lasts
	 * only if it is set after SetFloatWs.
	 */
	protected float mFloatAdjustStep = 0.01F;         //float型增加或者减少的步长
	/**
	 * Chooses the output format for float results; values outside 1 to 5 are formatted with two
	 * decimals.
	 */
	protected int mFloatWs = 2;                       //小数位数,默认为两位
	private boolean mCanEditable = true;              //是否可以编辑
	/**
	 * Width in pixels for each button and, in the data style, for each button frame; AutoAdjust
	 * scales it before any layout params are built.
	 */
	private int mAddjustBtnWidth = 60;                //调整按钮的宽度
	/**
	 * When true, float clicks use CalcGgWtjg's price bands instead of mFloatAdjustStep; the setup
	 * method sets it from IsXGMode, and SetUseGgMode can override it afterwards.
	 */
	private boolean mbUseGgMode = false;              //股改里面的计算
	
	private String mEidtNormalPic = "adjusteditbox";                   //设置背景图片
	private String mEidtPressedPic = "adjusteditbox";                  //按下时的背景图片
	private String mUpNormalPic = "btn_spin_up";                       //上箭头图片
	private String mUpPressedPic = "btn_spin_up_p";                    //上箭头按下图片
	private String mDownNormalPic = "btn_spin_down";                   //下箭头图片
	private String mDownPressedPic = "btn_spin_down_p";                //下箭头按下图片
	/**
	 * Created only in the TDXADJUSTEDIT_BLOWN_HAVE_DATA style and null otherwise, so the button
	 * text setters do nothing in the plain style.
	 */
	private tdxTextView mAddTextView = null;                           //向上图片覆盖的textView用于显示数据
	private tdxTextView mDownTextView = null;                          //向下图片覆盖的textView用于显示数据
	private int mStyleType =  TDXADJUSTEDIT_BLOWN_NO_DATA;             //组件显示类型 默认是原始的不显示数据的样式 
	/**
	 * The last band step chosen by CalcGgWtjg, e.g. 0.02 for prices from 10 up to below 20; it is
	 * sent to the owner after GG clicks in the data style.
	 */
	private double mStrAdjustStep = 0.01;                              //股改样式步长
	/**
	 * Gates the notification in plain float mode only; integer clicks notify regardless of this
	 * flag.
	 */
	private boolean mButtonChangeData = false;                         //按下修改之后 发送数据是否改变标志
	/**
	 * The setup method reads this before it builds anything, so it has to be assigned first; only
	 * the six-argument constructor sets it to something other than true.
	 */
	private Boolean mAutoAdjust = true;                                //是否自动调整控件大小
	
	public final static int TDXADJUSTEDIT_INT = 1;							 //整数	
	public final static int TDXADJUSTEDIT_FLOAT = 2;						 //浮点类型小数
	
	public final static int TDXADJUSTEDIT_BTN_SUB = 1;						 //减少按钮	
	public final static int TDXADJUSTEDIT_BTN_ADD = 2;						 //增加按钮
	
	/**
	 * Child ids for the plain style. The field's id is later replaced in setId, and no layout rule
	 * refers to the field's id.
	 */
	private static final int TDXADJUSTEDIT_VIEW = 2;						 //view id 
	private static final int TDXADJUSTEDIT_SUB = 1;							 //向下按钮 id 
	/**
	 * Up button id; in the plain style the field is placed LEFT_OF it.
	 */
	private static final int TDXADJUSTEDIT_ADD = 3;	
	
	/*普通和XG共用的样式*/
	public final static int  TDXADJUSTEDIT_BLOWN_HAVE_DATA = 0X004;             //调整按钮上显示数据的样式
	/**
	 * The setup method tests only for TDXADJUSTEDIT_BLOWN_HAVE_DATA, so this value and any other
	 * unknown style build the plain layout.
	 */
	public final static int  TDXADJUSTEDIT_BLOWN_NO_DATA = 0X005;               //调整按钮上不显示数据的原始样式
	
	/**
	 * Plain style with the default 60-pixel buttons, scaled by AutoAdjust.
	 */
	public tdxAdjustEdit(Context context, UIViewBase aView,Handler handler) 
	{
		super(context);
		tdxAdjustEdit(context, aView, handler,TDXADJUSTEDIT_BLOWN_NO_DATA);		
	}
	public tdxAdjustEdit(Context context, UIViewBase aView,Handler handler,int StyleType) 
	{
		super(context);
		tdxAdjustEdit(context, aView, handler,StyleType);		
	}
	/**
	 * The width is stored before setup runs so AutoAdjust scales the given value; e.g. 60 at a
	 * rate of 1.5 becomes 90. Passing false for autoAdjust keeps the width exactly as given.
	 */
	public tdxAdjustEdit(Context context, UIViewBase aView,Handler handler,int StyleType,int btnWidth,boolean autoAdjust) 
	{
		super(context);
		mAddjustBtnWidth = btnWidth;
		mAutoAdjust = autoAdjust;
		tdxAdjustEdit(context, aView, handler,StyleType);	
	}
	
	/**
	 * Shared setup that every constructor calls. It scales the width first, then creates the field
	 * and buttons, then lays them out, so every LayoutParams sees the scaled width.
	 */
	public void tdxAdjustEdit(Context context, UIViewBase aView,Handler handler,int StyleType) 
	{
		//StyleType表示组件显示样式
		mStyleType =  StyleType;
		//自动调整
		if( mAutoAdjust)
		{
			AutoAdjust();
		}
		
		mOwnerView = aView;
		mHandler = handler;
		//添加调整编辑框
		mEdit = new tdxEditText(context,aView,handler);
		mEdit.setId(TDXADJUSTEDIT_VIEW);
		mEdit.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mEidtNormalPic));
		
		//添加调整按钮
		mSpinUpBtn = new tdxButton(context);
		mSpinUpBtn.setId(TDXADJUSTEDIT_ADD);
		mSpinUpBtn.setPadding(0, 0, 0, 0);
		// Both listeners focus the field before stepping, so the field has focus when its text is
		// replaced.
		mSpinUpBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//让编辑框获得焦点
				if (mEdit != null)
				{
					mEdit.requestFocus() ;
				}
				onAddBtnClick();
			}
		});		
		mSpinUpBtn.SetResName(mUpNormalPic,mUpPressedPic);
		
		mSpinDownBtn = new tdxButton(context);
		mSpinDownBtn.setId(TDXADJUSTEDIT_SUB);
		mSpinDownBtn.setPadding(0, 0, 0, 0);
		mSpinDownBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//让编辑框获得焦点
				if (mEdit != null)
				{
					mEdit.requestFocus() ;
				}
				onSubBtnClick();
			}
		});
		mSpinDownBtn.SetResName(mDownNormalPic,mDownPressedPic);
		
		LinearLayout.LayoutParams LP_VPrams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mLayoutTdxAdjustEdit = new RelativeLayout(context);
				
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);	
		// Data style: each button is the bottom layer of a FrameLayout with a small white text
		// view centred at its bottom edge. The RelativeLayout rules then anchor on the frames, ids
		// 100 and 200, rather than on the buttons.
		if( StyleType == TDXADJUSTEDIT_BLOWN_HAVE_DATA )
		{
			FrameLayout.LayoutParams LP_Add = new FrameLayout.LayoutParams(mAddjustBtnWidth,LayoutParams.FILL_PARENT);
			FrameLayout.LayoutParams LP_Sub = new FrameLayout.LayoutParams(mAddjustBtnWidth,LayoutParams.FILL_PARENT);
			
			FrameLayout addFrameLayout = new FrameLayout(context);
			addFrameLayout.setId(100);	
			RelativeLayout.LayoutParams LP_AddFrameLayout = new RelativeLayout.LayoutParams(mAddjustBtnWidth,LayoutParams.FILL_PARENT);			
			addFrameLayout.addView(mSpinUpBtn,LP_Add);			
			
			FrameLayout.LayoutParams LP_AddTextView = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);	
			LP_AddTextView.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		    mAddTextView = new tdxTextView(context, Color.TRANSPARENT);
		    mAddTextView.setGravity(Gravity.BOTTOM);
		    mAddTextView.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize()*0.5));
		    mAddTextView.setText("");
		    mAddTextView.setTextColor(Color.WHITE);
			addFrameLayout.addView(mAddTextView,LP_AddTextView);
			
			FrameLayout downFrameLayout = new FrameLayout(context);
			downFrameLayout.setId(200);
			RelativeLayout.LayoutParams LP_DownFrameLayout = new RelativeLayout.LayoutParams(mAddjustBtnWidth,LayoutParams.FILL_PARENT);	
			downFrameLayout.addView(mSpinDownBtn,LP_Sub);
			
			FrameLayout.LayoutParams LP_DownTextView = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);	
			LP_DownTextView.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		    mDownTextView = new tdxTextView(context, Color.TRANSPARENT);
		    mDownTextView.setGravity(Gravity.BOTTOM);
		    mDownTextView.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize()*0.5));
		    mDownTextView.setText("");
		    mDownTextView.setTextColor(Color.WHITE);
			downFrameLayout.addView(mDownTextView,LP_DownTextView);
		
			// The field takes the width left between the down frame pinned left and the up frame
			// pinned right; all three fill the parent's height.
			LP_DownFrameLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
			LP_View.addRule(RelativeLayout.RIGHT_OF, downFrameLayout.getId());
			LP_View.addRule(RelativeLayout.LEFT_OF, addFrameLayout.getId());
			LP_AddFrameLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			
			mLayoutTdxAdjustEdit.addView(downFrameLayout, LP_DownFrameLayout);
			mLayoutTdxAdjustEdit.addView(mEdit,LP_View);
			mLayoutTdxAdjustEdit.addView(addFrameLayout,LP_AddFrameLayout);
		}
		else
		{
			// Plain style: the buttons themselves are the RelativeLayout children and the anchors
			// for the field.
			RelativeLayout.LayoutParams LP_Add = new RelativeLayout.LayoutParams(mAddjustBtnWidth,LayoutParams.FILL_PARENT);
			RelativeLayout.LayoutParams LP_Sub = new RelativeLayout.LayoutParams(mAddjustBtnWidth,LayoutParams.FILL_PARENT);
			
			LP_Sub.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
			LP_View.addRule(RelativeLayout.RIGHT_OF, mSpinDownBtn.getId());
			LP_View.addRule(RelativeLayout.LEFT_OF, mSpinUpBtn.getId());
			LP_Add.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			
			mLayoutTdxAdjustEdit.addView(mSpinDownBtn, LP_Sub);
			mLayoutTdxAdjustEdit.addView(mEdit,LP_View);
			mLayoutTdxAdjustEdit.addView(mSpinUpBtn,LP_Add);
		}
		
		//判断是否是股改
		if( tdxAppFuncs.getInstance().IsXGMode() )
		{
			mbUseGgMode = true; 
		}
		else
		{
			mbUseGgMode = false;
		}
	}
	
	/**
	 * Clears the field's current background before applying the normal drawable, and keeps both
	 * names so SetEditDefaultBackground can reapply the normal one later.
	 */
	public void ResetEditPic(String szNormalRes,String szPressRes)
	{
		mEidtNormalPic = szNormalRes;
		mEidtPressedPic = szPressRes;
		//设置背景
		if( mEdit != null )
		{
			mEdit.SetNoBackGround();
			mEdit.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szNormalRes));
		}
	}
	/***
	 * 编辑框文字颜色
	 * @param color
	 */
	public void SetEditTextColor( int color )
	{
		if(mEdit != null)
		{
			mEdit.setTextColor(color);
		}
	}
	
	/**
	 * Both names are kept so that setCursorVisible can later switch the arrow between its normal
	 * and pressed images.
	 */
	public void ResetUpPic(String szNormalRes,String szPressRes)
	{
		mUpNormalPic = szNormalRes;
		mUpPressedPic = szPressRes;
		//设置背景
		if( mSpinUpBtn != null )
		{
			mSpinUpBtn.SetResName(szNormalRes,szPressRes);
		}
	}
	
	public void ResetDownPic(String szNormalRes,String szPressRes)
	{
		mDownNormalPic = szNormalRes;
		mDownPressedPic = szPressRes;
		//设置背景
		if( mSpinDownBtn != null )
		{
			mSpinDownBtn.SetResName(szNormalRes,szPressRes);
		}
	}
	
	public void setGravity(int gravity) 
	{
		mEdit.setGravity(gravity);
	}
	
	/***
	 * 设置tdxAdjustEdit提示内容
	 * @param szHintCont 要显示的提示内容
	 */
	public void setHint(String szHintCont) {
		mEdit.setHint(szHintCont);
	}
	
	/**
	 * 设置选中文字的高亮颜色
	 * @param color
	 */
	public void setHighlightColor(int color) {
		mEdit.setHighlightColor(color);
	}
	
	/**
	 * 设置Id
	 * @param id
	 */
	@Override
	public void setId(int id) {
		// Copies the outer id onto the inner field, so both carry the same id; the notifications
		// send getId() of this outer view.
		super.setId(id);
		if( mEdit != null )
		{
			mEdit.setId(getId());
		}
	}
	
	/*
	 * 去掉编辑框的背景
	 */
	public void SetNoBackGround()
	{
		mEdit.SetNoBackGround();
	}
	
	/*
	 * 设置小数位数
	 */	
	public void SetFloatWs(int nXsws)
	{
		// Sets both the click step and the field's digit limit. For example, 3 gives a step of
		// 0.001 and results like 1.235. Values outside 1 to 5 fall back to a 0.01 step, and the
		// click handlers then format with two decimals.
		mFloatWs = nXsws;
		//默认是0.01
		switch(mFloatWs)
		{
		case 1:
			mFloatAdjustStep = 0.1F;
			break;
		case 2:
			mFloatAdjustStep = 0.01F;
			break;
		case 3:
			mFloatAdjustStep = 0.001F;
			break;
		case 4:
			mFloatAdjustStep = 0.0001F;
			break;
		case 5:
			mFloatAdjustStep = 0.00001F;
			break;
		default:
			mFloatAdjustStep = 0.01F;
			break;
		}	
		//设置edittext小数位数
		if( mEdit !=null )
		{
			mEdit.SetDecimalDigits(nXsws);
		}
	}
	
	//设置调整的内容类型
	public void SetAdjustType(int nType)
	{
		// Values other than the two constants are ignored and keep the previous type and text.
		// Clearing first means a switch never leaves the old value in the field.
		switch( nType )
		{
		case TDXADJUSTEDIT_INT:
		{
			mAdjustType = TDXADJUSTEDIT_INT;
			//先清空编辑框内容
			mEdit.setText("");	
			//编辑框整数类型
			mEdit.SetTdxType(1);
		}
		break;
		case TDXADJUSTEDIT_FLOAT:
		{
			mAdjustType = TDXADJUSTEDIT_FLOAT;	
			//先清空编辑框内容
			mEdit.setText("");	
			//编辑框浮点类型
			mEdit.SetTdxType(3);
		}
		break;
		}//switch		
	}	
	
	//调整框为整型时设置调整步长,不设置时为默认值100
	public void SetIntStep(int nStep)
	{
		mIntAdjustStep = nStep;	
		//若设置为0或者负数都取100
		if( mIntAdjustStep <= 0 )
		{
			mIntAdjustStep = 100;
		}
	}
	
	//调整框为float时设置调整步长,不设置时为默认值0.01
	public void SetFloatStep(float fStep)
	{
		// Not range-checked, and a later SetFloatWs call overwrites it.
		mFloatAdjustStep = fStep;			
	}	
	
	/*设置是否使用股改*/
	public void SetUseGgMode( boolean bFlag )
	{
		mbUseGgMode = bFlag;
	}
	
	/*获取要显示的view*/
	public View GetLayoutView()
	{
		// The owner must add this layout, not the tdxAdjustEdit view, to its screen.
		return mLayoutTdxAdjustEdit;
	}	
	
	/***
	 * 设置文本文字大小
	 * @param nTextSize 文字大小
	 */
	public void setTextSize(float nTextSize) {
		if( mEdit != null )
		{
			mEdit.setTextSize( nTextSize );
		}
	}
	
	/***
	 * 赋予tdxAdjustEdit实际需要显示的内容
	 * @param Text 要显示的内容
	 */
	public void setText(String Text) {
		if( mEdit != null )
		{
			mEdit.setText( Text );
		}
	}
	
	/*
	 * 设置是否编辑
	 */	
	public void setCursorVisible(boolean flag)
	{
		// Besides the cursor, this sets whether both buttons can be clicked. When flag is false,
		// the pressed images become the normal images so the arrows look held down; true restores
		// the stored normal names, including any set through ResetUpPic or ResetDownPic.
		if( mEdit != null )
		{
			mEdit.setCursorVisible( flag );	
			mSpinUpBtn.setClickable( flag );
			mSpinDownBtn.setClickable( flag );
			//不可编辑时箭头显示按下状态的图片
			if ( !flag )
			{
				mSpinUpBtn.SetNormalResName( mUpPressedPic );
				mSpinDownBtn.SetNormalResName(mDownPressedPic);
			}
			else
			{
				mSpinUpBtn.SetNormalResName( mUpNormalPic);
				mSpinDownBtn.SetNormalResName(mDownNormalPic);
			}
		}
	}
	
	/***
	 * 返回tdxAdjustEdit实际显示的内容
	 */
	public Editable getText() {
		// Returns null only if the field was never created.
		if( mEdit != null )
		{
			return mEdit.getText();
		}
		else
		{
			return null;
		}
	}
	
	/***
	 * 设置只读
	 * @param flag 为true则只读,false为可读写
	 */
	public void SetReadOnly(boolean flag)
	{
		if( mEdit!= null)
		{
			mEdit.SetReadOnly( flag );
		}
	}
	
	/***********************************************************************
	 * 
	 * protected型变量函数
	 * 
	 ***********************************************************************/
	/*点击向上按钮时的响应处理*/
	protected void onAddBtnClick()
	{	
		// Reads the trimmed text, treats non-numeric or empty text as 0, adds one step of the
		// current type and writes the result back; integer results are also snapped to a step
		// multiple.
		if( mEdit != null )
		{
			String szCont = mEdit.getText().toString().trim();		
			
			//判断是否是数字
			if(tdxAppFuncs.getInstance() != null)
			{
				// Text that tdxStaticFuns.IsStringCanToNum rejects is replaced by 0, so an up
				// click on such text shows a single step, e.g. 100 in integer mode.
				if(!tdxStaticFuns.IsStringCanToNum(szCont))
				{
					szCont ="0";
				}
			}			
			
			//若为空,给默认值
			if( szCont.length() == 0 )
			{
				szCont = "0";
			}
			if( mAdjustType == TDXADJUSTEDIT_INT )//整型
			{
				try
				{
					// Text that Integer.parseInt cannot read, such as a number beyond int range,
					// ends in the catch below, which warns the user and clears the field.
					int nNow = Integer.parseInt(szCont) + mIntAdjustStep ;      
					
					//对于整型数据的处理,5510点击加100,应该为5600,而不是为5610
					nNow = nNow / mIntAdjustStep;
					nNow = nNow*mIntAdjustStep;					
					mEdit.setText(String.valueOf(nNow));
					
					//通知调整时，整数的值发生变化，"2"表示向上调整
					mOwnerView.SendNotify(HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBSLCLIK, getId(),
							String.valueOf(nNow), "2", 0L);
				}
				catch (Exception e) 
				{
					//提示用户超限并清空
					tdxAppFuncs.getInstance().ToastTs("输入超限,请重新输入!!");
					mEdit.setText("");
				} 
			}
			//浮点型处理
			else if( mAdjustType == TDXADJUSTEDIT_FLOAT )
			{ 
				float fTemp = 0.0f;
				// Plain float stepping: parse the text, add mFloatAdjustStep, then format with
				// mFloatWs decimals. Unreadable text leaves the field unchanged.
				if( !mbUseGgMode )
				{				
					try
					{
						fTemp = Float.parseFloat(szCont);
					}
					catch (Exception e) 
					{
						//无法解析时不做处理
						return ;
					}				
					// The sum is computed in float and only then widened; the fixed-decimal format
					// below rounds away the float error, so 1.23 plus 0.01 prints as 1.24.
					double dNow = fTemp + mFloatAdjustStep;
					String s =null;
					switch( mFloatWs )
					{
					case 1:
						s = String.format("%1.1f", dNow);
						mEdit.setText(s);
						break;
					case 2:
						s = String.format("%1.2f", dNow);
						mEdit.setText(s);
						break;
					case 3:
						s =  String.format("%1.3f", dNow);
						mEdit.setText(s);
						break;
					case 4:
						s = String.format("%1.4f", dNow);
						mEdit.setText(s);
						break;
					case 5:
						s = String.format("%1.5f", dNow);
						mEdit.setText(s);
						break;
					default:
						//默认是两位小数
						s =  String.format("%1.2f", dNow);
						mEdit.setText(s);
					break;
					}					
					
					//通知调整时，浮点型的值发生变化	
					if (mButtonChangeData)
					{
						mOwnerView.SendNotify(HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK, getId(),s, 0L);
					}
				}
				//股改的计算				
				else
				{
					//委托价格
					double dWtjg = 0.0;
					// CalcGgWtjg has to run before the notify below because it updates
					// mStrAdjustStep, so the step sent is the one this click used.
					dWtjg = CalcGgWtjg(szCont,true);
					
					if( mStyleType == TDXADJUSTEDIT_BLOWN_HAVE_DATA )
					{
						String str = String.format("%1.3f", mStrAdjustStep);
						mOwnerView.SendNotify(HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK,getId(), str, 0L);
					}
					
					// GG prices always show three decimals, whatever mFloatWs holds.
					szCont = String.format("%1.3f", dWtjg);
					mEdit.setText(szCont);
				}
			}//else if( mAdjustType == TDXADJUSTEDIT_FLOAT )						
		}//if( mEdit != null )
	}
	
	/*
	 * 设置控件是否可用
	 */
	
	public void SetEnableCtrl(boolean bEnable)
	{
		//设置不可编辑
		if( !bEnable )
		{
			// Read-only, cursor and button state go to the children, while focus and enabled state
			// go to this outer view, which is not a child of mLayoutTdxAdjustEdit.
			SetReadOnly(true);
			setCursorVisible(false);
			setFocusable( false );
			setFocusableInTouchMode( false );
			
			setEnabled(false);
		}
		else
		{
			SetReadOnly(false);
			setCursorVisible(true);
			setFocusable( true );
			setFocusableInTouchMode( true );
			
			setEnabled(true);
		}
	}
	
	//设置调整框编辑控件状态
	public void SetAdjustEditState( boolean bState )
	{
		mCanEditable = bState;
	}
	
	//获取调整框编辑控件状态是否可用
	public boolean IsAdjustEditEnable()
	{
		return mCanEditable;
	}
	
	/*点击向下按钮的处理*/
	protected void onSubBtnClick()
	{		
		// Mirrors onAddBtnClick, but subtracts one step and clamps at 0; apart from empty text,
		// which counts as 0, the text goes straight to the parse calls below.
		if( mEdit != null )
		{
			String szCont = mEdit.getText().toString().trim();
			//若为空,给默认值
			if( szCont.length() == 0 )
			{
				szCont = "0";
			}
			if( mAdjustType == TDXADJUSTEDIT_INT )//整型
			{
				int nNow = 0;
				try
				{
					// The clamp comes before the snap. With step 100, 5510 becomes 5410 and then
					// 5400, and 50 becomes -50, which is clamped to 0.
					nNow = Integer.parseInt(szCont) - mIntAdjustStep ;
					//输入负数,直接改为0
					if( nNow < 0 )
					{
						nNow = 0;
					}
					
					//对于整型数据的处理
					nNow = nNow / mIntAdjustStep;
					nNow = nNow*mIntAdjustStep;
				}
				catch (Exception e) 
				{
					//提示用户超限并清空
					tdxAppFuncs.getInstance().ToastTs("输入超限,请重新输入!");
					mEdit.setText("");
					// Returning here keeps the notify below from sending a value after the field
					// was cleared.
					return ;
				}
				mEdit.setText(String.valueOf(nNow));
				
				//通知调整时，整数的值发生变化，"1"表示向下调整
				mOwnerView.SendNotify(HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBSLCLIK, getId(),
						String.valueOf(nNow), "1", 0L);
			}
			else if( mAdjustType == TDXADJUSTEDIT_FLOAT )
			{
				float fTemp = 0.0f;	
				if( !mbUseGgMode )
				{
					try
					{
						// A value smaller than one step clamps to 0; e.g. 0.005 minus 0.01 shows
						// 0.00 with two decimals.
						fTemp = Float.parseFloat(szCont) ;
						fTemp -= mFloatAdjustStep;
						//输入负数,直接改为0
						if( fTemp < 0 )
						{
							fTemp = 0.0f;
						}
					}
					catch (Exception e) 
					{
						//无法解析时不做处理
						return ;
					}
					double dNow = fTemp;
					String s = null;
					switch( mFloatWs )
					{
					case 1:
						s = String.format("%1.1f", dNow);
						mEdit.setText(s);
						break;
					case 2:
						s = String.format("%1.2f", dNow);
						mEdit.setText(s);
						break;
					case 3:
						s =  String.format("%1.3f", dNow);
						mEdit.setText(s);
						break;
					case 4:
						s = String.format("%1.4f", dNow);
						mEdit.setText(s);
						break;
					case 5:
						s = String.format("%1.5f", dNow);
						mEdit.setText(s);
						break;
					default:
						//默认是两位小数
						s =  String.format("%1.2f", dNow);
						mEdit.setText(s);
						break;
					}				
					
					//通知调整时，浮点型的值发生变化
					if (mButtonChangeData)
					{
						mOwnerView.SendNotify(HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK, getId(), s, 0L);				
					}		
				}
				//股改的计算
				else
				{
					//委托价格
					double dWtjg = 0.0;
					
					try
					{
						// If the text cannot be read as a number, the field stays unchanged and
						// nothing is sent.
						dWtjg = CalcGgWtjg( szCont,false );
					}
					catch (NumberFormatException e)
					{
						//无法解析时不做处理
						return ;
					}
					
					// As in the up handler, the owner receives the step that CalcGgWtjg just
					// chose, not the new price.
					if( mStyleType == TDXADJUSTEDIT_BLOWN_HAVE_DATA )
					{
						String str = String.format("%1.3f", mStrAdjustStep);
						mOwnerView.SendNotify(HandleMessage.TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK,getId(), str, 0L);
					}
					
					//设置到编辑框中
					szCont = String.format("%1.3f", dWtjg);					
					mEdit.setText(szCont);	
				}
			}			
		}
	}
	
	//调整组件自动调整大小
	protected void AutoAdjust()
	{
		//调整组件按钮宽度
		mAddjustBtnWidth  = (int)((float)mAddjustBtnWidth * tdxAppFuncs.getInstance().GetHRate());
	}
	
	/*
	 * 用于股票委托价格的增加和减少
	 * @param adflag true:向上增加 false: 向下减少
	 */
	protected double CalcGgWtjg( String szWtjz, boolean adflag )
	{
		//股票的间隔计算方法
		int nWtjg = 0;
		// The band step grows with the price, from 0.001 below 0.25 up to 5.0 at 5000 and above.
		// The price is first snapped down to a multiple of its band step and then moved by one
		// step.
		int nStep = 0;

		
		double dWtjg = Double.parseDouble(szWtjz);
		// The method works in integer thousandths. The 0.001 nudge keeps a price like 10.23, whose
		// binary value can scale to just under 10230, from truncating to 10229.
		nWtjg = (int)(dWtjg * 1000 + 0.001);
		//根据委托价格所在区间确定步长
		if( nWtjg < 250 )
		{
			nStep = 1;
		}
		else if( (nWtjg >= 250) && (nWtjg < 500) )
		{
			nStep = 5;
		}
		else if( (nWtjg >= 500) && (nWtjg < 10000) )
		{
			nStep = 10;
		}
		else if( (nWtjg >= 10000) && (nWtjg < 20000) )
		{
			nStep = 20;
		}
		else if( (nWtjg >= 20000) && (nWtjg < 100000) )
		{
			nStep = 50;
		}
		else if( (nWtjg >= 100000) && (nWtjg < 200000) )
		{
			nStep = 100;
		}
		else if( (nWtjg >= 200000) && (nWtjg < 500000) )
		{
			nStep = 200;
		}
		else if( (nWtjg >= 500000) && (nWtjg < 1000000) )
		{
			nStep = 500;
		}
		else if( (nWtjg >= 1000000) && (nWtjg < 2000000) )
		{
			nStep = 1000;
		}
		else if( (nWtjg >= 2000000) && (nWtjg < 5000000) )
		{
			nStep = 2000;
		}
		else
		{
			nStep = 5000;
		}
		//按步长取整
		nWtjg /= nStep;
		nWtjg *= nStep;
		if( adflag )
		{
			nWtjg = nWtjg+nStep;
		
		}
		else
		{
			nWtjg = nWtjg - nStep;
		}
		// Comparing the int with 0.1 turns any result below 1 into 0, so down from 0.001 or from 0
		// stays at 0.000.
		if( nWtjg < 0.1 )
		{
			nWtjg = 0;
		}
		// Stored before returning so the click handler can report this step after the call.
		mStrAdjustStep = nStep / 1000.0;
		dWtjg = nWtjg / 1000.0;
		return dWtjg;
	}		
	
	/*
	 * 提供修改当前编辑框类型的接口函数
	 * @param type 为Edittext原有的类型
	 */	
	public void setInputType(int type)
	{
		// Takes an Android input type, unlike SetTdxType, which takes tdxEditText's own codes;
		// SetAdjustType uses 1 for integers and 3 for floats.
		if( mEdit != null )
		{	
			mEdit.setInputType(type);
		}
	}
	
	
	/*
	 * 设置编辑框类型
	 * @param type 为tdxEditText定义的类型
	 */ 
	public void SetTdxType(int type)
	{
		if( mEdit != null )
		{
			mEdit.SetTdxType(type);
		}
	}	
	
	/***
	 * 让编辑框获取焦点
	 */
	public void reqViewFoucs()
	{
		mEdit.requestFocus();
	}
	
	/*
	 * 将一自定义键盘View传过来：不显示tdxkeyboard 
	 */
	public void NoGeneralKeyBoard(View zdyKeyBoard)
	{
		mEdit.NoGeneralKeyBoard(zdyKeyBoard);
	}
	
	/*
	 * 显示自定义键盘
	 * @param bIsBottom 是不是底部居中
	 */
	public void ShowKeyBoard(boolean bIsBottom)
	{
		// The second argument is always passed as false from here.
		mEdit.ShowKeyBoard(bIsBottom,false);
	}	
	
	/*
	 * 设置当前自定义键盘的类型
	 */
	public void  SetCurShowKeyBoardType(int nType)
	{
		mEdit.SetKeyBoardType(nType);
	}
	
	/*
	 * 设置当前自定义键盘确定键的字符
	 * @param text 为enter key 字符
	 */
	public void  SetCurShowKeyBoardEnterChar(String text)
	{
		mEdit.SetKeyBoardEnter(text);
	}	
	
	/*
	 * 返回具体的文本输入框
	 */
	
	public View GetEditText()
	{
		// Returns the inner tdxEditText, typed as View.
		return mEdit;
	}
	/*
	 * 设置编辑框的默认背景
	 */	
	public void SetEditDefaultBackground()
	{
		if( mEdit != null )
		{
		    // Reapplies the stored normal name, which ResetEditPic may have changed.
		    mEdit.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mEidtNormalPic));
		}
	}

	/**
	 * 设置左右调整按钮的文字
	 * @param buttonData
	 */
	public void SetAdjustButtonData( String buttonData )
	{
		// Both overlays get the same text; in the plain style they are null and nothing happens.
		if( mAddTextView  != null )
		{
			mAddTextView.setText(buttonData);
		}
		if( mDownTextView != null )
		{
			mDownTextView.setText(buttonData);
		}
	}
	
	/**
	 * 设置按钮文字的大小
	 * @param txtSize
	 */
	public void SetAdjustButtonTxtSize( float txtSize )
	{
		if( mAddTextView != null )
		{
			mAddTextView.setTextSize(txtSize);
		}
		if( mDownTextView != null )
		{
			mDownTextView.setTextSize(txtSize);
		}
	}
	
	/**
	 * 设置按钮文字颜色
	 * @param txtColor
	 */
	public void SetAdjustButtonTxtColor( int txtColor )
	{
		// 0 equals Color.TRANSPARENT, so a transparent colour cannot be chosen here; it is mapped
		// to white, the overlays' starting colour.
		if(txtColor == 0)
		{
			txtColor = Color.WHITE;
		}
		
		if( mAddTextView != null )
		{
			mAddTextView.setTextColor(txtColor);
		}
		
		if( mDownTextView != null )
		{
			mDownTextView.setTextColor(txtColor);
		}
	}
	
	/**
	 * 设置点击按钮之后，数据是否改变
	 * @param isChangeData
	 */
	public void SetCheckButtonChangeData( boolean isChangeData )
	{
		// Affects only the plain float notifications in the click handlers.
		mButtonChangeData = isChangeData;
	}
	
	/***
	 * 设置编辑框键盘显示状态
	 * @param bProhibit
	 */
	public void SetProhibitEdit( boolean bProhibit )
	{
		if( mEdit != null )
		{
			mEdit.SetKeyBoardVisibilit(bProhibit);
		}
	}
	
	/***
	 * 设置EditText小数位数
	 * @param nMax
	 */
	public void SetAdjustDecimalDigits( int nMax )
	{
		if( mEdit  != null )
		{
			// Sets only the field's digit limit; unlike SetFloatWs, it leaves the click step and
			// the output format unchanged.
			mEdit.SetDecimalDigits(nMax);
		}
	}
	
	/**
	 * 设置文本改变通知是否延迟
	 * @param bDelayed
	 */
	public void SetAdjustEditTextDelayed( boolean bDelayed )
	{
		if( mEdit != null )
		{
			mEdit.SetTextChangeDelayed(bDelayed);
		}
	}
	
	/*
	 *  设置tdxEdittext的setError
	 */
	public void SetErrorEditText( String szErrorTxt ,int color )
	{
		if( mEdit != null )
		{
			mEdit.SetErrorTextColor(color);
			mEdit.setError( szErrorTxt);
		}
	}
	
	/*
	 *  设置tdxEdittext的setError,不显示错误图标
	 */
	public void SetErrorEditTextDrawNull( String szErrorTxt ,int color )
	{
		if( mEdit != null )
		{
			mEdit.SetErrorTextColor(color);
			// Passing null as the drawable to EditText.setError shows the message without the
			// error icon.
			mEdit.setError( szErrorTxt , null );
		}
	}	
	
    /**
     * 设置错误背景样式_Icon
     * @param d
     */
    public void SetErrorBackgroundAbove( Drawable d )
    {
    	if( mEdit != null )
    	{
    		mEdit.SetErrorBackgroundAbove(d);
    	}
    }
	/**
     * 设置错误_deErrordraw背景样式
     * @param d
     */
    public void SetErrorBackground(Drawable d)
    {
    	if( mEdit != null )
    	{
    		mEdit.SetErrorBackground(d);
    	}
    }
    
    /**
     * 设置错误_deErrordraw背景样式的显示区域padding
     * @param leftorR
     * @param top
     * @param btm
     */
    public void SetShowErrorPadding( int leftorR,int top,int btm )
    {
    	if( mEdit!= null )
    	{
    		mEdit.SetShowErrorPadding(leftorR, top, btm);
    	}
    }
    
    /**
     * 设置当Focus的时候，是否需要弹出error信息
     * @param bFocusShowErrorFlag
     */
    public void SetFocusShowErrorFlag( boolean bFocusShowErrorFlag )
    {
    	if( mEdit != null )
    	{
    		mEdit.SetFocusShowErrorFlag(bFocusShowErrorFlag);
    	}
    }
  
    /**
     * 设置是否弹出错误提示
     * @param bSettextMessageFalg
     */
    public void setTextMessageFlag( boolean bSettextMessageFalg )
    {
    	if( mEdit != null )
    	{
    		mEdit.setTextMessageFlag(bSettextMessageFalg);
    	}
    }
    
}
