/*
 * Shows client contacts in a RecyclerView and filters them as the user searches. The constructor
 * keeps the caller's list for display and takes a copy of its items at that moment. onSearchFilter
 * clears the shared display list and refills it from that copy, so the caller's list is changed as
 * well. Items added to the list after construction are not in the copy, so the next filter drops
 * them. The filter calls no notify method itself.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Holder.ClientDirectoryHolder;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.List;

public class ClientDirectoryAdapter extends RecyclerView.Adapter<ClientDirectoryHolder> {

    private Activity activity;

    private List<Element> arrList;
    /**
     * A copy of the items as they were at construction. Every search starts from this.
     */
    private List<Element> arrTempList = new ArrayList<>();

    public ClientDirectoryAdapter(Activity activity, List<Element> arrList) {

        this.activity = activity;
        this.arrList = arrList;
        this.arrTempList.addAll(arrList);
    }

    @NonNull
    @Override
    public ClientDirectoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row layout's root layout parameters are not applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_client_directory, null);
        return new ClientDirectoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientDirectoryHolder holder, int position) {

        final Element arrItem = arrList.get(position);

        holder.txtCompanyName.setText(arrItem.getCOMPANY_NAME());
        holder.txtStatus.setText(arrItem.getSTATUS());
        holder.txtCountry.setText(arrItem.getCOUNTRY());
        holder.txtContactName.setText(arrItem.getCONTACT_NAME());
        holder.txtAccountFrom.setText(arrItem.getACCOUNT_FROM());
        // An empty mobile number or email shows a blank line instead of a label with nothing after
        // it.
        holder.txtMobileNo.setText(!arrItem.getMOBILE_NO().isEmpty() ? activity.getResources().getString(R.string.Mo_Dot) + " : " + arrItem.getMOBILE_NO() : "");
        holder.txtEmail.setText(!arrItem.getEMAIL_ID().isEmpty() ? activity.getResources().getString(R.string.Email) + " : " + arrItem.getEMAIL_ID() : "");


        String STATUS = arrItem.getSTATUS();

        // Only "NA" and "A" (any case) set the status background; other values clear it.
        if(STATUS.equalsIgnoreCase("NA"))
        {
            PVViewCorner pvViewCorner = new PVViewCorner();

            pvViewCorner.setCorner(holder.txtStatus,
                    activity.getResources().getColor(R.color.ENAZSF),
                    activity.getResources().getDimension(R.dimen.DP_5dp),
                    PVViewCorner.CornerTypeEnum.C_ALL);//CORNER_ALL
        }
        else if (STATUS.equalsIgnoreCase("A"))
        {
            PVViewCorner pvViewCorner = new PVViewCorner();

            pvViewCorner.setCorner(holder.txtStatus,
                    activity.getResources().getColor(R.color.FDSTBO),
                    activity.getResources().getDimension(R.dimen.DP_5dp),
                    PVViewCorner.CornerTypeEnum.C_ALL);//CORNER_ALL
        }
        else
        {
            // Clearing here stops a recycled holder from keeping the colour of a row it showed
            // before.
            holder.txtStatus.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public void onSearchFilter(String strSearchCriteria) {

        // An empty search puts back every item from the copy.
        if (strSearchCriteria.isEmpty()) {
            arrList.clear();
            arrList.addAll(arrTempList);
        } else {
            arrList.clear();
            // The match ignores case and checks whether the search text appears anywhere in the
            // contact name, company, mobile or email. For example, "ab" matches contact "Abel"
            // because both are upper-cased before comparing.
            for (Element arrItem : arrTempList) {

                //SET FILTER BASED ON CONTACT NAME, COMPANY NAME, MOBILE NO AND EMAIL
                if (arrItem.getCONTACT_NAME().toUpperCase().contains((strSearchCriteria.toUpperCase())) ||
                        arrItem.getCOMPANY_NAME().toUpperCase().contains(strSearchCriteria.toUpperCase()) ||
                        arrItem.getMOBILE_NO().toUpperCase().contains(strSearchCriteria.toUpperCase()) ||
                        arrItem.getEMAIL_ID().toUpperCase().contains(strSearchCriteria.toUpperCase())) {
                    arrList.add(arrItem);
                }
            }
        }

    }
}
