/*
 * First-login screen that makes the session user set a new password and then opens the Dashboard.
 * The click handler validates the two fields and asks ChangePasswordPresenter to change the
 * password for the session user's id. On success the activity copies the new update time into the
 * saved session, opens that user's Realm, and starts LoginPresenter's loads of customers, company
 * data, sales-document series and categories before opening DashboardActivity. The activity is the
 * view of both presenters, but every LoginView callback is empty, so nothing those loads report is
 * handled here.
 */
package com.project.posandroid.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ChangePasswordPresenter;
import com.project.posandroid.presenter.LoginPresenter;
import com.project.posandroid.view.ChangePasswordView;
import com.project.posandroid.view.LoginView;

import io.realm.Realm;

/**
 * Primer ingreso: el usuario cambia su contrasena y luego sigue al Dashboard como tras un login.
 */
public class ValidatePasswordActivity extends BaseToolbarActivity implements ChangePasswordView, LoginView {

    private EditText eteNewPassword;
    private EditText eteRepeatPassword;
    private Button butSave;
    private View rlayLoading;

    private ChangePasswordPresenter changePasswordPresenter;
    private LoginPresenter loginPresenter;
    private User user;
    /**
     * Opened only once the password change succeeds, and handed to LoginPresenter for the customer
     * and category loads.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_password);
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        eteNewPassword = findViewById(R.id.eteNewPassword);
        eteRepeatPassword = findViewById(R.id.eteRepeatPassword);
        butSave = findViewById(R.id.butSave);
        rlayLoading = findViewById(R.id.rlayLoading);

        // The handler reads user and changePasswordPresenter, which loadData sets; it can only
        // fire after onCreate has run both steps.
        butSave.setOnClickListener(v -> {
            if (validateForm()) {
                changePasswordPresenter.changePassword(user.getId(), eteNewPassword.getText().toString().trim());
            }
        });
    }

    private void loadData() {
        user = preferencesHelper.getUserSession(this);
        changePasswordPresenter = new ChangePasswordPresenter();
        changePasswordPresenter.attachedView(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.attachedView(this);
    }

    /**
     * Both fields are trimmed before checking, so "abc " and "abc" match. An empty first field
     * marks that field, a mismatch marks the repeat field, and only the first failure is shown.
     */
    private boolean validateForm() {
        String password = eteNewPassword.getText().toString().trim();
        String repeat = eteRepeatPassword.getText().toString().trim();
        if (password.length() == 0) {
            eteNewPassword.setError(getString(R.string.ingrese_contrasenia));
            return false;
        }
        if (!password.equals(repeat)) {
            eteRepeatPassword.setError(getString(R.string.password_not_match));
            return false;
        }
        return true;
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changePasswordSuccess(Object data) {
        // Only the update time is taken from the response, which is cast to User; the rest of the
        // stored session stays as loadData read it.
        user.setUpdateAt(((User) data).getUpdateAt());
        preferencesHelper.saveUserSession(this, user);

        // The Realm configuration is chosen by user id and warehouse id, so the loads below write
        // into this user's store.
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(),
                user.getIdWarehouse()));
        loginPresenter.listCustomer(user, realm);
        loginPresenter.getCompanyData(user.getTokenDevice(), user.getCompanyId(), this);
        loginPresenter.getSeriesSalesDocument(user.getTokenDevice(), user.getSubsidiaryId(),
                user.getTerminalsId(), this);
        loginPresenter.getLisCategory(user.getTokenDevice(), this, realm);
        // DashboardActivity is opened right after the load calls; their results would arrive
        // through the empty LoginView callbacks below.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_SALE_FUEL_STATION", true);
        nextData(DashboardActivity.class, bundle, false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loginSuccess(Object user) {
    }

    @Override
    public void loginError(Object error) {
    }

    @Override
    public void companyDataSuccess(Object user) {
    }

    @Override
    public void companyDataError(Object error) {
    }

    @Override
    public void listCostumerSuccess(Object contactPath) {
    }

    @Override
    public void listCostumerError(Object error) {
    }

    @Override
    public void listCategorySuccess(Object categoryProductPath) {
    }

    @Override
    public void listCategoryError(Object error) {
    }

    @Override
    public void seriesSalesDocumentSuccess(Object salesDocumentPath) {
    }

    @Override
    public void seriesSalesdocumentError(Object error) {
    }
}
