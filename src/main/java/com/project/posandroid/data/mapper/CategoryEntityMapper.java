/*
 * Converts category entities into two target forms: the domain CategoryProduct and the
 * Realm-stored CategoryRealm. Both copy a two-level tree, where each category has features and
 * each feature has item features, and both replace a null name with an empty string. The domain
 * path accepts a null entity and null feature lists and turns them into empty results. The Realm
 * path also copies each feature's filterable flag, and it reads the feature lists without null
 * checks.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.CategoryProductEntity;
import com.project.posandroid.data.model.CategoryRealm;
import com.project.posandroid.data.model.Feature;
import com.project.posandroid.data.model.ItemFeature;
import com.project.posandroid.domain.model.CategoryProduct;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class CategoryEntityMapper {

    /**
     * Maps each entity in list order, one result per element. A null element becomes an empty
     * CategoryProduct rather than being skipped, and the list itself must be non-null because the
     * loop iterates it directly.
     */
    public static List<CategoryProduct> transformCategoryProductListMapper(List<CategoryProductEntity> categoryProductEntityList) {
        List<CategoryProduct> categoryProductList = new ArrayList<>();
        for (CategoryProductEntity categoryProductEntity : categoryProductEntityList) {
            categoryProductList.add(transformCategoryProductMapper(categoryProductEntity));
        }

        return categoryProductList;
    }

    public static CategoryProduct transformCategoryProductMapper(CategoryProductEntity categoryProductEntity) {
        CategoryProduct categoryProduct = new CategoryProduct();
        // A null entity yields a default CategoryProduct instead of null, so list mapping never
        // inserts null entries.
        if (categoryProductEntity == null) {
            return categoryProduct;
        }

        categoryProduct.setId(categoryProductEntity.getId());
        if (categoryProductEntity.getName() != null) {
            categoryProduct.setName(categoryProductEntity.getName());
        } else {
            categoryProduct.setName("");
        }

        categoryProduct.setFlagActive(categoryProductEntity.getFlagActive());
        categoryProduct.setCompanyId(categoryProductEntity.getCompanyId());

        // For a non-null entity, the feature list is set even when empty, and each feature's item
        // list is built the same way one level down. A missing or empty source list therefore
        // always ends as an empty list, never null.
        List<CategoryProduct.Feature> featureList = new ArrayList<>();
        if (categoryProductEntity.getFeatures() != null) {
            if (categoryProductEntity.getFeatures().size() > 0) {
                for (CategoryProductEntity.Feature feature: categoryProductEntity.getFeatures()) {
                    CategoryProduct.Feature feature1 = new CategoryProduct.Feature();
                    feature1.setId(feature.getId());
                    feature1.setName(feature.getName());

                    List<CategoryProduct.ItemFeature> featureList1 = new ArrayList<>();
                    if (feature.getFeatures() != null) {
                        if (feature.getFeatures().size() > 0) {
                            for (CategoryProductEntity.ItemFeature feature2 : feature.getFeatures()) {
                                CategoryProduct.ItemFeature feature3 = new CategoryProduct.ItemFeature();
                                feature3.setId(feature2.getId());
                                feature3.setName(feature2.getName());

                                featureList1.add(feature3);
                            }
                        }
                    }

                    feature1.setFeatures(featureList1);

                    featureList.add(feature1);
                }
            }

        }

        categoryProduct.setFeatures(featureList);

        return categoryProduct;
    }

    /**
     * Produces the form that is stored in Realm, and adds the filterable flag that the domain
     * mapping leaves out. It calls size() on the entity's feature list and on each feature's item
     * list without checking for null, so the entity and both lists must be non-null here.
     */
    public static CategoryRealm entityMapperToCategoryRealm (CategoryProductEntity categoryProductEntity) {
        CategoryRealm categoryRealm = new CategoryRealm();
        categoryRealm.setId(categoryProductEntity.getId());

        if (categoryProductEntity.getName() != null) {
            categoryRealm.setName(categoryProductEntity.getName());
        } else {
            categoryRealm.setName("");
        }

        categoryRealm.setCompanyId(categoryProductEntity.getCompanyId());
        categoryRealm.setFlagActive(categoryProductEntity.getFlagActive());

        // A RealmList created with its no-argument constructor is unmanaged, so this whole tree is
        // built in memory until the CategoryRealm is stored.
        RealmList<Feature> featureList = new RealmList<>();
        if (categoryProductEntity.getFeatures().size() > 0) {
            for (CategoryProductEntity.Feature feature: categoryProductEntity.getFeatures()) {
                Feature feature1 = new Feature();
                feature1.setName(feature.getName());
                feature1.setId(feature.getId());
                feature1.setFilterable(feature.isFilterable());

                int itemFeatureCount = feature.getFeatures().size();
                RealmList<ItemFeature> itemFeatureRealmList = new RealmList<>();
                if (itemFeatureCount > 0) {

                    for (CategoryProductEntity.ItemFeature feature2: feature.getFeatures()) {
                        ItemFeature itemFeature = new ItemFeature();
                        itemFeature.setId(feature2.getId());
                        itemFeature.setName(feature2.getName());

                        itemFeatureRealmList.add(itemFeature);
                    }

                }

                feature1.setFeatures(itemFeatureRealmList);

                featureList.add(feature1);
            }
        }

        categoryRealm.setFeatures(featureList);

        return categoryRealm;
    }

}
