/*
 * Holds a city-lookup response (result list, code, description) and also serves as a recent-city
 * history of at most five Rsplist entries, newest first.
 */
package com.brilevia.xiaoliu.retail.frame.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {

    public List<Rsplist> rsplist;
    public String resultcode;
    public String resultdesc;
    
    /**
     * Moves an entry to the front, matching on cityCode, and drops the oldest entry when the list
     * is full. For example, adding F to A,B,C,D,E removes E and gives F,A,B,C,D, while adding C
     * gives C,A,B,D,E.
     */
    public void addRsplist(Rsplist mrsplist) {
        if (rsplist == null) {
            rsplist = new ArrayList<CityBean.Rsplist>();
        }
        for(Rsplist item : rsplist){
            if(item.cityCode.equals(mrsplist.cityCode)){
                // Breaking right after the removal stops the loop before the iterator sees the
                // changed list.
                rsplist.remove(item);
                break;
            }
        }
        //最多存5个搜索字眼
        if(rsplist.size()==5){
            rsplist.remove(4);
        }
        rsplist.add(0,mrsplist);
    }    
    
    /**
     * Rsplist is a non-static inner class, so each instance needs an enclosing CityBean, and this
     * method supplies it.
     */
    public Rsplist setRsplist(String cityCode, String cityName,
            String provinceCode) {
        return new Rsplist(cityCode, cityName, provinceCode);
    }

    public class Rsplist {
        public Rsplist(String cityCode, String cityName, String label,
                String provinceCode, String provinceName) {
            super();
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.label = label;
            this.provinceCode = provinceCode;
            this.provinceName = provinceName;
        }

        public Rsplist(String cityCode, String cityName, String provinceCode) {
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.provinceCode = provinceCode;
        }

        public Rsplist() {
            super();
        }

        public String cityCode;
        public String cityName;
        public String label;
        public String provinceCode;
        public String provinceName;
    }

}
