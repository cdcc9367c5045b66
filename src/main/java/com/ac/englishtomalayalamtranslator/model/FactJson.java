/*
 * Gson target for the facts asset: a wrapper whose facts list holds objects with one data string
 * each. Missing keys stay null.
 */
package com.ac.englishtomalayalamtranslator.model;

import java.util.List;

/**
 * Gson model of assets/facts.json: {"facts":[{"data":"..."}, ...]}.
 */
public class FactJson {
    private List<Fact> facts;

    public List<Fact> getFacts() {
        return facts;
    }

    public static class Fact {
        private String data;

        public String getData() {
            return data;
        }
    }
}
