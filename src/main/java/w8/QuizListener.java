/*
 * Callback a loader uses to report to a screen: onResult carries the output, a status, a message
 * and the loaded items.
 */
package w8;

import java.util.ArrayList;

public interface QuizListener {
    void onStart();

    void onResult(String output, String status, String message, ArrayList questions);
}
