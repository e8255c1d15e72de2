package signin;

/**
 * Subclass of {@link SignInCallbacksStub} that simply does nothing.
 */
public class SignInCallbacksDefault extends SignInCallbacksStub {
    /**
     * Ignores the result. Override this to act on code 8 results.
     */
    @Override
    public void onResolveAccount(ResolveAccountResult resolveAccountResult) {
    }
}
