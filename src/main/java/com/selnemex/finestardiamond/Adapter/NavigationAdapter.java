/*
 * Shows the navigation menu as a RecyclerView list, one row per Element with an optional icon and
 * a title. Tapping a row turns the Element's raw id into a NavigationType, tells the supplied
 * click callback, and then opens the matching fragment through GoToFragment. The row titled
 * "Enable Touch Id" also shows a switch whose on/off state is kept in the "SwitchPref" shared
 * preferences under "SwitchFlag". Rows share no state beyond the list, the activity and that
 * preference.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.GoToFragment;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Holder.NavigationHolder;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationHolder>{

    private Activity activity;
    private List<Element> arrList;
    private Interface_FineStar.OnNavigationOrFooterClickInterface onNavigationOrFooterClickInterface;

    public NavigationAdapter(Activity activity, List<Element> arrList, Interface_FineStar.OnNavigationOrFooterClickInterface onNavigationOrFooterClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onNavigationOrFooterClickInterface = onNavigationOrFooterClickInterface;
    }

    @NonNull
    @Override
    public NavigationHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_navigation, null);
        return new NavigationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationHolder navigationHolder, int position) {
        final Element arrItem = arrList.get(position);

        // An empty icon string means no icon, and the image is cleared so a recycled row does not
        // keep the last row's icon. Any other value is parsed as an int resource id, so a
        // non-numeric string throws NumberFormatException. Picasso scales the image to 100 by 100
        // pixels.
        if(!arrItem.getImageIcon().isEmpty()){
            Picasso
                    .with(activity)
                    .load(Integer.parseInt(arrItem.getImageIcon()))
                    .resize(100,100)
                    .into(navigationHolder.imgIcon);

        }else {
            navigationHolder.imgIcon.setImageResource(0);
        }

        navigationHolder.txtTitle.setText(arrItem.getTitle());

        // The listener is set again on every bind so that it captures this position's Element and
        // not the one from a recycled row.
        navigationHolder.loutNavRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw id is upper-cased before lookup, so "home" and "HOME" resolve the same
                // way. The callback runs before the fragment switch.
                Enum_FineStar.NavigationType navigationType = Enum_FineStar.NavigationType.getStringToNavigationType(arrItem.getRawId().toUpperCase());
                onNavigationOrFooterClickInterface.onNavOrFooterClick(navigationType);
                new GoToFragment().goFragment(activity,navigationType);
            }
        });

        // The title is matched case-insensitively. Other rows must hide the switch explicitly,
        // because a recycled holder may still show it.
        if(arrItem.getTitle().equalsIgnoreCase("Enable Touch Id")){

            navigationHolder.Switch_Finger_Enable.setVisibility(View.VISIBLE);

            // Mode 0 is Context.MODE_PRIVATE, which limits the preference file to this app.
            SharedPreferences sp1=activity.getSharedPreferences("SwitchPref", 0);

            // The stored flag is applied before this bind attaches its own listener. It defaults
            // to false when nothing has been saved yet.
            navigationHolder.Switch_Finger_Enable.setChecked(sp1.getBoolean("SwitchFlag",false));

            navigationHolder.Switch_Finger_Enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("SwitchPref", 0).edit();
                    editor.putBoolean("SwitchFlag", isChecked);
                    // commit() writes to disk synchronously, so the value is stored before the
                    // callback returns.
                    editor.commit();
                }
            });

        }else {

            navigationHolder.Switch_Finger_Enable.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
