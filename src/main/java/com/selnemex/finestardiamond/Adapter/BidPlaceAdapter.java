/*
 * Shows a list of stones in rows, each with a bid section, and lets the user step each stone's bid
 * price per carat up or down by 20. getView fills any empty bid field from the stone's net values
 * and writes it back into the Element, then draws the row and sets up the two buttons. Each button
 * calls setEditedBidPricePerCts, which works out a new price, discount and amount against the
 * stone's RATE, stores them as strings on the same Element and calls notifyDataSetChanged to
 * redraw. The Element list is shared with the caller, so these edits show in the caller's list
 * too.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Summary_Calculation_BidStone;
import com.selnemex.finestardiamond.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BidPlaceAdapter extends BaseAdapter{

    private Activity activity;

    /**
     * Helper for formatting numbers, empty checks, toasts and long-click copy. It is initialised
     * once in the constructor and then used by every row.
     */
    private Global_Class globalClass = new Global_Class();

    private List<Element> arrList = new ArrayList<>();

    /**
     * Keeps a row's view lookups so a recycled row does not call findViewById again.
     */
    public class Holder {

        private TextView  txtPacketNo, txtShape, txtCutPolishSymFluor, txtTBTD, txtPricePerCts, txtNetDiscount, txtNetAmount;

        private TextView txtLabReportNo, txtCtsColorClarity, txtShade, txtRapPrice, txtDiscount;

        private TextView txtBidPricePerCts, txtBidDiscount, txtBidAmount;

        private Button btnMinus, btnPlus;
    }

    /**
     * The caller's list reference is kept, not copied, so bid edits change the caller's Elements.
     */
    public BidPlaceAdapter(Activity act, List<Element> arrList){
        activity = act;

        this.arrList = arrList;

        this.globalClass.init();
    }

    @Override
    public int getCount() {

        return arrList.size();
    }

    /**
     * Returns the boxed position, not the Element, so code that needs the stone must index the
     * list itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        Holder holder = null;

        final Element arrItem = arrList.get(position);

        // Only a new row is inflated and looked up. A recycled row gets its Holder back from the
        // tag set below.
        if (convertView == null) {

            convertView = LayoutInflater.from(this.activity).inflate(R.layout.raw_bidplace, null);

            holder = new Holder();

            holder.txtPacketNo = convertView.findViewById(R.id.txtPacketNo);
            holder.txtShape = convertView.findViewById(R.id.txtShape);
            holder.txtCutPolishSymFluor = convertView.findViewById(R.id.txtCutPolishSymFluor);
            holder.txtTBTD = convertView.findViewById(R.id.txtTBTD);
            holder.txtPricePerCts = convertView.findViewById(R.id.txtPricePerCts);
            holder.txtNetDiscount = convertView.findViewById(R.id.txtNetDiscount);
            holder.txtNetAmount = convertView.findViewById(R.id.txtNetAmount);
            holder.txtLabReportNo = convertView.findViewById(R.id.txtLabReportNo);
            holder.txtCtsColorClarity = convertView.findViewById(R.id.txtCtsColorClarity);
            holder.txtShade = convertView.findViewById(R.id.txtShade);
            holder.txtRapPrice = convertView.findViewById(R.id.txtRapPrice);
            holder.txtDiscount = convertView.findViewById(R.id.txtDiscount);

            holder.txtBidPricePerCts = convertView.findViewById(R.id.txtBidPricePerCts);
            holder.txtBidDiscount = convertView.findViewById(R.id.txtBidDiscount);
            holder.txtBidAmount = convertView.findViewById(R.id.txtBidAmount);

            holder.btnMinus = convertView.findViewById(R.id.btnMinus);
            holder.btnPlus = convertView.findViewById(R.id.btnPlus);

            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        //PVViewCorner methods
        PVViewCorner drw = new PVViewCorner();
        drw.setCorner(holder.btnMinus,
                activity.getResources().getColor(R.color.BOENTS),
                activity.getResources().getDimension(R.dimen.DP_2dp),
                PVViewCorner.CornerTypeEnum.C_LEFT);//CORNER_LEFT

        PVViewCorner drw2 = new PVViewCorner();
        drw2.setCorner(holder.btnPlus,
                activity.getResources().getColor(R.color.BOENTS),
                activity.getResources().getDimension(R.dimen.DP_2dp),
                PVViewCorner.CornerTypeEnum.C_RIGHT);//CORNER_RIGHT

        holder.txtPacketNo.setText(arrItem.getPACKET_NO());
        holder.txtShape.setText(arrItem.getSHAPE());
        holder.txtCutPolishSymFluor.setText(arrItem.getCUT() + "  " + arrItem.getPOLISH() + "  " + arrItem.getSYMM() + "  " + arrItem.getFLS());
        holder.txtTBTD.setText(activity.getResources().getString(R.string.TB) + arrItem.getTABLE_PER() +
                activity.getResources().getString(R.string.Per_TD) + arrItem.getDEPTH() + activity.getResources().getString(R.string.Percent));
        holder.txtPricePerCts.setText(this.globalClass.setDecimalFormatter(arrItem.getNET_RATE()));
        holder.txtNetDiscount.setText(arrItem.getDISC_PER());
        holder.txtNetAmount.setText(this.globalClass.setDecimalFormatter(arrItem.getHIDE_NET_VALUE()));
        holder.txtLabReportNo.setText(arrItem.getLAB() + " " + arrItem.getREPORT_NO());
        holder.txtCtsColorClarity.setText(arrItem.getCTS() + " | " + arrItem.getCOLOR() + " | " + arrItem.getPURITY());
        holder.txtShade.setText(arrItem.getSHADE());
        holder.txtRapPrice.setText(arrItem.getRATE());
        holder.txtDiscount.setText(arrItem.getDISC_PER() + activity.getResources().getString(R.string.Percent));


        this.globalClass.setLongClickCopiedText(activity, holder.txtPacketNo, activity.getResources().getString(R.string.Packet_No), arrItem.getPACKET_NO());

        //SETUP BID SECTION
        arrItem.setBidPricePerCts(!this.globalClass.isEmpty(arrItem.getBidPricePerCts()) ? arrItem.getBidPricePerCts() : arrItem.getNET_RATE());
        // With the price line above, each bid field is filled from the net rate, discount or net
        // value only while it is empty. The value is written back to the Element, so a stepped bid
        // stays the same when the row is redrawn.
        arrItem.setBidDiscount(!this.globalClass.isEmpty(arrItem.getBidDiscount()) ? arrItem.getBidDiscount() : arrItem.getDISC_PER());
        arrItem.setBidAmount(!this.globalClass.isEmpty(arrItem.getBidAmount()) ? arrItem.getBidAmount() : arrItem.getHIDE_NET_VALUE());

        holder.txtBidPricePerCts.setText(this.globalClass.setDecimalFormatter(arrItem.getBidPricePerCts()));
        holder.txtBidDiscount.setText(this.globalClass.setTwoPointDecimalFormatter(arrItem.getBidDiscount()));
        holder.txtBidAmount.setText(this.globalClass.setDecimalFormatter(arrItem.getBidAmount()));

        //clickListener
        final Holder finalHolder = holder;
        // The listeners are set again on every getView and capture this row's Element and
        // position, so a recycled view always acts on the item it now shows.
        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                double RATE = 0, BID_PRICE_CTS = 0;

                try
                {
                    RATE = Double.parseDouble(arrItem.getNET_RATE());
                    BID_PRICE_CTS = Double.parseDouble(arrItem.getBidPricePerCts());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // A step down is only allowed while the bid is above the net rate, so one step can
                // end as much as 20 below it (1010 becomes 990 at rate 1000). If a parse fails,
                // the bid stays 0, which is not above a non-negative rate, so the toast is shown
                // instead.
                if(BID_PRICE_CTS > RATE)
                {
                    setEditedBidPricePerCts(arrItem.getBidPricePerCts(), finalHolder.btnMinus, arrItem, position);
                }
                else
                {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Error_BidPricePerCts) + " " + String.valueOf(RATE));
                }

            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                setEditedBidPricePerCts(arrItem.getBidPricePerCts(), finalHolder.btnPlus, arrItem, position);

            }
        });

        // This is built on every row render with the whole list, after this row's bid fields have
        // been filled in.
        new Summary_Calculation_BidStone(activity, arrList);

        return convertView;
    }

    /**
     * The passed price string is the Element's current bid, and the button decides the direction
     * of the step. The discount is measured against RATE, while the minus check uses NET_RATE.
     */
    private void setEditedBidPricePerCts(String BidPricePerCts, Button button, Element arrItem, int position) {


        double CTS = 0, BID_PRICE_CTS = 0, RATE = 0, NEW_BID_PRICE_CTS = 0;

        // If parsing fails, the step is not taken and the bid keeps its values.
        try
        {
            CTS = Double.parseDouble(arrItem.getCTS());
            BID_PRICE_CTS = Double.parseDouble(BidPricePerCts);
            RATE = Double.parseDouble(arrItem.getRATE());

            Log.e("CTS ", CTS + " PRICE PER CTS >>> " + BID_PRICE_CTS + " RATE >>> " + RATE);

        }
        catch (Exception e) {e.printStackTrace(); return;}

        // Only these two ids change the price. Any other button leaves the new price at 0.
        int id = button.getId();
        if (id == R.id.btnMinus)
        {
            NEW_BID_PRICE_CTS = BID_PRICE_CTS - 20;
        }
        else if (id == R.id.btnPlus)
        {
            NEW_BID_PRICE_CTS = BID_PRICE_CTS + 20;
        }

        // Positive results get a "+" prefix and two decimals, for example "+2.00".
        // Float.parseFloat accepts that leading "+". US symbols keep the decimal point whatever
        // the device locale.
        DecimalFormat decimalFormat = new DecimalFormat("+##.00;-#", DecimalFormatSymbols.getInstance(Locale.US));

        // Example: RATE 1000, bid 900, plus pressed, so the new bid is 920. Then 100 - 92 = 8,
        // which formats to "+8.00" and parses as 8.0.
        float discount = Float.parseFloat(decimalFormat.format(100 - (NEW_BID_PRICE_CTS/RATE)*100));
        // The amount is the rate with the discount taken off, times carats. At rate 1000, discount
        // 8 and 1.5 carats it is 920 × 1.5 = 1380.
        double BID_AMOUNT = (((RATE - RATE * ((discount/100))) * CTS));
        // A positive discount is stored with its sign flipped, so 8.0 becomes -8.0. A zero or
        // negative value is kept as it is.
        discount = discount * (discount > 0 ? -1 : 1);

        arrItem.setBidPricePerCts(String.valueOf(NEW_BID_PRICE_CTS));
        arrItem.setBidDiscount(String.valueOf(discount));
        arrItem.setBidAmount(String.valueOf(BID_AMOUNT));

        Log.e("DISC ", discount + " PRICE PER CTS >>> " + NEW_BID_PRICE_CTS + " AMOUNT >>> " + BID_AMOUNT);

        // The Element was already changed above. Setting it keeps its slot, and the notify call
        // makes getView redraw using the new bid fields, which are no longer empty.
        arrList.set(position, arrItem);

        notifyDataSetChanged();
    }
}
