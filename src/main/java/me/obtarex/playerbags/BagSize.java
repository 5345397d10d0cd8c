/*
 * Maps size words typed by users, such as "xl" or "medium", to slot counts that step by 9 from 9
 * up to 54, and maps each size back to one canonical word through toString.
 */
package me.obtarex.playerbags;

import java.util.Arrays;
import java.util.List;

public enum BagSize {
	TINY(Arrays.asList("tiny", "t"), 9),
	SMALL(Arrays.asList("small", "s"), 18),
	MEDIUM(Arrays.asList("medium", "m"), 27),
	LARGE(Arrays.asList("large", "l"), 36),
	EXTRALARGE(Arrays.asList("extralarge", "xlarge", "xl"), 45),
	MAX(Arrays.asList("max"), 54);
	
	List<String> names;
	int size;
	
	BagSize(List<String> names, int size) {
		this.names = names;
		this.size = size;
	}
	
	@Override
	public String toString() {
		if (this == TINY)
			return "tiny";
		else if (this == SMALL)
			return "small";
		else if (this == MEDIUM)
			return "medium";
		else if (this == LARGE)
			return "large";
		else if (this == EXTRALARGE)
			return "extralarge";
		else if (this == MAX)
			return "max";
		return null;
	}
	
	
	public int toInt() {
		return size;
	}
	
	
	/**
	 * Matching is exact and case-sensitive, so "XL" or " xl" return null, and callers must handle
	 * a null result for any unknown word.
	 */
	public static BagSize fromString(String s) {
		if (TINY.names.contains(s))
			return BagSize.TINY;
		else if (SMALL.names.contains(s))
			return BagSize.SMALL;
		else if (MEDIUM.names.contains(s))
			return BagSize.MEDIUM;
		else if (LARGE.names.contains(s))
			return BagSize.LARGE;
		else if (EXTRALARGE.names.contains(s))
			return BagSize.EXTRALARGE;
		else if (MAX.names.contains(s))
			return BagSize.MAX;
		return null;
	}
}
