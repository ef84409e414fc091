/*
 * Holds the text fields of one diamond in a comparison list, each looked up once when the row is
 * created so that binding only has to set text. The constructor binds every declared field to the
 * view whose id has the same name, and code outside this class then reads and writes these public
 * fields directly.
 */
package com.selnemex.finestardiamond.Holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.R;

public class DiamondCompareHolder extends RecyclerView.ViewHolder {

    /**
     * There is one field per property shown in the comparison, and txtRemove is a plain text view
     * like the rest, since this class sets no listener on it.
     */
    public TextView txtRemove, txtReportNo, txtShape, txtLab, txtCarat, txtColor, txtCut, txtPolish, txtSymmetry, txtFluor, txtClarity, txtDiscount,
            txtRapPrice, txtPricePerCts, txtLength, txtWidth, txtDepth, txtTablePer, txtDepthPer, txtCrAngle, txtCrHeight, txtPavHeight, txtPavAngle, txtHNA,
            txtBrilliance,txtCulet,txtGirdle,txtLaserInscription,txtCenterNatts,txtSideNatts,txtCenterWhite,txtSideWhite,txtEyeClean,txtComment,txtKeysToSymbol;

    /**
     * Each lookup searches the subtree of itemView, and a missing id leaves that field null
     * instead of failing here, so a layout that drops a view only breaks where the field is later
     * used.
     */
    public DiamondCompareHolder(@NonNull View itemView) {
        super(itemView);
        txtRemove = itemView.findViewById(R.id.txtRemove);
        txtReportNo = itemView.findViewById(R.id.txtReportNo);
        txtShape = itemView.findViewById(R.id.txtShape);
        txtLab = itemView.findViewById(R.id.txtLab);
        txtCarat = itemView.findViewById(R.id.txtCarat);
        txtColor = itemView.findViewById(R.id.txtColor);
        txtCut = itemView.findViewById(R.id.txtCut);
        txtPolish = itemView.findViewById(R.id.txtPolish);
        txtSymmetry = itemView.findViewById(R.id.txtSymmetry);
        txtFluor = itemView.findViewById(R.id.txtFluor);
        txtClarity = itemView.findViewById(R.id.txtClarity);
        txtDiscount = itemView.findViewById(R.id.txtDiscount);
        txtRapPrice = itemView.findViewById(R.id.txtRapPrice);
        txtPricePerCts = itemView.findViewById(R.id.txtPricePerCts);
        txtLength = itemView.findViewById(R.id.txtLength);
        txtWidth = itemView.findViewById(R.id.txtWidth);
        txtDepth = itemView.findViewById(R.id.txtDepth);
        txtTablePer = itemView.findViewById(R.id.txtTablePer);
        txtDepthPer = itemView.findViewById(R.id.txtDepthPer);
        txtCrAngle = itemView.findViewById(R.id.txtCrAngle);
        txtCrHeight = itemView.findViewById(R.id.txtCrHeight);
        txtPavHeight = itemView.findViewById(R.id.txtPavHeight);
        txtPavAngle = itemView.findViewById(R.id.txtPavAngle);
        txtHNA = itemView.findViewById(R.id.txtHNA);
        txtBrilliance = itemView.findViewById(R.id.txtBrilliance);
        txtCulet = itemView.findViewById(R.id.txtCulet);
        txtGirdle  = itemView.findViewById(R.id.txtGirdle);
        txtLaserInscription  = itemView.findViewById(R.id.txtLaserInscription);
        txtCenterNatts  = itemView.findViewById(R.id.txtCenterNatts);
        txtSideNatts  = itemView.findViewById(R.id.txtSideNatts);
        txtCenterWhite  = itemView.findViewById(R.id.txtCenterWhite);
        txtSideWhite  = itemView.findViewById(R.id.txtSideWhite);
        txtEyeClean  = itemView.findViewById(R.id.txtEyeClean);
        txtComment  = itemView.findViewById(R.id.txtComment);
        // The order of these lookups does not matter because each is independent. Adding a
        // property takes three matching changes: a new field, a view with the same id in the row
        // layout, and a line here.
        txtKeysToSymbol  = itemView.findViewById(R.id.txtKeysToSymbol);
    }
}
