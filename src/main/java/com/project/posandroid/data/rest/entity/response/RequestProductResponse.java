package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.rest.BaseResponse;

/**
 * Carries only the BaseResponse fields; no data payload is read.
 */
public class RequestProductResponse extends BaseResponse {
}
