/*
 * Stores push messages in a local SQLite table and reads them back as PushMsgInfo objects. A
 * PushMsgInfo is built either from a JIXCommon record, through numeric field IDs, or from a row of
 * a query cursor. Both constructors create the table before any insert or query runs. Messages are
 * inserted without an id, listed newest first by send type, checked for unread rows, and marked
 * read one id at a time.
 */
package com.syvitix.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxLogOut;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class tdxPushMsgDBManager extends tdxDBManager
{
    /**
     * One push message. mMsgId stays -1 until the message is read back from the table, where the
     * autoincrement MsgId column supplies it.
     */
    public class PushMsgInfo
    {
        public int mMsgId;
        public int mSeqNo;
        /**
         * Set only by QureyPushMsgBySendType, from SendTime taken as epoch milliseconds. The year
         * has two digits because the pattern uses "yy". The fields stay 0 when SendTime does not
         * parse.
         */
        public int mYear,mMon,mDay,mHour,mMin,mSec;
        public String mSendId;
        public String mSendNick;
        public String mSendTime;
        public int mSendType;
        public int mBroadCastType;
        public int mMsgBoxType;
        public String mMsgTitle;
        public String mMsgBoxBrief;
        public String mMsgCont;
        /**
         * 0 after construction. UpdatePushMsgReadFlag writes Boolean true, which Android binds as
         * 1.
         */
        public int mReadFlag;
        public PushMsgInfo()
        {
            mMsgId = -1;
            mSeqNo = 0;
            mSendId = "";
            mSendNick = "";
            mSendTime = "";
            mSendType = 0;
            mBroadCastType = 0;
            mMsgBoxType = 0;
            mMsgTitle = "";
            mMsgBoxBrief = "";
            mMsgCont = "";
            mReadFlag = 0;
        }

        /**
         * Copies each field from the record by its numeric item ID. mMsgId, mReadFlag and the date
         * fields keep the defaults set by this().
         */
        public PushMsgInfo(JIXCommon aJIXCommon)
        {
            this();
            mSeqNo = aJIXCommon.GetItemLongValueFromID(5128);
            mSendId = aJIXCommon.GetItemValueFromID(5080);
            mSendNick = aJIXCommon.GetItemValueFromID(5087);
            mSendTime = aJIXCommon.GetItemValueFromID(5120);
            mSendType = aJIXCommon.GetItemLongValueFromID(5124);
            mBroadCastType = aJIXCommon.GetItemLongValueFromID(5115);
            mMsgBoxType = aJIXCommon.GetItemLongValueFromID(5151);
            mMsgTitle = aJIXCommon.GetItemValueFromID(5145);
            mMsgBoxBrief = aJIXCommon.GetItemValueFromID(305);
            mMsgCont = aJIXCommon.GetItemValueFromID(5105);
        }
     }
    public tdxPushMsgDBManager(Context context)
    {
        super(context);
        // The table is created here so that every later insert or query on this manager runs after
        // createtable.
        createPushMsgTable();
    }

    public tdxPushMsgDBManager(Context context, boolean aWriteFlag)
    {
        super(context, aWriteFlag);
        createPushMsgTable();
    }

    private void createPushMsgTable()
    {
        final String szPushMsgTableName = "tdxPushMsgTable";
        // MsgId is an autoincrement primary key, so AddPushMsg leaves it out and SQLite assigns
        // increasing values.
        final String szPushMsgTableType = "(MsgId INTEGER primary key autoincrement," +
                "SeqNo INT," +
                "SendId VARCHAR(20)," +
                "SendNick VARCHAR(32)," +
                "SendTime VARCHAR(32)," +
                "SendType INT, " +
                "BroadCastType INT," +
                "MsgTitle VARCHAR(120)," +
                "MSgBrief VARCHAR(120)," +
                "MsgCont VARCARH(1200)," +
                "ReadFlag INT)";
        createtable(szPushMsgTableName,szPushMsgTableType);
    }

    /**
     * Only the columns put into cv are written. Any other column gets its default, and MsgId is
     * generated.
     */
    public void AddPushMsg(PushMsgInfo aPhMsg)
    {
        ContentValues cv = new ContentValues();
        cv.put("SeqNo", aPhMsg.mSeqNo);
        cv.put("SendNick", aPhMsg.mSendNick);
        cv.put("SendTime", aPhMsg.mSendTime);
        cv.put("SendType", aPhMsg.mSendType);
        cv.put("BroadCastType", aPhMsg.mBroadCastType);
        cv.put("MsgTitle", aPhMsg.mMsgTitle);
        cv.put("MSgBrief", aPhMsg.mMsgBoxBrief);
        cv.put("MsgCont", aPhMsg.mMsgCont);
        cv.put("ReadFlag", aPhMsg.mReadFlag);
        mDb.insert(mszTabName, null, cv);
    }

    /**
     * Returns rows whose SendType is at least nSendType, highest MsgId first, which is the latest
     * inserted. Any failure in the query yields the list built so far, possibly empty. A row that
     * throws while being read is skipped.
     */
    public ArrayList<PushMsgInfo> QureyPushMsgBySendType(int nSendType)
    {
        PushMsgInfo aPushMsg;
        ArrayList<PushMsgInfo> aList =  new ArrayList<PushMsgInfo>();
        try
        {
            // Example: with nSendType 2, rows of type 2, 3 and higher are returned, and rows of
            // type 0 or 1 are not.
            Cursor c = mDb.rawQuery("SELECT * FROM " + mszTabName + " WHERE SendType >= " + nSendType+" order by MsgId desc",null);
            while (c.moveToNext())
            {
                try
                {
                    aPushMsg = new PushMsgInfo();
                    aPushMsg.mMsgId = c.getInt(c.getColumnIndex("MsgId"));
                    aPushMsg.mSeqNo = c.getInt(c.getColumnIndex("SeqNo"));
                    aPushMsg.mSendNick = c.getString(c.getColumnIndex("SendNick"));
                    aPushMsg.mSendTime = c.getString(c.getColumnIndex("SendTime"));
                    aPushMsg.mSendType = c.getInt(c.getColumnIndex("SendType"));
                    aPushMsg.mBroadCastType = c.getInt(c.getColumnIndex("BroadCastType"));
                    aPushMsg.mMsgTitle = c.getString(c.getColumnIndex("MsgTitle"));
                    aPushMsg.mMsgBoxBrief = c.getString(c.getColumnIndex("MSgBrief"));
                    aPushMsg.mMsgCont = c.getString(c.getColumnIndex("MsgCont"));
                    aPushMsg.mReadFlag = c.getInt(c.getColumnIndex("ReadFlag"));
                    // Kept separate so that a SendTime that is not a number only leaves the date
                    // fields at 0. The message is still added to the list.
                    try
                    {
                        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yy:MM:dd:HH:mm:ss");
                        // Formats in the default time zone, then splits on ':' into six parts:
                        // year, month, day, hour, minute, second.
                        String[] TimeStrArray = localSimpleDateFormat.format(new Date(Long.parseLong(aPushMsg.mSendTime))).split(":");
                        aPushMsg.mYear = Integer.parseInt(TimeStrArray[0]);
                        aPushMsg.mMon = Integer.parseInt(TimeStrArray[1]);
                        aPushMsg.mDay = Integer.parseInt(TimeStrArray[2]);
                        aPushMsg.mHour = Integer.parseInt(TimeStrArray[3]);
                        aPushMsg.mMin = Integer.parseInt(TimeStrArray[4]);
                        aPushMsg.mSec = Integer.parseInt(TimeStrArray[5]);
                    }
                    catch (Exception e)
                    {
                    }
                    aList.add(aPushMsg);
                }
                catch (Exception e)
                {
                }
            }
            c.close();
        }
        catch (Exception e)
        {
        }

        return aList;
    }
    /**
     * Unlike the list query, this one matches SendType exactly and returns true as soon as at
     * least one unread row exists. The finally block closes the cursor even if getCount throws.
     */
    public boolean QureyHasNoReadMsg(int nSendType)
    {
        Cursor c = mDb.rawQuery("SELECT * FROM " + mszTabName + " WHERE SendType = ? AND ReadFlag = FALSE",new String[]{nSendType+""});
        try
        {
            return c.getCount()>0;
        }
        finally
        {
            c.close();
        }
    }

    /**
     * Marks the single row with this MsgId as read. The logged count is 0 when no row has that id.
     */
    public void UpdatePushMsgReadFlag(int nMsgId)
    {
        ContentValues cv = new ContentValues();
        cv.put("ReadFlag", true);
        String whereClause = "MsgId=?";
        String[] whereArgs = {nMsgId + ""};
        int nResult = mDb.update(mszTabName,cv,whereClause,whereArgs);
        tdxLogOut.e("UpdatePushMsgReadFlag","affectNum:"+nResult);
    }

    /**
     * Builds a message from the record without storing it.
     */
    public PushMsgInfo GetPushMsgInfo(JIXCommon aJIXComm)
    {
        return new PushMsgInfo(aJIXComm);
    }

    /**
     * Builds a message from the record and inserts it at once, with ReadFlag 0, which counts as
     * unread.
     */
    public void AddPushMsgInfo(JIXCommon aJIXComm)
    {
        PushMsgInfo aPushInfo = new PushMsgInfo(aJIXComm);
        AddPushMsg(aPushInfo);
    }
 }
