// Stand-in for the Bukkit 1.14.4 API: a player acts in an inventory (no handler list).
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.Event.*;
import org.bukkit.inventory.*;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
	private Result result = Result.DEFAULT;

	public InventoryInteractEvent(InventoryView transaction) { super(transaction); }

	public HumanEntity getWhoClicked() { return getView().getPlayer(); }
	public void setResult(Result r) { result = r; }
	public Result getResult() { return result; }

	@Override public boolean isCancelled() { return result == Result.DENY; }
	@Override public void setCancelled(boolean toCancel) { result = toCancel ? Result.DENY : Result.ALLOW; }
}
