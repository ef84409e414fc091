/*
 * Sums a list of quoted stones and writes the piece count, carats, average discount, price per
 * carat and amounts into the given activity's summary views, all inside the constructor. Each
 * element's rate, raised or lowered by its quote-discount percentage, gives a per-carat price;
 * that price times carats adds to the final amount, while rate times carats adds to the rap total.
 * The final amount is then reduced by the shared Global_Class.savedData.FINAL_DISC and, only when
 * the summary layout is tagged NEW_ARRIVAL, also by Global_Class.getDisDiff. The views are looked
 * up by id, so the activity's layout must already be set when this is constructed.
 */
package com.selnemex.finestardiamond.Global;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.R;

import java.util.List;

public class Summary_Calculation_ADD
{

    private double singleCts = 0.00F, singlePrice = 0.00F, singleDiscount = 0.00F,
            singleAmount = 0.00F, singleFancyAmount = 0.00F, singleFinalAmount = 0.00F, singleAvgPricePerCts = 0.00F, singleAvgDisc = 0.00F, singlePricePerCts = 0.00F, singleAvgRap = 0.00F;
    private double totalCts = 0.00F, totalPrice = 0.00F, totalPricePerCts = 0.00F,
            totalAvgPricePerCts = 0.00F, totalAmount = 0.00F, totalAvgDisc = 0.00F, totalFinalAmount = 0.00F, totalRap = 0.00F, totalAvgRap = 0.00F;
    /**
     * Figures after the FINAL_DISC and NEW_ARRIVAL reductions; totalFinalAmount keeps the quote
     * total before them.
     */
    private double totalAddFinalDisc = 0.0f, totalAddFinalPricePerCts = 0.0f, totalAddFinalAmount = 0.0f;
    private List<Element> arrList;
    private Activity activity;

    private int totalCounter = 0;
    private Global_Class globalClass = new Global_Class();

    public Summary_Calculation_ADD(Activity activity, List<Element> arrList)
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

        // An empty list skips all arithmetic and shows fixed zero strings instead.
        if(arrList.size() != 0)
        {
            double amountPerCts = 0.00F;

            for(int i = 0; i < arrList.size(); i ++)
            {
                Element singleData = arrList.get(i);

                try
                {
                    // The discount is parsed before any total changes, so an element with a bad
                    // quote discount adds nothing. Example: RATE 5000, CTS 1.2 and QuoteDiscount
                    // -2 give amount -100 and a per-carat price of 4900; 5880 is added to
                    // totalFinalAmount and 6000 to totalRap.
                    double per = Float.parseFloat(singleData.getQuoteDiscount());
                    totalRap += Double.parseDouble(singleData.getRATE()) * Double.parseDouble(singleData.getCTS());
                    totalCounter += 1;

                    totalCts += Double.parseDouble(singleData.getCTS());

                    amountPerCts = Double.parseDouble(singleData.getRATE());

                    double amount = amountPerCts * per / 100;
                    totalPricePerCts = amount + Double.parseDouble(singleData.getRATE());
                    totalFinalAmount += totalPricePerCts * Double.parseDouble(singleData.getCTS());

                } catch(Exception ex)
                {
                    ex.printStackTrace();
                    // skip an element whose fields fail to parse and keep summing the rest
                    continue;
                }
            }

            // In the example, (5880 - 6000) / 6000 = -0.02. The cast binds to rapDis alone, so the
            // ratio is narrowed to float before the multiply gives -2.
            double rapDis = ((totalFinalAmount - totalRap) / totalRap);
            totalAvgDisc = (float) rapDis * 100;

            // when FINAL_DISC is empty totalAddFinalAmount is the quote total; otherwise that
            // percentage is taken off, e.g. 2 turns 6000 into 5880.
            if(!globalClass.isEmpty(Global_Class.savedData.FINAL_DISC))
                totalAddFinalAmount = totalFinalAmount - Double.parseDouble(Global_Class.savedData.FINAL_DISC) * totalFinalAmount / 100;
            else
                totalAddFinalAmount = totalFinalAmount;

            // The tag is compared by reference with the enum constant, so this extra percentage
            // applies only to a layout whose tag was set to that exact value. It stacks on
            // FINAL_DISC: 2 and then 1 turn 6000 into 5880 and then 5821.2.
            if(!globalClass.isEmpty(Global_Class.getDisDiff) && loutSummaryCalculation.getTag() == Enum_FineStar.NavigationType.NEW_ARRIVAL)
                totalAddFinalAmount = totalAddFinalAmount - Double.parseDouble(Global_Class.getDisDiff) * totalAddFinalAmount / 100;

            // An amount of 5880 against a rap of 6000 over 1.2 carats gives -2 here and 4900 per
            // carat on the next line.
            totalAddFinalDisc = ((totalAddFinalAmount - totalRap) / totalRap) * 100;
            totalAddFinalPricePerCts = totalAddFinalAmount / totalCts;

            // Only txtTotalPcs is null-checked, so any layout that has it must also have every
            // other summary view used below.
            if(txtTotalPcs != null)
            {
                txtTotalPcs.setText(String.valueOf(totalCounter));
                txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalCts)));
                txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAvgDisc)) + " %");
                txtTotalPricePerCts.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(String.valueOf(totalAddFinalPricePerCts)));
                // The amount shows totalFinalAmount before either reduction, while the per-carat
                // line above uses the reduced amount.
                txtTotalAmount.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(String.valueOf(totalFinalAmount)));

                loutSummaryCalculation.setVisibility(View.VISIBLE);
                // A "+" is prepended only when isValueNegativeOrNot returns false; otherwise the
                // formatted value carries no added sign.
                String discountSymbol = (!globalClass.isValueNegativeOrNot(String.valueOf(totalAddFinalDisc)) ? "+" : "");
                txtFinalTotalDiscount.setText(discountSymbol + globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAddFinalDisc)) + " %");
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
