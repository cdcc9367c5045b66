package com.ac.englishtomalayalamtranslator.model;

import java.io.Serializable;

/**
 * One English word with its Malayalam meaning. Saved favourites also carry the save time (ms)
 * and a type.
 */
public class ListItem implements Serializable {
    public String EnglishWord;
    public String HindiWord;
    public String time;
    public String type;

    public ListItem(String english, String malayalam, String time, String type) {
        this.EnglishWord = english;
        this.HindiWord = malayalam;
        this.time = time;
        this.type = type;
    }
}
