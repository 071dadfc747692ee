/*
 * Translates printer settings among three forms: the Realm-stored record, the domain
 * PrinterConfiguration, and PrinterEntity, whose flags are int values. The main-printer,
 * automatic-printing and check-printing booleans become 1 or 0 on the entity side. They are read
 * back as true only for the value 1. The Realm path copies fields straight across, while the
 * entity-to-domain path also replaces a null device address or device name with an empty string.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.PrinterEntity;
import com.project.posandroid.data.model.PrinterRealm;
import com.project.posandroid.domain.model.PrinterConfiguration;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PrinterEntityMapper {

    /**
     * Maps each Realm result, in iteration order, through the single-record converter that takes a
     * PrinterRealm.
     */
    public static List<PrinterConfiguration> mapperToPrinterList(RealmResults<PrinterRealm> printerRealmList) {
        List<PrinterConfiguration> printerList = new ArrayList<>();
        for (PrinterRealm printerRealm : printerRealmList) {
            printerList.add(mapperToPrinter(printerRealm));
        }

        return printerList;
    }

    public  static  PrinterConfiguration mapperToPrinter(PrinterRealm printerRealm){
        // The id is not copied on this path, so the result keeps PrinterConfiguration's default
        // id.
        PrinterConfiguration printer = new PrinterConfiguration();
        printer.setAddressDevices(printerRealm.getAddressDevices());
        printer.setMainPrinter(printerRealm.isMainPrinter());
        printer.setName(printerRealm.getName());
        printer.setNameDevices(printerRealm.getNameDevices());
        printer.setTypeConnection(printerRealm.getTypeConnection());
        printer.setWidthPaper(printerRealm.getWidthPaper());
        printer.setAutoPrinter(printerRealm.isAutoPrinter());
        printer.setPrinterCheck(printerRealm.isPrinterCheck());
        printer.setModelPrinterId(printerRealm.getModelPrinterId());
        return printer;
    }

    public static PrinterEntity mapperToPrinterEntity(PrinterConfiguration printer) {
        PrinterEntity printerEntity = new PrinterEntity();
        printerEntity.setId(printer.getId());
        printerEntity.setAddressDevices(printer.getAddressDevices());
        // Flags are stored as int: true becomes 1 and false becomes 0, which
        // mapperToPrinter(PrinterEntity) reads back.
        if (printer.isMainPrinter() == true)
            printerEntity.setMainPrinter(1);

        else
            printerEntity.setMainPrinter(0);

        printerEntity.setName(printer.getName());
        printerEntity.setNameDevices(printer.getNameDevices());
        printerEntity.setTypeConnection(printer.getTypeConnection());
        printerEntity.setWidthPaper(printer.getWidthPaper());

        if (printer.isAutoPrinter() == true)
            printerEntity.setAutoPrinter(1);
        else
            printerEntity.setAutoPrinter(0);

        if (printer.isPrinterCheck() == true)
            printerEntity.setPrinterCheck(1);
        else
            printerEntity.setPrinterCheck(0);

        // Encoding and language are set only here; neither of the other converters in this class
        // touches them.
        printerEntity.setEncoding(printer.getEncoding());
        printerEntity.setLanguage(printer.getLanguage());
        printerEntity.setModelPrinterId(printer.getModelPrinterId());

        return printerEntity;
    }

    public static PrinterConfiguration mapperToPrinter(PrinterEntity printerEntity) {
        PrinterConfiguration printer = new PrinterConfiguration();
        printer.setId(printerEntity.getId());

        // A null device address or device name is replaced by an empty string, so the domain
        // object never carries null for these two fields.
        if (printerEntity.getAddressDevices() != null)
            printer.setAddressDevices(printerEntity.getAddressDevices());
        else
            printer.setAddressDevices("");

        // Only exactly 1 means true, so 0, 2 or any other value gives false. The same rule holds
        // for the auto-print and check flags below.
        if (printerEntity.getMainPrinter() == 1)
            printer.setMainPrinter(true);
        else
            printer.setMainPrinter(false);

        printer.setName(printerEntity.getName());

        if (printerEntity.getNameDevices() != null)
            printer.setNameDevices(printerEntity.getNameDevices());
        else
            printer.setNameDevices("");

        printer.setTypeConnection(printerEntity.getTypeConnection());
        printer.setWidthPaper(printerEntity.getWidthPaper());


        if (printerEntity.getAutoPrinter() == 1)
            printer.setAutoPrinter(true);
        else
            printer.setAutoPrinter(false);

        if (printerEntity.getPrinterCheck() == 1)
            printer.setPrinterCheck(true);
        else
            printer.setPrinterCheck(false);


        printer.setModelPrinterId(printerEntity.getModelPrinterId());

        return printer;
    }
}
