/*
 * Supplies ViewPager pages, one per Element, each inflated from raw_detailpager. Each page shows
 * either an image loaded with Glide or a text description, depending on the banner type fixed in
 * the constructor. instantiateItem adds the page to the container and returns its root view as the
 * page key. isViewFromObject and destroyItem cast that key to RelativeLayout, so the layout's root
 * must be a RelativeLayout.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.List;

public class DashboardBannerImageAdapter extends PagerAdapter {

    private List<Element> arrList;
    private Activity activity;
    private Enum_FineStar.BANNER_TYPE bannerType;
    private Global_Class globalClass = new Global_Class();

    public DashboardBannerImageAdapter(Activity _activity, List<Element> _arrViewPager, Enum_FineStar.BANNER_TYPE _bannerType) {
        activity = _activity;
        arrList = _arrViewPager;
        bannerType = _bannerType;

        globalClass.init();
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Element arrItem = arrList.get(position);

        View view = LayoutInflater.from(activity).inflate(R.layout.raw_detailpager, null);

        final ImageView imgPager = view.findViewById(R.id.imgPager);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        TextView txtVal = view.findViewById(R.id.txtVal);
        // The spinner starts visible; each case below decides when it is hidden.
        progressBar.setVisibility(View.VISIBLE);

        switch (bannerType) {
            case BANNER_IMG:
                // DNA holds the image address. Only spaces are encoded, so "a b.jpg" is loaded as
                // "a%20b.jpg" and other characters are left as they are.
                if (!globalClass.isEmpty(arrItem.getDNA())) {
                    // Centres the image inside the view, caches the downloaded data on disk, loads
                    // at high priority and shows ic_no_img on failure.
                    RequestOptions options = new RequestOptions().centerInside().error(R.drawable.ic_no_img).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH);

                    Glide.with(activity)
                            .load(arrItem.getDNA().replaceAll(" ", "%20"))
                            .apply(options)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Both callbacks return false, so Glide still sets the loaded
                                    // image or the error drawable itself; the listener only hides
                                    // the spinner.
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(imgPager);
                } else {
                    // With no DNA nothing is loaded; the spinner is hidden and the image is
                    // cleared.
                    progressBar.setVisibility(View.GONE);
                    imgPager.setImageResource(0);
                }

                break;
            // Text banners hide the image and spinner and show the description instead.
            case BANNER_TXT:
                txtVal.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                imgPager.setVisibility(View.GONE);
                txtVal.setText(arrItem.getDESCRIPTION());
                break;
            // Any other banner type leaves the spinner visible and no content shown.
            default:
                break;
        }
        // The page has to be in the container before it is returned as the key.
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, since the key returned for a page is the page's own root view.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
