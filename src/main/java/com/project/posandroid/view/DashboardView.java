package com.project.posandroid.view;

public interface DashboardView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);


    /**
     * Carries no payload; only the outcome is signalled.
     */
    void sendCashDeskOpenSuccessful();

}
