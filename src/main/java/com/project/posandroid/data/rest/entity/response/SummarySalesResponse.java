package com.project.posandroid.data.rest.entity.response;

/**
 * Plain holder of sales totals kept as strings: an overall total, one per document kind (boleta,
 * factura, cotizacion, nota de venta) and gastos. It has no SerializedName annotations, so any
 * name-matching JSON mapper uses these field names as the keys.
 */
public class SummarySalesResponse {
    /**
     * Totals are text, not numbers, so summing or comparing them means parsing first, and that
     * fails on non-numeric content.
     */
    private String total;
    private String totalBoleta;
    private String totalFactura;
    private String totalCotizacion;
    private String totalNotaVenta;
    private String totalGastos;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalBoleta() {
        return totalBoleta;
    }

    public void setTotalBoleta(String totalBoleta) {
        this.totalBoleta = totalBoleta;
    }

    public String getTotalFactura() {
        return totalFactura;
    }

    public void setTotalFactura(String totalFactura) {
        this.totalFactura = totalFactura;
    }

    public String getTotalCotizacion() {
        return totalCotizacion;
    }

    public void setTotalCotizacion(String totalCotizacion) {
        this.totalCotizacion = totalCotizacion;
    }

    public String getTotalNotaVenta() {
        return totalNotaVenta;
    }

    public void setTotalNotaVenta(String totalNotaVenta) {
        this.totalNotaVenta = totalNotaVenta;
    }

    public String getTotalGastos() {
        return totalGastos;
    }

    public void setTotalGastos(String totalGastos) {
        this.totalGastos = totalGastos;
    }
}
