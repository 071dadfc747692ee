/*
 * Lists one day's retreat documents for the session user's warehouse, with their count and the sum
 * of amounts not yet pre-closed. It lets the user pick another day, change the display currency,
 * or open the create screen. onActivityCreated loads the session user and a per-user Realm, and
 * loadData reads both. Each loadData call builds a fresh RetreatDocumentPresenter that answers
 * through successSaleDocument, onChangedSales and getPriceListNewSuccessful. The picked date is
 * kept in the fragment's Bundle under SALES_DATE and SALES_DATE_SI, so reloads on resume and on
 * network changes stay on it. Connectivity decides whether a request is sent or a no-connection
 * toast appears, and it also toggles the banners and the date label.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.CreateRetreatsActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.adapter.RetreatAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.EmployeesRetreatsEntity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.RetreatDocumentPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.RetreatDocumentsView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RetreatsFragment extends BaseFragment implements RetreatDocumentsView, NetworkChangeReceiver.receiverListener {

    @BindView(R.id.rviRetreats)
    RecyclerView rviSales;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.fabCreateRetreats)
    FloatingActionButton fabCreateRetreats;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.tviDate)
    TextView tviDate;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.tviTotal)
    TextView tviTotal;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.tviMessage)
    TextView tviMessage;
    private OnDashboardListener mListener;
    private RetreatAdapter retreatAdapter;
    private RetreatDocumentPresenter retreatDocumentPresenter;
    private List<SaleDocument> saleDocumentList = new ArrayList<>();
    private User user;
    private Realm realm;
    /**
     * Sum of amounts of state "3" documents with no pre-closing id. successSaleDocument rebuilds
     * it, and handleCreateSales passes it on as TOTAL_RETREATS.
     */
    private float total = 0;
    private String idFilter = "";
    private int filter = 0;
    /**
     * Either the fragment's arguments or a new Bundle, so it is non-null after onCreate. It
     * carries the picked date keys and TOTAL_RETREATS.
     */
    private Bundle bundle;
    /**
     * Query form of the date, year-month-day joined by dashes as built in onDateSet. Comparing it
     * with getDateToday decides the today label and the create button.
     */
    private String initDate = StringUtils.getDateToday(); // FECHA INICIAL
    /**
     * Currencies offered by the change-currency dialog. The list stays empty until
     * getPriceListNewSuccessful delivers the presenter's list.
     */
    private List<MoneyEntity> money = new ArrayList<>();
    /**
     * A single Price reused for every currency choice and stored into the session as its default
     * price.
     */
    Price price = new Price();



    public static RetreatsFragment newInstance() {
        return new RetreatsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = new Bundle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground. It also registers this
        // fragment as the connectivity listener, so onNetworkConnectionChanged reloads again on
        // each change.
        loadData();
        MainApplication.getInstance().setConnectivityListener(this);
        if(!InternetConnection.checkInternetConnection(getActivity())){
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            isConnected();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_retreats, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        // The session user is read again, and the Realm is opened for that user id and warehouse.
        // Both must be set before loadData, which reads them. On first show, loadData runs here
        // and then again in onResume.
        user = new PreferencesHelper().getUserSession(getContext());
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        loadData();
    }
    private void initUI() {
        initStatusBarTranslucent();
        this.user = new PreferencesHelper().getUserSession(getActivity());
        rviSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });
        // Offline, the date label is hidden, so no other day can be picked without a connection.
        if(InternetConnection.checkInternetConnection(getActivity())) {
            tviDate.setVisibility(View.VISIBLE);
        }else {
            tviDate.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.tviDate)
    public void handleCalendar() {
        getDatePicker(bundle); // dialog con la opcion de fecha
    }

    private void getDatePicker(final Bundle bundle) {
        // These Calendar values only seed the dialog. updateDate below replaces the selection with
        // initDate or the saved SALES_DATE_SI.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so month + 1 is formatted here, and updateDate
                // below subtracts 1 again when restoring. date is day/month/year for display;
                // initDate is year-month-day for the query.
                String yearResult = StringUtils.monthFormater(dayOfMonth);
                String monthResult = StringUtils.monthFormater((month + 1));
                String date = yearResult + "/" + monthResult + "/" + String.valueOf(year);
                initDate = String.valueOf(year) + "-" + StringUtils.monthFormater((month + 1)) + "-" + StringUtils.monthFormater(dayOfMonth);
                // Kept in the arguments so a reload on resume stays on the picked date.
                bundle.putString("SALES_DATE", date);
                bundle.putString("SALES_DATE_SI", initDate);
                // The create button shows only when the picked day is today.
                if(!initDate.equals(StringUtils.getDateToday())){
                  fabCreateRetreats.setVisibility(View.GONE);
                }else {
                  fabCreateRetreats.setVisibility(View.VISIBLE);
                }
                tviDate.setText(date);
                if(InternetConnection.checkInternetConnection(getActivity())) {
                    // Requests the picked day directly through the presenter, in the session's
                    // default currency.
                    retreatDocumentPresenter.getListRDADocument(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), user.getPriceDefault().getCurrency());

                }else {
                    showMessage(getString(R.string.message_no_conexion));
                }

            }
        }, mYear, mMonth, mDay);
        // The maximum is one second before now, so today stays selectable and later days are
        // blocked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // The default selection is initDate. When SALES_DATE exists, SALES_DATE_SI replaces it so
        // the dialog reopens on the last picked day. The separated parts are read as year, month,
        // day.
        int[] dates = StringUtils.dateSeparator(initDate);
        if (bundle != null) {
            String date = bundle.getString("SALES_DATE", null);
            if (date != null) {
                String dateTemp = bundle.getString("SALES_DATE_SI");
                dates = StringUtils.dateSeparator(dateTemp);
            }
            datePickerDialog.updateDate(dates[0], dates[1] - 1, dates[2]);
        } else {
            datePickerDialog.updateDate(dates[0], dates[1] - 1, dates[2]);
        }
        datePickerDialog.show();
    }

    @OnClick(R.id.fabCreateRetreats)
    public void handleCreateSales() { // boton para redireccionar a la creacion de retiros
      // The current pending total goes into the same Bundle that may also hold the picked date
      // keys, and that Bundle is handed to CreateRetreatsActivity.
      bundle.putFloat("TOTAL_RETREATS", total);
        nextData(CreateRetreatsActivity.class,bundle, true);
    }

    private void loadData() {
        // Every call builds and attaches a new presenter. It first asks for the currency list that
        // feeds the change-currency dialog, then requests documents through
        // updateListFromDashboard.
        retreatDocumentPresenter = new RetreatDocumentPresenter();
        retreatDocumentPresenter.attachedView(this);
        retreatDocumentPresenter.setContext(getActivity());
        retreatDocumentPresenter.getPriceListNew(user.getTokenDevice());
        // A long press on the total opens the currency dialog. Returning false reports the press
        // as not consumed.
        tviTotal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              iviChgMoneyOnClick();
                return false;
            }
        });
        updateListFromDashboard();
    }

    /**
     * SALES_DATE is the display form and SALES_DATE_SI the query form. Without them, initDate is
     * fetched and labelled as today; a picked date is written into them.
     */
    private void updateListFromDashboard() {
        String currency = user.getPriceDefault().getCurrency();
        if (this.bundle != null) {
            String date = bundle.getString("SALES_DATE", null);
            if (date == null) {
                tviDate.setText(getString(R.string.sales_today));
                getSaleDocuments(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), currency);

            } else {
                initDate = bundle.getString("SALES_DATE_SI");
                // Button visibility uses the same today test as onDateSet, so coming back to a
                // past day keeps the button hidden.
                fabCreateRetreats.setVisibility(initDate.equals(StringUtils.getDateToday()) ? View.VISIBLE : View.GONE);
                if (initDate.equals(StringUtils.getDateToday())) {
                    tviDate.setText(getString(R.string.sales_today));
                } else {
                    tviDate.setText(bundle.getString("SALES_DATE"));
                }
                getSaleDocuments(user.getTokenDevice(), realm, bundle.getString("SALES_DATE_SI"), user.getIdWarehouse(), currency);
            }
        } else {
            getSaleDocuments(user.getTokenDevice(), realm, initDate, user.getIdWarehouse(), currency);
        }
    }
    private void getSaleDocuments(String token, Realm realm, String date, int idWarehouse, String currency) {
        // Offline, nothing is requested and the list keeps whatever it showed before; only a toast
        // appears.
        if(InternetConnection.checkInternetConnection(getActivity())) {
          retreatDocumentPresenter.getListRDADocument(token, realm, date, idWarehouse, currency);

        }else {
            showMessage(getString(R.string.message_no_conexion));
        }
    }

    private void loadProduct(List<SaleDocument> saleList) {
        // The adapter's last argument is true only when initDate is today, the same test that
        // shows the create button.
        if(initDate.equals(StringUtils.getDateToday())) {
            retreatAdapter = new RetreatAdapter(getActivity(), saleList, getActivity(), realm, true);
        }else {
            retreatAdapter = new RetreatAdapter(getActivity(), saleList, getActivity(), realm, false);
        }

        rviSales.setAdapter(retreatAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {  super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onActivityCreated, skipping it when it was never opened or is
        // already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void showLoading() {
        if (mListener != null) {
            mListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mListener != null) {
            mListener.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        // The toast is skipped once the activity is gone or finishing, so a callback arriving
        // after that shows nothing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successSaleDocument(Object object) {
      saleDocumentList.clear();
        total = 0.0f;
        // The received list replaces the field, and only documents whose state id is "3" are kept
        // for display.
        this.saleDocumentList = (List<SaleDocument>) object;

        List<SaleDocument> saleDocumentListTemp = new ArrayList<>();
        for (SaleDocument saleDocument : saleDocumentList) {
          if(saleDocument.getSaleStateId().equals("3")) {
            // Every kept document is listed, but only those with an empty pre-closing id add to
            // total. Example: amounts "10.5" with no pre-closing id and "4.5" with one give two
            // rows and a total of 10.5. An amount that is not a number makes Float.parseFloat
            // throw NumberFormatException.
            if (saleDocument.getCashDeskPreClosingId().length() == 0) {
              total = total + Float.parseFloat(saleDocument.getAmount());
            }
            saleDocumentListTemp.add(saleDocument);
          }
        }
        this.saleDocumentList = saleDocumentListTemp;
        if (this.saleDocumentList.size() > 0) {
          tviMessage.setVisibility(View.GONE);
          rviSales.setVisibility(View.VISIBLE);
          loadProduct(this.saleDocumentList);
          tviSizeProduct.setText(saleDocumentList.size() + " retiros");
          // The session is read again so the symbol follows a currency saved by the
          // change-currency dialog.
          user= new PreferencesHelper().getUserSession(getContext());
          tviTotal.setText(StringUtils.formatDecimalWithSign(total,user.getPriceDefault().getSymbolCode()));
        } else {
          viewNoDataDisponible();
        }
    }

    @Override
    public void onChangedSales(Object object) {
      // Recomputes the shown total with the same state "3" and empty pre-closing rule, but leaves
      // the total field and the list untouched. The count shown covers all received documents, not
      // only state "3".
      List<SaleDocument> saleDocuments = (List<SaleDocument>) object;
        if (saleDocuments.size() > 0) {
            float amount = 0.0f;
          for (SaleDocument saleDocument : saleDocuments) {
            if(saleDocument.getSaleStateId().equals("3")){
              if(saleDocument.getCashDeskPreClosingId().length() == 0) {
                 amount = amount + Float.parseFloat(saleDocument.getAmount());
              }
            }
            }
          user= new PreferencesHelper().getUserSession(getContext());
          tviTotal.setText(StringUtils.formatDecimalWithSign(amount,user.getPriceDefault().getSymbolCode()));
          tviSizeProduct.setText(saleDocuments.size() + " " + getString(R.string.documents));
        } else {
          viewNoDataDisponible();
        }
    }

  @Override
  public void clientSelected(Object client, boolean isEdit) { // se selecciona el cliente
  }

  @Override
  public void successClient(Object object, EmployeesRetreatsEntity employeesRetreats) {
  }

  @Override
  public void logoutSession() {
    // Hands LoginActivity and the stored session user to the base fragment's logoutSessionToken.
    logoutSessionToken(LoginActivity.class, user);
  }

  @Override
  public void getPriceListNewSuccessful(Object object) {
      this.money = (List<MoneyEntity>) object;
  }

  private void viewNoDataDisponible() {
    // Empty state: a zero count, a zero amount with the session currency symbol, the message shown
    // and the list hidden.
    tviSizeProduct.setText("0 " + getString(R.string.documents));
    user= new PreferencesHelper().getUserSession(getContext());
    tviTotal.setText(user.getPriceDefault().getSymbolCode() + " 0.00");
    tviMessage.setVisibility(View.VISIBLE);
    rviSales.setVisibility(View.GONE);
  }

  private void isConnected() {
    llaConnected.setVisibility(View.VISIBLE);
    llaDisconnected.setVisibility(View.GONE);
    tviDate.setVisibility(View.VISIBLE);
  }

  private void isDisconnected() { // Si no hay conexion de internet
    llaConnected.setVisibility(View.GONE);
    llaDisconnected.setVisibility(View.VISIBLE);
    tviDate.setVisibility(View.GONE);
  }

  @OnClick(R.id.imgConnected)
  public void handleConnected() {
    // Only hides the banner; the connection is not checked again.
    llaConnected.setVisibility(View.GONE);
  }
  @OnClick(R.id.imgDisconnected)
  public void handleDisconnected() {
    llaDisconnected.setVisibility(View.GONE);
  }

  @Override
  public void onNetworkConnectionChanged(boolean isConnected) {
    if (isConnected) {
      isConnected();
    } else {
      isDisconnected();
    }
    // Every change reloads with a new presenter. When offline, the document request is replaced by
    // the no-connection toast.
    loadData();
  }


    public void iviChgMoneyOnClick() {

        // Abre el dialogo de cambio de moneda
        if (!InternetConnection.checkInternetConnection(getActivity())){
            Toast.makeText(getContext(),"No hay internet",Toast.LENGTH_SHORT).show();
        }else {
            new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int accion) {

                }

                @Override
                public void onCancelDialog(int accion) {

                }
            });
            // The dialog lists money as it stands at this moment; before getPriceListNewSuccessful
            // arrives, that list is empty.
            CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object accion) {

                    // The chosen currency is copied into price, saved as the session's default,
                    // and then documents for initDate are requested again in that currency.
                    MoneyEntity moneyEntity=(MoneyEntity)accion;
                    User userSession = new PreferencesHelper().getUserSession(getContext());
                    price.setId(String.valueOf(moneyEntity.getId()));
                    price.setSymbolCode(moneyEntity.getSymbolCode());
                    price.setCurrency(moneyEntity.getCurrency());
                    userSession.setPriceDefault(price);
                    new PreferencesHelper().saveUserSession(getContext(), userSession);
                    retreatDocumentPresenter.getListRDADocument(userSession.getTokenDevice(), realm, initDate,
                            userSession.getIdWarehouse(), price.getCurrency());
                }
                @Override
                public void onCancelDialog(Object accion) {

                }
            }).show();

        }


    }
}
