/*
 * Spinner-style progress dialog with no title bar, with three constructors that differ only in
 * their cancel rules and message.
 */
package com.quavador.dev.core.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {

    private static final String DEFAULT_LOADING_MSG = "请稍候...";

    public WaitDialog(Context context) {
        super(context);
        // Title removal has to be requested before the dialog builds its content, which happens
        // later when it is shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // Runs after setCanceledOnTouchOutside, so the back key and outside touches cannot cancel
        // the dialog unless this flag is true.
        setCancelable(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage(DEFAULT_LOADING_MSG);
    }

    public WaitDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(cancelable);
        setProgressStyle(STYLE_SPINNER);
        setMessage(DEFAULT_LOADING_MSG);
    }

    public WaitDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage(msg);
    }

}
