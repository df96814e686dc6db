package com.talsaria.kidsmazeshd;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
