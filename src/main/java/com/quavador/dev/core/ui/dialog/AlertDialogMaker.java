/*
 * Shows at most one alert dialog at a time through static helpers. The shorter show overloads fill
 * in defaults and pass down a chain: resource ids become strings, and the string overload builds
 * the dialog. A static field holds the current dialog, and every show first dismisses it, so a new
 * call replaces any dialog still on screen.
 */
package com.quavador.dev.core.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogMaker {

    private static AlertDialog alertDialog;

    public static void show(Context context, int msg, int positive, OnClickListener positiveListenr) {
        // Passes title 0, which the resource overload treats as no title, so the result is a
        // cancelable dialog with a message and only a positive button.
        show(context, true, 0, msg, positive, positiveListenr);
    }

    public static void show(Context context, boolean cancelable, int title, int msg, int positive, int negative, OnClickListener positiveListener) {
        OnClickListener negativeListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        show(context, cancelable, title, msg, positive, negative,
                positiveListener, negativeListener);
    }

    public static void show(Context context, boolean cancelable, int title, int msg, int positive, OnClickListener positiveListener) {
        show(context, cancelable, title, msg, positive, 0, positiveListener, null);
    }

    public static void show(Context context, boolean cancelable, int title, int msg, int positive, int negative,
                            OnClickListener positiveListener, OnClickListener negativeListener) {
        String titleStr = null;
        // Only a positive id is looked up; 0 leaves the title null, so the builder skips setTitle.
        if (title > 0) {
            titleStr = context.getString(title);
        }
        String msgStr = context.getString(msg);
        show(context, cancelable, titleStr, msgStr, positive, negative, positiveListener, negativeListener);
    }

    public static void show(Context context, boolean cancelable, String title, String msg, int positive, int negative,
                            OnClickListener positiveListener, OnClickListener negativeListener) {
        dismiss();
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable);

        if (title != null) {
            b.setTitle(title);
        }
        // A button is added only when its listener is non-null; for example the six-argument
        // overload passes negative id 0 with a null listener, so only the positive button shows.
        if (positiveListener != null) {
            b.setPositiveButton(positive, positiveListener);
        }
        if (negativeListener != null) {
            b.setNegativeButton(negative, negativeListener);
        }

        alertDialog = b.create();
        alertDialog.show();
    }

    /**
     * Does nothing harmful when no dialog exists, and always resets the field to null.
     */
    public static void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }
}
