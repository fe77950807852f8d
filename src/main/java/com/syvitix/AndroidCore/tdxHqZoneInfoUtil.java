/*
 * Loads zone definitions from an XML config file into a static map keyed by zone ID. Each zone
 * carries its own list of stock entries and display-column entries. Constructing an instance
 * triggers the load, which runs once until SetCurHqZoneCfg clears the map and the loaded flag, so
 * the next construction reads the new file. A loaded zone can be turned into JSON, or asked for a
 * value from its semicolon-separated run parameters.
 */
package com.syvitix.AndroidCore;

import android.text.TextUtils;
import android.util.Xml;

import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxHqZoneInfoUtil {
	/**
	 * Shared by every instance. A later Zone element with an ID already present replaces the
	 * earlier entry.
	 */
	public static HashMap<String,tdxHqZoneInfo> mMapHqZontInfo = new HashMap<String,tdxHqZoneInfo>();
	/**
	 * Set only after a parse completes. A failed open or parse leaves it false, so the next
	 * constructor call tries again.
	 */
	private static boolean mbLoadFlag=false;
	private static String mszFileName="hqzoneinfo.xml";

	public tdxHqZoneInfoUtil(){
		LoadHqZoneInfo();
	}

	/**
	 * A null or empty name is ignored and keeps the current map and file. Otherwise the map is
	 * emptied, but nothing is reloaded until an instance is next constructed.
	 */
	public static void SetCurHqZoneCfg(String szFileName){
		if ((szFileName==null)||(szFileName.isEmpty()))
			return;

		if (mMapHqZontInfo!=null){
			mMapHqZontInfo.clear();
		}
		mbLoadFlag=false;
		mszFileName=szFileName;
	}

	/**
	 * Errors are printed and swallowed. Zones put into the map before a parse error stay there
	 * while the flag stays false, and a retry re-puts them under the same IDs.
	 */
	protected void LoadHqZoneInfo() {
		if (!mbLoadFlag) {
			String szFileName=mszFileName;
			try {
				// With the default name this tries the user path plus "hqcfg/hqzoneinfo.xml", then
				// the user path plus "hqzoneinfo.xml". The fallback is not checked, so when
				// neither exists FileInputStream throws FileNotFoundException, which is caught
				// below.
				String szFullFileName=tdxAndroidCore.GetUserPath()+"hqcfg/"+szFileName;
				if (!tdxStaticFuns.fileIsExists(szFullFileName)){
					szFullFileName=tdxAndroidCore.GetUserPath()+szFileName;
				}
				FileInputStream fin = new FileInputStream(szFullFileName);
				LoadHqZoneInfo(fin);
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
	 * Event-driven parse. A Zone start tag builds a zone and registers it in the map at once, so
	 * Node children are appended to the object already stored. StkInfo and ShowCont set flags that
	 * decide how a Node is read, and StkInfo is tested first. Attributes missing from the XML come
	 * back null from getAttributeValue and replace the "" defaults.
	 */
	@SuppressWarnings({ "deprecation", "finally" })
	private void LoadHqZoneInfo(InputStream stream) throws XmlPullParserException,
			IOException {
		String szName;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(stream, "UTF-8");

		int nStkFlag = 0;
		tdxHqZoneInfo theHqZoneInfo = null;
		tdxHqZoneStkInfo theHqZoneStkInfo = null;
		int nShowContFlag = 0;
		tdxHqZoneShowCont theHqZoneShowCont = null;

		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				szName = parser.getName();
				if (szName.equals("Zone")) {
					theHqZoneInfo = new tdxHqZoneInfo();
					theHqZoneInfo.mstrID = parser.getAttributeValue(null, "ID");
					theHqZoneInfo.mstrType = parser.getAttributeValue(null, "type");
					theHqZoneInfo.mstrShowType = parser.getAttributeValue(null, "showtype");
					theHqZoneInfo.mstrName = parser.getAttributeValue(null, "name");
					theHqZoneInfo.mstrDoamin = parser.getAttributeValue(null, "Domain");
					theHqZoneInfo.mstrSubCode = parser.getAttributeValue(null, "SubCode");
					theHqZoneInfo.mstrHostType = parser.getAttributeValue(null, "HostType");
					theHqZoneInfo.mstrSortColID = parser.getAttributeValue(null, "SortColID");
					theHqZoneInfo.mstrSortColType = parser.getAttributeValue(null, "SortType");
					theHqZoneInfo.mstrMask = parser.getAttributeValue(null, "Mask");
					theHqZoneInfo.mstrShowNum = parser.getAttributeValue(null, "shownum");
					theHqZoneInfo.mstrColType = parser.getAttributeValue(null, "ColType");
					theHqZoneInfo.mstrMinute = parser.getAttributeValue(null, "Minute");
					theHqZoneInfo.mstrBlockType = parser.getAttributeValue(null, "blocktype");
					theHqZoneInfo.mstrNoMoreBtnFlag = parser.getAttributeValue(null, "NoMoreBtn");
					theHqZoneInfo.mstrNoToolBarFlag = parser.getAttributeValue(null, "NoToolBar");
					theHqZoneInfo.mstrBottomMoreBtnFlag = parser.getAttributeValue(null, "BottomMoreBtn");
					theHqZoneInfo.mstrMoreUIID = parser.getAttributeValue(null, "MoreUIID");
					theHqZoneInfo.mstrCloseFlag = parser.getAttributeValue(null, "CloseFlag");
					theHqZoneInfo.mstrOtherParam = parser.getAttributeValue(null, "OtherParam");
					// For example "a:1;b:2" gives {"a:1","b:2"}. mRunParams stays null when the
					// attribute is absent or empty.
					if(!TextUtils.isEmpty(theHqZoneInfo.mstrOtherParam)){
						theHqZoneInfo.mRunParams = theHqZoneInfo.mstrOtherParam.split(";");
					}
					mMapHqZontInfo.put(theHqZoneInfo.mstrID, theHqZoneInfo);
				}else if (szName.equals("StkInfo")) {
					nStkFlag = 1;
				}else if (szName.equals("ShowCont")){
					nShowContFlag=1;
				}else if (szName.equals("Node")){
					// Node elements outside StkInfo and ShowCont are skipped. With no open Zone,
					// the node is still built but attached to nothing.
					if (nStkFlag==1) {
						theHqZoneStkInfo = new tdxHqZoneStkInfo();
						if (theHqZoneInfo!=null){
							theHqZoneInfo.mStkInfoList.add(theHqZoneStkInfo);
						}
						theHqZoneStkInfo.mstrCode=parser.getAttributeValue(null, "Code");
						theHqZoneStkInfo.mstrSetCode=parser.getAttributeValue(null, "SetCode");
						theHqZoneStkInfo.mstrName=parser.getAttributeValue(null, "Name");
						if (theHqZoneStkInfo.mstrName==null)
							theHqZoneStkInfo.mstrName="";
					}else if (nShowContFlag==1) {
						theHqZoneShowCont = new tdxHqZoneShowCont();
						if (theHqZoneInfo!=null){
							theHqZoneInfo.mShowContList.add(theHqZoneShowCont);
						}
						theHqZoneShowCont.mstrName=parser.getAttributeValue(null, "Name");
						if (theHqZoneShowCont.mstrName==null)
							theHqZoneShowCont.mstrName=null;
						theHqZoneShowCont.mstrColID=parser.getAttributeValue(null, "ColID");
						theHqZoneShowCont.mstrWidth=parser.getAttributeValue(null, "Width");
					}
				}
				break;
			case XmlPullParser.END_TAG:
				szName = parser.getName();
				// Dropping the current zone at its end tag keeps later Node elements from landing
				// in a closed zone.
				if (szName.equals("Zone")) {
					theHqZoneInfo = null;
				}else if (szName.equals("StkInfo")){
					nStkFlag = 0;
				}else if (szName.equals("ShowCont")){
					nShowContFlag = 0;
				}
				break;
			}
			type = parser.next();
		}
	}

	/**
	 * The entry classes are non-static inner classes and need an enclosing instance, so outside
	 * code creates them through these factories.
	 */
	public tdxHqZoneInfo CreateTdxHqZoneInfo(){
		return new tdxHqZoneInfo();
	}

	/**
	 * Holds attribute values as raw strings, including the numeric ones. Missing attributes may be
	 * null after parsing.
	 */
	public class tdxHqZoneInfo{
		public String mstrID = "";
		public String mstrType = "";
		public String mstrShowType = "";
		public String mstrName = "";
		public String mstrDoamin = "";
		public String mstrSubCode = "";
		public String mstrHostType = "";
		public String mstrSortColID = "";
		public String mstrSortColType = "";
		public String mstrMask = "";
		public String mstrShowNum = "";
		public String mstrColType = "";
		public String mstrMinute = "";
		public String mstrBlockType = "";
		public String mstrNoMoreBtnFlag="";
		public String mstrNoToolBarFlag="";
		public String mstrBottomMoreBtnFlag="";
		public String mstrMoreUIID="";
		public String mstrCloseFlag="";
		public String mstrOtherParam="";
		public String[] mRunParams;
		public ArrayList<tdxHqZoneStkInfo> mStkInfoList = new ArrayList<tdxHqZoneStkInfo>();
		public ArrayList<tdxHqZoneShowCont> mShowContList = new ArrayList<tdxHqZoneShowCont>();
		public tdxHqZoneInfo(){}
		/**
		 * Builds a JSON object with fixed key names. Only SubCode is run through FixNull. For the
		 * other fields, org.json's put with a null value removes the key, so attributes absent
		 * from the XML are left out. Returns "" if a JSONException occurs.
		 */
		public String GetJsonInfo(){
			String szJson="";
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("szID", mstrID );
				theJson.put("szName",mstrName );
				theJson.put("szType", mstrType);
				theJson.put("szShowType", mstrShowType);
				theJson.put("szSubCode", tdxHqZoneInfoUtil.FixNull(mstrSubCode) );
				theJson.put("nDomain", mstrDoamin );
				theJson.put("nHostType",mstrHostType );
				theJson.put("nSortColID", mstrSortColID);
				theJson.put("nSortType", mstrSortColType);
				theJson.put("dwMask", mstrMask );
				theJson.put("nMinute", mstrMinute );
				theJson.put("nShowNum",mstrShowNum );
				theJson.put("szFlphColType", mstrColType );
				theJson.put("nBlockType", mstrBlockType );
				theJson.put("nNoMoreBtn", mstrNoMoreBtnFlag );
				theJson.put("nNoToolBar", mstrNoToolBarFlag );
				theJson.put("nBottomMoreBtnFlag", mstrBottomMoreBtnFlag );
				theJson.put("MoreUIID", mstrMoreUIID);
				theJson.put("nCloseFlag", mstrCloseFlag);
				theJson.put("OtherParam", mstrOtherParam);

				JSONArray theStkArray = new JSONArray();
				for (int i=0;i<mStkInfoList.size();i++){
					JSONObject theJsonStk = new JSONObject();
					tdxHqZoneStkInfo theStkInfo=mStkInfoList.get(i);
					theJsonStk.put("szCode", theStkInfo.mstrCode );
					theJsonStk.put("szName", theStkInfo.mstrName );
					theJsonStk.put("nSetCode", theStkInfo.mstrSetCode );
					theStkArray.put(theJsonStk);
				}
				theJson.put("aZsStkInfo", theStkArray);

				JSONArray theContArray = new JSONArray();
				for (int i=0;i<mShowContList.size();i++){
					JSONObject theJsonCont = new JSONObject();
					tdxHqZoneShowCont theSowCont=mShowContList.get(i);
					theJsonCont.put("szName", theSowCont.mstrName );
					theJsonCont.put("nWidth", theSowCont.mstrWidth );
					theJsonCont.put("nColId", theSowCont.mstrColID );
					theContArray.put(theJsonCont);
				}
				theJson.put("aShowContInfo", theContArray);
				
				szJson = theJson.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return szJson;
		}

		/**
		 * Picks the first entry that contains szKey anywhere and returns the text between its
		 * first and second colon. For example, with {"abc:1","b:2"} the key "b" returns "1", and
		 * "k:1:2" yields "1". Returns "" when there is no match or no colon.
		 */
		public String getRunParamValue(String szKey){
			if(mRunParams==null||mRunParams.length==0||szKey==null||szKey.isEmpty())
				return "";
			for (int i = 0; i < mRunParams.length; i++) {
				if(mRunParams[i].contains(szKey)){
					String[] theValue=mRunParams[i].split(":");
					if(theValue.length>=2){
						return theValue[1];
					}
				}
			}
			return "";
		}
	}

	public static  String FixNull(String szSrc){
		if (szSrc == null )
			return "";
		else
			return szSrc;
	}

	/**
	 * The set code is stored as decimal text, so 1 becomes "1".
	 */
	public tdxHqZoneStkInfo CreateHqZoneStkInfo( int nSetCode , String szCode , String szName ){
		tdxHqZoneStkInfo theHqzoneStkInfo = new tdxHqZoneStkInfo();
		theHqzoneStkInfo.mstrSetCode = ""+nSetCode;
		theHqzoneStkInfo.mstrCode = szCode;
		theHqzoneStkInfo.mstrName = szName;
		return theHqzoneStkInfo;
	}

	public class tdxHqZoneStkInfo{
		public String mstrCode="";
		public String mstrSetCode="";
		public String mstrName="";
		public tdxHqZoneStkInfo(){}
	}

	public tdxHqZoneShowCont CreateHqZoneShowCont( String szName , String szWidth , String szColId){
		tdxHqZoneShowCont theHqzoneShowCont = new tdxHqZoneShowCont();
		theHqzoneShowCont.mstrName = szName;
		theHqzoneShowCont.mstrWidth = szWidth;
		theHqzoneShowCont.mstrColID = szColId;
		return theHqzoneShowCont;
	}

	public class tdxHqZoneShowCont{
		public String mstrName="";
		public String mstrWidth="";
		public String mstrColID="";
		public tdxHqZoneShowCont(){}
	}

}
