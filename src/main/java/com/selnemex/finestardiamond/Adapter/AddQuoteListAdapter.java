/*
 * Binds a list of Element records to rows of the raw_resultlist layout in quote-adding mode. Each
 * row shows the stone's attributes and two spinners, one for an extra discount from Global_Class
 * and one for a time value from the caller's list. A spinner choice is written back into the row's
 * Element and into the shared list at that position, and the flags and values stored on each
 * Element are how a recycled row restores its spinners. A new Summary_Calculation_ADD is built
 * over the whole list on every bind and on every discount choice, so the summary follows both
 * defaults and user choices.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Summary_Calculation_ADD;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddQuoteListAdapter extends BaseAdapter {

    private Activity activity;
    private Enum_FineStar.NavigationType navigationType;
    /**
     * Helper for empty checks, number formatting, the discount list and quote maths; init runs
     * once in the constructor, before any getView uses it.
     */
    private Global_Class globalClass = new Global_Class();
    /**
     * Kept as the caller's list object, so the discount and hours choices written into it here are
     * seen by anyone holding the same list.
     */
    private List<Element> arrList;
    /**
     * Items for the hours spinner; the listener below treats position 0 as "no hours chosen".
     */
    public ArrayList<String> arrTimeList;

    public AddQuoteListAdapter(Activity activity , List<Element> arrListAll ,
                               ArrayList<String> arrTimeList ,
                               Enum_FineStar.NavigationType navigationType){
        this.activity = activity;
        this.arrList = arrListAll;
        this.arrTimeList = arrTimeList;
        this.navigationType = navigationType;

        globalClass.init();
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Element, so callers that need the record must index
        // the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;

        // Final so the spinner listeners created below can capture this exact record and write the
        // user's choices into it.
        final Element arrItem = arrList.get(position);

        // Views are inflated and looked up only for a new row; a recycled row gets the same Holder
        // back from its tag.
        if (convertView == null) {
            // Inflating with a null parent means layout parameters declared on the layout's root
            // are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_resultlist, null);
            holder = new Holder();

            holder.loutListRaw = convertView.findViewById(R.id.loutListRaw);
            holder.loutMoveToDetail = convertView.findViewById(R.id.loutMoveToDetail);
            holder.loutMatchPair = convertView.findViewById(R.id.loutMatchPair);
            holder.loutBtnResult = convertView.findViewById(R.id.loutBtnResult);
            holder.loutQuoteAddRaw = convertView.findViewById(R.id.loutQuoteAddRaw);

            holder.imgShape = convertView.findViewById(R.id.imgShape);
            holder.imgAddWatchList = convertView.findViewById(R.id.imgAddWatchList);
            holder.imgAddToCart = convertView.findViewById(R.id.imgAddToCart);
            holder.imgPlaceBid = convertView.findViewById(R.id.imgPlaceBid);
            holder.imgDetail = convertView.findViewById(R.id.imgDetail);

            holder.txtMatchPairNo = convertView.findViewById(R.id.txtMatchPairNo);
            holder.txtStage = convertView.findViewById(R.id.txtStage);
            holder.txtShape = convertView.findViewById(R.id.txtShape);
            holder.txtPacketNo = convertView.findViewById(R.id.txtPacketNo);
            holder.txtPricePerCts = convertView.findViewById(R.id.txtPricePerCts);
            holder.txtAmount = convertView.findViewById(R.id.txtAmount);

            holder.txtDiscount = convertView.findViewById(R.id.txtDiscount);
            holder.txtCts = convertView.findViewById(R.id.txtCts);
            holder.txtLab = convertView.findViewById(R.id.txtLab);
            holder.txtColor = convertView.findViewById(R.id.txtColor);
            holder.txtClarity = convertView.findViewById(R.id.txtClarity);
            holder.txtColorShade = convertView.findViewById(R.id.txtColorShade);
            holder.txtCut = convertView.findViewById(R.id.txtCut);
            holder.txtPolish = convertView.findViewById(R.id.txtPolish);
            holder.txtSymmetry = convertView.findViewById(R.id.txtSymmetry);
            holder.txtFluor = convertView.findViewById(R.id.txtFluor);
            holder.txtIncPat = convertView.findViewById(R.id.txtIncPat);
            holder.txtEyeClean = convertView.findViewById(R.id.txtEyeClean);
            holder.txtBrilliance = convertView.findViewById(R.id.txtBrilliance);

            holder.spQuote = convertView.findViewById(R.id.spQuote);
            holder.spHours = convertView.findViewById(R.id.spHours);

            holder.txtTablePer = convertView.findViewById(R.id.txtTablePer);


            convertView.setTag(holder);


        } else {
            holder = (Holder) convertView.getTag();
        }

        // Set on every bind, so a recycled row is always forced into quote mode whatever it showed
        // before.
        holder.loutBtnResult.setVisibility(View.GONE);
        holder.loutMoveToDetail.setVisibility(View.GONE);
        holder.loutQuoteAddRaw.setVisibility(View.VISIBLE);

        final String packetNo = arrItem.getPACKET_NO();
        // The image path is built from the packet number passed through Utility.packetNoAHMR;
        // Picasso cancels any earlier request into the same ImageView, so a recycled row does not
        // get the previous item's image.
        Picasso.with(activity).load("http://media-host.example/B2B/imaged/" + Utility.packetNoAHMR(packetNo) + "/still.jpg").into(holder.imgShape);

        // An empty stage hides the badge instead of showing a blank one.
        if (!globalClass.isEmpty(arrItem.getINT_STAGE())) {
            holder.txtStage.setVisibility(View.VISIBLE);
            holder.txtStage.setText(arrItem.getINT_STAGE());
        } else
            holder.txtStage.setVisibility(View.GONE);

        // The badge colour follows the stage just set, so a recycled row never keeps the colour of
        // the item it showed before.
        String str = (holder.txtStage.getText().toString()).toUpperCase();

        // Maps the upper-cased stage text to a colour resource; for example "t1" becomes "T1" and
        // picks R.color.T1, while any value not listed yields 0, which as an ARGB int is fully
        // transparent.
        int colorID = str.equals("A") ? activity.getResources().getColor(R.color.A) :
                str.equals("B") ? activity.getResources().getColor(R.color.B) :
                        str.equals("E") ? activity.getResources().getColor(R.color.E) :
                                str.equals("G") ? activity.getResources().getColor(R.color.G) :
                                        str.equals("H") ? activity.getResources().getColor(R.color.H) :
                                                str.equals("I") ? activity.getResources().getColor(R.color.I) :
                                                        str.equals("J") ? activity.getResources().getColor(R.color.J) :
                                                                str.equals("L") ? activity.getResources().getColor(R.color.L) :
                                                                        str.equals("M") ? activity.getResources().getColor(R.color.M) :
                                                                                str.equals("N") ? activity.getResources().getColor(R.color.N) :
                                                                                        str.equals("O") ? activity.getResources().getColor(R.color.O) :
                                                                                                str.equals("R") ? activity.getResources().getColor(R.color.R) :
                                                                                                        str.equals("S") ? activity.getResources().getColor(R.color.S) :
                                                                                                                str.equals("T") ? activity.getResources().getColor(R.color.T) :
                                                                                                                        str.equals("T1") ? activity.getResources().getColor(R.color.T1) :
                                                                                                                                str.equals("V") ? activity.getResources().getColor(R.color.V) :
                                                                                                                                        str.equals("C1") ? activity.getResources().getColor(R.color.C1) : 0;

        // Paints the stage badge in that colour with a 2dp radius on all corners.
        new PVViewCorner().setCorner(holder.txtStage, colorID, activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);

        holder.txtShape.setText(arrItem.getSHAPE());
        holder.txtPacketNo.setText(arrItem.getPACKET_NO());
        holder.txtCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getCTS()));
        holder.txtLab.setText(arrItem.getLAB());
        holder.txtColor.setText(arrItem.getCOLOR());
        holder.txtClarity.setText(arrItem.getPURITY());
        holder.txtColorShade.setText(arrItem.getSHADE());
        holder.txtCut.setText(arrItem.getCUT());
        holder.txtPolish.setText(arrItem.getPOLISH());
        holder.txtSymmetry.setText(arrItem.getSYMM());
        holder.txtFluor.setText(arrItem.getFLS());
        // Each label comes from string resources and is followed by the value, with money values
        // passed through the helper's decimal formatter.
        holder.txtPricePerCts.setText(activity.getResources().getString(R.string.Price_Per_Cts) + globalClass.setDecimalFormatter(arrItem.getNET_RATE()));
        holder.txtAmount.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(arrItem.getFINAL_NET_VALUE()));
        // Joins the four inclusion fields with two spaces between each.
        holder.txtIncPat.setText(activity.getResources().getString(R.string.Inc_Pat_Col) + arrItem.getCENTER_NATTS() + "  " + arrItem.getSIDE_NATTS() + "  " + arrItem.getCENTER_FEATHER() + "  " + arrItem.getSIDE_FEATHER());
        holder.txtEyeClean.setText(activity.getResources().getString(R.string.EC_Col) + arrItem.getEYE_CLEAN());
        holder.txtBrilliance.setText(activity.getResources().getString(R.string.BRL_Col) + arrItem.getBRILLIANCY());
        holder.txtAmount.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(arrItem.getFINAL_NET_VALUE()));
        // Discount uses the two-decimal formatter followed by the percent string.
        holder.txtDiscount.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getFINAL_DISC_PER()) + activity.getResources().getString(R.string.Percent));
        // Builds, for example, "T 57,  D 62,  (6.5 * 6.5 * 4.0)" from table and depth percentages
        // and the three measures, then appends the ratio part only when AVG_DIA is non-empty.
        holder.txtTablePer.setText(activity.getResources().getString(R.string.T_Pre_Col) + arrItem.getTABLE_PER() + ",  " + activity.getResources().getString(R.string.D_Pre_Col) + arrItem.getDEPTH_PER() + ",  (" + arrItem.getLENGTH_1() + " * " + arrItem.getWIDTH() + " * " + arrItem.getDEPTH() + ")" + (!globalClass.isEmpty(arrItem.getAVG_DIA()) ? (",  " + activity.getResources().getString(R.string.Ratio) + " : " + arrItem.getAVG_DIA()) : ""));


        // Hands the packet number and its label to the helper, which attaches a long-click handler
        // to the packet number view.
        globalClass.setLongClickCopiedText(activity, holder.txtPacketNo, activity.getResources().getString(R.string.Packet_No), arrItem.getPACKET_NO());

        // A new adapter is set on each bind, which resets the spinner to position 0; the listener
        // is attached before the stored choice is restored further down, so that restore can run
        // it with the restored position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.raw_spinner, globalClass.getAddQuoteDiscountList());
        adapter.setDropDownViewResource(R.layout.raw_spinner);
        holder.spQuote.setAdapter(adapter);
        holder.spQuote.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Position 0 means no quote: the extra discount is reset to "0.00" and the quote
                // discount falls back to the base DISC_PER.
                if (pos == 0) {
                    arrItem.setEXDISC("0.00");
                    arrItem.setSelectQuote(false);
                    arrItem.setQuoteDiscount(arrItem.getDISC_PER());
                    arrList.set(position, arrItem);
                } else {
                    // Any other position stores the chosen text as the extra discount and derives
                    // the quote discount from the base discount and that extra value.
                    arrItem.setEXDISC(parent.getItemAtPosition(pos).toString());
                    arrItem.setSelectQuote(true);
                    arrItem.setQuoteDiscount(globalClass.getQuoteToDisc(arrItem.getDISC_PER(), arrItem.getEXDISC()));
                    arrList.set(position, arrItem);
                }

                // The summary is rebuilt over the whole list after every discount choice; hours
                // choices below do not trigger it.
                new Summary_Calculation_ADD(activity, arrList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(activity, R.layout.raw_spinner, arrTimeList);
        adapter1.setDropDownViewResource(R.layout.raw_spinner);
        holder.spHours.setAdapter(adapter1);
        holder.spHours.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Position 0 of the time list means no hours, stored as "0" with the flag cleared.
                if (pos == 0) {
                    arrItem.setHours("0");
                    arrItem.setSelectHours(false);
                    arrList.set(position, arrItem);
                } else {
                    arrItem.setHours(parent.getItemAtPosition(pos).toString());
                    arrItem.setSelectHours(true);
                    arrList.set(position, arrItem);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Without a chosen quote the defaults are written back so the quote discount tracks
        // DISC_PER; with one, the spinner is moved to the stored extra discount.
        if (!arrItem.isSelectQuote()) {
            arrItem.setEXDISC("0.00");
            arrItem.setQuoteDiscount(arrItem.getDISC_PER());
            arrList.set(position, arrItem);
        } else {

            // A stored value that is no longer in the list maps to position 0, the "no quote"
            // entry.
            int spinnerPos = getSelectedValToPos(globalClass.getAddQuoteDiscountList(), arrItem.getEXDISC());
            holder.spQuote.setSelection(spinnerPos);
        }

        // Same restore logic for hours: no choice resets the stored value to "0", otherwise the
        // spinner is moved to the stored value's position.
        if (!arrItem.isSelectHours()) {
            arrItem.setHours("0");
            arrList.set(position, arrItem);
        } else {
            int spinnerPos = getSelectedValToPos(arrTimeList, arrItem.getHours());
            holder.spHours.setSelection(spinnerPos);
        }

        // Resource id 0 clears any image a recycled row was showing.
        holder.imgDetail.setImageResource(0);

        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.loutListRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Rebuilt on every bind so the summary includes the defaults just written for this row.
        new Summary_Calculation_ADD(activity, arrList);

        return convertView;
    }


    /**
     * Linear search for the first entry equal to the value; for example ["0", "1", "2"] with "2"
     * gives 2, while an empty list, a null value or no match gives 0.
     */
    private int getSelectedValToPos(List<String> arrList, String selectedVal) {
        if (arrList.size() != 0) {
            for (int i = 0; i < arrList.size(); i++) {
                if (arrList.get(i).equals(selectedVal))
                    return i;
            }
        }

        return 0;
    }


    /**
     * Caches the views found once per inflated row so rebinding skips findViewById.
     */
    public class Holder {
        private LinearLayout loutListRaw, loutMatchPair, loutBtnResult, loutMoveToDetail , loutQuoteAddRaw;
        private ImageView imgShape, imgAddWatchList, imgAddToCart, imgPlaceBid, imgDetail;
        private TextView txtMatchPairNo, txtStage, txtShape, txtPacketNo, txtPricePerCts, txtAmount, txtDiscount, txtCts, txtLab, txtColor, txtClarity, txtColorShade, txtCut, txtPolish, txtSymmetry, txtFluor, txtIncPat, txtEyeClean, txtBrilliance , txtTablePer;
        private Spinner spQuote, spHours;
    }

}
