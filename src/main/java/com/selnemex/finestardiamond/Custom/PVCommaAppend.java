/*
 * Rewrites an EditText's text as the user types, when Flag is true: every space becomes a comma,
 * and the caret moves to the end after each rewrite. If that would leave a doubled comma at the
 * end, spaces are removed instead.
 */
package com.selnemex.finestardiamond.Custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selnemex.finestardiamond.Global.Global_Class;

public class PVCommaAppend implements TextWatcher {
    EditText editText;
    boolean Flag;
    public PVCommaAppend(EditText editText, boolean Flag)
    {
        this.editText=editText;
        this.Flag=Flag;
        // Shared static: the latest watcher built sets it; afterTextChanged reads this watcher's
        // own Flag instead.
        Global_Class.Flag_CommaAppend=Flag;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        if (Flag) {
            String strEdit = (s.toString().length() != 0) ? (s.toString().replaceAll(" ", ",")) : "";
            // Only text that differs is written back, so a pass with no spaces leaves the field
            // alone.
            if (!s.toString().equals(strEdit)) {
                // Example: "12," plus a typed space gives "12,,", so the else branch drops the
                // space and writes "12,".
                if (!strEdit.trim().endsWith(",,")) {
                    editText.setText(strEdit);
                    editText.setSelection(strEdit.length());
                } else {
                    strEdit = (s.toString().length() != 0) ? (s.toString().replaceAll(" ", "")) : "";
                    editText.setText(strEdit);
                    editText.setSelection(strEdit.length());
                }

            }
        }
    }
}
