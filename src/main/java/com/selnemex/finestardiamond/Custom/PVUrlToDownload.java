package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.selnemex.finestardiamond.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class PVUrlToDownload {

    private DownloadManager downloadManager;
    private Activity activity;
    private String Path;
    private String subFolderName;
    BroadcastReceiver onDownloadCompleteReceiver;

    public PVUrlToDownload(Activity activity, String Path, String subFolderName, BroadcastReceiver onDownloadCompleteReceiver) {
        this.activity = activity;
        this.Path = Path;
        this.subFolderName = subFolderName;
        this.onDownloadCompleteReceiver = onDownloadCompleteReceiver;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Spaces are encoded before Uri.parse. This rewrites only the parameter, so the Path field
        // keeps the original text.
        Path = Path.replaceAll(" ", "%20");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Path));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(getFileNameFromURL(Path));
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        // The target folder is created in advance so the destination path below exists.
        File downloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), activity.getResources().getString(R.string.app_name) + "/" + subFolderName);
        if (downloads.exists() == false) {
            downloads.mkdirs();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.getResources().getString(R.string.app_name) + "/" + subFolderName + "/" + getFileNameFromURL(Path));

        Toast.makeText(activity, activity.getResources().getString(R.string.Download_starting), Toast.LENGTH_SHORT).show();

        downloadManager.enqueue(request);

    }

    /**
     * Returns the last path segment without any query or fragment. Example: a path ending in
     * "dir/report.pdf?v=2#top" gives "report.pdf". A null or malformed URL, or one that ends at
     * its host with no path, gives an empty string.
     */
    public String getFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        try {
            // %20 is decoded back to a space only for this validity and host check, so the name
            // returned below keeps any %20 sequences.
            URL resource = new URL(url.replaceAll("%20", " "));
            String host = resource.getHost();
            if (host.length() > 0 && url.endsWith(host)) {
                return "";
            }
        } catch (MalformedURLException e) {
            return "";
        }

        int startIndex = url.lastIndexOf('/') + 1;
        int length = url.length();
        int lastQMPos = url.lastIndexOf('?');
        if (lastQMPos == -1) {
            lastQMPos = length;
        }
        int lastHashPos = url.lastIndexOf('#');
        if (lastHashPos == -1) {
            lastHashPos = length;
        }
        // The name ends at whichever of '?' or '#' comes first. When neither is present, both
        // positions fall back to the string length.
        int endIndex = Math.min(lastQMPos, lastHashPos);
        return url.substring(startIndex, endIndex);
    }

}
