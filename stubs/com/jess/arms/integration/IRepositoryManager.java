// Replacement for the framework's repository manager interface: Retrofit services and RxCache providers.
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T a(Class<T> service);

    <T> T b(Class<T> cache);
}
