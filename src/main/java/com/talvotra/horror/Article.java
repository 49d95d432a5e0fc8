/*
 * A story row from a table; id, title and text stay fixed, while favorite flips when its row's
 * star is toggled.
 */
package com.talvotra.horror;

/** One story of a table. */
public class Article {

    public final int id;
    public final String title;
    public final String text;
    public boolean favorite;

    public Article(int id, String title, String text, boolean favorite) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.favorite = favorite;
    }
}
