/*
 * Reads a sector constant XML file from the user directory into two process-wide maps that share
 * keys of the form "ConstID+ID": one maps to a sector name, the other to a sector code. A static
 * flag, shared by all instances, makes a successful load happen once, and the constructor starts
 * it. Lookups rebuild the same key from a numeric ID and a market code, and return an empty string
 * when nothing is loaded or the key is absent.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.util.Xml;

import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxBreedconstUtil {
    private Context mContext;
    // 板块数据缓存
    public static HashMap<String, String> mMapTdxHy = new HashMap<String, String>();
    /**
     * Uses the same keys as mMapTdxHy but holds each node's BKCode attribute. A node without that
     * attribute stores null, and GetBkCodeByID turns null into "".
     */
    public static HashMap<String, String> mMapTdxHyBkCode = new HashMap<String, String>();
    /**
     * Static, so one successful load serves every later instance. It becomes true only after
     * parsing ends without an exception, so each new instance retries a missing or failed file.
     */
    private static boolean mbLoadFlag = false;// 是否加载了配置文件

    public tdxBreedconstUtil() {
        LoadBreedHq();
    }

    /**
     * 加载配置
     */
    public void LoadBreedHq() {
        if (mbLoadFlag != false)
            return;
        String szFileName = "hqcfg/breedconst.xml";
        String tdxFileName = tdxAndroidCore.GetUserPath() + szFileName;
        if (tdxStaticFuns.isExist(tdxFileName)) {
            FileInputStream fin;
            try {
                fin = new FileInputStream(tdxAndroidCore.GetUserPath()
                        + szFileName);
                LoadBreedConst(fin);
                // If parsing throws partway, the entries already put stay in the maps, but the
                // flag stays false and lookups do not return them. A retry overwrites them.
                mbLoadFlag = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取板块键值
     */
    private String GetKey(int nID, int setcode) {
        String szKey = "";
        // The prefixes must match the ConstID values in the XML. For a Hong Kong market, nID 5
        // gives "HKHY+5". Other markets pad to four digits, so 12 gives "TdxHY+T0012", while 12345
        // gives "TdxHY+T12345".
        if (tdxStaticFuns.IsHKStockDomain(setcode)) {
            szKey = "HKHY+" + nID;
        } else if (tdxStaticFuns.IsMgStockDomain(setcode)) {
            szKey = "MGHY+" + nID;
        } else {
            szKey = "TdxHY+" + String.format("T%04d", nID);
        }
        return szKey;
    }

    /**
     * 获取板块名称
     */
    public String GetHyByID(int nID, int setcode) {
        String szValue = "";
        if (mbLoadFlag == false)
            return szValue;
        String szKey = GetKey(nID, setcode);
        szValue = mMapTdxHy.get(szKey);
        if (szValue == null)
            szValue = "";
        return szValue;
    }

    /**
     * 获取板块代码
     */
    public String GetBkCodeByID(int nID, int setcode) {
        String szValue = "";
        if (mbLoadFlag == false)
            return szValue;
        String szKey = GetKey(nID, setcode);
        szValue = mMapTdxHyBkCode.get(szKey);
        if (szValue == null)
            szValue = "";
        return szValue;
    }

    /**
     * 解析xml数据到HashMap
     */
    private void LoadBreedConst(InputStream in) throws XmlPullParserException,
            IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "utf-8");
        int eventType = parser.getEventType();
        // Holds the ConstID of the enclosing ConstNodes element and is cleared at its end tag. A
        // Node outside any group therefore gets a key that starts with "+".
        String szConstID = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String szName = parser.getName();
                    if (szName.equals("ConstNodes")) {
                        szConstID = parser.getAttributeValue(null, "ConstID");
                    } else if (szName.equals("Node")) {
                        // A missing ConstID or ID attribute is null and becomes the text "null"
                        // inside the key. A repeated key overwrites the earlier entry, so the last
                        // node wins.
                        String szKey = szConstID + "+"
                                + parser.getAttributeValue(null, "ID");
                        String szValue = parser
                                .getAttributeValue(null, "Name");
                        String szBkCode = parser.getAttributeValue(null,
                                "BKCode");
                        mMapTdxHy.put(szKey, szValue);
                        mMapTdxHyBkCode.put(szKey, szBkCode);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("ConstNodes")) {
                        szConstID = "";
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }
}
