/*
 * Runs the screen for entering an income, which has a name, a description and an amount, and hands
 * it to IncomeDocumentPresenter as a Payment whose cash, subtotal and total all equal the typed
 * amount. onCreate binds the views first, then initUI reads the user session and sets up the form,
 * and then loadData creates the presenter, which must exist before Save is tapped. The presenter
 * reports back through the IncomeDocumentsView callbacks: the loading overlay, toast messages and
 * successSaleDocument, which closes the screen. The activity also listens for network changes to
 * toggle two banners, and it moves the photo button when the soft keyboard opens.
 */
package com.project.posandroid.app.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Expense;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.IncomeDocumentPresenter;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.view.IncomeDocumentsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IncomeDocumentsView so the presenter's callbacks land here, and receiverListener so
 * MainApplication can forward connectivity changes.
 */
public class CreateIncomesActivity extends BaseToolbarActivity implements IncomeDocumentsView, NetworkChangeReceiver.receiverListener {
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
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.tviIncomesAmount)
    TextView tviIncomesAmount;
    @BindView(R.id.activity_expenses)
    View activityExpenses;
    private final String TAG = CreateIncomesActivity.class.getName();
    private IncomeDocumentPresenter presenter;
    /**
     * When set to 1, initUI switches to read-only mode and fills the fields from mExpense; any
     * other value leaves the form editable and attaches the keyboard listener.
     */
    private int viewInformation = 0;
    private User user;
    private Expense mExpense = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_incomes);
        // Binding must happen before initUI, because initUI dereferences the bound views straight
        // away.
        ButterKnife.bind(this);
        initUI();
        // The presenter is created only here, so handleSaveExpense depends on onCreate having
        // finished.
        loadData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on every resume, so network change events reach
        // whichever screen resumed last.
        MainApplication.getInstance().setConnectivityListener(this);
        boolean isConnected = InternetConnection.checkInternetConnection(this);
        // Only the offline case is forced here; if the device is online, neither banner is shown
        // at resume.
        if (!isConnected) {
            isDisconnected();
        }
    }
    // Moves the photo button above the soft keyboard when it opens on phones
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private static final int DURATION_ANIMATION = 200;
        private static final float KEYBOARD_KEY_COEF = 0.85f;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Rect r2 = new Rect();
            activityExpenses.getGlobalVisibleRect(r);
            activityExpenses.getWindowVisibleDisplayFrame(r2);

            int palmTop = r2.top;
            int a = activityExpenses.getRootView().getHeight();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);

            // The keyboard counts as open when the visible frame ends above 85% of the root
            // height. For example, with a 2000 px root the threshold is 1700, so a visible bottom
            // of 1200 means it is open.
            boolean isOpenKeyboard = r2.bottom < (a * KEYBOARD_KEY_COEF);

            DecelerateInterpolator interpolator = new DecelerateInterpolator();

            if(isOpenKeyboard && ! isTablet) {
                // The button only moves when the content actually extends below the visible frame,
                // that is, when the keyboard covers part of it.
                if (r.bottom > r2.bottom) {
                    // The target y is the top of the visible frame plus 250 dp converted to
                    // pixels. For example, a top of 75 at density 3 gives 75 + 750 = 825.
                    fabTakePhoto.animate()
                            .y(palmTop + (metrics.density * 250))
                            .setInterpolator(interpolator)
                            .setDuration(DURATION_ANIMATION)
                            .start();
                }
            }
            else {
                // This branch runs on every layout pass on tablets or with the keyboard closed,
                // and parks the button 450 dp below the frame top.
                fabTakePhoto.animate()
                        .y(palmTop + (metrics.density * 450))
                        .setInterpolator(interpolator)
                        .setDuration(DURATION_ANIMATION)
                        .start();
            }
        }
    };
    private void initUI(){
        initStatusBarTranslucent();
        // The session user is read once here; it is used below only for the currency symbol in the
        // amount label.
        user       = new PreferencesHelper().getUserSession(this);
        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if(viewInformation == 1){
            tviSave.setVisibility(View.GONE);
            fabTakePhoto.setVisibility(View.GONE);
            eteAmount.setEnabled(false);
            eteDescription.setEnabled(false);
            eteName.setEnabled(false);
            eteName.setText(mExpense.getName());
            eteDescription.setText(mExpense.getDescription());
            eteAmount.setText(mExpense.getAmount());
        }
        else{
            // The keyboard tracking is attached only in editable mode, since the photo button is
            // hidden in read-only mode.
            activityExpenses.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        // Builds the label as the localized text, a space, and the symbol code of the user's
        // default price.
        tviIncomesAmount.setText(getString(R.string.expenses_amount) + " "+user.getPriceDefault().getSymbolCode());
    }
    private void loadData(){
        presenter = new IncomeDocumentPresenter();
        presenter.attachedView(this);
        presenter.setContext(this);
    }
    @OnClick(R.id.tviSave)
    public void handleSaveExpense(){
        // This error is set before validateFields, so an empty description and an empty amount are
        // both flagged, even though validateFields returns at the first failure.
        if(eteAmount.getText().length()==0){
            eteAmount.setError(getString(R.string.error_amount_expenses));
        }

        if (validateFields()){
            // This is a trial parse: text such as "abc" shows the amount error and returns before
            // any Payment is built.
            try {
                Float.parseFloat(eteAmount.getText().toString());
            } catch (NumberFormatException e) {
                eteAmount.setError(getString(R.string.error_amount_expenses));
                return;
            }
            // The name and description are uppercased in the fields themselves; only the
            // description goes on to the presenter, and the name is not sent.
            eteName.setText(eteName.getText().toString().toUpperCase());
            eteDescription.setText(eteDescription.getText().toString().toUpperCase());
            User user = new PreferencesHelper().getUserSession(this);
            Payment payment = new Payment();
            // Both the document type and the single payment type in the list are set to code 1.
            List<Integer> typePayment = new ArrayList<>();
            typePayment.add(1);
            payment.setTypeDocument(1);
            // The same parsed value fills cash, subtotal and total; for example, "150.5" sets all
            // three to 150.5.
            if (!eteAmount.getText().toString().equals("")){
                payment.setEfectivo(Float.parseFloat(eteAmount.getText().toString()));
            }
            if (!eteAmount.getText().toString().equals("")){
                payment.setSubtotal(Float.parseFloat(eteAmount.getText().toString()));
            }
            if (!eteAmount.getText().toString().equals("")){
                payment.setTotal(Float.parseFloat(eteAmount.getText().toString()));
            }
            payment.setTypePayment(typePayment);
            // The outcome comes back asynchronously through showLoading/hideLoading, showMessage
            // or successSaleDocument.
            presenter.createSaleDocument(user,payment,eteDescription.getText().toString());
        }
    }
    /**
     * Checks the description before the amount and stops at the first empty field; the name field
     * is not required.
     */
    private boolean validateFields(){
        if (eteDescription.getText().length()==0){
            eteDescription.setError(getString(R.string.description_expenses));
            return false;
        }
        if (eteAmount.getText().length()==0){
            eteAmount.setError(getString(R.string.amount_expenses));
            return false;
        }
        return true;
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }
    /**
     * Call Interface
     */
    @Override
    public void getPriceListNewSuccessful(Object sales) {

    }
    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
    }
    @Override
    public void logoutSession() {

    }
    @Override
    public Context getContext() {
        return null;
    }
    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }
    @Override
    public void showMessage(String message) {
        if (getApplicationContext() != null)
            Toast.makeText(getApplicationContext(),message , Toast.LENGTH_SHORT).show();
    }
    /**
     * A saved document closes the screen through the same path as the back button.
     */
    @Override
    public void successSaleDocument(Object sales) {
        onBackPressed();
    }
    @Override
    public void onChangedSales(Object sales) {

    }

    /**
     * is Connected
     */
    private void isDisconnected() {
        llaDisconnected.setVisibility(View.VISIBLE);
        llaConnected.setVisibility(View.GONE);
    }
    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgConnected)
    public void handleConnected(){
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected(){
        llaDisconnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if(isConnected){
            isConnected();
        }
        else{
            isDisconnected();
        }
    }
}
