/*
 * Typed list of CommissionEntity that Gson can fill from a JSON array.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.CommissionEntity;

import java.util.ArrayList;

public class ComissionResponse extends ArrayList<CommissionEntity> {
}
