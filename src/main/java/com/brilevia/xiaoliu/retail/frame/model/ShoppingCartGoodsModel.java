/*
 * Describes one goods line in a shopping cart: identifiers, quantity, names, pictures, prices,
 * specification, stock and limit data, plus a selection flag. Most fields are private with getters
 * and setters, but status and slect are also public and can be changed directly. Quantities and
 * prices stay as strings, so any total is computed by callers after parsing. The fixed
 * serialVersionUID of 1 keeps serialized copies loadable across compatible changes to the fields.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 购物车
 */

public class ShoppingCartGoodsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cartcode;//购物车编码
    private String goodskey;//商品编码
    /**
     * Quantity is text; comparing it with limitnum or inventorylevel needs both parsed first, and
     * this class does neither.
     */
    private String num;//数量
    private String goodsname;//商品名称
    /**
     * goodspice and goodspicurl are separate fields; nothing here keeps them equal, so callers
     * must know which one their data fills.
     */
    private String goodspice;//商品主图
    private String goodspicurl;//商品主图
    private String addtime;//添加时间
    private String skuKey;//sku主键
    /**
     * oldPrice and price are independent; any discount shown is worked out by the caller.
     */
    private String oldPrice;//原价
    private String specification;//规格
    private String inventorylevel;//库存警戒
    private String price;//金额
    /**
     * Public as well as having accessors, so writes may skip setStatus; the setter only assigns,
     * so the result is the same.
     */
    public String status;//状态 缺货 限购
    private String pricemarkkey;//商品标示
    private String presettype;//商品预设类型     商品热卖方式 1=热卖 ，2=预加，3=普通商品
    private String onsale;//是否上架
    private String limitnum;//限购数量
    /**
     * Starts false on each new instance, while the String fields start null; bean tools see this
     * property as slect through isSlect and setSlect.
     */
    public boolean slect = false;//是否被选中

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    public String getOnsale() {
        return onsale;
    }

    public void setOnsale(String onsale) {
        this.onsale = onsale;
    }

    public String getPresettype() {
        return presettype;
    }

    public void setPresettype(String presettype) {
        this.presettype = presettype;
    }

    public String getPricemarkkey() {
        return pricemarkkey;
    }

    public void setPricemarkkey(String pricemarkkey) {
        this.pricemarkkey = pricemarkkey;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInventorylevel() {
        return inventorylevel;
    }

    public void setInventorylevel(String inventorylevel) {
        this.inventorylevel = inventorylevel;
    }

    /**
     * Static helper that returns the fixed serialVersionUID of 1 and reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getCartcode() {
        return cartcode;
    }

    public void setCartcode(String cartcode) {
        this.cartcode = cartcode;
    }

    public String getGoodskey() {
        return goodskey;
    }

    public void setGoodskey(String goodskey) {
        this.goodskey = goodskey;
    }

    public String getGoodspice() {
        return goodspice;
    }

    public void setGoodspice(String goodspice) {
        this.goodspice = goodspice;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodspicurl() {
        return goodspicurl;
    }

    public void setGoodspicurl(String goodspicurl) {
        this.goodspicurl = goodspicurl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getSkuKey() {
        return skuKey;
    }

    public void setSkuKey(String skuKey) {
        this.skuKey = skuKey;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
