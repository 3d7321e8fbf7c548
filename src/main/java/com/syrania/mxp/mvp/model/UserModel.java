/*
 * Fetches users page by page through a cache. A Retrofit request for users after a given id, with
 * a count of 10, is built first and then passed to the CommonCache service keyed by that id, which
 * returns stored data or runs the request.
 */
package com.syrania.mxp.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.syrania.mxp.mvp.contract.UserContract;
import com.syrania.mxp.mvp.model.api.cache.CommonCache;
import com.syrania.mxp.mvp.model.api.service.UserService;
import com.syrania.mxp.mvp.model.entity.User;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.Reply;
import io.rx_cache2.EvictProvider;

import java.util.List;

import timber.log.Timber;

/**
 * MVP 的 model 层处理业务逻辑
 */
public class UserModel extends BaseModel implements UserContract.Model {

    public UserModel(IRepositoryManager repositoryManager){
        super(repositoryManager);
    }

    @Override
    public Observable<List<User>> fetchUsers(int lastId, boolean pullToRefresh) {
        // For example, fetchUsers(0, true) builds getUsers(0, 10), evicts any older entry under
        // key 0, stores the fresh result there and emits only the list taken from the Reply.
        return Observable.just(this.mRepositoryManager.obtainRetrofitService(UserService.class).getUsers(lastId, 10))
                       .flatMap(new Function<Observable<List<User>>, ObservableSource<List<User>>>() {
                           @Override
                           public ObservableSource<List<User>> apply(@NonNull Observable<List<User>> list) throws Exception {
                               //以 lastId 为键交给缓存层处理
                               Observable<Reply<List<User>>> observable = UserModel.this.mRepositoryManager
                                                                     .obtainCacheService(CommonCache.class)
                                                                     .getUsers(list, new DynamicKey(lastId),
                                                                             new EvictProvider(pullToRefresh));

                               return observable.map(Reply::getData);
                           }
                       });
    }

    /**
     * Marked to run on ON_PAUSE of any lifecycle this model observes; it only writes a debug log
     * and releases nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }


}
