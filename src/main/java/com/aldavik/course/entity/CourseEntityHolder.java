/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.aldavik.course.entity;

public final class CourseEntityHolder {
}
