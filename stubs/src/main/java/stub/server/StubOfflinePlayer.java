// Stand-in for the Bukkit 1.14.4 server: a player who is not online.
package stub.server;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;

public class StubOfflinePlayer implements OfflinePlayer {
	private final StubServer server;
	private final UUID id;
	private final String name;

	public StubOfflinePlayer(StubServer server, UUID id, String name) {
		this.server = server;
		this.id = id;
		this.name = name;
	}

	@Override
	public String getName() {
		String known = server.knownName(id);
		return known != null ? known : name;
	}

	@Override public UUID getUniqueId() { return id; }
	@Override public boolean isOnline() { return server.getPlayer(id) != null; }
	@Override public Player getPlayer() { return server.getPlayer(id); }
	@Override public boolean hasPlayedBefore() { return server.knownName(id) != null; }
	@Override public boolean isOp() { return server.isOp(id); }
	@Override public void setOp(boolean value) { server.setOp(id, getName(), value); }
	@Override public boolean equals(Object o) { return o instanceof OfflinePlayer && id.equals(((OfflinePlayer) o).getUniqueId()); }
	@Override public int hashCode() { return id.hashCode(); }
	@Override public String toString() { return "StubOfflinePlayer{name=" + getName() + "}"; }
}
