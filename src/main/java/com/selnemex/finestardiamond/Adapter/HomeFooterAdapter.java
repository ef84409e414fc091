/*
 * Fills a RecyclerView with five fixed footer rows inflated from raw_homefooter, binding no data.
 * The activity and list are stored but never read, so the rows look the same whatever list is
 * passed.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Holder.HomeFooterHolder;
import com.selnemex.finestardiamond.R;

import java.util.List;

public class HomeFooterAdapter extends RecyclerView.Adapter<HomeFooterHolder> {
    private Activity activity;
    private List<Element> arrList;

    public HomeFooterAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;

    }

    @NonNull
    @Override
    public HomeFooterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_homefooter, null);
        HomeFooterHolder homeFooterHolder = new HomeFooterHolder(view);
        return homeFooterHolder;
    }

    /**
     * Nothing is bound, so every row shows the layout exactly as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeFooterHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always five rows, independent of arrList's size.
        return 5;
    }
}
