/*
 * Keeps one lazily created registry of EncryptUtil strategies keyed by integer type; callers
 * register a strategy once and later fetch it by key, getting null for an unknown key.
 */
package com.syvitix.tdxUtil;

import android.util.SparseArray;

public class EncryptUtilContainer {
    private static EncryptUtilContainer mfactory;

    private SparseArray<EncryptUtil> encryptUtils;

    private EncryptUtilContainer() {
        encryptUtils = new SparseArray<EncryptUtil>();
    }

    public static EncryptUtilContainer getInstance() {
        if (mfactory == null) {
            mfactory = new EncryptUtilContainer();
        }
        return mfactory;
    }

    public EncryptUtil getEncryptUtil(int type) {
        return encryptUtils.get(type);
    }

    /**
     * The first registration wins; adding again under the same type does nothing until
     * removeEncryptUtil clears that key.
     */
    public void addEncryptUtil(int type, EncryptUtil util) {
        if (encryptUtils.get(type) == null)
            encryptUtils.put(type, util);
    }

    public void removeEncryptUtil(int type) {
        encryptUtils.remove(type);
    }

    public interface EncryptUtil {
        public String encrypt(String content);
    }

}
