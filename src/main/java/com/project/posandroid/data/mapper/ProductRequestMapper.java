/*
 * Converts ProductRequestEntity records into ProductRequest domain objects, either one at a time
 * or as a list. The list method hands each element to the single-item method. Missing strings
 * become empty strings, so callers can read the text fields without null checks.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.ProductRequestEntity;
import com.project.posandroid.domain.model.ProductRequest;

import java.util.ArrayList;
import java.util.List;

public class ProductRequestMapper {

    /**
     * Keeps the input order and creates one output per input. A null element still yields an empty
     * ProductRequest, while a null list fails at the loop.
     */
    public static List<ProductRequest> transformProductRequestListMapper(
            List<ProductRequestEntity> productRequestEntities) {
        List<ProductRequest> dtoList = new ArrayList<>();
        for (ProductRequestEntity entity : productRequestEntities) {
            ProductRequest mapper = transformProductRequestMapper(entity);
            dtoList.add(mapper);
        }
        return dtoList;
    }

    /**
     * Always returns a new object, never null. For a null entity every field keeps the
     * ProductRequest default.
     */
    public static ProductRequest transformProductRequestMapper(ProductRequestEntity entity) {
        ProductRequest dto = new ProductRequest();
        if (entity != null) {
            dto.setId(entity.getId());

            if (entity.getProductCode() != null) {
                dto.setProductCode(entity.getProductCode());
            } else {
                dto.setProductCode("");
            }

            if (entity.getUrlImage() != null) {
                dto.setUrlImage(entity.getUrlImage());
            } else {
                dto.setUrlImage("");
            }
            // Stock is stored as the quantity, and the warehouse id, name and code are taken from
            // the entity's own id, name and code.
            dto.setQuantity(entity.getStock());
            dto.setWarehouseId(entity.getId());
            if (entity.getName() != null) {
                dto.setWarehouseName(entity.getName());
            } else {
                dto.setWarehouseName("");
            }
            if (entity.getCode() != null) {
                dto.setWarehouseCode(entity.getCode());
            } else {
                dto.setWarehouseCode("");
            }
        }

        return dto;
    }
}
