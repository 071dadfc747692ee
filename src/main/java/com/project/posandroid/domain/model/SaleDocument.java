/*
 * Carries one sale as a Java-serializable bean: ids of related records, customer and employee
 * details, totals, tax breakdown, numbering, a SunatLog and the sold items. Three nested static
 * types hold the variable-length parts: ItemProduct for each line in items, DataClient for each
 * entry in dataClient, and Payment for the payments each DataClient holds. No method computes or
 * checks anything, because every accessor only reads or writes one field. Any agreement between
 * related fields, such as totals versus items or the customer flag versus the customer id, is up
 * to the code that fills the object.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class SaleDocument implements Serializable {

    /**
     * Numeric id, 0 until setId is called; the related-record ids further down are Strings, so
     * comparing this id with them needs a conversion.
     */
    private int id;
    /**
     * Creation and update times are kept as plain text, null until set, so no parsing, ordering or
     * time-zone handling happens here.
     */
    private String createAt;
    private String updateAt;
    // relation customer
    private boolean customer;
    /**
     * Each customer detail is a separate String starting as null; none is filled from another, and
     * each dataClient entry keeps its own customerId that is not kept in step with this one.
     */
    private String customerId;
    private String customerName;
    private String customerRzSocial;
    private String customerDni;
    private String customerRuc;
    /**
     * Plain int with default 0; nothing here maps its values to customerDni, customerRuc or
     * customerRzSocial, so the reader decides which of those fields to use.
     */
    private int customerFlagTypePerson;
    private String customerLastname;
    private String customerAddress;
    private String customerPhone;
    /**
     * One entry per party; null until setDataClient is called, and the getter hands back this same
     * array, so writing into it changes this document.
     */
    private DataClient[] dataClient;

    // relation transaction
    private String transactionId;
    // relation user
    private String userId;
    // relation series
    private String saleSeriesId;
    // relation type payments id
    private String saleTypePaymentId;
    // relation state
    private String saleStateId;
    // relation employee
    private boolean typeUser;
    /**
     * employeeId and employeeName are set separately; changing the id does not refresh the name,
     * so both must be written together to stay aligned.
     */
    private String employeeId;
    private String employeeName;
    // relation turn
    private String turnsId;
    // relation order
    private String ordersId;
    // other fields
    private String currency;
    /**
     * Amount, subtotal and taxes are held as text, so any sum or comparison needs parsing first;
     * nothing here checks that amount equals subtotal plus taxes or matches the items.
     */
    private String amount;
    private String subtotal;
    private String taxes;
    /**
     * discount and exchangeAmount are floats that start at 0; unlike amount they need no parsing,
     * but a value of 0 looks the same as one never set.
     */
    private float discount;
    private float exchangeAmount;
    /**
     * Plain string, null until set; nothing in this class computes it from the document's content,
     * so it goes stale if other fields change afterwards.
     */
    private String hash;
    // extra fields
    private String urlInvoice;
    /**
     * This ticket is a String and is distinct from the Ticket object reached through sunatLog;
     * setting one leaves the other unchanged.
     */
    private String ticket;
    /**
     * SunatLog is Serializable, so serializing a SaleDocument writes this log along with it when
     * present; null until setSunatLog is called.
     */
    private SunatLog sunatLog;
    // cash desk
    private String cashDeskClosingId;
    /**
     * The closing and pre-closing ids are independent and both start as null, so a document may
     * hold either one, both or neither.
     */
    private String cashDeskPreClosingId;
    // others fields
    private String typeDocumentName;
    /**
     * typeDocumentCode, typeDocumentName, typePaymentName and salTypeDocumentId are independent
     * copies; nothing derives a name from a code or from the int id, so they must be set together
     * to match.
     */
    private String typeDocumentCode;
    private String typePaymentName;
    private int salTypeDocumentId;
    /**
     * serie, number and numberSerie are three independent strings: setting serie and number does
     * not build numberSerie, so a caller changing either must also update numberSerie if it should
     * match.
     */
    private String serie;
    private String number;
    private String numberSerie;
    // commentary
    private String commentary;
    /**
     * Int that starts at 0 and is kept apart from the commentary text above it.
     */
    private int idsdOther;

    /**
     * Optional text fields, each null until set and never validated here.
     */
    private String commentaryExtra;
    private String remissionGuide;
    private String operationCode;
    /**
     * Operation totals kept as floats starting at 0, unlike amount, subtotal and taxes, which are
     * Strings; code combining the two groups must parse the text side first.
     */
    private float opIcbper;
    private float opExoneradas;
    private float opInafectas;
    private float opGratuita;

    // items
    private ItemProduct[] items;

    public float getOpGratuita() {
        return opGratuita;
    }

    public void setOpGratuita(float opGratuita) {
        this.opGratuita = opGratuita;
    }

    /**
     * Reads the typeUser flag, which is false until setTypeUser(true) is called; it is not derived
     * from employeeId or employeeName.
     */
    public boolean isTypeUser() {
        return typeUser;
    }

    public String getCommentaryExtra() {
        return commentaryExtra;
    }

    public void setCommentaryExtra(String commentaryExtra) {
        this.commentaryExtra = commentaryExtra;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public float getOpIcbper() {
        return opIcbper;
    }

    public void setOpIcbper(float opIcbper) {
        this.opIcbper = opIcbper;
    }

    public float getOpExoneradas() {
        return opExoneradas;
    }

    public void setOpExoneradas(float opExoneradas) {
        this.opExoneradas = opExoneradas;
    }

    public float getOpInafectas() {
        return opInafectas;
    }

    public void setOpInafectas(float opInafectas) {
        this.opInafectas = opInafectas;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setTypeUser(boolean typeUser) {
        this.typeUser = typeUser;
    }

    public String getRemissionGuide() {
        return remissionGuide;
    }

    public void setRemissionGuide(String remissionGuide) {
        this.remissionGuide = remissionGuide;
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

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * The customer flag is stored apart from customerId and the other customer fields, so setting
     * one never updates the others, and the flag can be false while customer data is present, or
     * the reverse.
     */
    public boolean isCustomer() {
        return customer;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSaleSeriesId() {
        return saleSeriesId;
    }

    public void setSaleSeriesId(String saleSeriesId) {
        this.saleSeriesId = saleSeriesId;
    }

    public String getSaleTypePaymentId() {
        return saleTypePaymentId;
    }

    public void setSaleTypePaymentId(String saleTypePaymentId) {
        this.saleTypePaymentId = saleTypePaymentId;
    }

    public String getSaleStateId() {
        return saleStateId;
    }

    public void setSaleStateId(String saleStateId) {
        this.saleStateId = saleStateId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getTurnsId() {
        return turnsId;
    }

    public void setTurnsId(String turnsId) {
        this.turnsId = turnsId;
    }

    public String getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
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

    public DataClient[] getDataClient() {
        return dataClient;
    }

    public void setDataClient(DataClient[] dataClient) {
        this.dataClient = dataClient;
    }

    /**
     * Returns the stored array itself, not a copy, and null when no items were set, so loops over
     * it must check for null first.
     */
    public ItemProduct[] getItems() {
        return items;
    }

    /**
     * Keeps the caller's array by reference, so later changes the caller makes to its elements
     * show up in this document.
     */
    public void setItems(ItemProduct[] items) {
        this.items = items;
    }

    public String getTypePaymentName() {
        return typePaymentName;
    }

    public void setTypePaymentName(String typePaymentName) {
        this.typePaymentName = typePaymentName;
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

    public int getSalTypeDocumentId() {
        return salTypeDocumentId;
    }

    public void setSalTypeDocumentId(int salTypeDocumentId) {
        this.salTypeDocumentId = salTypeDocumentId;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getNumberSerie() {
        return numberSerie;
    }

    public void setNumberSerie(String numberSerie) {
        this.numberSerie = numberSerie;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCustomerRzSocial() {
        return customerRzSocial;
    }

    public void setCustomerRzSocial(String customerRzSocial) {
        this.customerRzSocial = customerRzSocial;
    }

    public String getCustomerLastname() {
        return customerLastname;
    }

    public void setCustomerLastname(String customerLastname) {
        this.customerLastname = customerLastname;
    }

    public int getCustomerFlagTypePerson() {
        return customerFlagTypePerson;
    }

    public void setCustomerFlagTypePerson(int customerFlagTypePerson) {
        this.customerFlagTypePerson = customerFlagTypePerson;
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

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public int getIdsdOther() {
        return idsdOther;
    }

    public void setIdsdOther(int idsdOther) {
        this.idsdOther = idsdOther;
    }

    /**
     * May be null; check it before reading hashCDR, codeSunat or the nested ticket through it.
     */
    public SunatLog getSunatLog() {
        return sunatLog;
    }

    public void setSunatLog(SunatLog sunatLog) {
        this.sunatLog = sunatLog;
    }

    public float getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(float exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    /**
     * One payment entry, reached through DataClient.getPayments(); it is Serializable so it can be
     * written with the SaleDocument, and its amount is text while exchange is a float starting at
     * 0.
     */
    public static class Payment implements Serializable {
        private String name;
        private String amount;
        private float exchange;
        /**
         * Payment-type id as a String; nothing links it to SaleDocument.saleTypePaymentId, which
         * is a separate field on the document.
         */
        private String salTypePaymentsId;
        private String operationNumber;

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

        public String getOperationNumber() {
            return operationNumber;
        }

        public void setOperationNumber(String operationNumber) {
            this.operationNumber = operationNumber;
        }
    }

    /**
     * One line of the items array; price, originalPrice and discount are separate floats, so any
     * line total or discounted price is computed outside this class, and the float quantity allows
     * fractional amounts such as 1.5.
     */
    public static class ItemProduct implements Serializable {
        /**
         * The int id and the String warProductId are separate fields, and neither is set from the
         * other.
         */
        private int id;
        private String name;
        private String warProductId; // product id
        private String warProductName;
        private float quantity;
        private float price;
        private float originalPrice;
        /**
         * Price object stored as given, null until setPriceList is called, and independent of the
         * price and originalPrice floats.
         */
        private Price priceList;
        private float discount;
        private String urlImage;
        private String unitName;
        private String warWarehousesId;
        /**
         * type and flagUniversalPromo are plain ints that start at 0 until set.
         */
        private int type;
        private int flagUniversalPromo;
        private String code; // product code
        /**
         * Stock is text while quantity is a float, so comparing the two needs parsing.
         */
        private String stock;
        private String categoryName;
        private String autoBarcode;
        private String model;
        private String description;
        private int brandId;
        /**
         * List of String-to-String maps, null until setFeatures is called; the getter returns this
         * same list, so edits made through it change the item.
         */
        private ArrayList<HashMap<String, String>> features;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getWarWarehousesId() {
            return warWarehousesId;
        }

        public void setWarWarehousesId(String warWarehousesId) {
            this.warWarehousesId = warWarehousesId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getAutoBarcode() {
            return autoBarcode;
        }

        public void setAutoBarcode(String autoBarcode) {
            this.autoBarcode = autoBarcode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWarProductName() {
            return warProductName;
        }

        public void setWarProductName(String warProductName) {
            this.warProductName = warProductName;
        }

        public String getWarProductId() {
            return warProductId;
        }

        public void setWarProductId(String warProductId) {
            this.warProductId = warProductId;
        }

        public float getQuantity() {
            return quantity;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getUrlImage() {
            return urlImage;
        }

        public void setUrlImage(String urlImage) {
            this.urlImage = urlImage;
        }

        public ArrayList<HashMap<String, String>> getFeatures() {
            return features;
        }

        public void setFeatures(ArrayList<HashMap<String, String>> features) {
            this.features = features;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Price getPriceList() {
            return priceList;
        }

        public void setPriceList(Price priceList) {
            this.priceList = priceList;
        }

        public int getFlagUniversalPromo() {
            return flagUniversalPromo;
        }

        public void setFlagUniversalPromo(int flagUniversalPromo) {
            this.flagUniversalPromo = flagUniversalPromo;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }
    }

    /**
     * One party in SaleDocument.dataClient with its own name, customerId and payments; nothing
     * here stops several entries from having currentCustomer set at once.
     */
    public static class DataClient implements Serializable {
        private String name;
        private String customerId;
        /**
         * Null until setPayments is called; the getter returns the stored array itself rather than
         * a copy.
         */
        private Payment[] payments;
        private boolean currentCustomer;
        /**
         * Starts as an empty list, so getTypePaymentList() returns non-null unless
         * setTypePaymentList(null) is called; the setter replaces the list instead of copying into
         * it.
         */
        private List<TypePayment> typePaymentList = new ArrayList<>();

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public Payment[] getPayments() {
            return payments;
        }

        public void setPayments(Payment[] payments) {
            this.payments = payments;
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

        public List<TypePayment> getTypePaymentList() {
            return typePaymentList;
        }

        public void setTypePaymentList(List<TypePayment> typePaymentList) {
            this.typePaymentList = typePaymentList;
        }
    }
}
