/*
 * List of WarehouseTotalResponse rows that Gson reads from a JSON array.
 */
package com.project.posandroid.data.rest.entity.response;

import java.util.ArrayList;

public class SummaryWarehouseResponse extends ArrayList<WarehouseTotalResponse> {
}
