package com.syvitix.javaControl;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Text shown in notices, read from the files that the configuration ships.
 */
public class tdxToastUtil {
	/** The whole content of a text file, "" when it cannot be read. */
	public static String ResolveTxtFile(String szPath) {
		if (szPath == null)
			return "";
		try (InputStream in = new FileInputStream(szPath)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads to end of stream.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			// The bytes are decoded as UTF-8.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
