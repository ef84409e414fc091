/*
 * Lets the user add the stones held in Global_Class.arrWatchSelectedList to the watch list with an
 * expected discount for each. onCreate copies that shared list into arraddList, gives it to
 * AddListAdapter and wires the add button. A tap turns the list into XML through getXML and posts
 * it with the saved token and packet numbers through PVAsyncCall. A reply of "SEND" sets RESULT_OK
 * and closes the screen. globalClass is built in the constructor, initialised in onCreate, and
 * cleared and set to null in onDestroy.
 */
package com.selnemex.finestardiamond.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.finestardiamond.Adapter.AddListAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddToActivity extends AppCompatActivity {

    private Global_Class globalClass;
    private ListView listAddToWatchList;
    /**
     * Holds the same Element objects as the shared selection, because addAll copies references.
     * The adapter, getXML and getSelectedPacketNo all read this one list, so the request carries
     * whatever EXDISC values the stones hold at the moment of the tap.
     */
    private List<Element> arraddList = new ArrayList<>();
    private AddListAdapter addListAdapter;
    private Button btnAddToWatchList;

    private void ActionBar() {
        Toolbar actionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(actionBarToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Your_expected_discount));
    }

    /**
     * Built here so the object exists before onCreate calls init on it.
     */
    public AddToActivity() {
        globalClass = new Global_Class();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to);
        globalClass.init();
        ActionBar();
        FindViewById();
        arraddList.addAll(Global_Class.arrWatchSelectedList);
        // With an empty selection no adapter is set, and the list stays blank.
        if (arraddList.size() != 0) {
            addListAdapter = new AddListAdapter(this, arraddList, null);
            listAddToWatchList.setAdapter(addListAdapter);
        }
        btnAddToWatchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no stones sends nothing and shows no message.
                if (arraddList.size() != 0)
                    callAdd_Stones_Watch_List();


            }
        });
    }

    private void FindViewById() {
        listAddToWatchList = findViewById(R.id.listAddToWatchList);
        btnAddToWatchList = findViewById(R.id.btnAddToWatchList);
    }

    /**
     * Adds one ADD_TO_WATCH block per stone inside a DocumentElement root. Two stones give
     * <DocumentElement><ADD_TO_WATCH>…</ADD_TO_WATCH><ADD_TO_WATCH>…</ADD_TO_WATCH></DocumentElement>,
     * and an empty list gives just the root tags.
     */
    private String getXML() {
        StringBuilder stringBuilderXML = new StringBuilder();

        for (int i = 0; i < arraddList.size(); i++) {
            stringBuilderXML.append("<ADD_TO_WATCH>" +
                    "<PACKET_NO>" + arraddList.get(i).getPACKET_NO() + "</PACKET_NO>" +
                    "<DISC_PER>" + arraddList.get(i).getDISC_PER() + "</DISC_PER>" +
                    "<EXP_DISC>" + arraddList.get(i).getEXDISC() + "</EXP_DISC>" +
                    "</ADD_TO_WATCH>");
        }
        return "<DocumentElement>" + stringBuilderXML.toString() + "</DocumentElement>";
    }

    private void callAdd_Stones_Watch_List() {

        // Without a connection the request is skipped.
        if (globalClass.utility.checkInternetConnection(this)) {
            // LinkedHashMap keeps the parameters in insertion order: XML string, token, then
            // packet numbers.
            Map<String, String> mapData = new LinkedHashMap<>();
            mapData.put(globalClass.webServiceTag.P_XmlString, getXML());
            mapData.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            mapData.put(globalClass.webServiceTag.P_PacketNos, globalClass.getSelectedPacketNo(arraddList));
            new PVAsyncCall(AddToActivity.this, globalClass.webServiceTag.M_Add_Stones_Watch_List, mapData, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST
                    , new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String errorResponse, String requestName, String response, boolean isSuccess) {
                    String message = "";

                    try {
                        if (jsonObject != null) {

                            message = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_Add_Stones_Watch_ListResult);
                            // Only a result of "SEND", in any letter case, counts as success. Its
                            // text is replaced by the success message before the toast. Any other
                            // non-empty result is shown as the server sent it, and an empty result
                            // gives an empty toast.
                            if (!globalClass.isEmpty(message)) {
                                if (message.equalsIgnoreCase("SEND")) {
                                    message = getResources().getString(R.string.Msg_Suc_Add_To_WatchList);
                                    Intent intent = getIntent();
                                    // The caller gets RESULT_OK, with the intent that launched
                                    // this screen returned as the data.
                                    setResult(Activity.RESULT_OK, intent);
                                    onBackPressed();
                                }
                            }
                            globalClass.toastView(AddToActivity.this, message);

                        } else {
                            // A null JSON object means no usable reply, so the time-out message is
                            // shown instead.
                            globalClass.toastView(AddToActivity.this, getResources().getString(R.string.Msg_Server_Time_Out));
                        }


                    } catch (Exception e) {
                        // An exception while reading the reply is only logged, and the screen
                        // stays open.
                        e.printStackTrace();
                    }
                }
            });


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        globalClass.clearGlobalClass();
        globalClass = null;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The up arrow empties the shared selection before leaving. The system back key goes
            // through onBackPressed alone, so it leaves the selection intact.
            Global_Class.arrWatchSelectedList.clear();
            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
