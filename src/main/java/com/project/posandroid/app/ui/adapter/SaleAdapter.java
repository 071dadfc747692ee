/*
 * Shows a list of sale documents in a RecyclerView, one swipeable row each, and picks each row's
 * icon, colours and swipe setting from its document type, sale state, total discount, SUNAT status
 * and pre-closing id. Deleting a row asks for confirmation and a reason. Online, it sends a
 * request to set the sale to state 8 through ApiClient. Offline, it returns product stock in
 * Realm, deletes the stored sale and lowers the saved last sale-note number in the user session.
 * Both paths report back through the shared SaleDocumentView. The session user is read once in the
 * constructor and used for the role check, the request token and the number rollback.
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
import com.project.posandroid.view.SaleDocumentView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SaleAdapter";
    private static final String FLOW_COTIZ = "cot";
    private final Context context;
    /**
     * The constructor replaces this default with the caller's list reference, so rows,
     * getItemCount and the onChangedSales callbacks all work on that same list.
     */
    private List<SaleDocument> arrayList = new ArrayList<>();
    private int seletTypeFilter = -1;
    private Activity activity;
    private Realm realm;
    private SaleDocumentView saleDocumentView;
    private User user;
    /**
     * Sent to the detail screen under "OLD_DATE"; it stays null until setOldDate is called.
     */
    private String oldDate;
    private boolean delete;

    public SaleAdapter(Context context, List<SaleDocument> arrayList, Activity activity, Realm realm, boolean delete, SaleDocumentView saleDocumentView) {
        this.context = context;
        this.arrayList = arrayList;
        this.activity = activity;
        this.realm = realm;
        this.delete = delete;
        this.saleDocumentView = saleDocumentView;
        // Read once here; validateRol, cancelSaleDocument and the offline cancel path all
        // dereference it, so the session must hold a user before the adapter is built.
        user = new PreferencesHelper().getUserSession(this.context);
    }

    public SaleDocumentView getSaleDocumentView() {
        return saleDocumentView;
    }

    public void setSaleDocumentView(SaleDocumentView saleDocumentView) {
        this.saleDocumentView = saleDocumentView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same swipeable layout whatever viewType is; attachToRoot is false so
        // that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sale_swipeable, parent, false);
        return new SaleAdapter.ViewHolder(view);
    }

    /**
     * Holders are recycled, so each bind resets swipe, icon, texts and colours from the current
     * document; a property that a branch leaves unset keeps the value from the row shown before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SaleAdapter.ViewHolder) {
            final SaleAdapter.ViewHolder viewHolder = (SaleAdapter.ViewHolder) holder;
            final SaleDocument saleDocument = getItem(position);
            if (saleDocument != null) {
                holder.itemView.setTag(saleDocument);
                // An empty pre-closing id means the sale is not in a cash pre-closing, and only
                // then does swipe start enabled. Later steps may turn swipe off but never back on.
                if (saleDocument.getCashDeskPreClosingId().length() == 0) {
                    viewHolder.swipeHorizontalMenuLayout.setSwipeEnable(true);
                } else {
                    viewHolder.swipeHorizontalMenuLayout.setSwipeEnable(false);
                }
                SaleDocument.ItemProduct[] itemProducts = saleDocument.getItems();
                // Sums item discounts plus the document discount. For example, item discounts 1.5
                // and 0.5 with a document discount of 2 give 4, so the discount icon variant is
                // used. With no items, only the document discount counts.
                float discountTotal = 0;
                for (SaleDocument.ItemProduct item : itemProducts) {
                    discountTotal += item.getDiscount();
                }
                discountTotal = discountTotal + saleDocument.getDiscount();
                // Only the four known codes set an icon here; any other code leaves the icon that
                // the recycled row had.
                if (saleDocument.getTypeDocumentCode().equals("NVT")) {
                    viewHolder.iviTipoVenta.setImageResource(this.setImageForTypePayment(saleDocument, discountTotal, "NVT"));
                } else if (saleDocument.getTypeDocumentCode().equals("FAC")) {
                    viewHolder.iviTipoVenta.setImageResource(this.setImageForTypePayment(saleDocument, discountTotal, "FAC"));
                } else if (saleDocument.getTypeDocumentCode().equals("BLT")) {
                    viewHolder.iviTipoVenta.setImageResource(this.setImageForTypePayment(saleDocument, discountTotal, "BLT"));
                } else if (saleDocument.getTypeDocumentCode().equals("COT")) {
                    viewHolder.iviTipoVenta.setImageResource(this.setImageForTypePayment(saleDocument, discountTotal, "COT"));
                }
                if (saleDocument.getTypeDocumentCode().equals("NVT")) {
                    if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) {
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

                // The title joins series and number with a dash, so series F001 and number 25 show
                // "F001-25".
                viewHolder.tviName.setText(saleDocument.getSerie() + "-" + saleDocument.getNumber());
                viewHolder.tviPrice.setText(saleDocument.getTypePaymentName());
                // Any currency other than USD, compared without case, is shown with "S/". The
                // amount is parsed as a float, so a non-numeric amount throws
                // NumberFormatException during bind.
                String codeCurrency = saleDocument.getCurrency().equalsIgnoreCase("USD") ? "$" : "S/";
                viewHolder.tviQuantity.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getAmount()), codeCurrency));

                // Precedence runs as follows: state 8 is red with swipe off; state 10 with a valid
                // SUNAT status is green with swipe off; a valid status or a sale note is white;
                // everything else is yellow. Yellow covers unconfirmed BLT/FAC and COT, because
                // validateStatusSunat returns false for COT.
                if (Integer.parseInt(saleDocument.getSaleStateId()) == 8) {
                    viewHolder.swipeHorizontalMenuLayout.setSwipeEnable(false);
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorRed4));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (Integer.parseInt(saleDocument.getSaleStateId()) == 10 && this.validateStatusSunat(saleDocument)) {
                    viewHolder.swipeHorizontalMenuLayout.setSwipeEnable(false);
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGreen2));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else if (validateStatusSunat(saleDocument) || (saleDocument.getTypeDocumentCode().equals("NVT"))) {
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorBlack));
                } else {
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorYellowTumi));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }

                // Replaces only the background with light green, keeping the text colours just
                // set, for a discounted state-3 document with a valid SUNAT status.
                if (discountTotal > 0) {
                    if (Integer.parseInt(saleDocument.getSaleStateId()) == 3 && this.validateStatusSunat(saleDocument)) {
                        viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen2));
                    }
                }
                // These two checks run last, so a pre-closed document with a valid status, or a
                // pre-closed sale note, ends up grey with white text whatever the earlier branches
                // chose.
                if (saleDocument.getCashDeskPreClosingId().length() > 0 && this.validateStatusSunat(saleDocument)) {
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGray10));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                if (saleDocument.getCashDeskPreClosingId().length() > 0 && saleDocument.getTypeDocumentCode().equals("NVT")) {
                    viewHolder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGray10));
                    viewHolder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    viewHolder.tviQuantity.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }

                // A user holding role id 10 can never swipe, whatever the document state.
                if (validateRol(10)) {
                    viewHolder.swipeHorizontalMenuLayout.setSwipeEnable(false);
                }

                // The listener is rebuilt on each bind and captures this bind's saleDocument, so a
                // recycled holder acts on the item it currently shows.
                viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unconfirmed BLT/FAC and every code besides NVT, BLT and FAC, such as
                        // COT, cannot be cancelled; the dialog only informs the user and both of
                        // its callbacks do nothing.
                        if (!validateStatusSunat(saleDocument) && !(saleDocument.getTypeDocumentCode().equals("NVT"))) {
                            CustomDialog dialog_aux = new CustomDialog(new CustomDialog.OnDialogListener() {
                                @Override
                                public void onAcceptDialog(int option) {
                                }

                                @Override
                                public void onCancelDialog(int option) {
                                }
                            });

                            dialog_aux.createCustomDialog("", "No es posible anular este documento, aún no ha sido enviado a sunat", context, -1, true, false).show();
                        } else {
                            // Cancelling takes two steps: a yes/no confirmation, then a text
                            // dialog whose entered text arrives as the parameter and becomes the
                            // cancellation commentary.
                            CustomDialog dialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                                @Override
                                public void onAcceptDialog(int option) {
                                    CustomDialog dialog2 = new CustomDialog(new CustomDialog.OnDialogObjectListener() {
                                        @Override
                                        public void onAcceptDialog(Object parameter) {
                                            // A pre-closed document is neither sent nor changed,
                                            // so accepting the reason does nothing for it.
                                            if (saleDocument.getCashDeskPreClosingId().length() == 0) {
                                                if (InternetConnection.checkInternetConnection(context)) {
                                                    // The body asks the server for state 8, the same
                                                    // state that rows draw red, and carries the reason
                                                    // and the document discount.
                                                    SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();
                                                    saleDocumentRaw.setSaleStateId("8");
                                                    saleDocumentRaw.setCommentary((String) parameter);
                                                    saleDocumentRaw.setDiscount(saleDocument.getDiscount());
                                                    cancelSaleDocument(saleDocument.getId(), saleDocumentRaw, saleDocument);
                                                } else {
                                                    // Offline: restore the stock locally and remove the stored sale
                                                    if (realm != null) {
                                                        // Looked up outside the transaction in the adapter's
                                                        // realm. It is null when the sale is not stored
                                                        // locally, and then the transaction skips all work.
                                                        final SaleDocumentRealm r = realm.where(SaleDocumentRealm.class).equalTo("id", saleDocument.getId()).findFirst();
                                                        final int numberTransactions = saleDocument.getItems().length;
                                                        realm.executeTransaction(new Realm.Transaction() {
                                                            @Override
                                                            public void execute(Realm realm) {
                                                                // With zero items, or a sale that is not stored here,
                                                                // the transaction changes nothing.
                                                                if (numberTransactions > 0 && r != null) {
                                                                    for (int i = 0; i < numberTransactions; i++) {
                                                                        // The product id is parsed from warProductId, and
                                                                        // stock rises by the sold quantity, so stock 10 with
                                                                        // quantity 3 becomes 13. The product's quantity
                                                                        // field is reset to 0. Products that are not found
                                                                        // are skipped. A non-numeric id throws, which
                                                                        // cancels the whole transaction.
                                                                        ProductRealm pr = realm.where(ProductRealm.class).equalTo("id", Integer.parseInt(saleDocument.getItems()[i].getWarProductId())).findFirst();
                                                                        if (pr == null) continue;
                                                                        pr.setStockd(pr.getStockd() + saleDocument.getItems()[i].getQuantity());
                                                                        pr.setQuantity(0);
                                                                        realm.copyToRealmOrUpdate(pr);
                                                                    }
                                                                    // The sale is deleted in the same transaction as the
                                                                    // stock updates, so all of these changes commit
                                                                    // together or none do.
                                                                    r.deleteFromRealm();
                                                                }
                                                            }
                                                        });

                                                        // Lowers by one the last number of a series named like
                                                        // the nota_venta string when the cancelled sale note
                                                        // holds that number, then saves the session. An empty
                                                        // list saves nothing.
                                                        List<SerieDocument> serieDocuments = user.getLastSales();
                                                        if (serieDocuments.size() > 0) {
                                                            for (SerieDocument serieDocument : serieDocuments) {
                                                                if (serieDocument.getName().equals(context.getString(R.string.nota_venta))
                                                                        && saleDocument.getTypeDocumentCode().equals("NVT")
                                                                        && Integer.parseInt(String.valueOf(saleDocument.getNumber())) == serieDocument.getNumber()) {
                                                                    // For example, a saved last number of 120 and a
                                                                    // cancelled note numbered 120 leave 119; a note
                                                                    // numbered 119 leaves it at 120.
                                                                    serieDocument.setNumber(serieDocument.getNumber() - 1);
                                                                }
                                                            }
                                                            user.setLastSales(serieDocuments);
                                                            PreferencesHelper preferencesHelper = new PreferencesHelper();
                                                            preferencesHelper.saveUserSession(context, user);
                                                        }

                                                        // The same list is passed back unchanged; the
                                                        // adapter removes nothing from it, so refreshing the
                                                        // rows is left to the view.
                                                        if (saleDocumentView != null) {
                                                            saleDocumentView.hideLoading();
                                                            saleDocumentView.onChangedSales(arrayList);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancelDialog(Object parameter) {
                                        }
                                    });

                                    // The reason dialog opens only after the first confirmation
                                    // has been accepted.
                                    dialog2.createCustomEditTextDialog("", "Escriba el motivo de anulación de la venta", context, -1, true, true).show();
                                }

                                @Override
                                public void onCancelDialog(int option) {
                                }
                            });

                            // The accept label is set before the dialog is created so that the
                            // confirmation button shows "Sí".
                            dialog.setAccept("Sí");
                            dialog.createCustomDialog("", "Va a anular una venta, ¿Desea continuar?", context, -1, true, true).show();
                        }
                    }
                });

                viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen receives the whole document under "items" and the
                        // current oldDate under "OLD_DATE".
                        Intent intent = new Intent(activity, DetailSalesActivity.class);
                        intent.putExtra("items", saleDocument);
                        intent.putExtra("OLD_DATE", oldDate);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Returns true only for BLT or FAC outside state 8 that show acceptance. That means a log
     * ticket with code "0000" or "0"; or, when the log has no ticket, message "1033" or code "0";
     * or, when there is no log, a non-empty hash. Every other type code returns false. Any
     * exception is printed and returns whatever isKey held; for example, a null message throws
     * before the code is checked, giving false.
     */
    private boolean validateStatusSunat(SaleDocument saleDocument) {
        boolean isKey = false;
        switch (saleDocument.getTypeDocumentCode()) {
            case "BLT":
            case "FAC":
                if("8".equals(saleDocument.getSaleStateId()))
                    return false;

                try{
                    if (saleDocument.getSunatLog()!=null){
                        if (saleDocument.getSunatLog().getTicket()!=null)
                        {
                            if(saleDocument.getSunatLog().getTicket().getCodeSunat().equals("0000") ||
                                    saleDocument.getSunatLog().getTicket().getCodeSunat().equals("0")){
                                isKey = true;
                            }
                        }else{
                            if(saleDocument.getSunatLog().getMessage().equals("1033")){
                                isKey = true;
                            }else if(saleDocument.getSunatLog().getCodeSunat().equals("0")){
                                isKey = true;
                            }
                        }
                    }else{
                        if (saleDocument.getHash() != null && !saleDocument.getHash().equals("")) {
                            isKey = true;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                break;
        }

        return isKey;
    }

    /**
     * Shows loading, then sends the id and body to the delete endpoint with the user's device
     * token. enqueue runs the call asynchronously, and both callbacks hide loading, so the
     * indicator is always dismissed.
     */
    private void cancelSaleDocument(final int id, SaleDocumentRaw saleDocument, final SaleDocument itemSaleDocumentDelete) {
        if (saleDocumentView != null) {
            saleDocumentView.showLoading();
        }

        ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).deleteSaleDocumentById(id, saleDocument).enqueue(new Callback<SaleDocumentEntity>() {
            @Override
            public void onResponse(Call<SaleDocumentEntity> call, Response<SaleDocumentEntity> response) {
                if (saleDocumentView != null) {
                    saleDocumentView.hideLoading();
                }
                // The body is null for a non-2xx response, so this logs "body null" in that case.
                Log.v(TAG, "body " + response.body());
                // A non-2xx response hides the loading indicator and shows a message. The view is
                // not notified.
                if (response.isSuccessful()) {
                    if (saleDocumentView != null) {
                        // The view receives the list unchanged; the cancelled row stays in it
                        // until the view reloads the data.
                        saleDocumentView.onChangedSales(arrayList);
                    }
                } else if (saleDocumentView != null) {
                    saleDocumentView.showMessage("No se pudo borrar la venta");
                }
            }

            @Override
            public void onFailure(Call<SaleDocumentEntity> call, Throwable t) {
                // Runs on network failure or when the response cannot be converted; both cases
                // show the same message as a rejected response.
                if (saleDocumentView != null) {
                    saleDocumentView.showMessage("No se pudo borrar la venta");
                    saleDocumentView.hideLoading();
                }
            }
        });
    }

    /**
     * Reads straight from the list, so a position outside it throws IndexOutOfBoundsException.
     */
    public SaleDocument getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Each table holds four icons in a fixed order: cancelled with discount, cancelled,
     * discounted, plain. For example, a FAC in state 3 with discount 0 returns FACT[3]. It returns
     * 0 when the item's code differs from filter; a non-numeric state id throws.
     */
    public int setImageForTypePayment(SaleDocument item, float discount, String filter) {

        int[] NVT = new int[]{R.mipmap.ic_nvt_no_descmdpi, R.mipmap.ic_nvt_nomdpi, R.mipmap.ic_nvt_descmdpi, R.mipmap.ic_nvtmdpi};

        int[] FACT = new int[]{R.mipmap.ic_fac_no_descmdpi, R.mipmap.ic_fac_nomdpi, R.mipmap.ic_fac_descmdpi, R.mipmap.ic_facmdpi};

        int[] BLT = new int[]{R.mipmap.ic_blt_no_descmdpi, R.mipmap.ic_blt_nomdpi, R.mipmap.ic_blt_descmdpi, R.mipmap.ic_bltmdpi};

        int[] COT = new int[]{R.mipmap.ic_cot_no_descmdpi, R.mipmap.ic_cot_nomdpi, R.mipmap.ic_cot_descmdpi, R.mipmap.ic_cotmdpi};

        int[] TYPE = new int[4];

        if (filter.equals("NVT")) {
            TYPE = NVT;
        } else if (filter.equals("FAC")) {
            TYPE = FACT;
        } else if (filter.equals("BLT")) {
            TYPE = BLT;
        } else if (filter.equals("COT")) {
            TYPE = COT;
        }
        if (item.getTypeDocumentCode().equals(filter)) {
            if (Integer.parseInt(item.getSaleStateId()) == 8) {
                if (discount > 0) {
                    return TYPE[0];
                } else {
                    return TYPE[1];
                }
            } else {
                if (discount > 0) {
                    return TYPE[2];
                } else {
                    return TYPE[3];
                }
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so changes made to that list show up only after the
        // adapter is told to refresh.
        return arrayList.size();
    }

    public String getOldDate() {
        return oldDate;
    }

    public void setOldDate(String oldDate) {
        this.oldDate = oldDate;
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor; the fields are package-private
     * so that the binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.iviTipoVenta)
        ImageView iviTipoVenta;
        /**
         * Swiping this layout reveals the right-hand menu that holds the delete button.
         */
        @BindView(R.id.row_swipe_content)
        SwipeHorizontalMenuLayout swipeHorizontalMenuLayout;
        @BindView(R.id.llaContent)
        LinearLayout llaContent;
        @BindView(R.id.smMenuViewRight)
        View smMenuViewRight;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Linear search of the session roles for the given id; an empty role list returns false, and a
     * null list would throw.
     */
    private boolean validateRol(int rolesId) {
        List<Role> roles = user.getRolesConfig();
        for (Role role : roles) {
            if (role.getRolesId() == rolesId) {
                return true;
            }
        }
        return false;
    }
}
