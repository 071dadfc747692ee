/*
 * A call to logout returns at once. The Retrofit callback later runs closeSession, which empties
 * the ProductRealm table, deletes the cache directory, clears three preference groups and drops
 * the push topic. It then shows a toast and starts LoginActivity. The activity and context passed
 * in are kept for that later callback.
 */
package com.project.posandroid.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.rest.entity.response.LoginResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;

import org.apache.commons.io.FileUtils;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Session check: asks the server whether the user's token is still valid and, when it answers
 * 400, 401 or 403 (the app's token errors), ends the session the way the drawer's close-session
 * does and returns to the login screen. Network failures leave the session alone.
 */
public class LogoutUtils {

    private final FragmentActivity activity;
    private final Context context;

    public LogoutUtils(FragmentActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void logout(final User user) {
        // ApiClient builds the interface for this device token; enqueue runs the request in the
        // background and answers through the callback.
        ApiClient.getPosAndroidInterface(user.getTokenDevice()).validateJWT().enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                int code = response.code();
                // Any other status keeps the session, whether it is a success or another error
                // such as 500.
                if (code == 400 || code == 401 || code == 403) {
                    closeSession(user);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {

            }
        });
    }

    private void closeSession(User user) {
        // Opens the Realm configured for this user's id and warehouse.
        Realm realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // Only the ProductRealm table is emptied; other tables in this Realm stay.
                realm.delete(ProductRealm.class);
            }
        });
        // Closed after the transaction so that this getInstance reference is released.
        realm.close();

        // deleteQuietly removes the whole cache directory and ignores failures, so a leftover file
        // cannot stop the logout.
        FileUtils.deleteQuietly(context.getCacheDir());
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        preferencesHelper.clearSession(context);
        preferencesHelper.clearDateSync(context);
        preferencesHelper.clearTotalMercancia(context);

        // The topic name is the subsidiary id, a dash and the warehouse id; for example, 3 and 12
        // give "3-12".
        FirebaseMessaging.getInstance().unsubscribeFromTopic(user.getSubsidiaryId() + "-" + user.getIdWarehouse());

        Toast.makeText(context, context.getString(R.string.message_error_token), Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return to a logged-in screen. NEW_TASK also lets a context that is not an activity start
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // activity may be null, since the context alone is enough to start the login screen.
        if (activity != null) {
            activity.finish();
        }
    }
}
