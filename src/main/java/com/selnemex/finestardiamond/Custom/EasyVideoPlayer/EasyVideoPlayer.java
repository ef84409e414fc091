/*
 * Playback moves through prepare, onPrepared, start and pause, and isPrepared guards every call
 * that needs a finished preparation. Both setSource and onSurfaceTextureAvailable call prepare, so
 * whichever of the two comes second starts loading. onSurfaceTextureDestroyed undoes this by
 * releasing the player. The view's size and the video's size both feed fitVideo, and prepare,
 * start, pause, buffering, completion and errors are reported to the optional EasyVideoCallback.
 */
package com.selnemex.finestardiamond.Custom.EasyVideoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plays a video URI with a MediaPlayer on a TextureView, fitted inside the view with its aspect
 * ratio kept. The source is prepared once both it and the surface exist, and the player is released
 * when the surface goes (the view leaves the screen). A tap on the frame pauses or resumes, unless
 * controls are disabled, and is always reported to the callback.
 */
public class EasyVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener {

    /**
     * surface wraps the texture's SurfaceTexture and is non-null only between the available and
     * destroyed callbacks.
     */
    private TextureView textureView;
    private Surface surface;
    /**
     * player is non-null from prepare until release. isPrepared is true only after the player's
     * async prepare has finished and before it is released.
     */
    private MediaPlayer player;
    private EasyVideoCallback callback;
    private Uri source;
    private boolean loop = false;
    private boolean autoPlay = false;
    private boolean autoFullscreen = false;
    private boolean controlsDisabled = false;
    private boolean isPrepared = false;

    public EasyVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // The texture starts full size and centred. fitVideo later shrinks it to the video's
        // shape, and the black background fills the bars.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before preparation a tap only reaches the callback, so the player is never
                // touched while it may be null or still loading.
                if (!controlsDisabled && isPrepared) {
                    if (player.isPlaying()) {
                        pause();
                    } else {
                        start();
                    }
                }
                if (callback != null) {
                    callback.onClickVideoFrame(EasyVideoPlayer.this);
                }
            }
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public void disableControls() {
        controlsDisabled = true;
    }

    /**
     * When on, the system bars are hidden while the video plays.
     */
    public void setAutoFullscreen(boolean autoFullscreen) {
        this.autoFullscreen = autoFullscreen;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        this.source = source;
        // If the surface is not ready yet, this does nothing. onSurfaceTextureAvailable then
        // prepares with this source.
        prepare();
    }

    public void start() {
        // This is a no-op until onPrepared, so calling it early does not queue playback. autoPlay
        // is what starts playback as soon as the player is ready.
        if (player == null || !isPrepared) {
            return;
        }
        player.start();
        setFullscreen(autoFullscreen);
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    private void pause() {
        player.pause();
        setFullscreen(false);
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    private void setFullscreen(boolean fullscreen) {
        setSystemUiVisibility(fullscreen
                ? SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : SYSTEM_UI_FLAG_VISIBLE);
    }

    private void prepare() {
        if (surface == null || source == null) {
            return;
        }
        // Drops any earlier player so only one MediaPlayer exists. It also resets isPrepared, so
        // taps and start wait for the new player.
        release();
        if (callback != null) {
            callback.onPreparing(this);
        }
        try {
            player = new MediaPlayer();
            player.setSurface(surface);
            player.setLooping(loop);
            player.setOnPreparedListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnCompletionListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(getContext(), source);
            // Loading runs in the background and ends in onPrepared or onError. An exception
            // thrown while setting up, such as from setDataSource, goes to the catch instead and
            // leaves isPrepared false.
            player.prepareAsync();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(this, e);
            }
        }
    }

    private void release() {
        isPrepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // Sizes the texture to the largest rectangle of the video's aspect ratio that fits this view.
    private void fitVideo() {
        // Skipped until both the video size and this view's size are known. onPrepared,
        // onVideoSizeChanged and onSizeChanged each call it again.
        if (player == null || player.getVideoWidth() == 0 || player.getVideoHeight() == 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1920 view and a 1920x1080 video give scale = min(0.5625, 1.78) = 0.5625,
        // so the texture becomes 1080x608, centred.
        float scale = Math.min(getWidth() / (float) player.getVideoWidth(), getHeight() / (float) player.getVideoHeight());
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        params.width = Math.round(player.getVideoWidth() * scale);
        params.height = Math.round(player.getVideoHeight() * scale);
        textureView.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the new layout params are set after the current layout pass rather than inside
        // it.
        post(new Runnable() {
            @Override
            public void run() {
                fitVideo();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // This meets the second precondition of prepare, so if a source was already set, loading
        // starts here.
        surface = new Surface(surfaceTexture);
        prepare();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player goes with the surface, so when the view returns to the screen,
        // onSurfaceTextureAvailable prepares the source again from the start.
        release();
        setFullscreen(false);
        surface.release();
        surface = null;
        // Returning true lets the TextureView release its SurfaceTexture; the Surface wrapper was
        // already released above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
        // The video size is first known here, so the texture is fitted before the callback and
        // before any automatic start.
        fitVideo();
        if (callback != null) {
            callback.onPrepared(this);
        }
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (callback != null) {
            callback.onBuffering(percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setFullscreen(false);
        if (callback != null) {
            callback.onCompletion(this);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        fitVideo();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (callback != null) {
            callback.onError(this, new Exception("MediaPlayer error " + what + " (" + extra + ")"));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
