// Stands in for RxCache's evict flag: true drops the kept result and runs the loader again.
package io.rx_cache2;

public class EvictProvider {
    final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }
}
