/*
 * A TextView that sets the regular gothic font from the assets in each constructor, covering
 * creation in code and inflation from XML with or without a default style.
 */
package com.ixrivia.wordsearch.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view with the gothic font
 */
public class TextViews extends TextView {
    private static Typeface typeface;
    public TextViews(Context context) {
        super(context);
        setTypeFace(context);
    }

    public TextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public TextViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        // Static cache: the first view created reads the font file, and later views reuse that
        // Typeface rather than reading the asset again.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/gothic.ttf");
        }
        setTypeface(typeface);
    }
}
