/*
 * List subclass of ProductRequestEntity, so Gson knows the element type when reading arrays.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.ProductRequestEntity;

import java.util.ArrayList;

public class ProductRequestResponse extends ArrayList<ProductRequestEntity> {
}
