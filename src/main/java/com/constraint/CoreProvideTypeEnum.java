/*
 * Defines the single provider kind, which maps to a lowercase tag string.
 */
package com.constraint;

public enum CoreProvideTypeEnum {
    NATIVE;

    public String getValue() {
        return "native";
    }
}
