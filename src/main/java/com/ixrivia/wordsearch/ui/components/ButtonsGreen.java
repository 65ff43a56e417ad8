/*
 * Gives buttons the gothic font, white text and the same device-based text sizing as Buttons, but
 * with the green curved background drawable; every constructor sets the font and size, then the
 * background.
 */
package com.ixrivia.wordsearch.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.util.DeviceUtils;

public class ButtonsGreen extends Button {

    /**
     * Read from the assets on the first construction only, then reused by every ButtonsGreen; it
     * is not shared with the similar fields of the other component classes.
     */
    private static Typeface typeface;

    public ButtonsGreen(Context context) {
        super(context);
        setTypeFace(context);
        applyBackground();
    }

    public ButtonsGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
        applyBackground();
    }

    public ButtonsGreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFace(context);
        applyBackground();
    }

    private void applyBackground(){
        setBackgroundResource(R.drawable.curved_button_green);
    }

    private void setTypeFace(Context context) {
        if (typeface == null ) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/gothic.ttf");
        }

        setTypeface(typeface);
        setTextColor(Color.WHITE);

        // Order decides the size: a tablet gets 32 whatever its width, a phone that is not narrow
        // gets 24, and anything else falls through to 20.
        if (DeviceUtils.isTablet(context)) {
            setTextSize(32f);
        } else if (!DeviceUtils.isNarrowScreen(context)) {
            setTextSize(24f);
        } else {
            setTextSize(20f);
        }
    }
}
