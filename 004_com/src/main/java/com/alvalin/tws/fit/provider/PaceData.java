/*
 * Pairs a step count with a score; both fields start at zero and setters accept any value.
 */
package com.alvalin.tws.fit.provider;

public class PaceData {
	private int steps;
	private int Score;
	
	
	public int getScore() {
		return Score;
	}
	public void setScore(int Score) { 
		this.Score = Score;
	}
	public int getSteps() {
		return steps;
	}
	public void setSteps(int steps) {
		this.steps = steps;
	}
}
