/*
 * Autocomplete field that, when inflated from XML, loads the font asset path given in its
 * attributes and applies it as its typeface. The one-argument constructor skips this and keeps the
 * default font.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.selnemex.finestardiamond.R;

public class PVCustomFontAutoCompleteTextView extends AutoCompleteTextView {

    public PVCustomFontAutoCompleteTextView(Context context) {
        super(context);
    }

    public PVCustomFontAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pvCustomFont(context, attrs);
    }

    public PVCustomFontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        pvCustomFont(context, attrs);
    }

    private void pvCustomFont(Context context, AttributeSet attrs)
    {
        // Reads the PVCustomFontTextView styleable, shared with the other custom-font views here,
        // and recycles it once the path is read.
        TypedArray TypedArrayCustomFont = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
        // index of the font asset path attribute
        String PVCustomFont = TypedArrayCustomFont.getString(2);
        pvCustomTypeFace(PVCustomFont);
        TypedArrayCustomFont.recycle();
    }

    private boolean pvCustomTypeFace(String PVCustomFont)
    {
        try {
            // Layout previews run in edit mode, where asset loading is skipped.
            if (!isInEditMode()) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), PVCustomFont);
                setTypeface(tf);
            }
        }
        catch(Exception e)
        {
            // Any loading error, such as a missing asset, leaves the default typeface, and callers
            // ignore this result.
            return false;
        }
        return true;
    }
}
