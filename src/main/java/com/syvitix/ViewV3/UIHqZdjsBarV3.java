/*
 * Shows a one-line market breadth bar with the up count on the left, the down count on the right,
 * and between them a two-colour bar whose split follows the ratio of the two counts. The
 * constructor loads colours, height and font. InitControl then builds the row through
 * CreateZdViewEx and at once sends JAMSG_REFRESH to ask for data. Answers arrive through onNotify
 * as JAMSG_SETHQDATA; SetAnsHqData parses their JSON into the label texts and into the weights of
 * mLP_ZBar and mLP_DBar. The OnDraw listener reads those weights on every redraw, so the weights
 * are the state shared between the data path and the painting path.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONObject;

public class UIHqZdjsBarV3 extends tdxHqContrlView {

	/**
	 * Row height in pixels; the constructor replaces this 50 with the scaled value from GetEdge
	 * before any view is built.
	 */
	private int mHeight=50;
	private tdxZdyTextView mTextZDbar;
	private TextView mTextD1, mTextZ1;
 	private static final int JAMSG_REFRESH = 1;
 	private static final int JAMSG_SETHQDATA = 2;
 	private LinearLayout mLayout;
	private tdxSizeSetV2.tdxFontInfo mTxtFont;
	private int mColorUp;
	private int mColorDown;
	private int mColorLevel;
	private int mBackColor;

	/**
	 * Hold the up and down shares of the bar as layout weights. SetAnsHqData writes them and the
	 * OnDraw listener reads them, so the null checks in both places guard against data or a redraw
	 * arriving before a layout was built.
	 */
	private LinearLayout.LayoutParams mLP_ZBar;
	private LinearLayout.LayoutParams mLP_DBar;
	/**
	 * True when the two-row layout from CreateZdView is in use; it selects the label format in
	 * SetAnsHqData.
	 */
	private boolean mbTBMode=false;
	
	public UIHqZdjsBarV3(Context context) {
		super(context);
		InitColor();
		LoadXtFontAndEdgeSet();
		mszNativeCtrlClass = "UMobileZdjsBarV3"; // js控件对应本地控件的名字
	}
	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetHqZdjsBarColor("BackColor");
		mColorLevel = tdxColorSetV2.getInstance().GetHqZdjsBarColor("Level");
		mColorUp = tdxColorSetV2.getInstance().GetHqZdjsBarColor("Up");		
		mColorDown = tdxColorSetV2.getInstance().GetHqZdjsBarColor("Down");

	}
	protected void LoadXtFontAndEdgeSet(){	
		mHeight=GetEdge("Height", 42);
		mTxtFont=tdxSizeSetV2.getInstance().GetHqZdjsBarFontInfo("Font");
	}
	/**
	 * Returns nDefV scaled by GetValueByVRate. nValue is fixed at 0, so when szKey is set the
	 * nValue<1 branch is taken, and every path scales the default; for Height that default is 42.
	 */
	private int GetEdge(String szKey,int nDefV)
	{
		int nResult=0;
		if(szKey==null)
			nResult=tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
		else
		{
			int nValue=0;
			if(nValue<1)
				nResult=tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
			else
				nResult=tdxAppFuncs.getInstance().GetValueByVRate(nValue);
		}
		return nResult;
	}
	// 初始化这个控件的逻辑关联信息
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context,UIViewBase aViewBase) {
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,aViewBase);
		// 创建本地界面
		InitView(ahandler, context);
		return 0;
	}

	private View InitView(Handler ahandler, Context context) {
		mHandler = ahandler;
		mLayout = new LinearLayout(context);
		// The row fills the width at the scaled mHeight, with 15 scaled units of margin on each
		// side.
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
		LP_view.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15.0f), 0, tdxAppFuncs.getInstance().GetValueByVRate(15.0f), 0);

		mLayout.addView(CreateZdViewEx(), LP_view);
		mLayout.setBackgroundColor(mBackColor);

		// Asks for the first counts right after the views exist, so the answer finds labels and
		// weights already in place.
		ReqData();

		return mLayout;
	}
	private void ReqData()
	{
		tdxParam param=new tdxParam();
		//这儿可以设定请求的数据			
		OnCtrlNotify(JAMSG_REFRESH, param);
	}
	
	/**
	 * Builds a two-row variant: a thin up/down bar on top whose halves are real views sized by the
	 * mLP_ZBar and mLP_DBar weights, with the labels beneath. It sets mbTBMode so answers use the
	 * longer label text.
	 */
	private View CreateZdView() {
		mbTBMode=true;
		LinearLayout zDlayout = new LinearLayout(mContext);
		zDlayout.setOrientation(LinearLayout.VERTICAL);
		zDlayout.setBackgroundColor(mBackColor);
		LinearLayout tLayout = new LinearLayout(mContext);
		tLayout.setOrientation(LinearLayout.HORIZONTAL);
		tLayout.setBackgroundColor(mBackColor);
		LinearLayout bLayout = new LinearLayout(mContext);
		bLayout.setOrientation(LinearLayout.HORIZONTAL);
		bLayout.setBackgroundColor(mBackColor);

		mTextZ1 = new TextView(mContext);
		mTextZ1.setTextColor(mColorUp);
		mTextZ1.setText("沪深上涨");
		mTextZ1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTextZ1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27.0f)));

		TextView textZBar = new TextView(mContext);
		textZBar.setBackgroundColor(mColorUp);
		textZBar.setTextColor(mColorUp);
		textZBar.setText("");
		textZBar.setGravity(Gravity.CENTER);
		textZBar.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27.0f)));

		TextView textDBar = new TextView(mContext);
		textDBar.setBackgroundColor(mColorDown);
		textDBar.setTextColor(mColorDown);
		textDBar.setText("");
		textDBar.setGravity(Gravity.CENTER);
		textDBar.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27.0f)));

		mTextD1 = new TextView(mContext);
		mTextD1.setTextColor(mColorDown);
		mTextD1.setText("沪深下跌");
		mTextD1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mTextD1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27.0f)));

		// The top row and the bar are both 3 scaled units high; the bottom row takes the rest of
		// the height.
		int nTopHeight=tdxAppFuncs.getInstance().GetValueByVRate(3.0f);
		int nZdBarHeight=nTopHeight;
		LinearLayout.LayoutParams lP_LR = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lP_T = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nTopHeight);
		LinearLayout.LayoutParams lP_B = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		mLP_ZBar = new LinearLayout.LayoutParams(0, nZdBarHeight);
		mLP_DBar = new LinearLayout.LayoutParams(0, nZdBarHeight);

		lP_LR.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15.0f), 0, tdxAppFuncs.getInstance().GetValueByVRate(15.0f), 0);
		mLP_ZBar.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(15.0f), 0, 0, 0);
		mLP_DBar.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15.0f), 0);

		lP_LR.weight = 0.5f;
		mLP_ZBar.weight = 0.5f;
		mLP_DBar.weight = 0.5f;

		tLayout.addView(textZBar, mLP_ZBar);
		tLayout.addView(textDBar, mLP_DBar);

		bLayout.addView(mTextZ1, lP_LR);
		bLayout.addView(mTextD1, lP_LR);

		zDlayout.addView(tLayout, lP_T);
		zDlayout.addView(bLayout, lP_B);
		return zDlayout;
	}
	/**
	 * Builds the row that InitView uses: up label, custom-drawn bar, down label. Here mLP_ZBar and
	 * mLP_DBar are not attached to any view; they only carry weights for the OnDraw listener,
	 * starting at 0.5 each so the bar is split evenly until data comes.
	 */
	private View CreateZdViewEx() {
		mbTBMode=false;
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor);
		mTextZ1 = new TextView(mContext);
		mTextZ1.setTextColor(mColorUp);
		mTextZ1.setText("涨   家");
		mTextZ1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTextZ1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f)));

		mTextZDbar=new tdxZdyTextView(mContext);
		mTextZDbar.SetPadding(0, 0);
		mTextZDbar.SetCommboxFlag(true);

		mTextD1 = new TextView(mContext);
		mTextD1.setTextColor(mColorDown);
		mTextD1.setText("跌   家");
		mTextD1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mTextD1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f)));


		// Each label gets 18.5% of the screen width; on a 1080-pixel screen that is (int)199.8 =
		// 199 pixels. The bar is the only weighted child, so it takes whatever width the two
		// labels leave.
		int nLRWidth = (int)( 0.185f * tdxAppFuncs.getInstance().GetWidth());
		LinearLayout.LayoutParams LP_LR = new  LinearLayout.LayoutParams(nLRWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Bar = new  LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Bar.weight=0.65f;

		mLP_ZBar = new LinearLayout.LayoutParams(0, mHeight);
		mLP_DBar = new LinearLayout.LayoutParams(0, mHeight);

		mLP_ZBar.weight = 0.5f;
		mLP_DBar.weight = 0.5f;

		DrawZDBarEx(mTextZDbar);

		layout.addView(mTextZ1, LP_LR);
		layout.addView(mTextZDbar,LP_Bar);
		layout.addView(mTextD1,LP_LR);

		return layout;
	}
    /**
     * Paints the bar through a listener. It draws a thick horizontal line at half height in the up
     * colour for the up share, then one in the down colour for the rest, and cuts
     * background-coloured triangles at the join to leave a slanted gap. A null view gets no
     * listener.
     */
    private void DrawZDBarEx(final tdxZdyTextView zdyText)
    {
    	if(zdyText!=null)
    	{
	    	zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener()
	    	{

	    		public void OnDraw(Canvas canvas) {
					int nHeight=zdyText.getHeight();
					int nWidth=zdyText.getWidth();
					int nZdBarHeight=tdxAppFuncs.getInstance().GetValueByVRate(3.85f);
					float fSpace = tdxAppFuncs.getInstance().GetValueByVRate(3.35f);
					// fOff is half the stroke plus one scaled unit, so the triangles reach past
					// the top and bottom edges of the stroke and cover it fully.
					float fOff = ((float)nZdBarHeight / 2.0f) + tdxAppFuncs.getInstance().GetValueByVRate(1.0f);
					int nZbarWidth = nWidth / 2;
					int nDbarWidth = nWidth / 2;

					// Falls back to half each when the weights are absent. Example: width 600 with
					// weights 0.75 and 0.25 gives 450 and 150 pixels.
					if (mLP_ZBar != null && mLP_DBar != null)
					{
						nZbarWidth = (int)(mLP_ZBar.weight * nWidth);
						nDbarWidth = (int)(mLP_DBar.weight * nWidth);
					}

					Paint paint = new Paint();
					paint.setAntiAlias(true);
					paint.setTextAlign(Paint.Align.CENTER);

					// Z
					paint.setStrokeWidth(nZdBarHeight);
					// The stroke is nZdBarHeight thick and centred on nSY, so each line spans nSY
					// plus or minus half that height.
					int nSX = 0;
					int nSY = nHeight / 2;
					paint.setColor(mColorUp);
					canvas.drawLine(nSX, nSY, nSX + nZbarWidth, nSY, paint);

					// Z角
					nSX=nSX+ nZbarWidth;
					// Triangle in the upper half, reaching fSpace back from the split; filled with
					// the background colour it cuts the corner off the end of the up segment.
					Path pathZ = new Path();
					pathZ.moveTo(nSX - fSpace, nSY - fOff);
					pathZ.lineTo(nSX, nSY - fOff);
					pathZ.lineTo(nSX, nSY + fOff);
					pathZ.close();
					paint.setColor(mBackColor);
					canvas.drawPath(pathZ, paint);

					// D
					paint.setColor(mColorDown);
					// The down segment starts at the split; the two weights sum to 1 and are
					// truncated, so the two lengths together fit within the view width.
					canvas.drawLine(nSX, nSY, nSX + nDbarWidth, nSY, paint);

					// D角
					Path pathD = new Path();
					// Mirror triangle in the lower half, reaching fSpace past the split; together
					// with the first it leaves a diagonal background gap between the colours.
					pathD.moveTo(nSX, nSY - fOff);
					pathD.lineTo(nSX, nSY + fOff);
					pathD.lineTo(nSX + fSpace, nSY + fOff);
					pathD.close();
					paint.setColor(mBackColor);
					canvas.drawPath(pathD, paint);
	    			
	    		}
	    		
	    	});
    	}
    	
    }

	// 处理收到的行情数据
	private void SetAnsHqData(tdxParam param)
	{
		// Counts start at 0. If the JSON in slot 1 fails to parse they stay 0, so the labels show
		// 0 and the bar falls back to an even split.
		int nSZNum=0;	// 沪深上涨
		int nXDNum=0;	// 沪深下跌
		
		if(param!=null)
		{
			String hqInfo=param.getParamByNo(1);
			if(hqInfo!=null)
			{
				try {
					JSONObject obj=new JSONObject(hqInfo);
					// The up count comes from key N and the down count from key A; a missing key
					// gives 0.
					nSZNum = obj.optInt("N",0);
					nXDNum = obj.optInt("A",0);
				}catch (Exception e) {
					
				}
				// Short labels for the single-row layout, such as 涨 30 家; the two-row layout uses
				// the longer form with 只.
				if(mbTBMode!=true)
				{
					if(mTextZ1!=null)
						mTextZ1.setText("涨 "+nSZNum+" 家");

					if(mTextD1!=null)
						mTextD1.setText("跌 "+nXDNum+" 家");
				}else
				{
					if(mTextZ1!=null)
						mTextZ1.setText("沪深上涨  "+nSZNum+"只");

					if(mTextD1!=null)
						mTextD1.setText(nXDNum+"只  沪深下跌");

				}


				//设置 LinearLayout 的百分比
				if(mLP_ZBar!=null)
				{
					// Each weight is its count over the total, so 30 up and 10 down give 0.75 and
					// 0.25. When the total is 0 the float division gives NaN, which the next check
					// replaces.
					mLP_ZBar.weight=nSZNum/(float)(nSZNum+nXDNum);
				}
				if(mLP_DBar!=null)
				{
					mLP_DBar.weight=nXDNum/(float)(nSZNum+nXDNum);
				}
				// Forces an even split when neither count is positive.
				if(nSZNum<=0&&nXDNum<=0)
				{
					mLP_DBar.weight=0.5f;
					mLP_ZBar.weight=0.5f;
				}
				if(mTextZDbar!=null)
					mTextZDbar.invalidate();
				if(mLayout!=null)
					mLayout.invalidate();	//虽然前面对柱子的比例赋值了，但柱子不会自己刷新图形，需要invalidate
				
			}
		}
	}

	// 获取这个控件，好由 Native 加入界面
	@Override
	public View GetAddView() {
	    // Returns the row built in InitView, which is null until InitControl has run.
	    return mLayout;
		
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr)
	{
		// Only JAMSG_SETHQDATA is handled here; every message, handled or not, is still passed to
		// the base class.
		switch(nMsgID){
		case JAMSG_SETHQDATA:
		{
			SetAnsHqData(param);	
			break;
		}
		}
		
		return super.onNotify(nMsgID,param,nCtrlPtr);
	}
	
	

	
}
