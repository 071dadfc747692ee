/*
 * Holds one cod_sunat string; SunatLogEntity nests it as its ticket.
 */
package com.project.posandroid.data.entity;

public class TicketEntity {

    private String cod_sunat;

    public String getCod_sunat() {
        return cod_sunat;
    }

    public void setCod_sunat(String cod_sunat) {
        this.cod_sunat = cod_sunat;
    }
}
