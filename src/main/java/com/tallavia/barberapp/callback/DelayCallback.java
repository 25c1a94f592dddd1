/*
 * A single no-argument callback that whoever holds it can run.
 */
package com.tallavia.barberapp.callback;

public interface DelayCallback {
    void afterDelay();
}
