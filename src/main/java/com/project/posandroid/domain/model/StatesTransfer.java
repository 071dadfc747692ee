/*
 * Pairs an int image value with a state string; both are required by the only constructor and can
 * be replaced later through setters, and there is no no-argument constructor.
 */
package com.project.posandroid.domain.model;

@SuppressWarnings("ALL")
public class StatesTransfer {
    private int imagen;
    private String states;

    public StatesTransfer(int imagen, String states) {
        this.imagen = imagen;
        this.states = states;
    }

    public int getImagen() {
        return imagen;
    }

    public void setImagen(int imagen) {
        this.imagen = imagen;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
