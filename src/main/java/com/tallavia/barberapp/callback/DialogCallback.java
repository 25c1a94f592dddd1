/*
 * Two no-argument handlers a caller invokes, one per left or right button.
 */
package com.tallavia.barberapp.callback;

public interface DialogCallback {

    void onLeftBtnClick();

    void onRightBtnClick();

}
