package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：活动公共类
 * 
 */
public class CampaignModel implements Serializable{
	
}
