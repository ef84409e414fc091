package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.selnemex.finestardiamond.R;

/**
 * A spinner over the screen while a call runs; it can't be cancelled by the user.
 */
public class PVProgressDialog extends Dialog {

    public PVProgressDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
