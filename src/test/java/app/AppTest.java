/*
 * Robolectric tests of the whole app. Every AsyncTask goes to a paused executor, so tasks run only
 * when runTasks() drains it and then idles the main looper to deliver their results. serve()
 * starts a local HTTP server that answers every path with one fixed body, records each request URI
 * in asked, and points AppSettings.serverUrl at it; tearDown stops it and restores the default
 * address. The static helpers launch the app, read the screen as strings and tap topics, and
 * StartApp reuses them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.quiz.QuestionLoader;
import app.quiz.SplashCheckTask;
import app.radio.MaterialRadioButton;

import com.sun.net.httpserver.HttpServer;

import e6.SplashPresenter;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import prova.cnh.detran.Activity.MainActivity;
import prova.cnh.detran.Activity.SplashActivity;
import prova.cnh.detran.R;

import t8.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static so that StartApp can use the same executor. Each test installs it in setUp.
     */
    public static final PausedExecutorService executor = new PausedExecutorService();
    HttpServer server;
    /**
     * Request paths with queries, in the order the server received them, for checking what
     * QuestionLoader asked for.
     */
    final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // Reset because the setting is static and would otherwise leak into the next test.
        AppSettings.serverUrl = "https://quiz.example";
    }

    /** Runs the started AsyncTasks' background work, then their onPostExecute. */
    public static void runTasks() {
        // Background work runs first, then the main looper, where onPostExecute runs. In the other
        // order the results would not be delivered in this call.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher and lets the splash open MainActivity. */
    public static MainActivity launch() throws Exception {
        // The launcher activity comes from the manifest, so the test covers whichever class the
        // manifest declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("prova.cnh.detran");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        runTasks();
        // Lets main-thread work posted with up to 1500 ms delay run before the splash is checked
        // as finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        // Robolectric does not create started activities, so the intent the splash sent is built
        // here. The topic load of the new activity is then run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        runTasks();
        return main;
    }

    /** What the screen shows: each row's text, or the quiz screen's question, options and message. */
    public static List<String> screen(Activity activity) {
        List<String> shown = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A ListView child means the topic list; anything else is taken to be the quiz layout.
        if (content.getChildAt(0) instanceof ListView) {
            ListView list = (ListView) content.getChildAt(0);
            for (int i = 0; i < list.getCount(); i++) {
                // Each row is built from the adapter, so every item is read whether or not the
                // list has laid it out.
                shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
            }
            return shown;
        }
        // When the quiz views are hidden, as after an error or at the score, only the message is
        // returned.
        if (content.findViewById(R.id.quiz).isShown()) {
            shown.add(((TextView) content.findViewById(R.id.question)).getText().toString());
            RadioGroup options = content.findViewById(R.id.options);
            for (int i = 0; i < 5; i++) {
                shown.add(((TextView) options.getChildAt(i)).getText().toString());
            }
        }
        shown.add(((TextView) content.findViewById(R.id.message)).getText().toString());
        return shown;
    }

    /** Taps the topic at position and loads its quiz. */
    public static void tap(Activity activity, int position) {
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Calls the click listener with a null row view, since TopicsFragment's handler uses only
        // the position. Idling then commits the fragment transaction, and runTasks loads the quiz.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        runTasks();
    }

    void serve(int code, String body) throws Exception {
        // Stops any earlier server first, so one test can serve several bodies in turn.
        tearDown();
        // Port 0 takes any free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so non-ASCII bodies
            // arrive whole.
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        AppSettings.serverUrl = "http://localhost:" + server.getAddress().getPort();
    }

    /**
     * Builds one question record as JSON in which each field's value is its own name. pregunta and
     * clave take the text and key, and the field named leftOut is then removed to make incomplete
     * records.
     */
    static String question(String text, String key, String leftOut) throws Exception {
        JSONObject question = new JSONObject();
        for (String field : new String[] {"id", "opcion_a", "opcion_b", "opcion_c", "opcion_d", "opcion_e", "imagen"}) {
            question.put(field, field);
        }
        question.put("pregunta", text).put("clave", key).remove(leftOut);
        return question.toString();
    }

    @Test
    public void splashOpensTheTopicList() throws Exception {
        MainActivity main = launch();
        assertEquals(Arrays.asList("SIMULADO", "Direção defensiva", "Legislação", "Mecânica básica",
                "Meio ambiente e cidadania", "Primeiros socorros", "Sinais de trânsito"), screen(main));
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.icon);
        // Compared by resource id, which shows that the topic's icon name was resolved through
        // getIdentifier.
        assertEquals(R.drawable.z_test, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serverErrorDialogRetriesAndExits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        executor.runAll();
        // The started check is drained first so it cannot run later. onPostExecute is then called
        // directly with "0", which brings up the error dialog.
        new SplashCheckTask(new SplashPresenter(splash)).onPostExecute("0");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Erro no servidor", shadowOf(dialog).getTitle().toString());
        assertEquals(splash.getString(R.string.err_server), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Tentar novamente", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The retry press queued exactly one new task, and runAll returns that count.
        assertEquals(1, executor.runAll());

        new SplashCheckTask(new SplashPresenter(splash)).onPostExecute("0");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sair", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The activity is not finishing before the exit press, so it is that press that finishes
        // it.
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void radioButtonTakesTheThemeTintUnlessOneIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no attributes, the button takes its tint from the theme. The tinted one has
        // buttonTint set directly.
        MaterialRadioButton themed = new MaterialRadioButton(activity, null);
        MaterialRadioButton tinted = new MaterialRadioButton(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.buttonTint, "#ff0000ff").build());
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(themed);
        layout.addView(tinted);
        activity.setContentView(layout);
        // One expected colour for each entry of CHECKED_STATES, in the same order.
        int[] expected = {0xff00796b, 0xff757575, 0xff9e9e9e, 0xff9e9e9e};
        ColorStateList tint = themed.getButtonTintList();
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], tint.getColorForState(MaterialRadioButton.CHECKED_STATES[i], 0));
        }
        // An explicit buttonTint is kept rather than replaced by theme colours.
        assertEquals(0xff0000ff, tinted.getButtonTintList().getDefaultColor());
        themed.setUseMaterialThemeColors(false);
        // Turning theme colours off leaves no tint list at all.
        assertNull(themed.getButtonTintList());
    }

    @Test
    public void simuladoPlaysThirtyRandomQuestionsToTheScore() throws Exception {
        // Two questions whose keys are b and c.
        serve(200, "[" + question("Q1", "b", "") + "," + question("Q2", "c", "") + "]");
        MainActivity main = launch();
        tap(main, 0);
        // Topic 0 is requested in mode 1, with random order and a limit of 30 but no categoria.
        assertEquals(Arrays.asList("/br/simulacros/?format=json&order=random&limit=30"), asked);
        assertEquals(Arrays.asList("Q1", "opcion_a", "opcion_b", "opcion_c", "opcion_d", "opcion_e", ""), screen(main));
        RadioGroup options = main.findViewById(R.id.options);
        // Pressing next with nothing checked must stay on Q1.
        main.findViewById(R.id.next).performClick();
        assertEquals("Q1", screen(main).get(0));
        // Option 1 is letter b, Q1's key, so it counts. Option 0 below is a on Q2, whose key is c,
        // so the score is 1 of 2.
        options.getChildAt(1).performClick();
        main.findViewById(R.id.next).performClick();
        assertEquals("Q2", screen(main).get(0));
        options.getChildAt(0).performClick();
        main.findViewById(R.id.next).performClick();
        assertEquals(Arrays.asList("Você acertou 1 de 2"), screen(main));
    }

    @Test
    public void topicAsksItsCategoryAndShowsTheServerMessage() throws Exception {
        // A lone status record with no question leaves the list empty, so its MSG is what the
        // screen shows.
        serve(200, "[{\"success\":\"0\",\"MSG\":\"Sem questões\"}]");
        MainActivity main = launch();
        tap(main, 2);
        assertEquals(Arrays.asList("/br/simulacros/?format=json&categoria=2"), asked);
        assertEquals(Arrays.asList("Sem questões"), screen(main));
        // Robolectric's onBackPressed only finishes; the framework's pops the back stack first.
        assertTrue(main.getFragmentManager().popBackStackImmediate());
        // Popping recreates TopicsFragment's view, and its new loader runs here. Seven entries
        // afterwards mean the list was loaded again.
        runTasks();
        assertEquals(7, screen(main).size());
    }

    @Test
    public void questionMissingAFieldIsSkipped() throws Exception {
        // Dropping any one of these fields loses Q1 in both modes, while Q2 is kept and load()
        // still returns "1".
        for (String field : new String[] {"id", "pregunta", "opcion_d", "opcion_e", "clave", "imagen"}) {
            serve(200, "[" + question("Q1", "a", field) + "," + question("Q2", "a", "") + "]");
            for (int mode = 0; mode < 2; mode++) {
                // load() is called directly without execute(), with a null listener.
                QuestionLoader loader = new QuestionLoader(null, "1", mode);
                assertEquals("1", loader.load());
                assertEquals(field, 1, loader.questions.size());
            }
        }
    }

    @Test
    public void statusRecordsAndElementsThatAreNoQuestions() throws Exception {
        // Status records can come before and after a question. The last one's success and MSG are
        // kept, and neither record counts as a question.
        serve(200, "[{\"success\":\"2\",\"MSG\":\"first\"}," + question("Q1", "a", "")
                + ",{\"success\":\"3\",\"MSG\":\"last\"}]");
        QuestionLoader loader = new QuestionLoader(null, "1", 0);
        assertEquals("1", loader.load());
        assertEquals(Arrays.asList("3", "last", 1), Arrays.asList(loader.status, loader.message, loader.questions.size()));
        // A status record with no questions gives "0", even when its success is "1".
        serve(200, "[{\"success\":\"1\"}]");
        assertEquals("0", new QuestionLoader(null, "1", 1).load());
        // A non-object element gives "0". The question before it is kept and the one after it is
        // not.
        serve(200, "[" + question("Q1", "a", "") + ",5," + question("Q2", "a", "") + "]");
        loader = new QuestionLoader(null, "1", 1);
        assertEquals("0", loader.load());
        assertEquals(1, loader.questions.size());
    }

    @Test
    public void failedFetchGivesZeroAndTheErrorOnScreen() throws Exception {
        // An HTTP 500 and then a stopped server both give "0". Through the UI, the empty result
        // shows err_server.
        serve(500, "[]");
        assertEquals("0", new QuestionLoader(null, "1", 0).load());
        server.stop(0);
        assertEquals("0", new QuestionLoader(null, "1", 0).load());
        MainActivity main = launch();
        tap(main, 3);
        assertEquals(Arrays.asList(main.getString(R.string.err_server)), screen(main));
    }

    @Test
    public void categoryMapping() throws Exception {
        // An empty array answers both requests; only the request URIs are checked.
        serve(200, "[]");
        new QuestionLoader(null, "9", 0).load();
        new QuestionLoader(null, "4", 1).load();
        // Category "9" sends no categoria, and "4" in mode 1 sends categoria=3, so the loader maps
        // ids rather than passing them through.
        assertEquals(Arrays.asList("/br/simulacros/?format=json",
                "/br/simulacros/?format=json&categoria=3&order=random&limit=30"), asked);
    }
}
