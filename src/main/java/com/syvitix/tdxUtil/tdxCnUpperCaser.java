/*
 * Turns a non-negative int into Chinese numeral text built from the tables in tdxCnUpperCaserTool.
 * numberToChinese splits the number into four-digit sections starting from the low end, converts
 * each with sectionTOChinese, and adds the section unit by index.
 */
package com.syvitix.tdxUtil;

public class tdxCnUpperCaser
{
	private double mValue = 0.0;
	private static tdxCnUpperCaser mtdxCnUpperCaser;
	
	public static tdxCnUpperCaser getInstance() 
	{
		if (mtdxCnUpperCaser == null) {
			mtdxCnUpperCaser = new tdxCnUpperCaser();
		}
		return mtdxCnUpperCaser;
	}
	
	
    /**
     * 数字int -> 中文数字
     * @param num
     * @return
     */
    public String numberToChinese(int num){
        String data="";
        String upperNum="";
        //低一节不足千位时需要补零
        boolean fourInt=false;

        if(num==0){
            return "零";
        }

        // Section i takes unit chnUnitSection[i]. For a negative num the loop never runs and "" is
        // returned.
        for(int i=0;num>0;i++){
            int section=num%10000;
            String Data="";
            // When the lower section was between 1 and 999, one chnNumChar[0] goes between it and
            // this section: 10050 gives [1][unit 0][section 1][zero][5][unit 1][section 0].
            if(fourInt){
                upperNum=tdxCnUpperCaserTool.chnNumChar[0]+upperNum;
                fourInt=false;
            }
            Data=sectionTOChinese(section, Data);
            if (section!=0){
                Data+=tdxCnUpperCaserTool.chnUnitSection[i];
            }else {
                // An all-zero section adds only chnUnitSection[0] in front of the empty text.
                Data=tdxCnUpperCaserTool.chnUnitSection[0]+Data;
            }
            upperNum=Data+upperNum;
            Data="";
            if(section<1000&&section>0){
                fourInt=true;
            }else fourInt=false;
            num/=10000;
        }
        return upperNum;
    }

    /**
     * 对四位数进行中文转换
     * @param section
     * @param setion
     * @return
     */
    public String sectionTOChinese(int section,String setion){

        String da="";
        int unUnit=0;
        boolean zero=true;//判断是否需要 添加 （零）

        // Digits are read from low to high; zero starts true, so trailing zeros add nothing and
        // each run of inner zeros adds a single chnNumChar[0]. For 1005 the result is [1][unit
        // 3][zero][5][unit 0].
        while(section>0){
            int v=section%10;
            if(v==0){
                if(!zero){
                    zero=true;
                    setion=tdxCnUpperCaserTool.chnNumChar[0]+setion;
                }
            }else {
                zero=false;
                String Data=tdxCnUpperCaserTool.chnNumChar[v];
                Data+=tdxCnUpperCaserTool.chnUnitChar[unUnit];
                // Each digit is put in front, so any initial setion text ends up after the
                // converted digits.
                setion=Data+setion;
            }
            unUnit++;
            section/=10;
        }
        return setion;
    }


}
