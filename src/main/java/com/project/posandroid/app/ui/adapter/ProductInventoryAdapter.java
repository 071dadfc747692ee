/*
 * Shows inventory counts stored in Realm as swipeable rows and lets the user delete a row or
 * change its stock, keeping the shared InventoryFragment.count total in step with each change. The
 * RealmRecyclerViewAdapter base is built with auto-update on, so rows follow changes to the Realm
 * collection. onBindViewHolder puts each ProdInvRealm in its row's tag, and the holder's delete
 * and long-press handlers read it back from that tag at the moment they fire. Writes go through
 * executeTransaction on the Realm given to the constructor. A tap on the product image is passed
 * to an optional listener.
 */
package com.project.posandroid.app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.fragment.InventoryFragment;
import com.project.posandroid.data.model.ProdInvRealm;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.StringUtils;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

public class ProductInventoryAdapter extends RealmRecyclerViewAdapter<ProdInvRealm, RecyclerView.ViewHolder> {
    private final static String TAG = "ProductAdapter";
    /**
     * Optional: when it is null, image taps do nothing. It receives the whole row view, whose tag
     * holds the product.
     */
    private View.OnClickListener listener;
    private Realm realm;

    private View focused = null;
    private final Context context;
    public ProductInventoryAdapter(@Nullable OrderedRealmCollection<ProdInvRealm> productInventory, Context context, Realm realm) {
        // The true argument turns on auto-update, so the adapter refreshes itself when the managed
        // collection changes.
        super(productInventory, true);
        this.context = context;
        this.realm = realm;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inventory_swipeable, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        View llaContent;
        SwipeHorizontalMenuLayout swContent;
        ImageView iviProduct;
        TextView tviName, tviQuantity;
        View imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            this.llaContent = itemView.findViewById(R.id.llaContent);
            // llaContent is cast to the swipe menu layout, so the layout must use that class for
            // this id or construction throws a ClassCastException.
            swContent = (SwipeHorizontalMenuLayout) llaContent;
            this.iviProduct = itemView.findViewById(R.id.iviProduct);
            this.tviName = itemView.findViewById(R.id.tviName);
            this.tviQuantity = itemView.findViewById(R.id.tviQuantity);
            this.imgDelete = itemView.findViewById(R.id.btn_delete);
            // Listeners are attached once per holder. Each handler reads the row tag when it
            // fires, so it acts on the product currently bound to this recycled row.
            initUI();
        }

        void initUI(){
            iviProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onClick(itemView);
                    }
                }
            });

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ProdInvRealm product = (ProdInvRealm) itemView.getTag();
                    CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                        @Override
                        public void onAcceptDialog(int index) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // This runs inside the same transaction. The product's stock
                                    // is taken out of the shared total before the object is
                                    // deleted, because a deleted Realm object can no longer be
                                    // read. For example, a total of 30 with stock 5 becomes 25.
                                    InventoryFragment.count = InventoryFragment.count - product.getStock();
                                    product.deleteFromRealm();
                                }
                            });
                        }

                        @Override
                        public void onCancelDialog(int index) {

                        }
                    });
                    // Accepting the confirmation runs the delete transaction; cancelling leaves
                    // everything unchanged.
                    customDialog.createCustomDialog("Advertencia",
                            "¿Esta seguro con borrar este campo?", context, 0, true,
                            true).show();
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final ProdInvRealm prod = (ProdInvRealm) itemView.getTag();
                    // The stock before the edit, captured when the dialog opens. The accept
                    // handler uses it to remove the old value from the total.
                    final float lastStock = prod.getStock();

                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    View viewDialog = View.inflate(context, R.layout.custom_dialog_stock, null);
                    final EditText eteNewSotck = viewDialog.findViewById(R.id.tviNewStock);
                    final TextView titleView = viewDialog.findViewById(R.id.tviTitle);
                    final Button button = viewDialog.findViewById(R.id.butAdd);
                    final ImageView cancelView = viewDialog.findViewById(R.id.butCancel);

                    // TYPE_CLASS_NUMBER without the decimal flag asks the keyboard for whole
                    // numbers.
                    eteNewSotck.setInputType(InputType.TYPE_CLASS_NUMBER);

                    // Whole stock is pre-filled without decimals, so 5.0 appears as "5".
                    if (StringUtils.verifyInteger(lastStock)){
                        eteNewSotck.setText(String.valueOf(Math.round(lastStock)));
                    }else {
                        eteNewSotck.setText(String.valueOf(lastStock));
                    }

                    eteNewSotck.requestFocus();
                    // When an auto barcode exists, the title shows it in parentheses after the
                    // product code.
                    if (prod.getAutoBarcode() != null){
                        titleView.setText(context.getString(R.string.enter_new_stock) + " "
                                + prod.getCode() + " (" + prod.getAutoBarcode() +")");
                    }else {
                        titleView.setText(context.getString(R.string.enter_new_stock) + " "
                                + prod.getCode());
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            float parsedStock;
                            try {
                                parsedStock = Float.parseFloat(eteNewSotck.getText().toString());
                            } catch (NumberFormatException e) {
                                // Empty or unparsable input is treated as an invalid amount
                                parsedStock = 0f;
                            }
                            final float stockToday = parsedStock;

                            // Only positive amounts are saved. Zero, empty or unparsable input
                            // shows a toast and leaves the dialog open. When the amount is saved,
                            // the total swaps the old stock for the new: 30 - 5 + 8 = 33.
                            if (stockToday > 0 ){
                                InventoryFragment.count = InventoryFragment.count - lastStock;
                                InventoryFragment.count = InventoryFragment.count + stockToday;
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        prod.setStock(stockToday);
                                    }
                                });
                                // A full refresh makes the edited row show its new stock.
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }else {
                                Toast.makeText(context, "La cantidad ingresada debe ser mayor a 0", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setContentView(viewDialog);
                    dialog.show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            final ViewHolder viewHolder = (ViewHolder) holder;
            // getData() is the Realm collection given to the constructor, read at bind time.
            final ProdInvRealm product = getData().get(position);

            if (product != null){
                // The delete and long-press handlers read the product back from this tag.
                viewHolder.itemView.setTag(product);

                // When an auto barcode exists, it is shown on a second line under the code.
                if (product.getAutoBarcode() != null){
                    viewHolder.tviName.setText(product.getCode() + "\n" + product.getAutoBarcode());
                }else {
                    viewHolder.tviName.setText(product.getCode());
                }
                float productStock = product.getStock();

                if (StringUtils.verifyInteger(productStock)){
                    viewHolder.tviQuantity.setText(String.valueOf(Math.round(productStock)));
                }else{
                    viewHolder.tviQuantity.setText(String.valueOf(productStock));
                }

                // Images are touched only when a context exists. A null or empty URL shows the app
                // logo at half opacity; a non-empty URL is loaded through Glide at full opacity.
                if(context != null) {
                    if (product.getUrlImage() != null){
                        if (product.getUrlImage().length() > 0){
                            Glide.with(context).load(product.getUrlImage()).into(viewHolder.iviProduct);
                            viewHolder.iviProduct.setAlpha(1f);
                        }else {
                            viewHolder.iviProduct.setImageResource(R.mipmap.ic_logo_2);
                            viewHolder.iviProduct.setAlpha(0.5f);
                        }
                    }else {
                        viewHolder.iviProduct.setImageResource(R.mipmap.ic_logo_2);
                        viewHolder.iviProduct.setAlpha(0.5f);
                    }
                }
            }
        }
    }
}
