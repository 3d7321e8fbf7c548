/*
 * For each start command it reads the package name, task id, stay time and presenter from the
 * Intent, then opens that package's launcher activity in a new task. After stay_time seconds it
 * calls presenter.report(id) on the main thread and stops this start. A package with no launch
 * Intent stops at once without reporting.
 */
package com.syrania.mxp.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.jess.arms.utils.ArmsUtils;
import com.syrania.mxp.mvp.presenter.CommonPresenter;

/**
 * 上报三方任务: 打开任务应用, 停留 stay_time 秒后通过 presenter 上报任务 id, 然后停止
 */
public class ReportService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String packageName = intent.getStringExtra("packageName");
        String id = intent.getStringExtra("id");
        int stayTime = intent.getIntExtra("stay_time", 0);
        CommonPresenter presenter = (CommonPresenter) intent.getSerializableExtra("presenter");

        // Null when the package is not installed or has no launcher activity; that start is
        // stopped and nothing is reported.
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Needed because a Service has no activity task to start into.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArmsUtils.startActivity(launch);
        // stayTime * 1000L is computed in long, e.g. 30 gives 30000 ms; a missing extra gives 0
        // and the report runs on the next main-loop turn.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            presenter.report(id);
            stopSelf(startId);
        }, stayTime * 1000L);
        // Not sticky: if the process is killed before the delay ends, the pending report is not
        // run again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // 只通过 startService 启动
        return null;
    }
}
