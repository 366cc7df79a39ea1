/*
 * Not Serializable; holds the inputs of one review for a SKU. These are the goods name and key,
 * review text, describematch and gradenum, an attachment address, and the SKU and price mark keys,
 * each a private String behind an accessor pair.
 */
package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 文件头部说明：评论SKU参数对象
 * 
 */
public class EvalutionModel {
	/**
	 * 商品名称
	 */
	private String goodsname;
	/**
	 * 商品k
	 */
	private String goodskey;
	/**
	 * 评论内容
	 */
	private String appraisecontext;
	/**
	 * 描述符合度
	 */
	private String describematch;
	/**
	 * 分级数目
	 */
	private String gradenum;
	/**
	 * 附件地址
	 */
	private String affixurl;
	/**
	 * SKU商品k
	 */
	private String skukey;
	/**
	 * SKU价格标记k
	 */
	private String pricemarkkey;

	public String getGoodskey() {
		return goodskey;
	}

	public void setGoodskey(String goodskey) {
		this.goodskey = goodskey;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getAppraisecontext() {
		return appraisecontext;
	}

	public void setAppraisecontext(String appraisecontext) {
		this.appraisecontext = appraisecontext;
	}

	public String getDescribematch() {
		return describematch;
	}

	public void setDescribematch(String describematch) {
		this.describematch = describematch;
	}

	/**
	 * gradenum is kept as text, so a caller needing a number must parse it, and a non-numeric
	 * value makes Integer.parseInt throw NumberFormatException.
	 */
	public String getGradenum() {
		return gradenum;
	}

	public void setGradenum(String gradenum) {
		this.gradenum = gradenum;
	}

	public String getAffixurl() {
		return affixurl;
	}

	public void setAffixurl(String affixurl) {
		this.affixurl = affixurl;
	}

	/**
	 * skukey and pricemarkkey are set separately; nothing here requires both to be present.
	 */
	public String getSkukey() {
		return skukey;
	}

	public void setSkukey(String skukey) {
		this.skukey = skukey;
	}

	public String getPricemarkkey() {
		return pricemarkkey;
	}

	public void setPricemarkkey(String pricemarkkey) {
		this.pricemarkkey = pricemarkkey;
	}

}
