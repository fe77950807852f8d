/*
 * Encrypts and decrypts strings with AES, carrying the ciphertext as unwrapped Base64, so the
 * output of encrypt is what decrypt accepts. The key is fixed in the constructor, and each call
 * builds its own Cipher, so an instance holds no per-call state.
 */
package com.syvitix.tdxUtil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**********************************************
 Description: AES(ECB/PKCS5Padding)加解密, 密文为Base64串;
 密钥取字符串的UTF-8字节, 长度不是16/24/32时补0或截为16字节
 */

public class AESUtil implements EncryptUtilContainer.EncryptUtil {
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private final SecretKeySpec mKeySpec;

	public AESUtil(String szKey) {
		byte[] key = (szKey == null ? "" : szKey).getBytes(StandardCharsets.UTF_8);
		// A key of any other byte length becomes 16 bytes: a 20-byte key keeps its first 16, and a
		// 5-byte key gets 11 zero bytes appended.
		if (key.length != 16 && key.length != 24 && key.length != 32)
			key = Arrays.copyOf(key, 16);
		mKeySpec = new SecretKeySpec(key, "AES");
	}

	/**
	 * 失败时返回空串
	 */
	@Override
	public String encrypt(String content) {
		if (content == null)
			return "";
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, mKeySpec);
			byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(result, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 密文无效或密钥不符时返回空串
	 */
	public String decrypt(String content) {
		if (content == null)
			return "";
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, mKeySpec);
			// A malformed Base64 string throws IllegalArgumentException, and a wrong key usually
			// fails the padding check; both end in the catch below.
			byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
			return new String(result, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
