/*
 * Shows the products stored on the session user with a quotation total, and requires an expiry
 * date before moving on to ShoppingCartQuotationActivity. onCreate binds views, initUI reads the
 * user and wires the three click handlers, and loadData fills the list and computes the total
 * once. The total is the sum of each product's promo price minus its discount, times its quantity.
 * IGV is added to it unless the company's tax flag equals 1. Picking a date fills both the visible
 * label and the dateFormater string that is sent forward.
 */
package com.project.posandroid.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.ProductCotizadoAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.StringUtils;

import java.util.Calendar;

/**
 * Shows the session user's product list with its computed total, and asks for an expiry date
 * before charging in the quotation cart.
 */
public class DetailCotizacionActivity extends BaseToolbarActivity implements CustomDialog.OnDialogListener {

  @BindView(R.id.rviProductCotizacion) RecyclerView rviProduct;
  @BindView(R.id.llaBack) View llaBack;
  @BindView(R.id.tviCharge) View tviCharge;
  @BindView(R.id.tviFechaVencimiento) TextView tviFechaVencimiento;
  @BindView(R.id.tviTitle) TextView tviTitle;
  @BindView(R.id.tviMessage) TextView tviMessage;
  private ProductCotizadoAdapter adapter;
  private User user;
  private CustomDialog customDialog;
  private Dialog dialog;
  private String dateFormater;
  /**
   * Bundle key for the expiry date, sent in year-month-day form; the total goes under
   * TOTAL_COTIZADO.
   */
  public static final String DATE_VENC = "dt_venc";
  private static final String TOTAL_COTIZADO = "total_cotizado";
  /**
   * Running sum. It starts at zero and getTotalCotizado only adds to it, so it relies on that
   * method running once per activity instance.
   */
  private float total = 0.0f;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_cotizacion);
    // Must run before initUI, which sets listeners on the bound views.
    ButterKnife.bind(this);
    initUI();
    loadData();
  }

  private void initUI() {
    // The session user is read once here; loadData and getTotalCotizado both read its product
    // list.
    user = new PreferencesHelper().getUserSession(this);
    customDialog = new CustomDialog(this);
    rviProduct.setLayoutManager(new LinearLayoutManager(this));
    llaBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
        finish();
      }
    });
    tviCharge.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The label is set only in onDateSet, at the same moment as dateFormater, so non-empty
        // text means dateFormater holds the chosen date.
        if (tviFechaVencimiento.getText().length() != 0) {
          Bundle bundle = new Bundle();
          bundle.putString(DATE_VENC, dateFormater);
          bundle.putFloat(TOTAL_COTIZADO, total);
          nextData(ShoppingCartQuotationActivity.class, bundle, true);
        } else {
          // Kept in a field so that onAcceptDialog and onCancelDialog can dismiss this dialog.
          dialog = customDialog.createCustomDialog("", getString(R.string.message_date_venc),
              DetailCotizacionActivity.this, -1, true, false);
          dialog.show();
        }
      }
    });
    tviFechaVencimiento.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getDatePicker();
      }
    });
  }

  private void loadData() {
    adapter = new ProductCotizadoAdapter(this, user.getProductList());
    rviProduct.setAdapter(adapter);
    getTotalCotizado();
  }

  private void getDatePicker() {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog dialogDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      @Override public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, hence month + 1. The label is built as day/month/year,
        // while dateFormater is built as year-month-day from the same parts.
        final String selectedDate =
            StringUtils.monthFormater(day) + "/" + StringUtils.monthFormater(month + 1) + "/" + String.valueOf(year);

        dateFormater =
            String.valueOf(year) + "-" + StringUtils.monthFormater(month + 1) + "-" + StringUtils.monthFormater(day);
        tviFechaVencimiento.setText(selectedDate);
      }
    }, year, month, day);
    // The minimum is set one second in the past so that today stays selectable, while earlier days
    // are blocked.
    dialogDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
    dialogDate.show();
  }

  private void getTotalCotizado() {
    // Example: promo price 10, discount 2 and quantity 3 add (10 - 2) * 3 = 24 to total.
    for (Product product : user.getProductList()) {
      total += (StringUtils.priceForUniversalPromo(user, product, user.getProductList()) - product.getDiscount())
          * product.getQuantity();
    }

    float totalFinal;
    PreferencesHelper preferencesHelper = new PreferencesHelper();
    // With the flag equal to 1, total is shown as it is; any other value adds
    // StringUtils.getIGV(total) on top of it.
    if (preferencesHelper.getCompanyData(this).getTaxIgv() == 1) totalFinal = total;
    else totalFinal = total + StringUtils.getIGV(total);
    tviTitle.setText(StringUtils.formatDecimalWithSign(totalFinal, user.getPriceDefault().getSymbolCode()));
  }

  /**
   * Both callbacks ignore dialogId and close the single stored dialog.
   */
  @Override public void onAcceptDialog(int dialogId) {
    dialog.dismiss();
  }

  @Override public void onCancelDialog(int dialogId) {
    dialog.dismiss();
  }
}
