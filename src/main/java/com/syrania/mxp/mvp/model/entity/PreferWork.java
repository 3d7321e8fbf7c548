/*
 * Holds one page of the preferred part-time list. Both the wrapper and DataBean are Serializable,
 * and CommonCache.getPreferWorks caches whole PreferWork objects under a page key.
 */
package com.syrania.mxp.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优选兼职列表 (api/index + parttime_img), 由 RxCache 按页缓存
 */
public class PreferWork implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String url;
        private String title;
        private String city_name;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getImg() {
            return img;
        }
    }
}
