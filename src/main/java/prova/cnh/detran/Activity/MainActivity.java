/*
 * Activity that shows TopicsFragment full screen in the content area when it is first created.
 */
package prova.cnh.detran.Activity;

import android.app.Activity;
import android.os.Bundle;

import ui.TopicsFragment;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second list.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new TopicsFragment()).commit();
        }
    }
}
