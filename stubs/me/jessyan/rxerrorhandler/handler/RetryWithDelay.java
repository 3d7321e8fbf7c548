// Stands in for the RxErrorHandler library's RetryWithDelay: retries a failed Observable maxRetries times, delaySeconds apart.
package me.jessyan.rxerrorhandler.handler;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // 每次订阅各自计数；用完重试次数后把错误交给下游
        int[] retries = {0};
        // RxErrorHandler, unlike this stub, keeps the retry count in an instance field that all
        // subscriptions share.
        return errors.flatMap(t -> ++retries[0] <= maxRetries
                ? Observable.timer(delaySeconds, TimeUnit.SECONDS)
                : Observable.error(t));
    }
}
