/*
 * Empty type; any reply parsed into it is accepted and ignored.
 */
package com.project.posandroid.data.rest.entity.response;

public class PackOffResponse {
}
