/*
 * Declares RxCache providers that wrap a network Observable, so its result is stored under the
 * given dynamic key and handed back as a Reply carrying the data.
 */
package com.syrania.mxp.mvp.model.api.cache;

import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.Reply;
import io.rx_cache2.EvictProvider;

import java.util.List;

/**
 * RxCache 的缓存接口, 按 DynamicKey 分页缓存, f 为 true 时丢弃旧数据
 */
public interface CommonCache {

    Observable<Reply<PreferWork>> getPreferWorks(Observable<PreferWork> works, DynamicKey page, EvictProvider evict);

    /**
     * Keyed by the last user id, so each page of users is cached as a separate entry.
     */
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey lastId, EvictProvider evict);
}
