// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

import stub.Console;

/** Items from addItem fill slots from 0 on. */
public class PlayerInventory extends EntityEquipment {
	private final List<ItemStack> slots = new ArrayList<ItemStack>();
	private int held;

	public PlayerInventory(Player owner) {
		super(owner);
	}

	public void addItem(ItemStack item) {
		slots.add(item);
		Console.print("[give] " + owner + " " + item);
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	/** Null when the held slot is empty or its stack used up. */
	public ItemStack getItemInMainHand() {
		ItemStack item = held < slots.size() ? slots.get(held) : null;
		return item != null && item.getAmount() > 0 ? item : null;
	}
}
