/*
 * Plays a video from a URL in a borderless full-screen dialog using EasyVideoPlayer. The player is
 * configured only when the connection check passes: it autoplays, loops, hides its controls and
 * switches to full screen on its own. A playback error shows a message and closes the dialog. An
 * exception during setup closes the dialog and returns before it is ever shown.
 */
package com.selnemex.finestardiamond.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.selnemex.finestardiamond.Custom.EasyVideoPlayer.EasyVideoCallback;
import com.selnemex.finestardiamond.Custom.EasyVideoPlayer.EasyVideoPlayer;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

public class VideoFullScreenDialog {
    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    private Dialog alertDialog;
    private Global_Class globalClass = new Global_Class();
    private VideoView videoView;
    private String videoUrl;

    public VideoFullScreenDialog(Activity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        globalClass.init();
        // The Theme_Black_NoTitleBar theme, the no-title feature and a transparent window
        // background let the layout fill the screen without a frame. requestWindowFeature comes
        // before setContentView, as the platform requires.
        alertDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.dialog_detailfullscreenvideo);

        videoView = alertDialog.findViewById(R.id.videoView);
        EasyVideoPlayer videoPlayer = alertDialog.findViewById(R.id.customVideoPlayer);

        // Without a connection, the player gets no callback or source, yet the dialog is still
        // shown below.
        if (globalClass.utility.checkInternetConnection(activity)) {
            try {

                videoPlayer.setCallback(new EasyVideoCallback() {
                    @Override
                    public void onStarted(EasyVideoPlayer player) {
                    }

                    @Override
                    public void onPaused(EasyVideoPlayer player) {
                    }

                    @Override
                    public void onPreparing(EasyVideoPlayer player) {
                    }

                    @Override
                    public void onPrepared(EasyVideoPlayer player) {
                    }

                    @Override
                    public void onBuffering(int percent) {
                    }

                    @Override
                    public void onError(EasyVideoPlayer player, Exception e) {
                        // Any player error shows the video error message and closes the dialog, so
                        // a failed URL does not leave a blank screen open.
                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Error_Video));
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onCompletion(EasyVideoPlayer player) {
                        // Restarts playback when it completes, in addition to setLoop(true) below,
                        // so the video keeps repeating.
                        player.start();
                    }

                    @Override
                    public void onRetry(EasyVideoPlayer player, @NonNull Uri source) {
                    }

                    @Override
                    public void onSubmit(EasyVideoPlayer player, @NonNull Uri source) {
                    }

                    @Override
                    public void onClickVideoFrame(EasyVideoPlayer player) {
                    }
                });
                videoPlayer.setLoop(true);

                videoPlayer.disableControls();
                videoPlayer.setAutoFullscreen(true);
                videoPlayer.setAutoPlay(true);
                // The URL string is parsed as given and set after the loop, control, fullscreen
                // and autoplay options.
                videoPlayer.setSource(Uri.parse(videoUrl));
            } catch (Exception e) {
                // A setup exception is logged, the dialog is dismissed, and the constructor
                // returns early, which skips show.
                Log.e("Error", String.valueOf(e.getMessage()));
                alertDialog.dismiss();
                e.printStackTrace();
                return;
            }
        }

        // Tapping outside the video closes the dialog, since the hidden controls offer no close
        // button.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }
}
