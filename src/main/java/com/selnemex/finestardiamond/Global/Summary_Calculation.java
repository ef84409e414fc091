/*
 * Computes a selection summary for a list of stones and writes it into the summary views of the
 * given Activity, all inside the constructor, so creating an instance is the whole call. Each
 * counted Element adds its carats, a gross amount of CTS times RATE and a net amount from
 * HIDE_NET_VALUE. The net total is then reduced by the FINAL_DISC percentage in
 * Global_Class.savedData and, on the new-arrival screen, also by Global_Class.getDisDiff. The
 * discount percent and price per carat are derived from these totals, and the selection together
 * with the layout's tag decides whether the layout is shown. Errors are printed and swallowed, so
 * a failed pass leaves the views unchanged or only partly updated.
 */
package com.selnemex.finestardiamond.Global;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.R;

import java.util.List;

public class Summary_Calculation
{

    /**
     * Stones to summarise; a stone's position in this list is also its key in sparseBooleanArray.
     */
    private List<Element> arrList;
    /**
     * Checked state by list position; when it holds no entries, every stone is counted.
     */
    private SparseBooleanArray sparseBooleanArray;


    private Activity activity;

    private double singleCts = 0.00;
    private double singlePrice = 0.00;
    private double singleDiscount = 0.00;
    private double singleAmount = 0.00;
    private double singleFancyAmount = 0.00;
    private double singleFinalAmount = 0.00;

    private double singleAvgPricePerCts = 0.00;
    private double singleAvgDisc = 0.00;
    private double singlePricePerCts = 0.00;
    private double singleAvgRap = 0.00;


    /**
     * Running totals built by the loop: totalAmount is the gross CTS×RATE sum and totalFinalAmount
     * is the net sum from HIDE_NET_VALUE.
     */
    private double totalCts = 0.00;
    private double totalPrice = 0.00;
    private double totalPricePerCts = 0.00;
    private double totalAvgPricePerCts = 0.00;
    private double totalAmount = 0.00;
    private double totalAvgDisc = 0.00;
    private double totalFinalAmount = 0.00;
    private double totalAvgRap = 0.00;
    /**
     * Results after the final discounts: the net amount, its percent against the gross, and the
     * net price per carat.
     */
    private double totalAddFinalDisc= 0.00;
    private double totalAddFinalPricePerCts= 0.00;
    private double totalAddFinalAmount= 0.00;


    /**
     * Counts only stones whose fields all parsed.
     */
    private int totalCounter = 0;
    private Global_Class globalClass = new Global_Class();

    public Summary_Calculation(Activity activity, List<Element> arrList, SparseBooleanArray sparseBooleanArray) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseBooleanArray = sparseBooleanArray;

        // init() runs before the loop and the display code below call isEmpty and the formatters.
        globalClass.init();

        try {
            TextView txtTotalPcs, txtTotalCaratWeight, txtTotalPrice, txtTotalPricePerCarat, txtTotalGross;
            txtTotalPcs = (TextView) activity.findViewById(R.id.txtTotalPcs);
            txtTotalCaratWeight = (TextView) activity.findViewById(R.id.txtTotalCts);
            // txtTotalPrice is bound to the discount view and later receives the discount percent,
            // not a price.
            txtTotalPrice = (TextView) activity.findViewById(R.id.txtTotalDiscount);
            txtTotalPricePerCarat = (TextView) activity.findViewById(R.id.txtTotalPricePerCts);
            txtTotalGross = (TextView) activity.findViewById(R.id.txtTotalAmount);


            LinearLayout loutSummaryCalculation = (LinearLayout) activity.findViewById(R.id.loutSummaryCalculation);

            TextView txtFinalTitle = (TextView) activity.findViewById(R.id.txtFinalDiscountTitle);
            TextView txtFinalDisc = (TextView) activity.findViewById(R.id.txtFinalTotalDiscount);
            TextView txtFinalAmount = (TextView) activity.findViewById(R.id.txtFinalTotalAmount);


            // An empty list skips all the arithmetic and puts zero placeholders in the views.
            if (arrList.size() != 0) {
                for (int i = 0; i < arrList.size(); i++) {
                    Element ui = arrList.get(i);
                    // With no selection every stone is counted, otherwise only the checked ones
                    if (sparseBooleanArray.size() != 0) {
                        // Positions missing from the array read as unchecked. An array that holds
                        // only false entries is still non-empty, so no stone is counted and all
                        // totals stay zero.
                        if (sparseBooleanArray.get(i, false)) {
                            try {
                                // Every field is parsed before anything is added, so a stone with
                                // a bad RATE adds nothing and the later stones are still summed.
                                double amount = Double.parseDouble(ui.getCTS()) * Double.parseDouble(ui.getRATE());
                                // An empty HIDE_NET_VALUE counts as a net of 0 rather than causing
                                // the stone to be skipped.
                                double finalAmount = Double.parseDouble(globalClass.isEmpty(ui.getHIDE_NET_VALUE()) ? "0" : ui.getHIDE_NET_VALUE());
                                totalCounter++;
                                totalCts += Double.parseDouble(ui.getCTS());
                                totalAmount += amount;
                                totalFinalAmount += finalAmount;
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                    } else {
                        try {
                            // The same per-stone sums as in the checked branch, applied to every
                            // stone.
                            double amount = Double.parseDouble(ui.getCTS()) * Double.parseDouble(ui.getRATE());
                            double finalAmount = Double.parseDouble(globalClass.isEmpty(ui.getHIDE_NET_VALUE()) ? "0" : ui.getHIDE_NET_VALUE());
                            totalCounter++;
                            totalCts += Double.parseDouble(ui.getCTS());
                            totalAmount += amount;
                            totalFinalAmount += finalAmount;
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                }

                // Example: net 10,000 with FINAL_DISC "2" gives 10,000 - 200 = 9,800; an empty
                // FINAL_DISC keeps the net total. A non-numeric FINAL_DISC throws, and the outer
                // catch then skips every view update.
                if(!globalClass.isEmpty(Global_Class.savedData.FINAL_DISC))
                    totalAddFinalAmount  =   totalFinalAmount - ((totalFinalAmount *  Double.parseDouble(Global_Class.savedData.FINAL_DISC))/100);
                else
                    totalAddFinalAmount  =   totalFinalAmount;
                // getDisDiff is applied only when the layout's tag is NEW_ARRIVAL, on top of
                // FINAL_DISC: a net of 9,800 with getDisDiff "1" becomes 9,800 - 98 = 9,702.
                if(!globalClass.isEmpty(Global_Class.getDisDiff))
                    if(loutSummaryCalculation.getTag()== Enum_FineStar.NavigationType.NEW_ARRIVAL)
                        totalAddFinalAmount  =   totalAddFinalAmount - ((totalAddFinalAmount *  Double.parseDouble(Global_Class.getDisDiff))/100);

                // Discount relative to the gross: a gross of 10,000 and a net of 9,702 give (9,702
                // - 10,000) / 10,000 × 100 = -2.98, so a net below the gross shows as a negative
                // percent.
                totalAddFinalDisc = ((totalAddFinalAmount - totalAmount) / (totalAmount)) * 100;
                // Price per carat of the discounted net: 9,702 over 2.00 carats gives 4,851.
                totalAddFinalPricePerCts = (totalAddFinalAmount / totalCts);

                // Only txtTotalPcs is null-checked; it stands for the whole summary layout, and
                // the other views are used without their own checks.
                if (txtTotalPcs != null) {
                    txtTotalPcs.setText(String.valueOf(totalCounter));
                    txtTotalCaratWeight.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalCts)));
                    txtTotalPricePerCarat.setText(activity.getResources().getString(R.string.price) + " " + globalClass.setDecimalFormatter(String.valueOf(totalAddFinalPricePerCts)));
                    txtTotalPrice.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAddFinalDisc)) + " %");
                    txtTotalGross.setText(activity.getResources().getString(R.string.price) + " " + globalClass.setDecimalFormatter(String.valueOf(totalAddFinalAmount)));

                    // The totals are written in both branches, but the layout is shown only when
                    // something is checked and the tag is not UPCOMING.
                    if (sparseBooleanArray.size() != 0) {
                        if (loutSummaryCalculation.getTag() != null && loutSummaryCalculation.getTag() == Enum_FineStar.NavigationType.UPCOMING) {
                            loutSummaryCalculation.setVisibility(View.GONE);
                        } else
                            loutSummaryCalculation.setVisibility(View.VISIBLE);


                    } else {
                        // With nothing checked, the layout is hidden and the final discount and
                        // amount views are reset, while the text views above still hold the totals
                        // for all stones.
                        loutSummaryCalculation.setVisibility(View.GONE);
                        txtFinalDisc.setText("0.00 %");
                        txtFinalAmount.setText("$ 0.00");
                    }


                }

            }
            else {
                // Zero placeholders: the per-carat and gross views put the currency sign after the
                // number, while the final amount view puts it before.
                if (txtTotalPcs != null) {
                    txtTotalPcs.setText("0");
                    txtTotalCaratWeight.setText("0.00");
                    txtTotalPrice.setText("0.00 %");
                    txtTotalPricePerCarat.setText("0.00 $");
                    txtTotalGross.setText("0.00 $");
                    loutSummaryCalculation.setVisibility(View.GONE);
                    txtFinalDisc.setText("0.00 %");
                    txtFinalAmount.setText("$ 0.00");
                }
            }
        } catch (Exception e) {
            // Any failure lands here, including a non-numeric FINAL_DISC or getDisDiff; views that
            // were already set keep their new text.
            e.printStackTrace();
        }




    }
}
