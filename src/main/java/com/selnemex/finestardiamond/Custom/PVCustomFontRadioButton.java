/*
 * A RadioButton that takes its typeface from a font asset whose path it reads from the
 * PVCustomFontTextView styleable. Only the constructors that get an AttributeSet run pvCustomFont,
 * which reads the path and passes it to pvCustomTypeFace; a button made with the context alone
 * keeps the default font.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.selnemex.finestardiamond.R;

public class PVCustomFontRadioButton extends RadioButton {

    public PVCustomFontRadioButton(Context context) {
        super(context);
    }

    public PVCustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        pvCustomFont(context, attrs);
    }

    public PVCustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        pvCustomFont(context, attrs);
    }

    private void pvCustomFont(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
        // styleable index 2: font asset path
        String customFont = a.getString(2);

        pvCustomTypeFace(customFont);
        a.recycle();
    }

    /**
     * Returns false only when loading or setting the typeface throws, for example when no asset
     * matches the path; pvCustomFont ignores the result.
     */
    private boolean pvCustomTypeFace(String assetFont) {

        try {
            // The layout editor preview skips loading the asset, so previews show the default font
            // and the method still returns true.
            if (!isInEditMode()) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), assetFont);
                setTypeface(tf);
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
