package com.selnemex.finestardiamond;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.webservice.StandInService;

/** What the action tests do on the result screens and in the action dialogs, as a user does it. */
final class ActionScreens {
    private ActionScreens() {
    }

    /** Stone Search for the packet numbers (comma-separated): the result screen, loaded. */
    static NavigationActivity searchPackets(NavigationActivity home, String packets) {
        AppTest.openDrawerRow(home, home.getString(R.string.Stone_Search));
        AppTest.type(home, R.id.edtPacketReportNo, packets);
        AppTest.click(home, R.id.loutBtnStoneSearch);
        NavigationActivity result = AppTest.next(NavigationActivity.class);
        StockScreens.results(result);
        return result;
    }

    /** A list of the drawer, loaded. */
    static ListView openList(NavigationActivity home, int title) {
        AppTest.openDrawerRow(home, home.getString(title));
        return StockScreens.results(home);
    }

    /** Taps the rows of the packets, as a user selects them. */
    static void select(NavigationActivity activity, String... packets) {
        ListView list = activity.findViewById(R.id.listResult);
        List<String> shown = StockScreens.packets(list);
        for (String packet : packets) {
            StockScreens.row(list, shown.indexOf(packet)).findViewById(R.id.loutListRaw).performClick();
        }
        idle();
    }

    /** Opens the result screen's More menu and taps its item titled title. */
    static void menu(NavigationActivity activity, String title) {
        AppTest.click(activity, R.id.loutMoreMenu);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.listMenu);
        RecyclerView.Adapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder item = adapter.createViewHolder(items, adapter.getItemViewType(i));
            adapter.bindViewHolder(item, i);
            if (((TextView) item.itemView.findViewById(R.id.txtTitle)).getText().toString().equals(title)) {
                item.itemView.findViewById(R.id.loutMoreMenuRaw).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The showing dialog that holds the view id (the latest such). */
    static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Waits for the dialog with the view id (one the service's answer opens). */
    static Dialog waitForDialog(int id) {
        AppTest.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    return true;
                }
            }
            return false;
        });
        return dialogWith(id);
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
        idle();
    }

    static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** In the open pick list, taps the entries titled titles; with several, then Done. */
    static void pick(String... titles) {
        Dialog sheet = dialogWith(R.id.listBottomSheet);
        ListView list = sheet.findViewById(R.id.listBottomSheet);
        for (String title : titles) {
            boolean found = false;
            for (int i = 0; i < list.getAdapter().getCount() && !found; i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (((TextView) row.findViewById(R.id.txtTitle)).getText().toString().equals(title)) {
                    row.findViewById(R.id.loutSingleMultiDialogRaw).performClick();
                    found = true;
                }
            }
            if (!found) {
                throw new AssertionError("no entry " + title);
            }
        }
        if (sheet.isShowing()) {
            sheet.findViewById(R.id.btnDone).performClick();
        }
        idle();
    }

    /** Answers the showing question (Yes, I Agree …) with its positive or negative button. */
    static void answer(boolean positive) {
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Does the action, waits for the toast that it brings (one shown after it), and returns it. */
    static String toast(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        AppTest.waitUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    static Map<String, Object> row(StandInService service, String sql, Object... args) throws Exception {
        List<Map<String, Object>> rows = service.query(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
