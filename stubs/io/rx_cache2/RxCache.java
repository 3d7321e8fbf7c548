// Stands in for the RxCache library: an in-memory cache behind a provider interface (one result kept per method and key).
package io.rx_cache2;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

public class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Object> kept = new ConcurrentHashMap<>();

    private RxCache(boolean useExpiredDataIfLoaderNotAvailable) {
        this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
    }

    /**
     * Each provider method takes (Observable loader, DynamicKey key, f evict) and returns Observable&lt;Reply&gt;.
     */
    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        // Results live only in this in-memory map, not on disk as in RxCache, and no lifetime
        // annotation on provider methods is read, so a kept result never expires; Reply here
        // carries only the data, without its source.
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            Observable<Object> loader = (Observable<Object>) args[0];
            String id = method.getName() + "/" + ((DynamicKey) args[1]).key;
            boolean evict = ((EvictProvider) args[2]).evict;
            return Observable.defer(() -> {
                Object data = kept.get(id);
                if (data != null && !evict) {
                    return Observable.just(new Reply<>(data));
                }
                return loader.map(fresh -> {
                    kept.put(id, fresh);
                    return new Reply<>(fresh);
                }).onErrorResumeNext((Throwable t) -> {
                    // 加载失败时按配置用已保存的旧数据应答
                    Object old = kept.get(id);
                    return useExpiredDataIfLoaderNotAvailable && old != null
                            ? Observable.just(new Reply<>(old)) : Observable.error(t);
                });
            });
        });
    }

    public static class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache build() {
            return new RxCache(useExpiredDataIfLoaderNotAvailable);
        }
    }
}
