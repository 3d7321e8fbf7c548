// Replacement for the framework's repository manager interface: Retrofit services and RxCache providers.
package com.jess.arms.c;

public interface g {
    <T> T a(Class<T> service);

    <T> T b(Class<T> cache);
}
