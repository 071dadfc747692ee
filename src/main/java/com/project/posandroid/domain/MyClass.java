/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.project.posandroid.domain;

public class MyClass {

}
