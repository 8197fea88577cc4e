/*
 * Holds one tag's id and name, and is Serializable with a fixed serialVersionUID.
 */
package com.bravirel.creditapply.domain;

import java.io.Serializable;

/**
 * 信用卡分类标签实体类
 *
 */
public class Properties implements Serializable {

	private static final long serialVersionUID = 125243637265251L;

	public String id;
	public String name;
}
