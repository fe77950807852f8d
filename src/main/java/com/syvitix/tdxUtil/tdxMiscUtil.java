/*
 * Static helpers that parse numeric strings with a fallback and compare two numeric strings within
 * a tolerance. Others format numbers to a chosen count of decimals, or scale them down by ten
 * thousand or a hundred million with a unit suffix character. Parse failures are swallowed and
 * become defaults or a fixed comparison result instead of exceptions.
 */
package com.syvitix.tdxUtil;

public class tdxMiscUtil
{
    /**
     * Any exception, including a null string or a non-integer such as "1.5", yields nDefaultValue.
     */
    public static int GetIntFromStr( String strValue, int nDefaultValue )
    {
        int nRetValue = nDefaultValue;
        try
        {
            nRetValue = Integer.parseInt(strValue);
        }
        catch(Exception e)
        {
        }
        return nRetValue;
    }

    public static Double GetDoubleFromStr( String strValue, Double dDefaultValue )
    {
        Double dRetValue = dDefaultValue;
        try
        {
            dRetValue = Double.parseDouble(strValue);
        }
        catch(Exception e)
        {
        }
        return dRetValue;
    }

    /**
     * Returns 1, -1 or 0, treating values within 0.0001 as equal, e.g. "1.00005" against "1" gives
     * 0. An unparsable first string returns -1 even if the second also fails. An unparsable second
     * returns 1 only when the first parses.
     */
    public static int CmpDoubleString( String strd1, String strd2 )
    {
        int nReturn = 0;
        Double d1 = 0.0D, d2 = 0.0D;
        try
        {
            d1 = Double.parseDouble(strd1);
        }
        catch(Exception e)
        {
            return -1;
        }
        try
        {
            d2 = Double.parseDouble(strd2);
        }
        catch(Exception e)
        {
            return 1;
        }

        if (d1 - d2 > 0.0001)
            nReturn = 1;
        else if (d1 - d2 < -0.0001)
            nReturn = -1;
        return nReturn;
    }

    /**
     * nXsws from 0 to 6 picks that many decimals with an explicit sign, e.g. 3.14159 with 2 gives
     * "+3.14"; any other value falls back to 2. Uses the default locale, so the decimal separator
     * can vary.
     */
    public static String GetFloatStringByXswsWithSign(Double dValue, int nXsws)
    {
        String strReturn = "";
        switch(nXsws) {
            case 0:
                strReturn = String.format("%+.0f", dValue);
                break;
            case 1:
                strReturn = String.format("%+.1f", dValue);
                break;
            case 2:
                strReturn = String.format("%+.2f", dValue);
                break;
            case 3:
                strReturn = String.format("%+.3f", dValue);
                break;
            case 4:
                strReturn = String.format("%+.4f", dValue);
                break;
            case 5:
                strReturn = String.format("%+.5f", dValue);
                break;
            case 6:
                strReturn = String.format("%+.6f", dValue);
                break;
            default:
                strReturn = String.format("%+.2f", dValue);
                break;
        }

        return strReturn;
    }

    /**
     * Same digit selection as above but without a forced sign.
     */
    public static String GetFloatStringByXsws(Double dValue, int nXsws)
    {
        String strReturn = "";
        switch(nXsws) {
            case 0:
                strReturn = String.format("%.0f", dValue);
                break;
            case 1:
                strReturn = String.format("%.1f", dValue);
                break;
            case 2:
                strReturn = String.format("%.2f", dValue);
                break;
            case 3:
                strReturn = String.format("%.3f", dValue);
                break;
            case 4:
                strReturn = String.format("%.4f", dValue);
                break;
            case 5:
                strReturn = String.format("%.5f", dValue);
                break;
            case 6:
                strReturn = String.format("%.6f", dValue);
                break;
            default:
                strReturn = String.format("%.2f", dValue);
                break;
        }

        return strReturn;
    }

    /**
     * Below 10000 in magnitude prints the integer. Below 1000000 it divides by 10000 with one
     * decimal, so 123456 gives 12.3 plus the suffix. Larger values use truncating integer
     * division, so 12345678 gives 1234 plus the suffix. Magnitudes above 2000000000 give N/A.
     */
    public static String MakeVol3(long ltmp)
    {
        String strMake = "";
        if (Math.abs(ltmp) > 2000000000)
        {
            strMake = "N/A";
        }
        else if (Math.abs(ltmp) < 10000)
        {
            strMake = String.format("%d", ltmp);
        }
        else if (Math.abs(ltmp) < 1000000)
        {
            strMake = String.format("%.1f" + "\u4e07", (float) ltmp / 10000);
        }
        else
        {
            strMake = String.format("%d" + "\u4e07", ltmp / 10000);
        }
        return strMake;
    }

    /**
     * Scales ftmp by nBase first, but the N/A limit is tested on the unscaled ftmp. With nBase 1,
     * 56789 rounds 5.6789 to 6 with the smaller suffix, and 123456789 lies between 1e8 and 1e10,
     * so it prints 1.2 with the larger suffix.
     */
    public static String AnalMoney(double ftmp, int nBase)
    {
        String strMake = "";
        Double fTemp = ftmp * (double)nBase;
        if (Math.abs(ftmp) > 1000000000000000.0)
        {
            strMake = "N/A";
        }
        else if (Math.abs(fTemp) < 10000.0)
        {
            strMake = String.format("%.0f", fTemp);
        }
        else if (Math.abs(fTemp) < 100000000.0)
        {
            strMake = String.format("%.0f" + "\u4e07", fTemp / 10000);
        }
        else if (Math.abs(fTemp) < 10000000000.0)
        {
            strMake = String.format("%.1f" + "\u4ebf", fTemp / 10000 / 10000);
        }
        else
        {
            strMake = String.format("%.0f" + "\u4ebf", fTemp / 10000 / 10000);
        }
        return strMake;
    }

}
