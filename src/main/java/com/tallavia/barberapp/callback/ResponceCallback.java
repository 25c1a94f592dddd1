/*
 * Reports an outcome as either a success carrying any object or a failure message.
 */
package com.tallavia.barberapp.callback;

public interface ResponceCallback {

    void onSuccess(Object model);

    void onFailure(String msg);

}
