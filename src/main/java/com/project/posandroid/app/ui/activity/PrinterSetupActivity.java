/*
 * Android screen that creates or edits a receipt printer configuration, with Bluetooth or Ethernet
 * connection, paper width and printer model, device search and a test print. onCreate binds the
 * views, then initUI builds the spinners and their listeners, loadData prefills the form from a
 * "PRINTER" extra and switches to update mode, and initPresenter attaches the presenter. The
 * search button fills one shared device list, from Bluetooth discovery callbacks (onFoundDevice)
 * or from Epson network discovery (mDiscoveryListener), and tapping an item sets deviceSelected
 * and the address field. Saving sends a PrinterConfiguration to the presenter, whose
 * printerSuccess callback writes it to local preferences and closes the screen. The field
 * typeConnectionSelect, set by the connection spinner, decides what search, test and item clicks
 * do.
 */
package com.project.posandroid.app.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.app.ui.custom.CIDevicesList;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.PrinterModel;
import com.project.posandroid.domain.model.PrinterSearch;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.PrinterPresenter;
import com.project.posandroid.utils.BluetoothPrinterInstance;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.EthernetPrinterInstance;
import com.project.posandroid.utils.UtilsBitmap;
import com.project.posandroid.view.PrinterView;

import java.util.ArrayList;
import java.util.List;

public class PrinterSetupActivity extends BaseToolbarActivity implements BluetoothPrinterInstance.BluetoothDevicePrinterListener,
        CIDevicesList.OnClickButtonListener, PrinterView {
    /**
     * Internal connection codes that the connection spinner's positions 1 and 2 map to; the saved
     * configuration stores the spinner position instead, not these codes.
     */
    private static final int TYPEC_CONNECTION_BLUETOOTH = 1001;
    private static final int TYPEC_CONNECTION_ETHERNET = 1002;
    /**
     * Widths stored as widthPaper and passed to the test print; paper spinner positions 1 and 2
     * map to 58 and 80.
     */
    public static final int TYPE_PAPER_58 = 58;
    public static final int TYPE_PAPER_80 = 80;

    private final int SAVE_PRINTER = 1;
    private final int UPDATE_PRINTER = 2;
    /**
     * Decides create versus update in savePrinterSetup and the address matching in
     * savePrinterPreference; it becomes UPDATE_PRINTER only when loadData finds a stored printer.
     */
    private int actionView = SAVE_PRINTER;
    /**
     * Results of the current network search; restartDiscovery empties it and discovery callbacks
     * append to it on the UI thread.
     */
    private List<PrinterSearch> mPrinterList = new ArrayList<>();
    // Adds each network printer found by the Epson discovery to the devices list
    private DiscoveryListener mDiscoveryListener = new DiscoveryListener() {
        @Override
        public void onDiscovery(DeviceInfo deviceInfo) {
            // Discovery callbacks are posted to the UI thread because they change the list and its
            // view; the whole accumulated list is handed to setData each time.
            runOnUiThread(new Runnable() {
                @Override
                public synchronized void run() {
                    PrinterSearch printerSearch = new PrinterSearch();
                    printerSearch.setName(deviceInfo.getDeviceName());
                    printerSearch.setTarget(deviceInfo.getTarget());
                    mPrinterList.add(printerSearch);
                    mDevicesList.setData(mPrinterList);
                }
            });
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    };
    /**
     * Built once in initUI and reused by every network search; cleared in onDestroy.
     */
    private FilterOption mFilterOption;
    private EthernetPrinterInstance ethernetPrinterInstance;
    private BluetoothPrinterInstance bluetoothPrinterInstance;
    private PrinterConfiguration mPrinter;
    /**
     * Device picked from the search list; when set, its target and name take priority over the
     * stored printer's address in both save and test.
     */
    private PrinterSearch deviceSelected;
    private BluetoothDevice deviceBluetoothSelected;
    private PrinterPresenter presenter;
    /**
     * Stays -1 until the connection spinner reports position 1 or 2, and search and test refuse to
     * run while it is -1.
     */
    private int typeConnectionSelect = -1;

    @BindView(R.id.rlayLoading)
    View rlayLoading;

    @BindView(R.id.eteName)
    EditText mEteName;

    @BindView(R.id.spiTypeConnection)
    Spinner spiTypeConnection;

    @BindView(R.id.spiTypePaper)
    Spinner spiTypePaper;

    @BindView(R.id.listdevices)
    CIDevicesList mDevicesList;

    @BindView(R.id.tviAddressDevices)
    EditText mTviAddressDevices;

    @BindView(R.id.swiAutoPrinter)
    Switch mSwiAutoPrinter;

    @BindView(R.id.swiPrinter)
    Switch mSwiPrinter;

    @BindView(R.id.btnTestPrinter)
    Button mTestPrinterButton;

    @BindView(R.id.btn_search_devices)
    View mSearchButton;

    @BindView(R.id.save_printer_button)
    View mSaveButton;

    /**
     * Stays -1 until loadData copies the stored width or the paper spinner reports a position; the
     * spinner listener never leaves it at -1.
     */
    private int typePaperSelect = -1;

    @BindView(R.id.spiModelPrinter)
    Spinner spiModelPrinter;
    /**
     * Id of the chosen PrinterModel, 0 until the model spinner reports a selection.
     */
    private int idModelPrinter = 0;

    /**
     * Set to false by loadData around the programmatic connection selection so the listener's
     * first call keeps the prefilled address instead of clearing it; the listener sets it back to
     * true after every call.
     */
    private boolean isModifTypeConnection = true;
    private boolean isModifTypePaper = true;
    private User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_setup_2);
        ButterKnife.bind(this);
        // initUI must run before loadData: loadData selects spinner positions and searches
        // printerModelArrayList, both of which need the adapters and the list that initUI sets up.
        initUI();
        loadData();
        initPresenter();
    }

    private void loadData() {
        // Both printer helpers are created here so test, search and onDestroy can use them
        // whatever connection type is chosen.
        bluetoothPrinterInstance = new BluetoothPrinterInstance(this, this);
        ethernetPrinterInstance = new EthernetPrinterInstance(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A "PRINTER" extra means edit mode; without extras the screen stays in create mode.
            mPrinter = (PrinterConfiguration) bundle.getSerializable("PRINTER");
            if (mPrinter != null) {
                mEteName.setText(mPrinter.getName());
                int spinnerPos = 0;
                isModifTypeConnection = false;
                // The stored connection type is a spinner position, because savePrinterSetup
                // writes getSelectedItemId, which an ArrayAdapter returns as the position; so
                // stored value 2 selects the third entry.
                spiTypeConnection.setSelection((int) mPrinter.getTypeConnection(), true);
                // Device name and address on two lines; the Ethernet test reads the last line and
                // the Bluetooth test the last 17 characters.
                mTviAddressDevices.setText(mPrinter.getNameDevices() + "\n" + mPrinter.getAddressDevices());
                mSwiAutoPrinter.setChecked(mPrinter.isAutoPrinter());
                mSwiPrinter.setChecked(mPrinter.isPrinterCheck());

                typePaperSelect = (int) mPrinter.getWidthPaper();
                // Maps the stored width to a spinner position: 58 to 1, 80 to 2, anything else to
                // 0, while typePaperSelect keeps the raw stored value.
                switch ((int) mPrinter.getWidthPaper()) {
                    case TYPE_PAPER_58:
                        spinnerPos = 1;
                        break;
                    case TYPE_PAPER_80:
                        spinnerPos = 2;
                        break;
                    default:
                        break;
                }
                spiTypePaper.setSelection(spinnerPos);
                // Returns -1 when the stored model id is not in the current user's model list.
                int position = getPositionModelPrinterForId(mPrinter.getModelPrinterId());
                spiModelPrinter.setSelection(position);
                actionView = UPDATE_PRINTER;
            }
        } else {
            actionView = SAVE_PRINTER;
        }
    }

    /**
     * Linear search for the index of the model with the given id, or -1 when absent or the list is
     * empty; with ids [3, 7, 9], id 7 returns 1.
     */
    private int getPositionModelPrinterForId(int modelPrinterId) {
        int i = 0;
        for (PrinterModel printerModel : this.printerModelArrayList) {
            if (printerModel.getId() == modelPrinterId) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private void initPresenter() {
        presenter = new PrinterPresenter();
        presenter.attachedView(this);
    }

    @Override
    public void onFoundDevice(BluetoothDevice bluetoothDevice) {
        // Each found device is appended and the whole list is remapped to new PrinterSearch
        // entries, so the view always shows every device found in this search; searchDevices
        // clears the list first.
        bluetoothDeviceList.add(bluetoothDevice);
        mDevicesList.setData(mapperBluetoothDeviceToPrinterSearch(bluetoothDeviceList));
    }

    private List<PrinterSearch> mapperBluetoothDeviceToPrinterSearch(List<BluetoothDevice> bluetoothDevices) {
        List<PrinterSearch> printerSearches = new ArrayList<>();
        for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
            PrinterSearch printerSearch = new PrinterSearch();
            // The Bluetooth MAC address becomes the target used later for connecting and saving.
            printerSearch.setName(bluetoothDevice.getName());
            printerSearch.setTarget(bluetoothDevice.getAddress());
            printerSearches.add(printerSearch);
        }
        return printerSearches;
    }

    @Override
    public void onFinishSearch() {

    }

    @Override
    public void onStateChange(BluetoothPrinterInstance.BlueetoothPrinterState state) {
        // Connecting is asynchronous: testPrinter only asks to connect, and the test print runs
        // here once the state reaches connected.
        if (state == BluetoothPrinterInstance.BlueetoothPrinterState.connected) {
            print();
        }
    }

    /**
     * Declared here but still initialized at construction, before onCreate, like every field
     * initializer.
     */
    private List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();

    private ArrayList<PrinterModel> printerModelArrayList = new ArrayList<>();

    private void initUI() {
        initStatusBarTranslucent();
        user = new PreferencesHelper().getUserSession(this);
        // The spinner adapter and the model listener both use this same list, so spinner position
        // i is element i.
        printerModelArrayList = user.getPrinterModelList();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.type_connection,
                R.layout.spinner_printer);

        ArrayAdapter<CharSequence> adapterPaper = ArrayAdapter.createFromResource(this, R.array.width_paper,
                R.layout.spinner_printer);

        // ArrayAdapter shows each PrinterModel through its toString.
        ArrayAdapter<PrinterModel> adapterModels = new ArrayAdapter<>(this, R.layout.spinner_printer, printerModelArrayList);

        spiTypeConnection.setAdapter(adapter);
        spiTypePaper.setAdapter(adapterPaper);
        spiModelPrinter.setAdapter(adapterModels);

        // Item taps and the close button of the list come back through onClickItem and
        // onClickClose.
        mDevicesList.setOnClickListener(this);

        // Discovery filter: printers only, Epson name filter value 0
        mFilterOption = new FilterOption();
        mFilterOption.setDeviceType(1);
        mFilterOption.setEpsonFilter(0);


        spiTypeConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                // The switch runs on the int argument, which AdapterView passes as the position: 0
                // none, 1 Bluetooth, 2 Ethernet.
                if (isModifTypeConnection) {
                    // A user change of connection type clears the address so a MAC is not kept for
                    // Ethernet or an IP for Bluetooth.
                    mTviAddressDevices.setText("");
                }
                switch (id) {
                    case 1:
                        typeConnectionSelect = TYPEC_CONNECTION_BLUETOOTH;
                        mTviAddressDevices.setHint(getString(R.string.numero_mac));
                        break;
                    case 2:
                        typeConnectionSelect = TYPEC_CONNECTION_ETHERNET;
                        mTviAddressDevices.setHint(getString(R.string.numero_ip));
                        break;
                    default:
                        typeConnectionSelect = -1;
                        break;
                }
                isModifTypeConnection = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spiTypePaper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                // Position 1 gives 58, position 2 gives 80, and position 0 or any other falls back
                // to 58.
                switch (id) {
                    case 1:
                        typePaperSelect = TYPE_PAPER_58;
                        break;
                    case 2:
                        typePaperSelect = TYPE_PAPER_80;
                        break;
                    default:
                        typePaperSelect = TYPE_PAPER_58;
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spiModelPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                 // The position indexes printerModelArrayList directly, the same list the adapter
                 // shows.
                 idModelPrinter = printerModelArrayList.get(i).getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Stops any running network discovery and empties the results before starting again with the
     * same filter and listener, so results from earlier searches do not mix in.
     */
    private void restartDiscovery() {
        ethernetPrinterInstance.stop();
        mPrinterList.clear();
        mDevicesList.setData(mPrinterList);
        ethernetPrinterInstance.start(mFilterOption, mDiscoveryListener);
    }

    @OnClick(R.id.back_button_container)
    public void back() {
        // Also calls finish after onBackPressed so the screen closes even if back handling is
        // overridden.
        onBackPressed();
        finish();
    }

    @OnClick(R.id.save_printer_button)
    public void savePrinterSetup() {
        String name = mEteName.getText().toString();
        String macOrIp = "";
        String nameDevice = "";
        // Address source priority: the picked device, then the stored printer in edit mode, and
        // only otherwise the typed text; in edit mode typed text is ignored unless a device is
        // picked.
        if (deviceSelected != null) {
            macOrIp = deviceSelected.getTarget();
            nameDevice = deviceSelected.getName();
        } else if (mPrinter != null){
            macOrIp = mPrinter.getAddressDevices();
            nameDevice = mPrinter.getNameDevices();
        } else if (mPrinter == null) {
            macOrIp = mTviAddressDevices.getText().toString();
        }
        // Stores the spinner position (0, 1 or 2), which loadData reads back as a position.
        long typeConnection = spiTypeConnection.getSelectedItemId();
        boolean autoprinter = mSwiAutoPrinter.isChecked();
        boolean printerCheck = mSwiPrinter.isChecked();

        // The name is checked before the address, so with both missing only the name message
        // appears.
        if (name.isEmpty()) {
            showMessage(getString(R.string.enter_printer_name));
            return;
        }

        if (macOrIp.equals("")) {
            showMessage(getString(R.string.select_printer));
            return;
        }
        PrinterConfiguration printerConfiguration = new PrinterConfiguration();
        printerConfiguration.setName(name);

        printerConfiguration.setAddressDevices(macOrIp);
        printerConfiguration.setAutoPrinter(autoprinter);
        printerConfiguration.setNameDevices(nameDevice);
        printerConfiguration.setPrinterCheck(printerCheck);
        printerConfiguration.setTypeConnection(typeConnection);
        printerConfiguration.setWidthPaper(typePaperSelect);
        // Every saved configuration is marked main with language 0; savePrinterPreference clears
        // the main flag on the others.
        printerConfiguration.setMainPrinter(true);
        printerConfiguration.setLanguage(0);
        printerConfiguration.setModelPrinterId(idModelPrinter);

        // Both requests carry the device token; an update also carries the id of the printer being
        // edited.
        if (actionView == SAVE_PRINTER) {
            presenter.createPrinter(printerConfiguration, user.getTokenDevice());
        } else {
            printerConfiguration.setId(mPrinter.getId());
            presenter.updatePrinter(printerConfiguration, user.getTokenDevice());
        }
    }

    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessageRest(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void printerSuccess(Object object) {
        // Casting null succeeds, so a null result just skips saving and the screen stays open.
        PrinterConfiguration printerConfiguration = ((PrinterConfiguration) object);
        if (object != null){
            savePrinterPreference(printerConfiguration);
        }
    }

    public void showMessage(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void printerError() {
        showMessage(getString(R.string.error_create_printer));
    }

    @Override
    public void updatePrinterError() {
        showMessage(getString(R.string.error_update_printer));
    }

    @Override
    public void deleteSuccess(Object object) {

    }

    /**
     * Entries are matched by device address, or on an update by the previous address of the printer
     * being edited. Every other stored printer loses the main flag, and
     * the matching one is overwritten field by field and made main. For example, with A (main) and
     * B stored, saving B leaves A not main and B main. The matching entry keeps its own id and
     * language. With no match the new configuration is appended. The screen closes only after this
     * write.
     */
    private void savePrinterPreference(PrinterConfiguration printerConfiguration) {
        // No stored list is treated as an empty one, so the first save appends.
        List<PrinterConfiguration> printers = new PreferencesHelper().getPrinters(this);
        if (printers == null) {
            printers = new ArrayList<>();
        }
        boolean isUpdated = false;
        for (PrinterConfiguration printer : printers) {
            if (!printer.getAddressDevices().equals(printerConfiguration.getAddressDevices())
                    && !(actionView == UPDATE_PRINTER && printer.getAddressDevices().equals(mPrinter.getAddressDevices()))) {
                printer.setMainPrinter(false);
            } else {
                isUpdated = true;
                printer.setName(printerConfiguration.getName());
                printer.setAddressDevices(printerConfiguration.getAddressDevices());
                printer.setAutoPrinter(printerConfiguration.isAutoPrinter());
                printer.setNameDevices(printerConfiguration.getNameDevices());
                printer.setPrinterCheck(printerConfiguration.isPrinterCheck());
                printer.setTypeConnection(printerConfiguration.getTypeConnection());
                printer.setWidthPaper(printerConfiguration.getWidthPaper());
                printer.setModelPrinterId(printerConfiguration.getModelPrinterId());
                printer.setMainPrinter(true);
            }
        }

        if (!isUpdated) {
            printers.add(printerConfiguration);
        }

        // The whole list is written back, including the main flags cleared on other printers.
        new PreferencesHelper().savePrinters(this, printers);
        finish();
    }

    @OnClick(R.id.btnTestPrinter)
    public void testPrinter() {
        // A connection type must be chosen first, since it decides Bluetooth or Ethernet below.
        if (typeConnectionSelect == -1) {
            Toast.makeText(this, getString(R.string.message_select_type_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (typeConnectionSelect) {
            case TYPEC_CONNECTION_BLUETOOTH:
                String macAddress = mTviAddressDevices.getText().toString();

                // Edit mode with no picked device uses the stored MAC; otherwise the MAC is the
                // last 17 characters of the field, the length of a colon-separated MAC, so
                // "Name\n" followed by a 17-character MAC yields just the MAC.
                if (mPrinter != null && deviceSelected == null) {
                    bluetoothPrinterInstance.setMac(mPrinter.getAddressDevices());
                } else {
                    if (macAddress.length() > 0 && macAddress.length() >= 17) {
                        macAddress = macAddress.substring(macAddress.length()-17);
                        bluetoothPrinterInstance.setMac(macAddress);
                    } else {
                        Toast.makeText(this, getString(R.string.message_select_device_bluetooth), Toast.LENGTH_SHORT).show();
                    }
                }

                // Connects only when Bluetooth is on and a picked or stored device exists; the
                // print then follows in onStateChange, while an already connected printer prints
                // at once, and a connect exception shows the disconnect message.
                if (bluetoothPrinterInstance.isBluetoothActive() && (deviceSelected != null || mPrinter != null)) {
                    if (!bluetoothPrinterInstance.isPrinterConnected()) {
                        try {
                            if (deviceSelected != null) {
                                bluetoothPrinterInstance.connectDevices(deviceSelected.getTarget());
                            } else if (mPrinter != null) {
                                bluetoothPrinterInstance.connectDevices(mPrinter.getAddressDevices());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, getString(R.string.printer_disconnect), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        print();
                    }
                }
                break;
            case TYPEC_CONNECTION_ETHERNET:
                String ethernet = mTviAddressDevices.getText().toString();
                // The address is on the last line; an edited printer shows its device name above it.
                String ip = ethernet.substring(ethernet.lastIndexOf('\n') + 1);
                // A "TCP:" value keeps only the text between its first and second colon, so "TCP:"
                // followed by an IP gives the IP.
                if (ip.contains("TCP:")) {
                    ip = ip.split(":")[1];
                }
                ethernetPrinterInstance.setIp(ip);
                // Prints a fixed sample receipt only when ping succeeds; a failed ping shows no
                // message.
                if (ethernetPrinterInstance.ping()) {
                    ethernetPrinterInstance.setReceipt("HOLA\nEJEMPLO\nTICKET\nPRUEBA\n\n");
                    boolean isPrint = ethernetPrinterInstance.runPrintReceiptSequence();
                    if (!isPrint) {
                        Toast.makeText(this, getString(R.string.message_address_not_associated), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void print() {
        // Test print with the user's logo and the current paper width.
        Bitmap bitmap = UtilsBitmap.getBitmapFromLocalPath(user.getPathLogo(), 2);
        bluetoothPrinterInstance.printTest(bitmap, typePaperSelect);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both resources are released, since the selected type may have changed after a search.
        bluetoothPrinterInstance.cancel();
        ethernetPrinterInstance.stop();

        mFilterOption = null;
    }

    @Override
    public void onClickClose(View view) {

    }

    @OnClick(R.id.btn_search_devices)
    public void searchDevices() {
        // Empties the shown list before either search so old results disappear.
        mDevicesList.setData(new ArrayList<PrinterSearch>());
        switch (typeConnectionSelect) {
            case TYPEC_CONNECTION_BLUETOOTH:
                // With Bluetooth off no search starts; the dialog only offers to enable the
                // adapter, and the user must press search again.
                if (bluetoothPrinterInstance.isBluetoothActive()) {
                    bluetoothDeviceList.clear();
                    bluetoothPrinterInstance.doDiscovery();
                    mDevicesList.setName(getString(R.string.devices));
                    mDevicesList.showDevicesList();
                } else {
                    new CustomDialog(new CustomDialog.OnDialogListener() {
                        @Override
                        public void onAcceptDialog(int optionDialog) {
                            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (!mBluetoothAdapter.isEnabled()) {
                                mBluetoothAdapter.enable();
                            }
                        }
                        @Override
                        public void onCancelDialog(int optionDialog) {

                        }
                    }).createCustomDialog(getString(R.string.app_name), getString(R.string.active_bluetooh),
                            PrinterSetupActivity.this, -1, true, true).show();
                }
                break;
            case TYPEC_CONNECTION_ETHERNET:
                // Network search restarts discovery and shows the list, which fills through
                // mDiscoveryListener.
                restartDiscovery();
                mDevicesList.showDevicesList();
                break;
            default:
                // No connection type chosen, so nothing is searched.
                Toast.makeText(this, getString(R.string.message_select_type_connection),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClickItem(PrinterSearch printerSearch) {

        // Bluetooth shows name and MAC on two lines, while Ethernet puts the found name into the
        // printer name field and shows only the target; with no type chosen the tap is ignored and
        // the list stays open.
        switch (typeConnectionSelect) {
            case TYPEC_CONNECTION_BLUETOOTH:
                mDevicesList.hideDevicesList();
                mTviAddressDevices.setText(printerSearch.getName() + "\n" + printerSearch.getTarget());
                deviceSelected = printerSearch;
                break;
            case TYPEC_CONNECTION_ETHERNET:
                mDevicesList.hideDevicesList();
                mEteName.setText(printerSearch.getName());
                mTviAddressDevices.setText(printerSearch.getTarget());
                deviceSelected = printerSearch;

                break;
        }
    }
}
