/*
 * Holds a user's profile together with company, subsidiary, terminal and warehouse settings,
 * several int flags and a set of lists, all as mutable properties. The list fields and filter
 * start as new objects, so their getters return non-null until a setter stores null; priceDefault
 * and genericCustomer start null. Every getter returns the stored reference, and every setter
 * keeps the caller's object, so changes made through a returned list or object change this User's
 * state. Unlike Client and Price, User is not Serializable.
 */
package com.project.posandroid.domain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so instances come from the default one, which leaves the
 * primitive fields at 0 or false and the strings null until they are set.
 */
public class User {

    /**
     * id is an int, so an unset user reports 0.
     */
    private int id;
    /**
     * roleId is a single int and rolesConfig is a list of Role; nothing here checks that roleId
     * matches any entry in that list.
     */
    private int roleId;
    private String name;
    private String lastname;
    private String email;
    private String phone;
    private String urlImage;
    private String urlImageGray;
    private String pathLogo;
    /**
     * tokenDevice is held as plain text and returned unchanged.
     */
    private String tokenDevice;
    /**
     * updateAt, dateAcceptedTermsConditions and renewalDate are Strings, so comparing or
     * formatting them as dates requires parsing; no format is enforced.
     */
    private String updateAt;
    private String dateAcceptedTermsConditions;
    private String renewalDate;
    /**
     * companyId and the company fields after it are copied into the user one by one. They are not
     * linked to any Company object, so updating one does not update the other.
     */
    private int companyId;
    private String companyName;
    private String companyRuc;
    private String companyRzSocial;
    private String companyAddress;
    private String companyCode;
    /**
     * taxIgv is an int here, as in Company, so only whole numbers are kept.
     */
    private int taxIgv;
    /**
     * subsidiaryId, the comSubsidiaries fields and terminalsId are separate values, and nothing
     * keeps the id in step with the name, address and code.
     */
    private int subsidiaryId;
    private String comSubsidiariesName;
    private String comSubsidiariesAddress;
    private String comSubsidiariesCode;
    private int terminalsId;
    /**
     * idWarehouse is an int and warehouses is a separate boolean that this class does not tie to
     * it, so warehouses can be false while idWarehouse holds a nonzero id.
     */
    private int idWarehouse;
    private boolean warehouses;
    /**
     * The warWarehouses fields hold warehouse details as strings set one by one; they are not
     * derived from idWarehouse.
     */
    private String warWarehousesCode;
    private String warWarehousesName;
    private String warWarehousesPhone;
    private String warWarehousesAddress;
    private String warWarehousesDepartment;
    private String warWarehousesProvince;
    private String warWarehousesDistrict;
    private String warWarehousesRuc;
    private String warWarehousesSocialReason;
    /**
     * warWarehousesPrintMessage and printMessage are two separate strings, and no getter falls
     * back from one to the other, so a caller that wants a fallback must pick it explicitly.
     */
    private String warWarehousesPrintMessage;
    private String printMessage;
    /**
     * The flag fields and universalPromo are ints rather than booleans; each reads 0 until set,
     * and any int is accepted.
     */
    private int flagAdmin;
    private int flagMinStock;
    private int flagPublicityModal;
    private int flagShowCompanyInfo;
    private int universalPromo;
    /**
     * cashDeskOpen is a boolean that stays false until set; it is not derived from any other
     * field.
     */
    private boolean cashDeskOpen;
    /**
     * priceDefault and genericCustomer have no initializer, so their getters return null until
     * set, and callers must check before dereferencing them.
     */
    private Price priceDefault;
    private Client genericCustomer;
    /**
     * Each list starts as its own empty ArrayList, so a new User can be iterated or appended to
     * through its getters without a null check, and two Users never share a default list.
     */
    private List<TypePayment> typePayments = new ArrayList<>();
    private List<SerieDocument> lastSales = new ArrayList<>();
    private List<PrinterConfiguration> printerConfigurations = new ArrayList<>();
    /**
     * printerModelList is declared and exposed as ArrayList rather than List, so its setter
     * accepts only an ArrayList, while the other list setters accept any List implementation.
     */
    private ArrayList<PrinterModel> printerModelList = new ArrayList<>();
    private List<Role> rolesConfig = new ArrayList<>();
    private List<CategoryProduct> categories = new ArrayList<>();
    /**
     * filter starts as a Filter built with its no-argument constructor, so getFilter returns an
     * object rather than null on a new User.
     */
    private Filter filter = new Filter();
    private List<Product> productList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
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

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getUrlImageGray() {
        return urlImageGray;
    }

    public void setUrlImageGray(String urlImageGray) {
        this.urlImageGray = urlImageGray;
    }

    public String getPathLogo() {
        return pathLogo;
    }

    public void setPathLogo(String pathLogo) {
        this.pathLogo = pathLogo;
    }

    public String getTokenDevice() {
        return tokenDevice;
    }

    public void setTokenDevice(String tokenDevice) {
        this.tokenDevice = tokenDevice;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getDateAcceptedTermsConditions() {
        return dateAcceptedTermsConditions;
    }

    public void setDateAcceptedTermsConditions(String dateAcceptedTermsConditions) {
        this.dateAcceptedTermsConditions = dateAcceptedTermsConditions;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyRuc() {
        return companyRuc;
    }

    public void setCompanyRuc(String companyRuc) {
        this.companyRuc = companyRuc;
    }

    public String getCompanyRzSocial() {
        return companyRzSocial;
    }

    public void setCompanyRzSocial(String companyRzSocial) {
        this.companyRzSocial = companyRzSocial;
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

    public int getTaxIgv() {
        return taxIgv;
    }

    public void setTaxIgv(int taxIgv) {
        this.taxIgv = taxIgv;
    }

    public int getSubsidiaryId() {
        return subsidiaryId;
    }

    public void setSubsidiaryId(int subsidiaryId) {
        this.subsidiaryId = subsidiaryId;
    }

    public String getComSubsidiariesName() {
        return comSubsidiariesName;
    }

    public void setComSubsidiariesName(String comSubsidiariesName) {
        this.comSubsidiariesName = comSubsidiariesName;
    }

    public String getComSubsidiariesAddress() {
        return comSubsidiariesAddress;
    }

    public void setComSubsidiariesAddress(String comSubsidiariesAddress) {
        this.comSubsidiariesAddress = comSubsidiariesAddress;
    }

    public String getComSubsidiariesCode() {
        return comSubsidiariesCode;
    }

    public void setComSubsidiariesCode(String comSubsidiariesCode) {
        this.comSubsidiariesCode = comSubsidiariesCode;
    }

    public int getTerminalsId() {
        return terminalsId;
    }

    public void setTerminalsId(int terminalsId) {
        this.terminalsId = terminalsId;
    }

    public int getIdWarehouse() {
        return idWarehouse;
    }

    public void setIdWarehouse(int idWarehouse) {
        this.idWarehouse = idWarehouse;
    }

    public boolean isWarehouses() {
        return warehouses;
    }

    public void setWarehouses(boolean warehouses) {
        this.warehouses = warehouses;
    }

    public String getWarWarehousesCode() {
        return warWarehousesCode;
    }

    public void setWarWarehousesCode(String warWarehousesCode) {
        this.warWarehousesCode = warWarehousesCode;
    }

    public String getWarWarehousesName() {
        return warWarehousesName;
    }

    public void setWarWarehousesName(String warWarehousesName) {
        this.warWarehousesName = warWarehousesName;
    }

    public String getWarWarehousesPhone() {
        return warWarehousesPhone;
    }

    public void setWarWarehousesPhone(String warWarehousesPhone) {
        this.warWarehousesPhone = warWarehousesPhone;
    }

    public String getWarWarehousesAddress() {
        return warWarehousesAddress;
    }

    public void setWarWarehousesAddress(String warWarehousesAddress) {
        this.warWarehousesAddress = warWarehousesAddress;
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

    public String getWarWarehousesRuc() {
        return warWarehousesRuc;
    }

    public void setWarWarehousesRuc(String warWarehousesRuc) {
        this.warWarehousesRuc = warWarehousesRuc;
    }

    public String getWarWarehousesSocialReason() {
        return warWarehousesSocialReason;
    }

    public void setWarWarehousesSocialReason(String warWarehousesSocialReason) {
        this.warWarehousesSocialReason = warWarehousesSocialReason;
    }

    public String getWarWarehousesPrintMessage() {
        return warWarehousesPrintMessage;
    }

    public void setWarWarehousesPrintMessage(String warWarehousesPrintMessage) {
        this.warWarehousesPrintMessage = warWarehousesPrintMessage;
    }

    public String getPrintMessage() {
        return printMessage;
    }

    public void setPrintMessage(String printMessage) {
        this.printMessage = printMessage;
    }

    public int getFlagAdmin() {
        return flagAdmin;
    }

    public void setFlagAdmin(int flagAdmin) {
        this.flagAdmin = flagAdmin;
    }

    public int getFlagMinStock() {
        return flagMinStock;
    }

    public void setFlagMinStock(int flagMinStock) {
        this.flagMinStock = flagMinStock;
    }

    public int getFlagPublicityModal() {
        return flagPublicityModal;
    }

    public void setFlagPublicityModal(int flagPublicityModal) {
        this.flagPublicityModal = flagPublicityModal;
    }

    public int getFlagShowCompanyInfo() {
        return flagShowCompanyInfo;
    }

    public void setFlagShowCompanyInfo(int flagShowCompanyInfo) {
        this.flagShowCompanyInfo = flagShowCompanyInfo;
    }

    public int getUniversalPromo() {
        return universalPromo;
    }

    public void setUniversalPromo(int universalPromo) {
        this.universalPromo = universalPromo;
    }

    public boolean isCashDeskOpen() {
        return cashDeskOpen;
    }

    public void setCashDeskOpen(boolean cashDeskOpen) {
        this.cashDeskOpen = cashDeskOpen;
    }

    public Price getPriceDefault() {
        return priceDefault;
    }

    public void setPriceDefault(Price priceDefault) {
        this.priceDefault = priceDefault;
    }

    /**
     * Returns the stored Client, which is Serializable even though this User is not; the value is
     * null until setGenericCustomer is called.
     */
    public Client getGenericCustomer() {
        return genericCustomer;
    }

    public void setGenericCustomer(Client genericCustomer) {
        this.genericCustomer = genericCustomer;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing payments through it
     * changes this User.
     */
    public List<TypePayment> getTypePayments() {
        return typePayments;
    }

    /**
     * Stores the given reference. Passing null makes later getTypePayments calls return null and
     * loses the empty-list default.
     */
    public void setTypePayments(List<TypePayment> typePayments) {
        this.typePayments = typePayments;
    }

    public List<SerieDocument> getLastSales() {
        return lastSales;
    }

    public void setLastSales(List<SerieDocument> lastSales) {
        this.lastSales = lastSales;
    }

    public List<PrinterConfiguration> getPrinterConfigurations() {
        return printerConfigurations;
    }

    public void setPrinterConfigurations(List<PrinterConfiguration> printerConfigurations) {
        this.printerConfigurations = printerConfigurations;
    }

    /**
     * Returns the live ArrayList, so sorting or clearing it in a caller changes the list this User
     * holds.
     */
    public ArrayList<PrinterModel> getPrinterModelList() {
        return printerModelList;
    }

    public void setPrinterModelList(ArrayList<PrinterModel> printerModelList) {
        this.printerModelList = printerModelList;
    }

    public List<Role> getRolesConfig() {
        return rolesConfig;
    }

    public void setRolesConfig(List<Role> rolesConfig) {
        this.rolesConfig = rolesConfig;
    }

    public List<CategoryProduct> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryProduct> categories) {
        this.categories = categories;
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * Replaces the filter object itself; a null here makes getFilter return null from then on.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Returns the live product list, so the same list is seen by every caller that fetched it
     * until setProductList stores a different one.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
