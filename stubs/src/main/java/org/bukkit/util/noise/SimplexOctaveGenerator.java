// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.util.noise;

import java.util.Random;

/** Only made and scaled by DTPWorlds, which reads no noise from it. */
public class SimplexOctaveGenerator {

	private double scale = 1;

	public SimplexOctaveGenerator(Random random, int octaves) {
	}

	public void setScale(double scale) {
		this.scale = scale;
	}
}
