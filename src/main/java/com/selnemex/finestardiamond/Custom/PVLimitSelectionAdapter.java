/*
 * A RecyclerView adapter that shows Element titles as tappable chips and keeps their selection in
 * mapSelect, keyed by adapter position. Each tap changes mapSelect, rebinds every row through
 * notifyDataSetChanged, and sends the listener the selected titles joined by getSelected_Items.
 * With limitSelectionFlag set, a tap above the highest selected position also selects every
 * position between them, so a choice can cover a range.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Holder.PVLimitSelectionHolder;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PVLimitSelectionAdapter extends RecyclerView.Adapter<PVLimitSelectionHolder> {


    private List<Element> arrList;
    private Activity activity;
    private Interface_FineStar.OnSearchClickRawInterface onSearchClickRawInterface;
    private boolean limitSelectionFlag;
    public int Min_Pos = 0, Max_Pos = 0;

    /**
     * A position counts as selected only when it is present with true; binding removes any other
     * entry.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();
    public String selectedItems = "";

    public PVLimitSelectionAdapter(Activity activity, List<Element> arrList,boolean limitSelectionFlag, Interface_FineStar.OnSearchClickRawInterface onSearchClickRawInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.limitSelectionFlag = limitSelectionFlag;
        this.onSearchClickRawInterface = onSearchClickRawInterface;

    }

    @Override
    public PVLimitSelectionHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final PVLimitSelectionHolder holder = new PVLimitSelectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pvlimitselection, null));
        Integer padding = Integer.valueOf((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, activity.getResources().getDisplayMetrics()));
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // With five items or fewer, each chip gets an equal share of the screen width less 5 px,
        // minus 13 dp. Example: a 1080 px screen, four items and density 3 give 1075 / 4 = 268,
        // then 268 - 39 = 229 px. With more items the layout's own width is kept.
        if (arrList.size() <= 5) {
            int divisionFactor = screenWidth - 5;
            int dynamicWidth = (divisionFactor) / arrList.size();
            int width = dynamicWidth - padding;
            holder.txtRaw.setPadding(0, 0, 0, 0);
            holder.txtRaw.getLayoutParams().width = width;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PVLimitSelectionHolder holder, final int position) {

        Element item = arrList.get(position);

        holder.txtRaw.setText(item.getParameterValue_Title());

        // The state is drawn from mapSelect rather than from the recycled view, so a reused holder
        // never keeps another row's highlight.
        if (mapSelect.containsKey(position) && mapSelect.get(position)) {
            mapSelect.put(position, true);
            holder.txtRaw.setSelected(true);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.ETCSST));
            holder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {
            mapSelect.remove(position);
            holder.txtRaw.setSelected(false);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.EIEIEI));
            holder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }

        // Every bind rebuilds selectedItems from mapSelect.
        selectedItems = getSelected_Items();

        holder.txtRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<Integer> selectedListNew = new ArrayList<>();

                // Tapping a selected chip deselects only that position and leaves any range around
                // it selected. selectedItems is filled again when the rows rebind.
                if (((TextView) view).isSelected()) {
                    selectedItems = "";
                    mapSelect.remove(position);
                    Min_Pos = Max_Pos;
                } else {

                    ((TextView) view).setSelected(true);

                    // Range mode. Example: with {1, 2} selected, tapping 5 adds 3, 4 and 5;
                    // tapping 0 adds only 0. With nothing selected, only the tapped position is
                    // added.
                    if (limitSelectionFlag) {

                        int Min_Position = position;

                        for (Map.Entry<Integer, Boolean> entry : mapSelect.entrySet()) {

                            String checkBoolValue = entry.getValue().toString();
                            if (checkBoolValue.equals("true")) {
                                int key = entry.getKey();
                                selectedListNew.add(key);
                            }
                        }

                        if (selectedListNew.size() > 0) {
                            int iMax = Collections.max(selectedListNew);
                            Min_Position = iMax;
                        }

                        // select the whole range from the highest selected item up to this one
                        if (Min_Position <= position) {
                            for (int i = Min_Position; i <= position; i++)
                                mapSelect.put(i, true);
                        } else {
                            mapSelect.put(position, true);
                        }
                    }else {
                        mapSelect.put(position, true);
                    }
                }

                // A full rebind is needed because a range tap can change rows other than the one
                // tapped.
                notifyDataSetChanged();
                if (onSearchClickRawInterface != null)
                    onSearchClickRawInterface.onRawClick(getSelected_Items());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Walks positions in order and wraps each selected title in two single quotes on each side,
     * joined by commas. Example: with titles A and C selected this gives ''A'',''C''. No selection
     * gives "".
     */
    private String getSelected_Items() {
        StringBuffer selected = new StringBuffer();
        for (int k = 0; k < arrList.size(); k++) {
            if (mapSelect.containsKey(k) && mapSelect.get(k)) {
                selected.append(",''" + arrList.get(k).getParameterValue_Title() + "''");
            }
        }
        String tempSelectedItems;
        if (selected.length() != 0)
            tempSelectedItems = selected.toString().substring(1);
        else
            tempSelectedItems = "";
        selectedItems = tempSelectedItems;
        return tempSelectedItems;
    }
}
