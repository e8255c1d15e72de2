/*
 * Extends AdUrlTracker and declares nothing of its own.
 */
package app.text;

public class TextHelper extends AdUrlTracker {


}
