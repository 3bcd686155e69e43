/*
 * Runs one quiz screen. onViewCreated starts a QuestionLoader with the category and mode from the
 * arguments. onResult, the loader's callback, then shows either a message or the first question.
 * Each press of next records the checked option's letter in session, then shows the following
 * question or the score. All state lives in session and the views, and the arguments must hold
 * category and mode.
 */
package ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.quiz.QuestionLoader;

import java.util.ArrayList;

import prova.cnh.detran.R;

import w8.QuizListener;

import x7.QuizSession;

import x8.Question;

public class QuizFragment extends Fragment implements QuizListener {
    public final QuizSession session = new QuizSession();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.next).setOnClickListener(button -> next());
        // getArguments() must have been set, as TopicsFragment does. Without a bundle this line
        // throws.
        new QuestionLoader(this, getArguments().getString("category"), getArguments().getInt("mode"))
                .execute(new String[0]);
    }

    @Override
    public void onResult(String output, String status, String message, ArrayList questions) {
        // Back pressed while loading: the screen is gone.
        if (getView() == null) {
            return;
        }
        // The progress view is hidden for both outcomes, error or questions.
        getView().findViewById(R.id.progress).setVisibility(View.GONE);
        // An empty list means no quiz. The server's message is shown, or err_server when that
        // message is empty, and the quiz views stay hidden.
        if (questions.isEmpty()) {
            showMessage(message.isEmpty() ? getString(R.string.err_server) : message);
            return;
        }
        // Appended to the session, which starts empty with each new fragment.
        session.questions.addAll(questions);
        getView().findViewById(R.id.quiz).setVisibility(View.VISIBLE);
        showQuestion();
    }

    private void next() {
        RadioGroup options = getView().findViewById(R.id.options);
        // The checked button's index among the group's children, so the first option is 0. With
        // nothing checked, the id is -1, findViewById gives null and indexOfChild gives -1, so the
        // press is ignored.
        int chosen = options.indexOfChild(options.findViewById(options.getCheckedRadioButtonId()));
        if (chosen < 0) {
            return;
        }
        // Indexes 0 to 4 map to the letters a to e, so the second option gives "b", which answer()
        // compares with the key.
        session.answer(String.valueOf((char) ('a' + chosen)));
        if (session.finished()) {
            getView().findViewById(R.id.quiz).setVisibility(View.GONE);
            // The score string is formatted with the count right, then the total, for example 1
            // and 2.
            showMessage(getString(R.string.score, session.right, session.questions.size()));
        } else {
            showQuestion();
        }
    }

    private void showQuestion() {
        Question question = session.current();
        ((TextView) getView().findViewById(R.id.question)).setText(question.question);
        RadioGroup options = getView().findViewById(R.id.options);
        options.clearCheck();
        // The group's first five children must be RadioButtons, one per option in order a to e.
        String[] texts = {question.optionA, question.optionB, question.optionC, question.optionD, question.optionE};
        for (int i = 0; i < texts.length; i++) {
            ((RadioButton) options.getChildAt(i)).setText(texts[i]);
        }
    }

    private void showMessage(String text) {
        ((TextView) getView().findViewById(R.id.message)).setText(text);
    }
}
