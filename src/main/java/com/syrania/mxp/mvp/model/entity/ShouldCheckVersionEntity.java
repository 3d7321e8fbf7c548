package com.syrania.mxp.mvp.model.entity;

/**
 * 版本检查 (api/ini_loading): shb 为 true 时才有新版本
 */
public class ShouldCheckVersionEntity {

    /**
     * A missing shb key leaves the primitive at false, so the check reads as no new version.
     */
    private boolean shb;

    public boolean getShb() {
        return shb;
    }
}
