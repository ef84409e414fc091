/*
 * Keeps the container, label and selection image of one packet number row, found once by id so a
 * caller can set the number and show or hide the selection mark without repeated lookups.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.R;

public class DiamondComparePacketNoHolder extends RecyclerView.ViewHolder {

    public LinearLayout loutPacketNo;
    public TextView txtPacketNo;
    /**
     * This field is null if the row layout has no imgSelect view.
     */
    public ImageView imgSelect;

    public DiamondComparePacketNoHolder(@NonNull View itemView) {
        super(itemView);
        loutPacketNo = itemView.findViewById(R.id.loutPacketNo);
        txtPacketNo = itemView.findViewById(R.id.txtPacketNo);
        imgSelect = itemView.findViewById(R.id.imgSelect);
    }
}
