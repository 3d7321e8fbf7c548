/*
 * Holds the recommended list response as a list of DataBean entries. Every field is a String, so
 * cash, left and rate must be parsed before any arithmetic.
 */
package com.syrania.mxp.mvp.model.entity;

import java.util.List;

/**
 * 今日推荐小程序列表 (api/index + getlist)
 */
public class GoodsList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String title;
        private String stype;
        private String cash;
        private String left;
        private String icon;
        private String ontimestr;
        private String rate;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getStype() {
            return stype;
        }

        public String getCash() {
            return cash;
        }

        public String getLeft() {
            return left;
        }

        public String getIcon() {
            return icon;
        }

        public String getOntimestr() {
            return ontimestr;
        }

        public String getRate() {
            return rate;
        }
    }
}
