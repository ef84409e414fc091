/*
 * Shows the stones selected in the shared watch list side by side. A fixed column of row titles
 * sits beside a horizontally scrolling row of packet numbers and a horizontally scrolling data
 * grid. The two scroll views mirror each other's position so headers stay above their columns.
 * When the data adapter reports a deletion, notifyData clears the selection map, refreshes the
 * grid and rebuilds the packet-number adapter.
 */
package com.selnemex.finestardiamond.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Adapter.DiamondCompareAdapter;
import com.selnemex.finestardiamond.Adapter.DiamondComparePacketNoAdapter;
import com.selnemex.finestardiamond.Custom.PVObservableHorizontalScrollView;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondCompareActivity extends AppCompatActivity {

    /**
     * listPacketNo is the header row of packet numbers and listData holds the value columns; both
     * are laid out horizontally.
     */
    private RecyclerView listPacketNo, listData;

    private LinearLayout loutTitle;


    /**
     * Selection state shared with the packet-number adapter; notifyData empties it before building
     * a fresh adapter.
     */
    private Map<String, Boolean> mapSelect;

    private List<String> arrTitleList;
    private List<Element> arrCompareList;

    // Global Class Object
    private Global_Class globalClass;

    private LinearLayout loutCompareMain;
    private PVObservableHorizontalScrollView pvScrollPacketNo, pvScrollData;

    private DiamondComparePacketNoAdapter diamondComparePacketNoAdapter;
    private DiamondCompareAdapter diamondCompareAdapter;


    /**
     * Creates the collections and globalClass before onCreate runs; globalClass.init is deferred
     * to onCreate.
     */
    public DiamondCompareActivity() {
        arrTitleList = new ArrayList<>();
        arrCompareList = new ArrayList<>();

        mapSelect = new HashMap<>();
        globalClass = new Global_Class();
    }

    private void ActionBar() {
        // Action Bar
        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set Title On Action Bar
        TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Compare_Stone));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamondcompare);

        globalClass.init();
        ActionBar();
        FindViewById();

        // DATA FROM WATCHLIST SELECTED LIST
        arrCompareList.addAll(Global_Class.arrWatchSelectedList);
        setCompareData();

        // Each scroll view moves the other to the same position. View.scrollTo only reports a
        // change when the position actually moves, so the mirrored call does not bounce back and
        // forth.
        pvScrollPacketNo.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {

                pvScrollData.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {
            }
        });

        pvScrollData.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {

                pvScrollPacketNo.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {
            }
        });
    }

    private void FindViewById() {
        loutCompareMain = (LinearLayout) findViewById(R.id.loutCompareMain);

        pvScrollPacketNo = (PVObservableHorizontalScrollView) findViewById(R.id.pvScrollPacketNo);
        pvScrollData = (PVObservableHorizontalScrollView) findViewById(R.id.pvScrollData);

        listPacketNo = (RecyclerView) findViewById(R.id.listPacketNo);
        listData = (RecyclerView) findViewById(R.id.listData);

        // Each RecyclerView gets its own LayoutManager, since one manager cannot be attached to
        // two lists.
        LinearLayoutManager layoutManagerPacket = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listPacketNo.setLayoutManager(layoutManagerPacket);

        LinearLayoutManager layoutManagerData = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listData.setLayoutManager(layoutManagerData);

        loutTitle = (LinearLayout) findViewById(R.id.loutTitle);
    }

    /**
     * Adds 34 titles in a fixed order, which becomes the order of the title column. The adapters
     * and title rows are built only when at least one stone is present; otherwise the compare area
     * is hidden.
     */
    private void setCompareData() {

        arrTitleList.add(getString(R.string.Rep_No));
        arrTitleList.add(getString(R.string.Lab));
        arrTitleList.add(getString(R.string.Shape));
        arrTitleList.add(getString(R.string.Carat));
        arrTitleList.add(getString(R.string.Color));
        arrTitleList.add(getString(R.string.Cut));
        arrTitleList.add(getString(R.string.Polish));
        arrTitleList.add(getString(R.string.Sym));
        arrTitleList.add(getString(R.string.Fluor));
        arrTitleList.add(getString(R.string.Clarity));
        arrTitleList.add(getString(R.string.Disc_col));
        arrTitleList.add(getString(R.string.Rap_Dol));
        arrTitleList.add(getString(R.string.Doll_Cts));
        arrTitleList.add(getString(R.string.Length));
        arrTitleList.add(getString(R.string.Width));
        arrTitleList.add(getString(R.string.Depth));
        arrTitleList.add(getString(R.string.Table_Per));
        arrTitleList.add(getString(R.string.Depth_per));
        arrTitleList.add(getString(R.string.Cr_Angle));
        arrTitleList.add(getString(R.string.Cr_Height));
        arrTitleList.add(getString(R.string.Pav_Height));
        arrTitleList.add(getString(R.string.Pav_Angle));
        arrTitleList.add(getString(R.string.H_A));
        arrTitleList.add(getString(R.string.Brilliance));
        arrTitleList.add(getString(R.string.Culet));
        arrTitleList.add(getString(R.string.Girdle));
        arrTitleList.add(getString(R.string.L_I));
        arrTitleList.add(getString(R.string.CN));
        arrTitleList.add(getString(R.string.SN));
        arrTitleList.add(getString(R.string.CW));
        arrTitleList.add(getString(R.string.SW));
        arrTitleList.add(getString(R.string.EC));
        arrTitleList.add(getString(R.string.Rep_Comments));
        arrTitleList.add(getString(R.string.KTS));

        // Existing title rows are removed first, so a rerun does not stack duplicates.
        if (loutTitle != null)
            loutTitle.removeAllViews();
        loutCompareMain.setVisibility(arrCompareList.size() != 0 ? View.VISIBLE : View.GONE);

        if (arrCompareList.size() != 0) {
            diamondComparePacketNoAdapter = new DiamondComparePacketNoAdapter(this, arrCompareList, mapSelect);
            listPacketNo.setAdapter(diamondComparePacketNoAdapter);

            // The data adapter calls back after a stone is removed, so the header row and
            // visibility can be brought in line.
            diamondCompareAdapter = new DiamondCompareAdapter(this, arrCompareList, new Interface_FineStar.OnCompareSuccessInterface() {

                @Override
                public void OnCompareDeleteSuccess() {
                    notifyData();
                }
            });
            listData.setAdapter(diamondCompareAdapter);

            addTitleRaw();
        }
    }

    /**
     * Inflates one title row per entry. Passing null as the parent means the root layout
     * parameters from the row XML are not applied.
     */
    public void addTitleRaw() {

        int rawCnt = arrTitleList.size();

        for (int i = 0; i < rawCnt; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.raw_compare_title, null);
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtTitle.setText(arrTitleList.get(i));
            loutTitle.addView(view);
        }
    }

    /**
     * Rebuilds the packet-number adapter instead of notifying it, so it starts again from the
     * cleared selection map. It hides the compare area once the last stone is gone and confirms
     * the removal with a toast.
     */
    private void notifyData() {
        mapSelect.clear();

        if (diamondCompareAdapter != null)
            diamondCompareAdapter.notifyDataSetChanged();
        diamondComparePacketNoAdapter = new DiamondComparePacketNoAdapter(DiamondCompareActivity.this, arrCompareList, mapSelect);
        listPacketNo.setAdapter(diamondComparePacketNoAdapter);
        loutCompareMain.setVisibility(arrCompareList.size() != 0 ? View.VISIBLE : View.GONE);

        Toast.makeText(DiamondCompareActivity.this, getResources().getString(R.string.Msg_Suc_Remove_Compare), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the helper's state and drops the reference once the screen is destroyed.
        super.onDestroy();
        globalClass.clearGlobalClass();
        globalClass = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only the toolbar home button clears the shared watch selection; the system back
                // key leaves it as it is.
                Global_Class.arrWatchSelectedList.clear();
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
