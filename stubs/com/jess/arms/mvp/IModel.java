// Replacement for the framework's IModel.
package com.jess.arms.mvp;

public interface IModel {
    /** 释放资源 */
    void onDestroy();
}
