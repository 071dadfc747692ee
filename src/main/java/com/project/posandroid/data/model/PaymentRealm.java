/*
 * A Realm-stored record of one payment: the method name, an amount kept as text, an exchange
 * figure, and the id of the payment-method detail. It has only plain getters and setters.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class PaymentRealm extends RealmObject {

    private float exchange;
    private String name;//Nombre (Cash, Credit Card, Other...)
    /**
     * The amount is stored as a String, not a number, so callers must parse it before doing
     * arithmetic.
     */
    private String amount;//Monto
    private String salTypePaymentsId;//Id del detalle de los metodos de pago (Credit Card, etc)

    public void setExchange(float exchange) {
        this.exchange = exchange;
    }

    public float getExchange() {
        return exchange;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSalTypePaymentsId() {
        return salTypePaymentsId;
    }

    public void setSalTypePaymentsId(String salTypePaymentsId) {
        this.salTypePaymentsId = salTypePaymentsId;
    }
}
