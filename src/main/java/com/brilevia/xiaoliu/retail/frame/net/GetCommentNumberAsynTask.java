/*
 * Fetches the number of comments for one goods key and delivers it wrapped in a
 * GoodsCommentNumberModel. doInBackground builds the query with XmlUtils.CommentNum, reads JSON
 * through CommonApplication.getJson and copies the commentnumber field as a string into a new
 * model. A parse failure still returns the model, only without the count set.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.model.GoodsCommentNumberModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品评价数量
 */

public class GetCommentNumberAsynTask extends AsyncTask<Void, Void, GoodsCommentNumberModel> {

    private String goodskey;

    public GetCommentNumberAsynTask(String goodskey) {
        this.goodskey = goodskey;
    }

    @Override
    protected GoodsCommentNumberModel doInBackground(Void... params) {
        String jsonResult = CommonApplication.getJson(XmlUtils.CommentNum(goodskey));

        // Created before parsing, so onPostExecute always receives a non-null model and the
        // consumer must check whether a count was set.
        GoodsCommentNumberModel commentNumModel = new GoodsCommentNumberModel();

        try {
            // The count is kept as text; any conversion to a number is left to the consumer.
            commentNumModel.setCommentnumber(new JSONObject(jsonResult).getString("commentnumber"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentNumModel;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(GoodsCommentNumberModel result) {
        super.onPostExecute(result);
        // Because the model is never null, only the presence of a listener decides whether a call
        // is made.
        if (result != null && getCommentNumListener != null) {
            getCommentNumListener.getCommentNumResult(result);
        }

    }

    private GetCommentNumListener getCommentNumListener;

    /**
     * The getter's name differs from the setter setCommentNumberListener, but both use the same
     * field.
     */
    public GetCommentNumListener getGetGoodsMessageNumListener() {
        return getCommentNumListener;
    }

    public void setCommentNumberListener(GetCommentNumListener getCommentNumberListener) {
        this.getCommentNumListener = getCommentNumberListener;
    }

    public interface GetCommentNumListener {
        public void getCommentNumResult(GoodsCommentNumberModel result);
    }
}
