/*
 * Holds one delivery option for goods, with its key, name, free-shipping flag and freight, as
 * private strings with accessors.
 */
package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 商品物流
 */

public class StreetModel {
    /**
     * Not Serializable, unlike most models here, so serializing a graph that holds one fails.
     */
    private String streetkey;//物流标记
    private String streetname;//名称
    /**
     * Nothing here sets freight to zero when freeshipping says shipping is free.
     */
    private String freeshipping;//是否包邮
    private String freight;//邮费;
    public String getStreetkey() {
        return streetkey;
    }

    public void setStreetkey(String streetkey) {
        this.streetkey = streetkey;
    }

    public String getStreetname() {
        return streetname;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public String getFreeshipping() {
        return freeshipping;
    }

    public void setFreeshipping(String freeshipping) {
        this.freeshipping = freeshipping;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
