package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the server API: no world is simulated, lightning strikes are only counted. */
public class World {
	private final List<Location> strikes = new ArrayList<>();
	private final List<Location> effects = new ArrayList<>();

	public void strikeLightning(Location at) {
		strikes.add(at);
	}

	public void strikeLightningEffect(Location at) {
		effects.add(at);
	}

	public int getStrikes(Location at) {
		return Collections.frequency(strikes, at);
	}

	public int getEffectStrikes(Location at) {
		return Collections.frequency(effects, at);
	}
}
