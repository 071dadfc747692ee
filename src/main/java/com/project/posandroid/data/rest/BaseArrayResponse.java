/*
 * Reply type for a JSON array whose elements stay untyped Gson values.
 */
package com.project.posandroid.data.rest;

import java.util.ArrayList;

public class BaseArrayResponse extends ArrayList<Object> {
}
