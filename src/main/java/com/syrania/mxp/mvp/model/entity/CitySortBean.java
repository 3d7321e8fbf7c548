/*
 * Mutable item for the city chooser list: name and sortLetters have both getters and setters,
 * while cityid has only a setter.
 */
package com.syrania.mxp.mvp.model.entity;

/**
 * 城市列表的一项, sortLetters 是拼音首字母
 */
public class CitySortBean {

    private String name;
    private String cityid;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
