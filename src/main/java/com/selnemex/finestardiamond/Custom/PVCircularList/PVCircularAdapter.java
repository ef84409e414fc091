package com.selnemex.finestardiamond.Custom.PVCircularList;

import android.view.View;

import java.util.ArrayList;

/**
 * Supplies the item views of a PVCircularListView. The views are built by the adapter itself; the
 * list shows getAllViews() in order, so an item's position is its index there.
 */
public abstract class PVCircularAdapter {

    public abstract int getCount();

    public abstract ArrayList<View> getAllViews();

    public abstract View getItemAt(int position);

    public abstract void addItem(View item);

    public abstract void removeItemAt(int position);
}
