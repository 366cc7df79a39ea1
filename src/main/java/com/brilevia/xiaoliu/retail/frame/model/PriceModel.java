/*
 * Holds a price lookup result for one SKU: SKU, goods, shop, price and price-mark keys, original
 * and current price, and a result code and description, all public strings set directly.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 商品价格
 * 
 */
public class PriceModel implements Serializable {

	public String skuKey;
	
	public String goodsKey;
	
	public String shopKey;
	
	public String priceKey;
	
	public String originalPrice;
	
	public String currentPrice;
	
	public String priceMarkKey;
	
	public String resultcode;
	
	public String resultdesc;

	public PriceModel() {
		super();
	}

}
