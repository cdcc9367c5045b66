package com.ac.englishtomalayalamtranslator.model;

/**
 * Gson model of one entry in the learning assets (idioms.json, phrases.json, sentences.json,
 * conversation.json, quotes.json), each a JSON array of {"en":"...","ml":"..."}.
 */
public class PairJson {
    public String en;
    public String ml;
}
