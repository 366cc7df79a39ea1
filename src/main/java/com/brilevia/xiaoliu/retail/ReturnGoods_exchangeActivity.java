/*
 * Shows the details of one exchange request for an order item and lets the user edit or withdraw
 * it. onCreate copies four intent extras into the shared request map, wires the views, and starts
 * a fetch. getreturnmoney sends that map through ReturnGoodsMoneyAsyncTask and, on a non-null
 * reply, stores it in model and calls setdata to fill the status texts, attachment images and
 * button row. The edit button hands model on through CommonApplication. The withdraw dialog posts
 * model's keys through Return_moneyAsyncTask, then finishes on success or refetches when the
 * request was already accepted.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsMoneyModel;
import com.brilevia.xiaoliu.retail.frame.net.ReturnGoodsMoneyAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.Return_moneyAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class ReturnGoods_exchangeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    /**
     * position is the row whose visibility setdata switches off for settled requests;
     * goods_money_iamges wraps the three attachment image views.
     */
    private LinearLayout goods_money_iamges,position;
    private TextView tv_center, goods_money_type, goods_money_yuanyin, goods_money_num, goods_money_shuoming,
            goods_money_repalytisi, goods_money_repaly;
    private Button goods_money_button1, goods_money_button2;
    /**
     * Null until the first fetch returns a non-null reply; each later successful fetch replaces
     * it, so setdata and the withdraw dialog work on the latest server copy.
     */
    private ReturnGoodsMoneyModel model;
    private ImageView goods_money_iamge1, goods_money_iamge2, goods_money_iamge3;
    /**
     * Request parameters for the detail fetch, filled once in onCreate from the intent and reused
     * unchanged by every getreturnmoney call; an absent extra is stored as a null value. The extra
     * names are capitalised, while the request keys are lower case.
     */
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_exchange);
        MyApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        map.put("ordercode", intent.getStringExtra("Ordercode"));
        map.put("goodskey", intent.getStringExtra("Goodskey"));
        map.put("skukey", intent.getStringExtra("Skukey"));
        map.put("pricemarkkey", intent.getStringExtra("Pricemarkkey"));
        // initView must run before initDate and the fetch, because both dereference the view
        // fields it assigns.
        initView();
        initDate();
        getreturnmoney();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so a fresh start sends two detail requests.
        // This refetch is what updates the screen after the user returns from the edit screen
        // opened by button1.
        getreturnmoney();
        super.onResume();
    }

    private void initView() {
        tv_center = (TextView) findViewById(R.id.tv_center);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        position = (LinearLayout) findViewById(R.id.position);
        goods_money_iamges = (LinearLayout) findViewById(R.id.goods_money_iamges);
        goods_money_type = (TextView) findViewById(R.id.goods_money_type);
        goods_money_yuanyin = (TextView) findViewById(R.id.goods_money_yuanyin);
        goods_money_num = (TextView) findViewById(R.id.goods_money_num);
        goods_money_shuoming = (TextView) findViewById(R.id.goods_money_shuoming);
        goods_money_repaly = (TextView) findViewById(R.id.goods_money_repaly);
        goods_money_repalytisi = (TextView) findViewById(R.id.goods_money_repalytisi);
        goods_money_button1 = (Button) findViewById(R.id.goods_money_button1);
        goods_money_button2 = (Button) findViewById(R.id.goods_money_button2);
        goods_money_iamge1 = (ImageView) findViewById(R.id.goods_money_iamge1);
        goods_money_iamge2 = (ImageView) findViewById(R.id.goods_money_iamge2);
        goods_money_iamge3 = (ImageView) findViewById(R.id.goods_money_iamge3);
        // Only the back row gets its listener here; the two action buttons are wired in initDate.
        ll_back.setOnClickListener(this);

    }

    private void initDate() {
        tv_center.setText("换货详情");
        goods_money_button1.setOnClickListener(this);
        goods_money_button2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: {
                super.onBackPressed();
                break;
            }
            case R.id.goods_money_button1: {
                // Hands the current model to the edit screen through a shared static holder rather
                // than the intent; model is still null if no fetch has succeeded yet.
                CommonApplication.setReturnGoodsMoneyModel(model);
                Intent intent = new Intent(ReturnGoods_exchangeActivity.this, ServiceType3Activity.class);
                intent.putExtra("isupdata", true);
                startActivity(intent);
                break;
            }
            case R.id.goods_money_button2: {
                // The withdraw action is attached to the negative button, labelled confirm, while
                // the positive button, labelled cancel, has an empty handler.
                MyAlertDialog dialog = new MyAlertDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("是否取消换货？")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (model == null) {
                                    return;
                                }
                                HashMap<String, Object> maps = new HashMap<>();
                                // This reads fields of the last fetched model, so pressing cancel
                                // before any fetch has returned does nothing.
                                maps.put("refundkey", model.getRefundkey());
                                maps.put("ordercode", model.getOrdercode());
                                maps.put("refundstatus", model.getRefundstatus());
                                // The goodskey parameter comes from the model's goods order code,
                                // not from the goodskey extra held in map.
                                maps.put("goodskey", model.getGoodsordercode());
                                Return_moneyAsyncTask asyncTask = new Return_moneyAsyncTask(ReturnGoods_exchangeActivity.this, maps);
                                asyncTask.setFeedBackListener(new Return_moneyAsyncTask.FeedBackListener() {
                                    // Branches are tested in order: str "0" with any code except
                                    // 900005 succeeds and closes the screen; str "-1" reports
                                    // failure; otherwise code 900005 shows the accepted message
                                    // and refetches. For example, str "0" with code "900005" fails
                                    // the first two tests and lands in the third. Any other pair
                                    // of str and code shows nothing.
                                    @Override
                                    public void getFeedBackResult(FeedBackModel feedBackModel) {
                                        // code 900005: the merchant has already accepted the request
                                        if ("0".equals(feedBackModel.getStr()) && !"900005".equals(feedBackModel.getCodevalue())) {
                                            Toast.makeText(getApplicationContext(), "取消换货成功", Toast.LENGTH_LONG).show();
                                            finish();
                                        } else if ("-1".equals(feedBackModel.getStr())) {
                                            Toast.makeText(getApplicationContext(), "取消换货失败", Toast.LENGTH_LONG).show();
                                        } else if ("900005".equals(feedBackModel.getCodevalue())) {
                                            Toast.makeText(getApplicationContext(), "操作失败，商家已同意您的申请", Toast.LENGTH_LONG).show();
                                            // Refetch so the status texts and the button row
                                            // reflect the accepted state.
                                            getreturnmoney();
                                        }
                                    }
                                });
                                // The parameters travel in maps given to the constructor, so
                                // execute gets only a null Void.
                                asyncTask.execute((Void) null);
                            }
                        });
                dialog.setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();
                break;
            }
        }
    }

    /**
     * Requires model to be non-null; it is only called from the fetch listener after that check.
     * Status codes 0, 1, 2 and 4 each set a heading and hint; any other code leaves the previous
     * texts in place.
     */
    public void setdata() {
        goods_money_type.setText(model.getRefundtypename());
        goods_money_yuanyin.setText(model.getApplycausename());
        goods_money_num.setText(model.getRefundkey());
        goods_money_shuoming.setText(model.getRefundreason());
        if ("0".equals(model.getRefundstatus())) {
            goods_money_repaly.setText("待商家处理");
            goods_money_repalytisi.setText("如果商家同意您的申请，商家物流会上门取货，并给您换货如果商家拒绝您的申请，您可以在修改申请后重新提交");
        } else if ("1".equals(model.getRefundstatus())) {
            goods_money_repaly.setText("商家已拒绝您的申请");
            goods_money_repalytisi.setText(model.getRefuseexplain() + "(" + model.getRefundcausetype() + ")" + "\n" + "您可以修改申请后重新提交，等待商家处理");
            Log.i("main", "=========" + model.getRefuseexplain() + "(" + model.getRefundcausetype() + ")" + "\n" + "您可以修改申请后重新提交，等待商家处理");
        } else if ("2".equals(model.getRefundstatus())) {
            goods_money_repaly.setText("商家已同意您的申请");
            goods_money_repalytisi.setText("商家物流会尽快上门取货，并给您换货，请耐心等待");
        } else if ("4".equals(model.getRefundstatus())) {
            goods_money_repaly.setText("您的换货已成功");
            goods_money_repalytisi.setText("如有问题请联系客服介入处理");
        }
        // Attachment URLs arrive as one comma-separated value. For example, "a.jpg,b.jpg" gives
        // photo(1, "a.jpg") and photo(2, "b.jpg"), and the third image view is not touched.
        if (model.getAffixurl() != null) {
            goods_money_iamges.setVisibility(View.VISIBLE);
            String[] str1 = new String(model.getAffixurl().toString()).split(",");
            for (int i = 0; i < str1.length; i++) {
                photo(i + 1, str1[i]);
            }
        } else {
            goods_money_iamges.setVisibility(View.GONE);
        }
        // the modify/cancel buttons only stay while the request is pending or refused
        if(!"0".equals(model.getRefundstatus())&&!"1".equals(model.getRefundstatus())){
            // Nothing in this class makes position visible again once it has been hidden.
            position.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a 1-based slot number to one of three image views. Slots above 3 fall through the
     * switch, so URLs after the third are ignored. Each view is made visible only when it receives
     * a URL.
     */
    public void photo(int i, String str) {
        // The options are rebuilt on every call. They show the default image until the download
        // finishes and cache the result in memory and on disc.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image).cacheInMemory().cacheOnDisc().build();
        switch (i) {
            case 1:
                ImageLoader.getInstance().displayImage(str, goods_money_iamge1, options);
                goods_money_iamge1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ImageLoader.getInstance().displayImage(str, goods_money_iamge2, options);
                goods_money_iamge2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ImageLoader.getInstance().displayImage(str, goods_money_iamge3, options);
                goods_money_iamge3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each call creates a new task, since an AsyncTask instance can be executed only once.
     */
    public void getreturnmoney() {
        ReturnGoodsMoneyAsyncTask asyncTask = new ReturnGoodsMoneyAsyncTask(ReturnGoods_exchangeActivity.this, map);
        asyncTask.setListener(new ReturnGoodsMoneyAsyncTask.ReturnGoodsMoneyListener() {
            @Override
            public void getReturnGoodsMoneyResult(ReturnGoodsMoneyModel moneyModel) {
                // A null reply leaves model and the display untouched and only shows a failure
                // toast.
                if (moneyModel != null) {
                    model = moneyModel;
                    setdata();
                } else {
                    Toast.makeText(ReturnGoods_exchangeActivity.this.getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
        asyncTask.execute((Void) null);
    }
}
