/*
 * Caches the only text view of one selection row, found once by id so that binding just changes
 * its text; the field is null if the layout lacks txtRaw.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.R;

public class PVLimitSelectionHolder extends RecyclerView.ViewHolder {

    public TextView txtRaw;

    public PVLimitSelectionHolder(@NonNull View itemView) {
        super(itemView);
        txtRaw = itemView.findViewById(R.id.txtRaw);
    }
}
