// Stands in for RxCache's DynamicKey: the key one provider method keeps its results under.
package io.rx_cache2;

public class DynamicKey {
    final Object key;

    public DynamicKey(Object key) {
        this.key = key;
    }
}
