package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/**
 * Stand-in for AndEngine's fixed step engine: every update advances the same time, one step.
 */
public class FixedStepEngine extends Engine {
	public FixedStepEngine(EngineOptions pEngineOptions, int pStepsPerSecond) {
		super(pEngineOptions);
		mStepSeconds = 1f / pStepsPerSecond;
	}
}
