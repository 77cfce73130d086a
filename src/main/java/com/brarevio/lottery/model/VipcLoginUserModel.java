/*
 * Four string fields for a login user. The second constructor fills _id, utk and nutk only, so
 * mobile stays null unless assigned later.
 */
package com.brarevio.lottery.model;

public class VipcLoginUserModel {
    public String _id;
    public String utk;
    public String nutk;
    public String mobile;

    public VipcLoginUserModel() {
    }

    public VipcLoginUserModel(String _id, String utk, String nutk) {
        this._id = _id;
        this.utk = utk;
        this.nutk = nutk;
    }
}
