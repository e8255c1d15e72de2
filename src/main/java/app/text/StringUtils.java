/*
 * Extends StringHelper with an empty body, so it only exposes inherited members.
 */
package app.text;

public class StringUtils extends StringHelper {


}
