/*
 * Keeps the saved login records of users. LoadTdxUserRecored reads user/user.xml under the user
 * path with a pull parser into an in-memory list of UserInfo, which the getters return whole or
 * filtered by the qsid and dlfs fields. DeleteDlzh works on the file, not the list. XmlToString
 * reads the file into a UTF-16 XML string, and deleteXML parses that string with DOM, removes the
 * first matching Node element and writes the document back over the same file. A deletion does not
 * change the loaded list, so a reload is needed to see it there.
 */
package com.syvitix.tdxJyInfo;

import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/* 用户历史登录信息
 */
public class tdxUserRecored {
	/**
	 * Taken from the recored attribute of the Nodes element on load; a value that is not an
	 * integer leaves the earlier count in place.
	 */
	private int mRecored = 0;//已经保存的用户数量
	/**
	 * Created empty by the constructor and refilled in place on each load; GetUserRecoredList
	 * hands out this same list, so callers see later loads.
	 */
	private ArrayList<UserInfo> mUserRecoredList = null; 
	/**
	 * One Node element of the file; each int field comes from the attribute named after it in
	 * lowercase without the n prefix, and szDlzh and szKhh come from dlzh and khh.
	 */
	public static class UserInfo
	{
		public int nDlyybid = 0;
		public int nQsid = 0;
		public int nDlfs = 0;
		public int nDllx = 0;
		public int nAqfs = 0;
		public int nUselevel2 = 0;
		public String szDlzh = "";
		public String szKhh = "";
	}
	public tdxUserRecored()
	{
		mUserRecoredList =new ArrayList<UserInfo>(0);
	}
	public ArrayList<UserInfo>  GetUserRecoredList()
	{
		return mUserRecoredList;
	}
	/**
	 * -1 in either argument matches any value; otherwise a record needs nQsid equal to nQsId and
	 * nDlfs equal to nHostType. For example (-1, 2) returns every record whose nDlfs is 2, in file
	 * order. The result is a new list holding the same UserInfo objects, and it is null rather
	 * than empty when nothing matches.
	 */
	public ArrayList<UserInfo>  GetUserRecoredListByHostType(int nQsId,int nHostType)
	{
		if(null == mUserRecoredList)
		{
			return null;
		}
		ArrayList<UserInfo> theChildList = new ArrayList<UserInfo>(0);
		for(int nI = 0; nI < mUserRecoredList.size(); nI++)
		{
			if(-1 == nQsId)
			{
				if(-1 == nHostType)
				{
					theChildList.add(mUserRecoredList.get(nI));
				}
				else 
				{
					if(nHostType == mUserRecoredList.get(nI).nDlfs)
					{
						theChildList.add(mUserRecoredList.get(nI));
					}
				}
			}
			else 
			{
				if(nQsId == mUserRecoredList.get(nI).nQsid)
				{
					if(-1 == nHostType)
					{
						theChildList.add(mUserRecoredList.get(nI));
					}
					else 
					{
						if(nHostType == mUserRecoredList.get(nI).nDlfs)
						{
							theChildList.add(mUserRecoredList.get(nI));
						}
					}
				}
			}
		}
		
		if(theChildList.size() == 0)
		{
			theChildList=null;
		}
		return theChildList;
	}
	
	/**
	 * 加载用户历史登录信息
	 */
	public boolean LoadTdxUserRecored()
	{
		String szFileName =  tdxAndroidCore.GetUserPath() + "user/" + "user.xml";
		try {
			// A missing file is caught below and leaves the list as it was, since the list is
			// cleared only inside LoadUserRecored.
			FileInputStream fin = new FileInputStream(szFileName); 
			LoadUserRecored(fin); 
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after a successful load too, so the result is false on every path; whether
		// records were read shows only in the list.
		return false;
	}
	private void LoadUserRecored(InputStream stream) throws XmlPullParserException,IOException 
	{
		XmlPullParser parser = Xml.newPullParser();	
		parser.setInput(stream, "UTF-8");
		// Cleared before parsing, so a parse error part-way through leaves only the records read
		// before it.
		mUserRecoredList.clear();
		int eventType = parser.getEventType();		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{	
			switch (eventType)
			{
				case XmlPullParser.START_DOCUMENT:
				{		
				}
				break;
				case XmlPullParser.START_TAG:
				{
					String szName = parser.getName();		
					if(szName.equals("Nodes"))
					{
						String strRecored = parser.getAttributeValue(null, "recored");
						if(strRecored != null)
						{
							try {	
								mRecored=Integer.parseInt(strRecored);
							}
							catch (Exception e)
							{							
							}
						}
									
					}
					else if(szName.equals("Node"))
					{		
						UserInfo tdxUserInfo = new UserInfo();		
						String szDllx = parser.getAttributeValue(null, "dllx");
						String szDlfs = parser.getAttributeValue(null, "dlfs");
						String szQsid = parser.getAttributeValue(null, "qsid");
						String szAqfs = parser.getAttributeValue(null, "aqfs");
						String strDlyybid = parser.getAttributeValue(null, "dlyybid");
						String strUselevel2 = parser.getAttributeValue(null, "uselevel2");
						// Parsed in this order, and the first missing or non-numeric attribute
						// skips the rest. For example a Node without dlfs keeps its nDllx but
						// leaves nDlfs, nQsid, nAqfs, nDlyybid and nUselevel2 at 0, and the record
						// is still added.
						try {
							tdxUserInfo.nDllx = Integer.parseInt(szDllx);
							tdxUserInfo.nDlfs = Integer.parseInt(szDlfs);
							tdxUserInfo.nQsid = Integer.parseInt(szQsid);
							tdxUserInfo.nAqfs = Integer.parseInt(szAqfs);	
							tdxUserInfo.nDlyybid = Integer.parseInt(strDlyybid);
							tdxUserInfo.nUselevel2 = Integer.parseInt(strUselevel2);
						}
						catch(Exception e)
						{
							
						}
						// An absent dlzh or khh attribute sets the field to null, replacing the
						// empty-string default.
						tdxUserInfo.szDlzh=parser.getAttributeValue(null, "dlzh");	
						tdxUserInfo.szKhh=parser.getAttributeValue(null, "khh");
						mUserRecoredList.add(tdxUserInfo);
					}		
				}
				break;
				case XmlPullParser.END_TAG:
				{
					String szName = parser.getName();		
					if(szName.equals("Nodes"))
					{
						
					}
				}
				break;
			}			
			eventType = parser.next();
		}
	}
	/**
	 * Removes one record from the file, not from the loaded list; khh and qsid are passed on, but
	 * matching uses only dlzh, dlfs and dllx.
	 */
	public boolean DeleteDlzh(String dlzh,int nDlfs, int ndllx, String khh,int qsid)
	{
		// If the file cannot be read, XmlToString returns null, and deleteXML then throws on
		// path.getBytes and returns false.
		String path = XmlToString(tdxAndroidCore.GetUserPath() + "user/" + "user.xml");
		return deleteXML(path,dlzh,nDlfs,ndllx,khh,qsid);
		
	}
	private Boolean deleteXML(String path,String dlzh, int nDlfs, int ndllx, String khh,int qsid) 
	{
		
		try
		{
			DocumentBuilderFactory dbf= DocumentBuilderFactory.newInstance();
			DocumentBuilder db=dbf.newDocumentBuilder();
			// The string is encoded with the Unicode charset so the bytes agree with the UTF-16
			// encoding that XmlToString declares in its output.
			ByteArrayInputStream is =new ByteArrayInputStream(path.getBytes("Unicode"));
			Document doc = db.parse(is);
			NodeList Clusterlist = doc.getElementsByTagName("Node");
			int nClusterListLen = Clusterlist.getLength();
			for(int i=0 ; i<nClusterListLen ;++i)
			{
				Element ClusterElement = (Element) Clusterlist.item(i);
				String strdlzh= ClusterElement.getAttribute("dlzh");
				String strdllx= ClusterElement.getAttribute("dllx");
				String strdlfs= ClusterElement.getAttribute("dlfs");
				String straqfs= ClusterElement.getAttribute("aqfs");
				String strdlyybid= ClusterElement.getAttribute("dlyybid");
				String strQsid= ClusterElement.getAttribute("qsid");
				String strKhh= ClusterElement.getAttribute("khh");
				// Once dlzh matches, parseInt runs on dlfs and dllx; an empty value there throws
				// and ends the whole scan with false. Only the first match is removed, because of
				// the break after the write.
				if(strdlzh.equals(dlzh)&&nDlfs == Integer.parseInt(strdlfs) && ndllx == Integer.parseInt(strdllx))                 
				{
					ClusterElement.getParentNode().removeChild(ClusterElement);			
					TransformerFactory transformerFactory =TransformerFactory.newInstance();
					Transformer transformer =transformerFactory.newTransformer();
					ByteArrayOutputStream out=new ByteArrayOutputStream();	
					// The whole document is written to user/user.xml in one go, replacing the
					// file's previous content.
					transformer.transform(new DOMSource(doc), new StreamResult(new FileOutputStream(tdxAndroidCore.GetUserPath() + "user/" + "user.xml")));	
		            break;
				}
			}									
		}
		catch(Exception x)
		{
			x.printStackTrace();
			return false;
		}
		// True also when no Node matched and the file was left as it was.
		return true;
		
	}
	/**
	 * url is opened as a local File. The result is the root element serialized as indented XML, or
	 * null if the file cannot be parsed. A transform failure is only logged, and the result is
	 * then whatever the writer holds.
	 */
	public String XmlToString(String url) 
	{
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		String result = null;
		try {
			db = dbf.newDocumentBuilder();
			Document document = db.parse(new File(url));
			if (document == null) { 
                return null; 
            } 
			StringWriter  strWtr = new StringWriter ();
            StreamResult strResult = new StreamResult(strWtr); 
			TransformerFactory tfac = TransformerFactory.newInstance(); 
            try { 
                Transformer t = tfac.newTransformer(); 
                t.setOutputProperty(OutputKeys.ENCODING, "UTF-16"); 
                t.setOutputProperty(OutputKeys.INDENT, "yes"); 
                t.setOutputProperty(OutputKeys.METHOD, "xml"); // xml, html, 
                t.setOutputProperty( 
                        "{http://xml.apache.org/xslt}indent-amount", "4"); 
                t.transform(new DOMSource(document.getDocumentElement()), 
                        strResult); 
            } catch (Exception e) { 
                System.err.println("XML.toString(Document): " + e); 
            } 
            result = strResult.getWriter().toString(); 
  
            try { 
                strWtr.close(); 
            } catch (IOException e) { 
                e.printStackTrace(); 
            } 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
		
	}
	/**
	 * Gives a record whose int fields are 0 and whose strings are empty.
	 */
	public static UserInfo CreateUserInfo()
	{
		return new UserInfo();
	}
	

}
