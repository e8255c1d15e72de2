/*
 * Unchecked exception type that carries only a detail message, like IllegalStateException.
 */
package app.error2;

public final class StateException extends IllegalStateException
{
	private static final long serialVersionUID = 1644750035281290266L;
	public StateException(final String detailMessage)
	{
		super(detailMessage);
	}
}
