package com.project.posandroid.view;

public interface QuotaView {


    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void quotaSuccess(Object cashQuotaEntity);

    /**
     * Carries no payload, only the fact of failure.
     */
    void quotaError();

    void logoutSession();
}
