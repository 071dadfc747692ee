package com.project.posandroid.view;

/**
 * None of these methods take arguments or return values.
 */
public interface OnDashboardListener {

    void openDrawer();

    void closeDrawer();

    void showHideSync();

    void openTermsAndConditions();

    void navigateListSales();
    
    void showLoading();

    void hideLoading();

    void showLoadingSync();

    void showOpenCashMessageDialog();
}
