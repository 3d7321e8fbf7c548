// Replacement for the framework's PermissionUtil: asks for permissions through RxPermissions and reports the answer.
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {

    public interface RequestPermission {
        /** 全部已授权 */
        void onRequestPermissionSuccess();

        /** 被拒绝, 还可以再次请求 */
        void onRequestPermissionFailure(List<String> permissions);

        /** 被拒绝且不再询问, 只能去设置里打开 */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void requestPermission(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler, String... permissions) {
        rxPermissions.requestEach(permissions)
                .buffer(permissions.length)
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> answers) {
                        List<String> denied = new ArrayList<>();
                        List<String> neverAsk = new ArrayList<>();
                        for (Permission permission : answers) {
                            if (permission.granted) continue;
                            (permission.shouldShowRequestPermissionRationale ? denied : neverAsk).add(permission.name);
                        }
                        // Only one callback fires here, with the never-ask list taking precedence;
                        // the framework's version can report both the denied and the never-ask
                        // lists for one answer.
                        if (!neverAsk.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(neverAsk);
                        } else if (!denied.isEmpty()) {
                            callback.onRequestPermissionFailure(denied);
                        } else {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    public static void callPhone(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }
}
