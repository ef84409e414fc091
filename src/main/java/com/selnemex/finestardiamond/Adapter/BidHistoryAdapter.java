/*
 * Shows each Element's bid history text in a row_bid_history TextView, using a tagged holder so
 * views are looked up once per inflated row. The holder also saves the TextView's original
 * background and text colours, which are reapplied on every bind so a recycled row loses any
 * earlier highlight. Tapping a row splits its text on commas and, if any part equals some item's
 * history with spaces removed, switches that row to the highlighted background and colour.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.R;

import java.util.List;

public class BidHistoryAdapter extends BaseAdapter {

    Activity activity;
    List<Element> arrBidHistory;

    public BidHistoryAdapter(Activity activity, List<Element> arrBidHistory) {
        this.activity = activity;
        this.arrBidHistory = arrBidHistory;
    }

    @Override
    public int getCount() {
        return arrBidHistory.size();
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        final Element arrItem = arrBidHistory.get(position);
        // The inflater is fetched on every call but only used when a new row is needed.
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_bid_history, null);
            holder = new ViewHolder();
            holder.txtBidhistory = convertView.findViewById(R.id.txtBidhistory);
            // Captured from the freshly inflated view before any highlight can change it, so they
            // hold the layout's own look.
            holder.defaultBackground = holder.txtBidhistory.getBackground();
            holder.defaultTextColors = holder.txtBidhistory.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.txtBidhistory.setText(arrItem.getBidHistory());
        // Reset before the click handler is attached, so highlighting only ever comes from a tap
        // on this bound row.
        holder.txtBidhistory.setBackground(holder.defaultBackground);
        holder.txtBidhistory.setTextColor(holder.defaultTextColors);

        holder.txtBidhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is skipped; "1200, 1300" splits into "1200" and " 1300", and since
                // split does not trim the parts, only "1200" can equal a space-stripped history.
                if (holder.txtBidhistory.getText().toString().length() != 0) {
                    String splitedBid[] = holder.txtBidhistory.getText().toString().trim().split(",");
                    for (int i = 0; i < arrBidHistory.size(); i++) {
                        for (int j = 0; j < splitedBid.length; j++) {
                            // Any match highlights the tapped row; later taps never remove the
                            // highlight, only the next bind does.
                            if (arrBidHistory.get(i).getBidHistory().replace(" ", "").equals(splitedBid[j])) {
                                holder.txtBidhistory.setBackground(activity.getResources().getDrawable(R.drawable.bg_txt_bidhistoryselect));
                                holder.txtBidhistory.setTextColor(activity.getResources().getColor(R.color.ETCSST));
                            }
                        }
                    }
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView txtBidhistory;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;
    }
}
