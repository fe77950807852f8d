/*
 * Reads hqcfg/zljkset.xml under the user path into a list of named groups. Each group holds named
 * types, and each type holds up to 50 integer IDs. Nodes tags open a ZljkTap and NodesLx tags open
 * a TypeInfo. Item tags add IDs to the open type, and end tags attach each finished object to its
 * parent.
 */
package com.syvitix.tdxcfg;

import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxZljkSetCfg {
   	
	private ArrayList<ZljkTap> mZljkTapList = null;
	
	public tdxZljkSetCfg() {
		mZljkTapList = new ArrayList<ZljkTap>(0);
	}
	
	public ArrayList<ZljkTap> GetZljkTapList() {
		return mZljkTapList;
	}
	
	//加载zljkset.xml配置
	public boolean LoadTdxZljkSetCfg() {
		String szFileName = tdxAndroidCore.GetUserPath() + "hqcfg/zljkset.xml";
		// Parsing runs only when the file exists. Otherwise the list keeps whatever an earlier
		// load left in it.
		if(tdxStaticFuns.isExist(szFileName)) {
			InputStream fin;
			try {
				fin = new FileInputStream(szFileName);
				LoadZljkSet( fin );
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
		return false;
	}
	
	private void LoadZljkSet(InputStream stream) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例				
		parser.setInput(stream, "UTF-8");     //设置输入流 并指明编码方式		
		// The list is cleared only once parsing starts, so a parse error leaves the groups closed
		// before the error in place.
		mZljkTapList.clear();
		ZljkTap zljkTap = null;
		TypeInfo typeInfo = null;
		int type = parser.getEventType();		
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String szName = parser.getName();
				if(szName.equals("Nodes")) {
					String strName = parser.getAttributeValue( null , "Name" );
					zljkTap = new ZljkTap( strName );
				}
				else if(szName.equals("NodesLx")) {
					String strName = parser.getAttributeValue( null , "Name" );
					typeInfo = new TypeInfo();
					typeInfo.SetName( strName );
				}
				else if(szName.equals("Item")) {
					String szID = parser.getAttributeValue( null , "ID" );
					// Item tags outside an open NodesLx are skipped.
					if( typeInfo!=null ) {
						typeInfo.AddID( szID );
					}
				}
				break;

			case XmlPullParser.END_TAG:
				String szName2 = parser.getName();
				if(szName2.equals("Nodes")) {
					if( (mZljkTapList!=null)&&(zljkTap!=null) ) {
						mZljkTapList.add( zljkTap );
						zljkTap = null;
					}
				}
				else if(szName2.equals("NodesLx")) {
					// A NodesLx that closes outside an open Nodes is dropped, not added to any
					// group.
					if( (zljkTap!=null)&&(typeInfo!=null) ) {
						zljkTap.AddData(typeInfo);
						typeInfo = null;
					}
				}
				break;
				
			default:
					break;

			}

			type = parser.next();
		}		
	}
	
	public static class ZljkTap {
		public String szName = "";
		public ArrayList<TypeInfo> mTypeList;
		/**
		 * A null name leaves szName as the empty string.
		 */
		public ZljkTap(String name) {
			if( name!=null )
				szName = name;
			mTypeList = new ArrayList<TypeInfo>(0);
		}
		public void ClearList() {
			if( mTypeList!=null ) {
				mTypeList.clear();
			}
		}
		
		public void AddData(TypeInfo typeInfo) {
			if( (mTypeList!=null)&&(typeInfo!=null) ) {
				mTypeList.add( typeInfo );
			}
		}
	}
	
	public static class TypeInfo {
		public String szName = "";
		private int mIDArrLen=0;
		/**
		 * Fixed capacity of 50. Slots beyond GetIDNum stay 0, so readers should use only the first
		 * GetIDNum entries.
		 */
		public int[] mIDArr = new int[50];
		public TypeInfo() {
			mIDArrLen=0;
		}
		public void SetName( String name ) {
			if( name!=null )
				szName = name;
		}
		/**
		 * Example: "12" stores 12, while "abc" fails to parse and is skipped. Once 50 IDs are
		 * held, further IDs are ignored.
		 */
		public void AddID( String szID ) {
			if( szID!=null ) {
				int nID=0;
				try {
					nID = Integer.parseInt( szID );
				}
				catch( Exception e ) {
					return;
				}
				if( mIDArr.length>mIDArrLen ) {
					mIDArr[mIDArrLen] = nID;
					mIDArrLen++;
				}
			}
		}
		/**
		 * The count never exceeds the array length, because AddID stops filling at capacity.
		 */
		public int GetIDNum() {
			if( mIDArr.length<=mIDArrLen )
				return mIDArr.length;
			return mIDArrLen;
		}
	}
	
}
