// Replacement for the framework's App interface: an Application that hands out the AppComponent.
package com.jess.arms.base;

public interface App {
    com.jess.arms.di.component.AppComponent a();
}
