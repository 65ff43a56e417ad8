/*
 * A TextView that sets a bold gothic font from the app's assets; all three constructors run the
 * same setter, so the font applies whether the view is built in code or inflated from XML.
 */
package com.ixrivia.wordsearch.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Bold text view
 */
public class BoldTextView extends TextView {
    private static Typeface typeface;
    public BoldTextView(Context context) {
        super(context);
        setTypeFace(context);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFace(context);
    }

    /**
     * The typeface is static, so the asset is read only on the first construction and that one
     * instance is shared by every later BoldTextView.
     */
    private void setTypeFace(Context context) {
        if (typeface == null ) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/gothic_bold.otf");
        }
        setTypeface(typeface);
    }
}
