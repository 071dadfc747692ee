package com.project.posandroid.view;

public interface PrinterView  {

    void showLoading();

    void hideLoading();

    /**
     * Named showMessageRest, not showMessage, so implementations must use this exact name.
     */
    void showMessageRest(String message);

    void printerSuccess(Object testModel);

    void printerError();

    void updatePrinterError();

    void deleteSuccess(Object printerEntity);
}
