/*
 * A Realm-stored printer setup, keyed by the device address. It records the display and device
 * names, the connection type, the paper width, the model id and three flags: autoprint, check and
 * main printer. Each field has a plain getter and setter.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PrinterRealm extends RealmObject {

    /**
     * Because the address is the primary key, no two stored printers can share one. Setting a new
     * address on a managed object changes the key, so callers must do this with care.
     */
    @PrimaryKey
    private String addressDevices; //addressDevices as a key
    /**
     * name and nameDevices are separate fields, so the printer's label can differ from the name
     * the device reports.
     */
    private String name;
    private String nameDevices;
    private long typeConnection;
    private boolean autoPrinter;//Is autoprint?
    private boolean printerCheck;
    /**
     * The class does nothing to limit how many stored printers have mainPrinter set; callers must
     * enforce that.
     */
    private boolean mainPrinter;//Is Main printer?
    private int modelPrinterId;
    private long widthPaper;

    public int getModelPrinterId() {
        return modelPrinterId;
    }

    public void setModelPrinterId(int modelPrinterId) {
        this.modelPrinterId = modelPrinterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressDevices() {
        return addressDevices;
    }

    public void setAddressDevices(String addressDevices) {
        this.addressDevices = addressDevices;
    }

    public String getNameDevices() {
        return nameDevices;
    }

    public void setNameDevices(String nameDevices) {
        this.nameDevices = nameDevices;
    }

    public long getTypeConnection() {
        return typeConnection;
    }

    public void setTypeConnection(long typeConnection) {
        this.typeConnection = typeConnection;
    }

    public long getWidthPaper() {
        return widthPaper;
    }

    public void setWidthPaper(long widthPaper) {
        this.widthPaper = widthPaper;
    }

    public boolean isAutoPrinter() {
        return autoPrinter;
    }

    public void setAutoPrinter(boolean autoPrinter) {
        this.autoPrinter = autoPrinter;
    }

    public boolean isPrinterCheck() {
        return printerCheck;
    }

    public void setPrinterCheck(boolean printerCheck) {
        this.printerCheck = printerCheck;
    }

    public boolean isMainPrinter() {
        return mainPrinter;
    }

    public void setMainPrinter(boolean mainPrinter) {
        this.mainPrinter = mainPrinter;
    }
}
