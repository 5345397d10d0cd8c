// Stand-in for the Bukkit 1.14.4 API: who has a permission by default.
package org.bukkit.permissions;

import java.util.*;

public enum PermissionDefault {
	TRUE, FALSE, OP, NOT_OP;

	public boolean getValue(boolean op) { return this == TRUE || this == OP && op || this == NOT_OP && !op; }

	/** true, false, op, not op (and a few spellings of them); null otherwise. */
	public static PermissionDefault getByName(String name) {
		String n = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z!]", "").replace("is", "").replace("erator", "").replace("admin", "op");
		return n.equals("true") ? TRUE : n.equals("false") ? FALSE : n.equals("op") ? OP : n.matches("!op|notop") ? NOT_OP : null;
	}
}
