/*
 * Gson-mapped record pairing a document type id and name with a serie and a terminal code, with
 * plain accessors.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class SeriesSalesDocumentEntity {

    /**
     * SerializedName ties this field to a snake_case JSON key; if the incoming key differs, Gson
     * leaves the int at 0 rather than failing.
     */
    @SerializedName("sal_type_documents_id")
    private int salTypeDocumentsId;
    @SerializedName("type_document_name")
    private String typeDocumentName;
    /**
     * Unannotated, so its JSON key is the field name serie itself.
     */
    private String serie;
    /**
     * Maps the camelCase field to its snake_case key, the same way as the two fields above.
     */
    @SerializedName("terminal_sunat_code")
    private String terminalSunatCode;

    public int getSalTypeDocumentsId() {
        return salTypeDocumentsId;
    }

    public void setSalTypeDocumentsId(int salTypeDocumentsId) {
        this.salTypeDocumentsId = salTypeDocumentsId;
    }

    public String getTypeDocumentName() {
        return typeDocumentName;
    }

    public void setTypeDocumentName(String typeDocumentName) {
        this.typeDocumentName = typeDocumentName;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getTerminalSunatCode() {
        return terminalSunatCode;
    }

    public void setTerminalSunatCode(String terminalSunatCode) {
        this.terminalSunatCode = terminalSunatCode;
    }
}
