/*
 * Serializable record of one category: its key, its parent's key, name, description, sort value,
 * color, picture, and end and visibility flags. All fields are public Strings that callers may use
 * directly or through the paired accessors. The class only stores them and never sorts, links or
 * filters categories.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：分类一级
 * 
 */
public class ClassifyOneModel implements Serializable{
	/**
	 * pid
	 */
	public String typekey;
	/**
	 * 上级ID
	 */
	public String suptypekey;
	/**
	 * 类型名称
	 */
	public String typename;
	/**
	 * 描述
	 */
	public String typedesc;
	/**
	 * 排序
	 */
	public String orderflag;
	/**
	 * 是否最后
	 */
	public String isend;
	/**
	 * 颜色
	 */
	public String typecolor;
	/**
	 * 图片
	 */
	public String typepic;
	/**
	 * 0隐藏
	 */
	public String isshow;
	
	
	public String getTypekey() {
		return typekey;
	}
	public void setTypekey(String typekey) {
		this.typekey = typekey;
	}
	public String getSuptypekey() {
		return suptypekey;
	}
	public void setSuptypekey(String suptypekey) {
		this.suptypekey = suptypekey;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	/**
	 * orderflag is text, so sorting on it needs a numeric parse; compared as strings, "10" comes
	 * before "9".
	 */
	public String getOrderflag() {
		return orderflag;
	}
	public void setOrderflag(String orderflag) {
		this.orderflag = orderflag;
	}
	public String getIsend() {
		return isend;
	}
	public void setIsend(String isend) {
		this.isend = isend;
	}
	public String getTypecolor() {
		return typecolor;
	}
	public void setTypecolor(String typecolor) {
		this.typecolor = typecolor;
	}
	public String getTypepic() {
		return typepic;
	}
	public void setTypepic(String typepic) {
		this.typepic = typepic;
	}
	/**
	 * Compare the result with equals, because == on Strings checks identity, not the text "0".
	 */
	public String getIsshow() {
		return isshow;
	}
	public void setIsshow(String isshow) {
		this.isshow = isshow;
	}
	
	

}
