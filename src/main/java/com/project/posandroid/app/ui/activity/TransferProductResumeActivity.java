/*
 * Shows the chosen products, lets the user remove some and sends them as a transfer or a request.
 * loadData reads the products and warehouse ids from the extras. If WAREHOUSE_DESTINY is present,
 * request mode hides the warehouse spinner. Otherwise the spinner is filled from
 * WarehousePresenter and its selection sets warehouseDestiny. handleTransfer checks that products
 * remain and a destination is set, then calls TransferPresenter; success returns the finished
 * result and closes the screen.
 */
package com.project.posandroid.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.ProductTransferResumeAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.Warehouse;
import com.project.posandroid.presenter.TransferPresenter;
import com.project.posandroid.presenter.WarehousePresenter;
import com.project.posandroid.view.TransferView;
import com.project.posandroid.view.WarehouseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary of the products chosen in ProductTransferFragment (transfer out: the destination
 * warehouse is chosen here) or ProductRequestFragment (request: the other warehouse comes in
 * WAREHOUSE_DESTINY). Sends the transfer through TransferPresenter and, on success, returns
 * RESULT_TRANSFER_FINISHED so the caller clears its selection.
 */
public class TransferProductResumeActivity extends BaseToolbarActivity implements TransferView, WarehouseView {

    public static final String PRODUCTS_TRANSFERN = "PRODUCTS_TRANSFERN";
    public static final String WAREHOUSE_ORIGIN = "WAREHOUSE_ORIGIN";
    public static final String WAREHOUSE_DESTINY = "WAREHOUSE_DESTINY";
    /**
     * Result code returned only from success; leaving any other way keeps the default result.
     */
    public static final int RESULT_TRANSFER_FINISHED = 963;

    private View llaBack;
    private TextView tviTitle;
    private Spinner spnWarehouse;
    private TextView tviSizeProduct;
    private TextView tviMessage;
    private RecyclerView rviProducts;
    private View tviTransfer;
    private View rlayLoading;

    private ProductTransferResumeAdapter adapter;
    private TransferPresenter presenter;
    private WarehousePresenter warehousePresenter;
    private ArrayAdapter<CharSequence> warehouseAdapter;
    /**
     * Kept in the same order as the spinner rows after the prompt, so row i maps to warehouses[i -
     * 1].
     */
    private List<Warehouse> warehouses = new ArrayList<>();
    /**
     * Starts empty, so the count and the checks work even when no product extra arrives.
     */
    private List<Product> products = new ArrayList<>();
    private int warehouseOrigin;
    /**
     * 0 means no destination chosen, and handleTransfer rejects any value at or below 0.
     */
    private int warehouseDestiny;
    private boolean request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_product_resume);
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        llaBack = findViewById(R.id.llaBack);
        tviTitle = findViewById(R.id.tviTitle);
        spnWarehouse = findViewById(R.id.spnWarehouse);
        tviSizeProduct = findViewById(R.id.tviSizeProduct);
        tviMessage = findViewById(R.id.tviMessage);
        rviProducts = findViewById(R.id.rviProducts);
        tviTransfer = findViewById(R.id.tviTransfer);
        rlayLoading = findViewById(R.id.rlayLoading);

        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tviTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTransfer();
            }
        });

        rviProducts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductTransferResumeAdapter(this);
        rviProducts.setAdapter(adapter);

        presenter = new TransferPresenter();
        presenter.attachedView(this);
    }

    private void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the extra must be a Serializable List of Product, such as an
            // ArrayList.
            List<Product> list = (List<Product>) bundle.getSerializable(PRODUCTS_TRANSFERN);
            if (list != null) {
                products = list;
            }
            // getInt returns 0 when the key is absent.
            warehouseOrigin = bundle.getInt(WAREHOUSE_ORIGIN);
            // Only ProductRequestFragment passes the other warehouse.
            request = bundle.containsKey(WAREHOUSE_DESTINY);
            // In transfer mode this reads 0, and the spinner sets the real value later.
            warehouseDestiny = bundle.getInt(WAREHOUSE_DESTINY);
        }
        adapter.setItems(products);
        showSizeProducts();

        if (request) {
            tviTitle.setText(getString(R.string.solicitud_de_productos));
            spnWarehouse.setVisibility(View.GONE);
        } else {
            tviTitle.setText(getString(R.string.transferencia_de_productos));
            loadWarehouses();
        }
    }

    private void loadWarehouses() {
        warehouseAdapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item);
        // Until the warehouse list arrives, the spinner shows only this prompt row.
        warehouseAdapter.add(getString(R.string.warehouse_select));
        spnWarehouse.setAdapter(warehouseAdapter);
        spnWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt row; position i is warehouses[i - 1].
                warehouseDestiny = i == 0 ? 0 : warehouses.get(i - 1).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                warehouseDestiny = 0;
            }
        });
        warehousePresenter = new WarehousePresenter();
        warehousePresenter.attachedView(this);
        // The token comes from the stored session; the reply arrives in warehouseSuccess or
        // warehouseFail.
        warehousePresenter.getWarehouseList(preferencesHelper.getUserSession(this).getTokenDevice());
    }

    private void handleTransfer() {
        if (products.isEmpty()) {
            showMessage(getString(R.string.select_product_transfer));
        } else if (warehouseDestiny <= 0) {
            showMessage(getString(R.string.warehouse_no_select));
        } else {
            // The last argument is 1 for a request and 0 for a transfer out.
            presenter.transfernProducts(products, warehouseOrigin, warehouseDestiny, request ? 1 : 0);
        }
    }

    private void showSizeProducts() {
        // For example, 3 products show "3 " followed by the article string; the empty message
        // shows only at 0.
        tviSizeProduct.setText(products.size() + " " + getString(R.string.article));
        tviMessage.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
        if (warehousePresenter != null) warehousePresenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void success() {
        setResult(RESULT_TRANSFER_FINISHED);
        finish();
    }

    @Override
    public void failed() {
    }

    @Override
    public void deleteProduct(Product product) {
        // remove relies on Product.equals, and notifyDataSetChanged redraws the whole list.
        products.remove(product);
        adapter.notifyDataSetChanged();
        showSizeProducts();
    }

    @Override
    public void warehouseSuccess(Object result) {
        if (result instanceof List) {
            List objectList = (List) result;
            // Only a non-empty list whose first element is a Warehouse rebuilds the spinner; an
            // empty or other list leaves the current rows in place.
            if (objectList.size() > 0 && objectList.get(0) instanceof Warehouse) {
                // Both lists are cleared and the prompt is re-added together, so spinner positions
                // and warehouses stay aligned.
                warehouseAdapter.clear();
                warehouses.clear();
                warehouseAdapter.add(getString(R.string.warehouse_select));
                // The user's own warehouse cannot be the destination.
                for (Warehouse w : (List<Warehouse>) objectList) {
                    // Example: with origin 2 and warehouses 1, 2 and 3, the rows become prompt, 1
                    // and 3, and picking row 2 sets the destination to 3.
                    if (w.getId() != warehouseOrigin) {
                        warehouseAdapter.add(w.getName());
                        warehouses.add(w);
                    }
                }
                warehouseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void warehouseFail(Object error) {
    }
}
