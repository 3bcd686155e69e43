package e4;

import prova.cnh.detran.R;

public final class Styleables {
    /** Index 0: android:buttonTint; index 1: useMaterialThemeColors. */
    public static final int[] MATERIAL_RADIO_BUTTON = R.styleable.MaterialRadioButton;
}
