package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.rest.BaseArrayResponse;

/**
 * Json devuelto por el servidor al enviar un producto para ser creado.
 *
 */
public class CreateProductRespose extends BaseArrayResponse {
}
