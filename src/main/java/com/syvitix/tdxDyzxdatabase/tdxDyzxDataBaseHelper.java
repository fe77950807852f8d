/*
 * Names the database file and its version for tdxDyzxDBManager through SQLiteOpenHelper. onCreate
 * and onUpgrade make no changes, so a new file starts without tables and the manager's createtable
 * builds each one.
 */
package com.syvitix.tdxDyzxdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class tdxDyzxDataBaseHelper extends SQLiteOpenHelper
{
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME="tdxdyzxmgs.db";
	/**
	 * Describes a msg_record table with the same columns as the per-id tables createtable builds.
	 */
	private final String sql ="create table if not exists msg_record(id integer primary key autoincrement,time varchar(50),column varchar(50), title text, abstract text," +
				"source text,sign varchar(50),content text,category varchar(20),keyboarder varchar(20),"+
	    		"type varchar(20),other text,bread varchar(20),imglistpath text,attachpath text,validtime text,invalidtime text)"; 

	public tdxDyzxDataBaseHelper(Context context)
	{
		// A null factory gives the default cursor.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public static void main(String[] args) 
	{
	}

}
