/*
 * Reads the running package's first signing certificate and hashes it with SHA-1 into
 * colon-separated uppercase hex. check compares that text against the expected value given at
 * construction. An empty fingerprint or an unset expected value never matches.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 安装包签名校验: compares the SHA-1 of the app's signing certificate with the expected one
 * (hex, with or without colons, any case).
 */
public class SignCheck {
	private Context mContext;
	private String mRealCer;

	public SignCheck(Context context, String realCer) {
		mContext = context;
		mRealCer = realCer;
	}

	//取签名证书的SHA-1，如 "AB:CD:..."，取不到时返回空串
	public String getCertificateSHA1Fingerprint() {
		try {
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			if (signatures == null || signatures.length == 0)
				return "";
			// Only the first entry of the signatures array is hashed.
			byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				if (i > 0)
					sb.append(':');
				// The mask turns each signed byte into 0..255, so byte -1 prints as FF and bytes
				// 0x0A, 0xFF become "0A:FF".
				sb.append(String.format("%02X", digest[i] & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, such as the package lookup or the digest algorithm, falls through to the
		// empty string, which check treats as no match.
		return "";
	}

	//签名与期望的一致时返回true
	public boolean check() {
		if (mRealCer == null || mRealCer.isEmpty())
			return false;
		String szCer = getCertificateSHA1Fingerprint().replace(":", "");
		// Both sides lose their colons, the expected value is also trimmed, and case is ignored,
		// so " ab:cd " matches "AB:CD".
		return !szCer.isEmpty() && szCer.equalsIgnoreCase(mRealCer.trim().replace(":", ""));
	}
}
