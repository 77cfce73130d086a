/*
 * Pins three StringUtils rules with fixed inputs: what counts as blank, how trailing zeros are
 * cut, and the notice built from a kick-off time.
 */
package com.brarevio.lottery.uitl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The string rules the login check (blank token) and the price/score displays rest on. */
public class StringUtilsTest {
    @Test
    public void blankIncludesWhitespaceAndTheWordNull() {
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank("  "));
        // The four-letter text null counts as blank, not only a null reference.
        assertTrue(StringUtils.isBlank("null"));
        assertFalse(StringUtils.isBlank("token"));
    }

    @Test
    public void trailingZerosGoOnlyAfterTheDecimalPoint() {
        assertEquals("12", StringUtils.trimTrailingZeros("12.00"));
        assertEquals("12.5", StringUtils.trimTrailingZeros("12.50"));
        assertEquals("100", StringUtils.trimTrailingZeros("100"));
    }

    @Test
    public void entryNoticeIsAnHourBeforeKickOff() {
        // A kick-off of 01:15 minus one hour gives entry at 00:15; the date and the seconds are
        // dropped.
        assertEquals("预告 00:15进场 01:15开场", StringUtils.buildEntryNotice("2018-09-03 01:15:00"));
        // An unparseable time yields an empty notice rather than an exception.
        assertEquals("", StringUtils.buildEntryNotice("not a date"));
    }
}
