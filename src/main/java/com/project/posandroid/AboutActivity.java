/*
 * Fills an about screen with the name, last name, phone and email of the user in the stored
 * session, and with the app version.
 */
package com.project.posandroid;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;

public class AboutActivity extends AppCompatActivity {

    /**
     * These fields are left non-private because AboutActivity_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.tviName) TextView tviName;
    @BindView(R.id.tviLastname) TextView tviLastname;
    @BindView(R.id.tviPhone) TextView tviPhone;
    @BindView(R.id.tviEmail) TextView tviEmail;
    @BindView(R.id.tviVersion) TextView tviVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks each required id
        // up in the window and fails if the id is not there yet.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        PreferencesHelper prefs = new PreferencesHelper();
        User user = prefs.getUserSession(this.getApplicationContext());
        tviName.setText(user.getName());
        tviLastname.setText(user.getLastname());
        tviPhone.setText(user.getPhone());
        tviEmail.setText(user.getEmail());
        // With VERSION_NAME 1.4.1, the screen shows "Versión 1.4.1".
        tviVersion.setText(String.format("Versión %s", BuildConfig.VERSION_NAME));
    }


}
