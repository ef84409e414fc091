/*
 * Shows the packet number of each stone in arrList, with a tick when mapSelect holds that number.
 * mapSelect is shared with the caller and changed in place here, so the caller sees each toggle
 * without needing a callback.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Holder.DiamondComparePacketNoHolder;
import com.selnemex.finestardiamond.R;

import java.util.List;
import java.util.Map;

/**
 * The packet number over each compared column. A tap marks or unmarks the stone in mapSelect
 * (packet number to true; only marked stones are kept), which the activity clears when a stone is
 * removed.
 */
public class DiamondComparePacketNoAdapter extends RecyclerView.Adapter<DiamondComparePacketNoHolder> {

    private Activity activity;
    private List<Element> arrList;
    private Map<String, Boolean> mapSelect;

    public DiamondComparePacketNoAdapter(Activity activity, List<Element> arrList, Map<String, Boolean> mapSelect) {
        this.activity = activity;
        this.arrList = arrList;
        this.mapSelect = mapSelect;
    }

    @NonNull
    @Override
    public DiamondComparePacketNoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_diamondcompare_packetno, parent, false);
        return new DiamondComparePacketNoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiamondComparePacketNoHolder holder, final int pos) {
        final String packetNo = arrList.get(pos).getPACKET_NO();

        holder.txtPacketNo.setText(packetNo);
        // INVISIBLE rather than GONE keeps the tick's space, so the packet number does not move
        // when a stone is marked.
        holder.imgSelect.setVisibility(mapSelect.containsKey(packetNo) ? View.VISIBLE : View.INVISIBLE);

        holder.loutPacketNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the key on unmark keeps the map holding only marked stones. Stones with
                // the same packet number share one mark.
                if (mapSelect.containsKey(packetNo))
                    mapSelect.remove(packetNo);
                else
                    mapSelect.put(packetNo, true);
                // Rebinds just this row so its tick matches the map. pos is the position captured
                // when the row was bound.
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
