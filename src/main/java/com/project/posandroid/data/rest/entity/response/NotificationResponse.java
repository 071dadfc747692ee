/*
 * Named list of NotificationEntity that lets Gson read a JSON array of them.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.NotificationEntity;

import java.util.ArrayList;

public class NotificationResponse extends ArrayList<NotificationEntity> {
}
