package app.login;

import androidx.lifecycle.ViewModel;

/**
 * 不持有任何字段与方法的空 ViewModel。
 */
public final class PlaceholderViewModel extends ViewModel {
}
