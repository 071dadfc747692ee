/*
 * Gson body for one expense. It carries name, description, amount and currency, the expense date,
 * an image URL, a related expense id, a flag and an operation number, with snake_case keys set by
 * annotations.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;

public class ExpensesRaw {
    private String name;
    private String description;
    /**
     * Float amount, so cent values are approximate; it defaults to 0 and is always written.
     */
    private float amount;
    private String currency;
    /**
     * The date is kept as text; no format is enforced here.
     */
    @SerializedName("expense_date")
    private String expenseDate;
    @SerializedName("url_image")
    private String urlImage;
    /**
     * Primitive ids and flags default to 0 when unset and are always serialized.
     */
    @SerializedName("expenses_id")
    private int expensesId;
    @SerializedName("flag_enum")
    private int flagEnum;
    /**
     * The operation number is a string, so leading zeros survive serialization.
     */
    @SerializedName("operation_number")
    private String operationNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public int getExpensesId() {
        return expensesId;
    }

    public void setExpensesId(int expensesId) {
        this.expensesId = expensesId;
    }

    public int getFlagEnum() {
        return flagEnum;
    }

    public void setFlagEnum(int flagEnum) {
        this.flagEnum = flagEnum;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }
}
