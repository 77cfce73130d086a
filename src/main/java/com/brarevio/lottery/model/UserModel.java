/*
 * A name, an int identity code and a master flag.
 */
package com.brarevio.lottery.model;

public class UserModel {
    public String name;
    public int identity;
    public boolean ismaster;
}
