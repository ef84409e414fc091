/*
 * A TextView that, when inflated from XML, sets a typeface from a font asset path and can add a
 * fixed piece of text before or after its own text. Both values come from the PVCustomFontTextView
 * styleable and are applied once, in pvCustomFont, during construction; the one-argument
 * constructor applies neither.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selnemex.finestardiamond.R;

public class PVCustomFontTextView extends TextView{

	public PVCustomFontTextView(Context context) {
		super(context);
	}

	public PVCustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pvCustomFont(context, attrs);
	}

	public PVCustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pvCustomFont(context, attrs);
	}
	
	private void pvCustomFont(Context context, AttributeSet attrs){
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
		
		// styleable indices: 2 font asset path, 0 extra text, 1 whether the extra text goes first
		String customFont = a.getString(2);
		String stringt = a.getString(0);
		boolean am = a.getBoolean(1,false);		

		// The font is applied even when the extra text is absent; a missing path makes
		// pvCustomTypeFace return false and the default font stays.
		pvCustomTypeFace(customFont);
		
		// getText() already holds the XML text here, set by the super constructor. Example: text
		// "Carat" and extra "0.50 " give "0.50 Carat" when the flag is true and "Carat0.50 " when
		// it is false.
		if(stringt != null)
		{
			
			if(am)
				setText(stringt+""+getText());
			else
				setText(getText() +""+stringt);			
		}		
		
		a.recycle();
	}
	
	private boolean pvCustomTypeFace(String assetFont){
		
		try{
			if (!isInEditMode())
			{
				Typeface tf = Typeface.createFromAsset(getContext().getAssets(), assetFont);				
				setTypeface(tf);
			}
		}
		catch (Exception e)
		{
			return false;
		}		
		return true;
	}
}
