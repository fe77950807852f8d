/*
 * Declares what a push receiver supplies: a job string per data flag, an activity check and the
 * data callback.
 */
package com.syvitix.tdxUtil;

/**
 * 行情推送的接收者, 由tdxHqPushUtil按getJobDataStr返回的任务串登记和分发
 */
public interface ITdxHQPushInterface {
	String getJobDataStr(int nDataFlag);

	boolean IsObjActivity();

	void onHqPushDataRec(String strJobData, int nDataType, Object objPushData);
}
