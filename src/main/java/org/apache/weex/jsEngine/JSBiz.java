/*
 * Holds a business type ID and name, both set once by the constructor.
 */
package org.apache.weex.jsEngine;

public class JSBiz {
	// 业务类型ID
	private String bizId;
	// 业务名称
	private String bizName;

	public JSBiz(String id, String name) {
		bizId = id;
		bizName = name;
	}
}
