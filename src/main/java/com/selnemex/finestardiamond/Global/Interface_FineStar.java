/*
 * Groups the callback interfaces that screens and tasks use to report back: taps on an Element row
 * or its image, add and delete results, comparison deletes, summary lists, bid checks, a loaded
 * Bitmap, location checks, navigation choices and sheet dialog results. Each is a nested
 * interface, so a caller implements only the one it needs.
 */
package com.selnemex.finestardiamond.Global;

import android.graphics.Bitmap;

import java.util.List;

public class Interface_FineStar {

    public interface OnRawImageClickInterface {
        void onImageRawClick(Element element, boolean isOpenCommentBox);
    }

    public interface OnRawClickInterface {
        void onRawClick(Element element);
    }

    public interface OnSearchClickRawInterface {
        void onRawClick(String type);
    }

    public interface OnAddDeleteInterface {
        void OnAddToSuccess();

        /**
         * Deletion reports which kind of item went through AddRemoveType, while adding carries no
         * detail.
         */
        void OnDeleteToSuccess(Enum_FineStar.AddRemoveType addRemoveType);
    }

    public interface OnCompareSuccessInterface {
        void OnCompareDeleteSuccess();
    }

    public interface OnSummaryPostExecute {
        void onPostExecute(List<Element> summarryList, List<Element> diamondTypeList, List<Element> certificateList);
    }

    public interface OnBidCheckInterface {
        void onBidSuccess(boolean isNavigate);
    }

    public interface Async_Bitmap_Response {
        void onPostExecute(Bitmap result);
    }

    public interface OnNavigationClickInterface {
        void onNavigationOpen();
    }

    public interface OnSummaryDoneClickInterface {
        void onSummaryDoneClick();
    }


    public interface AsyncCheckLocationInterface {
        void onCheckLocationSuccess();
        void onCheckLocationFailed();
    }

    public interface OnNavigationOrFooterClickInterface {
        void onNavOrFooterClick(Enum_FineStar.NavigationType navigationType);
    }

    public interface OnSheetDialogClickInterface {
        /**
         * onDone receives the chosen elements; onCancel passes nothing.
         */
        void onDone(List<Element> elementList);
        void onCancel();
    }
}
