package com.dalvenex.onezeroonezeroapps;

public final class BuildConfig {
	public static final boolean DEBUG=true;
}
