/*
 * Displays a web page or PDF named by the intent inside a WebView and lets the user download PDFs.
 * onCreate reads the TITLE and URL extras and normalises the URL. It then builds the toolbar,
 * which also wires the download icon, finds the WebView and progress bar, and registers a receiver
 * for finished downloads. The page loads only when an internet connection is available. A chrome
 * client toggles the progress bar and the download icon as the page loads, and onDestroy
 * unregisters the receiver.
 */
package com.selnemex.finestardiamond.Activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.finestardiamond.Custom.PVUrlToDownload;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;

public class WebViewActivity extends AppCompatActivity {

    //Global Variable
    private Global_Class globalClass = new Global_Class();

    //Variable
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView imgDownload;

    private String titleActionBar = "",url = "";
    private DownloadManager downloadManager;
    /**
     * Created and registered in onCreate, passed to each PVUrlToDownload started from the download
     * icon, and unregistered in onDestroy.
     */
    private BroadcastReceiver onDownloadCompleteReceiver;

    /* Set ActionBar, Title, Back Button, Toolbar Listener  */
    private void ActionBar(){
        //Set Toolbar Tag
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Use custom title view instead of default Title, show Back Button
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Set Title
        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        // titleActionBar must already hold the TITLE extra, which is why onCreate reads the intent
        // before calling this method.
        txtActionBarTitle.setText(titleActionBar);

        // imgDownload is found here rather than in FindViewById, so this method must run before
        // the page-progress callback shows or hides it.
        imgDownload = findViewById(R.id.imgDownload);
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads url and onDownloadCompleteReceiver as they are at click time;
                // both are assigned in onCreate after this listener is attached.
                new PVUrlToDownload(WebViewActivity.this,url,"Pdf",onDownloadCompleteReceiver);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        //Initialize First Time Class
        globalClass.init();

        try {
            titleActionBar = getIntent().getStringExtra("TITLE");
            String tempUrl = getIntent().getStringExtra("URL");

            if(!tempUrl.contains("http://") && !tempUrl.contains("https://")){
                url = "http://" + tempUrl;
            }
            else{
                url = tempUrl;
            }
            Log.i("URL : ",""+url);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        ActionBar();
        FindViewById();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        onDownloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // The download manager is queried for that single id, and the cursor is closed
                    // whether or not a row or a success status was found.
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            // The toast text is the download's title followed directly by the
                            // success string, with no separator added here.
                            Toast.makeText(context, c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE))+
                                    getResources().getString(R.string.Download_Successfully), Toast.LENGTH_SHORT).show();
                        }
                    }
                    c.close();
                }
            }
        };

        registerReceiver(
                onDownloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        );

            // Without a connection, or with an empty url, the WebView is left unconfigured and
            // nothing loads, and the progress bar keeps its layout visibility.
            if(globalClass.utility.checkInternetConnection(WebViewActivity.this)){
            if(!globalClass.isEmpty(url)){

                webView.setWebViewClient(new webViewClient());
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                // Wide viewport plus overview mode let pages scale to the screen width, and
                // clearing the cache makes each visit fetch the page again.
                webView.clearCache(true);

                Utility utility = globalClass.utility;
                // The extension decides both how the page is loaded and, in the progress callback,
                // whether the download icon may appear.
                final String extension = Utility.getURLExtension(url);
                //Pdf files are shown through the Google Docs viewer
                if(extension.equalsIgnoreCase("Pdf")){
                    webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                }
                else {
                    webView.loadUrl(url);
                }

                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        // Below 100 the bar shows and the icon hides; at 100 the bar hides and the
                        // icon appears only for PDFs, so a non-PDF page never shows it.
                        if (progress == 100) {
                            progressBar.setVisibility(View.GONE);
                            if(extension.equalsIgnoreCase("Pdf")){
                                imgDownload.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            progressBar.setVisibility(View.VISIBLE);
                            imgDownload.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

    }

    private void FindViewById(){
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected void onDestroy() {
        if(onDownloadCompleteReceiver != null){
            unregisterReceiver(onDownloadCompleteReceiver);
            onDownloadCompleteReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //When ActionBar Back Button Click
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps link navigation inside this WebView; the other overrides only call through to the base
     * class.
     */
    public class webViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps it from being handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError er) {
            super.onReceivedError(view, request, er);
        }
    }

}
