/*
 * Three string fields, Item1 to Item3, with no behavior.
 */
package com.brarevio.lottery.model;

public class Forecasttext {
    public String Item1;
    public String Item2;
    public String Item3;
}
