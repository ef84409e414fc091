/*
 * Collects company name, invoice date and comments for a set of selected stones and posts a
 * confirmation request to the server. The constructor builds an AlertDialog and fills the company
 * name from saved session data. It offers three invoice-date choices through a selection dialog.
 * It shows the dialog only after AsyncCheckStoneLocation reports success for the selected packet
 * numbers. Submit validates the two required fields, then callConfirmTrans_New1 dismisses the
 * dialog, sends the request, and reports the outcome by toast and through the add/delete callback.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.AsyncCheckStoneLocation;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfirmStoneDialog {

	private Global_Class globalClass = new Global_Class();
	private Activity activity;
	/**
	 * Labels offered in the invoice-date picker, filled once in the constructor in the order
	 * Today, Tomorrow, Later, and set to null when the dialog is dismissed.
	 */
	private List<Element> arrInvoiceDateList = new ArrayList<>();
	/**
	 * Stones being confirmed; used both for the location check and for the packet-number list sent
	 * in the request.
	 */
	private List<Element> arrSelectedList;
	private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
	private EditText edtCompanyName, edtInvoiceDate, edtComments;

	public ConfirmStoneDialog(final Activity activity, List<Element> arrSelectedList, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
		this.activity = activity;
		this.arrSelectedList = arrSelectedList;
		this.onAddDeleteInterface = onAddDeleteInterface;
		globalClass.init();

		final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirmstone, null);

		TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
		new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp),
				PVViewCorner.CornerTypeEnum.C_TOP);

		Button btnSubmit = dialogView.findViewById(R.id.btnSubmit);
		edtCompanyName = dialogView.findViewById(R.id.edtCompanyName);
		edtInvoiceDate = dialogView.findViewById(R.id.edtInvoiceDate);
		edtComments = dialogView.findViewById(R.id.edtComments);

		// Prefills the company from the stored session, so the user usually only has to pick a
		// date.
		edtCompanyName.setText(Global_Class.savedData.COMPANY_NAME);
		Element element = new Element();
		element.setTitle(activity.getResources().getString(R.string.Today));
		arrInvoiceDateList.add(element);
		Element element1 = new Element();
		element1.setTitle(activity.getResources().getString(R.string.Tomorrow));
		arrInvoiceDateList.add(element1);
		Element element2 = new Element();
		element2.setTitle(activity.getResources().getString(R.string.Later));
		arrInvoiceDateList.add(element2);

		// The picker writes the chosen label into edtInvoiceDate itself, which is why its onDone
		// callback has no body; getSelectedInvoiceDate later maps that text to a date.
		edtInvoiceDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				new PVSingleMultiSelectionDialog(activity, arrInvoiceDateList, activity.getResources().getString(R.string.Invoice_Date), edtInvoiceDate, true, new Interface_FineStar.OnSheetDialogClickInterface() {

					@Override
					public void onDone(List<Element> arrSelectedList) {

					}

					@Override
					public void onCancel() {
					}
				});

			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Company name is checked before invoice date, so only the first missing field is
				// reported per tap.
				if (globalClass.isEmptyEdt(edtCompanyName)) {
					globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_AppointmentDate));
				} else if (globalClass.isEmptyEdt(edtInvoiceDate)) {
					globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_InvoiceDate));
				} else {
					// The dialog closes when the request goes out, so a failed confirm cannot be
					// retried from the same dialog; with no connection it stays open.
					callConfirmTrans_New1(alertDialog);
				}
			}
		});

		alertDialog.setView(dialogView);
		// The dialog is built but not shown until the location check succeeds; on failure nothing
		// is displayed.
		new AsyncCheckStoneLocation(activity, globalClass.getSelectedPacketNo(arrSelectedList), Enum_FineStar.TRANSACTIONLOCATIONTYPE.TRA_CONFIRM,
				new Interface_FineStar.AsyncCheckLocationInterface() {

					@Override
					public void onCheckLocationSuccess() {
						alertDialog.show();
					}

					@Override
					public void onCheckLocationFailed() {

					}
				});

		// Drops the date labels once the dialog closes, whatever closed it.
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				arrInvoiceDateList = null;
			}
		});

	}

	/**
	 * Does nothing when there is no connection. Otherwise it dismisses first, then posts every
	 * parameter the confirm call takes. Fields this dialog does not collect get fixed defaults:
	 * broker seq 0, rates 0.00, flags False and blanks for shipping details.
	 */
	private void callConfirmTrans_New1(AlertDialog alertDialog) {
		if (globalClass.utility.checkInternetConnection(activity)) {
			alertDialog.dismiss();
			// LinkedHashMap keeps the parameters in the order they are put.
			Map<String, String> mapElements = new LinkedHashMap<String, String>();
			mapElements.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
			mapElements.put(globalClass.webServiceTag.P_SendMail, "true");
			mapElements.put(globalClass.webServiceTag.P_PacketNoList, globalClass.getSelectedPacketNo(arrSelectedList));
			mapElements.put(globalClass.webServiceTag.P_CompanyName, globalClass.getEdtVal(edtCompanyName));
			mapElements.put(globalClass.webServiceTag.P_BrokerSeq, "0");
			mapElements.put(globalClass.webServiceTag.P_BrokerName, "");
			mapElements.put(globalClass.webServiceTag.P_ShipDate, getSelectedInvoiceDate(globalClass.getEdtVal(edtInvoiceDate)));
			mapElements.put(globalClass.webServiceTag.P_ShipDirect, "False");
			mapElements.put(globalClass.webServiceTag.P_CountryName, "");
			mapElements.put(globalClass.webServiceTag.P_CityName, "");
			mapElements.put(globalClass.webServiceTag.P_CourierName, "");
			mapElements.put(globalClass.webServiceTag.P_SourceOfSale, "");
			mapElements.put(globalClass.webServiceTag.P_Terms, "");
			mapElements.put(globalClass.webServiceTag.P_BankRate, "0.00");
			mapElements.put(globalClass.webServiceTag.P_Comments, globalClass.getEdtVal(edtComments));
			mapElements.put(globalClass.webServiceTag.P_IsLess, "False");
			mapElements.put(globalClass.webServiceTag.P_LessPer1, "0.00");
			mapElements.put(globalClass.webServiceTag.P_LessPer2, "0.00");
			mapElements.put(globalClass.webServiceTag.P_BillType, "");
			mapElements.put(globalClass.webServiceTag.P_BookedFrom, Global_Class.savedData.L_Source);

			new PVAsyncCall(activity, globalClass.webServiceTag.M_ConfirmTrans_New1, mapElements, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
					new PVAsyncCall.OnPVPostExecuteInterface() {

						@Override
						public void onPVPostExecute(JSONObject jsonObject, String value, String status, String errorMsg, boolean isApiHit) {
							try {
								if (jsonObject != null) {
									String ConfirmTransResult = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_ConfirmTrans_New1Result);

									// A FAIL result, in any case, is shown as is. A non-empty
									// result not starting with a pipe counts as success. Anything
									// else, such as a pipe-prefixed message, is shown with all
									// pipes removed, so "|A|B" becomes "AB".
									if (!globalClass.isEmpty(ConfirmTransResult) && ConfirmTransResult.equalsIgnoreCase("FAIL")) {
										globalClass.toastView(activity, ConfirmTransResult);
									} else if (!globalClass.isEmpty(ConfirmTransResult) && !ConfirmTransResult.startsWith("|")) { // SUCCESS
										// Tells the caller the stones were confirmed so it can act
										// on them; no data is passed.
										onAddDeleteInterface.OnDeleteToSuccess(null);
										globalClass.toastView(activity, ConfirmTransResult + "\n"
												+ activity.getResources().getString(R.string.PacketNo_Confirmed).replaceAll("\\|", ""));
									} else {
										globalClass.toastView(activity, ConfirmTransResult.replaceAll("\\|", ""));
									}

								} else {
									// A null JSON object is reported as a server timeout.
									globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Sits after the try/catch, so the helper is released on every
							// outcome, including a thrown exception.
							globalClass.clearGlobalClass();
							globalClass = null;
						}
					});
		}

	}

	/**
	 * Upper-cases the label and matches it against TODAY, TOMORROW or LATER. For example,
	 * "Tomorrow" becomes "TOMORROW" and returns the utility's tomorrow date, while LATER sends the
	 * fixed 01/01/2099. Any other text, or an empty label list, returns an empty string.
	 */
	private String getSelectedInvoiceDate(String InvoiceDate) {
		String Value = "";
		for (int i = 0; i < arrInvoiceDateList.size(); i++) {
			switch (InvoiceDate.toUpperCase()) {
				case "TODAY":
					Value = globalClass.utility.getCurrentDate();
					break;
				case "TOMORROW":
					Value = globalClass.utility.getTomorrowDate();
					break;
				case "LATER":
					Value = "01/01/2099";
					break;
			}
		}
		return Value;
	}

}
