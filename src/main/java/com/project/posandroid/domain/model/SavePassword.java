/*
 * Bundles an email, a password and a termsAndConditions value into one object with plain getters
 * and setters.
 */
package com.project.posandroid.domain.model;

public class SavePassword {

    private String email;
    private String password;
    /**
     * termsAndConditions is an int rather than a boolean; it defaults to 0 and accepts any value.
     */
    private int termsAndConditions;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(int termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
