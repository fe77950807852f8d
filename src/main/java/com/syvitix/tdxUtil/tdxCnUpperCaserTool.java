/*
 * Indexed lookups: chnNumChar by digit 0 to 9, chnUnitChar by position within a four-digit
 * section, and chnUnitSection by section number.
 */
package com.syvitix.tdxUtil;

/**
 * 金额大写用的数字与单位(tdxCnUpperCaser按四位一节转换).
 */
public class tdxCnUpperCaserTool
{
	public static final String[] chnNumChar = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
	// 节内单位: 个,十,百,千
	public static final String[] chnUnitChar = {"", "拾", "佰", "仟"};
	// 节单位: 个,万,亿,万亿
	public static final String[] chnUnitSection = {"", "万", "亿", "万亿"};
}
