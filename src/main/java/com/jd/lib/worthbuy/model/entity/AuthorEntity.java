/*
 * Models an author summary filled in the constructor from a JSON object. The total product count
 * comes from the "typeNums" array, and the product count and fan count are exposed only through
 * getters that format them with WorthBuyUtils.formatCount.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 测评师信息卡片
 */

public class AuthorEntity implements IWBEntity {

	public String authorPic;//头像
	public String authorName;//姓名
	public String authorSynopsis;//简介
	public int authorLevel;//级别
	public String authorId;//作者id
	public int followNums;//粉丝数
	public boolean hasfollowed;
	public String channelTag;//标签
	/**
	 * Private; read through getTotalProCount, which returns it formatted.
	 */
	private String totalProCount;//相关商品数量
	private String goodsNums;//本月专属商品数


	/**
	 * Leaves every field at its default value.
	 */
	public AuthorEntity() {

	}

	public AuthorEntity(JDJSONObject data) {
		if(data != null) {
			authorId = data.optString("authorId");
			goodsNums = data.optString("goodsNums");
			followNums = data.optInt("followNums");
			authorName = data.optString("authorName");
			authorPic = data.optString("authorPic");
			authorLevel = data.optInt("authorLevel");
			authorSynopsis = data.optString("authorSynopsis");
			// Any non-zero value counts as followed, so 2 gives true, unlike the "== 1" test in
			// the video header model.
			hasfollowed = data.optInt("hasfollowed") != 0;
			authorPic = data.optString("authorPic");

			totalProCount = getTotalProductCount(data);
		}
	}

	/**
	 * Returns the "count" of the first entry whose type is 0 and stores it in the field as well.
	 * Returns "0" when the array is missing or empty or no entry has type 0; e.g.
	 * [{type:1,count:5},{type:0,count:12}] gives "12".
	 */
	private String getTotalProductCount(JDJSONObject data) {
		JDJSONArray jsonArray = data.optJSONArray("typeNums");
		if(jsonArray != null && jsonArray.size() > 0) {
			for(int i = 0; i < jsonArray.size(); i ++) {
				JDJSONObject object = jsonArray.optJSONObject(i);
				if(object != null) {
					int infoType = object.optInt("type");
					// type 0 carries the overall count
					if(infoType == 0) {
						totalProCount = object.optString("count");
						return totalProCount;
					}
				}
			}
		}
		return "0";
	}

	@Override
	public int getType() {
		return 52494339;
	}

	@Override
	public boolean isLegal() {
		return true;
	}


	public String getTotalProCount() {

		// Holds "0" when typeNums has no type 0 entry; when data was null it is still null here.
		return WorthBuyUtils.formatCount(totalProCount,99999,0);
	}

	public String getGoodsNums() {

		return WorthBuyUtils.formatCount(goodsNums,99999,0);
	}

	public String getFollowNums(){
		return WorthBuyUtils.formatCount(followNums+"",99999,0);
	}
}
