/*
 * Caches the seven text fields of one client directory row so an adapter can fill them without
 * searching the view tree on each bind, and the constructor looks each one up once from the
 * inflated row.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.R;

public class ClientDirectoryHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are public and non-final, so callers set text on them directly; each one is
     * null if the row layout has no view with the matching id.
     */
    public TextView txtCompanyName, txtStatus, txtCountry, txtContactName, txtAccountFrom, txtMobileNo, txtEmail;

    public ClientDirectoryHolder(@NonNull View itemView) {
        super(itemView);
        txtCompanyName = itemView.findViewById(R.id.txtCompanyName);
        txtStatus = itemView.findViewById(R.id.txtStatus);
        txtCountry = itemView.findViewById(R.id.txtCountry);
        txtContactName = itemView.findViewById(R.id.txtContactName);
        txtAccountFrom = itemView.findViewById(R.id.txtAccountFrom);
        txtMobileNo = itemView.findViewById(R.id.txtMobileNo);
        txtEmail = itemView.findViewById(R.id.txtEmail);
    }
}
