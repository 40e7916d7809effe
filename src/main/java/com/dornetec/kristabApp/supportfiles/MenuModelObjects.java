/*
 * Holds one menu entry: a title, a font text shown beside it and an integer id, all set once in
 * the constructor.
 */
package com.dornetec.kristabApp.supportfiles;

public class MenuModelObjects {
	String title, font;
	int id;

	public MenuModelObjects(String title, String font, int id) {
		this.title = title;
		this.font = font;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getFont() {
		return font;
	}

	public int getId() {
		return id;
	}

}
