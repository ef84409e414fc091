/*
 * Fills a ListView with proforma report rows, each showing one Element's customer, salesman,
 * dates, rates and values. A row may also carry a divider header above it. Row selection lives in
 * a SparseBooleanArray owned by the caller and keyed by list position. Tapping a row flips its
 * checkbox and updates that array, and every getView redraws the checkbox from the array. The DNA
 * button passes the row's packet number to Global_Class.callGetFullStockList, using the
 * Global_Class instance created and initialised in the constructor.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.List;

public class PorformaReportAdapter  extends BaseAdapter {

    private Activity activity;
    private List<Element> arrList;
    private Global_Class globalClass = new Global_Class();
    private SparseBooleanArray sparseSelectedArray;

    public PorformaReportAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseSelectedArray) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseSelectedArray = sparseSelectedArray;

        // init() runs once here, before any row can call callGetFullStockList on this instance.
        globalClass.init();
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int i) {
        // The position itself is returned, not the Element, so callers of getItem get an index
        // back.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {

        final Element arrItem = arrList.get(pos);

        Holder holder;

        // Standard view recycling. A view is inflated and its children are looked up only when no
        // old view is passed in. A reused view brings its Holder back through its tag.
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_porforma_report, null);
            holder = new Holder();

            holder.loutProformaReportRaw             = (LinearLayout)view.findViewById(R.id.loutProformaReportRaw);
            holder.loutProformaReportTitle           = (LinearLayout)view.findViewById(R.id.loutProformaReportTitle);
            holder.chkRaw                            = (CheckBox)view.findViewById(R.id.chkRaw);
            holder.txtDividerTitle                   = (TextView)view.findViewById(R.id.txtDividerTitle);
            holder.txtTitleData                      = (TextView)view.findViewById(R.id.txtTitleData);
            holder.txtCustomer                       = (TextView)view.findViewById(R.id.txtCustomer);
            holder.txtCountry                        = (TextView) view.findViewById(R.id.txtCountry);
            holder.txtSalesman                       = (TextView)view.findViewById(R.id.txtSalesman);
            holder.txtDate                           = (TextView)view.findViewById(R.id.txtDate);
            holder.txtDays                           = (TextView)view.findViewById(R.id.txtDays);
            holder.txtInqSource                      = (TextView)view.findViewById(R.id.txtInqSource);
            holder.txtFinalPer                       = (TextView)view.findViewById(R.id.txtFinalPer);
            holder.txtRate                           = (TextView)view.findViewById(R.id.txtRate);
            holder.txtValue                          = (TextView)view.findViewById(R.id.txtValue);
            holder.txtFinalRate                      = (TextView)view.findViewById(R.id.txtFinalRate);
            holder.txtFinalValue                     = (TextView)view.findViewById(R.id.txtFinalValue);
            holder.btnDNA                            = (Button)view.findViewById(R.id.btnDNA);
            holder.edtInstruction                    = (EditText)view.findViewById(R.id.edtInstruction);
            holder.imgInstruction                    = (ImageView)view.findViewById(R.id.imgInstruction);

            view.setTag(holder);
        }else {
            holder = (Holder)view.getTag();
        }

        // The header is visible only for divider elements, yet its title text is set on every row
        // regardless.
        holder.loutProformaReportTitle.setVisibility(arrItem.isDivider()? View.VISIBLE:View.GONE);
        holder.txtDividerTitle.setText(arrItem.getTitle());

        //for title
        holder.txtTitleData.setText(arrItem.getPacketNo()+" "+ arrItem.getParameters());

        //for data
        holder.txtCustomer.setText(arrItem.getCustomer_Name());
        holder.txtCountry.setText(arrItem.getLocation());
        holder.txtSalesman.setText(arrItem.getSeller_Name());
        holder.txtDate.setText(arrItem.getTrans_Date());
        // The D_Col string resource is put in front of the day count. If D_Col were "D:" and days
        // "5", the text would be "D:5".
        holder.txtDays.setText(activity.getResources().getString(R.string.D_Col) + arrItem.getDays());
        holder.txtInqSource.setText(arrItem.getInq_Source());
        holder.txtFinalPer.setText(arrItem.getFinal());
        holder.txtRate.setText(arrItem.getRate());
        holder.txtValue.setText(arrItem.getVALUE());
        holder.txtFinalRate.setText(arrItem.getNetRate());
        holder.txtFinalValue.setText(arrItem.getNetValue());
        holder.edtInstruction.setText(arrItem.getInstruction());

        // Listeners are set again on each getView so that pos and arrItem refer to the row now
        // shown and not to an earlier row that used this view.
        holder.loutProformaReportRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // v is the row layout itself, so the checkbox is looked up inside the tapped row.
                LinearLayout loutProformaReportRaw       = (LinearLayout)v;
                CheckBox chkRaw                          = (CheckBox)loutProformaReportRaw.findViewById(R.id.chkRaw);

                // The checkbox and the shared array change together. Unselecting removes the key
                // instead of storing false, so the array holds only selected positions.
                if (chkRaw.isChecked()) {
                    chkRaw.setChecked(false);
                    sparseSelectedArray.delete(pos);
                } else {
                    chkRaw.setChecked(true);
                    sparseSelectedArray.put(pos, true);
                }
            }
        });

        // OR-ing in the underline flag keeps the existing paint flags. Doing it again on a reused
        // view changes nothing.
        holder.btnDNA.setPaintFlags(holder.btnDNA.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.btnDNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalClass.callGetFullStockList(activity, arrItem.getPacketNo(), globalClass);
            }
        });

        holder.imgInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The checkbox is restored from the shared array because a recycled view may still show
        // the previous row's tick. Unselected positions are deleted, so the array keeps only true
        // entries.
        if (sparseSelectedArray.get(pos, false)) {
            sparseSelectedArray.put(pos, true);
            holder.chkRaw.setChecked(true);
        } else {
            sparseSelectedArray.delete(pos);
            holder.chkRaw.setChecked(false);
        }

        return view;
    }

    /**
     * Holds one row's child views so that findViewById runs once per inflated view rather than on
     * every bind.
     */
    private class Holder{
        private LinearLayout loutProformaReportRaw;
        private LinearLayout loutProformaReportTitle;
        private CheckBox chkRaw;
        private TextView txtDividerTitle;
        private TextView txtTitleData;
        private TextView txtCustomer;
        private TextView txtCountry;
        private TextView txtSalesman;
        private TextView txtDate;
        private TextView txtDays;
        private TextView txtInqSource;
        private TextView txtFinalPer;
        private TextView txtRate;
        private TextView txtValue;
        private TextView txtFinalRate;
        private TextView txtFinalValue;
        private Button btnDNA;
        private EditText edtInstruction;
        private ImageView imgInstruction;

    }
}
