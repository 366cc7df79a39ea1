/*
 * Holds one SKU of a goods item, with its key, name, picture, stock count and postage, as private
 * strings with getters and setters.
 */
package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 商品sku
 */

public class SkuModel {
    /**
     * Unlike most models here it does not implement Serializable, so serializing an object graph
     * that holds a SkuModel throws NotSerializableException.
     */
    private String skukey;//商品sku标示
    private String skuname;//商品规格
    private String skupic;//图片
    /**
     * Stock and postage are text; parsing them to numbers is up to callers.
     */
    private String stocknumber;//商品库存
    private String postage;//邮费
    public String getSkukey() {
        return skukey;
    }

    public void setSkukey(String skukey) {
        this.skukey = skukey;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getStocknumber() {
        return stocknumber;
    }

    public void setStocknumber(String stocknumber) {
        this.stocknumber = stocknumber;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getSkupic() {
        return skupic;
    }

    public void setSkupic(String skupic) {
        this.skupic = skupic;
    }
}
