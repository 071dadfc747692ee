package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.rest.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Json que será devuelto por el servidor al enviar la venta y demás datos.
 *
 *
 */
public class SaleDocumentResponse extends BaseResponse {

    /**
     * Starts empty so getData returns a list even when nothing was set, unless setData is passed
     * null.
     */
    private List<SaleDocumentEntity> data = new ArrayList<>();

    public List<SaleDocumentEntity> getData() {
        return data;
    }

    public void setData(List<SaleDocumentEntity> data) {
        this.data = data;

    }
}
