package com.selnemex.finestardiamond;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the quote, bid and report screens show: their list rows, as the adapter binds them. */
class QuoteScreens {
    /** Waits until the list has rows and gives them, bound by its adapter. */
    static List<View> rows(ListView list) {
        AppTest.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getVisibility() == View.VISIBLE);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The row whose text view id starts with the packet number. */
    static View row(ListView list, int id, String packet) {
        for (View row : rows(list)) {
            if (text(row, id).startsWith(packet)) {
                return row;
            }
        }
        throw new AssertionError("no row of " + packet);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void tap(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the alert dialog shown last with its Yes button. */
    static void yes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
