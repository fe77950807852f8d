package com.syvitix.ZdyTextView;

/**
 * Unit conversion for the self-drawn text views.
 */
public class DisplayUtil {
	public static int sp2px(float spValue, float fontScale) {
		// Adding 0.5 rounds to nearest: 14sp at scale 2.75 is 38.5, giving 39px.
		return (int) (spValue * fontScale + 0.5f);
	}
}
