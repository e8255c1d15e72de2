/*
 * Extends TextSupport and adds no members of its own.
 */
package app.text;

public class StringBase extends TextSupport {

}
