/*
 * Per-player numbers under a TeamID and Name; every count is an int that is zero when unset.
 */
package com.brarevio.lottery.model;

public class PlayerTechnicModel {
    public int TeamID;
    public String Name;
    public int type;
    public int Score;
    public int PlayTime;
    public int Shoot;
    public int Shoot_Hit;
    public int HelpAttack;
    public int Attack;
    public int Defend;
}
