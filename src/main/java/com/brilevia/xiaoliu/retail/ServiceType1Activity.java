/*
 * Return-and-refund form: the base form with cause, amount and note, sent as refundtype
 * "refund_goods_money".
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;

import com.brilevia.xiaoliu.R;

/** 退货退款申请(refund_goods_money)：原因、退款金额、说明 */
public class ServiceType1Activity extends ServiceFormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes an amount field id, so the refund amount is required and checked against the
		// maximum.
		form(R.layout.activity_service_type1, "退货退款", "refund_goods_money", R.id.serviceseletion1_selete1,
				R.id.serviceseletion1_money, R.id.serviceseletion1_context);
	}
}
