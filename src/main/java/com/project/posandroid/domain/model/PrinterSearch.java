/*
 * Pairs a printer name with a target string; both are plain text, set and read without checks.
 */
package com.project.posandroid.domain.model;

public class PrinterSearch {

    private String name;
    private String target;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
