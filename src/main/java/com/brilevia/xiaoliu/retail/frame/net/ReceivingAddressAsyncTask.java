/*
 * Loads a page of receiving addresses. One constructor takes explicit paging bounds; the other
 * keeps the defaults of 0 and 1. getSortRequest builds XML with the bounds turned into strings.
 * doInBackground sends it via getCartInfo and parses the reply with ReceivingAddressAnalysis.
 * onPostExecute hands the list, or null, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ReceivingAddressAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceivingAddressAsyncTask extends AsyncTask<Void, Void, ArrayList<ReceivingAddressModel>> {
	/**
	 * These defaults apply when the two-argument constructor is used, and are sent as "0" and "1".
	 */
	private int fromnum = 0;
	private int tonum = 1;
	HashMap<String, Object> params = new HashMap<String, Object>();
	private ReceivingAddressModelListener receivingAddressModelListener;
	
	/**
	 * The bounds are not validated; for example, formnum 1 and tonum 10 are sent as "1" and "10".
	 */
	public ReceivingAddressAsyncTask(Context context, int formnum, int tonum, HashMap<String, Object> params) {
		this.fromnum = formnum;
		this.tonum = tonum;
		this.params = params;
		
	}
	
	/**
	 * This constructor keeps the default range of 0 to 1.
	 */
	public ReceivingAddressAsyncTask(Context context, HashMap<String, Object> params) {
		this.params = params;
	}
	
	
	private String getSortRequest(){
		String request = "";
		HeadModel model = new HeadModel(CommonApplication.RECEIVINGADDRESS_MODULAY, CommonApplication.RECEIVINGADDRESS_INFO);
		// Appending "" turns the int bounds into decimal strings. As in the cart request, the
		// third flag is false.
		request = XmlUtils.createXml(model, params, false, true, fromnum+"", tonum+"");
		return request;
	}

	@Override
	protected ArrayList<ReceivingAddressModel> doInBackground(Void... params) {
		ArrayList<ReceivingAddressModel> receivingAddressModels= null;
		// Exceptions from sending or parsing are printed and swallowed, giving a null list.
		try {
			String resultString = CommonApplication.getCartInfo(getSortRequest(), false);
			ReceivingAddressAnalysis getReceivingAddressAnalysis = new ReceivingAddressAnalysis(resultString);
			receivingAddressModels = getReceivingAddressAnalysis.GetReceivingAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return receivingAddressModels;
	}

	@Override
	protected void onPostExecute(ArrayList<ReceivingAddressModel> result) {
		super.onPostExecute(result);
		// The listener receives null when the fetch or parsing fails.
		if (result != null && receivingAddressModelListener != null) {
			receivingAddressModelListener.getReceivingAddressResult(result);
		} else if (receivingAddressModelListener != null) {
			receivingAddressModelListener.getReceivingAddressResult(null);
		}
	}

	
	/**
	 * Called on the UI thread with the parsed addresses, or with null.
	 */
	public interface ReceivingAddressModelListener {
		public void getReceivingAddressResult(ArrayList<ReceivingAddressModel> receivingAddressModels);
	}
	
	public ReceivingAddressModelListener getReceivingAddressModelListener() {
		return receivingAddressModelListener;
	}


	public void setReceivingAddressModelListener(ReceivingAddressModelListener receivingAddressModelListener) {
		this.receivingAddressModelListener = receivingAddressModelListener;
	}

}
