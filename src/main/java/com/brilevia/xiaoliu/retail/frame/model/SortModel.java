/*
 * Holds one goods category entry, with its key, order number, logo, name and link, as private
 * strings with getters and setters, and serialVersionUID fixed at 1.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 商品类的model
 */

public class SortModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String sortkey;
    /**
     * indexnum is text, so sorting on it as a string puts "10" before "9"; parse it first for
     * numeric order.
     */
    private String indexnum;
    private String logourl;
    private String sortname;
    private String linkurl;
    public String getSortkey() {
        return sortkey;
    }

    public void setSortkey(String sortkey) {
        this.sortkey = sortkey;
    }

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getIndexnum() {
        return indexnum;
    }

    public void setIndexnum(String indexnum) {
        this.indexnum = indexnum;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
