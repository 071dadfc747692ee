/*
 * Converts income document entities into domain IncomeDocument objects, and separately maps
 * feature entities. Data flows from document to detail list, to each detail, to its product, with
 * each level delegating to the next mapper here. A null entity at any of these levels becomes an
 * empty domain object, and a null detail list or product becomes an empty one. As a result, a
 * mapped document always carries a non-null detail list, and each detail a non-null product.
 * Feature mapping is independent and copies id, name and value, with empty-string defaults.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.DetailIncomeDocumentEntity;
import com.project.posandroid.data.entity.FeatureEntity;
import com.project.posandroid.data.entity.IncomeDocumentEntity;
import com.project.posandroid.data.entity.ProductEntity;
import com.project.posandroid.domain.model.DetailIncomeDocument;
import com.project.posandroid.domain.model.Feature;
import com.project.posandroid.domain.model.IncomeDocument;
import com.project.posandroid.domain.model.Product;

import java.util.ArrayList;
import java.util.List;

public class IncomeDocumentsMapper {

    /**
     * Maps documents in list order. A null element becomes an empty IncomeDocument, and the list
     * itself must be non-null.
     */
    public static List<IncomeDocument> transformIncomeDocumentListMapper(List<IncomeDocumentEntity> incomeDocumentEntityList) {
        List<IncomeDocument> incomeDocumentList = new ArrayList<>();
        for (IncomeDocumentEntity incomeDocumentEntity : incomeDocumentEntityList) {
            incomeDocumentList.add(transformIncomeDocumentMapper(incomeDocumentEntity));
        }

        return incomeDocumentList;
    }

    public static IncomeDocument transformIncomeDocumentMapper(IncomeDocumentEntity incomeDocumentEntity) {
        IncomeDocument incomeDocument = new IncomeDocument();

        if (incomeDocumentEntity == null) {
            return incomeDocument;
        }

        incomeDocument.setId(incomeDocumentEntity.getId());

        if (incomeDocumentEntity.getSerie() != null) {
            incomeDocument.setSerie(incomeDocumentEntity.getSerie());
        } else {
            incomeDocument.setSerie("");
        }

        if (incomeDocumentEntity.getDeliveryDate() != null) {
            incomeDocument.setDeliveryDate(incomeDocumentEntity.getDeliveryDate());
        } else {
            incomeDocument.setDeliveryDate("");
        }

        // Null details become an empty list, and non-null ones go through the detail list mapper,
        // so the detail list is never null afterwards.
        if (incomeDocumentEntity.getDetails() != null) {
            incomeDocument.setDetailIncomeDocumentList(transformDetailIncomeDocumentListMapper(incomeDocumentEntity.getDetails()));
        } else {
            incomeDocument.setDetailIncomeDocumentList(new ArrayList<>());
        }

        return incomeDocument;
    }

    /**
     * Expects a non-null list. Each null element becomes an empty DetailIncomeDocument, so output
     * size always equals input size.
     */
    public static List<DetailIncomeDocument> transformDetailIncomeDocumentListMapper(List<DetailIncomeDocumentEntity> detailIncomeDocumentEntityList) {
        List<DetailIncomeDocument> detailIncomeDocumentList = new ArrayList<>();
        for (DetailIncomeDocumentEntity detailIncomeDocumentEntity: detailIncomeDocumentEntityList) {
            detailIncomeDocumentList.add(transformDetailIncomeDocumentMapper(detailIncomeDocumentEntity));
        }

        return detailIncomeDocumentList;
    }

    public static DetailIncomeDocument transformDetailIncomeDocumentMapper(DetailIncomeDocumentEntity detailIncomeDocumentEntity) {
        DetailIncomeDocument detailIncomeDocument = new DetailIncomeDocument();
        if (detailIncomeDocumentEntity == null) {
            return detailIncomeDocument;
        }

        detailIncomeDocument.setId(detailIncomeDocumentEntity.getId());
        detailIncomeDocument.setDevolution(detailIncomeDocumentEntity.getDevolution());
        detailIncomeDocument.setQuantity(detailIncomeDocumentEntity.getQuantity());
        // newQuantity starts equal to the received quantity; for example, a line with quantity 5
        // has newQuantity 5 until something else changes it.
        detailIncomeDocument.setNewQuantity(detailIncomeDocumentEntity.getQuantity());
        detailIncomeDocument.setProductId(detailIncomeDocumentEntity.getProductId());
        detailIncomeDocument.setTransferId(detailIncomeDocumentEntity.getTransferId());

        // A missing product is replaced by a new empty Product, so getProduct on a detail from
        // this path is never null.
        if (detailIncomeDocumentEntity.getProduct() != null) {
            detailIncomeDocument.setProduct(transformProductMapper(detailIncomeDocumentEntity.getProduct()));
        } else {
            detailIncomeDocument.setProduct(new Product());
        }

        return detailIncomeDocument;
    }

    /**
     * String fields default to empty text, while price, stock, flagActive and categoryId are
     * copied as they are, with no defaults.
     */
    public static Product transformProductMapper(ProductEntity productEntity) {
        Product product = new Product();
        if (productEntity == null) {
            return product;
        }

        product.setId(productEntity.getId());
        if (productEntity.getName() != null) {
            product.setName(productEntity.getName());
        } else {
            product.setName("");
        }

        if (productEntity.getDescription() != null) {
            product.setDescription(productEntity.getDescription());
        } else {
            product.setDescription("");
        }

        product.setPrice(productEntity.getPrice());
        product.setStock(productEntity.getStock());

        if (productEntity.getCode() != null) {
            product.setCode(productEntity.getCode());
        } else {
            product.setCode("");
        }

        if (productEntity.getUnitId() != null) {
            product.setUnitId(productEntity.getUnitId());
        } else {
            product.setUnitId("");
        }

        if (productEntity.getUrlImage() != null) {
            product.setUrlImage(productEntity.getUrlImage());
        } else {
            product.setUrlImage("");
        }

        if (productEntity.getUrlImage() != null) {
            product.setUrlImage(productEntity.getUrlImage());
        } else {
            product.setUrlImage("");
        }

        product.setFlagActive(productEntity.getFlagActive());
        product.setCategoryId(productEntity.getCategoryId());

        return product;
    }

    /**
     * Maps features in list order. A null element becomes an empty Feature, and the list must be
     * non-null.
     */
    public static List<Feature> transformFeatureListMapper(List<FeatureEntity> featureEntityList) {
        List<Feature> featureList = new ArrayList<>();
        for (FeatureEntity featureEntity: featureEntityList) {
            featureList.add(transformFeatureMapper(featureEntity));
        }

        return featureList;
    }

    public static Feature transformFeatureMapper(FeatureEntity featureEntity) {
        Feature feature = new Feature();
        if (featureEntity == null) {
            return feature;
        }

        // The id is copied without a default, while name and value fall back to empty strings
        // below.
        feature.setId(featureEntity.getId());

        if (featureEntity.getName() != null) {
            feature.setName(featureEntity.getName());
        } else {
            feature.setName("");
        }

        if (featureEntity.getValue() != null) {
            feature.setValue(featureEntity.getValue());
        } else {
            feature.setValue("");
        }

        return feature;
    }

}
