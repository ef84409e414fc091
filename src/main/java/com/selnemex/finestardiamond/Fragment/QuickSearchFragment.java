/*
 * Shows a stone-count grid for round or fancy shapes and turns a tap on a count into a search.
 * callGetBIDData fetches a summary list for the chosen shape and sorts its rows into size headers,
 * color groups with their clarity rows, and piece counts keyed by color and purity, then inflates
 * each part into its own container. The size strip and data area scroll together through paired
 * listeners. Tapping a non-zero count calls QuickSearchDetail, which fetches counts for that
 * color, purity and size and opens QuickSearchDialog. The dialog turns the chosen cells into a
 * where-condition in Global_Class.mapPassingSearchParam and then starts NavigationActivity.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVCustomFontTextView;
import com.selnemex.finestardiamond.Custom.PVObservableHorizontalScrollView;
import com.selnemex.finestardiamond.Custom.PVSegmentGroup;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Custom.VAsyncCall;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds both the grid state and, through the inner dialog class, the state of the open dialog, so
 * the two share the selection maps and TableLout declared at the end.
 */
public class QuickSearchFragment extends Fragment {

    /**
     * Set once in onCreateView; FindViewById reads every view from it, so it must be inflated
     * first.
     */
    private View rootView;

    private RadioButton rbRound, rbFancy;
    /**
     * Containers for the size headers, the color column, the clarity column and the data strips;
     * clearData empties all four before each reload.
     */
    private LinearLayout loutInfSize, loutInfColor, loutInfClarity, loutInfData;
    /**
     * Each of these two forwards its horizontal scroll position to the other, so the size headers
     * stay over the matching data cells.
     */
    private PVObservableHorizontalScrollView scrollSize, scrollData;
    private PVSegmentGroup pvSegmentSearchType;
    /**
     * Its init() runs in onCreateView before any webServiceTag value is read.
     */
    private Global_Class globalClass = new Global_Class();

    /**
     * Raw summary rows for the current shape; callGetBIDData appends to it, so clearData must
     * empty it before each request or rows from the previous shape would be drawn again.
     */
    private List<Element> arrParaWiseSummaryList = new ArrayList<>();
    /**
     * Rows for the dialog; cleared on each count tap before QuickSearchDetail appends to it, and
     * the same list object is handed to QuickSearchDialog. clearData does not touch it.
     */
    private List<Element> arrParaWiseStoneCountList = new ArrayList<>();

    /**
     * Keyed by the COLOR of rows whose group name is GROUP; each list holds that color's clarity
     * rows. Insertion order sets the order of the color and clarity columns.
     */
    Map<String, List<Element>> mapClarityData = new LinkedHashMap<>(); // GROUP List
    /**
     * Keyed by the COLOR of ROUND or FANCY rows, each list holding those rows in response order.
     */
    Map<String, List<Element>> mapColorData = new LinkedHashMap<>();   // ROUND OR FANCY
    /**
     * Keyed by "COLOR:PURITY" of ROUND or FANCY rows; each entry becomes one data strip, appended
     * in the order its key first appears in the response.
     */
    Map<String, List<Element>> mapData = new LinkedHashMap<>();   // ROUND OR FANCY

    /**
     * POINTER values from rows whose group name is POINTER, in response order and with duplicates
     * kept; they set both the header cells and how many cells each data strip gets.
     */
    private List<String> arrSizeList = new ArrayList<>();

    /**
     * Replaces the action bar title with a custom view; assumes the host is an AppCompatActivity
     * that has a support action bar.
     */
    private void ActionBar() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        ((TextView) actionBarView.findViewById(R.id.txtActionBarTitle)).setText(getResources().getString(R.string.Quick_Search));
        ((AppCompatActivity)getActivity()).getSupportActionBar().setCustomView(actionBarView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // globalClass must be initialised before callGetBIDData reads its web service tags below.
        rootView = inflater.inflate(R.layout.fragment_quick_search, container, false);
        globalClass.init();

        // FindViewById must run before the radio button and listener calls below, because those
        // fields stay null until then.
        ActionBar();
        FindViewById();

        // Round is checked before the segment listener is attached, so this does not fire a
        // request; the first load is the explicit call two lines down.
        rbRound.setChecked(true);
        clearData();
        callGetBIDData(true, "ROUND");

        // Each switch empties the grid first, because callGetBIDData only appends to the lists and
        // maps.
        pvSegmentSearchType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbRound:
                        clearData();
                        callGetBIDData(true, "ROUND");
                        break;

                    case R.id.rbFancy:
                        clearData();
                        callGetBIDData(true, "FANCY");
                        break;
                }
            }
        });

        // The two listeners echo each other: scrolling one moves the other, which reports back.
        // The echo stops once both sit at the same x, because scrolling to the current position
        // reports no change.
        scrollSize.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollData.smoothScrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {

            }
        });

        scrollData.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollSize.smoothScrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {

            }
        });

        return rootView;
    }

    /**
     * Null checks let this run before the containers are bound. The dialog list and the selection
     * maps are not reset here.
     */
    private void clearData() {
        if (loutInfSize != null) {
            loutInfSize.removeAllViews();
        }
        if (loutInfColor != null) {
            loutInfColor.removeAllViews();
        }
        if (loutInfClarity != null) {
            loutInfClarity.removeAllViews();
        }
        if (loutInfData != null) {
            loutInfData.removeAllViews();
        }

        // Without these resets a shape switch would add the new shape's sizes, groups and counts
        // to the old ones.
        mapColorData.clear();
        mapClarityData.clear();
        mapData.clear();
        arrSizeList.clear();
        arrParaWiseSummaryList.clear();
    }

    /**
     * Sends the token and shape as a GET to the summary method. The callback parses the rows,
     * groups them and inflates the size headers, then the clarity and color columns, then the data
     * strips.
     */
    private void callGetBIDData(boolean isLoading, String shapeType) {

        final Map<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        mapParams.put(globalClass.webServiceTag.P_Shape, shapeType);

        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ParaWiseSummary, mapParams, isLoading, PVAsyncCall.EnumAsyncCall.ASYNC_GET, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject Jsonresult, String TAG, String status, String errorMessage, boolean isSuccess) {
                try {
                    // A null result skips parsing, but grouping still runs on the list that
                    // clearData just emptied, so the grid stays blank.
                    if (Jsonresult != null) {
                        // The result field holds the array as a string, so it is parsed a second
                        // time; a malformed value throws into the catch below.
                        String ParaWiseSummaryResult = globalClass.getJsonObjectVal(Jsonresult, globalClass.webServiceTag.R_ParaWiseSummaryResult);
                        JSONArray jsonArray = new JSONArray(ParaWiseSummaryResult);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                            Element obj = new Element();

                            obj.setCOLOR(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COLOR));
                            obj.setFROM_WEIGHT(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_FROM_WEIGHT));
                            obj.setGROUP_NAME(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_GROUP_NAME));
                            obj.setPCS(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PCS));
                            obj.setPOINTER(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_POINTER));
                            obj.setPOINTER_SR(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_POINTER_SR));
                            obj.setPURITY(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PURITY));
                            obj.setTO_WEIGHT(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_TO_WEIGHT));

                            arrParaWiseSummaryList.add(obj);
                        }
                    }

                    // Size (POINTER)
                    // Color (GROUP == COLOR)
                    // Clarity (GROUP = PURITY)

                    List<String> getColorList = new ArrayList<>();
                    for (int i = 0; i < arrParaWiseSummaryList.size(); i++) {
                        Element objElement = arrParaWiseSummaryList.get(i);
                        // Trimmed and upper-cased so that case or padding in the group name does
                        // not change which branch a row takes; names outside the three branches
                        // are ignored.
                        String groupName = objElement.getGROUP_NAME().trim().toUpperCase();

                        // POINTER rows only add size headers; they never become cells.
                        if (groupName.equals("POINTER")) {
                            arrSizeList.add(objElement.getPOINTER());
                        } else if (groupName.equals("GROUP")) {
                            getColorList.add(arrParaWiseSummaryList.get(i).getCOLOR());

                            String colorName = objElement.getCOLOR();
                            if (mapClarityData.containsKey(colorName)) {
                                mapClarityData.get(colorName).add(objElement);
                                mapClarityData.put(colorName, mapClarityData.get(colorName));
                            } else {
                                List<Element> arrClarityData = new ArrayList<>();
                                arrClarityData.add(objElement);
                                mapClarityData.put(colorName, arrClarityData);
                            }

                        } else if (groupName.equals("ROUND") || groupName.equals("FANCY")) {
                            // Both ROUND and FANCY rows are kept whatever shape was requested, and
                            // each is filed twice: by color here, and by color and purity just
                            // below.
                            String shapeName = objElement.getCOLOR();
                            if (mapColorData.containsKey(shapeName)) {
                                mapColorData.get(shapeName).add(objElement);
                                mapColorData.put(shapeName, mapColorData.get(shapeName));
                            } else {
                                List<Element> arrColorData = new ArrayList<>();
                                arrColorData.add(objElement);
                                mapColorData.put(shapeName, arrColorData);
                            }

                            // Get Data
                            String key = objElement.getCOLOR() + ":" + objElement.getPURITY();
                            // For example, COLOR "A" and PURITY "B" give the key "A:B", so every
                            // size's row for that pair ends up in one list.
                            if (mapData.containsKey(key)) {
                                mapData.get(key).add(objElement);
                                mapData.put(key, mapData.get(key));
                            } else {
                                List<Element> arrColorData = new ArrayList<>();
                                arrColorData.add(objElement);
                                mapData.put(key, arrColorData);
                            }

                        }
                    }

                    // POINTER (Size)
                    if (arrSizeList.size() != 0) {
                        // One header per entry in arrSizeList; dataInflater later lays out cells
                        // by the same index, which keeps each cell under its header.
                        for (int i = 0; i < arrSizeList.size(); i++) {
                            Size_Inflater(arrSizeList.get(i));
                        }
                    }

                    // Color and clarity columns
                    if (mapClarityData.size() != 0) {
                        // For each color group the clarity rows are sorted first, then one clarity
                        // cell is added per row, and only then the color cell, whose height
                        // depends on how many rows there were.
                        for (Map.Entry<String, List<Element>> map : mapClarityData.entrySet()) {

                            // Sorting ArrayList
                            sortingArrayList(map.getValue());
                            // Sorting changes the list inside mapClarityData in place, by numeric
                            // POINTER_SR.
                            for (int i = 0; i < map.getValue().size(); i++) {

                                // Clarity (PURITY)
                                clarityInflater(map.getValue().get(i));
                            }
                            // Passes the row count so the color label spans every clarity cell
                            // added for this group.
                            colorInflater(map.getKey(), map.getValue().size());
                        }
                    }

                    // Piece counts per color and purity
                    if (mapData.size() != 0) {
                        // Index of the current strip, counted up in mapData's insertion order.
                        int colorSize = 0;
                        for (Map.Entry<String, List<Element>> map : mapData.entrySet()) {
                            dataInflater(map.getValue(), colorSize, shapeType);
                            colorSize++;
                        }

                    }

                } catch (Exception e) {
                    // Covers JSON errors and a non-numeric POINTER_SR thrown during sorting. The
                    // toast is skipped once the fragment is detached, because getActivity() is
                    // then null.
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Binds every view field from rootView; the scroll views and the segment group must be bound
     * before their listeners are attached in onCreateView.
     */
    private void FindViewById() {
        rbFancy = (RadioButton) rootView.findViewById(R.id.rbFancy);
        rbRound = (RadioButton) rootView.findViewById(R.id.rbRound);

        loutInfSize = (LinearLayout) rootView.findViewById(R.id.loutInfSize);
        loutInfColor = (LinearLayout) rootView.findViewById(R.id.loutInfColor);
        loutInfClarity = (LinearLayout) rootView.findViewById(R.id.loutInfClarity);
        loutInfData = (LinearLayout) rootView.findViewById(R.id.loutInfData);

        scrollSize = (PVObservableHorizontalScrollView) rootView.findViewById(R.id.scrollSize);
        scrollData = (PVObservableHorizontalScrollView) rootView.findViewById(R.id.scrollData);
        pvSegmentSearchType = (PVSegmentGroup) rootView.findViewById(R.id.pvSegmentSearchType);
    }

    /**
     * Adds one color label sized to cover its group's clarity cells.
     */
    private void colorInflater(String getColorName, int size) {
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.raw_quick_search, null);
        TextView txtValue = (TextView) actionBarView.findViewById(R.id.txtValue);

        // size × 45dp plus (size − 1) × 1dp. For example, with 3 rows at 1px per dp this gives 135
        // + 3 − 1 = 137px. size is at least 1, because every list in mapClarityData is created
        // with one element.
        int height = (size * getResources().getDimensionPixelSize(R.dimen.DP_45dp)) + (size * getResources().getDimensionPixelSize(R.dimen.DP_1dp) - getResources().getDimensionPixelSize(R.dimen.DP_1dp));

        txtValue.getLayoutParams().height = height;
        txtValue.setText(getColorName);
        loutInfColor.addView(actionBarView);
    }

    /**
     * One clarity cell showing the row's PURITY, added below the cells before it.
     */
    private void clarityInflater(Element objElement) {
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.raw_quick_search, null);
        TextView txtValue = (TextView) actionBarView.findViewById(R.id.txtValue);
        txtValue.setText(objElement.getPURITY());
        loutInfClarity.addView(actionBarView);
    }

    /**
     * One header cell per size, added in the order it is called.
     */
    private void Size_Inflater(String getSizeName) {
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.raw_quick_search_size, null);
        ((TextView) actionBarView.findViewById(R.id.txtSize)).setText(getSizeName);
        loutInfSize.addView(actionBarView);
    }

    /**
     * Builds one strip for a color and purity key, with exactly one cell for each entry in
     * arrSizeList.
     */
    private void dataInflater(List<Element> arrData, int colorSize, String shapeType) {
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.raw_quick_search_data_lout, null);
        LinearLayout llInfData = (LinearLayout) actionBarView.findViewById(R.id.Inf_Lout_Data);
        llInfData.removeAllViews();
        // The sort makes the match below pick the row with the lowest POINTER_SR when several rows
        // share a POINTER.
        sortingArrayList(arrData);

        // For each size the first row whose POINTER equals it exactly fills the cell, and a size
        // with no row gets a blank cell. For example, sizes [s1, s2, s3] and rows for s1 and s3
        // give count, blank, count.
        if (arrSizeList.size() != 0) {
            for (int i = 0; i < arrSizeList.size(); i++) {
                boolean isSizeNotFound = true;
                for (int j = 0; j < arrData.size(); j++) {
                    if (arrData.get(j).getPOINTER().equals(arrSizeList.get(i))) {
                        dataRawInflater(arrData.get(j), llInfData, colorSize, i, shapeType);
                        isSizeNotFound = false;
                        break;
                    }
                }

                // The blank cell keeps later cells under their own headers; without it every
                // following cell would move one size to the left.
                if (isSizeNotFound) {
                    dataRawInflater(null, llInfData, colorSize, i, shapeType);
                }
            }
        }
        loutInfData.addView(actionBarView);
    }

    /**
     * Adds one count cell. A missing row shows empty text, and only real rows get a
     * "COLOR:PURITY:POINTER" tag.
     */
    private void dataRawInflater(final Element arrItem, LinearLayout llInfData, int colorSize, int size, String shapeType) {
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.raw_quick_search_data, null);
        final TextView txtValue = (TextView) actionBarView.findViewById(R.id.txtValue);
        // The empty text for a missing row is what stops the click handler below from reading
        // fields of a null arrItem.
        txtValue.setText(arrItem != null ? arrItem.getPCS() : "");
        if (arrItem != null) {
            txtValue.setTag(arrItem.getCOLOR() + ":" + arrItem.getPURITY() + ":" + arrItem.getPOINTER());
        }
        llInfData.addView(actionBarView);

        // Only cells with text that is neither empty nor "0" after trimming start a detail
        // request, so blank cells and zero counts do nothing.
        txtValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getTxtValue = txtValue.getText().toString().trim();
                if (getTxtValue != null && !getTxtValue.isEmpty() && !getTxtValue.equals("0")) {

                    // Query Details
                    arrParaWiseStoneCountList.clear();
                    // The shape sent is the segment's current ROUND or FANCY value, not one taken
                    // from the row.
                    QuickSearchDetail(shapeType, arrItem.getCOLOR(), arrItem.getPURITY(), arrItem.getPOINTER());
                }
            }
        });
    }

    /**
     * Only the navigation type and back-button type travel in the intent; the search condition is
     * passed through the static Global_Class.mapPassingSearchParam that the dialog fills first.
     */
    private void moveToResultPage(Enum_FineStar.NavigationType navigationType) {
        startActivity(new Intent(getActivity(), NavigationActivity.class)
                .putExtra("NavigationType", navigationType)
                .putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_BACK));
    }

    /**
     * Builds " AND field IN (items)" with items inserted as given. For example, ("COLOR",
     * "'A','B'") gives " AND COLOR IN ('A','B')".
     */
    private String getSelectedItemsToQuery(String fieldName, String itemsToQuery) {
        String query = "";
        query += " AND " + fieldName + " IN (" + itemsToQuery + ")";
        return query;
    }

    /**
     * An inner class, so it uses the fragment's getActivity(), getResources(), TableLout and both
     * selection maps. The constructor builds, fills and shows the dialog in one go.
     */
    public class QuickSearchDialog {

        /**
         * A separate instance from the fragment's, initialised in the constructor before its tags
         * are read.
         */
        private Global_Class globalClass = new Global_Class();
        private Activity activity;
        private List<Element> arrParaWiseStoneCountList;
        /**
         * Shown as the dialog title and written into every search key as the size part.
         */
        private String selectedPointer;

        /**
         * Expects the list from QuickSearchDetail, whose rows carry COLOR, PURITY, PCS and SHAPE,
         * which the table and tags use.
         */
        public QuickSearchDialog(final Activity activity, List<Element> arrParaWiseStoneCountList, final String selectedPointer) {
            this.activity = activity;
            this.arrParaWiseStoneCountList = arrParaWiseStoneCountList;
            this.selectedPointer = selectedPointer;

            globalClass.init();

            final AlertDialog alert = new AlertDialog.Builder(activity).create();
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_quick_search, null);
            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);

            PVViewCorner pvViewCorner = new PVViewCorner();
            pvViewCorner.setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

            // Writes the fragment-level TableLout, so it always refers to the table of the most
            // recent dialog.
            TableLout = (TableLayout) dialogView.findViewById(R.id.TableLout);

            Button btnQuickSearch = (Button) dialogView.findViewById(R.id.btnQuickSearch);
            Button btnQuickClose = (Button) dialogView.findViewById(R.id.btnQuickClose);

            // Both maps live on the fragment, so they are emptied here or keys from the previous
            // dialog would enter this search.
            buttonCheck_Color.clear();
            buttonCheck_All.clear();
            // These buffers are only tested for being empty to decide whether any key was parsed;
            // the condition itself is built in sb.
            StringBuilder bufferSelectedClarity = new StringBuilder(), bufferSelectedColor = new StringBuilder(), bufferSelectedShape = new StringBuilder();

            txtDialogTitle.setText(selectedPointer);

            btnQuickClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });

            // Builds the where-condition from the selected cells, or from every counted cell when
            // none is selected, stores it, and opens the results screen.
            btnQuickSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        StringBuilder sb = new StringBuilder();

                        // Each key is "COLOR,PURITY,SHAPE" as written by the tag code below.
                        for (Map.Entry<String, Boolean> stringBooleanEntry : buttonCheck_Color.entrySet()) {

                            // A part that contains a comma splits into more than three pieces, and
                            // that key is skipped.
                            List<String> Cata_Subcata_Details = Arrays.asList(stringBooleanEntry.getKey().split(","));
                            if (Cata_Subcata_Details.size() != 0 && Cata_Subcata_Details.size() == 3) {

                                bufferSelectedColor.append(Cata_Subcata_Details.get(0) + ",");
                                bufferSelectedClarity.append(Cata_Subcata_Details.get(1) + ",");
                                bufferSelectedShape.append(Cata_Subcata_Details.get(2) + ",");

                                Log.i("ShapeName :", " : v1 " + Cata_Subcata_Details.get(2) + ",");

                                // Adds ,''SHAPE$POINTER$COLOR$PURITY'' with doubled single quotes,
                                // matching the doubled quotes of the condition's own literals. For
                                // example, key "A,B,C" with pointer "P" adds ",''C$P$A$B''".
                                sb.append(",'" + "'" + Cata_Subcata_Details.get(2) + "$" + selectedPointer + "$" + Cata_Subcata_Details.get(0) + "$" + Cata_Subcata_Details.get(1) + "'" + "'");
                            }
                        }

                        // With no valid selection the search falls back to buttonCheck_All, which
                        // holds every cell that had a matching row.
                        if (globalClass.isEmpty(bufferSelectedColor.toString()) || globalClass.isEmpty(bufferSelectedClarity.toString())) {

                            // Same key format and item building as the loop above.
                            for (Map.Entry<String, Boolean> stringBooleanEntry : buttonCheck_All.entrySet()) {

                                List<String> Cata_Subcata_Details = Arrays.asList(stringBooleanEntry.getKey().split(","));
                                if (Cata_Subcata_Details.size() != 0 && Cata_Subcata_Details.size() == 3) {

                                    bufferSelectedColor.append(Cata_Subcata_Details.get(0) + ",");
                                    bufferSelectedClarity.append(Cata_Subcata_Details.get(1) + ",");
                                    bufferSelectedShape.append(Cata_Subcata_Details.get(2) + ",");

                                    sb.append(",'" + "'" + Cata_Subcata_Details.get(2) + "$" + selectedPointer + "$" + Cata_Subcata_Details.get(0) + "$" + Cata_Subcata_Details.get(1) + "'" + "'");
                                }
                            }


                            // If the fallback also finds nothing, nothing is stored and the dialog
                            // stays open with no message.
                            if (!globalClass.isEmpty(bufferSelectedColor.toString()) && !globalClass.isEmpty(bufferSelectedClarity.toString())) {
                                Global_Class.mapPassingSearchParam.clear();
                                Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "FULL");
                                // substring(1) drops the leading comma of the first item. The
                                // condition maps SHAPE to one of two codes, joins it with POINTER,
                                // COLOR and PURITY using $, and tests that string against the
                                // collected items.
                                Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND (CASE WHEN SHAPE = ''BR'' THEN ''BR'' ELSE ''PR'' END) +''$''+POINTER+''$''+COLOR+''$''+PURITY IN (" + sb.toString().substring(1) + ")");
                                moveToResultPage(Enum_FineStar.NavigationType.SEARCH_RESULT);
                                alert.dismiss();
                            }
                        } else {
                            // Reached only when at least one selected key parsed, so sb is not
                            // empty and substring(1) is safe.
                            Global_Class.mapPassingSearchParam.clear();
                            Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "FULL");
                            Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND (CASE WHEN SHAPE = ''BR'' THEN ''BR'' ELSE ''PR'' END) +''$''+POINTER+''$''+COLOR+''$''+PURITY IN (" + sb.toString().substring(1) + ")");
                            moveToResultPage(Enum_FineStar.NavigationType.SEARCH_RESULT);
                            alert.dismiss();
                        }


                    } catch (Exception e) {
                        // Any failure here is only logged, and the dialog stays open.
                        e.printStackTrace();
                    }
                }
            });

            // With an empty list the dialog shows only the title and the two buttons.
            if (arrParaWiseStoneCountList.size() != 0) {

                TableRow.LayoutParams mLanding_TableParms = new TableRow.LayoutParams(150, 80);

                // Color Data
                Map<String, List<Element>> map_ColorLst = new HashMap<>();
                // Colors go into a HashMap, so their row order follows hashing, while purity
                // columns keep first-appearance order. An empty purity key with a null value is
                // put first to make the blank corner cell of the header row.
                Map<String, List<Element>> mapPurity_Lst = new LinkedHashMap<>();
                Map<String, List<Element>> map_Puritylst = new LinkedHashMap<>();
                List<Element> mlst = new ArrayList<>();

                // Empty key for the corner cell of the header row
                mapPurity_Lst.put("", null);

                // Each row is filed once by COLOR and once by PURITY.
                for (int i = 0; i < arrParaWiseStoneCountList.size(); i++) {
                    Element objElement = arrParaWiseStoneCountList.get(i);
                    String shapeName = objElement.getCOLOR();
                    if (map_ColorLst.containsKey(shapeName)) {
                        map_ColorLst.get(shapeName).add(objElement);
                        map_ColorLst.put(shapeName, map_ColorLst.get(shapeName));
                    } else {
                        List<Element> arrColorData = new ArrayList<>();
                        arrColorData.add(objElement);
                        map_ColorLst.put(shapeName, arrColorData);
                    }

                    // Group by purity
                    String PurityName = objElement.getPURITY();
                    if (mapPurity_Lst.containsKey(PurityName)) {
                        mapPurity_Lst.get(PurityName).add(objElement);
                        mapPurity_Lst.put(PurityName, mapPurity_Lst.get(PurityName));
                    } else {
                        List<Element> arrPurityData = new ArrayList<>();
                        arrPurityData.add(objElement);
                        mapPurity_Lst.put(PurityName, arrPurityData);
                    }
                }

                if (mapPurity_Lst.size() != 0) {
                    // Header row: a blank corner cell, then one label per purity in
                    // first-appearance order.
                    TableRow Second_trLanding = new TableRow(getActivity());
                    Second_trLanding.setWeightSum(2);
                    Second_trLanding.setBackgroundColor(Color.WHITE);
                    Second_trLanding.setPadding(0, 5, 0, 0);
                    // The corner key is included here on purpose, so the header has one more cell
                    // than there are purities and lines up with the color label that starts each
                    // row below.
                    for (Map.Entry<String, List<Element>> PurityMap : mapPurity_Lst.entrySet()) {

                        TableRow.LayoutParams mLandingParms = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                        mLandingParms.setMargins(0, 0, 5, 0);

                        mLanding_TableParms.setMargins(0, 0, 5, 0);

                        PVCustomFontTextView Label_PurityName = new PVCustomFontTextView(getActivity());
                        Label_PurityName.setLayoutParams(mLandingParms);
                        Label_PurityName.setText(PurityMap.getKey());
                        Label_PurityName.setTextColor(Color.BLACK);
                        Label_PurityName.setBackgroundColor(getResources().getColor(R.color.White));
                        Label_PurityName.setTag(PurityMap.getKey());
                        // 17 is the value of Gravity.CENTER, which centers the text both ways.
                        Label_PurityName.setGravity(17);
                        Label_PurityName.setHeight(80);
                        Label_PurityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.DP_8dp));
                        Label_PurityName.setWidth(120);
                        Second_trLanding.addView(Label_PurityName);
                    }

                    TableLout.addView(Second_trLanding);
                }

                // One row per color: a color label, then one cell per purity in header order.
                for (Map.Entry<String, List<Element>> mapColorEntry : map_ColorLst.entrySet()) {
                    List<Element> Color_list = mapColorEntry.getValue();

                    TableRow trLanding = new TableRow(getActivity());
                    trLanding.setWeightSum(2);
                    trLanding.setBackgroundColor(Color.WHITE);
                    trLanding.setPadding(0, 5, 0, 0);

                    TableRow.LayoutParams mLandingParms = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    mLandingParms.setMargins(0, 0, 5, 0);

                    // This label has no click listener, so it cannot be selected.
                    PVCustomFontTextView color = new PVCustomFontTextView(getActivity());
                    color.setLayoutParams(mLandingParms);
                    color.setText(mapColorEntry.getKey());
                    color.setHeight(80);
                    color.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.DP_8dp));
                    color.setWidth(120);
                    color.setTextColor(Color.BLACK);
                    color.setGravity(17);
                    trLanding.addView(color);

                    // Goes over the same purity map as the header row, so each cell falls under
                    // its purity label.
                    for (Map.Entry<String, List<Element>> PurityList : mapPurity_Lst.entrySet()) {
                        String PurityName = PurityList.getKey();

                        // Skips the corner key, whose place is taken by the color label.
                        if (PurityName != null && !PurityName.isEmpty()) {
                            final PVCustomFontTextView Label_Color = new PVCustomFontTextView(getActivity());
                            Label_Color.setLayoutParams(mLandingParms);

                            mLanding_TableParms.setMargins(0, 0, 5, 0);
                            // Stops at the first row with this purity, and any row before it sets
                            // "0". For example, purities [B1, B2] looking for B2 set "0" at i = 0
                            // and then the count at i = 1.
                            for (int i = 0; i < Color_list.size(); i++) {

                                if (Color_list.get(i).getPURITY().equals(PurityList.getKey())) {
                                    Label_Color.setText(Color_list.get(i).getPCS());
                                    Label_Color.setTag(mapColorEntry.getKey() + "," + PurityList.getKey() + "," + Color_list.get(i).getSHAPE().toString());
                                    // Every matched cell is recorded for the fall-back search,
                                    // including one whose count is "0", which the click check
                                    // below still refuses to select.
                                    buttonCheck_All.put(Label_Color.getTag().toString(), true);
                                    break;
                                } else {
                                    Label_Color.setText("0");
                                }
                            }

                            // Default Set
                            Label_Color.setTextColor(Color.BLACK);
                            // Grey background with black text marks a cell as not selected.
                            Label_Color.setBackgroundColor(Color.parseColor("#979797"));

                            Label_Color.setGravity(17);
                            Label_Color.setHeight(80);
                            Label_Color.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.DP_8dp));
                            Label_Color.setWidth(120);
                            // Selection is kept both in the view's selected flag and in
                            // buttonCheck_Color; the two are changed together so they stay in
                            // step.
                            Label_Color.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Unmatched cells show "0" and have no tag, so this check also
                                    // keeps getTag() from being null in the lines below.
                                    if (!Label_Color.getText().toString().trim().equals("0")) {
                                        // Default Profile
                                        if (Label_Color.isSelected()) {
                                            Label_Color.setTextColor(Color.BLACK);
                                            Label_Color.setBackgroundColor(Color.parseColor("#979797"));
                                            Label_Color.setSelected(false);
                                            buttonCheck_Color.remove(Label_Color.getTag().toString());
                                        }

                                        // Selected Profile
                                        else {

                                            // The primary color marks a selected cell, and its key
                                            // is added to the map the search button reads first.
                                            Label_Color.setTextColor(getResources().getColor(R.color.DEBFST));
                                            Label_Color.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                            Label_Color.setSelected(true);
                                            buttonCheck_Color.put(Label_Color.getTag().toString(), true);
                                        }
                                    }
                                }
                            });
                            trLanding.addView(Label_Color);
                        }
                    }
                    TableLout.addView(trLanding);
                }
            }

            // Add View in Dialog
            alert.setView(dialogView);
            alert.show();

            // Dismiss Listner
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
    }

    /**
     * Sends a POST with the token, shape, color, purity and size of the tapped cell, appends the
     * parsed rows to arrParaWiseStoneCountList (cleared by the caller), and opens the dialog.
     */
    private void QuickSearchDetail(final String shapeType, final String getColor, final String getPurity, final String selectedPointer) {

        final Map<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        mapParams.put(globalClass.webServiceTag.P_Shape, shapeType);
        mapParams.put(globalClass.webServiceTag.P_ColorGroup, getColor);
        mapParams.put(globalClass.webServiceTag.P_PurityGroup, getPurity);
        mapParams.put(globalClass.webServiceTag.P_Pointer, selectedPointer);

        // Uses VAsyncCall with POST, unlike the GET through PVAsyncCall used for the summary.
        new VAsyncCall(getActivity(), globalClass.webServiceTag.M_ParaWiseStoneCount, mapParams, true, VAsyncCall.EnumAsyncCall.ASYNC_POST, new VAsyncCall.OnVPostExecuteInterface() {
            @Override
            public void onVPostExecute(JSONObject Jsonresult, String TAG, String status, String errorMessage, boolean isSuccess) {
                // A null result does nothing at all: no dialog and no toast.
                if (Jsonresult != null) {
                    try {
                        String ParaWiseStoneCountResult = globalClass.getJsonObjectVal(Jsonresult, globalClass.webServiceTag.R_ParaWiseStoneCountResult);
                        JSONArray jsonArray = new JSONArray(ParaWiseStoneCountResult);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                            Element obj = new Element();

                            obj.setCOLOR(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COLOR));
                            obj.setCOLOR_SR(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COLOR_SR));
                            obj.setPCS(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PCS));
                            obj.setPURITY(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PURITY));
                            obj.setPURITY_GROUP(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PURITY_GROUP));
                            obj.setSHAPE(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SHAPE));
                            obj.setSHAPE_SR(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SHAPE_SR));

                            // After the loop the dialog opens even if the array was empty, and
                            // then shows no table rows.
                            arrParaWiseStoneCountList.add(obj);
                        }

                        // Open Dialog For Color Box
                        new QuickSearchDialog(getActivity(), arrParaWiseStoneCountList, selectedPointer);

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Keys of the cells the user selected; only the presence of a key counts, because every value
     * put is true.
     */
    Map<String, Boolean> buttonCheck_Color = new HashMap<>();
    /**
     * Keys of every cell that matched a row, used when no cell is selected.
     */
    Map<String, Boolean> buttonCheck_All = new HashMap<>();
    /**
     * Set by each QuickSearchDialog constructor to that dialog's table.
     */
    private TableLayout TableLout;

    /**
     * Sorts in place by POINTER_SR read as an integer; a value that is not a number throws
     * NumberFormatException. Collections.sort is stable, so rows with equal values keep their
     * response order.
     */
    private void sortingArrayList(List<Element> arrayList) {
        Collections.sort(arrayList, new Comparator<Element>() {
            @Override
            public int compare(Element lhs, Element rhs) {

                // Numeric order puts "9" before "10", which plain string order would reverse.
                int left = Integer.parseInt(lhs.getPOINTER_SR());
                int right = Integer.parseInt(rhs.getPOINTER_SR());
                // Returns 1, −1 or 0 by comparison instead of subtracting, so very large or very
                // small values cannot overflow.
                return (left > right) ? 1 : (left < right) ? -1 : 0;
            }
        });
    }
}
