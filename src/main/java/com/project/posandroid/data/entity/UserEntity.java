/*
 * Holds the signed-in user's profile, along with company, subsidiary, warehouse, terminal and
 * sales settings, as one object that Gson fills from JSON. Each field reads the key named in its
 * @SerializedName annotation. A field without one reads the key spelled exactly like the field
 * under Gson's default naming, so renaming an unannotated field changes which key it binds. There
 * is no logic beyond getters and setters, and no value is checked or derived. Lists start empty
 * and numbers and booleans start at 0 or false until a payload or setter supplies a value.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson can build this through the implicit no-argument constructor, which runs the field
 * initializers below before any JSON values are applied. That is why absent list keys leave empty
 * lists rather than null.
 */
public class UserEntity {

    /*data from [user] object*/
    private int id;
    /**
     * Unannotated snake_case fields such as this one bind to the identical JSON key, so role_id
     * reads "role_id". The camelCase fields further down need their annotations to reach their
     * snake_case keys.
     */
    private int role_id;
    private String name;
    private String lastname;
    private String email;
    private String phone;
    private String url_image;
    private String updated_at;
    private String token_device;
    /**
     * Id fields are primitive ints, so a payload that omits the key leaves 0, and 0 cannot be told
     * apart from a missing value.
     */
    private int cms_companies_id;
    /**
     * Read and written by two accessor pairs, getCompanyName/setCompanyName and
     * getCompany_name/setCompany_name, which all act on this one field.
     */
    private String company_name;
    private int com_subsidiaries_id;

    /**
     * Held as an int, like the other flag fields, so callers compare numbers rather than test a
     * boolean. What each number means is decided outside this class.
     */
    @SerializedName("flag_admin")
    private int flagAdmin;

    /**
     * A nested object, unlike the list fields: it has no initializer, so it stays null when
     * "price_list" is absent.
     */
    @SerializedName("price_list")
    private PriceEntity priceList;

    /**
     * An int field, so only whole numbers can be stored in it.
     */
    @SerializedName("tax_igv")
    private int taxIgv;

    /* data from configuration */
    private List<RoleEntity> roles_config = new ArrayList<>();
    /**
     * The only boolean setting in the class. By bean convention its getter is isCashDeskOpen
     * rather than getCashDeskOpen.
     */
    @SerializedName("cash_desk_open")
    private boolean cashDeskOpen;
    @SerializedName("app_id")
    private int appId;
    /**
     * Kept as text, so any comparison against another version has to be done by the caller.
     */
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("flag_min_stock")
    private int flagMinStock;
    @SerializedName("flag_publicity_modal")
    private int flagPublicityModal;
    @SerializedName("flag_show_company_info")
    private int flagShowCompanyInfo;
    @SerializedName("company_rzsocial")
    private String companyRzSocial;
    @SerializedName("company_ruc")
    private String companyRuc;
    @SerializedName("company_address")
    private String companyAddress;
    @SerializedName("company_code")
    private String companyCode;


    /*data from com_subsidiaries object*/
    @SerializedName("com_subsidiaries_name")
    private String comSubsidiariesName;

    /**
     * The subsidiary code and address bind separately from com_subsidiaries_id above, which is an
     * unannotated int read from its own key.
     */
    @SerializedName("com_subsidiaries_code")
    private String comSubsidiariesCode;

    @SerializedName("com_subsidiaries_address")
    private String comSubsidiariesAddress;

    /* data from war_warehouses*/
    private int war_warehouses_id;
    @SerializedName("war_warehouses_name")
    private String warWarehousesName;
    @SerializedName("war_warehouses_code")
    private String warWarehousesCode;
    @SerializedName("war_warehouses_phone")
    private String warWarehousesPhone;
    @SerializedName("war_warehouses_address")
    private String warWarehousesAddress;
    @SerializedName("war_warehouses_department")
    private String warWarehousesDepartment;
    @SerializedName("war_warehouses_province")
    private String warWarehousesProvince;
    @SerializedName("war_warehouses_district")
    private String warWarehousesDistrict;
    /**
     * Separate from print_message below: each binds its own key, and neither accessor falls back
     * to the other when one is null.
     */
    private String war_warehouses_print_message;

    private String print_message;

    /*information company association warehouse*/
    private String war_warehouses_rzsocial;
    private String war_warehouses_ruc;
    /**
     * This field and the two after it have no annotations, so they read the keys
     * war_warehouses_fe_key, war_warehouses_fe_user and war_warehouses_fe_password exactly as
     * named.
     */
    private String war_warehouses_fe_key;
    private String war_warehouses_fe_user;
    private String war_warehouses_fe_password;

    /**
     * Unannotated int bound to "sal_terminals_id". It is 0 when the payload has no terminal value.
     */
    private int sal_terminals_id;

    //image gray color on logo
    @SerializedName("war_warehouses_url_image_gray")
    private String url_image_gray;

    /**
     * Int rather than boolean, consistent with the flag fields above.
     */
    @SerializedName("universal_promo")
    private int universalPromo;

    /*output config system*/

    @SerializedName("last_sales")
    private List<SerieDocumentEntity> lastSales = new ArrayList<>();

    @SerializedName("type_payments")
    private List<TypePaymentEntity> typePayments = new ArrayList<>();

    /**
     * Stays null when "generic_customer" is absent, so callers of getGenericCustomer must handle
     * null.
     */
    @SerializedName("generic_customer")
    private ClientEntity genericCustomer;

    /**
     * Declared as ArrayList and exposed only through a getter. It changes only through Gson or by
     * mutating the list that getter returns.
     */
    @SerializedName("list_printer_model")
    private ArrayList<PrinterModelEntity> printerModelEntityList = new ArrayList<>();

    /**
     * Unannotated, so it binds the key "printers"; the initializer gives an empty list when that
     * key is absent.
     */
    private List<PrinterEntity> printers = new ArrayList<>();

    /**
     * Dates stay as raw strings and nothing here parses them, so their format is whatever the
     * payload sends.
     */
    private String date_accepted_terms_conditions;

    @SerializedName("renewal_date")
    private String renewaldDate;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this entity.
     */
    public ArrayList<PrinterModelEntity> getPrinterModelEntityList() {
        return printerModelEntityList;
    }

    public int getTaxIgv() {
        return taxIgv;
    }

    public void setTaxIgv(int taxIgv) {
        this.taxIgv = taxIgv;
    }

    public int getFlagPublicityModal() {
        return flagPublicityModal;
    }

    public void setFlagPublicityModal(int flagPublicityModal) {
        this.flagPublicityModal = flagPublicityModal;
    }

    public String getWar_warehouses_print_message() {
        return war_warehouses_print_message;
    }

    public void setWar_warehouses_print_message(String war_warehouses_print_message) {
        this.war_warehouses_print_message = war_warehouses_print_message;
    }

    public String getDate_accepted_terms_conditions() {
        return date_accepted_terms_conditions;
    }

    public void setDate_accepted_terms_conditions(String date_accepted_terms_conditions) {
        this.date_accepted_terms_conditions = date_accepted_terms_conditions;
    }

    public int getFlagShowCompanyInfo() {
        return flagShowCompanyInfo;
    }

    public void setFlagShowCompanyInfo(int flagShowCompanyInfo) {
        this.flagShowCompanyInfo = flagShowCompanyInfo;
    }

    public String getWarWarehousesDepartment() {
        return warWarehousesDepartment;
    }

    public void setWarWarehousesDepartment(String warWarehousesDepartment) {
        this.warWarehousesDepartment = warWarehousesDepartment;
    }

    public String getWarWarehousesProvince() {
        return warWarehousesProvince;
    }

    public void setWarWarehousesProvince(String warWarehousesProvince) {
        this.warWarehousesProvince = warWarehousesProvince;
    }

    public String getWarWarehousesDistrict() {
        return warWarehousesDistrict;
    }

    public void setWarWarehousesDistrict(String warWarehousesDistrict) {
        this.warWarehousesDistrict = warWarehousesDistrict;
    }

    public String getUrl_image_gray() {
        return url_image_gray;
    }

    public void setUrl_image_gray(String url_image_gray) {
        this.url_image_gray = url_image_gray;
    }

    public String getWar_warehouses_rzsocial() {
        return war_warehouses_rzsocial;
    }

    public void setWar_warehouses_rzsocial(String war_warehouses_rzsocial) {
        this.war_warehouses_rzsocial = war_warehouses_rzsocial;
    }

    public String getWar_warehouses_ruc() {
        return war_warehouses_ruc;
    }

    public void setWar_warehouses_ruc(String war_warehouses_ruc) {
        this.war_warehouses_ruc = war_warehouses_ruc;
    }

    public String getWar_warehouses_fe_key() {
        return war_warehouses_fe_key;
    }

    public void setWar_warehouses_fe_key(String war_warehouses_fe_key) {
        this.war_warehouses_fe_key = war_warehouses_fe_key;
    }

    public String getWar_warehouses_fe_user() {
        return war_warehouses_fe_user;
    }

    public void setWar_warehouses_fe_user(String war_warehouses_fe_user) {
        this.war_warehouses_fe_user = war_warehouses_fe_user;
    }

    public String getWar_warehouses_fe_password() {
        return war_warehouses_fe_password;
    }

    public void setWar_warehouses_fe_password(String war_warehouses_fe_password) {
        this.war_warehouses_fe_password = war_warehouses_fe_password;
    }

    public String getRenewaldDate() {
        return renewaldDate;
    }

    public void setRenewaldDate(String renewaldDate) {
        this.renewaldDate = renewaldDate;
    }

    /**
     * Returns the same list instance held in roles_config, or null if setRoles_config was given
     * null.
     */
    public List<RoleEntity> getRoles_config() {
        return roles_config;
    }

    public void setRoles_config(List<RoleEntity> roles_config) {
        this.roles_config = roles_config;
    }

    /**
     * Same field as getCompany_name; either getter returns whatever either setter last stored.
     */
    public String getCompanyName() {
        return company_name;
    }

    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    public String getCompanyRzSocial() {
        return companyRzSocial;
    }

    public void setCompanyRzSocial(String companyRzSocial) {
        this.companyRzSocial = companyRzSocial;
    }

    public String getCompanyRuc() {
        return companyRuc;
    }

    public void setCompanyRuc(String companyRuc) {
        this.companyRuc = companyRuc;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getWarWarehousesAddress() {
        return warWarehousesAddress;
    }

    public void setWarWarehousesAddress(String warWarehousesAddress) {
        this.warWarehousesAddress = warWarehousesAddress;
    }

    /**
     * Assigns only flagAdmin; no other field is derived from it.
     */
    public void setFlagAdmin(int flagAdmin) {
        this.flagAdmin = flagAdmin;
    }

    public int getFlagAdmin() {
        return flagAdmin;
    }

    /**
     * Returns the live list, so additions by one caller are visible to every holder of this
     * entity.
     */
    public List<PrinterEntity> getPrinters() {
        return printers;
    }

    public void setPrinters(List<PrinterEntity> printers) {
        this.printers = printers;
    }

    /**
     * Replaces the list reference outright; passing null makes getTypePayments return null.
     */
    public void setTypePayments(List<TypePaymentEntity> typePayments) {
        this.typePayments = typePayments;
    }

    public List<TypePaymentEntity> getTypePayments() {
        return typePayments;
    }

    public ClientEntity getGenericCustomer() {
        return genericCustomer;
    }

    public void setGenericCustomer(ClientEntity genericCustomer) {
        this.genericCustomer = genericCustomer;
    }

    /**
     * Returns 0 when no terminal id was received or set.
     */
    public int getSal_terminals_id() {
        return sal_terminals_id;
    }

    public void setSal_terminals_id(int sal_terminals_id) {
        this.sal_terminals_id = sal_terminals_id;
    }

    public int getWar_warehouses_id() {
        return war_warehouses_id;
    }

    public void setWar_warehouses_id(int war_warehouses_id) {
        this.war_warehouses_id = war_warehouses_id;
    }

    public int getCms_companies_id() {
        return cms_companies_id;
    }

    public void setCms_companies_id(int cms_companies_id) {
        this.cms_companies_id = cms_companies_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getToken_device() {
        return token_device;
    }

    public void setToken_device(String token_device) {
        this.token_device = token_device;
    }

    /**
     * Duplicate accessor over company_name; it shares state with getCompanyName and
     * setCompanyName.
     */
    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getCom_subsidiaries_id() {
        return com_subsidiaries_id;
    }

    public void setCom_subsidiaries_id(int com_subsidiaries_id) {
        this.com_subsidiaries_id = com_subsidiaries_id;
    }

    public String getComSubsidiariesName() {
        return comSubsidiariesName;
    }

    public void setComSubsidiariesName(String comSubsidiariesName) {
        this.comSubsidiariesName = comSubsidiariesName;
    }

    public String getComSubsidiariesCode() {
        return comSubsidiariesCode;
    }

    public void setComSubsidiariesCode(String comSubsidiariesCode) {
        this.comSubsidiariesCode = comSubsidiariesCode;
    }

    public String getComSubsidiariesAddress() {
        return comSubsidiariesAddress;
    }

    public void setComSubsidiariesAddress(String comSubsidiariesAddress) {
        this.comSubsidiariesAddress = comSubsidiariesAddress;
    }

    public String getWarWarehousesName() {
        return warWarehousesName;
    }

    public void setWarWarehousesName(String warWarehousesName) {
        this.warWarehousesName = warWarehousesName;
    }

    public String getWarWarehousesCode() {
        return warWarehousesCode;
    }

    public void setWarWarehousesCode(String warWarehousesCode) {
        this.warWarehousesCode = warWarehousesCode;
    }

    public String getWarWarehousesPhone() {
        return warWarehousesPhone;
    }

    public void setWarWarehousesPhone(String warWarehousesPhone) {
        this.warWarehousesPhone = warWarehousesPhone;
    }

    /**
     * May return null, since priceList has no initializer.
     */
    public PriceEntity getPriceList() {
        return priceList;
    }

    public void setPriceList(PriceEntity priceList) {
        this.priceList = priceList;
    }

    public List<SerieDocumentEntity> getLastSales() {
        return lastSales;
    }

    /**
     * Replaces the initial empty list; a null argument removes that default.
     */
    public void setLastSales(List<SerieDocumentEntity> lastSales) {
        this.lastSales = lastSales;
    }

    public int getUniversalPromo() {
        return universalPromo;
    }

    public void setUniversalPromo(int universalPromo) {
        this.universalPromo = universalPromo;
    }

    /**
     * Returns false until a payload or setCashDeskOpen sets it.
     */
    public boolean isCashDeskOpen() {
        return cashDeskOpen;
    }

    public void setCashDeskOpen(boolean cashDeskOpen) {
        this.cashDeskOpen = cashDeskOpen;
    }

    public int getFlagMinStock() {
        return flagMinStock;
    }

    public void setFlagMinStock(int flagMinStock) {
        this.flagMinStock = flagMinStock;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * Returns the raw string from "app_version" without normalizing it.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Returns the value read from "print_message", not the warehouse-level text from
     * getWar_warehouses_print_message.
     */
    public String getPrint_message() {
        return print_message;
    }

    public void setPrint_message(String print_message) {
        this.print_message = print_message;
    }
}
