/*
 * Fetches a paged list of orders whose kind is chosen by an integer selector. The constructor
 * reads the paging bounds "firstsize" and "secondsize" out of the parameter map. getSortRequest
 * maps the selector to a module and a request name and builds the XML with those bounds.
 * doInBackground sends the request via getCartInfo and parses the reply with Order_2Analysis, and
 * onPostExecute hands the list, or null, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.Order_2Analysis;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Order_2AsyncTask extends AsyncTask<Void, Void, ArrayList<Order2Model>> {
	private HashMap<String, Object> params = new HashMap<String, Object>();;
	private Order2ModelListener order2ModelListener;
	private int seletetype;
	private String firstsize;
	private String secondsize;
	
	/**
	 * params must not be null. Its "firstsize" and "secondsize" entries must be Strings or absent;
	 * an absent entry gives a null bound, and any other type makes the cast throw
	 * ClassCastException here, at construction.
	 */
	public Order_2AsyncTask(int seletetype, Context context, HashMap<String, Object> params) {
		this.seletetype = seletetype;
		this.params = params;
		this.firstsize = (String) params.get("firstsize");
		this.secondsize = (String) params.get("secondsize");
	}
	
	
	private String getSortRequest(){
		String MODULA = "";
		String INFO = "";
		// Selectors 1 to 5 pick ORDER1_INFO through ORDER5_INFO, and 6 picks RETURN_MODULA, all
		// under APPORDER_MODULAY. For example, seletetype 3 gives the header (APPORDER_MODULAY,
		// ORDER3_INFO). Any other value leaves both header strings empty.
		switch (seletetype) {
		case 1:
			MODULA = CommonApplication.APPORDER_MODULAY;
			INFO = CommonApplication.ORDER1_INFO;
			break;
		case 2:
			MODULA = CommonApplication.APPORDER_MODULAY;
			INFO = CommonApplication.ORDER2_INFO;
			break;
		case 3:
			MODULA = CommonApplication.APPORDER_MODULAY;
			INFO = CommonApplication.ORDER3_INFO;
			break;
		case 4:
			MODULA = CommonApplication.APPORDER_MODULAY;
			INFO = CommonApplication.ORDER4_INFO;
			break;
		case 5:
			MODULA = CommonApplication.APPORDER_MODULAY;
			INFO = CommonApplication.ORDER5_INFO;
			break;
		case 6:
			MODULA = CommonApplication.APPORDER_MODULAY;
			INFO = CommonApplication.RETURN_MODULA;
			break;

		}
		String request = "";
		HeadModel model = new HeadModel(MODULA, INFO);
		// The bounds read from the map go into the request unchanged; for example, "0" and "10"
		// are sent as the range 0 to 10.
		request = XmlUtils.createXml(model, params, true, true, firstsize, secondsize);
		return request;
	}

	@Override
	protected ArrayList<Order2Model> doInBackground(Void... params) {
		ArrayList<Order2Model> order_2Models= null;
		// Exceptions from the network call or from parsing are printed and swallowed, which leaves
		// the list null.
		try {
			String resultString = CommonApplication.getCartInfo(getSortRequest(), false);
			Order_2Analysis order_2Analysis = new Order_2Analysis(resultString);
			order_2Models = order_2Analysis.GetOrder2();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return order_2Models;
	}

	@Override
	protected void onPostExecute(ArrayList<Order2Model> result) {
		super.onPostExecute(result);
		// A null list is still forwarded, so the listener must handle null as failure.
		if (result != null && order2ModelListener != null) {
			order2ModelListener.getOrder2ModelResult(result);
		} else if (order2ModelListener != null) {
			order2ModelListener.getOrder2ModelResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
	
	public interface Order2ModelListener {
		public void getOrder2ModelResult(ArrayList<Order2Model> order2Models);
	}
	
	public Order2ModelListener getOrder2ModelListener() {
		return order2ModelListener;
	}


	public void setOrder2ModelListener(Order2ModelListener order2ModelListener) {
		this.order2ModelListener = order2ModelListener;
	}

}
