/*
 * Loads the IMAGEPATH extra with Picasso into a full-screen image view under a toolbar that shows
 * the TITLE extra. The progress bar stays visible until the load ends, whether it succeeds or
 * fails, and the toolbar's up arrow acts as the back button.
 */
package com.selnemex.finestardiamond.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows the image of the "IMAGEPATH" extra full screen, titled by the "TITLE" extra.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    //Variable
    private ImageView imgFullScreen;
    private ProgressBar progressBar;

    /* Set ActionBar, Title, Back Button, Toolbar  */
    private void ActionBar() {
        //Set Toolbar Tag
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Use custom title view instead of default Title, show Back Button
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Set Title
        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreenimage);

        ActionBar();

        imgFullScreen = findViewById(R.id.imgFullScreen);
        progressBar = findViewById(R.id.progressBar);

        // If the load fails, Picasso shows ic_profile instead. Both callbacks hide the spinner, so
        // it never stays on screen after a result.
        Picasso.with(this).load(getIntent().getStringExtra("IMAGEPATH")).error(R.drawable.ic_profile).into(imgFullScreen, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //When ActionBar Back Button Click
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
