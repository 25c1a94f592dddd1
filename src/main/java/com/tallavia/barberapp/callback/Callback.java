/*
 * A one-method listener that receives a single boolean result.
 */
package com.tallavia.barberapp.callback;

public interface Callback {

    void exist(boolean check);
}
