// Stands in for RxCache's Reply: wraps the data a provider method answers with.
package io.rx_cache2;

/**
 * Holds no Source, unlike RxCache's Reply, whose getSource tells where the data came from.
 */
public class Reply<T> {
    private final T data;

    Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
