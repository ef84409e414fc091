/*
 * Shows a stone search form made of selectable chip lists, from-to range fields and pick-from-list
 * fields, and turns the user's choices into a text filter condition for a web service search.
 * onCreateView inflates the layout, binds the views in FindViewBydId, fills the option lists and
 * their adapters in setSearchData, and then wires the click handlers. Pressing search runs
 * getSearchSelectedData, which appends one " AND ..." clause per filled filter, stores the
 * condition and a search type in the static Global_Class.mapPassingSearchParam, and opens
 * NavigationActivity to show results. When a packet or report number is typed, an asynchronous
 * new-arrival check runs first and starts the search from its reply. The isNewArrival field is
 * shared by that check, the query builder and resetData.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Adapter.DiamondImageAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVCommaAppend;
import com.selnemex.finestardiamond.Custom.PVLimitSelectionAdapter;
import com.selnemex.finestardiamond.Custom.PVSegmentGroup;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DiamondSearchFragment extends Fragment {

    /**
     * Layout inflated in onCreateView; FindViewBydId looks up every view through it, so it must be
     * assigned before that call runs.
     */
    private View rootView;

    private PVSegmentGroup pvSegmentSearchType;

    private RadioButton rbSearch, rbSavedSearch;
    private ScrollView scrollMain;
    private LinearLayout loutSearch, loutAdvanceSearch, loutSizeFromTo, loutSizeMulti, loutBtnReset, loutBtnAdvanceSearch, loutBtnStoneSearch;
    private RelativeLayout loutSizePlusBtn, loutSizeCloseBtn;
    private RecyclerView listShape, listColor, listClarity, listCut, listPolish, listSymmetry, listHNA, listFluor, listLab, listOther, listCenterNatts, listSideNatts, listCenterWhite, listSideWhite, listBrilliance, listCulet;
    private Button btnThreeEx, btnThreeExNone;
    private EditText edtSizeFrom, edtSizeTo, edtPacketReportNo, edtDiscountFrom, edtDiscountTo, edtPricePerCtsFrom, edtPricePerCtsTo, edtAmountFrom, edtAmountTo,
            edtStage, edtLocation, edtTablePerFrom, edtTablePerTo, edtDepthPerFrom, edtDepthPerTo, edtLengthFrom, edtLengthTo,
            edtWidthFrom, edtWidthTo, edtDepthFrom, edtDepthTo, edtRatioFrom, edtRatioTo, edtCrownAngleFrom, edtCrownAngleTo,
            edtCrownHeightPerFrom, edtCrownHeightPerTo, edtPavAngleFrom, edtPavAngleTo, edtPavHeightPerFrom, edtPavHeightPerTo,
            edtGirdlePerFrom, edtGirdlePerTo, edtStarLengthFrom, edtStarLengthTo, edtLowerHalfFrom, edtLowerHalfTo, edtKeyToSymbol;
    private TextView txtBtnAdvanceSearch;

    private CheckBox chkAll;
    private RadioButton rbContains, rbDoesNotContains;

    /**
     * The shape grid uses DiamondImageAdapter, while the other chip lists use
     * PVLimitSelectionAdapter. Each adapter stays null when its source list is empty at setup,
     * which is why the query builder, resetData and setExVGSelected test for null before touching
     * one.
     */
    private DiamondImageAdapter adapterShape;
    private PVLimitSelectionAdapter adapterWhiteColor, adapterClarity, adapterCut, adapterPolish,
            adapterSymmetry, adapterHNA, adapterFluor, adapterLab, adapterOther,
            adapterCenterNatts, adapterSideNatts, adapterCenterWhite, adapterSideWhite,
            adapterBrilliance, adapterCulet;

    /**
     * Option lists filled once by setSearchData and handed to the adapters and dialogs. The
     * parameter title of each Element is the text that setExVGSelected matches when it selects
     * entries by value.
     */
    private List<Element> arrShapeList = new ArrayList<>(), arrSizeList = new ArrayList<>();
    private List<Element> arrWhiteColorList = new ArrayList<>(), arrClarityList = new ArrayList<>(),
            arrCutList = new ArrayList<>(), arrPolishList = new ArrayList<>(),
            arrSymmetryList = new ArrayList<>(), arrHNAList = new ArrayList<>(),
            arrFluorList = new ArrayList<>(), arrLabList = new ArrayList<>(),
            arrOtherList = new ArrayList<>(), arrCenterNattsList = new ArrayList<>(),
            arrSideNattsList = new ArrayList<>(), arrCenterWhiteList = new ArrayList<>(),
            arrSideWhiteList = new ArrayList<>(), arrBrillianceList = new ArrayList<>(),
            arrCuletList = new ArrayList<>(), arrKeyToSymbol = new ArrayList<>(),
            arrStageList = new ArrayList<>(), arrLocationList = new ArrayList<>();

    /**
     * Helper instance used for empty checks, reading EditText text, JSON lookups, toasts and web
     * service tag names; onCreateView calls init() on it before any other use.
     */
    private Global_Class globalClass = new Global_Class();

    /**
     * Replaces the action bar content with the actionbar_fragment layout and sets its title to the
     * Search_Stone string. The host must be an AppCompatActivity with a support action bar;
     * otherwise the cast or the call on the missing action bar throws.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        ((TextView) view.findViewById(R.id.txtActionBarTitle)).setText(getResources().getString(R.string.Search_Stone));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here: the helper is initialised, the action bar is set, the views are bound,
     * and the lists are filled before any listener is attached. Each later step dereferences
     * fields that the earlier ones assign, so moving a step up produces a NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_diamondsearch, container, false);
        globalClass.init();
        ActionBar();
        // Binds every field that setSearchData and the listeners below use; it has to run before
        // them.
        FindViewBydId();
        setSearchData();
        // The watcher is attached to the packet/report field, whose text getSearchSelectedData
        // later splits on commas, after it turns spaces into commas.
        edtPacketReportNo.addTextChangedListener(new PVCommaAppend(edtPacketReportNo, true));
        // CheckBox All click
        chkAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        // Key to Symbol click event to show values
        edtKeyToSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the symbol picker only when options exist. AddToKeyDialog makes the same
                // check and would show a toast for an empty list, but this guard keeps that branch
                // from being reached from here.
                if (arrKeyToSymbol.size() != 0) {
                    AddToKeyDialog(arrKeyToSymbol);
                }
            }
        });

        // Search Or Saved Search
        pvSegmentSearchType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        // Starts on the plain search segment; the segment listener above does nothing with the
        // change.
        pvSegmentSearchType.check(R.id.rbSearch);

        // Contains is the default mode for the key-to-symbol filter, and resetData restores the
        // same default.
        rbContains.setChecked(true);

        btnThreeEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the button's selected state, then setEx_Vg_Selection applies it. Turning
                // 3EX on selects EX in cut, polish and symmetry, clears fluor and un-highlights
                // the other button. Turning it off clears the cut, polish and symmetry selections
                // entirely, not only their EX entries.
                if (btnThreeEx.isSelected()) {
                    btnThreeEx.setSelected(false);
                } else {
                    btnThreeEx.setSelected(true);
                }
                setEx_Vg_Selection(Enum_FineStar.Ex_Type.THREEEX, btnThreeEx.isSelected());
            }
        });

        btnThreeExNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the 3EX-with-none button. When on, EX is selected in cut, polish
                // and symmetry, fluor is left with only NON, and the 3EX button loses its
                // highlight. When off, all four of those lists end with nothing selected.
                if (btnThreeExNone.isSelected()) {
                    btnThreeExNone.setSelected(false);
                } else {
                    btnThreeExNone.setSelected(true);
                }
                setEx_Vg_Selection(Enum_FineStar.Ex_Type.THREEEX_NONE, btnThreeExNone.isSelected());
            }
        });

        // Stage Dialog
        edtStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers arrStageList, whose entries depend on ISSALESMAN. getSearchSelectedData
                // reads edtStage as comma-separated labels and maps each one to a stage code, so
                // the text in this field has to use exactly those labels.
                new PVSingleMultiSelectionDialog(getActivity(), arrStageList, getResources().getString(R.string.Select_Stage), edtStage,
                        false, new Interface_FineStar.OnSheetDialogClickInterface() {
                    @Override
                    public void onDone(List<Element> list) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Location Dialog
        edtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location labels are quoted and upper-cased when the query is built but are not
                // translated, so the names in arrLocationList go into the condition as they stand,
                // for example U.S.A. stays U.S.A..
                new PVSingleMultiSelectionDialog(getActivity(), arrLocationList, getResources().getString(R.string.Select_Location), edtLocation,
                        false, new Interface_FineStar.OnSheetDialogClickInterface() {
                    @Override
                    public void onDone(List<Element> list) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        // Reset data
        loutBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every filter, the new-arrival flag and the 3EX buttons; see resetData.
                resetData();
            }
        });
        // Show or hide Advance Search
        loutBtnAdvanceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the advanced section and scrolls to it, or hides it and scrolls back to
                // the top. The button text switches between Hide and Advance_Search to match.
                if (loutAdvanceSearch.getVisibility() == View.GONE) {
                    loutAdvanceSearch.setVisibility(View.VISIBLE);
                    txtBtnAdvanceSearch.setText(getResources().getString(R.string.Hide));
                    // The section was GONE until this moment, so its getTop() is not valid yet.
                    // Posting the scroll defers it until the view has been laid out, and only then
                    // is the position read.
                    loutAdvanceSearch.post(new Runnable() {
                        @Override
                        public void run() {
                            int vr = loutAdvanceSearch.getTop();
                            scrollMain.smoothScrollTo(0, vr);
                        }
                    });

                } else {
                    loutAdvanceSearch.setVisibility(View.GONE);
                    // With the section gone, the scroll view jumps back to the start so the user
                    // is not left beyond the end of the shorter content.
                    scrollMain.smoothScrollTo(0, 0);
                    txtBtnAdvanceSearch.setText(getResources().getString(R.string.Advance_Search));
                }
            }
        });

        // Search stones; with a packet no, first check whether it is a new arrival
        loutBtnStoneSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a packet or report number is typed, the search is not started here.
                // callCheckIsNewArrival starts it from the web reply, so no search happens when
                // there is no connection. Without a number the flag is cleared and the search runs
                // at once.
                if (!globalClass.isEmptyEdt(edtPacketReportNo)) {
                    // The value returned is the flag as it stood when the request was sent. The
                    // reply callback assigns the field again before it launches the search.
                    isNewArrival = callCheckIsNewArrival(globalClass.getEdtVal(edtPacketReportNo));
                } else {
                    isNewArrival = false;
                    getSearchSelectedData();
                }
            }
        });
        return rootView;
    }

    /**
     * Opens a picker over the given list with an empty title that targets edtKeyToSymbol. When the
     * list is empty it shows the Msg_Na_Salesman toast instead.
     */
    private void AddToKeyDialog(List<Element> arrayList) {
        if (arrayList.size() != 0) {
            new PVSingleMultiSelectionDialog(getActivity(), arrayList, "", edtKeyToSymbol,
                    false, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> list) {

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Salesman));
        }
    }

    /**
     * Looks up each view in rootView by id and casts it to its widget type. A cast to the wrong
     * type throws ClassCastException here. An id missing from the layout leaves the field null,
     * and the failure only shows up later, when that field is used.
     */
    private void FindViewBydId() {
        pvSegmentSearchType = (PVSegmentGroup) rootView.findViewById(R.id.pvSegmentSearchType);
        rbSearch = (RadioButton) rootView.findViewById(R.id.rbSearch);
        rbSavedSearch = (RadioButton) rootView.findViewById(R.id.rbSavedSearch);
        scrollMain = (ScrollView) rootView.findViewById(R.id.scrollMain);
        loutSearch = (LinearLayout) rootView.findViewById(R.id.loutSearch);
        loutAdvanceSearch = (LinearLayout) rootView.findViewById(R.id.loutAdvanceSearch);
        loutSizeFromTo = (LinearLayout) rootView.findViewById(R.id.loutSizeFromTo);
        loutSizeMulti = (LinearLayout) rootView.findViewById(R.id.loutSizeMulti);
        loutSizePlusBtn = (RelativeLayout) rootView.findViewById(R.id.loutSizePlusBtn);
        loutSizeCloseBtn = (RelativeLayout) rootView.findViewById(R.id.loutSizeCloseBtn);
        listShape = (RecyclerView) rootView.findViewById(R.id.listShape);
        listColor = (RecyclerView) rootView.findViewById(R.id.listColor);
        listClarity = (RecyclerView) rootView.findViewById(R.id.listClarity);
        listCut = (RecyclerView) rootView.findViewById(R.id.listCut);
        listPolish = (RecyclerView) rootView.findViewById(R.id.listPolish);
        listSymmetry = (RecyclerView) rootView.findViewById(R.id.listSymmetry);
        listHNA = (RecyclerView) rootView.findViewById(R.id.listHNA);
        listFluor = (RecyclerView) rootView.findViewById(R.id.listFluor);
        listLab = (RecyclerView) rootView.findViewById(R.id.listLab);
        listOther = (RecyclerView) rootView.findViewById(R.id.listOther);
        btnThreeEx = (Button) rootView.findViewById(R.id.btnThreeEx);
        btnThreeExNone = (Button) rootView.findViewById(R.id.btnThreeExNone);
        edtSizeFrom = (EditText) rootView.findViewById(R.id.edtSizeFrom);
        edtSizeTo = (EditText) rootView.findViewById(R.id.edtSizeTo);
        edtPacketReportNo = (EditText) rootView.findViewById(R.id.edtPacketReportNo);
        edtDiscountFrom = (EditText) rootView.findViewById(R.id.edtDiscountFrom);
        edtDiscountTo = (EditText) rootView.findViewById(R.id.edtDiscountTo);
        edtPricePerCtsFrom = (EditText) rootView.findViewById(R.id.edtPricePerCtsFrom);
        edtPricePerCtsTo = (EditText) rootView.findViewById(R.id.edtPricePerCtsTo);
        edtAmountFrom = (EditText) rootView.findViewById(R.id.edtAmountFrom);
        edtAmountTo = (EditText) rootView.findViewById(R.id.edtAmountTo);
        edtStage = (EditText) rootView.findViewById(R.id.edtStage);
        edtLocation = (EditText) rootView.findViewById(R.id.edtLocation);
        listCenterNatts = (RecyclerView) rootView.findViewById(R.id.listCenterNatts);
        listSideNatts = (RecyclerView) rootView.findViewById(R.id.listSideNatts);
        listCenterWhite = (RecyclerView) rootView.findViewById(R.id.listCenterWhite);
        listSideWhite = (RecyclerView) rootView.findViewById(R.id.listSideWhite);
        listBrilliance = (RecyclerView) rootView.findViewById(R.id.listBrilliance);
        listCulet = (RecyclerView) rootView.findViewById(R.id.listCulet);
        edtTablePerFrom = (EditText) rootView.findViewById(R.id.edtTablePerFrom);
        edtTablePerTo = (EditText) rootView.findViewById(R.id.edtTablePerTo);
        edtDepthPerFrom = (EditText) rootView.findViewById(R.id.edtDepthPerFrom);
        edtDepthPerTo = (EditText) rootView.findViewById(R.id.edtDepthPerTo);
        edtLengthFrom = (EditText) rootView.findViewById(R.id.edtLengthFrom);
        edtLengthTo = (EditText) rootView.findViewById(R.id.edtLengthTo);
        edtWidthFrom = (EditText) rootView.findViewById(R.id.edtWidthFrom);
        edtWidthTo = (EditText) rootView.findViewById(R.id.edtWidthTo);
        edtDepthFrom = (EditText) rootView.findViewById(R.id.edtDepthFrom);
        edtDepthTo = (EditText) rootView.findViewById(R.id.edtDepthTo);
        edtRatioFrom = (EditText) rootView.findViewById(R.id.edtRatioFrom);
        edtRatioTo = (EditText) rootView.findViewById(R.id.edtRatioTo);
        edtCrownAngleFrom = (EditText) rootView.findViewById(R.id.edtCrownAngleFrom);
        edtCrownAngleTo = (EditText) rootView.findViewById(R.id.edtCrownAngleTo);
        edtCrownHeightPerFrom = (EditText) rootView.findViewById(R.id.edtCrownHeightPerFrom);
        edtCrownHeightPerTo = (EditText) rootView.findViewById(R.id.edtCrownHeightPerTo);
        edtPavAngleFrom = (EditText) rootView.findViewById(R.id.edtPavAngleFrom);
        edtPavAngleTo = (EditText) rootView.findViewById(R.id.edtPavAngleTo);
        edtPavHeightPerFrom = (EditText) rootView.findViewById(R.id.edtPavHeightPerFrom);
        edtPavHeightPerTo = (EditText) rootView.findViewById(R.id.edtPavHeightPerTo);
        edtGirdlePerFrom = (EditText) rootView.findViewById(R.id.edtGirdlePerFrom);
        edtGirdlePerTo = (EditText) rootView.findViewById(R.id.edtGirdlePerTo);
        edtStarLengthFrom = (EditText) rootView.findViewById(R.id.edtStarLengthFrom);
        edtStarLengthTo = (EditText) rootView.findViewById(R.id.edtStarLengthTo);
        edtLowerHalfFrom = (EditText) rootView.findViewById(R.id.edtLowerHalfFrom);
        edtLowerHalfTo = (EditText) rootView.findViewById(R.id.edtLowerHalfTo);
        loutBtnReset = (LinearLayout) rootView.findViewById(R.id.loutBtnReset);
        loutBtnAdvanceSearch = (LinearLayout) rootView.findViewById(R.id.loutBtnAdvanceSearch);
        loutBtnStoneSearch = (LinearLayout) rootView.findViewById(R.id.loutBtnStoneSearch);
        txtBtnAdvanceSearch = (TextView) rootView.findViewById(R.id.txtBtnAdvanceSearch);
        edtKeyToSymbol = (EditText) rootView.findViewById(R.id.edtKeyToSymbol);
        rbContains = (RadioButton) rootView.findViewById(R.id.rbContains);
        rbDoesNotContains = (RadioButton) rootView.findViewById(R.id.rbDoesNotContains);
        chkAll = (CheckBox) rootView.findViewById(R.id.chkAll);
    }

    /**
     * Fills every option list from fixed comma-separated text and attaches an adapter to each list
     * that ends up non-empty. Several of these labels are rewritten by exact text in
     * getSearchSelectedData (shapes, N-, FANCY, stages, the Other labels), so renaming a label
     * here also needs the matching pattern there changed.
     */
    private void setSearchData() {
        // Names and drawables are paired by index: there are 14 of each, and the Cushion.L entry
        // reuses the plain cushion drawable. Adding a shape means adding to both arrays in the
        // same position.
        setStringToSplitShapeList(arrShapeList, "Round,Princess,Cushion,Cushion.M,Cushion.L,Radiant,Emerald,Sq.Emerald,Pear,Marquise,Oval,Heart,Baguette,Others",
                new int[]{R.drawable.ic_shape_round, R.drawable.ic_shape_princess, R.drawable.ic_shape_cushion, R.drawable.ic_shape_cushion_m,
                        R.drawable.ic_shape_cushion, R.drawable.ic_shape_radiant, R.drawable.ic_shape_emerald, R.drawable.ic_shape_sq_emerald,
                        R.drawable.ic_shape_pear, R.drawable.ic_shape_marquise, R.drawable.ic_shape_oval, R.drawable.ic_shape_heart,
                        R.drawable.ic_shape_baguette, R.drawable.ic_shape_other});
        // N- and FANCY are later expanded into lists of grade codes by exact text match, so they
        // must keep this spelling.
        setStringToSplitList(arrWhiteColorList, "D,E,F,G,H,I,J,K,L,M,N-,FANCY");
        setStringToSplitList(arrClarityList, "FL,IF,VVS1,VVS2,VS1,VS2,SI1,SI2,SI3,I1,I2");
        setStringToSplitList(arrCutList, "EX,VG,GD,FR,PR");
        setStringToSplitList(arrPolishList, "EX,VG,GD,FR,PR");
        setStringToSplitList(arrSymmetryList, "EX,VG,GD,FR,PR");
        setStringToSplitList(arrHNAList, "EX,VG,GD");
        setStringToSplitList(arrFluorList, "NON,FNT,MED,STG,VST,VSL,SL");
        setStringToSplitList(arrLabList, "GIA,IGI,HRD,Others");
        // Each label has its own branch in getOtherItemsToQuery, matched without regard to case.
        // New Arrival also drives the NEWA search type.
        setStringToSplitList(arrOtherList, "Eye Clean,Canadamark,M2M,New Arrival,No BGM,Seal,Type IIA");
        // Salesmen get 17 stages, other users only Available and Memo. The query builder
        // translates each set with its own replacement chain, chosen by the same flag, so the two
        // places have to stay in step.
        if (Global_Class.savedData.ISSALESMAN) {
            setStringToSplitList(arrStageList, "Available,Night,Memo,Int. Memo,Hold,James Allen,Blue Nile,External,Ext. Memo,Travel,Show,Show Memo,Grading,Off,Lab,Video,Repair");
        } else {
            setStringToSplitList(arrStageList, "Available,Memo");
        }
        setStringToSplitList(arrLocationList, "INDIA,HONGKONG,U.S.A.,ISRAEL,JAPAN,BELGIUM,AUSTRALIA");
        setStringToSplitList(arrCenterNattsList, "CN0,CN1,CN2,CN3,CN4");
        setStringToSplitList(arrSideNattsList, "SN0,SN1,SN2,SN3,SN4");
        setStringToSplitList(arrCenterWhiteList, "CW0,CW1,CW2,CW3,CW4");
        setStringToSplitList(arrSideWhiteList, "SW0,SW1,SW2,SW3,SW4");
        setStringToSplitList(arrBrillianceList, "EX,VG,GD");
        setStringToSplitList(arrCuletList, "NON,VSM,SML,MED,LARGE");
        // The chosen symbol text is passed whole into GET_MATCH_KEYTOSYM when the query is built.
        setStringToSplitList(arrKeyToSymbol,
                "Bearding,Brown patch of color,Bruise,Cavity,Chip,Cleavage,Cloud,Crystal,Crystal Surface,Etch Channel,Extra Facet,Feather,Flux Remnant,Indented Natural,Internal Graining,Internal Inscription,Internal Laser Drilling,Knot,Laser Drill Hole,Manufacturing Remnant,Minor Details of Polish,Natural,Needle,No Inclusion,Pinpoint,Reflecting Surface Graining,Surface Graining,Twinning Wisp");

        // Each list gets a layout manager and adapter only when it has entries. The shape grid
        // uses five columns laid out vertically, while every other list is a single horizontal
        // row.
        if (arrShapeList.size() != 0) {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
            listShape.setLayoutManager(linearLayoutManager);
            adapterShape = new DiamondImageAdapter(getActivity(), arrShapeList);
            listShape.setAdapter(adapterShape);
        }
        if (arrWhiteColorList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listColor.setLayoutManager(linearLayoutManager);
            adapterWhiteColor = new PVLimitSelectionAdapter(getActivity(), arrWhiteColorList, true, null);
            listColor.setAdapter(adapterWhiteColor);
        }
        if (arrClarityList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listClarity.setLayoutManager(linearLayoutManager);
            adapterClarity = new PVLimitSelectionAdapter(getActivity(), arrClarityList, true, null);
            listClarity.setAdapter(adapterClarity);
        }
        if (arrCutList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listCut.setLayoutManager(linearLayoutManager);
            adapterCut = new PVLimitSelectionAdapter(getActivity(), arrCutList, true, null);
            listCut.setAdapter(adapterCut);
        }
        if (arrPolishList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listPolish.setLayoutManager(linearLayoutManager);
            adapterPolish = new PVLimitSelectionAdapter(getActivity(), arrPolishList, true, null);
            listPolish.setAdapter(adapterPolish);
        }
        if (arrSymmetryList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listSymmetry.setLayoutManager(linearLayoutManager);
            adapterSymmetry = new PVLimitSelectionAdapter(getActivity(), arrSymmetryList, true, null);
            listSymmetry.setAdapter(adapterSymmetry);
        }
        if (arrHNAList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listHNA.setLayoutManager(linearLayoutManager);
            adapterHNA = new PVLimitSelectionAdapter(getActivity(), arrHNAList, true, null);
            listHNA.setAdapter(adapterHNA);
        }
        if (arrFluorList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listFluor.setLayoutManager(linearLayoutManager);
            adapterFluor = new PVLimitSelectionAdapter(getActivity(), arrFluorList, true, null);
            listFluor.setAdapter(adapterFluor);
        }
        if (arrLabList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listLab.setLayoutManager(linearLayoutManager);
            adapterLab = new PVLimitSelectionAdapter(getActivity(), arrLabList, true, null);
            listLab.setAdapter(adapterLab);
        }
        if (arrOtherList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listOther.setLayoutManager(linearLayoutManager);
            adapterOther = new PVLimitSelectionAdapter(getActivity(), arrOtherList, true, null);
            listOther.setAdapter(adapterOther);
        }
        if (arrCenterNattsList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listCenterNatts.setLayoutManager(linearLayoutManager);
            adapterCenterNatts = new PVLimitSelectionAdapter(getActivity(), arrCenterNattsList, true, null);
            listCenterNatts.setAdapter(adapterCenterNatts);
        }
        if (arrSideNattsList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listSideNatts.setLayoutManager(linearLayoutManager);
            adapterSideNatts = new PVLimitSelectionAdapter(getActivity(), arrSideNattsList, true, null);
            listSideNatts.setAdapter(adapterSideNatts);
        }
        if (arrCenterWhiteList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listCenterWhite.setLayoutManager(linearLayoutManager);
            adapterCenterWhite = new PVLimitSelectionAdapter(getActivity(), arrCenterWhiteList, true, null);
            listCenterWhite.setAdapter(adapterCenterWhite);
        }
        if (arrSideWhiteList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listSideWhite.setLayoutManager(linearLayoutManager);
            adapterSideWhite = new PVLimitSelectionAdapter(getActivity(), arrSideWhiteList, true, null);
            listSideWhite.setAdapter(adapterSideWhite);
        }
        if (arrBrillianceList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listBrilliance.setLayoutManager(linearLayoutManager);
            adapterBrilliance = new PVLimitSelectionAdapter(getActivity(), arrBrillianceList, true, null);
            listBrilliance.setAdapter(adapterBrilliance);
        }
        if (arrCuletList.size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listCulet.setLayoutManager(linearLayoutManager);
            adapterCulet = new PVLimitSelectionAdapter(getActivity(), arrCuletList, true, null);
            listCulet.setAdapter(adapterCulet);
        }
    }


    /**
     * Splits the names on commas and builds one Element per name, storing the paired drawable id
     * as a string. icons needs at least as many entries as there are names, or icons[i] throws
     * ArrayIndexOutOfBoundsException. An empty value adds nothing. Only the parameter title is set
     * here, whereas setStringToSplitList also sets the display title.
     */
    private void setStringToSplitShapeList(List<Element> arrayList, String value, int[] icons) {
        if (!globalClass.isEmpty(value)) {
            List<String> splitList = Arrays.asList(value.split(","));
            for (int i = 0; i < splitList.size(); i++) {
                Element element = new Element();
                element.setParameterValue_Title(splitList.get(i));
                element.setImageIcon(String.valueOf(icons[i]));
                arrayList.add(element);
            }
        }
    }

    /**
     * Appends rather than replaces. For example, "EX,VG,GD" adds three Elements whose parameter
     * title and title are both EX, VG and GD. An empty value adds nothing.
     */
    private void setStringToSplitList(List<Element> arrayList, String value) {
        if (!globalClass.isEmpty(value)) {
            List<String> splitList = Arrays.asList(value.split(","));
            for (int i = 0; i < splitList.size(); i++) {
                Element element = new Element();
                element.setParameterValue_Title(splitList.get(i));
                element.setTitle(splitList.get(i));
                arrayList.add(element);
            }
        }
    }


    // Search fragment query building

    boolean isNewArrival = false;

    /**
     * Builds the where condition by appending one " AND ..." clause for each filter that is
     * filled, in a fixed order, and puts the result and a FULL or NEWA type into
     * Global_Class.mapPassingSearchParam before opening the results screen. A range filter is only
     * used when both of its ends are filled. The chip filters read adapter.selectedItems as
     * already-quoted comma-separated text and place it inside IN (...).
     */
    private void getSearchSelectedData() {
        // The map is static and shared, so it is emptied first. Otherwise a condition from an
        // earlier search would survive when the current one produces none.
        Global_Class.mapPassingSearchParam.clear();
        StringBuilder stringBuilder = new StringBuilder();

        // Horizontal Search List

        // Shape
        if (adapterShape != null) {
            if (!globalClass.isEmpty(adapterShape.selectedItems)) {
                String shapeVal = (adapterShape.selectedItems);
                // The Others shape uses its own condition, and this branch is only taken when the
                // whole selection text, upper-cased, equals OTHERS. Any other selection goes
                // through the name-to-code replacements below.
                if (shapeVal.toUpperCase().equals("OTHERS")) {
                    stringBuilder.append(" AND ISNULL(SHP.SHOW_IN_SEARCH,0) = 0 ");
                } else {
                    // Order matters in this chain: Cushion.M and Cushion.L are replaced before
                    // Cushion, and Sq.Emerald before Emerald, or the shorter name would rewrite
                    // part of the longer one (Cushion.M would become CS.M). Several names expand
                    // into more than one code joined by the same quoting, so Pear alone becomes
                    // four codes.
                    stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_SHAPE, shapeVal
                            .replaceAll("Round", "BR").replaceAll("Princess", "PC").replaceAll("Cushion.M", "CM").replaceAll("Cushion.L", "CB'',''CML")
                            .replaceAll("Cushion", "CS").replaceAll("Radiant", "RN").replaceAll("Sq.Emerald", "SE")
                            .replaceAll("Emerald", "EM").replaceAll("Pear", "PEAR'',''RP'',''PR'',''PSM").replaceAll("Marquise", "MR'',''MQ")
                            .replaceAll("Oval", "ORC'',''RO'',''OL'',''OV'',''OVM").replaceAll("Heart", "RH'',''HT").replaceAll("Baguette", "BG")
                    ));
                }
            }
        }


        // Diamond Size
        if (!globalClass.isEmptyEdt(edtSizeFrom) && !globalClass.isEmptyEdt(edtSizeTo)) {
            // Example: 0.5 and 1.2 in the size fields give " AND <P_CTS> BETWEEN 0.5 AND 1.2". The
            // typed text is inserted unquoted.
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_CTS, edtSizeFrom, edtSizeTo));
        }

        // White Color
        if (adapterWhiteColor != null) {
            if (!globalClass.isEmpty(adapterWhiteColor.selectedItems)) {
                String whiteColorVal = (adapterWhiteColor.selectedItems);
                // Each of N- and FANCY is swapped for its list of grade codes, but only when it
                // appears wrapped in doubled single quotes, which is the form these patterns
                // expect in the adapter's selection text. All other colours pass through
                // unchanged.
                whiteColorVal = whiteColorVal.replaceAll("''N-''", "''S-T'',''Q-R'',''N'',''N-'',''W-X'',''K-'',''I+'',''O'',''P'',''O-P'',''G+'',''U-V'',''I-''").
                        replaceAll("''FANCY''", "''FY'',''FPP'',''VLP'',''VLT PNK'',''FIB'',''FOP'',''FP'',''FVY'',''LBL'',''FBP'',''FLP'',''FB'',''FLB'',''FAN PK''");
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_COLOR, whiteColorVal));
            }
        }

        // Clarity
        if (adapterClarity != null) {
            if (!globalClass.isEmpty(adapterClarity.selectedItems)) {
                String clarityVal = (adapterClarity.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_PURITY, clarityVal));
            }
        }

        // Cut
        if (adapterCut != null) {
            if (!globalClass.isEmpty(adapterCut.selectedItems)) {
                String cutVal = (adapterCut.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_CUT, cutVal));
            }
        }

        // Polish
        if (adapterPolish != null) {
            if (!globalClass.isEmpty(adapterPolish.selectedItems)) {
                String polishVal = (adapterPolish.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_POLISH, polishVal));
            }
        }

        // Symmetry
        if (adapterSymmetry != null) {
            if (!globalClass.isEmpty(adapterSymmetry.selectedItems)) {
                String symmetryVal = (adapterSymmetry.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_SYMM, symmetryVal));
            }
        }

        // HNA
        if (adapterHNA != null) {
            if (!globalClass.isEmpty(adapterHNA.selectedItems)) {
                String hnaVal = (adapterHNA.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_HA, hnaVal));
            }
        }

        // Fluor
        if (adapterFluor != null) {
            if (!globalClass.isEmpty(adapterFluor.selectedItems)) {
                String fluorVal = (adapterFluor.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_FLS, fluorVal));
            }
        }

        // Lab
        if (adapterLab != null) {
            if (!globalClass.isEmpty(adapterLab.selectedItems)) {
                String labVal = (adapterLab.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_LAB, labVal));
            }
        }


        // Other
        if (adapterOther != null) {
            if (!globalClass.isEmpty(adapterOther.selectedItems)) {
                String OtherVal = (adapterOther.selectedItems);
                stringBuilder.append(getOtherItemsToQuery(OtherVal));
                // Whenever any Other value is selected, this assignment replaces the flag set by
                // the packet check or by the search button, so a packet search combined with an
                // Other selection that lacks New Arrival runs as FULL.
                isNewArrival = (OtherVal.toUpperCase().contains("NEW ARRIVAL")) ? true : false;
            }
        }

        // The type is always put into the map, NEWA or FULL, even when no clause at all is added
        // to the condition.
        if (isNewArrival) {
            Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "NEWA");
        } else {
            Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "FULL");
        }

        // PacketNo
        if (!globalClass.isEmptyEdt(edtPacketReportNo)) {
            // The packet text has its spaces turned into commas and each value is quoted, then
            // matched against both packet number and report number. STATUS=2 is used when the
            // stone was reported as a new arrival and STATUS=1 otherwise. Example: "A1 B2" becomes
            // ''A1'',''B2'' inside both IN lists.
            if (isNewArrival) {
                stringBuilder.append(" AND STATUS=2 AND " +
                        "(S.PACKET_NO IN (" + getItemToQuoteAdd(globalClass.getEdtVal(edtPacketReportNo).replaceAll(" ", ",")) + ") OR " +
                        "S.REPORT_NO IN (" + getItemToQuoteAdd(globalClass.getEdtVal(edtPacketReportNo).replaceAll(" ", ",")) + "))");
            } else {
                stringBuilder.append(" AND STATUS=1 AND " +
                        "(S.PACKET_NO IN (" + getItemToQuoteAdd(globalClass.getEdtVal(edtPacketReportNo).replaceAll(" ", ",")) + ") OR " +
                        "S.REPORT_NO IN (" + getItemToQuoteAdd(globalClass.getEdtVal(edtPacketReportNo).replaceAll(" ", ",")) + "))");
            }
        }
        // Discount %
        if (!globalClass.isEmptyEdt(edtDiscountFrom) && !globalClass.isEmptyEdt(edtDiscountTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_DISC_PER, edtDiscountFrom, edtDiscountTo));
        }

        // Price Per Cts
        if (!globalClass.isEmptyEdt(edtPricePerCtsFrom) && !globalClass.isEmptyEdt(edtPricePerCtsTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_NET_RATE, edtPricePerCtsFrom, edtPricePerCtsTo));
        }
        // Amount
        if (!globalClass.isEmptyEdt(edtAmountFrom) && !globalClass.isEmptyEdt(edtAmountTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_NET_VALUE, edtAmountFrom, edtAmountTo));
        }

        // Center Natts
        if (adapterCenterNatts != null) {
            if (!globalClass.isEmpty(adapterCenterNatts.selectedItems)) {
                String centerNattsVal = (adapterCenterNatts.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_CENTER_NATTS, centerNattsVal));
            }
        }
        // Side Natts
        if (adapterSideNatts != null) {
            if (!globalClass.isEmpty(adapterSideNatts.selectedItems)) {
                String sideNattsVal = (adapterSideNatts.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_SIDE_NATTS, sideNattsVal));
            }
        }
        // Center White Feather
        if (adapterCenterWhite != null) {
            if (!globalClass.isEmpty(adapterCenterWhite.selectedItems)) {
                String centerWhiteVal = (adapterCenterWhite.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_CENTER_FEATHER, centerWhiteVal));
            }
        }
        // Side White Feather
        if (adapterSideWhite != null) {
            if (!globalClass.isEmpty(adapterSideWhite.selectedItems)) {
                String sideWhiteVal = (adapterSideWhite.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_SIDE_FEATHER, sideWhiteVal));
            }
        }
        // Brilliance
        if (adapterBrilliance != null) {
            if (!globalClass.isEmpty(adapterBrilliance.selectedItems)) {
                String brillianceVal = (adapterBrilliance.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_BRILLIANCY, brillianceVal));
            }
        }
        // Culet
        if (adapterCulet != null) {
            if (!globalClass.isEmpty(adapterCulet.selectedItems)) {
                String culetVal = (adapterCulet.selectedItems);
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_CULET, culetVal));
            }
        }

        // Diamond Parameter Search

        // Table % Range
        if (!globalClass.isEmptyEdt(edtTablePerFrom) && !globalClass.isEmptyEdt(edtTablePerTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_TABLE_PER, edtTablePerFrom, edtTablePerTo));
        }

        // Depth % Range
        if (!globalClass.isEmptyEdt(edtDepthPerFrom) && !globalClass.isEmptyEdt(edtDepthPerTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_DEPTH_PER, edtDepthPerFrom, edtDepthPerTo));
        }
        // L Range
        if (!globalClass.isEmptyEdt(edtLengthFrom) && !globalClass.isEmptyEdt(edtLengthTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_LENGTH_1, edtLengthFrom, edtLengthTo));
        }
        // W Range
        if (!globalClass.isEmptyEdt(edtWidthFrom) && !globalClass.isEmptyEdt(edtWidthTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_WIDTH, edtWidthFrom, edtWidthTo));
        }
        // D Range
        if (!globalClass.isEmptyEdt(edtDepthFrom) && !globalClass.isEmptyEdt(edtDepthTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_DEPTH, edtDepthFrom, edtDepthTo));
        }


        // Ratio Range
        if (!globalClass.isEmptyEdt(edtRatioFrom) && !globalClass.isEmptyEdt(edtRatioTo)) {
            // Ratio uses the AVG_DIA column directly instead of a web service tag. ISNULL makes a
            // missing value count as 0, so a range that starts at 0 also matches rows with no
            // ratio.
            stringBuilder.append(" AND ISNULL(AVG_DIA,0) BETWEEN " + globalClass.getEdtVal(edtRatioFrom) + " AND " +
                    globalClass.getEdtVal(edtRatioTo));
        }

        // Crown Angle Range
        if (!globalClass.isEmptyEdt(edtCrownAngleFrom) && !globalClass.isEmptyEdt(edtCrownAngleTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_CROWN_ANGLE, edtCrownAngleFrom, edtCrownAngleTo));
        }
        // Crown Height % Range
        if (!globalClass.isEmptyEdt(edtCrownHeightPerFrom) && !globalClass.isEmptyEdt(edtCrownHeightPerTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_CROWN_HEIGHT, edtCrownHeightPerFrom, edtCrownHeightPerTo));
        }
        // Pav. Angle Range
        if (!globalClass.isEmptyEdt(edtPavAngleFrom) && !globalClass.isEmptyEdt(edtPavAngleTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_PAV_ANGLE, edtPavAngleFrom, edtPavAngleTo));
        }
        // Pav. Height % Range
        if (!globalClass.isEmptyEdt(edtPavHeightPerFrom) && !globalClass.isEmptyEdt(edtPavHeightPerTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_PAV_HEIGHT, edtPavHeightPerFrom, edtPavHeightPerTo));
        }
        // Girdle % Range
        if (!globalClass.isEmptyEdt(edtGirdlePerFrom) && !globalClass.isEmptyEdt(edtGirdlePerTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_GIRDLE_PER, edtGirdlePerFrom, edtGirdlePerTo));
        }
        // Star Length Range
        if (!globalClass.isEmptyEdt(edtStarLengthFrom) && !globalClass.isEmptyEdt(edtStarLengthTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_STAR, edtStarLengthFrom, edtStarLengthTo));
        }
        // Lower Half Range
        if (!globalClass.isEmptyEdt(edtLowerHalfFrom) && !globalClass.isEmptyEdt(edtLowerHalfTo)) {
            stringBuilder.append(getEdtValToQuery(globalClass.webServiceTag.P_LOWER, edtLowerHalfFrom, edtLowerHalfTo));
        }

        // Key To Symbol
        if (!globalClass.isEmptyEdt(edtKeyToSymbol)) {
            // The condition keeps packets whose numbers come back from GET_MATCH_KEYTOSYM. That
            // function is called with the whole symbol text and a CONTAIN or NOT_CONTAIN mode, and
            // the selected radio button picks the mode.
            if (rbDoesNotContains.isChecked()) {
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_PACKET_NO_S, "SELECT PNO FROM GET_MATCH_KEYTOSYM(''" + globalClass.getEdtVal(edtKeyToSymbol) + "'',''NOT_CONTAIN'')"));
            } else {
                stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_PACKET_NO_S, "SELECT PNO FROM GET_MATCH_KEYTOSYM(''" + globalClass.getEdtVal(edtKeyToSymbol) + "'',''CONTAIN'')"));
            }
        }


        // Stage
        if (!globalClass.isEmptyEdt(edtStage)) {
            // The labels are quoted and upper-cased, then replaced with stage codes. Example for a
            // salesman: "Available,Show Memo" becomes ''AVAILABLE'',''SHOW MEMO'' and then
            // ''A'',''SM''.
            String tempStr = getItemToQuoteAdd(globalClass.getEdtVal(edtStage)).toUpperCase();
            if (Global_Class.savedData.ISSALESMAN) {
                // Order matters in this chain. AVAILABLE goes first so that the LAB rule cannot
                // hit the LAB inside it. The EXT., INT. and SHOW variants of MEMO are replaced
                // before plain MEMO, EXT. MEMO before EXTERNAL, and SHOW MEMO before SHOW.
                tempStr = tempStr.replaceAll("AVAILABLE", "A").replaceAll("NIGHT", "N").replaceAll("EXT. MEMO", "EM").replaceAll("INT. MEMO", "I")
                        .replaceAll("SHOW MEMO", "SM").replaceAll("MEMO", "M").replaceAll("HOLD", "H")
                        .replaceAll("JAMES ALLEN", "J").replaceAll("BLUE NILE", "B").replaceAll("EXTERNAL", "E")
                        .replaceAll("TRAVEL", "T").replaceAll("SHOW", "S").replaceAll("GRADING", "G")
                        .replaceAll("OFF", "O").replaceAll("LAB", "L").replaceAll("VIDEO", "V")
                        .replaceAll("REPAIR", "R");
            } else {
                tempStr = tempStr.replaceAll("AVAILABLE", "A").replaceAll("MEMO", "M");
            }
            stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_INT_STAGE, tempStr));
        }
        // Users who are not salesmen always get this exclusion, whether or not a stage was picked.
        if (!Global_Class.savedData.ISSALESMAN) {
            stringBuilder.append(" AND S.INT_STAGE NOT IN (''C4'',''C5'')");
        }

        // Location
        if (!globalClass.isEmptyEdt(edtLocation)) {
            // Location names are only quoted and upper-cased, with no mapping, unlike the stage
            // names.
            String tempStr = getItemToQuoteAdd(globalClass.getEdtVal(edtLocation)).toUpperCase();
            stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_LOCATION, tempStr));
        }

        // Pass the where condition to the web service parameters
        if (!globalClass.isEmpty(stringBuilder.toString())) {
            // The condition is stored only when at least one clause was added. Parameters reach
            // the results screen through this static map, because the Intent below carries only
            // the navigation type extras.
            Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, stringBuilder.toString());
        }

        // Call Navigation Activity and show stone result list
        startActivity(new Intent(getActivity(), NavigationActivity.class)
                .putExtra("NavigationType", Enum_FineStar.NavigationType.SEARCH_RESULT)
                .putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_BACK));

    }


    /**
     * Example: columnName C and value ''EX'',''VG'' give " AND C IN (''EX'',''VG'')". An empty
     * value would give "IN ()", which is why every caller checks for emptiness first.
     */
    private String getSelectedItemsToQuery(String columnName, String value) {
        return " AND " + columnName + " IN (" + value + ")";
    }

    /**
     * Example: "1" and "5" give " AND C BETWEEN 1 AND 5". Both fields are read as plain text with
     * no numeric check, so callers only use it when both ends are filled.
     */
    private String getEdtValToQuery(String columnName, EditText edtFrom, EditText edtTo) {
        return " AND " + columnName + " BETWEEN " + globalClass.getEdtVal(edtFrom) + " AND " +
                globalClass.getEdtVal(edtTo);
    }

    /**
     * Splits on commas and wraps each piece in doubled single quotes, with a comma in front of
     * each. Example: "P1,P2" builds ",''P1'',''P2''". An empty piece, as from two commas in a row,
     * still yields a quoted empty entry.
     */
    private String getItemToQuoteAdd(String edtValue) {
        StringBuilder sbQuote = new StringBuilder();
        List<String> listStrToSplit = Arrays.asList(edtValue.split(","));
        for (int i = 0; i < listStrToSplit.size(); i++) {
            // The condition is quoted twice on its way to the query, so a typed quote is doubled
            // twice and stays inside its literal.
            sbQuote.append(",''" + listStrToSplit.get(i).replace("'", "''''") + "''");
        }
        // substring(1) removes the comma in front of the first item. An empty input still produces
        // one quoted empty item, because splitting "" yields a single empty string.
        return (!globalClass.isEmpty(sbQuote.toString())) ? sbQuote.toString().substring(1) : "";
    }


    // Other Fields
    private String getOtherItemsToQuery(String OtherItemVal) {
        // Builds a clause for each known Other label and ignores any label without a branch.
        // Example: a selection of Eye Clean and Seal gives " AND EYE_CLEAN = ''Y'' AND SEAL IN
        // (''1'')".
        StringBuilder sbOther = new StringBuilder();
        String recentAdd = "New arrival";
        // The quoting added by the adapter is removed first, so each piece can be compared with
        // the plain labels.
        List<String> otherQueryList = Arrays.asList(OtherItemVal.replaceAll("''", "").split(","));
        for (int i = 0; i < otherQueryList.size(); i++) {
            String queryStr = otherQueryList.get(i);
            if (queryStr.equalsIgnoreCase("Eye Clean")) { // EYE CLEAN
                sbOther.append(" AND EYE_CLEAN = ''Y''");
            } else if (queryStr.equalsIgnoreCase("Canadamark")) { // IS CANADAMARK
                sbOther.append(" AND STATUS=1 AND IS_CANADA_MARK=''Y''");
            } else if (globalClass.isEmptyEdt(edtPacketReportNo) && queryStr.equalsIgnoreCase(recentAdd)) { // NEW ARRIVAL
                sbOther.append(" <IS_NEW>");
            } else if (queryStr.equalsIgnoreCase("No Bgm")) { // NO BGM
                sbOther.append(" AND SHADE IN (''OWH'',''YEL'',''WHT'',''LYL'') AND BRILLIANCY IN (''EX'',''VG'')");
            } else if (queryStr.equalsIgnoreCase("M2M")) { // M2M
                sbOther.append(" AND IS_M2M IN (''YES'')");
            } else if (queryStr.equalsIgnoreCase("Seal")) { // SEAL
                sbOther.append(" AND SEAL IN (''1'')");
            } else if (queryStr.equalsIgnoreCase("TYPE IIA")) { // TYPE IIA
                sbOther.append(" AND TYPE2_CERT IS NOT NULL");
            }

        }
        // Returns the appended clauses, or an empty string when no label matched.
        return (!globalClass.isEmpty(sbOther.toString())) ? sbOther.toString() : "";
    }


    /**
     * Brings the form back to its starting state: no chips selected, all text fields empty, both
     * 3EX buttons off, Contains mode, and the view scrolled to the top. It does not touch
     * mapPassingSearchParam, which getSearchSelectedData clears on the next search.
     */
    private void resetData() {
        // Cleared first so that a later search without a packet number starts from FULL.
        isNewArrival = false;
        scrollMain.smoothScrollTo(0, 0);

        // Shape
        if (adapterShape != null) {
            // Shapes are cleared inline because adapterShape is a DiamondImageAdapter and
            // clearMapAndAdapter only accepts PVLimitSelectionAdapter.
            listShape.smoothScrollToPosition(0);
            adapterShape.mapSelect.clear();
            adapterShape.selectedItems = "";
            adapterShape.notifyDataSetChanged();
        }

        // 3EX
        setExBtnBackground((Button) btnThreeExNone, false);
        // Both 3EX buttons lose their selected state and highlight. The cut, polish, symmetry and
        // fluor selections are cleared by the separate calls below, not through
        // setEx_Vg_Selection.
        setExBtnBackground((Button) btnThreeEx, false);

        // White Color
        clearMapAndAdapter(listColor, adapterWhiteColor);

        // Clarity
        clearMapAndAdapter(listClarity, adapterClarity);

        // Cut
        clearMapAndAdapter(listCut, adapterCut);

        // Polish
        clearMapAndAdapter(listPolish, adapterPolish);

        // Symmetry
        clearMapAndAdapter(listSymmetry, adapterSymmetry);

        // HNA
        clearMapAndAdapter(listHNA, adapterHNA);

        // Fluor
        clearMapAndAdapter(listFluor, adapterFluor);

        // Lab
        clearMapAndAdapter(listLab, adapterLab);

        // Other
        clearMapAndAdapter(listOther, adapterOther);

        // Diamond Details
        edtSizeFrom.setText("");
        edtSizeTo.setText("");
        // Emptying this field also means the next search skips the asynchronous new-arrival check.
        edtPacketReportNo.setText("");
        edtDiscountFrom.setText("");
        edtDiscountTo.setText("");
        edtPricePerCtsFrom.setText("");
        edtPricePerCtsTo.setText("");
        edtAmountFrom.setText("");
        edtAmountTo.setText("");
        edtStage.setText("");
        edtLocation.setText("");
        edtKeyToSymbol.setText("");
        // Restores the default mode for the key-to-symbol filter, matching onCreateView.
        rbContains.setChecked(true);
        // Center Natts
        clearMapAndAdapter(listCenterNatts, adapterCenterNatts);
        // Side Natts
        clearMapAndAdapter(listSideNatts, adapterSideNatts);
        // Center White Feather
        clearMapAndAdapter(listCenterWhite, adapterCenterWhite);
        // Side White Feather
        clearMapAndAdapter(listSideWhite, adapterSideWhite);
        // Brilliance
        clearMapAndAdapter(listBrilliance, adapterBrilliance);

        // Culet
        clearMapAndAdapter(listCulet, adapterCulet);

        // Table % Range
        edtTablePerFrom.setText("");
        edtTablePerTo.setText("");

        // Depth % Range
        edtDepthPerFrom.setText("");
        edtDepthPerTo.setText("");

        // L Range
        edtLengthFrom.setText("");
        edtLengthTo.setText("");

        // W Range
        edtWidthFrom.setText("");
        edtWidthTo.setText("");

        // D Range
        edtDepthFrom.setText("");
        edtDepthTo.setText("");

        // Ratio Range
        edtRatioFrom.setText("");
        edtRatioTo.setText("");

        // Crown Angle Range
        edtCrownAngleFrom.setText("");
        edtCrownAngleTo.setText("");

        // Crown Height % Range
        edtCrownHeightPerFrom.setText("");
        edtCrownHeightPerTo.setText("");

        // Pav. Angle Range
        edtPavAngleFrom.setText("");
        edtPavAngleTo.setText("");

        // Pav. Height % Range
        edtPavHeightPerFrom.setText("");
        edtPavHeightPerTo.setText("");

        // Girdle % Range
        edtGirdlePerFrom.setText("");
        edtGirdlePerTo.setText("");

        // Star Length Range
        edtStarLengthFrom.setText("");
        edtStarLengthTo.setText("");

        // Lower Half Range
        edtLowerHalfFrom.setText("");
        edtLowerHalfTo.setText("");
    }

    // Clear the selection of a list and scroll it back to the start
    private void clearMapAndAdapter(RecyclerView recyclerView, PVLimitSelectionAdapter adapter) {
        // A null adapter, meaning its list was empty at setup, is skipped. Otherwise both the
        // selection map and selectedItems are emptied so that the next query build sees nothing
        // selected, and the list scrolls back to its first entry.
        if (adapter != null) {
            recyclerView.smoothScrollToPosition(0);
            adapter.mapSelect.clear();
            adapter.selectedItems = "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a 3EX button change to the chip lists and keeps the two buttons exclusive: whichever
     * was pressed takes isSelected, and the other is always turned off.
     */
    private void setEx_Vg_Selection(Enum_FineStar.Ex_Type exType, boolean isSelected) {
        switch (exType) {
            case THREEEX:
            case THREEEX_NONE:

                // Both button types set or clear EX in cut, polish and symmetry. Clearing empties
                // each of these lists completely, including any other grades the user picked.
                setExVGSelected(arrCutList, adapterCut, "EX", isSelected);
                setExVGSelected(arrPolishList, adapterPolish, "EX", isSelected);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "EX", isSelected);
                switch (exType) {
                    case THREEEX:
                        setExBtnBackground((Button) btnThreeEx, isSelected);
                        setExBtnBackground((Button) btnThreeExNone, false);
                        // Pressing 3EX in either direction always leaves fluor with nothing
                        // selected.
                        setExVGSelected(arrFluorList, adapterFluor, "", false);
                        break;
                    case THREEEX_NONE:
                        setExBtnBackground((Button) btnThreeExNone, isSelected);
                        setExBtnBackground((Button) btnThreeEx, false);
                        // When turned on, fluor is cleared and then set to NON alone. When turned
                        // off, the call below clears fluor, so its selection is always either
                        // exactly NON or empty.
                        if (isSelected) {
                            setExVGSelected(arrFluorList, adapterFluor, "", false);
                        }
                        setExVGSelected(arrFluorList, adapterFluor, "NON", isSelected);
                        break;
                }
                break;
        }
    }

    /**
     * Keeps the selected state, text colour and background drawable in step, so that a button
     * looks pressed exactly when isSelected() is true, which the click handlers rely on for their
     * next toggle.
     */
    private void setExBtnBackground(Button btnEX, boolean isSelected) {
        btnEX.setSelected(isSelected);
        if (isSelected) {
            btnEX.setTextColor(getResources().getColor(R.color.ETCSST));
            btnEX.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {
            btnEX.setTextColor(getResources().getColor(R.color.EIEIEI));
            btnEX.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }
    }

    /**
     * When selecting, clears the map and then marks the position of each comma-separated value
     * found in arrayList. Example: "EX" in the cut list marks position 0. Deselecting clears the
     * whole map. In both cases only mapSelect is changed before the redraw.
     */
    private void setExVGSelected(List<Element> arrayList, PVLimitSelectionAdapter adapter, String selectedParVals, boolean isSelected) {
        if (adapter != null) {
            if (isSelected) {
                adapter.mapSelect.clear();
                List<String> selectedParValsList = Arrays.asList(selectedParVals.split(","));
                for (int i = 0; i < selectedParValsList.size(); i++) {
                    for (int j = 0; j < arrayList.size(); j++) {
                        // The search stops at the first Element whose parameter title matches
                        // exactly. A value that does not appear in the list marks nothing.
                        if (arrayList.get(j).getParameterValue_Title().equals(selectedParValsList.get(i))) {
                            // Keys are positions in arrayList, so this relies on the adapter's
                            // rows being in the same order as that list.
                            adapter.mapSelect.put(j, true);
                            break;
                        }
                    }
                }
            } else {
                adapter.mapSelect.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the packet text to the M_CheckIsNewArrival web method and, when the reply arrives,
     * sets isNewArrival and then runs getSearchSelectedData. The search is therefore started from
     * the callback and not by the caller.
     */
    private boolean callCheckIsNewArrival(String packetNoVal) {
        // Without a connection no request is sent and no search is started; the method only
        // returns the current flag.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapPacketNo = new LinkedHashMap<String, String>();
            mapPacketNo.put(globalClass.webServiceTag.P_PacketNo, packetNoVal);

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_CheckIsNewArrival, mapPacketNo, true,
                    PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jOWSData, String requestedWebServiceMethod, String statusvalue, String message, boolean isOnlyDataProcess) {
                    // Only a result of "1", ignoring case, counts as a new arrival. A missing
                    // object, an empty value or any other value sets the flag to false. Any
                    // exception here, including one from getSearchSelectedData, is printed and the
                    // search is not repeated.
                    try {
                        if (jOWSData != null) {
                            String jOValue = globalClass.getJsonObjectVal(jOWSData, globalClass.webServiceTag.R_CheckIsNewArrivalResult);
                            if (!globalClass.isEmpty(jOValue) && jOValue.equalsIgnoreCase("1")) {
                                isNewArrival = true;
                            } else {
                                isNewArrival = false;
                            }
                        } else {
                            isNewArrival = false;
                        }

                        // Runs after the flag is set so that the packet clause and the search type
                        // use the reply. Even so, a non-empty Other selection still replaces the
                        // flag inside the builder.
                        getSearchSelectedData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Returns at once with the flag as it stands before the reply; the value set by the
        // callback only reaches the field later.
        return isNewArrival;
    }
}
