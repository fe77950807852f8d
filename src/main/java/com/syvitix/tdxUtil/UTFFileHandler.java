package com.syvitix.tdxUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Reads UTF text files that may start with a byte order mark.
 */
public class UTFFileHandler {
	private static final byte[] UTF8_BOM = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

	/**
	 * Opens the file with its leading UTF-8 byte order mark skipped; szEncoding names the file's
	 * encoding, and a UTF-8 mark is skipped whatever it says.
	 */
	public static InputStream getInputStreamWithoutBom(String szFileName, String szEncoding) throws IOException {
		// The pushback buffer holds exactly the three bytes that may need unreading.
		PushbackInputStream in = new PushbackInputStream(new FileInputStream(szFileName), UTF8_BOM.length);
		byte[] head = new byte[UTF8_BOM.length];
		int n = in.read(head, 0, head.length);
		boolean bom = n == UTF8_BOM.length;
		for (int i = 0; bom && i < n; i++) {
			bom = head[i] == UTF8_BOM[i];
		}
		// Bytes that are not a mark are pushed back. An empty file reads -1, and nothing is
		// unread.
		if (!bom && n > 0) {
			in.unread(head, 0, n);
		}
		return in;
	}
}
