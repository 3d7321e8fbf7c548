// Stands in for RxCache's evict flag (obfuscated f): true drops the kept result and runs the loader again.
package io.rx_cache2;

public class f {
    final boolean evict;

    public f(boolean evict) {
        this.evict = evict;
    }
}
