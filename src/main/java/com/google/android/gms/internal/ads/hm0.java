package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import dialog.DialogParams;

/** The app's dialog builder: y holds the params, h() makes the dialog from them. */
public final class hm0 {
    public final Context context;
    public final int themeResId;
    public final DialogParams y = new DialogParams();

    public hm0(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public final AlertDialog h() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId)
                .setTitle(y.title)
                .setMessage(y.message)
                .setCancelable(y.cancelable)
                .setNegativeButton(y.exitButtonText, y.exitButtonListener);
        if (y.retryButtonText != null) {
            builder.setPositiveButton(y.retryButtonText, y.retryButtonListener);
        }
        return builder.create();
    }
}
