/*
 * Shows a list of diamond records as ListView rows, each with a stage badge, grading fields,
 * discounts and a company name. getView reuses row views through a Holder kept in the view tag,
 * fills in the texts, colours the stage badge by its code and sets up three click handlers. Row
 * selection is held in the SparseBooleanArray the caller passes in, keyed by position, and setData
 * applies it again on every bind. Tapping a row toggles its entry and then, except in UPCOMING
 * mode, recomputes totals through Summary_Calculation. In MY_CLIENT_WATCHLIST mode rows cannot be
 * selected.
 */
package com.selnemex.finestardiamond.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.Activity.DiamondDetailActivity;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Dialog.StringViewDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Global.Summary_Calculation;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClientWatchListAdapter extends BaseAdapter {

    private List<Element> arrList;
    private Activity activity;
    private Enum_FineStar.NavigationType navigationType;
    /**
     * Selected row positions, shared with the caller and handed to Summary_Calculation.
     * Deselecting deletes the key instead of storing false, so the array only ever holds true
     * entries.
     */
    private SparseBooleanArray sparseArray;
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
    private Global_Class globalClass = new Global_Class();

    public ClientWatchListAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray, Enum_FineStar.NavigationType navigationType, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
        this.onAddDeleteInterface = onAddDeleteInterface;

        // The helper is initialised here, before getView uses its isEmpty, decimal formatting and
        // long-click copy methods.
        globalClass.init();
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size. If the list changes, the caller must
        // notify the adapter so rows and selection positions line up again.
        return arrList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {

        // Final because the row click listener captures it and calls setData on it.
        final Holder holder;
        final Element arrItem = arrList.get(pos);

        // A layout is inflated only when there is no recycled view; otherwise the cached holder is
        // reused. Because of this, each field below must be set on every bind, which is why
        // visibilities are set in both branches.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_client_watch_list, null);

            holder = new Holder();

            holder.loutListRaw = view.findViewById(R.id.loutListRaw);
            holder.loutStatusIndication = view.findViewById(R.id.loutStatusIndication);
            holder.imgShape = view.findViewById(R.id.imgShape);
            holder.imgDetail = view.findViewById(R.id.imgDetail);
            holder.imgMov = view.findViewById(R.id.imgMov);
            holder.txtStage = view.findViewById(R.id.txtStage);
            holder.txtShape = view.findViewById(R.id.txtShape);
            holder.txtPacketNo = view.findViewById(R.id.txtPacketNo);
            holder.txtCts = view.findViewById(R.id.txtCts);
            holder.txtLab = view.findViewById(R.id.txtLab);
            holder.txtLabNumber = view.findViewById(R.id.txtLabNumber);
            holder.txtColor = view.findViewById(R.id.txtColor);
            holder.txtClarity = view.findViewById(R.id.txtClarity);
            holder.txtColorShade = view.findViewById(R.id.txtColorShade);
            holder.txtCut = view.findViewById(R.id.txtCut);
            holder.txtPolish = view.findViewById(R.id.txtPolish);
            holder.txtSymmetry = view.findViewById(R.id.txtSymmetry);
            holder.txtFluor = view.findViewById(R.id.txtFluor);

            holder.txtEqual = view.findViewById(R.id.txtEqual);

            holder.txtCompanyName = view.findViewById(R.id.txtCompanyName);

            holder.txtWD = view.findViewById(R.id.txtWD);
            holder.txtTD = view.findViewById(R.id.txtTD);
            holder.txtED = view.findViewById(R.id.txtED);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        //region >> Set Image
        Picasso.with(activity).load("http://media-host.example/B2B/imaged/" + Utility.packetNoAHMR(arrItem.getPACKET_NO()) + "/still.jpg").into(holder.imgShape);

        if (navigationType != Enum_FineStar.NavigationType.MATCH_PAIR && navigationType != Enum_FineStar.NavigationType.FSD_EXCLUSIVE) {
            Enum_FineStar.NavigationType type = Enum_FineStar.NavigationType.UPCOMING;
        }

        // A MOVEMENT of "DOWN" (case ignored) shows the arrow and hides the equals marker; any
        // other value does the opposite. A null MOVEMENT throws a NullPointerException here.
        if (arrItem.getMOVEMENT().equalsIgnoreCase("DOWN")) {
            holder.imgMov.setVisibility(View.VISIBLE);
            holder.txtEqual.setVisibility(View.GONE);
        } else {
            holder.imgMov.setVisibility(View.GONE);
            holder.txtEqual.setVisibility(View.VISIBLE);
        }
        //endregion

        // region >> Set Text
        if (!globalClass.isEmpty(arrItem.getSTAGE())) {
            holder.txtStage.setVisibility(View.VISIBLE);
            holder.txtStage.setText(arrItem.getSTAGE());
        } else {
            holder.txtStage.setVisibility(View.GONE);
        }

        holder.txtShape.setText(arrItem.getSHAPE());
        holder.txtPacketNo.setText(arrItem.getPACKET_NO());
        // Carats are shown through the helper's two-decimal formatter.
        holder.txtCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getCTS()));
        holder.txtLabNumber.setText(arrItem.getREPORT_NO());
        holder.txtColor.setText(arrItem.getCOLOR());
        holder.txtClarity.setText(arrItem.getPURITY());

        holder.txtCut.setText(arrItem.getCUT());
        holder.txtPolish.setText(arrItem.getPOLISH());
        holder.txtSymmetry.setText(arrItem.getSYMM());
        holder.txtFluor.setText(arrItem.getFLS());

        // endregion

        holder.txtCompanyName.setText(arrItem.getCOMPANY_NAME());

        // Each discount line is built as a label string, then the raw value exactly as received,
        // then the percent string. The value itself is not formatted.
        holder.txtWD.setText(activity.getResources().getString(R.string.WD_Col) + arrItem.getW_DISCOUNT() + activity.getResources().getString(R.string.Percent));
        holder.txtTD.setText(activity.getResources().getString(R.string.TD_Col) + arrItem.getS_DISCOUNT() + activity.getResources().getString(R.string.Percent));

        holder.txtED.setText(activity.getResources().getString(R.string.ED_Col) + arrItem.getEXPECTED_DISC() + activity.getResources().getString(R.string.Percent));

        // region >> Set Click Event
        globalClass.setLongClickCopiedText(activity, holder.txtLabNumber, activity.getResources().getString(R.string.Report_No), arrItem.getREPORT_NO());

        // The badge colour is keyed on the text read back from txtStage, uppercased and matched
        // exactly. "T1" and "C1" do not match "T" or "C". An unmatched code leaves borderColor at
        // 0, which as an ARGB int is fully transparent. Both "CU" and "C" map to NewArrStage and
        // are logged.
        String strStage = holder.txtStage.getText().toString().toUpperCase();
        int borderColor = 0;
        if (strStage.equals("A")) {
            borderColor = activity.getResources().getColor(R.color.A);
        } else if (strStage.equals("B")) {
            borderColor = activity.getResources().getColor(R.color.B);
        } else if (strStage.equals("E")) {
            borderColor = activity.getResources().getColor(R.color.E);
        } else if (strStage.equals("G")) {
            borderColor = activity.getResources().getColor(R.color.G);
        } else if (strStage.equals("H")) {
            borderColor = activity.getResources().getColor(R.color.H);
        } else if (strStage.equals("I")) {
            borderColor = activity.getResources().getColor(R.color.I);
        } else if (strStage.equals("J")) {
            borderColor = activity.getResources().getColor(R.color.J);
        } else if (strStage.equals("L")) {
            borderColor = activity.getResources().getColor(R.color.L);
        } else if (strStage.equals("M")) {
            borderColor = activity.getResources().getColor(R.color.M);
        } else if (strStage.equals("N")) {
            borderColor = activity.getResources().getColor(R.color.N);
        } else if (strStage.equals("O")) {
            borderColor = activity.getResources().getColor(R.color.O);
        } else if (strStage.equals("R")) {
            borderColor = activity.getResources().getColor(R.color.R);
        } else if (strStage.equals("S")) {
            borderColor = activity.getResources().getColor(R.color.S);
        } else if (strStage.equals("T")) {
            borderColor = activity.getResources().getColor(R.color.T);
        } else if (strStage.equals("T1")) {
            borderColor = activity.getResources().getColor(R.color.T1);
        } else if (strStage.equals("V")) {
            borderColor = activity.getResources().getColor(R.color.V);
        } else if (strStage.equals("C1")) {
            borderColor = activity.getResources().getColor(R.color.C1);
        } else if (strStage.equals("CU") || strStage.equals("C")) {
            Log.i("STAGE_CU : ", " : " + strStage);
            borderColor = activity.getResources().getColor(R.color.NewArrStage);
        }

        // Applies the chosen colour to the stage badge on all corners, using the DP_2dp dimension.
        new PVViewCorner().setCorner(holder.txtStage, borderColor,
                activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);

        // The status popup uses INT_STAGE, not STAGE. Empty, A, B, G and L show nothing. E, T, T1,
        // S and C1 to C5 show the location. H shows the hold salesman, or the memo salesman if
        // that is empty or "--". Any other code shows the memo salesman when present. For example,
        // "h" becomes "H", and with HOLD_SALESMAN "--" the memo salesman is shown. Any exception,
        // such as from a null INT_STAGE, is caught and printed.
        holder.loutStatusIndication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String strStatusType = arrItem.getINT_STAGE().toUpperCase();
                    String strDesc = "";
                    String STATUS = activity.getResources().getString(R.string.Status);

                    if (!strStatusType.isEmpty() &&
                            !strStatusType.equalsIgnoreCase("A") && !strStatusType.equalsIgnoreCase("B") &&
                            !strStatusType.equalsIgnoreCase("G") && !strStatusType.equalsIgnoreCase("L")) {
                        if (strStatusType.equalsIgnoreCase("E") || strStatusType.equalsIgnoreCase("T") || strStatusType.equalsIgnoreCase("T1")
                                || strStatusType.equalsIgnoreCase("S")
                                || strStatusType.equalsIgnoreCase("C1") || strStatusType.equalsIgnoreCase("C2")
                                || strStatusType.equalsIgnoreCase("C3") || strStatusType.equalsIgnoreCase("C4")
                                || strStatusType.equalsIgnoreCase("C5")) {
                            strDesc = arrItem.getLOCATION();

                            new StringViewDialog(activity, activity.getResources().getString(R.string.Status), strDesc);
                        } else if (strStatusType.equalsIgnoreCase("H")) {
                            if (!globalClass.isEmpty(arrItem.getHOLD_SALESMAN()) && !arrItem.getHOLD_SALESMAN().equals("--")) {
                                strDesc = "Hold By : " + arrItem.getHOLD_SALESMAN();

                                new StringViewDialog(activity, STATUS, strDesc);
                            } else {
                                if (!globalClass.isEmpty(arrItem.getMEMO_SALESMAN())) {
                                    strDesc = "Hold By : " + arrItem.getMEMO_SALESMAN();

                                    new StringViewDialog(activity, STATUS, strDesc);
                                }
                            }
                        } else {
                            if (!globalClass.isEmpty(arrItem.getMEMO_SALESMAN())) {
                                strDesc = arrItem.getMEMO_SALESMAN();

                                new StringViewDialog(activity, STATUS, strDesc);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen item is passed to the detail screen through a static field, so it
                // must be set before the activity starts. The navigation type travels as an intent
                // extra, and 1111 is the request code for the returned result.
                Global_Class.arrDetailItem = arrItem;
                activity.startActivityForResult(new Intent(activity, DiamondDetailActivity.class)
                        .putExtra("NavigationType", navigationType), 1111);
            }
        });

        holder.loutListRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows do not respond to selection in MY_CLIENT_WATCHLIST mode.
                if (navigationType != Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST) {
                    LinearLayout loutListRaw = (LinearLayout) view;

                    // The view's own selected flag decides the toggle. Selecting puts true into
                    // sparseArray and highlights the row; deselecting deletes the key and turns
                    // the row white.
                    if (!loutListRaw.isSelected()) {
                        loutListRaw.setSelected(true);
                        sparseArray.put(pos, true);
                        loutListRaw.setBackgroundColor(activity.getResources().getColor(R.color.FSFZDE));
                    } else {
                        loutListRaw.setSelected(false);
                        sparseArray.delete(pos);
                        loutListRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
                    }

                    // Applies the state just stored in sparseArray back onto the holder, so the
                    // view and the array agree.
                    setData(holder, pos, arrItem);

                    // Totals are recomputed over the whole list and the current selection after
                    // every toggle, except in UPCOMING mode.
                    if (navigationType != Enum_FineStar.NavigationType.UPCOMING) {
                        new Summary_Calculation(activity, arrList, sparseArray);
                    }
                }
            }
        });
        // endregion

        setData(holder, pos, arrItem);

        return view;
    }

    /**
     * Applies the selection for pos from sparseArray to the row. This matters because a recycled
     * view still carries the previous row's selected state and background. Putting true again or
     * deleting a missing key leaves the array unchanged, so calling this repeatedly is harmless.
     */
    private void setData(final Holder holder, int pos, final Element arrItem) {

        if (sparseArray.get(pos, false)) {
            sparseArray.put(pos, true);
            holder.loutListRaw.setBackgroundColor(activity.getResources().getColor(R.color.FSFZDE));
            holder.loutListRaw.setSelected(true);
        } else {
            sparseArray.delete(pos);
            holder.loutListRaw.setSelected(false);
            holder.loutListRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
        }
    }

    /**
     * Holds the row's views, found once per inflated layout and reused on every later bind.
     */
    public class Holder {
        private LinearLayout loutListRaw, loutMatchPair, loutStatusIndication, loutCanadaMarkList;

        private TextView txtStage, txtShape, txtPacketNo, txtCts, txtColor, txtClarity, txtDiscount, txtAmount, txtColorShade,
                txtCut, txtPolish, txtSymmetry, txtFluor, txtLab, txtLabNumber, txtMatchPairNo, txtCompanyName,
                txtBrilliance, txtEyeClean, txtIncPat, txtNew, txtPricePerCts, txtWD, txtTD, txtED, txtEqual;

        private ImageView imgDetail, imgAddToCart, imgAddWatchList, imgPlaceBid, imgShape, imgMov, imgCanadaMark;
    }
}
