/*
 * Mutable holder that DialogBuilder.create() reads when the dialog is built. Fields left null are
 * passed on as null, and the dialog is cancelable unless cancelable is cleared.
 */
package dialog;

import android.content.DialogInterface;

public final class DialogParams {
    public String title;
    public String message;
    public boolean cancelable = true;
    public String retryButtonText;
    public DialogInterface.OnClickListener retryButtonListener;
    public String exitButtonText;
    public DialogInterface.OnClickListener exitButtonListener;
}
