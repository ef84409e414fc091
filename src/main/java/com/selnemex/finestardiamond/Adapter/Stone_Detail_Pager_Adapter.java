/*
 * Feeds a ViewPager one page per drawable resource id in the given int array. Each page inflates
 * row_stone_detail_pager, clears the lout_pager layout, adds back only the image, and shows the
 * drawable at that position. The page view doubles as the key object the pager stores, so
 * isViewFromObject is a plain identity check and destroyItem removes that same view.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.selnemex.finestardiamond.R;

public class Stone_Detail_Pager_Adapter extends PagerAdapter {
    Activity activity;

    int[] IMG_static_Array;

    public Stone_Detail_Pager_Adapter(Activity activity, int[] IMG_static_Array) {
        this.activity = activity;
        this.IMG_static_Array = IMG_static_Array;
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so an empty array gives a pager with no pages.
        return IMG_static_Array.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view==object;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Passing false stops inflate from attaching the view. It is added to the container by
        // hand below, once it is filled in.
        View view= LayoutInflater.from(container.getContext()).inflate(R.layout.row_stone_detail_pager,container,false);
        LinearLayout loutPager=(LinearLayout)view.findViewById(R.id.lout_pager);

        ImageView image=(ImageView)view.findViewById(R.id.imageView);
        final ProgressBar progress_bar=(ProgressBar)view.findViewById(R.id.progress_bar);

        // Every child of lout_pager is removed, and then only the image is added back. Any other
        // view in that layout, such as the progress bar, is not displayed afterwards.
        loutPager.removeAllViews();
        loutPager.addView(image);
        image.setImageResource(IMG_static_Array[position]);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page's root view in row_stone_detail_pager to be a LinearLayout.
        // Otherwise this throws ClassCastException.
        container.removeView((LinearLayout)object);
    }
}
