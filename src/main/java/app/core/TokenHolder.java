/*
 * Holds the process-wide current Token, starting at a default HandleToken; the field is volatile,
 * so reads see another thread's latest assignment.
 */
package app.core;

/**
 * Token持有者，用于管理Token(凭证)
 *
 */
public final class TokenHolder {

    // 默认的令牌
    public static final Token defaultToken = new HandleToken(null);
    // 当前令牌
    public static volatile Token currentToken = TokenHolder.defaultToken;

    /**
     * 获取当前的凭证
     *
     * @return 当前凭证
     */
    public static Token getCurrentToken() {
        return TokenHolder.currentToken;
    }
}
