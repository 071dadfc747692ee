/*
 * Builds Warehouse domain objects from WarehouseEntity records, either singly or from the entries
 * of a WarehouseResponse. The list method walks those entries in order and passes each one to the
 * single-item method.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.WarehouseEntity;
import com.project.posandroid.data.rest.entity.response.WarehouseResponse;
import com.project.posandroid.domain.model.Warehouse;

import java.util.ArrayList;
import java.util.List;

public class WarehouseEntityMapper {

    /**
     * Copies fields without null checks, so a null entity fails at the first getter.
     */
    public static Warehouse transformWarehosueMapper(WarehouseEntity warehouseEntity){
        Warehouse warehouse = new Warehouse();
        warehouse.setId(warehouseEntity.getId());
        warehouse.setCode(warehouseEntity.getCode());
        warehouse.setCreatedAt(warehouseEntity.getCreatedAt());
        warehouse.setFlagActive(warehouseEntity.getFlagActive());
        // The numeric isMain flag maps to true only for 1; for example, 0 or 2 give false.
        warehouse.setMain(warehouseEntity.getIsMain() == 1);
        warehouse.setUpdatedAt(warehouseEntity.getUpdatedAt());
        warehouse.setName(warehouseEntity.getName());
        warehouse.setSubsidiaryId(warehouseEntity.getSubsidiaryId());
        return warehouse;
    }

    /**
     * The response is iterated directly as a collection of WarehouseEntity, producing one
     * Warehouse per entry in the same order.
     */
    public static List<Warehouse> transformWarehouseListMapper(WarehouseResponse warehouseResponse){
        List<Warehouse> warehouseList = new ArrayList<>();
        for (WarehouseEntity warehouseEntity : warehouseResponse){
            Warehouse warehouse = transformWarehosueMapper(warehouseEntity);
            warehouseList.add(warehouse);
        }

        return  warehouseList;
    }
}
