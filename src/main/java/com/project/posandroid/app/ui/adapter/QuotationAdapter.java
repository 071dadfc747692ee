/*
 * Shows sale documents as swipeable rows in a RecyclerView, and lets the user open a document's
 * detail or cancel it. getItemViewType picks the row kind from the sale state and the session
 * user's roles, and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills
 * the row: the document icon from setImageForTypePayment, serie and number, payment name, amount
 * with a currency sign, and colours by state. The delete button leads through two dialogs. It then
 * cancels the sale on the server through cancelSaleDocument, or, without a connection, in the
 * local Realm and the stored session's series counters. Outcomes go to an optional QuotationView
 * set with setView.
 */
package com.project.posandroid.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailSalesActivity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Role;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.QuotationView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotationAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag for the log line written when the cancel reply arrives.
     */
    private static final String TAG = "SaleAdapter";
    private static final String FLOW_COTIZ = "cot";
    private final Context context;
    /**
     * List read by position for binding, counting and view types. The constructor swaps the empty
     * default for the caller's list, and this adapter never adds or removes entries.
     */
    private List<SaleDocument> arrayList = new ArrayList<>();
    /**
     * Passed to DetailSalesActivity as the OLD_DATE extra. It stays null until setOldDate is
     * called.
     */
    private String oldDate;
    private Activity activity;
    /**
     * Local store used only when cancelling without a connection; if it is null, that path does
     * nothing.
     */
    private Realm realm;
    /**
     * Receiver of loading state, messages, list refreshes and quotation accepts. It may be null,
     * and most callbacks check for that before using it.
     */
    private QuotationView view;
    private boolean delete;
    /**
     * Session user, read once from preferences when the adapter is built. Its roles decide the row
     * kind, its device token authorises the cancel call, and its last-sale series are lowered and
     * saved back by the offline cancel.
     */
    private User user;

    public QuotationAdapter(Context context, List<SaleDocument> arrayList, Activity activity, Realm realm, boolean delete) {
        this.context = context;
        this.arrayList = arrayList;
        this.activity = activity;
        this.realm = realm;
        this.delete = delete;
        user = new PreferencesHelper().getUserSession(context);
    }

    public QuotationView getView() {
        return view;
    }

    public void setView(QuotationView view) {
        this.view = view;
    }

    /**
     * viewType comes from getItemViewType. Type 1 inflates row_quotation_swipeable_type_2 for
     * ViewHolderTypeTwo, which has the accept button. Type 2, and any other value, inflates
     * row_quotation_swipeable_type_1 for ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_quotation_swipeable_type_2, parent, false);

            return new ViewHolderTypeTwo(view);
        } else if (viewType == 2) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_quotation_swipeable_type_1, parent, false);

            return new ViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_quotation_swipeable_type_1, parent, false);

        return new ViewHolder(view);
    }

    /**
     * The two holder classes are unrelated, so only one of the two instanceof blocks runs. Both
     * blocks bind the row the same way, and the type-two block also wires the accept button.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // A null entry returns early, so none of the row's views, colours or listeners are set
            // in this call.
            final SaleDocument saleDocument = getItem(position);

            if (saleDocument == null) {
                return;
            }

            // Puts the document on the row view, so it can be read back through itemView.getTag().
            holder.itemView.setTag(saleDocument);

            // Swipe is turned on only while the pre-closing id is empty. The state checks further
            // down can still turn it off, so this step must come before them.
            if (saleDocument.getCashDeskPreClosingId().length() == 0) {
                viewHolder.mSwipeHorizontalMenuLayout.setSwipeEnable(true);
            } else {
                viewHolder.mSwipeHorizontalMenuLayout.setSwipeEnable(false);
            }

            SaleDocument.ItemProduct[] data = saleDocument.getItems();

            // Discount total is the sum of the item discounts plus the document discount. For
            // example, items with 2.5 and 1.0 plus 0.5 on the document give 4.0. Only whether it
            // is above 0 matters: it picks the icon and the light-green background.
            float total = 0;

            for (SaleDocument.ItemProduct item : data) {
                total += item.getDiscount();
            }

            float discountTotal = total + saleDocument.getDiscount();

            // Only the codes NVT, FAC, BLT and COT set an icon; any other code leaves iviTipoVenta
            // as the recycled row had it.
            if (saleDocument.getTypeDocumentCode().equals("NVT")) {
                viewHolder.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "NVT"));
            } else if (saleDocument.getTypeDocumentCode().equals("FAC")) {
                viewHolder.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "FAC"));
            } else if (saleDocument.getTypeDocumentCode().equals("BLT")) {
                viewHolder.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "BLT"));
            } else if (saleDocument.getTypeDocumentCode().equals("COT")) {
                viewHolder.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "COT"));
            }

            // For NVT this chooses again from the same four NVT icons, with the same state 8 and
            // discount tests that setImageForTypePayment uses.
            if (saleDocument.getTypeDocumentCode().equals("NVT")) {
                if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) { // anulada
                    if (discountTotal > 0) {
                        viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_nvt_no_descmdpi);
                    } else {
                        viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_nvt_nomdpi);
                    }
                } else {
                    if (discountTotal > 0) {
                        viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_nvt_descmdpi);
                    } else {
                        viewHolder.iviTipoVenta.setImageResource(R.mipmap.ic_nvtmdpi);
                    }
                }
            }

            // Title is the serie and the number joined by a dash. For example, serie F001 and
            // number 25 give F001-25.
            viewHolder.tviName.setText(saleDocument.getSerie() + "-" + saleDocument.getNumber());
            viewHolder.tviPrice.setText(saleDocument.getTypePaymentName());
            // Only the code USD, in any letter case, gets the dollar sign; every other code shows
            // S/.
            String currency = "S/";
            if (saleDocument.getCurrency().equalsIgnoreCase("USD")) {
                currency = "$";
            }
            // The amount is stored as text and must parse as a float, for example "125.50".
            // Otherwise Float.parseFloat throws NumberFormatException.
            viewHolder.tviQuantity.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getAmount()), currency));

            // State 8 gives a red background, and state 10 gives green; both get white text and
            // lose the swipe. Any other state gets a white background with black text. Each branch
            // sets every colour, because a recycled row still carries the colours of its last
            // bind.
            if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) {
                viewHolder.mSwipeHorizontalMenuLayout.setSwipeEnable(false);
                viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorRed4));
                viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else if (Integer.parseInt(saleDocument.getSaleStateId()) == 10) {
                viewHolder.mSwipeHorizontalMenuLayout.setSwipeEnable(false);
                viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGreen2));
                viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
                viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }

            // Changes only the background and keeps the text colour from the branch above. A
            // state-3 sale with any discount, even 0.5, turns light green.
            if (discountTotal > 0 && Integer.parseInt(saleDocument.getSaleStateId()) == 3) {
                viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
            }

            // This runs last, so a sale with a pre-closing id is gray with white text, whatever
            // its state or discount.
            if (saleDocument.getCashDeskPreClosingId().length() > 0) {
                viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGray10));
                viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }

            // Cancelling takes two steps: a yes/no confirmation, then a dialog asking for the
            // reason. Only accepting both dialogs reaches the cancellation; dismissing either one
            // does nothing.
            viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                        @Override
                        public void onAcceptDialog(int typeSale) {

                            // The reason dialog is an edit-text dialog. Its accepted value arrives
                            // as an Object and is cast to String for the commentary, so anything
                            // else would throw ClassCastException.
                            android.app.Dialog customDialogCommentary = new CustomDialog(new CustomDialog.OnDialogObjectListener() {

                                @Override
                                public void onAcceptDialog(Object object) {
                                    // Accepting for a sale that already has a pre-closing id does
                                    // nothing.
                                    if(saleDocument.getCashDeskPreClosingId().length() == 0){
                                        if(InternetConnection.checkInternetConnection(context)){

                                            // Online, the server receives sale state "8" (the
                                            // state this adapter draws red), the typed reason, and
                                            // the document's own discount.
                                            SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();
                                            saleDocumentRaw.setSaleStateId("8");
                                            saleDocumentRaw.setCommentary((String) object);
                                            saleDocumentRaw.setDiscount(saleDocument.getDiscount());
                                            cancelSaleDocument(saleDocument.getId(), saleDocumentRaw, saleDocument);

                                        }else{
                                            // Offline, the cancellation is only applied locally.
                                            // Item quantities go back into product stock, the
                                            // stored document is deleted and the nota_venta series
                                            // counter steps back by one when it holds this sale
                                            // note's number.
                                            if (realm != null) {

                                                // The lookup runs before the transaction and is
                                                // captured for use inside it.
                                                final SaleDocumentRealm results = realm.where(SaleDocumentRealm.class)
                                                        .equalTo("id", saleDocument.getId())
                                                        .findFirst();

                                                // With zero items, or a document that is not stored
                                                // here, the transaction changes nothing.
                                                final int size = saleDocument.getItems().length;

                                                // executeTransaction runs the block synchronously on
                                                // this thread and commits it. So stock and deletion
                                                // are settled before the series counter below
                                                // changes. If the block throws, Realm cancels the
                                                // whole transaction.
                                                realm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {

                                                        if (size > 0 && results != null) {

                                                            // Items are read from the domain SaleDocument, not
                                                            // from results, so deleting results after the loop
                                                            // cannot affect them. Each warProductId must parse
                                                            // as an int.
                                                            for (int i = 0; i < size; i++) {
                                                                ProductRealm dataBase =
                                                                        realm.where(ProductRealm.class)
                                                                                .equalTo("id", Integer.parseInt(saleDocument.getItems()[i].getWarProductId()))
                                                                                .findFirst();
                                                                if (dataBase == null) continue;
                                                                // For example, stock 10 and an item quantity of 3
                                                                // give stock 13. The product's quantity field is
                                                                // then reset to 0.
                                                                dataBase.setStockd(dataBase.getStockd() + saleDocument.getItems()[i].getQuantity());
                                                                dataBase.setQuantity(0);
                                                                realm.copyToRealmOrUpdate(dataBase);
                                                            }

                                                            results.deleteFromRealm();

                                                        }
                                                    }
                                                });

                                                // A series whose name equals the nota_venta string
                                                // goes down by 1, e.g. 125 becomes 124, when the
                                                // cancelled sale note holds that number. The
                                                // session is saved only when the list is not empty.
                                                List<SerieDocument> documentList = user.getLastSales();

                                                if (documentList.size() > 0) {
                                                    for (SerieDocument document : documentList) {
                                                        // All three conditions must hold: the series name
                                                        // equals the nota_venta string, the document is NVT,
                                                        // and its number parses to the stored number. For
                                                        // example, a stored 125 stays 125 when note 120 is
                                                        // cancelled.
                                                        if (document.getName().equals(context.getString(R.string.nota_venta))
                                                                && saleDocument.getTypeDocumentCode().equals("NVT")
                                                                && Integer.parseInt(saleDocument.getNumber()) == document.getNumber()) {
                                                            document.setNumber(document.getNumber() - 1);
                                                        }
                                                    }
                                                    // The list is written back and saved even when no
                                                    // number changed.
                                                    user.setLastSales(documentList);
                                                    new PreferencesHelper().saveUserSession(context, user);
                                                }

                                                // Inside onClick(View view), the name view means the
                                                // tapped button. The adapter's listener is therefore
                                                // reached through QuotationAdapter.this.view, and it
                                                // receives the adapter's list unchanged.
                                                if (QuotationAdapter.this.view != null) {
                                                    QuotationAdapter.this.view.hideLoading();
                                                    QuotationAdapter.this.view.onChangedSales(arrayList);
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onCancelDialog(Object object) {

                                }
                            }).createCustomEditTextDialog("", "Escriba el motivo de anulación de la cotización", context, -1, true, true);

                            customDialogCommentary.show();
                        }

                        @Override
                        public void onCancelDialog(int typeSale) {

                        }
                    });

                    // The confirmation's accept label is set before the dialog is created, so the
                    // dialog shows "Sí".
                    customDialog.setAccept("Sí");
                    customDialog.createCustomDialog("", "Va a anular una cotización, ¿Desea continuar?", context, -1, true, true).show();
                }
            });

            // Tapping the row content starts DetailSalesActivity through the constructor's
            // Activity. The whole document goes under "items" and oldDate under "OLD_DATE".
            viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent toDetail = new Intent(activity, DetailSalesActivity.class);
                    toDetail.putExtra("items", saleDocument);
                    toDetail.putExtra("OLD_DATE", oldDate);
                    activity.startActivity(toDetail);
                }
            });
        }

        // getItemViewType creates this holder only for a state-"3" sale shown to an allowed role.
        // Apart from the accept button, it binds exactly like the block above.
        if (holder instanceof ViewHolderTypeTwo) {
            final ViewHolderTypeTwo viewHolderTypeTwo = (ViewHolderTypeTwo) holder;

            final SaleDocument saleDocument = getItem(position);

            if (saleDocument == null) {
                return;
            }

            holder.itemView.setTag(saleDocument);

            if (saleDocument.getCashDeskPreClosingId().length() == 0) {
                viewHolderTypeTwo.mSwipeHorizontalMenuLayout.setSwipeEnable(true);
            } else {
                viewHolderTypeTwo.mSwipeHorizontalMenuLayout.setSwipeEnable(false);
            }

            // The check repeats the view-type test at bind time. Inside this onClick the parameter
            // is named v, so view here is the adapter's QuotationView, which receives the document
            // to change its state.
            if(saleDocument.getSaleStateId().equals("3") && validateRol()){
                viewHolderTypeTwo.btn_aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.changeStateQuotation(saleDocument);
                    }
                });
            }

            // Same discount total as in the ViewHolder block: item discounts plus the document
            // discount, compared only against 0.
            SaleDocument.ItemProduct[] data = saleDocument.getItems();

            float total = 0;

            for (SaleDocument.ItemProduct item : data) {
                total += item.getDiscount();
            }

            float discountTotal = total + saleDocument.getDiscount();

            if (saleDocument.getTypeDocumentCode().equals("NVT")) {
                viewHolderTypeTwo.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "NVT"));
            } else if (saleDocument.getTypeDocumentCode().equals("FAC")) {
                viewHolderTypeTwo.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "FAC"));
            } else if (saleDocument.getTypeDocumentCode().equals("BLT")) {
                viewHolderTypeTwo.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "BLT"));
            }else if (saleDocument.getTypeDocumentCode().equals("COT")) {
                viewHolderTypeTwo.iviTipoVenta.setImageResource(setImageForTypePayment(saleDocument, discountTotal, "COT"));
            }

            if (saleDocument.getTypeDocumentCode().equals("NVT")) {
                if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) { // anulada
                    if (discountTotal > 0) {
                        viewHolderTypeTwo.iviTipoVenta.setImageResource(R.mipmap.ic_nvt_no_descmdpi);
                    } else {
                        viewHolderTypeTwo.iviTipoVenta.setImageResource(R.mipmap.ic_nvt_nomdpi);
                    }
                } else {
                    if (discountTotal > 0) {
                        viewHolderTypeTwo.iviTipoVenta.setImageResource(R.mipmap.ic_nvt_descmdpi);
                    } else {
                        viewHolderTypeTwo.iviTipoVenta.setImageResource(R.mipmap.ic_nvtmdpi);
                    }
                }
            }

            viewHolderTypeTwo.tviName.setText(saleDocument.getSerie() + "-" + saleDocument.getNumber());
            viewHolderTypeTwo.tviPrice.setText(saleDocument.getTypePaymentName());

            String currency = "S/";
            if (saleDocument.getCurrency().equalsIgnoreCase("USD")) {
                currency = "$";
            }

            viewHolderTypeTwo.tviQuantity.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getAmount()), currency));

            // Same colour order as the ViewHolder block: the state colours first, then light green
            // for a discounted state-3 sale, then gray for a pre-closed sale.
            if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) {
                viewHolderTypeTwo.mSwipeHorizontalMenuLayout.setSwipeEnable(false);
                viewHolderTypeTwo.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorRed4));
                viewHolderTypeTwo.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolderTypeTwo.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolderTypeTwo.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else if (Integer.parseInt(saleDocument.getSaleStateId()) == 10) {
                viewHolderTypeTwo.mSwipeHorizontalMenuLayout.setSwipeEnable(false);
                viewHolderTypeTwo.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGreen2));
                viewHolderTypeTwo.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolderTypeTwo.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolderTypeTwo.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                viewHolderTypeTwo.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                viewHolderTypeTwo.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                viewHolderTypeTwo.tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
                viewHolderTypeTwo.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }

            if (discountTotal > 0 && Integer.parseInt(saleDocument.getSaleStateId()) == 3) {
                viewHolderTypeTwo.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
            }

            if (saleDocument.getCashDeskPreClosingId().length() > 0) {
                viewHolderTypeTwo.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGray10));
                viewHolderTypeTwo.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolderTypeTwo.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolderTypeTwo.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }

            viewHolderTypeTwo.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                        @Override
                        public void onAcceptDialog(int typeSale) {

                            android.app.Dialog customDialogCommentary = new CustomDialog(new CustomDialog.OnDialogObjectListener() {

                                @Override
                                public void onAcceptDialog(Object object) {
                                    // Same cancellation rules as the ViewHolder block. A
                                    // pre-closed sale is ignored. Online, state "8" goes to the
                                    // server with the reason and discount. Offline, stock is
                                    // restored in Realm and the NVT series counter may step back.
                                    if(saleDocument.getCashDeskPreClosingId().length() == 0){
                                        if(InternetConnection.checkInternetConnection(context)){

                                            SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();
                                            saleDocumentRaw.setSaleStateId("8");
                                            saleDocumentRaw.setCommentary((String) object);
                                            saleDocumentRaw.setDiscount(saleDocument.getDiscount());
                                            cancelSaleDocument(saleDocument.getId(), saleDocumentRaw, saleDocument);

                                        }else{
                                            if (realm != null) {

                                                final SaleDocumentRealm results = realm.where(SaleDocumentRealm.class)
                                                        .equalTo("id", saleDocument.getId())
                                                        .findFirst();

                                                final int size = saleDocument.getItems().length;

                                                // The transaction returns every item quantity to its
                                                // product's stock. It skips products not found
                                                // locally, and deletes the stored document only when
                                                // it exists and has items.
                                                realm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {

                                                        if (size > 0 && results != null) {

                                                            for (int i = 0; i < size; i++) {
                                                                ProductRealm dataBase =
                                                                        realm.where(ProductRealm.class)
                                                                                .equalTo("id", Integer.parseInt(saleDocument.getItems()[i].getWarProductId()))
                                                                                .findFirst();
                                                                if (dataBase == null) continue;
                                                                dataBase.setStockd(dataBase.getStockd() + saleDocument.getItems()[i].getQuantity());
                                                                dataBase.setQuantity(0);
                                                                realm.copyToRealmOrUpdate(dataBase);
                                                            }

                                                            results.deleteFromRealm();

                                                        }
                                                    }
                                                });

                                                List<SerieDocument> documentList = user.getLastSales();

                                                if (documentList.size() > 0) {
                                                    for (SerieDocument document : documentList) {
                                                        if (document.getName().equals(context.getString(R.string.nota_venta))
                                                                && saleDocument.getTypeDocumentCode().equals("NVT")
                                                                && Integer.parseInt(saleDocument.getNumber()) == document.getNumber()) {
                                                            document.setNumber(document.getNumber() - 1);
                                                        }
                                                    }
                                                    user.setLastSales(documentList);
                                                    new PreferencesHelper().saveUserSession(context, user);
                                                }

                                                // view is shadowed by the onClick parameter here as
                                                // well, hence the qualified
                                                // QuotationAdapter.this.view.
                                                if (QuotationAdapter.this.view != null) {
                                                    QuotationAdapter.this.view.hideLoading();
                                                    QuotationAdapter.this.view.onChangedSales(arrayList);
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onCancelDialog(Object object) {

                                }
                            }).createCustomEditTextDialog("", "Escriba el motivo de anulación de la cotización", context, -1, true, true);

                            customDialogCommentary.show();
                        }

                        @Override
                        public void onCancelDialog(int typeSale) {

                        }
                    });

                    customDialog.setAccept("Sí");
                    customDialog.createCustomDialog("", "Va a anular una cotización, ¿Desea continuar?", context, -1, true, true).show();
                }
            });


            viewHolderTypeTwo.llaContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent toDetail = new Intent(activity, DetailSalesActivity.class);
                    toDetail.putExtra("items", saleDocument);
                    toDetail.putExtra("OLD_DATE", oldDate);
                    activity.startActivity(toDetail);
                }
            });
        }
    }

    /**
     * Shows loading, then sends the cancellation asynchronously with the session user's device
     * token. Every outcome ends in hideLoading when a listener is set. On success the listener
     * receives the adapter's list unchanged to refresh from.
     */
    private void cancelSaleDocument(int idSaleDocument, SaleDocumentRaw saleDocumentRaw, final SaleDocument saleDocument){
        if(view != null)
            view.showLoading();
        // Retrofit delivers these callbacks on the Android main thread, so they can update the
        // listener directly.
        ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).deleteSaleDocumentById(idSaleDocument, saleDocumentRaw).enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                Log.v(TAG, "body " + response.body());
                // A reply with an error status shows a message and does not refresh the list.
                if (response.isSuccessful()){
                    if (view != null) {
                        view.onChangedSales(arrayList);
                    }
                } else if (view != null) {
                    view.showMessage("No se pudo borrar la venta");
                }
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                // A network or conversion failure shows the same message as a reply with an error
                // status.
                if (view != null) {
                    view.showMessage("No se pudo borrar la venta");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public SaleDocument getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Returns one of four icons for the given document type. Index 0 is state 8 with a discount, 1
     * is state 8 without one, 2 is any other state with a discount, and 3 is any other state
     * without. For example, a FAC in state 3 with discount 2.0 gets ic_fac_descmdpi. When the
     * document's own code differs from typeDocument, the result stays 0.
     */
    public int setImageForTypePayment(SaleDocument saleDocument, float totalAmountDiscount, String typeDocument) {
        int drawble = 0;

        int[] vectorNVT = {R.mipmap.ic_nvt_no_descmdpi, R.mipmap.ic_nvt_nomdpi, R.mipmap.ic_nvt_descmdpi, R.mipmap.ic_nvtmdpi};
        int[] vectorFAC = {R.mipmap.ic_fac_no_descmdpi, R.mipmap.ic_fac_nomdpi, R.mipmap.ic_fac_descmdpi, R.mipmap.ic_facmdpi};
        int[] vectorBLT = {R.mipmap.ic_blt_no_descmdpi, R.mipmap.ic_blt_nomdpi, R.mipmap.ic_blt_descmdpi, R.mipmap.ic_bltmdpi};
        int[] vectorCOT = {R.mipmap.ic_cot_no_descmdpi, R.mipmap.ic_cot_nomdpi, R.mipmap.ic_cot_descmdpi, R.mipmap.ic_cotmdpi};

        int[] vectorForDoc = new int[4];

        if (typeDocument.equals("NVT")) {
            vectorForDoc = vectorNVT;
        } else if (typeDocument.equals("FAC")) {
            vectorForDoc = vectorFAC;
        } else if (typeDocument.equals("BLT")) {
            vectorForDoc = vectorBLT;
        } else if (typeDocument.equals("COT")) {
            vectorForDoc = vectorCOT;
        }

        if (saleDocument.getTypeDocumentCode().equals(typeDocument)) {
            // The state id must be numeric, or Integer.parseInt throws NumberFormatException.
            if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) { // anulada
                if (totalAmountDiscount > 0) {
                    drawble = vectorForDoc[0];
                } else {
                    drawble = vectorForDoc[1];
                }
            } else {
                if (totalAmountDiscount > 0) {
                    drawble = vectorForDoc[2];
                } else {
                    drawble = vectorForDoc[3];
                }
            }
        }

        return drawble;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public String getOldDate() {
        return oldDate;
    }

    public void setOldDate(String oldDate) {
        this.oldDate = oldDate;
    }

    /**
     * Returns 1 for a state-"3" sale when validateRol passes, and 2 for every other sale.
     * onCreateViewHolder maps these numbers to the two row layouts. The role list is scanned again
     * for each position asked.
     */
    @Override
    public int getItemViewType(int position) {
        if (arrayList.get(position).getSaleStateId().equals("3") && validateRol()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * True as soon as any role has id 1, 3, 10 or 17, and false for an empty role list. For
     * example, roles 5 and 10 give true, stopping at 10.
     */
    private boolean validateRol(){
        List<Role> roleList = user.getRolesConfig();
        boolean exist = false;

        for (Role role : roleList){
            if(role.getRolesId() == 1 || role.getRolesId() == 3 || role.getRolesId() == 10 || role.getRolesId() == 17){
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * Row holder for every sale that does not get the accept button. Its fields are
     * package-private so the binding class in the same package can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iviTipoVenta)
        ImageView iviTipoVenta;
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.rlayout_nv)
        RelativeLayout rlayout_nv;
        @BindView(R.id.llayout_name)
        LinearLayout llayout_name;
        @BindView(R.id.btn_delete)
        ImageButton btn_delete;
        @BindView(R.id.row_swipe_content)
        SwipeHorizontalMenuLayout mSwipeHorizontalMenuLayout;
        @BindView(R.id.llaContent)
        View llaContent;


        public ViewHolder(View view) {
            super(view);

            // ButterKnife.bind builds QuotationAdapter$ViewHolder_ViewBinding, which fills the
            // fields. They are usable only after this call.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for state-3 sales shown to an allowed role. It has the same fields as ViewHolder
     * plus btn_aceptar, which onBindViewHolder wires to the listener.
     */
    public class ViewHolderTypeTwo extends RecyclerView.ViewHolder {
        @BindView(R.id.iviTipoVenta)
        ImageView iviTipoVenta;
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.rlayout_nv)
        RelativeLayout rlayout_nv;
        @BindView(R.id.llayout_name)
        LinearLayout llayout_name;
        @BindView(R.id.btn_delete)
        ImageButton btn_delete;
        @BindView(R.id.row_swipe_content)
        SwipeHorizontalMenuLayout mSwipeHorizontalMenuLayout;
        @BindView(R.id.llaContent)
        View llaContent;
        @BindView(R.id.btn_aceptar)
        View btn_aceptar;


        public ViewHolderTypeTwo(View view) {
            super(view);

            // Fills the ten fields through QuotationAdapter$ViewHolderTypeTwo_ViewBinding, so the
            // row layout must contain btn_aceptar.
            ButterKnife.bind(this, view);
        }
    }
}
