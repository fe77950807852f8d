/*
 * Holds the descriptive fields of one entry, such as code, name, help text, counts and a list of
 * parameter descriptions, read from a JSON string and written back to a JSONObject. ProcessInfo
 * fills the fields with defaults for missing keys, then turns each element of the "aPara" array
 * into a ParaInfo, which parses its own JSON. GetJsZbInfo writes the same keys back, with aPara as
 * a real JSONArray built from each ParaInfo's GetJsParaInfo, so its output can be fed to
 * ProcessInfo again.
 */
package com.syvitix.DialogViewV2;

import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2ZbInfo
{
    /**
     * Caps nParaNum only: a JSON value of 20 is stored as 16. The aPara list still gets one entry
     * for every array element.
     */
    public final static int MAX_PARAMNUM = 16;

    public final static int MAX_LINEOUT = 10;

    public final static int MAX_PRDNUM = 25;

    public static class ParaInfo
    {
        public String acParaName;

        public int nMin;

        public int nMax;

        public int nStep;

        public int nDefault;

        public int[] nValue;

        /**
         * The fields are preset before parsing, so text that is not valid JSON leaves an empty
         * name and zeros, and the exception is swallowed. optString and optInt also fall back to
         * the given defaults when a key is missing or cannot be converted.
         */
        public ParaInfo(String info)
        {
            acParaName = "";

            nMin = 0;

            nMax = 0;

            nStep = 0;
            nDefault = 0;

            try
            {
                JSONObject jsInfo = new JSONObject(info);
                acParaName = jsInfo.optString("acParaName", "");
                nMin = jsInfo.optInt("nMin", 0);
                nMax = jsInfo.optInt("nMax", 0);
                nStep = jsInfo.optInt("nStep", 0);
                nDefault = jsInfo.optInt("nDefault", 0);
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Writes back the same five keys the constructor reads, so new ParaInfo(obj.toString())
         * yields equal values.
         */
        public JSONObject GetJsParaInfo()
        {
            JSONObject jsObjParaInfo = new JSONObject();
            try
            {
                jsObjParaInfo.put("acParaName",acParaName);
                jsObjParaInfo.put("nMin", nMin);
                jsObjParaInfo.put("nMax",nMax);
                jsObjParaInfo.put("nStep",nStep);
                jsObjParaInfo.put("nDefault",nDefault);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }

            return jsObjParaInfo;
        }
    }

    public static class LineInfo
    {
        public String acLineName;

        public int nType;

        public int nWidth;

        public int nColor;

        public LineInfo()
        {
            acLineName = "";

            nType = 0;

            nWidth = 0;

            nColor = 0;
        }
    }

    public String acCode;

    public String acName;

    public String lpszDefTxt;

    public String lpszHelp;

    public String lpszCompliedInfo;

    public ArrayList<ParaInfo> aPara;

    public ArrayList<LineInfo> aLine;

    public int nIndexNo;

    public int nSet;

    public int nType;

    public int nParaNum;

    public int nLineNum;

    public int nDrawMode;

    public int nDelStatus;

    public V2ZbInfo()
    {
        acCode = "";

        acName = "";

        lpszDefTxt = "";

        lpszHelp = "";

        lpszCompliedInfo = "";

        aPara = new ArrayList<ParaInfo>(0);

        aLine = new ArrayList<LineInfo>(0);
    }

    /**
     * Each call appends to aPara without clearing it. If parsing fails partway, for example when
     * "aPara" is missing and the empty string cannot be parsed as an array, the fields already
     * assigned keep their new values and the rest stay as they were.
     */
    public void ProcessInfo(String zbInfo)
    {

        try
        {
            JSONObject jsInfo = new JSONObject(zbInfo);
            acCode = jsInfo.optString("acCode", "");
            acName = jsInfo.optString("acName", "");
            lpszDefTxt = jsInfo.optString("lpszDefTxt", "");
            lpszHelp = jsInfo.optString("lpszHelp", "");
            nIndexNo = jsInfo.optInt("nIndexNo", 0);
            nSet = jsInfo.optInt("nSet", 0);
            nType = jsInfo.optInt("nType", 0);
            nParaNum = tdxStaticFuns.MIN(jsInfo.optInt("nParaNum", 0), MAX_PARAMNUM);
            nLineNum = jsInfo.optInt("nLineNum", 0);
            nDrawMode = jsInfo.optInt("nDrawMode", 0);
            nDelStatus = jsInfo.optInt("nDelStatus", 0);

            // optString returns the text of whatever is stored, so "aPara" may hold either a JSON
            // array or a string containing one. Each element is likewise taken back as JSON text
            // for ParaInfo to parse.
            String szPara = jsInfo.optString("aPara", "");
            JSONArray jsPara = new JSONArray(szPara);
            for (int i = 0; i < jsPara.length(); i++)
            {
                aPara.add(new ParaInfo(jsPara.optString(i)));
            }

        }
        catch (Exception e)
        {
        }
    }

    /**
     * Writes the fields ProcessInfo reads, not lpszCompliedInfo or aLine. Serialization errors are
     * printed and the partly filled object is still returned.
     */
    public JSONObject GetJsZbInfo()
    {
        JSONObject jsObjZbInfo = new JSONObject();
        ParaInfo paraInfo;
        try
        {
            jsObjZbInfo.put("acCode", acCode);
            jsObjZbInfo.put("acName", acName);
            jsObjZbInfo.put("lpszDefTxt", lpszDefTxt);
            jsObjZbInfo.put("lpszHelp", lpszHelp);
            jsObjZbInfo.put("nIndexNo", nIndexNo);
            jsObjZbInfo.put("nSet", nSet);
            jsObjZbInfo.put("nType", nType);
            jsObjZbInfo.put("nParaNum", nParaNum);
            jsObjZbInfo.put("nLineNum", nLineNum);
            jsObjZbInfo.put("nDrawMode", nDrawMode);
            jsObjZbInfo.put("nDelStatus", nDelStatus);

            JSONArray jsaPara = new JSONArray();
            for(int i = 0;i < aPara.size();i++)
            {
                paraInfo = aPara.get(i);
                jsaPara.put(paraInfo.GetJsParaInfo());
            }

            jsObjZbInfo.put("aPara", jsaPara);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return jsObjZbInfo;
    }
}
