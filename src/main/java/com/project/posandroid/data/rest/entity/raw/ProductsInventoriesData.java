/*
 * Named list of ProductInventory, so Gson can read a JSON array into it.
 */
package com.project.posandroid.data.rest.entity.raw;

import java.util.ArrayList;

public class ProductsInventoriesData extends ArrayList<ProductInventory> {
}
