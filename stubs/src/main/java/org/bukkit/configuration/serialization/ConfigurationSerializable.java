// Stand-in for the Bukkit 1.14.4 API: objects that configurations can store as maps.
package org.bukkit.configuration.serialization;

import java.util.*;

public interface ConfigurationSerializable {
	Map<String, Object> serialize();
}
