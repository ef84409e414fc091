/*
 * Fills one compare column per stone in arrList. Every field goes through getVal, so empty values
 * look alike, and carat, prices and percentages each get their own formatting. The list belongs to
 * the caller, so a remove here changes what both the caller and getItemCount see. Redrawing after
 * a remove is left to OnCompareDeleteSuccess.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar.FormatterType;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Holder.DiamondCompareHolder;
import com.selnemex.finestardiamond.R;

import java.util.List;

/**
 * One column per compared stone, its cells in the order of the activity's title rows. Remove takes
 * the stone out of arrList (the activity's list) and tells the activity.
 */
public class DiamondCompareAdapter extends RecyclerView.Adapter<DiamondCompareHolder> {

    private Activity activity;
    /**
     * This is the same list object the caller holds. The adapter reads from it and removes from
     * it, but never replaces it.
     */
    private List<Element> arrList;
    private Interface_FineStar.OnCompareSuccessInterface onCompareSuccessInterface;
    /**
     * Used only by getVal, for its value formatting.
     */
    private Global_Class globalClass = new Global_Class();

    public DiamondCompareAdapter(Activity activity, List<Element> arrList, Interface_FineStar.OnCompareSuccessInterface onCompareSuccessInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onCompareSuccessInterface = onCompareSuccessInterface;
    }

    @NonNull
    @Override
    public DiamondCompareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can add the row itself
        // with the parent's layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_diamondcompare, parent, false);
        return new DiamondCompareHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiamondCompareHolder holder, final int pos) {
        final Element arrItem = arrList.get(pos);

        holder.txtReportNo.setText(getVal(arrItem.getREPORT_NO(), FormatterType.NONE, ""));
        holder.txtLab.setText(getVal(arrItem.getLAB(), FormatterType.NONE, ""));
        holder.txtShape.setText(getVal(arrItem.getSHAPE(), FormatterType.NONE, ""));
        // Carat uses TWOPOINT and the two price cells use DECIMAL. All other fields go through
        // with NONE.
        holder.txtCarat.setText(getVal(arrItem.getCTS(), FormatterType.TWOPOINT, ""));
        holder.txtColor.setText(getVal(arrItem.getCOLOR(), FormatterType.NONE, ""));
        holder.txtCut.setText(getVal(arrItem.getCUT(), FormatterType.NONE, ""));
        holder.txtPolish.setText(getVal(arrItem.getPOLISH(), FormatterType.NONE, ""));
        holder.txtSymmetry.setText(getVal(arrItem.getSYMM(), FormatterType.NONE, ""));
        holder.txtFluor.setText(getVal(arrItem.getFLS(), FormatterType.NONE, ""));
        holder.txtClarity.setText(getVal(arrItem.getPURITY(), FormatterType.NONE, ""));
        // Discount, table and depth percentages pass "%" as the currency argument; every other
        // field passes an empty one.
        holder.txtDiscount.setText(getVal(arrItem.getDISC_PER(), FormatterType.NONE, "%"));
        holder.txtRapPrice.setText(getVal(arrItem.getRATE(), FormatterType.DECIMAL, ""));
        holder.txtPricePerCts.setText(getVal(arrItem.getNET_RATE(), FormatterType.DECIMAL, ""));
        holder.txtLength.setText(getVal(arrItem.getLENGTH_1(), FormatterType.NONE, ""));
        holder.txtWidth.setText(getVal(arrItem.getWIDTH(), FormatterType.NONE, ""));
        holder.txtDepth.setText(getVal(arrItem.getDEPTH(), FormatterType.NONE, ""));
        holder.txtTablePer.setText(getVal(arrItem.getTABLE_PER(), FormatterType.NONE, "%"));
        holder.txtDepthPer.setText(getVal(arrItem.getDEPTH_PER(), FormatterType.NONE, "%"));
        holder.txtCrAngle.setText(getVal(arrItem.getCROWN_ANGLE(), FormatterType.NONE, ""));
        holder.txtCrHeight.setText(getVal(arrItem.getCROWN_HEIGHT(), FormatterType.NONE, ""));
        holder.txtPavHeight.setText(getVal(arrItem.getPAV_HEIGHT(), FormatterType.NONE, ""));
        holder.txtPavAngle.setText(getVal(arrItem.getPAV_ANGLE(), FormatterType.NONE, ""));
        holder.txtHNA.setText(getVal(arrItem.getHA(), FormatterType.NONE, ""));
        holder.txtBrilliance.setText(getVal(arrItem.getBRILLIANCY(), FormatterType.NONE, ""));
        holder.txtCulet.setText(getVal(arrItem.getCULET(), FormatterType.NONE, ""));
        holder.txtGirdle.setText(getVal(arrItem.getGIRDLE(), FormatterType.NONE, ""));
        holder.txtLaserInscription.setText(getVal(arrItem.getLASER_INSCRIPTION(), FormatterType.NONE, ""));
        holder.txtCenterNatts.setText(getVal(arrItem.getCENTER_NATTS(), FormatterType.NONE, ""));
        holder.txtSideNatts.setText(getVal(arrItem.getSIDE_NATTS(), FormatterType.NONE, ""));
        holder.txtCenterWhite.setText(getVal(arrItem.getCENTER_FEATHER(), FormatterType.NONE, ""));
        holder.txtSideWhite.setText(getVal(arrItem.getSIDE_FEATHER(), FormatterType.NONE, ""));
        holder.txtEyeClean.setText(getVal(arrItem.getEYE_CLEAN(), FormatterType.NONE, ""));
        holder.txtComment.setText(getVal(arrItem.getREPORT_COMMENT(), FormatterType.NONE, ""));
        holder.txtKeysToSymbol.setText(getVal(arrItem.getKEY_TO_SYMBOLS(), FormatterType.NONE, ""));

        holder.txtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the bound object rather than by pos, so the right stone goes even if
                // positions have shifted since this row was bound. The adapter does not notify
                // itself, so the listener must refresh the list.
                arrList.remove(arrItem);
                onCompareSuccessInterface.OnCompareDeleteSuccess();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so it drops by one right after a remove.
        return arrList.size();
    }

    // "-" for an empty value, as on the detail screen.
    private String getVal(String value, FormatterType formatterType, String currency) {
        return globalClass.isEmptyValOrNot(value, formatterType, currency).trim();
    }
}
