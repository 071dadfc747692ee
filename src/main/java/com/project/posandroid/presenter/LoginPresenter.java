/*
 * Authenticates a user and then pulls company, series, category and customer data into local
 * storage for an attached LoginView. login posts a LoginRaw and, on success, gives the view a User
 * whose token comes from a response header. The other methods take that token and fetch reference
 * data, writing company and series to PreferencesHelper and writing categories and clients into
 * Realm. None of these methods calls another, so the caller decides the order, and the view must
 * stay attached because no callback checks it for null. The Realm writes for categories and
 * clients run asynchronously and hide loading once they commit.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.data.entity.CategoryProductEntity;
import com.project.posandroid.data.entity.CompanyEntity;
import com.project.posandroid.data.entity.UserEntity;
import com.project.posandroid.data.mapper.CategoryEntityMapper;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.mapper.CompanyMapper;
import com.project.posandroid.data.mapper.UserEntityMapper;
import com.project.posandroid.data.model.CategoryRealm;
import com.project.posandroid.data.model.ClientRealm;
import com.project.posandroid.data.rest.APIError;
import com.project.posandroid.data.rest.BaseResponse;
import com.project.posandroid.data.rest.ErrorUtils;
import com.project.posandroid.data.rest.entity.raw.LoginRaw;
import com.project.posandroid.data.rest.entity.response.CategoryResponse;
import com.project.posandroid.data.rest.entity.response.ClientsResponse;
import com.project.posandroid.data.rest.entity.response.LoginResponse;
import com.project.posandroid.data.rest.entity.response.SeriesSalesDocumentResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.LoginView;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements Presenter<LoginView> {

    private static final String TAG = "LoginPresenter ";
    private static final String MESSAGE_ERROR = "ERROR DE CONEXIÓN";
    private static final String MESSAGE_INVALID_USER = "Usuario o contraseña incorrecta";
    private static final String MESSAGE_CATEGORY  = "ERROR AL SINCRONIZAR CATEGORIAS";
    private static final String MESSAGE_ERROR_COMPANY  = "ERROR DE INFORMACIÓN DE COMPAÑÍA";
    private static final String MESSAGE_ERROR_CUSTOMER  = "ERROR AL SINCRONIZAR CLIENTES";
    private static final String MESSAGE_SERIES  = "ERROR DE SERIE O SESIÓN";

    /**
     * A single view shared by every callback. detachView sets it to null, but callbacks still
     * pending will dereference it.
     */
    private LoginView loginView;

    public LoginPresenter() {
    }

    /**
     * Builds the login body from the arguments plus a fixed app version and sends it through the
     * interface that takes no token.
     */
    public void login(String email, String password, int typedevice, String tokendevice, String app_id){

        loginView.showLoading();
        LoginRaw raw = new LoginRaw();
        raw.setEmail(email);
        raw.setPassword(password);
        raw.setTypedevice(typedevice);
        raw.setTokendevice(tokendevice);
        raw.setApp_id(app_id);
        raw.setApp_version("1.4.1");

        Call<LoginResponse> call = ApiClient.getPosAndroidInterface().loginUser(raw);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    loginView.hideLoading();
                    if (response.isSuccessful()){
                        LoginResponse data = response.body();

                        Log.v(TAG, "header "+ response.headers());

                        // A 2xx reply can still report failure through its own success flag. In
                        // that case the first message of the first data_error entry is shown.
                        if (data.isSuccess()){

                            List<UserEntity> listEntity = data.getData();

                            // Only the first user in data is used. A null or empty list shows the
                            // server's msg instead of logging in.
                            if (listEntity!=null && listEntity.size()>0){

                                User user = UserEntityMapper.transformUserMapper(listEntity.get(0));
                                // The session token is read from the _token response header, not
                                // from the body, and is null when that header is absent.
                                user.setTokenDevice(response.headers().get("_token"));
                                loginView.loginSuccess(user);

                            }else {
                                loginView.showMessage(data.getMsg());
                            }

                        }else {
                            // Expects data_error and its msg list to each hold at least one
                            // element. Otherwise the exception falls to the catch and the generic
                            // message is shown.
                            BaseResponse.Error error = data.getData_error().get(0);
                            String msg = error.getMsg().get(0);
                            loginView.showMessage(msg);
                        }
                    }else {
                        // On an HTTP error the parsed body's msg field is shown, and the generic
                        // message is used when parsing yields null.
                        APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());

                        if (apiError == null){
                            loginView.showMessage(MESSAGE_ERROR);
                        }else{
                            Log.d("error: ",apiError.getMsg());
                            loginView.showMessage(apiError.getMsg());
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    loginView.showMessage(MESSAGE_ERROR);

                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                loginView.hideLoading();
                loginView.showMessage(MESSAGE_ERROR);

            }
        });


        // call.request() builds the request object without sending it again.
        System.out.print("URL|LoginPresenter-login:"+call.request().url()+"\n");
    }

    /**
     * Fetches company details and stores them through PreferencesHelper. No loading indicator is
     * used, and nothing is shown on success.
     */
    public void getCompanyData(String token, int companyId, final Context context){
        Call<CompanyEntity> call = ApiClient.getPosAndroidClientsInterface(token).getCompany(companyId);

        call.enqueue(new Callback<CompanyEntity>() {
            @Override
            public void onResponse(Call<CompanyEntity> call, Response<CompanyEntity> response) {
                // Non-2xx replies are dropped silently; only transport failures reach the view.
                if (response.isSuccessful()) {
                    Log.v(TAG, "header "+ response.headers());

                    CompanyEntity companyEntity = response.body();
                    Company company = CompanyMapper.transformerCompanyMapper(companyEntity);
                    // A null mapping result is not saved.
                    if (company != null) {
                        PreferencesHelper preferencesHelper = new PreferencesHelper();
                        preferencesHelper.saveCompany(context, company);
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyEntity> call, Throwable t) {
                t.printStackTrace();
                loginView.showMessage(MESSAGE_ERROR_COMPANY);
            }
        });

    }

    /**
     * Fetches the document series for a company and branch and stores them in preferences using
     * the given context.
     */
    public void getSeriesSalesDocument(String token, int companyId,
                                       int sucursalId, final Context context){
        Call<SeriesSalesDocumentResponse> call = ApiClient.getPosAndroidSalesInterface(token)
                .getSeriesSaleDocument(companyId,sucursalId);

        call.enqueue(new Callback<SeriesSalesDocumentResponse>() {
            @Override
            public void onResponse(Call<SeriesSalesDocumentResponse> call, Response<SeriesSalesDocumentResponse> response) {
              if (response.isSuccessful()){
                  Log.v(TAG, "header "+ response.headers());

                  SeriesSalesDocumentResponse seriesSalesDocumentResponse = response.body();
                  // The response object itself is used as a raw List, so its elements are saved as
                  // they are.
                  List listSeries =  seriesSalesDocumentResponse;

                  PreferencesHelper preferencesHelper = new PreferencesHelper();
                  preferencesHelper.saveSeriesSalesDocuments(context,listSeries);


                  Log.v(TAG, "size series "+ listSeries.size());
              }
            }

            @Override
            public void onFailure(Call<SeriesSalesDocumentResponse> call, Throwable t) {
                t.printStackTrace();
                loginView.showMessage(MESSAGE_SERIES);
            }
        });

        System.out.print("URL|LoginPresenter-getSeriesSalesDocument:"+call.request().url()+"\n");


    }

    /**
     * Loads product categories into the given Realm. The callback captures that Realm, so it must
     * stay open until both the response and the async write finish.
     */
    public void getLisCategory(String token, final Context context, Realm realm){
        loginView.showLoading();

        Call<CategoryResponse> call = ApiClient.getPosAndroidTokenInterface(token).getListCategory();

        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                try {

                loginView.hideLoading();
                if (response.isSuccessful()){
                   CategoryResponse response1 = response.body();

                    // The response object is passed to saveCategory as the category list. With a
                    // null realm nothing is stored, but loading is already hidden.
                    if (realm!=null) saveCategory(response1,realm);

                }else {
                    APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                    if (apiError == null){
                        loginView.showMessage(MESSAGE_CATEGORY);
                    } else {
                        loginView.showMessage(apiError.getMessage());
                    }
                }

                } catch (Exception e){
                    e.printStackTrace();
                    loginView.showMessage(MESSAGE_CATEGORY);
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
                loginView.hideLoading();
                loginView.showMessage(MESSAGE_CATEGORY);
            }
        });

    }

    /**
     * Replaces the locally stored clients with the company's clients, using the token and company
     * id held by user.
     */
    public void listCustomer(final User user , final Realm realm) {
        loginView.showLoading();


        Call<ClientsResponse> call = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).getClientsByCompanyId(user.getCompanyId());

        call.enqueue(new Callback<ClientsResponse>() {
            @Override
            public void onResponse(Call<ClientsResponse> call, Response<ClientsResponse> response) {
                if (response.isSuccessful()) {
                    ClientsResponse clientsResponse = response.body();
                    List<Client> clients = ClientEntityMapper.transformClientListMapper(clientsResponse.getData());
                    // Existing clients are deleted synchronously before the new set is written
                    // asynchronously, so the table is empty between the two steps. On this path
                    // loading is hidden only by saveClient's onSuccess.
                    if (realm != null) {
                        deleteCustomer(realm);
                        saveClient(clients, realm);
                    }
                } else {
                   try {
                       APIError apiError = ErrorUtils.parseError(response, ApiClient.getRetrofit());
                       if (apiError == null) {
                           loginView.showMessage(MESSAGE_ERROR_CUSTOMER);
                       } else {
                           loginView.showMessage(apiError.getMessage());
                       }
                   }catch (Exception e){
                       loginView.showMessage("Error");
                   }
                    // In the error branch loading is hidden here; in the success branch it is
                    // hidden after the Realm write commits.
                    loginView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<ClientsResponse> call, Throwable t) {
                t.printStackTrace();
                loginView.showMessage(MESSAGE_ERROR_CUSTOMER);
                loginView.hideLoading();
            }
        });

    }

    /**
     * Maps each Client to a ClientRealm and upserts it by primary key inside one background
     * transaction. The realm passed to execute is the background instance, not the caller's.
     */
    private void saveClient(final List<Client> clients, Realm realm) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm1) {
                for(Client c :  clients){
                    ClientRealm clientRealm = ClientEntityMapper.transformClientRealmMapper(c);
                    realm1.copyToRealmOrUpdate(clientRealm);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Realm runs OnSuccess on the calling thread after commit, which is where the view
                // is touched.
                loginView.hideLoading();
            }
        });

    }
    /**
     * Runs synchronously on the caller's thread and removes every ClientRealm row.
     */
    private void deleteCustomer(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(ClientRealm.class);
            }
        });
    }
    /**
     * Upserts categories the same way saveClient does, but old rows are not cleared first, so
     * categories missing from the response stay in Realm.
     */
    private void saveCategory(final List<CategoryProductEntity> categories, final Realm realm) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm1) {
                for(CategoryProductEntity c :  categories){
                    CategoryRealm categoryRealm = CategoryEntityMapper.entityMapperToCategoryRealm(c);
                    realm1.copyToRealmOrUpdate(categoryRealm);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {

                // After commit, counts the stored categories on the caller's realm for logging.
                Log.d("size category", "size "+ realm.where(CategoryRealm.class).findAll().size());
                loginView.hideLoading();
            }
        });

    }

    @Override
    public void attachedView(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void detachView() {
        // Callbacks still in flight keep using this field after it is cleared.
        this.loginView = null;
    }

}
