/*
 * Lists update notifications in a RecyclerView, showing date, time, title and description, with
 * separator views between rows. Tapping a row stores its sequence number in the static
 * Global_Class.Notification_ID, then constructs AsyncGetNotificationData with the activity. The
 * adapter keeps no reference to that object.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.AsyncGetNotificationData;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Holder.DashboardUpdateHolder;
import com.selnemex.finestardiamond.R;

import java.util.List;

public class DashboardUpdateAdapter extends RecyclerView.Adapter<DashboardUpdateHolder> {

    private List<Element> arrList;
    private Activity activity;

    public DashboardUpdateAdapter(Activity _activity, List<Element> _arrList) {
        activity = _activity;
        arrList = _arrList;
    }

    @NonNull
    @Override
    public DashboardUpdateHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_dashboardupdate, null);
        DashboardUpdateHolder dashboardUpdateHolder = new DashboardUpdateHolder(v);
        return dashboardUpdateHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardUpdateHolder holder, final int pos) {

        final Element arrItem = arrList.get(pos);

        holder.txtDate.setText(arrItem.getColumn1());
        holder.txtTime.setText(arrItem.getTIME());
        holder.txtTitle.setText(arrItem.getTitle());
        holder.txtDescription.setText(arrItem.getDESCRIPTION());
        // Only the first row gets a white top strip; every later row uses BOENTS.
        holder.viewRawTop.setBackgroundColor(activity.getResources().getColor(pos == 0 ? R.color.White : R.color.BOENTS));
        // Hides the bottom divider on the last row only. With three items, position 2 hides it.
        holder.viewRaw.setVisibility(pos == (arrList.size() - 1) ? View.GONE : View.VISIBLE);

        holder.loutUpdateData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is stored before the task is constructed, so it already holds this row's
                // value when construction runs.
                Global_Class.Notification_ID = arrItem.getSEQ_NO();
                AsyncGetNotificationData asyncGetNotificationData = new AsyncGetNotificationData(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
