/*
 * Shows the signed-in user's bids in a pull-to-refresh list, with a live view and a date-filtered
 * history view, and a countdown to the next server-defined time boundary. A segment change,
 * search, reset, swipe or activity result goes through resetData, which empties the list and
 * starts two POST requests: one for the bid rows and one for the timer string. The timer response
 * either schedules a repeating one-second tick against strEndTimmer or asks the server again
 * later. When a tick reports the countdown finished, the list is reloaded for the current segment,
 * which also requests the timer again and keeps the cycle going.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnemex.finestardiamond.Adapter.MyBidAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVCountDownTimer;
import com.selnemex.finestardiamond.Custom.PVCustomFontRadioButton;
import com.selnemex.finestardiamond.Custom.PVRangeDatePickerDialog;
import com.selnemex.finestardiamond.Custom.PVSegmentGroup;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Must be attached to an AppCompatActivity, since ActionBar() and every network call cast or use
 * getActivity().
 */
public class MyBidFragment extends Fragment {

    private View rootView;
    /**
     * Shared list that the adapter is built on; it is cleared before each request and again when
     * the response is parsed, so it only ever holds the latest response.
     */
    private List<Element> arrMyBidList = new ArrayList<Element>();
    /**
     * Null until the first non-empty response; a new adapter is created on every non-empty
     * response rather than reused.
     */
    private MyBidAdapter myBidAdapter;

    private Global_Class globalClass = new Global_Class();
    /**
     * Created with the fragment, so posted runnables run on the thread that constructed it; the
     * timer's background thread uses it to reach the views.
     */
    private Handler mHandler = new Handler();
    /**
     * Replaced on every zero-wait timer response; the previous instance is cancelled first so two
     * ticks never run together.
     */
    private Timer timerCountDown;
    private LinearLayout loutTimer;
    private TextView txtHours, txtMinutes, txtSeconds, txtActionBarSubTitle;
    /**
     * End time formatted with simpleDateFormat; it is empty until the first timer response
     * schedules a countdown.
     */
    private String strEndTimmer = "";
    private SwipeRefreshLayout loutSwipeToRefresh;
    private ListView listMyBid;
    private PVSegmentGroup pvSegmentBidType;
    private PVCustomFontRadioButton rbLive, rbBidHistory;
    private LinearLayout loutBidHistoryDate;

    private EditText edtBidFromDate, edtBidToDate;
    private ImageView imgReset, imgSearch;
    /**
     * True while the Live segment is selected; it is passed to each new adapter so the rows can
     * differ between live and history.
     */
    private boolean isSegmentCheck = true;
    /**
     * The same pattern both formats strEndTimmer and is handed to PVCountDownTimer to read it
     * back, so the two must stay in step.
     */
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

    /**
     * Replaces the activity's action bar with a custom view; the subtitle reference kept here
     * later shows the row total.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View viewActionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        ((TextView) viewActionBar.findViewById(R.id.txtActionBarTitle)).setText(getActivity().getResources().getString(R.string.My_BID));
        txtActionBarSubTitle = viewActionBar.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(viewActionBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be looked up before the listeners below are attached, because every listener
        // dereferences these fields.
        rootView = inflater.inflate(R.layout.fragment_mybid, container, false);
        globalClass.init();
        ActionBar();
        FindViewById();

        // Rounds all corners of the timer block with the shared corner helper.
        new PVViewCorner().setCorner(loutTimer, getResources().getColor(R.color.TETETE), getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_ALL);

        pvSegmentBidType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Live mode hides the date row and loads with empty From/To dates.
                    case R.id.rbLive:
                        loutBidHistoryDate.setVisibility(View.GONE);
                        isSegmentCheck = true;
                        resetData(true, "", "");
                        break;
                    // History mode shows the date row and fills it with the default range;
                    // setDateStructure then loads the data.
                    case R.id.rbBidHistory:
                        loutBidHistoryDate.setVisibility(View.VISIBLE);
                        isSegmentCheck = false;
                        setDateStructure();
                        break;
                }
            }
        });
        // Set after the listener is registered so that a change of selection to Live runs the Live
        // branch and loads the list.
        rbLive.setChecked(true);

        // The picker gets the field it edits first and the opposite field second, with a label
        // telling it which end of the range is being picked.
        edtBidFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PVRangeDatePickerDialog(getActivity(), edtBidFromDate, edtBidToDate, "From");
            }
        });
        edtBidToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PVRangeDatePickerDialog(getActivity(), edtBidToDate, edtBidFromDate, "To");
            }
        });

        // Searches with whatever text the two date fields currently hold.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData(true, edtBidFromDate.getText().toString(), edtBidToDate.getText().toString());
            }
        });
        // Reset restores the default seven-day range and reloads.
        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateStructure();
            }
        });
        // A swipe reloads with the filter of the segment that is currently checked.
        loutSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkBidSegment();
            }
        });
        return rootView;
    }

    /**
     * Picks the dates for a reload from the radio state: empty for Live, the field contents for
     * history.
     */
    private void checkBidSegment() {
        if (rbLive.isChecked()) {
            resetData(false, "", "");
        } else {
            resetData(false, edtBidFromDate.getText().toString(), edtBidToDate.getText().toString());
        }
    }

    /**
     * Fills the range fields with six days ago through today, a seven-day window counting today,
     * both in yyyy-MMM-dd form, then loads with those strings.
     */
    private void setDateStructure() {
        final CharSequence s = DateFormat.format("yyyy-MMM-dd", new Date().getTime());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        Calendar aCalendar = GregorianCalendar.getInstance();
        aCalendar.setTime(new Date());
        // Going back six days on DAY_OF_YEAR lets Calendar roll over month and year boundaries
        // itself.
        aCalendar.add(Calendar.DAY_OF_YEAR, -6);
        String formattedDate = dateFormat.format(aCalendar.getTime());
        edtBidFromDate.setText(formattedDate);
        edtBidToDate.setText(s);
        resetData(true, edtBidFromDate.getText().toString(), edtBidToDate.getText().toString());
    }

    private void FindViewById() {
        loutTimer = rootView.findViewById(R.id.loutTimer);
        txtHours = rootView.findViewById(R.id.txtHours);
        txtMinutes = rootView.findViewById(R.id.txtMinutes);
        txtSeconds = rootView.findViewById(R.id.txtSeconds);
        loutSwipeToRefresh = rootView.findViewById(R.id.loutSwipeToRefresh);
        listMyBid = rootView.findViewById(R.id.listMyBid);
        pvSegmentBidType = rootView.findViewById(R.id.pvSegmentBidType);
        rbLive = rootView.findViewById(R.id.rbLive);
        rbBidHistory = rootView.findViewById(R.id.rbBidHistory);
        loutBidHistoryDate = rootView.findViewById(R.id.loutBidHistoryDate);
        edtBidFromDate = rootView.findViewById(R.id.edtBidFromDate);
        edtBidToDate = rootView.findViewById(R.id.edtBidToDate);
        imgReset = rootView.findViewById(R.id.imgReset);
        imgSearch = rootView.findViewById(R.id.imgSearch);
    }

    /**
     * Empties the list and tells the adapter at once, so old rows disappear while the requests are
     * in flight.
     */
    private void resetData(boolean isCall, String Date1, String Date2) {
        arrMyBidList.clear();
        if (myBidAdapter != null) {
            myBidAdapter.notifyDataSetChanged();
        }
        // Both requests are started with true as their isCall flag, and the timer request follows
        // each list request.
        callGetBIDData(true, Date1, Date2);
        callGet_Timmer_Time_NEW(true);
    }

    /**
     * Posts the token and the date range to the bid-data endpoint; the callback parses the rows
     * and updates the list, subtitle and refresh spinner.
     */
    private void callGetBIDData(final boolean isCall, String Date1, String Date2) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        params.put(globalClass.webServiceTag.P_FromDates, Date1);
        params.put(globalClass.webServiceTag.P_Todates, Date2);
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_Get_BID_Data, params, isCall, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject result, String result_status, String responseType, String message, boolean isError) {
                try {
                    // The result field holds a JSON document as a string, so it is read as text
                    // and parsed a second time.
                    String strResult = globalClass.getJsonObjectVal(result, globalClass.webServiceTag.R_Get_BID_DataResult);
                    JSONObject jRootGetBIDDataArray = new JSONObject(strResult);

                    // Rows come from the aaData array; a missing array throws and lands in the
                    // catch below.
                    JSONArray jsonArray = jRootGetBIDDataArray.getJSONArray(globalClass.webServiceTag.R_aaData);

                    // Cleared again in case anything was added between resetData and this
                    // response.
                    arrMyBidList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each row is copied field by field into an Element through
                        // getJsonObjectVal, keyed by the webServiceTag names.
                        Element element = new Element();
                        element.setSRNO(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_SRNO));
                        element.setHISTORYCNT(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_HISTORYCNT));
                        element.setBID(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_BID));
                        element.setSALESMAN_NAME(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_SALESMAN_NAME));
                        element.setCLIENT(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_CLIENT));
                        element.setTRANS_DATE(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_TRANS_DATE));
                        element.setNEW_ARRIVAL_DATE(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_NEW_ARRIVAL_DATE));
                        element.setPACKET_NO(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_PACKET_NO));
                        element.setCOMPANY(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_COMPANY));
                        element.setParameters(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_Parameters));
                        element.setDNA(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_DNA));
                        element.setRAP(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_RAP));
                        element.setDISC(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_DISC));
                        element.setPRICE_CTS(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_PRICE_CTS));
                        element.setBID_DISC(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_BID_DISC));
                        element.setBID_PRICE_CTS(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_BID_PRICE_CTS));
                        element.setBID_VALUE(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_BID_VALUE));
                        element.setSTATUS(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_STATUS));
                        element.setCLIENT_ID(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_CLIENT_ID));
                        element.setCLIENT_EMAIL(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_CLIENT_EMAIL));
                        element.setSELLER_EMAIL(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_SELLER_EMAIL));
                        element.setTYPE(globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_TYPE));
                        arrMyBidList.add(element);
                    }
                    if (arrMyBidList != null && arrMyBidList.size() != 0) {
                        listMyBid.setVisibility(View.VISIBLE);
                        // On a delete reported by the adapter, the list is reloaded with empty
                        // dates.
                        myBidAdapter = new MyBidAdapter(getActivity(), arrMyBidList, isSegmentCheck, new Interface_FineStar.OnAddDeleteInterface() {
                            @Override
                            public void OnAddToSuccess() {
                            }

                            @Override
                            public void OnDeleteToSuccess(Enum_FineStar.AddRemoveType type) {
                                resetData(true, "", "");
                            }
                        });
                        listMyBid.setAdapter(myBidAdapter);
                    } else {
                        // With no rows the list is hidden; the old adapter is only told that its
                        // data changed.
                        if (myBidAdapter != null)
                            myBidAdapter.notifyDataSetChanged();
                        listMyBid.setVisibility(View.GONE);
                    }
                    // The subtitle reads the Total string plus the count, for example "Total 12"
                    // for twelve rows.
                    txtActionBarSubTitle.setText(getActivity().getResources().getString(R.string.Total) + " " + arrMyBidList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (myBidAdapter != null)
                        myBidAdapter.notifyDataSetChanged();
                    txtActionBarSubTitle.setText("");
                    listMyBid.setVisibility(View.GONE);
                }
                // Runs on success and on failure, so the swipe spinner always stops.
                loutSwipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the timer string, only when a connection is available, and turns it into either a
     * countdown or a delayed retry.
     */
    private void callGet_Timmer_Time_NEW(final boolean isCall) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_Get_Timmer_Time_NEW, params, isCall, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject result, String result_status, String responseType, String message, boolean isError) {
                    try {
                        if (result != null) {
                            String strTimers = globalClass.getJsonObjectVal(result, globalClass.webServiceTag.R_Get_Timmer_Time_NEWResult);
                            if (!globalClass.isEmpty(strTimers)) {
                                // The value is split on the literal "||" separator; the seventh
                                // and eighth parts are read below.
                                List<String> listTime = Arrays.asList(strTimers.split("\\|\\|"));
                                long minTime = 0, secTime = 0;
                                try {
                                    // A missing or non-numeric part leaves the value at 0, so a
                                    // short string falls into the countdown branch.
                                    minTime = Long.parseLong(listTime.get(6));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    secTime = Long.parseLong(listTime.get(7));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A zero wait starts a countdown of secTime seconds; any other
                                // value waits minTime seconds and asks the server again.
                                if (minTime == 0) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.MINUTE, (int) (secTime / 60));
                                    // The end time is now minus one second plus secTime seconds;
                                    // for secTime 90 that is 89 seconds from the moment this line
                                    // runs.
                                    long systemTime = System.currentTimeMillis() - 1000;
                                    systemTime = systemTime + (secTime * 1000);
                                    strEndTimmer = simpleDateFormat.format(systemTime);
                                    if (timerCountDown != null) {
                                        timerCountDown.cancel();
                                    }
                                    timerCountDown = new Timer();
                                    // Ticks every second after a one-second delay; the work is
                                    // posted to mHandler because TimerTask runs off the main
                                    // thread.
                                    timerCountDown.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            mHandler.post(updateRemainingTimeRunnable);
                                        }
                                    }, 1000, 1000);
                                } else {
                                    // Ask the server again once the waiting time has passed
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            callGet_Timmer_Time_NEW(true);
                                        }
                                    }, minTime * 1000);
                                }
                            } else {
                                // A blank timer string or a null result only shows the timeout
                                // toast, and no countdown is scheduled.
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Server_Time_Out));
                            }
                        } else
                            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Server_Time_Out));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 1004 returning RESULT_OK, the list and the timer are reloaded with empty
        // dates.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            resetData(true, "", "");
        }
    }

    /**
     * Kept as a field so the same instance can be removed from mHandler in onPause and when the
     * countdown ends.
     */
    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            callCountDownTimer();
        }
    };

    /**
     * Builds a PVCountDownTimer for each tick against the fixed strEndTimmer; its callback either
     * updates the display or ends the countdown.
     */
    private void callCountDownTimer() {
        new PVCountDownTimer(getActivity(), strEndTimmer, simpleDateFormat, new PVCountDownTimer.OnCountDownTimerInterface() {
            @Override
            public void OnUpdateTime(String strDay, String strHours, String strMinutes, String strSeconds, Boolean isCount) {
                // On completion the Timer is stopped and queued ticks are dropped before
                // reloading, so the reload does not race further ticks.
                if (isCount) {
                    if (timerCountDown != null) {
                        timerCountDown.cancel();
                        timerCountDown = null;
                    }
                    mHandler.removeCallbacks(updateRemainingTimeRunnable);
                    // The reload also requests a fresh timer string, which starts the next
                    // countdown.
                    checkBidSegment();
                    txtHours.setText("00");
                    txtMinutes.setText("00");
                    txtSeconds.setText("00");
                } else {
                    // The day part is not shown; only hours, minutes and seconds reach the view.
                    txtHours.setText(strHours);
                    txtMinutes.setText(strMinutes);
                    txtSeconds.setText(strSeconds);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops ticks already posted to the handler while the fragment is not in front.
        mHandler.removeCallbacks(updateRemainingTimeRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Timer is cancelled and cleared here, when the fragment is destroyed.
        if (timerCountDown != null) {
            timerCountDown.cancel();
            timerCountDown = null;
        }
    }
}
