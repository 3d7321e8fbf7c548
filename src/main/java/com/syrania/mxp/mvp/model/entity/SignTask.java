/*
 * CommonPresenter.setDust submits the sign only when status equals "1"; otherwise it shows msg.
 */
package com.syrania.mxp.mvp.model.entity;

/**
 * 签到任务 (api/sign + task)
 */
public class SignTask {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
