// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public String toString() {
		return displayName == null ? "" : " \"" + displayName + "\"";
	}
}
