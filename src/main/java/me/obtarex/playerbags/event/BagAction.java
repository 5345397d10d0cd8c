/*
 * Names the kinds of bag edit that an AsyncBagEditEvent reports, each with a lowercase hyphenated
 * name.
 */
package me.obtarex.playerbags.event;

import org.bukkit.event.inventory.ClickType;

public enum BagAction {
	
	CREATE("create"),
	MOVE_ITEM("move-item"),
	SHIFT_MOVE_ITEM("shift-move-item"),
	DRAG_ITEMS("drag-items"),
	CONVERT_SIZE("convert-size"),
	CLEAR_CONTENTS("clear-contents");
	
	
	String internal_name;
	
	BagAction(String name) {
		this.internal_name = name;
	}
	
	public String getInternalName() {
		return internal_name;	
	}
	
	public static BagAction fromClickType(ClickType click) {
		// Only shift-left and shift-right give SHIFT_MOVE_ITEM; every other click type, number
		// keys included, gives MOVE_ITEM.
		if (click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT) {
			return SHIFT_MOVE_ITEM;
		} else {
			return MOVE_ITEM;
		}
	}

}
