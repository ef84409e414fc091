/*
 * Drives the compare screen end to end under Robolectric. It logs in as a customer, opens the list
 * from the match-pair tile, ticks the first two rows and sends them through the overflow popup's
 * "Add To Compare" item. The compare screen has two RecyclerViews, one for packet numbers and one
 * for data columns, and both are read by binding view holders directly, so the checks do not
 * depend on layout having run. Removing the first column must drop the same stone from both lists.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.StockScreens.results;
import static com.selnemex.finestardiamond.StockScreens.row;
import static com.selnemex.finestardiamond.StockScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.DiamondCompareActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class CompareTest extends AppTest {
    /** Selected stones side by side; removing one takes its column out. */
    @Test
    public void selectedStonesAreComparedAndOneRemoved() {
        NavigationActivity home = logIn("customer", "cust123");
        click(home, R.id.lout_MatchPair);
        NavigationActivity result = next(NavigationActivity.class);
        ListView list = results(result);
        List<String> chosen = new ArrayList<>();
        // The packet numbers are recorded in click order, so the equality check against the
        // compare screen also pins the order it shows them in.
        for (int i = 0; i < 2; i++) {
            row(list, i).findViewById(R.id.loutListRaw).performClick();
            chosen.add(((TextView) row(list, i).findViewById(R.id.txtPacketNo)).getText().toString());
        }
        click(result, R.id.loutMoreMenu);
        // The menu is a PopupWindow, not a dialog, so it is fetched as the application shadow's
        // latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap((RecyclerView) menu.getContentView().findViewById(R.id.listMenu), "Add To Compare");

        DiamondCompareActivity compare = next(DiamondCompareActivity.class);
        RecyclerView packets = compare.findViewById(R.id.listPacketNo);
        RecyclerView columns = compare.findViewById(R.id.listData);
        assertEquals(chosen, packetNos(packets));
        assertEquals(2, columns.getAdapter().getItemCount());

        // View type 0 is passed as is, which relies on the data adapter using that type for
        // position 0, the first chosen stone.
        RecyclerView.ViewHolder first = columns.getAdapter().createViewHolder(columns, 0);
        columns.getAdapter().bindViewHolder(first, 0);
        assertEquals("2185001006", ((TextView) first.itemView.findViewById(R.id.txtReportNo)).getText().toString());
        first.itemView.findViewById(R.id.txtRemove).performClick();
        // Idling the main looper runs anything the remove click posted before both lists are read
        // again.
        shadowOf(compare.getMainLooper()).idle();
        // subList(1, 2) is the second chosen packet alone: after column 0 is removed, only that
        // one may remain.
        assertEquals(chosen.subList(1, 2), packetNos(packets));
        assertEquals(1, columns.getAdapter().getItemCount());
    }

    /**
     * Builds and binds one holder per position, using the adapter's own view type, so the text
     * comes from binding and not from attached children; an empty adapter yields an empty list.
     */
    private static List<String> packetNos(RecyclerView list) {
        List<String> packets = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            packets.add(((TextView) holder.itemView.findViewById(R.id.txtPacketNo)).getText().toString());
        }
        return packets;
    }
}
