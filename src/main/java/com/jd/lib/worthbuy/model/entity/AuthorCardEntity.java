/*
 * Models a reviewer info card filled in its constructor. It reads a different key set from the
 * other author models: "authorID", "authorImg" and "desc".
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * 测评师信息卡片
 */

public class AuthorCardEntity implements IWBEntity {

	public String authorPic;//头像
	public String authorName;//姓名
	public String authorDesc;//简介
	public int authorLevel;//级别
	public String authorId;//作者id
	/**
	 * Starts true and is not read from the JSON, so it stays true unless set elsewhere.
	 */
	public boolean hasFollowed = true;
	public String channelTag;//标签
	public String role;//角色

	public AuthorCardEntity(JDJSONObject data) {
		// A null object leaves every field at its default value.
		if(data != null) {
			authorId = data.optString("authorID");
			authorName = data.optString("authorName");
			authorPic = data.optString("authorImg");
			authorDesc = data.optString("desc");
			authorLevel = data.optInt("authorLevel");
			role = data.optString("role");
		}
	}

	@Override
	public int getType() {
		return 52494352;
	}

	@Override
	public boolean isLegal() {
		return true;
	}

}
