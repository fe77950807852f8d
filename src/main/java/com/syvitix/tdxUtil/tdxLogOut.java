/*
 * Wraps android.util.Log behind one static switch. While mbOpenLogFlag is false, its starting
 * value, every method returns without logging and the int-returning ones return 0; SetLogFlag
 * changes it for the whole process.
 */
package com.syvitix.tdxUtil;

import android.util.Log;

public class tdxLogOut
{
    private static boolean mbOpenLogFlag = false;

    public static void SetLogFlag(boolean bFlag)
    {
        mbOpenLogFlag = bFlag;
    }

    public static void LogE(String strTag, String strCont)
    {
        e(strTag, strCont);
    }

    public static void LogE(String strCont)
    {
        e(strCont);
    }

    public static void e(String strTag, String strCont)
    {
        if(!mbOpenLogFlag)
        {
            return;
        }
        Log.e(strTag, strCont);
    }

    /**
     * Uses the fixed tag tdxDefault.
     */
    public static void e(String strCont)
    {
        if(!mbOpenLogFlag)
        {
            return;
        }
        e("tdxDefault", strCont);
    }
    /**
     * The message string is built even when logging is off, because the check happens inside e.
     */
    public static void testRunTime(String LineInfo)
    {
        e("testRunTime:"+LineInfo+" CurMillis:"+System.currentTimeMillis());
    }

    public static int e(String tag, String msg, Throwable tr)
    {
        if(!mbOpenLogFlag)
        {
            return 0;
        }
        return Log.e(tag, msg, tr);
    }

    public static int d(String tag, String msg)
    {
        if(!mbOpenLogFlag)
        {
            return 0;
        }
        return Log.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr)
    {
        if(!mbOpenLogFlag)
        {
            return 0;
        }
        return Log.d(tag, msg, tr);
    }

    public static int i(String tag, String msg)
    {
        if(!mbOpenLogFlag)
        {
            return 0;
        }
        return Log.i(tag, msg);
    }

    /**
     * Splits long text into chunks tagged strTag[0], strTag[1] and so on, each at most 3072 minus
     * the tag length. A 4-char tag gives 3068-char chunks, so 7000 chars log as 3068, 3068 and
     * 864. After index 10 the remainder is dropped, so at most eleven chunks appear. A null tag or
     * text logs nothing.
     */
    public static void LogAllE(String strTag, String strCont)
    {
        if(!mbOpenLogFlag)
        {
            return;
        }
        if((strTag == null) || (strCont == null))
            return;
        try
        {
            final int MAX_STR = 3072 - strTag.length();
            int nIndex = 0;
            while(strCont.length() > MAX_STR) {
                Log.e(strTag + "[" + nIndex + "]", strCont.substring(0, MAX_STR));
                strCont = strCont.substring(MAX_STR);
                nIndex++;
                if((strCont == null) || (10 < nIndex))
                    return;
            }
            Log.e(strTag + "[" + nIndex + "]", strCont);
        } catch (Exception e) {
        }
    }

}
