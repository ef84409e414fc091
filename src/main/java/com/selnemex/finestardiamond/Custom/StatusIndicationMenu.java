/*
 * Builds a grid popup of status choices and reports which one the user taps. The constructor does
 * all of the setup. It takes the entries from getArrMenuList, sizes the grid columns from how many
 * there are, and wires up StatusIndicatorAdapter. Each row passes its Element to
 * OnStatusIndicationClickRawInterface and then closes the popup. show() drops the popup below
 * imgMoreMenu, and isShowing() and dismiss() act on that same PopupWindow. Each Element keeps its
 * icon and colour as resource ids written as decimal strings, which are parsed back to ints when a
 * row is bound.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.List;

public class StatusIndicationMenu {
    private Activity activity;
    private ImageView imgMoreMenu;
    private StatusIndicatorAdapter statusIndicatorAdapter;
    private PopupWindow popupWindow;
    private Display display;
    private Enum_FineStar.StatusIndicatorType statusIndicatorType;
    private OnStatusIndicationClickRawInterface onStatusIndicationClickRawInterface;
    /**
     * Supplies the isEmpty check used when binding rows. init() is called on it in the
     * constructor, before any row can be bound.
     */
    private Global_Class globalClass = new Global_Class();

    public StatusIndicationMenu(final Activity activity, final ImageView imgMoreMenu, Enum_FineStar.StatusIndicatorType statusIndicatorType,
                                OnStatusIndicationClickRawInterface onStatusIndicationClickRawInterface) {
        this.activity = activity;
        this.imgMoreMenu = imgMoreMenu;
        this.statusIndicatorType = statusIndicatorType;
        this.onStatusIndicationClickRawInterface = onStatusIndicationClickRawInterface;
        globalClass.init();
        Log.i("moreMenuType : ", "" + statusIndicatorType);
        final List<Element> arrMenuList = new ArrayList<>();
        // A null statusIndicatorType leaves the list empty. Any other value fills it from
        // getArrMenuList.
        if (statusIndicatorType != null) {
            arrMenuList.addAll(getArrMenuList(statusIndicatorType));
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View popupView = layoutInflater.inflate(R.layout.status_indicator, null);
        // The window is created whether or not there are entries, so popupWindow is non-null once
        // the constructor returns. With an empty list it gets no layout manager, adapter or
        // background-tap handler, but show() still displays it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.WindowBGColor)));
        RecyclerView listMenu = popupView.findViewById(R.id.listMenu);
        if (arrMenuList.size() != 0) {
            // Up to 4 entries get one column each. From 5 to 8 the entries are split over two
            // rows: for example, 5 gives 5/2 = 2 plus 1 for the odd count, so 3 columns, and 8
            // gives 4. Above 8 the grid is capped at 4 columns, so the 23 salesman entries fill 6
            // rows, the last holding 3.
            int columnCount = arrMenuList.size();
            if (columnCount > 4) {
                if (columnCount <= 8) {
                    columnCount = columnCount / 2;
                    if (arrMenuList.size() % 2 != 0) {
                        columnCount++;
                    }
                } else {
                    columnCount = 4;
                }
            }
            GridLayoutManager layoutManager = new GridLayoutManager(activity, columnCount, GridLayoutManager.VERTICAL, false);
            listMenu.setLayoutManager(layoutManager);
            // The adapter keeps arrMenuList itself rather than a copy, and shows the entries in
            // list order, row by row across the columns.
            statusIndicatorAdapter = new StatusIndicatorAdapter(activity, arrMenuList);
            listMenu.setAdapter(statusIndicatorAdapter);
            // A tap on the popup background closes it without calling the selection callback. Row
            // taps are handled by each row's own listener.
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });

            display = activity.getWindowManager().getDefaultDisplay();
            // Non-focusable, so the popup does not take input focus. It closes through a
            // background tap, a row tap or dismiss().
            popupWindow.setFocusable(false);
        }
    }

    /**
     * Reports false when there is no window to ask.
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void show() {
        if (popupWindow != null) {
            // Anchors the popup directly below the more-menu image passed to the constructor.
            popupWindow.showAsDropDown(imgMoreMenu);
        }
    }

    /**
     * Called from a row's click handler on the UI thread with that row's Element, just before the
     * popup is dismissed. rawId is the field that tells the choices apart.
     */
    public interface OnStatusIndicationClickRawInterface {
        void onSelectedRow(Element element);
    }

    private class StatusIndicatorAdapter extends RecyclerView.Adapter<StatusIndicatorHolder> {
        private List<Element> arrList;
        private Activity activity;

        public StatusIndicatorAdapter(Activity activity, List<Element> arrList) {
            this.activity = activity;
            this.arrList = arrList;
        }

        @Override
        public StatusIndicatorHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // A new row view is inflated for each holder the RecyclerView asks for. Views are
            // reused across positions through onBindViewHolder.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_status_indicator, null);
            StatusIndicatorHolder listHolder = new StatusIndicatorHolder(itemView);
            return listHolder;
        }

        @Override
        public void onBindViewHolder(StatusIndicatorHolder holder, int position) {
            try {
                final Element arrItem = arrList.get(position);
                // The icon string holds a drawable id and the colour string holds a colour
                // resource id. Both are parsed back to ints, and the resolved colour tints the
                // icon through a colour filter. The letter label is set in the same branch, so it
                // is only written for entries that have an icon.
                if (!globalClass.isEmpty(arrItem.getImageIcon())) {
                    holder.imgIcon.setImageResource(Integer.parseInt(arrItem.getImageIcon()));
                    holder.imgIcon.setColorFilter(activity.getResources().getColor(Integer.parseInt(arrItem.getImageColor())));
                    holder.txtsetStatusName.setText(arrItem.getImageText());
                } else {
                    holder.imgIcon.setImageResource(0);
                }
                holder.txtTitle.setText(arrItem.getTitle());
                // arrItem is final so the click handler reports the Element bound to this
                // position, not whatever the holder shows later.
                holder.loutStatusIndication.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback runs before the dismissal, so the caller gets the selection
                        // while the popup is still open.
                        onStatusIndicationClickRawInterface.onSelectedRow(arrItem);
                        popupWindow.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrList.size();
        }
    }

    /**
     * Looks up the row's views once when the holder is made, so binding does not search the layout
     * each time.
     */
    private class StatusIndicatorHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtsetStatusName;
        public ImageView imgIcon;
        public LinearLayout loutStatusIndication;

        public StatusIndicatorHolder(View view) {
            super(view);
            loutStatusIndication = (LinearLayout) view.findViewById(R.id.loutStatusIndication);
            imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtsetStatusName = (TextView) view.findViewById(R.id.txtsetStatusName);
        }
    }

    /**
     * The entries depend only on Global_Class.savedData.ISSALESMAN: 23 fixed entries when it is
     * true, and Available and Memo otherwise. Every entry gets a rawId, a title, the same status
     * drawable, a colour resource id and a short letter label.
     */
    private List<Element> getArrMenuList(Enum_FineStar.StatusIndicatorType statusIndicatorType) {
        List<Element> arrList = new ArrayList<>();
        // Salesman list: these entries appear in the grid in exactly this order.
        if (Global_Class.savedData.ISSALESMAN) {

            Element element = new Element();
            element.setRawId("AVAILABLE");
            element.setTitle("Available");
            // String.valueOf turns the resource int into the decimal string that onBindViewHolder
            // later parses back with Integer.parseInt.
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.A));
            element.setImageText("A");
            arrList.add(element);

            element = new Element();
            element.setRawId("NIGHT");
            element.setTitle("Night");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.N));
            element.setImageText("N");
            arrList.add(element);

            element = new Element();
            element.setRawId("MEMO");
            element.setTitle("Memo");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.M));
            element.setImageText("M");
            arrList.add(element);

            element = new Element();
            element.setRawId("INT_MEMO");
            element.setTitle("Int Memo");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.I));
            element.setImageText("I");
            arrList.add(element);

            element = new Element();
            element.setRawId("HOLD");
            element.setTitle("Hold");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.H));
            element.setImageText("H");
            arrList.add(element);

            element = new Element();
            element.setRawId("JAMES_ALLEN");
            element.setTitle("James Allen");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.J));
            element.setImageText("J");
            arrList.add(element);

            element = new Element();
            element.setRawId("EXT_MEMO");
            element.setTitle("Ext Memo");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.E));
            element.setImageText("E");
            arrList.add(element);

            element = new Element();
            element.setRawId("TRAVEL");
            element.setTitle("Travel");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.T));
            element.setImageText("T");
            arrList.add(element);

            element = new Element();
            element.setRawId("SHOW");
            element.setTitle("Show");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.S));
            element.setImageText("S");
            arrList.add(element);

            element = new Element();
            element.setRawId("GRADING");
            element.setTitle("Grading");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.G));
            element.setImageText("G");
            arrList.add(element);

            element = new Element();
            element.setRawId("OFF");
            element.setTitle("Off");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.O));
            element.setImageText("O");
            arrList.add(element);

            element = new Element();
            element.setRawId("LAB");
            element.setTitle("Lab");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.L));
            element.setImageText("L");
            arrList.add(element);

            element = new Element();
            element.setRawId("VIDEO");
            element.setTitle("Video");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.V));
            element.setImageText("V");
            arrList.add(element);
            element = new Element();
            element.setRawId("REPAIR");
            element.setTitle("Repair");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.R));
            element.setImageText("R");
            arrList.add(element);
            element = new Element();
            element.setRawId("T1");
            element.setTitle("T1");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            // T1 reuses the T colour, so these two rows differ only in title, label and rawId.
            element.setImageColor(String.valueOf(R.color.T));
            element.setImageText("T1");
            arrList.add(element);
            element = new Element();
            element.setRawId("SM");
            element.setTitle("SM");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.SM));
            element.setImageText("SM");
            arrList.add(element);
            element = new Element();
            element.setRawId("Z");
            element.setTitle("Gemprint");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.Z));
            element.setImageText("Z");
            arrList.add(element);
            element = new Element();
            element.setRawId("Y");
            element.setTitle("Smart i");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.Y));
            element.setImageText("Y");
            arrList.add(element);
            element = new Element();
            element.setRawId("C1");
            element.setTitle("C1");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.C1));
            element.setImageText("C1");
            arrList.add(element);

            element = new Element();
            element.setRawId("C2");
            element.setTitle("C2");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            // C2 to C5 all reuse the C1 colour and are told apart by their labels and rawIds.
            element.setImageColor(String.valueOf(R.color.C1));
            element.setImageText("C2");
            arrList.add(element);

            element = new Element();
            element.setRawId("C3");
            element.setTitle("C3");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.C1));
            element.setImageText("C3");
            arrList.add(element);

            element = new Element();
            element.setRawId("C4");
            element.setTitle("C4");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.C1));
            element.setImageText("C4");
            arrList.add(element);

            element = new Element();
            element.setRawId("C5");
            element.setTitle("C5");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.C1));
            element.setImageText("C5");
            arrList.add(element);
        } else {

            // Non-salesman list: two entries, so the constructor lays them out in 2 columns.
            Element element = new Element();
            element.setRawId("AVAILABLE");
            element.setTitle("Available");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.A));
            element.setImageText("A");
            arrList.add(element);

            element = new Element();
            element.setRawId("MEMO");
            element.setTitle("Memo");
            element.setImageIcon(String.valueOf(R.drawable.bg_starus_view));
            element.setImageColor(String.valueOf(R.color.M));
            element.setImageText("M");
            arrList.add(element);

        }
        return arrList;
    }
}
