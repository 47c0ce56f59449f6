/*
 * Immutable record of a box's position, size and point name. Values are kept as given: nothing
 * converts them from dp or checks that the width or height is positive.
 */
package com.melvalia.cache;

/**
 * A touch box on a figure, in dp, and the name of the point it frames.
 */
public class PointRect {
	private int x;
	private int y;
	private int width;
	private int height;
	private String name;

	public PointRect(int x, int y, int width, int height, String name) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.name = name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}
}
