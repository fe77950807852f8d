/*
 * Stores subscribed message records in an SQLite database, with one table per id, which it opens
 * writable through tdxDyzxDataBaseHelper when the manager is built. The szTabName field names the
 * current table. tabIsExist or createtable points it at the prefix plus an id, and add, the delete
 * and update methods and query all run against that name. Until one of those two methods sets it,
 * the prefix-only default is used, and createtable is the only method here that creates a table.
 * query turns rows into tdxDyzxInfo objects and picks one of three result shapes by a cursor-type
 * code.
 */
package com.syvitix.tdxDyzxdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class tdxDyzxDBManager
{
	/**
	 * Cursor-type codes for query: QUERY_ALL returns every row of a type, QUERY_BEFORE10 the ten
	 * newest by time, and QUERY_MORE a page of ten after an offset; any other code behaves like
	 * QUERY_ALL.
	 */
	public static final int QUERY_ALL = 10;
	public static final int QUERY_BEFORE10 = 11;
	public static final int QUERY_MORE = 12;
	/**
	 * Type codes that add accepts; a record whose type is anything else, such as the default "0",
	 * is silently not inserted.
	 */
	public static final String NEWS_TYPE = "1";
	public static final String REMIND_TYPE = "2";
	public static final String MAKEDEAL_TYPE = "3";
	
	private tdxDyzxDataBaseHelper helper;
	/**
	 * Opened once in the constructor and shared by every method until closeDB.
	 */
	private SQLiteDatabase db;
	
	/**
	 * This field is mutable state: tabIsExist and createtable reset it, so every later add,
	 * delete, update and query goes to whatever table it names at that moment.
	 */
	private String szTabName = "tdxSubscribmsgtable";
	
	/**
	 * getWritableDatabase opens or creates the file here, so building a manager does disk work and
	 * throws if the database cannot be opened.
	 */
	public tdxDyzxDBManager(Context context)
	{
		helper = new tdxDyzxDataBaseHelper(context);
        db = helper.getWritableDatabase();
	}

	/**
	 * 查询表格是否存在，存在时切换到该表
	 */
	public boolean tabIsExist(String tableName)
	{
        boolean result = false;
        // A null suffix returns false without touching szTabName.
        if(tableName == null)
            return false;
        
        // The suffix is appended to the bare prefix, so repeated calls on the same instance look
        // for the same table.
        String szFullTabName = "tdxSubscribmsgtable" + tableName;
        try 
		{
        	// sqlite_master lists each table once, so the count for one name is 0 or 1.
        	String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
			// Only the lookup name is trimmed, so trailing whitespace in the suffix is ignored
			// here but kept in szFullTabName when it is stored below.
			Cursor cursor = db.rawQuery(sql, new String[]{ szFullTabName.trim() });
			if(cursor.moveToNext())
			{
				int count = cursor.getInt(0);
				if(count>0)
				{
					result = true;
				}
			}
			cursor.close();
		} 
        catch (Exception e) 
		{
		}
		// Any exception in the lookup is swallowed and leaves result false, so szTabName changes
		// only when the table is found.
		if(result)
		{
			szTabName = szFullTabName;
		}	
		
		return result;
	}
	
	/**
	 * 创建表
	 */
	public void createtable(String szTdxId)
	{
		// The id is appended to the bare prefix even if the table already exists, so calling this
		// after tabIsExist succeeded names the same table.
		szTabName = "tdxSubscribmsgtable" + szTdxId;
		// The table name is concatenated because SQL cannot bind identifiers; "if not exists"
		// makes a second call for the same id a no-op, and the column order here is the order add
		// supplies values in.
		String createTableSql = "create table if not exists " + szTabName + 
				"(id integer primary key autoincrement,time varchar(50),column varchar(50), title text, abstract text," +
				"source text,sign varchar(50),content text,category varchar(20),keyboarder varchar(20),"+
	    		"type varchar(20),other text,bread varchar(20),imglistpath text,attachpath text,validtime text,invalidtime text)"; 
		try
		{
			// Any error from execSQL is ignored, so the caller gets no sign of failure here.
			db.execSQL(createTableSql);
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	public void add(tdxDyzxInfo szDyzxInfo) 
	{
		if(szDyzxInfo != null)
		{
			// szmType must be "1", "2" or "3"; a null szmType throws NullPointerException at this
			// comparison.
			if (szDyzxInfo.szmType.equals(NEWS_TYPE)|| szDyzxInfo.szmType.equals(REMIND_TYPE)|| szDyzxInfo.szmType.equals(MAKEDEAL_TYPE))
			{
			    // endTransaction in finally rolls back if execSQL throws before
			    // setTransactionSuccessful, and the exception still reaches the caller.
			    db.beginTransaction();
			    try 
			    {
			        // NULL in the first slot lets the autoincrement id assign itself; the sixteen
			        // values that follow must keep the column order from createtable.
			        db.execSQL("INSERT INTO " + szTabName + " VALUES(NULL,?,?, ?, ?,?, ?,?,?,?,?,?,?,?,?,?,?)", 
			        		new Object[]
			        	{
			        		szDyzxInfo.szmLocalTime,szDyzxInfo.szmColumn, szDyzxInfo.szmTitle,szDyzxInfo.szmAbstract,
			        		szDyzxInfo.szmSource,szDyzxInfo.szmSign,szDyzxInfo.szmContent,szDyzxInfo.szmCategory,
			        		szDyzxInfo.szmKeyboarder,szDyzxInfo.szmType,szDyzxInfo.szmOther,szDyzxInfo.szmBread,
			        		szDyzxInfo.szmImgListPath,szDyzxInfo.szmAttachPath,szDyzxInfo.szmValidTime,szDyzxInfo.szmInvalidTime
			        	});
			        db.setTransactionSuccessful();
			    } 
			    finally 
			    {
			        
			        db.endTransaction();
			    }
			}
		}
	}
	
	/**
	 * A delete with no where clause removes every row but keeps the table itself.
	 */
	public void deletetable()
	{
		if(szTabName != null)
		{
			db.delete(szTabName, null, null);
		}
	}
	
	/**
	 * 将数据库中指定类型的信息删除
	 * szmType 消息类型
	 */
	public void deleteDyzxInfo(String szmType) 
	{
	    if(szTabName != null)
	    {
			String whereClause = "type=?";
			String[] whereArgs = { szmType };
			db.delete(szTabName, whereClause, whereArgs);
	    }
	}
	
	/**
	 * 根据标题来更新已读标志
	 * szTitle 消息标题
	 */
	public void updatetdxDyzxInfoMsg(String szTitle,int nbread)
	{
		ContentValues cv = new ContentValues();
		cv.put("bread", nbread);
		String whereClause = "title=?";
		String[] whereArgs = { szTitle };
		db.update(szTabName, cv, whereClause, whereArgs);
	}
	
	/**
	 * 根据时间来更新下载主题内容
	 */
	public void updateMsgByTime(String szTime,String szContent)
	{
		ContentValues cv = new ContentValues();
		cv.put("content", szContent);
		String whereClause = "time=?";
		String[] whereArgs = { szTime };
		db.update(szTabName, cv, whereClause, whereArgs);
	}
	
    /**
     * 按类型查询记录
     * 
     * @return List<tdxDyzxInfo>
     */
	public List<tdxDyzxInfo> query(String szType,int nCursorType)
	{
		// The offset 0 matters only for QUERY_MORE.
		return query(szType,nCursorType,0);
	}
    /**
     * Each column is read by name, and id is not copied into tdxDyzxInfo; when no row matches, the
     * list is empty rather than null.
     */
    public List<tdxDyzxInfo> query(String szType,int nCursorType,int nPos) 
    {
    	ArrayList<tdxDyzxInfo> msgs = new ArrayList<tdxDyzxInfo>();
    	Cursor c = queryTheCursor(szType,nCursorType,nPos);
        while (c.moveToNext()) 
        {
            tdxDyzxInfo msg = new tdxDyzxInfo();
            msg.szmColumn = c.getString(c.getColumnIndex("column"));
            msg.szmTitle = c.getString(c.getColumnIndex("title"));
            msg.szmAbstract = c.getString(c.getColumnIndex("abstract"));
            msg.szmSource = c.getString(c.getColumnIndex("source"));
            msg.szmSign = c.getString(c.getColumnIndex("sign"));
            msg.szmContent = c.getString(c.getColumnIndex("content"));
            msg.szmCategory = c.getString(c.getColumnIndex("category"));
            msg.szmKeyboarder = c.getString(c.getColumnIndex("keyboarder"));
            msg.szmType = c.getString(c.getColumnIndex("type"));
            msg.szmOther = c.getString(c.getColumnIndex("other"));
            msg.szmBread = c.getString(c.getColumnIndex("bread"));
            msg.szmImgListPath = c.getString(c.getColumnIndex("imglistpath"));
            msg.szmAttachPath = c.getString(c.getColumnIndex("attachpath"));
            msg.szmValidTime = c.getString(c.getColumnIndex("validtime"));
            msg.szmInvalidTime = c.getString(c.getColumnIndex("invalidtime"));
            msg.szmLocalTime = c.getString(c.getColumnIndex("time"));
            msgs.add(msg);
        }
        c.close();
        return msgs;
    }

	
	private Cursor queryTheCursor(String szType,int nCursorType,int nPos)
	{
		Cursor c = null;
		switch(nCursorType)
		{
		case QUERY_ALL:
			c = db.rawQuery("SELECT * FROM " + szTabName +" WHERE type = ?",new String[]{szType});
			break;
		case QUERY_BEFORE10:
			// ORDER BY time compares text because time is varchar, so in this descending order "9"
			// comes before "10".
			c = db.rawQuery("SELECT * FROM " + szTabName +" WHERE type = ? ORDER BY time desc LIMIT 10",new String[]{szType});
			break;
		case QUERY_MORE:
			// The offset is the first LIMIT argument: with nPos 10 this returns rows 11 to 20 of
			// the newest-first list.
			c = db.rawQuery("SELECT * FROM " + szTabName +" WHERE type = ? ORDER BY time desc LIMIT ?,10",new String[]{szType,String.valueOf(nPos)});
			break;
		default:
			// Same statement as QUERY_ALL.
			c = db.rawQuery("SELECT * FROM " + szTabName +" WHERE type = ?",new String[]{szType});
			break;
		}
		return c;
	}
    
    /**
     * close database
     */
    public void closeDB() 
    {
        // db is never reopened, so no other method of this manager should be called afterwards.
        db.close();
    }
}
