package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewProductTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NewProductTransferAdapter";

    private Context context;
    private List<Product> productList = new ArrayList<>();
    public List<Product> productSelects = new ArrayList<>();
    private OnChangeBadge listener;
    private OnSelectProductTransfer onSelectProductTransfer;
    private boolean onBind;

    public interface OnChangeBadge {
        void onDataChange(int value);
    }

    public interface OnSelectProductTransfer {
        void onClickRow(List<Product> productSelects);
    }

    public NewProductTransferAdapter(Context mContext, List<Product> productList) {
        this.context = mContext;
        // The list is kept by reference and is not copied.
        this.productList = productList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_transfers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final Product product = getItem(position);

            if (product != null) {
                viewHolder.mProductCode.setText(product.getName() + "\n" + product.getCode());
                if(product.getAutoBarcode() != null) {
                    // Each later setText replaces the earlier one. The brand line appears only
                    // when an auto barcode is present as well.
                    viewHolder.mProductCode.setText(product.getName() + "\n" + product.getCode() + " (" + product.getAutoBarcode() + ")" + "\n");
                }
                if (product.getBrandName() != null && product.getAutoBarcode() != null) {
                    viewHolder.mProductCode.setText(product.getName() + "\n" +
                            product.getCode() + " (" + product.getAutoBarcode() + ")" +
                            "\nMarca: " + product.getBrandName());
                }

                // The EditText tag holds the origin stock cast to int, so 7.8 becomes 7. The
                // ViewHolder's TextWatcher reads it as the most a user may type.
                viewHolder.mProductTransfer.setTag((int)product.getStock());

                if (StringUtils.verifyInteger(product.getStock())) {
                    // When verifyInteger accepts the stock, it is shown rounded, so 4.0 prints as
                    // "4".
                    viewHolder.mProductStockOrigin.setText(String.valueOf(Math.round(product.getStock())));
                } else {
                    viewHolder.mProductStockOrigin.setText(String.valueOf(product.getStock()));
                }

                if (product.getQuantityTransfer() != 0) {
                    viewHolder.mProductTransfer.setText(String.valueOf(product.getQuantityTransfer()));
                } else {
                    viewHolder.mProductTransfer.setText("");
                }

                // Verifica se o produto ja foi selecionado na lista de selects.
                if (isSelect(product.getId())) {
                    // Adiciona uma cor de fundo para o usuario saber que a linha esta selecionada
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBlue2));
                    // Tag 1 marks a selected row and null an unselected one. Both branches reset
                    // it because holders are recycled.
                    holder.itemView.setTag(1);

                    // Adiciona no EditViwer, quantidade que foi selecionados na lista antiga
                    Product mProduct = getProductById(product.getId());
                    if (mProduct != null) {
                        if (StringUtils.verifyInteger(mProduct.getItemToTransfer())) {
                            viewHolder.mProductTransfer.setText(String.valueOf(Math.round(mProduct.getItemToTransfer())));
                        } else {
                            viewHolder.mProductTransfer.setText(String.valueOf(mProduct.getItemToTransfer()));
                        }
                    }
                } else {
                    // Cor padrão para demonstrar que a linha está desativada (quando não selecionada)
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.itemView.setTag(null);
                }

                // getUrlImage must not be null. An empty URL shows the app logo at half opacity as
                // a placeholder.
                if (product.getUrlImage().length() > 0) {
                    Glide.with(context).load(product.getUrlImage()).into(viewHolder.mImageProduct);
                    viewHolder.mImageProduct.setAlpha(1.0f);
                } else {
                    Glide.with(context).load(R.mipmap.ic_logo_2).into(viewHolder.mImageProduct);
                    viewHolder.mImageProduct.setAlpha(0.5f);
                }

                // EditText com Listener ao pessionar o teclado.
                viewHolder.mProductTransfer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        if((viewHolder.mProductTransfer.getText().length() > 0) &&
                                (Double.parseDouble(viewHolder.mProductTransfer.getText().toString()) != 0))
                        {
                            // Adiciona a cor de background para informar que a linha foi selecionada
                            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBlue2));
                            viewHolder.itemView.setTag(1);

                            // Adiciona no produto o que foi selecionado no EditTexViwer
                            product.setItemToTransfer(Float.parseFloat(viewHolder.mProductTransfer.getText().toString()));

                            // Verifica se existe na lista de produtos selecionados, um item igual
                            int position = getProductPositionForId(product.getId());
                            if (position != -1) {
                                // Replacing in place keeps selection order and at most one entry
                                // per product id.
                                productSelects.set(position, product); // Na mesma possição inseri o item modificado
                            } else {
                                productSelects.add(product); // Adiciona um novo item no array
                            }

                            // Envia a lista completa de produtos selecionados para o callback.
                            onSelectProductTransfer.onClickRow(productSelects);

                            // Preenche o EditTexViwer novamente com a quantidade foi selecionado pelo usuario
                            if (StringUtils.verifyInteger(product.getItemToTransfer())) {
                                viewHolder.mProductTransfer.setText(String.valueOf(Math.round(product.getItemToTransfer())));
                            } else {
                                viewHolder.mProductTransfer.setText(String.valueOf(product.getItemToTransfer()));
                            }

                        } else if ((viewHolder.mProductTransfer.getText().length() == 0) ||
                                (Double.parseDouble(viewHolder.mProductTransfer.getText().toString()) == 0)) {

                            // Cor de fundo padrão para informar que a linha não foi selecionada
                            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                            viewHolder.itemView.setTag(null);
                            viewHolder.mProductTransfer.setText("");

                            // Se não tiver nenhum valor em quantidades removemos o item da lista de selecionados!
                            int position = getProductPositionForId(product.getId());
                            if (position != -1) {
                                productSelects.remove(position);
                            }

                            // Envia os itens para o CallBack
                            onSelectProductTransfer.onClickRow(productSelects);
                        }

                        // Altera o badget com o total de itens que foram selecionados no RecyclerViwer
                        listener.onDataChange(productSelects.size());
                        // Returning false lets the keyboard's default action still run after this
                        // handler.
                        return false;
                    }
                });
            }
        }
    }

    // Incrementa a quantidade de um item já selecionado ou adiciona um novo com quantidade 1
    public void addProductSelect(Product product, int position) {
        if (position != -1) {
            product.setItemToTransfer(product.getItemToTransfer() + 1);
            productSelects.set(position, product);
        } else {
            product.setItemToTransfer(1);
            productSelects.add(product);
        }

        onSelectProductTransfer.onClickRow(productSelects);
    }

    // Verifica se o produto com base na lista de produtos selecionados
    public boolean isSelect(int idProduct) {
        for(Product product: productSelects) {
            if (product.getId() == idProduct){
                return true;
            }
        }
        return false;
    }

    // Filtra um produto através do ID
    public int getProductPositionForId(int idProduct) {
        for (int i = 0; i < productSelects.size(); i++) {
            if (productSelects.get(i).getId() == idProduct) {
                return i; // Retorna a posição do item
            }
        }

        // -1 means the id is not in productSelects; callers check for it.
        return -1; // Item não encontrado
    }

    // Filtra através do ID e obtém um produto
    public Product getProductById(int idProduct) {
        for (Product product: productSelects) {
            if (product.getId() == idProduct) {
                return product;
            }
        }

        return null;
    }

    // Obtém a lista de todos os itens selecionados.
    public List<Product> getProductSelects() {
        // Returns the live list, so changes by callers affect this adapter.
        return productSelects;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    public void setProductSelects(List<Product> productSelects) {
        // Keeps the given list by reference; later row edits change it directly.
        this.productSelects = productSelects;
        notifyDataSetChanged();
    }

    public OnChangeBadge getListener() {
        return listener;
    }

    public void setListener(OnChangeBadge listener) {
        this.listener = listener;
    }

    public OnSelectProductTransfer getOnSelectProductTransfer() {
        return onSelectProductTransfer;
    }

    public void setOnSelectProductTransfer(OnSelectProductTransfer onSelectProductTransfer) {
        this.onSelectProductTransfer = onSelectProductTransfer;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pt_product_code)
        TextView mProductCode;
        @BindView(R.id.pt_product_stock_origin)
        TextView mProductStockOrigin;
        @BindView(R.id.pt_product_count_transfer)
        EditText mProductTransfer;
        @BindView(R.id.pt_img_product)
        ImageView mImageProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The watcher is added once per holder, not per bind, so recycled holders don't stack
            // watchers. It reads whatever tag the latest bind set.
            textChangeListener();
        }

        public void textChangeListener() {
            mProductTransfer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A tag guarda o estoque de origem; limita a quantidade digitada a esse valor
                    if (mProductTransfer.getTag() != null) {
                        double mValue = 0;
                        if (s.length() > 0) {
                            try {
                                mValue = Double.parseDouble(s.toString());
                            } catch (Exception ex) {
                            }
                        }
                        // Typing 12 against a stock tag of 5 resets the text to "5". That setText
                        // fires this callback again, but 5 is not above 5, so it stops there. Text
                        // that is not a number, such as ".", leaves mValue at 0 and is never
                        // capped.
                        if (mValue > ((int) mProductTransfer.getTag())) {
                            mProductTransfer.setText(String.valueOf((int) mProductTransfer.getTag()));
                            // Puts the cursor back at the end after the text is replaced.
                            mProductTransfer.setSelection(mProductTransfer.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private Product getItem(int position) {
        // An index outside productList throws.
        return productList.get(position);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
