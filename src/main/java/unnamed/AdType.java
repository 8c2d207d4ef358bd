/*
 * Defines two ad kinds, each holding its lowercase string in the public, mutable value field.
 */
package unnamed;

public enum AdType {
    AD("ad"), APP("app");

	public String value;

    private AdType(String value) {
		this.value = value;
	}
}
