/*
 * Holds a difficulty's name, code and time limit; PuzzleCache reads the code to pick word lengths
 * and grid padding.
 */
package com.ixrivia.wordsearch.models;

public class Difficulty {

    private String name;
    private String code;
    private long timeLimit;

    public Difficulty(String name, String code, long timeLimit) {

        this.name = name;
        this.code = code;
        this.timeLimit = timeLimit;
    }

    public String getCode() {
        return code;
    }

    public long getTimeLimit() {
        return timeLimit;
    }
}
