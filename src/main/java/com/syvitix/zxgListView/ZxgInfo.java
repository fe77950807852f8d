/*
 * Holds one list row's display values, mostly as preformatted strings. GetHashKey builds a key for
 * the row from its set code and code. GetColValue turns column numbers 0 to 8 into floats.
 */
package com.syvitix.zxgListView;

public class ZxgInfo {
    public int nNo = 0;
    public String szZqmc = "";
    public String szRealZqmc = "";
    public String szZqdm = "";
    public int nSetCode = 0;
    public String szNow = "";
    public String szCjl = "";
    public String szClose = "";
    public String szZdf = "";
    public String szZd = "";
    public int dCjl = 0;
    public String szZsz = "";
    public String szSyl = "";
    public String szHsl = "";
    public double fZsz = 0;
    public String szZhangsu = "";
    public String szLiangBi = "";
    public int nFlag = 0;

    /**
     * Joins the set code and the code with '#', so 1 and "123456" give "1#123456". The same code
     * under two set codes therefore gets two keys.
     */
    public String GetHashKey() {
        return nSetCode + "#" + szZqdm;
    }

    /**
     * Unparsable text leaves the value at 0. Columns 3, 6 and 8 also give 0 unless the text
     * contains '%', which is stripped before parsing. Column 0 and unknown numbers return nNo, and
     * column 4 casts the numeric fZsz.
     */
    public float GetColValue(int nColNo){
        float value = 0;
        switch (nColNo){
            case 0:
                value = nNo; break;
            case 1:
                try{
                    value = Float.parseFloat(szNow);
                }catch (Exception e){}
                break;
            case 2:
                try {
                    value = Float.parseFloat(szZd);
                }catch (Exception e){}
                break;
            case 3:
                try {
                    if(szZdf.contains("%")) {
                        String szValueZdf = szZdf.replace("%", "");
                        value = Float.parseFloat(szValueZdf);
                    }
                }catch (Exception e){}
                break;
            case 4:
                value = (float)fZsz; break;
            case 5:
                try {
                    value = Float.parseFloat(szSyl);
                }catch (Exception e){}
                break;
            case 6:
                try {
                    if(szHsl.contains("%")) {
                        String szValueHsl = szHsl.replace("%", "");
                        value = Float.parseFloat(szValueHsl);
                    }
                }catch (Exception e){}
                break;
            case 7:
                try {
                    value = Float.parseFloat(szLiangBi);
                }catch(Exception e){}
                break;
            case 8:
                try {
                    if(szZhangsu.contains("%")) {
                        String szValueZhangsu = szZhangsu.replace("%", "");
                        value = Float.parseFloat(szValueZhangsu);
                    }
                }catch (Exception e){
                    // Only this column maps a parse failure to a negative offset by row number, so
                    // nNo 5 gives -9999995. Rows that fail this way keep their nNo order among
                    // themselves.
                    value = -10000000+nNo;
                }
                break;
            default:{
                value = nNo;
            }
        }
        return value;
    }
}
