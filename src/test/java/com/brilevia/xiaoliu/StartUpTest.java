/*
 * Checks two failure paths of the app's requests: a wrong head password makes the news task hand
 * its listener null, while an address with nothing listening, or a missing path on the server,
 * makes getJson return an empty string.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brilevia.xiaoliu.retail.frame.model.NewsCenterModel;
import com.brilevia.xiaoliu.retail.frame.net.GetNewsCenterAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.StubServer;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;

/** Start-up against the stand-in of the shop's server. */
public class StartUpTest extends ServerTestBase {

	@Test
	public void wrongHeadPasswordGivesTaskNull() throws Exception {
		connect();
		// Set only after connect, so the start-up requests succeed and only the news request
		// carries the wrong password.
		CommonApplication.SERVER_PASS = "wrong";
		Reply<ArrayList<NewsCenterModel>> news = new Reply<ArrayList<NewsCenterModel>>();
		GetNewsCenterAsyncTask task = new GetNewsCenterAsyncTask();
		task.setNewscenterListener(news::set);
		task.execute();
		assertNull(news.await());
	}

	@Test
	public void deadAddressGivesEmptyJson() throws Exception {
		// Port 0 asks the system for a free port; closing the socket at once leaves that port with
		// nothing listening.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		assertEquals("", CommonApplication.getJson("http://127.0.0.1:" + port + "/parameter/queryParameter.html"));
		assertEquals("", CommonApplication.getJson(server.url(StubServer.JSON + "/no/such.html")));
	}
}
