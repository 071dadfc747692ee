/*
 * Concrete list of NotificationArrivedEntity, so a JSON array parses with its element type kept.
 */
package com.project.posandroid.data.rest.entity.response;

import com.project.posandroid.data.entity.NotificationArrivedEntity;

import java.util.ArrayList;

public class NotificationArrivedResponse extends ArrayList<NotificationArrivedEntity> {
}
