/*
 * Binds a list of shopping-cart goods to list rows, showing each item's picture, name,
 * specification, count and price. Each row comes from ViewHolder.get with the layout id and
 * position, and getView fills five child views from the item at that position. The picture address
 * is rewritten to its "_m.png" form and passed to the shared ImageLoader with the options built in
 * the three-argument constructor. The two-argument constructor leaves the list, options and
 * imageLoader unset, so drawing needs the three-argument constructor.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * @Description: 购物车商品
 */

public class AddOrderAdapter extends BaseAdapter {
    private Context context;
    private int mItemLayoutId;
    /**
     * Kept by reference; getCount, getItem and getView all read it directly, so it must not be
     * null when the list is drawn.
     */
    private ArrayList<ShoppingCartGoodsModel> allData;// 商品的集合数据
    public ImageLoader imageLoader;
    private ListViewListener listener;// 监听按钮的点击事件接口的实现类
    int width = 0;
    int height = 0;
    public DisplayImageOptions options;// 图片显示配着参数
    /**
     * Overwritten on every getView call and read straight after, so it only holds the address for
     * the row being drawn.
     */
    private String disposeUrl;// 对图片的链接进行处理好的地址

    /**
     * @param mContext
     *            上下文对象
     * @param mItemLayoutId
     *            每个子布局的布局文件
     */
    public AddOrderAdapter(Context mContext, int mItemLayoutId) {
        this.context = mContext;
        this.mItemLayoutId = mItemLayoutId;
    }

    /**
     * @param list
     *            适配器中的数据集合
     * @param mContext
     * @param mItemLayoutId
     */
    public AddOrderAdapter(ArrayList<ShoppingCartGoodsModel> list,
                           Context mContext, int mItemLayoutId) {
        this.allData = list;
        this.context = mContext;
        this.mItemLayoutId = mItemLayoutId;
        /*
         * 图片显示时的参数配置
         */
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image).cacheInMemory(false) // 不在内存中进行保存
                .cacheOnDisk(true) // 在SD卡中进行保存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Only swaps the reference; call setadapter afterwards so the list redraws with the new items.
     */
    public void setData(ArrayList<ShoppingCartGoodsModel> list) {
        this.allData = list;
    }

    /**
     * 设置按钮的监听方法
     *
     * @param listener
     */
    public void setListener(ListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
                mItemLayoutId, position);
        ImageView iv_card_item_image = viewHolder
                .getView(R.id.iv_card_item_image);
        TextView tv_card_item_content = viewHolder
                .getView(R.id.tv_card_item_content);// 商品相关信息
        TextView tv_card_item_miaoshu = viewHolder
                .getView(R.id.tv_card_item_miaoshu);
        TextView nums = viewHolder.getView(R.id.nums);// 商品个数
        TextView price = viewHolder.getView(R.id.price);// 商品价格

        // Each pass reads the item at position, not at i, so every pass computes the same address
        // for this row.
        for (int i = 0; i < allData.size(); i++) {// 把图片链接中的".png"替换为"_m.png"
            // 截取图片链接里的一段
            String str = allData.get(position).getGoodspicurl();
            // An address without ".png" is used as it is. Example: "a/b.png" becomes "a/b_m.png".
            int pngIndex = str.indexOf(".png");
            disposeUrl = pngIndex >= 0 ? str.substring(0, pngIndex) + "_m.png" : str;
        }

        imageLoader.displayImage(disposeUrl, iv_card_item_image, options);
        tv_card_item_content.setText(allData.get(position).getGoodsname());// 商品的名称
        tv_card_item_miaoshu.setText(allData.get(position).getSpecification());// 商品的规格
        // A count of 3 shows as "x3", and the next line puts the yen sign before the price.
        nums.setText("x" + allData.get(position).getNum());// 购买该商品的个数
        price.setText("\u00a5" + allData.get(position).getPrice());// 商品价格
        return viewHolder.getConvertView();
    }

    /**
     * Lets holders of the adapter trigger a redraw after setData or after editing the items in
     * place.
     */
    public void setadapter() {
        notifyDataSetChanged();
    }
}
