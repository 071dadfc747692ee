package com.project.posandroid.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.project.posandroid.MainApplication;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.mapper.SaleDocumentMapper;
import com.project.posandroid.data.model.ClientRealm;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.raw.ClientsRaw;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentOffClientRaw;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.rest.entity.response.SalesClientsResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * IntentService that reads offline clients and sales documents from the current user's Realm,
 * posts them to the server in one batch and then clears the local sales documents.
 */
public class POSDocumentsSyncData extends IntentService {

    private static final String TAG = "POSDocumentsSyncData";
    private Realm realm;
    private List<SaleDocumentRaw> salesDocs = new ArrayList<>();
    private List<ClientsRaw> clients = new ArrayList<>();
    private List<SaleDocumentOffClientRaw> docsClients = new ArrayList<>();
    private User user;

    public POSDocumentsSyncData() {
        super("POSSaleDocumentsSyncData");
    }

    /**
     * Runs on the IntentService worker thread. Without a stored user session the Realm stays null
     * and nothing is sent.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        user = (new PreferencesHelper()).getUserSession(this);

        if (user != null) {
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        }

        // The finally block closes the Realm opened on this thread even when the sync throws.
        try {
            if (realm != null) {
                //Build the list of Clients and Sales Documents and send it to the server.
                syncDataServidor();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void syncDataServidor() {
        //Call the function to get the list of sales and clients
        docsClients = getListSaleDocClient();

        //If the Sales Document is anonymous, add Sale Document to the DocsClients list to send to the server.
        if (salesDocs.size() > 0) {
            // Only sales without a customer are sent on their own. Customer sales were already
            // attached to their customer entry.
            for (SaleDocumentRaw sale : salesDocs) {
                if(!sale.isCustomer()) {
                    SaleDocumentOffClientRaw offClientRaw = new SaleDocumentOffClientRaw();
                    offClientRaw.setSale(sale);
                    docsClients.add(offClientRaw);
                }
            }
        }

        //If a customer has no sales, add the Customer to the DocsClients list to send it to the server.
        if (clients.size() > 0) {
            for (ClientsRaw client : clients) {
                // Customers with sales were already added, so only offline customers without sales
                // are added here. Clients that are not offline are never sent.
                if (client.isOffline() && !client.isSales()) {
                    SaleDocumentOffClientRaw offClientRaw = new SaleDocumentOffClientRaw();
                    offClientRaw.setCustomer(client);
                    docsClients.add(offClientRaw);
                }
            }
        }

        // An empty batch sends no request.
        if (docsClients.size() > 0) {
            // execute is synchronous on this worker thread, so the deletion below waits for the
            // response.
            Call<SalesClientsResponse> call = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice())
                    .createSalesClientsOffline(docsClients);
            try {
                Response<SalesClientsResponse> response = call.execute();
                callbackSales.onResponse(call, response);
                if (response.isSuccessful()) {
                    //Delete the local Sales Documents once the server has accepted them
                    deleteAllDocuments();
                }
            } catch (IOException e) {
                callbackSales.onFailure(call, e);
            }
        }
    }

    /**
     * Callback of the POST that sends the Sales Documents and Clients to the Server
     */
    private Callback<SalesClientsResponse> callbackSales = new Callback<SalesClientsResponse>() {
        @Override
        public void onResponse(Call<SalesClientsResponse> call, Response<SalesClientsResponse> response) {
            // Only successful responses are logged. Error responses are ignored.
            if(response.isSuccessful()) {
                Log.v(TAG, "header " + response.headers());
            }
        }

        @Override
        public void onFailure(Call<SalesClientsResponse> call, Throwable t) {
            t.printStackTrace();
        }
    };

    /**
     * List of stored Sales Documents
     */
    public List<SaleDocumentRaw> getListSaleDocumentsRealm() {
        List<SaleDocumentRaw> list;
        RealmResults<SaleDocumentRealm> result = realm.where(SaleDocumentRealm.class).findAll();
        list = SaleDocumentMapper.transformSalesDocRawMapper(result);
        Log.v(TAG, "size -> " + list.size());
        return list;
    }

    /**
     * Removes every SaleDocumentRealm in this user's Realm. Clients are left in place.
     */
    private void deleteAllDocuments() {
        realm.executeTransaction(realm1 -> realm1.delete(SaleDocumentRealm.class));
    }

    /**
     * List of Clients
     */
    public List<ClientsRaw> getListClientsRealm() {
        List<ClientsRaw> list;
        RealmResults<ClientRealm> result = realm.where(ClientRealm.class).findAll();

        // This loop only logs each client's total consumption.
        for (ClientRealm client : result) {
            Log.v(TAG, "Cliente -> " +client.getTotal_consume());
        }
        list = ClientEntityMapper.transformClientRawMapper(result);
        Log.v(TAG, "Clientes size -> " + list.size());
        return list;
    }

    /**
     * List Sales and Customers to synchronize with the Server
     */
    private List<SaleDocumentOffClientRaw> getListSaleDocClient() {
        // Also fills the clients and salesDocs fields, which syncDataServidor reads afterwards.
        clients = getListClientsRealm();
        salesDocs = getListSaleDocumentsRealm();
        // i is the index of the next customer entry that receives a sale.
        int i=0;
        List<SaleDocumentOffClientRaw> list = new ArrayList<>();

        //Add the Sales Customer to the list for synchronization
        if (realm.where(ClientRealm.class).count() > 0) {
            for (ClientsRaw client : clients) {
                if(client.isSales() && client.isOffline()) {
                    SaleDocumentOffClientRaw saleAdd = new SaleDocumentOffClientRaw();
                    saleAdd.setCustomer(client);
                    list.add(saleAdd);
                }
            }
        }

        //Add the Sales Document by Customer to the list to be synchronized
        if (realm.where(SaleDocumentRealm.class).count() > 0) {
            // Sales are paired with customers by position: the n-th customer sale goes to the n-th
            // offline customer with sales. For example, customers [A, B] and sales [s1, s2] give
            // A+s1 and B+s2. There must be no more customer sales than entries, or list.get throws
            // IndexOutOfBoundsException.
            for (SaleDocumentRaw sale : salesDocs) {
                if(sale.isCustomer()) {
                    list.get(i).setSale(sale);
                    Log.v("POSSyncData", " sales amount " + sale.getAmount());
                    i++;
                }
            }
        }
        return list;
    }

    /**
     * Delete the Customer List
     */
    private void deleteAllClients() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(ClientRealm.class);
            }
        });
    }
}
