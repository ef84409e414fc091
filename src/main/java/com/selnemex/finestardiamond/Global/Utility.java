package com.selnemex.finestardiamond.Global;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utility {

    // Dates sent as ShipDate, in the form of the fixed "Later" date 01/01/2099.
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    public boolean checkInternetConnection(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // The id part of the image and video URLs (…/imaged/<id>/still.jpg): the packet number as it is.
    public static String packetNoAHMR(String packetNo) {
        return packetNo;
    }

    // The file name's extension without the dot ("pdf" for …/a.pdf?x=1), or "" when it has none.
    public static String getURLExtension(String url) {
        String fileName = new Utility().getFileNameFromURL(url);
        int dotIndex = fileName.lastIndexOf('.');
        return dotIndex == -1 ? "" : fileName.substring(dotIndex + 1);
    }

    public String getFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        try {
            URL resource = new URL(url.replaceAll("%20", " "));
            String host = resource.getHost();
            if (host.length() > 0 && url.endsWith(host)) {
                return "";
            }
        } catch (MalformedURLException e) {
            return "";
        }

        // file name runs from the last '/' up to the query or fragment, whichever comes first
        int length = url.length();
        int lastQMPos = url.indexOf('?');
        if (lastQMPos == -1) {
            lastQMPos = length;
        }
        int lastHashPos = url.indexOf('#');
        if (lastHashPos == -1) {
            lastHashPos = length;
        }
        int endIndex = Math.min(lastQMPos, lastHashPos);
        int startIndex = url.lastIndexOf('/', endIndex - 1) + 1;
        return url.substring(startIndex, endIndex);
    }

    // Asks for the permission when it is missing (request code 1, as elsewhere) and returns false;
    // the user taps again once it is granted.
    public boolean isWriteStoragePermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    public String getCurrentDate() {
        return simpleDateFormat.format(Calendar.getInstance().getTime());
    }

    public String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return simpleDateFormat.format(calendar.getTime());
    }

    // Calls the number, or first asks for the permission under requestCode.
    public void callPhone(Activity activity, String number, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        }
    }

    // Presence is tested by package name, as in ContactUsFragment.
    public boolean isSkypeClientInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
