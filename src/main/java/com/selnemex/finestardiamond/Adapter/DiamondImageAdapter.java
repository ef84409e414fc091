/*
 * Shows a list of icon-and-title tiles built from Element items and keeps a multi-selection of
 * them in mapSelect, keyed by adapter position. A tap toggles that position in the map and calls
 * notifyDataSetChanged. Each rebind then redraws the tile as selected or unselected and recomputes
 * selectedItems from the map. An item titled "OTHERS" excludes every other selection.
 * selectedItems joins the chosen titles in list order, each wrapped in doubled single quotes:
 * positions 0 and 2 titled ROUND and PEAR give "''ROUND'',''PEAR''".
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Holder.DiamondImageHolder;
import com.selnemex.finestardiamond.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondImageAdapter extends RecyclerView.Adapter<DiamondImageHolder> {

    private Global_Class globalClass;
    private List<Element> arrList;
    private Activity activity;
    /**
     * Holds only true entries: binding removes any position that is absent or false, so
     * containsKey alone marks a selected position.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();
    public String selectedItems = "";

    public DiamondImageAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;
        globalClass = new Global_Class();

    }

    @NonNull
    @Override
    public DiamondImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_diamondimage, null);
        DiamondImageHolder diamondImageHolder = new DiamondImageHolder(view);
        return diamondImageHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DiamondImageHolder holder, final int pos) {

        final Element arrItem = arrList.get(pos);

        // The icon is stored as a string holding a drawable resource id, so a non-numeric value
        // throws NumberFormatException here.
        holder.imgShapeRaw.setImageResource(Integer.parseInt(arrItem.getImageIcon()));
        holder.txtShapeRaw.setText(arrItem.getParameterValue_Title());

        // A new listener is created on every bind and captures pos and arrItem. That capture stays
        // correct because every tap calls notifyDataSetChanged, which rebinds all tiles.
        holder.loutShapeRaw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LinearLayout loutShapeRaw = view.findViewById(R.id.loutShapeRaw);
                ImageView imgShapeRaw = view.findViewById(R.id.imgShapeRaw);
                TextView txtShapeRaw = view.findViewById(R.id.txtShapeRaw);

                // The clicked view is loutShapeRaw itself, and its selected flag was set from
                // mapSelect during binding, so a second tap deselects.
                if (view.isSelected()) {
                    mapSelect.remove(pos);
                }
                else if(arrItem.getParameterValue_Title().toUpperCase().equals("OTHERS"))
                {
                    // Choosing OTHERS drops every earlier choice, so it is left as the only
                    // selected position.
                    mapSelect.clear();
                    mapSelect.put(pos,true);
                }
                else
                {
                    // "OTHERS" is expected as the last item and is exclusive with the rest
                    if(!arrItem.getParameterValue_Title().toUpperCase().equals("OTHERS")) {
                        // Picking any other item removes the last position, which is where OTHERS
                        // is expected to sit, whatever item is actually there.
                        mapSelect.remove(arrList.size() - 1);
                    }
                    mapSelect.put(pos,true);
                    selectedItems = getSelected_Items();
                }

                notifyDataSetChanged();
            }
        });

        // Recomputed on every bind, so after notifyDataSetChanged selectedItems also reflects
        // deselections, which the click handler does not recompute itself.
        selectedItems = getSelected_Items();

        // The Boolean from the map is unboxed here; containsKey is checked first, so a missing key
        // never reaches the unboxing.
        if (mapSelect.containsKey(pos) && mapSelect.get(pos) == true) {
            mapSelect.put(pos, true);
            holder.loutShapeRaw.setSelected(true);
            holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.ETCSST));
            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.ETCSST));
            holder.loutShapeRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {
            mapSelect.remove(pos);
            holder.loutShapeRaw.setSelected(false);
            holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.FDFDFF));
            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.FDFDFF));
            holder.loutShapeRaw.setBackgroundResource(R.drawable.bg_shape_unselected);
        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Walks positions 0 to size-1, so the result follows list order, not tap order. substring(1)
     * drops the leading comma, and no selection gives an empty string. It also writes the
     * selectedItems field as a side effect.
     */
    private  String getSelected_Items() {

        StringBuffer listString = new StringBuffer();

        for (int i = 0; i < arrList.size(); i++) {

            if (mapSelect.containsKey(i) && mapSelect.get(i) == true) {
                listString.append(",''" + arrList.get(i).getParameterValue_Title() + "''");
            }
        }
        selectedItems = listString.length() != 0 ? listString.toString().substring(1) : "";
        return selectedItems;
    }
}
