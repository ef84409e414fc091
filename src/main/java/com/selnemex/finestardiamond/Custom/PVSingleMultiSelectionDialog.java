/*
 * Shows a bottom-anchored dialog that lists Elements for single or multiple selection. Entries
 * whose titles appear in the EditText's comma-separated text start out selected. Selection state
 * lives in mapSelect, keyed by list position, and the outer class and the adapter share that one
 * map: the adapter reads it when binding rows and writes it on row clicks, and select-all rewrites
 * it wholesale. Finishing collects the selected elements in list order, writes their titles back
 * into the EditText, dismisses the dialog and passes the list to onDone; finishing means Done, or
 * a row tap in single mode. The constructor builds and shows the dialog at once, so creating an
 * instance is the only call needed.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PVSingleMultiSelectionDialog {

    private Activity activity;
    /**
     * arrSelectedList first holds the preselected elements and is then cleared and refilled with
     * the final selection just before onDone, so the callback receives this same list instance.
     */
    private List<Element> arrList, arrSelectedList = new ArrayList<>();
    private SingleMultiSelectionAdapter singleMultiSelectionAdapter;
    private Dialog dialog;
    private ListView listBottomSheet;
    /**
     * Keys are positions into arrList. Only true values are ever stored, because unselecting
     * removes the key. That lets the map's size be compared with arrList's size to decide the
     * select-all state.
     */
    private Map<Integer, Boolean> mapSelect = new HashMap<>();
    private EditText editText;
    private String dialogTitle;
    private Global_Class globalClass = new Global_Class();
    private boolean isSingleSelection;
    private CheckBox chkSelectAll;
    private Interface_FineStar.OnSheetDialogClickInterface onSheetDialogClickInterface;

    public PVSingleMultiSelectionDialog(Activity activity, List<Element> arrList, final String dialogTitle, final EditText editText, boolean isSingleSelection, final Interface_FineStar.OnSheetDialogClickInterface onSheetDialogClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.editText = editText;
        this.dialogTitle = dialogTitle;
        this.isSingleSelection = isSingleSelection;
        this.onSheetDialogClickInterface = onSheetDialogClickInterface;

        // globalClass is initialised before its EditText helpers are used below.
        globalClass.init();

        if (editText != null) {
            if (!globalClass.isEmptyEdt(editText)) {
                // Tokens are compared exactly as split and only ignoring case, so a space after a
                // comma stays part of the next token. Example: text "Round,Pear" with list [Oval,
                // Round, Pear] gives mapSelect {1=true, 2=true}.
                List<String> strings = Arrays.asList(globalClass.getEdtVal(editText).split(","));
                for (int j = 0; j < arrList.size(); j++) {
                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i).equalsIgnoreCase(arrList.get(j).getTitle())) {
                            mapSelect.put(j, true);
                            arrSelectedList.add(arrList.get(j));
                            // Stopping at the first matching token adds each element to
                            // arrSelectedList at most once, even if the text repeats its title.
                            break;
                        }
                    }
                }
            }
        }

        // The adapter receives this same map instance, so row clicks and select-all changes are
        // seen by both sides without copying.
        singleMultiSelectionAdapter = new SingleMultiSelectionAdapter(activity, arrList, mapSelect);

        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.bottomsheet);
            ViewGroup.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Lists of ten or more items get 70% of the display height and shorter lists wrap
            // their content; for example, a 2000px display gives 2000 - 600 = 1400px.
            int deviceHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (arrList.size() >= 10) {
                layoutParams.height = (int) ((deviceHeight - deviceHeight * 0.3));
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // getAttributes returns a WindowManager.LayoutParams, so casting back for
            // setAttributes is valid.
            dialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
            dialog.getWindow().setWindowAnimations(R.style.MaterialDialogSheetAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            listBottomSheet = dialog.findViewById(R.id.listBottomSheet);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            Button btnDone = dialog.findViewById(R.id.btnDone);
            LinearLayout loutSelectAll = dialog.findViewById(R.id.loutSelectAll);
            chkSelectAll = dialog.findViewById(R.id.chkSelectAll);

            listBottomSheet.setAdapter(singleMultiSelectionAdapter);

            if (editText != null) {
                // For the email share field the Done button is relabelled Send.
                if (editText.getId() == R.id.edtEmailShare) {
                    btnDone.setText(activity.getResources().getString(R.string.Send));
                }
            }

            loutSelectAll.setVisibility(isSingleSelection ? View.GONE : View.VISIBLE);
            // The box starts checked only when every item is preselected; with an empty list and
            // an empty map, 0 == 0 also checks it.
            chkSelectAll.setChecked(mapSelect.size() == arrList.size());
            chkSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time the click listener runs, the checkbox has already toggled, so
                    // isChecked is the new state.
                    if (chkSelectAll.isChecked()) {
                        setSelectAll(true);
                    } else {
                        setSelectAll(false);
                    }
                }
            });
            // A click on the surrounding row does not reach the checkbox, so the row toggles the
            // checkbox itself and then applies the same select-all change.
            loutSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkSelectAll.isChecked()) {
                        chkSelectAll.setChecked(false);
                        setSelectAll(false);
                    } else {
                        chkSelectAll.setChecked(true);
                        setSelectAll(true);
                    }
                }
            });

            if (editText != null) {
                switch (editText.getId()) {
                    case R.id.edtSizeMulti:
                        activity.getResources().getString(R.string.Size);
                        break;
                    case R.id.edtInvoiceDate:
                        activity.getResources().getString(R.string.Invoice_Date);
                        break;
                    case R.id.edtFancyColor:
                        activity.getResources().getString(R.string.Fancy_Color);
                        break;
                    case R.id.edtSalesman:
                        activity.getResources().getString(R.string.Salesman);
                        break;
                    case R.id.edtEmailShare:
                        activity.getResources().getString(R.string.Share);
                        break;
                }
            }

            txtTitle.setText(dialogTitle);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSheetDialogClickInterface.onCancel();
                    dialog.dismiss();
                }
            });
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null editText, Done neither dismisses nor calls back, because
                    // getArrSelectedList writes into editText.
                    if (editText != null) {
                        // The selection is rebuilt from mapSelect and replaces the preselected
                        // contents. The dialog is dismissed before onDone runs.
                        arrSelectedList.clear();
                        arrSelectedList.addAll(getArrSelectedList());
                        dialog.dismiss();
                        onSheetDialogClickInterface.onDone(arrSelectedList);
                    }
                }
            });

            // Back and outside touches are ignored, so the dialog closes only through Cancel, Done
            // or a single-mode row tap.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * true marks every position and false empties the map. An empty list leaves everything
     * untouched. The adapter refresh rebinds visible rows so their checkboxes match the map.
     */
    private void setSelectAll(boolean isChecked) {
        if (arrList.size() != 0) {
            if (isChecked) {
                for (int i = 0; i < arrList.size(); i++) {
                    mapSelect.put(i, true);
                }
            } else {
                mapSelect.clear();
            }
            if (singleMultiSelectionAdapter != null) {
                singleMultiSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Walks positions in list order, so the result follows arrList order rather than click order.
     * Also overwrites the EditText with the comma-joined titles, so editText must be non-null
     * here.
     */
    private List<Element> getArrSelectedList() {
        List<Element> selectedList = new ArrayList<>();
        StringBuilder getStr = new StringBuilder();
        for (int j = 0; j < arrList.size(); j++) {
            if (mapSelect.containsKey(j) && mapSelect.get(j)) {
                selectedList.add(arrList.get(j));
                getStr.append("," + arrList.get(j).getTitle());
            }
        }
        // The builder holds a leading comma before each title. For example, ",Round,Pear" is
        // trimmed and cut from index 1 to give "Round,Pear", and no selection gives an empty
        // field.
        editText.setText(!globalClass.isEmpty(getStr.toString()) ? getStr.toString().trim().substring(1) : "");
        return selectedList;
    }


    /**
     * The adapter binds rows from arrList and keeps them in step with the shared mapSelect.
     * getItem and getItemId both return the position, not the element.
     */
    private class SingleMultiSelectionAdapter extends BaseAdapter {

        private Activity activity;
        private List<Element> arrList;
        private Map<Integer, Boolean> mapSelect;


        public SingleMultiSelectionAdapter(Activity activity, List<Element> arrList, Map<Integer, Boolean> mapSelect) {
            this.activity = activity;
            this.arrList = arrList;
            this.mapSelect = mapSelect;
        }

        @Override
        public int getCount() {
            return arrList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            Element modelBottomSheet = arrList.get(position);

            // Rows are recycled through the Holder tag, so every bind must reset the title,
            // listeners, visibility, background and check state.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_singlemultiselection, null);
                holder = new Holder();
                holder.loutSingleMultiDialogRaw = convertView.findViewById(R.id.loutSingleMultiDialogRaw);
                holder.txtTitle = convertView.findViewById(R.id.txtTitle);
                holder.chkRaw = convertView.findViewById(R.id.chkRaw);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.txtTitle.setText(modelBottomSheet.getTitle());
            final Holder finalHolder = holder;
            // The listener is replaced on each bind and only skips the check animation. It is
            // installed before the setChecked calls below, so state changes from binding a
            // recycled row also appear without animating.
            holder.chkRaw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    finalHolder.chkRaw.jumpDrawablesToCurrentState();
                }
            });
            // In single mode the checkbox is hidden but is still set, so the map and the box stay
            // in step.
            if (isSingleSelection) {
                holder.chkRaw.setVisibility(View.GONE);
            } else {
                holder.chkRaw.setVisibility(View.VISIBLE);
            }
            // Rows whose title matches the Final_Cal_Excel or Excel string get the highlight
            // colour, and all other rows are reset to white, which is needed because views are
            // reused.
            if (modelBottomSheet.getTitle().equalsIgnoreCase(activity.getResources().getString(R.string.Final_Cal_Excel))
                    || modelBottomSheet.getTitle().equalsIgnoreCase(activity.getResources().getString(R.string.Excel))
            ) {
                holder.loutSingleMultiDialogRaw.setBackgroundColor(activity.getResources().getColor(R.color.C_95e4cb7c));
            } else {
                holder.loutSingleMultiDialogRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
            }
            holder.loutSingleMultiDialogRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cb is the same checkbox as finalHolder.chkRaw, found from the clicked row
                    // view.
                    CheckBox cb = view.findViewById(R.id.chkRaw);
                    if (isSingleSelection) {
                        // Single mode keeps exactly one entry in the map. When an EditText is
                        // attached, the tap also finishes the dialog in the same way as Done.
                        mapSelect.clear();
                        mapSelect.put(position, true);
                        cb.setChecked(true);
                        notifyDataSetChanged();

                        if (editText != null) {
                            arrSelectedList.clear();
                            arrSelectedList.addAll(getArrSelectedList());
                            dialog.dismiss();
                            onSheetDialogClickInterface.onDone(arrSelectedList);
                        }

                    } else {
                        // Multi mode toggles from the checkbox's current state and keeps the map
                        // in step by adding or removing the position.
                        if (finalHolder.chkRaw.isChecked()) {
                            mapSelect.remove(position);
                            cb.setChecked(false);
                        } else {
                            mapSelect.put(position, true);
                            cb.setChecked(true);
                        }
                    }
                    if (chkSelectAll != null) {
                        // The select-all box follows the map size. Example: with 3 items and 2
                        // selected, ticking the third makes the size 3 and checks the box.
                        if (mapSelect.size() == arrList.size()) {
                            chkSelectAll.setChecked(true);
                        } else {
                            chkSelectAll.setChecked(false);
                        }
                    }
                }
            });
            // Keeps the map normalised to true-only entries and applies its state to the recycled
            // checkbox.
            if (mapSelect.containsKey(position) && mapSelect.get(position)) {
                mapSelect.put(position, true);
                holder.chkRaw.setChecked(true);
            } else {
                mapSelect.remove(position);
                holder.chkRaw.setChecked(false);
            }
            return convertView;
        }

        /**
         * Caches a row's views so findViewById runs only when the row is first inflated.
         */
        public class Holder {
            private LinearLayout loutSingleMultiDialogRaw;
            private TextView txtTitle;
            private CheckBox chkRaw;
        }
    }
}
