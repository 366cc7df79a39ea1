/*
 * Wraps one shared asynchronous HTTP client for the app's requests. get, delete, post and
 * post_crftoken each check connectivity first. When offline, they show a short toast and send
 * nothing. When online, they resolve the path through getAbsoluteUrl and pass the response to the
 * caller's handler.
 */
package com.brilevia.xiaoliu.retail.frame.https;

import android.content.Context;
import android.widget.Toast;

import com.brilevia.xiaoliu.retail.frame.utils.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * 文件头部说明：网络请求通道
 * 
 */
public final class RestTemplate {
	private Context context;
	/**
	 * Static, so every instance shares this client, its 20 000 ms timeout and any later settings.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private PersistentCookieStore cookieStore;
	
	static {
		client.setTimeout(1000 * 20);
	}

	public RestTemplate(Context context) {
		this.context = context;
		cookieStore = new PersistentCookieStore(context);
		// Each new instance replaces the shared client's cookie store, so the most recently built
		// instance's store serves all requests.
		client.setCookieStore(cookieStore);
	}

	public void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "当前网络不可用", 0).show();
		} else {
			// The redirect setting stays on the shared client, so post calls made afterwards run
			// with it as well.
			client.setEnableRedirects(true);
			client.get(getAbsoluteUrl(url), params, responseHandler);
		}
	}

	public void delete(String url, RequestParams params,AsyncHttpResponseHandler responseHandler){
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "当前网络不可用", 0).show();
		} else {
			client.setEnableRedirects(true);
			client.delete(context, getAbsoluteUrl(url), null,params, responseHandler);
		}
	}
	
	public void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "当前网络不可用", 0).show();
		} else {
			client.post(getAbsoluteUrl(url), params, responseHandler);
		}
	}
	
	public void post_crftoken(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "当前网络不可用", 0).show();
		} else {
			client.post(getAbsoluteUrl(url), params, responseHandler);
		}
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		return relativeUrl.startsWith("http://")?relativeUrl:"http://" + URL.ROOT + relativeUrl;
	}

	/**
	 * Cancels the requests the library keyed to this context. Of the methods here, only delete
	 * passes a context.
	 */
	public void cancelRequest(Context context) {
		client.cancelRequests(context, true);
	}
	
	public void clearCookies(){
		cookieStore.clear();
	}
	
}
