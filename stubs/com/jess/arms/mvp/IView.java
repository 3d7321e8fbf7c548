// Replacement for the framework's IView.
package com.jess.arms.mvp;

public interface IView {
    /** 显示信息 */
    void showMessage(String message);

    /** 显示加载 */
    void showLoading();

    /** 隐藏加载 */
    void hideLoading();
}
