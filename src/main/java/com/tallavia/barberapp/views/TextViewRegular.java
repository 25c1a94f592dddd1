/*
 * Shows text in the regular font asset, loaded once through FontCache, and upper-cases the first
 * character of any text it is given.
 */
package com.tallavia.barberapp.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRegular extends AppCompatTextView {


    public TextViewRegular(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }


    /**
     * FontCache answers null when the asset can't load, and that null goes straight to
     * setTypeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("HelveticaNeue_Regular.ttf", context);
        setTypeface(customFont);
    }

    /**
     * The one-argument setText goes through this overload, so all text is capitalized: "hello"
     * shows "Hello", while null or empty text passes unchanged.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType buffer) {

        // Capitalize the first character
        text = text != null && text.length() > 0
                ? String.valueOf(text.charAt(0)).toUpperCase()
                + text.subSequence(1, text.length())
                : text;

        super.setText(text, buffer);
    }
}
