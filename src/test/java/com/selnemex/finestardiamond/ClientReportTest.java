package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.QuoteScreens.row;
import static com.selnemex.finestardiamond.QuoteScreens.rows;
import static com.selnemex.finestardiamond.QuoteScreens.tap;
import static com.selnemex.finestardiamond.QuoteScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ClientReportTest extends AppTest {
    private NavigationActivity open(String title) {
        NavigationActivity home = logIn("salesman", "sales123");
        openDrawerRow(home, title);
        return home;
    }

    /** The rows' divider titles, as the report shows them (empty for rows that open no group). */
    private static List<String> dividers(ListView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(row.findViewById(R.id.loutProformaReportTitle).getVisibility() == View.VISIBLE
                    ? text(row, R.id.txtDividerTitle) : "");
        }
        return titles;
    }

    /** The salesman's client directory lists his customer; the search box filters it on the device. */
    @Test
    public void clientDirectoryListsAndFiltersTheSalesmansClients() {
        NavigationActivity home = open("Client Directory");
        RecyclerView list = home.findViewById(R.id.listClientDirectory);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder client = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(client, 0);
        assertEquals("Smith Jewels LLC", text(client.itemView, R.id.txtCompanyName));
        type(home, R.id.edtClientName, "shah");
        assertEquals(0, list.getAdapter().getItemCount());
        type(home, R.id.edtClientName, "smith");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The proforma report groups the salesman's sales, by salesman at first and by country when chosen (the
     * customer's own, for a sale confirmed without one).
     */
    @Test
    public void proformaReportGroupsTheSales() {
        NavigationActivity home = open("Proforma Report");
        ListView list = home.findViewById(R.id.listReport);
        assertEquals(List.of("Ravi Mehta", ""), dividers(list));
        View sale = row(list, R.id.txtTitleData, "20000011");
        assertEquals("Smith Jewels LLC", text(sale, R.id.txtCustomer));
        assertEquals("20000011 OV 0.77 I VVS2 EX EX EX NON", text(sale, R.id.txtTitleData));

        click(home, R.id.edtGroupBy);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(row(picker.findViewById(R.id.listBottomSheet), R.id.txtTitle, "COUNTRY"), R.id.loutSingleMultiDialogRaw);
        waitUntil(() -> dividers(list).equals(List.of("HONG KONG", "UNITED STATES")));
    }

    /** My Stone In Show lists the salesman's stones at the New York show; a show he has none at says so. */
    @Test
    public void myStonesInShowFollowTheShowPicked() {
        NavigationActivity home = open("My Stone In Show");
        ListView list = home.findViewById(R.id.listReport);
        assertEquals(2, rows(list).size());
        assertTrue(text(rows(list).get(0), R.id.txtTitleData).startsWith("20000021 BR"));

        click(home, R.id.edtGroupBy);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(row(picker.findViewById(R.id.listBottomSheet), R.id.txtTitle, "SYDNEY SHOW"), R.id.loutSingleMultiDialogRaw);
        waitUntil(() -> home.findViewById(R.id.txtEmptyMessage).getVisibility() == View.VISIBLE);
        assertEquals("SYDNEY SHOW", ((EditText) home.findViewById(R.id.edtGroupBy)).getText().toString());
    }
}
