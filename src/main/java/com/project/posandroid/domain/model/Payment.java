/*
 * Carries the totals and payment split of one sale: total, subtotal and discount; per-method
 * amounts for efectivo, masterCard, visa and deposit with an operation number; and tax-breakdown
 * fields. No setter recomputes anything. Total, subtotal and the op and igvTotal amounts agree
 * only if the caller sets each one. Amounts are float, so a value like 0.1 is stored
 * approximately, and summing many lines can drift by a cent. The two list fields start empty, and
 * their setters swap in the caller's list by reference.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Payment implements Serializable {

    private String remissionGuide;
    /**
     * Totals start at 0.00, so an unpopulated Payment reads as zero. Float keeps only about seven
     * significant digits, so very large totals lose their cents.
     */
    private float total = 0.00f;
    private float subtotal = 0.00f;
    private float discount = 0.00f;
    /**
     * typeDocument and typeDocumentQuotation are plain int codes, 0 until set, with no range
     * check.
     */
    private int typeDocument;
    private int typeDocumentQuotation;
    /**
     * The per-method amounts have no initializer but still default to 0.0 as float fields. Nothing
     * here checks that they add up to total.
     */
    private float efectivo;
    private float masterCard;
    private float visa;
    private float deposit;
    private String operationNumber;
    /**
     * Holds the selected payment methods as TypePayment objects. It is separate from the Integer
     * typePayment list below, and each list is set on its own.
     */
    private List<TypePayment> typePaymentSelectSale = new ArrayList<>();
    /**
     * Tax-breakdown buckets, each 0.00 until its setter is called.
     */
    private float opGravada = 0.00f;
    private float opInafectas = 0.00f;
    private float opExonerada = 0.00f;
    private float ICBPER = 0.00f;
    private float opGratuita = 0.00f;
    private float igvTotal = 0.00f;
    private float turnerd = 0.00f;
    /**
     * Payment type codes as Integer. It starts empty, and the setter replaces it with the caller's
     * list rather than copying it.
     */
    private List<Integer> typePayment= new ArrayList<>();

    public float getICBPER() {
        return ICBPER;
    }

    public void setICBPER(float ICBPER) {
        this.ICBPER = ICBPER;
    }

    public float getOpGratuita() {
        return opGratuita;
    }

    public void setOpGratuita(float opGratuita) {
        this.opGratuita = opGratuita;
    }

    public float getOpGravada() {
        return opGravada;
    }

    public void setOpGravada(float opGravada) {
        this.opGravada = opGravada;
    }

    public float getOpInafectas() {
        return opInafectas;
    }

    public void setOpInafectas(float opInafectas) {
        this.opInafectas = opInafectas;
    }

    public float getOpExonerada() {
        return opExonerada;
    }

    public void setOpExonerada(float opExonerada) {
        this.opExonerada = opExonerada;
    }

    public float getIgvTotal() {
        return igvTotal;
    }

    public void setIgvTotal(float igvTotal) {
        this.igvTotal = igvTotal;
    }

    public List<Integer> getTypePayment() {
        return typePayment;
    }

    public void setTypePayment(List<Integer> typePayment) {
        this.typePayment = typePayment;
    }

    public String getRemissionGuide() {
        return remissionGuide;
    }

    public void setRemissionGuide(String remissionGuide) {
        this.remissionGuide = remissionGuide;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getTypeDocument() {
        return typeDocument;
    }

    public void setTypeDocument(int typeDocument) {
        this.typeDocument = typeDocument;
    }

    public int getTypeDocumentQuotation() {
        return typeDocumentQuotation;
    }

    public void setTypeDocumentQuotation(int typeDocumentQuotation) {
        this.typeDocumentQuotation = typeDocumentQuotation;
    }

    public float getEfectivo() {
        return efectivo;
    }

    public void setEfectivo(float efectivo) {
        this.efectivo = efectivo;
    }

    public float getMasterCard() {
        return masterCard;
    }

    public void setMasterCard(float masterCard) {
        this.masterCard = masterCard;
    }

    public float getVisa() {
        return visa;
    }

    public void setVisa(float visa) {
        this.visa = visa;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public List<TypePayment> getTypePaymentSelectSale() {
        return typePaymentSelectSale;
    }

    public void setTypePaymentSelectSale(List<TypePayment> typePaymentSelectSale) {
        this.typePaymentSelectSale = typePaymentSelectSale;
    }

    public float getTurnerd() {
        return turnerd;
    }

    public void setTurnerd(float turnerd) {
        this.turnerd = turnerd;
    }
}
