/*
 * An EditText that, when inflated from XML, reads a font asset path from the PVCustomFontTextView
 * styleable and uses it as its typeface. The two constructors that take an AttributeSet pass it to
 * pvCustomFont, which hands the path to pvCustomTypeFace; the one-argument constructor skips this,
 * so an instance built in code keeps the default font.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.selnemex.finestardiamond.R;

public class PVCustomFontEditText extends EditText{

	public PVCustomFontEditText(Context context) {
		super(context);
	}

	public PVCustomFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		pvCustomFont(context, attrs);
	}

	public PVCustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pvCustomFont(context, attrs);
	}
	
	private void pvCustomFont(Context context, AttributeSet attrs){
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
		// styleable index 2: font asset path
		String customFont = a.getString(2);
		pvCustomTypeFace(customFont);
		// The TypedArray is recycled only after the path has been read, because a recycled array
		// must not be read again.
		a.recycle();
	}
	
	/**
	 * Returns true when the typeface was set or when loading was skipped for the layout editor
	 * preview, and false when createFromAsset throws, such as for a path naming no asset; the
	 * caller ignores the result, so the view then keeps its default font.
	 */
	private boolean pvCustomTypeFace(String assetFont){
		
		try
		{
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
