/*
 * Serializable holder for a single codeSunat string, null until set, and kept as the ticket inside
 * SunatLog.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Ticket implements Serializable {
    private String codeSunat;

    public String getCodeSunat() {
        return codeSunat;
    }

    public void setCodeSunat(String codeSunat) {
        this.codeSunat = codeSunat;
    }
}
