/*
 * Holds four fixed vectors, each 4 blocks out along +x, +z, -x and -z with y 1; getVectors hands
 * out the live list, so caller changes affect it.
 */
package de.caldebex.pwtool;

import java.util.ArrayList;

import org.bukkit.util.Vector;

public class Vectors {

	private ArrayList<Vector> vectors = new ArrayList<Vector>();
	
	public Vectors() {
		vectors.add(new Vector(4, 1, 0));
        vectors.add(new Vector(0, 1, 4));
        vectors.add(new Vector(-4, 1, 0));
        vectors.add(new Vector(0, 1, -4));
	}
	
	public ArrayList<Vector> getVectors(){
		return vectors;
	}
	
}
