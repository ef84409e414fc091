/*
 * Caches the container, image and caption of one shape row, each looked up by id once at creation
 * so that later binds only update their content.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.R;

public class DiamondImageHolder extends RecyclerView.ViewHolder {

    public LinearLayout loutShapeRaw;
    public ImageView imgShapeRaw;
    public TextView txtShapeRaw;

    public DiamondImageHolder(@NonNull View itemView) {
        super(itemView);

        // A null itemView is rejected by the super call before any of these lookups run.
        loutShapeRaw = itemView.findViewById(R.id.loutShapeRaw);
        imgShapeRaw = itemView.findViewById(R.id.imgShapeRaw);
        txtShapeRaw = itemView.findViewById(R.id.txtShapeRaw);
    }
}
