/*
 * Builds an expandable list of a diamond's journey stages, with one header per group and media
 * children under it. The number of groups comes from sparseArrayData, and header titles come from
 * arrTitleList at the same index. Each child view picks its media by group position: 0 is a rough
 * image, 1 a video loaded in a WebView, 2 a plan image, 3 a still image. Each media URL is built
 * from the PACKET_NO of arrDetailItem. Header taps expand or collapse groups directly through
 * expandableListView. selectedPosition records the open group so header arrows can be redrawn.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnemex.finestardiamond.Activity.DiamondDetailActivity;
import com.selnemex.finestardiamond.Custom.EasyVideoPlayer.EasyVideoPlayer;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiamondJourneyAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private List<Element> arrTitleList;
    private SparseArray<List<Element>> sparseArrayData;
    private ExpandableListView expandableListView;
    private Element arrDetailItem;
    private Global_Class globalClass;
    /**
     * Index of the group whose header shows the "open" arrow; -1 means none.
     */
    private int selectedPosition = -1;

    public DiamondJourneyAdapter(Activity activity, List<Element> arrTitleList,
                                 ExpandableListView expandableListView, Element arrDetailItem,
                                 SparseArray<List<Element>> sparseArrayData) {
        globalClass = new Global_Class();
        this.activity = activity;
        this.arrTitleList = arrTitleList;
        this.expandableListView = expandableListView;
        this.sparseArrayData = sparseArrayData;
        this.arrDetailItem = arrDetailItem;
    }

    @Override
    public int getGroupCount() {
        // Assumes sparseArrayData has keys 0 to size-1 with none missing. SparseArray.get returns
        // null for an absent key, so a gap would fail in getChildrenCount. arrTitleList must have
        // at least this many entries.
        return sparseArrayData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sparseArrayData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return arrTitleList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sparseArrayData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group; hasStableIds returns false, so the list does
        // not rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Element arrItem = sparseArrayData.get(groupPosition).get(childPosition);
        // Views are recycled across groups, so each case below sets the visibility of both the
        // image and the WebView itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.raw_diamondjourney_child, null);
        }

        final ImageView imgDiamondJourney = convertView.findViewById(R.id.imgDiamondJourney);
        final EasyVideoPlayer customVideoPlayer = convertView.findViewById(R.id.customVideoPlayer);

        WebView webViewVideo = convertView.findViewById(R.id.webViewVideo);

        final ProgressBar progressBar = convertView.findViewById(R.id.progressBar);
        imgDiamondJourney.setVisibility(imgDiamondJourney.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // Takes the first 8 characters of the packet number and appends "0": "123456789" gives
        // "123456780". A packet number shorter than 8 characters throws
        // StringIndexOutOfBoundsException.
        String packetNo = arrDetailItem.getPACKET_NO().substring(0, 8) + "0";
        String imgUrl = "";
        // Groups past 3 fall through with no media set, so they keep whatever a recycled view last
        // showed.
        switch (groupPosition) {
            case 0: {
                imgDiamondJourney.setVisibility(View.VISIBLE);
                webViewVideo.setVisibility(View.GONE);
                // Picasso shows ic_no_img on failure, and both callbacks hide the spinner so it
                // never stays up after the load ends.
                Picasso.with(activity)
                        .load("http://media.example/ROUGH/ROUGH_JS/imaged/"
                                + packetNo + "/" + packetNo + ".jpg")
                        .error(R.drawable.ic_no_img)
                        .into(imgDiamondJourney, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                break;
            }
            case 1: {
                webViewVideo.setVisibility(View.VISIBLE);
                imgDiamondJourney.setVisibility(View.GONE);
                // The video file is opened by loading its URL straight into the WebView.
                // setWebViewUrl drives the spinner and swaps to the placeholder image on error.
                setWebViewUrl(webViewVideo, "http://media.example/JOURNEY/" +
                        packetNo + ".mp4", progressBar, imgDiamondJourney);
                break;
            }
            case 2: {
                webViewVideo.setVisibility(View.GONE);
                imgDiamondJourney.setVisibility(View.VISIBLE);
                // This URL uses the packet number as transformed by Utility.packetNoAHMR, not the
                // 8-character form used by groups 0 and 1.
                Picasso.with(activity)
                        .load("http://media.example/SARINPLAN/"
                                + Utility.packetNoAHMR(arrDetailItem.getPACKET_NO()) + ".png")
                        .error(R.drawable.ic_no_img)
                        .into(imgDiamondJourney, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                break;
            }
            case 3: {
                imgDiamondJourney.setVisibility(View.VISIBLE);
                webViewVideo.setVisibility(View.GONE);
                // Built from the same packetNoAHMR form as group 2, pointing at a still frame.
                imgUrl = "http://media.example/B2B/imaged/" + Utility.packetNoAHMR(arrDetailItem.getPACKET_NO())
                        + "/still.jpg";

                Picasso.with(activity)
                        .load(imgUrl)
                        .error(R.drawable.ic_no_img)
                        .into(imgDiamondJourney, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                break;
            }
        }

        return convertView;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Element arrItem = arrTitleList.get(groupPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.raw_diamondjourney_group, null);
        }

        LinearLayout container = convertView.findViewById(R.id.container);
        TextView txtJourneyTitle = convertView.findViewById(R.id.txtJourneyTitle);
        ImageView imgIconPlus = convertView.findViewById(R.id.imgIconPlus);

        // The open group shows icn_down and the others icn_up. A group with no children shows a
        // transparent image, so no arrow appears.
        if (groupPosition == selectedPosition) {
            imgIconPlus.setImageResource(sparseArrayData.get(groupPosition).size() > 0 ? R.drawable.icn_down : android.R.color.transparent);
        } else {
            imgIconPlus.setImageResource(sparseArrayData.get(groupPosition).size() > 0 ? R.drawable.icn_up : android.R.color.transparent);
        }

        txtJourneyTitle.setText(arrItem.getRawId());

        // Expansion is handled here, on the header's container, rather than left to the list's own
        // group click.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sparseArrayData.get(groupPosition).size() > 0) {
                    // Toggles the group and records which one is open. Collapsing resets
                    // selectedPosition to -1 so no header shows the open arrow.
                    if (expandableListView.isGroupExpanded(groupPosition)) {
                        selectedPosition = -1;
                        expandableListView.collapseGroup(groupPosition);
                    } else {
                        selectedPosition = groupPosition;
                        expandableListView.expandGroup(groupPosition);
                    }
                    // Redraws every header so the arrow icons match the new selectedPosition.
                    notifyDataSetChanged();
                    // The list moves to the group just opened, once, after the change; -1 (none
                    // open) leaves it where it is.
                    expandableListView.setSelection(selectedPosition);
                } else {
                    // For a group with no children, collapses the group recorded in
                    // DiamondDetailActivity.lastExpandedGroupPos unless it is this same group.
                    if (groupPosition != DiamondDetailActivity.lastExpandedGroupPos) {
                        expandableListView.collapseGroup(DiamondDetailActivity.lastExpandedGroupPos);
                    }
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks.
        return true;
    }

    /**
     * Attaches progress and error handling to the WebView, applies its settings, and only then
     * loads the URL, so the handlers and settings apply to this load.
     */
    private void setWebViewUrl(WebView Web_View, String Url, final ProgressBar progressBar,
                               final ImageView imgDiamondJourney) {

        WebSettings webSettings = Web_View.getSettings();
        Web_View.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                super.onProgressChanged(view, progress);

                // Hides the spinner at 100 percent and shows it again for any lower value, so a
                // new load or a redirect brings it back.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        Web_View.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Loading the URL in the same view and returning true keeps every navigation inside
            // this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            // On a load error, hides the WebView and shows the placeholder image in its place.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                imgDiamondJourney.setVisibility(View.VISIBLE);
                Web_View.setVisibility(View.GONE);
                imgDiamondJourney.setImageResource(R.drawable.ic_no_img);

            }
        });

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setDisplayZoomControls(false);

        Web_View.setScrollbarFadingEnabled(false);
        Web_View.loadUrl(Url);

    }
}
