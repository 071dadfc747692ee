/*
 * Converts stored notification entities, whose numeric fields arrive as strings, into
 * NotificationPendiente domain objects. The list method passes each element to the single-object
 * converter. That converter parses ids, status and warehouse ids to int, using -1 for a missing
 * value, and copies codes, names and number as they are. It then rebuilds the nested detail array,
 * attaching a product record to each detail.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.NotificationEntity;
import com.project.posandroid.domain.model.NotificationPendiente;

import java.util.ArrayList;
import java.util.List;

public class NoticationEntityMapper {
    /**
     * Keeps input order and size, and a null element yields an empty NotificationPendiente rather
     * than being skipped. A null list is not checked and throws at the loop.
     */
    public static List<NotificationPendiente> transformProdcutListMapper(List<NotificationEntity> noticationListEntity) {
        List<NotificationPendiente> noticationList = new ArrayList<>();
        for (NotificationEntity noticationEntity : noticationListEntity) {
            noticationList.add(NotificationEntity(noticationEntity));
        }
        return noticationList;
    }


    public static NotificationPendiente NotificationEntity(NotificationEntity noticationEntity) {
        NotificationPendiente notificationPendiente = new NotificationPendiente();
        // A null entity returns an object holding only default field values, so none of the -1
        // markers below are applied in that case.
        if (noticationEntity == null) return notificationPendiente;

        if (noticationEntity.getId() != null) {
            // Integer.parseInt throws NumberFormatException on non-numeric text. For example "42"
            // becomes 42, while a null id becomes -1; the three fields below follow the same rule.
            notificationPendiente.setId(Integer.parseInt(noticationEntity.getId()));
        }else {
            notificationPendiente.setId(-1);
        }

        if (noticationEntity.getWarehouseOriginId() != null) {
            notificationPendiente.setWarehouseOriginId(Integer.parseInt(noticationEntity.getWarehouseOriginId()));
        }else {
            notificationPendiente.setWarehouseOriginId(-1);
        }

        if (noticationEntity.getStatus() != null) {
            notificationPendiente.setStatus(Integer.parseInt(noticationEntity.getStatus()));
        } else {
            notificationPendiente.setStatus(-1);
        }

        if (noticationEntity.getWarehouseSourceId() != null) {
            notificationPendiente.setWarehouseSourceId(Integer.parseInt(noticationEntity.getWarehouseSourceId()));
        }else {
            notificationPendiente.setWarehouseSourceId(-1);
        }

        if (noticationEntity.getWarehouseSourceCode() != null) {
            notificationPendiente.setWarehouseSourceCode(noticationEntity.getWarehouseSourceCode());
        }else {
            notificationPendiente.setWarehouseSourceCode(null);
        }

        if (noticationEntity.getWarehouseOriginCode() != null) {

            notificationPendiente.setWarehouseOriginCode(noticationEntity.getWarehouseOriginCode());
        }else {
            notificationPendiente.setWarehouseOriginCode(null);
        }


        if (noticationEntity.getNumber() != 0) {
            notificationPendiente.setNumber(noticationEntity.getNumber());
        } else {
            notificationPendiente.setNumber(0);
        }

        if (noticationEntity.getWarehouseOriginName() != null) {
            notificationPendiente.setWarehouseOriginName(noticationEntity.getWarehouseOriginName());
        } else {
            notificationPendiente.setWarehouseOriginName(null);
        }

        if (noticationEntity.getWarehouseSourceName() != null) {
            notificationPendiente.setWarehouseSourceName(noticationEntity.getWarehouseSourceName());
        } else {
            notificationPendiente.setWarehouseSourceName(null);
        }

        int i = 0;

        if (noticationEntity.getDetails() != null) {
            // The detail array has the same length as the source, so an empty source array gives
            // an empty array, not null.
            NotificationPendiente.Detail[] details = new NotificationPendiente.Detail[noticationEntity.getDetails().length];
            while (i < noticationEntity.getDetails().length) {
                NotificationEntity.Details details1 = noticationEntity.getDetails()[i];
                NotificationPendiente.Detail detail = new NotificationPendiente.Detail();
                // Each detail's id, product id, quantity and status must be numeric strings, and a
                // null or malformed one throws and aborts the whole conversion. Quantity is parsed
                // as float, so "2.5" becomes 2.5f.
                detail.setId_details(Integer.parseInt(details1.getId()));
                detail.setProductId_details(Integer.parseInt(details1.getProductId()));
                detail.setQuantity_details(Float.parseFloat(details1.getQuantity()));
                detail.setStatus(Integer.parseInt(details1.getStatus()));

                NotificationPendiente.ProductTransf productTransf = new NotificationPendiente.ProductTransf();

                // When the detail has no product, an empty ProductTransf is still attached, so
                // getProduct() on each built detail is never null.
                if (details1.getProduct() != null) {
                    productTransf.setId(details1.getProduct().getId());
                    productTransf.setCode(details1.getProduct().getCode());
                    productTransf.setName(details1.getProduct().getName());
                }

                detail.setProduct(productTransf);

                details[i] = detail;
                i++;
            }
            notificationPendiente.setDetail(details);
        } else {
            notificationPendiente.setDetail(null);
        }

        return notificationPendiente;
    }
}
