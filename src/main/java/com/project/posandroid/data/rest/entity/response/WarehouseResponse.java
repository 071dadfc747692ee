/*
 * Typed list of WarehouseEntity for Gson to fill from a JSON array.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.WarehouseEntity;

import java.util.ArrayList;

public class WarehouseResponse extends ArrayList<WarehouseEntity> {
}
