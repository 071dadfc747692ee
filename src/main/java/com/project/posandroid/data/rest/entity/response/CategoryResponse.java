/*
 * Concrete list of CategoryProductEntity that gives Gson the element type for JSON arrays.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.CategoryProductEntity;

import java.util.ArrayList;

public class CategoryResponse extends ArrayList<CategoryProductEntity> {
}
