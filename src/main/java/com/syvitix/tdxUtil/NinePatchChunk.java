/*
 * Parses the padding rectangle out of a serialized nine-patch chunk and leaves the other fields
 * unread.
 */
package com.syvitix.tdxUtil;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**********************************************
 Description: 读取.9图的chunk(Res_png_9patch序列化格式)中的内边距
 */

public class NinePatchChunk {
	public final Rect mPaddings = new Rect();

	/**
	 * chunk布局: 4个字节(标志,X/Y分割数,颜色数), 2个偏移int, 左右上下内边距int, ...
	 */
	public static NinePatchChunk deserialize(byte[] data) {
		NinePatchChunk chunk = new NinePatchChunk();
		ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
		// The paddings end at byte 28 (12 header bytes plus four ints), so shorter data returns
		// zero paddings.
		if (data.length < 28)
			return chunk;
		// Skips the 4 count bytes and the two 4-byte offsets.
		byteBuffer.position(12);
		chunk.mPaddings.left = byteBuffer.getInt();
		chunk.mPaddings.right = byteBuffer.getInt();
		chunk.mPaddings.top = byteBuffer.getInt();
		chunk.mPaddings.bottom = byteBuffer.getInt();
		return chunk;
	}
}
