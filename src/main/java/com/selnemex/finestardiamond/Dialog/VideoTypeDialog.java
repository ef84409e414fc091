/*
 * Builds and shows an alert dialog that offers two variants of one packet's video, a B2B path and
 * a B2C path on the media host, each with a play icon and a download icon. The constructor does
 * all the work. It inflates the layout and hides each variant's row when the element has no data
 * for it. It then wires click handlers that either open a VideoFullScreenDialog on the built URL
 * or hand a DownloadManager request to the system. The packet number, read once from the element,
 * feeds every URL. Play always dismisses the dialog, while download dismisses it only after a
 * request has been queued.
 */
package com.selnemex.finestardiamond.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;

import java.io.File;

public class VideoTypeDialog {
    private Activity activity;
    private Global_Class globalClass = new Global_Class();
    private DownloadManager downloadManager;
    private Element arrDetailItem;
    /**
     * Holds the element's packet number, set in the constructor before any handler can run. Every
     * URL is built from it, and so is the B2B download's title and file name.
     */
    private String strVideo = "";

    private TextView txtVideo1, txtVideo2;

    private ImageView imgVideo1View, imgVideo1Download, imgVideo2View, imgVideo2Download;

    public VideoTypeDialog(final Activity activity, Element _arraylist) {
        this.activity = activity;
        this.arrDetailItem = _arraylist;
        globalClass.init();
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_play_video, null);

        TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);

        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        imgVideo1View = dialogView.findViewById(R.id.imgVideo1View);
        imgVideo1Download = dialogView.findViewById(R.id.imgVideo1Download);
        imgVideo2View = dialogView.findViewById(R.id.imgVideo2View);
        imgVideo2Download = dialogView.findViewById(R.id.imgVideo2Download);

        LinearLayout loutBtnVideo1 = dialogView.findViewById(R.id.loutBtnVideo1);
        LinearLayout loutBtnVideo2 = dialogView.findViewById(R.id.loutBtnVideo2);

        txtVideo1 = dialogView.findViewById(R.id.txtVideo1);
        txtVideo2 = dialogView.findViewById(R.id.txtVideo2);

        strVideo = arrDetailItem.getPACKET_NO();

        // Row 1 is hidden only when both VIDEO_LIST and VIDEO_PATH are empty. If either one has a
        // value, the B2B row stays visible.
        if (globalClass.isEmpty(arrDetailItem.getVIDEO_LIST()) && globalClass.isEmpty(arrDetailItem.getVIDEO_PATH())) {
            txtVideo1.setVisibility(View.GONE);
            loutBtnVideo1.setVisibility(View.GONE);
        }

        // Row 2 depends on B2C_VIDEO alone, so each row can be shown or hidden independently of
        // the other.
        if (globalClass.isEmpty(arrDetailItem.getB2C_VIDEO())) {
            txtVideo2.setVisibility(View.GONE);
            loutBtnVideo2.setVisibility(View.GONE);
        }

        imgVideo1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The packet number passes through Utility.packetNoAHMR before it becomes a path
                // segment. The B2B segment is what separates this URL from the B2C one below.
                String URL = "http://media.example/B2B/imaged/" + Utility.packetNoAHMR(strVideo) + "/video.mp4";
                new VideoFullScreenDialog(activity, URL);
            }
        });

        imgVideo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String URL = "http://media.example/B2C/imaged/" + Utility.packetNoAHMR(strVideo) + "/video.mp4";
                new VideoFullScreenDialog(activity, URL);
                alertDialog.dismiss();
            }
        });

        imgVideo1Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission check fails, the handler does nothing more: no request is
                // queued and the dialog stays open.
                if (globalClass.utility.isWriteStoragePermissionGranted(activity)) {
                    String videoPath = "http://media.example/B2B/imaged/" + Utility.packetNoAHMR(strVideo) + "/video.mp4";

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoPath));
                    // Both Wi-Fi and mobile data are allowed, but roaming is not, so a request
                    // made while roaming waits until that changes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(false);
                    // The title is the packet number followed by the file name taken from the URL,
                    // which matches the destination name set below.
                    request.setTitle(strVideo + "" + globalClass.utility.getFileNameFromURL(videoPath));
                    request.setVisibleInDownloadsUi(true);

                    // With VISIBILITY_VISIBLE, the system shows a notification only while the
                    // download runs, not after it completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

                    // Creates Downloads/<app_name>/Image when it is missing so the destination
                    // below has a folder. The mkdirs result is not checked.
                    File file = new File(Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DOWNLOADS).toString(), activity.getResources().getString(R.string.app_name) + "/Image");
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.getResources().getString(R.string.app_name) + "/Image/" + strVideo + "" + globalClass.utility.getFileNameFromURL(videoPath));

                    // The id that enqueue returns is discarded. The system service carries on with
                    // the download after the dialog closes.
                    downloadManager.enqueue(request);

                    globalClass.toastView(activity, activity.getResources().getString(R.string.Download_starting));
                    alertDialog.dismiss();
                }
            }
        });

        imgVideo2Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalClass.utility.isWriteStoragePermissionGranted(activity)) {
                    String videoPath = "http://media.example/B2C/imaged/" + Utility.packetNoAHMR(strVideo) + "/video.mp4";

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoPath));
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(false);
                    // Unlike the B2B download, the title here and the file name below use only the
                    // URL's file name, with no packet-number prefix.
                    request.setTitle(globalClass.utility.getFileNameFromURL(videoPath));
                    request.setVisibleInDownloadsUi(true);

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

                    File file = new File(Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DOWNLOADS).toString(), activity.getResources().getString(R.string.app_name) + "/Image");
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.getResources().getString(R.string.app_name) + "/Image/" + globalClass.utility.getFileNameFromURL(videoPath));

                    downloadManager.enqueue(request);

                    globalClass.toastView(activity, activity.getResources().getString(R.string.Download_starting));
                    alertDialog.dismiss();
                }
            }
        });

        // The view has to be attached before show so that the dialog opens with this content.
        alertDialog.setView(dialogView);
        alertDialog.show();

        // Registered after show. Its body is empty, so a dismissal has no side effect here.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
}
