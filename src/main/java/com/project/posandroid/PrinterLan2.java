/*
 * Shows the activity_printer_lan2 layout and nothing more.
 */
package com.project.posandroid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PrinterLan2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_lan2);
    }
}
