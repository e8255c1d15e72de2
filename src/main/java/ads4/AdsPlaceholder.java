package ads4;

// 构造 NativeAdOptions 时使用的占位参数类型
public final class AdsPlaceholder {

}
