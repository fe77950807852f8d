/*
 * Loads cluster and host entries from taapi.xml into an in-memory list, and rewrites attributes of
 * that file on disk. LoadTaapiCfg must succeed first: it sets the flag that both attribute setters
 * check before touching the file. LoadTaapiCfg passes the text to LoadTaapiXml, which pull-parses
 * it into tdxTaapiCluster objects and lets values from datacache.json override each cluster's
 * balance flag and default host. The setters work on their own DOM copy of the file under the user
 * path, change matching elements, and serialise the whole document back to the same path.
 */
package com.syvitix.tdxcfg;

import android.content.Context;
import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;

public class tdxTaapiCfgProcess {
	/**
	 * The same list instance is handed out by GetTaapiCluster, so a caller holding it sees it
	 * emptied and refilled on every reload.
	 */
	protected ArrayList<tdxTaapiCluster> mTaapiClusterList;
	
	/**
	 * Setters return -2 until a load has succeeded. A failed reload sets this back to false.
	 */
	protected boolean mbLoadSuc = false;  //加载Taapi标志
	
	
	protected Context mContext;
	
	public tdxTaapiCfgProcess(Context context) {
		mContext = context;
		mTaapiClusterList = new ArrayList<tdxTaapiCluster>();
	}
	
	/**
	 * Returns 0 when parsing finished and -1 when LoadTaapiXml threw, including missing taapi.xml
	 * text or a malformed data cache. Clusters closed before the failure stay in the list.
	 */
	public int LoadTaapiCfg() {
		int nRet = 0;
		// Removing the list from itself empties it, so a reload never appends to clusters from an
		// earlier load.
		mTaapiClusterList.removeAll(mTaapiClusterList);  //清空旧数据
		
		String strTaapiCont = tdxAppFuncs.getInstance().GetRootView().GetLocalFile("taapi.xml", "");
		
		try {
			LoadTaapiXml( strTaapiCont );
			mbLoadSuc = true;
		}catch (Exception e) {
			e.printStackTrace();
			mbLoadSuc = false;
			nRet = -1;
		}
		return nRet;
	}
	
	public ArrayList<tdxTaapiCluster> GetTaapiCluster() {
		return mTaapiClusterList;
	}
	
	/**
	 * Writes On="1" or On="0" on every element whose tag name is Log, and passes the setter's
	 * status code through.
	 */
	public int SetLogStat( boolean abToOpen ) {
		return abToOpen ? SetTaapiAttributue("Log", "On", "1") : SetTaapiAttributue("Log", "On", "0");
	}
    
	/**
	 * Sets one attribute on elements whose tag name is astrCrewName and whose ID attribute equals
	 * astrID. Returns -1 for a null argument or any parse, I/O or transform failure, -2 before a
	 * successful load, and 0 otherwise.
	 */
	private int SetCrewAttributue(String astrCrewName,String astrID,String astrKey,String astrValue) {
		if (astrCrewName == null || astrID == null || astrKey == null || astrValue == null) {
			return -1;
		}
		
		if (!mbLoadSuc) {
			return -2;
		}
		
		if(astrKey == astrID) {
			return -3;
		}
	     
	    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance(); //建立DocumentBuilderFactory 实例
	    DocumentBuilder docBuilder;
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
			String strFileName = tdxAndroidCore.GetUserPath()+ "syscfg/taapi.xml";
	        File file = new File(strFileName);
	        InputStream inputStream = new FileInputStream(file);
	        Document doc = docBuilder.parse(inputStream);  //InputStream中的XML文档内容放入 Document对象
	        
	        // For example, crew "Cluster" with ID "C1" only changes the Cluster elements whose ID
	        // is "C1". Elements with other IDs are parsed and written back unchanged.
	        NodeList arrayNode = doc.getElementsByTagName(astrCrewName);  //名称是astrCrewName的节点列表
	        int nCount = arrayNode.getLength();
	        // When no element has this tag name, the method returns 0 without rewriting the file.
	        if(nCount == 0){
	        	return 0;
	        }
	        
	        for (int i=0; i<nCount; i++) {
	        	Element brandElement = (Element)arrayNode.item(i);
	        	String strClusterID = brandElement.getAttribute("ID");
	        	brandElement.getAttribute("Port");
	        	
	        	if (strClusterID.equals(astrID)) {
	        		brandElement.setAttribute(astrKey, astrValue);
				}
	        }
	        
	        // The whole document is written back over the path it was read from, with GB2312
	        // declared as the output encoding.
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();	        
  		      	        
	        DOMSource domSource = new DOMSource(doc);
	        transformer.setOutputProperty(OutputKeys.ENCODING, "GB2312");
	        StreamResult result = new StreamResult(new FileOutputStream(new File(strFileName)));
	        transformer.transform(domSource, result); 
	        return 0;
        } catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (TransformerConfigurationException e) {
			e.printStackTrace();
		}catch (TransformerException e) {
			e.printStackTrace();
		}		
        
        // Each caught exception is printed and then reported here as -1. The file may already have
        // been truncated if the failure came during transform.
        return -1;
	}
	
	/**
	 * Unlike SetCrewAttributue, this ignores ID attributes: astrID is used as a tag name, and
	 * every element with that name is changed.
	 */
	private int SetTaapiAttributue(String astrID,String astrKey,String astrValue) {
		if (astrID == null || astrKey == null || astrValue == null) {
			return -1;
		}
		
		if (!mbLoadSuc) {
			return -2;
		}
		
		if(astrKey == astrID) {
			return -3;
		}
	     
	    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance(); //建立DocumentBuilderFactory 实例
	    DocumentBuilder docBuilder;
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
			String strFileName = tdxAndroidCore.GetUserPath()+ "syscfg/taapi.xml";
	        File file = new File(strFileName);
	        InputStream inputStream = new FileInputStream(file);
	        Document doc = docBuilder.parse(inputStream);
	        
	        NodeList arrayNode = doc.getElementsByTagName(astrID);
	        int nCount = arrayNode.getLength();
	        if(nCount == 0){
	        	return 0;
	        }
	        
	        // All matches get the same key and value. For example, two Log elements both receive
	        // On="0".
	        for (int i=0; i<nCount; i++) {
	        	Element brandElement = (Element)arrayNode.item(i);
	        	brandElement.setAttribute(astrKey, astrValue);
	        }
	        
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();	        
  		      	        
	        DOMSource domSource = new DOMSource(doc);
	        transformer.setOutputProperty(OutputKeys.ENCODING, "GB2312");
	        StreamResult result = new StreamResult(new FileOutputStream(new File(strFileName)));
	        transformer.transform(domSource, result); 
	        return 0;
        } catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (TransformerConfigurationException e) {
			e.printStackTrace();
		}catch (TransformerException e) {
			e.printStackTrace();
		}		
        
        return -1;
	}
	
	/**
	 * Builds clusters from the XML text. The data cache may switch off balancing and replace the
	 * default host for a cluster with a matching ID. A malformed cache throws from the
	 * JSONObject constructor, which fails the whole load.
	 */
	private void LoadTaapiXml(String strTaapiCont) throws Exception {
		if(strTaapiCont == null) {
			throw new IllegalArgumentException("taapi.xml读取失败！");
		}
		
		String strDataCache = tdxAppFuncs.getInstance().GetRootView().GetLocalFile( "datacache.json", "" );
		JSONObject theTaapiSet=null,theHostSet=null;
		// A null or empty cache gives an empty root, so the lookups below yield null and the XML
		// values stand unchanged.
		JSONObject theRoot = (strDataCache!=null && !strDataCache.isEmpty()) ? new JSONObject( strDataCache ) : new JSONObject();
		theTaapiSet = theRoot.optJSONObject("TaapiSet");
		if( theTaapiSet!=null )
			theHostSet = theTaapiSet.optJSONObject("HostSet");
		
		// The text is turned into UTF-8 bytes, and the parser is told the same charset so it
		// decodes them consistently.
		InputStream XmlStream = new ByteArrayInputStream(strTaapiCont.getBytes("UTF-8"));
		
        tdxTaapiCluster theTaapiCluster=null;
        
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        
        parser.setInput(XmlStream, "UTF-8");                           //设置输入流 并指明编码方式
        
        int eventType = parser.getEventType();
        
        while (eventType != XmlPullParser.END_DOCUMENT) {
        	
            switch (eventType) {            
                case XmlPullParser.START_TAG:            	
                    String strTagName = parser.getName();
                    // Tag names are compared without regard to case, so "cluster" also opens a new
                    // entry. A second Cluster start before an end tag drops the unfinished one.
                    if (strTagName.equalsIgnoreCase("Cluster")) {                    	
                    	theTaapiCluster = new tdxTaapiCluster();
                    	theTaapiCluster.mstrID = parser.getAttributeValue(null, "ID");
                    	theTaapiCluster.mstrName = parser.getAttributeValue(null, "Name");
                    	theTaapiCluster.mstrDefHost = parser.getAttributeValue(null, "DefHost");
                    	
                    	// A Cluster tag lacking a Balance attribute makes this call throw, and
                    	// LoadTaapiCfg then reports a failed load.
                    	if(parser.getAttributeValue(null, "Balance").equalsIgnoreCase("YES"))
                    		theTaapiCluster.mbBalance = true;
                    	else
                    		theTaapiCluster.mbBalance = false;

                    	if( theHostSet!=null ) {
                    		// Cache entries are keyed by the cluster's ID attribute.
                    		JSONObject theClusterSet = theHostSet.optJSONObject(theTaapiCluster.mstrID);
                    		if( theClusterSet!=null ) {
                    			String strDefHost = theClusterSet.optString("DefHost");
                    			// optInt yields 0 when Balance is absent, so an entry without it
                    			// still switches balancing off.
                    			int nBalance = theClusterSet.optInt("Balance");
                    			// Example:
                    			// {"TaapiSet":{"HostSet":{"C1":{"Balance":0,"DefHost":"H2"}}}}
                    			// gives cluster C1 mbBalance false and mstrDefHost "H2". With
                    			// Balance 1, the XML DefHost is kept.
                    			if( nBalance==0 ) {
                    				theTaapiCluster.mbBalance = false;
                    				if( strDefHost!=null && !strDefHost.isEmpty() )
                    					theTaapiCluster.mstrDefHost = strDefHost;
                    			}
                    			else {
                    				theTaapiCluster.mbBalance = true;
                    			}
                    		}
                    	}
                    }
                    else if (strTagName.equalsIgnoreCase("Host") && (theTaapiCluster != null) ) {                    	
                    	tdxTaapiCluster.tdxTaapiHost theTaapiHost = theTaapiCluster.GetNewTaapiHost();
                    	theTaapiHost.mstrID = parser.getAttributeValue(null, "ID");
                    	theTaapiHost.mstrName = parser.getAttributeValue(null, "Name");
                    	theTaapiHost.mstrAddr = parser.getAttributeValue(null, "Addr");
                    	theTaapiHost.mstrPort = parser.getAttributeValue(null, "Port");
                    }
                   
                    break;
                case XmlPullParser.END_TAG:   

           	        // A cluster enters the list only when its end tag is reached, so the list
           	        // keeps document order.
           	        if (parser.getName().equalsIgnoreCase("Cluster")) {
           	        	mTaapiClusterList.add(theTaapiCluster);
           	        	theTaapiCluster = null;
           	        }
           	        
                    break;
            }

            eventType = parser.next();
        }
	}
}
