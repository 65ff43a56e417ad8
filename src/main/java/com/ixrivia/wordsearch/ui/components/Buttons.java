/*
 * Buttons with a shared gothic font, white text, a curved background drawable and a text size
 * picked from the device class; each constructor sets the font and size before the background.
 */
package com.ixrivia.wordsearch.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.util.DeviceUtils;

public class Buttons extends Button {

    /**
     * Loaded lazily on the first construction and shared by all Buttons instances; the other
     * component classes keep their own static fields, so each class reads the font asset
     * separately.
     */
    private static Typeface typeface;

    public Buttons(Context context) {
        super(context);
        setTypeFace(context);
        applyBackground();
    }

    public Buttons(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
        applyBackground();
    }

    public Buttons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFace(context);
        applyBackground();
    }

    private void applyBackground(){
        setBackgroundResource(R.drawable.curved_button);
    }

    private void setTypeFace(Context context) {
        if (typeface == null ) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/gothic.ttf");
        }

        setTypeface(typeface);
        setTextColor(Color.WHITE);

        // The tablet check comes first, so a tablet gets 32 even if it is also narrow; otherwise a
        // wide screen gets 24 and a narrow one 20.
        if (DeviceUtils.isTablet(context)) {
            setTextSize(32f);
        } else if (!DeviceUtils.isNarrowScreen(context)) {
            setTextSize(24f);
        } else {
            setTextSize(20f);
        }
    }
}
