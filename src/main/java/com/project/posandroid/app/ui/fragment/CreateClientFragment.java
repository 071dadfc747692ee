/*
 * Fragment with a form that registers a client, either through ClientPresenter when online or as
 * an offline-flagged row written to a per-user Realm when not. onCreateView loads the saved user
 * session and opens the Realm, and onActivityCreated then sets up the header and wires the
 * register button. The DNI and RUC tabs set parametro, which chooses both the field hints and the
 * length rule validateFields applies. Connectivity changes arrive through
 * onNetworkConnectionChanged and toggle two banners. The presenter reports back through the
 * ClientView callbacks, which forward loading state to the host activity and clear the form on
 * success.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.rest.entity.raw.ClientsRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ClientPresenter;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.view.ClientView;
import com.project.posandroid.view.OnDashboardListener;

import io.realm.Realm;

public class CreateClientFragment extends BaseFragment implements NetworkChangeReceiver.receiverListener, ClientView {

    @BindView(R.id.imgDisconnected)
    ImageView imgDisconnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.imgConnected)
    ImageView imgConnected;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.eteName)
    EditText eteName;
    @BindView(R.id.eteLastName)
    EditText eteLastName;
    @BindView(R.id.eteRazonSocial)
    EditText eteRazonSocial;
    @BindView(R.id.eteCelular)
    EditText eteCelular;
    @BindView(R.id.eteEmail)
    EditText eteEmail;
    @BindView(R.id.eteDNI)
    EditText eteDNI;
    @BindView(R.id.eteRUC)
    EditText eteRUC;
    @BindView(R.id.tviTitleTypeDocument)
    TextView tviTitleTypeDocument;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tviRegistrar)
    View tviRegistrar;
    @BindView(R.id.tviDNI)
    TextView tviDni;
    @BindView(R.id.tviRUC)
    TextView tviRuc;

    /**
     * Opened in onCreateView for the session user's id and warehouse, and closed in onDestroy, so
     * it lives across view re-creation.
     */
    private Realm realm;
    private ClientPresenter clientPresenter;
    private OnDashboardListener mListener;
    /**
     * Selected document type: 0 until a tab is tapped, 1 after the DNI tab, 2 after the RUC tab;
     * validateFields reads it to pick the length rule.
     */
    private int parametro = 0;
    private User user;

    public static CreateClientFragment getInstance() {
        return new CreateClientFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        // The session user is needed before inflating, because its id and warehouse id select the
        // Realm configuration opened just below.
        user = preferencesHelper.getUserSession(container.getContext());
        // A new Realm is opened only when none is held or the previous one was closed, so a
        // recreated view reuses the open instance.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        }
        View root = inflater.inflate(R.layout.activity_create_client, container, false);
        // Binding must happen before onActivityCreated, since initUI and loadCreateClient use the
        // bound views.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume makes this fragment the application's current receiver of
        // connectivity callbacks.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @OnClick(R.id.tviRUC)
    public void handleTviRUC() {
        // In RUC mode the name and last-name fields are reused for the company name and the
        // address, and only the RUC input is shown.
        parametro = 2;
        eteName.setHint(R.string.razon_social);
        eteLastName.setHint(R.string.direccion);
        eteDNI.setVisibility(View.GONE);
        eteRUC.setVisibility(View.VISIBLE);
        selectOptionDocument(tviRuc);
    }

    @OnClick(R.id.tviDNI)
    public void handleTviDNI() {
        parametro = 1;
        eteName.setHint(R.string.nombre);
        eteLastName.setHint(R.string.apellido);
        eteDNI.setVisibility(View.VISIBLE);
        eteRUC.setVisibility(View.GONE);
        selectOptionDocument(tviDni);
    }

    /**
     * Both tabs are reset to a blue background with white text, then the chosen tab is inverted to
     * white on blue, so exactly one looks selected whichever was picked before.
     */
    private void selectOptionDocument(TextView textView) {
        tviDni.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
        tviRuc.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
        tviRuc.setTextColor(getResources().getColor(R.color.colorWhite));
        tviDni.setTextColor(getResources().getColor(R.color.colorWhite));
        textView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        textView.setTextColor(getResources().getColor(R.color.colorLightBlue7));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs first so the user and header are ready before the register listener that
        // reads user is attached.
        initUI();
        loadCreateClient();
    }

    private void loadCreateClient() {
        clientPresenter = new ClientPresenter();
        // The presenter is attached to this fragment as its ClientView, so its results come back
        // through showLoading, showMessage, successClient and the other callbacks below.
        clientPresenter.attachedView(this);
        tviRegistrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built from every field whatever tab is active, so a hidden DNI or
                // RUC field still sends whatever text it holds.
                ClientsRaw clientsPojo = new ClientsRaw();
                clientsPojo.setPhone(eteCelular.getText().toString());
                clientsPojo.setName(eteName.getText().toString());
                clientsPojo.setLastname(eteLastName.getText().toString());
                clientsPojo.setEmail(eteEmail.getText().toString());
                clientsPojo.setDni(eteDNI.getText().toString());
                clientsPojo.setRuc(eteRUC.getText().toString());
                clientsPojo.setComCompaniesId(String.valueOf(user.getCompanyId()));
                // Online, the client is sent only when validateFields passes, and the form is
                // cleared later in successClient; offline, the row is stored locally right away.
                if (InternetConnection.checkInternetConnection(getActivity())) {
                    if (validateFields()) {
                        clientPresenter.createClient(user.getTokenDevice(), clientsPojo);
                    }
                } else {
                    // The offline flag goes onto the raw object before mapping, so the stored
                    // entity records that it was created without a connection.
                    clientsPojo.setOffline(true);
                    if(realm != null){
                        ClientsRaw finalClientsPojo = clientsPojo;
                        // Realm writes must run inside a transaction; executeTransaction commits
                        // when the mapper returns.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                ClientEntityMapper.transformClientRawMapper(finalClientsPojo, realm);
                            }
                        });
                        // After the local write the form is cleared and the user is told the
                        // client was created, with no server round trip.
                        clearEdit();
                        Toast.makeText(getActivity(), "Cliente creado", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private void initUI() {
        initStatusBarTranslucent();
        tviTitleTypeDocument.setVisibility(View.GONE);
        Glide.with(getActivity())
                .load(R.mipmap.apptheme_ic_navigation_drawer)
                .into(imgIcon);
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        // Reloads the session user from preferences, replacing the one read in onCreateView.
        user = preferencesHelper.getUserSession(getActivity());
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is set in onAttach and cleared in onDetach, so this relies on the
                // fragment still being attached when the icon is tapped.
                mListener.openDrawer();
            }
        });
    }

    private void clearEdit(){
        eteName.setText("");
        eteLastName.setText("");
        eteRUC.setText("");
        eteCelular.setText("");
        eteEmail.setText("");
        eteDNI.setText("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener; any other host makes attachment
        // fail with a RuntimeException.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Checks run in order and stop at the first failure, putting an error on that field only:
     * name, last name, document length, phone, then email. For example, with parametro 1 a
     * seven-character DNI such as "1234567" fails against the 8-character minimum, while parametro
     * 0 skips the document check entirely.
     */
    private boolean validateFields() {
        if (eteName.getText().length() == 0) {
            eteName.setError(getString(R.string.ingrese_nombre));
            return false;
        }
        if (eteLastName.getText().length() == 0) {
            eteLastName.setError(getString(R.string.ingrese_apellido));
            return false;
        }
        switch (parametro) {
            case 1:
                if (eteDNI.getText().length() < 8) {
                    eteDNI.setError(getString(R.string.ingrese_dni));
                    return false;
                }
                break;
            case 2:
                // A RUC needs at least 11 characters; only the lower bound is checked here.
                if (eteRUC.getText().length() < 11) {
                    eteRUC.setError(getString(R.string.ingrese_ruc));
                    return false;
                }
                break;
        }
        // The phone needs at least 9 characters, so "98765432" (8) is rejected.
        if (eteCelular.getText().length() < 9) {
            eteCelular.setError(getString(R.string.ingrese_phone));
            return false;
        }
        // The email must match Android's built-in EMAIL_ADDRESS pattern; an empty field fails
        // here.
        if (!Patterns.EMAIL_ADDRESS.matcher(eteEmail.getText().toString()).matches()) {
            eteEmail.setError(getString(R.string.ingrese_email));
            return false;
        }
        return true;
    }

    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        // Tapping a banner's icon only hides that banner; a later connectivity change can show it
        // again.
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Each state shows its own banner and hides the other, so the two are never visible
        // together after a callback.
        if (isConnected) {
            isConnected();
        } else {
            isDisconnected();
        }
    }

    @Override
    public void showLoading() {
        // The null check drops loading updates that arrive after onDetach has cleared the
        // listener.
        if (mListener != null)
            mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        if (mListener != null)
            mListener.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Without an activity there is no context for the Toast, so the message is dropped.
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutSession() {
        // Passes LoginActivity and the current user to the base class's token logout.
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void successNextPage(Object object) {

    }

    @Override
    public void successClient(Object object) {
        // The presenter's result is cast to ClientEntity; the form is cleared only when a non-null
        // entity comes back.
        ClientEntity clientEntity = (ClientEntity) object;
        if(clientEntity != null){
            clearEdit();
        }
    }

    @Override
    public void itemSelect(Object object, int position) {

    }
}
