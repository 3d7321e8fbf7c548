/*
 * Sends a wrongly signed request through the app's Rx pipeline with RetryWithDelay and the
 * component's error handler, then checks how many times it was refused and the toast shown at the
 * end.
 */
package com.syrania.mxp.app;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.model.api.service.ApiService;
import com.syrania.mxp.mvp.model.entity.SignTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class RequestErrorTest extends AppTestCase {

    /** A wrongly signed request is refused (403), retried 3 times by RetryWithDelay, then the app's listener shows "net error". */
    @Test
    public void refusedRequestIsRetriedThenReported() throws Exception {
        // The retry delays run on the computation scheduler. Replacing it with a TestScheduler
        // lets the test release each delay by moving the clock instead of sleeping.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        List<String> logs = logs();
        GlobalConfiguration.apiPath = "api/sign";
        GlobalConfiguration.action = "task";
        Map<String, String> p = Router.params();
        // Prefixing a 0 makes the sign wrong, so the server answers 403.
        p.put("sign", "0" + Router.sign());
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        component.repositoryManager().obtainRetrofitService(ApiService.class).getSignTask(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<SignTask>(component.rxErrorHandler()) {
                    @Override
                    public void onNext(SignTask task) {
                        fail("accepted");
                    }
                });
        // Each poll moves the clock 2 s, the retry delay, which lets the next attempt go out. The
        // loop ends once the error handler's toast is the latest.
        waitFor(() -> {
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            return "net error".equals(ShadowToast.getTextOfLatestToast());
        });
        // The first attempt plus 3 retries gives 4 logged 403 responses.
        assertEquals(4, logs.stream().filter(m -> m.contains("-> 403 ")).count());
    }
}
