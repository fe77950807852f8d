/*
 * Packs text into a "base64:"-prefixed Base64 string and unpacks it again. getEmojiStr encodes the
 * text's bytes in the platform's default charset. unicode2String strips the prefix, decodes with
 * that same charset, and rebuilds the result one char at a time, consulting isEmojiCharacter for
 * each char.
 */
package com.syvitix.tdxUtil;

import android.util.Base64;

public class tdxConvertEmojiWithStr {
	/**
	 * 
	 * @param str
	 * @return "base64:****"
	 */
	public static String getEmojiStr(String str){
		return "base64:" + new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
	}
	
	/**
	 * 判断是否是emoji字符
	 * @param codePoint
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint){
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }
    /**
     * 反转换
     * @param utfString
     * @return
     */
    public static String unicode2String(String utfString){
    	if(utfString==null)
    		return "";

    	StringBuffer sb1 = new StringBuffer();
    	String mStr = utfString;
    	if (utfString.startsWith("base64:")) {
    		String tstr = utfString.replace("base64:", "");
			mStr = new String(Base64.decode(tstr.getBytes(),Base64.DEFAULT));
		}

        for (int i=0;i<mStr.length();i++){
        	if (isEmojiCharacter(mStr.charAt(i))) {
				// Formatting the char as hex and parsing it back yields the same code, e.g. 0xD83D
				// becomes "d83d" and then 55357, so this branch appends the original char.
				int data = Integer.parseInt(Integer.toHexString(mStr.charAt(i)), 16);
				sb1.append((char) data);
			}else {
				sb1.append(mStr.charAt(i));
			}
        }
       return sb1.toString();
    }
}
