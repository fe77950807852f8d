/*
 * Holds tdxLabelInfo, a plain record of a zone number, node and menu names, and two flags, all set
 * together by its constructor.
 */
package com.syvitix.tdxUtil;

/* 数据结构 */
public class tdxStaticClass 
{
	public static class tdxLabelInfo 
	{
		public int mZoneNo = 0;
		public String mszNodeName = "";
		public String mszMenuName = "";
		public boolean mbInit = false;
		public boolean mbByPop = false;
	
		public tdxLabelInfo(int nZoneNo,String szNodeName,String szMenuName,boolean bInit,boolean bPop)
		{
			mZoneNo = nZoneNo;
			mszNodeName = szNodeName;
			mszMenuName =szMenuName;
			mbInit = bInit;
			mbByPop = bPop;
		}		
	}
}
