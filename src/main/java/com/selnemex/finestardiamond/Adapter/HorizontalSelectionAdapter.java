/*
 * Shows Element titles as a horizontal row of text chips that supports single or multiple
 * selection, stored in mapSelect by position. A tap changes the map, rebinds every chip through
 * notifyDataSetChanged, and passes the comma-joined selected titles to the optional listener. When
 * the list has five or fewer items, chip widths are stretched so the items share the screen width.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Holder.PVLimitSelectionHolder;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalSelectionAdapter extends RecyclerView.Adapter<PVLimitSelectionHolder> {

    private List<Element> arrList;
    private Activity activity;
    private boolean isSingleSelection;
    /**
     * Holds only true entries, because binding removes any position that is not selected.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();
    private Interface_FineStar.OnSearchClickRawInterface onSearchClickRawInterface;
    public String selectedItems = "";

    public HorizontalSelectionAdapter(Activity activity, List<Element> arrList, boolean isSingleSelection,
                                      Interface_FineStar.OnSearchClickRawInterface onSearchClickRawInterface) {

        this.activity = activity;
        this.arrList = arrList;
        this.isSingleSelection = isSingleSelection;
        this.onSearchClickRawInterface = onSearchClickRawInterface;
    }

    @NonNull
    @Override
    public PVLimitSelectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pvlimitselection, null);
        PVLimitSelectionHolder pvLimitSelectionHolder = new PVLimitSelectionHolder(view);

        // 13dp converted to pixels; at a density of 2.0 this is 26px.
        int finalPadding = Integer.valueOf((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                activity.getResources().getDisplayMetrics()));

        int deviceWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        // With few items, stretch them to share the screen width evenly
        if (arrList.size() <= 5) {
            // Integer division: a 1080px screen with 4 items gives (1080-5)/4 = 268, then 268-26 =
            // 242px per chip. An empty list never reaches here, because no holders are created
            // when getItemCount is 0.
            int widthDividedBy = (deviceWidth - 5) / arrList.size();
            int finalWidth = widthDividedBy - finalPadding;
            // Padding is cleared so the text fits inside the fixed width set below.
            pvLimitSelectionHolder.txtRaw.setPadding(0, 0, 0, 0);
            pvLimitSelectionHolder.txtRaw.getLayoutParams().width = finalWidth;
        }

        return pvLimitSelectionHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PVLimitSelectionHolder holder, final int pos) {

        Element arrItem = arrList.get(pos);

        holder.txtRaw.setText(arrItem.getParameterValue_Title());
        if (mapSelect.containsKey(pos) && mapSelect.get(pos) == true) {
            mapSelect.put(pos, true);
            holder.txtRaw.setSelected(true);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.ETCSST));
            holder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {

            mapSelect.remove(pos);
            holder.txtRaw.setSelected(false);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.EIEIEI));
            holder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_unselected);

        }
        // Recomputed on each bind, so after a tap and rebind the field matches mapSelect.
        selectedItems = getSelected_Items();

        holder.txtRaw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                List<Element> arrListSelected = new ArrayList<>();
                TextView txtRaw = (TextView) view;
                // In single-selection mode, tapping the chosen chip again leaves it selected, so
                // one item always stays chosen once picked. Multi-selection toggles it off.
                if (txtRaw.isSelected()) {
                    if (!isSingleSelection) {
                        mapSelect.remove(pos);
                    }
                } else {

                    if (isSingleSelection) {
                        // Clearing before the put leaves exactly one position selected.
                        mapSelect.clear();
                    }
                    mapSelect.put(pos, true);
                }

                notifyDataSetChanged();
                if (onSearchClickRawInterface != null) {
                    // The listener is optional and gets plain comma-joined titles such as "VG,EX".
                    // DiamondImageAdapter, by contrast, wraps each title in quotes.
                    onSearchClickRawInterface.onRawClick(getSelected_Items());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Collects the selected titles in list order, drops the leading comma with substring(1), and
     * returns an empty string when nothing is selected. It also updates selectedItems.
     */
    private  String getSelected_Items() {

        StringBuffer listString = new StringBuffer();

        for (int i = 0; i < arrList.size(); i++) {

            if (mapSelect.containsKey(i) && mapSelect.get(i) == true) {
                listString.append("," + arrList.get(i).getParameterValue_Title());
            }
        }
        selectedItems = listString.length() != 0 ? listString.toString().substring(1) : "";
        return selectedItems;
    }

}
