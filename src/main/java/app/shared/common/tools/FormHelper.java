/*
 * Static helpers with no state for the form screens: measuring and checking EditText input,
 * creating StringBuilders, and applying color and drawable resources to views.
 */
package app.shared.common.tools;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Text and view helpers for the form screens, and string builders for their links and log lines.
 */
public class FormHelper {
    /**
     * Shortest password the account screens accept.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Length of the field's text without surrounding spaces.
     */
    public static int textLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    /**
     * Counts the raw text with spaces, unlike textLength, so six spaces pass. A field of 5
     * characters fails and one of 6 passes.
     */
    public static boolean isPasswordValid(EditText editText) {
        return editText.getText().length() >= MIN_PASSWORD_LENGTH;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder joinBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // The id is resolved through the given context, so colorRes must be a color resource id.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setButtonBackground(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
