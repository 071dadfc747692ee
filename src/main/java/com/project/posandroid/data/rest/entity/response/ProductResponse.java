/*
 * Typed list of ProductEntity for reading JSON arrays with Gson.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.ProductEntity;

import java.util.ArrayList;

public class ProductResponse extends ArrayList<ProductEntity> {
}
