/*
 * Extends StringBase without declaring any members.
 */
package app.text;

public class StringHelper extends StringBase {


}
