/*
 * Runnable that leaves the splash. For action 28 it starts MainActivity from target and finishes
 * target, so back does not return to the splash. Other actions do nothing.
 */
package prova.cnh.detran.Activity;

import android.app.Activity;
import android.content.Intent;

public final class StartMainRunnable implements Runnable {
    public final int action;
    public final Object target;

    public StartMainRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // 28: the splash is done, open the topic list in its place.
        if (action == 28) {
            // When action is 28, target must be an Activity, or this cast throws.
            Activity activity = (Activity) target;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
