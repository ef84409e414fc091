/*
 * Binds a list of stones to rows that show an optional stage badge, the stone description,
 * eye-clean, ratio and inclusion-pattern lines, and discount, depth and table values formatted
 * with two decimals. Each row's views are looked up once and kept in a Holder stored as the view's
 * tag for reuse.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.List;

public class MyStoneInShowAdapter extends BaseAdapter {

    //Global class object...
    private Global_Class globalClass = new Global_Class();

    // Object Creation...
    private List<Element> arrList;
    private Activity activity;

    public MyStoneInShowAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the Element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Element element = arrList.get(i);
        Holder holder;
        // Inflates only when there is no view to recycle; otherwise reuses the Holder from the
        // tag.
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_mystoneinshow, null);
            holder = new Holder();
            holder.loutMyStoneInShowRaw = view.findViewById(R.id.loutMyStoneInShowRaw);
            holder.txtStage = view.findViewById(R.id.txtStage);
            holder.txtTitleData = view.findViewById(R.id.txtTitleData);
            holder.txtEyeClean = view.findViewById(R.id.txtEyeClean);
            holder.txtRatio = view.findViewById(R.id.txtRatio);
            holder.txtInclusion = view.findViewById(R.id.txtInclusion);

            holder.txtDiscount = view.findViewById(R.id.txtDiscount);
            holder.txtDepth = view.findViewById(R.id.txtDepth);
            holder.txtTablePer = view.findViewById(R.id.txtTablePer);

            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }

        // For Stage...
        PVViewCorner objPVViewCorner = new PVViewCorner();
        // The badge background is applied on every bind, even when the badge ends up hidden.
        objPVViewCorner.setCorner(holder.txtStage, activity.getResources().getColor(R.color.stageColor),
                activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);

        // Manage Stage View...
        if(!globalClass.isEmpty(element.getSTAGE())){
            holder.txtStage.setVisibility(View.VISIBLE);
            holder.txtStage.setText(element.getSTAGE());
        }else {
            holder.txtStage.setVisibility(View.GONE);
        }
        holder.txtTitleData.setText(element.getSTONE_INFO());
        holder.txtEyeClean.setText(activity.getResources().getString(R.string.Eye_Clean) + " : " + element.getEYE_CLEAN());
        // The Ratio label is paired with the AVG_DIA value.
        holder.txtRatio.setText(activity.getResources().getString(R.string.Ratio) + " : " +element.getAVG_DIA());
        holder.txtInclusion.setText(activity.getResources().getString(R.string.Inc_Pat) + " : " +element.getINCLUSION_PATTERN());

        // These three values are formatted to two decimal places by the same Global_Class helper.
        holder.txtDiscount.setText(globalClass.setTwoPointDecimalFormatter(element.getDISC_PER()));
        holder.txtDepth.setText(globalClass.setTwoPointDecimalFormatter(element.getDEPTH_PER()));
        holder.txtTablePer.setText(globalClass.setTwoPointDecimalFormatter(element.getTABLE_PER()));
        return view;
    }

    public class Holder{
        LinearLayout loutMyStoneInShowRaw;
        TextView txtStage, txtTitleData, txtEyeClean, txtRatio, txtInclusion, txtDiscount, txtDepth, txtTablePer;
    }
}
