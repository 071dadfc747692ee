/*
 * Models one product as exchanged through Gson: identity and codes, prices and stock figures,
 * int-coded type and flags, brand, unit and category references, nested category features, a keyed
 * price list and warehouse entries. The same object also carries quantity, discount, deletion and
 * transfer fields. Annotated fields bind to snake_case JSON keys, and the rest bind under their
 * own names, including those that already contain underscores. The accessors pass values through
 * with no checks.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductEntity {

    /**
     * Boxed, so a product with no "id" key stays null; comparing ids needs equals or a null check
     * rather than ==.
     */
    private Integer id;
    private String name;
    private String description;
    private String code;
    @SerializedName("auto_barcode")
    private String autoBarcode;
    private String model;
    /**
     * price, stock, minStock, quantity and discount are floats; Gson also accepts a quoted numeric
     * string for them, but non-numeric text fails the whole parse.
     */
    private float price;
    /**
     * No annotation, so the JSON key is "price_cost_utility" exactly as the field is named, and
     * the getter and setter keep the underscore too.
     */
    private float price_cost_utility;
    private float stock;
    @SerializedName("min_stock")
    private float minStock;
    private float quantity;
    private float discount;
    /**
     * type and type_affection are int codes with no meaning defined in this class; an absent key
     * gives 0.
     */
    private int type;
    private int type_affection;
    /**
     * flagActive and flagUniversalPromo are numeric flags, so the JSON must send numbers rather
     * than true or false.
     */
    @SerializedName("flag_active")
    private int flagActive;
    @SerializedName("flag_universal_promo")
    private int flagUniversalPromo;
    /**
     * Kept as raw text and not interpreted here, so a null value only says the key was absent or
     * sent as null.
     */
    @SerializedName("deleted_at")
    private String deletedAt;
    @SerializedName("brand_id")
    private int brandId;
    @SerializedName("brand_name")
    private String brandName;
    /**
     * unitId is text while brandId and categoryId are ints, so these references need different
     * comparisons.
     */
    @SerializedName("unit_id")
    private String unitId;
    @SerializedName("unit_name")
    private String unitName;
    @SerializedName("url_image")
    private String urlImage;
    @SerializedName("category_id")
    private int categoryId;
    /**
     * Nested category object, null when the JSON omits it; categoryId is read separately and is
     * not checked against it.
     */
    private CategoryProductEntity category;
    /**
     * Starts as an empty list, so a payload without "category_features" yields an empty list,
     * while an explicit JSON null replaces it with null.
     */
    @SerializedName("category_features")
    private List<FeatureEntity> categoryFeatures = new ArrayList<>();
    /**
     * Keyed by the JSON object's property names, with each value built as a PriceEntity; unlike
     * the lists it has no default, so an absent key leaves it null.
     */
    @SerializedName("price_list")
    private HashMap<String, PriceEntity> priceList;
    /**
     * Same default rule as categoryFeatures: empty when the key is absent, null when it is sent as
     * null.
     */
    private List<WarehouseEntity> warehouses = new ArrayList<>();
    /**
     * stateDelete, stateDiscount and added are real booleans, unlike the int flags above, and an
     * absent key leaves them false.
     */
    @SerializedName("state_delete")
    private boolean stateDelete;
    @SerializedName("state_discount")
    private boolean stateDiscount;
    private boolean added;
    /**
     * itemToTransfer is an int while destinyStock and stock are floats, so comparing them widens
     * the int to float.
     */
    @SerializedName("item_to_transfer")
    private int itemToTransfer;
    /**
     * The JSON key is "exceed_transfer", while the accessors follow the field's own spelling.
     */
    @SerializedName("exceed_transfer")
    private boolean exceedTrasnfer;
    @SerializedName("destiny_stock")
    private float destinyStock;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAutoBarcode() {
        return autoBarcode;
    }

    public void setAutoBarcode(String autoBarcode) {
        this.autoBarcode = autoBarcode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPrice_cost_utility() {
        return price_cost_utility;
    }

    public void setPrice_cost_utility(float price_cost_utility) {
        this.price_cost_utility = price_cost_utility;
    }

    public float getStock() {
        return stock;
    }

    public void setStock(float stock) {
        this.stock = stock;
    }

    public float getMinStock() {
        return minStock;
    }

    public void setMinStock(float minStock) {
        this.minStock = minStock;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_affection() {
        return type_affection;
    }

    public void setType_affection(int type_affection) {
        this.type_affection = type_affection;
    }

    public int getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(int flagActive) {
        this.flagActive = flagActive;
    }

    public int getFlagUniversalPromo() {
        return flagUniversalPromo;
    }

    public void setFlagUniversalPromo(int flagUniversalPromo) {
        this.flagUniversalPromo = flagUniversalPromo;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public CategoryProductEntity getCategory() {
        return category;
    }

    public void setCategory(CategoryProductEntity category) {
        this.category = category;
    }

    public List<FeatureEntity> getCategoryFeatures() {
        return categoryFeatures;
    }

    public void setCategoryFeatures(List<FeatureEntity> categoryFeatures) {
        this.categoryFeatures = categoryFeatures;
    }

    public HashMap<String, PriceEntity> getPriceList() {
        return priceList;
    }

    public void setPriceList(HashMap<String, PriceEntity> priceList) {
        this.priceList = priceList;
    }

    public List<WarehouseEntity> getWarehouses() {
        return warehouses;
    }

    public void setWarehouses(List<WarehouseEntity> warehouses) {
        this.warehouses = warehouses;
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

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public int getItemToTransfer() {
        return itemToTransfer;
    }

    public void setItemToTransfer(int itemToTransfer) {
        this.itemToTransfer = itemToTransfer;
    }

    public boolean isExceedTrasnfer() {
        return exceedTrasnfer;
    }

    public void setExceedTrasnfer(boolean exceedTrasnfer) {
        this.exceedTrasnfer = exceedTrasnfer;
    }

    public float getDestinyStock() {
        return destinyStock;
    }

    public void setDestinyStock(float destinyStock) {
        this.destinyStock = destinyStock;
    }
}
