/*
 * Defines an empty Serializable type that carries no state of its own.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

public class Document implements Serializable {

}
