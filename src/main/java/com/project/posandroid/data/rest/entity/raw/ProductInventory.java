/*
 * Has no fields; Gson reads JSON objects into it but keeps nothing.
 */
package com.project.posandroid.data.rest.entity.raw;

public class ProductInventory {
}
