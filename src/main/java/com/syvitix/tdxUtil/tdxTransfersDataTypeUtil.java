/*
 * Parses strings into int, float or double values. When the input is null, empty or cannot be
 * parsed, each method returns a caller-given default (or zero) instead of throwing.
 */
package com.syvitix.tdxUtil;

public class tdxTransfersDataTypeUtil {


    public static int GetParseInt(String szData) {
        return GetParseInt(szData,0);
    }

    public static int GetParseInt(String szData,int nDefValue) {
        int theData = nDefValue;
        if ( null == szData||szData.isEmpty()) {
            return theData;
        }
        try {
            // Integers are cut at the first dot, so "12.7" gives 12. "." splits to an empty array
            // and ".5" gives an empty first part, so both return the default.
            if(szData.contains(".")) {
                String[] number = szData.split("\\.");
                if(number!=null&&number.length>=1) {
                    theData = Integer.parseInt(number[0]);
                }
            }else{
                // Values outside the int range throw NumberFormatException and fall back to the
                // default.
                theData = Integer.parseInt(szData);
            }
        } catch (Exception e) {
        }
        return theData;
    }

    public static Float GetParseFloat(String szData) {
        return GetParseFloat(szData,0.0f);
    }

    public static Float GetParseFloat(String szData,Float fDefAValue) {
        float theData = fDefAValue;
        if ( null == szData||szData.isEmpty()) {
            return theData;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3" or "NaN"; any string it rejects
            // returns the default.
            theData = Float.parseFloat(szData);
        } catch (Exception e) {
        }
        return theData;
    }

    public static double GetParseDouble(String szData) {
        return GetParseDouble(szData,0.0);
    }

    public static double GetParseDouble(String szData,double dDefValue) {
        double theData = dDefValue;
        if ( null == szData||szData.isEmpty()) {
            return theData;
        }
        try {
            theData = Double.parseDouble(szData);
        } catch (Exception e) {
        }
        return theData;
    }

}
