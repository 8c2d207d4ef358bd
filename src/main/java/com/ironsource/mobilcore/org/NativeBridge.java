package com.ironsource.mobilcore.org;

/**
 * Provides bridge between Java code and the native game library.
 * 
 */
public class NativeBridge {
	static
	{
		// Loads when the class is first initialized, before any native method here can run; a
		// missing library raises UnsatisfiedLinkError.
		System.loadLibrary("hottop");
	}	

	public static native int I(int sdkInt, int width, int height, Object frameBitmap, Object bridge);
	/**
	 * In the shown code, event types 1 to 3 are touch with coordinates, 4 is a key with its code
	 * and a second value, 5 is pause, 6 is resume and 7 is destroy.
	 */
	public static native int P(int eventType, int param1, int param2);
	public static native void O();

	public NativeBridge() {
	}

	/**
	 * Returns whatever NativeCore.writeSamples returns for the table and sample count.
	 */
	public static int readTable(short[] table, int queuedSamples) {
		return NativeCore.writeSamples(table, queuedSamples);
	}

	/**
	 * Passes the region to NativeCore.draw and returns its result.
	 */
	public static int compute(int x, int y, int width, int height) {
		return NativeCore.draw(x, y, width, height);
	}

	public static void reset() {
		NativeCore.closeAudio();
	}

	public static void initialize() {
		NativeCore.openAudio();
	}

	public static int digest(String str1, String str2) {
		return NativeCore.digest(str1, str2);
	}

	public static void dispatchEvent(int code, int arg, int data, int delay) {
		NativeCore.sendEvent(code, arg, data, delay);
	}

	public static int query(String str) {
		return NativeCore.findResource(str);
	}

	public static void refresh() {
		NativeCore.redraw();
	}

	public static int combine(String str1, String str2, String str3) {
		// Same NativeCore method name as digest, but this one takes three strings.
		return NativeCore.digest(str1, str2, str3);
	}

	public static String transformString(String str1, String str2) {
		return NativeCore.join(str1, str2);
	}

}
