/*
 * Groups the cart lines of one shop under its key and name in a list of ShoppingCartGoodsModel.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物车models
 */

public class ShoppingCartListModel implements Serializable {

    private String shopKey;//商铺主键
    private String shopName;//商铺名称
    /**
     * Starts as an empty list, so the getter returns null only after setCartModels(null).
     */
    private ArrayList<ShoppingCartGoodsModel> cartModels = new ArrayList<ShoppingCartGoodsModel>();//商品列表

    public String getShopKey() {
        return shopKey;
    }

    public void setShopKey(String shopKey) {
        this.shopKey = shopKey;
    }

    /**
     * Returns the live list, not a copy, so changes through it alter this model.
     */
    public ArrayList<ShoppingCartGoodsModel> getCartModels() {
        return cartModels;
    }

    /**
     * Keeps the passed list itself, so later changes to it show here.
     */
    public void setCartModels(ArrayList<ShoppingCartGoodsModel> cartModels) {
        this.cartModels = cartModels;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
