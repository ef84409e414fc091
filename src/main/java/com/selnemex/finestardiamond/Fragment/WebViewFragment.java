package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;

public class WebViewFragment extends Fragment {

    private View rootView;

    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Read in onCreate. When it is null or empty the title falls back to
     * R.string.Terms_And_Condition.
     */
    private String titleActionBar = "";
    private Global_Class globalClass = new Global_Class();
    /**
     * Stays empty when the arguments are missing, which stops onCreateView from loading anything.
     */
    private String url = "";

    private void actionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.actionbar_fragment, null);

        TextView txtActionBarTitle = (TextView) v.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(titleActionBar == null || titleActionBar.isEmpty()
                ? getResources().getString(R.string.Terms_And_Condition) : titleActionBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If getArguments() is null or URL is absent, the resulting exception is caught below
            // and url keeps its empty value.
            titleActionBar = getArguments().getString("TITLE");
            String urlArgument = getArguments().getString("URL");
            if (!urlArgument.contains("http://") && !urlArgument.contains("https://")) {
                urlArgument = "http://" + urlArgument;
            }
            url = urlArgument;
            Log.i("URL : ", "" + url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.content_web_view, container, false);

        globalClass.init();
        actionBar();
        FindViewById();

        // When offline or without a URL, the view is returned with nothing loaded and the progress
        // bar keeps its layout state.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            if (!globalClass.isEmpty(url)) {
                webView.setWebViewClient(new webViewClient());
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setBuiltInZoomControls(false);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                // Passing true also removes cached files on disk, so each visit fetches fresh
                // content.
                webView.clearCache(true);
                // The comparison below ignores case, so both ".pdf" and ".PDF" take the viewer
                // path.
                final String extension = Utility.getURLExtension(url);
                // PDFs are shown through the Google Docs viewer
                if (extension.equalsIgnoreCase("Pdf")) {
                    webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                } else {
                    webView.loadUrl(url);
                }
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // The bar is hidden only at 100 and reappears for any lower value,
                        // including on later navigations.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                            if (extension.equalsIgnoreCase("Pdf")) {
                            }
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
        return rootView;
    }

    private void FindViewById() {
        webView = (WebView) rootView.findViewById(R.id.webView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }

    public class webViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String URL, Bitmap favicon) {
            super.onPageStarted(view, URL, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

}
