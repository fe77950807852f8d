/*
 * Orders quote rows for a list by one column read as a number, or by their nNo order when the
 * column is 0. SetCurColNo and toggleSort move a shared column and direction state through a
 * cycle: a newly picked column sorts descending, a second pick sorts ascending, and a third goes
 * back to column 0. compare reads that state, and GetSortTypeString turns it into an up or down
 * arrow, or an empty string for column 0.
 */
package com.syvitix.zxgListView;

import java.util.Comparator;

public class ZxgComparator implements Comparator<tdxHQGGInfo> {

    private static final int F_SORT = 1;
    private static final int R_SORT = -1;
    private static final String UPARROW = "↑";
    private static final String DOWNARROW = "↓";
    private int mColNo = 0;
    private int mSortType = F_SORT;

    /**
     * A different column always starts at R_SORT. Picking the same column again moves the cycle on
     * through toggleSort.
     */
    public void SetCurColNo(int nColNo){
        if(mColNo != nColNo){
            mSortType = R_SORT;
            mColNo = nColNo;
        } else
            toggleSort();
    }

    public int getCurColNo() { return mColNo; }

    public String GetSortTypeString() {
        return mColNo==0? "" :  (mSortType == F_SORT? UPARROW:DOWNARROW) ;
    }

    /**
     * Descending turns to ascending. Ascending clears the column to 0, which compare treats as nNo
     * order.
     */
    public void toggleSort(){
        if(mSortType == R_SORT){
            mSortType = F_SORT;
        } else {
            this.mColNo=0;
            mSortType = F_SORT;
        }
    }

    public void initializeSortType(){
        mColNo = 0;
        mSortType = F_SORT;
    }

    @Override
    public int compare(tdxHQGGInfo LRow, tdxHQGGInfo RRow) {
        int result = 0;

        if (mColNo == 0)
            result =  LRow.nNo - RRow.nNo;
        else{

            String szLval = LRow.GetColInfoByID(mColNo).szColValue;
            String szRval = RRow.GetColInfoByID(mColNo).szColValue;
            double fLval = getDoubleValue(szLval);
            double fRval = getDoubleValue(szRval);
            // The 0.0001 tolerance counts nearly equal values as ties. With R_SORT, "1.5亿"
            // (150000000) against "9000万" (90000000) gives -1, so the larger value sorts first.
            if (fLval - fRval > 0.0001)
                result = mSortType;
            else if (fLval - fRval < -0.0001)
                result = mSortType * -1;
            else
                result = mSortType * 0;

        }
        return result;
    }

    /**
     * Null, empty, "--" or unparsable text all give 0. "万亿" must be tested before "亿" and "万"
     * because it contains both characters. So "3.2万" becomes 32000, and "12.5%" loses its sign and
     * parses as 12.5.
     */
    private double getDoubleValue(String szVal){
        double val = 0;
        if(szVal==null || szVal.isEmpty() || szVal.equals("--"))
            return val;
        try{
            if(szVal.contains("%"))
                szVal = szVal.replace("%", "");
            else if(szVal.contains("万亿")){
                szVal = szVal.replace("万亿", "");
                try {
                    val = Double.parseDouble(szVal) * 100000000*10000;
                }catch (Exception e){}
                return val;
            }else if(szVal.contains("亿")){
                szVal = szVal.replace("亿", "");
                try {
                    val = Double.parseDouble(szVal) * 100000000;
                }catch (Exception e){}
                return val;
            }else if(szVal.contains("万")){
                szVal = szVal.replace("万", "");
                try {
                    val = Double.parseDouble(szVal) * 10000;
                }catch (Exception e){}
                return val;
            }
            val = Double.parseDouble(szVal);
        }catch (Exception e){
        }
        return val;
    }
}
