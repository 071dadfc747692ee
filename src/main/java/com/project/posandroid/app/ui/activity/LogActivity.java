/*
 * Displays the stored log text: onCreate binds the text view, reads the log through
 * PreferencesHelper, passes it through Utils.formatString and sets the result as the view's text.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.utils.Utils;

public class LogActivity extends AppCompatActivity {


    @BindView(R.id.tviLog)
    TextView tviLog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        PreferencesHelper helper = new PreferencesHelper();
        // Utils here is the project's own utility class, not the ButterKnife one used for view
        // lookups.
        String log = Utils.formatString(helper.getLog(this));
        tviLog.setText(log);
    }
}
