/*
 * Superclass that makes each subclass Serializable.
 */
package com.milevan.onenoticebusiness.models;

import java.io.Serializable;

public class baseModel implements Serializable {
    /**
     * Applies to this class only; subclasses without their own serialVersionUID get one computed
     * from their structure.
     */
    private static final long serialVersionUID = 1L;
}
