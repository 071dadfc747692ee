/*
 * Typed list of MoneyEntity that Gson can read straight from a JSON array.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.MoneyEntity;

import java.util.ArrayList;

public class MoneyResponse extends ArrayList<MoneyEntity> {
}
