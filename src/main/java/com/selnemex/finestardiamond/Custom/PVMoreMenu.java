/*
 * Builds a full-screen popup grid of actions for one screen kind and reports the tapped action
 * through a callback. The constructor asks getArrMenuList for the items that fit the given
 * MoreMenuType, the salesman flag and the memo settings in Global_Class.savedData. It then sizes
 * the grid columns from the item count and attaches the adapter. show() anchors the popup under
 * the more-menu icon. A tapped row turns its raw id into an Enum_FineStar.MenuItem, hands it to
 * the callback and dismisses the popup. The dismiss listener then clears the adapter and
 * Global_Class references.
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

public class PVMoreMenu {

    /**
     * Helper whose isEmpty check is used both while building the list and while binding rows; the
     * dismiss listener sets it to null.
     */
    private Global_Class globalClass;
    private PVMoreMenuAdapter pvMoreMenuAdapter;
    private ImageView imgMoreMenu;
    private Activity activity;
    private Display display;
    private PopupWindow popupWindow;
    /**
     * Receives the chosen MenuItem from a row tap, before the popup is dismissed.
     */
    private OnMoreMenuClickRawInterface onMoreMenuClickRawInterface;
    private Enum_FineStar.MoreMenuType moreMenuType;

    /**
     * The popup is created whatever the item count. With an empty list it gets no layout manager,
     * adapter or listeners, yet show() still opens it.
     */
    public PVMoreMenu(Activity activity, ImageView imgMoreMenu, Enum_FineStar.MoreMenuType moreMenuType,
                      OnMoreMenuClickRawInterface onMoreMenuClickRawInterface) {
        globalClass = new Global_Class();
        this.activity = activity;
        this.imgMoreMenu = imgMoreMenu;
        this.moreMenuType = moreMenuType;
        this.onMoreMenuClickRawInterface = onMoreMenuClickRawInterface;
        // Runs before the list is built, because getArrMenuList calls globalClass.isEmpty.
        globalClass.init();
        Log.i("moreMenuType : ", "" + moreMenuType);
        List<Element> arrMenuList = new ArrayList<>();
        // A null type leaves the list empty. Passing null into getArrMenuList would throw a
        // NullPointerException at its enum switch.
        if (moreMenuType != null) {
            arrMenuList.addAll(getArrMenuList(moreMenuType));
        }

        final View inflatedView = LayoutInflater.from(activity).inflate(R.layout.pvmoremenu, null);
        // Both dimensions are MATCH_PARENT, so the popup covers the screen and its background area
        // takes the taps that close it.
        popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.WindowBGColor)));

        RecyclerView listMenu = inflatedView.findViewById(R.id.listMenu);

        // Worked counts: 3 items give 3 columns, 5 give 3, 6 give 3, 7 give 4, 8 give 4 and 11
        // give 4 (so 3 rows).
        if (!(arrMenuList.size() == 0)) {
            // One column per item up to 4, half the items (rounded up) for 5-8, otherwise 4
            int columnCount = arrMenuList.size();
            if (columnCount > 4) {
                if (columnCount <= 8) {
                    if (columnCount % 2 != 0)
                        columnCount = (columnCount / 2) + 1;
                    else
                        columnCount = columnCount / 2;
                } else {
                    columnCount = 4;
                }
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, columnCount, RecyclerView.VERTICAL, false);
            listMenu.setLayoutManager(gridLayoutManager);
            pvMoreMenuAdapter = new PVMoreMenuAdapter(activity, arrMenuList);
            listMenu.setAdapter(pvMoreMenuAdapter);

            // A tap on the popup root outside any row closes the menu; rows have their own click
            // listeners set in onBindViewHolder.
            inflatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            // Runs on every dismissal, whether from a background tap, a row tap or dismiss().
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    pvMoreMenuAdapter = null;
                    globalClass = null;
                }
            });

            display = activity.getWindowManager().getDefaultDisplay();
            // A non-focusable popup does not take key events, so keys such as Back go to the
            // activity underneath.
            popupWindow.setFocusable(false);
        }
    }

    /**
     * Implemented by the screen that opens the menu, which maps each MenuItem to its action.
     */
    public interface OnMoreMenuClickRawInterface {

        void onMenuItemClick(Enum_FineStar.MenuItem menuItem);

    }

    /**
     * Reports false when no popup exists rather than throwing.
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Any exception raised while dismissing is printed and swallowed, so callers get no error
     * back.
     */
    public void dismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the popup's top-left corner below imgMoreMenu; the popup's own size stays full
     * screen.
     */
    public void show() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(imgMoreMenu);
        }
    }

    /**
     * Builds the items in display order, and the grid shows them in that order. Trace for
     * MENU_CART with a non-salesman: REMOVE_CART, then the else branch skips ADD_TO_CART and adds
     * ADD_TO_WATCHLIST, ADD_TO_SHOW and ADD_TO_COMPARE. SHARE, DOWNLOAD and CLEAR_SELECTION
     * follow, giving 7 items and so 4 columns.
     */
    private List<Element> getArrMenuList(Enum_FineStar.MoreMenuType moreMenuType) {
        List<Element> arrMenuList = new ArrayList<>();
        // Only the two watchlist types get an item here; every other type takes the default
        // branch. MENU_WATCHLIST ends with REMOVE_WATCHLIST plus CLEAR_SELECTION (2 columns), and
        // MENU_WATCHLIST_DETAIL with REMOVE_WATCHLIST alone.
        switch (moreMenuType) {
            case MENU_WATCHLIST:
            case MENU_WATCHLIST_DETAIL:
                Element pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("REMOVE_WATCHLIST");
                pvMoreMenuItem.setTitle("Remove WatchList");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_remove_watchlist));
                arrMenuList.add(pvMoreMenuItem);
                break;
            default:
                break;
        }

        // Each type listed here ends this block with SHARE and DOWNLOAD. The watchlist types are
        // not in the list, so they never get those two.
        if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_RESULT
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_RESULT_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_UPCOMING
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_UPCOMING_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_CANADAMARK_LIST
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_CANADAMARK_LIST_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_CART
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_CART_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_HOLDLIST
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_HOLDLIST_DETAIL
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_SHOWMEMOLIST
                || moreMenuType == Enum_FineStar.MoreMenuType.MENU_EXTMEMOLIST) {
            Element pvMoreMenuItem;
            // Salesmen on a memo list get the matching removal action first.
            if (Global_Class.savedData.ISSALESMAN) {
                if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_SHOWMEMOLIST) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("UN_SHOWMEMO");
                    pvMoreMenuItem.setTitle(activity.getResources().getString(R.string.Un_ShowMemo));
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_un_show_memo));
                    arrMenuList.add(pvMoreMenuItem);
                }
                if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_EXTMEMOLIST) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("UN_EXTMEMO");
                    pvMoreMenuItem.setTitle(activity.getResources().getString(R.string.Un_ExtMemo));
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_un_ext_memo));
                    arrMenuList.add(pvMoreMenuItem);
                }
            }
            // Only the new-arrival detail screen gets the two bid actions.
            if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL) {
                if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("BID_STONE");
                    pvMoreMenuItem.setTitle("Bid Stone");
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_place_bid));
                    arrMenuList.add(pvMoreMenuItem);
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("MY_BID");
                    pvMoreMenuItem.setTitle("My Bid");
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_my_bid));
                    arrMenuList.add(pvMoreMenuItem);
                }
            }

            // Both office-view types start with removal from the office list, then compare.
            if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST_DETAIL) {
                pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("REMOVE_OFFICE");
                pvMoreMenuItem.setTitle("Remove Office");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_home_office_view_list));
                arrMenuList.add(pvMoreMenuItem);
                pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("ADD_TO_COMPARE");
                pvMoreMenuItem.setTitle("Add To Compare");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_compare));
                arrMenuList.add(pvMoreMenuItem);
            }
            if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_CART
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_CART_DETAIL) {
                pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("REMOVE_CART");
                pvMoreMenuItem.setTitle("Remove Cart");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_remove_cart));
                arrMenuList.add(pvMoreMenuItem);
            }
            // The result detail screen gets quote, office and confirm actions, plus Hold when the
            // user is a salesman.
            if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_RESULT_DETAIL) {
                pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("ADD_TO_QUOTE");
                pvMoreMenuItem.setTitle("Add To Quote");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_quote));
                arrMenuList.add(pvMoreMenuItem);
                pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("ADD_TO_OFFICE");
                pvMoreMenuItem.setTitle("Add To Office");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_home_office_view_list));
                arrMenuList.add(pvMoreMenuItem);
                pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("CONFIRM_STONE");
                pvMoreMenuItem.setTitle("Confirm Stone");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_home_confirm_list));
                arrMenuList.add(pvMoreMenuItem);
                if (Global_Class.savedData.ISSALESMAN) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("ADD_TO_HOLD");
                    pvMoreMenuItem.setTitle("Hold");
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.icn_hold_stone));
                    arrMenuList.add(pvMoreMenuItem);
                }
            }
            // For types in this list the branch adds only ADD_TO_OFFICE, and only for
            // MENU_NEW_ARRIVAL_DETAIL. The else branch serves MENU_RESULT, MENU_RESULT_DETAIL,
            // MENU_CANADAMARK_LIST, MENU_CANADAMARK_LIST_DETAIL and the cart and hold-list types.
            if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_UPCOMING_DETAIL
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_UPCOMING
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE_DETAIL
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST_DETAIL
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_SHOWMEMOLIST
                    || moreMenuType == Enum_FineStar.MoreMenuType.MENU_EXTMEMOLIST) {
                if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("ADD_TO_OFFICE");
                    pvMoreMenuItem.setTitle("Add To Office");
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_home_office_view_list));
                    arrMenuList.add(pvMoreMenuItem);
                    if (moreMenuType == Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL) {
                        pvMoreMenuItem = new Element();
                        pvMoreMenuItem.setRawId("ADD_TO_COMPARE");
                        pvMoreMenuItem.setTitle("Add To Compare");
                        pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_compare));
                        arrMenuList.add(pvMoreMenuItem);
                    }
                }
            } else {
                // Cart types skip ADD_TO_CART; they already carry REMOVE_CART from above.
                if (moreMenuType != Enum_FineStar.MoreMenuType.MENU_CART
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_CART_DETAIL) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("ADD_TO_CART");
                    pvMoreMenuItem.setTitle("Add To Cart");
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_cart));
                    arrMenuList.add(pvMoreMenuItem);
                }
                // Salesmen outside the hold lists get ADD_TO_MEMO.
                if (Global_Class.savedData.ISSALESMAN
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_HOLDLIST
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_HOLDLIST_DETAIL) {
                    if (Global_Class.savedData.ISSALESMAN
                            && moreMenuType != Enum_FineStar.MoreMenuType.MENU_SHOWMEMOLIST
                            && moreMenuType != Enum_FineStar.MoreMenuType.MENU_EXTMEMOLIST) {
                        pvMoreMenuItem = new Element();
                        pvMoreMenuItem.setRawId("ADD_TO_MEMO");
                        pvMoreMenuItem.setTitle(activity.getResources().getString(R.string.Add_To_Memo));
                        pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_memo));
                        arrMenuList.add(pvMoreMenuItem);
                    }
                }
                // The two hold-list types get UNHOLD for every user. Other types get
                // ADD_TO_WATCHLIST only when the user is not a salesman.
                if (moreMenuType != Enum_FineStar.MoreMenuType.MENU_HOLDLIST
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_HOLDLIST_DETAIL) {
                    if (!Global_Class.savedData.ISSALESMAN) {
                        pvMoreMenuItem = new Element();
                        pvMoreMenuItem.setRawId("ADD_TO_WATCHLIST");
                        pvMoreMenuItem.setTitle("Add To WatchList");
                        pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_watchlist));
                        arrMenuList.add(pvMoreMenuItem);
                    }
                } else {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("UNHOLD");
                    pvMoreMenuItem.setTitle("UnHold");
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.icn_hold_stone_r));
                    arrMenuList.add(pvMoreMenuItem);
                }
                // Every type reaching the else branch gets ADD_TO_SHOW.
                pvMoreMenuItem = new Element();
                pvMoreMenuItem.setRawId("ADD_TO_SHOW");
                pvMoreMenuItem.setTitle("Add To Show");
                pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_show));
                arrMenuList.add(pvMoreMenuItem);
                // Of the else-branch types, MENU_RESULT, MENU_CANADAMARK_LIST, MENU_CART,
                // MENU_HOLDLIST and MENU_HOLDLIST_DETAIL pass this check. They get ADD_TO_COMPARE,
                // and ADD_TO_OFFICE too for salesmen.
                if (moreMenuType != Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_RESULT_DETAIL
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_UPCOMING_DETAIL
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE_DETAIL
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_CANADAMARK_LIST_DETAIL
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST_DETAIL
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_CART_DETAIL
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_SHOWMEMOLIST
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_EXTMEMOLIST) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("ADD_TO_COMPARE");
                    pvMoreMenuItem.setTitle("Add To Compare");
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_compare));
                    arrMenuList.add(pvMoreMenuItem);
                    if (Global_Class.savedData.ISSALESMAN) {
                        pvMoreMenuItem = new Element();
                        pvMoreMenuItem.setRawId("ADD_TO_OFFICE");
                        pvMoreMenuItem.setTitle("Add To Office");
                        pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_home_office_view_list));
                        arrMenuList.add(pvMoreMenuItem);
                    }
                }
            }
            // Memo actions are for salesmen only and never on new-arrival screens. Each needs its
            // saved setting to be exactly "1", and it is left off its own memo list; for example,
            // MENU_SHOWMEMOLIST can still offer ADD_TO_EXTMEMO.
            if (Global_Class.savedData.ISSALESMAN
                    && moreMenuType != Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL
                    && moreMenuType != Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL) {
                if (!globalClass.isEmpty(Global_Class.savedData.SHOW_MEMO) && Global_Class.savedData.SHOW_MEMO.equals("1")
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_SHOWMEMOLIST) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("ADD_TO_SHOWMEMO");
                    pvMoreMenuItem.setTitle(activity.getResources().getString(R.string.Show_Memo));
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_show_memo));
                    arrMenuList.add(pvMoreMenuItem);
                }
                if (!globalClass.isEmpty(Global_Class.savedData.EXTERNAL_MEMO) && Global_Class.savedData.EXTERNAL_MEMO.equals("1")
                        && moreMenuType != Enum_FineStar.MoreMenuType.MENU_EXTMEMOLIST) {
                    pvMoreMenuItem = new Element();
                    pvMoreMenuItem.setRawId("ADD_TO_EXTMEMO");
                    pvMoreMenuItem.setTitle(activity.getResources().getString(R.string.Ext_Memo));
                    pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_add_ext_memo));
                    arrMenuList.add(pvMoreMenuItem);
                }
            }
            // SHARE and DOWNLOAD always come last within this block, so they sit just before the
            // optional CLEAR_SELECTION.
            pvMoreMenuItem = new Element();
            pvMoreMenuItem.setRawId("SHARE");
            pvMoreMenuItem.setTitle("Share");
            pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_share));
            arrMenuList.add(pvMoreMenuItem);
            pvMoreMenuItem = new Element();
            pvMoreMenuItem.setRawId("DOWNLOAD");
            pvMoreMenuItem.setTitle("Download");
            pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_download));
            arrMenuList.add(pvMoreMenuItem);
        }
        // Every type except the eight detail types named here gets CLEAR_SELECTION. This includes
        // MENU_HOLDLIST_DETAIL and any type that matched no earlier rule, which then has
        // CLEAR_SELECTION as its only item.
        if (moreMenuType != Enum_FineStar.MoreMenuType.MENU_RESULT_DETAIL
                && moreMenuType != Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL
                && moreMenuType != Enum_FineStar.MoreMenuType.MENU_UPCOMING_DETAIL
                && moreMenuType != Enum_FineStar.MoreMenuType.MENU_CANADAMARK_LIST_DETAIL
                && moreMenuType != Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE_DETAIL
                && moreMenuType != Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST_DETAIL
                && moreMenuType != Enum_FineStar.MoreMenuType.MENU_CART_DETAIL
                && moreMenuType != Enum_FineStar.MoreMenuType.MENU_WATCHLIST_DETAIL) {
            Element pvMoreMenuItem = new Element();
            pvMoreMenuItem.setRawId("CLEAR_SELECTION");
            pvMoreMenuItem.setTitle("Clear Selection");
            pvMoreMenuItem.setImageIcon(String.valueOf(R.drawable.ic_menu_clearselection));
            arrMenuList.add(pvMoreMenuItem);
        }
        return arrMenuList;
    }

    /**
     * Binds the fixed list built in the constructor; the list is not changed after creation.
     */
    private class PVMoreMenuAdapter extends RecyclerView.Adapter<PVMoreMenuHolder> {

        private List<Element> arrList;
        private Activity activity;

        public PVMoreMenuAdapter(Activity activity, List<Element> arrList) {
            this.activity = activity;
            this.arrList = arrList;
        }

        @Override
        public PVMoreMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the row root's layout_width and layout_height
            // from XML are not applied, so the grid's default row layout params are used.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pvmoremenu, null);
            PVMoreMenuHolder pvMoreMenuHolder = new PVMoreMenuHolder(v);
            return pvMoreMenuHolder;
        }

        @Override
        public void onBindViewHolder(final PVMoreMenuHolder holder, int position) {
            final Element arrItem = arrList.get(position);
            // The icon was stored as a drawable resource id turned into a string, so it is parsed
            // back to an int here. An empty value sets resource 0, which leaves the ImageView
            // without a drawable.
            if (!globalClass.isEmpty(arrItem.getImageIcon())) {
                holder.imgIcon.setImageResource(Integer.parseInt(arrItem.getImageIcon()));
            } else {
                holder.imgIcon.setImageResource(0);
            }
            holder.txtTitle.setText(arrItem.getTitle());
            holder.loutMoreMenuRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before dismiss, so the handler gets the item while the
                    // popup is still showing. The dismiss that follows triggers onDismiss, which
                    // clears the adapter and globalClass references.
                    onMoreMenuClickRawInterface.onMenuItemClick(Enum_FineStar.MenuItem.getStringToMenuItem(arrItem.getRawId()));
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrList.size();
        }

    }

    /**
     * Caches the row container, icon and title so onBindViewHolder does not look them up again.
     */
    private class PVMoreMenuHolder extends RecyclerView.ViewHolder {

        public LinearLayout loutMoreMenuRaw;
        public ImageView imgIcon;
        public TextView txtTitle;

        public PVMoreMenuHolder(View itemView) {
            super(itemView);
            loutMoreMenuRaw = itemView.findViewById(R.id.loutMoreMenuRaw);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }

}
