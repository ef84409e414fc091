/*
 * Drives the result screen's More menu for packets searched by number, then checks what leaves the
 * app. For Share, it checks the row the service records in share_mails. For Download, it checks
 * the requests handed to Android's download manager. Both tests log in as the customer and use the
 * ActionScreens helpers for search, selection, menu and picker taps.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.ActionScreens.menu;
import static com.selnemex.finestardiamond.ActionScreens.pick;
import static com.selnemex.finestardiamond.ActionScreens.row;
import static com.selnemex.finestardiamond.ActionScreens.searchPackets;
import static com.selnemex.finestardiamond.ActionScreens.select;
import static com.selnemex.finestardiamond.ActionScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareDownloadTest extends AppTest {
    /** More → Share → Email, Image and Stone Detail, Send: the selection is mailed to the user. */
    @Test
    public void shareByEmail() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010001,10010006");
        select(result, "10010001", "10010006");
        menu(result, "Share");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ActionScreens.idle();
        // The pick of Image and Stone Detail runs inside toast(...), and the text it returns must
        // be the success message.
        assertEquals(home.getString(R.string.Msg_Suc_Email), toast(() -> pick("Image", "Stone Detail")));

        // One row is read from share_mails. The send must have stored the customer's address and
        // the packet list exactly as typed in the search. The SEND_PIC, SEND_EXCEL and SEND_CERTI
        // flags and the stock type are pinned to the values this selection produces.
        Map<String, Object> mail = row(service, "SELECT * FROM share_mails");
        assertEquals("john.smith@buyer.example", mail.get("TO_EMAIL"));
        assertEquals("10010001,10010006", mail.get("PACKETS"));
        assertEquals("15", mail.get("SEND_PIC"));
        assertEquals("1", mail.get("SEND_EXCEL"));
        assertEquals("0", mail.get("SEND_CERTI"));
        assertEquals("FULL", mail.get("STOCK_TYPE"));
    }

    /** More → Download, Excel and Real Image: both files go to the download manager. */
    @Test
    public void downloadExcelAndImage() {
        // Storage write is granted to the application before log-in, so the permission already
        // holds when the Download menu runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010001");
        select(result, "10010001");
        menu(result, "Download");
        assertEquals(home.getString(R.string.Download_starting), toast(() -> pick(home.getString(R.string.Excel), home.getString(R.string.Real_Image))));

        ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        // The requests are queued after the toast, so the test waits until both are registered
        // instead of reading the count at once.
        waitUntil(() -> downloads.getRequestCount() == 2);
        List<String> uris = new ArrayList<>();
        // Request ids are probed upward from 0, skipping ids with no request, until two URIs are
        // collected. The wait above guarantees two requests, which this loop needs in order to
        // stop.
        for (long id = 0; uris.size() < 2; id++) {
            if (downloads.getRequest(id) != null) {
                uris.add(shadowOf(downloads.getRequest(id)).getUri().toString());
            }
        }
        // Natural order removes any dependence on which request came first. The Excel URL sorts
        // before the RealImages one because 'E' precedes 'R'.
        uris.sort(null);
        assertEquals(List.of("http://media.example/Excel/Stock_10010001_1.xlsx", "http://media.example/RealImages/10010001.jpg"), uris);
    }
}
