// Stand-in for the Baidu map route search's bus route (com.baidu.mapapi.search.route.
// TransitRouteLine): its steps (walk to the stop, ride, walk on), length in metres and time in
// seconds.
package com.baidu.mapapi.search.route;

import java.util.List;

public class TransitRouteLine {

	public static class TransitStep {
		private final String instructions;

		TransitStep(String instructions) {
			this.instructions = instructions;
		}

		public String getInstructions() {
			return instructions;
		}
	}

	private final List<TransitStep> steps;
	private final int distance;
	private final int duration;

	TransitRouteLine(List<TransitStep> steps, int distance, int duration) {
		this.steps = steps;
		this.distance = distance;
		this.duration = duration;
	}

	public List<TransitStep> getAllStep() {
		return steps;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}
}
