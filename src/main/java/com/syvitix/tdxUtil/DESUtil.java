/*
 * Encrypts strings with single DES under a key fixed at construction and returns unwrapped Base64.
 * Unlike AESUtil, it has no decrypt and passes null through as null.
 */
package com.syvitix.tdxUtil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**********************************************
 Description: DES(ECB/PKCS5Padding)加密, 密文为Base64串; 密钥取字符串前8个字节
 */

public class DESUtil implements EncryptUtilContainer.EncryptUtil {
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
	private final SecretKey mKey;

	/**
	 * 密钥不足8字节时抛出异常
	 */
	public DESUtil(String szKey) throws Exception {
		// DESKeySpec uses only the first 8 key bytes, so keys that share those bytes encrypt
		// alike; a null szKey throws NullPointerException.
		DESKeySpec keySpec = new DESKeySpec(szKey.getBytes(StandardCharsets.UTF_8));
		mKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
	}

	/**
	 * 失败时返回原串
	 */
	@Override
	public String encrypt(String content) {
		if (content == null)
			return null;
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, mKey);
			byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(result, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return content;
		}
	}
}
