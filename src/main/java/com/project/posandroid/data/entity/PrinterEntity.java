/*
 * Describes a configured printer as Gson reads or writes it: a display name, the device name and
 * address, connection type, paper width, several int-coded switches, encoding, language and a
 * model id. Every field except id, name, encoding and language is bound to a snake_case JSON key.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class PrinterEntity {

    /**
     * Boxed, so a record with no id reads null rather than 0; the setter takes a plain int and
     * autoboxes it, so it cannot set null back.
     */
    private Integer id;
    private String name;
    @SerializedName("name_devices")
    private String nameDevices;
    @SerializedName("address_devices")
    private String addressDevices;
    /**
     * Connection type and paper width are longs while the other codes are ints; an absent key
     * leaves any of them at 0.
     */
    @SerializedName("type_connection")
    private long typeConnection;
    @SerializedName("width_paper")
    private long widthPaper;
    /**
     * mainPrinter, autoPrinter and printerCheck are ints, not booleans, so Gson expects JSON
     * numbers; a JSON true or false here fails the parse.
     */
    @SerializedName("main_printer")
    private int mainPrinter;
    @SerializedName("auto_printer")
    private int autoPrinter;
    @SerializedName("printer_check")
    private int printerCheck;
    private int encoding;
    private int language;
    /**
     * Same int type as PrinterModelEntity's id.
     */
    @SerializedName("model_printer_id")
    private int modelPrinterId;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameDevices() {
        return nameDevices;
    }

    public void setNameDevices(String nameDevices) {
        this.nameDevices = nameDevices;
    }

    public String getAddressDevices() {
        return addressDevices;
    }

    public void setAddressDevices(String addressDevices) {
        this.addressDevices = addressDevices;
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

    public int getMainPrinter() {
        return mainPrinter;
    }

    public void setMainPrinter(int mainPrinter) {
        this.mainPrinter = mainPrinter;
    }

    public int getAutoPrinter() {
        return autoPrinter;
    }

    public void setAutoPrinter(int autoPrinter) {
        this.autoPrinter = autoPrinter;
    }

    public int getPrinterCheck() {
        return printerCheck;
    }

    public void setPrinterCheck(int printerCheck) {
        this.printerCheck = printerCheck;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getModelPrinterId() {
        return modelPrinterId;
    }

    public void setModelPrinterId(int modelPrinterId) {
        this.modelPrinterId = modelPrinterId;
    }
}
