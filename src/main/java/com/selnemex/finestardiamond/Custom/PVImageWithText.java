/*
 * Downloads an image from a URL and returns, through a callback, a new bitmap with a text caption
 * drawn above the image on a white background. ProcessingBitmap starts an Async_Bitmap task, which
 * shows a progress dialog, downloads and decodes the image off the main thread, then on the main
 * thread passes the bitmap back through Async_Bitmap_Response. That callback sizes the new bitmap
 * from the caption's line count and text size, draws the image and the caption, and hands the
 * result to OnSuccessInterface. getBitmapFromURL downloads the same way but blocks its caller.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.Toast;

import com.selnemex.finestardiamond.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PVImageWithText {


    public interface Async_Bitmap_Response {
        void onPostExecute(Bitmap bitmapResponse);
    }

    public static void ProcessingBitmap(final Activity Activity, String Url, final String Str, final OnSuccessInterface OnSuccessInterface) {
        // One-element arrays let the anonymous callback assign these values, since locals it
        // captures must be effectively final.
        final Bitmap[] sourceBitmap = {null};
        final Bitmap[] newBitmap = {null};
        try {
            new Async_Bitmap(Activity, Url, new Async_Bitmap_Response() {
                @Override
                public void onPostExecute(Bitmap bitmapResponse) {

                    sourceBitmap[0] = bitmapResponse;

                    // getConfig() can return null for a bitmap whose pixel format has no public
                    // config, so ARGB_8888 is used then.
                    Bitmap.Config config = sourceBitmap[0].getConfig();

                    if (config == null)
                        config = Bitmap.Config.ARGB_8888;

                    // With a null caption no bitmap is built and OnBitmapConvert is never called;
                    // only a toast is shown.
                    if (Str != null) {
                        // This paint only measures the caption's bounds; the text is drawn with
                        // mPaint at the same size.
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
                        paint.setColor(Activity.getResources().getColor(R.color.colorPrimary));
                        float scale = Activity.getResources().getDisplayMetrics().scaledDensity;
                        // 15 scaled pixels; at a scaledDensity of 2 this is 30 px.
                        float textSize = 15 * scale;
                        paint.setTextSize(textSize);
                        paint.setStyle(Paint.Style.FILL);

                        Rect rect = new Rect();

                        paint.getTextBounds(Str, 0, Str.length(), rect);


                        TextPaint mPaint = new TextPaint();
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(Activity.getResources().getColor(R.color.colorPrimary));
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(Activity.getResources().getColor(R.color.Black));
                        mPaint.setTextSize(textSize);

                        int Lines = getCountLines(Str);

                        // Each caption line adds 55 scaled pixels. rect.top plus rect.height()
                        // equals rect.bottom, the part below the baseline. Example: scale 2, two
                        // lines, rect.bottom 7 and a 500 px image give ExtendHeight 220 and a
                        // height of 500 + 14 + 220 = 734.
                        int ExtendHeight = (int) (Lines * (55 * scale));
                        int textSizeHeight = (int) (rect.top + rect.height());

                        int heightnew = sourceBitmap[0].getHeight() + (textSizeHeight * Lines) + ExtendHeight;
                        int widthnew = sourceBitmap[0].getWidth();

                        newBitmap[0] = Bitmap.createBitmap(widthnew, heightnew, config);
                        Canvas canvas = new Canvas(newBitmap[0]);
                        canvas.drawColor(Color.WHITE);

                        // The image starts at ExtendHeight / 2, for example at 110 px, leaving a
                        // white band at the top for the caption.
                        canvas.drawBitmap(sourceBitmap[0], 0, ExtendHeight / 2, null);
                        canvas.save();

                        // The layout wraps the caption to the full bitmap width and centres each
                        // line, drawing from the canvas top.
                        StaticLayout mTextLayout = new StaticLayout(Str, mPaint, canvas.getWidth(),
                                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                        mTextLayout.draw(canvas);

                        canvas.restore();
                        canvas.translate(rect.left, 0);
                        OnSuccessInterface.OnBitmapConvert(newBitmap[0]);
                    } else {
                        Toast.makeText(Activity, "Image Not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks while it connects and reads, so it must run off the main thread. It returns null on
     * an IOException, and decodeStream also gives null for data that is not an image.
     */
    public static Bitmap getBitmapFromURL(String Url) {
        try {
            URL url = new URL(Url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    private static int getCountLines(String Str) {
        // The regex treats CRLF, CR or LF as one break, with CRLF tried first so it is not counted
        // twice. "a\r\nb" gives 2, and "a\n" gives 1 because split drops trailing empty strings.
        String[] newStr = Str.split("\r\n|\r|\n");
        return newStr.length;
    }

    public interface OnSuccessInterface {
        void OnBitmapConvert(Bitmap bitmap);
    }

    OnSuccessInterface OnSuccessInterface;

    /**
     * The task's String parameters and result are not used. The bitmap passes from doInBackground
     * to onPostExecute through the myBitmap field.
     */
    static class Async_Bitmap extends AsyncTask<String, Void, String> {

        Async_Bitmap_Response Async_Bitmap_Response;
        Bitmap myBitmap;
        Activity Activity;
        String Url;
        private PVProgressDialog progressDialog;


        public Async_Bitmap(Activity Activity, String Url, Async_Bitmap_Response Async_Bitmap_Response) {
            this.Activity = Activity;
            this.Url = Url;
            this.Async_Bitmap_Response = Async_Bitmap_Response;

            progressDialog = new PVProgressDialog(Activity);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the download and dismissed in onPostExecute, whether
            // or not the download succeeded.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                URL url = new URL(Url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                myBitmap = BitmapFactory.decodeStream(input);
            } catch (Exception ex) {
                // Any failure, including a malformed URL, leaves the bitmap null, which leads to
                // the toast in onPostExecute.
                myBitmap = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (myBitmap != null) {
                Async_Bitmap_Response.onPostExecute(myBitmap);
            } else {
                Toast.makeText(Activity, "Image not sharing please try again", Toast.LENGTH_SHORT).show();
            }

            progressDialog.dismiss();
        }
    }

}
