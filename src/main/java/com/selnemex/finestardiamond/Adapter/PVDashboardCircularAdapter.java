/*
 * Supplies a custom circular list with one prebuilt row view for each dashboard Element, showing
 * that element's title and value. Every view is inflated and filled in the constructor and kept in
 * a list. getItemAt and getAllViews hand out those same instances, while getCount reads the
 * Element list. Changes made to the Element list after construction therefore do not reach the
 * stored views.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.Custom.PVCircularList.PVCircularAdapter;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.List;

public class PVDashboardCircularAdapter extends PVCircularAdapter {

    private Activity activity;
    private List<Element> arrList;
    private ArrayList<View> arrItemViewsList = new ArrayList<>();

    public PVDashboardCircularAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;

        // The views are built in list order, so index i in the views list matches element i of
        // arrList.
        for (Element arrItem: arrList){

            View view = LayoutInflater.from(activity).inflate(R.layout.raw_dashbord_circle, null);

            LinearLayout loutDashboardRow  = (LinearLayout)view.findViewById(R.id.loutDashboardRow);
            TextView txtDashboardTitle   = (TextView)view.findViewById(R.id.txtDashboardTitle);
            TextView txtDashboardValue   = (TextView)view.findViewById(R.id.txtDashboardValue);

            txtDashboardTitle.setText(arrItem.getDashboardTitle());
            txtDashboardValue.setText(arrItem.getDashboardValue());

            loutDashboardRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row click only writes a log entry and does not change any state.
                    Log.i("loutDashboardRow : "," V1 ");

                }
            });


            arrItemViewsList.add(view);
        }
    }

    @Override
    public void addItem(View item) {

    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public void removeItemAt(int i) {

    }

    @Override
    public ArrayList<View> getAllViews() {
        return arrItemViewsList;
    }

    @Override
    public View getItemAt(int i) {
        // Returns the cached view, so the same View object comes back on every call for a given
        // index.
        return arrItemViewsList.get(i);
    }
}
