/*
 * Button whose typeface comes from a font asset named in its XML attributes. It is loaded only in
 * the two constructors that receive an AttributeSet; a button built from code alone keeps the
 * system font.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.selnemex.finestardiamond.R;

public class PVCustomFontButton extends Button{

    public PVCustomFontButton(Context context) {
        super(context);
    }

    public PVCustomFontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pvCustomFont(context, attrs);
    }

    public PVCustomFontButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        pvCustomFont(context, attrs);
    }

    private void pvCustomFont(Context context, AttributeSet attrs)
    {
        TypedArray TypedArrayCustomFont = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
        // index of the font asset path attribute
        String PVCustomFont = TypedArrayCustomFont.getString(2);
        // The boolean result is discarded, so a failed load is silent.
        pvCustomTypeFace(PVCustomFont);
        TypedArrayCustomFont.recycle();
    }

    private boolean pvCustomTypeFace(String PVCustomFont)
    {
        try {
            // Skipped under the layout editor preview, where isInEditMode is true.
            if (!isInEditMode()) {

                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), PVCustomFont);
                setTypeface(tf);
            }
        }
        catch(Exception e)
        {
            // Caught failures, for example a path that names no asset, leave the button's current
            // typeface in place.
            return false;
        }
        return true;
    }

}
