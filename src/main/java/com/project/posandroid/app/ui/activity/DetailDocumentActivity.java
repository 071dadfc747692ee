/*
 * Lists the payments of one payment type across a set of sale documents passed in the intent, and
 * shows their summed amount. loadData turns the TYPE_DOCUMENT index into a payment-type id string
 * and asks getTypePaymentListXTipoPago for the rows. That method both returns the rows and
 * accumulates totalXPagos, which the total label then displays. A document adds one row when its
 * own type matches and it is not a "COT" document. A document of type "5" also adds one row for
 * each matching payment in its first client entry.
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
import com.project.posandroid.app.ui.adapter.TypePaymentAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailDocumentActivity extends BaseToolbarActivity {
  @BindView(R.id.llaClose) View llaClose;
  @BindView(R.id.rviProduct) RecyclerView rviProduct;
  @BindView(R.id.tviMessage) TextView tviMessage;
  @BindView(R.id.editText) TextView tviTotal;
  private TypePaymentAdapter productAdapter;
  private User user;
  private List<TypePayment> typePaymentList = new ArrayList<>();
  /**
   * Index of the selected type, read from TYPE_DOCUMENT; -1 when the extra is absent.
   */
  private int item = -1;
  private List<SaleDocument> saleDocuments = new ArrayList<>();
  private double total = 0;
  private float totalXPagos = 0;
  public static final String TYPE_DOCUMENT = "TYPE_DOCUMENT";
  public static final String SALES_DOCUMENTS = "SALES_DOCUMENTS";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_document);
    initUI();
    loadData();
  }

  private void initUI() {
    ButterKnife.bind(this);
    initStatusBarTranslucent();
    PreferencesHelper preferencesHelper = new PreferencesHelper();
    user = preferencesHelper.getUserSession(getApplicationContext());
    rviProduct.setLayoutManager(new LinearLayoutManager(this));
    llaClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  private void loadData() {
    item = getIntent().getIntExtra(TYPE_DOCUMENT, -1);
    // Index 3 becomes 5. Because the id queried is item + 1, index 0 queries "1", and index 3
    // queries "6" instead of "4".
    if (item == 3) item = item + 2;
    saleDocuments = (List<SaleDocument>) getIntent().getSerializableExtra(SALES_DOCUMENTS);

    typePaymentList = getTypePaymentListXTipoPago(String.valueOf(item + 1));

    // The total label is filled only when at least one row matched; otherwise the empty-state
    // message is shown.
    if (typePaymentList.size() > 0) {
      tviTotal.setText(StringUtils.formatDecimalWithSign(totalXPagos, user.getPriceDefault().getSymbolCode()));
      tviMessage.setVisibility(View.GONE);
    } else {
      tviMessage.setVisibility(View.VISIBLE);
    }
    productAdapter = new TypePaymentAdapter(this, typePaymentList, 2);
    rviProduct.setAdapter(productAdapter);
  }

  private List<TypePayment> getTypePaymentListXTipoPago(String tipoPago) {
    List<TypePayment> paymentList = new ArrayList<>();
    for (SaleDocument document : saleDocuments) {
      // A document's whole amount counts when its own payment type matches, except for documents
      // with type code "COT".
      if (document.getSaleTypePaymentId().equals(tipoPago) && !document.getTypeDocumentCode().equals("COT")) {
        // The amount is parsed as a double and added to the float sum, while the row stores
        // Float.parseFloat of the same text. Example: "10.50" then "4.25" leave totalXPagos at
        // 14.75.
        totalXPagos = (float) (totalXPagos + Double.parseDouble(document.getAmount()));
        TypePayment item = new TypePayment();
        item.setTotal(Float.parseFloat(document.getAmount()));
        item.settPago(document.getTypePaymentName());
        item.setCantDoc(document.getId());
        // The row code is serie and number joined by a hyphen, for example "F001" and "12" give
        // "F001-12".
        item.setCode(document.getSerie() + "-" + document.getNumber());
        paymentList.add(item);
      }

      // Type "5" documents carry their split payments in dataClient[0], and only that first entry
      // is read. When tipoPago is "5", a non-COT document of this type also passes the check
      // above, so it adds its own row as well.
      if (document.getSaleTypePaymentId().equals(String.valueOf(5))) {
        SaleDocument.DataClient[] dataClient = document.getDataClient();
        for (SaleDocument.Payment payment : dataClient[0].getPayments()) {
          if (payment.getSalTypePaymentsId().equals(tipoPago)) {
            totalXPagos = (float) (totalXPagos + Double.parseDouble(payment.getAmount()));
            TypePayment item = new TypePayment();
            item.setTotal(Float.parseFloat(payment.getAmount()));
            item.settPago(payment.getName());
            item.setCantDoc(document.getId());
            item.setCode(document.getSerie() + "-" + document.getNumber());
            paymentList.add(item);
          }
        }
      }
    }
    return paymentList;
  }
}
