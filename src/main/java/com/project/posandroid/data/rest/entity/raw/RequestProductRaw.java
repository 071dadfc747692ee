/*
 * Gson body naming an origin warehouse, a source warehouse, a subsidiary and a list of
 * ItemProductRequestEntity details for a product request.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;
import com.project.posandroid.data.entity.ItemProductRequestEntity;

import java.util.List;

public class RequestProductRaw {
    /**
     * All three ids are primitive ints, so any id left unset is sent as 0 rather than omitted.
     */
    @SerializedName("warehouse_origin_id")
    private int warehouseOriginId;
    @SerializedName("warehouse_source_id")
    private int warehouseSourceId;
    @SerializedName("subsidiary_id")
    private int subsidiaryId;
    /**
     * Details serialize as a JSON array; a null list drops the key, while an empty one sends [].
     */
    private List<ItemProductRequestEntity> details;

    public int getWarehouseOriginId() {
        return warehouseOriginId;
    }

    public void setWarehouseOriginId(int warehouseOriginId) {
        this.warehouseOriginId = warehouseOriginId;
    }

    public int getWarehouseSourceId() {
        return warehouseSourceId;
    }

    public void setWarehouseSourceId(int warehouseSourceId) {
        this.warehouseSourceId = warehouseSourceId;
    }

    public int getSubsidiaryId() {
        return subsidiaryId;
    }

    public void setSubsidiaryId(int subsidiaryId) {
        this.subsidiaryId = subsidiaryId;
    }

    public List<ItemProductRequestEntity> getDetails() {
        return details;
    }

    public void setDetails(List<ItemProductRequestEntity> details) {
        this.details = details;
    }
}
