/*
 * Shows a screen with a toolbar, an up button and a segmented group holding two radio buttons for
 * choosing a video. onCreate inflates the layout, initialises the shared Global_Class helper,
 * configures the toolbar and then looks up the views. onDestroy clears that helper again, and the
 * toolbar's up button is routed to the normal back behaviour.
 */
package com.selnemex.finestardiamond.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.finestardiamond.Custom.PVSegmentGroup;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

public class VideoViewActivity extends AppCompatActivity {

    //Global Class
    private Global_Class globalClass = new Global_Class();

    //Custom Widget
    private PVSegmentGroup pvSegmentVideoType;

    //Variable
    private RadioButton rbVideoOne,rbVideoTwo;

    /* Set ActionBar, Title, Back Button, Toolbar  */
    private void ActionBar(){

        //Set Toolbar Tag
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Use custom title view instead of default Title, show Back Button
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The built-in title is hidden so only the custom txtActionBarTitle view from the layout
        // shows, and here it is set to an empty string.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Set Title
        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);

        //Initialize First Time Class
        globalClass.init();

        ActionBar();
        // Views are looked up after setContentView, and pvSegmentVideoType must be assigned here
        // before the listener below is attached to it.
        FindViewById();

        pvSegmentVideoType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            }
        });

    }

    private void FindViewById(){
        pvSegmentVideoType = findViewById(R.id.pvSegmentVideoType);
        rbVideoOne = findViewById(R.id.rbVideoOne);
        rbVideoTwo = findViewById(R.id.rbVideoTwo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //Clear Global Class
        globalClass.clearGlobalClass();
        // The helper is released in onDestroy, after its own clear step has run.
        globalClass = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //When ActionBar Back Button Click
        int id = item.getItemId();

        // android.R.id.home is the id the toolbar's up arrow reports; returning true marks the
        // click as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
