/*
 * Lists the quiz topics. A QuestionLoader built with a QuizSession fetches them, and onResult
 * receives them in its questions argument as Topic objects. Each topic becomes an icon and name
 * row. Tapping a row replaces this fragment with a QuizFragment on the back stack.
 */
package ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.quiz.QuestionLoader;

import java.util.ArrayList;
import java.util.HashMap;

import prova.cnh.detran.R;

import w8.QuizListener;

import x7.QuizSession;

import x8.Topic;

public class TopicsFragment extends Fragment implements QuizListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare ListView, which onResult later casts getView() back to.
        return new ListView(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs every time the view is created, so coming back from a quiz through the back stack
        // loads the list again.
        new QuestionLoader(this, new QuizSession()).execute(new String[0]);
    }

    @Override
    public void onResult(String output, String status, String message, ArrayList questions) {
        ArrayList rows = new ArrayList();
        for (Object item : questions) {
            Topic topic = (Topic) item;
            HashMap row = new HashMap();
            // getIdentifier gives 0 when no drawable has the topic's icon name.
            row.put("icon", getResources().getIdentifier(topic.icon, "drawable", getActivity().getPackageName()));
            row.put("name", topic.name);
            rows.add(row);
        }
        ListView list = (ListView) getView();
        list.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.topic_row, new String[] {"icon", "name"},
                new int[] {R.id.icon, R.id.name}));
        // SIMULADO ("1") plays 30 random questions (mode 1); every other topic all of its own (mode 0).
        list.setOnItemClickListener((parent, row, position, id) -> {
            // Rows were built in list order, so the clicked position indexes the same Topic.
            Topic topic = (Topic) questions.get(position);
            Bundle args = new Bundle();
            args.putString("category", topic.id);
            args.putInt("mode", topic.id.equals("1") ? 1 : 0);
            QuizFragment quiz = new QuizFragment();
            quiz.setArguments(args);
            // Added to the back stack so that popping it returns to this list.
            getFragmentManager().beginTransaction().replace(android.R.id.content, quiz).addToBackStack(null).commit();
        });
    }
}
