/*
 * Extends TextHelper with an empty body.
 */
package app.text;

public class TextHelperImpl extends TextHelper {


}
