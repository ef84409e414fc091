/*
 * Checks the app's web pages. These are the salesman's drawer entries for the terms and About Us,
 * and the two certificate views opened from the detail screen of the cart's first stone. The
 * certificate tests follow one path: a detail icon starts WebViewActivity, and the test reads the
 * URL its WebView last loaded. It then drives page progress by calling the WebChromeClient
 * directly and checks when the download button appears and what it queues with the download
 * manager. openStone prepares the detail screen, and actionBarTitle reads the title from the
 * action bar's custom view.
 */
package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnemex.finestardiamond.Activity.DiamondDetailActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Activity.WebViewActivity;
import com.selnemex.finestardiamond.Fragment.AboutUsFragment;
import com.selnemex.finestardiamond.Fragment.WebViewFragment;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class WebPageTest extends AppTest {
    /** The salesman's drawer opens the terms page in the app; About Us shows its page. */
    @Test
    public void termsAndAboutUsFromTheDrawer() {
        // The terms entry is taken from the salesman's drawer, so this test logs in as the
        // salesman.
        NavigationActivity home = logIn("salesman", "sales123");
        openDrawerRow(home, home.getString(R.string.Terms_And_Condition));
        // The terms entry puts a WebViewFragment in the frame, and its WebView loads the terms
        // page.
        WebViewFragment terms = (WebViewFragment) home.getFragmentManager().findFragmentById(R.id.loutFrame);
        WebView page = terms.getView().findViewById(R.id.webView);
        assertEquals("https://storefront.example/TC/termsandcondition.htm", shadowOf(page).getLastLoadedUrl());
        assertEquals(home.getString(R.string.Terms_And_Condition), actionBarTitle(home));

        openDrawerRow(home, home.getString(R.string.About_Us));
        assertTrue(home.getFragmentManager().findFragmentById(R.id.loutFrame) instanceof AboutUsFragment);
        assertEquals(home.getString(R.string.About_Us), actionBarTitle(home));
    }

    /** The stone detail's certificate (a PDF) shows through the document viewer and can be downloaded. */
    @Test
    public void certificatePdfShowsAndDownloads() {
        click(openStone(), R.id.imgTypeCertificate);
        WebViewActivity viewer = next(WebViewActivity.class);
        WebView page = viewer.findViewById(R.id.webView);
        // The PDF URL is wrapped in the Google Docs viewer URL, so the WebView loads a page rather
        // than the raw file.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://media.example/CERPDF/2185001001.pdf",
                shadowOf(page).getLastLoadedUrl());
        assertEquals("CERTIFICATE", ((TextView) viewer.findViewById(R.id.txtActionBarTitle)).getText().toString());
        View download = viewer.findViewById(R.id.imgDownload);
        // Progress is fed by hand: at 10 the download button stays hidden, and at 100 it shows.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 10);
        assertEquals(View.GONE, download.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, download.getVisibility());

        // The download makes one request, for the raw PDF URL rather than the viewer URL, with a
        // toast that it is starting.
        download.performClick();
        assertEquals(viewer.getString(R.string.Download_starting), ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = Shadow.extract(viewer.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(0));
        assertEquals("http://media.example/CERPDF/2185001001.pdf", request.getUri().toString());
        // The expected destination is public Downloads, then the app name, then Pdf, then the
        // certificate number with .pdf.
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                viewer.getString(R.string.app_name) + "/Pdf/2185001001.pdf");
        assertEquals(target.getPath(), request.getDestination().getPath());
    }

    /** The stone detail's certificate image (Verify Certificate) loads as it is, without a download button. */
    @Test
    public void certificateImageLoadsAsItIs() {
        // Verify Certificate loads the JPG URL without a wrapper, and after full progress the
        // download button stays hidden.
        click(openStone(), R.id.imgTypeVerifyCertificate);
        WebViewActivity viewer = next(WebViewActivity.class);
        WebView page = viewer.findViewById(R.id.webView);
        assertEquals("http://media.example/CERTJPG/2185001001.jpg", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 10);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, viewer.findViewById(R.id.imgDownload).getVisibility());
    }

    /** The first stone of the customer's cart list, opened by its detail icon (10010001, certificate PDF and image). */
    private DiamondDetailActivity openStone() {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Cart_List));
        // The cart's first row is 10010001, whose certificate number 2185001001 names both
        // certificate files.
        StockScreens.row(StockScreens.results(home), 0).findViewById(R.id.imgDetail).performClick();
        return next(DiamondDetailActivity.class);
    }

    private static String actionBarTitle(NavigationActivity home) {
        // The title is read from the TextView in the action bar's custom view, not from the action
        // bar's own title.
        return ((TextView) home.getSupportActionBar().getCustomView().findViewById(R.id.txtActionBarTitle)).getText().toString();
    }
}
