package com.project.posandroid.view;

public interface NotificationView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * Receives the page number along with the Object list payload.
     */
    void notificationListSuccess(Object testModel, int paginationPage);

    void notificationListError(Object error);

    void changeNotification(Object paymentTermEntities);

    void logoutSession();

    void notificationSendError();

    void notificationSendSuccess();
}
