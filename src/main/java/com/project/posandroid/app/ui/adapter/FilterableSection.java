/*
 * Implemented by sections that narrow their shown items to match a text query.
 */
package com.project.posandroid.app.ui.adapter;

public interface FilterableSection {
    void filter(String query);
}
