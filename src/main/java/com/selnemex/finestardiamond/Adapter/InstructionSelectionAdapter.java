/*
 * Shows a list of Element titles as selectable chips in a RecyclerView and reports the chosen
 * titles as a quoted, comma-separated string. Selection state lives in mapSelect, keyed by adapter
 * position. Each click changes that map, calls notifyDataSetChanged so onBindViewHolder restyles
 * every row from it, then passes getSelected_Items to the optional callback. With
 * limitSelectionFlag set, selecting a row below the highest selected one also fills in every row
 * between them, so a range can be picked with two taps.
 */
package com.selnemex.finestardiamond.Adapter;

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

public class InstructionSelectionAdapter extends RecyclerView.Adapter<PVLimitSelectionHolder>
{
    /**
     * Within this class the only write is on deselect, where Min_Pos takes the value of Max_Pos;
     * Max_Pos itself is never assigned here.
     */
    public int Min_Pos = 0;
    public int Max_Pos = 0;

    private List<Element> arrList;
    private Activity activity;
    /**
     * Maps position to selected flag. Binding drops any entry that is not true, so after a rebind
     * the map holds only selected positions; being public, it can be filled before binding to
     * preselect rows.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<Integer, Boolean>();
    /**
     * Cached result of getSelected_Items, refreshed on every bind; a deselect click empties it
     * until the rebind recomputes it.
     */
    public String selectedItems = "";
    private boolean limitSelectionFlag;
    private Interface_FineStar.OnSearchClickRawInterface onSearchClickRawInterface;

    public InstructionSelectionAdapter(Activity activity, List<Element> arrList, boolean limitSelectionFlag, Interface_FineStar.OnSearchClickRawInterface onSearchClickRawInterface)
    {
        this.activity = activity;
        this.arrList = arrList;
        this.limitSelectionFlag = limitSelectionFlag;
        this.onSearchClickRawInterface = onSearchClickRawInterface;
    }

    @Override
    public PVLimitSelectionHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        PVLimitSelectionHolder holder = new PVLimitSelectionHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pvlimitselection, null)));
        Integer padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, activity.getResources().getDisplayMetrics()));
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Up to five chips share the screen width evenly: for a 1080px screen, four items and 39px
        // padding, (1080 - 5) / 4 = 268, less 39 gives 229px. Larger lists keep the layout's own
        // width. RecyclerView creates holders only when getItemCount is above zero, so the
        // division never sees zero.
        if (arrList.size() <= 5) {
            width = (width - 5) / arrList.size();
            width = width - padding;
            holder.txtRaw.setPadding(0, 0, 0, 0);
            holder.txtRaw.getLayoutParams().width = width;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PVLimitSelectionHolder viewHolder, final int Pos)
    {
        Element item = arrList.get(Pos);
        //Set Selected Item Value
        viewHolder.txtRaw.setText(item.getParameterValue_Title());
        //Set Selected Item
        if (mapSelect.containsKey(Pos) && mapSelect.get(Pos))
        {
            mapSelect.put(Pos, true);
            viewHolder.txtRaw.setSelected(true);
            viewHolder.txtRaw.setTextColor(activity.getResources().getColor(R.color.ETCSST));
            viewHolder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);
        }
        else
        {
            // Recycled holders must be reset to the unselected look, otherwise a view reused from
            // a selected row would stay highlighted.
            mapSelect.remove(Pos);
            viewHolder.txtRaw.setSelected(false);
            viewHolder.txtRaw.setTextColor(activity.getResources().getColor(R.color.EIEIEI));
            viewHolder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }
        selectedItems = getSelected_Items();

        viewHolder.txtRaw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int tempMin_Pos = 0;
                List<Integer> list = new ArrayList<>();
                TextView txtRaw = (TextView) view;
                // isSelected reflects the bound state, so tapping a selected chip deselects only
                // that position; in range mode the rows around it stay selected.
                if (txtRaw.isSelected())
                {
                    selectedItems = "";
                    mapSelect.remove(Pos);
                    Min_Pos = Max_Pos;
                }
                else
                {
                    txtRaw.setSelected(true);
                    tempMin_Pos = Pos;
                    if (limitSelectionFlag)
                    {
                        //Get Last Select Row
                        for (Map.Entry<Integer, Boolean> entry : mapSelect.entrySet())
                        {
                            if (entry.getValue().toString().equals("true") == true)
                            {
                                list.add((Integer) entry.getKey());
                            }
                        }
                        if (list.size() > 0)
                        {
                            tempMin_Pos = Collections.max(list);
                        }
                        // Fills from the anchor up to the tapped row, inclusive: with rows 1 and 2
                        // selected, tapping 5 marks 2, 3, 4 and 5. With nothing selected the
                        // anchor is Pos itself, so only Pos is marked. Tapping below the anchor,
                        // for example 0, selects just that row.
                        if (tempMin_Pos <= Pos)
                        {
                            while (tempMin_Pos <= Pos)
                            {
                                mapSelect.put(tempMin_Pos, true);
                                tempMin_Pos = tempMin_Pos + 1;
                            }
                        }
                        else
                        {
                            mapSelect.put(Pos, true);
                        }
                    }
                    else
                    {
                        mapSelect.put(Pos, true);
                    }
                }
                // Rebinds all rows so every chip, including range-filled ones, reflects mapSelect.
                notifyDataSetChanged();
                if(onSearchClickRawInterface!= null)
                {
                    onSearchClickRawInterface.onRawClick(getSelected_Items());
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return arrList.size();
    }

    private String getSelected_Items()
    {
        StringBuffer strSelectedIDs = new StringBuffer();
        String str = "";

        // Walks positions in list order, so the result follows display order rather than tap
        // order.
        for (int i = 0; i < arrList.size(); i++)
        {
            if (mapSelect.containsKey(i) && mapSelect.get(i))
            {
                // Each title is wrapped in two pairs of single quotes and prefixed with a comma;
                // titles A and C give ,''A'',''C'', and the leading comma is stripped below. With
                // nothing selected the result is the empty string.
                strSelectedIDs.append("," + "''" + arrList.get(i).getParameterValue_Title() + "''");
            }
        }

        if (strSelectedIDs.length() != 0)
        {
            str = strSelectedIDs.toString().substring(1);
        }
        selectedItems = str;
        return str;
    }
}
