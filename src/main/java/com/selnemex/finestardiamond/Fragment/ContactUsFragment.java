/*
 * Shows a contact screen with a map marker at a fixed position and a collapsible panel of sales
 * contacts reachable over Skype. onCreateView installs the custom action bar, binds the views,
 * requests the Skype ID list from the web service and sets up the MapView. The MapView's lifecycle
 * is then forwarded from the fragment's own callbacks. The response callback fills arrSkypeList
 * and inflates one row per entry with chat and call buttons; each button keeps its row index as a
 * tag and looks its entry up in arrSkypeList when clicked. A click builds a skype: URI, which
 * opens directly when the Skype app is installed and otherwise opens its Play Store page instead.
 */
package com.selnemex.finestardiamond.Fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUsFragment extends Fragment {

    private View rootView;

    /**
     * Filled by the GetSkypeId callback; the chat and call buttons read it at click time using the
     * index stored in their tags.
     */
    private List<Element> arrSkypeList = new ArrayList<>();

    private Global_Class globalClass = new Global_Class();

    private MapView mMapView;
    /**
     * Assigned in onMapReady and null until the map is ready.
     */
    private GoogleMap googleMap;

    private ScrollView scrollView;
    private LinearLayout loutSkypeMain;
    private ImageView imgSkype;

    /**
     * Replaces the host's action bar content with a title-only custom view. The host must be an
     * AppCompatActivity with a support action bar.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(getActivity());
        View viewActionBar = inflator.inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) viewActionBar.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Contact_Us));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(viewActionBar);
    }

    void FindViewById() {
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        loutSkypeMain = (LinearLayout) rootView.findViewById(R.id.loutSkypeMain);
        mMapView = (MapView) rootView.findViewById(R.id.mapView);
        imgSkype = (ImageView) rootView.findViewById(R.id.imgSkype);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ActionBar();
        FindViewById();
        globalClass.init();
        // The fetch is only started here; its callback runs later and uses the Skype views bound
        // just above.
        GetSkypeId(true);
        // A MapView needs the host's lifecycle forwarded to it: it is created here with the saved
        // state and resumed at once, then paused, resumed, destroyed and told of low memory from
        // the matching fragment callbacks below.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            // Initialises the Maps SDK before getMapAsync; a failure is only logged and map setup
            // carries on.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs asynchronously once the map is ready; the marker, camera and location layer are
        // applied only then.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                // setMyLocationEnabled needs a location permission. It is only called when fine or
                // coarse is granted; the marker and camera are set up either way.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
                LatLng sydney = new LatLng(19.0662, 72.8652);
                googleMap.addMarker(new MarkerOptions().position(sydney).title("Example Gems"));
                // For zooming automatically to the location of the marker
                CameraPosition cameraPosition = new CameraPosition.Builder().target(sydney).zoom(12).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        });


        imgSkype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the Skype panel. When the panel opens, the scroll is posted to a later
                // main-thread message instead of running inside this click, giving the newly shown
                // panel a chance to be laid out before scrolling to y = scrollView.getBottom().
                if (loutSkypeMain.getVisibility() == View.VISIBLE) {
                    loutSkypeMain.setVisibility(View.GONE);
                } else {
                    loutSkypeMain.setVisibility(View.VISIBLE);
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getBottom());
                        }
                    });
                }
            }
        });
        return rootView;
    }

    /**
     * Posts only the saved token; showLoader controls whether PVAsyncCall shows its loader.
     */
    private void GetSkypeId(boolean showLoader) {
        Map<String, String> postParam = new LinkedHashMap<String, String>();
        postParam.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);

        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetSkypeId, postParam, showLoader,
                PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject responseObj, String responseStatus, String errorMsg, String FullStringResult, boolean isConnection) {
                // A null response skips all processing, leaving the panel and the Skype icon as
                // they were.
                if (responseObj != null) {
                    try {
                        String strGetSkypeIdResult = globalClass.getJsonObjectVal(responseObj, globalClass.webServiceTag.R_GetSkypeIdResult);
                        // The result is a JSON array encoded as a string. An empty array leaves
                        // the existing list and rows untouched, and the icon's visibility
                        // unchanged.
                        JSONArray arrGetSkypeId = new JSONArray(strGetSkypeIdResult);
                        if (arrGetSkypeId.length() != 0) {
                            arrSkypeList.clear();
                            for (int counter = 0; counter < arrGetSkypeId.length(); counter++) {
                                JSONObject objGetSkypeId = arrGetSkypeId.getJSONObject(counter);
                                Element objSkype = new Element();
                                // getString throws if either key is missing, which ends processing
                                // in the catch block with the entries read so far in arrSkypeList
                                // and no rows added.
                                objSkype.setSKYPE_ID(objGetSkypeId.getString(globalClass.webServiceTag.R_SKYPE_ID));
                                objSkype.setNAME(objGetSkypeId.getString(globalClass.webServiceTag.R_NAME));
                                arrSkypeList.add(objSkype);
                            }
                            // The icon that opens the panel is shown only when at least one entry
                            // was read.
                            if (arrSkypeList.size() == 0) {
                                imgSkype.setVisibility(View.GONE);
                            } else {
                                imgSkype.setVisibility(View.VISIBLE);
                            }
                            // Adds one raw_contact_us_skype row per entry to loutSkypeMain. The
                            // row index is stored as the tag of both buttons, so a click resolves
                            // its entry from arrSkypeList. Example: the second row's chat button
                            // has tag 1 and opens skype:, then entry 1's Skype ID, then ?chat.
                            for (int i = 0; i < arrSkypeList.size(); i++) {
                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View view = inflater.inflate(R.layout.raw_contact_us_skype, null);
                                TextView txtSalesPersonName = (TextView) view.findViewById(R.id.txtSalesPersonName);
                                ImageView imgChatskype = (ImageView) view.findViewById(R.id.imgChatskype);
                                ImageView imgCallSkype = (ImageView) view.findViewById(R.id.imgCallSkype);
                                txtSalesPersonName.setText(arrSkypeList.get(i).getNAME());
                                imgChatskype.setTag(i);
                                imgCallSkype.setTag(i);

                                imgChatskype.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initiateSkypeUri("skype:" + arrSkypeList.get((Integer) imgChatskype.getTag()).getSKYPE_ID() + "?chat");
                                    }
                                });
                                imgCallSkype.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initiateSkypeUri("skype:" + arrSkypeList.get((Integer) imgCallSkype.getTag()).getSKYPE_ID() + "?call");
                                    }
                                });
                                loutSkypeMain.addView(view);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // method to initiate the Skype connection
    public void initiateSkypeUri(final String skypeUri) {
        // open the store page if Skype isn't installed
        if (!isSkypeClientInstalled(getActivity())) {
            goToMarket();
        } else {
            // Installed client: an ACTION_VIEW intent carries the skype: URI, whose ?chat or ?call
            // suffix selects the action.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(skypeUri));
            startActivity(intent);
        }
    }

    // Method to check if the Skype client is installed
    public boolean isSkypeClientInstalled(Context context) {
        PackageManager myPackageMgr = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when no package by that name is
            // installed; only that exception maps to false.
            myPackageMgr.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return (false);
        }
        return (true);
    }

    // Method to load Google Play
    public void goToMarket() {
        try {
            // The market: URI opens the Skype app's store page, and NEW_TASK starts it in its own
            // task. If no app can handle the URI, the exception is only logged.
            Uri uri = Uri.parse("market://details?id=com.skype.raider");
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the MapView, which needs it to resume drawing after the fragment was
        // paused.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView belongs to the fragment's view, so it is destroyed together with the view
        // rather than in onDestroy.
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the low-memory signal so the MapView can release what it can.
        mMapView.onLowMemory();
    }

    /**
     * Builds the same chat and call rows as the GetSkypeId callback from the current arrSkypeList
     * and appends them to loutSkypeMain without removing rows already there. Like the callback's
     * rows, each button resolves its entry by its tag index at click time.
     */
    private void setSalesPersonSkypeData() {
        for (int i = 0; i < arrSkypeList.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.raw_contact_us_skype, null);
            TextView txtSalesPersonName = (TextView) view.findViewById(R.id.txtSalesPersonName);
            ImageView imgChatskype = (ImageView) view.findViewById(R.id.imgChatskype);
            ImageView imgCallSkype = (ImageView) view.findViewById(R.id.imgCallSkype);
            txtSalesPersonName.setText(arrSkypeList.get(i).getNAME());
            imgChatskype.setTag(i);
            imgCallSkype.setTag(i);

            imgChatskype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initiateSkypeUri("skype:" + arrSkypeList.get((Integer) imgChatskype.getTag()).getSKYPE_ID() + "?chat");
                }
            });
            imgCallSkype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initiateSkypeUri("skype:" + arrSkypeList.get((Integer) imgCallSkype.getTag()).getSKYPE_ID() + "?call");
                }
            });
            loutSkypeMain.addView(view);
        }
    }
}
