/*
 * Sums a list of bid stones and fills the activity's summary views with the piece count, carats,
 * average discount, price per carat and amounts, all inside the constructor. Each element's final
 * amount is its bid amount taken as is, while rate times carats builds the rap total that both
 * discount figures are measured against. The bid total is then reduced by the shared
 * Global_Class.savedData.FINAL_DISC and, only for a summary layout tagged NEW_ARRIVAL, also by
 * Global_Class.getDisDiff. The views are found by id, so the activity's layout must already be set
 * when this is constructed.
 */
package com.selnemex.finestardiamond.Global;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.R;

import java.util.List;

public class Summary_Calculation_BidStone
{

    private double singleCts = 0.00F, singlePrice = 0.00F, singleDiscount = 0.00F,
            singleAmount = 0.00F, singleFancyAmount = 0.00F, singleFinalAmount = 0.00F, singleAvgPricePerCts = 0.00F, singleAvgDisc = 0.00F, singlePricePerCts = 0.00F, singleAvgRap = 0.00F;
    private double totalCts = 0.00F, totalPrice = 0.00F, totalPricePerCts = 0.00F,
            totalAvgPricePerCts = 0.00F, totalAmount = 0.00F, totalAvgDisc = 0.00F, totalFinalAmount = 0.00F, totalRap = 0.00F, totalAvgRap = 0.00F;
    /**
     * Figures after the FINAL_DISC and NEW_ARRIVAL reductions; totalFinalAmount keeps the summed
     * bids before them.
     */
    private double totalAddFinalDisc = 0.00F, totalAddFinalPricePerCts = 0.00F, totalAddFinalAmount = 0.00F;
    private List<Element> arrList;
    private Activity activity;

    private int totalCounter = 0;
    private Global_Class globalClass = new Global_Class();

    public Summary_Calculation_BidStone(Activity activity, List<Element> arrList)
    {
        this.activity = activity;
        this.arrList = arrList;

        globalClass.init();

        TextView txtTotalPcs = (TextView) activity.findViewById(R.id.txtTotalPcs);
        TextView txtTotalCts = (TextView) activity.findViewById(R.id.txtTotalCts);
        TextView txtTotalDiscount = (TextView) activity.findViewById(R.id.txtTotalDiscount);
        TextView txtTotalPricePerCts = (TextView) activity.findViewById(R.id.txtTotalPricePerCts);
        TextView txtTotalAmount = (TextView) activity.findViewById(R.id.txtTotalAmount);

        LinearLayout loutSummaryCalculation = (LinearLayout) activity.findViewById(R.id.loutSummaryCalculation);
        TextView txtFinalTotalDiscount = (TextView) activity.findViewById(R.id.txtFinalTotalDiscount);
        TextView txtFinalTotalPricePerCts = (TextView) activity.findViewById(R.id.txtFinalTotalPricePerCts);
        TextView txtFinalTotalAmount = (TextView) activity.findViewById(R.id.txtFinalTotalAmount);

        // An empty list skips all arithmetic, writes fixed zero strings and hides the final block.
        if(arrList.size() != 0)
        {
            double amountPerCts = 0.00F;

            for(int i = 0; i < arrList.size(); i ++)
            {
                Element singleData = arrList.get(i);

                try
                {
                    // Both bid fields are parsed before any total changes, so an element whose bid
                    // discount or bid amount fails to parse adds nothing to the count or sums.
                    double per = Float.parseFloat(singleData.getBidDiscount());
                    double bidAmount = Double.parseDouble(singleData.getBidAmount());
                    totalCounter += 1;

                    // Example: CTS 1.2, RATE 5000 and a bid amount of 6900 add 1.2 carats, 6000 to
                    // totalRap and 6900 to totalFinalAmount.
                    totalCts += Double.parseDouble(singleData.getCTS());
                    totalPrice += Double.parseDouble(singleData.getCTS()) * Double.parseDouble(singleData.getNET_RATE());
                    totalRap += Double.parseDouble(singleData.getRATE()) * Double.parseDouble(singleData.getCTS());

                    amountPerCts = Double.parseDouble(singleData.getRATE());

                    double amount = amountPerCts * per / 100;
                    totalPricePerCts = amount + Double.parseDouble(singleData.getRATE());
                    totalFinalAmount += bidAmount;

                } catch(Exception ex)
                {
                    ex.printStackTrace();
                    // skip an element whose bid fields fail to parse and keep summing the rest
                    continue;
                }
            }

            // In the example, (6900 - 6000) / 6000 = 0.15. The cast binds to rapDis only, so the
            // ratio is narrowed to float before the multiply gives 15.
            double rapDis = ((totalFinalAmount - totalRap) / totalRap);
            totalAvgDisc = (float) rapDis * 100;

            // an empty FINAL_DISC keeps the bid total as totalAddFinalAmount; a value of 2 turns
            // 6900 into 6762.
            if(!globalClass.isEmpty(Global_Class.savedData.FINAL_DISC))
                totalAddFinalAmount = totalFinalAmount - Double.parseDouble(Global_Class.savedData.FINAL_DISC) * totalFinalAmount / 100;
            else
                totalAddFinalAmount = totalFinalAmount;

            // The tag is compared by reference with the enum constant, so this percentage applies
            // only when that exact value was set on the layout. It stacks on FINAL_DISC: 2 and
            // then 1 take 6900 to 6762 and then 6694.38.
            if(!globalClass.isEmpty(Global_Class.getDisDiff) && loutSummaryCalculation.getTag() == Enum_FineStar.NavigationType.NEW_ARRIVAL)
                totalAddFinalAmount = totalAddFinalAmount - Double.parseDouble(Global_Class.getDisDiff) * totalAddFinalAmount / 100;

            // With only FINAL_DISC 2, the example's 6762 gives (6762 - 6000) / 6000 * 100 = 12.7
            // and 6762 / 1.2 = 5635 per carat.
            totalAddFinalDisc = ((totalAddFinalAmount - totalRap) / totalRap) * 100;
            totalAddFinalPricePerCts = totalAddFinalAmount / totalCts;

            // Only txtTotalPcs is null-checked, so a layout that has it must also contain every
            // other summary view written here.
            if(txtTotalPcs != null)
            {
                txtTotalPcs.setText(String.valueOf(totalCounter));
                txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalCts)));
                txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAvgDisc)) + activity.getResources().getString(R.string.Percent));
                txtTotalPricePerCts.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(String.valueOf(totalAddFinalPricePerCts)));
                // Shows the summed bids before either reduction, while the per-carat line above
                // uses the reduced total.
                txtTotalAmount.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(String.valueOf(totalFinalAmount)));

                loutSummaryCalculation.setVisibility(View.VISIBLE);
                // A "+" is prepended only when isValueNegativeOrNot returns false for the final
                // discount; otherwise the value gets no added sign.
                String discountSymbol = (!globalClass.isValueNegativeOrNot(String.valueOf(totalAddFinalDisc)) ? "+" : "");
                txtFinalTotalDiscount.setText(discountSymbol + globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAddFinalDisc)) + activity.getResources().getString(R.string.Percent));
                txtFinalTotalAmount.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(String.valueOf(totalAddFinalAmount)));
            }

        } else
        {
            if(txtTotalPcs != null)
            {
                txtTotalPcs.setText("0");
                txtTotalCts.setText("0.00");
                txtTotalDiscount.setText("0.00 %");
                txtTotalPricePerCts.setText("0.00 $");
                txtTotalAmount.setText("0.00 $");

                // Hides the final-figures block while its discount and amount are reset to zero.
                loutSummaryCalculation.setVisibility(View.GONE);

                txtFinalTotalDiscount.setText("0.00 %");
                txtFinalTotalAmount.setText("$ 0.00");
            }
        }
    }
}
