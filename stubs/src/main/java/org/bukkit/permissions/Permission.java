// Stand-in for the Bukkit 1.14.4 API: a permission node with a default.
package org.bukkit.permissions;

public class Permission {
	public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;
	private final String name;
	private PermissionDefault defaultValue;

	public Permission(String name) { this(name, (PermissionDefault) null); }

	public Permission(String name, PermissionDefault defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue == null ? DEFAULT_PERMISSION : defaultValue;
	}

	public String getName() { return name; }
	public PermissionDefault getDefault() { return defaultValue; }
	/**
	 * Accepts null, unlike Bukkit, which rejects a null default.
	 */
	public void setDefault(PermissionDefault value) { defaultValue = value; }
}
