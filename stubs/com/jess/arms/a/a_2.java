// Replacement for the framework's App interface: an Application that hands out the AppComponent.
package com.jess.arms.a;

public interface a_2 {
    com.jess.arms.b.a.a_2 a();
}
