/*
 * Holds one summary row of a cash close: a name that doubles as its type code, a full name, a
 * currency, a count and a float amount.
 */
package com.project.posandroid.data.entity;

public class ExpenseCashCloseEntity {

    private String name;
    private String nameFull;
    private String currency;
    private int count;
    /**
     * Stored as a float, so an amount like 0.1 is held as the nearest float value rather than
     * exactly.
     */
    private float amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameFull() {
        return nameFull;
    }

    public void setNameFull(String nameFull) {
        this.nameFull = nameFull;
    }

    /** The row's code (GTO, ACT, APT) is its name. */
    public String getTypeDocumentCode() {
        return name;
    }

    /**
     * Writes the same name field as setName, so whichever of the two runs last decides both
     * getName and getTypeDocumentCode.
     */
    public void setTypeDocumentCode(String typeDocumentCode) {
        this.name = typeDocumentCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
