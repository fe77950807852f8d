package com.syvitix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's local tables: opens the shared "tdxdb.db" database (writable unless a
 * read-only open is asked for) and keeps the name of the table that createtable made current.
 */
public class tdxDBManager
{
    /**
     * Raising this runs onUpgrade, which here leaves every existing table as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "tdxdb.db";

    protected SQLiteOpenHelper mHelper;
    protected SQLiteDatabase mDb;
    protected String mszTabName = "";

    public tdxDBManager(Context context)
    {
        this(context, true);
    }

    public tdxDBManager(Context context, boolean aWriteFlag)
    {
        // Tables are created by the subclasses through createtable, so the helper creates none.
        mHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getReadableDatabase still returns a writable database unless the file or disk forbids
        // writing.
        mDb = aWriteFlag ? mHelper.getWritableDatabase() : mHelper.getReadableDatabase();
    }

    /**
     * Creates the table when it is missing and makes it the current table; szTableType is the
     * column list in brackets.
     */
    protected void createtable(String szTableName, String szTableType)
    {
        mszTabName = szTableName;
        // An existing table keeps its old columns, so a changed szTableType only takes effect for
        // a table that does not exist yet.
        mDb.execSQL("CREATE TABLE IF NOT EXISTS " + szTableName + szTableType);
    }

    public void closeDB()
    {
        // After this, mDb must not be used again.
        mHelper.close();
    }
}
