/*
 * Radio button that can take its button tint from the theme instead of a fixed color. The
 * constructor reads an explicit tint and a flag from styled attributes. When the flag is set and
 * no tint was given, onAttachedToWindow switches to a tint list built once from theme colors for
 * the four combinations of enabled and checked.
 */
package app.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import d7.ColorHelper;

import k5.AppUtils;

import prova.cnh.detran.R;

import q7.ThemeOverlayUtils;

public final class MaterialRadioButton extends AppCompatRadioButton {
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Order matters: ColorStateList uses the first row that matches, and each row lines up with
     * the same index in the color array. A negative attribute means that state must be absent.
     */
    public static final int[][] CHECKED_STATES = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeOverlayUtils.wrap(context, attrs, R.attr.radioButtonStyle, DEF_STYLE_RES), attrs);

        // Rereads the context from the view, so attributes resolve against the context handed to
        // the superclass rather than the raw argument.
        context = getContext();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialRadioButton,
                R.attr.radioButtonStyle, DEF_STYLE_RES);

        // Index 0 holds the button tint, index 1 the flag for the material theme colors
        if (attributes.hasValue(0)) {
            setButtonTintList(AppUtils.getColorStateList(context, attributes, 0));
        }

        useMaterialThemeColors = attributes.getBoolean(1, false);

        // A TypedArray must be recycled once read, so no attribute can be read after this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and cached in materialTintList, so later theme color changes do not
        // reach it unless that field is cleared.
        if (materialTintList == null) {
            int[] colorsArray = new int[CHECKED_STATES.length];
            int colorControlActivated = ColorHelper.getThemeColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ColorHelper.getThemeColor(this, R.attr.colorOnSurface);
            int colorSurface = ColorHelper.getThemeColor(this, R.attr.colorSurface);
            // Checked and enabled uses the activated color at factor 1.0, and unchecked enabled
            // uses the on-surface color at 0.54. Both disabled states use 0.38, so a disabled
            // button looks the same checked or unchecked.
            colorsArray[0] = ColorHelper.layer(colorSurface, colorControlActivated, 1.0f);
            colorsArray[1] = ColorHelper.layer(colorSurface, colorOnSurface, 0.54f);
            colorsArray[2] = ColorHelper.layer(colorSurface, colorOnSurface, 0.38f);
            colorsArray[3] = ColorHelper.layer(colorSurface, colorOnSurface, 0.38f);
            materialTintList = new ColorStateList(CHECKED_STATES, colorsArray);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set from attributes or code wins, because theme colors are applied only while no
        // tint list is present.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears any button tint, including one set from attributes.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
