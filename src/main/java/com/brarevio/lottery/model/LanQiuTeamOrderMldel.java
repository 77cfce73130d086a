/*
 * Team standing row with three parallel groups: home-prefixed, guest-prefixed and unprefixed. Each
 * group has a float winscale, a state string and a stateiswin flag. The home and guest groups also
 * hold win, loss, score and lossscore ints.
 */
package com.brarevio.lottery.model;

public class LanQiuTeamOrderMldel {
    public String teamname;
    public int location;
    public int matchaddrid;
    public int homewin;
    public int homeloss;
    public int homescore;
    public int homelossscore;
    public float homewinscale;
    public String homestate;
    public boolean homestateiswin;
    public int guestwin;
    public int guestloss;
    public int guestscore;
    public int guestlossscore;
    public float guestwinscale;
    public String gueststate;
    public boolean gueststateiswin;
    public float winscale;
    public String state;
    public boolean stateiswin;
}
