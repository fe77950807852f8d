/*
 * Declares the common base for keyboards drawn by their own subclasses: it fixes the integer key
 * codes and keyboard-type ids they exchange and the abstract hooks they must implement. A key
 * click reaches onNotify as a framework message; when the message has the expected shape, its
 * first parameter is parsed into a key code and handed to OnKeyInput, and the message then goes on
 * to UIViewBase in every case. The two-argument ShowKeyBoard and HideKey are fixed forwards to the
 * abstract show and hide hooks.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 重新绘制键盘
 * 自定义键盘的总类，所有和键盘相关的都继承于此类
 */
public abstract class tdxKeyBoardViewNew extends UIViewBase
{
	public static final float KEYBOARD_MARGIN  = 3.65f; // 键盘中间键的距离
	/**
	 * Background grey from Color.rgb with each channel at 183.
	 */
	public static final int KEYBOARD_BKG       = Color.rgb(183, 183, 183);

	/* 当前所显示的键盘标示 */
	public static final int KEYTYPE_NUMKEYBOARD             = 0;       // 数字键盘
	public static final int KEYTYPE_GUYKEYBOARD             = 1;       // 数字+字母键盘
	public static final int KEYTYPE_QUICKJYKEYBOARD         = 2;       // 快速交易界面键盘
	public static final int KEYTYPE_QUICKJYWAREHOUSEKEYBOARD= 3;       // 快速交易仓位键盘
	public static final int KEYTYPE_JYWTJGKEYBOARD          = 4;       // 交易委托界面的价格键盘(委托/撤单)
	public static final int KEYTYPE_JYWTSLKEYBOARD          = 5;       // 交易委托界面的数量键盘(委托/撤单)
	public static final int KEYTYPE_ABCKEYBOARD             = 6;       // ABC字母键盘
	public static final int KEYTYPE_ABCKEYBOARD_TOPSWITCH   = 7;       // ABC字母键盘,但是上面多了一排行情X/分X/成交明细X切换
	public static final int KEYTYPE_NUMKEYBOARD_TOPSWITCH   = 8;       // 中的数字键盘,但是上面多了一排行情X/分X/成交明细X切换
	public static final int KEYTYPE_ABCKEYBOARD_SYMBOLCHG    = 9;
	/**
	 * Type ids 0 to 10 are consecutive; 9 and 10 mark the SYMBOLCHG variants of the letter and
	 * number layouts.
	 */
	public static final int KEYTYPE_NUMKEYBOARD_SYMBOLCHG    = 10;
	
	/** 键值定义 ********************************************************************************/ 
	/** 键盘功能键 */
	public static final int KEYVALUE_LSHIFT = 10485760+1;
	/**
	 * Each function key is the shared base plus 1 to 9; the base is far above any 16-bit char, so
	 * OnKeyInput can tell these apart from letter and digit codes by value alone.
	 */
	public static final int KEYVALUE_RSHIFT = 10485760+2;
	public static final int KEYVALUE_DEL 	= 10485760+3;
	public static final int KEYVALUE_DONE	= 10485760+4;
	public static final int KEYVALUE_CHGABC	= 10485760+5;
	public static final int KEYVALUE_CHG123	= 10485760+6;
	public static final int KEYVALUE_CANCEL	= 10485760+7;
	public static final int KEYVALUE_Aa		= 10485760+8;
	public static final int KEYVALUE_CLEAN	= 10485760+9;
	
	/**键盘功能常量  **/
	public static final int KEYVALUE_ALL_WAREHOUSE                 = 16515072 +1;     // 全仓
	/**
	 * Sizing keys use their own base, offsets 1 to 5, separate from every other group here.
	 */
	public static final int KEYVALUE_A_WAREHOUSE                   = 16515072 +2;     // A3/A4值
	public static final int KEYVALUE_A_THIRD_WAREHOUSE             = 16515072 +3;     // A3
	public static final int KEYVALUE_A_FOUR_WAREHOUSE              = 16515072 +4;     // A4
	public static final int KEYVALUE_INPUT_SUM                     = 16515072 +5;     // 输入金额/数量
	/** END **/
	
	
	/** 指数常量 **/
	public static final int KEYVALUE_IF						= 16449536+1;		// 股指期货
	/**
	 * Offsets are assigned out of declaration order, e.g. IC is +5 and DI +8, so never infer a
	 * code from its position.
	 */
	public static final int KEYVALUE_TF						= 16449536+2;		// 国债期货
	public static final int KEYVALUE_IC						= 16449536+5;
	public static final int KEYVALUE_AG						= 16449536+3;		// 沪银
	public static final int KEYVALUE_AU						= 16449536+4;		// 沪金
	public static final int KEYVALUE_CM						= 16449536+6;		// 鸡蛋
	public static final int KEYVALUE_DI								= 16449536+8;		// 动力煤期货
	public static final int KEYVALUE_SP						= 16449536+7;		// 国际原油
	
	/**
	 * Index keys use one base with offsets 1 to 4, and KEYVALUE_999999 below takes +1.
	 */
	public static final int KEYVALUE_HSI					= 14680064+3;		// 恒指
	public static final int KEYVALUE_399001					= 14680064+2;		// 深成指
	public static final int KEYVALUE_GEM     				= 14680064+4;		// 创业板
	
	public static final int KEYVALUE_999999					= 14680064+1;		// 上证指数
	/**
	 * Prefix keys share a separate base with offsets 1 to 6, e.g. 603 is +2 and 600 is +4.
	 */
	public static final int KEYVALUE_601					= 15728640+1;		// 601字头
	public static final int KEYVALUE_300					= 15728640+3;		// 深证300
	public static final int KEYVALUE_603					= 15728640+2;
	public static final int KEYVALUE_600					= 15728640+4;
	public static final int KEYVALUE_000					= 15728640+5;
	public static final int KEYVALUE_002					= 15728640+6;		// 中小
	/** END **/
	
	/** 其他常量 **/
	public static final int KEY_CHANGETO_CHINESE			= 16580608 + 3;
	/**
	 * Public, sharing its base with KEY_CHANGETO_CHINESE, which is +3 to this +4.
	 */
	public static final int KEYVALUE_CHGSYMBOL              = 16580608 + 4;         // 切换快捷键的字符
	/** END **/
	
	/** 键盘名称常量 **/
	public static final int KEYVALUE_01						= 16384000+3;
	/**
	 * HZ takes +1 and 06 takes +7, so this group too is not in declaration order.
	 */
	public static final int KEYVALUE_02						= 16384000+4;
	public static final int KEYVALUE_03						= 16384000+6;
	public static final int KEYVALUE_06						= 16384000+7;
	public static final int KEYVALUE_08						= 16384000+5;
	public static final int KEYVALUE_00						= 16384000+2;
	public static final int KEYVALUE_HZ						= 16384000+1;
	/** END **/
	
	/** 数字键盘键值常量 **/
	public static final int KEYVALUE_7 		= 0x30+7;
	/**
	 * Each digit code is its ASCII code, 0x30 plus the digit, so KEYVALUE_8 is 0x38, which is '8',
	 * and a cast to char gives the shown digit.
	 */
	public static final int KEYVALUE_8 		= 0x30+8;
	public static final int KEYVALUE_9 		= 0x30+9;
	public static final int KEYVALUE_4 		= 0x30+4;
	public static final int KEYVALUE_5 		= 0x30+5;
	public static final int KEYVALUE_6 		= 0x30+6;
	public static final int KEYVALUE_1 		= 0x30+1;
	public static final int KEYVALUE_2 		= 0x30+2;
	public static final int KEYVALUE_3 		= 0x30+3;
	public static final int KEYVALUE_0 		= 0x30+0;
	/**
	 * 0x2e is ASCII '.', passed through OnKeyInput like a digit.
	 */
	public static final int KEYVALUE_POINT 	= 0x2e;
	/** END **/
	
	/** 空格 **/
	public static final int KEYVALUE_SPACE  = 0x20;
	/** END **/
	
	/** 英文键盘键值常量 **/
	public static final int KEYVALUE_Q 		= 'Q';
	/**
	 * Letter keys are the codes of uppercase characters only, e.g. 'W' is 87.
	 */
	public static final int KEYVALUE_W 		= 'W';
	public static final int KEYVALUE_E 		= 'E';
	public static final int KEYVALUE_R 		= 'R';
	public static final int KEYVALUE_T 		= 'T';
	public static final int KEYVALUE_Y 		= 'Y';
	public static final int KEYVALUE_U 		= 'U';
	public static final int KEYVALUE_I 		= 'I';
	public static final int KEYVALUE_O 		= 'O';
	public static final int KEYVALUE_P 		= 'P';

	public static final int KEYVALUE_A 		= 'A';
	public static final int KEYVALUE_S 		= 'S';
	public static final int KEYVALUE_D 		= 'D';
	public static final int KEYVALUE_F 		= 'F';
	public static final int KEYVALUE_G 		= 'G';
	public static final int KEYVALUE_H 		= 'H';
	public static final int KEYVALUE_J 		= 'J';
	public static final int KEYVALUE_K 		= 'K';
	public static final int KEYVALUE_L 		= 'L';                  

	public static final int KEYVALUE_Z 		= 'Z';
	public static final int KEYVALUE_X 		= 'X';
	public static final int KEYVALUE_C 		= 'C';
	public static final int KEYVALUE_V 		= 'V';
	public static final int KEYVALUE_B 		= 'B';
	public static final int KEYVALUE_N 		= 'N';
	public static final int KEYVALUE_M 		= 'M';
	/** END **/
	
	public abstract View GetView();
	
	public abstract void SetKeyBoardEdit(EditText editText, View view);
	
	/**
	 * The two-argument overload below always calls this with bType set to true.
	 */
	public abstract void ShowKeyBoard(EditText edit, View view, boolean bType);
	
	public abstract void HideKeyBoard(EditText edit);
	
	/**
	 * Protected hide hook, exposed publicly only through HideKey.
	 */
	protected abstract void hideKeyboard();
	
	/// 键盘输入消息响应函数，到时由子类来重载这个函数
	protected abstract void OnKeyInput(int iKey);
    
	/// 供指标、资讯或TABCTRL切换时调用
	public abstract void SetNumKeyBoard(); 
	
	/// 供指标、资讯或TABCTRL切换时调用
	public abstract void SetGuyKeyType(int iType);  
	
	/// 设置键盘右下解的enter键上绘制的文字和可点击状态
	public abstract void SetEnter(String text);

	/// 设置切换的键盘类型
	public abstract void setSwitchKeyType(int nType);
	
	// 设置键盘上面的横排
	protected abstract View getKeyBoardTop(int iType);
	
	/// 键盘是否在给出的容器中出现
	public abstract boolean IsKeyBoardShow(); 
	
	public tdxKeyBoardViewNew(Context context)
	{
		super(context);
	}
	
	/** 加载键盘 **/
	public void ShowKeyBoard(EditText edit, View view)
	{
		// Fixes the flag to true, so callers of this overload cannot choose it.
		ShowKeyBoard(edit, view, true);
	}
	
	/** 隐藏键盘 **/
	public void HideKey()
	{
		// Lets code outside the package hide the keyboard without passing an EditText.
		hideKeyboard();
	}
	
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		// Only the key-button click message is intercepted; other ids fall straight to the
		// superclass call.
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_CLICLKEYBTN:	// 键盘输入消息
			{
				// Requires exactly two parameters with the first of type 0; any other shape skips
				// OnKeyInput without error.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0)==0)
				{
					// Parses the first parameter as decimal text, e.g. "46" gives KEYVALUE_POINT;
					// bad text throws NumberFormatException, and the superclass call is then never
					// reached.
					int nKey = Integer.parseInt(param.getParamByNo(0));
					OnKeyInput(nKey);
				}
			}
			break;
		}
		
		// Runs after the switch for every message, including a handled key click, and its return
		// value is what onNotify returns.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
