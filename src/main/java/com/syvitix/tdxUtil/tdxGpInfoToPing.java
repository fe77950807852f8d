/*
 * Maps each non-ASCII character to a first letter by encoding it in GB2312 and finding its
 * section-position code among ascending ranges.
 */
package com.syvitix.tdxUtil;

import java.io.UnsupportedEncodingException;

/**********************************************
 Description: 取证券名称的拼音首字母(如"平安银行"->"PAYH"), 按GB2312一级汉字的区位码区间查找;
 非汉字字符原样保留, 二级汉字(按部首排列)无法确定首字母时也保留原字
 */

public class tdxGpInfoToPing {
	// 一级汉字各声母起始的区位码, 最后一项为一级汉字结束
	private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
			3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
	private static final String FIRST_LETTER = "ABCDEFGHJKLMNOPQRSTWXYZ";

	public static String getPinYinHeadChar(String szName) {
		if (szName == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < szName.length(); i++) {
			char ch = szName.charAt(i);
			sb.append(ch < 0x80 ? ch : GetHeadChar(ch));
		}
		return sb.toString();
	}

	private static char GetHeadChar(char ch) {
		try {
			byte[] bytes = String.valueOf(ch).getBytes("GB2312");
			if (bytes.length < 2)
				return ch;
			// Section-position code: bytes 0xB0 0xA1 give (176-160)*100 + (161-160) = 1601, which
			// is in the first range, so the result is 'A'.
			int nSecPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
			// Range i runs from SEC_POS_VALUE[i] up to SEC_POS_VALUE[i+1]; a code outside every
			// range, or a character GB2312 cannot encode, returns the character itself.
			for (int i = 0; i < FIRST_LETTER.length(); i++) {
				if (nSecPos >= SEC_POS_VALUE[i] && nSecPos < SEC_POS_VALUE[i + 1])
					return FIRST_LETTER.charAt(i);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ch;
	}
}
