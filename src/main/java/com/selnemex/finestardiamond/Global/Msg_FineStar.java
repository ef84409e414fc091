/*
 * Holds the fixed English texts the app shows to the user, grouped by field prefix: prompts to
 * type a value, prompts to pick something, requests to select stones before an action,
 * not-available notices, errors, yes/no questions and success notes. Every field is a public,
 * non-final instance field with an initial value, so each Msg_FineStar object carries its own copy
 * of the texts and any code holding one can overwrite a text at run time. There are no methods or
 * logic, so callers read the fields directly.
 */
package com.selnemex.finestardiamond.Global;

public class Msg_FineStar
{

    /**
     * Prompts asking the user to type a value, one text per input; the wording names the missing
     * value, so changing what an input is called means editing its text here.
     */
    public  String Msg_Txt_UserName = "Enter username.";
    public  String Msg_Txt_PassWord = "Enter password.";
    public  String Msg_Txt_First_Name = "Enter first name.";
    public  String Msg_Txt_Last_Name = "Enter last name.";
    public  String Msg_Txt_Confirm_PassWord = "Enter confirm password.";
    /**
     * Holds the same words as Msg_Txt_New_Confirm_Password; the two are separate fields, so
     * editing one leaves the other unchanged.
     */
    public  String Msg_Txt_PassWord_Error = "Password and confirm password must be same.";
    public  String Msg_Txt_Email = "Enter email address.";
    public  String Msg_Txt_Email_Valid = "Enter valid email address.";
    public  String Msg_Txt_Company = "Enter company.";
    /**
     * Phone and fax each have separate texts for country code, city code and number, while mobile
     * has only country code and number.
     */
    public  String Msg_Txt_Phone_Con_Code = "Enter phone country code.";
    public  String Msg_Txt_Phone_City_Code = "Enter phone city code.";
    public  String Msg_Txt_Phone_No = "Enter phone number.";
    public  String Msg_Txt_Fax_Con_Code = "Enter fax country code.";
    public  String Msg_Txt_Fax_City_Code = "Enter fax city code.";
    public  String Msg_Txt_Fax_No = "Enter fax number.";
    public  String Msg_Txt_Mobile_Con_Code = "Enter mobile country code.";
    public  String Msg_Txt_Mobile_No = "Enter mobile no.";
    public  String Msg_Txt_Address = "Enter address.";
    public  String Msg_Txt_AddressOne = "Enter address 1";
    public  String Msg_Txt_AddressTwo = "Enter address 2";
    public  String Msg_Txt_AddressThree = "Enter address 3";
    public  String Msg_Txt_City = "Enter city.";
    public  String Msg_Txt_PinCode = "Enter pincode.";
    public  String Msg_Txt_Subject = "Enter subject.";
    public  String Msg_Txt_Message = "Enter message.";
    public  String Msg_Txt_Old_Password = "Enter old password.";
    public  String Msg_Txt_New_Password = "Enter new password.";
    public  String Msg_Txt_New_Confirm_Password = "Password and confirm password must be same.";
    public  String Msg_Txt_Search_Name = "Enter search name.";

    /**
     * A second block of typing prompts; the zip code, business type, name and skype id texts end
     * without a full stop, unlike most of the others.
     */
    public  String Msg_Txt_Country = "Enter country.";
    public  String Msg_Txt_State = "Enter state.";
    public  String Msg_Txt_DocumentName = "Enter document name.";
    public  String Msg_Txt_Zipcode = "Enter zip code";
    public  String Msg_Txt_Bussiness_Type = "Enter business type";
    /**
     * These two ask the user to tick a condition rather than type a value, and the next two ask
     * for an address to be selected, despite sharing the typing-prompt prefix.
     */
    public  String Msg_Txt_Check_Email = "Check Email Condition.";
    public  String Msg_Txt_Check_Terms_Condition = "Check Terms & Condition.";
    public  String Msg_Txt_Shipping = "Please select shipping address";
    public  String Msg_Txt_PickUp = "Please select pick up address";
    public  String Msg_Txt_Name = "Enter name";
    public  String Msg_Txt_Skype = "Enter skype id";
    public  String Msg_Txt_Disc = "Enter disc.";
    public  String Msg_Txt_Price = "Enter price.";
    public  String Msg_Txt_Company_Name = "Enter name of the company.";
    public  String Msg_Txt_Country_Code = "Enter country code.";
    public  String Msg_Txt_Comments = "Enter comment.";


    /**
     * Prompts for choosing a value from a list or picker rather than typing it; they begin with
     * either "Kindly select" or "Please select".
     */
    public  String Msg_Edt_Country = "Kindly select country.";
    public  String Msg_Edt_State = "Kindly select state.";

    public  String Msg_Edt_Reference = "Kindly select reference";
    public  String Msg_Edt_Party = "Kindly select party.";
    public  String Msg_Edt_Appointment_Show = "Kindly select from show.";
    public  String Msg_Edt_Appointment_With = "Kindly select from with.";

    /**
     * Date and time prompts; the order-date pair covers both ends of a range, one text for the
     * start and one for the end.
     */
    public  String Msg_Edt_AppointmentDate = "Please select appointment date.";
    public  String Msg_Edt_AppointmentTime = "Please select appointment time.";
    public  String Msg_Edt_InvoiceDate = "Kindly select invoice date.";
    public  String Msg_Edt_OrderDateFrom = "Kindly select from order date.";
    public  String Msg_Edt_OrderDateTo = "Kindly select to order date.";
    public  String Msg_Edt_Salesman =  "Please select salesman.";
    public  String Msg_Edt_Show = "Please select show.";
    public  String Msg_Edt_Reference_By = "Please select reference by.";
    public  String Msg_Edt_CabinNo = "Kindly select cabin no.";
    public  String Msg_Edt_Image = "Kindly select image.";
    public  String Msg_Edt_ImageValid = "Please select image proper image.";
    /**
     * The allowed locations are written inside the string itself, so a change to the allowed set
     * also means editing this text.
     */
    public  String Msg_Edt_Location_Valid = "Please select INDIA/HONGKONG/U.S.A/DUBAI location stones to send View Request.";
    /**
     * Paired with the text above: that one covers a stone from a location outside the list, this
     * one covers a selection that mixes locations.
     */
    public  String Msg_Edt_Location_Different = "Please select same location stones to send View Request.";

    /**
     * The embedded \n characters split this text into five lines when it is shown as is; it also
     * ends with a yes/no question, unlike the other selection requests.
     */
    public  String Msg_Raw_HoldMemoStone = "Please reove Hold/Memo stones from\nyour selection. Do you want to remove\nHold/Memo stones from your\nselection?";
    public  String Msg_Raw_From_Date = "Kindly select from date.";
    /**
     * Requests to select one or more stones before an action can run; Msg_Raw_Bid and
     * Msg_Raw_Single_Bid speak of a single stone.
     */
    public  String Msg_Raw_Add_To_Cart = "Kindly select stone(s) add into your cart.";
    public  String Msg_Raw_WatchList = "Kindly select stone(s) add into your watchlist.";
    public  String Msg_Raw_Delete_WatchList = "Kindly select stone(s) from your watchlist to delete.";
    public  String Msg_Raw_Delete_Cart = "Kindly select stone(s) from your cart to delete.";
    public  String Msg_Raw_Add_To_Favourite = "Kindle select stone(s) add into your favourite list.";
    public  String Msg_Raw_Confirm_Stone = "Kindle select stone(s) add into your confirm list.";
    public  String Msg_Raw_Download_Pdf = "Kindly select stone(s) to generate pdf.";

    public  String Msg_Raw_Share = "Kindly select stone(s) to share.";
    public  String Msg_Raw_Email = "Kindly select stone(s) to get mail of pdf.";
    public  String Msg_Raw_Place_Order = "Kindly select stone(s) to place an order.";
    public  String Msg_Raw_Remove_Favourite = "Kindly select stone(s) to remove from favourite.";
    public  String Msg_Raw_Hold = "Kindly select stone(s) to hold.";
    public  String Msg_Raw_Memo = "Kindly select stone(s) to memo.";
    public  String Msg_Raw_Bid = "Kindly select stone to bid.";
    public  String Msg_Raw_Single_Bid = "Kindly select single stone to bid.";
    public  String Msg_Raw_Release = "Kindly select stone(s) to release.";
    /**
     * Selection requests for packets, addresses, a quote and a day rather than stones.
     */
    public  String Msg_Raw_Stone = "Please select packet(s).";
    public  String Msg_Raw_ShippingBilling = "Kindly select Shipping/Billing Address.";
    public  String Msg_Raw_Pickup = "Kindly select Pickup Address.";
    public  String Msg_Raw_Quote = "Kindly select Quote.";
    public  String Msg_Raw_Day = "Kindly select Day.";

    /**
     * Notices for data, media or contact details that are not available.
     */
    public  String Msg_Na_Reference = "Reference not available";
    public  String Msg_Na_Saved_Search = "Saved search not available";
    public  String Msg_Na_Recent_Search = "Recent search not available";
    public  String Msg_Na_Search_Result = "Data not available.";
    public  String Msg_Na_Stone_Id = "Stone Id unavailable.";
    public  String Msg_Na_Image = "Image unavailable.";
    public  String Msg_Na_Certificate = "Certificate unavailable.";
    public  String Msg_Na_Verify_Certificate = "Verify certificate unavailable.";
    public  String Msg_Na_Video = "Video unavailable.";
    public  String Msg_Na_Stone_Full_Detail = "Stone full detail unavailable.";
    /**
     * The Skype and WhatsApp texts come in pairs: one for the app not being installed, one for the
     * contact id or number being missing.
     */
    public  String Msg_Na_Skype = "Skype not installed.";
    public  String Msg_Na_Whatsapp = "Whatsapp not installed.";
    public  String Msg_Na_SkypeID = "Skype id not available.";
    public  String Msg_Na_WhatsappID = "Whatsapp number not available.";
    public  String Msg_Na_Email = "Email not available.";
    public  String Msg_Na_Salesman = "Salesman not available.";






    /**
     * Error texts for video playback, a failed login check and a quote that was not saved.
     */
    public  String Msg_Error_Video = "Oops An Error Occur While Playing Video...!!!";
    public  String Msg_Error_Password = "Check username or password.";
    public  String Msg_Error_Add_To_Quote = "Quote not saved.";


    /**
     * Yes/no confirmation questions, one per stone action, plus logout; Msg_Que_Bid is worded for
     * a single stone.
     */
    public  String Msg_Que_Add_To_Cart = "Do you want to add selected stone(s) into your cart?";
    public  String Msg_Que_Add_To_WatchList = "Do you want to add selected stone(s) into your watchlist?";
    public  String Msg_Que_Add_To_Favourite = "Do you want to add selected stone(s) into your favourite?";
    public  String Msg_Que_Delete_From_Cart = "Do you want to delete selected stone(s) from your cart?";
    public  String Msg_Que_Delete_From_WatchList = "Do you want to delete selected stone(s) from your watchlist?";
    public  String Msg_Que_Delete_From_QuoteList = "Do you want to delete quote from your quotelist?";
    public  String Msg_Que_Delete_From_Favourite = "Do you want to delete selected stone(s) from your favourite?";
    public  String Msg_Que_Place_Order = "Do you want to selected stone(s) into place order?";
    public  String Msg_Que_Hold = "Do you want to hold selected stone(s)?";
    public  String Msg_Que_Memo = "Do you want to memo selected stone(s)?";
    public  String Msg_Que_Bid = "Do you want to bid selected stone?";
    public  String Msg_Que_Release = "Do you want to release stone(s)?";
    public  String Msg_Que_Logout = "Do you want to logout?";


    /**
     * Success notes, one per completed action.
     */
    public  String Msg_Suc_Add_To_Quote = "Quote saved successfully.";
    public  String Msg_Suc_Add_To_Cart = "Selected stone(s) added into your cart.";
    public  String Msg_Suc_Add_To_WatchList = "Selected stone(s) added into your watch list.";
    public  String Msg_Suc_Add_To_Favourite = "Selected stone(s) added into your favourite list.";
    public  String Msg_Suc_Remove_Favourite = "Selected stone(s) removed from your cart.";
    public  String Msg_Suc_Remove_Cart = "Selected stone(s) removed from your cart.";
    public  String Msg_Suc_Remove_WatchList = "Selected stone(s) removed from your watch list.";
    public  String Msg_Suc_Remove_OfficeList = "Selected stone(s) removed from your office list.";
    public  String Msg_Suc_Remove_Compare = "Compare stone removed successfully.";
    public  String Msg_Suc_Purchase = "Order placed successfully.";
    public  String Msg_Suc_Password = "Password changed successfully.";
    public  String Msg_Suc_Add_To_Office = "The above stone(s) has been added to your office view.";
    public  String Msg_Suc_Add_To_Show = "Added show in successfully.";
    public  String Msg_Suc_Email = "Email sent successfully.";
    public  String Msg_Suc_Delete_Quote = "Quote deleted successfully.";
    public  String Msg_Suc_Update_Quote = "Quote Disc updated successfully.";



    /**
     * General texts for a server timeout and for the start of a download.
     */
    public  String Msg_Server_Time_Out = "Server time out please try again";
    public  String Msg_Download_Start = "Downloading starting...";


}
