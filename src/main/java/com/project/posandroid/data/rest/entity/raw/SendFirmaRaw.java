package com.project.posandroid.data.rest.entity.raw;

/**
 * The field name is the JSON key "customer_validation_sign", so renaming it changes the request.
 */
public class SendFirmaRaw {
    private String customer_validation_sign;

    public String getCustomer_validation_sign() {
        return customer_validation_sign;
    }

    public void setCustomer_validation_sign(String customer_validation_sign) {
        this.customer_validation_sign = customer_validation_sign;
    }
}
