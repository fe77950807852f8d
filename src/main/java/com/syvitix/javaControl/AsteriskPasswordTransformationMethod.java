/*
 * Replaces the platform's password transformation with a CharSequence over the field's text that
 * reports the same length but returns '*' at every index. getInstance creates one shared instance
 * the first time it is called.
 */
package com.syvitix.javaControl;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password field as '*'.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
	private static AsteriskPasswordTransformationMethod sInstance = null;

	public static AsteriskPasswordTransformationMethod getInstance() {
		if (sInstance == null)
			sInstance = new AsteriskPasswordTransformationMethod();
		return sInstance;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		// The wrapper keeps the source and reads its length on each call, instead of copying the
		// text.
		return new AsteriskCharSequence(source);
	}

	private static class AsteriskCharSequence implements CharSequence {
		private final CharSequence mSource;

		AsteriskCharSequence(CharSequence source) {
			mSource = source;
		}

		@Override
		public char charAt(int index) {
			return '*';
		}

		@Override
		public int length() {
			return mSource.length();
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			// Substrings stay masked because they wrap the source's own subsequence.
			return new AsteriskCharSequence(mSource.subSequence(start, end));
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < length(); i++)
				sb.append('*');
			return sb.toString();
		}
	}
}
