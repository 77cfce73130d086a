/*
 * One bet button: display text, a url, and bet and isworldcup flags.
 */
package com.brarevio.lottery.model;

public class BetButtonModel {
    public String text;
    public String url;
    public boolean bet;
    public boolean isworldcup;
}
