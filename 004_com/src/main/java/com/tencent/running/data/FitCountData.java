/*
 * Mutable bean with four fields (array, number, fitId and userId) and plain getters and setters
 * that do no validation; the numbers default to zero and userId to null.
 */
package com.tencent.running.data;

public class FitCountData {
    private int array;
    private int number;
    private int fitId;
    private String userId;

    public int getArray() {
        return array;
    }

    public void setArray(int array) {
        this.array = array;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getFitId() {
        return fitId;
    }

    public void setFitId(int fitId) {
        this.fitId = fitId;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
