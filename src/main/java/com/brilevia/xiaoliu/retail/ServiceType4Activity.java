/*
 * Replenishment form with no amount field. It adds the received count and the count to be sent
 * again as receivernum and replenishnum.
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;
import android.widget.EditText;

import com.brilevia.xiaoliu.R;

/** 补货申请(replenish_goods)：原因、已收到的数量、要补的数量、说明 */
public class ServiceType4Activity extends ServiceFormActivity {
	private EditText got, more;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		form(R.layout.activity_service_type4, "补货", "replenish_goods", R.id.serviceseletion_selete1, 0, R.id.serviceseletion_context);
		got = (EditText) findViewById(R.id.serviceseletion_num);
		more = (EditText) findViewById(R.id.serviceseletion_bnum);
		if (update) {
			got.setText(request.getReceivernum());
			more.setText(request.getReplenishnum());
		}
	}

	@Override
	protected boolean extra() {
		// Only the replenish count is required; the received count may be left empty.
		if (more.getText().toString().trim().isEmpty()) {
			toast("请填写补货数量");
			return false;
		}
		// Both counts are sent as the trimmed text typed in, without checking that they are
		// numbers.
		map.put("receivernum", got.getText().toString().trim());
		map.put("replenishnum", more.getText().toString().trim());
		return true;
	}
}
