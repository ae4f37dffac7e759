/*
 * Annotation for fields that carries an int index and a FieldTarget value, kept at run time so
 * reflection can read it.
 */
package com.b.a.g.bind;

import com.lib.core.field.FieldTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldBinding {
	int index();
	FieldTarget target();
}
