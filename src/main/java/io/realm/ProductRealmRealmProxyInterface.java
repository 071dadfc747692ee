/*
 * Declares the paired realmGet$ and realmSet$ accessors through which a Realm proxy reads and
 * writes each persisted field of the product model. Numbers, strings, flags, one linked category
 * and four lists of related models (warehouses, category features, features and prices) are all
 * reached through the same get/set shape.
 */
package io.realm;

import com.project.posandroid.data.model.CategoryFeatureRealm;
import com.project.posandroid.data.model.CategoryProductRealm;
import com.project.posandroid.data.model.FeatureRealm;
import com.project.posandroid.data.model.PriceRealm;
import com.project.posandroid.data.model.WarehouseRealm;

public interface ProductRealmRealmProxyInterface {
    /**
     * The transfer-related fields exceedTrasnfer, itemToTransfer and destinyStockd keep their
     * spellings exactly, because an implementing class must match each accessor name to satisfy
     * the interface.
     */
    public boolean realmGet$exceedTrasnfer();
    public void realmSet$exceedTrasnfer(boolean value);
    public int realmGet$itemToTransfer();
    public void realmSet$itemToTransfer(int value);
    public float realmGet$destinyStockd();
    public void realmSet$destinyStockd(float value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public float realmGet$minStock();
    public void realmSet$minStock(float value);
    /**
     * Stock appears twice, as float stockd here and int stock further down, each with its own
     * accessors; nothing in this interface keeps the two values equal.
     */
    public float realmGet$stockd();
    public void realmSet$stockd(float value);
    public float realmGet$quantityd();
    public void realmSet$quantityd(float value);
    public float realmGet$priceCostUtility();
    public void realmSet$priceCostUtility(float value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$model();
    public void realmSet$model(String value);
    public float realmGet$price();
    public void realmSet$price(float value);
    public float realmGet$discount();
    public void realmSet$discount(float value);
    /**
     * Lists of related models come back as RealmList, and each one is replaced as a whole through
     * its setter.
     */
    public RealmList<WarehouseRealm> realmGet$warehouses();
    public void realmSet$warehouses(RealmList<WarehouseRealm> value);
    public RealmList<CategoryFeatureRealm> realmGet$categoryFeatures();
    public void realmSet$categoryFeatures(RealmList<CategoryFeatureRealm> value);
    public boolean realmGet$stateDiscount();
    public void realmSet$stateDiscount(boolean value);
    public boolean realmGet$added();
    public void realmSet$added(boolean value);
    /**
     * The category is a single linked object, while categoryId below is a separate plain int; the
     * interface does not tie the two together.
     */
    public CategoryProductRealm realmGet$category();
    public void realmSet$category(CategoryProductRealm value);
    public int realmGet$stock();
    public void realmSet$stock(int value);
    /**
     * This is a boxed Integer, unlike the int accessors around it, so it admits null and can throw
     * if a caller unboxes it into an int without checking first.
     */
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    public int realmGet$brandId();
    public void realmSet$brandId(int value);
    public String realmGet$brandName();
    public void realmSet$brandName(String value);
    public int realmGet$flagUniversalPromo();
    public void realmSet$flagUniversalPromo(int value);
    public int realmGet$typeAffection();
    public void realmSet$typeAffection(int value);
    public String realmGet$urlImage();
    public void realmSet$urlImage(String value);
    public RealmList<FeatureRealm> realmGet$features();
    public void realmSet$features(RealmList<FeatureRealm> value);
    public RealmList<PriceRealm> realmGet$priceList();
    public void realmSet$priceList(RealmList<PriceRealm> value);
    public String realmGet$autoBarcode();
    public void realmSet$autoBarcode(String value);
    public String realmGet$unitId();
    public void realmSet$unitId(String value);
    public String realmGet$unitName();
    public void realmSet$unitName(String value);
    public int realmGet$flagActive();
    public void realmSet$flagActive(int value);
    public boolean realmGet$stateDelete();
    public void realmSet$stateDelete(boolean value);
}
