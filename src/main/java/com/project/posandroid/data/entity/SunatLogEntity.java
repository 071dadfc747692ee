/*
 * Mutable holder for a response: code, reply, hash_cdr, two message strings and a nested
 * TicketEntity, with accessors that read and write the fields directly. The fields keep snake_case
 * names and carry no annotations, so a name-based JSON mapping needs keys spelled exactly the
 * same.
 */
package com.project.posandroid.data.entity;

public class SunatLogEntity {

    private String cod_sunat;
    private String respuesta;
    private String hash_cdr;
    private String msj_sunat;
    private String mensaje;
    /**
     * Null until set, so reading ticket.getCod_sunat() needs a null check first.
     */
    private TicketEntity ticket;

    public String getCod_sunat() {
        return cod_sunat;
    }

    public void setCod_sunat(String cod_sunat) {
        this.cod_sunat = cod_sunat;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getHash_cdr() {
        return hash_cdr;
    }

    public void setHash_cdr(String hash_cdr) {
        this.hash_cdr = hash_cdr;
    }

    public String getMsj_sunat() {
        return msj_sunat;
    }

    public void setMsj_sunat(String msj_sunat) {
        this.msj_sunat = msj_sunat;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public TicketEntity getTicket() {
        return ticket;
    }

    public void setTicket(TicketEntity ticket) {
        this.ticket = ticket;
    }
}
