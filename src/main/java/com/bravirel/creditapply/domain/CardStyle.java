/*
 * Groups a use category's id, title and image with its list of Properties tags.
 */
package com.bravirel.creditapply.domain;

import java.util.ArrayList;

/**
 * 信用卡分类标签实体类
 *
 */
public class CardStyle {

	public String use_id;
	public String use_title;
	public String img_url;
	public ArrayList<Properties> properties;
}
