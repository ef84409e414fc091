/*
 * Holds one record as a flat, mutable set of values. The class declares no constructor, so Java's
 * public no-argument one leaves most fields null, and callers fill and read them through getter
 * and setter pairs. Each setter stores its argument as given, and the matching getter hands back
 * that same reference with no parsing, trimming or checks. Numeric-looking values such as CTS or
 * RATE therefore stay Strings that callers must convert themselves. Two fields hold lists of
 * Element, so one instance can carry a nested list of others. Near-duplicate names such as name
 * and NAME, Rate and RATE, or Stage and STAGE are separate fields that never update each other.
 */
package com.selnemex.finestardiamond.Global;

import com.selnemex.finestardiamond.Global.ModelGride.ModelGrideContent;

import java.util.List;

/**
 * Fields start at their initializers: empty strings for COUNT, CHILD_NAME, VIDEO_LIST and
 * PARA_VALUE, false for the boolean flags, and null for everything else. No equals, hashCode or
 * toString is declared, so Object's versions apply. Two instances holding identical values are
 * therefore unequal, and lookups in sets or map keys work by identity, not by content.
 */
public class Element {
    /**
     * These fields have no access modifier, so any class in com.selnemex.finestardiamond.Global can
     * read or assign them directly without going through a method of this class.
     */
    String name;
    /**
     * Independent of the upper-case SEQ_NO declared further down. A value stored through setSeq_no
     * is never visible to getSEQ_NO, and the reverse also holds, so producer and consumer must
     * agree on which of the two they use.
     */
    String seq_no;
    /**
     * Kept apart from both COUNTRY_SEQ and country. Code that fills this sequence value must read
     * it back through getCountry_seq, because getCOUNTRY_SEQ returns the upper-case field and
     * stays null.
     */
    String country_seq;
    String AgentName;
    /**
     * Written by setAgent_Id, but there is no public getter, so code in this package reads the
     * field directly, as its package-level access allows.
     */
    String Agent_Id;
    /**
     * Private and separate from the upper-case COUNTRY declared later. For example,
     * setCountry("X") leaves getCOUNTRY() null on a fresh instance.
     */
    private String country;
    private String city;
    /**
     * dashboardValue and dashboardTitle have public getters but no setters. Their values come only
     * from direct assignment by code in this package, and until that happens both getters return
     * null.
     */
    String dashboardValue;
    String dashboardTitle;
    /**
     * Starts false. Because the field name itself carries the is prefix, JavaBeans introspection
     * of isClickButton and setClickButton exposes the property as clickButton, while a tool that
     * maps fields by name sees isClickButton.
     */
    private boolean isClickButton=false;
    /**
     * Typed companion to the String RawId. The two are filled by different setters and no method
     * copies one into the other, so code that branches on the navigation type must set this field
     * explicitly.
     */
    private Enum_FineStar.NavigationType RawIdEnum;

    //common
    private String MESSAGE;
    /**
     * Distinct from TYPE. setTYPES writes only this field, and getTYPE returns TYPE, so a value
     * given to setTYPES never comes back from getTYPE.
     */
    private String TYPES;
    private String SCREEN_NO;
    private String TOKEN;
    private String SENDING_STATUS;
    private String SEQ_NO;
    private String PAIR_SEQ;
    private String EXCL_SEQ;
    /**
     * Initialised to an empty string, so getCOUNT returns "" rather than null on a fresh instance.
     * A caller that tests for null to spot a missing count sees null only after setCOUNT(null) has
     * been called explicitly.
     */
    private String COUNT = "";
    /**
     * Same empty-string default as COUNT. For example, "Name: " + getCHILD_NAME() yields "Name: "
     * on a fresh instance rather than "Name: null".
     */
    private String CHILD_NAME = "";
    private String PLOTTING_IMAGE;
    private String VIDEO_PATH;
    private String CERTI_IMAGE;
    private String ARROW_IMAGE;
    private String CERTI_LINK;
    private String B2C_IMAGE;
    private String B2C_VIDEO;
    /**
     * Defaults to "", while B2C_VIDEO and VIDEO_PATH default to null. Checks across these video
     * fields must therefore handle both an empty string and null.
     */
    private String VIDEO_LIST = "";
    private String LAB;
    private String LAB_LINK;
    private String REPORT_NO;
    private String ASST_SCOPE_IMAGE;
    private String HEART_IMAGE;
    /**
     * The four HIDE_ fields are Strings, not booleans, and are stored exactly as supplied. Code
     * testing them must compare text, for example with equals, rather than rely on a boolean
     * default.
     */
    private String HIDE_VALUE;
    private String HIDE_CTS;
    private String HIDE_DISC;
    private String HIDE_NET_VALUE;
    private String CANADA_LOGO;
    private String CANADA_MARK_CERT_NO;

    /**
     * Separate from dashboardTitle and ParameterValue_Title. setTitle and getTitle touch only this
     * field.
     */
    private String Title;

    /**
     * String form, kept independently of RawIdEnum. setRawId assigns it without a this. prefix,
     * which reaches the field only because the parameter is spelled rawId with a lower-case r.
     */
    private String RawId;
    private String ImageIcon;
    private String ImageColor;
    private String ImageText;
    private String Instruction;
    private String Location;
    private String Stage;
    /**
     * Package-private with no accessor in this class, so only code in the same package reads or
     * writes it.
     */
    String Cnt;
    private String Party_Name;
    private String Party_Id;
    private String BrokerName;
    private String COP;
    private String Qtime;
    private String COLOR;
    private String MINES;
    private String TYPE;
    /**
     * Numeric-looking values such as CTS, RATE, PRICE_CTS and VALUE are kept as text. A setter
     * given "1.02" makes its getter return "1.02", and any arithmetic needs an explicit parse that
     * fails on null or blank input.
     */
    private String CTS;
    private String RATE;
    private String PRICE_CTS;
    private String PURITY;
    private String VALUE;
    private String DISC;

    private String NetValue;

    /**
     * Independent of NET_RATE and FINAL_NET_RATE. The three carry separate values, and filling one
     * leaves the other two as they were.
     */
    private String NetRate;

    private String NEW_STOCK;
    private String NEW_ARRIVAL_DATE;
    private String TYPE2_CERT;

    /**
     * setData stores the caller's list reference, and getData returns that same list. Adding or
     * removing elements through either side therefore changes what the other sees. The field stays
     * null until set.
     */
    private List<Element> data;
    /**
     * A second nested list of Element under its own name, with the same reference sharing as data.
     * The two lists are unrelated, and filling one leaves the other null.
     */
    private List<Element> GetMyQuoteListDataNewResult;

    private String Broker_Id;



    /**
     * Distinct from VALUE, ParameterValue_Id and dashboardValue. setValue writes Value with no
     * this. prefix, which works only because the parameter is the lower-case value.
     */
    private String Value;


    private String SHAPE;


    private String RAP;

    /**
     * Declared ahead of its field. Java resolves field names regardless of their order in the
     * class body, so moving the declaration changes nothing.
     */
    public String getINCLUSION_PATTERN() {
        return INCLUSION_PATTERN;
    }

    public void setINCLUSION_PATTERN(String INCLUSION_PATTERN) {
        this.INCLUSION_PATTERN = INCLUSION_PATTERN;
    }

    private String INCLUSION_PATTERN;


    private String STATUS;

    private String DESCRIPTION;

    private String Days;

    private String Hours;

    private String EXDISC;

    /**
     * These selection flags start false. Their accessors are named isSelectX and setSelectX, so
     * bean-based tools see properties such as selectQuote rather than the field names such as
     * IsSelectQuote.
     */
    private boolean IsSelectEXDISC = false;
    private boolean IsSelectQuote = false;
    private boolean IsSelectHours = false;

    /**
     * Defaults to "", whereas the nearby Parameters starts null. A check on a fresh instance sees
     * empty text here and null there.
     */
    private String PARA_VALUE = "";

    private String Parameters;
    private String BID;
    private String REAL_IMAGE;
    private String QUOTE;

    private String Type_Cert;
    private String  PREF_SHIP_AGENT;
    private String ACCOUNT;
private String Ship_Direct;

    /**
     * Enum-typed, so any non-null value is one of Enum_FineStar.DiamondJourneyType's constants. It
     * is null until set.
     */
    private Enum_FineStar.DiamondJourneyType diamondJourneyType;

    private String USER_ID;
    private String USER_NAME;

    private String ImagePath;

    /**
     * COUNTRY, COUNTRY_SEQ and STATE are declared in one statement, but each has its own getter
     * and setter. They are separate from the lower-case country and country_seq fields and from
     * STATE_SEQ.
     */
    private String COUNTRY,COUNTRY_SEQ,STATE;
    private String CONTACT_NAME;
    /**
     * Package-private, yet it also has public accessors, so package code may bypass getTERMS and
     * setTERMS. Both routes read and write the same field.
     */
    String TERMS;

    private String QDAY;

    private String BROKER_SEQ;


    private String HA;

    private String SALESMAN;

/**
 * Three address lines declared together, each with its own accessor pair. No method joins them, so
 * a caller building a full address concatenates them itself and must handle null parts.
 */
private String ADDRESS_1,ADDRESS_2, ADDRESS_3;

    public String getCOUNT() {
        return COUNT;
    }

    /**
     * Replaces the empty-string default. After setCOUNT(null), getCOUNT returns null rather than
     * "".
     */
    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getCHILD_NAME() {
        return CHILD_NAME;
    }

    public void setCHILD_NAME(String CHILD_NAME) {
        this.CHILD_NAME = CHILD_NAME;
    }

    public String getADDRESS_1() {
        return ADDRESS_1;
    }

    public void setADDRESS_1(String ADDRESS_1) {
        this.ADDRESS_1 = ADDRESS_1;
    }

    public String getADDRESS_2() {
        return ADDRESS_2;
    }

    public void setADDRESS_2(String ADDRESS_2) {
        this.ADDRESS_2 = ADDRESS_2;
    }

    public String getADDRESS_3() {
        return ADDRESS_3;
    }

    public void setADDRESS_3(String ADDRESS_3) {
        this.ADDRESS_3 = ADDRESS_3;
    }

    /**
     * SALESMAN is one of several salesman fields, alongside SALESMAN_NAME, SALESMAN_CODE,
     * HOLD_SALESMAN, MEMO_SALESMAN and SalesPersonName. Each accessor pair touches only its own
     * field.
     */
    public String getSALESMAN() {
        return SALESMAN;
    }
    public void setSALESMAN(String SALESMAN) {
        this.SALESMAN = SALESMAN;
    }

    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String COLOR) {
        this.COLOR = COLOR;
    }

    public String getHA() {
        return HA;
    }

    public void setHA(String HA) {
        this.HA = HA;
    }

    public String getBROKER_SEQ() {
        return BROKER_SEQ;
    }

    public void setBROKER_SEQ(String BROKER_SEQ) {
        this.BROKER_SEQ = BROKER_SEQ;
    }

    public String getQDAY() {
        return QDAY;
    }

    public void setQDAY(String QDAY) {
        this.QDAY = QDAY;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getCOUNTRY_SEQ() {
        return COUNTRY_SEQ;
    }

    public void setCOUNTRY_SEQ(String COUNTRY_SEQ) {
        this.COUNTRY_SEQ = COUNTRY_SEQ;
    }

    public String getTERMS() {
        return TERMS;
    }

    public void setTERMS(String TERMS) {
        this.TERMS = TERMS;
    }

    public String getCONTACT_NAME() {
        return CONTACT_NAME;
    }

    public void setCONTACT_NAME(String CONTACT_NAME) {
        this.CONTACT_NAME = CONTACT_NAME;
    }

    /**
     * Returns the upper-case COUNTRY. A record filled only by setCountry gives null here, because
     * that setter writes the lower-case country.
     */
    public String getCOUNTRY() {
        return COUNTRY;
    }

    public void setCOUNTRY(String COUNTRY) {
        this.COUNTRY = COUNTRY;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }


    /**
     * USER_ID is separate from USER_ID1, which only setUSER_ID1 writes.
     */
    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public Enum_FineStar.DiamondJourneyType getDiamondJourneyType() {
        return diamondJourneyType;
    }

    public void setDiamondJourneyType(Enum_FineStar.DiamondJourneyType diamondJourneyType) {
        this.diamondJourneyType = diamondJourneyType;
    }

    public String getPREF_SHIP_AGENT() {
        return PREF_SHIP_AGENT;
    }

    public void setPREF_SHIP_AGENT(String PREF_SHIP_AGENT) {
        this.PREF_SHIP_AGENT = PREF_SHIP_AGENT;
    }

    public String getType_Cert() {
        return Type_Cert;
    }
    /**
     * The parameter type_Cert differs from the field only in the case of its first letter. The
     * value goes to Type_Cert, which is a different field from TYPE2_CERT.
     */
    public void setType_Cert(String type_Cert) {
        this.Type_Cert = type_Cert;
    }

    public String getQUOTE() {
        return QUOTE;
    }
    public void setQUOTE(String QUOTE) {
        this.QUOTE = QUOTE;
    }

    public String getREAL_IMAGE() {
        return REAL_IMAGE;
    }
    public void setREAL_IMAGE(String REAL_IMAGE) {
        this.REAL_IMAGE = REAL_IMAGE;
    }

    public String getAVG_DIA() {
        return AVG_DIA;
    }

    public void setAVG_DIA(String AVG_DIA) {
        this.AVG_DIA = AVG_DIA;
    }



    private String AVG_DIA;


    public String getBID() {
        return BID;
    }

    public void setBID(String BID) {
        this.BID = BID;
    }


    public String getParameters() {
        return Parameters;
    }

    public void setParameters(String Parameters) {
        this.Parameters = Parameters;
    }

    public String getPARA_VALUE() {
        return PARA_VALUE;
    }

    public void setPARA_VALUE(String PARA_VALUE) {
        this.PARA_VALUE = PARA_VALUE;
    }

    public boolean isSelectHours() {
        return IsSelectHours;
    }

    public void setSelectHours(boolean IsSelectHours) {
        this.IsSelectHours = IsSelectHours;
    }

    public boolean isSelectQuote() {
        return IsSelectQuote;
    }

    public void setSelectQuote(boolean IsSelectQuote) {
        this.IsSelectQuote = IsSelectQuote;
    }

    public boolean isSelectEXDISC() {
        return IsSelectEXDISC;
    }

    public void setSelectEXDISC(boolean IsSelectEXDISC) {
        this.IsSelectEXDISC = IsSelectEXDISC;
    }

    public String getEXDISC() {
        return EXDISC;
    }

    public void setEXDISC(String EXDISC) {
        this.EXDISC = EXDISC;
    }

    public String getHours() {
        return Hours;
    }

    /**
     * Assigns Hours directly. The lower-case parameter hours keeps the names apart, and setDays
     * follows the same pattern.
     */
    public void setHours(String hours) {
        Hours = hours;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getRAP() {
        return RAP;
    }

    public void setRAP(String RAP) {
        this.RAP = RAP;
    }

    public String getSHAPE() {
        return SHAPE;
    }

    public void setSHAPE(String SHAPE) {
        this.SHAPE = SHAPE;
    }

    /**
     * Returns Value. getVALUE returns the separate VALUE, so a value stored through setVALUE comes
     * back null here.
     */
    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public List<Element> getData() {
        return data;
    }

    public void setData(List<Element> data) {
        this.data = data;
    }

    /**
     * The doubled Get follows JavaBeans naming: the property is GetMyQuoteListDataNewResult, and
     * its getter adds one more get in front.
     */
    public List<Element> getGetMyQuoteListDataNewResult() {
        return GetMyQuoteListDataNewResult;
    }

    public void setGetMyQuoteListDataNewResult(List<Element> GetMyQuoteListDataNewResult) {
        this.GetMyQuoteListDataNewResult = GetMyQuoteListDataNewResult;
    }

    public String getMINES() {
        return MINES;
    }

    public void setMINES(String MINES) {
        this.MINES = MINES;
    }

    private String ORIGIN ;

    public String getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(String ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

    public String getW_DISCOUNT() {
        return W_DISCOUNT;
    }

    public void setW_DISCOUNT(String W_DISCOUNT) {
        this.W_DISCOUNT = W_DISCOUNT;
    }

    public String getS_DISCOUNT() {
        return S_DISCOUNT;
    }

    public void setS_DISCOUNT(String S_DISCOUNT) {
        this.S_DISCOUNT = S_DISCOUNT;
    }

    private String W_DISCOUNT ;

    private String S_DISCOUNT ;

    public String getMOVEMENT() {
        return MOVEMENT;
    }

    public void setMOVEMENT(String MOVEMENT) {
        this.MOVEMENT = MOVEMENT;
    }

    private String MOVEMENT ;

    public String getPREV_DISC() {
        return PREV_DISC;
    }

    public void setPREV_DISC(String PREV_DISC) {
        this.PREV_DISC = PREV_DISC;
    }

    private String PREV_DISC;

    public String getARROW_IMAGE() {
        return ARROW_IMAGE;
    }

    public void setARROW_IMAGE(String ARROW_IMAGE) {
        this.ARROW_IMAGE = ARROW_IMAGE;
    }

    public String getASST_SCOPE_IMAGE() {
        return ASST_SCOPE_IMAGE;
    }

    public void setASST_SCOPE_IMAGE(String ASST_SCOPE_IMAGE) {
        this.ASST_SCOPE_IMAGE = ASST_SCOPE_IMAGE;
    }

    public String getBRILLIANCY() {
        return BRILLIANCY;
    }

    public void setBRILLIANCY(String BRILLIANCY) {
        this.BRILLIANCY = BRILLIANCY;
    }

    public String getCANADA_LOGO() {
        return CANADA_LOGO;
    }

    public void setCANADA_LOGO(String CANADA_LOGO) {
        this.CANADA_LOGO = CANADA_LOGO;
    }

    public String getCANADA_MARK_CERT_NO() {
        return CANADA_MARK_CERT_NO;
    }

    public void setCANADA_MARK_CERT_NO(String CANADA_MARK_CERT_NO) {
        this.CANADA_MARK_CERT_NO = CANADA_MARK_CERT_NO;
    }

    public String getCENTER_FEATHER() {
        return CENTER_FEATHER;
    }

    public void setCENTER_FEATHER(String CENTER_FEATHER) {
        this.CENTER_FEATHER = CENTER_FEATHER;
    }

    public String getCENTER_NATTS() {
        return CENTER_NATTS;
    }

    public void setCENTER_NATTS(String CENTER_NATTS) {
        this.CENTER_NATTS = CENTER_NATTS;
    }

    public String getCERTI_IMAGE() {
        return CERTI_IMAGE;
    }

    public void setCERTI_IMAGE(String CERTI_IMAGE) {
        this.CERTI_IMAGE = CERTI_IMAGE;
    }

    public String getCERTI_LINK() {
        return CERTI_LINK;
    }

    public void setCERTI_LINK(String CERTI_LINK) {
        this.CERTI_LINK = CERTI_LINK;
    }

    public String getCOP() {
        return COP;
    }

    public void setCOP(String COP) {
        this.COP = COP;
    }

    public String getCROWN_ANGLE() {
        return CROWN_ANGLE;
    }

    public void setCROWN_ANGLE(String CROWN_ANGLE) {
        this.CROWN_ANGLE = CROWN_ANGLE;
    }

    public String getCROWN_HEIGHT() {
        return CROWN_HEIGHT;
    }

    public void setCROWN_HEIGHT(String CROWN_HEIGHT) {
        this.CROWN_HEIGHT = CROWN_HEIGHT;
    }

    public String getCTS() {
        return CTS;
    }

    public void setCTS(String CTS) {
        this.CTS = CTS;
    }

    public String getCULET() {
        return CULET;
    }

    public void setCULET(String CULET) {
        this.CULET = CULET;
    }

    public String getCUT() {
        return CUT;
    }

    public void setCUT(String CUT) {
        this.CUT = CUT;
    }

    public String getDEPTH() {
        return DEPTH;
    }

    public void setDEPTH(String DEPTH) {
        this.DEPTH = DEPTH;
    }

    public String getDEPTH_PER() {
        return DEPTH_PER;
    }

    public void setDEPTH_PER(String DEPTH_PER) {
        this.DEPTH_PER = DEPTH_PER;
    }

    /**
     * DISC_PER, DISC, FINAL_DISC_PER, PREV_DISC, EXDISC, EXPECTED_DISC, BID_DISC, BidDiscount and
     * QuoteDiscount are all separate fields. Reading one never falls back to another when it is
     * null.
     */
    public String getDISC_PER() {
        return DISC_PER;
    }

    public void setDISC_PER(String DISC_PER) {
        this.DISC_PER = DISC_PER;
    }

    public String getEYE_CLEAN() {
        return EYE_CLEAN;
    }

    public void setEYE_CLEAN(String EYE_CLEAN) {
        this.EYE_CLEAN = EYE_CLEAN;
    }

    public String getFINAL_DISC_PER() {
        return FINAL_DISC_PER;
    }

    public void setFINAL_DISC_PER(String FINAL_DISC_PER) {
        this.FINAL_DISC_PER = FINAL_DISC_PER;
    }

    public String getFINAL_NET_RATE() {
        return FINAL_NET_RATE;
    }

    public void setFINAL_NET_RATE(String FINAL_NET_RATE) {
        this.FINAL_NET_RATE = FINAL_NET_RATE;
    }

    public String getFINAL_NET_VALUE() {
        return FINAL_NET_VALUE;
    }

    public void setFINAL_NET_VALUE(String FINAL_NET_VALUE) {
        this.FINAL_NET_VALUE = FINAL_NET_VALUE;
    }

    public String getFLS() {
        return FLS;
    }

    public void setFLS(String FLS) {
        this.FLS = FLS;
    }

    public String getGIRDLE() {
        return GIRDLE;
    }

    public void setGIRDLE(String GIRDLE) {
        this.GIRDLE = GIRDLE;
    }

    public String getGIRDLE_PER() {
        return GIRDLE_PER;
    }

    public void setGIRDLE_PER(String GIRDLE_PER) {
        this.GIRDLE_PER = GIRDLE_PER;
    }

    public String getHEART_IMAGE() {
        return HEART_IMAGE;
    }

    public void setHEART_IMAGE(String HEART_IMAGE) {
        this.HEART_IMAGE = HEART_IMAGE;
    }

    public String getHIDE_CTS() {
        return HIDE_CTS;
    }

    public void setHIDE_CTS(String HIDE_CTS) {
        this.HIDE_CTS = HIDE_CTS;
    }

    public String getHIDE_DISC() {
        return HIDE_DISC;
    }

    public void setHIDE_DISC(String HIDE_DISC) {
        this.HIDE_DISC = HIDE_DISC;
    }

    public String getHIDE_NET_VALUE() {
        return HIDE_NET_VALUE;
    }

    public void setHIDE_NET_VALUE(String HIDE_NET_VALUE) {
        this.HIDE_NET_VALUE = HIDE_NET_VALUE;
    }

    public String getHIDE_VALUE() {
        return HIDE_VALUE;
    }

    public void setHIDE_VALUE(String HIDE_VALUE) {
        this.HIDE_VALUE = HIDE_VALUE;
    }

    public String getHOLD_SALESMAN() {
        return HOLD_SALESMAN;
    }

    public void setHOLD_SALESMAN(String HOLD_SALESMAN) {
        this.HOLD_SALESMAN = HOLD_SALESMAN;
    }

    private String HOLD_SALESMAN;



    public String getIMAGE_3D() {
        return IMAGE_3D;
    }

    public void setIMAGE_3D(String IMAGE_3D) {
        this.IMAGE_3D = IMAGE_3D;
    }

    public String getINT_STAGE() {
        return INT_STAGE;
    }

    public void setINT_STAGE(String INT_STAGE) {
        this.INT_STAGE = INT_STAGE;
    }

    public String getKEY_TO_SYMBOLS() {
        return KEY_TO_SYMBOLS;
    }

    public void setKEY_TO_SYMBOLS(String KEY_TO_SYMBOLS) {
        this.KEY_TO_SYMBOLS = KEY_TO_SYMBOLS;
    }

    public String getLAB() {
        return LAB;
    }

    public void setLAB(String LAB) {
        this.LAB = LAB;
    }

    public String getLAB_LINK() {
        return LAB_LINK;
    }

    public void setLAB_LINK(String LAB_LINK) {
        this.LAB_LINK = LAB_LINK;
    }

    public String getLASER_INSCRIPTION() {
        return LASER_INSCRIPTION;
    }

    public void setLASER_INSCRIPTION(String LASER_INSCRIPTION) {
        this.LASER_INSCRIPTION = LASER_INSCRIPTION;
    }

    public String getLENGTH_1() {
        return LENGTH_1;
    }

    public void setLENGTH_1(String LENGTH_1) {
        this.LENGTH_1 = LENGTH_1;
    }

    /**
     * Returns LOCATION. Location is a separate field read by getLocation, so pairing setLocation
     * with getLOCATION yields null.
     */
    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getLOWER() {
        return LOWER;
    }

    public void setLOWER(String LOWER) {
        this.LOWER = LOWER;
    }

    public String getMAX_QUOTE_LIMIT() {
        return MAX_QUOTE_LIMIT;
    }

    public void setMAX_QUOTE_LIMIT(String MAX_QUOTE_LIMIT) {
        this.MAX_QUOTE_LIMIT = MAX_QUOTE_LIMIT;
    }

    public String getMEMO_SALESMAN() {
        return MEMO_SALESMAN;
    }

    public void setMEMO_SALESMAN(String MEMO_SALESMAN) {
        this.MEMO_SALESMAN = MEMO_SALESMAN;
    }

    public String getMEMO_VIEW_CNT() {
        return MEMO_VIEW_CNT;
    }

    public void setMEMO_VIEW_CNT(String MEMO_VIEW_CNT) {
        this.MEMO_VIEW_CNT = MEMO_VIEW_CNT;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    /**
     * Returns NET_RATE only. After setNetRate("5") on a fresh instance this still returns null,
     * because that setter fills NetRate.
     */
    public String getNET_RATE() {
        return NET_RATE;
    }

    public void setNET_RATE(String NET_RATE) {
        this.NET_RATE = NET_RATE;
    }

    public String getNEW_STOCK() {
        return NEW_STOCK;
    }

    public void setNEW_STOCK(String NEW_STOCK) {
        this.NEW_STOCK = NEW_STOCK;
    }

    /**
     * Returns PACKET_NO. setPacketNo writes the separate PacketNo, so a packet number stored that
     * way does not appear here.
     */
    public String getPACKET_NO() {
        return PACKET_NO;
    }

    public void setPACKET_NO(String PACKET_NO) {
        this.PACKET_NO = PACKET_NO;
    }

    public String getPAV_ANGLE() {
        return PAV_ANGLE;
    }

    public void setPAV_ANGLE(String PAV_ANGLE) {
        this.PAV_ANGLE = PAV_ANGLE;
    }

    public String getPAV_HEIGHT() {
        return PAV_HEIGHT;
    }

    public void setPAV_HEIGHT(String PAV_HEIGHT) {
        this.PAV_HEIGHT = PAV_HEIGHT;
    }

    public String getPLOTTING_IMAGE() {
        return PLOTTING_IMAGE;
    }

    public void setPLOTTING_IMAGE(String PLOTTING_IMAGE) {
        this.PLOTTING_IMAGE = PLOTTING_IMAGE;
    }

    public String getPOLISH() {
        return POLISH;
    }

    public void setPOLISH(String POLISH) {
        this.POLISH = POLISH;
    }

    public String getPOP() {
        return POP;
    }

    public void setPOP(String POP) {
        this.POP = POP;
    }

    public String getPROPORTION() {
        return PROPORTION;
    }

    public void setPROPORTION(String PROPORTION) {
        this.PROPORTION = PROPORTION;
    }

    public String getPURITY() {
        return PURITY;
    }

    public void setPURITY(String PURITY) {
        this.PURITY = PURITY;
    }



    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getREPORT_COMMENT() {
        return REPORT_COMMENT;
    }

    public void setREPORT_COMMENT(String REPORT_COMMENT) {
        this.REPORT_COMMENT = REPORT_COMMENT;
    }



    public String getSHADE() {
        return SHADE;
    }

    public void setSHADE(String SHADE) {
        this.SHADE = SHADE;
    }



    public String getSIDE_FEATHER() {
        return SIDE_FEATHER;
    }

    public void setSIDE_FEATHER(String SIDE_FEATHER) {
        this.SIDE_FEATHER = SIDE_FEATHER;
    }

    public String getSIDE_NATTS() {
        return SIDE_NATTS;
    }

    public void setSIDE_NATTS(String SIDE_NATTS) {
        this.SIDE_NATTS = SIDE_NATTS;
    }

    public String getSTAGE() {
        return STAGE;
    }

    public void setSTAGE(String STAGE) {
        this.STAGE = STAGE;
    }

    public String getSTAR() {
        return STAR;
    }

    public void setSTAR(String STAR) {
        this.STAR = STAR;
    }

    public String getSTONE_INFO() {
        return STONE_INFO;
    }

    public void setSTONE_INFO(String STONE_INFO) {
        this.STONE_INFO = STONE_INFO;
    }

    public String getSTONE_STATUS() {
        return STONE_STATUS;
    }

    public void setSTONE_STATUS(String STONE_STATUS) {
        this.STONE_STATUS = STONE_STATUS;
    }

    public String getSTONE_VIEW_CNT() {
        return STONE_VIEW_CNT;
    }

    public void setSTONE_VIEW_CNT(String STONE_VIEW_CNT) {
        this.STONE_VIEW_CNT = STONE_VIEW_CNT;
    }

    public String getSYMM() {
        return SYMM;
    }

    public void setSYMM(String SYMM) {
        this.SYMM = SYMM;
    }

    public String getTABLE_PER() {
        return TABLE_PER;
    }

    public void setTABLE_PER(String TABLE_PER) {
        this.TABLE_PER = TABLE_PER;
    }

    public String getTRANS_ID() {
        return TRANS_ID;
    }

    public void setTRANS_ID(String TRANS_ID) {
        this.TRANS_ID = TRANS_ID;
    }

    /**
     * WIDTH and XTOP have getters at the end of the class but no setters. These private fields
     * therefore return null unless something fills them by reflection.
     */
    private String WIDTH;

    private String XTOP;

    private String KEY_TO_SYMBOLS;
    private String MOBILE_NO;
    private String PHONE_NO;
    private String WATCH_LIST_DATE;
    private String STONE_STATUS;
    private String STONE_VIEW_CNT;
    private String MEMO_VIEW_CNT;

    private String ROWNUMBER;
    private String STONE_INFO;



    private String KAPIL;
    private String NIRAJ;
    private String GAURAV;

    private String SALESMAN_NAME;
    private String INT_STAGE;
    private String MAX_QUOTE_LIMIT;

    private String MEMO_SALESMAN;
    private String PRICE_REV_DATE;

    private String PROPORTION;

    private String STAR;

    String GROUP_NAME;

    private String TRANS_ID;
    private String SRNO;

    private String LASER_INSCRIPTION;
    private String QUOTE_PRICE_CTS;
    private String ORDER_STATUS;
    private String TRANS_DATE;
    private String COMPANY_NAME;
    private String EMAIL_ID;
    private String SELLER_EMAIL;
    private String FIRST_DATE;
    private String LAST_NAME;
    private String FIRST_NAME;
    private String NARRATION;
    private String USER_ID1;
    /**
     * Named Final with a capital F, which makes it a legal identifier, unlike the keyword final.
     * getFinal and setFinal access it.
     */
    private String Final;
    private String Seller_Name;
    private String Seller_Seq;
    private String Customer_Name;
    private String OLD_QUOTE;
/**
 * Separate from BidPricePerCts, QUOTE_PRICE_CTS and PRICE_CTS. Each has its own accessor pair, and
 * none is derived from another.
 */
private String BID_PRICE_CTS;
private String BID_DISC;
    private String CLIENT;
    /**
     * BidAmount and BID_VALUE are separate, as are BidDiscount and BID_DISC. Data filled under the
     * mixed-case names never shows through the upper-case getters, and the reverse also holds.
     */
    private String BidAmount;
private String LENGTH_1;
    private String SALESMAN_CODE;
    private String ACCOUNT_FROM;
    private String POP;
    private String EXPECTED_DISC;
    private String BID_VALUE;
    private String BidDiscount;



        private String BidPricePerCts;

    private String DISPLAY_NAME;
    /**
     * OFFC_COUNT, QUOT_COUNT, SALES_COUNT, TREND_COUNT and HOLD_COUNT start null, unlike COUNT,
     * which starts as "".
     */
    private String OFFC_COUNT;
    private String QUOT_COUNT;
    private String SALES_COUNT;
    private String TREND_COUNT;
    private String HOLD_COUNT;
    /**
     * DATE and TIME are plain Strings. No date parsing happens here, so their format is whatever
     * the producer supplied.
     */
    private String DATE;

        private String TIME;
    private String COMPANY;
    private String CLIENT_ID;
    private String CLIENT_EMAIL;

        private String DNA;

    private String HISTORYCNT;

    private String Column1;

    /**
     * Separate from DESCRIPTION. getDECRIPTION and getDESCRIPTION each return only their own
     * field.
     */
    private String DECRIPTION;

    private String BRILLIANCY;
    String BidHistory;
    private String CENTER_FEATHER;
    private String CENTER_NATTS;
    String COLOR_SR;
    private String CROWN_ANGLE;
    private String CROWN_HEIGHT;
    private String CULET;
    private String CUT;
    private String DEPTH;
    private String DEPTH_PER;
    private String DISC_PER;
    private String END_QUOTE;
    String EXCH_RATE;
    private String EYE_CLEAN;
    private String FINAL_DISC_PER;
    private String FINAL_NET_RATE;
    private String FINAL_NET_VALUE;
    private String FLS;
    String FROM_WEIGHT;
    private String GIRDLE;
    private String GIRDLE_PER;
    /**
     * An array of ModelGrideContent and the only member that needs the import. It is
     * package-private with no accessor here, so package code reads and writes it directly, and it
     * stays null until assigned.
     */
    ModelGrideContent[] GRID_CONTENT;
    private String IMAGE_3D;
    String IS_FANCY_COLOR;
    private String Inq_Source;
    private String LAST_SALE;
    private String LOCATION;
    private String LOWER;
    private String MSG;
    String NAME;
    private String NET_RATE;
    private String PACKET_NO;
    private String PAV_ANGLE;
    private String PAV_HEIGHT;
    String PCS;
    String POINTER;
    String POINTER_SR;
    private String POLISH;
    String PURITY_GROUP;
    private String PacketNo;
    private String ParameterValue_Id;
    private String ParameterValue_Title;
    private String QDATE;
    String QResponse;
    private String QuoteDiscount;
    private String REPORT_COMMENT;
    private String Rate;
    private String SHADE;
    String SHAPE_SR;
    private String SIDE_FEATHER;
    private String SIDE_NATTS;
    String SKYPE_ID;
    private String STAGE;
    private String STATE_SEQ;
    private String SYMM;
    private String SalesPersonName;
    private String SkypeName;
    private String TABLE_PER;
    String TO_WEIGHT;
    /**
     * Trans_Date is kept apart from TRANS_DATE, and Trans_Time apart from TIME. Each accessor
     * reads or writes only its own field.
     */
    private String Trans_Date;
    private String Trans_Time;
    private String attempt;
    /**
     * Starts false. isDivider and setDivider expose it to JavaBeans tools as the property divider.
     */
    private boolean Divider = false;

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    private String PASSWORD;

    public String getBrokerName() {
        return BrokerName;
    }

    public void setBrokerName(String BrokerName) {
        this.BrokerName = BrokerName;
    }

    /**
     * Broker_Id, BROKER_SEQ and BrokerName are independent fields. Setting the name does not fill
     * either identifier.
     */
    public String getBroker_Id() {
        return Broker_Id;
    }

    public void setBroker_Id(String Broker_Id) {
        this.Broker_Id = Broker_Id;
    }

    public String getDECRIPTION() {
        return DECRIPTION;
    }

    public void setDECRIPTION(String DECRIPTION) {
        this.DECRIPTION = DECRIPTION;
    }

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String Column1) {
        this.Column1 = Column1;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getRawId() {
        return RawId;
    }

    public void setRawId(String rawId) {
        RawId = rawId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getB2C_IMAGE() {
        return B2C_IMAGE;
    }

    public void setB2C_IMAGE(String B2C_IMAGE) {
        this.B2C_IMAGE = B2C_IMAGE;
    }

    public String getB2C_VIDEO() {
        return B2C_VIDEO;
    }

    public void setB2C_VIDEO(String B2C_VIDEO) {
        this.B2C_VIDEO = B2C_VIDEO;
    }

    public String getVIDEO_LIST() {
        return VIDEO_LIST;
    }

    public void setVIDEO_LIST(String VIDEO_LIST) {
        this.VIDEO_LIST = VIDEO_LIST;
    }

    public String getSkypeName() {
        return SkypeName;
    }

    public void setSkypeName(String skypeName) {
        SkypeName = skypeName;
    }

    public String getSalesPersonName() {
        return SalesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        SalesPersonName = salesPersonName;
    }

    public boolean isDivider() {
        return Divider;
    }

    public void setDivider(boolean divider) {
        Divider = divider;
    }

    public String getPAIR_SEQ() {
        return PAIR_SEQ;
    }

    public void setPAIR_SEQ(String PAIR_SEQ) {
        this.PAIR_SEQ = PAIR_SEQ;
    }

    public String getEXCL_SEQ() {
        return EXCL_SEQ;
    }

    public void setEXCL_SEQ(String EXCL_SEQ) {
        this.EXCL_SEQ = EXCL_SEQ;
    }

    /**
     * ParameterValue_Id and ParameterValue_Title are set separately, and no method pairs them. A
     * caller reading one cannot assume the other is filled.
     */
    public String getParameterValue_Id() {
        return ParameterValue_Id;
    }

    public void setParameterValue_Id(String parameterValue_Id) {
        ParameterValue_Id = parameterValue_Id;
    }

    public String getParameterValue_Title() {
        return ParameterValue_Title;
    }

    public void setParameterValue_Title(String parameterValue_Title) {
        ParameterValue_Title = parameterValue_Title;
    }

    public Enum_FineStar.NavigationType getRawIdEnum() {
        return RawIdEnum;
    }

    public void setRawIdEnum(Enum_FineStar.NavigationType rawIdEnum) {
        RawIdEnum = rawIdEnum;
    }

    public String getImageIcon() {
        return ImageIcon;
    }

    public void setImageIcon(String imageIcon) {
        ImageIcon = imageIcon;
    }

    public String getImageColor() {
        return ImageColor;
    }

    public void setImageColor(String imageColor) {
        ImageColor = imageColor;
    }

    public String getImageText() {
        return ImageText;
    }

    public void setImageText(String imageText) {
        ImageText = imageText;
    }

    public boolean isClickButton() {
        return isClickButton;
    }

    public void setClickButton(boolean isClickButton) {
        this.isClickButton = isClickButton;
    }

    public String getEXPECTED_DISC() {
        return EXPECTED_DISC;
    }

    public void setEXPECTED_DISC(String EXPECTED_DISC) {
        this.EXPECTED_DISC = EXPECTED_DISC;
    }

    public String getWATCH_LIST_DATE() {
        return WATCH_LIST_DATE;
    }

    public void setWATCH_LIST_DATE(String WATCH_LIST_DATE) {
        this.WATCH_LIST_DATE = WATCH_LIST_DATE;
    }

    /**
     * Returns null on every call and reads no field. The REAL_IMAGE value is served by
     * getREAL_IMAGE instead.
     */
    public String getREAL_IMAGE_PATH_PLACEHOLDER_UNUSED() {
        return null;
    }

    /**
     * Writes ACCOUNT, which is separate from ACCOUNT_FROM and its accessors.
     */
    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public String getACCOUNT_FROM() {
        return ACCOUNT_FROM;
    }

    public void setACCOUNT_FROM(String ACCOUNT_FROM) {
        this.ACCOUNT_FROM = ACCOUNT_FROM;
    }

    public void setAgent_Id(String Agent_Id) {
        this.Agent_Id = Agent_Id;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String AgentName) {
        this.AgentName = AgentName;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public String getBID_DISC() {
        return BID_DISC;
    }

    public void setBID_DISC(String BID_DISC) {
        this.BID_DISC = BID_DISC;
    }

    public String getBID_PRICE_CTS() {
        return BID_PRICE_CTS;
    }

    public void setBID_PRICE_CTS(String BID_PRICE_CTS) {
        this.BID_PRICE_CTS = BID_PRICE_CTS;
    }

    public String getBID_VALUE() {
        return BID_VALUE;
    }

    public void setBID_VALUE(String BID_VALUE) {
        this.BID_VALUE = BID_VALUE;
    }

    public String getBidAmount() {
        return BidAmount;
    }

    public void setBidAmount(String BidAmount) {
        this.BidAmount = BidAmount;
    }

    public String getBidDiscount() {
        return BidDiscount;
    }

    public void setBidDiscount(String BidDiscount) {
        this.BidDiscount = BidDiscount;
    }

    public String getBidHistory() {
        return BidHistory;
    }

    public void setBidHistory(String BidHistory) {
        this.BidHistory = BidHistory;
    }

    public String getBidPricePerCts() {
        return BidPricePerCts;
    }

    public void setBidPricePerCts(String BidPricePerCts) {
        this.BidPricePerCts = BidPricePerCts;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCLIENT(String CLIENT) {
        this.CLIENT = CLIENT;
    }

    public void setCLIENT_EMAIL(String CLIENT_EMAIL) {
        this.CLIENT_EMAIL = CLIENT_EMAIL;
    }

    public void setCLIENT_ID(String CLIENT_ID) {
        this.CLIENT_ID = CLIENT_ID;
    }

    public void setCOLOR_SR(String COLOR_SR) {
        this.COLOR_SR = COLOR_SR;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getCOMPANY_NAME() {
        return COMPANY_NAME;
    }

    public void setCOMPANY_NAME(String COMPANY_NAME) {
        this.COMPANY_NAME = COMPANY_NAME;
    }

    /**
     * Reads country, not COUNTRY.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Reads country_seq, not COUNTRY_SEQ.
     */
    public String getCountry_seq() {
        return country_seq;
    }

    public void setCountry_seq(String country_seq) {
        this.country_seq = country_seq;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String Customer_Name) {
        this.Customer_Name = Customer_Name;
    }

    public String getDashboardTitle() {
        return dashboardTitle;
    }

    public String getDashboardValue() {
        return dashboardValue;
    }

    public String getDISC() {
        return DISC;
    }

    public void setDISC(String DISC) {
        this.DISC = DISC;
    }

    public void setDISPLAY_NAME(String DISPLAY_NAME) {
        this.DISPLAY_NAME = DISPLAY_NAME;
    }

    public String getDNA() {
        return DNA;
    }

    public void setDNA(String DNA) {
        this.DNA = DNA;
    }

    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }

    public String getEND_QUOTE() {
        return END_QUOTE;
    }

    public void setEND_QUOTE(String END_QUOTE) {
        this.END_QUOTE = END_QUOTE;
    }

    public String getEXCH_RATE() {
        return EXCH_RATE;
    }

    public void setEXCH_RATE(String EXCH_RATE) {
        this.EXCH_RATE = EXCH_RATE;
    }

    public String getFinal() {
        return Final;
    }

    public void setFinal(String Final) {
        this.Final = Final;
    }

    public String getFIRST_DATE() {
        return FIRST_DATE;
    }

    public void setFIRST_DATE(String FIRST_DATE) {
        this.FIRST_DATE = FIRST_DATE;
    }

    public String getFIRST_NAME() {
        return FIRST_NAME;
    }

    public void setFIRST_NAME(String FIRST_NAME) {
        this.FIRST_NAME = FIRST_NAME;
    }

    /**
     * FROM_WEIGHT and TO_WEIGHT are set independently. No method here compares them or checks that
     * either parses as a number.
     */
    public void setFROM_WEIGHT(String FROM_WEIGHT) {
        this.FROM_WEIGHT = FROM_WEIGHT;
    }

    public String getGAURAV() {
        return GAURAV;
    }

    public void setGAURAV(String GAURAV) {
        this.GAURAV = GAURAV;
    }

    public String getGROUP_NAME() {
        return GROUP_NAME;
    }

    public void setGROUP_NAME(String GROUP_NAME) {
        this.GROUP_NAME = GROUP_NAME;
    }

    public void setHISTORYCNT(String HISTORYCNT) {
        this.HISTORYCNT = HISTORYCNT;
    }

    public void setHOLD_COUNT(String HOLD_COUNT) {
        this.HOLD_COUNT = HOLD_COUNT;
    }

    public String getInq_Source() {
        return Inq_Source;
    }

    public void setInq_Source(String Inq_Source) {
        this.Inq_Source = Inq_Source;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String Instruction) {
        this.Instruction = Instruction;
    }

    public String getKAPIL() {
        return KAPIL;
    }

    public void setKAPIL(String KAPIL) {
        this.KAPIL = KAPIL;
    }

    public String getLAST_NAME() {
        return LAST_NAME;
    }

    public void setLAST_NAME(String LAST_NAME) {
        this.LAST_NAME = LAST_NAME;
    }

    public void setLAST_SALE(String LAST_SALE) {
        this.LAST_SALE = LAST_SALE;
    }

    /**
     * Reads Location, not LOCATION.
     */
    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    /**
     * Writes MESSAGE, which is separate from MSG. getMSG returns MSG, not this value.
     */
    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    /**
     * Reads NAME, not name.
     */
    public String getNAME() {
        return NAME;
    }

    /**
     * Fills NAME only. For example, setNAME("X") on a fresh instance leaves getName() null,
     * because that getter reads the lower-case name.
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * Reads name, not NAME.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNARRATION() {
        return NARRATION;
    }

    public void setNARRATION(String NARRATION) {
        this.NARRATION = NARRATION;
    }

    /**
     * Reads NetRate, not NET_RATE.
     */
    public String getNetRate() {
        return NetRate;
    }

    public void setNetRate(String NetRate) {
        this.NetRate = NetRate;
    }

    /**
     * NetValue is separate from FINAL_NET_VALUE and HIDE_NET_VALUE, and each getter returns only
     * its own field.
     */
    public String getNetValue() {
        return NetValue;
    }

    public void setNetValue(String NetValue) {
        this.NetValue = NetValue;
    }

    public void setNEW_ARRIVAL_DATE(String NEW_ARRIVAL_DATE) {
        this.NEW_ARRIVAL_DATE = NEW_ARRIVAL_DATE;
    }

    public String getNIRAJ() {
        return NIRAJ;
    }

    public void setNIRAJ(String NIRAJ) {
        this.NIRAJ = NIRAJ;
    }

    public void setOFFC_COUNT(String OFFC_COUNT) {
        this.OFFC_COUNT = OFFC_COUNT;
    }

    public String getOLD_QUOTE() {
        return OLD_QUOTE;
    }

    public void setOLD_QUOTE(String OLD_QUOTE) {
        this.OLD_QUOTE = OLD_QUOTE;
    }

    public String getORDER_STATUS() {
        return ORDER_STATUS;
    }

    public void setORDER_STATUS(String ORDER_STATUS) {
        this.ORDER_STATUS = ORDER_STATUS;
    }

    /**
     * Reads PacketNo, not PACKET_NO.
     */
    public String getPacketNo() {
        return PacketNo;
    }

    public void setPacketNo(String PacketNo) {
        this.PacketNo = PacketNo;
    }

    public String getParty_Id() {
        return Party_Id;
    }

    public void setParty_Id(String Party_Id) {
        this.Party_Id = Party_Id;
    }

    public String getParty_Name() {
        return Party_Name;
    }

    public void setParty_Name(String Party_Name) {
        this.Party_Name = Party_Name;
    }

    public String getPCS() {
        return PCS;
    }

    public void setPCS(String PCS) {
        this.PCS = PCS;
    }

    public String getPHONE_NO() {
        return PHONE_NO;
    }

    public void setPHONE_NO(String PHONE_NO) {
        this.PHONE_NO = PHONE_NO;
    }

    public String getPOINTER() {
        return POINTER;
    }

    public void setPOINTER(String POINTER) {
        this.POINTER = POINTER;
    }

    public String getPOINTER_SR() {
        return POINTER_SR;
    }

    public void setPOINTER_SR(String POINTER_SR) {
        this.POINTER_SR = POINTER_SR;
    }

    public String getPRICE_CTS() {
        return PRICE_CTS;
    }

    public void setPRICE_CTS(String PRICE_CTS) {
        this.PRICE_CTS = PRICE_CTS;
    }

    public String getPRICE_REV_DATE() {
        return PRICE_REV_DATE;
    }

    public void setPRICE_REV_DATE(String PRICE_REV_DATE) {
        this.PRICE_REV_DATE = PRICE_REV_DATE;
    }

    public void setPURITY_GROUP(String PURITY_GROUP) {
        this.PURITY_GROUP = PURITY_GROUP;
    }

    public String getQDATE() {
        return QDATE;
    }

    public void setQDATE(String QDATE) {
        this.QDATE = QDATE;
    }

    /**
     * The field starts with two capitals, so JavaBeans introspection keeps the property name
     * QResponse unchanged rather than lower-casing it to qResponse.
     */
    public String getQResponse() {
        return QResponse;
    }

    public void setQResponse(String QResponse) {
        this.QResponse = QResponse;
    }

    public String getQtime() {
        return Qtime;
    }

    public void setQtime(String Qtime) {
        this.Qtime = Qtime;
    }

    public String getQUOT_COUNT() {
        return QUOT_COUNT;
    }

    public void setQUOT_COUNT(String QUOT_COUNT) {
        this.QUOT_COUNT = QUOT_COUNT;
    }

    public String getQUOTE_PRICE_CTS() {
        return QUOTE_PRICE_CTS;
    }

    public void setQUOTE_PRICE_CTS(String QUOTE_PRICE_CTS) {
        this.QUOTE_PRICE_CTS = QUOTE_PRICE_CTS;
    }

    public String getQuoteDiscount() {
        return QuoteDiscount;
    }

    public void setQuoteDiscount(String QuoteDiscount) {
        this.QuoteDiscount = QuoteDiscount;
    }

    /**
     * Reads Rate, not RATE.
     */
    public String getRate() {
        return Rate;
    }

    /**
     * Writes Rate only. On a fresh instance, getRATE() still returns null after setRate("100"),
     * because it reads RATE.
     */
    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public String getREPORT_NO() {
        return REPORT_NO;
    }

    public void setREPORT_NO(String REPORT_NO) {
        this.REPORT_NO = REPORT_NO;
    }

    public void setSALES_COUNT(String SALES_COUNT) {
        this.SALES_COUNT = SALES_COUNT;
    }

    public String getSALESMAN_CODE() {
        return SALESMAN_CODE;
    }

    public void setSALESMAN_CODE(String SALESMAN_CODE) {
        this.SALESMAN_CODE = SALESMAN_CODE;
    }

    public String getSALESMAN_NAME() {
        return SALESMAN_NAME;
    }

    public void setSALESMAN_NAME(String SALESMAN_NAME) {
        this.SALESMAN_NAME = SALESMAN_NAME;
    }

    public void setSCREEN_NO(String SCREEN_NO) {
        this.SCREEN_NO = SCREEN_NO;
    }

    public void setSELLER_EMAIL(String SELLER_EMAIL) {
        this.SELLER_EMAIL = SELLER_EMAIL;
    }

    public String getSeller_Name() {
        return Seller_Name;
    }

    public void setSeller_Name(String Seller_Name) {
        this.Seller_Name = Seller_Name;
    }

    public String getSeller_Seq() {
        return Seller_Seq;
    }

    public void setSeller_Seq(String Seller_Seq) {
        this.Seller_Seq = Seller_Seq;
    }

    public void setSENDING_STATUS(String SENDING_STATUS) {
        this.SENDING_STATUS = SENDING_STATUS;
    }

    /**
     * Reads SEQ_NO, not seq_no.
     */
    public String getSEQ_NO() {
        return SEQ_NO;
    }

    public void setSEQ_NO(String SEQ_NO) {
        this.SEQ_NO = SEQ_NO;
    }

    /**
     * Reads seq_no, not SEQ_NO.
     */
    public String getSeq_no() {
        return seq_no;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public void setSHAPE_SR(String SHAPE_SR) {
        this.SHAPE_SR = SHAPE_SR;
    }

    public void setShip_Direct(String Ship_Direct) {
        this.Ship_Direct = Ship_Direct;
    }

    public String getSKYPE_ID() {
        return SKYPE_ID;
    }

    public void setSKYPE_ID(String SKYPE_ID) {
        this.SKYPE_ID = SKYPE_ID;
    }

    /**
     * SRNO is separate from ROWNUMBER, SEQ_NO and seq_no. getSRNO returns only SRNO.
     */
    public String getSRNO() {
        return SRNO;
    }

    public void setSRNO(String SRNO) {
        this.SRNO = SRNO;
    }

    /**
     * Stores into Stage, not STAGE. getSTAGE reads STAGE, so a value passed here never comes back
     * from it.
     */
    public void setStage(String Stage) {
        this.Stage = Stage;
    }

    public String getSTATE_SEQ() {
        return STATE_SEQ;
    }

    public void setSTATE_SEQ(String STATE_SEQ) {
        this.STATE_SEQ = STATE_SEQ;
    }

    public void setTO_WEIGHT(String TO_WEIGHT) {
        this.TO_WEIGHT = TO_WEIGHT;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    /**
     * Reads TRANS_DATE, not Trans_Date.
     */
    public String getTRANS_DATE() {
        return TRANS_DATE;
    }

    public void setTRANS_DATE(String TRANS_DATE) {
        this.TRANS_DATE = TRANS_DATE;
    }

    /**
     * Reads Trans_Date, not TRANS_DATE.
     */
    public String getTrans_Date() {
        return Trans_Date;
    }

    public void setTrans_Date(String Trans_Date) {
        this.Trans_Date = Trans_Date;
    }

    public void setTrans_Time(String Trans_Time) {
        this.Trans_Time = Trans_Time;
    }

    public void setTREND_COUNT(String TREND_COUNT) {
        this.TREND_COUNT = TREND_COUNT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * No method of this class assigns TYPE2_CERT, so this returns null unless the private field is
     * filled by reflection. Type_Cert is a different field with its own setter.
     */
    public String getTYPE2_CERT() {
        return TYPE2_CERT;
    }

    public void setTYPES(String TYPES) {
        this.TYPES = TYPES;
    }

    public void setUSER_ID1(String USER_ID1) {
        this.USER_ID1 = USER_ID1;
    }

    /**
     * Reads VALUE, not Value.
     */
    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * No method here assigns VIDEO_PATH. Unlike VIDEO_LIST, which defaults to "", this getter
     * returns null on a fresh instance.
     */
    public String getVIDEO_PATH() {
        return VIDEO_PATH;
    }

    public String getWIDTH() {
        return WIDTH;
    }

    public String getXTOP() {
        return XTOP;
    }
}
