/*
 * Android screen that registers a new customer or edits an existing one, switching the form
 * between three document types: DNI, RUC and CE. onCreate binds the views, loads the session user,
 * attaches the presenter and reads an optional payment and client from the intent extras. Text
 * watchers on the DNI and RUC fields ask the presenter to look the number up, and its callbacks
 * refill the form and choose between the register and update buttons. Submitting builds a
 * ClientsRaw from the fields, validates it, sends it through Retrofit and on success hands the
 * client back in the result intent. The shared state is clientEntity, typeDocumentClient and
 * dateBirth.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.rest.entity.raw.ClientsRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.data.utils.JsonUtils;
import com.project.posandroid.domain.model.ErrorCreateClientRUC;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.CreateClientPresenter;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.CreateClientView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the presenter's view, receiving lookup results through successVerifyCustomer and
 * noFoundCustomer, and as the connectivity listener that onResume registers with MainApplication.
 */
public class CreateClientActivity extends BaseToolbarActivity implements CreateClientView
        , NetworkChangeReceiver.receiverListener {

    @BindView(R.id.eteName) EditText eteName;
    @BindView(R.id.eteLastName) EditText eteLastName;
    @BindView(R.id.eteCE) EditText eteCE;
    @BindView(R.id.eteRUC) EditText eteRUC;
    @BindView(R.id.eteRazonSocial) EditText eteRazonSocial;
    @BindView(R.id.eteCelular) EditText eteCelular;
    @BindView(R.id.eteEmail) EditText eteEmail;
    @BindView(R.id.eteDNI) EditText eteDNI;
    @BindView(R.id.eteAddress) EditText eteAddress;
    @BindView(R.id.eteProvincia) EditText eteProvincia;
    @BindView(R.id.eteDepartamento) EditText eteDepartamento;
    @BindView(R.id.eteDistrito) EditText eteDistrito;

    @BindView(R.id.tviRegistrar) TextView tviRegistrar;
    @BindView(R.id.tviActualizar) TextView tviActualizar;

    @BindView(R.id.llaContentStatuPerson) View llaContentStatuPerson;
    @BindView(R.id.tviDNI) TextView tviDni;
    @BindView(R.id.tviRUC) TextView tviRuc;
    @BindView(R.id.tviCE) TextView tviCE;

    @BindView(R.id.iviClearClient) View iviClearClient;
    @BindView(R.id.barClearField) View barClearField;
    @BindView(R.id.rlayLoading) View rlayLoading;

    @BindView(R.id.llaDisconnected) View llaDisconnected;
    @BindView(R.id.llaConnected) View llaConnected;
    @BindView(R.id.llaBack) View llaBack;

    @BindView(R.id.textDateBirth) TextView textDateBirth;
    private User user;
    /**
     * The client being shown. It comes from the extras, is set to null when a lookup starts or
     * finds nothing, is replaced by an empty ClientEntity on clear, and is overwritten by a lookup
     * result or server response; updateClient reads its id.
     */
    private ClientEntity clientEntity;
    /**
     * Type codes compared against ClientEntity.getFlagTypePerson and sent as the request's
     * flagTypePerson.
     */
    private final int PERSON_NATURAL = 1;
    private final int PERSON_RUC = 2;
    private final int PERSON_CARNET_EXTRANJERIA = 3;
    public static final String CLIENT_ENTITY = "CLIENT_ENTITY";
    public static final String PAYMENT = "payment";
    /**
     * Selected document type; 0 until a type is applied. Neither request builder nor
     * validateFields has a case for 0, so such a request carries no name or document and passes
     * validation.
     */
    private int typeDocumentClient = 0;
    private Payment payment;
    /**
     * Birth date in yyyy-MM-dd form, written only by the date picker and reset by clearEdit; empty
     * means the request omits it. loadDataClient fills the label but not this field, so a loaded
     * date is sent only if picked again.
     */
    private String dateBirth ="";

    //VARIABLES PARA ACTUALIZAR CLIENTE
    private String dni ;
    /**
     * These copies of the client's values are written only by loadDataClient; carnetExtrangeria
     * takes the same value as dni, and rzSocial takes the name.
     */
    private String ruc ;
    private String name ;
    private String lastname ;
    private String carnetExtrangeria ;
    private String rzSocial ;
    private String address ;
    private String district ;
    private String province ;
    private String department ;
    private String birthday ;

    /**
     * Attached to this view in initUI, before any text watcher can call verifyCustomer.
     */
    private CreateClientPresenter createClientPresenter = new CreateClientPresenter();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_client);
        // Binding must come before initUI, which reads and changes the bound views.
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    private void initUI() {

        // Clearing happens before the text watchers are attached further down, so emptying the DNI
        // and RUC fields here starts no lookup.
        clearEdit();
        user = new PreferencesHelper().getUserSession(this);
        createClientPresenter.attachedView(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payment = (Payment) bundle.getSerializable(PAYMENT);
            clientEntity = (ClientEntity) bundle.getSerializable(CLIENT_ENTITY);
            // For a non-null client this also runs initialFrontClient, so the next branch applies
            // the same layout a second time before filling the fields.
            validateRegisterToUpdateClient(clientEntity);
            if(clientEntity != null){
                // The watchers are not yet registered, so writing the DNI or RUC from the extra
                // does not trigger verifyCustomer.
                initialFrontClient(clientEntity);
                loadDataClient(clientEntity,false);
            }else {
                // With no client, DNI mode is the default; handleTviDni ends in handleClearClient,
                // which replaces the null client with an empty ClientEntity and shows the register
                // button.
                handleTviDni();
            }
        } else {
            handleTviDni();
        }
        llaBack.setOnClickListener((view -> {
            onBackPressed();
        }));
        //VERIFICAR NUMERO DE DOCUMENTO CON APIS
        eteDNI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // A lookup fires whenever the field holds exactly 8 characters that differ
                    // from the session's generic customer DNI; typing the eighth digit of 12345678
                    // sends verifyCustomer with "dni". The try block also catches a null user or
                    // generic customer.
                    if(eteDNI.getText().length() == 8 && !eteDNI.getText().toString().equals(user.getGenericCustomer().getDni())) {
                        String numberDNI = eteDNI.getText().toString();
                        if (InternetConnection.checkInternetConnection(getApplicationContext())) {
                            // The previous client is dropped before the request, so only
                            // successVerifyCustomer can put a client back.
                            clientEntity = null;
                            createClientPresenter.verifyCustomer(user.getTokenDevice(),"dni",numberDNI);
                        } else {
                            showMessage(getString(R.string.message_no_conexion));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //VERIFICAR NUMERO DE DOCUMENTO CON APIS
        eteRUC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // RUC needs exactly 11 characters. Here the connection is checked before comparing
                // with the generic customer, so an offline device shows the message even for the
                // generic RUC.
                if(eteRUC.getText().length() == 11 ) {
                    if (InternetConnection.checkInternetConnection(getApplicationContext())) {
                        if(!eteRUC.getText().toString().equals(user.getGenericCustomer().getRuc())) {
                            clientEntity = null;
                            createClientPresenter.verifyCustomer(user.getTokenDevice(),"ruc",eteRUC.getText().toString());
                        }
                    } else {
                        showMessage(getString(R.string.message_no_conexion));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * A non-null client whose id is not -1 gets the update button. A null client, or one with id
     * -1, gets the register button. A non-null client also has its type layout applied.
     */
    private void validateRegisterToUpdateClient(ClientEntity clientEntity) {

            if(clientEntity != null) {
                initialFrontClient(clientEntity);
                if(clientEntity.getId() != -1) {
                    //ACTUALIZAR
                    tviActualizar.setVisibility(View.VISIBLE);
                    tviRegistrar.setVisibility(View.GONE);
                }else {
                    //REGISTRAR
                    tviActualizar.setVisibility(View.GONE);
                    tviRegistrar.setVisibility(View.VISIBLE);
                }
            }else {
                tviActualizar.setVisibility(View.GONE);
                tviRegistrar.setVisibility(View.VISIBLE);
            }

    }

    /**
     * verify is true when the data comes from a lookup on the number the user just typed; the DNI
     * or RUC field is then left alone, because writing it again would fire its watcher and start
     * another lookup.
     */
    private void loadDataClient(ClientEntity clientEntity, boolean verify) {

        dni         = clientEntity.getDni();
        ruc         = clientEntity.getRuc();
        name        = clientEntity.getName();
        lastname    = clientEntity.getLastname();
        rzSocial    = clientEntity.getName();
        address     = clientEntity.getAddress();
        district    = clientEntity.getDistrict();
        province    = clientEntity.getProvince();
        department  = clientEntity.getDepartment();
        carnetExtrangeria   = clientEntity.getDni();
        birthday            = clientEntity.getDateBirth();
        eteAddress.setText(address);
        eteName.setText(name);
        eteLastName.setText(lastname);
        textDateBirth.setText(birthday);


        eteAddress.setText(clientEntity.getAddress());

        // Natural and CE clients share one branch, so the CE field receives the same dni value. A
        // flag matching no case fills only the shared fields below.
        switch (clientEntity.getFlagTypePerson()) {
            case PERSON_NATURAL:
            case PERSON_CARNET_EXTRANJERIA:
                if (!verify) {
                    eteDNI.setText(dni);
                }
                eteCE.setText(carnetExtrangeria);
                eteName.setText(clientEntity.getName());
                eteLastName.setText(clientEntity.getLastname());
                break;
            case PERSON_RUC:
                eteRazonSocial.setText(clientEntity.getRzSocial());
                if (!verify) {
                    eteRUC.setText(clientEntity.getRuc());
                }
                break;
        }

        // Shared fields are written for every type, after the type-specific ones.
        eteDepartamento.setText  (clientEntity.getDepartment());
        eteProvincia.setText     (clientEntity.getProvince());
        eteDistrito.setText      (clientEntity.getDistrict());
        eteAddress.setText       (clientEntity.getAddress());
        eteCelular.setText       (clientEntity.getPhone());
        textDateBirth.setText(clientEntity.getDateBirth());
        eteEmail.setText(clientEntity.getEmail());



    }

    //Inicializar Interfaz con el tipo de clien a modificar
    private void initialFrontClient(ClientEntity clientEntity) {

        // Sets visibility and hints for the client's type and selects its tab, but unlike the
        // tviDNI, tviRUC and tviCE click handlers it does not clear the form or the loaded client.
        switch (clientEntity.getFlagTypePerson()) {
            case PERSON_NATURAL:
                //DNI
                selectOptionDocument(tviDni);
                typeDocumentClient = PERSON_NATURAL;
                eteDNI.setVisibility(View.VISIBLE);
                eteRUC.setVisibility(View.GONE);
                eteRazonSocial.setVisibility(View.GONE);
                eteName.setHint(R.string.nombre);
                eteLastName.setHint(R.string.apellido);
                textDateBirth.setVisibility(View.VISIBLE);
                eteCE.setVisibility(View.GONE);
                break;
            case PERSON_CARNET_EXTRANJERIA:
                //CE
                selectOptionDocument(tviCE);
                typeDocumentClient = PERSON_CARNET_EXTRANJERIA;
                eteDNI.setVisibility(View.GONE);
                eteRUC.setVisibility(View.GONE);
                eteRazonSocial.setVisibility(View.GONE);
                eteCE.setVisibility(View.VISIBLE);
                eteAddress.setVisibility(View.VISIBLE);
                eteName.setHint(R.string.nombre);
                break;
            case PERSON_RUC:
                selectOptionDocument(tviRuc);
                typeDocumentClient = PERSON_RUC;
                eteRUC.setVisibility(View.VISIBLE);
                eteDNI.setVisibility(View.GONE);
                eteName.setVisibility(View.GONE);
                eteRazonSocial.setHint(R.string.razon_social);
                eteLastName.setVisibility(View.GONE);
                eteCE.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on every resume. Only the disconnected banner is shown
        // here; the connected banner appears only through onNetworkConnectionChanged.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(this)) {
            isDisconnected();
        }
    }

    /**
     * Tab handler and default mode. Like the RUC and CE handlers, it ends in handleClearClient, so
     * changing type discards any loaded client and typed values and returns to register mode.
     */
    @OnClick(R.id.tviDNI)
    public void handleTviDni() {
        typeDocumentClient = PERSON_NATURAL;
        eteName.setHint(R.string.nombre);
        eteLastName.setHint(R.string.apellido);
        eteRazonSocial.setVisibility(View.GONE);
        eteName.setVisibility(View.VISIBLE);
        eteLastName.setVisibility(View.VISIBLE);
        eteRUC.setVisibility(View.GONE);
        eteCE.setVisibility(View.GONE);
        selectOptionDocument(tviDni);
        handleClearClient();
    }

    @OnClick(R.id.tviRUC)
    public void handleTviRuc() {
        typeDocumentClient = PERSON_RUC;
        eteRUC.setVisibility(View.VISIBLE);
        eteRazonSocial.setVisibility(View.VISIBLE);
        eteLastName.setVisibility(View.GONE);
        eteName.setVisibility(View.GONE);
        eteDNI.setVisibility(View.GONE);
        eteCE.setVisibility(View.GONE);
        selectOptionDocument(tviRuc);
        handleClearClient();
    }

    @OnClick(R.id.tviCE)
    public void handleTviCE() {
        typeDocumentClient = PERSON_CARNET_EXTRANJERIA;
        eteRUC.setVisibility(View.GONE);
        eteName.setHint(R.string.nombre);
        eteRazonSocial.setVisibility(View.GONE);
        eteLastName.setVisibility(View.GONE);
        eteDNI.setVisibility(View.GONE);
        eteCE.setVisibility(View.VISIBLE);
        selectOptionDocument(tviCE);
        handleClearClient();
    }

    /**
     * Every tab is first reset to the unselected colours and then the chosen one is inverted, so
     * only one tab looks selected.
     */
    private void selectOptionDocument(TextView UItextView) {
        //DESACTIVO TODOS LOS BOTONES Y ACTIVO EL SELECCIONADO
        tviDni.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
        tviRuc.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
        tviCE.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));

        tviRuc.setTextColor(getResources().getColor(R.color.colorWhite));
        tviDni.setTextColor(getResources().getColor(R.color.colorWhite));
        tviCE.setTextColor(getResources().getColor(R.color.colorWhite));

        UItextView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        UItextView.setTextColor(getResources().getColor(R.color.colorLightBlue7));

    }

    private void loadData() {
        // Reads the session user again; initUI has already stored the same value.
        user = new PreferencesHelper().getUserSession(this);
    }
    //REGISTRAR NUEVO CLIENTE
    @OnClick(R.id.tviRegistrar)
    public void handleRegistrar() {

        // Builds the request from whatever fields are visible for the current type. Text fields
        // are uppercased, runs of spaces are collapsed and the ends are trimmed: "  juan   carlos
        // " becomes "  JUAN   CARLOS ", then " JUAN CARLOS ", then "JUAN CARLOS". Document numbers
        // and email are only uppercased, and the phone is sent as typed.
        ClientsRaw request = new ClientsRaw();

        request.setPhone(eteCelular.getText().toString());

        if (dateBirth.length() > 0){
            request.setDateBirth(dateBirth);
        }

        if (typeDocumentClient == PERSON_NATURAL) {
            request.setFlagTypePerson(PERSON_NATURAL);
            request.setName(eteName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setLastname(eteLastName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setDni(eteDNI.getText().toString().toUpperCase());
        } else if (typeDocumentClient == PERSON_RUC) {
            request.setFlagTypePerson(PERSON_RUC);
            request.setRzSocial(eteRazonSocial.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setRuc(eteRUC.getText().toString().toUpperCase());
        } else if (typeDocumentClient == PERSON_CARNET_EXTRANJERIA) {
            request.setFlagTypePerson(PERSON_CARNET_EXTRANJERIA);
            request.setName(eteName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setLastname(eteLastName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            // The CE number is sent in the request's dni field; the type flag tells the two apart.
            request.setDni(eteCE.getText().toString().toUpperCase());
        }

        request.setAddress(eteAddress.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        request.setDepartment(eteDepartamento.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        request.setProvince(eteProvincia.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        request.setDistrict(eteDistrito.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        request.setEmail(eteEmail.getText().toString().toUpperCase());

        // The total of the payment passed in is sent as the client's consumption when present.
        if (payment != null)
            request.setTotalConsume(String.valueOf(payment.getTotal()));


        request.setComCompaniesId(String.valueOf(user.getCompanyId()));

        Gson gson = new GsonBuilder().create();
        // The request is built and logged before validation, so rejected forms are logged too.
        System.out.print("RAW|CreateClientActivity-handleRegistrar:" + gson.toJson(request) + "\n");

        // Validation marks the first bad field with an error and sends nothing.
        if (validateFields()) {

            // Loading is shown before the connection check, so the offline branch must hide it
            // again.
            showLoading();
            if(InternetConnection.checkInternetConnection(this)) {

                Call<ClientEntity> response = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).getRequestClient(request);
                response.enqueue(new Callback<ClientEntity>() {

                    @Override
                    public void onResponse(Call<ClientEntity> call, Response<ClientEntity> response) {
                        Log.v("CreateClientActivity", "Body " + response.errorBody());
                        Toast toast;
                        try {
                            if (response.isSuccessful()) {

                                // A body sets the result and leaves via onBackPressed, after which
                                // the toast and clearEdit still run.
                                clientEntity = response.body();
                                if(clientEntity != null) {
                                    backCreateSaleFastActivity();
                                }

                                toast = Toast.makeText(CreateClientActivity.this, getString(R.string.client_success), Toast.LENGTH_SHORT);
                                toast.show();
                                clearEdit();
                            } else {
                                // The error body is parsed into ErrorCreateClientRUC and its error
                                // text is shown. A parse failure is only logged, and hideLoading
                                // below still runs because it sits outside the try.
                                ErrorCreateClientRUC errorCreateClientRUC = (ErrorCreateClientRUC) JsonUtils.jsonStringToObject(response.errorBody().string(), ErrorCreateClientRUC.class);
                                showMessage(errorCreateClientRUC.getError());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<ClientEntity> call, Throwable t) {
                        hideLoading();
                        showMessage(getString(R.string.error_servidor));
                    }
                });
            } else {
                hideLoading();
                showMessage(getString(R.string.message_no_conexion));
            }

        }
    }


        //ACTUALIZAR CLIENTE

    @OnClick(R.id.tviActualizar)
    protected void updateClient(){

        // Builds the same request as handleRegistrar plus the client id. This path makes no
        // connection check, and after any response the screen finishes.
        ClientsRaw request = new ClientsRaw();

        request.setPhone(eteCelular.getText().toString());

        if (dateBirth.length() > 0){
            request.setDateBirth(dateBirth);
        }

        if (typeDocumentClient == PERSON_NATURAL) {
            request.setFlagTypePerson(PERSON_NATURAL);
            request.setName(eteName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setLastname(eteLastName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setDni(eteDNI.getText().toString().toUpperCase());
        } else if (typeDocumentClient == PERSON_RUC) {
            request.setFlagTypePerson(PERSON_RUC);
            request.setRzSocial(eteRazonSocial.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setRuc(eteRUC.getText().toString().toUpperCase());
        } else if (typeDocumentClient == PERSON_CARNET_EXTRANJERIA) {
            request.setFlagTypePerson(PERSON_CARNET_EXTRANJERIA);
            request.setName(eteName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setLastname(eteLastName.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
            request.setDni(eteCE.getText().toString().toUpperCase());
        }

        request.setAddress(eteAddress.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        request.setDepartment(eteDepartamento.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        request.setProvince(eteProvincia.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        request.setDistrict(eteDistrito.getText().toString().toUpperCase().replaceAll(" +", " ").trim());
        // clientEntity is dereferenced for the id here and again as the call's path argument.
        request.setId(clientEntity.getId());

        request.setEmail(eteEmail.getText().toString().toUpperCase());

        if (payment != null)
            request.setTotalConsume(String.valueOf(payment.getTotal()));

        request.setComCompaniesId(String.valueOf(user.getCompanyId()));

        Gson gson = new GsonBuilder().create();
        System.out.print("RAW|CreateClientActivity-updateClient:" + gson.toJson(request) + "\n");

        if (validateFields()) {

            showLoading();

            Call<ClientEntity> clientEntityResponse = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).updateCustomers(clientEntity.getId(), request);
            clientEntityResponse.enqueue(new Callback<ClientEntity>() {
                @Override
                public void onResponse(Call<ClientEntity> call, Response<ClientEntity> response) {

                    if (response.isSuccessful()) {

                        clientEntity = response.body();
                        if(clientEntity != null) {
                            // Only a successful response with a body sets the result before
                            // finish; otherwise the screen closes without a result being set here.
                            backCreateSaleFastActivity();
                        }

                    }

                    hideLoading();
                    finish();
                }

                @Override
                public void onFailure(Call<ClientEntity> call, Throwable t) {
                    // On a network failure only the loading view is hidden, and the screen stays
                    // open.
                    hideLoading();
                }
            });
        }

    }

    private void backCreateSaleFastActivity() {

        // The client goes back under CLIENT_ENTITY with RESULT_OK, the same key initUI reads, and
        // the screen is left through onBackPressed.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(CLIENT_ENTITY, clientEntity);
        setResult(Activity.RESULT_OK, returnIntent);
        onBackPressed();
    }

    /**
     * The checks depend on the type. A name and at least 8 document characters are needed for DNI
     * and CE, and a razón social and at least 11 digits for RUC. A RUC of "2060" has length 4,
     * which is below 11, so eteRUC gets the error and false is returned. Only the first failing
     * field is marked.
     */
    private boolean validateFields() {
        String Name = eteName.getText().toString();
        String LastName = eteLastName.getText().toString();
        String Phone = eteCelular.getText().toString();
        String Email = eteEmail.getText().toString();
        String DNI = eteDNI.getText().toString();
        String RUC = eteRUC.getText().toString();
        String RazonSocial = eteRazonSocial.getText().toString();
        String CE = eteCE.getText().toString();

        switch (typeDocumentClient) {

            //CUANDO ES NATURAL
            case PERSON_NATURAL:
                    if (Name.length() == 0) {
                        eteName.setError(getString(R.string.ingrese_nombre));
                        return false;
                    }
                    if (DNI.length() < 8) {
                        eteDNI.setError(getString(R.string.ingrese_dni));
                        return false;
                    }

                    break;
            //CUANDO ES CE
            case PERSON_CARNET_EXTRANJERIA:
                    if (Name.length() == 0) {
                        eteName.setError(getString(R.string.ingrese_nombre));
                        return false;
                    }
                    if (CE.length() < 8) {
                        eteCE.setError(getString(R.string.ingrese_dni));
                        return false;
                    }

                    break;
                    //CUANDO ES RUC
                case PERSON_RUC:
                    if (RazonSocial.length() == 0) {
                        eteRazonSocial.setError(getString(R.string.ingrese_razon_social));
                        return false;
                    }
                    if (RUC.length() < 11) {
                        eteRUC.setError(getString(R.string.ingrese_ruc));
                        return false;
                    }
                    break;
            }
        return true;
    }

    /**
     * Returns to register mode with an empty ClientEntity rather than null, enables both document
     * fields again and clears the inputs and birth date.
     */
    @OnClick(R.id.iviClearClient)
    public void handleClearClient() {
        clientEntity = new ClientEntity();
        validateRegisterToUpdateClient(null);
        eteDNI.setEnabled(true);
        eteRUC.setEnabled(true);
        clearEdit();
    }

    private void clearEdit() {
        eteName.setText("");
        eteLastName.setText("");
        eteRUC.setText("");
        eteCelular.setText("");
        eteEmail.setText("");
        // Emptying the DNI and RUC fields fires their watchers, but length 0 never reaches 8 or
        // 11, so no lookup starts.
        eteDNI.setText("");
        eteCE.setText("");
        eteAddress.setText("");
        eteProvincia.setText("");
        eteDepartamento.setText("");
        eteDistrito.setText("");
        // Resetting dateBirth with the label keeps a cleared form from sending an earlier date.
        dateBirth="";
        textDateBirth.setText("");
        textDateBirth.setHint(getString(R.string.date_birth));
    }

    @OnClick(R.id.textDateBirth)
    public void handleDateBirth() {

        getDatePicker();

    }


    private void getDatePicker() {
        // Usar la fecha actual como la fecha predeterminada en el selector
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        // Crear un nuevo DatePickerDialog y mostrarlo
        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The display text is reparsed with dd/MM/yyyy, which accepts one- or two-digit
                // parts, and reformatted as yyyy-MM-dd. 7 May 1990 (month 4) is stored as
                // "1990-05-07".
                String date = StringUtils.monthFormater(dayOfMonth) + "/" + StringUtils.monthFormater(month + 1) + "/" + String.valueOf(year);

                try{
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    Date datecurrent = format.parse(date);

                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                    String txtBirdate = format2.format(datecurrent);
                    dateBirth = txtBirdate;

                }catch (Exception e){
                    // If parsing fails, dateBirth keeps its previous value while the label still
                    // shows the new date.
                    e.printStackTrace();
                }


                textDateBirth.setText(date);
            }
        }, year, month, day);

        pickerDialog.show();

    }

    @Override
    public void showLoading() {

        // A loading overlay is shown by the submit paths; every callback path hides it again.
        rlayLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {

        // A long toast is used for lookup results, server errors and connection messages.
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();

    }

    private void isConnected() {
        // Only one banner is visible at a time.
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    private void isDisconnected() {
        llaDisconnected.setVisibility(View.VISIBLE);
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaConnected)
    public void handleConnnected() {
        // Tapping either banner just dismisses it.
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume whenever connectivity changes.
        if (isConnected) {
            isConnected();
        } else {
            isDisconnected();
        }
    }

    @Override
    public void successVerifyCustomer(Object consultData) {

        // A null result is ignored. Otherwise the client picks the buttons and type layout and
        // fills the form without rewriting the document field that was typed.
        if(consultData != null){
            clientEntity = (ClientEntity) consultData;
            validateRegisterToUpdateClient(clientEntity);
            loadDataClient(clientEntity,true);
        }

    }

    @Override
    public void noFoundCustomer(Object consultData, String response) {
        hideLoading();
        // Only the name is cleared; the typed number stays, and with the client set to null the
        // form is back in register mode.
        eteName.setText("");
        clientEntity = null;
        validateRegisterToUpdateClient(null);
        showMessage(getString(R.string.number_doc_no_found));
    }

}
