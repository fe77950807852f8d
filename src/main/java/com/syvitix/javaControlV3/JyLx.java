/*
 * Plain holder that pairs a name string with an integer key.
 */
package com.syvitix.javaControlV3;

public class JyLx {
	public String szLxName;
	public int mKey;
	public JyLx(String lxName, int nKey)
	{
		this.szLxName = "";
		this.mKey = 0;
		this.szLxName = lxName;
		this.mKey = nKey;
	}
}
