/*
 * Converts commission entities into domain Comission objects, feeding each list element in order
 * to the single-item mapper, which replaces every null string field with an empty string.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.CommissionEntity;
import com.project.posandroid.domain.model.Comission;

import java.util.ArrayList;
import java.util.List;

public class ComissionMapper {

    public static List<Comission> transformerComissionListMapper(List<CommissionEntity> comissionEntityList) {
        List<Comission> comissionList = new ArrayList<>();
        for (CommissionEntity commissionEntity : comissionEntityList) {
            comissionList.add(transformerComissionMapper(commissionEntity));
        }

        return comissionList;
    }

    /**
     * The entity is read without a null check, so each list element must be non-null. Every field,
     * the id included, is a string that defaults to empty text; for example, a missing amount
     * becomes an empty string, not "0".
     */
    public static Comission transformerComissionMapper(CommissionEntity commissionEntity) {
        Comission comission = new Comission();
        if (commissionEntity.getId() != null) {
            comission.setId(commissionEntity.getId());
        } else {
            comission.setId("");
        }

        if (commissionEntity.getSalSaleDocumentsid() != null) {
            comission.setSalSaleDocumentsid(commissionEntity.getSalSaleDocumentsid());
        } else {
            comission.setSalSaleDocumentsid("");
        }

        if (commissionEntity.getAmount() != null) {
            comission.setAmount(commissionEntity.getAmount());
        } else {
            comission.setAmount("");
        }

        if (commissionEntity.getComEmployeeId() != null) {
            comission.setComEmployeeId(commissionEntity.getComEmployeeId());
        } else {
            comission.setComEmployeeId("");
        }

        if (commissionEntity.getDateStart() != null) {
            comission.setDateStart(commissionEntity.getDateStart());
        } else {
            comission.setDateStart("");
        }

        return comission;
    }

}
