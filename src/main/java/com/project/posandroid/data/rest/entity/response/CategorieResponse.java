/*
 * A concrete list of category products, which gives PreferencesHelper one class to parse a stored
 * JSON array of categories into.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.domain.model.CategoryProduct;

import java.util.ArrayList;

public class CategorieResponse extends ArrayList<CategoryProduct> {
}
