package me.obtarex.playerbags.api.event;

/**
 * Internal names need not match constant names: CLEAR_CONTENTS maps to "clear-bag".
 */
public enum BagAction {
	CREATE("create"),
	MOVE_ITEM("move-item"),
	SHIFT_MOVE_ITEM("shift-move-item"),
	CONVERT_SIZE("convert-size"),
	CLEAR_CONTENTS("clear-bag");
	
	String internal_name;
	
	BagAction(String internalName) {
		this.internal_name = internalName;
	}
	
	/**
	 * The internal name of the BagAction
	 * 
	 * @return The internal name
	 */
	public String getInternalName() {
		return this.internal_name;
	}
}
