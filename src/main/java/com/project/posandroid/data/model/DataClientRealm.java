/*
 * Realm object grouping a customer id and name, a current-customer flag and a list of PaymentRealm
 * entries; SaleDocumentRealm keeps a list of these as dataClient.
 */
package com.project.posandroid.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class DataClientRealm extends RealmObject {

    private String customerId;
    private String name;
    /**
     * Defaults to false; no check here limits how many entries in a list are marked current.
     */
    private boolean currentCustomer;
    /**
     * Null on a new Java object until setPayments assigns a list.
     */
    private RealmList<PaymentRealm> payments;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCurrentCustomer() {
        return currentCustomer;
    }

    public void setCurrentCustomer(boolean currentCustomer) {
        this.currentCustomer = currentCustomer;
    }

    public RealmList<PaymentRealm> getPayments() {
        return payments;
    }

    public void setPayments(RealmList<PaymentRealm> payments) {
        this.payments = payments;
    }
}
