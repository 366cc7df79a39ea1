/*
 * Keeps a search-keyword history with the newest keyword first and no size limit.
 */
package com.brilevia.xiaoliu.retail.frame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索名称记录bean
 */
public class SearchBean {

    public List<String> keywords;
    
    /**
     * 把关键字放到记录最前面，已有的相同记录先移除
     */
    public List<String> addKeyword(String keyword) {
        if (keywords == null) {
            keywords = new ArrayList<String>();
        }
        for(String item : keywords){
            // Matching ignores surrounding spaces, so " tea" replaces an existing "tea" and the
            // new spelling is the one kept.
            if(item.trim().equals(keyword.trim())){
                keywords.remove(item);
                break;
            }
        }
        keywords.add(0,keyword);
        return keywords;
    }

}
