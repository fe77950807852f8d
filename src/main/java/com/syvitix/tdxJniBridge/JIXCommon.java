/*
 * Wraps a native object that the Java side reaches only through a long handle, and exposes its
 * operations to Java code. Apart from construction, disposal and GetErrmsg, every method passes
 * that handle and this wrapper to a static function on T2EEJavaBridgeJNI and returns its result
 * unchanged. The handle and an ownership flag are the only state the wrapper holds. Deleting frees
 * the native object once and zeroes the handle, and finalize does the same on garbage collection.
 * The methods form groups: creating a structure in a chosen mode, writing fields and values,
 * moving a row cursor, and reading values back by index, key or numeric ID.
 */
package com.syvitix.tdxJniBridge;

import android.text.TextUtils;

public class JIXCommon {
    /**
     * Native handle passed as the first argument of every forwarded call; 0 means no native object
     * is attached, either because delete has run or because 0 was adopted.
     */
    private long swigCPtr;
    /**
     * Whether delete should free the native object. When it is false, delete only detaches the
     * handle and leaves the object to whoever owns it.
     */
    protected boolean swigCMemOwn;

    /**
     * Stores the handle and ownership flag as given, without allocating anything, so a caller can
     * wrap an object it already has and decide who frees it.
     */
    protected JIXCommon(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Gives 0 for a null wrapper, so code that hands a wrapper to native code passes a zero handle
     * instead of throwing.
     */
    protected static long getCPtr(JIXCommon obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Makes garbage collection free an owned native object. Because delete zeroes the handle, an
     * earlier explicit delete turns this into a no-op.
     */
    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so that two calls, such as an explicit delete racing finalize, cannot both see
     * a nonzero handle and free the object twice.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                // The flag is cleared before the native free, so the owned branch can run at most
                // once for this wrapper.
                this.swigCMemOwn = false;
                T2EEJavaBridgeJNI.delete_JIXCommon(this.swigCPtr);
            }

            // Zeroed whether or not the object was owned. Methods called after this pass a 0
            // handle to native code.
            this.swigCPtr = 0L;
        }

    }

    /**
     * Allocates a fresh native object and marks it owned, so delete or finalize will free it.
     */
    public JIXCommon() {
        this(T2EEJavaBridgeJNI.new_JIXCommon(), true);
    }

    /**
     * Marks the adopted handle as owned, so delete will free it. JIXCommon(0L) ends up like
     * JIXCommon(): it allocates a new object that is also owned.
     */
    public JIXCommon(long nSwigPtr) {
        this(nSwigPtr, true);
        // The this(...) call must come first in Java, so the zero check runs afterwards and
        // overwrites the stored handle.
        if (nSwigPtr == 0L)
            this.swigCPtr = T2EEJavaBridgeJNI.new_JIXCommon();
    }

    /**
     * pCacheInst is a raw native value passed straight through; nothing here checks it.
     */
    public void SetCache(long pCacheInst) {
        T2EEJavaBridgeJNI.JIXCommon_SetCache(this.swigCPtr, this, pCacheInst);
    }


    /**
     * The structure ID may be a string or an int, and the buffer is a native address held in a
     * long with its length. Each overload calls its own native entry point, so the overloads share
     * no Java logic.
     */
    public boolean CreateStructToNodeWrite(String pszStructID, long pBuffer, int dwBuffLen) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeWrite__SWIG_0(this.swigCPtr, this, pszStructID, pBuffer, dwBuffLen);
    }

    public boolean CreateStructToNodeWrite(int nStructID, long pBuffer, int dwBuffLen) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeWrite__SWIG_1(this.swigCPtr, this, nStructID, pBuffer, dwBuffLen);
    }

    public boolean CreateStructToHostRead(String pszStructID, long pBuffer, int dwBuffLen) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToHostRead__SWIG_0(this.swigCPtr, this, pszStructID, pBuffer, dwBuffLen);
    }

    /**
     * The shorter overloads of this method call separate native functions instead of filling in
     * bForceUsingDict or a buffer in Java, so any default they use is decided on the native side.
     */
    public boolean CreateStructToHostWrite(String pszStructID, long pBuffer, int dwBuffLen, int dwPkgFormatOfReq, boolean bForceUsingDict) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToHostWrite__SWIG_0(this.swigCPtr, this, pszStructID, pBuffer, dwBuffLen, dwPkgFormatOfReq, bForceUsingDict);
    }

    public boolean CreateStructToHostWrite(String pszStructID, long pBuffer, int dwBuffLen, int dwPkgFormatOfReq) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToHostWrite__SWIG_1(this.swigCPtr, this, pszStructID, pBuffer, dwBuffLen, dwPkgFormatOfReq);
    }

    public boolean CreateStructToNodeRead(String pszStructID, long pBuffer, int dwBuffLen) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeRead__SWIG_0(this.swigCPtr, this, pszStructID, pBuffer, dwBuffLen);
    }

    public boolean CreateStructToNodeRead(int nStructID, long pBuffer, int dwBuffLen) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeRead__SWIG_1(this.swigCPtr, this, nStructID, pBuffer, dwBuffLen);
    }

    /**
     * Builds a structure from the given buffer without a structure ID; the no-argument form
     * follows.
     */
    public boolean CreateStructNaked(long pBuffer, int dwBuffLen) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructNaked__SWIG_0(this.swigCPtr, this, pBuffer, dwBuffLen);
    }
    /**
     * Takes the content as a Java string instead of an address and length.
     */
    public boolean CreateStructToNodeRead(int nStructID,String pCont) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeRead__SWIG_2(this.swigCPtr, this, nStructID, pCont);
    }

    public boolean CreateStructToNodeRead(String pszStructID, String pCont) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeRead__SWIG_3(this.swigCPtr, this, pszStructID, pCont);
    }

    /**
     * Forms without a buffer argument, for string or int IDs; the native side supplies the
     * storage.
     */
    public boolean CreateStructToNodeWrite(String pszStructID) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeWrite__SWIG_2(this.swigCPtr, this, pszStructID);
    }

    public boolean CreateStructToHostRead(String pszStructID) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToHostRead__SWIG_1(this.swigCPtr, this, pszStructID);
    }

    public boolean CreateStructToNodeWrite(int nStructID) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeWrite__SWIG_3(this.swigCPtr, this, nStructID);
    }

    public boolean CreateStructToHostRead(int nStructID) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToHostRead__SWIG_2(this.swigCPtr, this, nStructID);
    }

    public boolean CreateStructToHostWrite(String pszStructID, int dwPkgFormatOfReq, boolean bForceUsingDict) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToHostWrite__SWIG_2(this.swigCPtr, this, pszStructID, dwPkgFormatOfReq, bForceUsingDict);
    }

    public boolean CreateStructToHostWrite(String pszStructID, int dwPkgFormatOfReq) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToHostWrite__SWIG_3(this.swigCPtr, this, pszStructID, dwPkgFormatOfReq);
    }

    public boolean CreateStructToNodeRead(String pszStructID) {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructToNodeRead__SWIG_4(this.swigCPtr, this, pszStructID);
    }

    public boolean CreateStructNaked() {
        return T2EEJavaBridgeJNI.JIXCommon_CreateStructNaked__SWIG_1(this.swigCPtr, this);
    }

    /**
     * One call applies both an add mask and a remove mask; the boolean result comes from native
     * code unchanged.
     */
    public boolean ModifyToDo(int dwAdd, int dwRemove) {
        return T2EEJavaBridgeJNI.JIXCommon_ModifyToDo(this.swigCPtr, this, dwAdd, dwRemove);
    }

    public boolean ModifyPkgOpt(int dwAdd, int dwRemove) {
        return T2EEJavaBridgeJNI.JIXCommon_ModifyPkgOpt(this.swigCPtr, this, dwAdd, dwRemove);
    }

    /**
     * Accessors for the current package and structure state, each a direct native read with no
     * caching in Java, so repeated calls may see changes made by other methods.
     */
    public int GetPkgFormat() {
        return T2EEJavaBridgeJNI.JIXCommon_GetPkgFormat(this.swigCPtr, this);
    }

    public int GetToDoMode() {
        return T2EEJavaBridgeJNI.JIXCommon_GetToDoMode(this.swigCPtr, this);
    }

    public int GetPkgVer() {
        return T2EEJavaBridgeJNI.JIXCommon_GetPkgVer(this.swigCPtr, this);
    }

    public int GetPkgType() {
        return T2EEJavaBridgeJNI.JIXCommon_GetPkgType(this.swigCPtr, this);
    }

    public int GetPkgOpt() {
        return T2EEJavaBridgeJNI.JIXCommon_GetPkgOpt(this.swigCPtr, this);
    }

    public String GetFuncIDStr() {
        return T2EEJavaBridgeJNI.JIXCommon_GetFuncIDStr(this.swigCPtr, this);
    }

    public int GetFuncID() {
        return T2EEJavaBridgeJNI.JIXCommon_GetFuncID(this.swigCPtr, this);
    }

    /**
     * Returns the native result as an int, exactly as the bridge gives it.
     */
    public int GetBuffer() {
        return T2EEJavaBridgeJNI.JIXCommon_GetBuffer(this.swigCPtr, this);
    }

    public int GetAttachPtr() {
        return T2EEJavaBridgeJNI.JIXCommon_GetAttachPtr(this.swigCPtr, this);
    }

    public int GetUsedBufferLen() {
        return T2EEJavaBridgeJNI.JIXCommon_GetUsedBufferLen(this.swigCPtr, this);
    }

    public int GetMaxBufferLen() {
        return T2EEJavaBridgeJNI.JIXCommon_GetMaxBufferLen(this.swigCPtr, this);
    }

    public int GetFatalError() {
        return T2EEJavaBridgeJNI.JIXCommon_GetFatalError(this.swigCPtr, this);
    }

    public int GetCommonError() {
        return T2EEJavaBridgeJNI.JIXCommon_GetCommonError(this.swigCPtr, this);
    }

    public int GetFieldNum() {
        return T2EEJavaBridgeJNI.JIXCommon_GetFieldNum(this.swigCPtr, this);
    }

    /**
     * Adds a field key to the structure and reports success as a boolean.
     */
    public boolean AddField(String pszKey) {
        return T2EEJavaBridgeJNI.JIXCommon_AddField(this.swigCPtr, this, pszKey);
    }

    public boolean SetItemFlagValue(String pszKey, int cFlag) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemFlagValue__SWIG_0(this.swigCPtr, this, pszKey, cFlag);
    }

    /**
     * Setters addressed by string key; the int-key overloads further down mirror them, each with
     * its own native entry point.
     */
    public boolean SetItemLongValue(String pszKey, int nValue) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemLongValue__SWIG_0(this.swigCPtr, this, pszKey, nValue);
    }

    public boolean SetItemValue(String pszKey, String lpszValue, boolean bSecure) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemValue__SWIG_0(this.swigCPtr, this, pszKey, lpszValue, bSecure);
    }

    /**
     * Leaves out bSecure and calls a separate native function, so it is not just the
     * three-argument form with a fixed flag.
     */
    public boolean SetItemValue(String pszKey, String lpszValue) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemValue__SWIG_1(this.swigCPtr, this, pszKey, lpszValue);
    }

    public boolean SetItemFlagValue(int nKey, int cFlag) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemFlagValue__SWIG_1(this.swigCPtr, this, nKey, cFlag);
    }

    public boolean SetItemLongValue(int nKey, int nValue) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemLongValue__SWIG_1(this.swigCPtr, this, nKey, nValue);
    }

    public boolean SetItemValue(int nKey, String lpszValue, boolean bSecure) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemValue__SWIG_2(this.swigCPtr, this, nKey, lpszValue, bSecure);
    }

    public boolean SetItemValue(int nKey, String lpszValue) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemValue__SWIG_3(this.swigCPtr, this, nKey, lpszValue);
    }

    /**
     * Takes two IDs, nLengthKey and nKey, with the value. Any length is worked out in native code,
     * not in Java.
     */
    public boolean SetItemValueWithLength(int nLengthKey, int nKey, String lpszValue, boolean bSecure) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemValueWithLength__SWIG_0(this.swigCPtr, this, nLengthKey, nKey, lpszValue, bSecure);
    }

    public boolean SetItemValueWithLength(int nLengthKey, int nKey, String lpszValue) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemValueWithLength__SWIG_1(this.swigCPtr, this, nLengthKey, nKey, lpszValue);
    }

    public boolean SetEOR() {
        return T2EEJavaBridgeJNI.JIXCommon_SetEOR(this.swigCPtr, this);
    }

    public boolean IsDueToOverflow() {
        return T2EEJavaBridgeJNI.JIXCommon_IsDueToOverflow(this.swigCPtr, this);
    }

    /**
     * Append forms that take no key or ID; whatever position they fill is tracked on the native
     * side.
     */
    public boolean AddItemFlagValue(int cFlag) {
        return T2EEJavaBridgeJNI.JIXCommon_AddItemFlagValue(this.swigCPtr, this, cFlag);
    }

    public boolean AddItemLongValue(int nValue) {
        return T2EEJavaBridgeJNI.JIXCommon_AddItemLongValue(this.swigCPtr, this, nValue);
    }

    public boolean AddItemValue(String lpszValue) {
        return T2EEJavaBridgeJNI.JIXCommon_AddItemValue(this.swigCPtr, this, lpszValue);
    }

    /**
     * Sets a return code, message and record count, and reports success as a boolean.
     */
    public boolean SetReturn(int nRetCode, String lpszMessage, int nRecordNum) {
        return T2EEJavaBridgeJNI.JIXCommon_SetReturn__SWIG_0(this.swigCPtr, this, nRetCode, lpszMessage, nRecordNum);
    }

    /**
     * nCookiesLen is passed on separately and is not derived from pszCookies in Java.
     */
    public boolean SetReturn(int nRetCode, String lpszMessage, int nRecordNum, String pszCookies, int nCookiesLen, String lpszNextPageId) {
        return T2EEJavaBridgeJNI.JIXCommon_SetReturn__SWIG_1(this.swigCPtr, this, nRetCode, lpszMessage, nRecordNum, pszCookies, nCookiesLen, lpszNextPageId);
    }

    /**
     * Cursor controls over the rows; each returns the native boolean unchanged, so any end-of-data
     * signal comes from native code.
     */
    public boolean More() {
        return T2EEJavaBridgeJNI.JIXCommon_More(this.swigCPtr, this);
    }

    public boolean MoveToLine(int dwLine) {
        return T2EEJavaBridgeJNI.JIXCommon_MoveToLine(this.swigCPtr, this, dwLine);
    }

    public boolean MoveToFirst() {
        return T2EEJavaBridgeJNI.JIXCommon_MoveToFirst(this.swigCPtr, this);
    }

    public boolean MoveNext() {
        return T2EEJavaBridgeJNI.JIXCommon_MoveNext(this.swigCPtr, this);
    }

    /**
     * Reads by field index; the FromKey and FromID forms look the field up by string key or
     * numeric ID instead.
     */
    public int GetItemFlagValue(int wExtIndex) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemFlagValue(this.swigCPtr, this, wExtIndex);
    }

    public int GetItemFlagValueFromKey(String pszKey) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemFlagValueFromKey(this.swigCPtr, this, pszKey);
    }

    public int GetItemFlagValueFromID(int nKey) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemFlagValueFromID(this.swigCPtr, this, nKey);
    }

    public int GetItemLongValue(int wExtIndex) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemLongValue(this.swigCPtr, this, wExtIndex);
    }

    public int GetItemLongValueFromKey(String pszKey) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemLongValueFromKey(this.swigCPtr, this, pszKey);
    }

    public int GetItemLongValueFromID(int nKey) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemLongValueFromID(this.swigCPtr, this, nKey);
    }

    /**
     * Each optional bSecure argument is its own native overload, like the setters.
     */
    public String GetItemValue(int wExtIndex, boolean bSecure) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValue__SWIG_0(this.swigCPtr, this, wExtIndex, bSecure);
    }

    public String GetItemValue(int wExtIndex) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValue__SWIG_1(this.swigCPtr, this, wExtIndex);
    }

    public String GetItemValue(String pszKey, boolean bSecure) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValue__SWIG_2(this.swigCPtr, this, pszKey, bSecure);
    }

    public String GetItemValue(String pszKey) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValue__SWIG_3(this.swigCPtr, this, pszKey);
    }

    public String GetItemValueFromKey(String pszKey, boolean bSecure) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValueFromKey__SWIG_0(this.swigCPtr, this, pszKey, bSecure);
    }

    public String GetItemValueFromKey(String pszKey) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValueFromKey__SWIG_1(this.swigCPtr, this, pszKey);
    }

    public String GetItemValueFromID(int nKey, boolean bSecure) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValueFromID__SWIG_0(this.swigCPtr, this, nKey, bSecure);
    }

    public String GetItemValueFromID(int nKey) {
        return T2EEJavaBridgeJNI.JIXCommon_GetItemValueFromID__SWIG_1(this.swigCPtr, this, nKey);
    }

    public String GetFieldKeyAt(int wExtIndex) {
        return T2EEJavaBridgeJNI.JIXCommon_GetFieldKeyAt(this.swigCPtr, this, wExtIndex);
    }

    public int GetFieldIDAt(int wExtIndex) {
        return T2EEJavaBridgeJNI.JIXCommon_GetFieldIDAt(this.swigCPtr, this, wExtIndex);
    }

    public int GetReturnNo() {
        return T2EEJavaBridgeJNI.JIXCommon_GetReturnNo(this.swigCPtr, this);
    }

    /**
     * Drops the text from the last '|' onward. For example, "Timeout|E42|x" has its last '|' at
     * index 11, so the result is "Timeout|E42"; earlier separators stay.
     */
    public String GetErrmsg() {
        String szErrInfo = T2EEJavaBridgeJNI.JIXCommon_GetErrmsg(this.swigCPtr, this);
        // TextUtils.isEmpty treats null and "" alike, so neither is searched and both come back as
        // received.
        if (!TextUtils.isEmpty(szErrInfo) && szErrInfo.contains("|")) {
            int nPos = szErrInfo.lastIndexOf("|");
            if (nPos >= 0)
                szErrInfo = szErrInfo.substring(0, nPos);
        }
        // A message without '|' is returned exactly as native code produced it.
        return szErrInfo;
    }

    public int GetTotalReturn() {
        return T2EEJavaBridgeJNI.JIXCommon_GetTotalReturn(this.swigCPtr, this);
    }

    public String GetCookies() {
        return T2EEJavaBridgeJNI.JIXCommon_GetCookies(this.swigCPtr, this);
    }

    public String GetNextPageId() {
        return T2EEJavaBridgeJNI.JIXCommon_GetNextPageId(this.swigCPtr, this);
    }

    public String GetFieldInfoAt(int wExtIndex) {
        return T2EEJavaBridgeJNI.JIXCommon_GetFieldInfoAt(this.swigCPtr, this, wExtIndex);
    }

    public String GetFieldInfoByID(int wFieldID) {
        return T2EEJavaBridgeJNI.JIXCommon_GetFieldInfoByID(this.swigCPtr, this, wFieldID);
    }

    public boolean InitBuffer() {
        return T2EEJavaBridgeJNI.JIXCommon_InitBuffer(this.swigCPtr, this);
    }

    public boolean AddEOL() {
        return T2EEJavaBridgeJNI.JIXCommon_AddEOL(this.swigCPtr, this);
    }

    /**
     * Returns a long produced by native code, separate from the swigCPtr handle this wrapper
     * stores.
     */
    public long GetIXCommonPtr() {
        return T2EEJavaBridgeJNI.JIXCommon_GetIXCommonPtr(this.swigCPtr, this);
    }

    /**
     * Takes the other value as an int and the field by numeric ID or, in the next overload, by
     * string key.
     */
    public boolean SetItemQtValue(int nKey, int nIXCommonPtr) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemQtValue__SWIG_0(this.swigCPtr, this, nKey, nIXCommonPtr);
    }

    public boolean SetItemQtValue(String szKey, int nIXCommonPtr) {
        return T2EEJavaBridgeJNI.JIXCommon_SetItemQtValue__SWIG_1(this.swigCPtr, this, szKey, nIXCommonPtr);
    }

}
