/*
 * Fetches price JSON for a goods, SKU and price-mark key triple through XmlUtils.querPriceCollect
 * and CommonApplication.getJson. The raw string goes to the listener without parsing.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

public class GetPriceTask extends AsyncTask<Void, Void, String> {

    private GetPirceListener getPirceListener;
    String goodsKey;
    String skuKey;
    String priceMarkKey;

    public GetPirceListener getGetPirceListener() {
        return getPirceListener;
    }

    public void setGetPirceListener(GetPirceListener getPirceListener) {
        this.getPirceListener = getPirceListener;
    }

    /**
     * The three keys are fixed here and read on the background thread, in the argument order
     * querPriceCollect expects.
     */
    public GetPriceTask(String goodsKey, String skuKey, String priceMarkKey) {
        this.goodsKey = goodsKey;
        this.skuKey = skuKey;
        this.priceMarkKey = priceMarkKey;
    }

    @Override
    protected String doInBackground(Void... params) {
        String jsonResult = CommonApplication.getJson(XmlUtils.querPriceCollect(goodsKey, skuKey, priceMarkKey));
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only a non-null response reaches the listener. The listener is called without a null
        // check, so setGetPirceListener must be called before execute.
        if (result != null) {
            getPirceListener.getParameterResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public interface GetPirceListener {
        public void getParameterResult(String result);
    }

}
