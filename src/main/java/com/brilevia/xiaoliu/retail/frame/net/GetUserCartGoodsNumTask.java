/*
 * Fetches the number of goods in a user's cart as JSON through XmlUtils.queryUserCartGoodsNum and
 * CommonApplication.getJson. The raw string goes to the listener without parsing.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

public class GetUserCartGoodsNumTask extends AsyncTask<Void, Void, String> {

    String province;
    String userKey;
    String city;
    private GetCartGoodsNumListener getCartGoodsNumListener;

    public GetCartGoodsNumListener getGetCartGoodsNumListener() {
        return getCartGoodsNumListener;
    }

    public void setGetCartGoodsNumListener(GetCartGoodsNumListener getCartGoodsNumListener) {
        this.getCartGoodsNumListener = getCartGoodsNumListener;
    }

    /**
     * The arguments are stored in the order province, userKey, city, which is also the order used
     * for queryUserCartGoodsNum.
     */
    public GetUserCartGoodsNumTask(String province, String userKey, String city) {
        this.province = province;
        this.userKey = userKey;
        this.city = city;
    }

    @Override
    protected String doInBackground(Void... params) {
        String jsonResult = CommonApplication.getJson(XmlUtils.queryUserCartGoodsNum(province, userKey, city));
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response produces no callback. The listener is used without a null check, so it
        // must be set before execute.
        if (result != null) {
            getCartGoodsNumListener.getParameterResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public interface GetCartGoodsNumListener {
        public void getParameterResult(String result);
    }

}
