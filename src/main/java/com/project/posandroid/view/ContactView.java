package com.project.posandroid.view;

/**
 * The successContactUs payload is Object, so implementations cast it before use.
 */
public interface ContactView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successContactUs(Object testModel);
}
