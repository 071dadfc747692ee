/*
 * Shows a list of sale documents passed in through the launching intent, together with their
 * summed amount. onCreate binds the views, then initUI sets up the list and the close button, and
 * loadData reads the intent extras before loadProduct totals the documents and fills the adapter.
 * The running total lives in the total field, which getListDocumentsXTipo resets and refills on
 * each call, so loadProduct reads it only after that call has run.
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
import com.project.posandroid.app.ui.adapter.CloseBoxtAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.RecyclerClickListener;
import com.project.posandroid.utils.RecyclerTouchListener;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ListDocumentActivity extends BaseToolbarActivity {

    /**
     * Intent extra keys read by loadData; whatever the caller stores under SALES_DOCUMENTS must be
     * a Serializable list of SaleDocument.
     */
    public static final String TYPE_DOCUMENT = "TYPE_DOCUMENT";
    public static final String TYPE_DOCUMENT_NAME = "TYPE_DOCUMENT_NAME";
    public static final String SALES_DOCUMENTS = "SALES_DOCUMENTS";

    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;

    @BindView(R.id.llaClose)
    View llaClose;

    @BindView(R.id.tviMessage)
    TextView tviMessage;

    /**
     * Bound to the view with id editText, but used here to show the formatted total.
     */
    @BindView(R.id.editText)
    TextView tviTotal;

    private User user;

    /**
     * Replaced first by the list from the intent in loadData and then by the copy returned from
     * getListDocumentsXTipo.
     */
    private List<SaleDocument> saleDocuments = new ArrayList<>();
    private CloseBoxtAdapter productAdapter;
    private float total = (float) 0.0;
    private String item = "";
    private String itemName = "";
    private String currency = "";
    private float totalXPagos = (float) 0.0;

    public static ListDocumentActivity newInstance() {
        return new ListDocumentActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_document_activity);
        // Binding must come before initUI, which uses the bound views.
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        PreferencesHelper helper = new PreferencesHelper();
        user = helper.getUserSession(this.getApplicationContext());

        rviProduct.setLayoutManager(new LinearLayoutManager(this));

        llaClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rviProduct.addOnItemTouchListener(
                new RecyclerTouchListener(ListDocumentActivity.this, rviProduct, new RecyclerClickListener() {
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
        saleDocuments = (List<SaleDocument>) extras.getSerializable(SALES_DOCUMENTS);
        item = extras.getString(TYPE_DOCUMENT, "");
        itemName = extras.getString(TYPE_DOCUMENT_NAME, "");
        // Read from a literal key rather than one of the constants above; an absent value gives an
        // empty string, which loadProduct treats as dollars.
        currency = extras.getString("CURRENCY", "");
        loadProduct();
    }

    private void loadProduct() {

        // Only PEN, compared ignoring case, maps to S/; any other code, including an empty one,
        // maps to $.
        String symbolcurrency = currency.equalsIgnoreCase("PEN")?"S/":"$";

        // Must run before the total is formatted, since this call is what computes total.
        saleDocuments = getListDocumentsXTipo();

        // On an empty list the total label is left untouched and the empty message is shown, yet
        // an adapter is still set so the list shows no rows.
        if (saleDocuments.size() > 0) {
            tviTotal.setText(StringUtils.formatDecimalWithSign(total, symbolcurrency));
            tviMessage.setVisibility(View.GONE);
        } else {
            tviMessage.setVisibility(View.VISIBLE);
        }
        productAdapter = new CloseBoxtAdapter(ListDocumentActivity.this, saleDocuments);
        rviProduct.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }

    private List<SaleDocument> getListDocumentsXTipo() {
        // Reset so repeated calls don't add onto an earlier total.
        total = (float) 0.0;
        List<SaleDocument> changeDocuments = new ArrayList<SaleDocument>();
        for (SaleDocument item : this.saleDocuments) {
            // Each amount is a string parsed as a double and added into a float, so for amounts
            // "10.50" and "4.25" total becomes 14.75; a non-numeric amount throws
            // NumberFormatException and a null one throws NullPointerException.
            total = (float) (total + Double.parseDouble(item.getAmount()));
             changeDocuments.add(item);
        }
        return changeDocuments;
    }
}
