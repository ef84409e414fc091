/*
 * Shows a list of quotes: each row has stone details, the original and quoted prices, a coloured
 * status badge and, for pending quotes, a live countdown to the quote's end time. getView inflates
 * or reuses rows and keeps every new Holder in listHolder. A java.util.Timer ticks once a second
 * and posts a runnable to the main-thread Handler, which asks every stored holder to refresh its
 * countdown. The timer's lifetime follows the number of registered DataSetObservers. Edit and
 * delete post to the web service through PVAsyncCall, and on a "SUCCESS" reply they call
 * OnDeleteToSuccess so the owner can reload the list.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVCountDownTimer;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MyQuoteListAdapter extends BaseAdapter {

    //Global class object...
    private Global_Class globalClass = new Global_Class();

    // Object Creation...
    private List<Element> arrList;
    private Activity activity;
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;

    /**
     * Every Holder created by getView, in creation order; an entry is added only when a new row
     * view is inflated, and the timer runnable walks all of them, including holders whose views
     * are being reused for other positions.
     */
    private List<Holder> listHolder = new ArrayList<>();
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the adapter, so the
     * adapter must be constructed on the main thread for posted ticks to touch views.
     */
    private Handler mHandler = new Handler();
    private Timer timer;
    /**
     * Counts observers registered through registerDataSetObserver; it decides when the timer is
     * cancelled.
     */
    private int observerCount;

    public MyQuoteListAdapter(Activity activity, List<Element> arrList, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // Global class Method calling...
        globalClass.init();
        // The timer runs from construction, before any observer registers, so the first
        // registerDataSetObserver finds it non-null and does not start a second one.
        startUpdateTimer();
    }

    // Refresh the countdown of every row once per second on the UI thread.
    private void startUpdateTimer() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(updateRemainingTimeRunnable);
            }
        };
        // First tick after 1000 ms, then every 1000 ms; the TimerTask runs on the Timer's own
        // background thread, which is why it only posts to the Handler instead of touching views.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        observerCount++;
        // Restarts ticking when a previous drop to zero observers cancelled the timer, e.g. when
        // the adapter is attached to a list again.
        if (timer == null) {
            startUpdateTimer();
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        observerCount--;
        // Uses <= 0 so an extra unregister cannot leave the timer running; removeCallbacks also
        // drops a tick that was already queued but had not yet run.
        if (observerCount <= 0 && timer != null) {
            timer.cancel();
            timer = null;
            mHandler.removeCallbacks(updateRemainingTimeRunnable);
        }
    }

    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Takes the same lock that getView uses when adding holders, so the list is never
            // changed while it is being iterated.
            synchronized (listHolder) {
                for (Holder holder : listHolder) {
                    holder.callCountDownTimer();
                }
            }
        }
    };

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the Element at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final Element arrItem = arrList.get(i);
        final Holder holder;
        // A new Holder is made only when there is no view to recycle; a recycled view carries its
        // Holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_myquotelist, null);
            holder = new Holder();

            holder.loutQuoteListRaw = view.findViewById(R.id.loutQuoteListRaw);
            holder.imgEdit = view.findViewById(R.id.imgEdit);
            holder.imgDelete = view.findViewById(R.id.imgDelete);
            holder.txtStoneInfo = view.findViewById(R.id.txtStoneInfo);
            holder.txtQuoteExpired = view.findViewById(R.id.txtQuoteExpired);
            holder.txtDiscPricePerCts = view.findViewById(R.id.txtDiscPricePerCts);
            holder.txtTitleQuoteDiscPricePerCts = view.findViewById(R.id.txtTitleQuoteDiscPricePerCts);
            holder.txtQuoteDiscPricePerCts = view.findViewById(R.id.txtQuoteDiscPricePerCts);
            holder.txtSalesman = view.findViewById(R.id.txtSalesman);
            holder.txtCompany = view.findViewById(R.id.txtCompany);
            holder.txtStatus = view.findViewById(R.id.txtStatus);
            holder.loutEditQuote = view.findViewById(R.id.loutEditQuote);
            holder.spQuote = view.findViewById(R.id.spQuote);
            holder.btnEditSave = view.findViewById(R.id.btnEditSave);
            holder.btnEditCancel = view.findViewById(R.id.btnEditCancel);

            holder.loutTimer = view.findViewById(R.id.loutTimer);
            holder.txtDays = view.findViewById(R.id.txtDays);
            holder.txtHours = view.findViewById(R.id.txtHours);
            holder.txtMinutes = view.findViewById(R.id.txtMinutes);
            holder.txtSeconds = view.findViewById(R.id.txtSeconds);

            view.setTag(holder);
            synchronized (listHolder) {
                listHolder.add(holder);
            }

        } else {
            holder = (Holder) view.getTag();
        }

        // Rebinds the holder to this position's element, so later timer ticks count down to this
        // element's END_QUOTE and not to the one the recycled view showed before. Both this call
        // and the ticks run on the main thread, so a tick never sees a new holder before setData
        // has run.
        holder.setData(arrItem);

        // Listeners are set again on every bind so each closure captures the current arrItem and
        // holder rather than those of a previous position.
        holder.btnEditSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is populated only for pending quotes with no OLD_QUOTE, which is
                // also the only case where imgEdit is visible, so save is reachable only after the
                // spinner has an adapter.
                String QuoteDiv = globalClass.getQuoteToDisc(arrItem.getDISC_PER(), holder.spQuote.getSelectedItem().toString());
                callUpdateQuoteDiscount(arrItem, QuoteDiv);
            }
        });

        holder.btnEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves edit mode and shows the current quote line again, without calling
                // the server.
                holder.txtTitleQuoteDiscPricePerCts.setVisibility(View.VISIBLE);
                holder.txtQuoteDiscPricePerCts.setVisibility(View.VISIBLE);
                holder.loutEditQuote.setVisibility(View.GONE);
            }
        });

        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode hides the current quote text and shows the spinner with save and
                // cancel.
                holder.txtTitleQuoteDiscPricePerCts.setVisibility(View.GONE);
                holder.txtQuoteDiscPricePerCts.setVisibility(View.GONE);
                holder.loutEditQuote.setVisibility(View.VISIBLE);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteQuoteDialog(arrItem);
            }
        });
        return view;
    }

    /**
     * Sends the new quote for one stone, sending SRNO as the quote id. Nothing is sent when
     * checkInternetConnection reports no connection. The LinkedHashMap keeps the parameters in
     * insertion order.
     */
    private void callUpdateQuoteDiscount(final Element arrItem, final String QuoteDiv) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> objParameter = new LinkedHashMap<>();
            objParameter.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            objParameter.put(globalClass.webServiceTag.P_QuoteValue, QuoteDiv);
            objParameter.put(globalClass.webServiceTag.P_Qid, arrItem.getSRNO());
            objParameter.put(globalClass.webServiceTag.P_PacketNo, arrItem.getPACKET_NO());

            new PVAsyncCall(activity, globalClass.webServiceTag.M_UpdateQuoteDiscount, objParameter, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(JSONObject response, String methodName, String HostAddress, String wsdl, boolean isProblemInParsing) {
                            try {
                                if (response != null) {
                                    String strJSON = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_UpdateQuoteDiscountResult);
                                    // The reply must be "SUCCESS" ignoring case. Any other
                                    // non-empty text is shown to the user as the server's message.
                                    // An empty value, or a null response, shows the server
                                    // time-out message.
                                    if (!globalClass.isEmpty(strJSON) && strJSON.equalsIgnoreCase("SUCCESS")) {
                                        // The delete callback also serves after an update, so the
                                        // owner reloads the list with the new quote.
                                        onAddDeleteInterface.OnDeleteToSuccess(null);
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Update_Quote));
                                    } else {
                                        if (!globalClass.isEmpty(strJSON)) {
                                            globalClass.toastView(activity, strJSON);
                                        } else {
                                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                        }
                                    }
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                }
                            } catch (Exception ex) {
                                // A failure while reading the reply is only printed; the user sees
                                // no message.
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void deleteQuoteDialog(final Element arrClickedItem) {
        // Create AlertDialogue...
        AlertDialog.Builder help_builder = new AlertDialog.Builder(activity);
        // Not cancellable, so the user must choose Yes or No; only Yes sends the delete request.
        help_builder.setCancelable(false);
        help_builder.setTitle(activity.getResources().getString(R.string.dialogTitle));
        help_builder.setMessage(activity.getResources().getString(R.string.Msg_Que_Delete_From_QuoteList));
        help_builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callDeleteSelectedQuote(arrClickedItem);
            }
        });
        help_builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        help_builder.show();
    }

    private void callDeleteSelectedQuote(final Element arrItem) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> objParameter = new LinkedHashMap<>();
            objParameter.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            objParameter.put(globalClass.webServiceTag.P_Qid, arrItem.getSRNO());
            objParameter.put(globalClass.webServiceTag.P_PacketNo, arrItem.getPACKET_NO());

            // Same request pattern as the quote update, but without a quote value.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_RemoveQuote, objParameter, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(JSONObject response, String methodName, String HostAddress, String wsdl, boolean isProblemInParsing) {
                            // Unlike the update, a null response shows nothing to the user.
                            if (response != null) {
                                try {
                                    String strJSON = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_RemoveQuoteResult);
                                    if (!globalClass.isEmpty(strJSON) && strJSON.equalsIgnoreCase("SUCCESS")) {
                                        onAddDeleteInterface.OnDeleteToSuccess(null);
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Delete_Quote));
                                    } else {
                                        if (!globalClass.isEmpty(strJSON)) {
                                            globalClass.toastView(activity, strJSON);
                                        } else {
                                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Row views plus the element currently bound to them; callCountDownTimer reads arrItem, so
     * setData must have run first.
     */
    public class Holder {
        private Element arrItem;
        private LinearLayout loutQuoteListRaw, loutEditQuote;
        private ImageView imgEdit, imgDelete;
        private TextView txtStoneInfo, txtQuoteExpired, txtSalesman, txtCompany, txtDiscPricePerCts, txtTitleQuoteDiscPricePerCts,
                txtQuoteDiscPricePerCts, txtStatus;
        private Spinner spQuote;
        private Button btnEditSave, btnEditCancel, btnEdit;
        private LinearLayout loutTimer;
        private TextView txtDays, txtHours, txtMinutes, txtSeconds;

        public void setData(Element arrItem) {
            this.arrItem = arrItem;

            txtStoneInfo.setText(arrItem.getSTONE_INFO());
            // Shown as discount, a vertical bar, then the net rate formatted by
            // setDecimalFormatter.
            txtDiscPricePerCts.setText(this.arrItem.getDISC_PER() + " | " + globalClass.setDecimalFormatter(this.arrItem.getNET_RATE()));
            txtQuoteDiscPricePerCts.setText(this.arrItem.getQUOTE() + " | " + globalClass.setDecimalFormatter(this.arrItem.getQUOTE_PRICE_CTS()));
            txtSalesman.setText(arrItem.getSALESMAN());
            txtCompany.setText(arrItem.getCOMPANY_NAME());
            txtStatus.setText(arrItem.getORDER_STATUS());
            // These three resets undo edit mode, which a recycled view may still be in from the
            // element it showed before.
            txtTitleQuoteDiscPricePerCts.setVisibility(View.VISIBLE);
            txtQuoteDiscPricePerCts.setVisibility(View.VISIBLE);
            loutEditQuote.setVisibility(View.GONE);

            // Upper-casing makes the status checks case-insensitive; the status must not be null.
            String strQuoteStatus = arrItem.getORDER_STATUS().toUpperCase();
            String strPreQuote = arrItem.getOLD_QUOTE();

            if (strQuoteStatus.equals("PENDING")) {
                // Editing is offered only when no earlier quote is recorded, so a quote that
                // already replaced an older one cannot be changed again.
                if (globalClass.isEmpty(strPreQuote)) {
                    imgEdit.setVisibility(View.VISIBLE);
                    List<String> listStone = globalClass.getAddQuoteDiscountList();
                    // Drops the first entry of the returned list before showing it; because this
                    // changes that list, each call must return its own modifiable list.
                    listStone.remove(0);
                    ArrayAdapter adapterStone = new ArrayAdapter(activity, R.layout.raw_spinner, listStone);
                    adapterStone.setDropDownViewResource(R.layout.raw_spinner);
                    spQuote.setAdapter(adapterStone);
                } else {
                    imgEdit.setVisibility(View.GONE);
                }

                txtQuoteExpired.setVisibility(View.GONE);
                imgDelete.setVisibility(View.VISIBLE);
                loutTimer.setVisibility(View.VISIBLE);

                // Fills the countdown at once so a freshly bound row does not wait up to a second
                // for its first values.
                callCountDownTimer();
            } else {
                txtQuoteExpired.setVisibility(View.VISIBLE);
                imgEdit.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
                loutTimer.setVisibility(View.GONE);
            }

            String statusCode = "";
            int colorCode = R.color.ENAZSF;
            String txtStatus = "";

            // Known statuses are copied into statusCode; any other value leaves it empty. For
            // example "PENDING" gives "", falls to the default case below and gets color FFCZCB
            // with no badge text.
            switch (strQuoteStatus.toUpperCase()) {
                case "SOLD":
                    statusCode = "SOLD";
                    break;
                case "REJECT":
                    statusCode = "REJECT";
                    break;
                case "REMOVE":
                    statusCode = "REMOVE";
                    break;
                case "CANCEL":
                    statusCode = "CANCEL";
                    break;
                case "SOLDBYSALESMAN":
                    statusCode = "SOLDBYSALESMAN";
                    break;
                case "SOLDBYCUSTOMER":
                    statusCode = "SOLDBYCUSTOMER";
                    break;
            }

            // SOLDBYSALESMAN and SOLDBYCUSTOMER keep the starting color ENAZSF. SOLDBYCUSTOMER
            // also keeps empty text, and SOLDBYSALESMAN's text depends on whether the saved user
            // is a salesman.
            switch (statusCode) {
                case "SOLD":
                    colorCode = R.color.ZZEZZZ;
                    txtStatus = activity.getResources().getString(R.string.Quote_Confirmed);
                    break;
                case "REJECT":
                    colorCode = R.color.FZFIZFIZ;
                    txtStatus = activity.getResources().getString(R.string.Quote_Rejected);
                    break;
                case "REMOVE":
                    colorCode = R.color.FZFIZFIZ;
                    txtStatus = activity.getResources().getString(R.string.Quote_Cancelled_By_Customer);
                    break;
                case "CANCEL":
                    colorCode = R.color.FZFIZFIZ;
                    txtStatus = activity.getResources().getString(R.string.Quote_Cancelled);
                    break;
                case "SOLDBYSALESMAN":

                    if (Global_Class.savedData.ISSALESMAN){
                        txtStatus = activity.getResources().getString(R.string.Quote_Confirmed_By_Salesman);
                    }else{
                        txtStatus = activity.getResources().getString(R.string.Quote_Quote_Is_Not_Confirmed);
                    }

                    break;
                case "SOLDBYCUSTOMER":
                    break;
                default:
                    colorCode = R.color.FFCZCB;
                    break;

            }

            txtQuoteExpired.setText(txtStatus);

            // Gives the badge a rounded background in the chosen color with a 2dp radius on all
            // corners.
            PVViewCorner objPVViewCorner = new PVViewCorner();
            objPVViewCorner.setCorner(txtQuoteExpired, activity.getResources().getColor(colorCode),
                    activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);
        }

        /**
         * Called on every timer tick for every stored holder, and each call builds a new
         * PVCountDownTimer. END_QUOTE is passed with a "yyyy-MM-dd HH:mm:ss" pattern in the US
         * locale, so digits and separators do not change with the device's language.
         */
        public void callCountDownTimer() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Create Object...
            new PVCountDownTimer(activity, arrItem.getEND_QUOTE(), sdf, new PVCountDownTimer.OnCountDownTimerInterface() {
                @Override
                public void OnUpdateTime(String days, String hours, String minutes, String seconds, Boolean isExpired) {
                    // On expiry the row switches to the same state setData gives a non-pending
                    // quote: edit mode closed, badge shown, edit, delete and countdown hidden.
                    if(isExpired){
                        txtTitleQuoteDiscPricePerCts.setVisibility(View.VISIBLE);
                        txtQuoteDiscPricePerCts.setVisibility(View.VISIBLE);
                        loutEditQuote.setVisibility(View.GONE);
                        txtQuoteExpired.setVisibility(View.VISIBLE);
                        imgEdit.setVisibility(View.GONE);
                        imgDelete.setVisibility(View.GONE);
                        loutTimer.setVisibility(View.GONE);
                    }else{
                        txtDays.setText(days);
                        txtHours.setText(hours);
                        txtMinutes.setText(minutes);
                        txtSeconds.setText(seconds);
                    }
                }
            });
        }
    }
}
