/*
 * Plain holder for a list row's text, type and id, set through the constructor and read through
 * getters. setTitle is the only mutator, and it replaces the value that getText returns.
 */
package com.torterel.mapapp.receiver;

/**
 * One row of a map, bookmark or recent-activity list. The type is a thumbnail URL for map lists
 * and the "recent" value (such as "addNotes") for recent activity.
 */
public class MapItem {

    private String text, type, id;

    public MapItem() {
    }

    public MapItem(String text, String type, String id, String extra) {
        this.text = text;
        this.type = type;
        this.id = id;
    }

    public void setTitle(String title) {
        text = title;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
