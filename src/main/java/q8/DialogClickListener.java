/*
 * Button handler for the splash's error dialog. There is one instance per button, told apart by
 * action: it either starts a new SplashCheckTask for the same activity or finishes the activity.
 */
package q8;

import android.content.DialogInterface;

import app.quiz.SplashCheckTask;

import e6.SplashPresenter;

import prova.cnh.detran.Activity.SplashActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int action;

    public DialogClickListener(SplashActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0: run the splash check again; 1: close the app.
        if (action == 0) {
            // A new task each time, because an AsyncTask can be executed only once.
            new SplashCheckTask(new SplashPresenter(activity)).execute(new String[0]);
        } else {
            // Any action other than 0 lands here, not only 1.
            activity.finish();
        }
    }
}
