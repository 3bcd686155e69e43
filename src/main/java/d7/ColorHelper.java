/*
 * Colour arithmetic for views. One method reads a colour from a view's theme. The other composites
 * one ARGB colour over another, scaling the overlay's alpha by a factor. Both are static and keep
 * no state.
 */
package d7;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class ColorHelper {
    /** The colour that the view's theme gives attr. */
    public static int getThemeColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** overlay, at alpha times its own alpha, composited over background. */
    public static int layer(int background, int overlay, float alpha) {
        // The overlay's effective alpha, in 0 to 255: an overlay alpha of 128 at factor 0.5 gives
        // 64.
        int top = Math.round(Color.alpha(overlay) * alpha);
        // The background counts only for what the overlay leaves uncovered. An opaque background
        // under a top of 64 gives 255 * 191 / 255 = 191, so out is 255.
        int bottom = Color.alpha(background) * (255 - top) / 255;
        int out = top + bottom;
        // With both alphas at zero, out would be a zero divisor in the channel averages below.
        if (out == 0) {
            return Color.TRANSPARENT;
        }
        return Color.argb(out,
                (Color.red(overlay) * top + Color.red(background) * bottom) / out,
                (Color.green(overlay) * top + Color.green(background) * bottom) / out,
                (Color.blue(overlay) * top + Color.blue(background) * bottom) / out);
    }
}
