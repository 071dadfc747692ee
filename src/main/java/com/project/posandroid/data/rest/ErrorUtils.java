/*
 * Converts the error body of a failed Retrofit response into an APIError with the Retrofit
 * instance's own converter. It returns null when there is no body or the body cannot be read or
 * parsed.
 */
package com.project.posandroid.data.rest;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorUtils {

    public static APIError parseError(Response<?> response, Retrofit retrofit) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        Converter<ResponseBody, APIError> converter =
                retrofit.responseBodyConverter(APIError.class, new Annotation[0]);
        try {
            return converter.convert(errorBody);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
