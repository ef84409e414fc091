package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Interface_FineStar;

import java.util.List;

/**
 * The detail screen's image pager: the same pages as the full-screen pager.
 */
public class DetailImageAdapter extends DetailFullScreenImageAdapter {

    public DetailImageAdapter(Activity activity, Element arrDetailItem, List<Element> arrList, Interface_FineStar.OnRawImageClickInterface onRawImageClickInterface) {
        super(activity, arrDetailItem, arrList, onRawImageClickInterface);
    }
}
