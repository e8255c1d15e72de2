/*
 * Public mutable fields only, with no logic, so ints start at zero, booleans false, sizes null.
 */
package app.loader.state;

public class Options{
	public int tryLimit;
	public int ifLimit;
	public int forLimit;
	public int gotoLimit;
	public int newLimit;
	public int thisLimit;
	public int breakCount;
	public int catchCount;
	public boolean enabled;
	public boolean visible;
	public int[] sizes;
}
