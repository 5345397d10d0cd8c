/*
 * Lists the bag sizes as slot counts, each a multiple of nine from 9 to 54, with one or two text
 * identifiers. A size is found by identifier, by exact slot count, or by rounding a slot count up.
 */
package me.obtarex.playerbags.bag;

import java.util.Arrays;
import java.util.List;

public enum BagSize {
	
	TINY("tiny", "t", 9),
	SMALL("small", "s", 18),
	MEDIUM("medium", "m", 27),
	LARGE("large", "l", 36),
	EXTRALARGE("extralarge", "xl", 45),
	/**
	 * MAX uses the one-identifier constructor, so only "max" names it.
	 */
	MAX("max", 54);
	
	List<String> identifiers;
	int size;
	
	BagSize(String identifier, int size) {
		this.identifiers = Arrays.asList(identifier);
		this.size = size;
	}
	
	BagSize(String identifier1, String identifier2, int size) {
		this.identifiers = Arrays.asList(identifier1, identifier2);
		this.size = size;
	}
	
	@Override
	public String toString()
    {
        // The first identifier is the long name, e.g. EXTRALARGE prints "extralarge", which
        // fromString maps back.
        return this.identifiers.get(0);
    }
	
	public int toInt() { return size; }
	
	public static BagSize getNearest(int slots) {
		// Rounds up: 20 slots gives MEDIUM (27); zero or negative gives TINY, and anything over 45
		// gives MAX.
		if (slots <= TINY.toInt()) { return TINY; }
		else if (slots <= SMALL.toInt()) { return SMALL; }
		else if (slots <= MEDIUM.toInt()) { return MEDIUM; }
		else if (slots <= LARGE.toInt()) { return LARGE; }
		else if (slots <= EXTRALARGE.toInt()) { return EXTRALARGE; }
		else { return MAX; }
	}
	
	/**
	 * Matching is case-sensitive. An unknown or null identifier gives null.
	 */
	public static BagSize fromString(String identifier) {
		if (TINY.identifiers.contains(identifier)) return TINY;
		if (SMALL.identifiers.contains(identifier)) return SMALL;
		if (MEDIUM.identifiers.contains(identifier)) return MEDIUM;
		if (LARGE.identifiers.contains(identifier)) return LARGE;
		if (EXTRALARGE.identifiers.contains(identifier)) return EXTRALARGE;
		if (MAX.identifiers.contains(identifier)) return MAX;
		else { return null; }
	}
	
	public static BagSize fromInteger(int slots) {
		// Only exact counts match; any other, e.g. 20, falls back to TINY instead of rounding.
		if (slots == TINY.toInt()) { return TINY; }
		else if (slots == SMALL.toInt()) { return SMALL; }
		else if (slots == MEDIUM.toInt()) { return MEDIUM; }
		else if (slots == LARGE.toInt()) { return LARGE; }
		else if (slots == EXTRALARGE.toInt()) { return EXTRALARGE; }
		else if (slots == MAX.toInt()) { return MAX; }
		else { return TINY; }
	}

}
