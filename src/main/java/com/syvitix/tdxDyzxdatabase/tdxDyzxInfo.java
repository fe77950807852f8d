/*
 * Holds one message record as sixteen string fields that match the table columns other than id.
 * tdxDyzxDBManager reads these protected fields directly from the same package for add and fills
 * them by column name in query. Every field defaults to an empty string, except type and the read
 * flag, which start at "0". A record built with the no-argument constructor has no storable type
 * until setSzmType is called.
 */
package com.syvitix.tdxDyzxdatabase;

public class tdxDyzxInfo {
	protected String szmLocalTime = "";//时间:用数字表示
	protected String szmColumn = "";//栏目名
	protected String szmTitle = "";//题目，可以直接展示在系统通知
	protected String szmAbstract = "";//摘要，消息实体直接展示
	protected String szmSource = "";//来源
	protected String szmSign = "";//标识
	protected String szmContent = "";//内容,点击后显示窗口实现
	protected String szmCategory = "";//文章类别：无/新闻/快讯/评论/公告
	protected String szmKeyboarder  = "";//录入人
	/**
	 * add stores only types "1", "2" and "3", so a record left at "0" is skipped.
	 */
	protected String szmType = "0";//0-未知；1-新闻；2-行情提醒;3-预约交易
	protected String szmOther  = "";
	/**
	 * updatetdxDyzxInfoMsg writes this flag as an int, and query reads it back here as a string.
	 */
	protected String szmBread ="0";//是否已读;0-未读;1-已读
	protected String szmImgListPath = "";//图片列表路径
	protected String szmAttachPath = "";//附件路径
	protected String szmValidTime = "";//有效时间：空-一直有效，有值-有效时间
	protected String szmInvalidTime = "";//无效时间：空-一直无效，有值-无效时间

    public tdxDyzxInfo()
    {
    	
    }
    /**
     * Arguments follow the insert's column order, starting with local time; any null argument
     * replaces the default as is, and a null type makes add throw.
     */
    public tdxDyzxInfo(String szLocalTime,String szColumn,String szTitle,String szAbstract,
    		String szSource,String szSign,String szContent,String szCategory,String szKeyboarder,
    		String szType,String szOther,String szBread,String szImgListPath,String szAttachPath,
    		String szValidTime,String szInvalidTime)
    {
    	this.szmLocalTime = szLocalTime;
    	this.szmColumn = szColumn;
    	this.szmTitle = szTitle;
    	this.szmAbstract = szAbstract;
    	this.szmSource = szSource;
    	this.szmSign = szSign;
    	this.szmContent = szContent;
    	this.szmCategory = szCategory;
    	this.szmKeyboarder = szKeyboarder;
    	this.szmType = szType;
    	this.szmOther = szOther;
    	this.szmBread = szBread;
    	this.szmImgListPath = szImgListPath;
    	this.szmAttachPath = szAttachPath;
    	this.szmValidTime = szValidTime;
    	this.szmInvalidTime = szInvalidTime;
    }
	/**
	 * The local-time accessors drop the m that the other accessors keep in their names.
	 */
	public String getSzLocalTime() {
		return szmLocalTime;
	}
	public void setSzLocalTime(String szLocalTime) {
		this.szmLocalTime = szLocalTime;
	}
	public String getSzmColumn() {
		return szmColumn;
	}
	public void setSzmColumn(String szmColumn) {
		this.szmColumn = szmColumn;
	}
	public String getSzmTitle() {
		return szmTitle;
	}
	public void setSzmTitle(String szmTitle) {
		this.szmTitle = szmTitle;
	}
	public String getSzmAbstract() {
		return szmAbstract;
	}
	public void setSzmAbstract(String szmAbstract) {
		this.szmAbstract = szmAbstract;
	}
	public String getSzmSource() {
		return szmSource;
	}
	public void setSzmSource(String szmSource) {
		this.szmSource = szmSource;
	}
	public String getSzmSign() {
		return szmSign;
	}
	public void setSzmSign(String szmSign) {
		this.szmSign = szmSign;
	}
	public String getSzmContent() {
		return szmContent;
	}
	public void setSzmContent(String szmContent) {
		this.szmContent = szmContent;
	}
	public String getSzmCategory() {
		return szmCategory;
	}
	public void setSzmCategory(String szmCategory) {
		this.szmCategory = szmCategory;
	}
	public String getSzmKeyboarder() {
		return szmKeyboarder;
	}
	public void setSzmKeyboarder(String szmKeyboarder) {
		this.szmKeyboarder = szmKeyboarder;
	}
	public String getSzmType() {
		return szmType;
	}
	public void setSzmType(String szmType) {
		this.szmType = szmType;
	}
	public String getSzmOther() {
		return szmOther;
	}
	public void setSzmOther(String szmOther) {
		this.szmOther = szmOther;
	}
	public String getSzmBread() {
		return szmBread;
	}
	public void setSzmBread(String szmBread) {
		this.szmBread = szmBread;
	}
	public String getSzmImgListPath() {
		return szmImgListPath;
	}
	public void setSzmImgListPath(String szmImgListPath) {
		this.szmImgListPath = szmImgListPath;
	}
	public String getSzmAttachPath() {
		return szmAttachPath;
	}
	public void setSzmAttachPath(String szmAttachPath) {
		this.szmAttachPath = szmAttachPath;
	}
	public String getSzmValidTime() {
		return szmValidTime;
	}
	public void setSzmValidTime(String szmValidTime) {
		this.szmValidTime = szmValidTime;
	}
	public String getSzmInvalidTime() {
		return szmInvalidTime;
	}
	public void setSzmInvalidTime(String szmInvalidTime) {
		this.szmInvalidTime = szmInvalidTime;
	}
	
}
