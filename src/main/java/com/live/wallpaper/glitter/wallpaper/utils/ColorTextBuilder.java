/*
 * Builds a SpannableStringBuilder whose whole text carries one GradientSpan. Each time the text is
 * drawn, the span measures the string and sets a horizontal LinearGradient shader on the paint, so
 * the colours spread across the measured width. Positions come in as percentages and are turned
 * into the 0..1 stops that LinearGradient expects.
 */
package com.live.wallpaper.glitter.wallpaper.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Builds text drawn with a horizontal colour gradient.
 */
public final class ColorTextBuilder {

    private ColorTextBuilder() {
    }

    /**
     * colors run from the first to the last character; positions (may be null) place them as in
     * LinearGradient; flags are the span flags, 0 meaning exclusive-exclusive.
     */
    public static SpannableStringBuilder build(String text, int[] colors, int[] positions, int flags) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        float[] stops = null;
        if (positions != null) {
            stops = new float[positions.length];
            for (int i = 0; i < positions.length; i++) {
                // Turns a percentage into a fraction, so 25 becomes 0.25f; the 100f divisor keeps
                // this in floating point, where integer division would give 0.
                stops[i] = positions[i] / 100f;
            }
        }
        // The span covers every character, and flags of 0 map to SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted at either edge does not take the gradient.
        builder.setSpan(new GradientSpan(text, colors, stops), 0, text.length(),
                flags == 0 ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
        return builder;
    }

    static final class GradientSpan extends CharacterStyle implements UpdateAppearance {
        final String text;
        final int[] colors;
        final float[] stops;

        GradientSpan(String text, int[] colors, float[] stops) {
            this.text = text;
            this.colors = colors;
            this.stops = stops;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // The gradient runs from x 0 to the width of the whole string in this paint, with a
            // floor of 1 so an empty string still gives a non-zero length. Null stops space the
            // colours evenly, and CLAMP holds the end colours beyond those bounds.
            float width = Math.max(1f, paint.measureText(text));
            paint.setShader(new LinearGradient(0, 0, width, 0, colors, stops, Shader.TileMode.CLAMP));
        }
    }
}
