/*
 * Lets the user set a quote discount and a hold period for each stone in
 * Global_Class.arrWatchSelectedList, then send them as a quote. onCreate copies the shared list
 * into arrAddList and seeds each unquoted stone's quote discount. It also collects selectable
 * hours from PVTimeRangeCompare into arrTimeList and gives both lists to AddQuoteListAdapter. The
 * select-all box sets or resets every stone in place. The add button then runs isConfirmQuote,
 * AsyncCheckStoneLocation and AddToQuoteDialog in that order. The dialog's delete callback returns
 * RESULT_OK and closes the screen.
 */
package com.selnemex.finestardiamond.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.finestardiamond.Adapter.AddQuoteListAdapter;
import com.selnemex.finestardiamond.Custom.PVTimeRangeCompare;
import com.selnemex.finestardiamond.Dialog.AddToQuoteDialog;
import com.selnemex.finestardiamond.Global.AsyncCheckStoneLocation;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.List;

public class AddToQuoteActivity extends AppCompatActivity {

    private Global_Class globalClass;
    private CheckBox chkSelectAll;
    private ListView listResult;
    /**
     * Passed by reference to the adapter. Select-all and isConfirmQuote change its Element objects
     * in place, so the adapter sees their changes after notifyDataSetChanged.
     */
    private List<Element> arrAddList = new ArrayList<>();
    private AddQuoteListAdapter addQuoteListAdapter;
    private Enum_FineStar.NavigationType navigationType;
    private TextView txtFinalDiscountTitle;
    private LinearLayout loutSummaryCalculation;
    private TextView txtNote;
    /**
     * The same list object goes to the adapter, and select-all searches it for "24".
     */
    private ArrayList<String> arrTimeList = new ArrayList<>();
    private Button btnAddToQuoteList;

    private void ActionBar() {
        Toolbar actionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(actionBarToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Your_expected_discount));
    }

    public AddToQuoteActivity() {
        globalClass = new Global_Class();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_quote);
        globalClass.init();
        ActionBar();
        FindViewById();

        // The field is set at its declaration, so it is never null here. Clearing first leaves
        // exactly the shared selection after addAll.
        if (arrAddList != null) {
            arrAddList.clear();
        }
        arrAddList.addAll(Global_Class.arrWatchSelectedList);
        // A stone without a chosen quote is at its own discount, as its row sets on binding, so
        // the summary counts the rows not yet shown too.
        for (Element element : arrAddList) {
            if (!element.isSelectQuote()) {
                element.setQuoteDiscount(element.getDISC_PER());
            }
        }

        txtNote.setSelected(true);

        // Whenever the callback reports, it appends the hours for the 10:00 AM to 03:00 PM window
        // into arrTimeList. That object is already referenced by the adapter below.
        new PVTimeRangeCompare(AddToQuoteActivity.this, "10:00 AM", "03:00 PM", new PVTimeRangeCompare.IsOpenInterface() {
            @Override
            public void onOpenOrNot(List<String> arrHours) {
                arrTimeList.addAll(arrHours);
            }
        });

        chkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (arrAddList != null && arrAddList.size() > 0) {
                    // True only if some entry trims to "24". Then select-all gives every stone 24
                    // hours, and otherwise 4. For example, ["4", " 24 "] gives 24, while ["4",
                    // "8"] or an empty list gives 4.
                    boolean isQuaterAvailable = false;

                    if (arrTimeList.size() > 0) {
                        for (int j = 0; j < arrTimeList.size(); j++) {
                            if (arrTimeList.get(j).trim().equals("24")) {
                                isQuaterAvailable = true;
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < arrAddList.size(); i++) {
                        Element element = arrAddList.get(i);
                        // Checked sets the expected discount to "1" and derives the quote discount
                        // from getQuoteToDisc(DISC_PER, "1"). Unchecked restores "0.00", sets the
                        // quote discount back to DISC_PER and hours to "0", and clears both flags,
                        // so isConfirmQuote would then reject the stone.
                        if (chkSelectAll.isChecked()) {
                            element.setEXDISC("1");
                            element.setSelectQuote(true);
                            element.setQuoteDiscount(globalClass.getQuoteToDisc(element.getDISC_PER(), element.getEXDISC()));
                            element.setHours(isQuaterAvailable ? "24" : "4");
                            element.setSelectHours(true);
                        } else {
                            element.setEXDISC("0.00");
                            element.setSelectQuote(false);
                            element.setQuoteDiscount(element.getDISC_PER());
                            element.setHours("0");
                            element.setSelectHours(false);
                        }
                        // Writes back the same object that was just changed in place.
                        arrAddList.set(i, element);
                    }
                }

                // The adapter is null when the selection was empty.
                if (addQuoteListAdapter != null) {
                    addQuoteListAdapter.notifyDataSetChanged();
                }
            }
        });


        if (arrAddList.size() != 0) {
            addQuoteListAdapter = new AddQuoteListAdapter(this, arrAddList, arrTimeList, null);
            listResult.setAdapter(addQuoteListAdapter);
        }

        // As in the result list, stones listed with Type NEWA come from the new arrivals.
        navigationType = "NEWA".equalsIgnoreCase(globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_Type, Global_Class.mapPassingSearchParam)) ? Enum_FineStar.NavigationType.NEW_ARRIVAL : null;
        // The summary layout carries NEW_ARRIVAL or null as its tag.
        loutSummaryCalculation.setTag(navigationType);
        String strRawDiscount = getResources().getString(R.string.Discount_After_) + Global_Class.savedData.FINAL_DISC + getResources().getString(R.string.on_amount_value);
        String strRawNewArrivalDiscount = getResources().getString(R.string.and_also_the_additional0_5) + Global_Class.getDisDiff + getResources().getString(R.string.on_amount_value);
        // The extra new-arrival text is added only when getDisDiff is non-empty, parses to a
        // non-zero number and the type is NEW_ARRIVAL. A getDisDiff of "0" gives only the
        // FINAL_DISC sentence.
        if (!globalClass.isEmpty(Global_Class.getDisDiff) && Double.parseDouble(Global_Class.getDisDiff) != 0) {
            txtFinalDiscountTitle.setText((navigationType != null &&
                    navigationType == Enum_FineStar.NavigationType.NEW_ARRIVAL) ? strRawDiscount + strRawNewArrivalDiscount : strRawDiscount);

        } else {
            txtFinalDiscountTitle.setText(strRawDiscount);
        }

        //Hide the add-to-quote button for salesmen
        btnAddToQuoteList.setVisibility(Global_Class.savedData.ISSALESMAN ? View.GONE : View.VISIBLE);
        btnAddToQuoteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing goes further unless every stone has both a quote and hours.
                if (isConfirmQuote()) {
                    // The quote dialog opens only after the location check succeeds. On failure
                    // this screen does nothing more.
                    new AsyncCheckStoneLocation(AddToQuoteActivity.this, globalClass.getSelectedPacketNo(arrAddList), Enum_FineStar.TRANSACTIONLOCATIONTYPE.TRA_QUOTE, new Interface_FineStar.AsyncCheckLocationInterface() {
                        @Override
                        public void onCheckLocationSuccess() {
                            new AddToQuoteDialog(AddToQuoteActivity.this, arrAddList, new Interface_FineStar.OnAddDeleteInterface() {
                                @Override
                                public void OnDeleteToSuccess(Enum_FineStar.AddRemoveType addRemoveType) {
                                    // Only this callback sets RESULT_OK and closes the screen.
                                    // OnAddToSuccess leaves it open.
                                    Intent intent = getIntent();
                                    setResult(Activity.RESULT_OK, intent);
                                    onBackPressed();
                                }

                                @Override
                                public void OnAddToSuccess() {

                                }
                            });

                        }

                        @Override
                        public void onCheckLocationFailed() {

                        }
                    });
                }
            }
        });
    }

    private void FindViewById() {
        txtNote = findViewById(R.id.txtNote);
        chkSelectAll = findViewById(R.id.chkSelectAll);
        listResult = findViewById(R.id.listResult);
        btnAddToQuoteList = findViewById(R.id.btnAddToQuoteList);
        txtFinalDiscountTitle = this.findViewById(R.id.txtFinalDiscountTitle);
        loutSummaryCalculation = findViewById(R.id.loutSummaryCalculation);
    }

    /**
     * Scans in list order and stops at the first stone lacking a quote (Msg_Raw_Quote) or, failing
     * that, lacking hours (Msg_Raw_Day). So at most one toast appears. An empty list returns false
     * with no message.
     */
    private boolean isConfirmQuote() {
        if (arrAddList.size() != 0) {
            for (int j = 0; j < arrAddList.size(); j++) {
                if (!arrAddList.get(j).isSelectQuote()) {
                    globalClass.toastView(AddToQuoteActivity.this, getResources().getString(R.string.Msg_Raw_Quote));
                    return false;
                } else if (!arrAddList.get(j).isSelectHours()) {
                    globalClass.toastView(AddToQuoteActivity.this, getResources().getString(R.string.Msg_Raw_Day));
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        globalClass.clearGlobalClass();
        globalClass = null;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Clears the shared selection and the local copy. The adapter holds arrAddList, so its
            // data is emptied as well.
            Global_Class.arrWatchSelectedList.clear();
            if (arrAddList != null) {
                arrAddList.clear();
            }
            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
