/*
 * Adds nothing to ProductEntity; it reads one product object under its own type name.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.ProductEntity;

public class DetailProductResponse extends ProductEntity {
}
