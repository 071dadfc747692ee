package com.project.posandroid.view;

/**
 * Payloads are typed Object, so implementations cast each one to the expected entity.
 */
public interface AssistanceView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successImage(Object dataBase);

    void assistanceSuccessful(Object contactEntities);

    void assistanceListSuccessful(Object contactEntities);

    /**
     * The error arrives as Object, not as a message string.
     */
    void assistanceListUnsuccessful(Object error);

    void employeesSuccessful(Object employeesEntities);

    void employeesUnsuccessful(Object error);
}
