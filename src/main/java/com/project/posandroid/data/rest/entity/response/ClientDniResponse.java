/*
 * Holds the person record returned for a document-number lookup. Gson fills the six fields from
 * the JSON keys named in each SerializedName, and the getters read them back unchanged. Only the
 * full name is derived, and it is assembled from the parsed parts on every call.
 */
package com.project.posandroid.data.rest.entity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientDniResponse implements Serializable {

    @SerializedName("nuDni")
    @Expose
    private String dni;
    @SerializedName("digitoVerificacion")
    @Expose
    private String verificacion;
    @SerializedName("apellidoPaterno")
    @Expose
    private String apePaterno;
    @SerializedName("apellidoMaterno")
    @Expose
    private String apeMaterno;
    @SerializedName("nombres")
    @Expose
    private String nombres;
    @SerializedName("desDireccion")
    @Expose
    private String domicilio;
    private String nombreCompleto;

    public String getDni() {
        return dni;
    }

    public String getVerificacion() {
        return verificacion;
    }

    public String getApePaterno() {
        return apePaterno;
    }

    public String getApeMaterno() {
        return apeMaterno;
    }

    public String getNombres() {
        return nombres;
    }

    public String getDomicilio() {
        return domicilio;
    }

    public String getNombreCompleto() {
        // Joins given names, paternal surname and maternal surname with single spaces, for example
        // "A", "B", "C" giving "A B C". A null part is printed as the text "null" by
        // String.format.
        return String.format("%s %s %s",nombres,apePaterno,apeMaterno);
    }
}
