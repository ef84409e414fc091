/*
 * Holds fixed text tokens as public String fields on one class: remote operation names under the
 * M_ prefix, request argument names under P_, and keys read from replies under R_. For many
 * operations the reply key is the operation text with Result appended, such as Login1 and
 * Login1Result, and each pair lives in two separate fields. The fields are neither static nor
 * final, so a caller must construct an instance to read them, and any code holding that instance
 * can reassign a field. The class has no methods, so nothing here checks a token against anything
 * else, and the exact spelling and letter case of each value is what a caller gets.
 */
package com.selnemex.finestardiamond.Global;

/**
 * No constructor is declared, so instances come from Java's default no-argument constructor, and
 * every field is set to its inline literal when that instance is created.
 */
public class WebService_Tag {

    //**Oprational Method
    public String M_Login1 = "Login1";
    /**
     * Pairs with R_CheckDeviceVersionResult at the end of the class, whose value is this text plus
     * Result, so renaming the operation value means updating that key to keep the two in step.
     */
    public String M_CheckDeviceVersion="CheckDeviceVersion";
    /**
     * Pairs with R_GetFullStockListResult; the R_ block also holds aaData, aaTotal and
     * iTotalDisplayRecords as separate keys, and no link between them is expressed by this class.
     */
    public String M_GetFullStockList = "GetFullStockList";
    public String M_Addtocart="Addtocart";
    public String M_ChangePassword = "ChangePassword";
    public String M_Add_Stones_Watch_List="Add_Stones_Watch_List";
    public String M_RemoveStonesFromWatchList = "RemoveStonesFromWatchList";
    public String M_GetSalesmanList = "GetSalesmanList";
    public String M_GetSalesPersonNameList ="GetSalesPersonNameList";

    public String M_AddToOffice = "AddToOffice";
    public String M_RemoveStoneFromList="RemoveStoneFromList";
    /**
     * The New1 suffix is part of the token and is repeated in R_ConfirmTrans_New1Result, so the
     * value must be kept verbatim rather than shortened to a base name.
     */
    public String M_ConfirmTrans_New1 = "ConfirmTrans_New1";
    public String M_ShareStock = "ShareStock";
    public String M_QuoteTrans = "QuoteTrans";
    public String M_GetShowList="GetShowList";
    public String M_GetActiveShowName="GetActiveShowName";
    public String M_SaveAddToShow = "SaveAddToShow";
    /**
     * Java string comparison is case-sensitive, so letter case matters: this value ends in
     * lower-case new while R_GetMyQuoteListDataNewResult spells New, and each token is only ever
     * the exact text stored.
     */
    public String M_GetMyQuoteListDatanew="GetMyQuoteListDatanew";

    public String M_GetMyClientQuoteListDataNew = "GetMyClientQuoteListDataNew";
    public String M_GetQuoteListNew="GetQuoteListNew";
    public String M_RejectQuoteNEW = "RejectQuoteNEW";
    public String M_RemoveQuote = "RemoveQuote";
    public String M_UpdateQuoteDiscount="UpdateQuoteDiscount";
    public String M_UpdateQuoteListNEW = "UpdateQuoteListNEW";
    public String M_ForgetPassword = "ForgetPassword";
    /**
     * LOCK_BLID, SAVE_BID, Get_BID_Data and BID_DELETE each have a reply key in the R_ block
     * formed by appending Result, such as R_LOCK_BLIDResult holding LOCK_BLIDResult; the odd
     * spellings must be kept as they stand.
     */
    public String M_LOCK_BLID = "LOCK_BLID";
    public String M_SAVE_BID = "SAVE_BID";
    public String M_Get_BID_Data = "Get_BID_Data";
    public String M_BID_DELETE = "BID_DELETE";
    public String M_GetClientList = "GetClientList";
    public String M_GetBrokerList = "GetBrokerList";
    public String M_CompanyTypeList = "CompanyTypeList";
    public String M_HoldStone="HoldStone";
    /**
     * HoldStone and HoldStoneNEW are distinct strings with distinct reply keys, R_HoldStoneResult
     * and R_HoldStoneNEWResult, so choosing one field never reaches the other operation.
     */
    public String M_HoldStoneNEW = "HoldStoneNEW";
    public String M_ConfirmQuoteDevice = "ConfirmQuoteDevice";
    public String M_GetNotificationData = "GetNotificationData";
    public String M_GetMyClientsWatchListNew = "GetMyClientsWatchListNew";
    public String M_SalePerformaReport="SalePerformaReport";
    public String M_SaveInstruction = "SaveInstruction";
    public String M_ClientDirectory = "ClientDirectory";
    public String M_MyStockInshow="MyStockInshow";
    public String M_UserFullDetail="UserFullDetail";
    public String M_CheckIsNewArrival = "CheckIsNewArrival";
    public String M_Get_Timmer_Time_NEW = "Get_Timmer_Time_NEW";
    public String M_UnHoldStoneNew = "UnHoldStoneNew";
    public String M_SaveMemo="SaveMemo";
    /**
     * The field name and its value differ: the field reads DashBorad but holds DashBoradnew, so
     * code should reference the field rather than retype its name as a literal.
     */
    public String M_DashBorad = "DashBoradnew";
    public String M_DashboardMoreInfo="DashboardMoreInfo";
    public String M_countryList="countryList";
    public String M_GetCourierList = "GetCourierList";
    public String M_CityList = "CityList";
    public String M_StateList = "StateList";
    public String M_GetSkypeId="GetSkypeId";
    public String M_CHECK_EXTRA_DISCOUNT="CHECK_EXTRA_DISCOUNT";
    /**
     * BankRate_NEW and BankRate_NEW_1 are two separate tokens, each with its own Result key at
     * R_BankRate_NEWResult and R_BankRate_NEW_1Result.
     */
    public String M_BankRate_NEW = "BankRate_NEW";
    public String M_BankRate_NEW_1 = "BankRate_NEW_1";
    public String M_UserRegistrationNew = "UserRegistrationNew";
    public String M_DownloadImageStock ="DownloadImageStock";
    public String M_ParaWiseSummary="ParaWiseSummary";
    public String M_ParaWiseStoneCount="ParaWiseStoneCount";
    /**
     * The last operation name; its reply key R_CheckStoneLocationResult is listed with the other
     * Result keys further down.
     */
    public String M_CheckStoneLocation = "CheckStoneLocation";



    //***********Obj Parameter
    public String P_UserName="UserName";
    /**
     * The argument names in this first group use mixed case, and several have upper-case twins
     * below, e.g. P_Password holds Password while P_PASSWORD holds PASSWORD; the two are different
     * keys.
     */
    public String P_Password="Password";
    public String P_UDID="UDID";
    public String P_Source="Source";
    public String P_Version="Version";
    public String P_EmailId = "EmailId";
    public String P_PACKET_NO = "PACKET_NO";
    /**
     * Holds S.PACKET_NO, the only argument value here containing a dot, so it differs from
     * P_PACKET_NO by the S. prefix and cannot be produced by joining names with underscores.
     */
    public String P_PACKET_NO_S="S.PACKET_NO";
    public String P_Token="Token";
    public String P_SeqNo="SeqNo";
    public String P_FromDates="FromDates";
    public String P_Todates="Todates";
    public String P_country="country";
    public String P_insert="insert";

    /**
     * Upper-case argument names; COUNTRY and STATE here differ from P_country and P_state only by
     * case, and a reader of a keyed map would treat them as unrelated entries.
     */
    public String P_EMAIL_ID = "EMAIL_ID";
    public String P_FIRST_NAME = "FIRST_NAME";
    public String P_LAST_NAME = "LAST_NAME";
    public String P_PASSWORD = "PASSWORD";
    public String P_SALESMAN_CODE = "SALESMAN_CODE";
    public String P_ADDRESS_1 = "ADDRESS_1";
    public String P_COUNTRY = "COUNTRY";
    public String P_STATE = "STATE";
    public String P_CITY = "CITY";
    public String P_MOBILENO = "MOBILENO";
    public String P_PHONE_NO = "PHONE_NO";
    public String P_COMPANY_NAME = "COMPANY_NAME";
    public String P_PAN_NO = "PAN_NO";
    public String P_GST_NO = "GST_NO";
    public String P_REGI_FOR = "REGI_FOR";

    /**
     * Lower-case twin of P_STATE; pick the field whose casing matches the operation being called.
     */
    public String P_state="state";

    public String P_Parameter = "Parameter";
    public String P_FormName="FormName";
    public String P_Currency="Currency";
    public String P_Type="Type";
    /**
     * WhereCond and WhereCondi are distinct arguments one letter apart, and the reply key
     * R_WhereCodition is spelled differently again.
     */
    public String P_WhereCond = "WhereCond";
    public String P_WhereCondi="WhereCondi";
    /**
     * Start, Stop and End are three separate argument names, not aliases of one another.
     */
    public String P_Start="Start";
    public String P_Stop="Stop";
    public String P_End="End";


    public String P_SortBy = "SortBy";
    public String P_IsNew = "IsNew";
    public String P_PartySeq = "PartySeq";
    /**
     * Lower-case fromdate and todate are separate from FromDates and Todates above, which differ
     * in case and carry a trailing s on the first.
     */
    public String P_fromdate = "fromdate";
    public String P_todate = "todate";
    public String P_datatype = "datatype";
    public String P_groupby = "groupby";
    public String P_RealImage = "RealImage";
    public String P_HeartImage = "HeartImage";
    public String P_ArrowImage = "ArrowImage";
    public String P_PlottingImage = "PlottingImage";
    public String P_asset_scope_image = "asset_scope_image";
    public String P_ShowFinalCalc = "ShowFinalCalc";

    /**
     * One of several spellings of the packet argument: PACKET_NO, S.PACKET_NO, Packet_no,
     * Packetno, PacketNos, PacketNoList, PacketNo and packet_no are all different strings, so the
     * one passed must be the exact form the target operation reads.
     */
    public String P_Packet_no="Packet_no";
    public String P_fortransaction="fortransaction";

    public String P_SHAPE = "SHAPE";
    /**
     * P_Shape holds Shape and P_SHAPE holds SHAPE; these differ by case alone.
     */
    public String P_Shape = "Shape";
    public String P_CTS = "CTS";
    public String P_COLOR = "COLOR";
    public String P_CLARITY = "CLARITY";
    public String P_PURITY = "PURITY";
    public String P_CUT = "CUT";
    public String P_POINTER = "POINTER";
    public String P_POLISH = "POLISH";
    public String P_SYMM = "SYMM";
    /**
     * SYM and SYMM above are separate tokens one letter apart; substituting one for the other
     * changes the key.
     */
    public String P_SYM = "SYM";
    public String P_HA = "HA";
    public String P_FLS = "FLS";
    public String P_LAB = "LAB";
    public String P_RAP = "RAP";
    public String P_DISC = "DISC";
    /**
     * DISC and DISC_PER are distinct keys, and the reply block repeats both as R_DISC and
     * R_DISC_PER with the same text.
     */
    public String P_DISC_PER = "DISC_PER";
    public String P_BID_DISC = "BID_DISC";
    public String P_BID_PRICE_CTS = "BID_PRICE_CTS";
    public String P_BID_VALUE = "BID_VALUE";
    public String P_NET_RATE = "NET_RATE";
    public String P_PRICE_CTS = "PRICE_CTS";
    public String P_NET_VALUE = "NET_VALUE";
    public String P_CENTER_NATTS = "CENTER_NATTS";
    public String P_SIDE_NATTS = "SIDE_NATTS";
    public String P_CENTER_FEATHER = "CENTER_FEATHER";
    public String P_SIDE_FEATHER = "SIDE_FEATHER";
    public String P_BRILLIANCY = "BRILLIANCY";
    public String P_CULET = "CULET";
    public String P_TABLE_PER = "TABLE_PER";
    public String P_DEPTH_PER = "DEPTH_PER";
    public String P_LENGTH_1 = "LENGTH_1";
    public String P_WIDTH = "WIDTH";
    public String P_DEPTH = "DEPTH";
    public String P_CROWN_ANGLE = "CROWN_ANGLE";
    public String P_CROWN_HEIGHT = "CROWN_HEIGHT";
    public String P_PAV_ANGLE = "PAV_ANGLE";
    public String P_PAV_HEIGHT = "PAV_HEIGHT";
    public String P_GIRDLE_PER = "GIRDLE_PER";
    public String P_STAR = "STAR";
    public String P_INT_STAGE = "INT_STAGE";
    public String P_LOCATION = "LOCATION";
    public String P_LOWER = "LOWER";
    public String P_Packetno="Packetno";


    /**
     * The value is spelled Opration, exactly as the field name, and must be sent as stored.
     */
    public String P_Opration="Opration";


    public String P_OldPassword="OldPassword";
    public String P_NewPassword="NewPassword";

    public String P_XmlString="XmlString";
    /**
     * PacketNos ends in s and is distinct from P_PacketNo further down.
     */
    public String P_PacketNos= "PacketNos";

    public String P_USER_ID="USER_ID";

    public String P_SEL_PACKETS="SEL_PACKETS";
    public String P_APPOINT_DATE="APPOINT_DATE";
    public String P_APPOINT_TIME="APPOINT_TIME";
    public String P_SALESMAN="SALESMAN";
    public String P_COMMENT="COMMENT";
    public String P_ClientName="ClientName";
    public String P_SendMail="SendMail";
    public String P_PacketNoList="PacketNoList";



    public String P_CompanyName="CompanyName";
    public String P_BrokerSeq="BrokerSeq";
    public String P_BrokerId="BrokerId";
    public String P_BrokerName="BrokerName";
    /**
     * Differs from P_BrokerName on the line above only by the case of one letter, Brokername
     * versus BrokerName.
     */
    public  String P_Brokername="Brokername";
    public String P_RoomNo="RoomNo";
    public String P_ShipDate="ShipDate";
    public String P_ShipDirect="ShipDirect";
    public String P_CountryName="CountryName";
    public String P_CityName="CityName";
    public String P_CourierName="CourierName";
    /**
     * The extra space after public has no effect; this field is an ordinary public instance String
     * like the rest.
     */
    public  String P_SourceOfSale="SourceOfSale";
    public String P_Terms="Terms";
    public String P_BankRate="BankRate";
    public String P_Comments="Comments";
    public String P_InstructionBy="InstructionBy";
    public String P_IsLess="IsLess";
    public String P_LessPer1="LessPer1";
    public  String P_LessPer2="LessPer2";
    public String P_BillType="BillType";
    public String P_BookedFrom="BookedFrom";
    public String P_AssistedSalesman="AssistedSalesman";
    public String P_TransId="TransId";
    public String P_StockType="StockType";
    public String P_DownloadExcel="DownloadExcel";
    public String P_DownloadPic="DownloadPic";
    public String P_DownloadCerti="DownloadCerti";
    public String P_DownloadVideo="DownloadVideo";
    public String P_SendExcel="SendExcel";
    public String P_SendPic="SendPic";
    public String P_SendCerti="SendCerti";
    public String P_SendVideo="SendVideo";
    public  String P_ToEmailId="ToEmailId";
    public String P_Subject="Subject";
    public String P_Message="Message";
    public String P_Image_Video_Type="Image_Video_Type";
    public String P_PacketNo="PacketNo";


    public String P_ShowAction="ShowAction";
    public String P_ShowName="ShowName";
    public String P_SRNO="SRNO";




    public String P_Qid="Qid";
    public String P_QResponse="QResponse";
    /**
     * P_Device and P_device both hold device; because equal string literals are interned in Java,
     * both fields start out referring to the same String object until either is reassigned.
     */
    public String P_Device="device";
    public String P_QuoteValue="QuoteValue";
    public String P_Stone="Stone";
    public String P_salesmanname="salesmanname";
    public String P_comment="comment";
    public String P_device="device";


    /**
     * BIDMASTERS is a single upper-case token with no separator, matching no other argument name
     * here.
     */
    public String P_BIDMASTERS ="BIDMASTERS";

    /**
     * Bidtype and bidfrom start in different cases, so each must be passed exactly as stored.
     */
    public String P_Bidtype="Bidtype";
    public String P_bidfrom="bidfrom";
    public String P_packet_no="packet_no";

    /**
     * SALESMAN_NAME, CLIENT, CLIENT_ID, CLIENT_EMAIL, SELLER_EMAIL and TRANS_DATE appear again as
     * R_ fields with the same text, so the argument and reply keys match character for character.
     */
    public String P_SALESMAN_NAME = "SALESMAN_NAME";
    public  String P_CLIENT="CLIENT";
    public String P_CLIENT_ID="CLIENT_ID";
    public String P_CLIENT_EMAIL="CLIENT_EMAIL";
    public String P_SELLER_EMAIL="SELLER_EMAIL";
    public  String P_TRANS_DATE="TRANS_DATE";


    public  String P_Selection="Selection";
    /**
     * Hold, Narration, HoldType and PartyName are separate from the upper-case R_NARRATION and
     * R_HOLD_TYPE reply keys, which differ in case or separators.
     */
    public String P_Hold="Hold";
    public  String P_Narration="Narration";
    public String P_HoldType="HoldType";
    public String P_PartyName="PartyName";



    // ------------- Stone List-----------------
    public String P_ColorGroup="ColorGroup";
    /**
     * Stone list arguments such as ColorGroup, PurityGroup and Pointer differ from P_POINTER and
     * from the reply key R_PURITY_GROUP by case and underscores.
     */
    public String P_PurityGroup="PurityGroup";
    public String P_Pointer="Pointer";
    public String P_SellerCode="SellerCode";
    public String P_Instruction="Instruction";

    /**
     * Comment, COMMENT, comment and Comments are four distinct argument names held in P_Comment,
     * P_COMMENT, P_comment and P_Comments.
     */
    public String P_Comment="Comment";
    public String P_ListType="ListType";
    public String P_Status="Status";
    public String P_ShowTypes="ShowTypes";


    //**========================Parsing Responce Key==================
    public String R_Login1Result = "Login1Result";
    /**
     * R_COMPANY_NAME, R_EMAIL_ID, R_FIRST_NAME and R_LAST_NAME below hold the same text as the P_
     * fields of those names, so the same key string serves both directions.
     */
    public String R_ADD_TO_SHOW = "ADD_TO_SHOW";
    public String R_BID_ALLOW = "BID_ALLOW";
    public String R_BUY_ALLOW = "BUY_ALLOW";
    public String R_COMPANY_NAME = "COMPANY_NAME";
    public String R_CONSG_ALLOW = "CONSG_ALLOW";
    public String R_DISPLAY_NAME = "DISPLAY_NAME";
    public String R_EMAIL_ID = "EMAIL_ID";
    public String R_FINAL_DISC = "FINAL_DISC";
    public String R_FIRST_NAME = "FIRST_NAME";
    public String R_LAST_NAME = "LAST_NAME";
    public String R_HOLD_DURATION = "HOLD_DURATION";
    public String R_HOLD_TYPE = "HOLD_TYPE";
    public String R_PARTY_CODE = "PARTY_CODE";
    public String R_QAPPROVE_ALLOW = "QAPPROVE_ALLOW";
    public String R_QUOT_ALLOW = "QUOT_ALLOW";
    public String R_TOKEN = "TOKEN";
    public String R_USER_ID = "USER_ID";
    public String R_USER_NAME = "USER_NAME";
    public String R_USER_TYPE = "USER_TYPE";
    public String R_STATE = "STATE";
    public String R_CITY = "CITY";
    public String R_SALESMAN_NAME = "SALESMAN_NAME";
    public String R_SALESMAN_MOBILE = "SALESMAN_MOBILE";
    public String R_SALESMAN_EMAIL = "SALESMAN_EMAIL";
    public String R_SALESMAN_PHOTO = "SALESMAN_PHOTO";

    public String R_FM_STOCK = "FM_STOCK";
    public String R_EXTERNAL_MEMO = "EXTERNAL_MEMO";
    public String R_SHOW_MEMO = "SHOW_MEMO";
    public String R_LAST_LOGIN_DATE = "LAST_LOGIN_DATE";
    public String R_ACTIVATE_DATE = "ACTIVATE_DATE";
    public String R_CUSTOMER_NAME = "CUSTOMER_NAME";

    /**
     * TOTAL_QUOTE_LIST and TOTAL_QUOTE_LISTS further down differ only by a trailing S and are
     * separate keys.
     */
    public String R_TOTAL_SEARCH_INVENTORY = "TOTAL_SEARCH_INVENTORY";
    public String R_TOTAL_NEW_ARRIVAL = "TOTAL_NEW_ARRIVAL";
    public String R_TOTAL_MATCHING_PAIR = "TOTAL_MATCHING_PAIR";
    public String R_TOTAL_UPCOMMING = "TOTAL_UPCOMMING";
    public String R_TOTAL_QUOTE_LIST = "TOTAL_QUOTE_LIST";
    public String R_TOTAL_NON_CERTIFIED = "TOTAL_NON_CERTIFIED";
    public String R_TOTAL_OFFICE = "TOTAL_OFFICE";
    public String R_TOTAL_CANADAMARK = "TOTAL_CANADAMARK";
    public String R_TOTAL_EXCLUSIVE = "TOTAL_EXCLUSIVE";
    public String R_TOTAL_EMBRALD = "TOTAL_EMBRALD";
    public String R_TOTAL_HOLD_LIST = "TOTAL_HOLD_LIST";
    public String R_TOTAL_PRICE_REV = "TOTAL_PRICE_REV";
    public String R_TOTAL_QUOTE_LISTS = "TOTAL_QUOTE_LISTS";
    public String R_TOTAL_MY_QUOTE = "TOTAL_MY_QUOTE";
    public String R_TOTAL_MY_CLIENT_QUOTE = "TOTAL_MY_CLIENT_QUOTE";
    public String R_TOTAL_MY_STONES_IN_SHOW = "TOTAL_MY_STONES_IN_SHOW";
    public String R_TOTAL_STONES_IN_SHOW = "TOTAL_STONES_IN_SHOW";

    /**
     * R_SEQ_NO holds SEQ_NO while R_seq_no below holds seq_no; the key read must match the case
     * the reply uses.
     */
    public String R_SEQ_NO = "SEQ_NO";
    public String R_Title = "Title";
    public String R_MESSAGE = "MESSAGE";
    public String R_SENDING_STATUS = "SENDING_STATUS";
    public String R_TYPES = "TYPES";

    public String R_RESULT = "RESULT";
    public String R_Country = "Country";
    public String R_Cnt = "Cnt";

    public String R_EXCH_RATE = "EXCH_RATE";
    public String R_SKYPE_ID = "SKYPE_ID";


    public String R_NAME = "NAME";
    public String R_STATUS = "STATUS";
    public String R_DISC_DIFF = "DISC_DIFF";
    public String R_TERMS = "TERMS";



    /**
     * Lower-case country_seq, seq_no and name are kept apart from the upper-case R_COUNTRY_SEQ,
     * R_SEQ_NO and R_NAME, which hold different strings.
     */
    public String R_country_seq = "country_seq";
    public String R_seq_no = "seq_no";
    public String R_name = "name";

    public String R_Agent_Id = "Agent_Id";
    public String R_AgentName = "AgentName";
    public String R_GetFullStockListResult = "GetFullStockListResult";

    public String R_GetMyClientsWatchListNewResult = "GetMyClientsWatchListNewResult";

    public String R_aaTotal = "aaTotal";

    /**
     * iTotalDisplayRecords begins with a lower-case i and must be read with exactly that spelling.
     */
    public String R_iTotalDisplayRecords = "iTotalDisplayRecords";
    public String R_DashBoradNewResult = "DashBoradNewResult";
    public String R_DashboardMoreInfoResult="DashboardMoreInfoResult";
    public String R_countryListResult="countryListResult";

    public String R_GetCourierListResult = "GetCourierListResult";
    public String R_CityListResult = "CityListResult";
    public String R_StateListResult = "StateListResult";
    public String R_GetSkypeIdResult = "GetSkypeIdResult";
    public String R_CHECK_EXTRA_DISCOUNTResult = "CHECK_EXTRA_DISCOUNTResult";
    public String R_BankRate_NEWResult = "BankRate_NEWResult";
    public String R_BankRate_NEW_1Result = "BankRate_NEW_1Result";
    public String R_UserRegistrationNewResult = "UserRegistrationNewResult";
    public String R_DownloadImageStockResult ="DownloadImageStockResult";

    public String R_AddtocartResult = "AddtocartResult";
    public String R_Add_Stones_Watch_ListResult = "Add_Stones_Watch_ListResult";
    public String R_RemoveStonesFromWatchListResult = "RemoveStonesFromWatchListResult";
    /**
     * UnHoldStoneResult and UnHoldStoneNewResult are separate keys, differing by New before
     * Result.
     */
    public String R_UnHoldStoneResult = "UnHoldStoneResult";
    public String R_UnHoldStoneNewResult = "UnHoldStoneNewResult";
    public String R_RemoveStoneFromListResult="RemoveStoneFromListResult";
    public String R_ChangePasswordResult="ChangePasswordResult";
    public String R_GetSalesmanListResult = "GetSalesmanListResult";
    public String R_GetSalesPersonNameListResult ="GetSalesPersonNameListResult";
    public String R_AddToOfficeResult = "AddToOfficeResult";
    public String R_ConfirmTrans_New1Result = "ConfirmTrans_New1Result";
    public String R_QuoteTransResult = "QuoteTransResult";
    public String R_ShareStockResult = "ShareStockResult";
    public String R_GetShowListResult = "GetShowListResult";
    /**
     * PARA_VALUE is a plain field key, not an operation Result key, although it sits among them.
     */
    public String R_PARA_VALUE = "PARA_VALUE";
    public String R_GetActiveShowNameResult="GetActiveShowNameResult";
    public String R_SaveAddToShowResult = "SaveAddToShowResult";


    public String R_GetMyQuoteListDataNewResult = "GetMyQuoteListDataNewResult";
    public String R_GetQuoteListNewResult = "GetQuoteListNewResult";
    public String R_GetMyClientQuoteListDataNewResult = "GetMyClientQuoteListDataNewResult";
    public String R_DeleteSelectedQuoteResult = "DeleteSelectedQuoteResult";
    public String R_RemoveQuoteResult="RemoveQuoteResult";
    public String R_RejectQuoteNEWResult = "RejectQuoteNEWResult";
    public String R_UpdateQuoteDiscountResult="UpdateQuoteDiscountResult";
    public String R_UpdateQuoteListNEWResult = "UpdateQuoteListNEWResult";
    public String R_ConfirmQuoteDeviceResult="ConfirmQuoteDeviceResult";
    public String R_GetNotificationDataResult = "GetNotificationDataResult";
    public String R_UserFullDetailResult="UserFullDetailResult";
    public String R_CheckStoneLocationResult = "CheckStoneLocationResult";


    /**
     * Per-stone reply keys; R_PACKET_NO, R_DISC_PER, R_TABLE_PER and R_DEPTH_PER hold the same
     * text as the matching P_ argument names.
     */
    public String R_PACKET_NO = "PACKET_NO";
    public String R_STONE_INFO = "STONE_INFO";
    public String R_DISC_PER = "DISC_PER";
    public String R_DEPTH_PER = "DEPTH_PER";
    public String R_TABLE_PER = "TABLE_PER";
    public String R_EYE_CLEAN = "EYE_CLEAN";
    public String R_AVG_DIA = "AVG_DIA";
    public String R_INCLUSION_PATTERN = "INCLUSION_PATTERN";
    public String R_NET_RATE = "NET_RATE";
    public String R_QUOTE = "QUOTE";



    public String R_SRNO = "SRNO";

    public String R_REPORT_NO = "REPORT_NO";

    public String R_QDATE = "QDATE";
    /**
     * QDATE, END_QUOTE and QDAY share the Q prefix in their values but are three separate keys.
     */
    public String R_END_QUOTE = "END_QUOTE";
    public String R_QDAY = "QDAY";
    public String R_QUOTE_PRICE_CTS = "QUOTE_PRICE_CTS";
    public String R_ORDER_STATUS = "ORDER_STATUS";


    public String R_MOBILE_NO = "MOBILE_NO";
    public String R_PHONE_NO_1 = "PHONE_NO_1";

    /**
     * These three fields hold PERSON_A, PERSON_B and PERSON_C; their field names do not match
     * their values, so only the value is ever the key looked up.
     */
    public String R_KAPIL = "PERSON_A";
    public String R_NIRAJ = "PERSON_B";
    public String R_GAURAV = "PERSON_C";

    public String R_SALESMAN = "SALESMAN";

    public String R_PRICE_REV_DATE = "PRICE_REV_DATE";

    public String R_FIRST_DATE = "FIRST_DATE";
    public String R_NARRATION = "NARRATION";
    public String R_USER_ID1 = "USER_ID1";
    public String R_OLD_QUOTE = "OLD_QUOTE";
    public String R_INT_STAGE = "INT_STAGE";
    public String R_LOCATION = "LOCATION";
    public String R_STAGE = "STAGE";
    public String R_W_DISCOUNT = "W_DISCOUNT";
    public String R_S_DISCOUNT = "S_DISCOUNT";
    public String R_EXPECTED_DISC = "EXPECTED_DISC";
    public String R_MOVEMENT = "MOVEMENT";
    public String R_WATCH_LIST_DATE = "WATCH_LIST_DATE";

    public String R_MEMO_SALESMAN = "MEMO_SALESMAN";
    public String R_PREV_DISC = "PREV_DISC";

    public String R_BROKER_SEQ = "BROKER_SEQ";
    public String R_ADDRESS_1 = "ADDRESS_1";
    public String R_ADDRESS_2 = "ADDRESS_2";
    public String R_ADDRESS_3 = "ADDRESS_3";
    public String R_PASSWORD = "PASSWORD";
    public String R_COUNTRY_SEQ = "COUNTRY_SEQ";
    public String R_STATE_SEQ = "STATE_SEQ";
    /**
     * The field is plural but the value is attempt, singular, so the stored text is what counts.
     */
    public String R_attempts = "attempt";
    public String R_Qtime = "Qtime";
    public String R_ForgetPasswordResult = "ForgetPasswordResult";


    public String R_SAVE_BIDResult = "SAVE_BIDResult";
    public String R_LOCK_BLIDResult = "LOCK_BLIDResult";
    public String R_Get_BID_DataResult = "Get_BID_DataResult";



    /**
     * Get_Timmer_Time_NEWResult pairs with M_Get_Timmer_Time_NEW, and StartTimmer and EndTimmer
     * below keep the same Timmer spelling.
     */
    public String R_Get_Timmer_Time_NEWResult = "Get_Timmer_Time_NEWResult";

    public String R_aaData = "aaData";
    public String R_StartTimmer = "StartTimmer";
    public String R_EndTimmer = "EndTimmer";
    public String R_HISTORYCNT = "HISTORYCNT";

    /**
     * BID, CLIENT and TRANS_DATE repeat as P_ or R_ text elsewhere; this R_BID holds BID alone,
     * not BID_DISC or BID_VALUE.
     */
    public String R_BID = "BID";
    public String R_CLIENT = "CLIENT";
    public String R_TRANS_DATE = "TRANS_DATE";
    public String R_NEW_ARRIVAL_DATE = "NEW_ARRIVAL_DATE";


    public String R_COMPANY = "COMPANY";
    /**
     * Parameters ends in s and is distinct from the argument name held by P_Parameter.
     */
    public String R_Parameters = "Parameters";
    public String R_DNA = "DNA";
    public String R_RAP = "RAP";
    public String R_DISC = "DISC";
    public String R_PRICE_CTS = "PRICE_CTS";
    public String R_BID_DISC = "BID_DISC";
    public String R_BID_PRICE_CTS = "BID_PRICE_CTS";
    public String R_BID_VALUE = "BID_VALUE";

    public String R_CLIENT_ID = "CLIENT_ID";
    public String R_CLIENT_EMAIL = "CLIENT_EMAIL";
    public String R_SELLER_EMAIL = "SELLER_EMAIL";
    /**
     * R_TYPE holds TYPE and R_TYPES holds TYPES; one trailing letter separates the two keys.
     */
    public  String R_TYPE = "TYPE";
    public String R_BID_DELETEResult = "BID_DELETEResult";
    public String R_GetClientListResult="GetClientListResult";
    public String R_GetBrokerListResult="GetBrokerListResult";


    public String R_ParaWiseSummaryResult="ParaWiseSummaryResult";
    public String R_ParaWiseStoneCountResult="ParaWiseStoneCountResult";


    public String R_Party_Id="Party_Id";
    public String R_Party_Name="Party_Name";
    public String R_PREF_SHIP_AGENT="PREF_SHIP_AGENT";
    /**
     * country, city and City are separate keys, and city and City differ only by case.
     */
    public String R_country="country";
    public String R_city="city";
    public String R_City="City";
    public String R_Broker_Id="Broker_Id";
    public String R_BrokerName="BrokerName";


    public String R_COLOR = "COLOR";
    /**
     * FROM_WEIGHT and TO_WEIGHT are separate keys; the _SR keys such as COLOR_SR and SHAPE_SR are
     * distinct from COLOR and SHAPE.
     */
    public String R_FROM_WEIGHT = "FROM_WEIGHT";
    public String R_GROUP_NAME = "GROUP_NAME";
    public String R_PCS = "PCS";

    public String R_POINTER = "POINTER";

    public String R_POINTER_SR = "POINTER_SR";
    public String R_PURITY = "PURITY";
    public String R_SYMM = "SYMM";
    public String R_FLS = "FLS";

    public String R_TO_WEIGHT = "TO_WEIGHT";

    public String R_COLOR_SR = "COLOR_SR";

    public String R_PURITY_GROUP = "PURITY_GROUP";
    public String R_SHAPE_SR = "SHAPE_SR";
    public String R_SHAPE = "SHAPE";
    public String R_CTS = "CTS";
    public String R_CUT = "CUT";
    public String R_POLISH = "POLISH";

    public String R_HoldStoneResult="HoldStoneResult";
    public String R_HoldStoneNEWResult = "HoldStoneNEWResult";


    public String R_SaveMemoResult="SaveMemoResult";

    /**
     * Column1 and WhereCodition are keys held verbatim, and WhereCodition differs in spelling from
     * the WhereCond argument.
     */
    public String R_Column1="Column1";
    public String R_WhereCodition="WhereCodition";
    public String R_SCREEN_NO="SCREEN_NO";
    public String R_DESCRIPTION="DESCRIPTION";
    public String R_DATE="DATE";
    public String R_TIME="TIME";


    public String R_SalePerformaReportResult="SalePerformaReportResult";

    /**
     * Trans_Date uses mixed case and differs from R_TRANS_DATE, which holds TRANS_DATE.
     */
    public String R_Trans_Date="Trans_Date";
    public String R_Trans_Time="Trans_Time";
    public String R_Days="Days";
    public String R_Customer_Name="Customer_Name";
    public String R_Seller_Seq="Seller_Seq";
    public String R_Seller_Name="Seller_Name";
    public String R_Ship_Direct="Ship_Direct";
    public String R_Inq_Source="Inq_Source";
    public String R_Location="Location";
    public String R_PacketNo="PacketNo";
    public String R_Stage="Stage";
    public String R_Rate="Rate";
    public String R_VALUE="VALUE";
    public String R_Final="Final";
    public String R_NetRate="NetRate";
    public String R_NetValue="NetValue";
    public String R_Instruction="Instruction";


    public String R_ClientDirectoryResult="ClientDirectoryResult";

    /**
     * CONTACT_NAME through TREND_COUNT are upper-case reply keys; R_COUNTRY holds COUNTRY, the
     * same text as P_COUNTRY.
     */
    public String R_CONTACT_NAME="CONTACT_NAME";
    public String R_COUNTRY="COUNTRY";
    public String R_LAST_SALE="LAST_SALE";
    public String R_ACCOUNT_FROM="ACCOUNT_FROM";
    public String R_ACCOUNT="ACCOUNT";
    public String R_SALESMAN_CODE="SALESMAN_CODE";
    public String R_OFFC_COUNT="OFFC_COUNT";
    public String R_HOLD_COUNT="HOLD_COUNT";
    public String R_QUOT_COUNT="QUOT_COUNT";
    public String R_SALES_COUNT="SALES_COUNT";
    public String R_TREND_COUNT="TREND_COUNT";



    public String R_MyStockInshowResult="MyStockInshowResult";


    public String R_SaveInstructionResult="SaveInstructionResult";


    public String R_CheckIsNewArrivalResult = "CheckIsNewArrivalResult";


    /**
     * Completes the pair begun by M_CheckDeviceVersion near the top, formed by appending Result to
     * that operation's text.
     */
    public String R_CheckDeviceVersionResult = "CheckDeviceVersionResult";



}
