/*
 * Fragment that holds old, new and confirm password fields and a submit button. A press runs the
 * checks in order and shows a toast for the first one that fails. When all pass, it posts a change
 * request through PVAsyncCall with the saved token. The result handler clears the form on SUCCESS
 * and otherwise toasts the server's text.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment {
    private Global_Class globalClass = new Global_Class();
    private EditText edtOldPassword, edtNewPassword, edtConfirmPassword;
    private Button btnSubmit;
    private View rootView;

    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = customView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Change_Password));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);
    }

    @Override
    public void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_changepassword, container, false);
        // init() runs here, before any click can reach the validation or the request, both of
        // which use globalClass.
        globalClass.init();
        ActionBar();
        // FindViewById must come before the listener is set, because btnSubmit is null until it
        // has run.
        FindViewById();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePasswordValidation();
            }
        });
        return rootView;
    }

    private void FindViewById() {
        edtOldPassword = rootView.findViewById(R.id.edtOldPassword);
        edtNewPassword = rootView.findViewById(R.id.edtNewPassword);
        edtConfirmPassword = rootView.findViewById(R.id.edtConfirmPassword);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
    }

    /**
     * Stops at the first failing check, in this order: old empty, new empty, confirm empty,
     * mismatch. For example, new "abc" with confirm "abd" passes the first three checks and shows
     * the mismatch toast. The old password is never compared with the new one.
     */
    private void changePasswordValidation() {
        if (globalClass.isEmptyEdt(edtOldPassword)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Old_Password));
        } else if (globalClass.isEmptyEdt(edtNewPassword)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_New_Password));
        } else if (globalClass.isEmptyEdt(edtConfirmPassword)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Confirm_PassWord));
        } else if (!globalClass.getEdtVal(edtNewPassword).equals(globalClass.getEdtVal(edtConfirmPassword))) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_New_Confirm_Password));
        } else {
            callChangePassword();
        }
    }

    private void callChangePassword() {
        // Without a connection, this method sends nothing and shows nothing.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps the insertion order of token, old password, new password when
            // the parameters are read back.
            Map<String, String> param = new LinkedHashMap<>();
            param.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            param.put(globalClass.webServiceTag.P_OldPassword, globalClass.getEdtVal(edtOldPassword));
            param.put(globalClass.webServiceTag.P_NewPassword, globalClass.getEdtVal(edtNewPassword));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ChangePassword, param, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String TAG, String error, String message, boolean isCallFromPost) {
                    try {
                        if (jsonObject != null) {
                            String data = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_ChangePasswordResult);

                            // The match ignores case, so "Success" also counts. Any other
                            // non-empty text is shown to the user as it was returned.
                            if (!globalClass.isEmpty(data) && data.equalsIgnoreCase("SUCCESS")) {
                                resetData();
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Suc_Password));
                            } else {
                                globalClass.toastView(getActivity(), data);
                            }
                        } else {
                            // A null response shows the timeout message.
                            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        // Any exception raised while handling the response is only printed, and
                        // the user sees no message.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Moves focus to the old-password field and clears all three fields, so the form is ready for
     * another change.
     */
    private void resetData() {
        edtOldPassword.requestFocus();
        edtOldPassword.setText("");
        edtNewPassword.setText("");
        edtConfirmPassword.setText("");
    }
}
