/*
 * Mirrors a sale document for Gson: flat header values such as ids, totals and customer details,
 * plus arrays of line items and of client entries, each client entry holding its own payments
 * array. Fields with @SerializedName bind to the quoted key; the rest bind to the field name as
 * written, which is why several keep snake_case. The totals amount, subtotal and taxes are
 * Strings, while discount, the op_ values, exchange amount and item prices are floats, so callers
 * convert between them. Each accessor only reads or replaces one field, handing out the held
 * arrays and maps themselves.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;
import com.project.posandroid.data.entity.PriceEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has no explicit constructor, so every String, array and reference field starts null and every
 * number or boolean starts at zero or false until Gson or a setter fills it.
 */
public class SaleDocumentRaw {
    /**
     * An int, so a missing key leaves 0, which cannot be told apart from a sent 0.
     */
    @SerializedName("sal_type_document_id")
    private int salTypeDocumentId;
    /**
     * Ids are kept as Strings; Gson's String reading also accepts a JSON number and stores its
     * literal text, so a sent 12.50 is held as the text 12.50 with the trailing zero kept.
     */
    @SerializedName("sal_orders_id")
    private String ordersId;
    @SerializedName("com_turns_id")
    private String turnsId;
    @SerializedName("com_employees_id")
    private String employeeId;
    @SerializedName("sal_sale_states_id")
    private String saleStateId;
    /**
     * No annotation, so the keys are amount, subtotal and taxes; these totals stay text and are
     * never parsed in this class.
     */
    private String amount;
    private String subtotal;
    private String taxes;
    /**
     * Client entries under data_client, each with its own payments; stays null when the key is
     * absent.
     */
    @SerializedName("data_client")
    private DataClient[] dataClient;
    /**
     * Line items, bound to the items key by field name; null until set or read.
     */
    private ItemProduct[] items;
    @SerializedName("type_payment_name")
    private String typePaymentName;
    @SerializedName("type_document_name")
    private String typeDocumentName;
    @SerializedName("type_document_code")
    private String typeDocumentCode;
    /**
     * serie, number_serie and number are three separate keys with three separate fields; nothing
     * here joins them into one string.
     */
    private String serie;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_ruc")
    private String customerRuc;
    @SerializedName("employee_name")
    private String employeeName;

    /**
     * Primitive float with no annotation, so a document without a discount key reads as 0; each
     * ItemProduct has its own separate discount.
     */
    private float discount;
    @SerializedName("number_serie")
    private String numberSerie;
    private String number;

    @SerializedName("customer_lastname")
    private String customerLastName;
    @SerializedName("customer_rz_social")
    private String customerRzSocial;
    /**
     * Int flag under customer_flag_type_person; its values are not interpreted anywhere in this
     * class.
     */
    @SerializedName("customer_flag_type_person")
    private int customerFlagTypePerson;
    @SerializedName("customer_dni")
    private String customerDni;

    /**
     * Bound by field name to commentary, separate from commentary_extra further down.
     */
    private String commentary;

    /**
     * Closing and pre-closing ids are two distinct keys; nothing here requires either to be set or
     * links the two.
     */
    @SerializedName("sal_cash_desk_closing_id")
    private String cashDeskClosingId;

    @SerializedName("sal_cash_desk_pre_closing_id")
    private String cashDeskPreClosingId;

    private String currency;
    @SerializedName("customer_id")
    private String customerId;

    /**
     * hash and ticket bind by field name and are held as Strings.
     */
    private String hash;
    private String ticket;

    /**
     * Held as a plain String; nothing here checks its form.
     */
    @SerializedName("url_invoice")
    private String urlInvoice;
    @SerializedName("user_id")
    private String userId;
    /**
     * Snake_case field name so that, without an annotation, it still binds to the customer_address
     * key; commentary_extra and customer_phone follow the same rule.
     */
    private String customer_address;

    @SerializedName("remission_guide")
    private String remissionGuide;

    private String commentary_extra;

    /**
     * Unannotated floats bound to op_exoneradas and op_inafectas; unlike amount, subtotal and
     * taxes these are numbers, so a missing key yields 0.
     */
    private float op_exoneradas;
    private float op_inafectas;

    /**
     * Float under exchange_amount, 0 when the key is missing.
     */
    @SerializedName("exchange_amount")
    private float exchangeAmount;

    /**
     * Kept as the raw String from expirated_at; no date parsing happens here.
     */
    @SerializedName("expirated_at")
    private String expiratedAt;

    /**
     * The field name is singular but the JSON key is op_gratuitas, and its accessors follow the
     * field name as getOp_gratuita and setOp_gratuita.
     */
    @SerializedName("op_gratuitas")
    private float op_gratuita;
    /**
     * Bound by field name and held as an unparsed String.
     */
    private String sunat_log;

    /**
     * op_icbper and idsd_other bind by field name; both are primitives and default to 0.
     */
    private float op_icbper;
    private int idsd_other;
    /**
     * One line of the document; its priceList starts as an empty map, while every other reference
     * field starts null.
     */
    public static class ItemProduct{
        private String name;
        /**
         * A String id here, while warProductId and brandId in the same item are ints.
         */
        @SerializedName("war_warehouses_id")
        private String warWarehousesId;
        @SerializedName("category_name")
        private String categoryName;
        private String code;
        private String stock;
        /**
         * warProductId, under war_products_id, and id are separate ints; nothing here keeps them
         * equal.
         */
        @SerializedName("war_products_id")
        private int warProductId;
        /**
         * quantity and price are floats, unlike the String totals of the enclosing document, and
         * nothing here multiplies them into a line total.
         */
        private float quantity;
        private float price;
        @SerializedName("war_products_name")
        private String warProductName;
        private int id;
        @SerializedName("url_image")
        private String  urlImage;
        /**
         * Keyed by String to PriceEntity, as Gson builds a HashMap from the JSON object under
         * price_list.
         */
        @SerializedName("price_list")
        private HashMap<String, PriceEntity> priceList;
        /**
         * List of String-to-String maps, one per JSON object in the features array; null until
         * set.
         */
        private ArrayList<HashMap<String,String>> features;
        @SerializedName("brand_id")
        private int brandId;
        /**
         * type and flag_universal_promo are plain ints whose values this class does not interpret.
         */
        private int type;
        @SerializedName("flag_universal_promo")
        private  int flagUniversalPromo;
        /**
         * originalPrice, discount and price_cost_utility have no annotation and bind under their
         * own names.
         */
        private float originalPrice;
        private float discount;
        private float price_cost_utility;

        public float getPrice_cost_utility() {
            return price_cost_utility;
        }

        public void setPrice_cost_utility(float price_cost_utility) {
            this.price_cost_utility = price_cost_utility;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Declared after its accessors, as model and quotaPaymentId also are; placement does not
         * change how it binds.
         */
        private String unitName;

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

        private String model;
        /**
         * Starts priceList as an empty map, so reading it on a fresh item, or after Gson builds an
         * item through this constructor from JSON lacking price_list, gives an empty map instead
         * of null.
         */
        public ItemProduct(){
            priceList = new HashMap<>();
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

        public int getWarProductId() {
            return warProductId;
        }

        public void setWarProductId(int warProductId) {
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

        public String getWarProductName() {
            return warProductName;
        }

        public void setWarProductName(String warProductName) {
            this.warProductName = warProductName;
        }

        public String getUrlImage() {
            return urlImage;
        }

        public void setUrlImage(String urlImage) {
            this.urlImage = urlImage;
        }

        /**
         * Returns the held list itself, so caller changes alter this item.
         */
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the held map itself, not a copy.
         */
        public HashMap<String, PriceEntity> getPriceList() {
            return priceList;
        }

        /**
         * Replaces the map outright; passing null undoes the empty-map default set by the
         * constructor.
         */
        public void setPriceList(HashMap<String, PriceEntity> priceList) {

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
     * One payment inside a client entry; amount is a String while exchange is a float, so the two
     * cannot be combined without parsing.
     */
    public static class Payments{
        @SerializedName("sal_type_payments_id")
        private String salTypePaymentsId;
        private String amount;
        private String name;
        /**
         * Under operation_number, kept as a String and null when not sent.
         */
        @SerializedName("operation_number")
        private String operationNumber;
        private float exchange;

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
     * Client entry whose id comes from customer_id; quotationTypeDocument, timing and interest
     * bind under their own names, while quote_number, timing_value, current_customer and
     * quota_payment_id use annotations.
     */
    public static class DataClient{
        @SerializedName("customer_id")
        private String id;
        private String name;
        /**
         * Primitive boolean, so an entry without current_customer reads as not current.
         */
        @SerializedName("current_customer")
        private boolean currentCustomer;

        private int quotationTypeDocument;
        @SerializedName("quote_number")
        private int quoteNumber;
        private int timing;
        /**
         * timing is an int while timing_value is a String, so they are kept and read separately.
         */
        @SerializedName("timing_value")
        private String timingValue;


        public void setQuotaPaymentId(int quotaPaymentId) {
            this.quotaPaymentId = quotaPaymentId;
        }

        public int getQuotaPaymentId() {
            return quotaPaymentId;
        }

        /**
         * Declared after its accessors; binds to quota_payment_id and defaults to 0.
         */
        @SerializedName("quota_payment_id")
        private int quotaPaymentId;

        public int getQuotationTypeDocument() {
            return quotationTypeDocument;
        }

        public void setQuotationTypeDocument(int quotationTypeDocument) {
            this.quotationTypeDocument = quotationTypeDocument;
        }

        /**
         * An int, so a fractional JSON value fails to parse into it.
         */
        private int interest;

        public int getInterest() {
            return interest;
        }

        public void setInterest(int interest) {
            this.interest = interest;
        }

        public int getQuoteNumber() {
            return quoteNumber;
        }

        public void setQuoteNumber(int quoteNumber) {
            this.quoteNumber = quoteNumber;
        }

        public int getTiming() {
            return timing;
        }

        public void setTiming(int timing) {
            this.timing = timing;
        }

        public String getTimingValue() {
            return timingValue;
        }

        public void setTimingValue(String timingValue) {
            this.timingValue = timingValue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Payments of this client entry, bound by field name; null when absent.
         */
        private Payments[] payments;

        /**
         * Returns the held array itself, so edits by the caller change this entry.
         */
        public Payments[] getPayments() {
            return payments;
        }

        public void setPayments(Payments[] payments) {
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
    }

    public float getOp_gratuita() {
        return op_gratuita;
    }

    public void setOp_gratuita(float op_gratuita) {
        this.op_gratuita = op_gratuita;
    }

    public int getSalTypeDocumentId() {
        return salTypeDocumentId;
    }

    public void setSalTypeDocumentId(int salTypeDocumentId) {
        this.salTypeDocumentId = salTypeDocumentId;
    }

    public String getCommentary_extra() {
        return commentary_extra;
    }

    public void setCommentary_extra(String commentary_extra) {
        this.commentary_extra = commentary_extra;
    }

    /**
     * Declared mid-class like transaction and isCustomer; binds by name to customer_phone.
     */
    private String customer_phone;

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public float getOp_icbper() {
        return op_icbper;
    }

    public void setOp_icbper(float op_icbper) {
        this.op_icbper = op_icbper;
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

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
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
     * transaction and isCustomer have no annotation, so Gson uses the keys transaction and
     * isCustomer.
     */
    private boolean transaction;
    private boolean isCustomer;
    /**
     * Returns the same field as getTransaction below; either accessor may be used.
     */
    public boolean isTransaction() {
        return transaction;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    /**
     * Writes isCustomer; the setter drops the is prefix while the getter keeps it.
     */
    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    /**
     * Top-level customer_id, held apart from the id that each DataClient entry reads from the same
     * key name.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    public String getExpiratedAt() {
        return expiratedAt;
    }

    public void setExpiratedAt(String expiratedAt) {
        this.expiratedAt = expiratedAt;
    }

    /**
     * Second reader of transaction, paired with setTransaction.
     */
    public boolean getTransaction() {
        return transaction;
    }

    public void setTransaction(boolean transaction) {
        this.transaction = transaction;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



    public float getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(float exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public String getSaleTypePaymentId() {
        return saleTypePaymentId;
    }

    public void setSaleTypePaymentId(String saleTypePaymentId) {
        this.saleTypePaymentId = saleTypePaymentId;
    }
    /**
     * Top-level sal_type_payments_id, held apart from the same key inside each Payments entry;
     * nothing keeps the two in step.
     */
    @SerializedName("sal_type_payments_id")
    private String saleTypePaymentId;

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

    /**
     * Returns the total as the unparsed String it was read or set as.
     */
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

    /**
     * Returns the held array itself, not a copy, so changes to its elements show up in this
     * document.
     */
    public DataClient[] getDataClient() {
        return dataClient;
    }

    public void setDataClient(DataClient[] dataClient) {
        this.dataClient = dataClient;
    }

    /**
     * Same as getDataClient: the held array is shared with the caller.
     */
    public ItemProduct[] getItems() {
        return items;
    }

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

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public int getCustomerFlagTypePerson() {
        return customerFlagTypePerson;
    }

    public void setCustomerFlagTypePerson(int customerFlagTypePerson) {
        this.customerFlagTypePerson = customerFlagTypePerson;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public String getCashDeskClosingId() {
        return cashDeskClosingId;
    }

    public void setCashDeskClosingId(String cashDeskClosingId) {
        this.cashDeskClosingId = cashDeskClosingId;
    }

    /**
     * Paired with setCashDeskPreClosingId further down; other accessors sit between the two.
     */
    public String getCashDeskPreClosingId() {
        return cashDeskPreClosingId;
    }

    public int getIdsd_other() {
        return idsd_other;
    }

    public void setIdsd_other(int idsd_other) {
        this.idsd_other = idsd_other;
    }

    public String getSunat_log() {
        return sunat_log;
    }

    public void setSunat_log(String sunat_log) {
        this.sunat_log = sunat_log;
    }

    public void setCashDeskPreClosingId(String cashDeskPreClosingId) {
        this.cashDeskPreClosingId = cashDeskPreClosingId;
    }
}
