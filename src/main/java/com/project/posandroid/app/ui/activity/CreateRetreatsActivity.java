/*
 * Builds a cash payment document for one chosen client, with the amount capped by a figure the
 * presenter supplies. onCreate reads the user session, opens that user's Realm, binds views and
 * wires the presenter before initUI requests the client list. successClient then stores the cap,
 * fills the list and shows the maximum. Row taps reach clientSelected, which fills the shared
 * customer and the isSelected flag; handleSaveExpense checks these through validateFields before
 * handing a Payment to the presenter. Connectivity callbacks switch between connected and
 * disconnected banners.
 */
package com.project.posandroid.app.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.project.posandroid.app.ui.adapter.RetreatClientAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.CustomerEntity;
import com.project.posandroid.data.entity.EmployeesRetreatsEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.Expense;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.RetreatDocumentPresenter;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.RetreatDocumentsView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view callback (list results, selection, save success) and as the
 * application's network-change listener.
 */
public class CreateRetreatsActivity extends BaseToolbarActivity implements RetreatDocumentsView, NetworkChangeReceiver.receiverListener{

    private final String TAG = CreateRetreatsActivity.class.getName();

    @BindView(R.id.llaBack)
    View llaBack;

    @BindView(R.id.tviSave)
    View tviSave;

    @BindView(R.id.eteDescription)
    EditText eteDescription;

    @BindView(R.id.eteName)
    EditText eteName;

    @BindView(R.id.eteAmount)
    EditText eteAmount;

    @BindView(R.id.fabTakePhoto)
    FloatingActionButton fabTakePhoto;

    @BindView(R.id.rlayLoading)
    RelativeLayout rlayLoading;

    @BindView(R.id.rviClientList)
    RecyclerView rviClientList;

    @BindView(R.id.tviExpenseAmount)
    TextView tviExpenseAmount;

    @BindView(R.id.llaConnected)
    View llaConnected;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    @BindView(R.id.activity_expenses)
    View activityExpenses;

    @BindView(R.id.tviTitleRetreats)
    TextView tviTitleRetreats;

    private int viewInformation = 0;
    private Expense mExpense = null;
    private User user;
    /**
     * Created up front so it is never null; clientSelected mutates this one instance in place, and
     * handleSaveExpense passes it to the presenter as is.
     */
    private CustomerEntity customer = new CustomerEntity();
    private RetreatDocumentPresenter presenter;
    private RetreatClientAdapter adapter;

    /**
     * Upper bound for the amount field, parsed in successClient. Until that arrives it is 0, so
     * the watcher turns any positive entry into "0.0".
     */
    private float totalRetreatAmount;
    /**
     * Mirrors the flag from the most recent clientSelected call; validateFields refuses to save
     * while it is false.
     */
    private boolean isSelected;
    private Realm realm;

    /**
     * Intent extras captured in onResume and read in successClient.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_retreats);
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        this.user = preferencesHelper.getUserSession(this);
        // The Realm configuration is keyed by the session user's id and warehouse, so a session
        // user must exist; onDestroy closes this instance.
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(this.user.getId(), this.user.getIdWarehouse()));
        // Views are bound and the presenter is created before initUI, because initUI uses the
        // bound fields and calls the presenter.
        ButterKnife.bind(this);
        loadData();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume so connectivity changes reach
        // onNetworkConnectionChanged.
        MainApplication.getInstance().setConnectivityListener(this);
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }
        // Only the offline state is pushed on resume; the connected banner is shown only when a
        // change event arrives.
        if (!InternetConnection.checkInternetConnection(this)) {
            isDisconnected();
        }
    }

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tviSave)
    public void handleSaveExpense() {
        // Flags an empty amount even when validateFields stops earlier at an empty description, so
        // both fields can show errors at once.
        if (eteAmount.getText().length() == 0) eteAmount.setError(getString(R.string.error_amount_retreats));
        if (validateFields()) {
            // Upper-casing is written back into the fields, so the description sent to the
            // presenter below is upper case.
            eteName.setText(eteName.getText().toString().toUpperCase());
            eteDescription.setText(eteDescription.getText().toString().toUpperCase());
            Payment payment = new Payment();
            List<Integer> listPayments = new ArrayList<>();
            // A single payment type and the document type are both fixed at 1.
            listPayments.add(1);
            payment.setTypeDocument(1);
            // One parsed amount fills efectivo, subtotal and total, so "25.5" gives 25.5 in all
            // three; validation has already ruled out empty and zero text.
            payment.setEfectivo(Float.parseFloat(eteAmount.getText().toString()));
            payment.setSubtotal(Float.parseFloat(eteAmount.getText().toString()));
            payment.setTotal(Float.parseFloat(eteAmount.getText().toString()));
            payment.setTypePayment(listPayments);
            // When this succeeds, successSaleDocument closes the screen.
            presenter.createSaleDocument(user, payment, customer, eteDescription.getText().toString());
        }
    }

    private void initUI() {
        initStatusBarTranslucent();
        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter gets this activity as its callback, so row taps arrive in clientSelected.
        adapter = new RetreatClientAdapter(this, this);
        // The label ends with the currency symbol of the user's default price.
        tviExpenseAmount.setText(getString(R.string.expenses_amount) + " " + this.user.getPriceDefault().getSymbolCode());

        eteAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Clamps to the cap: with a cap of 100, typing 150 rewrites the text to
                    // "100.0". The rewrite fires this watcher again, but the new value is not
                    // above the cap, so it stops there.
                    if (s.length() > 0 && Float.parseFloat(s.toString()) > totalRetreatAmount) {
                        eteAmount.setText(String.valueOf(totalRetreatAmount));
                    }
                } catch (Exception e) {
                    // Text that cannot be parsed as a float, such as a lone "-", clears the field.
                    eteAmount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The list and the cap come back through successClient.
        presenter.getListClientDocument(this.user);
    }

    private void loadData() {
        this.presenter = new RetreatDocumentPresenter();
        this.presenter.attachedView(this);
        this.presenter.setContext(this);
    }

    /**
     * Checks run in order and the first failure returns, so only one of these messages shows per
     * attempt.
     */
    private boolean validateFields() {
        if (eteDescription.getText().length() == 0) {
            //Establece mensaje de error en la descripcion de gastos
            eteDescription.setError(getString(R.string.description_expenses));
            return false;
        }
        if (eteAmount.getText().length() == 0) {
            //Establece mensaje de error al importe de gastos
            eteAmount.setError(getString(R.string.amount_retreat));
            return false;
        }
        // Rejects amounts that parse to zero, such as "0" or "0.00".
        if (eteAmount.getText().length() > 0 && Float.parseFloat(eteAmount.getText().toString()) == 0) {
            //Establecer mensaje de error cuando no sea un monto valido
            eteAmount.setError(getString(R.string.no_valid_amount));
            return false;
        }
        if (!isSelected) {
            showMessage("Seleccione un usuario");
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // finish follows the default back handling, so successSaleDocument also closes the
        // activity.
        super.onBackPressed();
        finish();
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
        if (getApplicationContext() != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void logoutSession() {

    }

    @Override
    public void getPriceListNewSuccessful(Object o) {

    }

    @Override
    public void successSaleDocument(Object object) {
        onBackPressed();
    }

    @Override
    public void successClient(Object object, EmployeesRetreatsEntity employee) {
        // Unchecked cast; the presenter must pass a List<Client>.
        List<Client> clientList = (List<Client>) object;
        // The employee amount arrives as a string; non-numeric text throws NumberFormatException
        // here.
        totalRetreatAmount = Float.parseFloat(employee.getAmount());
        adapter.setCustomers(clientList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rviClientList.setLayoutManager(linearLayoutManager);
        rviClientList.setAdapter(adapter);
        float maxRetreat = 0;
        if (bundle != null) {
            maxRetreat = bundle.getFloat("TOTAL_RETREATS");
        }
        maxRetreat = totalRetreatAmount;
        // The title shows totalRetreatAmount with the currency symbol, the same cap the amount
        // watcher enforces.
        tviTitleRetreats.setText("M\u00e1ximo: " + StringUtils.formatDecimalWithSign(maxRetreat, this.user.getPriceDefault().getSymbolCode()));
    }

    @Override
    public void clientSelected(Object object, boolean selected) {
        Client client = (Client)object;
        isSelected = selected;
            // Deselecting resets the shared customer to id 0 and a null name rather than keeping
            // the last client.
            if (selected) {
                customer.setId(client.getId());
                customer.setName(client.getName());
            } else {
                customer.setId(0L);
                customer.setName(null);
            }
    }

    /**
     * The two banner helpers always leave exactly one of the two banners visible.
     */
    private void isDisconnected() {
        llaDisconnected.setVisibility(View.VISIBLE);
        llaConnected.setVisibility(View.GONE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    /**
     * Tapping a banner's icon hides only that banner; the next connectivity event shows one again.
     */
    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @Override
    public void onChangedSales(Object objectList) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnected();
        } else {
            isDisconnected();
        }
    }

    // Moves the photo button depending on whether the soft keyboard is open
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private static final int DURATION_ANIMATION = 200;
        // The keyboard counts as open when the visible frame's bottom falls below 85% of the root
        // height. With a root of 2000 px the threshold is 1700, so a bottom of 1200 means open.
        private static final float KEYBOARD_KEY_COEF = 0.85f;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Rect r2 = new Rect();

            // r is the content's on-screen rectangle; r2 is the window's visible frame, which
            // shrinks when the keyboard appears.
            activityExpenses.getGlobalVisibleRect(r);
            activityExpenses.getWindowVisibleDisplayFrame(r2);

            int top = r2.top;
            int rootHeight = activityExpenses.getRootView().getHeight();

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            boolean isKeyBoardOpen = r2.bottom < rootHeight * KEYBOARD_KEY_COEF ? true : false;
            DecelerateInterpolator interpolator = new DecelerateInterpolator();

            // On tablets the keyboard branch never runs, so the button always goes to the lower
            // position.
            if (isKeyBoardOpen && !isTablet) {
                // Moves the button only when the content extends below the visible frame. With
                // density 2 and top 50, it goes to y = 550 px.
                if(r.bottom > r2.bottom) {
                    fabTakePhoto.animate().y(top + (250 * displayMetrics.density))
                            .setInterpolator(interpolator).setDuration(DURATION_ANIMATION).start();
                }
            } else {
                // The lower position is 450 dp below the visible frame's top; with density 2 and
                // top 50 that is 950 px.
                fabTakePhoto.animate().y(top + (450 * displayMetrics.density))
                        .setInterpolator(interpolator).setDuration(DURATION_ANIMATION).start();
            }
        }
    };

}
