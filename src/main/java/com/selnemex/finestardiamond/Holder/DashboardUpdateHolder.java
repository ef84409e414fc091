/*
 * Holds the views of one dashboard update row, looked up once when the row is created so binding
 * can set them directly; an id that isn't found leaves its field null. The fields are public so
 * the binding code can fill them and show or hide them.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.R;

public class DashboardUpdateHolder extends RecyclerView.ViewHolder {

    public TextView txtDate, txtTime, txtTitle, txtDescription;
    public View viewRawTop, viewRaw, loutUpdateData;

    public DashboardUpdateHolder(@NonNull View itemView) {
        super(itemView);
        txtDate = itemView.findViewById(R.id.txtDate);
        txtTime = itemView.findViewById(R.id.txtTime);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtDescription = itemView.findViewById(R.id.txtDescription);
        viewRawTop = itemView.findViewById(R.id.viewRawTop);
        viewRaw = itemView.findViewById(R.id.viewRaw);
        loutUpdateData = itemView.findViewById(R.id.loutUpdateData);
    }
}
