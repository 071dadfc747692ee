package com.project.posandroid.view;

/**
 * Extends BaseView, so implementers also provide a Context. The payload is Object.
 */
public interface ChangePasswordView extends BaseView{

    void showLoading();

    void hideLoading();

    void changePasswordSuccess(Object testModel);

    void showMessage(String message);

}
