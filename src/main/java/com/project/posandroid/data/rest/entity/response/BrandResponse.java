/*
 * Named list of BrandEntity, so Gson keeps the element type when reading.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.BrandEntity;

import java.util.ArrayList;

public class BrandResponse extends ArrayList<BrandEntity> {
}
