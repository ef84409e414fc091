/*
 * Lets the user share a set of selected stones in one of two ways: the server can email them, or a
 * plain-text message can go to another app. The constructor opens a share-type list right away.
 * Picking Email or Other opens a multi-select list of options built for that type. For Email, the
 * chosen options set the send flags, and a post request asks the server to mail the stones to the
 * saved account email. For Other, a text with each stone's details and media links goes to the
 * system share chooser. Both paths read the stone list held from construction.
 */
package com.selnemex.finestardiamond.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShareDialog {
    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    /**
     * Initialised in the constructor and set to null at the end of the email response handler, so
     * helpers on it can only be used until that callback finishes.
     */
    private Global_Class globalClass = new Global_Class();
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;

    /**
     * Stones being shared. callShareStock reads their packet numbers, and getSelectedShareData
     * reads their details and media fields for the message body.
     */
    private List<Element> arrSelectedList;
    /**
     * Passed unchanged as the stock-type post parameter of the email request.
     */
    private String strStockType = "";

    /**
     * Send flags posted to the server. Each starts as "0" and only getSelectedSendType raises it,
     * and nothing resets it, so flags from earlier email selections on the same instance stay set.
     */
    private String strSendExcel = "0", strSendPic = "0", strSendCerti = "0", strSendVideo = "0";


    /**
     * Builds parallel label and id lists so the position a click reports maps to an id. Cancel is
     * added last, and the dialog opens straight from the constructor, so creating the object is
     * what shows it.
     */
    public ShareDialog(Activity activity, List<Element> arrSelectedList, String strStockType, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {

        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.strStockType = strStockType;
        this.onAddDeleteInterface = onAddDeleteInterface;
        globalClass.init();

        List<CharSequence> items = new ArrayList<>();
        List<CharSequence> itemsId = new ArrayList<>();

        items.add("Email");
        itemsId.add("EMAIL");

        items.add("Other");
        itemsId.add("OTHER");

        // Two entries are always added above, so this branch always runs and Cancel is always the
        // third entry.
        if (items.size() != 0) {
            items.add("Cancel");
            itemsId.add("CANCEL");
            setShareTypeDialog(items.toArray(new CharSequence[items.size()]), itemsId.toArray(new CharSequence[itemsId.size()]));
        }

    }


    /**
     * Dispatches on the id at the clicked position rather than on the label. Email and Other both
     * continue to shareEmailDialog with that id, while Cancel only dismisses.
     */
    private void setShareTypeDialog(CharSequence[] items, CharSequence[] itemsId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Share");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (itemsId[item].toString()) {
                    case "EMAIL":
                    case "OTHER":
                        shareEmailDialog(itemsId[item].toString());
                        break;
                    case "CANCEL":
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Builds the option list for the chosen share type: four attachment options for Email and
     * eight link options for Other. Later code switches on each Element's raw id, and for Other
     * its title is also printed before each link in the shared text.
     */
    private void shareEmailDialog(String strTYPE) {
        List<Element> elements = new ArrayList<>();
        switch (strTYPE) {
            case "EMAIL":
                Element elementIMAGE = new Element();
                elementIMAGE.setTitle("Image");
                elementIMAGE.setRawId("IMAGE");
                elements.add(elementIMAGE);

                Element elementCERTIFICATE = new Element();
                elementCERTIFICATE.setTitle("Certificate");
                elementCERTIFICATE.setRawId("CERTIFICATE");
                elements.add(elementCERTIFICATE);

                Element elementVIDEO = new Element();
                elementVIDEO.setTitle("Video");
                elementVIDEO.setRawId("VIDEO");
                elements.add(elementVIDEO);

                Element elementSTONE_DETAIL = new Element();
                elementSTONE_DETAIL.setTitle("Stone Detail");
                elementSTONE_DETAIL.setRawId("STONE_DETAIL");
                elements.add(elementSTONE_DETAIL);
                break;
            case "OTHER":
                Element elementR_IMG = new Element();
                elementR_IMG.setTitle("Real Image");
                elementR_IMG.setRawId("REAL_IMAGE");
                elements.add(elementR_IMG);

                Element elementH_IMG = new Element();
                elementH_IMG.setTitle("Heart Image");
                elementH_IMG.setRawId("HEART_IMAGE");
                elements.add(elementH_IMG);

                Element elementA_IMG = new Element();
                elementA_IMG.setTitle("Arrow Image");
                elementA_IMG.setRawId("ARROW_IMAGE");
                elements.add(elementA_IMG);


                Element elementP_IMG = new Element();
                elementP_IMG.setTitle("Plotting Image");
                elementP_IMG.setRawId("PLOTTING_IMAGE");
                elements.add(elementP_IMG);

                Element elementAS_IMG = new Element();
                elementAS_IMG.setTitle("Asset Scope Image");
                elementAS_IMG.setRawId("ASSET_SCOPE");
                elements.add(elementAS_IMG);

                Element elementC_IMG2 = new Element();
                elementC_IMG2.setTitle("Certificate");
                elementC_IMG2.setRawId("CERTIFICATE");
                elements.add(elementC_IMG2);

                Element elementV_IMG2 = new Element();
                elementV_IMG2.setTitle("Video");
                elementV_IMG2.setRawId("VIDEO");
                elements.add(elementV_IMG2);
                Element stone_detail = new Element();
                stone_detail.setTitle("Stone Detail");
                stone_detail.setRawId("STONE_DETAIL");
                elements.add(stone_detail);
                break;
        }
        //Show Multi Select list
        EditText editText = new EditText(activity);
        editText.setId(R.id.edtEmailShare);
        new PVSingleMultiSelectionDialog(activity, elements, activity.getResources().getString(R.string.Share), editText, false, new Interface_FineStar.OnSheetDialogClickInterface() {
            @Override
            public void onDone(List<Element> arrSELECTEDLIST) {
                // An empty selection does nothing. Email raises the send flags before posting,
                // because callShareStock reads the flag fields. Any other type, including the
                // default branch, sends the generated text as text/plain through ACTION_SEND.
                if (arrSELECTEDLIST.size() != 0) {
                    switch (strTYPE) {
                        case "EMAIL":
                            getSelectedSendType(arrSELECTEDLIST);
                            callShareStock();
                            break;
                        case "OTHER":
                        default:
                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, getSelectedShareData(arrSELECTEDLIST));
                            sharingIntent.setType("text/plain");
                            activity.startActivity(sharingIntent);
                            break;
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }


    /**
     * Posts a share request only when the connection check passes; with no connection it returns
     * without any message. Download flags are all "0", the four send flags come from the fields,
     * and the recipient is the saved account email.
     */
    private void callShareStock() {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> postDataParams = new LinkedHashMap<>();
            postDataParams.put(globalClass.webServiceTag.P_Token, globalClass.savedData.TOKEN);
            // Packet numbers are taken from the held stones, quoted, and then turned into a query
            // clause keyed by the packet-number tag.
            postDataParams.put(globalClass.webServiceTag.P_WhereCondi, globalClass.getSelectedItemsToQuery(globalClass.webServiceTag.P_PACKET_NO_S, globalClass.getItemToQuoteAdd(globalClass.getSelectedPacketNo(arrSelectedList))));
            postDataParams.put(globalClass.webServiceTag.P_DownloadExcel, "0");
            postDataParams.put(globalClass.webServiceTag.P_DownloadPic, "0");
            postDataParams.put(globalClass.webServiceTag.P_DownloadCerti, "0");
            postDataParams.put(globalClass.webServiceTag.P_DownloadVideo, "0");
            postDataParams.put(globalClass.webServiceTag.P_SendExcel, strSendExcel);
            postDataParams.put(globalClass.webServiceTag.P_SendPic, strSendPic);
            postDataParams.put(globalClass.webServiceTag.P_SendCerti, strSendCerti);
            postDataParams.put(globalClass.webServiceTag.P_SendVideo, strSendVideo);

            postDataParams.put(globalClass.webServiceTag.P_ToEmailId, globalClass.savedData.EMAIL_ID);
            postDataParams.put(globalClass.webServiceTag.P_Subject, "Gemstock Inventory");
            postDataParams.put(globalClass.webServiceTag.P_Message, "Dear Sir/Madam, Please find attachment of your selection from Gemstock Inventory");
            postDataParams.put(globalClass.webServiceTag.P_StockType, strStockType);

            postDataParams.put(globalClass.webServiceTag.P_ShowFinalCalc, "0");
            postDataParams.put(globalClass.webServiceTag.P_Image_Video_Type, "");

            // The handler counts only a non-empty result that equals SUCCESS, ignoring case, as
            // success: it shows the success message and notifies the caller. Any other result text
            // is shown as a toast unchanged, and exceptions while reading it are only printed.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_ShareStock, postDataParams, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String tag, String strTAG, String strURL, boolean isJsonArray) {
                    if (jsonObject != null) {
                        try {
                            String strResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_ShareStockResult);
                            if (!globalClass.isEmpty(strResponse) && strResponse.equalsIgnoreCase("SUCCESS")) {
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Email));
                                onAddDeleteInterface.OnAddToSuccess();
                            } else {
                                globalClass.toastView(activity, strResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether or not a response object arrived. It clears the helper and then
                    // drops it, so this instance cannot make further helper calls after its first
                    // email share completes.
                    globalClass.clearGlobalClass();
                    globalClass = null;
                }
            });
        }
    }

    /**
     * Maps each selected option id to its send flag. IMAGE sets the picture flag to "15", while
     * CERTIFICATE, VIDEO and STONE_DETAIL set theirs to "1". Ids from the Other list, such as
     * REAL_IMAGE, match no case and change nothing.
     */
    private void getSelectedSendType(List<Element> arrSelectedList) {
        if (arrSelectedList.size() != 0) {
            for (int i = 0; i < arrSelectedList.size(); i++) {
                switch (arrSelectedList.get(i).getRawId()) {
                    case "IMAGE":
                        strSendPic = "15";
                        break;
                    case "CERTIFICATE":
                        strSendCerti = "1";
                        break;
                    case "VIDEO":
                        strSendVideo = "1";
                        break;
                    case "STONE_DETAIL":
                        strSendExcel = "1";
                        break;
                }
            }
        }
    }

    /**
     * The parameter holds the chosen share options, while the field with the same name holds the
     * stones. The outer loop walks the stones and the inner loop walks the options. Example: two
     * stones with Real Image and Video chosen give the thank-you header, then for each stone a
     * packet line, an attribute line and up to two "Title : url" lines. Any option whose URL comes
     * back empty is dropped.
     */
    private String getSelectedShareData(List<Element> arrSelectedList) {
        StringBuilder arrData = new StringBuilder();
        // With no stones, even the header is skipped and an empty string is returned.
        if (this.arrSelectedList.size() != 0) {
            arrData.append("Thank you for using " + activity.getResources().getString(R.string.app_name) + " Application");
            for (int i = 0; i < this.arrSelectedList.size(); i++) {
                Element element = this.arrSelectedList.get(i);
                // The CTS, COLOR, PURITY, CUT, POLISH, SYMM and FLS values are joined with single
                // spaces in that order and followed by a blank line.
                arrData.append("\n\n" + activity.getResources().getString(R.string.Packet_No) + " : " + element.getPACKET_NO() + "\n" + element.getCTS() + " " + element.getCOLOR() + " " + element.getPURITY() + " " + element.getCUT() + " " + element.getPOLISH() + " " + element.getSYMM() + " " + element.getFLS() + " \n\n");

                for (int j = 0; j < arrSelectedList.size(); j++) {
                    String strItemId = arrSelectedList.get(j).getRawId();
                    String strItemName = arrSelectedList.get(j).getTitle();

                    String strURL = getIDToURL(strItemId, element);
                    if (!globalClass.isEmpty(strURL)) {
                        arrData.append(strItemName + " : " + strURL + "\n");
                    }
                }


            }
        }

        return arrData.toString();

    }

    /**
     * Returns an empty string when the stone has no value for the chosen option, which
     * getSelectedShareData uses to omit that line. Otherwise it builds a viewer link from a fixed
     * prefix, a folder name, and the stone's stored name plus an extension.
     */
    private String getIDToURL(String strItemId, Element element) {
        String strURL = "";
        switch (strItemId) {
            case "REAL_IMAGE":
                if (globalClass.isEmpty(element.getREAL_IMAGE())) {
                    strURL = "";
                } else {
                    strURL = "https://gemstock.example/ViewImage.aspx?id=RealImages/" + element.getREAL_IMAGE() + ".jpg";
                }
                break;
            case "HEART_IMAGE":
                if (globalClass.isEmpty(element.getHEART_IMAGE())) {
                    strURL = "";
                } else {
                    strURL = "https://gemstock.example/ViewImage.aspx?id=HeartImages/" + element.getHEART_IMAGE() + ".jpg";
                }
                break;
            case "ARROW_IMAGE":
                if (globalClass.isEmpty(element.getARROW_IMAGE())) {
                    strURL = "";
                } else {
                    strURL = "https://gemstock.example/ViewImage.aspx?id=ArrowImages/" + element.getARROW_IMAGE() + ".jpg";
                }
                break;
            case "PLOTTING_IMAGE":
                if (globalClass.isEmpty(element.getPLOTTING_IMAGE())) {
                    strURL = "";
                } else {
                    // Presence is checked on the plotting field, but the file name comes from the
                    // packet number with a .gif extension.
                    strURL = "https://gemstock.example/ViewImage.aspx?id=PlottingImages/" + element.getPACKET_NO() + ".gif";
                }
                break;
            case "ASSET_SCOPE":
                if (globalClass.isEmpty(element.getASST_SCOPE_IMAGE())) {
                    strURL = "";
                } else {
                    strURL = "https://gemstock.example/ViewImage.aspx?id=AssetScopeImages/" + element.getASST_SCOPE_IMAGE() + ".jpg";
                }
                break;
            case "CERTIFICATE":
                if (globalClass.isEmpty(element.getCERTI_IMAGE())) {
                    strURL = "";
                } else {
                    // The certificate value is used as the link itself, with no prefix added.
                    strURL = element.getCERTI_IMAGE();
                }
                break;
            case "VIDEO":
                if (globalClass.isEmpty(element.getVIDEO_PATH())) {
                    strURL = "";
                } else {
                    // The video path is appended as stored, with no extension added.
                    strURL = "https://gemstock.example/ViewImage.aspx?id=Video/" + element.getVIDEO_PATH();
                }
                break;
            // These four cases build a link from the packet number without checking any field, so
            // they never return empty.
            case "DARK_FILD_IMAGE":
                strURL = "https://gemstock.example/ViewImage.aspx?id=Dark_Field_White_BG/" + element.getPACKET_NO() + ".jpg";
                break;
            case "FACEUP_IMAGE":
                strURL = "https://gemstock.example/ViewImage.aspx?id=Office_Light_Black_BG/" + element.getPACKET_NO() + ".jpg";
                break;
            case "IDEAL_SCOPE_IMGAE":
                strURL = "https://gemstock.example/ViewImage.aspx?id=IDEAL_White_BG/" + element.getPACKET_NO() + ".jpg";
                break;
            case "FLS_IMAGE":
                strURL = "https://gemstock.example/ViewImage.aspx?id=FlsImages/" + element.getPACKET_NO() + ".jpg";
                break;
            // Only this lower-case id matches here. The upper-case STONE_DETAIL used by both
            // option lists falls through every case, so it yields an empty string and is left out
            // of the shared text.
            case "stone_detail":
                break;
        }
        return strURL;
    }


}
