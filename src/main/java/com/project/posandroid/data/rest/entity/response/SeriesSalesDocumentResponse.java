/*
 * Concrete list of SeriesSalesDocumentEntity, so Gson keeps the element type for JSON arrays.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.SeriesSalesDocumentEntity;

import java.util.ArrayList;

public class SeriesSalesDocumentResponse extends ArrayList<SeriesSalesDocumentEntity> {
}
