/*
 * Loads quiz content off the main thread and hands it to a listener: modes 0 and 1 download a JSON
 * array of questions for a category, and any other mode fills a fixed list of topics. AsyncTask
 * fixes the order of calls: onPreExecute calls the listener's onStart, doInBackground runs load,
 * which fills the shared questions list and returns "1" or "0", and onPostExecute passes that code
 * through deliverResult to the listener's onResult. The status and message fields carry any server
 * notice found in the download to the listener along with the list.
 */
package app.quiz;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import k5.AppUtils;

import ui.TopicsFragment;

import w8.QuizListener;

import x7.QuizSession;

import x8.Question;
import x8.Topic;

/**
 * Mode is fixed at construction and every callback switches on it. For any mode other than 0 or 1,
 * the listener must be a TopicsFragment, because onPreExecute and deliverResult cast it to that
 * type.
 */
public final class QuestionLoader extends AsyncTask {
    // 0: all questions, 1: 30 random questions, otherwise: the topic list
    public final int mode;
    public final QuizListener listener;
    public final String category;
    /**
     * Starts as "0" for downloads and "" for the topic list. If the server sends a "success"
     * entry, load overwrites it with that entry's value.
     */
    public String status;
    /**
     * Declared as Object so the topic-list constructor can hold a QuizSession here. Downloads keep
     * a String, and deliverResult casts it back to String in modes 0 and 1.
     */
    public Object message;
    /**
     * load fills this list on the worker thread, and the same list goes to the listener after
     * completion. It holds Question objects in modes 0 and 1 and Topic objects otherwise.
     */
    public final ArrayList questions;

    /**
     * Used for question downloads. Category selects the server filter, and mode should be 0 or 1
     * unless the listener is a TopicsFragment.
     */
    public QuestionLoader(QuizListener listener, String category, int mode) {
        this.mode = mode;
        this.questions = new ArrayList();
        this.status = "0";
        this.message = "";
        this.listener = listener;
        this.category = category;
    }

    /**
     * Builds the topic-list task: mode 2 falls to the default branches, and category "0" and
     * status "" are what the fragment receives in onResult. The session is stored in message.
     */
    public QuestionLoader(TopicsFragment topicsFragment, QuizSession qs) {
        this.mode = 2;
        this.questions = new ArrayList();
        this.category = "0";
        this.status = "";
        this.listener = topicsFragment;
        this.message = qs;
    }

    /**
     * Runs on the worker thread. Returns "1" when the download and parse finish or the topics are
     * built. Returns "0" when an exception reaches the outer catch, such as a failed fetch or a
     * body that is not a JSON array.
     */
    public final String load() {
        ArrayList quiz = questions;

        switch (mode) {
            case 0:
                String url = "https://quiz.example/br/simulacros/?format=json";
                try {
                    // Category "1" and any unlisted value keep the unfiltered URL. Values "2" to
                    // "7" map to the server's categoria 1 to 6, so category "4" requests
                    // categoria=3.
                    if (category.equals("1")) {
                        url = "https://quiz.example/br/simulacros/?format=json";
                    }
                    if (category.equals("2")) {
                        url = "https://quiz.example/br/simulacros/?format=json&categoria=1";
                    }
                    if (category.equals("3")) {
                        url = "https://quiz.example/br/simulacros/?format=json&categoria=2";
                    }
                    if (category.equals("4")) {
                        url = "https://quiz.example/br/simulacros/?format=json&categoria=3";
                    }
                    if (category.equals("5")) {
                        url = "https://quiz.example/br/simulacros/?format=json&categoria=4";
                    }
                    if (category.equals("6")) {
                        url = "https://quiz.example/br/simulacros/?format=json&categoria=5";
                    }
                    if (category.equals("7")) {
                        url = "https://quiz.example/br/simulacros/?format=json&categoria=6";
                    }

                    // Each element is either a question or a status object carrying "success", and
                    // the loop handles both kinds in one pass.
                    JSONArray array = new JSONArray(AppUtils.fetchUrl(url));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // A question is added only when id, pregunta, all five options, clave and
                        // imagen can all be read as strings. If any lookup throws, the nested
                        // catches drop just that item and the loop moves on to the next one.
                        if (!item.has("success")) {
                            try {
                                // Read only to check that the key exists; the value is discarded.
                                item.getString("id");
                                String question = item.getString("pregunta");
                                String optionA = item.getString("opcion_a");
                                String optionB = item.getString("opcion_b");
                                String optionC = item.getString("opcion_c");
                                String optionD = item.getString("opcion_d");
                                try {
                                    String optionE = item.getString("opcion_e");
                                    String answer = item.getString("clave");
                                    try {
                                        String image = item.getString("imagen");
                                        quiz.add(new Question(question, optionA, optionB, optionC, optionD, optionE,
                                                answer, image));
                                    } catch (Exception ignored) {
                                    }
                                } catch (Exception ignored) {
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            // A later status object overwrites an earlier one, and the method
                            // still returns "1", so a server-side notice reaches the listener only
                            // through status and message. If MSG is absent, the exception reaches
                            // the outer catch and the load reports "0", keeping any questions
                            // already added.
                            this.status = item.getString("success");
                            this.message = item.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            case 1:
                // Uses the same category mapping as mode 0, but asks the server for random order
                // capped at 30 items. The list can end up shorter if the server returns fewer
                // items or incomplete ones are dropped.
                String randomUrl = "https://quiz.example/br/simulacros/?format=json&order=random&limit=30";
                try {
                    if (category.equals("1")) {
                        randomUrl = "https://quiz.example/br/simulacros/?format=json&order=random&limit=30";
                    }
                    if (category.equals("2")) {
                        randomUrl = "https://quiz.example/br/simulacros/?format=json&categoria=1&order=random&limit=30";
                    }
                    if (category.equals("3")) {
                        randomUrl = "https://quiz.example/br/simulacros/?format=json&categoria=2&order=random&limit=30";
                    }
                    if (category.equals("4")) {
                        randomUrl = "https://quiz.example/br/simulacros/?format=json&categoria=3&order=random&limit=30";
                    }
                    if (category.equals("5")) {
                        randomUrl = "https://quiz.example/br/simulacros/?format=json&categoria=4&order=random&limit=30";
                    }
                    if (category.equals("6")) {
                        randomUrl = "https://quiz.example/br/simulacros/?format=json&categoria=5&order=random&limit=30";
                    }
                    if (category.equals("7")) {
                        randomUrl = "https://quiz.example/br/simulacros/?format=json&categoria=6&order=random&limit=30";
                    }

                    JSONArray randomArray = new JSONArray(AppUtils.fetchUrl(randomUrl));
                    for (int j = 0; j < randomArray.length(); j++) {
                        JSONObject randomItem = randomArray.getJSONObject(j);
                        // Parsing follows mode 0: incomplete items are skipped one at a time, and
                        // a status object sets status and message.
                        if (!randomItem.has("success")) {
                            try {
                                randomItem.getString("id");
                                String question = randomItem.getString("pregunta");
                                String optionA = randomItem.getString("opcion_a");
                                String optionB = randomItem.getString("opcion_b");
                                String optionC = randomItem.getString("opcion_c");
                                String optionD = randomItem.getString("opcion_d");
                                try {
                                    String optionE = randomItem.getString("opcion_e");
                                    try {
                                        String answer = randomItem.getString("clave");
                                        try {
                                            String image = randomItem.getString("imagen");
                                            quiz.add(new Question(question, optionA, optionB, optionC, optionD,
                                                    optionE, answer, image));
                                        } catch (Exception ignored) {
                                        }
                                    } catch (Exception ignored) {
                                    }
                                } catch (Exception ignored) {
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            this.status = randomItem.getString("success");
                            this.message = randomItem.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            default:
                try {
                    // Each row supplies the five Topic constructor arguments in order. The ids "1"
                    // to "7" are the same values load accepts as categories, and only the first
                    // row fills the fourth column.
                    String[][] topics = new String[][] {
                            new String[] {"1", "SIMULADO", "z_test", "https://i.imgur.com/HL2MM2p.png", ""},
                            new String[] {"2", "Direção defensiva", "z_1", "", ""},
                            new String[] {"3", "Legislação", "z_2", "", ""},
                            new String[] {"4", "Mecânica básica", "z_3", "", ""},
                            new String[] {"5", "Meio ambiente e cidadania", "z_4", "", ""},
                            new String[] {"6", "Primeiros socorros", "z_5", "", ""},
                            new String[] {"7", "Sinais de trânsito", "z_6", "", ""}
                    };
                    for (int i2 = 0; i2 < topics.length; i2++) {
                        quiz.add(new Topic(topics[i2][0], topics[i2][1], topics[i2][2], topics[i2][3], topics[i2][4]));
                    }
                    // This branch does no I/O, so it returns "1" unless building a Topic throws.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. Modes 0 and 1 give the listener the result code,
     * status, message and list. The topic list instead goes to TopicsFragment's onResult, with
     * category "0" in the second argument.
     */
    public final void deliverResult(String output) {
        ArrayList quiz = questions;
        QuizListener quizListener = listener;

        switch (mode) {
            case 0:
                quizListener.onResult(output, this.status, (String) this.message, quiz);
                super.onPostExecute(output);
                break;
            case 1:
                quizListener.onResult(output, this.status, (String) this.message, quiz);
                super.onPostExecute(output);
                break;
            default:
                ((TopicsFragment) quizListener).onResult(output, category, this.status, quiz);
                super.onPostExecute(output);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Every mode calls the same load, which branches on mode itself. The returned "1" or "0"
        // becomes the argument of onPostExecute.
        switch (mode) {
            case 0:
                return load();
            case 1:
                return load();
            default:
                return load();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // The cast holds because doInBackground only returns load's String.
        String output = (String) result;

        switch (mode) {
            case 0:
                deliverResult(output);
                break;
            case 1:
                deliverResult(output);
                break;
            default:
                deliverResult(output);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground, so onStart reaches the listener before any
        // onResult.
        QuizListener quizListener = listener;

        switch (mode) {
            case 0:
                quizListener.onStart();
                super.onPreExecute();
                break;
            case 1:
                quizListener.onStart();
                super.onPreExecute();
                break;
            default:
                ((TopicsFragment) quizListener).onStart();
                super.onPreExecute();
                break;
        }
    }
}
