/*
 * Feeds a ListView of quote rows for an approval screen, filling each row from an Element and
 * wiring its buttons to server calls. getView builds or reuses a Holder per row view, and
 * Holder.setData binds the row's text, colors, visibility and click handlers. A java.util.Timer
 * started in the constructor posts a runnable to the main-thread Handler every second, and that
 * runnable walks every Holder to redraw its countdown. Approve, reject and confirm actions each
 * post a parameter map through PVAsyncCall, and on a SUCCESS reply call back the owner through
 * OnAddDeleteInterface.OnDeleteToSuccess(null) so the owner can refresh the list.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVCountDownTimer;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Dialog.StringViewDialog;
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

/**
 * Rows come straight from arrQuoteAdminList, and getCount reads its current size on each call.
 */
public class QuoteAdminListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Shared helper for string checks, toasts, status text and web-service tags; the constructor
     * calls init() on it before any row is bound.
     */
    private Global_Class globalClass = new Global_Class();
    /**
     * The list is kept by reference, not copied, so changes the owner makes to it show after the
     * owner refreshes the ListView.
     */
    private List<Element> arrQuoteAdminList;
    /**
     * Told of every successful approve, update, confirm or reject, and of a pending countdown
     * reaching zero, always with a null argument.
     */
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;

    public QuoteAdminListAdapter(Activity activity, List<Element> arrQuoteAdminList, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrQuoteAdminList = arrQuoteAdminList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // startUpdateTimer runs last, but the Handler, holder list and runnable it relies on
        // already exist: instance field initializers run before the constructor body, wherever
        // they sit in the class.
        globalClass.init();
        startUpdateTimer();
    }

    // Refreshes the countdown of every row once per second on the main thread
    private void startUpdateTimer() {
        // The TimerTask runs on the Timer's own background thread, so it touches no views and only
        // posts work to mHandler.
        final Timer tmr = new Timer();
        tmr.schedule(new TimerTask() {

            @Override
            public void run() {
                // Once the activity is finishing or destroyed the timer cancels itself, which ends
                // the schedule so ticks stop reaching the rows.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    tmr.cancel();
                    return;
                }
                mHandler.post(updateRemainingTimeRunnable);
            }
        }, 1000, 1000);
    }

    @Override
    public int getCount() {
        return arrQuoteAdminList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every Holder ever created by getView, one per inflated row view; recycled views reuse
     * theirs, so the list grows only when the ListView makes a new view.
     */
    private List<Holder> listHolder = new ArrayList<>();
    /**
     * Created when the adapter is built, so it posts to the looper of that thread, which is how
     * the per-second refresh reaches the views on the UI thread.
     */
    private Handler mHandler = new Handler();
    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // getView adds to this list under the same lock, so a tick cannot iterate while a new
            // Holder is being appended.
            synchronized (listHolder) {
                for (Holder holder : listHolder) {
                    holder.callCountDownTimer();
                }
            }
        }
    };


    /**
     * Standard view-holder pattern: inflate and look up child views once per new view, then only
     * rebind data for reused ones.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        Element arrItem = arrQuoteAdminList.get(position);
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the row's root are not applied
            // against the ListView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_quote_admin, null);
            holder = new Holder();
            holder.loutQuoteListRaw = (LinearLayout) convertView.findViewById(R.id.loutQuoteListRaw);
            holder.loutQuoteAdminHeader = (LinearLayout) convertView.findViewById(R.id.loutQuoteAdminHeader);
            holder.loutQuoteDateRaw = (RelativeLayout) convertView.findViewById(R.id.loutQuoteDateRaw);
            holder.txtQuoteDate = (TextView) convertView.findViewById(R.id.txtQuoteDate);
            holder.txtTotalQuoteCount = (TextView) convertView.findViewById(R.id.txtTotalQuoteCount);
            holder.txtStage = (TextView) convertView.findViewById(R.id.txtStage);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtDNA = (TextView) convertView.findViewById(R.id.txtDNA);
            holder.txtPreviousDiscount = (TextView) convertView.findViewById(R.id.txtPreviousDiscount);
            holder.txtDiscPricePerCts = (TextView) convertView.findViewById(R.id.txtDiscPricePerCts);
            holder.txtQuoteDiscPricePerCts = (TextView) convertView.findViewById(R.id.txtQuoteDiscPricePerCts);
            holder.txtSalesmanName = (TextView) convertView.findViewById(R.id.txtSalesmanName);
            holder.txtBroker = (TextView) convertView.findViewById(R.id.txtBroker);
            holder.txtBrokerName = (TextView) convertView.findViewById(R.id.txtBrokerName);
            holder.txtStatusName = (TextView) convertView.findViewById(R.id.txtStatusName);
            holder.txtPriceRevDate = (TextView) convertView.findViewById(R.id.txtPriceRevDate);
            holder.txtDays = (TextView) convertView.findViewById(R.id.txtDays);
            holder.txtCompanyName = (TextView) convertView.findViewById(R.id.txtCompanyName);
            holder.txtComment = (TextView) convertView.findViewById(R.id.txtComment);
            holder.txtTimer = (TextView) convertView.findViewById(R.id.txtTimer);
            holder.txtAttempts = (TextView) convertView.findViewById(R.id.txtAttempts);
            holder.txtQuoteTime = (TextView) convertView.findViewById(R.id.txtQuoteTime);

            holder.loutApprovers = (LinearLayout) convertView.findViewById(R.id.loutApprovers);
            holder.txtKapil = (TextView) convertView.findViewById(R.id.txtKapil);
            holder.txtKapilComment = (TextView) convertView.findViewById(R.id.txtKapilComment);
            holder.txtNiraj = (TextView) convertView.findViewById(R.id.txtNiraj);
            holder.txtNirajComment = (TextView) convertView.findViewById(R.id.txtNirajComment);
            holder.txtGaurav = (TextView) convertView.findViewById(R.id.txtGaurav);
            holder.txtGauravComment = (TextView) convertView.findViewById(R.id.txtGauravComment);
            holder.loutApproveQuoteRaw = (RelativeLayout) convertView.findViewById(R.id.loutApproveQuoteRaw);
            holder.viewApproveReject = (View) convertView.findViewById(R.id.viewApproveReject);
            holder.txtApproveTimer = (TextView) convertView.findViewById(R.id.txtApproveTimer);
            holder.btnYes = (Button) convertView.findViewById(R.id.btnYes);
            holder.btnNo = (Button) convertView.findViewById(R.id.btnNo);
            holder.imgAdminApprove = (ImageView) convertView.findViewById(R.id.imgAdminApprove);
            holder.imgAdminReject = (ImageView) convertView.findViewById(R.id.imgAdminReject);
            // The tag links the view to its Holder so the else branch can get it back without
            // calling findViewById again.
            convertView.setTag(holder);
            // Registering here is what makes this row part of the once-a-second countdown refresh.
            synchronized (listHolder) {
                listHolder.add(holder);
            }
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Bind before the divider check: setData resets fields and visibility, and the divider
        // header state must be set for this position every time because a recycled view keeps the
        // previous one.
        holder.setData(arrItem);

        // Only elements flagged as dividers show the date header block (quote date and total
        // count) above their row.
        if (arrItem.isDivider()) {
            holder.loutQuoteDateRaw.setVisibility(View.VISIBLE);
        } else {
            holder.loutQuoteDateRaw.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The order status is upper-cased before matching, so "sold", "Sold" and "SOLD" all pick the
     * same shade; any status not listed, such as PENDING, falls to white.
     */
    private void setHeaderBGColor(Element arrItem, LinearLayout loutQuoteAdminHeader) {
        int shadeColor = R.color.White;
        switch (arrItem.getORDER_STATUS().toUpperCase()) {
            case "SOLD": {
                shadeColor = R.color.ZZEZZZ;
            }
            break;
            case "REJECT": {
                shadeColor = R.color.FFCZCB;
            }
            break;
            case "SOLDBYCUSTOMER": {
                shadeColor = R.color.FFFFZZ;
            }
            break;
            default: {
                shadeColor = R.color.White;
            }
            break;
        }
        loutQuoteAdminHeader.setBackgroundResource(shadeColor);
        // The fixed 0.9 alpha is applied each time the color is set, on every bind and every timer
        // tick.
        loutQuoteAdminHeader.setAlpha(0.9f);

    }

    /**
     * Inner class, so it reads the adapter's activity, globalClass and callbacks directly; each
     * instance belongs to one row view and is rebound as that view is recycled.
     */
    public class Holder {
        private Button btnNo, btnYes;
        private TextView txtBroker, txtBrokerName, txtStatusName, txtPriceRevDate,
                txtDays, txtDiscPricePerCts, txtQuoteDiscPricePerCts, txtCompanyName, txtComment,
                txtTotalQuoteCount, txtQuoteDate, txtTitle, txtDNA, txtPreviousDiscount, txtSalesmanName,
                txtApproveTimer, txtStage, txtTimer, txtAttempts, txtQuoteTime,
                txtKapil, txtKapilComment, txtNiraj, txtNirajComment, txtGaurav, txtGauravComment;
        private LinearLayout loutQuoteListRaw, loutQuoteAdminHeader, loutApprovers;
        private RelativeLayout loutQuoteDateRaw, loutApproveQuoteRaw;
        /**
         * The element currently bound to this row; the per-second tick reads it, so it must be set
         * by setData before the first tick reaches this holder.
         */
        private Element arrItem;
        // True while this row shows a running countdown for arrItem.
        private boolean isCounting;
        private View viewApproveReject;
        private ImageView imgAdminApprove, imgAdminReject;

        /**
         * Called once from setData and then every second from updateRemainingTimeRunnable; each
         * call repaints the header color and either builds a new PVCountDownTimer for a pending
         * quote or shows the status text.
         */
        public void callCountDownTimer() {
            // END_QUOTE is parsed with this pattern and Locale.US, so the element must carry its
            // end time as, for example, 2-digit month and 24-hour time like "yyyy-MM-dd HH:mm:ss".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            setHeaderBGColor(arrItem, loutQuoteAdminHeader);
            // Pending is matched case-insensitively here, while setHeaderBGColor upper-cases the
            // status, so both treat the status text the same way regardless of case.
            if (arrItem.getORDER_STATUS().equalsIgnoreCase("PENDING")) {
                PVCountDownTimer pvCountDownTimer = new PVCountDownTimer(activity, arrItem.getEND_QUOTE(),
                        sdf, new PVCountDownTimer.OnCountDownTimerInterface() {
                    @Override
                    public void OnUpdateTime(String days, String hours, String minutes, String seconds, Boolean isFinished) {
                        if (isFinished) {
                            // When a countdown shown on this row runs out, the owner is told once,
                            // through the same callback used after a successful server action.
                            if (isCounting) {
                                onAddDeleteInterface.OnDeleteToSuccess(null);
                            }
                            isCounting = false;
                        } else {
                            // Set on every unfinished update so that the later finished update
                            // knows this row actually displayed a running count.
                            isCounting = true;
                            txtTimer.setText(days + " D " +
                                    "| " + hours + " H " +
                                    "| " + minutes + " M " +
                                    "| " + seconds + " s");
                        }
                    }
                });
            } else {
                // Non-pending quotes show a status line from globalClass instead of a countdown,
                // and no timer object is built for them.
                txtTimer.setText(globalClass.setQuoteStatus(arrItem));
            }
        }

        /**
         * Rebinds every field of the row for arrItem; the parameter shadows the Holder field of
         * the same name, so the click listeners below capture the parameter while the code here
         * writes and reads the field through this.
         */
        public void setData(Element arrItem) {
            this.arrItem = arrItem;
            // Reset on every bind. Example: a recycled view that had counted down for an old item
            // is rebound to an already-expired one; the first finished update sees false and does
            // not notify the owner again.
            isCounting = false;
            txtQuoteDate.setText(activity.getResources().getString(R.string.Quote_Date_Col) + this.arrItem.getQDATE());
            txtTotalQuoteCount.setText(activity.getResources().getString(R.string.Total_) +
                    this.arrItem.getQUOT_COUNT() + ")");
            txtStage.setText(this.arrItem.getINT_STAGE());
            txtTitle.setText(this.arrItem.getSTONE_INFO());
            txtPreviousDiscount.setText(this.arrItem.getPREV_DISC());
            txtDiscPricePerCts.setText(this.arrItem.getDISC_PER() + " | " + this.arrItem.getNET_RATE());
            txtQuoteDiscPricePerCts.setText(this.arrItem.getQUOTE() + " | " + this.arrItem.getQUOTE_PRICE_CTS());
            txtSalesmanName.setText(this.arrItem.getSALESMAN());
            txtBrokerName.setText(this.arrItem.getBROKER_SEQ());
            txtStatusName.setText(this.arrItem.getORDER_STATUS());
            txtPriceRevDate.setText(this.arrItem.getPRICE_REV_DATE());
            txtDays.setText(this.arrItem.getFIRST_DATE());
            txtAttempts.setText(activity.getResources().getString(R.string.Attempts) + " : " + this.arrItem.getAttempt());
            txtQuoteTime.setText(activity.getResources().getString(R.string.Q_Time) + " : " + this.arrItem.getQtime());

            txtKapilComment.setText(this.arrItem.getKAPIL());
            txtNirajComment.setText(this.arrItem.getNIRAJ());
            txtGauravComment.setText(this.arrItem.getGAURAV());

            // The timer text is made visible on each bind because it is shared across recycled
            // rows; its content comes from either the countdown or the status text.
            txtTimer.setVisibility(View.VISIBLE);
            if (this.arrItem.getORDER_STATUS().equalsIgnoreCase("PENDING")) {
                callCountDownTimer();
            } else {
                txtTimer.setText(globalClass.setQuoteStatus(this.arrItem));
            }

            setHeaderBGColor(this.arrItem, loutQuoteAdminHeader);

            // The approval area appears only for a pending quote whose STAGE is not M and whose
            // INT_STAGE is neither T nor L. For example, STAGE "A", INT_STAGE "S", status
            // "pending" passes all four checks.
            if (!this.arrItem.getSTAGE().equalsIgnoreCase("M") && !this.arrItem.getINT_STAGE().equalsIgnoreCase("T") &&
                    !this.arrItem.getINT_STAGE().equalsIgnoreCase("L")
                    && this.arrItem.getORDER_STATUS().equalsIgnoreCase("PENDING")
            ) {
                loutApproveQuoteRaw.setVisibility(View.VISIBLE);
                // The signed-in user id then decides which controls appear: these two ids get the
                // Yes/No buttons.
                if (Global_Class.savedData.USER_ID.equals("151") || Global_Class.savedData.USER_ID.equals("124138")) {
                    btnYes.setVisibility(View.VISIBLE);
                    btnNo.setVisibility(View.VISIBLE);
                    imgAdminReject.setVisibility(View.GONE);
                    imgAdminApprove.setVisibility(View.GONE);
                    viewApproveReject.setVisibility(View.GONE);
                } else if (Global_Class.savedData.USER_ID.equals("124139")) {
                    btnYes.setVisibility(View.GONE);
                    btnNo.setVisibility(View.GONE);
                    imgAdminReject.setVisibility(View.VISIBLE);
                    imgAdminApprove.setVisibility(View.VISIBLE);
                    viewApproveReject.setVisibility(View.VISIBLE);
                } else {
                    imgAdminReject.setVisibility(View.GONE);
                    imgAdminApprove.setVisibility(View.GONE);
                    viewApproveReject.setVisibility(View.GONE);
                    btnYes.setVisibility(View.GONE);
                    btnNo.setVisibility(View.GONE);
                    loutApproveQuoteRaw.setVisibility(View.GONE);
                }
            } else {
                imgAdminReject.setVisibility(View.GONE);
                imgAdminApprove.setVisibility(View.GONE);
                viewApproveReject.setVisibility(View.GONE);
                btnYes.setVisibility(View.GONE);
                btnNo.setVisibility(View.GONE);
                loutApproveQuoteRaw.setVisibility(View.GONE);
            }
            // Hidden by default and shown only for the two listed user ids, so a recycled row
            // never keeps an earlier visibility.
            txtCompanyName.setVisibility(View.GONE);
            if (Global_Class.savedData.USER_ID.equals("10559") || Global_Class.savedData.USER_ID.equals("150")) {
                txtCompanyName.setVisibility(View.VISIBLE);
            }
            // The stage label is hidden only when both STAGE and INT_STAGE are empty; one
            // non-empty value is enough to show it.
            if (globalClass.isEmpty(this.arrItem.getSTAGE()) && globalClass.isEmpty(this.arrItem.getINT_STAGE())) {
                txtStage.setVisibility(View.GONE);
            } else {
                txtStage.setVisibility(View.VISIBLE);
            }
            int stageColor = 0;
            // A STAGE of A makes the label visible even if the check above hid it, before the
            // rounded background is drawn.
            if (!globalClass.isEmpty(this.arrItem.getSTAGE()) && this.arrItem.getSTAGE().
                    equalsIgnoreCase("A")) {
                txtStage.setVisibility(View.VISIBLE);
                stageColor = activity.getResources().getColor(R.color.stageColor);
            } else if (this.arrItem.getINT_STAGE().
                    equalsIgnoreCase("S")) {
                stageColor = activity.getResources().getColor(R.color.stageColor);
            } else {
                stageColor = activity.getResources().getColor(R.color.stageColor);
            }
            new PVViewCorner().setCorner(txtStage, stageColor, activity.getResources().
                    getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);
            txtDNA.setPaintFlags(txtDNA.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Listeners are replaced on every bind, so each one acts on the element passed to this
            // setData call, not on an earlier one.
            txtDNA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the underlined stone text opens the full stock lookup for this row's
                    // packet number.
                    globalClass.callGetFullStockList(activity, arrItem.getPACKET_NO(), globalClass);
                }
            });
            txtCompanyName.setPaintFlags(txtCompanyName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtCompanyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty company name shows a short toast instead of opening an empty
                    // dialog.
                    if (!globalClass.isEmpty(arrItem.getCOMPANY_NAME())) {
                        new StringViewDialog(activity, activity.getResources().
                                getString(R.string.Company_Name), arrItem.getCOMPANY_NAME());
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.Msg_NA_Company_Name),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // A non-empty narration makes the comment label play the fade animation; otherwise any
            // animation left from a previous binding is cleared.
            if (!globalClass.isEmpty(this.arrItem.getNARRATION())) {
                txtComment.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_comment));
            } else {
                txtComment.clearAnimation();
            }


            txtComment.setPaintFlags(txtComment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!globalClass.isEmpty(arrItem.getNARRATION())) {
                        new StringViewDialog(activity, activity.getResources().
                                getString(R.string.Comments), arrItem.getNARRATION());
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.Msg_NA_Comments),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Yes and No both go through callUpdateQuoteList; the chosen answer is stored on the
            // element first because that method reads it back from getQResponse.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrItem.setQResponse("Yes");
                    callUpdateQuoteList(arrItem);
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrItem.setQResponse("No");
                    callUpdateQuoteList(arrItem);
                }
            });
            // Approve skips the dialog only when INT_STAGE is A, sending empty salesman and
            // comment strings; every other stage first collects them in HoldStoneDialog.
            imgAdminApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (arrItem.getINT_STAGE().equalsIgnoreCase("A")) {
                        callConfirmQuoteDevice(arrItem, "", "");
                    } else {
                        HoldStoneDialog(arrItem);
                    }
                }
            });
            // Reject does not touch the element's QResponse; callRejectQuote sends a fixed No to
            // its own endpoint.
            imgAdminReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callRejectQuote(arrItem);
                }
            });

        }

    }

    /**
     * Nothing is sent unless checkInternetConnection returns true. The response handling is the
     * same for the three server calls: SUCCESS in any case notifies the owner then toasts the
     * server text, another non-empty value is toasted as is, and an empty or null reply toasts the
     * time-out message.
     */
    private void callUpdateQuoteList(final Element arrItem) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            // LinkedHashMap keeps the parameters in insertion order, so they are handed to
            // PVAsyncCall in the order they are put here.
            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            params.put(globalClass.webServiceTag.P_Qid, arrItem.getSRNO());
            params.put(globalClass.webServiceTag.P_QResponse, arrItem.getQResponse());
            params.put(globalClass.webServiceTag.P_Device, Global_Class.savedData.L_Source);
            // Sent as a POST; OnDeleteToSuccess fires only on the SUCCESS path, and any exception
            // thrown while handling the reply is printed and swallowed.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_UpdateQuoteListNEW,
                    params, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(JSONObject response, String exception, String errorMsg,
                                                    String resCode, boolean isOk) {
                            try {
                                if (response != null) {
                                    String selectRes = globalClass.getJsonObjectVal(response,
                                            globalClass.webServiceTag.R_UpdateQuoteListNEWResult);
                                    if (!globalClass.isEmpty(selectRes) &&
                                            selectRes.equalsIgnoreCase("SUCCESS")) {
                                        onAddDeleteInterface.OnDeleteToSuccess(null);
                                        globalClass.toastView(activity, selectRes);
                                    } else if (!globalClass.isEmpty(selectRes)) {
                                        globalClass.toastView(activity, selectRes);
                                    } else {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                    }
                                } else {
                                    // A null response toasts the timeout message.
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Collects a salesman name and a comment before confirming a quote; the packet number is
     * filled from the element, and nothing is sent until submit passes validation.
     */
    public void HoldStoneDialog(final Element arrItem) {
        final AlertDialog alertdialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View convertView = inflater.inflate(com.selnemex.finestardiamond.R.layout.dialog_adminquoteconfirm, null);
        TextView txtDialogTitle = (TextView) convertView.findViewById(com.selnemex.finestardiamond.R.id.txtDialogTitle);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().
                        getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp),
                PVViewCorner.CornerTypeEnum.C_TOP);
        final Button btnSubmit = (Button) convertView.findViewById(com.selnemex.finestardiamond.R.id.btnSubmit);
        final EditText edtPacketNo = (EditText) convertView.findViewById(com.selnemex.finestardiamond.R.id.edtPacketNo);
        final EditText edtSalesman = (EditText) convertView.findViewById(com.selnemex.finestardiamond.R.id.edtSalesman);
        final EditText edtComments = (EditText) convertView.findViewById(com.selnemex.finestardiamond.R.id.edtComments);
        edtPacketNo.setText(arrItem.getPACKET_NO());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, salesman before comments, and only the first empty field is
                // reported; the dialog stays open until both are filled.
                if (globalClass.isEmptyEdt(edtSalesman)) {
                    globalClass.toastView(activity, activity.getResources().
                            getString(R.string.Msg_Edt_Salesman));
                } else if (globalClass.isEmptyEdt(edtComments)) {
                    globalClass.toastView(activity, activity.getResources().
                            getString(R.string.Msg_Txt_Comments));
                } else {
                    callConfirmQuoteDevice(arrItem, globalClass.getEdtVal(edtSalesman),
                            globalClass.getEdtVal(edtComments));
                    // Dismissed right after the values are passed to callConfirmQuoteDevice, so
                    // the reply is shown by that method's toasts rather than in this dialog.
                    alertdialog.dismiss();
                }
            }
        });

        alertdialog.setView(convertView);
        alertdialog.show();
    }

    /**
     * Confirms the quote for this row's SRNO and packet number; the salesman and comment strings
     * are empty when called straight from the approve button for stage A.
     */
    private void callConfirmQuoteDevice(Element arrItem, String edtSalesman, String edtComments) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            params.put(globalClass.webServiceTag.P_Qid, arrItem.getSRNO());
            params.put(globalClass.webServiceTag.P_Stone, arrItem.getPACKET_NO());
            // These two entries take the raw strings given by the caller, which may be empty, as
            // the approve path for stage A passes them.
            params.put(globalClass.webServiceTag.P_salesmanname, edtSalesman);
            params.put(globalClass.webServiceTag.P_comment, edtComments);
            params.put(globalClass.webServiceTag.P_device, Global_Class.savedData.L_Source);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_ConfirmQuoteDevice,
                    params, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(JSONObject response, String exception, String errorMsg,
                                                    String resCode, boolean isOk) {
                            try {
                                if (response != null) {
                                    String selectRes = globalClass.getJsonObjectVal(response,
                                            globalClass.webServiceTag.R_ConfirmQuoteDeviceResult);
                                    if (!globalClass.isEmpty(selectRes) &&
                                            selectRes.equalsIgnoreCase("SUCCESS")) {
                                        onAddDeleteInterface.OnDeleteToSuccess(null);
                                        globalClass.toastView(activity, selectRes);
                                    } else if (!globalClass.isEmpty(selectRes)) {
                                        globalClass.toastView(activity, selectRes);
                                    } else {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                    }
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Rejects through a separate endpoint with the same token, quote id and device parameters as
     * callUpdateQuoteList, and the same reply handling.
     */
    private void callRejectQuote(Element arrItem) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            params.put(globalClass.webServiceTag.P_Qid, arrItem.getSRNO());
            // The response is always No here, whatever QResponse the element holds.
            params.put(globalClass.webServiceTag.P_QResponse, "No");
            params.put(globalClass.webServiceTag.P_Device, Global_Class.savedData.L_Source);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_RejectQuoteNEW,
                    params, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(JSONObject response, String exception, String errorMsg,
                                                    String resCode, boolean isOk) {
                            try {
                                if (response != null) {
                                    String selectRes = globalClass.getJsonObjectVal(response,
                                            globalClass.webServiceTag.R_RejectQuoteNEWResult);
                                    if (!globalClass.isEmpty(selectRes) &&
                                            selectRes.equalsIgnoreCase("SUCCESS")) {
                                        onAddDeleteInterface.OnDeleteToSuccess(null);
                                        globalClass.toastView(activity, selectRes);
                                    } else if (!globalClass.isEmpty(selectRes)) {
                                        globalClass.toastView(activity, selectRes);
                                    } else {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                    }
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
