/*
 * Decides, after a background step, whether the splash screen moves on or stops at a blocking
 * error dialog. doInBackground yields a result code, and onPostExecute on the UI thread branches
 * on it and on statusCode. A result other than "1" shows a server-error dialog, statusCode "-1"
 * shows an unauthorized-access dialog whose message is status, and otherwise a StartMainRunnable
 * is posted 1.5 seconds later. As written, the result is "1" and statusCode is "0", so the delayed
 * start is the branch taken.
 */
package app.quiz;

import android.os.AsyncTask;
import android.os.Handler;

import dialog.DialogBuilder;
import dialog.DialogParams;

import e6.SplashPresenter;

import prova.cnh.detran.Activity.SplashActivity;
import prova.cnh.detran.Activity.StartMainRunnable;
import prova.cnh.detran.R;

import q8.DialogClickListener;

import t8.AppSettings;

public final class SplashCheckTask extends AsyncTask {
    /**
     * Its host field must be a SplashActivity, since every branch of onPostExecute casts it.
     */
    public final SplashPresenter presenter;
    public final String status = "";
    public final String statusCode = "0";

    public SplashCheckTask(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        return "1";
    }

    @Override
    public final void onPostExecute(Object obj) {
        String result = (String) obj;
        Object host = presenter.host;
        if (!result.equals("1")) {
            SplashActivity splashActivity = (SplashActivity) host;
            String title = splashActivity.getString(R.string.server_error);
            String message = splashActivity.getString(R.string.err_server);
            DialogBuilder builder;
            // alternateTheme picks between the two dialog styles, and both dialog branches make
            // the same choice.
            if (AppSettings.alternateTheme) {
                builder = new DialogBuilder(splashActivity, R.style.ThemeDialog2);
            } else {
                builder = new DialogBuilder(splashActivity, R.style.ThemeDialog);
            }
            DialogParams params = builder.params;
            params.title = title;
            params.message = message;
            DialogParams buttonParams = builder.params;
            buttonParams.cancelable = false;
            // A retry button is added only for the internet-error or server-error titles. This
            // dialog's title is the server_error string, so it gets both a retry and an exit
            // button.
            if (title.equals(splashActivity.getString(R.string.err_internet_not_conn)) || title.equals(splashActivity.getString(R.string.server_error))) {
                String retryText = splashActivity.getString(R.string.try_again);
                DialogClickListener retryListener = new DialogClickListener(splashActivity, 0);
                buttonParams.retryButtonText = retryText;
                buttonParams.retryButtonListener = retryListener;
            }
            String exitText = splashActivity.getString(R.string.exit);
            DialogClickListener exitListener = new DialogClickListener(splashActivity, 1);
            buttonParams.exitButtonText = exitText;
            buttonParams.exitButtonListener = exitListener;
            builder.create().show();
            super.onPostExecute(obj);
            return;
        }
        if (!this.statusCode.equals("-1")) {
            // new Handler() binds to the calling thread's looper, which is the UI thread inside
            // onPostExecute, so the runnable runs there after 1500 ms.
            new Handler().postDelayed(new StartMainRunnable(28, (SplashActivity) host), 1500L);
            super.onPostExecute(obj);
            return;
        }
        SplashActivity activity = (SplashActivity) host;
        String unauthTitle = activity.getString(R.string.error_unauth_access);
        // The dialog text comes from status rather than from a string resource.
        String unauthMessage = this.status;
        DialogBuilder unauthBuilder;
        if (AppSettings.alternateTheme) {
            unauthBuilder = new DialogBuilder(activity, R.style.ThemeDialog2);
        } else {
            unauthBuilder = new DialogBuilder(activity, R.style.ThemeDialog);
        }
        DialogParams unauthParams = unauthBuilder.params;
        unauthParams.title = unauthTitle;
        unauthParams.message = unauthMessage;
        DialogParams unauthButtonParams = unauthBuilder.params;
        unauthButtonParams.cancelable = false;
        // This dialog gets a retry button only if the unauthorized-access title string equals one
        // of those two error strings; otherwise it offers only exit.
        if (unauthTitle.equals(activity.getString(R.string.err_internet_not_conn)) || unauthTitle.equals(activity.getString(R.string.server_error))) {
            String retryText = activity.getString(R.string.try_again);
            DialogClickListener retryListener = new DialogClickListener(activity, 0);
            unauthButtonParams.retryButtonText = retryText;
            unauthButtonParams.retryButtonListener = retryListener;
        }
        String exitText = activity.getString(R.string.exit);
        DialogClickListener exitListener = new DialogClickListener(activity, 1);
        unauthButtonParams.exitButtonText = exitText;
        unauthButtonParams.exitButtonListener = exitListener;
        unauthBuilder.create().show();
        super.onPostExecute(obj);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
