/*
 * Empty subclass of StringUtils2; all of its members come from that parent.
 */
package app.text;

public class CharHelper extends StringUtils2 {

}
