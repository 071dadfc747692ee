/*
 * Describes a product used in sales and warehouse transfers. It holds identity and catalog data,
 * prices and stock, discount and state flags, and working values for transfers. It also links a
 * category, features, warehouses and a price list keyed by string. No method here derives one
 * field from another, so price, newPrice, discount and increasePrice are independent values.
 * Quantity starts at 1, and the lists and the map start empty; their setters replace them by
 * reference. The class is Serializable, so the linked CategoryProduct, Feature, Warehouse and
 * Price objects are serialized along with it.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Product implements Serializable {

    private int id;
    private String name;
    /**
     * price, wholePrice and stock are floats that default to 0, so stock can be fractional, such
     * as 1.5.
     */
    private float price, wholePrice, stock;
    private String code, unitId, unitName;
    private String description;
    private String urlImage;
    private int flagActive;
    private int categoryId;
    /**
     * Defaults to 1 rather than 0, so a product used without setting a quantity counts as one
     * unit.
     */
    private float quantity = 1;
    private CategoryProduct category;
    /**
     * features and categoryFeatures are separate lists of the same Feature type; nothing here
     * copies one into the other.
     */
    private List<Feature> features = new ArrayList<>();
    private String autoBarcode;
    /**
     * discount starts at 0.00 and stateDiscount at false. setDiscount does not touch the flag, so
     * the two change independently.
     */
    private float discount = 0.00f;
    private boolean stateDelete = false;
    private boolean stateDiscount = false;

    private int brandId;
    private String brandName;

    //Datos traslado
    private float destinyStock;
    /**
     * destinyStock, itemToTransfer and exceedTrasnfer are separate fields. Nothing here sets
     * exceedTrasnfer by comparing the other two.
     */
    private float itemToTransfer;
    private boolean exceedTrasnfer;
    private boolean added = false;
    private String model;
    private List<Feature> categoryFeatures = new ArrayList<>();
    /**
     * Starts empty, so getWarehouses is non-null until setWarehouses is given null.
     */
    private List<Warehouse> warehouses = new ArrayList<>();

    /**
     * Declared as HashMap rather than Map, so setPriceList accepts only a HashMap. Looking up a
     * missing key returns null.
     */
    private HashMap<String, Price> priceList = new HashMap<>();

    /**
     * Starts at 0.00 and is kept apart from itemToTransfer; each has its own setter.
     */
    private float quantityTransfer = 0.00f;

    private int type;

    private int flagUniversalPromo;

    private float minStock;

    /**
     * typeDiscount and typeItem both default to 0 and are int codes with no range check.
     */
    private int typeDiscount = 0;

    private int typeAffection;

    private float newPrice;

    private boolean isFocusQuantity = false;

    private int typeItem = 0;

    private boolean isIncreasePrice = false;

    private float increasePrice;

    private float priceCostUtility;

    public float getPriceCostUtility() {
        return priceCostUtility;
    }

    public void setPriceCostUtility(float priceCostUtility) {
        this.priceCostUtility = priceCostUtility;
    }

    public boolean isIncreasePrice() {
        return isIncreasePrice;
    }

    /**
     * Overloaded with setIncreasePrice(float): the argument type picks the field.
     * setIncreasePrice(true) sets the flag isIncreasePrice, while setIncreasePrice(5f) sets the
     * amount increasePrice. An int literal such as 5 widens to float, so it also sets the amount.
     */
    public void setIncreasePrice(boolean increasePrice) {
        isIncreasePrice = increasePrice;
    }

    /**
     * Returns the amount; the flag is read through isIncreasePrice.
     */
    public float getIncreasePrice() {
        return increasePrice;
    }

    public void setIncreasePrice(float increasePrice) {
        this.increasePrice = increasePrice;
    }

    public int getTypeItem() {
        return typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }

    public boolean isFocusQuantity() {
        return isFocusQuantity;
    }

    public void setFocusQuantity(boolean focusQuantity) {
        isFocusQuantity = focusQuantity;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public int getTypeDiscount() {
        return typeDiscount;
    }

    public void setTypeDiscount(int typeDiscount) {
        this.typeDiscount = typeDiscount;
    }

    public int getTypeAffection() {
        return typeAffection;
    }

    public void setTypeAffection(int typeAffection) {
        this.typeAffection = typeAffection;
    }

    public float getQuantityTransfer() {
        return quantityTransfer;
    }

    public void setQuantityTransfer(float quantityTransfer) {
        this.quantityTransfer = quantityTransfer;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns the live list, so adding to it changes this product's warehouses.
     */
    public List<Warehouse> getWarehouses() {
        return warehouses;
    }

    public void setWarehouses(List<Warehouse> warehouses) {
        this.warehouses = warehouses;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public boolean isStateDelete() {
        return stateDelete;
    }

    public void setStateDelete(boolean stateDelete) {
        this.stateDelete = stateDelete;
    }

    public boolean isStateDiscount() {
        return stateDiscount;
    }

    public void setStateDiscount(boolean stateDiscount) {
        this.stateDiscount = stateDiscount;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getWholePrice() {
        return wholePrice;
    }

    public void setWholePrice(float wholePrice) {
        this.wholePrice = wholePrice;
    }

    public float getStock() {
        return stock;
    }

    public void setStock(float stock) {
        this.stock = stock;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public int getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(int flagActive) {
        this.flagActive = flagActive;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public CategoryProduct getCategory() {
        return category;
    }

    public void setCategory(CategoryProduct category) {
        this.category = category;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getItemToTransfer() {
        return itemToTransfer;
    }

    public void setItemToTransfer(float itemToTransfer) {
        this.itemToTransfer = itemToTransfer;
    }

    public boolean isExceedTrasnfer() {
        return exceedTrasnfer;
    }

    public void setExceedTrasnfer(boolean exceedTrasnfer) {
        this.exceedTrasnfer = exceedTrasnfer;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public float getDestinyStock() {
        return destinyStock;
    }

    public void setDestinyStock(float destinyStock) {
        this.destinyStock = destinyStock;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<Feature> getCategoryFeatures() {
        return categoryFeatures;
    }

    public void setCategoryFeatures(List<Feature> categoryFeatures) {
        this.categoryFeatures = categoryFeatures;
    }

    public String getAutoBarcode() {
        return autoBarcode;
    }

    public void setAutoBarcode(String autoBarcode) {
        this.autoBarcode = autoBarcode;
    }

    /**
     * Returns the live map rather than a copy, so edits to it change this product's prices.
     */
    public HashMap<String, Price> getPriceList() {
        return priceList;
    }

    public void setPriceList(HashMap<String, Price> priceList) {
        this.priceList = priceList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlagUniversalPromo() {
        return flagUniversalPromo;
    }

    public void setFlagUniversalPromo(int flagUniversalPromo) {
        this.flagUniversalPromo = flagUniversalPromo;
    }

    public float getMinStock() {
        return minStock;
    }

    public void setMinStock(float minStock) {
        this.minStock = minStock;
    }
}
