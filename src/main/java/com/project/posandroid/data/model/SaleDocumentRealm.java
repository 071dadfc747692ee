/*
 * Realm-persisted sale document keyed by an int id. It holds totals and tax bases, the
 * ItemProductRealm line items, series, type, payment, state and user references, customer and
 * employee snapshots, and a list of DataClientRealm groups. Each public getter or setter forwards
 * to a matching realmGet$ or realmSet$ method from SaleDocumentRealmRealmProxyInterface, and those
 * base methods read or write the Java field. Because calls go through these overridable methods, a
 * subclass such as Realm's proxy for a managed object can serve the stored value instead, while an
 * unmanaged instance simply uses its fields.
 */
package com.project.posandroid.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SaleDocumentRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SaleDocumentRealm extends RealmObject implements SaleDocumentRealmRealmProxyInterface {

    /**
     * Primary key: unique across stored SaleDocumentRealm objects, so saving a second document
     * with an existing id needs an update-style call rather than a plain insert.
     */
    @PrimaryKey
    private int id;
    /**
     * The two tax-base amounts, exchange_amount and discount are floats, while subtotal, taxes and
     * amount below are strings, so totals mixing them need parsing first; for example,
     * Float.parseFloat("10.50") gives 10.5f.
     */
    private float opExoneradas;
    private float opInafectas;
    private float exchange_amount;
    /**
     * Line items held through a Realm link list; null on a new Java object until setItems is
     * called.
     */
    private RealmList<ItemProductRealm> items;
    private float discount;
    /**
     * Reference ids from ordersId through customerId are strings, except salTypeDocumentId, which
     * is an int; comparing them with int ids needs conversion.
     */
    private String ordersId;
    private String transactionId;
    private String subtotal;
    private String taxes;
    private String amount;
    private String saleSeriesId;
    /**
     * Int id of the document type; defaults to 0 when never set.
     */
    private int salTypeDocumentId;
    private String turnsId;
    private String saleStateId;
    private String saleTypePaymentId;
    private String userId;
    /**
     * Document number kept as text, so leading zeros survive but numeric ordering does not: "10"
     * sorts before "9".
     */
    private String number;
    private String customerId;
    /**
     * Currency code as text; nothing here limits it to a set of values.
     */
    private String currency;
    /**
     * Creation and update times are raw strings; no parsing or clock reading happens here.
     */
    private String createAt;
    private String updateAt;
    private String serie;
    /**
     * customerName, customerRuc and customerDni are stored on the sale as plain strings with no
     * link to ClientRealm, so later client edits do not change them.
     */
    private String customerName;
    private String customerRuc;
    private String customerDni;
    /**
     * Type, payment and employee names are stored beside their ids as display text; nothing keeps
     * them in step with the ids.
     */
    private String typeDocumentName;
    private String typeDocumentCode;
    private String typePaymentName;
    private String employeeName;
    private String employeeId;
    /**
     * List of DataClientRealm groups, each with its own payments list; null until set on a new
     * object.
     */
    private RealmList<DataClientRealm> dataClient;
    /**
     * Plain flag, false by default; nothing in this class ties it to customerId or dataClient.
     */
    private boolean customer;

    /**
     * Reads through realmGet$id rather than the field, so an overriding proxy can supply the
     * value; the same pattern repeats in every public accessor below.
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * Writes through realmSet$id; on a plain object this only sets the field, with no uniqueness
     * check until the object is saved.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public float getOpExoneradas() {
        return realmGet$opExoneradas();
    }

    public void setOpExoneradas(float opExoneradas) {
        realmSet$opExoneradas(opExoneradas);
    }

    public float getOpInafectas() {
        return realmGet$opInafectas();
    }

    public void setOpInafectas(float opInafectas) {
        realmSet$opInafectas(opInafectas);
    }

    public float getExchange_amount() {
        return realmGet$exchange_amount();
    }

    public void setExchange_amount(float exchange_amount) {
        realmSet$exchange_amount(exchange_amount);
    }

    /**
     * Returns whatever list realmGet$items yields, not a copy, so changes to it act on this
     * document's items.
     */
    public RealmList<ItemProductRealm> getItems() {
        return realmGet$items();
    }

    /**
     * Replaces the list reference; entries are not copied or validated.
     */
    public void setItems(RealmList<ItemProductRealm> items) {
        realmSet$items(items);
    }

    public float getDiscount() {
        return realmGet$discount();
    }

    public void setDiscount(float discount) {
        realmSet$discount(discount);
    }

    public String getOrdersId() {
        return realmGet$ordersId();
    }

    public void setOrdersId(String ordersId) {
        realmSet$ordersId(ordersId);
    }

    public String getTransactionId() {
        return realmGet$transactionId();
    }

    public void setTransactionId(String transactionId) {
        realmSet$transactionId(transactionId);
    }

    public String getSubtotal() {
        return realmGet$subtotal();
    }

    public void setSubtotal(String subtotal) {
        realmSet$subtotal(subtotal);
    }

    public String getTaxes() {
        return realmGet$taxes();
    }

    public void setTaxes(String taxes) {
        realmSet$taxes(taxes);
    }

    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getAmount() {
        return realmGet$amount();
    }

    public void setAmount(String amount) {
        realmSet$amount(amount);
    }

    public String getSaleSeriesId() {
        return realmGet$saleSeriesId();
    }

    public void setSaleSeriesId(String saleSeriesId) {
        realmSet$saleSeriesId(saleSeriesId);
    }

    /**
     * Returns 0 for a document whose type was never set.
     */
    public int getSalTypeDocumentId() {
        return realmGet$salTypeDocumentId();
    }

    public void setSalTypeDocumentId(int salTypeDocumentId) {
        realmSet$salTypeDocumentId(salTypeDocumentId);
    }

    public String getTurnsId() {
        return realmGet$turnsId();
    }

    public void setTurnsId(String turnsId) {
        realmSet$turnsId(turnsId);
    }

    public String getSaleStateId() {
        return realmGet$saleStateId();
    }

    public void setSaleStateId(String saleStateId) {
        realmSet$saleStateId(saleStateId);
    }

    public String getSaleTypePaymentId() {
        return realmGet$saleTypePaymentId();
    }

    public void setSaleTypePaymentId(String saleTypePaymentId) {
        realmSet$saleTypePaymentId(saleTypePaymentId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getCustomerId() {
        return realmGet$customerId();
    }

    public void setCustomerId(String customerId) {
        realmSet$customerId(customerId);
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public String getCreateAt() {
        return realmGet$createAt();
    }

    public void setCreateAt(String createAt) {
        realmSet$createAt(createAt);
    }

    public String getUpdateAt() {
        return realmGet$updateAt();
    }

    public void setUpdateAt(String updateAt) {
        realmSet$updateAt(updateAt);
    }

    public String getSerie() {
        return realmGet$serie();
    }

    public void setSerie(String serie) {
        realmSet$serie(serie);
    }

    public String getCustomerName() {
        return realmGet$customerName();
    }

    public void setCustomerName(String customerName) {
        realmSet$customerName(customerName);
    }

    public String getCustomerRuc() {
        return realmGet$customerRuc();
    }

    public void setCustomerRuc(String customerRuc) {
        realmSet$customerRuc(customerRuc);
    }

    public String getCustomerDni() {
        return realmGet$customerDni();
    }

    public void setCustomerDni(String customerDni) {
        realmSet$customerDni(customerDni);
    }

    public String getTypeDocumentName() {
        return realmGet$typeDocumentName();
    }

    public void setTypeDocumentName(String typeDocumentName) {
        realmSet$typeDocumentName(typeDocumentName);
    }

    public String getTypeDocumentCode() {
        return realmGet$typeDocumentCode();
    }

    public void setTypeDocumentCode(String typeDocumentCode) {
        realmSet$typeDocumentCode(typeDocumentCode);
    }

    public String getTypePaymentName() {
        return realmGet$typePaymentName();
    }

    public void setTypePaymentName(String typePaymentName) {
        realmSet$typePaymentName(typePaymentName);
    }

    public String getEmployeeName() {
        return realmGet$employeeName();
    }

    public void setEmployeeName(String employeeName) {
        realmSet$employeeName(employeeName);
    }

    public String getEmployeeId() {
        return realmGet$employeeId();
    }

    public void setEmployeeId(String employeeId) {
        realmSet$employeeId(employeeId);
    }

    /**
     * Returns the list reference itself, so callers can add groups directly.
     */
    public RealmList<DataClientRealm> getDataClient() {
        return realmGet$dataClient();
    }

    public void setDataClient(RealmList<DataClientRealm> dataClient) {
        realmSet$dataClient(dataClient);
    }

    /**
     * The boolean getter uses the is prefix, while the proxy method stays realmGet$customer.
     */
    public boolean isCustomer() {
        return realmGet$customer();
    }

    public void setCustomer(boolean customer) {
        realmSet$customer(customer);
    }

    /**
     * The base implementation reads the Java field directly; it is what an unmanaged instance
     * runs, and a subclass override replaces it.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * The base setter only assigns the field; there is no range check, so negative ids are
     * accepted.
     */
    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    /**
     * The float tax-base getters and setters here store and return values as given, with no
     * rounding.
     */
    @Override
    public float realmGet$opExoneradas() {
        return opExoneradas;
    }

    @Override
    public void realmSet$opExoneradas(float value) {
        this.opExoneradas = value;
    }

    @Override
    public float realmGet$opInafectas() {
        return opInafectas;
    }

    @Override
    public void realmSet$opInafectas(float value) {
        this.opInafectas = value;
    }

    @Override
    public float realmGet$exchange_amount() {
        return exchange_amount;
    }

    @Override
    public void realmSet$exchange_amount(float value) {
        this.exchange_amount = value;
    }

    /**
     * Hands back the field reference; null until an items list is set.
     */
    @Override
    public RealmList<ItemProductRealm> realmGet$items() {
        return items;
    }

    /**
     * Keeps the caller's list object, so later edits to that list show up here.
     */
    @Override
    public void realmSet$items(RealmList<ItemProductRealm> value) {
        this.items = value;
    }

    @Override
    public float realmGet$discount() {
        return discount;
    }

    @Override
    public void realmSet$discount(float value) {
        this.discount = value;
    }

    @Override
    public String realmGet$ordersId() {
        return ordersId;
    }

    @Override
    public void realmSet$ordersId(String value) {
        this.ordersId = value;
    }

    @Override
    public String realmGet$transactionId() {
        return transactionId;
    }

    @Override
    public void realmSet$transactionId(String value) {
        this.transactionId = value;
    }

    /**
     * String totals pass through unchanged; no format such as a decimal point is enforced.
     */
    @Override
    public String realmGet$subtotal() {
        return subtotal;
    }

    @Override
    public void realmSet$subtotal(String value) {
        this.subtotal = value;
    }

    @Override
    public String realmGet$taxes() {
        return taxes;
    }

    @Override
    public void realmSet$taxes(String value) {
        this.taxes = value;
    }

    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(String value) {
        this.amount = value;
    }

    @Override
    public String realmGet$saleSeriesId() {
        return saleSeriesId;
    }

    @Override
    public void realmSet$saleSeriesId(String value) {
        this.saleSeriesId = value;
    }

    /**
     * The only int-typed reference id; its base getter cannot return null, unlike the string ids.
     */
    @Override
    public int realmGet$salTypeDocumentId() {
        return salTypeDocumentId;
    }

    @Override
    public void realmSet$salTypeDocumentId(int value) {
        this.salTypeDocumentId = value;
    }

    @Override
    public String realmGet$turnsId() {
        return turnsId;
    }

    @Override
    public void realmSet$turnsId(String value) {
        this.turnsId = value;
    }

    @Override
    public String realmGet$saleStateId() {
        return saleStateId;
    }

    @Override
    public void realmSet$saleStateId(String value) {
        this.saleStateId = value;
    }

    @Override
    public String realmGet$saleTypePaymentId() {
        return saleTypePaymentId;
    }

    @Override
    public void realmSet$saleTypePaymentId(String value) {
        this.saleTypePaymentId = value;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
    }

    /**
     * Number text is stored as given, so any padding or formatting must be done before calling
     * realmSet$number.
     */
    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(String value) {
        this.number = value;
    }

    @Override
    public String realmGet$customerId() {
        return customerId;
    }

    @Override
    public void realmSet$customerId(String value) {
        this.customerId = value;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public void realmSet$currency(String value) {
        this.currency = value;
    }

    @Override
    public String realmGet$createAt() {
        return createAt;
    }

    @Override
    public void realmSet$createAt(String value) {
        this.createAt = value;
    }

    @Override
    public String realmGet$updateAt() {
        return updateAt;
    }

    @Override
    public void realmSet$updateAt(String value) {
        this.updateAt = value;
    }

    @Override
    public String realmGet$serie() {
        return serie;
    }

    @Override
    public void realmSet$serie(String value) {
        this.serie = value;
    }

    @Override
    public String realmGet$customerName() {
        return customerName;
    }

    @Override
    public void realmSet$customerName(String value) {
        this.customerName = value;
    }

    @Override
    public String realmGet$customerRuc() {
        return customerRuc;
    }

    @Override
    public void realmSet$customerRuc(String value) {
        this.customerRuc = value;
    }

    @Override
    public String realmGet$customerDni() {
        return customerDni;
    }

    @Override
    public void realmSet$customerDni(String value) {
        this.customerDni = value;
    }

    @Override
    public String realmGet$typeDocumentName() {
        return typeDocumentName;
    }

    @Override
    public void realmSet$typeDocumentName(String value) {
        this.typeDocumentName = value;
    }

    @Override
    public String realmGet$typeDocumentCode() {
        return typeDocumentCode;
    }

    @Override
    public void realmSet$typeDocumentCode(String value) {
        this.typeDocumentCode = value;
    }

    @Override
    public String realmGet$typePaymentName() {
        return typePaymentName;
    }

    @Override
    public void realmSet$typePaymentName(String value) {
        this.typePaymentName = value;
    }

    @Override
    public String realmGet$employeeName() {
        return employeeName;
    }

    @Override
    public void realmSet$employeeName(String value) {
        this.employeeName = value;
    }

    @Override
    public String realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public void realmSet$employeeId(String value) {
        this.employeeId = value;
    }

    /**
     * Returns the dataClient field itself; null until a list is assigned.
     */
    @Override
    public RealmList<DataClientRealm> realmGet$dataClient() {
        return dataClient;
    }

    /**
     * Stores the given list reference without copying its DataClientRealm entries.
     */
    @Override
    public void realmSet$dataClient(RealmList<DataClientRealm> value) {
        this.dataClient = value;
    }

    /**
     * Returns the primitive field, so an unset flag reads false.
     */
    @Override
    public boolean realmGet$customer() {
        return customer;
    }

    /**
     * Assigns the flag directly; it is the last of the field-backed pairs required by the proxy
     * interface.
     */
    @Override
    public void realmSet$customer(boolean value) {
        this.customer = value;
    }
}
