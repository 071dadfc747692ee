package com.project.posandroid.view;

/**
 * Each document kind has its own success callback. All payloads are Object and need casting.
 */
public interface CloseBoxView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successPreSquaredDocuments(Object preSquaredDocument);

    void successExpensesDocuments(Object openIngressDocuments);

    void successInCountsDocuments(Object openEgressDocuments);

    void successIDADocuments(Object IDASaleEntity);

    void successRDADocuments(Object RDAEntity);

    void successCloseBox(Object cashDeskEntity);

    void successDetailCloseBox(Object cashDeskEntity);

    void logoutSession();

    void successCloseDoc(Object cashDeskEntity);
}
