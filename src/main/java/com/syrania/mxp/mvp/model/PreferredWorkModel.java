/*
 * Fetches pages of PreferWork through a cache layer. The network request is built first and then
 * handed to the CommonCache service, keyed by the page parameter. That service either serves a
 * stored reply or subscribes to the request.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.syrania.mxp.mvp.model.api.cache.CommonCache;
import com.syrania.mxp.mvp.model.api.service.ApiService;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.Reply;
import io.rx_cache2.EvictProvider;

import java.util.Map;

public class PreferredWorkModel extends BaseModel implements PreferredWorkContract.Model {
    private Gson gson;
    private Application application;

    public PreferredWorkModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<PreferWork> fetchPreferredWorks(Map<String, String> params, boolean update) {
        // Observable.just only wraps the request observable, which has not yet been subscribed;
        // flatMap passes it to the cache, so the cache decides whether the network is hit.
        return Observable.just(this.mRepositoryManager.obtainRetrofitService(ApiService.class).getPreferWork(params))
                .flatMap(new Function<Observable<PreferWork>, ObservableSource<PreferWork>>() {
                    // Cache slots differ by the value under "page", so page 1 and page 2 are
                    // stored apart. With update true, EvictProvider drops the stored entry so the
                    // request is sent again, and Reply::getData then strips the cache metadata.
                    @Override
                    public ObservableSource<PreferWork> apply(@NonNull Observable<PreferWork> workObservable) throws Exception {
                        //以页码为键交给缓存层处理
                        return PreferredWorkModel.this.mRepositoryManager.obtainCacheService(CommonCache.class)
                                .getPreferWorks(workObservable, new DynamicKey(params.get("page")),new EvictProvider(update))
                                .map(Reply::getData);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
