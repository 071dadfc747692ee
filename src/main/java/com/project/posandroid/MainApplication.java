/*
 * Sets up process-wide services when the app starts: multidex, Firebase, Realm and a single
 * Bluetooth printer instance. The instance and the printer sit in static fields, so any class can
 * reach them. The class also manages the one network-change listener slot on
 * NetworkChangeReceiver. It builds Realm configurations that keep each employee and branch pair in
 * its own file.
 */
package com.project.posandroid;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.project.posandroid.data.model.Migration;
import com.project.posandroid.utils.BluetoothPrinterInstance;
import com.project.posandroid.utils.NetworkChangeReceiver;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MainApplication extends Application {

    private static MainApplication mInstance;
    private static BluetoothPrinterInstance bluetoothPrinterInstance;
    /**
     * Schema version written into every per-user Realm configuration, paired with Migration.
     */
    private static final long SCHEMA_VERSION = 7L;

    private static final String DASHBOARD_REALM_INSTANCE_NAME = "pos.realm";
    private Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        context = this;
        FirebaseApp.initializeApp(this);
        // Realm.init must run before any RealmConfiguration is built, so getUserRealmConfiguration
        // depends on onCreate having run.
        Realm.init(this);
        // Until onCreate runs, getBluetoothPrinterInstance returns null.
        bluetoothPrinterInstance = new BluetoothPrinterInstance(this);
    }

    public static BluetoothPrinterInstance getBluetoothPrinterInstance() {
        return bluetoothPrinterInstance;
    }

    public static synchronized MainApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(NetworkChangeReceiver.receiverListener listener) {
        // Only one listener is held, so each call replaces the previous screen's listener.
        NetworkChangeReceiver.listener = listener;
    }

    /**
     * Clears the listener when it is still the given screen, so a screen that leaves does not take
     * away the registration of the one that came after it.
     */
    public void releaseConnectivityListener(Object screen) {
        if (NetworkChangeReceiver.listener == screen) NetworkChangeReceiver.listener = null;
    }

    /**
     * For example, employee 12 at branch 3 gets the file pos.realm_12_3, which keeps each pair's
     * data apart.
     */
    public static RealmConfiguration getUserRealmConfiguration(int employeeId, int branchId) {

        return new RealmConfiguration.Builder()
                .name(DASHBOARD_REALM_INSTANCE_NAME + "_" + employeeId + "_" + branchId)
                .schemaVersion(SCHEMA_VERSION)
                .migration(new Migration())
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The platform does not call onTerminate on real devices, so this cancel cannot be counted
        // on to release the printer there.
        if(bluetoothPrinterInstance != null){
            bluetoothPrinterInstance.cancel();
        }
    }

    public Context getContext() {
        return context;
    }
}
