/*
 * Serializable holder of a comment count stored as a String.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：商品评论数
 * 
 */
public class GoodsCommentNumberModel implements Serializable{
	/**
	 * The fixed serialVersionUID keeps older serialized copies readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 8244838901268552961L;
	private String commentnumber;

	public String getCommentnumber() {
		return commentnumber;
	}

	public void setCommentnumber(String commentnumber) {
		this.commentnumber = commentnumber;
	}
	
	
	
}
