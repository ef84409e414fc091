/*
 * Wraps a footer row that needs no view references, so the holder only carries the inflated view
 * itself.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeFooterHolder extends RecyclerView.ViewHolder {
    public HomeFooterHolder(@NonNull View itemView) {
        super(itemView);
    }
}
