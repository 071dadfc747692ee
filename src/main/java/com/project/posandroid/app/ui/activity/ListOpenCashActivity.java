/*
 * Shows a list of open-cash entries passed in through the launching intent, with their summed
 * amount. onCreate binds the views, initUI loads the saved user session and sets up the list and
 * close button, and loadData reads the intent extras and calls loadProduct, which totals the
 * entries and fills the adapter. The order matters, because the currency symbol shown with the
 * total comes from the user loaded in initUI, so initUI must run before loadData.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.OpenCashAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.OpenCashEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.RecyclerClickListener;
import com.project.posandroid.utils.RecyclerTouchListener;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOpenCashActivity extends BaseToolbarActivity {

    public static final String TYPE_DOCUMENT = "TYPE_DOCUMENT";
    public static final String TYPE_DOCUMENT_NAME = "TYPE_DOCUMENT_NAME";
    /**
     * Same key names as in ListDocumentActivity; here SALES_DOCUMENTS must hold a Serializable
     * list of OpenCashEntity.
     */
    public static final String SALES_DOCUMENTS = "SALES_DOCUMENTS";

    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;

    @BindView(R.id.llaClose)
    View llaClose;

    @BindView(R.id.tviMessage)
    TextView tviMessage;

    @BindView(R.id.editText)
    TextView tviTotal;

    private User user;


    private List<OpenCashEntity> openCashEntities = new ArrayList<>();
    private OpenCashAdapter productAdapter;
    private float total = (float) 0.0;
    private String item = "";
    private String itemName = "";
    private float totalXPagos = (float) 0.0;

    public static ListOpenCashActivity newInstance() {
        return new ListOpenCashActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_open_cash);
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        PreferencesHelper helper = new PreferencesHelper();
        // Kept in a field because loadProduct takes the currency symbol from this user's default
        // price.
        user = helper.getUserSession(this.getApplicationContext());

        rviProduct.setLayoutManager(new LinearLayoutManager(this));

        llaClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rviProduct.addOnItemTouchListener(
                new RecyclerTouchListener(ListOpenCashActivity.this, rviProduct, new RecyclerClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                })
        );
    }

    private void loadData() {
        Bundle extras = getIntent().getExtras();
        // Unchecked cast, so whatever the caller stored under this key must be a List of
        // OpenCashEntity.
        openCashEntities = (List<OpenCashEntity>) extras.getSerializable(SALES_DOCUMENTS);
        item = extras.getString(TYPE_DOCUMENT, "");
        itemName = extras.getString(TYPE_DOCUMENT_NAME, "");
        loadProduct();
    }

    private void loadProduct() {
        openCashEntities = getListDocumentsXTipo();
        if (openCashEntities.size() > 0) {
            // The symbol comes from the session user rather than from an intent extra, unlike
            // ListDocumentActivity.
            tviTotal.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
            tviMessage.setVisibility(View.GONE);
        } else {
            tviMessage.setVisibility(View.VISIBLE);
        }
        // An adapter is set even for an empty list, so the list view always shows the current
        // entries.
        productAdapter = new OpenCashAdapter(ListOpenCashActivity.this, openCashEntities);
        rviProduct.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }

    private List<OpenCashEntity> getListDocumentsXTipo() {
        // Reset so each call starts from zero; the sum is left in total for loadProduct to show.
        total = (float) 0.0;
        List<OpenCashEntity> changeDocuments = new ArrayList<OpenCashEntity>();
        for (OpenCashEntity item : this.openCashEntities) {
            // Amounts are added directly as numbers with no parsing; with entries of 100 and 25,
            // total becomes 125.
            total = total + item.getAmount();
             changeDocuments.add(item);
        }
        return changeDocuments;
    }
}
