/*
 * Holds the home entry response: a data list whose items carry a picture, a url, a type and the
 * wx_page and wx_ys_id values. AllWorksPresenter passes the list to the view together with the
 * refresh flag.
 */
package com.syrania.mxp.mvp.model.entity;

import java.util.List;

/**
 * 首页跳转入口 (api/index + pic)
 */
public class Jump {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String url;
        private String type;
        private String wx_page;
        private String wx_ys_id;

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
