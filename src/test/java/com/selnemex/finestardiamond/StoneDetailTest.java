/*
 * Opens a stone's detail screen from a result row's detail icon and checks what it shows. For a
 * cart stone that means its number, detail values, image pager, video choice and journey panel.
 * For a non-certified stone it means the toasts for a missing video and certificate. The stones
 * come from the customer's cart list in the drawer or from the home screen's non-certified tile.
 * texts collects every detail value in a view tree.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.StockScreens.results;
import static com.selnemex.finestardiamond.StockScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnemex.finestardiamond.Activity.DiamondDetailActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StoneDetailTest extends AppTest {
    /** A row's detail icon opens the stone: its data, image pager, video choice and journey (its certificates: WebPageTest). */
    @Test
    public void detailShowsTheStoneAndItsMedia() {
        NavigationActivity home = logIn("customer", "cust123");
        // The first row of the cart list is stone 10010001, whose values are checked below.
        openDrawerRow(home, home.getString(R.string.Cart_List));
        ListView list = results(home);
        row(list, 0).findViewById(R.id.imgDetail).performClick();
        DiamondDetailActivity detail = next(DiamondDetailActivity.class);

        assertEquals("10010001", ((TextView) detail.findViewById(R.id.txtStoneNo)).getText().toString());
        // Values are checked as a set rather than in order, each with the leading ": " the screen
        // shows. The full list is printed if the check fails.
        List<String> values = texts(detail.findViewById(R.id.loutStoneDetail), R.id.txtDetailValue);
        assertTrue(values.toString(), values.containsAll(List.of(": 2185001001", ": GIA", ": Botswana", ": Cloud,Feather")));
        // real, arrow, dark field, heart, ideal and office light
        assertEquals(6, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());

        // For this stone the video icon opens a dialog, which is dismissed so later clicks reach
        // the activity.
        click(detail, R.id.imgTypeVideo);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The journey button swaps panels: the expandable list shows and the detail panel is gone.
        // At least one group means the journey has data.
        click(detail, R.id.rbDiamondJourney);
        ExpandableListView journey = detail.findViewById(R.id.expandableListView);
        assertEquals(View.VISIBLE, journey.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.loutStoneDetail).getVisibility());
        assertTrue(journey.getExpandableListAdapter().getGroupCount() > 0);
    }

    /** A non-certified stone without video or certificate says so. */
    @Test
    public void detailSaysWhatIsUnavailable() {
        NavigationActivity home = logIn("customer", "cust123");
        // The non-certified tile opens a new NavigationActivity with its own results, and the
        // first row there is the stone checked.
        click(home, R.id.loutNonCertiStone);
        NavigationActivity result = next(NavigationActivity.class);
        row(results(result), 0).findViewById(R.id.imgDetail).performClick();
        DiamondDetailActivity detail = next(DiamondDetailActivity.class);

        // Both icons answer with a toast when the stone has nothing to show.
        click(detail, R.id.imgTypeVideo);
        assertEquals(detail.getString(R.string.Msg_Na_Video), ShadowToast.getTextOfLatestToast());
        click(detail, R.id.imgTypeCertificate);
        assertEquals(detail.getString(R.string.Msg_Na_Certificate), ShadowToast.getTextOfLatestToast());
    }

    private static List<String> texts(View view, int id) {
        // Walks the tree depth first and collects the trimmed text of each view whose id matches.
        // A matched view is cast to TextView and its children are not searched.
        List<String> texts = new ArrayList<>();
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }
}
