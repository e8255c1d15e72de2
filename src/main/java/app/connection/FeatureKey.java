/*
 * A value pair of an ApiClient and a ClientFeature. Its equals, hashCode and toString all cover
 * both fields, so it can serve as a map or set key.
 */
package app.connection;

import com.google.android.gms.common.internal.Objects;

public final class FeatureKey {
    public final ApiClient key;
    public final common.ClientFeature feature;

    public FeatureKey(ApiClient apiTask, common.ClientFeature feature, ConstructorMarker constructorMarker) {
        this.key = apiTask;
        this.feature = feature;
    }

    public static ApiClient getKey(FeatureKey featureKey) {
        return featureKey.key;
    }

    public static common.ClientFeature getFeature(FeatureKey featureKey) {
        return featureKey.feature;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two keys are equal only when both the client and the feature match; Objects.equal treats
        // two nulls as equal.
        if (obj != null && (obj instanceof FeatureKey)) {
            FeatureKey featureKey = (FeatureKey) obj;
            return Objects.equal(this.key, featureKey.key) && Objects.equal(this.feature, featureKey.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always hash alike.
        return Objects.hashCode(this.key, this.feature);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
    }
}
