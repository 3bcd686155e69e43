/*
 * Runs the app under Robolectric against QuizServer and prints the topic list. Given the system
 * property topic=N, it taps row N counted from 1 and prints the quiz screen. AsyncTasks go to
 * AppTest's paused executor so that AppTest's helpers can drain them.
 */
import app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import prova.cnh.detran.Activity.MainActivity;

import t8.AppSettings;

/** The README's start command: the stand-in quiz server, then the app from its launcher, printing the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(AppTest.executor);
        AppSettings.serverUrl = QuizServer.start();
        MainActivity main = AppTest.launch();
        AppTest.screen(main).forEach(System.out::println);
        String topic = System.getProperty("topic");
        if (topic != null) {
            // Row 1 is list position 0.
            AppTest.tap(main, Integer.parseInt(topic) - 1);
            System.out.println();
            AppTest.screen(main).forEach(System.out::println);
        }
    }
}
