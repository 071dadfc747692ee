/*
 * Holds one product record for a Realm database: identity, codes, naming, unit, pricing, stock
 * counts, category and brand links, related lists, and per-item flags used when an item is added,
 * discounted, deleted or transferred. Each public getter and setter hands off to a matching
 * realmGet$ or realmSet$ method, and in this class those read and write the plain fields directly.
 * Realm proxy subclasses (RealmObjectProxy) can override those methods to reach managed storage
 * instead. Because of this, every read and write should go through the public accessors rather
 * than the fields.
 */
package com.project.posandroid.data.model;

import io.realm.ProductRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductRealm extends RealmObject implements ProductRealmRealmProxyInterface {
    /**
     * Realm requires this value to be unique within the product table, so two products saved with
     * the same id collide: inserting a duplicate fails, while an update-style copy overwrites the
     * stored row.
     */
    @PrimaryKey
    private int id;
    private String code;
    private String autoBarcode;
    private String name;
    private String unitId;
    private String unitName;
    private String description;
    private String urlImage;
    private String model;
    private RealmList<FeatureRealm> features;
    private int brandId;
    private String brandName;
    private RealmList<CategoryFeatureRealm> categoryFeatures;
    private RealmList<WarehouseRealm> warehouses;
    private float price;
    private float priceCostUtility;
    private RealmList<PriceRealm> priceList;
    private int typeAffection;
    /**
     * Whole-number stock count, kept separately from the float stockd below; setting one never
     * changes the other.
     */
    private int stock;
    private int flagActive;
    private int categoryId;
    /**
     * Stored apart from categoryId; nothing here keeps the linked object and the numeric id in
     * agreement.
     */
    private CategoryProductRealm category;
    /**
     * Boxed so a missing value can be stored as null, unlike the other int fields, which default
     * to 0.
     */
    private Integer type;
    private float discount;
    private float quantityd;
    private float minStock;
    private boolean stateDelete;
    private boolean stateDiscount;
    private boolean added;
    private float stockd;

    /**
     * Together with exceedTrasnfer and destinyStockd, this holds per-item transfer state; none of
     * these setters checks the values against stock.
     */
    private int itemToTransfer;
    private boolean exceedTrasnfer;
    private float destinyStockd;

    private int flagUniversalPromo;

    public ProductRealm() {
        // A managed proxy needs its object context injected before any realmSet$ call below,
        // because the proxy's setters depend on that context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults equal Java's own zero and false, but writing them through realmSet$ sends
        // them through a proxy's setters when this is a proxy instance.
        realmSet$discount(0.0F);
        realmSet$stateDelete(false);
        realmSet$stateDiscount(false);
        realmSet$added(false);
    }

    public float getPriceCostUtility() {
        return realmGet$priceCostUtility();
    }

    public void setPriceCostUtility(float priceCostUtility) {
        realmSet$priceCostUtility(priceCostUtility);
    }

    /**
     * Shows only the name, so any widget that displays the object via toString shows the product
     * name, or "null" when no name is set.
     */
    @Override
    public String toString(){
        return realmGet$name();
    }
    public int getTypeAffection() {
        return realmGet$typeAffection();
    }

    public void setTypeAffection(int typeAffection) {
        realmSet$typeAffection(typeAffection);
    }

    public int getStock() {
        return realmGet$stock();
    }

    public void setStock(int stock) {
        realmSet$stock(stock);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Getter and setter for name are split apart by the unitName accessors but both use the same
     * field.
     */
    public String getName() {
        return realmGet$name();
    }
    public String getUnitName() {
        return realmGet$unitName();
    }

    public void setUnitName(String unitName) {
        realmSet$unitName(unitName);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public float getPrice() {
        return realmGet$price();
    }

    public void setPrice(float price) {
        realmSet$price(price);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getUnitId() {
        return realmGet$unitId();
    }

    public void setUnitId(String unitId) {
        realmSet$unitId(unitId);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getUrlImage() {
        return realmGet$urlImage();
    }

    /**
     * Stores the string as given, with no URL format check; null is accepted.
     */
    public void setUrlImage(String urlImage) {

        realmSet$urlImage(urlImage);
    }

    public RealmList<FeatureRealm> getFeatures() {

        return realmGet$features();
    }

    /**
     * The field-backed realmSet$ here keeps the caller's list reference, so on an unmanaged object
     * later edits to that list show up through getFeatures.
     */
    public void setFeatures(RealmList<FeatureRealm> features) {

        realmSet$features(features);
    }

    public int getFlagActive() {

        return realmGet$flagActive();
    }

    public void setFlagActive(int flagActive) {

        realmSet$flagActive(flagActive);
    }

    /**
     * Plain numeric key; for the linked object, use getCategory.
     */
    public int getCategoryId() {

        return realmGet$categoryId();
    }

    public void setCategoryId(int categoryId) {

        realmSet$categoryId(categoryId);
    }

    public CategoryProductRealm getCategory() {

        return realmGet$category();
    }

    public void setCategory(CategoryProductRealm category) {

        realmSet$category(category);
    }

    /**
     * The public name is quantity, but the value is stored in the quantityd field; the same kind
     * of renaming applies to getDestinyStock and destinyStockd.
     */
    public float getQuantity() {

        return realmGet$quantityd();
    }

    public void setQuantity(float quantity) {

        realmSet$quantityd(quantity);
    }

    public float getDiscount() {

        return realmGet$discount();
    }

    /**
     * Accepts any float, with no range check; the constructor starts it at 0.0.
     */
    public void setDiscount(float discount) {

        realmSet$discount(discount);
    }

    public boolean isStateDelete() {
        return realmGet$stateDelete();
    }

    public void setStateDelete(boolean stateDelete) {
        realmSet$stateDelete(stateDelete);
    }

    public boolean isStateDiscount() {
        return realmGet$stateDiscount();
    }

    public void setStateDiscount(boolean stateDiscount) {
        realmSet$stateDiscount(stateDiscount);
    }

    public boolean isAdded() {
        return realmGet$added();
    }

    public void setAdded(boolean added) {
        realmSet$added(added);
    }

    public int getItemToTransfer() {
        return realmGet$itemToTransfer();
    }

    public void setItemToTransfer(int itemToTransfer) {
        realmSet$itemToTransfer(itemToTransfer);
    }

    /**
     * Reads the exceedTrasnfer flag under that exact spelling; renaming it would change the stored
     * field name.
     */
    public boolean isExceedTrasnfer() {
        return realmGet$exceedTrasnfer();
    }

    public void setExceedTrasnfer(boolean exceedTrasnfer) {
        realmSet$exceedTrasnfer(exceedTrasnfer);
    }

    /**
     * Returns the float stored in destinyStockd.
     */
    public float getDestinyStock() {
        return realmGet$destinyStockd();
    }

    public void setDestinyStock(float destinyStock) {
        realmSet$destinyStockd(destinyStock);
    }

    public int getBrandId() {
        return realmGet$brandId();
    }

    public void setBrandId(int brandId) {
        realmSet$brandId(brandId);
    }

    public String getAutoBarcode() {
        return realmGet$autoBarcode();
    }

    public void setAutoBarcode(String autoBarcode) {
        realmSet$autoBarcode(autoBarcode);
    }

    public String getBrandName() {
        return realmGet$brandName();
    }

    public void setBrandName(String brandName) {
        realmSet$brandName(brandName);
    }

    /**
     * The float stock field, separate from the int read by getStock; for example, after
     * setStock(5) this still returns whatever was last passed to setStockd.
     */
    public float getStockd() {
        return realmGet$stockd();
    }

    public void setStockd(float stockd) {
        realmSet$stockd(stockd);
    }

    public String getModel() {
        return realmGet$model();
    }

    public void setModel(String model) {
        realmSet$model(model);
    }

    public RealmList<CategoryFeatureRealm> getCategoryFeatures() {
        return realmGet$categoryFeatures();
    }

    public void setCategoryFeatures(RealmList<CategoryFeatureRealm> categoryFeatures) {
        realmSet$categoryFeatures(categoryFeatures);
    }

    /**
     * Holds a list of PriceRealm entries next to the single price float; the class does not tie
     * the two together.
     */
    public RealmList<PriceRealm> getPriceList() {
        return realmGet$priceList();
    }

    public void setPriceList(RealmList<PriceRealm> priceList) {
        realmSet$priceList(priceList);
    }

    /**
     * May return null because the field is an Integer; unboxing it into an int without a null
     * check throws NullPointerException.
     */
    public Integer getType() {
        return realmGet$type();
    }

    /**
     * Takes a primitive int, so this setter cannot put null back into type; only realmSet$type
     * accepts null.
     */
    public void setType(int type) {
        realmSet$type(type);
    }

    public RealmList<WarehouseRealm> getWarehouses() {
        return realmGet$warehouses();
    }

    public void setWarehouses(RealmList<WarehouseRealm> warehouses) {
        realmSet$warehouses(warehouses);
    }

    public int getFlagUniversalPromo() {
        return realmGet$flagUniversalPromo();
    }

    public void setFlagUniversalPromo(int flagUniversalPromo) {
        realmSet$flagUniversalPromo(flagUniversalPromo);
    }

    /**
     * A float, while getStock returns an int; comparing them promotes the int to float.
     */
    public float getMinStock() {
        return realmGet$minStock();
    }

    public void setMinStock(float minStock) {
        realmSet$minStock(minStock);
    }

    /**
     * From here on, each realmGet$ method returns its field directly, and each realmSet$ method
     * further down assigns its field; the public accessors above are the only callers shown.
     */
    @Override
    public boolean realmGet$added() {
        return added;
    }

    @Override
    public String realmGet$autoBarcode() {
        return autoBarcode;
    }

    @Override
    public int realmGet$brandId() {
        return brandId;
    }

    @Override
    public String realmGet$brandName() {
        return brandName;
    }

    @Override
    public CategoryProductRealm realmGet$category() {
        return category;
    }

    /**
     * Declared with a raw RealmList, so getCategoryFeatures turns it into
     * RealmList<CategoryFeatureRealm> through an unchecked conversion, and element types are not
     * checked at this boundary.
     */
    @Override
    public RealmList realmGet$categoryFeatures() {
        return categoryFeatures;
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public float realmGet$destinyStockd() {
        return destinyStockd;
    }

    @Override
    public float realmGet$discount() {
        return discount;
    }

    @Override
    public boolean realmGet$exceedTrasnfer() {
        return exceedTrasnfer;
    }

    /**
     * Raw RealmList, as with the other list accessors; a list holding another element type would
     * fail only when an element is read as FeatureRealm.
     */
    @Override
    public RealmList realmGet$features() {
        return features;
    }

    @Override
    public int realmGet$flagActive() {
        return flagActive;
    }

    @Override
    public int realmGet$flagUniversalPromo() {
        return flagUniversalPromo;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$itemToTransfer() {
        return itemToTransfer;
    }

    @Override
    public float realmGet$minStock() {
        return minStock;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public float realmGet$price() {
        return price;
    }

    @Override
    public float realmGet$priceCostUtility() {
        return priceCostUtility;
    }

    @Override
    public RealmList realmGet$priceList() {
        return priceList;
    }

    /**
     * Backs both getQuantity and setQuantity.
     */
    @Override
    public float realmGet$quantityd() {
        return quantityd;
    }

    @Override
    public boolean realmGet$stateDelete() {
        return stateDelete;
    }

    @Override
    public boolean realmGet$stateDiscount() {
        return stateDiscount;
    }

    @Override
    public int realmGet$stock() {
        return stock;
    }

    @Override
    public float realmGet$stockd() {
        return stockd;
    }

    /**
     * Returns the boxed value unchanged, including null.
     */
    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$typeAffection() {
        return typeAffection;
    }

    @Override
    public String realmGet$unitId() {
        return unitId;
    }

    @Override
    public String realmGet$unitName() {
        return unitName;
    }

    @Override
    public String realmGet$urlImage() {
        return urlImage;
    }

    @Override
    public RealmList realmGet$warehouses() {
        return warehouses;
    }

    /**
     * realmSet$ methods assign their argument with no validation, so null strings and lists and
     * any numeric values are stored as given.
     */
    @Override
    public void realmSet$added(boolean added) {
        this.added = added;
    }

    @Override
    public void realmSet$autoBarcode(String autoBarcode) {
        this.autoBarcode = autoBarcode;
    }

    @Override
    public void realmSet$brandId(int brandId) {
        this.brandId = brandId;
    }

    @Override
    public void realmSet$brandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public void realmSet$category(CategoryProductRealm category) {
        this.category = category;
    }

    /**
     * Stores the reference itself rather than a copy, so the field and the caller share one list
     * object.
     */
    @Override
    public void realmSet$categoryFeatures(RealmList categoryFeatures) {
        this.categoryFeatures = categoryFeatures;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$destinyStockd(float destinyStockd) {
        this.destinyStockd = destinyStockd;
    }

    @Override
    public void realmSet$discount(float discount) {
        this.discount = discount;
    }

    @Override
    public void realmSet$exceedTrasnfer(boolean exceedTrasnfer) {
        this.exceedTrasnfer = exceedTrasnfer;
    }

    @Override
    public void realmSet$features(RealmList features) {
        this.features = features;
    }

    @Override
    public void realmSet$flagActive(int flagActive) {
        this.flagActive = flagActive;
    }

    @Override
    public void realmSet$flagUniversalPromo(int flagUniversalPromo) {
        this.flagUniversalPromo = flagUniversalPromo;
    }

    /**
     * Changes the primary key field with no check; calling this on a stored object changes its
     * identity.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$itemToTransfer(int itemToTransfer) {
        this.itemToTransfer = itemToTransfer;
    }

    @Override
    public void realmSet$minStock(float minStock) {
        this.minStock = minStock;
    }

    @Override
    public void realmSet$model(String model) {
        this.model = model;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$price(float price) {
        this.price = price;
    }

    @Override
    public void realmSet$priceCostUtility(float priceCostUtility) {
        this.priceCostUtility = priceCostUtility;
    }

    @Override
    public void realmSet$priceList(RealmList priceList) {
        this.priceList = priceList;
    }

    /**
     * Written only by setQuantity; the name differs between the field and the public accessor.
     */
    @Override
    public void realmSet$quantityd(float quantityd) {
        this.quantityd = quantityd;
    }

    @Override
    public void realmSet$stateDelete(boolean stateDelete) {
        this.stateDelete = stateDelete;
    }

    @Override
    public void realmSet$stateDiscount(boolean stateDiscount) {
        this.stateDiscount = stateDiscount;
    }

    @Override
    public void realmSet$stock(int stock) {
        this.stock = stock;
    }

    @Override
    public void realmSet$stockd(float stockd) {
        this.stockd = stockd;
    }

    /**
     * Accepts null because the parameter is boxed, unlike setType.
     */
    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public void realmSet$typeAffection(int typeAffection) {
        this.typeAffection = typeAffection;
    }

    @Override
    public void realmSet$unitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public void realmSet$unitName(String unitName) {
        this.unitName = unitName;
    }

    @Override
    public void realmSet$urlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    /**
     * As with the other list setters, this keeps the given reference, so the warehouses list is
     * shared with the caller.
     */
    @Override
    public void realmSet$warehouses(RealmList warehouses) {
        this.warehouses = warehouses;
    }
}
