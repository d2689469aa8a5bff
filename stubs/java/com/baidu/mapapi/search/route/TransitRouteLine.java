// Stand-in for the Baidu map route search's bus route (com.baidu.mapapi.search.route.
// TransitRouteLine): its steps (walk to the stop, ride, walk on) and its time in seconds, by which
// the search ranks the routes.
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
	private final int duration;

	TransitRouteLine(List<TransitStep> steps, int duration) {
		this.steps = steps;
		this.duration = duration;
	}

	public List<TransitStep> getAllStep() {
		return steps;
	}

	int getDuration() {
		return duration;
	}
}
