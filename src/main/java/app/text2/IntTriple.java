/*
 * A marker holding three ints. The first two can be reassigned, while the third is fixed at
 * construction.
 */
package app.text2;

public final class IntTriple implements Marker {
  public int first;
  public int second;
  public final int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
