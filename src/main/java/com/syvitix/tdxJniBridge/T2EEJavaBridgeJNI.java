/*
 * Declares the Java side of a JNI binding to one native object type. new_JIXCommon returns a long
 * handle to that object, delete_JIXCommon takes only that handle, and every other method takes the
 * handle plus the JIXCommon Java object as its first two arguments. The class itself holds no
 * state, so everything a call changes or reads lives behind the handle, and calls on a handle only
 * make sense between its creation and its deletion. Several names of one native operation appear
 * as separate methods with __SWIG_n suffixes, each with its own argument list.
 */
package com.syvitix.tdxJniBridge;

/**
 * Every member is static and native and nothing here loads a library, so a call throws
 * UnsatisfiedLinkError unless a library exporting the matching JNI symbols has already been
 * loaded.
 */
public class T2EEJavaBridgeJNI {
  /**
   * The returned handle is the jarg1 every other method expects; the caller owns it until it is
   * passed to delete_JIXCommon.
   */
  public final static native long new_JIXCommon();
  /**
   * This is the only method without the JIXCommon argument; after it runs, the same handle should
   * not be passed to any other method here.
   */
  public final static native void delete_JIXCommon(long jarg1);
  /**
   * SetEOR and AddEOL take nothing beyond the handle and the wrapper, and report their outcome
   * only as a boolean.
   */
  public final static native boolean JIXCommon_SetEOR(long jarg1, JIXCommon jarg1_);
  public final static native boolean JIXCommon_AddEOL(long jarg1, JIXCommon jarg1_);
  /**
   * _0 passes a long and an int on top of the handle, while _1 passes nothing extra; the suffix is
   * the only thing that keeps the two apart.
   */
  public final static native boolean JIXCommon_CreateStructNaked__SWIG_0(long jarg1, JIXCommon jarg1_, long jarg2, int jarg3);
  public final static native boolean JIXCommon_CreateStructNaked__SWIG_1(long jarg1, JIXCommon jarg1_);
  /**
   * There are five forms: a String or an int followed by a long and an int, an int or a String
   * followed by a second String, or a String alone in _4.
   */
  public final static native boolean JIXCommon_CreateStructToNodeRead__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, long jarg3, int jarg4);
  public final static native boolean JIXCommon_CreateStructToNodeRead__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2, long jarg3, int jarg4);
  public final static native boolean JIXCommon_CreateStructToNodeRead__SWIG_2(long jarg1, JIXCommon jarg1_, int jarg2, String jarg3);
  public final static native boolean JIXCommon_CreateStructToNodeRead__SWIG_3(long jarg1, JIXCommon jarg1_, String jarg2, String jarg3);
  public final static native boolean JIXCommon_CreateStructToNodeRead__SWIG_4(long jarg1, JIXCommon jarg1_, String jarg2);
  /**
   * Host-side read has three forms: a String with a long and an int, a String alone, or an int
   * alone.
   */
  public final static native boolean JIXCommon_CreateStructToHostRead__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, long jarg3, int jarg4);
  public final static native boolean JIXCommon_CreateStructToHostRead__SWIG_1(long jarg1, JIXCommon jarg1_, String jarg2);
  public final static native boolean JIXCommon_CreateStructToHostRead__SWIG_2(long jarg1, JIXCommon jarg1_, int jarg2);
  /**
   * Node-side write has the String and int forms with a trailing long and int, and each of them
   * alone, but no two-String form like the read overloads.
   */
  public final static native boolean JIXCommon_CreateStructToNodeWrite__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, long jarg3, int jarg4);
  public final static native boolean JIXCommon_CreateStructToNodeWrite__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2, long jarg3, int jarg4);
  public final static native boolean JIXCommon_CreateStructToNodeWrite__SWIG_2(long jarg1, JIXCommon jarg1_, String jarg2);
  public final static native boolean JIXCommon_CreateStructToNodeWrite__SWIG_3(long jarg1, JIXCommon jarg1_, int jarg2);
  /**
   * _0 and _1 differ only by the trailing boolean, and _2 and _3 do the same.
   */
  public final static native boolean JIXCommon_CreateStructToHostWrite__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, long jarg3, int jarg4, int jarg5, boolean jarg6);
  public final static native boolean JIXCommon_CreateStructToHostWrite__SWIG_1(long jarg1, JIXCommon jarg1_, String jarg2, long jarg3, int jarg4, int jarg5);
  public final static native boolean JIXCommon_CreateStructToHostWrite__SWIG_2(long jarg1, JIXCommon jarg1_, String jarg2, int jarg3, boolean jarg4);
  public final static native boolean JIXCommon_CreateStructToHostWrite__SWIG_3(long jarg1, JIXCommon jarg1_, String jarg2, int jarg3);
  /**
   * Each Add call passes one String or one int to the native object and returns whether it
   * succeeded.
   */
  public final static native boolean JIXCommon_AddField(long jarg1, JIXCommon jarg1_, String jarg2);
  public final static native boolean JIXCommon_AddItemValue(long jarg1, JIXCommon jarg1_, String jarg2);
  public final static native boolean JIXCommon_AddItemFlagValue(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native boolean JIXCommon_AddItemLongValue(long jarg1, JIXCommon jarg1_, int jarg2);
  /**
   * Field metadata is asked for by an int passed to the …At methods or to GetFieldInfoByID;
   * GetFieldNum returns a count, and what an int outside that count yields is decided natively.
   */
  public final static native String JIXCommon_GetFieldInfoAt(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native String JIXCommon_GetFieldInfoByID(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native int JIXCommon_GetFieldNum(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetFieldIDAt(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native String JIXCommon_GetFieldKeyAt(long jarg1, JIXCommon jarg1_, int jarg2);
  /**
   * Item values are read through four addressings, GetItemValue with an int or a String, FromID
   * with an int and FromKey with a String, each with and without a trailing boolean; all return
   * String.
   */
  public final static native String JIXCommon_GetItemValue__SWIG_0(long jarg1, JIXCommon jarg1_, int jarg2, boolean jarg3);
  public final static native String JIXCommon_GetItemValue__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native String JIXCommon_GetItemValueFromID__SWIG_0(long jarg1, JIXCommon jarg1_, int jarg2, boolean jarg3);
  public final static native String JIXCommon_GetItemValueFromID__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native String JIXCommon_GetItemValue__SWIG_2(long jarg1, JIXCommon jarg1_, String jarg2, boolean jarg3);
  public final static native String JIXCommon_GetItemValue__SWIG_3(long jarg1, JIXCommon jarg1_, String jarg2);
  public final static native String JIXCommon_GetItemValueFromKey__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, boolean jarg3);
  public final static native String JIXCommon_GetItemValueFromKey__SWIG_1(long jarg1, JIXCommon jarg1_, String jarg2);
  /**
   * Despite the name, the Long getters and setters carry a Java int, so values cross the boundary
   * as 32-bit signed numbers, at most 2147483647.
   */
  public final static native int JIXCommon_GetItemLongValue(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native int JIXCommon_GetItemLongValueFromID(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native int JIXCommon_GetItemLongValueFromKey(long jarg1, JIXCommon jarg1_, String jarg2);
  public final static native int JIXCommon_GetItemFlagValue(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native int JIXCommon_GetItemFlagValueFromID(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native int JIXCommon_GetItemFlagValueFromKey(long jarg1, JIXCommon jarg1_, String jarg2);
  /**
   * The cache argument is a long, the same width as the handle from new_JIXCommon.
   */
  public final static native void JIXCommon_SetCache(long jarg1, JIXCommon jarg1_, long jarg2);
  /**
   * These accessors take only the handle and the wrapper and each return a single int or String.
   */
  public final static native int JIXCommon_GetBuffer(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetReturnNo(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetFuncID(long jarg1, JIXCommon jarg1_);
  public final static native String JIXCommon_GetFuncIDStr(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetCommonError(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetFatalError(long jarg1, JIXCommon jarg1_);
  public final static native String JIXCommon_GetNextPageId(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetTotalReturn(long jarg1, JIXCommon jarg1_);
  public final static native String JIXCommon_GetErrmsg(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetAttachPtr(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetToDoMode(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetUsedBufferLen(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetMaxBufferLen(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetPkgOpt(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetPkgVer(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetPkgFormat(long jarg1, JIXCommon jarg1_);
  public final static native int JIXCommon_GetPkgType(long jarg1, JIXCommon jarg1_);
  public final static native String JIXCommon_GetCookies(long jarg1, JIXCommon jarg1_);
  /**
   * Unlike the int getters around it, this returns a long, wide enough for a 64-bit native
   * address.
   */
  public final static native long JIXCommon_GetIXCommonPtr(long jarg1, JIXCommon jarg1_);
  public final static native boolean JIXCommon_InitBuffer(long jarg1, JIXCommon jarg1_);
  public final static native boolean JIXCommon_IsDueToOverflow(long jarg1, JIXCommon jarg1_);
  /**
   * The methods from InitBuffer to More all return a boolean, and MoveToLine is the only one that
   * takes an extra argument, an int.
   */
  public final static native boolean JIXCommon_MoveNext(long jarg1, JIXCommon jarg1_);
  public final static native boolean JIXCommon_MoveToLine(long jarg1, JIXCommon jarg1_, int jarg2);
  public final static native boolean JIXCommon_MoveToFirst(long jarg1, JIXCommon jarg1_);
  public final static native boolean JIXCommon_More(long jarg1, JIXCommon jarg1_);
  /**
   * _1 keeps the same int, String, int prefix as _0 and adds a String, an int and a String after
   * it.
   */
  public final static native boolean JIXCommon_SetReturn__SWIG_0(long jarg1, JIXCommon jarg1_, int jarg2, String jarg3, int jarg4);
  public final static native boolean JIXCommon_SetReturn__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2, String jarg3, int jarg4, String jarg5, int jarg6, String jarg7);
  /**
   * ModifyToDo and ModifyPkgOpt each take two ints besides the handle.
   */
  public final static native boolean JIXCommon_ModifyToDo(long jarg1, JIXCommon jarg1_, int jarg2, int jarg3);
  public final static native boolean JIXCommon_ModifyPkgOpt(long jarg1, JIXCommon jarg1_, int jarg2, int jarg3);
  /**
   * The item is given as a String or an int, and the String value may be followed by an optional
   * boolean.
   */
  public final static native boolean JIXCommon_SetItemValue__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native boolean JIXCommon_SetItemValue__SWIG_1(long jarg1, JIXCommon jarg1_, String jarg2, String jarg3);
  public final static native boolean JIXCommon_SetItemValue__SWIG_2(long jarg1, JIXCommon jarg1_, int jarg2, String jarg3, boolean jarg4);
  public final static native boolean JIXCommon_SetItemValue__SWIG_3(long jarg1, JIXCommon jarg1_, int jarg2, String jarg3);
  /**
   * The WithLength form adds a second int before the String value and exists only with an int as
   * the first argument.
   */
  public final static native boolean JIXCommon_SetItemValueWithLength__SWIG_0(long jarg1, JIXCommon jarg1_, int jarg2, int jarg3, String jarg4, boolean jarg5);
  public final static native boolean JIXCommon_SetItemValueWithLength__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native boolean JIXCommon_SetItemFlagValue__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, int jarg3);
  public final static native boolean JIXCommon_SetItemFlagValue__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2, int jarg3);
  public final static native boolean JIXCommon_SetItemLongValue__SWIG_0(long jarg1, JIXCommon jarg1_, String jarg2, int jarg3);
  public final static native boolean JIXCommon_SetItemLongValue__SWIG_1(long jarg1, JIXCommon jarg1_, int jarg2, int jarg3);
  /**
   * Here the int form is _0 and the String form is _1, the reverse of the Flag and Long setters
   * above, so a suffix number does not tell the argument types.
   */
  public final static native boolean JIXCommon_SetItemQtValue__SWIG_0(long jarg1, JIXCommon jarg1_, int jarg2, int jarg3);
  public final static native boolean JIXCommon_SetItemQtValue__SWIG_1(long jarg1, JIXCommon jarg1_, String jarg2, int jarg3);
}
