package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.ClientEntity;

/**
 * Adds nothing, so the reply is read as a bare ClientEntity.
 */
public class NewClientResponse extends ClientEntity {
}
