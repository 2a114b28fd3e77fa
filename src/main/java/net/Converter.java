/*
 * Converts an Object value; the nested Factory builds a Converter for a reflective Type.
 */
package net;

import java.lang.reflect.Type;

public interface Converter {

    public static abstract class Factory {
        public abstract Converter create(Type type);
    }

    Object convert(Object value);
}
