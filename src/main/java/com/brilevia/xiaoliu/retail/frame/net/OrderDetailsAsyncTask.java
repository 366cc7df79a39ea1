/*
 * Fetches the details of one order without blocking the UI thread. The constructor stores the
 * request parameters, and doInBackground turns them into an XML request, sends it through
 * CommonApplication.getCartInfo and parses the reply with OrderDetailsAnalysis. onPostExecute then
 * passes the parsed model, or null, to the listener on the UI thread. Set the listener with
 * setDetailsListener before the task finishes, or the result is dropped.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.OrderDetailsAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.OrderDetailsMolel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class OrderDetailsAsyncTask extends AsyncTask<Void, Void, OrderDetailsMolel> {
	/**
	 * The constructor replaces this map with the caller's map. Changes the caller makes to that
	 * map before doInBackground builds the request still appear in the XML.
	 */
	private HashMap<String, Object> params = new HashMap<String, Object>();;
	private OrderDetailsListener detailsListener;
	
	public OrderDetailsAsyncTask(Context context, HashMap<String, Object> params) {
		this.params = params;
	}
	
	
	private String getSortRequest(){
		String request = "";
		// The header pairs CANCELORDER_MODULA with ORDERDETAIL_INFO. Both boolean flags are true
		// and the two nulls mean no paging range is sent.
		HeadModel model = new HeadModel(CommonApplication.CANCELORDER_MODULA, CommonApplication.ORDERDETAIL_INFO);
		request = XmlUtils.createXml(model, params, true, true, null, null);
		return request;
	}

	@Override
	protected OrderDetailsMolel doInBackground(Void... params) {
		OrderDetailsMolel order_2Models= null;
		// Any exception from building, sending or parsing is printed and swallowed, so a failure
		// leaves the result null.
		try {
			String resultString = CommonApplication.getCartInfo(getSortRequest(), false);
			OrderDetailsAnalysis order_2Analysis = new OrderDetailsAnalysis(resultString);
			order_2Models = order_2Analysis.GetOrderDetails();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return order_2Models;
	}

	@Override
	protected void onPostExecute(OrderDetailsMolel result) {
		super.onPostExecute(result);
		// A failed fetch still reaches the listener, as null, so callers must treat null as
		// failure. When no listener is set, nothing happens.
		if (result != null && detailsListener != null) {
			detailsListener.getOrderDetailsMolelResult(result);
		} else if (detailsListener != null) {
			detailsListener.getOrderDetailsMolelResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
	
	/**
	 * Called on the UI thread with the parsed details, or with null on failure.
	 */
	public interface OrderDetailsListener {
		public void getOrderDetailsMolelResult(OrderDetailsMolel SearchMap);
	}
	
	public OrderDetailsListener getDetailsListener() {
		return detailsListener;
	}


	public void setDetailsListener(OrderDetailsListener detailsListener) {
		this.detailsListener = detailsListener;
	}

}
