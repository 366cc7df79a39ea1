/*
 * Holds one promotion banner: key, name, picture, target URL, and the title, description and
 * picture used when it is shared. All are private strings behind plain getters and setters, and
 * the class does not implement Serializable.
 */
package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 广告model
 * 
 */
public class PromotionModel {

	private String promotionkey;
	
	private String promotionname;
	
	private String promotionpic;
	
	private String promotionurl;
	
	private String sharetitle;
	
	private String sharedesc;
	
	private String sharepic;
	
	
	
	

	/**
	 * The share fields are kept apart from promotionname and promotionpic; nothing here fills them
	 * from those when they are null.
	 */
	public String getSharedesc() {
		return sharedesc;
	}

	public void setSharedesc(String sharedesc) {
		this.sharedesc = sharedesc;
	}

	public String getSharepic() {
		return sharepic;
	}

	public void setSharepic(String sharepic) {
		this.sharepic = sharepic;
	}

	public String getPromotionkey() {
		return promotionkey;
	}

	public void setPromotionkey(String promotionkey) {
		this.promotionkey = promotionkey;
	}

	public String getPromotionname() {
		return promotionname;
	}

	public void setPromotionname(String promotionname) {
		this.promotionname = promotionname;
	}

	public String getPromotionpic() {
		return promotionpic;
	}

	public void setPromotionpic(String promotionpic) {
		this.promotionpic = promotionpic;
	}

	/**
	 * The target URL is stored as given, with no check that it parses as a URL.
	 */
	public String getPromotionurl() {
		return promotionurl;
	}

	public void setPromotionurl(String promotionurl) {
		this.promotionurl = promotionurl;
	}

	public String getSharetitle() {
		return sharetitle;
	}

	public void setSharetitle(String sharetitle) {
		this.sharetitle = sharetitle;
	}

	

	
}
