/*
 * Checkbox label rendered in a font asset named in its XML attributes. The asset is loaded only
 * when the view is inflated with an AttributeSet, and any load failure quietly keeps the default
 * typeface.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.selnemex.finestardiamond.R;

public class PVCustomFontCheckBox extends CheckBox {

    public PVCustomFontCheckBox(Context context) {
        super(context);
    }

    public PVCustomFontCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pvCustomFont(context, attrs);
    }

    public PVCustomFontCheckBox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        pvCustomFont(context, attrs);
    }

    private void pvCustomFont(Context context, AttributeSet attrs)
    {
        // Attributes come from the PVCustomFontTextView styleable, and the TypedArray is recycled
        // after the single string read.
        TypedArray TypedArrayCustomFont = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
        // index of the font asset path attribute
        String PVCustomFont = TypedArrayCustomFont.getString(2);
        pvCustomTypeFace(PVCustomFont);
        TypedArrayCustomFont.recycle();
    }

    private boolean pvCustomTypeFace(String PVCustomFont)
    {
        try {
            // Edit mode, as in layout previews, bypasses asset loading entirely.
            if (!isInEditMode()) {

                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), PVCustomFont);
                setTypeface(tf);
            }
        }
        catch(Exception e)
        {
            return false;
        }
        // Also true when edit mode skipped loading, so true does not mean a font was applied.
        return true;
    }

}
