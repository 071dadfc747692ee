package com.project.posandroid.view;

/**
 * The successContactUs payload is Object, so implementations cast it before use.
 */
public interface ComissionView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void successContactUs(Object model);
}
