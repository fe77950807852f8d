// Stand-in for the native side of com.syvitix.tdxJniBridge.JIXCommon (T2EEJavaBridgeJNI): the IX
// record of the trading protocol, kept in plain Java by IXRecord. The handle that the natives take
// is IXRecord's handle. Only the natives that the program calls are here; the others keep
// Robolectric's default (0/false/null), and SetCache does nothing (the record needs no dictionary).
package standin.server;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJniBridge.T2EEJavaBridgeJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(T2EEJavaBridgeJNI.class)
public class ShadowT2EEJavaBridgeJNI {

    /** The record of a handle; a deleted or unknown handle reads as an empty record. */
    private static IXRecord rec(long handle) {
        IXRecord record = IXRecord.get(handle);
        return record != null ? record : new IXRecord();
    }

    @Implementation
    protected static long new_JIXCommon() {
        return IXRecord.create().handle();
    }

    @Implementation
    protected static void delete_JIXCommon(long h) {
        IXRecord.delete(h);
    }

    @Implementation
    protected static long JIXCommon_GetIXCommonPtr(long h, JIXCommon o) {
        return IXRecord.get(h) != null ? h : 0;
    }

    // ---- writing a request

    @Implementation
    protected static boolean JIXCommon_CreateStructToNodeWrite__SWIG_2(long h, JIXCommon o, String structId) {
        rec(h).begin(structId);
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_CreateStructToNodeWrite__SWIG_3(long h, JIXCommon o, int funcId) {
        rec(h).begin(String.valueOf(funcId));
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_InitBuffer(long h, JIXCommon o) {
        rec(h).clear();
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_SetItemValue__SWIG_0(long h, JIXCommon o, String key, String value, boolean secure) {
        rec(h).set(key, value);
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_SetItemValue__SWIG_1(long h, JIXCommon o, String key, String value) {
        rec(h).set(key, value);
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_SetItemValue__SWIG_2(long h, JIXCommon o, int id, String value, boolean secure) {
        rec(h).set(id, value);
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_SetItemValue__SWIG_3(long h, JIXCommon o, int id, String value) {
        rec(h).set(id, value);
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_SetItemLongValue__SWIG_0(long h, JIXCommon o, String key, int value) {
        rec(h).set(key, value);
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_AddEOL(long h, JIXCommon o) {
        rec(h).endRow();
        return true;
    }

    @Implementation
    protected static boolean JIXCommon_SetEOR(long h, JIXCommon o) {
        rec(h).endRecord();
        return true;
    }

    // ---- the header of an answer

    @Implementation
    protected static String JIXCommon_GetFuncIDStr(long h, JIXCommon o) {
        return rec(h).structId();
    }

    @Implementation
    protected static int JIXCommon_GetReturnNo(long h, JIXCommon o) {
        return rec(h).returnNo();
    }

    @Implementation
    protected static String JIXCommon_GetErrmsg(long h, JIXCommon o) {
        return rec(h).errmsg();
    }

    @Implementation
    protected static int JIXCommon_GetTotalReturn(long h, JIXCommon o) {
        return rec(h).rowCount();
    }

    @Implementation
    protected static String JIXCommon_GetCookies(long h, JIXCommon o) {
        return rec(h).cookies();
    }

    @Implementation
    protected static String JIXCommon_GetNextPageId(long h, JIXCommon o) {
        return rec(h).nextPageId();
    }

    // ---- fields

    @Implementation
    protected static int JIXCommon_GetFieldNum(long h, JIXCommon o) {
        return rec(h).fieldCount();
    }

    @Implementation
    protected static int JIXCommon_GetFieldIDAt(long h, JIXCommon o, int col) {
        return rec(h).fieldId(col);
    }

    @Implementation
    protected static String JIXCommon_GetFieldKeyAt(long h, JIXCommon o, int col) {
        return rec(h).fieldKey(col);
    }

    @Implementation
    protected static String JIXCommon_GetFieldInfoAt(long h, JIXCommon o, int col) {
        return rec(h).fieldInfo(col);
    }

    // ---- the row cursor

    @Implementation
    protected static boolean JIXCommon_MoveToFirst(long h, JIXCommon o) {
        return rec(h).moveToFirst();
    }

    @Implementation
    protected static boolean JIXCommon_MoveToLine(long h, JIXCommon o, int line) {
        return rec(h).moveToLine(line);
    }

    @Implementation
    protected static boolean JIXCommon_MoveNext(long h, JIXCommon o) {
        return rec(h).moveNext();
    }

    // ---- values of the current row

    @Implementation
    protected static String JIXCommon_GetItemValue__SWIG_1(long h, JIXCommon o, int col) {
        return rec(h).current(col);
    }

    @Implementation
    protected static String JIXCommon_GetItemValue__SWIG_3(long h, JIXCommon o, String key) {
        return rec(h).currentByKey(key);
    }

    @Implementation
    protected static String JIXCommon_GetItemValueFromKey__SWIG_1(long h, JIXCommon o, String key) {
        return rec(h).currentByKey(key);
    }

    @Implementation
    protected static String JIXCommon_GetItemValueFromID__SWIG_1(long h, JIXCommon o, int id) {
        return rec(h).currentById(id);
    }

    @Implementation
    protected static int JIXCommon_GetItemLongValueFromID(long h, JIXCommon o, int id) {
        return IXRecord.toInt(rec(h).currentById(id));
    }

    @Implementation
    protected static int JIXCommon_GetItemLongValueFromKey(long h, JIXCommon o, String key) {
        return IXRecord.toInt(rec(h).currentByKey(key));
    }

    @Implementation
    protected static int JIXCommon_GetItemFlagValueFromID(long h, JIXCommon o, int id) {
        return IXRecord.toInt(rec(h).currentById(id));
    }

    @Implementation
    protected static int JIXCommon_GetItemFlagValueFromKey(long h, JIXCommon o, String key) {
        return IXRecord.toInt(rec(h).currentByKey(key));
    }
}
