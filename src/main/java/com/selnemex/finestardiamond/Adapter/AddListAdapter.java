/*
 * Supplies list rows for a list of Element items. Each row shows a stone's image, packet number,
 * prices, discount and grading fields, plus a spinner of reduced discount options. getView reuses
 * rows through a Holder, fills the texts from the Element, and builds the spinner choices from the
 * item's DISC_PER. The chosen discount is written back into the same Element held in arrList, so
 * the selection survives scrolling and the list's owner can read it.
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

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddListAdapter extends BaseAdapter {

    private Activity activity;
    private Global_Class globalClass = new Global_Class();
    private List<Element> arrList;
    private Enum_FineStar.NavigationType navigationType;

    public AddListAdapter(Activity activity, List<Element> arrList , Enum_FineStar.NavigationType navigationType){
        this.activity = activity;
        this.arrList = arrList;
        this.navigationType = navigationType;

        globalClass.init();
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    public class Holder {
        private LinearLayout loutListRaw;
        private LinearLayout loutMoveToDetail;
        private ImageView imgShape,imgDetail;
        private Spinner spAddDiscount;
        private TextView txtShape,txtPacketNo,txtPricePerCts,txtAmount,
                txtDiscount,txtCts,txtLab,txtColor,txtClarity,txtCut,
                txtPolish,txtSymmetry,txtFluor;
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Element, so callers wanting the item must
        // index arrList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        final Element arrItem = arrList.get(pos);

        final Holder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Inflated without a parent, so layout attributes on raw_addlist's root are not
            // applied against the list.
            view = inflater.inflate(R.layout.raw_addlist, null);

            holder = new Holder();

            holder.loutListRaw = view.findViewById(R.id.loutListRaw);
            holder.loutMoveToDetail = view.findViewById(R.id.loutMoveToDetail);

            holder.imgShape = view.findViewById(R.id.imgShape);
            holder.imgDetail = view.findViewById(R.id.imgDetail);

            holder.spAddDiscount = view.findViewById(R.id.spAddDiscount);

            holder.txtShape = view.findViewById(R.id.txtShape);
            holder.txtPacketNo = view.findViewById(R.id.txtPacketNo);
            holder.txtPricePerCts = view.findViewById(R.id.txtPricePerCts);
            holder.txtAmount = view.findViewById(R.id.txtAmount);
            holder.txtDiscount = view.findViewById(R.id.txtDiscount);
            holder.txtCts = view.findViewById(R.id.txtCts);
            holder.txtLab = view.findViewById(R.id.txtLab);
            holder.txtColor = view.findViewById(R.id.txtColor);
            holder.txtClarity = view.findViewById(R.id.txtClarity);
            holder.txtCut = view.findViewById(R.id.txtCut);
            holder.txtPolish = view.findViewById(R.id.txtPolish);
            holder.txtSymmetry = view.findViewById(R.id.txtSymmetry);
            holder.txtFluor = view.findViewById(R.id.txtFluor);

            view.setTag(holder);
        }
        else {
            holder = (Holder)view.getTag();
        }

        // The image path is built from the packet number passed through Utility.packetNoAHMR, and
        // Picasso loads it into imgShape asynchronously.
        String tempUrl = "http://images.example/B2B/imaged/" + Utility.packetNoAHMR(arrItem.getPACKET_NO()) + "/still.jpg";
        Picasso.with(activity).load(tempUrl).into(holder.imgShape);

        holder.txtShape.setText(arrItem.getSHAPE());
        holder.txtPacketNo.setText(arrItem.getPACKET_NO());
        // Prices go through setDecimalFormatter, while discount and carats use the two-decimal
        // formatter; resource labels are joined to the numbers with no space added here.
        holder.txtPricePerCts.setText(""+activity.getResources().getString(R.string.Price_Per_Cts)+
                globalClass.setDecimalFormatter(arrItem.getFINAL_NET_RATE()));
        holder.txtAmount.setText(""+activity.getResources().getString(R.string.price)+
                globalClass.setDecimalFormatter(arrItem.getFINAL_NET_VALUE()));
        holder.txtDiscount.setText(""+globalClass.setTwoPointDecimalFormatter(arrItem.getDISC_PER())+
                activity.getResources().getString(R.string.Percent));
        holder.txtCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getCTS()));
        holder.txtLab.setText(arrItem.getLAB());
        holder.txtColor.setText(arrItem.getCOLOR());
        holder.txtClarity.setText(arrItem.getPURITY());
        holder.txtCut.setText(arrItem.getCUT());
        holder.txtPolish.setText(arrItem.getPOLISH());
        holder.txtSymmetry.setText(arrItem.getSYMM());
        holder.txtFluor.setText(arrItem.getFLS());

        // The detail section is hidden for every row in this list.
        holder.loutMoveToDetail.setVisibility(View.GONE);

        if(!globalClass.isEmpty(arrItem.getDISC_PER())){
            //Offer the current discount minus 1, 2 and 3
            List<String> disc = new ArrayList<>();
            // DISC_PER must be numeric text here, since parseFloat throws on anything else.
            // Example: "10" gives the options "9.0", "8.0" and "7.0", and "-5" gives "-6.0",
            // "-7.0" and "-8.0".
            float currentDiscount = Float.parseFloat(arrItem.getDISC_PER());
            for(int i = 0; i <= 2; i++){
                float newDiscount = (currentDiscount - (i + 1));
                disc.add(String.valueOf(newDiscount));
            }

            // Until the user picks an option, the first one (one point below the current discount)
            // is stored as the item's EXDISC default.
            if(!arrItem.isSelectEXDISC()){
                arrItem.setEXDISC(disc.get(0));
                // arrItem is already the object at pos, so set stores the same reference; the
                // Element is changed in place.
                arrList.set(pos,arrItem);
            }

            //Create an ArrayAdapter using the string list and a default spinner layout
            ArrayAdapter spinnerAdapter = new ArrayAdapter(activity, R.layout.raw_spinner, disc);

            //Specify the layout to use when the list of choices appears
            spinnerAdapter.setDropDownViewResource(R.layout.raw_spinner);

            //Apply the adapter to the spinner
            holder.spAddDiscount.setAdapter(spinnerAdapter);

            // Restore the option the user already picked for this item
            int selectedIndex = disc.indexOf(arrItem.getEXDISC());
            // indexOf compares strings, so the stored choice is restored only if it exactly
            // matches one of the freshly built options; otherwise the spinner stays on its first
            // entry.
            if(arrItem.isSelectEXDISC() && selectedIndex >= 0){
                holder.spAddDiscount.setSelection(selectedIndex);
            }
        }
        else {
            // No discount: clear any options a recycled row was showing
            holder.spAddDiscount.setAdapter(new ArrayAdapter(activity, R.layout.raw_spinner, new ArrayList<String>()));
        }

        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so a recycled view writes selections to the current arrItem and pos.
        holder.spAddDiscount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String selectedItem = adapterView.getItemAtPosition(i).toString();

                arrItem.setEXDISC(selectedItem);
                arrItem.setSelectEXDISC(true);
                arrList.set(pos,arrItem);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Clears any image a recycled row was showing in imgDetail.
        holder.imgDetail.setImageResource(0);

        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }

}
