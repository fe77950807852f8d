/*
 * Reads hqcfg/zstoolbar.xml under the user path into a list of types, each keyed by an ID and
 * holding a JSONArray of entries. Each NodesLx tag opens a TypeInfo. Each Item inside it becomes a
 * JSON object with setcode, code, name and jc, and the type joins the list at its end tag.
 * GetZsJsArrByTypeID then looks up a type's array by ID.
 */
package com.syvitix.tdxcfg;

import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxZsBarCfg {
	
	private ArrayList<TypeInfo> mTypeInfoList = null;
	
	public tdxZsBarCfg() {
		mTypeInfoList = new ArrayList<TypeInfo>(0);
	}
	
	/**
	 * Returns the stored array itself for the first type whose ID matches, so changes to it affect
	 * the loaded data. An unknown or null ID yields a fresh empty array.
	 */
	public JSONArray GetZsJsArrByTypeID( String szTypeId ) {
		JSONArray zsJsArr = new JSONArray();
		if( (szTypeId!=null)&&(mTypeInfoList!=null) ) {
			for( int nIndex=0; nIndex<mTypeInfoList.size(); nIndex++ ) {
				TypeInfo typeInfo = mTypeInfoList.get(nIndex);
				if( typeInfo!=null ) {
					if( typeInfo.szTypeID.contentEquals(szTypeId) ) {
						zsJsArr = typeInfo.mJsArr;
						break;
					}
				}
			}
		}
		
		return zsJsArr;
	}
	
	//加载指数工具条
	public boolean LoadTdxZsToolbarCfg() {
		String szFileName = tdxAndroidCore.GetUserPath() + "hqcfg/zstoolbar.xml";
		InputStream fin;
		try {
			// No existence check is made here: a missing file is reported by the caught
			// FileNotFoundException, and the list stays as it was.
			fin = new FileInputStream(szFileName);
			LoadZsToolBar(fin);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		return false;
	}
	
	private void LoadZsToolBar(InputStream stream) throws XmlPullParserException, IOException {
		
		XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例				
		parser.setInput(stream, "UTF-8");     //设置输入流 并指明编码方式
		// Clearing happens after the parser is set up, so a parse error keeps the types closed
		// before it.
		mTypeInfoList.clear();
		TypeInfo typeinfo=null;
		
		int type = parser.getEventType();		
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String szName = parser.getName();
				if(szName.equals("NodesLx")) {
					String strID = parser.getAttributeValue( null , "ID" );
					typeinfo = new TypeInfo();
					typeinfo.SetTypeID( strID );
				}
				else if(szName.equals("Item")) {
					String szCode = parser.getAttributeValue( null , "Code" );
					String szZqmc = parser.getAttributeValue( null , "Name" );
					String szJc   = parser.getAttributeValue( null , "Jc" );
					String szSetCode = parser.getAttributeValue( null , "SetCode" );
					// Items outside an open NodesLx are skipped.
					if( typeinfo!=null ) {
						typeinfo.AddData(szSetCode, szCode, szZqmc,szJc);
					}
				}
				break;

			case XmlPullParser.END_TAG:
				String szName2 = parser.getName();
				if(szName2.equals("NodesLx")) {
					if( (mTypeInfoList!=null)&&(typeinfo!=null) ) {
						mTypeInfoList.add( typeinfo );
						typeinfo = null;
					}
				}
				break;
				
			default:
					break;

			}

			type = parser.next();
		}		
		
	}
	
	public static class TypeInfo {
	    public String szTypeID;
	    public JSONArray mJsArr;
	    public TypeInfo() {
	    	szTypeID = "";
	    	mJsArr = new JSONArray();
	    }
	    public void SetTypeID( String szID ) {
	    	if( szID!=null )
	    		szTypeID = szID;
	    }
	    
	    /**
	     * setcode is written first as 0 and parsed last, so a non-numeric SetCode leaves the
	     * default 0 while code, name and jc are already stored. Example: SetCode="1", Code="A1"
	     * gives {"setcode":1,"code":"A1"}.
	     */
	    public void AddData(String setcode,String code,String name,String szJc) {
	    	JSONObject zsObj = new JSONObject();
	    	try {
				zsObj.put("setcode", 0);
		    	if( code!=null )
		    		zsObj.put("code", code);
		    	if( name!=null )
		    		zsObj.put("name", name);
		    	if( szJc!=null ) {
		    		zsObj.put("jc", szJc);
		    	}
		    	if( setcode!=null ) {
		    		zsObj.put("setcode", Integer.parseInt(setcode));
		    	}
			} catch (Exception e) {
			}
	    	
	    	// The object is added even when parsing threw, so every Item yields exactly one entry.
	    	AddZsJsObj( zsObj );
	    }
	    
	    public void AddZsJsObj( JSONObject jsObj ) {
	    	if( jsObj!=null )
	    		mJsArr.put( jsObj );
	    }
	}
	
}
