/*
 * Binds a list of Element stones to ListView rows. It inflates raw_resultlist only when no
 * recycled view is given and caches its child views in a Holder. What each row shows, and which
 * buttons appear, depends on the NavigationType given to the constructor and on
 * savedData.ISSALESMAN. Selection is shared with the caller through a SparseBooleanArray keyed by
 * position: row clicks toggle it, setData reads it to draw the selected styling and final prices,
 * and Summary_Calculation and the select-all checkbox are refreshed from it. The buttons open
 * dialogs or start activities, handing the stone over through static Global_Class fields that are
 * filled before startActivityForResult.
 */
package com.selnemex.finestardiamond.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.Activity.AddToActivity;
import com.selnemex.finestardiamond.Activity.DiamondDetailActivity;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Dialog.AddRemoveDialog;
import com.selnemex.finestardiamond.Dialog.DetailFullScreenImageDialog;
import com.selnemex.finestardiamond.Dialog.StringViewDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar.AddRemoveType;
import com.selnemex.finestardiamond.Global.Enum_FineStar.NavigationType;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar.OnAddDeleteInterface;
import com.selnemex.finestardiamond.Global.Summary_Calculation;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.VISIBLE;
import static com.selnemex.finestardiamond.Global.Global_Class.savedData;

public class ResultListAdapter extends BaseAdapter
{
    /**
     * Rows to display, held as the caller's list reference; getCount and getView read it directly
     * and nothing here adds or removes items.
     */
    private List<Element> arrList;
    private Activity activity;
    /**
     * Positions of selected rows, shared with the caller and Summary_Calculation. Only true
     * entries are kept, because deselection calls delete rather than put(false). That lets size()
     * be compared with the row count to decide select-all.
     */
    private SparseBooleanArray sparseArray;
    /**
     * Helper instance used for formatting, emptiness checks, location short names, image lists and
     * long-press copying. It is initialised once in the constructor and reused by every row.
     */
    private Global_Class globalClass = new Global_Class();
    /**
     * Screen mode fixed at construction. It decides header text, button visibility and icons,
     * price display, and which action each button click takes.
     */
    private NavigationType navigationType;
    /**
     * Callback handed unchanged to every AddRemoveDialog opened from a row, so the owning screen
     * hears about add or remove results.
     */
    private OnAddDeleteInterface onAddDeleteInterface;

    public ResultListAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray, NavigationType navigationType, OnAddDeleteInterface onAddDeleteInterface)
    {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // Runs once so that every later getView and setData call works with an initialised helper.
        globalClass.init();
    }


    /**
     * getCount() - Returns the total number of items within the data set hold by the adapter..
     * It is used by other components (e.g. ListView) to find out how many items are available in the adapter.
     */
    @Override
    public int getCount()
    {
        return arrList.size();
    }

    /**
     * getItem() - Returns the specified position itself.
     *
     * @param position
     */
    @Override
    public Object getItem(int position)
    {
        return position;
    }

    /**
     * getItemId() - Return the item ID associated with the specified position in the data set.
     *
     * @param position
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * getView() - This is the main method of the adapter. Its parameters are:
     * <p>
     * 1) pos - The position of the item within the adapter's data set of the item whose view we want.
     * <p>
     * 2) view - The old view to reuse, if possible.
     * <p>
     * 3) parent - The parent that this view will eventually be attached to.
     * <p>
     */
    @Override
    public View getView(final int pos, View view, ViewGroup parent)
    {
        // Declared final so the click listeners created below capture this row's item. Listeners
        // are replaced on every bind, so a recycled view always acts on the element now shown in
        // it.
        final Element arrItem = arrList.get(pos);
        final Holder holder;
        // View recycling: child lookups run only when a fresh view is inflated, and the Holder
        // travels with the view as its tag.
        if (view == null)
        {
            // Inflated with a null root, so the view is not attached here; the ListView attaches
            // the returned view itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_resultlist, null);

            holder = new Holder();

            holder.loutListRaw = (LinearLayout) view.findViewById(R.id.loutListRaw);
            holder.loutStatusIndication = (LinearLayout) view.findViewById(R.id.loutStatusIndication);

            holder.loutMatchPair = (LinearLayout) view.findViewById(R.id.loutMatchPair);
            holder.loutCanadaMarkList = (LinearLayout) view.findViewById(R.id.loutCanadaMarkList);

            holder.imgShape = (ImageView) view.findViewById(R.id.imgShape);
            holder.imgAddWatchList = (ImageView) view.findViewById(R.id.imgAddWatchList);
            holder.imgAddToCart = (ImageView) view.findViewById(R.id.imgAddToCart);
            holder.imgPlaceBid = (ImageView) view.findViewById(R.id.imgPlaceBid);
            holder.imgDetail = (ImageView) view.findViewById(R.id.imgDetail);
            holder.imgCanadaMark = (ImageView) view.findViewById(R.id.imgCanadaMark);

            holder.txtCanadaMark = (TextView) view.findViewById(R.id.txtCanadaMark);
            holder.txtMatchPairNo = (TextView) view.findViewById(R.id.txtMatchPairNo);
            holder.txtStage = (TextView) view.findViewById(R.id.txtStage);
            holder.txtShape = (TextView) view.findViewById(R.id.txtShape);
            holder.txtLocation = (TextView) view.findViewById(R.id.txtLocation);
            holder.txtPacketNo = (TextView) view.findViewById(R.id.txtPacketNo);
            holder.txtPricePerCts = (TextView) view.findViewById(R.id.txtPricePerCts);
            holder.txtFinalPricePerCts = (TextView) view.findViewById(R.id.txtFinalPricePerCts);
            holder.txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            holder.txtDiscount = (TextView) view.findViewById(R.id.txtDiscount);
            holder.txtFinalDiscount = (TextView) view.findViewById(R.id.txtFinalDiscount);
            holder.txtCts = (TextView) view.findViewById(R.id.txtCts);
            holder.txtLab = (TextView) view.findViewById(R.id.txtLab);
            holder.txtLabNumber = (TextView) view.findViewById(R.id.txtLabNumber);
            holder.txtColor = (TextView) view.findViewById(R.id.txtColor);
            holder.txtClarity = (TextView) view.findViewById(R.id.txtClarity);
            holder.txtColorShade = (TextView) view.findViewById(R.id.txtColorShade);
            holder.txtCut = (TextView) view.findViewById(R.id.txtCut);
            holder.txtPolish = (TextView) view.findViewById(R.id.txtPolish);
            holder.txtSymmetry = (TextView) view.findViewById(R.id.txtSymmetry);
            holder.txtFluor = (TextView) view.findViewById(R.id.txtFluor);
            holder.txtIncPat = (TextView) view.findViewById(R.id.txtIncPat);
            holder.txtEyeClean = (TextView) view.findViewById(R.id.txtEyeClean);
            holder.txtBrilliance = (TextView) view.findViewById(R.id.txtBrilliance);
            holder.txtNew = (TextView) view.findViewById(R.id.txtNew);
            holder.txtTablePer = (TextView) view.findViewById(R.id.txtTablePer);

            view.setTag(holder);
        }
        else
        {
            holder = (Holder) view.getTag();
        }

        // The image is requested again on every bind, keyed by the packet number run through
        // Utility.packetNoAHMR. Picasso cancels an earlier request aimed at the same ImageView, so
        // a recycled row is not left showing the previous stone once its load finishes.
        Picasso.with(activity)
                .load("http://images.example/B2B/imaged/" + Utility.packetNoAHMR(arrItem.getPACKET_NO()) + "/still.jpg")
                .into(holder.imgShape);

        holder.imgShape.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the full-screen viewer on this stone's detail image list, starting at
                // index 0.
                new DetailFullScreenImageDialog(activity, arrItem, globalClass.getDetailImageList(arrItem), 0);
            }
        });

        // Rounded-corner backgrounds are reapplied on each bind. Only txtStage's colour changes
        // per row, further below.
        new PVViewCorner().setCorner(holder.imgCanadaMark, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);
        new PVViewCorner().setCorner(holder.txtCanadaMark, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);
        new PVViewCorner().setCorner(holder.imgPlaceBid, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);

        // Grouped modes show a header above rows flagged as dividers. MATCH_PAIR labels it with
        // the pair sequence, FSD_EXCLUSIVE with the exclusive sequence, and UPCOMING with the
        // transaction date. Other modes leave the header's visibility as it was inflated.
        if (navigationType == NavigationType.MATCH_PAIR || navigationType == NavigationType.FSD_EXCLUSIVE || navigationType == NavigationType.UPCOMING)
        {
            holder.loutMatchPair.setVisibility(arrItem.isDivider() ? VISIBLE : View.GONE);
            if (navigationType == NavigationType.MATCH_PAIR)
            {
                holder.txtMatchPairNo.setText(activity.getResources().getString(R.string.Pair_No) + " : " + arrItem.getPAIR_SEQ());
            }
            else if (navigationType == NavigationType.FSD_EXCLUSIVE)
            {
                holder.txtMatchPairNo.setText(arrItem.getEXCL_SEQ());
            }
            else if (navigationType == NavigationType.UPCOMING)
            {
                holder.txtMatchPairNo.setText(arrItem.getTRANS_DATE());
            }
        }


        // In emerald mode the shape text gets a shaped background and white text. Other modes
        // clear the background (resource 0) and use the default text colour.
        holder.txtShape.setBackgroundResource(navigationType == NavigationType.FSD_EMERALD ? R.drawable.bg_em_shape : 0);
        holder.txtShape.setTextColor(navigationType == NavigationType.FSD_EMERALD ? activity.getResources().getColor(R.color.White) : activity.getResources().getColor(R.color.TETETE));

        // The NEW badge shows only when NEW_STOCK is non-empty and equals "Y" ignoring case, for
        // example "y" or "Y".
        holder.txtNew.setVisibility(!globalClass.isEmpty(arrItem.getNEW_STOCK()) && arrItem.getNEW_STOCK().equalsIgnoreCase("Y") ? VISIBLE : View.GONE);

        // The Canada mark block is shown only for stones that have a Canada mark certificate
        // number.
        if (globalClass.isEmpty(arrItem.getCANADA_MARK_CERT_NO()))
        {
            holder.loutCanadaMarkList.setVisibility(View.GONE);
        }
        else
        {
            holder.loutCanadaMarkList.setVisibility(View.VISIBLE);
        }

        // With no certificate number, the label falls back to the stage: INT_STAGE for salesmen
        // and STAGE for others. The block holding it is hidden in that case.
        holder.txtCanadaMark.setText(!globalClass.isEmpty(arrItem.getCANADA_MARK_CERT_NO()) ? arrItem.getCANADA_MARK_CERT_NO() :
                ((savedData.ISSALESMAN) ? arrItem.getINT_STAGE() : arrItem.getSTAGE()));

        holder.txtShape.setText(arrItem.getSHAPE());
        holder.txtPacketNo.setText(arrItem.getPACKET_NO());
        holder.txtCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getCTS()));
        holder.txtLab.setText(arrItem.getLAB() + " : ");
        holder.txtLocation.setText(globalClass.getLocationShortName(arrItem.getLOCATION()));
        holder.txtLabNumber.setText(arrItem.getREPORT_NO());
        holder.txtColor.setText(arrItem.getCOLOR());
        holder.txtClarity.setText(arrItem.getPURITY());
        holder.txtColorShade.setText(arrItem.getSHADE());
        holder.txtCut.setText(arrItem.getCUT());
        holder.txtPolish.setText(arrItem.getPOLISH());
        holder.txtSymmetry.setText(arrItem.getSYMM());
        holder.txtFluor.setText(arrItem.getFLS());
        // Shows NET_RATE as the list price per carat. setData strikes it through when the row is
        // selected.
        holder.txtPricePerCts.setText(activity.getResources().getString(R.string.Price_CTS) + " : " + globalClass.setDecimalFormatter(arrItem.getNET_RATE()));

        // Joins the four inclusion fields with double spaces after the localized Inc Pat label.
        holder.txtIncPat.setText(activity.getResources().getString(R.string.Inc_Pat)
                + " : " + arrItem.getCENTER_NATTS() + "  " + arrItem.getSIDE_NATTS() + "  " + arrItem.getCENTER_FEATHER() + "  " + arrItem.getSIDE_FEATHER());
        holder.txtEyeClean.setText(activity.getResources().getString(R.string.EC)+ " : " + arrItem.getEYE_CLEAN());
        holder.txtBrilliance.setText(activity.getResources().getString(R.string.BRL) + " : " + arrItem.getBRILLIANCY());

        // Builds table percentage, depth percentage and the length * width * depth measurements.
        // The ratio part, with its leading comma, is added only when AVG_DIA is non-empty.
        holder.txtTablePer.setText(activity.getResources().getString(R.string.T_Pre_Col) + arrItem.getTABLE_PER() + ",  "
                + activity.getResources().getString(R.string.D_Pre_Col) + arrItem.getDEPTH_PER() + ",  "
                + "(" + arrItem.getLENGTH_1() + " * " + arrItem.getWIDTH() + " * " + arrItem.getDEPTH() + ")"
                + "" + (!globalClass.isEmpty(arrItem.getAVG_DIA()) ? ",  " + activity.getResources().getString(R.string.Ratio) +" : " + arrItem.getAVG_DIA() : ""));


        // Chooses the stage text: hidden in UPCOMING, INT_STAGE for salesmen, STAGE otherwise, and
        // hidden whenever the chosen value is empty. The text set here is read back below to pick
        // the badge colour.
        if(navigationType == NavigationType.UPCOMING)
        {
            holder.txtStage.setVisibility(View.GONE);
        }
        else if (savedData.ISSALESMAN)
        {
            holder.txtStage.setVisibility(!globalClass.isEmpty(arrItem.getINT_STAGE()) ? VISIBLE : View.GONE);
            holder.txtStage.setText(arrItem.getINT_STAGE());
        }
        else
        {
            holder.txtStage.setVisibility(!globalClass.isEmpty(arrItem.getSTAGE()) ? VISIBLE : View.GONE);
            holder.txtStage.setText(arrItem.getSTAGE());
        }

        // These visibilities are provisional. setData runs afterwards and sets the final price and
        // final discount visibility again from selection state, and in the unselected case sets
        // txtDiscount from DISC_PER. So a selected row in UPCOMING mode still shows its final
        // values, struck through.
        holder.txtPricePerCts.setVisibility((navigationType == NavigationType.UPCOMING) ? View.GONE : View.VISIBLE);
        holder.txtFinalPricePerCts.setVisibility((navigationType == NavigationType.UPCOMING) ? View.GONE : View.VISIBLE);
        holder.txtDiscount.setVisibility((navigationType == NavigationType.UPCOMING) ? View.GONE : View.VISIBLE);
        holder.txtFinalDiscount.setVisibility((navigationType == NavigationType.UPCOMING) ? View.GONE : View.VISIBLE);

        // Maps the uppercased stage text to a colour resource by exact match. Two-letter codes
        // such as "T1" and "C1" have their own colours, "C" and "CU" share NewArrStage, and
        // anything else, including empty text, gets TETETE. Example: "t1" becomes "T1" and picks
        // R.color.T1.
        String stage = holder.txtStage.getText().toString().toUpperCase();
        int backgroundColor = stage.equals("A") ? activity.getResources().getColor(R.color.A) : stage.equals("B") ? activity.getResources().getColor(R.color.B) :
                stage.equals("E") ? activity.getResources().getColor(R.color.E) : stage.equals("G") ? activity.getResources().getColor(R.color.G) :
                        stage.equals("H") ? activity.getResources().getColor(R.color.H) :
                                stage.equals("I") ? activity.getResources().getColor(R.color.I) :
                                        stage.equals("J") ? activity.getResources().getColor(R.color.J) :
                                                stage.equals("L") ? activity.getResources().getColor(R.color.L) :
                                                        stage.equals("M") ? activity.getResources().getColor(R.color.M) :
                                                                stage.equals("N") ? activity.getResources().getColor(R.color.N) :
                                                                        stage.equals("O") ? activity.getResources().getColor(R.color.O) :
                                                                                stage.equals("R") ? activity.getResources().getColor(R.color.R) :
                                                                                        stage.equals("S") ? activity.getResources().getColor(R.color.S) :
                                                                                                stage.equals("T") ? activity.getResources().getColor(R.color.T) :
                                                                                                        stage.equals("T1") ? activity.getResources().getColor(R.color.T1) :
                                                                                                                stage.equals("V") ? activity.getResources().getColor(R.color.V) :
                                                                                                                        stage.equals("C1") ? activity.getResources().getColor(R.color.C1) :
                                                                                                                                (stage.equals("CU") || stage.equals("C")) ? activity.getResources().getColor(R.color.NewArrStage) : activity.getResources().getColor(R.color.TETETE);

        new PVViewCorner().setCorner(holder.txtStage, backgroundColor, activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ALL);

        // The cart button is hidden in the listed read-only modes. In CART_LIST it stays visible
        // and switches to a remove icon below.
        holder.imgAddToCart.setVisibility(((navigationType == NavigationType.OFFICE_VIEW_LIST)
                || (navigationType == NavigationType.NEW_ARRIVAL)
                || (navigationType == NavigationType.UPCOMING)
                || (navigationType == NavigationType.NON_CERTIFIED_STONE)
                || (navigationType == NavigationType.WATCH_LIST)
                || (navigationType == NavigationType.MY_CLIENT_WATCHLIST)
                || (navigationType == NavigationType.MY_CONFIRM_LIST)) ? View.GONE : View.VISIBLE);

        // Same list as the cart button except WATCH_LIST. There the watchlist button stays visible
        // and shows a remove icon.
        holder.imgAddWatchList.setVisibility(((navigationType == NavigationType.OFFICE_VIEW_LIST)
                || (navigationType == NavigationType.NEW_ARRIVAL)
                || (navigationType == NavigationType.UPCOMING)
                || (navigationType == NavigationType.NON_CERTIFIED_STONE)
                || (navigationType == NavigationType.MY_CLIENT_WATCHLIST)
                || (navigationType == NavigationType.MY_CONFIRM_LIST)) ? View.GONE : View.VISIBLE);

        holder.imgAddWatchList.setImageResource((navigationType == NavigationType.WATCH_LIST) ? R.drawable.ic_remove_watchlist : R.drawable.ic_add_watchlist);
        holder.imgAddToCart.setImageResource((navigationType == NavigationType.CART_LIST) ? R.drawable.ic_remove_cart : R.drawable.ic_add_cart);

        // A long press on the packet or certificate number copies that value, using the given
        // label.
        globalClass.setLongClickCopiedText(activity, holder.txtPacketNo, activity.getResources().getString(R.string.Packet_No), arrItem.getPACKET_NO());
        globalClass.setLongClickCopiedText(activity, holder.txtLabNumber, activity.getResources().getString(R.string.Certificate_No), arrItem.getREPORT_NO());

        // In WATCH_LIST mode the click opens a remove dialog for this one stone. In every other
        // mode the shared static arrWatchSelectedList is cleared and refilled with just this stone
        // before AddToActivity starts with request code 1001. The list must be filled first,
        // because it is how the stone reaches that activity.
        holder.imgAddWatchList.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                switch (navigationType)
                {

                    case WATCH_LIST:
                    {
                        List<Element> arrElement = new ArrayList<>();
                        arrElement.add(arrItem);
                        new AddRemoveDialog(activity, arrElement, AddRemoveType.REMOVEWATCHLIST, onAddDeleteInterface);
                        break;
                    }
                    default:
                    {
                        Global_Class.arrWatchSelectedList.clear();
                        Global_Class.arrWatchSelectedList.add(arrItem);
                        activity.startActivityForResult(new Intent(activity, AddToActivity.class), 1001);
                        break;
                    }
                }
            }
        });

        holder.imgAddToCart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Always acts on a single-stone list. CART_LIST removes the stone from the cart;
                // every other mode adds it as a single-cart item. The dialog reports the outcome
                // through onAddDeleteInterface.
                List<Element> arrSelectedElev = new ArrayList<>();
                arrSelectedElev.add(arrItem);

                AddRemoveType addRemoveType;

                switch (navigationType)
                {

                    case CART_LIST:
                    {
                        addRemoveType = AddRemoveType.REMOVECART;
                        break;
                    }

                    default:
                    {
                        addRemoveType = AddRemoveType.ADD_SINGLECART;
                        break;
                    }
                }

                new AddRemoveDialog(activity, arrSelectedElev, addRemoveType, onAddDeleteInterface);
            }
        });

        holder.loutStatusIndication.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Uses INT_STAGE whether or not the user is a salesman. An empty stage or A,
                    // B, G or L shows nothing. E, T, T1, S and C1 to C5 show the stone's location.
                    // H shows the hold salesman, or the memo salesman when the hold value is empty
                    // or "--". Any other stage shows the memo salesman if one is set. Example:
                    // "c3" becomes "C3" and opens the location dialog.
                    String internalStage = arrItem.getINT_STAGE().toUpperCase();
                    String title = activity.getResources().getString(R.string.Status);

                    if (!internalStage.isEmpty() && !internalStage.equalsIgnoreCase("A") && !internalStage.equalsIgnoreCase("B") &&
                            !internalStage.equalsIgnoreCase("G") && !internalStage.equalsIgnoreCase("L"))
                    {
                        if
                                (
                                internalStage.equalsIgnoreCase("E") ||
                                        internalStage.equalsIgnoreCase("T") ||
                                        internalStage.equalsIgnoreCase("T1") ||
                                        internalStage.equalsIgnoreCase("S") ||
                                        internalStage.equalsIgnoreCase("C1") ||
                                        internalStage.equalsIgnoreCase("C2") ||
                                        internalStage.equalsIgnoreCase("C3") ||
                                        internalStage.equalsIgnoreCase("C4") ||
                                        internalStage.equalsIgnoreCase("C5")
                                )
                        {
                            // The title is looked up again here, although it equals the title
                            // variable.
                            new StringViewDialog(activity, activity.getResources().getString(R.string.Status), arrItem.getLOCATION());
                        }
                        else if (internalStage.equalsIgnoreCase("H"))
                        {
                            if (!globalClass.isEmpty(arrItem.getHOLD_SALESMAN()) && !arrItem.getHOLD_SALESMAN().equals("--"))
                            {
                                String message = "Hold By : " + arrItem.getHOLD_SALESMAN();
                                new StringViewDialog(activity, title, message);
                            }
                            else if (!globalClass.isEmpty(arrItem.getMEMO_SALESMAN()))
                            {
                                new StringViewDialog(activity, title, "Hold By : " + arrItem.getMEMO_SALESMAN());
                            }
                        }
                        else
                        {
                            if (!globalClass.isEmpty(arrItem.getMEMO_SALESMAN()))
                                new StringViewDialog(activity, title, arrItem.getMEMO_SALESMAN());
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any exception in the status lookup, including toUpperCase on a null
                    // INT_STAGE, is caught and printed, so the click simply does nothing.
                    e.printStackTrace();
                }
            }
        });

        holder.imgDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The detail screen receives the stone through the static arrDetailItem and the
                // mode through the "NavigationType" extra. The static field is set before the
                // activity starts, and request code 1111 identifies the result.
                Global_Class.arrDetailItem = arrItem;
                activity.startActivityForResult(new Intent(activity, DiamondDetailActivity.class)
                        .putExtra("NavigationType", navigationType), 1111);
            }
        });

        final Holder finalHolder = holder;
        // Tapping the row toggles its selection in every mode except MY_CLIENT_WATCHLIST. The
        // view's own selected flag is read as the current state, the shared sparseArray and
        // background are updated, and setData then redraws prices and styling from sparseArray.
        // Outside UPCOMING the summary is recalculated over the whole list.
        holder.loutListRaw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (navigationType != NavigationType.MY_CLIENT_WATCHLIST)
                {
                    if (!(((LinearLayout) v)).isSelected())
                    {
                        (((LinearLayout) v)).setSelected(true);
                        sparseArray.put(pos, true);
                        (((LinearLayout) v)).setBackgroundColor(activity.getResources().getColor(R.color.FSFZDE));
                    }
                    else
                    {
                        (((LinearLayout) v)).setSelected(false);
                        sparseArray.delete(pos);
                        ((((LinearLayout) v))).setBackgroundColor(activity.getResources().getColor(R.color.White));
                    }

                    setData(finalHolder, pos, arrItem);

                    if (navigationType != NavigationType.UPCOMING)
                    {
                        new Summary_Calculation(activity, arrList, sparseArray);
                    }

                    // The select-all checkbox is looked up in the hosting activity and may be
                    // absent. It is checked only when every row is selected. Example: 10 rows with
                    // 10 entries is checked; deselecting one leaves 9, so it is unchecked.
                    CheckBox chkSelectAll = (CheckBox) activity.findViewById(R.id.chkSelectAll);
                    if (chkSelectAll != null)
                    {
                        if (arrList.size() == sparseArray.size())
                            chkSelectAll.setChecked(true);
                        else
                            chkSelectAll.setChecked(false);
                    }
                }
            }
        });

        // Initial bind of the selection-dependent parts. It must run after the static fields
        // above, because it overrides some of their visibilities.
        setData(holder, pos, arrItem);

        return view;
    }

    /**
     * Computes and shows the final discount and final price per carat, then applies selected or
     * unselected styling from sparseArray. CTS and RATE are parsed with Double.parseDouble, so a
     * non-numeric value throws NumberFormatException out of getView. A zero base amount or zero
     * carats gives Infinity or NaN through double division rather than an exception.
     */
    private void setData(Holder finalHolder, int pos, Element arrItem)
    {
        // Discount %
        finalHolder.txtDiscount.setText(arrItem.getDISC_PER() + activity.getResources().getString(R.string.Percent));

        // Base amount is carats times rate. Example: CTS "1.00" and RATE "10000" give 10000.
        double dBaseAmount = Double.parseDouble(arrItem.getCTS()) * Double.parseDouble(arrItem.getRATE());
        double baseCts = Double.parseDouble(arrItem.getCTS());
        // Net amount is HIDE_NET_VALUE, or 0 when it is empty.
        double dNetAmount = Double.parseDouble(!globalClass.isEmpty(arrItem.getHIDE_NET_VALUE()) ? arrItem.getHIDE_NET_VALUE() : "0");

        double dFinalNetAmount = 0;
        // Final amount starts at 0 and becomes the net amount less FINAL_DISC percent only when
        // FINAL_DISC is set. Example: net 7000 with FINAL_DISC "2" gives 7000 - 140 = 6860.
        if (!globalClass.isEmpty(savedData.FINAL_DISC))
        {
            dFinalNetAmount = dNetAmount;
            double dTempFinalDisc = dFinalNetAmount * Double.parseDouble(savedData.FINAL_DISC);
            dFinalNetAmount = dFinalNetAmount - dTempFinalDisc / 100.0;
        }

        // In NEW_ARRIVAL mode getDisDiff percent is taken off as well. Example: 6860 with "1"
        // gives 6860 - 68.6 = 6791.4. An unset FINAL_DISC leaves the amount at 0, and this step
        // keeps it 0.
        if (!globalClass.isEmpty(Global_Class.getDisDiff))
        {
            if (navigationType == NavigationType.NEW_ARRIVAL)
            {
                double dTempFinalDisc = dFinalNetAmount * Double.parseDouble(Global_Class.getDisDiff);
                dFinalNetAmount = dFinalNetAmount - dTempFinalDisc / 100.0;
            }
        }

        // Percentage of the final amount relative to the base. Example: (6860 - 10000) / 10000 *
        // 100 = -31.4, shown as a negative figure.
        double dFinalDisPer = ((dFinalNetAmount - dBaseAmount) / dBaseAmount) * 100;

        // Divide Final amount by Base Carat --> Final Price/CTS
        double dPricePerCtsForFinal = dFinalNetAmount / baseCts;

        // Final Price/CTS Value
        finalHolder.txtFinalPricePerCts.setText(activity.getResources().getString(R.string.Price_CTS)+
                " : " + globalClass.setDecimalFormatter(String.valueOf(dPricePerCtsForFinal)));

        // Final Discount Value
        finalHolder.txtFinalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(dFinalDisPer)) + " %");

        // Selected row: the highlight is applied and the amount shows FINAL_NET_VALUE from the
        // element, not the value computed above. List price and discount are struck through and
        // the final values are shown. Strike flags are set or cleared explicitly in both branches,
        // because a recycled view keeps the paint flags from the row it showed before.
        if (sparseArray.get(pos, false))
        {
            sparseArray.put(pos, true);
            finalHolder.loutListRaw.setBackgroundColor(activity.getResources().getColor(R.color.FSFZDE));
            finalHolder.loutListRaw.setSelected(true);
            finalHolder.txtAmount.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(arrItem.getFINAL_NET_VALUE()));

            finalHolder.txtPricePerCts.setPaintFlags(finalHolder.txtPricePerCts.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            finalHolder.txtDiscount.setPaintFlags(finalHolder.txtDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // In UPCOMING the final values are struck through as well. In other modes only the
            // strike-through bit is cleared from them.
            if (navigationType == NavigationType.UPCOMING)
            {
                finalHolder.txtFinalPricePerCts.setPaintFlags(finalHolder.txtFinalPricePerCts.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                finalHolder.txtFinalDiscount.setPaintFlags(finalHolder.txtFinalDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else
            {
                // Only the strike-through flag is cleared; other paint flags are kept.
                finalHolder.txtFinalPricePerCts.setPaintFlags(finalHolder.txtFinalPricePerCts.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                finalHolder.txtFinalDiscount.setPaintFlags(finalHolder.txtFinalDiscount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            finalHolder.txtFinalPricePerCts.setVisibility(VISIBLE);
            finalHolder.txtFinalDiscount.setVisibility(VISIBLE);

        }
        else
        {
            // Unselected row: the position is removed, white background, HIDE_NET_VALUE shown as
            // the amount, and the discount shown only when DISC_PER is non-empty. Strike-through
            // is cleared and the final price and discount are hidden.
            sparseArray.delete(pos);
            finalHolder.loutListRaw.setSelected(false);
            finalHolder.loutListRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
            finalHolder.txtAmount.setText(activity.getResources().getString(R.string.price) + globalClass.setDecimalFormatter(arrItem.getHIDE_NET_VALUE()));
            finalHolder.txtDiscount.setVisibility((!globalClass.isEmpty(arrItem.getDISC_PER())) ? VISIBLE : View.GONE);

            finalHolder.txtPricePerCts.setPaintFlags(finalHolder.txtPricePerCts.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            finalHolder.txtDiscount.setPaintFlags(finalHolder.txtDiscount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            finalHolder.txtFinalPricePerCts.setVisibility(View.GONE);
            finalHolder.txtFinalDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's child views, found once at inflation and stored as the view's tag. The
     * fields are private but reachable from the enclosing adapter because Holder is an inner
     * class.
     */
    public class Holder
    {
        private LinearLayout loutListRaw;
        private LinearLayout loutStatusIndication;
        private LinearLayout loutMatchPair;
        private LinearLayout loutCanadaMarkList;

        private ImageView imgShape;
        private ImageView imgAddWatchList;
        private ImageView imgAddToCart;
        private ImageView imgPlaceBid;
        private ImageView imgDetail;
        private ImageView imgCanadaMark;

        private TextView txtMatchPairNo;
        private TextView txtCanadaMark;
        private TextView txtStage;
        private TextView txtShape;
        private TextView txtPacketNo;
        private TextView txtPricePerCts;
        private TextView txtFinalPricePerCts;
        private TextView txtAmount;
        private TextView txtDiscount;
        private TextView txtFinalDiscount;
        private TextView txtCts;
        private TextView txtLab;
        private TextView txtLabNumber;
        private TextView txtColor;
        private TextView txtClarity;
        private TextView txtColorShade;
        private TextView txtCut;
        private TextView txtPolish;
        private TextView txtSymmetry;
        private TextView txtFluor;
        private TextView txtIncPat;
        private TextView txtEyeClean;
        private TextView txtBrilliance;
        private TextView txtNew;
        private TextView txtTablePer;
        private TextView txtLocation;
    }
}
