/*
 * Turns DialogParams into a framework AlertDialog under the given theme. Callers fill params
 * first, then call create(), which copies title, message, cancelability and buttons into an
 * AlertDialog.Builder.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/** The app's dialog builder: params holds what the dialog shows, create() makes it. */
public final class DialogBuilder {
    public final Context context;
    public final int themeResId;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public final AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable)
                .setNegativeButton(params.exitButtonText, params.exitButtonListener);
        // Retry becomes the positive button only when it has text, while the exit text and
        // listener are always passed on as the negative button.
        if (params.retryButtonText != null) {
            builder.setPositiveButton(params.retryButtonText, params.retryButtonListener);
        }
        return builder.create();
    }
}
