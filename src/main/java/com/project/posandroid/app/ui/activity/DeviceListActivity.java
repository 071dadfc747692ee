/*
 * Lets the user pick a Bluetooth device. onCreate fills one list with bonded devices and registers
 * a receiver; during discovery, which the button starts, that receiver appends unbonded devices to
 * a second list. Tapping a row in either list cancels discovery and returns the row's trailing MAC
 * address with RESULT_OK. Leaving any other way keeps RESULT_CANCELED. Rows in both lists have the
 * form name, newline, address, and selectDevice relies on that form.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;

/**
 * Lista los dispositivos Bluetooth vinculados y los encontrados por la busqueda. Al elegir uno
 * devuelve su direccion MAC en EXTRA_DEVICE_ADDRESS con RESULT_OK.
 */
public class DeviceListActivity extends BaseToolbarActivity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter bluetoothAdapter;
    private ArrayAdapter<String> pairedDevicesAdapter;
    private ArrayAdapter<String> newDevicesAdapter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String item = device.getName() + "\n" + device.getAddress();
                // Bonded devices are skipped because they already appear in the paired list.
                // getPosition rejects a row that is already present, since one device can be
                // reported more than once during a scan.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && newDevicesAdapter.getPosition(item) < 0) {
                    newDevicesAdapter.add(item);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        // Set first so that backing out before a selection reports cancellation.
        setResult(Activity.RESULT_CANCELED);

        pairedDevicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        newDevicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);

        ListView lviPairedDevices = findViewById(R.id.lviPairedDevices);
        lviPairedDevices.setAdapter(pairedDevicesAdapter);
        lviPairedDevices.setOnItemClickListener((parent, view, position, id) -> selectDevice(pairedDevicesAdapter.getItem(position)));
        ListView lviNewDevices = findViewById(R.id.lviNewDevices);
        lviNewDevices.setAdapter(newDevicesAdapter);
        lviNewDevices.setOnItemClickListener((parent, view, position, id) -> selectDevice(newDevicesAdapter.getItem(position)));

        // Paired with unregisterReceiver in onDestroy; removing either side breaks that pairing.
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth. In that case both lists
        // stay empty and doDiscovery does nothing.
        if (bluetoothAdapter != null) {
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            // Discovery keeps running unless it is cancelled, so it is stopped when this screen is
            // destroyed.
            bluetoothAdapter.cancelDiscovery();
        }
        unregisterReceiver(receiver);
    }

    /**
     * Inicia una nueva busqueda; la que estuviera en curso se cancela primero.
     */
    @OnClick(R.id.but_print)
    public void doDiscovery() {
        if (bluetoothAdapter == null) {
            return;
        }
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // Clearing before the new scan removes rows left over from the previous scan.
        newDevicesAdapter.clear();
        bluetoothAdapter.startDiscovery();
    }

    /**
     * Cada fila es "nombre\nMAC"; la MAC son los ultimos 17 caracteres.
     */
    private void selectDevice(String item) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        Intent intent = new Intent();
        // A MAC in text form is six two-digit hex groups joined by five colons, which makes 17
        // characters. Cutting the last 17 therefore works whatever the name is, including a null
        // name, which concatenation wrote as "null".
        intent.putExtra(EXTRA_DEVICE_ADDRESS, item.substring(item.length() - 17));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
