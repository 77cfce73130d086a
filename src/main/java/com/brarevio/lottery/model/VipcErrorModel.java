/*
 * Holds a statusCode int and a message string.
 */
package com.brarevio.lottery.model;

public class VipcErrorModel {
    public int statusCode;
    public String message;
}
