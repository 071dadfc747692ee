/*
 * Holds one sale document as Gson reads it. It carries the document type, series and number, and
 * links to order, turn, employee, user, state, payment type and cash desk closings. It also holds
 * money totals and tax-operation amounts, customer identity and contact data, commentary,
 * invoicing results, timestamps, and arrays of client data and item lines. The client and item
 * types come from SaleDocumentRaw, so this entity and that raw type share the same nested shapes.
 * Annotated fields bind to snake_case keys, the rest bind under their own names, and the accessors
 * pass values through unchecked.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;

public class SaleDocumentEntity {

    /**
     * Boxed, so a document with no id reads null, while the primitive salTypeDocumentId beside it
     * reads 0 instead.
     */
    private Integer id;
    /**
     * The document type arrives as an int id plus a name and a code as text; the three are read
     * independently, and nothing here keeps them consistent.
     */
    @SerializedName("sal_type_document_id")
    private int salTypeDocumentId;
    @SerializedName("type_document_name")
    private String typeDocumentName;
    @SerializedName("type_document_code")
    private String typeDocumentCode;
    /**
     * serie, number and numberSerie are separate strings; numberSerie comes from its own JSON key
     * and is not built from the other two.
     */
    private String serie;
    private String number;
    @SerializedName("number_serie")
    private String numberSerie;
    /**
     * The references from ordersId through cashDeskPreClosingId are held as strings, so Gson
     * accepts them whether the server sends numbers or quoted text, and an absent key leaves null
     * rather than 0.
     */
    @SerializedName("sal_orders_id")
    private String ordersId;
    @SerializedName("com_turns_id")
    private String turnsId;
    @SerializedName("com_employees_id")
    private String employeeId;
    @SerializedName("employee_name")
    private String employeeName;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("sal_sale_states_id")
    private String saleStateId;
    @SerializedName("sal_type_payments_id")
    private String saleTypePaymentId;
    @SerializedName("type_payment_name")
    private String typePaymentName;
    /**
     * The closing and pre-closing ids are two separate links, and either can be null on its own.
     */
    @SerializedName("sal_cash_desk_closing_id")
    private String cashDeskClosingId;
    @SerializedName("sal_cash_desk_pre_closing_id")
    private String cashDeskPreClosingId;
    /**
     * transactionId and currency are free text, and no code here ties currency to exchangeAmount.
     */
    @SerializedName("transaction_id")
    private String transactionId;
    /**
     * amount, subtotal and taxes are text while discount and exchangeAmount are floats, so totals
     * must be parsed before any sum; a value such as "12.50" keeps its trailing zero only in the
     * string fields, since as a float it is 12.5.
     */
    private String currency;
    private String amount;
    private String subtotal;
    private String taxes;
    private float discount;
    /**
     * Read from "exchange_amount"; an absent key gives 0.0, the same as a real zero.
     */
    @SerializedName("exchange_amount")
    private float exchangeAmount;
    /**
     * No relation to subtotal or amount is enforced here; op_exoneradas, op_inafectas and
     * op_icbper bind to keys of their own names.
     */
    private float op_exoneradas;
    private float op_inafectas;
    /**
     * The JSON key is the plural "op_gratuitas", and the annotation, not the field name, decides
     * what Gson reads, so keep it when renaming.
     */
    @SerializedName("op_gratuitas")
    private float op_gratuita;
    private float op_icbper;
    /**
     * Unannotated, so it is read as text from "operation_code".
     */
    private String operation_code;
    /**
     * Customer identity is split over name, last name, business name and two document-number
     * fields, and nothing here enforces which ones are filled.
     */
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_lastname")
    private String customerLastName;
    @SerializedName("customer_rz_social")
    private String customerRzSocial;
    @SerializedName("customer_dni")
    private String customerDni;
    /**
     * customerDni and customerRuc are strings, so leading zeros survive; e.g. "01234567" held as
     * an int would drop its first digit.
     */
    @SerializedName("customer_ruc")
    private String customerRuc;
    /**
     * An int code read from "customer_flag_type_person"; an absent key gives 0, which cannot be
     * told from a 0 that was sent.
     */
    @SerializedName("customer_flag_type_person")
    private int customerFlagTypePerson;
    /**
     * customer_address, customer_phone, commentary and commentary_extra are plain text read under
     * their own field names.
     */
    private String customer_address;
    private String customer_phone;
    private String commentary;
    private String commentary_extra;
    @SerializedName("remission_guide")
    private String remissionGuide;
    /**
     * hash, ticket, urlInvoice and sunat_log are stored as the text received, and nothing here
     * parses or validates them.
     */
    private String hash;
    private String ticket;
    @SerializedName("url_invoice")
    private String urlInvoice;
    private String sunat_log;
    /**
     * Unannotated int read from "idsd_other"; it is 0 when absent.
     */
    private int idsd_other;
    /**
     * Timestamps stay as the server's text, and no date parsing happens in this class.
     */
    @SerializedName("created_at")
    private String createAt;
    @SerializedName("updated_at")
    private String updateAt;
    /**
     * Reuses SaleDocumentRaw.DataClient, so a change to that nested type also changes how this
     * field is read; an absent or null key leaves the array null.
     */
    @SerializedName("data_client")
    private SaleDocumentRaw.DataClient[] dataClient;
    /**
     * Item lines also reuse SaleDocumentRaw.ItemProduct and have no default, so an absent "items"
     * key leaves null; iterate only after a null check.
     */
    private SaleDocumentRaw.ItemProduct[] items;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getSalTypeDocumentId() {
        return salTypeDocumentId;
    }

    public void setSalTypeDocumentId(int salTypeDocumentId) {
        this.salTypeDocumentId = salTypeDocumentId;
    }

    public String getTypeDocumentName() {
        return typeDocumentName;
    }

    public void setTypeDocumentName(String typeDocumentName) {
        this.typeDocumentName = typeDocumentName;
    }

    public String getTypeDocumentCode() {
        return typeDocumentCode;
    }

    public void setTypeDocumentCode(String typeDocumentCode) {
        this.typeDocumentCode = typeDocumentCode;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberSerie() {
        return numberSerie;
    }

    public void setNumberSerie(String numberSerie) {
        this.numberSerie = numberSerie;
    }

    public String getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public String getTurnsId() {
        return turnsId;
    }

    public void setTurnsId(String turnsId) {
        this.turnsId = turnsId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSaleStateId() {
        return saleStateId;
    }

    public void setSaleStateId(String saleStateId) {
        this.saleStateId = saleStateId;
    }

    public String getSaleTypePaymentId() {
        return saleTypePaymentId;
    }

    public void setSaleTypePaymentId(String saleTypePaymentId) {
        this.saleTypePaymentId = saleTypePaymentId;
    }

    public String getTypePaymentName() {
        return typePaymentName;
    }

    public void setTypePaymentName(String typePaymentName) {
        this.typePaymentName = typePaymentName;
    }

    public String getCashDeskClosingId() {
        return cashDeskClosingId;
    }

    public void setCashDeskClosingId(String cashDeskClosingId) {
        this.cashDeskClosingId = cashDeskClosingId;
    }

    public String getCashDeskPreClosingId() {
        return cashDeskPreClosingId;
    }

    public void setCashDeskPreClosingId(String cashDeskPreClosingId) {
        this.cashDeskPreClosingId = cashDeskPreClosingId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTaxes() {
        return taxes;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(float exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public float getOp_exoneradas() {
        return op_exoneradas;
    }

    public void setOp_exoneradas(float op_exoneradas) {
        this.op_exoneradas = op_exoneradas;
    }

    public float getOp_inafectas() {
        return op_inafectas;
    }

    public void setOp_inafectas(float op_inafectas) {
        this.op_inafectas = op_inafectas;
    }

    public float getOp_gratuita() {
        return op_gratuita;
    }

    public void setOp_gratuita(float op_gratuita) {
        this.op_gratuita = op_gratuita;
    }

    public float getOp_icbper() {
        return op_icbper;
    }

    public void setOp_icbper(float op_icbper) {
        this.op_icbper = op_icbper;
    }

    public String getOperation_code() {
        return operation_code;
    }

    public void setOperation_code(String operation_code) {
        this.operation_code = operation_code;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getCustomerRzSocial() {
        return customerRzSocial;
    }

    public void setCustomerRzSocial(String customerRzSocial) {
        this.customerRzSocial = customerRzSocial;
    }

    public String getCustomerDni() {
        return customerDni;
    }

    public void setCustomerDni(String customerDni) {
        this.customerDni = customerDni;
    }

    public String getCustomerRuc() {
        return customerRuc;
    }

    public void setCustomerRuc(String customerRuc) {
        this.customerRuc = customerRuc;
    }

    public int getCustomerFlagTypePerson() {
        return customerFlagTypePerson;
    }

    public void setCustomerFlagTypePerson(int customerFlagTypePerson) {
        this.customerFlagTypePerson = customerFlagTypePerson;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public String getCommentary_extra() {
        return commentary_extra;
    }

    public void setCommentary_extra(String commentary_extra) {
        this.commentary_extra = commentary_extra;
    }

    public String getRemissionGuide() {
        return remissionGuide;
    }

    public void setRemissionGuide(String remissionGuide) {
        this.remissionGuide = remissionGuide;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUrlInvoice() {
        return urlInvoice;
    }

    public void setUrlInvoice(String urlInvoice) {
        this.urlInvoice = urlInvoice;
    }

    public String getSunat_log() {
        return sunat_log;
    }

    public void setSunat_log(String sunat_log) {
        this.sunat_log = sunat_log;
    }

    public int getIdsd_other() {
        return idsd_other;
    }

    public void setIdsd_other(int idsd_other) {
        this.idsd_other = idsd_other;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public SaleDocumentRaw.DataClient[] getDataClient() {
        return dataClient;
    }

    public void setDataClient(SaleDocumentRaw.DataClient[] dataClient) {
        this.dataClient = dataClient;
    }

    public SaleDocumentRaw.ItemProduct[] getItems() {
        return items;
    }

    public void setItems(SaleDocumentRaw.ItemProduct[] items) {
        this.items = items;
    }
}
