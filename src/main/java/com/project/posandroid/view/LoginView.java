package com.project.posandroid.view;

/**
 * Each step has its own success/error pair. Every payload is Object and needs casting.
 */
public interface LoginView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void loginSuccess(Object user);

    void loginError(Object error);

    void companyDataSuccess(Object user);

    void companyDataError(Object error);

    void listCostumerSuccess(Object contactPath);

    void listCostumerError(Object error);

    void listCategorySuccess(Object categoryProductPath);

    void listCategoryError(Object error);

    void seriesSalesDocumentSuccess(Object salesDocumentPath);

    /**
     * Spelled with a lowercase d, unlike seriesSalesDocumentSuccess. Overrides must match it
     * exactly.
     */
    void seriesSalesdocumentError(Object error);
}
