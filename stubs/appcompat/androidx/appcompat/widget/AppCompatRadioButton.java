// Stand-in for AppCompat's AppCompatRadioButton, which no registry here serves: a plain framework
// RadioButton with the one constructor that the app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * AppCompat's class also applies its own tint, background and text helpers; none of them run in
 * this stub.
 */
public class AppCompatRadioButton extends RadioButton {
    public AppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
