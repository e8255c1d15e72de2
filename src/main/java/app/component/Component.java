package app.component;

/**
 * @description 组件接口
 */
public interface Component {
}
