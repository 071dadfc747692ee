/*
 * Converts product data between three shapes: ProductEntity, the Realm-stored ProductRealm with
 * its nested Realm lists, and the domain Product, along with their categories, features, prices
 * and warehouses. The entity-to-domain and Realm-to-domain methods build new objects. Of the two
 * Realm-building methods, one builds a fresh ProductRealm from a domain product and the other
 * fills a shared static ProductRealm from an entity. Price lists are maps keyed by price id on the
 * entity and domain sides, but Realm lists of PriceRealm, each carrying its own id, in storage.
 * Stock written to storage goes into stockd, and reading it back prefers stockd unless that is
 * zero.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.CategoryProductEntity;
import com.project.posandroid.data.entity.FeatureEntity;
import com.project.posandroid.data.entity.PriceEntity;
import com.project.posandroid.data.entity.ProductEntity;
import com.project.posandroid.data.entity.WarehouseEntity;
import com.project.posandroid.data.model.CategoryFeatureRealm;
import com.project.posandroid.data.model.CategoryProductRealm;
import com.project.posandroid.data.model.FeatureRealm;
import com.project.posandroid.data.model.PriceRealm;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.model.WarehouseRealm;
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.domain.model.Feature;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.Warehouse;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductEntityMapper {
    /**
     * Single ProductRealm instance that transformProdRealmMapperEntity fills and returns on every
     * call, so each call overwrites the fields of the object returned by the previous one.
     */
    private final static ProductRealm prod = new ProductRealm();
    /**
     * Single CategoryProductRealm instance that transformCategoryProduct fills and returns.
     */
    private final static CategoryProductRealm category = new CategoryProductRealm();
    private final static FeatureRealm feat = new FeatureRealm();

    /**
     * Keeps input order, producing one Product per entity. A null element becomes an empty
     * Product, and a null list throws at the loop.
     */
    public static List<Product> transformProdcutListMapper(List<ProductEntity> productListEntity) {
        List<Product> productList = new ArrayList<>();
        for (ProductEntity productEntity : productListEntity)
            productList.add(transformProductMapper(productEntity));

        return productList;
    }

    public static Product transformProductMapper(ProductEntity productEntity) {
        Product prod = new Product();
        // A null entity gives a Product with default fields, skipping the empty-string
        // substitutions below.
        if (productEntity == null) return prod;

        prod.setId(productEntity.getId());

        if (productEntity.getName() != null)
            prod.setName(productEntity.getName());
        else
            prod.setName("");

        if (productEntity.getDescription() != null)
            prod.setDescription(productEntity.getDescription());
        else
            prod.setDescription("");

        prod.setPrice(productEntity.getPrice());
        prod.setPriceCostUtility(productEntity.getPrice_cost_utility());
        // newPrice starts as a copy of price; transformProdMapper seeds it the same way.
        prod.setNewPrice(productEntity.getPrice());
        prod.setStock(productEntity.getStock());
        prod.setBrandId(productEntity.getBrandId());
        prod.setType(productEntity.getType());
        prod.setTypeAffection(productEntity.getType_affection());

        if (productEntity.getCode() != null)
            prod.setCode(productEntity.getCode());
        else
            prod.setCode("");

        if (productEntity.getModel() != null)
            prod.setModel(productEntity.getModel());
        else
            prod.setModel("");

        if (productEntity.getUnitId() != null)
            prod.setUnitId(productEntity.getUnitId());
        else
            prod.setUnitId("");

        if (productEntity.getUnitName() != null)
            prod.setUnitName(productEntity.getUnitName());
        else
            prod.setUnitName("");

        if (productEntity.getUrlImage() != null)
            prod.setUrlImage(productEntity.getUrlImage());
        else
            prod.setUrlImage("");

        prod.setFlagActive(productEntity.getFlagActive());
        prod.setCategoryId(productEntity.getCategoryId());
        prod.setAutoBarcode(productEntity.getAutoBarcode());

        // A missing category becomes an empty CategoryProduct, so getCategory() on the result is
        // never null. transformProdRealmUpdateMapper reads that category's id and name without a
        // check.
        if (productEntity.getCategory() != null)
            prod.setCategory(transformCategoryProductMapper(productEntity.getCategory()));
        else
            prod.setCategory(new CategoryProduct());

        Iterator iterator;
        Price priced;
        Map.Entry entry;
        HashMap<String, Price> priceListDesPrice = new HashMap<>();
        // Each map entry becomes a Price whose id is the map key, stored under that same key. For
        // example, entry p1 with price 10 and quantity 3 yields key p1 mapping to a Price with id
        // p1, price 10 and quantity 3. A null or empty map still leaves an empty map on the
        // product, never null.
        if (productEntity.getPriceList() != null && productEntity.getPriceList().size() > 0) {
            iterator = productEntity.getPriceList().entrySet().iterator();
            while (iterator.hasNext()) {
                priced = new Price();
                entry = (Map.Entry) iterator.next();
                priced.setId((String) entry.getKey());
                priced.setPrice(((PriceEntity) entry.getValue()).getPrice());
                priced.setQuantity(((PriceEntity) entry.getValue()).getQuantity());
                priced.setWholeSalePrice(((PriceEntity) entry.getValue()).getWholeSalePrice());
                priceListDesPrice.put((String) entry.getKey(), priced);
            }
        }

        prod.setPriceList(priceListDesPrice);

        return prod;
    }

    public static CategoryProduct transformCategoryProductMapper(CategoryProductEntity categoryProduct) {
        CategoryProduct catPro = new CategoryProduct();
        // Null input gives an empty CategoryProduct, and a null name becomes an empty string.
        if (categoryProduct == null) return catPro;

        catPro.setId(categoryProduct.getId());
        if (categoryProduct.getName() != null)
            catPro.setName(categoryProduct.getName());
        else
            catPro.setName("");

        return catPro;
    }

    /**
     * Follows the same pattern as the product list: input order is kept and a null element becomes
     * an empty Feature.
     */
    public static List<Feature> transformFeatureListMapper(List<FeatureEntity> featureListEntity) {
        List<Feature> featureList = new ArrayList<>();
        for (FeatureEntity featureEntity : featureListEntity)
            featureList.add(transformFeatureMapper(featureEntity));

        return featureList;
    }

    public static Feature transformFeatureMapper(FeatureEntity featureEntity) {
        Feature feature = new Feature();
        // A null entity returns an empty Feature, and a null name or value becomes an empty
        // string.
        if (featureEntity == null) return feature;

        feature.setId(featureEntity.getId());

        if (featureEntity.getName() != null)
            feature.setName(featureEntity.getName());
        else
            feature.setName("");

        if (featureEntity.getValue() != null)
            feature.setValue(featureEntity.getValue());
        else
            feature.setValue("");

        return feature;
    }

    /**
     * Walks the Realm results in their order, converting each stored product with
     * transformProdMapper.
     */
    public static List<Product> transformProdListMapper(RealmResults<ProductRealm> productListEntity) {
        List<Product> productList = new ArrayList<>();
        for (ProductRealm productEntity : productListEntity)
            productList.add(transformProdMapper(productEntity));

        return productList;
    }

    /**
     * Unlike the entity converter, this copies strings without replacing nulls. It expects the
     * stored product's features, category features, price list and category to be non-null; only
     * the warehouse list is checked.
     */
    public static Product transformProdMapper(ProductRealm productEntity) {
        Product product = new Product();

        product.setId(productEntity.getId());
        product.setUrlImage(productEntity.getUrlImage());
        product.setName(productEntity.getName());
        // Both Realm-building methods write stock into stockd, and the stock field is used only
        // when stockd is 0. For example, stockd 0 with stock 5 gives 5, while stockd 3 gives 3.
        product.setStock(productEntity.getStockd() == 0 ? productEntity.getStock() : productEntity.getStockd());
        product.setDescription(productEntity.getDescription());
        product.setQuantity(productEntity.getQuantity());
        product.setPrice(productEntity.getPrice());
        product.setPriceCostUtility(productEntity.getPriceCostUtility());
        product.setNewPrice(productEntity.getPrice());
        product.setCode(productEntity.getCode());
        product.setUnitId(productEntity.getUnitId());
        product.setUnitName(productEntity.getUnitName());
        product.setFlagActive(productEntity.getFlagActive());
        product.setCategoryId(productEntity.getCategoryId());
        product.setDiscount(productEntity.getDiscount());
        product.setStateDelete(productEntity.isStateDelete());
        product.setStateDiscount(productEntity.isStateDiscount());
        product.setAdded(productEntity.isAdded());
        product.setItemToTransfer(productEntity.getItemToTransfer());
        product.setExceedTrasnfer(productEntity.isExceedTrasnfer());
        product.setDestinyStock(productEntity.getDestinyStock());
        product.setBrandId(productEntity.getBrandId());
        product.setModel(productEntity.getModel());
        product.setBrandName(productEntity.getBrandName());
        product.setAutoBarcode(productEntity.getAutoBarcode());
        product.setType(productEntity.getType());
        product.setFlagUniversalPromo(productEntity.getFlagUniversalPromo());
        product.setMinStock(productEntity.getMinStock());
        product.setTypeAffection(productEntity.getTypeAffection());

        List<Feature> features = new ArrayList<>();
        // Each stored feature becomes a new Feature with name, id and value; showInMobile is not
        // set on this path.
        for (FeatureRealm features1 : productEntity.getFeatures()) {
            Feature feat = new Feature();
            feat.setName(features1.getName());
            feat.setId(features1.getId());
            feat.setValue(features1.getValue());
            features.add(feat);
        }

        List<Warehouse> warehousesd = new ArrayList<>();
        Warehouse warehousesdd;

        // A null warehouse list still yields an empty list on the product, never null.
        if (productEntity.getWarehouses() != null) {
            for (WarehouseRealm warehouseRealmList : productEntity.getWarehouses()) {
                warehousesdd = new Warehouse();
                warehousesdd.setCode(warehouseRealmList.getCode());
                warehousesdd.setLocation(warehouseRealmList.getLocation());
                warehousesdd.setName(warehouseRealmList.getName());
                warehousesdd.setStock(warehouseRealmList.getStock());
                warehousesd.add(warehousesdd);
            }
        }

        product.setWarehouses(warehousesd);

        // Category features are set only when at least one exists; with none, the product keeps
        // the default its class gives.
        if (productEntity.getCategoryFeatures().size() > 0) {
            List<Feature> categoryFeatures = new ArrayList<>();
            for (CategoryFeatureRealm crairure : productEntity.getCategoryFeatures()) {
                Feature categoryFeature = new Feature();
                categoryFeature.setId(crairure.getId());
                categoryFeature.setShowInMobile(crairure.isShowInMobile());
                categoryFeature.setName(crairure.getName());
                categoryFeatures.add(categoryFeature);
            }
            product.setCategoryFeatures(categoryFeatures);
        }

        product.setFeatures(features);

        Price predal;

        HashMap<String, Price> lista = new HashMap<>();

        // Each stored price is put under its own id, but the Price object carries only quantity,
        // wholesale price and price, not the id. When two stored prices share an id, only the
        // later one is kept.
        if (productEntity.getPriceList().size() > 0) {
            for (PriceRealm priceRealm : productEntity.getPriceList()) {
                predal = new Price();
                predal.setQuantity(priceRealm.getQuantity());
                predal.setWholeSalePrice(priceRealm.getWholeSalePrice());
                predal.setPrice(priceRealm.getPrice());
                lista.put(priceRealm.getId(), predal);
            }
        }

        product.setPriceList(lista);

        // Builds a new CategoryProduct with id, name, company id and active flag, read straight
        // from the stored category, which must not be null.
        CategoryProduct categoryProduct = new CategoryProduct();

        categoryProduct.setId(productEntity.getCategory().getId());
        categoryProduct.setName(productEntity.getCategory().getName());
        categoryProduct.setCompanyId(productEntity.getCategory().getCompanyId());
        categoryProduct.setFlagActive(productEntity.getCategory().getFlagActive());
        product.setCategory(categoryProduct);

        return product;
    }

    /**
     * Joins the value of every feature with ", ". For values red and XL, the loop builds "red, XL,
     * " and the return trims it to "red, XL". An empty list returns null rather than an empty
     * string.
     */
    public static String featureByProduct(RealmList<FeatureRealm> listFeat) {
        String features = "";
        if (listFeat.size() > 0) {
            String value;
            for (FeatureRealm featureRealm : listFeat) {
                value = featureRealm.getValue();
                features += value + ", ";
            }
        } else {
            features = null;
        }
        // Drops the trailing ", " separator
        return features != null ? features.substring(0, features.length() - 2) : null;
    }

    /**
     * Builds a fresh ProductRealm from a domain product. The product's features, category features
     * and category must be non-null, while a null warehouse list or price map just gives an empty
     * Realm list.
     */
    public static ProductRealm transformProdRealmUpdateMapper(Product product) {
        ProductRealm prodRealm = new ProductRealm();

        prodRealm.setId(product.getId());
        prodRealm.setAutoBarcode(product.getAutoBarcode());
        prodRealm.setUrlImage(product.getUrlImage());
        prodRealm.setName(product.getName());
        // The domain stock is written into stockd, the field transformProdMapper reads first.
        prodRealm.setStockd(product.getStock());
        prodRealm.setDescription(product.getDescription() != null ? product.getDescription() : "");
        prodRealm.setQuantity(product.getQuantity());
        prodRealm.setPrice(product.getPrice());
        prodRealm.setPriceCostUtility(product.getPriceCostUtility());
        prodRealm.setCode(product.getCode());
        prodRealm.setModel(product.getModel());
        prodRealm.setUnitId(product.getUnitId());
        prodRealm.setFlagActive(product.getFlagActive());
        prodRealm.setCategoryId(product.getCategoryId());
        prodRealm.setDiscount(product.getDiscount());
        prodRealm.setStateDelete(product.isStateDelete());
        prodRealm.setStateDiscount(product.isStateDiscount());
        prodRealm.setAdded(product.isAdded());
        // The transfer count is always reset to 0 instead of being copied from the product.
        prodRealm.setItemToTransfer(0);
        prodRealm.setExceedTrasnfer(product.isExceedTrasnfer());
        prodRealm.setDestinyStock(product.getDestinyStock());
        prodRealm.setBrandId(product.getBrandId());
        prodRealm.setTypeAffection(product.getTypeAffection());
        prodRealm.setType(product.getType());
        prodRealm.setUnitName(product.getUnitName());
        prodRealm.setBrandName(product.getBrandName());
        prodRealm.setFlagUniversalPromo(product.getFlagUniversalPromo());
        prodRealm.setMinStock(product.getMinStock());

        RealmList<WarehouseRealm> warehouseRealms = new RealmList<>();
        if (product.getWarehouses() != null) {
            for (Warehouse warehouse : product.getWarehouses()) {
                WarehouseRealm warehouseRealm = new WarehouseRealm();
                warehouseRealm.setCode(warehouse.getCode());
                warehouseRealm.setLocation(warehouse.getLocation());
                warehouseRealm.setName(warehouse.getName());
                warehouseRealm.setStock(warehouse.getStock());
                warehouseRealms.add(warehouseRealm);
            }
        }
        prodRealm.setWarehouses(warehouseRealms);

        FeatureRealm features;

        RealmList<FeatureRealm> feature = new RealmList<>();

        // getFeatures() must not be null; each feature's name, id and value are copied in list
        // order.
        for (Feature features1 : product.getFeatures()) {
            features = new FeatureRealm();
            features.setName(features1.getName());
            features.setId(features1.getId());
            features.setValue(features1.getValue());
            feature.add(features);
        }

        prodRealm.setFeatures(feature);
        CategoryFeatureRealm categoryFeatures;
        RealmList<CategoryFeatureRealm> categoryFeature = new RealmList<>();
        // Copies id, name and showInMobile for each category feature by index; when there are
        // none, the Realm list stays empty.
        int len = product.getCategoryFeatures().size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                categoryFeatures = new CategoryFeatureRealm();
                Feature feature_8_T = product.getCategoryFeatures().get(i);
                categoryFeatures.setId(feature_8_T.getId());
                categoryFeatures.setName(feature_8_T.getName());
                categoryFeatures.setShowInMobile(feature_8_T.isShowInMobile());
                categoryFeature.add(categoryFeatures);
            }
        }
        PriceRealm priList;
        RealmList<PriceRealm> priceFeature = new RealmList<>();
        Iterator iterator;
        Map.Entry entry;

        // Converts the price map to a Realm list, moving each key into the PriceRealm id so that
        // transformProdMapper can rebuild the map. The list order follows the map's iteration
        // order.
        if (product.getPriceList() != null && product.getPriceList().size() > 0) {
            iterator = product.getPriceList().entrySet().iterator();
            while (iterator.hasNext()) {
                priList = new PriceRealm();
                entry = (Map.Entry) iterator.next();
                priList.setId((String) entry.getKey());
                priList.setPrice(((Price) entry.getValue()).getPrice());
                priList.setQuantity(((Price) entry.getValue()).getQuantity());
                priList.setWholeSalePrice(((Price) entry.getValue()).getWholeSalePrice());
                priceFeature.add(priList);
            }
        }
        prodRealm.setPriceList(priceFeature);
        prodRealm.setCategoryFeatures(categoryFeature);
        // Only the category id and name are stored; company id and active flag are left at their
        // defaults.
        CategoryProductRealm categoryRealm = new CategoryProductRealm();

        categoryRealm.setId(product.getCategory().getId());
        categoryRealm.setName(product.getCategory().getName());
        prodRealm.setCategory(categoryRealm);

        return prodRealm;
    }

    /**
     * Copies an entity into storage form, turning a null image URL into an empty string but
     * copying the other strings as they are. The category feature and warehouse lists must be
     * non-null, and a null or empty price map gives an empty Realm list.
     */
    public static ProductRealm transformProdRealmMapperEntity(ProductEntity productEntity) {
        // Fills the shared static instance rather than a new one
        ProductRealm productRealm = prod;

        productRealm.setId(productEntity.getId());
        if (productEntity.getUrlImage() != null)
            productRealm.setUrlImage(productEntity.getUrlImage());
        else
            productRealm.setUrlImage("");

        productRealm.setName(productEntity.getName());
        // Entity stock goes into stockd, matching what transformProdMapper reads first.
        productRealm.setStockd(productEntity.getStock());
        productRealm.setDescription(productEntity.getDescription());
        productRealm.setQuantity(productEntity.getQuantity());
        productRealm.setPrice(productEntity.getPrice());
        productRealm.setPriceCostUtility(productEntity.getPrice_cost_utility());
        productRealm.setCode(productEntity.getCode());
        productRealm.setUnitId(productEntity.getUnitId());
        productRealm.setUnitName(productEntity.getUnitName());
        productRealm.setFlagActive(productEntity.getFlagActive());
        productRealm.setCategoryId(productEntity.getCategoryId());
        productRealm.setDiscount(productEntity.getDiscount());
        productRealm.setStateDelete(productEntity.isStateDelete());
        productRealm.setStateDiscount(productEntity.isStateDiscount());
        productRealm.setAdded(productEntity.isAdded());
        productRealm.setItemToTransfer(productEntity.getItemToTransfer());
        productRealm.setExceedTrasnfer(productEntity.isExceedTrasnfer());
        productRealm.setDestinyStock(productEntity.getDestinyStock());
        productRealm.setBrandId(productEntity.getBrandId());
        productRealm.setAutoBarcode(productEntity.getAutoBarcode());
        productRealm.setBrandName(productEntity.getBrandName());
        productRealm.setModel(productEntity.getModel());
        productRealm.setType(productEntity.getType());
        productRealm.setFlagUniversalPromo(productEntity.getFlagUniversalPromo());

        productRealm.setMinStock(productEntity.getMinStock());

        productRealm.setTypeAffection(productEntity.getType_affection());

        CategoryFeatureRealm categoryFeatures;
        RealmList<CategoryFeatureRealm> categoryFeature = new RealmList<>();
        // Category features are copied by index with id, name and showInMobile, and
        // getCategoryFeatures() must not be null.
        int len = productEntity.getCategoryFeatures().size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                categoryFeatures = new CategoryFeatureRealm();
                FeatureEntity feature_8_T = productEntity.getCategoryFeatures().get(i);
                categoryFeatures.setId(feature_8_T.getId());
                categoryFeatures.setName(feature_8_T.getName());
                categoryFeatures.setShowInMobile(feature_8_T.isShowInMobile());
                categoryFeature.add(categoryFeatures);
            }
        }

        PriceRealm priList;
        RealmList<PriceRealm> priceFeature = new RealmList<>();
        Iterator iterator;
        Map.Entry entry;
        // Performs the same conversion as in transformProdRealmUpdateMapper but from PriceEntity
        // values, so each map key becomes the PriceRealm id.
        if (productEntity.getPriceList() != null && productEntity.getPriceList().size() > 0) {
            iterator = productEntity.getPriceList().entrySet().iterator();
            while (iterator.hasNext()) {
                priList = new PriceRealm();
                entry = (Map.Entry) iterator.next();
                priList.setId((String) entry.getKey());
                priList.setPrice(((PriceEntity) entry.getValue()).getPrice());
                priList.setQuantity(((PriceEntity) entry.getValue()).getQuantity());
                priList.setWholeSalePrice(((PriceEntity) entry.getValue()).getWholeSalePrice());
                priceFeature.add(priList);
            }
        }

        WarehouseRealm warehouseRealm;
        RealmList<WarehouseRealm> warehouseRealmList = new RealmList<>();
        // Each warehouse entity becomes a WarehouseRealm with code, location, name and stock, in
        // list order.
        int lenWH = productEntity.getWarehouses().size();
        if (lenWH > 0) {
            for (int i = 0; i < lenWH; i++) {
                warehouseRealm = new WarehouseRealm();
                WarehouseEntity warehouseEntity = productEntity.getWarehouses().get(i);
                warehouseRealm.setCode(warehouseEntity.getCode());
                warehouseRealm.setLocation(warehouseEntity.getLocation());
                warehouseRealm.setName(warehouseEntity.getName());
                warehouseRealm.setStock(warehouseEntity.getStock());
                warehouseRealmList.add(warehouseRealm);
            }
        }

        productRealm.setWarehouses(warehouseRealmList);
        productRealm.setPriceList(priceFeature);
        productRealm.setCategoryFeatures(categoryFeature);

        // A null category falls back to a new, empty category object.
        if (productEntity.getCategory() != null)
            productRealm.setCategory(transformCategoryProduct(productEntity.getCategory()));
        else
            productRealm.setCategory(new CategoryProductRealm());

        return productRealm;
    }

    /**
     * Fills and returns the shared category instance. A null argument returns that instance
     * without changing it, and a null name becomes an empty string.
     */
    public static CategoryProductRealm transformCategoryProduct(CategoryProductEntity categoryProduct) {
        CategoryProductRealm category2 = category;
        if (categoryProduct == null) return category2;

        category2.setId(categoryProduct.getId());

        if (categoryProduct.getName() != null)
            category2.setName(categoryProduct.getName());
        else
            category2.setName("");

        return category2;
    }

}
