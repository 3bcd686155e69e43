package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import prova.cnh.detran.Activity.MainActivity;

public final class i_2 implements Runnable {
    public final int action;
    public final Object target;

    public i_2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // 28: the splash is done, open the topic list in its place.
        if (action == 28) {
            Activity activity = (Activity) target;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
