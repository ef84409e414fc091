/*
 * Holds the layout, icon, title and switch of one navigation row, each found once by id in the
 * constructor so that binding skips repeated lookups.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.R;

public class NavigationHolder extends RecyclerView.ViewHolder {
    public RelativeLayout loutNavRaw;
    public ImageView imgIcon;
    public TextView txtTitle;
    /**
     * This field is null in any row layout without a Switch_Finger_Enable view, so callers must
     * check it before use.
     */
    public SwitchCompat Switch_Finger_Enable;

    public NavigationHolder(@NonNull View itemView) {
        super(itemView);
        loutNavRaw = itemView.findViewById(R.id.loutNavRaw);
        imgIcon = itemView.findViewById(R.id.imgIcon);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        Switch_Finger_Enable = itemView.findViewById(R.id.Switch_Finger_Enable);
    }
}
