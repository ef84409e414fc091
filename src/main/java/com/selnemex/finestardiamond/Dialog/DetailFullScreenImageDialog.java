/*
 * Shows a stone's images full-screen in a swipeable pager with a dot indicator, opening at a given
 * page. The constructor does all the work. It builds a title-less dialog with a transparent window
 * background, binds DetailFullScreenImageAdapter to the pager and links the indicator. It then
 * selects the start page and shows the dialog. The back and zoom-out buttons both close it.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.selnemex.finestardiamond.Adapter.DetailFullScreenImageAdapter;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DetailFullScreenImageDialog {
	private Activity activity;
	private List<Element> arrPagerList;
	private int selectedPos = 0;
	private Element arrDetailItem;

	public DetailFullScreenImageDialog(Activity activity, Element arrDetailItem, List<Element> arrPagerList, int selectedPos) {
		this.activity = activity;
		this.arrPagerList = arrPagerList;
		this.selectedPos = selectedPos;
		this.arrDetailItem = arrDetailItem;

		final Dialog alertDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.dialog_detailfullscreenimage);

		ViewPager viewPager = (ViewPager) alertDialog.findViewById(R.id.viewPager);
		CircleIndicator pagerIndicator = (CircleIndicator) alertDialog.findViewById(R.id.pagerIndicator);

		// The adapter receives the detail item and the page list; the image-click callback passed
		// to it does nothing here.
		viewPager.setAdapter(new DetailFullScreenImageAdapter(activity, arrDetailItem, arrPagerList, new Interface_FineStar.OnRawImageClickInterface() {

			@Override
			public void onImageRawClick(Element arrTemp, boolean isStoneSelected) {

			}
		}));
		// Linked after the adapter is set, so the indicator can read the page count.
		pagerIndicator.setViewPager(viewPager);
		// Smooth-scrolls to selectedPos; for example, 2 opens on the third image.
		viewPager.setCurrentItem(selectedPos, true);

		ImageView imgBack = (ImageView) alertDialog.findViewById(R.id.imgBack);
		ImageView imgZoomOut = (ImageView) alertDialog.findViewById(R.id.imgZoomOut);

		imgZoomOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();

			}
		});

		ImageView imgDownload = (ImageView) alertDialog.findViewById(R.id.imgDownload);

		alertDialog.show();

	}

}
