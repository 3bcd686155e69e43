/*
 * answer() compares the letter with the current key, then advances position. current() needs
 * position below the size, so callers check finished() after each answer, as QuizFragment does.
 */
package x7;

import java.util.ArrayList;

import x8.Question;

/** One quiz: its questions, the position and the count right. */
public final class QuizSession {
    public final ArrayList questions = new ArrayList();
    public int position;
    public int right;

    public Question current() {
        return (Question) questions.get(position);
    }

    /** Counts letter (a to e) right when it is the current question's key, and moves on. */
    public void answer(String letter) {
        if (letter.equals(current().answer)) {
            right++;
        }
        position++;
    }

    public boolean finished() {
        // Exact equality, so with no questions it is already true.
        return position == questions.size();
    }
}
