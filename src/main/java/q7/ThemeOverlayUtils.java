/*
 * Wraps a context in the materialThemeOverlay style that a view's attributes, style attribute or
 * default style resource name. Views can then inflate under that overlay.
 */
package q7;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import prova.cnh.detran.R;

public final class ThemeOverlayUtils {
    /** context wrapped in the materialThemeOverlay that attrs or the default style set, else context. */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {R.attr.materialThemeOverlay},
                defStyleAttr, defStyleRes);
        int overlay = attributes.getResourceId(0, 0);
        // Only the id is needed, so the array is recycled at once. An id of 0 means no overlay was
        // found, and the context is returned unwrapped.
        attributes.recycle();
        return overlay == 0 ? context : new ContextThemeWrapper(context, overlay);
    }
}
