/*
 * Holds the profile of one shop, including name, logo, description, type, address, website, postal
 * code, opening hours, contacts, phone numbers and several flags, as public String fields each
 * with a getter and setter. Values are only stored: no method checks formats such as the postal
 * code or phone numbers, and every field starts as null. Being Serializable with no declared
 * serialVersionUID, its stream identity is computed from the class shape, so changing the fields
 * stops older serialized copies from loading.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 店铺信息
 */

public class ShopInfoModel implements Serializable {

    /**
     * Fields are public, so code can bypass the setters; since the setters only assign, both
     * routes leave the object in the same state.
     */
    public String shopname;
    /**
     * Kept as the string given, with no check that it points anywhere.
     */
    public String shoplogo;
    public String shopdesc;
    public String shopnature;
    public String shoptype;
    public String shopaddress;
    public String shopwebsite;
    public String postalcode;
    /**
     * isjoin, ischain, isswiping, ispark and iswifi are strings, not booleans; this class does no
     * conversion, so callers compare them as text.
     */
    public String isjoin;
    public String ischain;
    public String isswiping;
    public String ispark;
    public String iswifi;

    /**
     * Opening hours are one free-form string; nothing here splits it into start and end.
     */
    public String businesshours;
    public String weixin;
    public String linkman;
    /**
     * linkmantel, shoptel and servicetel are stored independently; none falls back to another when
     * it is null or empty.
     */
    public String linkmantel;
    /**
     * userkey sits beside the shop data with no link to any user object here; it is only copied in
     * and out.
     */
    public String userkey;
    public String shoptel;
    public String servicetel;
    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShoplogo() {
        return shoplogo;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public String getShopdesc() {
        return shopdesc;
    }

    public void setShopdesc(String shopdesc) {
        this.shopdesc = shopdesc;
    }

    public String getShopnature() {
        return shopnature;
    }

    public void setShopnature(String shopnature) {
        this.shopnature = shopnature;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getShopaddress() {
        return shopaddress;
    }

    public void setShopaddress(String shopaddress) {
        this.shopaddress = shopaddress;
    }

    public String getShopwebsite() {
        return shopwebsite;
    }

    public void setShopwebsite(String shopwebsite) {
        this.shopwebsite = shopwebsite;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getIsjoin() {
        return isjoin;
    }

    public void setIsjoin(String isjoin) {
        this.isjoin = isjoin;
    }

    public String getIschain() {
        return ischain;
    }

    public void setIschain(String ischain) {
        this.ischain = ischain;
    }

    public String getIsswiping() {
        return isswiping;
    }

    public void setIsswiping(String isswiping) {
        this.isswiping = isswiping;
    }

    public String getIspark() {
        return ispark;
    }

    public void setIspark(String ispark) {
        this.ispark = ispark;
    }

    public String getIswifi() {
        return iswifi;
    }

    public void setIswifi(String iswifi) {
        this.iswifi = iswifi;
    }

    public String getBusinesshours() {
        return businesshours;
    }

    public void setBusinesshours(String businesshours) {
        this.businesshours = businesshours;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmantel() {
        return linkmantel;
    }

    public void setLinkmantel(String linkmantel) {
        this.linkmantel = linkmantel;
    }

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public String getShoptel() {
        return shoptel;
    }

    public void setShoptel(String shoptel) {
        this.shoptel = shoptel;
    }

    public String getServicetel() {
        return servicetel;
    }

    public void setServicetel(String servicetel) {
        this.servicetel = servicetel;
    }
}
