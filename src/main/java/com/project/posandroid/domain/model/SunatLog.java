/*
 * Groups four String results (hashCDR, response, codeSunat, message) with a nested Ticket; both
 * this class and Ticket are Serializable, so a log can be written along with a SaleDocument.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class SunatLog implements Serializable {

    private String hashCDR;
    private String response;
    private String codeSunat;
    private String message;
    /**
     * Ticket keeps its own codeSunat, separate from the codeSunat field here, so setting one does
     * not change the other; ticket stays null until set.
     */
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public String getHashCDR() {
        return hashCDR;
    }

    public void setHashCDR(String hashCDR) {
        this.hashCDR = hashCDR;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getCodeSunat() {
        return codeSunat;
    }

    public void setCodeSunat(String codeSunat) {
        this.codeSunat = codeSunat;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
