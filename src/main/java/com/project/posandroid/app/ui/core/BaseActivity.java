/*
 * Base screen with helpers that open another activity with optional extras, either on top of the
 * current task or as the root of a new task. It can also end a session by clearing stored session
 * data, moving to a given screen and dropping the session's push topic.
 */
package com.project.posandroid.app.ui.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;

public class BaseActivity extends AppCompatActivity {

    protected void nextData(Class<?> toClass, Bundle bundle, boolean isFinishFromActual) {

        Intent intent = new Intent(this, toClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        // The current screen is closed only when isFinishFromActual is false, so passing true
        // keeps it on the back stack.
        if (!isFinishFromActual)
            finish();
    }

    protected void nextDataClearActivity(Class<?> toClass, Bundle bundle, boolean isFinishFromActual) {

        Intent intent = new Intent(this, toClass);
        // These two flags together discard every activity in the task and make the target its new
        // root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        if (!isFinishFromActual)
            finish();
    }

    protected void logoutSessionToken(Class<?> toClass, User user) {
        new PreferencesHelper().clearSession(this);

        new PreferencesHelper().clearDateSync(this);

        new PreferencesHelper().clearTotalMercancia(this);

        nextData(toClass, null, false);

        // The topic joins the subsidiary and warehouse ids with a hyphen, so ids 3 and 7 give
        // "3-7"; user must be non-null.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(user.getSubsidiaryId() + "-" + user.getIdWarehouse());
    }

}
