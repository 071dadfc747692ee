/*
 * Stores one printer's settings: an id and name, the device address and name, a connection type,
 * the paper width, three boolean flags, and int codes for encoding, language and printer model.
 * The class only holds values, and every setter stores its argument without a check. It is
 * Serializable, so a configuration can be passed as one object.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

public class PrinterConfiguration implements Serializable {

    private int id;
    private String name;
    private String addressDevices, nameDevices;
    /**
     * Stored as a long although the other codes are int; it is 0 until set.
     */
    private long typeConnection;
    /**
     * The explicit 0 matches the default for long, so an unset width reads as 0.
     */
    private long widthPaper = 0;
    /**
     * All three flags default to false until their setters are called.
     */
    private boolean autoPrinter, printerCheck, mainPrinter;
    private int encoding;
    private int language;
    /**
     * Like widthPaper, this stays 0 until setModelPrinterId is called.
     */
    private int modelPrinterId = 0;

    public int getModelPrinterId() {
        return modelPrinterId;
    }

    public void setModelPrinterId(int modelPrinterId) {
        this.modelPrinterId = modelPrinterId;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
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
}
