/*
 * Shows the splash layout and hands this activity, wrapped in a SplashPresenter, to a new
 * SplashCheckTask. What happens next is up to that task.
 */
package prova.cnh.detran.Activity;

import android.app.Activity;
import android.os.Bundle;

import app.quiz.SplashCheckTask;

import e6.SplashPresenter;

import prova.cnh.detran.R;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new SplashCheckTask(new SplashPresenter(this)).execute(new String[0]);
    }
}
