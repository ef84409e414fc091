/*
 * Fills a ListView with bids, one row per Element, showing stone details, list discount and price
 * per carat, the bid figures, salesman, type and status. When isSegmentCheck is true each row
 * shows edit and delete buttons. Edit places the row's Element in the static
 * Global_Class.arrDetailItem and starts BidPlaceActivity for a result with the bid type in the
 * Intent. Delete asks for confirmation, posts a delete request for the row's packet number, and on
 * a SUCCESS reply calls the owner's OnDeleteToSuccess.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Activity.BidPlaceActivity;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyBidAdapter extends BaseAdapter
{
    private Activity activity;
    private List<Element> arrList;

    /**
     * Helper for formatting, toasts, connectivity checks and web-service tags; init runs once in
     * the constructor, before getView or the delete call reach it.
     */
    private Global_Class globalClass = new Global_Class();
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
    /**
     * Decides whether rows show the edit and delete buttons.
     */
    private boolean isSegmentCheck;

    public MyBidAdapter(Activity activity, List<Element> arrList, boolean isSegmentCheck, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface)
    {
        this.activity = activity;
        this.arrList = arrList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        this.isSegmentCheck = isSegmentCheck;
        globalClass.init();
    }

    @Override
    public int getCount()
    {
        return arrList.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position, not the Element; getItemId does the same.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        final Element arrItem = arrList.get(i);
        Holder holder = null;

        // Only a freshly inflated row looks up its views. Recycled rows reuse the Holder stored in
        // the view tag, which is why every field below is set on each call.
        if (view == null)
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_mybid, null);
            holder = new Holder();

            holder.loutQuoteListRaw = (LinearLayout) view.findViewById(R.id.loutQuoteListRaw);
            holder.imgEdit = (ImageView) view.findViewById(R.id.imgEdit);
            holder.imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
            holder.txtStoneInfo = (TextView) view.findViewById(R.id.txtStoneInfo);
            holder.txtDiscPricePerCts = (TextView) view.findViewById(R.id.txtDiscPricePerCts);
            holder.txtBIDDiscPricePerCts = (TextView) view.findViewById(R.id.txtBIDDiscPricePerCts);
            holder.txtSalesman = (TextView) view.findViewById(R.id.txtSalesman);
            holder.txtType = (TextView) view.findViewById(R.id.txtType);
            holder.txtStatus = (TextView) view.findViewById(R.id.txtStatus);

            view.setTag(holder);
        }
        else
        {
            holder = (Holder) view.getTag();
        }
        // Visibility is set on both paths because a recycled row may carry the state from its
        // earlier use.
        if (isSegmentCheck)
        {
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgEdit.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.GONE);
        }
        holder.txtStoneInfo.setText(arrItem.getParameters());
        // Discount and formatted price per carat, separated by a pipe.
        holder.txtDiscPricePerCts.setText(arrItem.getDISC() + " | " + globalClass.setDecimalFormatter(arrItem.getPRICE_CTS()));
        // Bid line: bid discount, bid price per carat and bid value each follow their label from
        // string resources. Price and value go through setDecimalFormatter, and the three parts
        // are joined by pipes.
        holder.txtBIDDiscPricePerCts.setText(activity.getResources().getString(R.string.Bid_Per_Col) + arrItem.getBID_DISC() + " | " + activity.getResources().getString(R.string.Bid_Price_Per_Cts) + globalClass.setDecimalFormatter(arrItem.getBID_PRICE_CTS()) + " | " + activity.getResources().getString(R.string.Bid_Amt_Col) + globalClass.setDecimalFormatter(arrItem.getBID_VALUE()));
        holder.txtSalesman.setText(arrItem.getSALESMAN_NAME());
        holder.txtType.setText(arrItem.getTYPE());
        holder.txtStatus.setText(arrItem.getSTATUS());

        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Element goes in a static field rather than the Intent extras, so it must be
                // set before the activity starts; request code 1004 lets the host activity's
                // onActivityResult recognise this result.
                Global_Class.arrDetailItem = arrItem;
                activity.startActivityForResult(new Intent(activity, BidPlaceActivity.class).putExtra("BidType", Enum_FineStar.BidType.BID_EDIT), 1004);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                deleteBidDialog(arrItem);
            }
        });

        return view;
    }

    /**
     * Caches the row's view lookups so findViewById runs once per inflated row.
     */
    public class Holder
    {
        private LinearLayout loutQuoteListRaw;
        private ImageView imgEdit, imgDelete;
        private TextView txtStoneInfo, txtDiscPricePerCts, txtBIDDiscPricePerCts, txtSalesman, txtType, txtStatus;
    }

    /**
     * Delete From BID Dialog
     */
    private void deleteBidDialog(final Element arrClickedItem)
    {
        // Not cancelable, so the user must answer Yes or No; only Yes goes on to the delete call.
        new AlertDialog.Builder(activity).setCancelable(false).setTitle(activity.getResources().getString(R.string.dialogTitle)).setMessage(activity.getResources().getString(R.string.Msg_Que_Delete_From_Bid)).setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                callBID_DELETE(arrClickedItem);
            }
        }).setNegativeButton(R.string.No, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Webservice Call : Delete From BID
     */
    private void callBID_DELETE(final Element arrClickedItem)
    {
        // Without a connection nothing is sent and no message is shown here.
        if (globalClass.utility.checkInternetConnection(activity))
        {
            Map<String, String> mapParams = new LinkedHashMap<>();
            // Sends the saved session token and the row's packet number; LinkedHashMap keeps them
            // in insertion order.
            mapParams.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            mapParams.put(globalClass.webServiceTag.P_packet_no, arrClickedItem.getPACKET_NO());

            // Asynchronous POST: the callback runs after the call finishes, so the owner hears
            // about the deletion only then.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_BID_DELETE, mapParams, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface()
            {
                @Override
                public void onPVPostExecute(JSONObject response, String M_NAME, String P_Response, String RESULT, boolean isValidate)
                {
                    try
                    {
                        if (response != null)
                        {
                            String strJsonRoot = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_BID_DELETEResult);
                            // A case-insensitive SUCCESS means the bid was deleted: the owner is
                            // notified with null and a success toast follows. Any other non-empty
                            // text is shown as the server's own message; an empty value or a null
                            // response gets the time-out message.
                            if (!globalClass.isEmpty(strJsonRoot) && strJsonRoot.equalsIgnoreCase("SUCCESS"))
                            {
                                onAddDeleteInterface.OnDeleteToSuccess(null);
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Delete_Bid));
                            }
                            else if (!globalClass.isEmpty(strJsonRoot))
                            {
                                globalClass.toastView(activity, strJsonRoot);
                            }
                            else
                            {
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                            }
                        }
                        else
                        {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    }
                    catch (Exception ex)
                    {
                        // Errors while reading the response or notifying the owner are only
                        // logged; the user sees no message.
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
