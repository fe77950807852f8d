// Stand-in for the native IX record of the trading protocol (the object behind
// com.syvitix.tdxJniBridge.JIXCommon and T2EEJavaBridgeJNI), in plain Java: a function id, a return
// code and message, fields (id, key, info) and rows of values, with a row cursor. Records are kept
// in a registry by handle (long); the handle is what the Java side calls the native pointer.
//
// API for the servers' stand-in:
//   Registry
//     IXRecord.create()                new empty record, registered; handle() is its handle (> 0, fits an int)
//     IXRecord.get(handle)             the record, or null for 0, an unknown or a deleted handle
//     IXRecord.delete(handle)          what JIXCommon.delete() does (the Java wrapper owns what it wraps)
//   Reading a request (the Java side wrote it: CreateStructToNodeWrite, SetItemValue..., AddEOL, SetEOR)
//     structId()                       the name given at creation: "202", "FastHQ.Subscribe"...
//     funcId()                         the function id (a numeric struct name), else 0
//     rowCount(), fieldCount(), fieldId(col), fieldKey(col), fieldCol(id) / fieldCol(key) (-1 if absent)
//     get(fieldId) / get(key)          the value in the first row, "" if absent
//     get(row, fieldId) / get(row, key), valueAt(row, col)
//     A request wrapper is the Java side's own: it may be deleted once the send returns, so read it
//     during the send call.
//   Building an answer
//     begin(structId)                  names it (GetFuncIDStr), e.g. after the request; also empties it
//     setReturn(code, message)         return code (0 = success) and message (GetReturnNo, GetErrmsg)
//     setPage(cookies, nextPageId)     paging header (GetCookies, GetNextPageId)
//     addField(id, key, name)          a column: id (0 for none), key (null: the id as text), title
//     set(fieldId, value) / set(key, value)  a value in the row being built (adds the field if new)
//     endRow()                         closes the row being built (AddEOL)
//     addRow(values...)                one whole row in column order, closed at once
//     The total (GetTotalReturn) is the number of rows. Hand handle() to the Java side (OnRecTqlData,
//     OnLoginResult...): its wrapper takes the record and deletes it; build a new one per answer.
//   Bytes (what GetCIXCommData gives and CreateStructToNodeRead takes back)
//     toBytes(), IXRecord.fromBytes(structId, bytes) (null if the bytes don't read)
//
// Fields: an id-numbered field has the id's text as its key, so key "140" and id 140 are one field;
// a key-named field ("TDXID") has id 0; keys match whatever their case. Field info (GetFieldInfoAt)
// is the JSON array that the callers take apart: [id, type, align, width, name, hide, cache]. Rows
// are read through the cursor: MoveToFirst is line 1, MoveToLine counts lines from 1, and a record
// starts on its first line.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IXRecord {

    private static final Map<Long, IXRecord> sRecords = new HashMap<>();
    private static long sLastHandle = 0;

    private long mHandle;
    private String mStructId = "";
    private int mReturnNo = 0;
    private String mErrmsg = "";
    private String mCookies = "";
    private String mNextPageId = "";
    private final List<Field> mFields = new ArrayList<>();
    private final List<List<String>> mRows = new ArrayList<>();
    /** The row being written (SetItemValue...), until AddEOL closes it; null when none. */
    private List<String> mOpenRow = null;
    /** Index of the current row (0 = line 1). */
    private int mCursor = 0;

    private static class Field {
        final int id;
        final String key;
        String name;

        Field(int id, String key, String name) {
            this.id = id;
            this.key = key;
            this.name = name;
        }
    }

    /** Unregistered: registered ones come from create() and fromBytes(). */
    IXRecord() {
    }

    // ---- registry

    public static IXRecord create() {
        return register(new IXRecord());
    }

    private static synchronized IXRecord register(IXRecord record) {
        record.mHandle = ++sLastHandle;
        sRecords.put(record.mHandle, record);
        return record;
    }

    public static synchronized IXRecord get(long handle) {
        return sRecords.get(handle);
    }

    public static synchronized void delete(long handle) {
        sRecords.remove(handle);
    }

    public long handle() {
        return mHandle;
    }

    // ---- header

    public String structId() {
        return mStructId;
    }

    public int funcId() {
        return idOf(mStructId);
    }

    public int returnNo() {
        return mReturnNo;
    }

    public String errmsg() {
        return mErrmsg;
    }

    public String cookies() {
        return mCookies;
    }

    public String nextPageId() {
        return mNextPageId;
    }

    public IXRecord setReturn(int code, String message) {
        mReturnNo = code;
        mErrmsg = message == null ? "" : message;
        return this;
    }

    public IXRecord setPage(String cookies, String nextPageId) {
        mCookies = cookies == null ? "" : cookies;
        mNextPageId = nextPageId == null ? "" : nextPageId;
        return this;
    }

    /** Starts the record anew for a struct (function) id: CreateStructToNodeWrite. */
    public void begin(String structId) {
        mStructId = structId == null ? "" : structId;
        clear();
    }

    /** Empties fields, rows and the return, keeping the struct id: InitBuffer. */
    public void clear() {
        mReturnNo = 0;
        mErrmsg = "";
        mCookies = "";
        mNextPageId = "";
        mFields.clear();
        mRows.clear();
        mOpenRow = null;
        mCursor = 0;
    }

    // ---- fields

    public int fieldCount() {
        return mFields.size();
    }

    public int fieldId(int col) {
        return col >= 0 && col < mFields.size() ? mFields.get(col).id : 0;
    }

    public String fieldKey(int col) {
        return col >= 0 && col < mFields.size() ? mFields.get(col).key : "";
    }

    public String fieldInfo(int col) {
        if (col < 0 || col >= mFields.size())
            return "";
        Field field = mFields.get(col);
        return new JSONArray().put(field.id).put(0).put(0).put(0).put(field.name).put(0).put(0).toString();
    }

    public int fieldCol(int id) {
        for (int i = 0; i < mFields.size(); i++) {
            if (mFields.get(i).id == id)
                return i;
        }
        return -1;
    }

    public int fieldCol(String key) {
        if (key == null)
            return -1;
        for (int i = 0; i < mFields.size(); i++) {
            if (mFields.get(i).key.equalsIgnoreCase(key))
                return i;
        }
        return -1;
    }

    /** Adds a column, or names the one that has this id or key already; returns its index. */
    public int addField(int id, String key, String name) {
        if (key == null || key.isEmpty())
            key = String.valueOf(id);
        else if (id == 0)
            id = idOf(key);
        int col = id != 0 ? fieldCol(id) : fieldCol(key);
        if (col < 0) {
            mFields.add(new Field(id, key, name == null ? key : name));
            return mFields.size() - 1;
        }
        if (name != null)
            mFields.get(col).name = name;
        return col;
    }

    // ---- writing rows

    public IXRecord set(int fieldId, Object value) {
        return setAt(addField(fieldId, null, null), value);
    }

    public IXRecord set(String key, Object value) {
        return setAt(addField(0, key, null), value);
    }

    private IXRecord setAt(int col, Object value) {
        if (mOpenRow == null)
            mOpenRow = new ArrayList<>();
        while (mOpenRow.size() <= col)
            mOpenRow.add("");
        mOpenRow.set(col, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** Closes the row being written (AddEOL); no row is open afterwards. */
    public IXRecord endRow() {
        if (mOpenRow != null)
            mRows.add(mOpenRow);
        mOpenRow = null;
        return this;
    }

    /** One whole row in column order (columns from addField). */
    public IXRecord addRow(Object... values) {
        endRow();
        for (int i = 0; i < values.length; i++)
            setAt(i, values[i]);
        if (mOpenRow == null)
            mOpenRow = new ArrayList<>();
        return endRow();
    }

    /** Closes the record (SetEOR): the open row is closed and the cursor is on line 1. */
    public void endRecord() {
        endRow();
        mCursor = 0;
    }

    // ---- reading rows

    public int rowCount() {
        return mRows.size();
    }

    public String valueAt(int row, int col) {
        if (row < 0 || row >= mRows.size() || col < 0)
            return "";
        List<String> values = mRows.get(row);
        return col < values.size() ? values.get(col) : "";
    }

    public String get(int fieldId) {
        return get(0, fieldId);
    }

    public String get(String key) {
        return get(0, key);
    }

    public String get(int row, int fieldId) {
        return valueAt(row, fieldCol(fieldId));
    }

    public String get(int row, String key) {
        return valueAt(row, fieldCol(key));
    }

    // ---- the cursor (the Java side's GetItem* read the current row)

    public boolean moveToFirst() {
        mCursor = 0;
        return more();
    }

    /** Lines count from 1. */
    public boolean moveToLine(int line) {
        mCursor = line - 1;
        return more();
    }

    public boolean moveNext() {
        mCursor++;
        return more();
    }

    public boolean more() {
        return mCursor >= 0 && mCursor < mRows.size();
    }

    public String current(int col) {
        return valueAt(mCursor, col);
    }

    public String currentById(int fieldId) {
        return valueAt(mCursor, fieldCol(fieldId));
    }

    public String currentByKey(String key) {
        return valueAt(mCursor, fieldCol(key));
    }

    /** A value as a number: its integer part, 0 when it is none; a one-letter flag gives its code. */
    public static int toInt(String value) {
        if (value == null || value.isEmpty())
            return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return value.length() == 1 ? value.charAt(0) : 0;
            }
        }
    }

    /** The id that a key or struct name gives: its number when it is all digits, else 0. */
    private static int idOf(String key) {
        return key.matches("[0-9]{1,9}") ? Integer.parseInt(key) : 0;
    }

    // ---- bytes

    public byte[] toBytes() {
        JSONArray fields = new JSONArray();
        for (Field field : mFields)
            fields.put(new JSONArray().put(field.id).put(field.key).put(field.name));
        JSONArray rows = new JSONArray();
        for (List<String> row : mRows)
            rows.put(new JSONArray(row));
        try {
            JSONObject json = new JSONObject();
            json.put("struct", mStructId);
            json.put("return", mReturnNo);
            json.put("errmsg", mErrmsg);
            json.put("cookies", mCookies);
            json.put("nextpage", mNextPageId);
            json.put("fields", fields);
            json.put("rows", rows);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** A new registered record read from toBytes(); structId, when given, names it. */
    public static IXRecord fromBytes(String structId, byte[] data) {
        if (data == null)
            return null;
        IXRecord record = new IXRecord();
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            record.setReturn(json.optInt("return"), json.optString("errmsg"));
            record.setPage(json.optString("cookies"), json.optString("nextpage"));
            JSONArray fields = json.getJSONArray("fields");
            for (int i = 0; i < fields.length(); i++) {
                JSONArray field = fields.getJSONArray(i);
                record.mFields.add(new Field(field.getInt(0), field.getString(1), field.getString(2)));
            }
            JSONArray rows = json.getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                List<String> values = new ArrayList<>();
                for (int j = 0; j < row.length(); j++)
                    values.add(row.getString(j));
                record.mRows.add(values);
            }
            record.mStructId = structId == null || structId.isEmpty() ? json.optString("struct") : structId;
        } catch (Exception e) {
            return null;
        }
        return register(record);
    }
}
