package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.webservice.StandInService;

/** What the stock tests do on the search and result screens, as a user does it. */
final class StockScreens {
    private StockScreens() {
    }

    /** Taps the item of a chip or shape list whose text is title (the list binds it as it scrolls). */
    static void tap(Activity activity, int listId, String title) {
        RecyclerView list = activity.findViewById(listId);
        tap(list, title);
        // the chip lists read their selection when they bind again
        list.getAdapter().bindViewHolder(list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0)), 0);
    }

    /** Taps the item of a list (a chip list, a popup menu) whose text is title. */
    static void tap(RecyclerView list, String title) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder item = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(item, i);
            View target = textOf(item.itemView, title);
            if (target != null) {
                while (!target.hasOnClickListeners() && target != item.itemView) {
                    target = (View) target.getParent();
                }
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static TextView textOf(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(title)) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = textOf(((android.view.ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The result list once the service has answered: a filled list, or the empty message. */
    static ListView results(NavigationActivity activity) {
        ListView list = activity.findViewById(R.id.listResult);
        AppTest.waitUntil(() -> !subtitle(activity).isEmpty()
                || activity.findViewById(R.id.txtEmptyMessage).getVisibility() == View.VISIBLE);
        return list;
    }

    static String subtitle(NavigationActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtActionBarSubTitle)).getText().toString();
    }

    /** Row pos as the list draws it. */
    static View row(ListView list, int pos) {
        return list.getAdapter().getView(pos, null, list);
    }

    static List<String> packets(ListView list) {
        List<String> packets = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            packets.add(((TextView) row(list, i).findViewById(R.id.txtPacketNo)).getText().toString());
        }
        return packets;
    }

    /** The packet numbers the query finds, in packet order. */
    static List<String> packetsOf(StandInService service, String sql, Object... args) throws Exception {
        List<String> packets = new ArrayList<>();
        for (Map<String, Object> row : service.query(sql, args)) {
            packets.add((String) row.get("PACKET_NO"));
        }
        return packets;
    }

    /** The list shows the expected stones (in any order), all of them loaded. */
    static void assertShows(NavigationActivity activity, ListView list, List<String> expected) {
        List<String> shown = packets(list);
        Collections.sort(shown);
        assertEquals(expected, shown);
        assertEquals(total(activity, expected.size(), expected.size()), subtitle(activity));
    }

    static String total(NavigationActivity activity, int loaded, int total) {
        return activity.getString(R.string.Total_) + loaded + activity.getString(R.string._out_of) + " " + total;
    }
}
