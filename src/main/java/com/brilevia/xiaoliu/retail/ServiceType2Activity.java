/*
 * Refund-only form. It adds a goods-status spinner whose position is sent as goodsstatus, and
 * hides that section when the "code" extra is 1.
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.brilevia.xiaoliu.R;

/**
 * 仅退款申请(refund_money)：货物状态、原因、退款金额、说明；extra "code"为1(订单还没发货)时不选货物状态。
 */
public class ServiceType2Activity extends ServiceFormActivity {
	/** 货物状态goodsstatus：0未收到货，1已收到货 */
	private Spinner state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		form(R.layout.activity_service_type2, "仅退款", "refund_money", R.id.serviceseletion_selete2, R.id.serviceseletion_money,
				R.id.serviceseletion_context);
		state = spinner(R.id.serviceseletion_selete1, "未收到货", "已收到货");
		// The row is only hidden, so extra still sends the spinner's default position 0 in that
		// case.
		if (getIntent().getIntExtra("code", 0) == 1) {
			findViewById(R.id.serviceseletion_layout).setVisibility(View.GONE);
		} else if (update && "1".equals(request.getGoodsstatus())) {
			state.setSelection(1);
		}
	}

	@Override
	protected boolean extra() {
		// Adds no check of its own; the status position is always accepted.
		map.put("goodsstatus", state.getSelectedItemPosition());
		return true;
	}
}
