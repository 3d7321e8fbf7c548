// Replacement for the framework's IView.
package com.jess.arms.mvp;

public interface IView {
    /** 显示信息 */
    void a(String message);

    /** 显示加载 */
    void a_();

    /** 隐藏加载 */
    void b_();
}
