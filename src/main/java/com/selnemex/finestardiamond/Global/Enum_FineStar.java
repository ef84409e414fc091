/*
 * Groups the app's enums as nested types that select screens, menu actions, list operations,
 * downloads, sharing, formatting and similar modes. NavigationType, MenuItem, DownloadType and
 * AccountEditType also have a static lookup that turns a name into a constant through valueOf.
 * When the name is unknown, that lookup returns a fixed default instead of throwing. Other classes
 * pass these constants around as switch keys and intent extras; for example,
 * AsyncCheckStoneLocation switches on TRANSACTIONLOCATIONTYPE and AsyncGetNotificationData sends
 * NavigationType and NavigationBtnType to NavigationActivity.
 */
package com.selnemex.finestardiamond.Global;

public class Enum_FineStar {

    /**
     * AsyncGetNotificationData sends NEW_ARRIVAL and SEARCH_RESULT from here as intent extras.
     * Renaming a constant also changes which strings getStringToNavigationType accepts.
     */
    public enum NavigationType {
        HOME, SEARCH_STONE, QUICK_SEARCH, SEARCH_RESULT, STONE_DETAIL, CART_LIST, WATCH_LIST,
        MY_CLIENT_WATCHLIST, HOLD_LIST, CONSIGNMENT_LIST, SHOW_MEMO_LIST, EXT_MEMO_LIST,
        MY_CONSIGNMENT_LIST, PROFORMA_REPORT, MYSTONEINSHOW, CLIENT_DIRECTORY, RESULT_WHITE,
        RESULT_FANCY, EDIT_PROFILE, CHANGE_PASSWORD, TOUCH_ID, CONTACT_US, ABOUT_US, TERMS_AND_CONDITION, LOGOUT,
        NEW_ARRIVAL, MATCH_PAIR, UPCOMING, CANADAMARK_LIST, NON_CERTIFIED_STONE, DOR_INVENTORY_LIST, DOR_ELIGIBLE_LIST,
        FSD_EXCLUSIVE, FSD_EMERALD, OFFICE_VIEW_LIST, MY_QUOTELIST, MY_BID, ADMIN_QUOTE_LIST, PRICE_REVISE_LIST, MY_CONFIRM_LIST;

        /**
         * valueOf needs the exact, case-sensitive constant name: "MY_BID" returns MY_BID, but
         * "my_bid" or null throws, and the result is HOME. The stack trace is printed, and the
         * caller cannot tell a real HOME from the fallback.
         */
        public static NavigationType getStringToNavigationType(String str) {
            try {
                return valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return HOME;
        }
    }

    /**
     * AsyncGetNotificationData passes NAV_BACK with every screen it opens from a notification.
     */
    public enum NavigationBtnType {
        NAV_SLIDER, NAV_BACK, NAV_BLANK;
    }

    public enum BidType {
        BID_SAVE, BID_EDIT
    }

    public enum DiamondJourneyType {
        ROUGH_IMAGE, ROUGH_VIDEO, THREED_IMAGE, BTWOB_IMAGE
    }

    public enum MoreMenuType {
        MENU_SEARCH, MENU_UPDATE_SEARCH, MENU_RESULT, MENU_RESULT_DETAIL, MENU_NEW_ARRIVAL, MENU_NEW_ARRIVAL_DETAIL,
        MENU_UPCOMING, MENU_UPCOMING_DETAIL, MENU_CANADAMARK_LIST, MENU_CANADAMARK_LIST_DETAIL,
        MENU_NON_CERTIFIED_STONE, MENU_NON_CERTIFIED_STONE_DETAIL, MENU_OFFICE_VIEW_LIST,
        MENU_OFFICE_VIEW_LIST_DETAIL, MENU_CART, MENU_CART_DETAIL, MENU_WATCHLIST, MENU_WATCHLIST_DETAIL,
        MENU_HOLDLIST, MENU_HOLDLIST_DETAIL, MENU_SHOWMEMOLIST, MENU_EXTMEMOLIST;
    }

    public enum StatusIndicatorType {
        AVAILABLE, NIGHT, MEMO, INT_MEMO, HOLD,
        JAMES_ALLEN, BLUE_NILE, EXT_MEMO, TRAVEL, SHOW, GRADING,
        OFF, LAB, VIDEO, REPAIR
    }

    public enum MenuItem {
        SUMMARY, PLACE_ORDER, ADD_TO_CART, ADD_TO_HOLD, ADD_TO_MEMO, ADD_TO_WATCHLIST,
        ADD_TO_OFFICE, ADD_TO_QUOTE, ADD_TO_SHOW, ADD_TO_COMPARE, CONFIRM_STONE,
        EMAIL_STONE, DOWNLOAD_PDF, DOWNLOAD, SHARE, CLEAR_SELECTION, REMOVE_CART,
        REMOVE_WATCHLIST, SAVED_SEARCH, UPDATE_SEARCH, REMOVE_OFFICE, BID_STONE,
        MY_BID, UNHOLD, ADD_TO_SHOWMEMO, ADD_TO_EXTMEMO, UN_SHOWMEMO, UN_EXTMEMO;

        /**
         * Any unknown or misspelled name gives CLEAR_SELECTION, so a bad menu string turns into a
         * clear-selection action rather than an error.
         */
        public static MenuItem getStringToMenuItem(String str) {
            try {
                return valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return CLEAR_SELECTION;
        }
    }


    public enum SummaryPopupType {
        SUMMARY_RESULT, SUMMARY_PLACEORDER, SUMMARY_CONFIRMORDER
    }

    public enum AddRemoveType {
        ADD_SINGLECART, ADD_CART, ADD_HOLD, ADD_MEMO, ADD_SINGLEWATCHLIST,
        ADD_WATCHLIST, ADD_QUOTE, ADD_OFFICE, ADD_COMPARE, ADD_SHOW,
        REMOVE_SINGLECART, REMOVECART, REMOVEWATCHLIST, PLACEORDER,
        PLACEORDERDETAIL, DOWNLOAD, SHARE, SUMMARY, CONFIRM_STONE,
        REMOVEOFFICE, BID_STONE, MY_BID, UNHOLD, ADD_INSTRUCTION,
        ADD_SHOWMEMO, ADD_EXTMEMO, UN_SHOWMEMO, UN_EXTMEMO;
    }

    public enum FormatterType {
        NONE, TWOPOINT, DECIMAL
    }

    public enum GetLocationType {
        LOCATION_CODE, VIEWUSERCAPTION, VIEWUSERID
    }

    public enum AddressType {
        ADDRESS_SHIPPINGBILLING, ADDRESS_PICKUP, ADDRESS_SHIPPING, ADDRESS_BILLING, ADDRESS_COUNTRY
    }

    public enum ShareType {
        IMAGES, CERTIFICATE, VIDEO, VIDEOFULL, STONE_FULL_DETAIL, MULTIPLE
    }

    public enum ExportType {
        EXPORT_PDF, EXPORT_PDF_DETAIL, EXPORT_EMAIL, EXPORT_EMAIL_DETAIL
    }

    public enum SendEmailType {
        SEND_EXCEL, SEND_PIC, SEND_CERTI, SEND_VIDEO, SEND_DETAIL;
    }

    public enum DetailSegmentType {
        Image, Video, Certificate, Verify_Certificate
    }

    public enum BANNER_TYPE {
        BANNER_IMG, BANNER_TXT
    }

    /**
     * AsyncCheckStoneLocation turns each constant into the server's transaction text. A constant
     * added here without a matching case there would be sent as an empty string.
     */
    public enum TRANSACTIONLOCATIONTYPE {
        TRA_CONFIRM, TRA_BID, TRA_QUOTE
    }

    public enum DownloadType {
        EXCEL, FINAL_CALCULATION_EXCEL, REAL_IMAGE, HEART_IMAGE, ARROW_IMAGE, PLOTTING_IMAGE, CERTIFICATE,
        ASSET_SCOPE, TYPE_IIA_CERT, VIDEO;

        /**
         * Unknown names fall back to REAL_IMAGE, for example "PDF" gives REAL_IMAGE.
         */
        public static DownloadType getStringToDownloadType(String str) {
            try {
                return valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return REAL_IMAGE;
        }
    }

    public enum Ex_Type {
        THREEEX, THREEEX_NONE
    }

    public enum BillType {
        SELL_TYPE, DOLLARRATE
    }

    public enum AccountEditType {
        KYC_DETAIL, KYC_FORM, BRO_AND_ID_PROOF_UPLOAD, DOWNLOAD_KYC_FROM, CHANGE_PASSWORD;

        /**
         * Unknown names fall back to KYC_DETAIL, the first constant, after the stack trace is
         * printed.
         */
        public static AccountEditType getStringToAccountEditType(String str) {
            try {
                return valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return KYC_DETAIL;
        }
    }

    public enum LocationType {
        IS_SAME, IS_NOT_SAME, IS_NOT_VALID;
    }
}
