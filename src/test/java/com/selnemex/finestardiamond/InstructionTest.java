/*
 * Checks the Add Instruction dialog reached from the Proforma Report. openInstruction takes a
 * salesman to the dialog for the first sale in the report, and chip ticks one instruction by its
 * title. Each test then reads the instructions table through `service` to see what the submit
 * stored.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.ActionScreens.row;
import static com.selnemex.finestardiamond.ActionScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class InstructionTest extends AppTest {
    /** Proforma Report, tick a sale, Add Instruction, two instructions and a comment: they are saved on it and the dialog closes. */
    @Test
    public void addInstructionToSale() throws Exception {
        Dialog dialog = openInstruction();
        chip(dialog, "BILL-PENDING");
        chip(dialog, "DIRECT-SHIP");
        ActionScreens.type(dialog, R.id.edtComments, "Ship Monday");
        // Both ticked instructions and the comment go in one submit; the expected toast text is
        // read through the dialog's own context.
        assertEquals(dialog.getContext().getString(R.string.Msg_Suc_Instruction), toast(() -> ActionScreens.click(dialog, R.id.btnSubmit)));
        // On success the dialog dismisses itself.
        assertFalse(dialog.isShowing());

        Map<String, Object> saved = row(service, "SELECT * FROM instructions");
        // Either seeded packet is accepted, and the row is printed in the failure message if
        // neither matches.
        assertTrue(saved.toString(), List.of("20000011", "20000012").contains(saved.get("PACKET_NO")));
        // The ticked instructions are stored as one value, joined by a comma with no space.
        assertEquals("BILL-PENDING,DIRECT-SHIP", saved.get("INSTRUCTION"));
        assertEquals("Ship Monday", saved.get("COMMENT"));
        assertEquals("1001", saved.get("SELLER_CODE"));
    }

    /** No instruction ticked: the dialog asks for one. */
    @Test
    public void instructionNeedsOne() throws Exception {
        Dialog dialog = openInstruction();
        // With nothing ticked, the submit raises the prompt and no row is written.
        assertEquals(dialog.getContext().getString(R.string.Kindly_Select_Any_One), toast(() -> ActionScreens.click(dialog, R.id.btnSubmit)));
        assertTrue(service.query("SELECT * FROM instructions").isEmpty());
    }

    private Dialog openInstruction() {
        NavigationActivity home = logIn("salesman", "sales123");
        openDrawerRow(home, home.getString(R.string.Proforma_Report));
        ListView report = home.findViewById(R.id.listReport);
        // The report fills after the drawer opens, so the test waits for at least one row before
        // ticking it.
        waitUntil(() -> report.getAdapter() != null && report.getAdapter().getCount() > 0);
        // Builds the first row's view straight from the adapter and clicks its row layout, which
        // ticks that sale without relying on laid-out list children.
        report.getAdapter().getView(0, null, report).findViewById(R.id.loutProformaReportRaw).performClick();
        click(home, R.id.imgAddInstruction);
        // The dialog is recognised by its instruction list.
        return ActionScreens.dialogWith(R.id.listInstruction);
    }

    /**
     * Finds the instruction by its text, binding each position into a fresh view holder rather
     * than depending on rows the RecyclerView has laid out; throws an AssertionError naming the
     * title if no row matches.
     */
    private static void chip(Dialog dialog, String title) {
        RecyclerView list = dialog.findViewById(R.id.listInstruction);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder item = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(item, i);
            TextView text = item.itemView.findViewById(R.id.txtRaw);
            if (text.getText().toString().equals(title)) {
                text.performClick();
                // the list reads its selection when it binds again
                adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(0)), 0);
                // Lets the work posted by the click run before the next step.
                ActionScreens.idle();
                return;
            }
        }
        throw new AssertionError("no instruction " + title);
    }
}
