/*
 * Exchange form: cause and note only, sent as refundtype "exchange_goods".
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;

import com.brilevia.xiaoliu.R;

/** 换货申请(exchange_goods)：原因、说明 */
public class ServiceType3Activity extends ServiceFormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A money id of 0 means no amount field, so submit sends refundmoney "0".
		form(R.layout.activity_service_type3, "换货", "exchange_goods", R.id.serviceseletion_selete1, 0, R.id.serviceseletion_context);
	}
}
