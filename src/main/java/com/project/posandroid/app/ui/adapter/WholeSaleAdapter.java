/*
 * Shows products from a Realm collection as rows of a wholesale order screen, and keeps a separate
 * selectedList of domain Product copies with the chosen quantities. Binding reads each
 * ProductRealm, prices it through StringUtils and colours the row by selection and stock level.
 * Entering a quantity and pressing an editor action normalises the text, then updateSelectedList
 * adds, updates or removes the product, tells the OnChangedAmount listener, stores the list in the
 * saved user session and redraws every row. setListener has to be called before any quantity is
 * entered, because both the add and the remove paths call the listener directly.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.WholeSaleView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WholeSaleAdapter extends RealmRecyclerViewAdapter<ProductRealm, RecyclerView.ViewHolder> {

    private OnChangedAmount listener;
    /**
     * Entries are matched by product id. updateSelectedList adds a product only when isSelect
     * finds no entry with its id.
     */
    public List<Product> selectedList = new ArrayList<>();
    private User user;
    private Context context;
    private WholeSaleView wholeSaleView;

    public interface OnChangedAmount {
        void onChangedAmount(List<Product> productList);
    }

    public WholeSaleAdapter(@Nullable OrderedRealmCollection<ProductRealm> data, User user, Context context, WholeSaleView wholeSaleView) {
        // With autoUpdate true, RealmRecyclerViewAdapter redraws rows when the Realm collection
        // changes.
        super(data, true);
        this.context = context;
        this.user = user;
        this.wholeSaleView = wholeSaleView;
        this.selectedList = new ArrayList<Product>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_whole_sale_product, parent, false);
        viewHolder = new WholeSaleAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WholeSaleAdapter.ViewHolder) {
            WholeSaleAdapter.ViewHolder viewHolder = (WholeSaleAdapter.ViewHolder) holder;
            final ProductRealm product = getData().get(position);
            // Rows for a null or inactive product skip every setter below, so a recycled holder
            // keeps whatever it showed before.
            if (product != null && product.getFlagActive() == 1) {

                /*Filtro:
                 * Primera condicion: Si no tiene codigo de barra autogenerado, mostrar informacion sin barcode, ni caracteristicas
                 * Segunda condicion: Si tiene codigo de barra y tiene caracteristicas, mostrar el barcode y las caracteristicas
                 * Tercera condicion: Si tiene codigo de barra y no tiene caracteristicas, mostrar el barcode sin caracteristicas
                 * */
                if (product.getAutoBarcode() == null) {

                    viewHolder.tviCategoryName.setText(product.getBrandName() + ", " + product.getModel());
                    viewHolder.tviName.setText(product.getName());
                    viewHolder.tviCode.setText(product.getCode());
                    viewHolder.tviFeatures.setText(product.getDescription());
                    viewHolder.tviFeatures.setVisibility(View.GONE);

                } else if (product.getFeatures().size() > 0) {
                    viewHolder.tviFeatures.setVisibility(View.VISIBLE);

                    viewHolder.tviCategoryName.setText(product.getBrandName() + ", " + product.getModel());
                    viewHolder.tviName.setText(product.getName());
                    viewHolder.tviCode.setText(product.getCode());
                    viewHolder.tviFeatures.setText(product.getDescription());

                    if (product.getAutoBarcode() != null) {
                        viewHolder.tviName.setText(product.getName() + " (" + product.getAutoBarcode() + ")");
                    }

                } else if (product.getFeatures().size() == 0) {

                    viewHolder.tviCode.setText(product.getCode());
                    viewHolder.tviName.setText(product.getName());
                    viewHolder.tviFeatures.setText(product.getDescription());

                    viewHolder.tviCategoryName.setText(product.getBrandName() + ", " + product.getModel());

                    if (product.getAutoBarcode() != null) {
                        viewHolder.tviName.setText(product.getName() + " (" + product.getAutoBarcode() + ")");
                    }
                    viewHolder.tviFeatures.setVisibility(View.GONE);


                }

                // The row is converted to a domain Product and priced together with the user's
                // stored product list. The result is formatted with the symbol code of the user's
                // default price. With no price list, tviPrice keeps its previous text.
                if (product.getPriceList() != null) {
                    //Precio del item
                    float priceSelect = StringUtils.priceForUniversalPromo(user, ProductEntityMapper.transformProdMapper(product), user.getProductList());
                    viewHolder.tviPrice.setText(StringUtils.formatDecimalWithSign(priceSelect, user.getPriceDefault().getSymbolCode()));

                }

                // getUrlImage must not be null. An empty URL loads the app logo at half opacity
                // instead.
                if (product.getUrlImage().length() > 0) {
                    Glide.with(viewHolder.imageProduct.getContext())
                            .load(product.getUrlImage())
                            .into(viewHolder.imageProduct);
                    viewHolder.imageProduct.setAlpha(1.0f);
                } else {
                    Glide.with(viewHolder.imageProduct.getContext())
                            .load(R.mipmap.ic_logo_2)
                            .into(viewHolder.imageProduct);
                    viewHolder.imageProduct.setAlpha(0.5f);
                }

                //cantidad disponible del producto
                if (StringUtils.verifyInteger(product.getStockd())) {
                    viewHolder.tviQuantity.setText(("Stock: ") + String.valueOf(Math.round(product.getStockd())));
                } else {
                    viewHolder.tviQuantity.setText(("Stock: ") + String.valueOf(product.getStockd()));
                }

                //verifica si el producto esta seleccionado para remarcarlo y mostrar la cantidad
                if (isSelect(product.getId())) {

                    viewHolder.tviCategoryName.setTextColor(Color.BLACK);
                    viewHolder.tviCode.setTextColor(Color.BLACK);
                    viewHolder.tviFeatures.setTextColor(Color.BLACK);
                    viewHolder.tviName.setTextColor(Color.BLACK);
                    viewHolder.tviPrice.setTextColor(Color.BLACK);
                    viewHolder.tviQuantity.setTextColor(Color.BLACK);


                    viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105826);
                    // Tag 1 on llaContent marks the row as selected. The index lookup just below
                    // is valid because isSelect has already found this id.
                    viewHolder.llaContent.setTag(1);


                    Product productSelect = selectedList.get(getProductPositionForId(product.getId()));


                    //cantidad seleccionada
                    if (productSelect.getQuantity() > 0) {

                        if (StringUtils.verifyInteger(productSelect.getQuantity())) {
                            viewHolder.eteStock.setText(String.valueOf(Math.round(productSelect.getQuantity())));
                            viewHolder.eteStock.setSelection(String.valueOf(Math.round(productSelect.getQuantity())).length());
                        } else {
                            viewHolder.eteStock.setText(String.valueOf(productSelect.getQuantity()));
                            viewHolder.eteStock.setSelection(String.valueOf(productSelect.getQuantity()).length());
                        }
                    }
                } else {

                    //Verificar si es igual o menor al minStock
                    if (product.getStockd() <= product.getMinStock()) {

                        viewHolder.tviCategoryName.setTextColor(Color.WHITE);
                        viewHolder.tviCode.setTextColor(Color.WHITE);
                        viewHolder.tviFeatures.setTextColor(Color.WHITE);
                        viewHolder.tviName.setTextColor(Color.WHITE);
                        viewHolder.tviPrice.setTextColor(Color.WHITE);
                        viewHolder.tviQuantity.setTextColor(Color.WHITE);

                        viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_ef5350);

                    } else {

                        viewHolder.tviCategoryName.setTextColor(Color.BLACK);
                        viewHolder.tviCode.setTextColor(Color.BLACK);
                        viewHolder.tviFeatures.setTextColor(Color.BLACK);
                        viewHolder.tviName.setTextColor(Color.BLACK);
                        viewHolder.tviPrice.setTextColor(Color.BLACK);
                        viewHolder.tviQuantity.setTextColor(Color.BLACK);

                        viewHolder.llaContent.setBackgroundResource(R.drawable.shadow_105347);

                    }

                    // The tag and the field are cleared so a recycled holder does not show another
                    // product's selection or quantity.
                    viewHolder.llaContent.setTag(null);
                    viewHolder.eteStock.setText("");

                }

            }
        }
    }

    /**
     * Linear scan of selectedList by id, stopping at the first match.
     */
    public boolean isSelect(int id) {
        for (Product p : selectedList) {
            if (p.getId() == id)
                return true;
        }

        return false;
    }

    //Returns the position in selectedList of the product with the given id, or -1
    public int getProductPositionForId(int id) {

        for (int i = 0; i < selectedList.size(); i++) {
            Product product = selectedList.get(i);

            if (product.getId() == id)
                return i;
        }

        return -1;
    }

    /**
     * position must come from getProductPositionForId, where -1 means the id is not in the list.
     * When actionAdd is set for an existing entry, its quantity goes up by 1, for example from 2
     * to 3. A new product with quantity 0 starts at 1; any other quantity is kept. The object
     * itself is stored, not a copy.
     */
    public void addProductSelect(Product product, int position, boolean actionAdd) {

        if (position != -1) {

            if (actionAdd) {
                //sumar 1 a la cantidad del producto
                float cantidad = 1;
                product.setQuantity(product.getQuantity() + cantidad);

            }
            product.setQuantity(product.getQuantity());
            //actualizar la lista desde el producto selecionado
            selectedList.set(position, product);


        } else {
            //Producto nuevo
            if(product.getQuantity() == 0){
                float cantidad = 1;
                product.setQuantity(product.getQuantity() + cantidad);
            }

            //agregar producto selecionado a la lista
            selectedList.add(product);
        }

        //retornar los productos seleccionados
        listener.onChangedAmount(selectedList);


    }

    public void setListener(OnChangedAmount listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so changes made by the caller show up in isSelect and in binding.
     */
    public List<Product> getSelectedList() {
        return selectedList;
    }

    /**
     * Does not redraw. Rows pick up the new list the next time they are bound.
     */
    public void setSelectedList(List<Product> selectedList) {
        this.selectedList = selectedList;
    }

    public OnChangedAmount getListener() {
        return listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviCategoryName)
        TextView tviCategoryName;
        @BindView(R.id.tviFeatures)
        TextView tviFeatures;
        @BindView(R.id.tviCode)
        TextView tviCode;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.llaContent)
        View llaContent;
        @BindView(R.id.viewProduct)
        View viewProduct;
        @BindView(R.id.imageProduct)
        ImageView imageProduct;
        @BindView(R.id.etiStock)
        EditText eteStock;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // init runs after ButterKnife.bind because it attaches listeners to the bound fields.
            init();
        }

        void init() {

            imageProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Action: ", "Product detail");
                    // Converts the product at this holder's current position and passes it to
                    // wholeSaleView when one is set.
                    Product p = ProductEntityMapper.transformProdMapper(getData().get(getPosition()));
                    if (wholeSaleView != null)
                        wholeSaleView.itemSelect(p);
                }
            });



            eteStock.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // A lone "." is skipped because Float.parseFloat cannot read it. Empty text
                    // becomes "0", which updateSelectedList treats as a removal. A whole value
                    // such as "3.0" is rewritten as "3". Returning false leaves the event
                    // unconsumed, so the editor's default action still runs.
                    if(!eteStock.getText().toString().equals(".")){
                        String txt = eteStock.getText().toString();
                        if (txt.isEmpty()){ // validando el caso de si lo deja vacio o se borra en la caja deberia de jalar el 0
                            eteStock.setText("0");

                        }else{
                            float value_global_parse = Float.parseFloat(txt);

                            if (StringUtils.verifyInteger(value_global_parse)) {

                                eteStock.setText(String.valueOf(Math.round(value_global_parse)));
                            } else {

                                eteStock.setText(String.valueOf(value_global_parse));
                            }
                        }
                        updateSelectedList();

                    }
                    return false;
                }
            });
        }

        /**
         * Example with stock 10: a count of 4 stores the product with quantity 4 and marks the row
         * selected. A count of 0 or 12 removes a product that is in the list, and only clears the
         * field for one that is not. In every case the saved session's product list is replaced
         * and all rows are rebound, so the colours set here are overwritten by onBindViewHolder.
         */
        private void updateSelectedList() {

            // The text has just been normalised by onEditorAction, so it holds a number or "0".
            float count = Float.parseFloat(eteStock.getText().toString());
            // A new Product is built from Realm on each call, so the quantity is set on a fresh
            // object that replaces any existing entry in selectedList.
            Product product = ProductEntityMapper.transformProdMapper(getData().get(getPosition()));

            if (count > 0 && count <= product.getStock()) {

                product.setQuantity(count);

                if (isSelect(product.getId())) {

                    int position = getProductPositionForId(product.getId());
                    addProductSelect(product, position, false);

                } else {

                    addProductSelect(product, -1, false);

                }

                tviCategoryName.setTextColor(Color.BLACK);
                tviCode.setTextColor(Color.BLACK);
                tviFeatures.setTextColor(Color.BLACK);
                tviName.setTextColor(Color.BLACK);
                tviPrice.setTextColor(Color.BLACK);
                tviQuantity.setTextColor(Color.BLACK);


                llaContent.setBackgroundResource(R.drawable.shadow_105826);
                llaContent.setTag(1);

            } else if (isSelect(product.getId())) {

                //Verificar si es igual o menor al minStock
                if (product.getStock() <= product.getMinStock()) {

                    tviCategoryName.setTextColor(Color.WHITE);
                    tviCode.setTextColor(Color.WHITE);
                    tviFeatures.setTextColor(Color.WHITE);
                    tviName.setTextColor(Color.WHITE);
                    tviPrice.setTextColor(Color.WHITE);
                    tviQuantity.setTextColor(Color.WHITE);

                    llaContent.setBackgroundResource(R.drawable.shadow_ef5350);

                } else {

                    tviCategoryName.setTextColor(Color.BLACK);
                    tviCode.setTextColor(Color.BLACK);
                    tviFeatures.setTextColor(Color.BLACK);
                    tviName.setTextColor(Color.BLACK);
                    tviPrice.setTextColor(Color.BLACK);
                    tviQuantity.setTextColor(Color.BLACK);

                    llaContent.setBackgroundResource(R.drawable.shadow_105347);

                }

                llaContent.setTag(null);
                int position = getProductPositionForId(product.getId());
                // position is valid here because isSelect confirmed the id is in the list.
                selectedList.remove(position);
                eteStock.setText("");
                // wholeSaleView gets the shortened list before the listener does.
                wholeSaleView.calculateSizeProductCar(selectedList);

                listener.onChangedAmount(selectedList);

            } else {

                eteStock.setText("");

            }

            // The session is read again before selectedList is saved into it, so the user field
            // here always matches the stored session.
            user = new PreferencesHelper().getUserSession(context);
            user.setProductList(selectedList);
            new PreferencesHelper().saveUserSession(context, user);

            notifyDataSetChanged();

        }

    }
}
