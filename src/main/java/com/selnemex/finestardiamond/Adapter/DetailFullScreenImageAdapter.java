/*
 * Pages through a list of elements, showing one full-screen zoomable image per page with Picasso,
 * plus share and download buttons that appear only once the image has loaded. Both buttons pass
 * the page's image URL and a text label built from the single detail item to
 * PVImageWithText.ProcessingBitmap, and its callback receives the bitmap to act on. Share inserts
 * that bitmap into MediaStore and opens a send chooser. Download writes a JPEG into the public
 * Downloads/FineStar/Image folder and registers it with MediaStore. Each page is inflated in
 * instantiateItem and removed again in destroyItem.
 */
package com.selnemex.finestardiamond.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.selnemex.finestardiamond.Custom.PVImageWithText;
import com.selnemex.finestardiamond.Custom.PVTouchImageView;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class DetailFullScreenImageAdapter extends PagerAdapter {
    private Activity activity;
    private List<Element> arrList;
    private boolean isExpand = false;
    /**
     * Source of the label text and file-name prefix on every page, whichever element that page
     * shows.
     */
    private Element arrDetailItem;
    private Interface_FineStar.OnRawImageClickInterface onRawImageClickInterface;
    private ImageView imgTypeShare;
    private Global_Class globalClass = new Global_Class();
    private DownloadManager downloadManager;

    public DetailFullScreenImageAdapter(Activity activity, Element arrDetailItem, List<Element> arrList, Interface_FineStar.OnRawImageClickInterface onRawImageClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onRawImageClickInterface = onRawImageClickInterface;
        this.arrDetailItem = arrDetailItem;
        globalClass.init();
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

    }

    @Override
    public int getCount() {
        // One page per list element, so arrList must not be null.
        return arrList.size();
    }

    public String getFileNameFromURL(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Only the parsing uses the space-decoded copy. The substring below is taken from the
            // raw str, so any %20 stays in the returned name.
            URL url = new URL(str.replaceAll("%20", " "));
            String host = url.getHost();
            if (host.length() > 0 && str.endsWith(host)) {
                // URL has no path after the host, so there is no file name
                return "";
            }
        } catch (MalformedURLException e) {
            return "";
        }
        int len = str.length();

        int st = str.lastIndexOf('/') + 1;
        int e;
        if ((e = str.lastIndexOf('?')) == -1)
            e = len;
        int e2;
        if ((e2 = str.lastIndexOf('#')) == -1)
            e2 = len;
        e = Math.min(e, e2);
        return str.substring(st, e);
    }

    private void saveImageToGallery(Bitmap myBitmap, String fileName) {
        int i = new Random().nextInt(10000);
        boolean isSave = false;

        // A null or recycled bitmap skips everything: isSave stays false, so no toast of either
        // kind is shown.
        if (myBitmap != null && !myBitmap.isRecycled()) {
            File imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/FineStar/Image/");
            if (!imageDir.isDirectory()) {
                imageDir.mkdirs();
            }

            FileOutputStream outStream = null;
            // The name is fixed per item, so saving the same image again overwrites the earlier
            // file.
            File file = new File(imageDir, fileName);
            try {
                outStream = new FileOutputStream(file);
                // compress returns false when encoding fails, and that result drives the failure
                // toast below; 90 is the JPEG quality.
                isSave = myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            } catch (Exception e) {
                e.printStackTrace();
                isSave = false;
            } finally {
                try {
                    if (outStream != null) {
                        outStream.flush();
                        outStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Returns before the MediaStore insert, so a failed write is never registered in the
            // gallery.
            if (!isSave) {
                Toast.makeText(activity, activity.getResources().getString(R.string.Add_To_Quote_Note_saving_to_the_image), Toast.LENGTH_SHORT).show();
                return;
            }

            ContentValues values = new ContentValues(4);
            values.put(MediaStore.Images.Media.TITLE, "FINE STAR");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // DATA points MediaStore at the file just written, so the gallery lists it without
            // copying it.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        if (isSave) {
            Toast.makeText(activity, activity.getResources().getString(R.string.Image_Download_successfully), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final Element arrItem = arrList.get(position);

        // Inflated with no parent. The layout root must be a RelativeLayout because
        // isViewFromObject and destroyItem cast to it.
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_detailfullscreenpager, null);

        final PVTouchImageView imgPager = view.findViewById(R.id.imgPager);
        final ImageView imgDownload = view.findViewById(R.id.imgDownload);
        ImageView imgShare = view.findViewById(R.id.imgTypeShare);
        final ImageView imgNoImage = view.findViewById(R.id.imgNoImage);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        final LinearLayout loutShare = view.findViewById(R.id.loutShare);

        // Starting state for every page: the spinner shows and the share/download bar stays hidden
        // until Picasso reports success.
        progressBar.setVisibility(View.VISIBLE);
        loutShare.setVisibility(View.GONE);
        imgNoImage.setVisibility(View.GONE);
        // getImagePath must be non-null here; an empty path goes straight to the no-image state
        // without a network call.
        if (!arrItem.getImagePath().isEmpty()) {
            Picasso.with(activity)
                    .load(arrItem.getImagePath().replaceAll(" ", "%20"))
                    .error(R.drawable.ic_no_img)
                    .into(imgPager, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            imgNoImage.setVisibility(View.GONE);
                            loutShare.setVisibility(View.VISIBLE);
                            // Resets zoom so the newly loaded image starts at its fitted size.
                            imgPager.setZoom(1);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                            loutShare.setVisibility(View.GONE);
                            imgNoImage.setVisibility(View.VISIBLE);
                            // Clearing the image lets the separate imgNoImage placeholder show
                            // without the error drawable under it.
                            imgPager.setImageResource(0);
                        }
                    });
        } else {
            loutShare.setVisibility(View.GONE);
            imgNoImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            imgPager.setImageResource(0);
        }


        imgPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both buttons always get the selected colour with rounded 2dp corners.
        setDetailTypeSelected(imgShare, true);
        setDetailTypeSelected(imgDownload, true);

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = arrItem.getImagePath().replaceAll(" ", "%20");
                    // Label fields are joined by two spaces in a fixed order: packet, carat,
                    // shape, colour, purity, cut, polish, symmetry, fluorescence.
                    String name = arrDetailItem.getPACKET_NO() + "  " + arrDetailItem.getCTS() + "  " + arrDetailItem.getSHAPE() + "  " + arrDetailItem.getCOLOR() + "  " + arrDetailItem.getPURITY() + "  " + arrDetailItem.getCUT() + "  " + arrDetailItem.getPOLISH() + "  " + arrDetailItem.getSYMM() + "  " + arrDetailItem.getFLS();
                    PVImageWithText.ProcessingBitmap(activity, url, name, new PVImageWithText.OnSuccessInterface() {
                        @Override
                        public void OnBitmapConvert(Bitmap myBitmap) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // getImageUri adds a new MediaStore image each time, so every share
                            // leaves another entry in the gallery.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, myBitmap));
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(shareIntent, "send"));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to ignore repeat taps while the bitmap is built. It is turned back on
                // only in the success callback or in the catch block below.
                imgDownload.setEnabled(false);
                String url = arrItem.getImagePath().replaceAll(" ", "%20");
                try {
                    Log.i("Image_Download : ", " : " + arrDetailItem.getPACKET_NO() + "  " + arrDetailItem.getCTS() + "  " + arrDetailItem.getSHAPE() + "  " + arrDetailItem.getCOLOR() + " " + arrDetailItem.getCUT() + " " + arrDetailItem.getPOLISH() + " " + arrDetailItem.getSYMM() + " " + arrDetailItem.getFLS());
                    String name = arrDetailItem.getPACKET_NO() + "  " + arrDetailItem.getCTS() + "  " + arrDetailItem.getSHAPE() + "  " + arrDetailItem.getCOLOR() + "  " + arrDetailItem.getPURITY() + "  " + arrDetailItem.getCUT() + "  " + arrDetailItem.getPOLISH() + "  " + arrDetailItem.getSYMM() + "  " + arrDetailItem.getFLS();
                    PVImageWithText.ProcessingBitmap(activity, url, name, new PVImageWithText.OnSuccessInterface() {
                        @Override
                        public void OnBitmapConvert(Bitmap myBitmap) {
                            imgDownload.setEnabled(true);
                            // From API 23 the storage permission is checked at run time. If it is
                            // missing, request code 1 is sent and nothing is saved, so the user
                            // has to tap again after granting it.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    // File name is the packet number followed directly by the
                                    // URL's file name, e.g. "P12" and "b.jpg" give "P12b.jpg".
                                    saveImageToGallery(myBitmap, arrDetailItem.getPACKET_NO() + getFileNameFromURL(arrItem.getImagePath()));
                                }
                            } else {
                                saveImageToGallery(myBitmap, arrDetailItem.getPACKET_NO() + getFileNameFromURL(arrItem.getImagePath()));
                            }
                        }
                    });
                } catch (Exception e) {
                    System.out.println(e);
                    imgDownload.setEnabled(true);
                    Log.i("Error : ", "" + e.toString());
                    Toast.makeText(activity, activity.getResources().getString(R.string.Add_To_Quote_Note_saving_to_the_image), Toast.LENGTH_SHORT).show();
                }
            }
        });

        container.addView(view);
        return view;
    }


    /**
     * Stores the bitmap through MediaStore.Images.Media.insertImage under the title "Title" and
     * turns the returned content string into a Uri for the share intent.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * isSelected picks the TDTDTD colour when true and FNFNFN when false; the corner radius comes
     * from DP_2dp.
     */
    private void setDetailTypeSelected(ImageView imgDetailType, boolean isSelected) {
        PVViewCorner pvViewCorner = new PVViewCorner();
        pvViewCorner.setCorner(imgDetailType, isSelected ? activity.getResources().getColor(R.color.TDTDTD) : activity.getResources().getColor(R.color.FNFNFN), activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ROUND);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check: the object is the very view returned by instantiateItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's view from the ViewPager when that page is no longer kept.
        container.removeView((RelativeLayout) object);
    }
}
