package app.core;

/**
 * 设置选项配置
 * 
 *
 */
public final class Settings2 {
}
