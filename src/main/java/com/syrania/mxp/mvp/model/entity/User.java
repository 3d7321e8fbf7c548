/*
 * One user record. id is the paging cursor in UserPresenter, and @SerializedName reads avatarUrl
 * from the JSON key avatar_url.
 */
package com.syrania.mxp.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户列表的一项 (GET users)
 */
public class User implements Serializable {

    private int id;
    private String login;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
