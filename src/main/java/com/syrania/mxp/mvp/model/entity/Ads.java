/*
 * Holds the splash ad response: a status string and one DataBean with the picture, the target url,
 * the type and the wx_page and wx_ys_id values. Field names match the JSON keys.
 */
package com.syrania.mxp.mvp.model.entity;

import java.io.Serializable;

/**
 * 开屏广告 (api/index + first)
 */
public class Ads implements Serializable {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable like its wrapper, so the whole ad can be stored or passed as one object; every
     * value, ids included, stays a string.
     */
    public static class DataBean implements Serializable {
        private String first_id;
        private String pic;
        private String url;
        private String type;
        private String wx_page;
        private String wx_ys_id;

        public String getFirst_id() {
            return first_id;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getWx_page() {
            return wx_page;
        }

        public String getWx_ys_id() {
            return wx_ys_id;
        }
    }
}
