package app.core;

/**
 * 凭证
 *
 */
public interface Token {
}
