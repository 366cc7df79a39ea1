/*
 * Not Serializable; holds one group-buy listing with its code and status, start time, activity
 * key, two titles, picture, price, member count and goods spec. Fields are public Strings,
 * readable directly or through the accessors, which store and return values unchanged.
 */
package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 文件头部说明：拼团商品
 * 
 */
public class GroupModel{
	/**
	 * 团购码
	 */
	public String fightcode;
	/**
	 * 是否需要成团
	 */
	public String fightstatus;
	/**
	 * 活动开始时间
	 */
	public String addtime;
	/**
	 * 活动KEY
	 */
	public String actKey;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 描述
	 */
	public String secondtitle;
	/**
	 * 商品图片
	 */
	public String skupic;
	/**
	 * 商品拼团价格
	 */
	public String price;
	/**
	 * 拼团人数
	 */
	public String num;
	/**商品规格*/
	public String goodsspec;
	
	
	
	public String getGoodsspec() {
		return goodsspec;
	}

	public void setGoodsspec(String goodsspec) {
		this.goodsspec = goodsspec;
	}

	public String getFightcode() {
		return fightcode;
	}

	public void setFightcode(String fightcode) {
		this.fightcode = fightcode;
	}

	public String getFightstatus() {
		return fightstatus;
	}

	public void setFightstatus(String fightstatus) {
		this.fightstatus = fightstatus;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getActKey() {
		return actKey;
	}

	public void setActKey(String actKey) {
		this.actKey = actKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSecondtitle() {
		return secondtitle;
	}

	public void setSecondtitle(String secondtitle) {
		this.secondtitle = secondtitle;
	}

	public String getSkupic() {
		return skupic;
	}

	public void setSkupic(String skupic) {
		this.skupic = skupic;
	}

	/**
	 * price is the raw String as set, so arithmetic on it needs a parse first, for example new
	 * BigDecimal("9.90").
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * num stays text, so checking it against a count such as 3 needs equals on "3" or a numeric
	 * parse.
	 */
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Joins every field except goodsspec into one line, so a null field prints as "null" and the
	 * spec never appears in this output.
	 */
	@Override
	public String toString() {
		return "GroupModel [fightcode=" + fightcode + ", fightstatus="
				+ fightstatus + ", addtime=" + addtime + ", actKey=" + actKey
				+ ", title=" + title + ", secondtitle=" + secondtitle
				+ ", skupic=" + skupic + ", price=" + price + ", num=" + num
				+ "]";
	}
	
	

	
}
