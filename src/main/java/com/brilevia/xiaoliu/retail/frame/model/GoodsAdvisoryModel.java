package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 商品咨询：字段与用户的咨询（ConsultationModel）相同，回复状态名为status
 */
public class GoodsAdvisoryModel extends ConsultationModel {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
