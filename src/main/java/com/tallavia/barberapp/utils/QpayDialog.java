package com.tallavia.barberapp.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * The payment screens keep a field of this type but never create one; the Qpay gateway is not
 * part of this app.
 */
public class QpayDialog extends Dialog {

    public QpayDialog(Context context) {
        super(context);
    }
}
