/*
 * Loads one page of group orders. The constructor fixes the page range and a type flag.
 * getSortRequest maps the flag to one of four action constants under the appfight header and adds
 * the range to the XML request. doInBackground sends the request through getCartInfo, and
 * GroupAnalysis parses the reply into a list that is passed to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GroupAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GroupModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Description: 拼团订单列表
 * 
 */
public class GroupAddressAsyncTask extends
		AsyncTask<Void, Void, ArrayList<GroupModel>> {

	/**
	 * The default range of 0 to 1 is always overwritten by the constructor, as are type and
	 * params.
	 */
	private int fromnum = 0;
	private int tonum = 1;
	HashMap<String, Object> params = new HashMap<String, Object>();
	private int type = 1;

	/**
	 * The context is accepted but unused, and this task shows no dialog.
	 */
	public GroupAddressAsyncTask(Context mContext, int formnum, int tonum,
			HashMap<String, Object> params, int flag) {
		this.fromnum = formnum;
		this.tonum = tonum;
		this.params = params;
		this.type = flag;
	}

	private String getSortRequest() {
		String action = CommonApplication.GroupOrder_1;
		// Flags 1 to 4 select GroupOrder_1 to GroupOrder_4. Any other value, for example 0 or 5,
		// falls to default and keeps GroupOrder_1.
		switch (type) {
		case 1:
			action = CommonApplication.GroupOrder_1;
			break;
		case 2:
			action = CommonApplication.GroupOrder_2;
			break;
		case 3:
			action = CommonApplication.GroupOrder_3;
			break;
		case 4:
			action = CommonApplication.GroupOrder_4;
			break;
		default:
			break;
		}
		HeadModel head = new HeadModel(CommonApplication.appfight, action);
		// The page bounds are sent as strings; for example, fromnum 0 and tonum 10 become "0" and
		// "10".
		String requestStr = XmlUtils.createXml(head, params, false, true,
				fromnum + "", tonum + "");
		return requestStr;
	}

	@Override
	protected ArrayList<GroupModel> doInBackground(Void... arg0) {
		ArrayList<GroupModel> list = null;
		try {
			String result = CommonApplication.getCartInfo(getSortRequest(),
					false);
			GroupAnalysis analysis = new GroupAnalysis(result);
			// An exception from the fetch or the parsing is logged and leaves the list null.
			list = analysis.GroupModelList();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	@Override
	protected void onPostExecute(ArrayList<GroupModel> result) {
		super.onPostExecute(result);
		// The callback name speaks of an address, but it carries the group order list, or null
		// when loading failed.
		if (result != null && groupModelListener != null) {
			groupModelListener.getReceivingAddressResult(result);
		} else if (groupModelListener != null) {
			groupModelListener.getReceivingAddressResult(null);
		}
	}

	public interface GroupModelListener {
		void getReceivingAddressResult(ArrayList<GroupModel> result);
	}

	private GroupModelListener groupModelListener;

	public GroupModelListener getGroupModelListener() {
		return groupModelListener;
	}

	public void setGroupModelListener(GroupModelListener groupModelListener) {
		this.groupModelListener = groupModelListener;
	}
}
