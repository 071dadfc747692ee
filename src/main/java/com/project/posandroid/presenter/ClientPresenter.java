/*
 * Loads a company's clients from the clients API, either in full or page by page, and can cache
 * them in Realm, read the cache back and create new clients. Each outcome is reported to a
 * ClientView. Each network method enqueues one Retrofit call built with the user's device token or
 * a given token, and its callback maps the response to domain Client objects for the view. Error
 * statuses map to messages the same way in all three callbacks. 404 and 500 give the connection
 * message, 400, 401 and 403 give a token message from resources and log the session out, and any
 * other status shows an empty message. The view comes from attachedView and the Context from
 * setContext, and the Context must be set before a 400, 401 or 403 response arrives.
 */
package com.project.posandroid.presenter;

import android.content.Context;
import android.util.Log;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.model.ClientRealm;
import com.project.posandroid.data.rest.entity.raw.ClientsRaw;
import com.project.posandroid.data.rest.entity.response.ClientsResponse;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.view.ClientView;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientPresenter implements Presenter<ClientView> {

    private static final String TAG = ClientPresenter.class.getName();
    private ClientView clientView;
    private static final String MESSAGE_ERROR = "ERROR DE CONEXIÓN";
    /**
     * Used to resolve the token-error string resource and, in the exception handler of
     * getListClientDocument, to decide whether a message is shown.
     */
    private Context context;

    @Override
    public void attachedView(ClientView view) {
        clientView = view;
    }

    @Override
    public void detachView() {
        clientView = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Requests all clients of the user's company. On success the mapped list goes to
     * successClient, and when realm is non-null it is then written to the cache.
     */
    public void getListClientDocument(final User user, final Realm realm){
        clientView.showLoading();

        Call<ClientsResponse> call = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).getClientsByCompanyId(user.getCompanyId());
        call.enqueue(new Callback<ClientsResponse>() {
            @Override
            public void onResponse(Call<ClientsResponse> call, Response<ClientsResponse> response) {
                Log.v(TAG,"headers:"+response.headers());
                // Returns without effect if the view was detached while the request was pending.
                if (clientView == null) return;
                try {
                    clientView.hideLoading();
                    if (response.isSuccessful()) {
                        List<Client> clients = ClientEntityMapper.transformClientListMapper(response.body().getData());
                        clientView.successClient(clients);
                        if (realm!=null) saveClient(clients, realm,user);
                    } else {
                        if (clientView != null) {
                            String message = "";
                            // For example, 401 shows the token message and calls logoutSession,
                            // while 302 or 422 falls to default and shows an empty message.
                            switch (response.code()) {
                                case 404:
                                case 500:
                                    message = MESSAGE_ERROR;
                                    break;
                                case 400:
                                case 401:
                                case 403:
                                    message = context.getString(R.string.message_error_token);
                                    clientView.logoutSession();
                                    break;
                                default:
                                    message = "";
                                    break;
                            }
                            clientView.hideLoading();
                            clientView.showMessage(message);
                        }
                    }
                }catch (Exception e){
                    // Exceptions from mapping, a null body, the Realm write or a missing context
                    // end here, and a message is shown only if a context was set.
                    if(getContext()!=null) clientView.showMessage(MESSAGE_ERROR);
                }
            }
            @Override
            public void onFailure(Call<ClientsResponse> call, Throwable t) {
                if (clientView == null) return;
                clientView.hideLoading();
                try {
                    clientView.showMessage(MESSAGE_ERROR);
                }catch (Exception e){}
            }
        });
    }


    /**
     * Fetches one page of the company's clients, passes them to successNextPage and caches them
     * like the full list. It does not show loading itself but hides it on every outcome, so a
     * caller that shows it first gets it cleared here.
     */
    public void getCustomersPagination(final User user, int page, final Realm realm) {
        Call<ClientsResponse> call = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).getCustomerPagination(user.getCompanyId(), page);
        call.enqueue(new Callback<ClientsResponse>() {
            @Override
            public void onResponse(Call<ClientsResponse> call, Response<ClientsResponse> response) {
                // The catch below swallows any exception raised here without telling the view,
                // such as one from a null body or a missing context on a token error.
                try {
                    clientView.hideLoading();
                    if (response.isSuccessful()) {
                        List<Client> clients = ClientEntityMapper.transformClientListMapper(response.body().getData());
                        clientView.successNextPage(clients);
                        if (realm!=null) saveClient(clients, realm,user);
                    } else {
                        if (clientView != null) {
                            String message = "";
                            if (response.code() == 404 || response.code() == 500) {
                                message = MESSAGE_ERROR;
                            } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                                message = context.getString(R.string.message_error_token);
                                clientView.logoutSession();
                            }
                            clientView.showMessage(message);
                        }
                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onFailure(Call<ClientsResponse> call, Throwable t) {
                if (clientView == null) return;
                clientView.hideLoading();
                clientView.showMessage(MESSAGE_ERROR);
            }
        });
    }

    /**
     * Writes the clients in one synchronous Realm transaction. copyToRealmOrUpdate replaces an
     * existing object with the same primary key, so reloading the same clients updates them rather
     * than duplicating them. Retrofit on Android runs these callbacks on the main thread, so the
     * Realm passed in must belong to that thread.
     */
    private void saveClient(final List<Client> clients, Realm realm, final User user){

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for(Client c: clients)realm.copyToRealmOrUpdate(ClientEntityMapper.transformClientRealmMapper(c));
            }
        });


    }


    /**
     * Reads every cached ClientRealm synchronously on the caller's thread, maps the results to
     * domain clients and logs how many were found.
     */
    public  List<Client> getListClientRealm(Realm realm){
        List<Client> clients =  ClientEntityMapper.transformClientListMapper(realm.where(ClientRealm.class).findAll());
        Log.v(TAG,"size -> "+clients.size());
        return clients;
    }


    /**
     * Creates a client from the raw data using the given token rather than a User. Success passes
     * the single ClientEntity to the entity overload of successClient, and error statuses follow
     * the same mapping as the list calls.
     */
    public void createClient(final String token,ClientsRaw c) {
        clientView.showLoading();
        Call<ClientEntity> call = ApiClient.getPosAndroidClientsInterface(token).getRequestClient(c);
        call.enqueue(new Callback<ClientEntity>() {
            @Override
            public void onResponse(Call<ClientEntity> call, Response<ClientEntity> response) {
                clientView.hideLoading();
                if (response.isSuccessful()) {
                    Log.v("header",response.headers().toString());
                    ClientEntity clientEntity = response.body();
                    clientView.successClient(clientEntity);
                } else {
                    if (clientView != null) {
                        String message = "";
                        if (response.code() == 404 || response.code() == 500) {
                            message = MESSAGE_ERROR;
                        } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            message = context.getString(R.string.message_error_token);
                            clientView.logoutSession();
                        }
                        clientView.hideLoading();
                        clientView.showMessage(message);
                    }
                }
            }
            @Override
            public void onFailure(Call<ClientEntity> call, Throwable t) {
                clientView.hideLoading();
                clientView.showMessage(MESSAGE_ERROR);
            }
        });
    }
}
