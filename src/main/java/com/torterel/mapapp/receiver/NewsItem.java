/*
 * An immutable holder of the three strings a news row shows: title, short message and description
 * are stored once and read back through getters.
 */
package com.torterel.mapapp.receiver;

/**
 * One current-affairs entry as the news list shows it.
 */
public class NewsItem {

    private final String title, shortMessage, description;

    public NewsItem(String title, String shortMessage, String description, String webUrl, String longMessage) {
        this.title = title;
        this.shortMessage = shortMessage;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public String getDescription() {
        return description;
    }
}
