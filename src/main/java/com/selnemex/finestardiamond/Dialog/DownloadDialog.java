/*
 * Offers a multi-choice list of download kinds for the packets in arrSelectedList. For each kind
 * the user picks, it posts a separate request to the stock-download web service. The constructor
 * builds the option list and hands it to the selection dialog. Its onDone callback maps each
 * choice to a DownloadType and calls DownloadImageStock, which builds the parameters and uses
 * getSelectedVal to set at most one media flag. The server replies with comma-separated file
 * addresses, each queued with the system DownloadManager under the public Downloads folder.
 * saveImageToGallery separately writes a Bitmap as a JPEG and registers it in the media store.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Enum_FineStar.DownloadType;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class DownloadDialog {
    private Activity activity;
    /**
     * Obtained once in the constructor and reused for every URL queued by every response.
     */
    private DownloadManager downloadManager;
    private Global_Class globalClass = new Global_Class();
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;

    /**
     * Options shown in the selection dialog, in this order; each raw id is upper-cased and has
     * spaces turned into underscores in onDone before it is looked up as a DownloadType.
     */
    private List<Element> arrDownloadOptSet = new ArrayList<>();
    /**
     * Scratch reference reused while building arrDownloadOptSet; each option is a fresh Element,
     * so the list entries are distinct objects.
     */
    private Element element;
    /**
     * The reference passed in is stored directly, and each DownloadImageStock call reads it again
     * to build the packet filter.
     */
    private List<Element> arrSelectedList;

    public DownloadDialog(final Activity activity, final List<Element> arrSelectedList, final Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        globalClass.init();

        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // Raw ids are the keys resolved into DownloadType in onDone; titles come from string
        // resources, so only the displayed text varies by locale.
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Excel)); element.setRawId("EXCEL"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Final_Cal_Excel)); element.setRawId("FINAL_CALCULATION_EXCEL"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Real_Image)); element.setRawId("REAL_IMAGE"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Heart_Image)); element.setRawId("HEART_IMAGE"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Arrow_Image)); element.setRawId("ARROW_IMAGE"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Plotting_Image)); element.setRawId("PLOTTING_IMAGE"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Asset_Scope)); element.setRawId("ASSET_SCOPE"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Certificate)); element.setRawId("CERTIFICATE"); arrDownloadOptSet.add(element);
        element = new Element(); element.setTitle(activity.getResources().getString(R.string.Video)); element.setRawId("VIDEO"); arrDownloadOptSet.add(element);

        // Detached EditText handed to the selection dialog's constructor; it is not added to any
        // layout here.
        EditText edtDiag_SheetDialog = new EditText(activity);

        // The user's choice arrives only through the callback below; cancelling sends nothing.
        PVSingleMultiSelectionDialog pvSingleMultiSelectionDialog = new PVSingleMultiSelectionDialog(activity, arrDownloadOptSet, activity.getResources().getString(R.string.Select_For_Download), edtDiag_SheetDialog, false,
                new Interface_FineStar.OnSheetDialogClickInterface() {
                    @Override
                    public void onDone(List<Element> arrelementSelected) {
                        try {
                            // A null or empty selection sends no request.
                            if (arrelementSelected != null && arrelementSelected.size() > 0){
                                for (int i = 0; i < arrelementSelected.size(); i++){


                                    // Example: a raw id of "final calculation excel" would become
                                    // FINAL_CALCULATION_EXCEL; the ids defined above are already
                                    // in that form, so the conversion only changes other raw ids.
                                    DownloadType checkDownloadType = DownloadType.getStringToDownloadType(arrelementSelected.get(i).getRawId().toUpperCase().replaceAll(" ","_"));
                                    // Each selected option gets its own web call. The index i lets
                                    // only the first option's successful reply show the starting
                                    // toast.
                                    DownloadImageStock(true, checkDownloadType, i);

                                }
                            }
                        } catch (Exception e) {
                            // An exception here abandons the remaining selections in this loop
                            // without a message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );

    }

    /**
     * Returns "1" only when both arguments are the same one of the seven media kinds, else "0".
     * DownloadImageStock passes the requested type plus a fixed flag type, so at most one media
     * flag is "1" per request, and for EXCEL or FINAL_CALCULATION_EXCEL all seven are "0".
     * Example: (VIDEO, VIDEO) gives "1", (VIDEO, CERTIFICATE) gives "0".
     */
    private String getSelectedVal(Enum_FineStar.DownloadType downloadType_a, Enum_FineStar.DownloadType downloadType_b) {
        if (downloadType_a == DownloadType.REAL_IMAGE && downloadType_b == DownloadType.REAL_IMAGE)
            return "1";
        else if (downloadType_a == DownloadType.HEART_IMAGE && downloadType_b == DownloadType.HEART_IMAGE)
            return "1";
        else if (downloadType_a == DownloadType.ARROW_IMAGE && downloadType_b == DownloadType.ARROW_IMAGE)
            return "1";
        else if (downloadType_a == DownloadType.PLOTTING_IMAGE && downloadType_b == DownloadType.PLOTTING_IMAGE)
            return "1";
        else if (downloadType_a == DownloadType.ASSET_SCOPE && downloadType_b == DownloadType.ASSET_SCOPE)
            return "1";
        else if (downloadType_a == DownloadType.CERTIFICATE && downloadType_b == DownloadType.CERTIFICATE)
            return "1";
        else if (downloadType_a == DownloadType.VIDEO && downloadType_b == DownloadType.VIDEO)
            return "1";
        else
            return "0";
    }

    /**
     * Builds the parameter map for one download kind and posts it; pos is that kind's index in the
     * user's selection, and isCallWithDialog goes straight to PVAsyncCall.
     */
    private void DownloadImageStock(final boolean isCallWithDialog, final Enum_FineStar.DownloadType downloadType, final int pos) {
        // LinkedHashMap keeps the parameters in insertion order for the request.
        Map<String, String> mapParam = new LinkedHashMap<>();

        mapParam.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        // The search type stored in Global_Class.mapPassingSearchParam chooses the filter. For EMB
        // a fixed extra condition precedes the packet-number condition built from arrSelectedList;
        // otherwise only the packet-number condition is sent.
        if (globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_Type, Global_Class.mapPassingSearchParam).equalsIgnoreCase("EMB")){
            mapParam.put(globalClass.webServiceTag.P_WhereCondi, " AND FM_NO IS NULL AND FSD_SHAPE=''EM''" + globalClass.getSelectedItemsToQuery(globalClass.webServiceTag.P_PACKET_NO_S, globalClass.getItemToQuoteAdd(globalClass.getSelectedPacketNo(arrSelectedList))));
        } else {
            mapParam.put(globalClass.webServiceTag.P_WhereCondi, globalClass.getSelectedItemsToQuery(globalClass.webServiceTag.P_PACKET_NO_S, globalClass.getItemToQuoteAdd(globalClass.getSelectedPacketNo(arrSelectedList))));
        }

        // Both Excel kinds set this flag; they differ only in P_ShowFinalCalc below.
        if (downloadType == DownloadType.EXCEL || downloadType == DownloadType.FINAL_CALCULATION_EXCEL) {
            mapParam.put(globalClass.webServiceTag.P_DownloadExcel, "1"); // 1 or 0
        } else {
            mapParam.put(globalClass.webServiceTag.P_DownloadExcel, "0"); // 1 or 0
        }
        mapParam.put(globalClass.webServiceTag.P_RealImage, getSelectedVal(downloadType, DownloadType.REAL_IMAGE));//Real Image 1 selected or 0 when deselected
        mapParam.put(globalClass.webServiceTag.P_HeartImage, getSelectedVal(downloadType, DownloadType.HEART_IMAGE));//Heart Image 1 or 0
        mapParam.put(globalClass.webServiceTag.P_ArrowImage, getSelectedVal(downloadType, DownloadType.ARROW_IMAGE));//Arrow Image 1 or 0
        mapParam.put(globalClass.webServiceTag.P_PlottingImage, getSelectedVal(downloadType, DownloadType.PLOTTING_IMAGE));//Plotting Image 1 or 0
        mapParam.put(globalClass.webServiceTag.P_asset_scope_image, getSelectedVal(downloadType, DownloadType.ASSET_SCOPE));//Asset Scope 1 or 0
        mapParam.put(globalClass.webServiceTag.P_DownloadCerti, getSelectedVal(downloadType, DownloadType.CERTIFICATE));//Certificate 1 or 0
        mapParam.put(globalClass.webServiceTag.P_DownloadVideo, getSelectedVal(downloadType, DownloadType.VIDEO));//Video 1 or 0
        // Compared ignoring case; any other search type, including EMB, is sent as FULL.
        if (globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_Type, Global_Class.mapPassingSearchParam).equalsIgnoreCase("UPCOM"))
            mapParam.put(globalClass.webServiceTag.P_StockType, "UPCOM");//string “FULL” or “UPCOM”
        else
            mapParam.put(globalClass.webServiceTag.P_StockType, "FULL");//string “FULL” or “UPCOM”

        if (downloadType == DownloadType.FINAL_CALCULATION_EXCEL)
            mapParam.put(globalClass.webServiceTag.P_ShowFinalCalc, "1");
        else
            mapParam.put(globalClass.webServiceTag.P_ShowFinalCalc, "0");

        // Always sent empty.
        mapParam.put(globalClass.webServiceTag.P_Image_Video_Type, "");

        new PVAsyncCall(activity, globalClass.webServiceTag.M_DownloadImageStock, mapParam, isCallWithDialog, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                new PVAsyncCall.OnPVPostExecuteInterface() {
                    @Override
                    public void onPVPostExecute(JSONObject jsonObject, String returnTime, String outputTime, String serverDate, boolean isOfflineData) {
                        // A null response is dropped with no message.
                        if (jsonObject != null) {
                            try {
                                String strRes = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_DownloadImageStockResult);
                                // An empty, FAIL or NOTFOUND result shows a not-available toast
                                // for image, video and certificate kinds; the two Excel kinds give
                                // no message.
                                if (globalClass.isEmpty(strRes) || strRes.equalsIgnoreCase("FAIL") || strRes.equalsIgnoreCase("NOTFOUND")) {

                                    if (downloadType == DownloadType.REAL_IMAGE || downloadType == DownloadType.HEART_IMAGE || downloadType == DownloadType.ARROW_IMAGE
                                            || downloadType == DownloadType.PLOTTING_IMAGE || downloadType == DownloadType.ASSET_SCOPE) {

                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Image_Not_Available));
                                    }

                                    if (downloadType == DownloadType.VIDEO) {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Video_Not_Available));
                                    }

                                    if (downloadType == DownloadType.CERTIFICATE) {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Certificate_Not_Available));
                                    }

                                } else {

                                    // The starting toast depends on the first selected option's
                                    // own reply; if that request failed, later successful ones
                                    // show none.
                                    if (pos == 0)
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Download_starting));

                                    // Example: a result holding two comma-separated entries queues
                                    // two downloads. Each entry is trimmed when used, so spaces
                                    // after commas do not reach Uri.parse.
                                    List<String> items = new ArrayList<String>(Arrays.asList(strRes.split(",")));
                                    for (int i = 0; i < items.size(); i++) {
                                        String url;
                                        if (items.get(i).startsWith("https") || items.get(i).startsWith("http"))
                                            url = items.get(i);
                                        else
                                            url = "http://" + items.get(i);

                                        // Per-entry guard: a malformed address or a failed enqueue
                                        // toasts that entry with the error, and the loop goes on
                                        // to the next.
                                        try {
                                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
                                        // Downloads may use Wi-Fi or mobile data but not roaming.
                                        // They stay listed in the Downloads UI, and their
                                        // notification shows during the download and after
                                        // completion.
                                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                        request.setAllowedOverRoaming(false);
                                        request.setTitle(globalClass.utility.getFileNameFromURL(url.trim()));
                                        request.setVisibleInDownloadsUi(true);
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                        // Creates Downloads/<app name>/Image before the
                                        // destination below is set.
                                        File folderDownload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), activity.getResources().getString(R.string.app_name) + "/Image");
                                        if (!folderDownload.exists()) {
                                            folderDownload.mkdirs();
                                        }

                                        // Every kind, including Excel files and video, is saved in
                                        // this same Image folder under the file name taken from
                                        // its URL.
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.getResources().getString(R.string.app_name) + "/Image/" + globalClass.utility.getFileNameFromURL(url.trim()));
                                        downloadManager.enqueue(request);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            globalClass.toastView(activity, url.trim() + ": " + e.getMessage());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failure while reading the result stops handling of all its
                                // entries, with no message.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Writes bmp as a JPEG to Downloads/FineStar/Image and adds it to the image media store; a
     * null or recycled bitmap writes nothing and shows no toast.
     */
    private void saveImageToGallery(Bitmap bmp) {
        // Random suffix from 0 to 9999; a repeated number overwrites the earlier file, because
        // FileOutputStream truncates an existing file.
        int nRandomNo = new Random().nextInt(10000);

        FileOutputStream fout  = null;
        String strFileName = "Fine Star" + nRandomNo;
        boolean isDownloadSuc = false;
        if (bmp != null && !bmp.isRecycled()) {
            //Create folder
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/FineStar/Image/");

            if (!file.isDirectory()) {
                file.mkdirs();
            }

            // Create file
            File fileImage = new File(file, String.format("%s.jpg", strFileName));
            try {
                fout = new FileOutputStream(fileImage);
                // Quality 90 on the 0–100 scale; compress returns false when encoding fails.
                isDownloadSuc = bmp.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            } catch (Exception e) {
                isDownloadSuc = false;
            } finally {
                // fout stays null only if opening the file threw, leaving nothing to flush or
                // close.
                if(fout != null) {
                    try {
                        fout.flush();
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            //Register the new image in the device's media store
            ContentValues image = new ContentValues(4);
            // The media-store entry is added whenever the bitmap was usable, even when writing
            // failed; DATA holds the file's absolute path.
            image.put(MediaStore.Images.Media.TITLE, "FINE STAR");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.DATA, fileImage.getAbsolutePath());
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }

        // Only a successful compress shows the success toast.
        if (isDownloadSuc) {
            Toast.makeText(activity, activity.getResources().getString(R.string.Image_Download_successfully), Toast.LENGTH_SHORT).show();
        }
    }
}
